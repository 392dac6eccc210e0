/*
 * Main screen contract. The presenter checks the app version, downloads an update from a URL using
 * an Activity, loads the last order and personal data, and releases a network receiver. The view
 * shows the last order, a forced update, an update dialog with an int status, and an overdue-order
 * dialog built from PersonalFmBean data.
 */
package maincontract;

import android.app.Activity;

import com.lorrenor.charge.modulecore.base.LoadingView;
import com.lorrenor.charge.modulecore.base.presenter.MvpModel;
import com.lorrenor.charge.user.net.bean.AppVersion;
import com.lorrenor.charge.user.net.bean.PersonalFmBean;
import com.lorrenor.charge.user.net.bean.UserOrderLast;

public interface MainContract {

    interface MainPresenterContract extends MvpModel {

        void checkVersion();

        void downloadUpdate(Activity activity, String downloadUrl);

        void loadLastOrder();

        void loadPersonalFm();

        void releaseNetworkReceiver();
    }

    interface MainViewContract extends LoadingView {

        void showLastOrder(UserOrderLast.DataBean userOrderLast);

        void showForceUpdate(AppVersion appVersion, String downloadUrl);

        void showOverdueOrderDialog(PersonalFmBean.DataBean dataBean);

        void showUpdateDialog(AppVersion appVersion, int status);
    }
}
