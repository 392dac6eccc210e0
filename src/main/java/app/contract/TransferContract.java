/*
 * Declares a view and presenter pair in which onTransfer takes two phone-number strings. The view
 * receives either completion or a code and message.
 */
package app.contract;

import com.lorrenor.charge.modulecore.base.LoadingView;
import com.lorrenor.charge.modulecore.base.presenter.MvpModel;

public interface TransferContract {

    interface TransferPresenter extends MvpModel {
        void onTransfer(String fromNumber, String toPhoneNumber);
    }

    interface TransferView extends LoadingView {
        void showTransferDone();

        void showTransferError(int code, String msg);
    }
}
