/*
 * Defines the registration contract. The presenter requests a code for a phone and registers with
 * a phone and two passwords; the view shows loading, the registration result, user info, toasts or
 * an int-coded error.
 */
package app.user.contract;

import com.lorrenor.charge.modulecore.base.LoadingView;
import com.lorrenor.charge.modulecore.base.presenter.MvpModel;
import com.lorrenor.charge.user.net.bean.ChargeUserBean;
import com.lorrenor.charge.user.net.bean.RegisterModel;

public interface RegisterContract {

    interface Presenter extends MvpModel {
        void requestCode(String phone);

        void register(String phone, String password, String password2);
    }

    interface View2 extends LoadingView {
        void showRegisterError(int registerError, String error);

        void showUserInfo(String s, ChargeUserBean.DataBean dataBean);

        void showRegisterLoading();

        /**
         * The phone and code are handed back to the view beside the result data, so the view does
         * not need to keep them itself.
         */
        void showRegisterResult(RegisterModel.DataBean data, String regPhone, String regCode);

        void showToast(String s);
    }
}
