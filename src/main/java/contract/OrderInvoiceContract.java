/*
 * Invoice screen contract. The presenter pages the invoice list by index, loads one month's
 * invoices from a month string, and applies for invoices from a list of InvoiceListInfo. Each of
 * the three requests has its own success callback on the view and its own failure callback with
 * code and message.
 */
package contract;

import com.lorrenor.charge.modulecore.base.LoadingView;
import com.lorrenor.charge.modulecore.base.presenter.MvpModel;
import com.lorrenor.charge.user.net.bean.InvoiceListInfo;
import com.lorrenor.charge.user.net.bean.SubmitInvoiceResponse;

import java.util.List;

public interface OrderInvoiceContract {

    interface View extends LoadingView {

        void onInvoiceListFailed(int code, String message);

        void showMonthInvoices(SubmitInvoiceResponse.DataBean submitInvoiceResponse);

        void onMonthInvoicesFailed(int code, String message);

        void onApplyInvoiceFailed(int code, String message);

        /**
         * Applying and loading a month both deliver a SubmitInvoiceResponse.DataBean.
         */
        void onApplyInvoiceSuccess(SubmitInvoiceResponse.DataBean submitInvoiceResponse);

        void showInvoiceList(List<InvoiceListInfo> list);
    }

    interface Presenter extends MvpModel {

        void applyInvoice(List<InvoiceListInfo> invoiceList);

        void loadInvoiceList(int index);

        void loadMonthInvoices(String month);
    }
}
