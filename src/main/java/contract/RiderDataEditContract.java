/*
 * Edits rider data. The presenter sends a number, a phone number and a boxed Integer worker id,
 * and the view gets a success message or an error code with message.
 */
package contract;

import com.lorrenor.charge.modulecore.base.LoadingView;
import com.lorrenor.charge.modulecore.base.presenter.MvpModel;

public interface RiderDataEditContract {

    interface RiderDataEditContractPresenter extends MvpModel {

        void updateRiderData(String number, String tel, Integer workerId);
    }

    interface RiderDataEditContractView extends LoadingView {

        void onEditSuccess(String message);

        void showError(int code, String message);
    }
}
