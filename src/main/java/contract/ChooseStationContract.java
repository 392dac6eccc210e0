/*
 * Declares the station picker's load request, which takes an index, and the view callbacks for the
 * resulting stations, passed as an ArrayList, or an error.
 */
package contract;

import com.lorrenor.charge.modulecore.base.LoadingView;
import com.lorrenor.charge.modulecore.base.presenter.MvpModel;
import com.lorrenor.charge.user.net.bean.StationBean;

import java.util.ArrayList;

public interface ChooseStationContract {

    interface View extends LoadingView {

        void showError(int code, String message);

        void showStations(ArrayList<StationBean.DataBean> list);
    }

    interface Presenter extends MvpModel {

        void loadPage(int index);
    }
}
