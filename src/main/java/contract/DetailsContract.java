/*
 * Declares the station detail request by station id and the view callbacks for one details record
 * or an error code and message.
 */
package contract;

import com.lorrenor.charge.modulecore.base.LoadingView;
import com.lorrenor.charge.modulecore.base.presenter.MvpModel;
import com.lorrenor.charge.user.net.bean.DetailsBean;

public interface DetailsContract {

    interface Presenter extends MvpModel {

        void loadDetails(int stationId);
    }

    interface View extends LoadingView {

        void showError(int code, String message);

        void showDetails(DetailsBean.DataBean data);
    }
}
