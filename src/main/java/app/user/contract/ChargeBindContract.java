/*
 * Defines the charge-user binding contract. The presenter loads charge users and binds one by uid
 * and vuCode, both using a Context; the view receives a string with user data, or an int with an
 * error message.
 */
package app.user.contract;

import android.content.Context;

import com.lorrenor.charge.modulecore.base.LoadingView;
import com.lorrenor.charge.modulecore.base.presenter.MvpModel;
import com.lorrenor.charge.user.net.bean.ChargeUserBean;

public interface ChargeBindContract {

    interface Presenter extends MvpModel {
        void loadChargeUsers(Context context);

        /**
         * Both identifiers are passed as plain strings, and the contract adds no format rule to
         * either.
         */
        void bindChargeUser(Context context, String uid, String vuCode);
    }

    interface View2 extends LoadingView {
        void showChargeUser(String s, ChargeUserBean.DataBean chargeUserBoolean);

        void showBindError(int i, String error);
    }
}
