/*
 * Defines a contract for an SMS-code and registration flow. The presenter requests a code, submits
 * it and submits registration details; the view receives plain message strings for general
 * messages, code errors and successful registration.
 */
package app.user.contract;

import android.content.Context;

import com.lorrenor.charge.modulecore.base.LoadingView;
import com.lorrenor.charge.modulecore.base.presenter.MvpModel;

public interface UserContract {

    interface Presenter extends MvpModel {
        void requestSmsCode(Context context);

        void submitCode(String code);

        void submitRegistration(String phone, String password, String password2);
    }

    interface View2 extends LoadingView {

        void showMessage(String message);

        void showCodeError(String error);

        void showRegisterSuccess(String message);
    }
}
