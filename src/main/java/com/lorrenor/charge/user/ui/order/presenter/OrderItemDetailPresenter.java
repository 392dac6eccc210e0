/*
 * Loads a single order's details for the order-detail screen. loadOrderItemDetail sends the order
 * id through getOrderDetail with the session avatar value. The reply goes to onDetailResult, or to
 * onDetailError when the call throws. Both handlers hide the loading indicator before calling the
 * view, and both report failures through showError.
 */
package com.lorrenor.charge.user.ui.order.presenter;

import contract.OrderItemDetailContract;

import com.lorrenor.charge.modulecore.base.presenter.BasePresenter;
import com.lorrenor.charge.modulecore.http.ApiHelper;
import com.lorrenor.charge.modulecore.http.RxSchedulersHelper;
import com.lorrenor.charge.modulecore.utils.ApiException;
import com.lorrenor.charge.user.core.UserCache;
import com.lorrenor.charge.user.core.UserDataStore;
import com.lorrenor.charge.user.net.api.ChargeServiceApi;
import com.lorrenor.charge.user.net.bean.OrderDetail;

import java.util.HashMap;
import java.util.Map;

/**
 * 订单详情
 */
public class OrderItemDetailPresenter extends BasePresenter<OrderItemDetailContract.Presenter, OrderItemDetailContract.View> implements OrderItemDetailContract.Presenter {
    private UserDataStore session = UserCache.getInstance();

    public OrderItemDetailPresenter(OrderItemDetailContract.View view) {
        super(view);
    }

    private void onDetailResult(OrderDetail response) throws Exception {
        view.hideLoading();
        int code = response.getCode();
        if (code == 200) {
            OrderDetail.DtataBean data = response.getData();
            // On code 200 the view receives the server message along with the data bean, and the
            // bean is not checked for null.
            view.showOrderDetail(data, response.getMessage());
        } else {
            view.showError(code, response.getMessage());
        }
    }

    /**
     * ApiException.from maps a thrown error to the same code/message pair that showError takes for
     * non-200 replies.
     */
    private void onDetailError(Throwable throwable) throws Exception {
        view.hideLoading();
        ApiException error = ApiException.from(throwable);
        view.showError(error.getCode(), error.getMessage());
    }

    @Override
    public void start() {

    }

    @Override
    public void loadOrderItemDetail(String orderId) {
        // The order id goes unchecked into a single-entry map under the key "orderId".
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        addDisposable(ApiHelper.getInstance().getAPIService(ChargeServiceApi.class).getOrderDetail(session.getAvatar(), params).compose(RxSchedulersHelper.io_main()).subscribe(this::onDetailResult, this::onDetailError));
    }
}
