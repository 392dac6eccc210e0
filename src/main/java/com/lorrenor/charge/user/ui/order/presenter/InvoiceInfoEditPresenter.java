/*
 * Sends edited invoice details to the charge service and reports the outcome to the view.
 * submitInvoiceInfo stamps the user's phone onto the body and posts it with the session avatar
 * value as the first argument. The call is composed with RxSchedulersHelper.io_main(), and the
 * subscription is passed to addDisposable. The reply lands in onSubmitResult, or in onSubmitError
 * if the call throws. Both handlers hide the loading indicator first, so it is cleared on every
 * outcome.
 */
package com.lorrenor.charge.user.ui.order.presenter;

import contract.InvoiceInfoEditContract;

import com.lorrenor.charge.modulecore.base.presenter.BasePresenter;
import com.lorrenor.charge.modulecore.http.ApiHelper;
import com.lorrenor.charge.modulecore.http.RxSchedulersHelper;
import com.lorrenor.charge.modulecore.utils.ApiException;
import com.lorrenor.charge.user.core.UserCache;
import com.lorrenor.charge.user.core.UserDataStore;
import com.lorrenor.charge.user.net.api.ChargeServiceApi;
import com.lorrenor.charge.user.net.body.BaseJsonHeader;
import com.lorrenor.charge.user.ui.order.model.InvoiceRequestBody;

/**
 * 发票信息编辑
 */
public class InvoiceInfoEditPresenter extends BasePresenter<InvoiceInfoEditContract.Presenter, InvoiceInfoEditContract.View> implements InvoiceInfoEditContract.Presenter {
    private UserDataStore session = UserCache.getInstance();

    public InvoiceInfoEditPresenter(InvoiceInfoEditContract.View view) {
        super(view);
    }

    /**
     * Only a body code of 200 counts as success. Any other code, for example 500, goes to
     * onSubmitFailed with the server's message.
     */
    private void onSubmitResult(BaseJsonHeader response) throws Exception {
        view.hideLoading();
        int code = response.getCode();
        if (code == 200) {
            view.onSubmitSuccess();
        } else {
            view.onSubmitFailed(code, response.getMessage());
        }
    }

    /**
     * ApiException.from turns a thrown failure into an ApiException. The view then gets the same
     * code/message pair it gets for a non-200 body.
     */
    private void onSubmitError(Throwable throwable) throws Exception {
        view.hideLoading();
        ApiException error = ApiException.from(throwable);
        view.onSubmitFailed(error.getCode(), error.getMessage());
    }

    /**
     * 提交发票信息
     */
    @Override
    public void submitInvoiceInfo(InvoiceRequestBody body) {
        // The caller's body is changed in place, and any userId it already held is overwritten
        // with the cached phone.
        body.setUserId(session.getUserPhone());
        addDisposable(ApiHelper.getInstance().getAPIService(ChargeServiceApi.class).submitInvoice(session.getAvatar(), body).compose(RxSchedulersHelper.io_main())
                .subscribe(this::onSubmitResult, this::onSubmitError));
    }

    @Override
    public void start() {

    }
}
