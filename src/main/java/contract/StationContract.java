/*
 * Station list contract. The presenter loads stations for a RequestPageBody, and the view shows
 * the StationBean.DataBean list or an error code and message.
 */
package contract;

import com.lorrenor.charge.modulecore.base.LoadingView;
import com.lorrenor.charge.modulecore.base.presenter.MvpModel;
import com.lorrenor.charge.user.net.bean.StationBean;
import com.lorrenor.charge.user.net.body.RequestPageBody;

import java.util.List;

public interface StationContract {

    interface Presenter extends MvpModel {

        void loadStations(RequestPageBody body);
    }

    interface View extends LoadingView {

        void showStations(List<StationBean.DataBean> list);

        void showStationsError(int code, String message);
    }
}
