/*
 * Loads pages of the user's orders. Unlike the other order presenters, it calls the static
 * ChargingApi.queryOrderList with the avatar value, the phone and the page. The reply comes back
 * through an HttpRequestCallback instead of method references. The disposable returned by
 * queryOrderList is passed to addDisposable.
 */
package com.lorrenor.charge.user.ui.order.presenter;

import contract.OrderListContract;

import com.lorrenor.charge.modulecore.base.presenter.BasePresenter;
import com.lorrenor.charge.modulecore.http.requestCallback.HttpRequestCallback;
import com.lorrenor.charge.modulecore.utils.ApiException;
import com.lorrenor.charge.user.core.UserCache;
import com.lorrenor.charge.user.core.UserDataStore;
import com.lorrenor.charge.user.net.api.ChargingApi;
import com.lorrenor.charge.user.net.bean.OrderListInfo;

import java.util.List;

/**
 * 订单列表业务层
 */
public class OrderListPresenter extends BasePresenter<OrderListContract.Presenter, OrderListContract.View>
        implements OrderListContract.Presenter {
    private UserDataStore session = UserCache.getInstance();

    public OrderListPresenter(OrderListContract.View view) {
        super(view);
    }

    @Override
    public void start() {

    }

    @Override
    public void loadOrderList(int page) {
        // page is passed straight through, so its numbering is whatever queryOrderList expects.
        addDisposable(ChargingApi.queryOrderList(session.getAvatar(), session.getUserPhone(),
                page, new HttpRequestCallback<OrderListInfo>() {
                    @Override
                    public void requestSuccess(OrderListInfo response) {
                        // The code is read before the loading indicator is hidden. Any code other
                        // than 200 goes to showError. A 200 reply passes its list to showOrderList
                        // without a null check.
                        int code = response.getCode();
                        view.hideLoading();
                        if (code == 200) {
                            List<OrderListInfo.DataBean> data = response.getData();
                            view.showOrderList(data);
                        } else {
                            view.showError(code, response.getMessage());
                        }
                    }

                    @Override
                    public void requestError(ApiException error) {
                        // Request failures already arrive as an ApiException, so the code and
                        // message are passed on without any conversion.
                        view.hideLoading();
                        view.showError(error.getCode(), error.getMessage());
                    }
                }));
    }

}
