/*
 * Account deletion check. The presenter runs checkAccountLevel, and the view learns through a
 * boolean whether deletion is allowed, or gets an error code and message.
 */
package delaccount;

import com.lorrenor.charge.modulecore.base.LoadingView;
import com.lorrenor.charge.modulecore.base.presenter.MvpModel;

public interface AccountDelContract {

    interface Presenter extends MvpModel {

        void checkAccountLevel();
    }

    interface View extends LoadingView {

        void showCanDelete(boolean flag);

        void showError(int code, String message);
    }
}
