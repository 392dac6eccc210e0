/*
 * Declares a view and presenter pair in which loadFm takes no arguments. The view gets either a
 * PersonalFmBean.DataBean or an error code and message.
 */
package app.contract;

import com.lorrenor.charge.modulecore.base.LoadingView;
import com.lorrenor.charge.modulecore.base.presenter.MvpModel;
import com.lorrenor.charge.user.net.bean.PersonalFmBean;

public interface PersonalFmContract {

    interface PersonalFmView extends LoadingView {
        void showFm(PersonalFmBean.DataBean fm);

        void showFmFailure(int err, String msg);
    }

    interface PersonalFmPresenter extends MvpModel {
        void loadFm();
    }
}
