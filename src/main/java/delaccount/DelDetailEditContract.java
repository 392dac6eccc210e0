/*
 * SMS step of account deletion. The presenter sends a code to a phone number and verifies a phone
 * and code pair, and the view shows a message or an error code and message.
 */
package delaccount;

import com.lorrenor.charge.modulecore.base.LoadingView;
import com.lorrenor.charge.modulecore.base.presenter.MvpModel;

public interface DelDetailEditContract {

    interface Presenter extends MvpModel {

        void sendSmsCode(String phone);

        void verifySmsCode(String phone, String verifyCode);
    }

    interface View extends LoadingView {

        void showMessage(String message);

        void showError(int code, String message);
    }
}
