/*
 * Loads one page of invoice history for the signed-in user. requestPage passes the session's
 * getAvatar() value, the user's phone number and the page number to
 * ChargingApi.queryInvoiceHistory, and the request is tracked with addDisposable. The callback
 * dismisses loading before it either lists that page's records or shows a failure.
 */
package com.lorrenor.charge.user.ui.mine.presenter;

import app.contract.InvoiceHistoryContract;
import com.lorrenor.charge.modulecore.base.presenter.BasePresenter;
import com.lorrenor.charge.modulecore.http.requestCallback.HttpRequestCallback;
import com.lorrenor.charge.modulecore.utils.ApiException;
import com.lorrenor.charge.user.core.UserCache;
import com.lorrenor.charge.user.core.UserDataStore;
import com.lorrenor.charge.user.net.api.ChargingApi;
import com.lorrenor.charge.user.net.bean.InvoiceHistoryInfo;
import com.lorrenor.charge.user.ui.mine.model.InvoiceHistoryModel;

import java.util.List;

public class InvoiceHistoryPresenter extends BasePresenter<InvoiceHistoryContract.InvoiceHistoryPresenter2, InvoiceHistoryContract.InvoiceHistoryView>
        implements InvoiceHistoryContract.InvoiceHistoryPresenter2 {

    private UserDataStore userSession;

    public InvoiceHistoryPresenter(InvoiceHistoryContract.InvoiceHistoryView view) {
        super(view);
        userSession = UserCache.getInstance();
    }

    @Override
    public void start() {
    }

    @Override
    public void requestPage(int pageNo) {
        addDisposable(ChargingApi.queryInvoiceHistory(userSession.getAvatar()
                , userSession.getUserPhone()
                , pageNo
                , new HttpRequestCallback<InvoiceHistoryModel>() {
                    @Override
                    public void requestSuccess(final InvoiceHistoryModel response) {
                        final int code = response.getCode();
                        // Loading is dismissed before the code check, so every reply clears it,
                        // whether or not it succeeds.
                        InvoiceHistoryPresenter.this.view.dismissLoading();
                        // On code 200 with null data, nothing is shown beyond clearing loading.
                        // When data exists, its records list goes to showInvoices unchanged, even
                        // if it is empty or null.
                        if (code == 200) {
                            InvoiceHistoryModel.DataBean data = response.getData();
                            if (data != null) {
                                List<InvoiceHistoryInfo> invoiceList = data.getRecords();
                                InvoiceHistoryPresenter.this.view.showInvoices(invoiceList);
                            }
                        } else {
                            InvoiceHistoryPresenter.this.view.showFailure(code, response.getMessage());
                        }
                    }

                    @Override
                    public void requestError(final ApiException e) {
                        // Request errors clear loading and report their code and message through
                        // the same showFailure call used for non-200 replies.
                        InvoiceHistoryPresenter.this.view.dismissLoading();
                        InvoiceHistoryPresenter.this.view.showFailure(e.getCode(), e.getMessage());
                    }
                }));

    }

}
