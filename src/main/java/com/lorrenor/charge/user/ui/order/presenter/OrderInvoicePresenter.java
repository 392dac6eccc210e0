/*
 * Drives the order-invoice screen with three independent requests. One fetches a page of orders
 * not yet invoiced, one fetches a month's invoice details, and one applies for an invoice on a
 * chosen set of orders. Each public method builds a parameter map and sends it with the session
 * avatar value. The reply goes to a result handler, or to an error handler when the call throws.
 * Every handler hides the loading indicator first and treats only code 200 as success. Body
 * failures and thrown failures reach the same view callback.
 */
package com.lorrenor.charge.user.ui.order.presenter;

import contract.OrderInvoiceContract;

import com.lorrenor.charge.modulecore.base.presenter.BasePresenter;
import com.lorrenor.charge.modulecore.http.ApiHelper;
import com.lorrenor.charge.modulecore.http.RxSchedulersHelper;
import com.lorrenor.charge.modulecore.utils.ApiException;
import com.lorrenor.charge.user.core.UserCache;
import com.lorrenor.charge.user.core.UserDataStore;
import com.lorrenor.charge.user.net.api.ChargeServiceApi;
import com.lorrenor.charge.user.net.bean.InvoiceListInfo;
import com.lorrenor.charge.user.net.bean.SubmitInvoiceResponse;
import com.lorrenor.charge.user.ui.order.model.InvoiceListModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单开发票
 */
public class OrderInvoicePresenter extends BasePresenter<OrderInvoiceContract.Presenter, OrderInvoiceContract.View>
        implements OrderInvoiceContract.Presenter {

    private UserDataStore session = UserCache.getInstance();

    /**
     * A 200 reply whose data bean is null produces no view call at all, neither a list nor a
     * failure. The only effect is that the loading indicator is hidden.
     */
    private void onInvoiceListResult(InvoiceListModel response) throws Exception {
        view.hideLoading();
        int code = response.getCode();
        if (code == 200) {
            InvoiceListModel.DataBean data = response.getData();
            if (data != null) {
                List<InvoiceListInfo> records = data.getRecords();
                view.showInvoiceList(records);
            }
        } else {
            view.onInvoiceListFailed(code, response.getMessage());
        }
    }

    private void onInvoiceListError(Throwable throwable) throws Exception {
        view.hideLoading();
        ApiException error = ApiException.from(throwable);
        view.onInvoiceListFailed(error.getCode(), error.getMessage());
    }

    /**
     * Handles the reply that loadMonthInvoices gets from the submitPaperInvoice endpoint. On 200
     * the data bean is passed to the view without a null check.
     */
    private void onMonthInvoicesResult(SubmitInvoiceResponse response) throws Exception {
        view.hideLoading();
        int code = response.getCode();
        if (code == 200) {
            SubmitInvoiceResponse.DataBean data = response.getData();
            view.showMonthInvoices(data);
        } else {
            view.onMonthInvoicesFailed(code, response.getMessage());
        }
    }

    private void onMonthInvoicesError(Throwable throwable) throws Exception {
        view.hideLoading();
        ApiException error = ApiException.from(throwable);
        view.onMonthInvoicesFailed(error.getCode(), error.getMessage());
    }

    private void onApplyInvoiceResult(SubmitInvoiceResponse response) throws Exception {
        view.hideLoading();
        int code = response.getCode();
        if (code == 200) {
            SubmitInvoiceResponse.DataBean data = response.getData();
            view.onApplyInvoiceSuccess(data);
        } else {
            view.onApplyInvoiceFailed(code, response.getMessage());
        }
    }

    private void onApplyInvoiceError(Throwable throwable) throws Exception {
        view.hideLoading();
        ApiException error = ApiException.from(throwable);
        view.onApplyInvoiceFailed(error.getCode(), error.getMessage());
    }

    public OrderInvoicePresenter(OrderInvoiceContract.View view) {
        super(view);
    }

    @Override
    public void start() {

    }


    /**
     * 申开票发票的订单列表
     */
    @Override
    public void loadInvoiceList(int index) {
        Map<String, Object> params = new HashMap<>();
        // The user's phone is sent under the key "data", not "userId" as in loadMonthInvoices.
        // Each page holds 10 orders, and index selects the page.
        params.put("data", session.getUserPhone());
        params.put("size", 10);
        params.put("index", index);
        addDisposable(ApiHelper.getInstance().getAPIService(ChargeServiceApi.class).getUninvoicedOrderList(session.getAvatar(), params).compose(RxSchedulersHelper.io_main())
                .subscribe(this::onInvoiceListResult, this::onInvoiceListError));
    }

    /**
     * 某个月的开票详情
     */
    @Override
    public void loadMonthInvoices(String month) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", session.getUserPhone());
        params.put("month", month);
        addDisposable(ApiHelper.getInstance().getAPIService(ChargeServiceApi.class).submitPaperInvoice(session.getAvatar(), params).compose(RxSchedulersHelper.io_main())
                .subscribe(this::onMonthInvoicesResult, this::onMonthInvoicesError));
    }

    /**
     * 申请发票
     */
    @Override
    public void applyInvoice(List<InvoiceListInfo> invoiceList) {
        // Builds a comma-separated id string and skips null entries. For example, orders with ids
        // 12 and 15 give "12,15,", which the next step trims to "12,15".
        String orderIds = "";
        for (InvoiceListInfo bean : invoiceList) {
            if (bean != null) {
                orderIds = orderIds + bean.getOrderId() + ",";
            }
        }
        // This removes the trailing comma. An empty or all-null list leaves the string empty, and
        // the empty string is still sent as orderList.
        if (orderIds.length() > 0) {
            orderIds = orderIds.substring(0, orderIds.length() - 1);
        }
        Map<String, Object> params = new HashMap<>();
        params.put("orderList", orderIds);
        addDisposable(ApiHelper.getInstance().getAPIService(ChargeServiceApi.class).submitOrdersInvoice(session.getAvatar(), params).compose(RxSchedulersHelper.io_main())
                .subscribe(this::onApplyInvoiceResult, this::onApplyInvoiceError));
    }

}
