/*
 * Defines the add-car screen's contract. The presenter submits an AddCarRequestBody, and the view
 * receives either the created car's data or an int paired with an error message.
 */
package app.user.contract;

import com.lorrenor.charge.modulecore.base.LoadingView;
import com.lorrenor.charge.modulecore.base.presenter.MvpModel;
import com.lorrenor.charge.user.net.bean.CarInfo;
import com.lorrenor.charge.user.net.body.AddCarRequestBody;

public interface AddCarContract {

    interface Presenter extends MvpModel {
        void addCar(AddCarRequestBody param);
    }

    interface View2 extends LoadingView {
        void showCarInfo(CarInfo.DataBean post);

        /**
         * The int travels with the message, so the view gets both values of the failure from a
         * single call.
         */
        void showAddCarError(int i, String error);
    }
}
