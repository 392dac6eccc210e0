/*
 * Asks the server to resend an invoice to a given email address. onTransfer sends the invoice id
 * and address, with the session's getAvatar() value as the first argument. The reply comes back on
 * the main thread through io_main, and the subscription is tracked with addDisposable. Both
 * handlers dismiss loading first, then report either completion or an error code with its message.
 */
package com.lorrenor.charge.user.ui.mine.presenter;

import app.contract.TransferContract;
import com.lorrenor.charge.modulecore.base.presenter.BasePresenter;
import com.lorrenor.charge.modulecore.http.ApiHelper;
import com.lorrenor.charge.modulecore.http.RxSchedulersHelper;
import com.lorrenor.charge.modulecore.utils.ApiException;
import com.lorrenor.charge.user.core.UserCache;
import com.lorrenor.charge.user.core.UserDataStore;
import com.lorrenor.charge.user.net.api.ChargeServiceApi;
import com.lorrenor.charge.user.net.body.BaseJsonHeader;

import java.util.HashMap;
import java.util.Map;

public class InvoiceDetailtPresenter extends BasePresenter<TransferContract.TransferPresenter, TransferContract.TransferView>
        implements TransferContract.TransferPresenter {

    private UserDataStore userSession;

    public InvoiceDetailtPresenter(TransferContract.TransferView view) {
        super(view);
        userSession = UserCache.getInstance();
    }

    @Override
    public void start() {

    }

    @Override
    public void onTransfer(String id, String receiverAddress) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("invoiceId", id);
        paramsMap.put("invoiceEmail", receiverAddress);
        addDisposable(ApiHelper.getInstance()
                .getAPIService(ChargeServiceApi.class)
                .resendInvoice(userSession.getAvatar(), paramsMap)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(response -> handleInvoiceResult(response), error -> handleInvoiceError(error)));
    }

    /**
     * Only code 200 counts as success. Any other code goes to showTransferError with the server's
     * message, which is the same view call used for network failures.
     */
    private void handleInvoiceResult(BaseJsonHeader response) throws Exception {
        int code = response.getCode();
        String message = response.getMessage();
        view.dismissLoading();
        if (code == 200) {
            view.showTransferDone();
        } else {
            view.showTransferError(code, message);
        }
    }

    private void handleInvoiceError(Throwable error) throws Exception {
        view.dismissLoading();
        // ApiException.from turns any throwable into a code and message, so both failure paths end
        // in one view method.
        ApiException apiException = ApiException.from(error);
        view.showTransferError(apiException.getCode(), apiException.getMessage());
    }

}
