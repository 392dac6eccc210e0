/*
 * Sends an order-car request built by the view through UserRequests.addOrderCar, together with the
 * cached user's getAvatar value, and maps the reply to showOrderSuccess or showOrderError.
 */
package com.lorrenor.charge.user.ui.login.presenter;

import com.lorrenor.charge.modulecore.base.presenter.BasePresenter;
import com.lorrenor.charge.modulecore.http.requestCallback.HttpRequestCallback;
import com.lorrenor.charge.modulecore.utils.ApiException;
import com.lorrenor.charge.user.core.UserCache;
import com.lorrenor.charge.user.core.UserDataStore;
import com.lorrenor.charge.user.net.api.UserRequests;
import com.lorrenor.charge.user.net.body.BaseJsonHeader;
import com.lorrenor.charge.user.net.body.OrderAddCarRequestBody;

import app.user.contract.OrderAddCarContract;

public class OrderAddCarPresenter extends BasePresenter<OrderAddCarContract.Presenter, OrderAddCarContract.View2>
        implements OrderAddCarContract.Presenter {

    private UserDataStore userCore;

    public OrderAddCarPresenter(OrderAddCarContract.View2 view) {
        super(view);
        // The user store is fetched once, at construction, and addCarOrder reads from it on each
        // call.
        userCore = UserCache.getInstance();
    }

    @Override
    public void start() {

    }

    @Override
    public void addCarOrder(OrderAddCarRequestBody bodyBean) {
        addDisposable(UserRequests.addOrderCar(userCore.getAvatar(), bodyBean, new HttpRequestCallback<BaseJsonHeader>() {
            @Override
            public void requestSuccess(BaseJsonHeader baseJsonHeader) {
                view.dismissLoading();
                int code = baseJsonHeader.getCode();
                // Only code 200 counts as success. Otherwise the server's code and message, or the
                // exception's code and message on failure, go to showOrderError, and loading is
                // dismissed first either way.
                if (code == 200) {
                    view.showOrderSuccess();
                } else {
                    view.showOrderError(code, baseJsonHeader.getMessage());
                }
            }

            @Override
            public void requestError(ApiException e) {
                view.dismissLoading();
                view.showOrderError(e.getCode(), e.getMessage());
            }
        }));
    }

}
