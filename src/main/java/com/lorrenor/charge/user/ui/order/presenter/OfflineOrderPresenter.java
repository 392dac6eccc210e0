/*
 * Fetches one order's details for the offline-order screen. loadOrderDetail builds a single-entry
 * parameter map and calls getOrderDetail with the session avatar value. The reply goes to
 * onDetailResult, or to onDetailError when the request throws. Both handlers hide the loading
 * indicator before telling the view.
 */
package com.lorrenor.charge.user.ui.order.presenter;

import contract.OfflineOrderContract;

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
 * 离线订单
 */
public class OfflineOrderPresenter extends BasePresenter<OfflineOrderContract.Presenter, OfflineOrderContract.View> implements OfflineOrderContract.Presenter {
    private UserDataStore session = UserCache.getInstance();

    public OfflineOrderPresenter(OfflineOrderContract.View view) {
        super(view);
    }

    /**
     * On code 200 the data bean goes to showOrderDetail without a null check. Any other code is
     * reported through showOrderDetailError with the server message.
     */
    private void onDetailResult(OrderDetail response) throws Exception {
        view.hideLoading();
        int code = response.getCode();
        if (code == 200) {
            OrderDetail.DtataBean data = response.getData();
            view.showOrderDetail(data);
        } else {
            view.showOrderDetailError(code, response.getMessage());
        }
    }

    /**
     * Thrown errors go through ApiException.from and then reach the same showOrderDetailError
     * callback as non-200 replies.
     */
    private void onDetailError(Throwable throwable) throws Exception {
        view.hideLoading();
        ApiException error = ApiException.from(throwable);
        view.showOrderDetailError(error.getCode(), error.getMessage());
    }


    /**
     * 获取订单详情
     */
    @Override
    public void loadOrderDetail(String orderId) {
        // orderId is put into the map without any check.
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        addDisposable(ApiHelper.getInstance().getAPIService(ChargeServiceApi.class).getOrderDetail(session.getAvatar(), params).compose(RxSchedulersHelper.io_main())
                .subscribe(this::onDetailResult, this::onDetailError));
    }

    @Override
    public void start() {

    }

}
