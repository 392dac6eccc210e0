/*
 * Declares a view and presenter pair for paged InvoiceHistoryInfo lists. InvoiceHistoryPresenter2
 * takes a page number, and the view gets either the list or an error code and message.
 */
package app.contract;

import com.lorrenor.charge.modulecore.base.LoadingView;
import com.lorrenor.charge.modulecore.base.presenter.MvpModel;
import com.lorrenor.charge.user.net.bean.InvoiceHistoryInfo;

import java.util.List;

public interface InvoiceHistoryContract {
    interface InvoiceHistoryView extends LoadingView {
        void showFailure(int errCode, String errMsg);

        void showInvoices(List<InvoiceHistoryInfo> data);
    }
    interface InvoiceHistoryPresenter2 extends MvpModel {
        void requestPage(int page);
    }
}
