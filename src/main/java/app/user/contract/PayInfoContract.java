/*
 * Defines the payment contract. The presenter loads pay info for a user id and pays an order for
 * that user; the view gets an info string, a PayForUserInfo result, or an error message.
 */
package app.user.contract;

import android.content.Context;

import com.lorrenor.charge.modulecore.base.LoadingView;
import com.lorrenor.charge.modulecore.base.presenter.MvpModel;
import com.lorrenor.charge.user.net.bean.PayForUserInfo;

public interface PayInfoContract {

    interface Presenter extends MvpModel {
        void loadPayInfo(String userId);

        void payForUser(Context context, String userId, String orderId);
    }

    interface View2 extends LoadingView {

        void showPayResult(PayForUserInfo.DataBean paySuccess);

        /**
         * Unlike the other contracts' error callbacks, this one carries only the message, with no
         * int code.
         */
        void showPayError(String error);

        void showPayInfo(String s);
    }
}
