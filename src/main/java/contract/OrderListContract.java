/*
 * Page-by-page order list. loadOrderList takes a page number, and the view gets that page's
 * OrderListInfo.DataBean entries or an error code and message.
 */
package contract;

import com.lorrenor.charge.modulecore.base.LoadingView;
import com.lorrenor.charge.modulecore.base.presenter.MvpModel;
import com.lorrenor.charge.user.net.bean.OrderListInfo;

import java.util.List;

public interface OrderListContract {

    interface View extends LoadingView {

        void showError(int code, String message);

        void showOrderList(List<OrderListInfo.DataBean> orderList);
    }

    interface Presenter extends MvpModel {

        void loadOrderList(int page);
    }
}
