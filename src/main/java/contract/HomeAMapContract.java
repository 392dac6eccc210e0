/*
 * Declares the map's parameterless data request and the view callbacks for the list of map entries
 * or a request error code and message.
 */
package contract;

import com.lorrenor.charge.modulecore.base.LoadingView;
import com.lorrenor.charge.modulecore.base.presenter.MvpModel;
import com.lorrenor.charge.user.net.bean.HomeMapInfo;

import java.util.List;

public interface HomeAMapContract {

    interface Presenter extends MvpModel {

        void loadMapData();
    }

    interface View extends LoadingView {

        void showMapData(List<HomeMapInfo.DataBean> list);

        void showRequestError(int code, String message);
    }
}
