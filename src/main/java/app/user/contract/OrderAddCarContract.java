/*
 * Defines the contract for placing an add-car order from an OrderAddCarRequestBody. The view is
 * told either of success, with no data, or of an int with an error message.
 */
package app.user.contract;

import com.lorrenor.charge.modulecore.base.LoadingView;
import com.lorrenor.charge.modulecore.base.presenter.MvpModel;
import com.lorrenor.charge.user.net.body.OrderAddCarRequestBody;

public interface OrderAddCarContract {

    interface Presenter extends MvpModel {
        void addCarOrder(OrderAddCarRequestBody param);
    }

    interface View2 extends LoadingView {
        void showOrderSuccess();

        void showOrderError(int i, String error);
    }
}
