/*
 * Loads one order's detail by its string id. The view receives the OrderDetail.DtataBean together
 * with a message string, or an error code and message.
 */
package contract;

import com.lorrenor.charge.modulecore.base.LoadingView;
import com.lorrenor.charge.modulecore.base.presenter.MvpModel;
import com.lorrenor.charge.user.net.bean.OrderDetail;

public interface OrderItemDetailContract {

    interface View extends LoadingView {

        void showError(int code, String message);

        void showOrderDetail(OrderDetail.DtataBean orderDetail, String msg);
    }

    interface Presenter extends MvpModel {

        void loadOrderItemDetail(String orderId);
    }
}
