/*
 * Terminal screen contract. The presenter loads terminals by an int id and requests a QR result
 * for a devId, a gunCode and a Double money amount. The view gets the terminal list, or the QR
 * result with a Double value, and each of the two has its own error callback with code and
 * message. The view also has onExtra and onLoadFinish hooks.
 */
package homecontract;

import com.lorrenor.charge.modulecore.base.LoadingView;
import com.lorrenor.charge.modulecore.base.presenter.MvpModel;
import com.lorrenor.charge.user.net.bean.QrRequestBean;
import com.lorrenor.charge.user.net.bean.TerminaBean;

import java.util.List;

public interface TerminalContract {

    interface View extends LoadingView {

        void showQrResult(QrRequestBean.DataBean qrRequestBean, Double value);

        void showQrError(int code, String message);

        void showTerminals(List<TerminaBean.DataBean> list);

        void showTerminalsError(int code, String message);

        void onExtra(Object args);

        void onLoadFinish();
    }

    interface Presenter extends MvpModel {

        void loadTerminals(int id);

        void requestQrCode(String devId, String gunCode, Double money);
    }
}
