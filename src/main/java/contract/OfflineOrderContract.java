/*
 * The presenter loads one order's detail by its string id, and the view gets either the
 * OrderDetail.DtataBean or an error code with message.
 */
package contract;

import com.lorrenor.charge.modulecore.base.LoadingView;
import com.lorrenor.charge.modulecore.base.presenter.MvpModel;
import com.lorrenor.charge.user.net.bean.OrderDetail;

public interface OfflineOrderContract {

    interface View extends LoadingView {

        void showOrderDetail(OrderDetail.DtataBean orderDetail);

        void showOrderDetailError(int code, String message);
    }

    interface Presenter extends MvpModel {

        void loadOrderDetail(String orderId);
    }
}
