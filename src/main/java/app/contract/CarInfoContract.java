/*
 * Declares a view and presenter pair for CarInfo.DataBean items. The presenter takes edits and
 * deletions keyed by list position. The view takes the car list, a deleted position, or an integer
 * code with a message.
 */
package app.contract;

import com.lorrenor.charge.modulecore.base.LoadingView;
import com.lorrenor.charge.modulecore.base.presenter.MvpModel;
import com.lorrenor.charge.user.net.bean.CarInfo;

import java.util.List;

public interface CarInfoContract {
    interface CarInfoView extends LoadingView {
        void showCars(List<CarInfo.DataBean> data);
        void showCarDeleted(int position);
        void showCarUpdateError(int err, String msg);
        void showCarError(int err, String msg);
    }

    interface CarInfoPresenter extends MvpModel {
        void onCarEdited(int position, CarInfo.DataBean car);
        void onCarDeleted(int position);
    }
}
