/*
 * Declares a view and presenter pair in which requestCode takes an int size. The view receives
 * either a UserSms.DataBean list or an error code and message.
 */
package app.contract;

import com.lorrenor.charge.modulecore.base.LoadingView;
import com.lorrenor.charge.modulecore.base.presenter.MvpModel;
import com.lorrenor.charge.user.ui.home.model.UserSms;

import java.util.List;

public interface SmsContract {

    interface SmsView extends LoadingView {
        void showSmsList(List<UserSms.DataBean> data);

        void showSmsFailure(int errCode, String errMsg);
    }

    interface SmsPresenter extends MvpModel {
        void requestCode(int size);
    }
}
