/*
 * Pairs a presenter that submits one InvoiceRequestBody with a view told the outcome:
 * onSubmitSuccess, or onSubmitFailed with an error code and message.
 */
package contract;

import com.lorrenor.charge.modulecore.base.LoadingView;
import com.lorrenor.charge.modulecore.base.presenter.MvpModel;
import com.lorrenor.charge.user.ui.order.model.InvoiceRequestBody;

public interface InvoiceInfoEditContract {

    interface View extends LoadingView {

        void onSubmitSuccess();

        void onSubmitFailed(int code, String message);
    }

    interface Presenter extends MvpModel {

        void submitInvoiceInfo(InvoiceRequestBody body);
    }
}
