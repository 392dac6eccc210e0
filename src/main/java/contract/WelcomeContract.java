/*
 * Welcome screen contract. The presenter is started with an Activity and can request an advert.
 * The view can load a boot advert, be told that one is needed, and show a WelcomeAdvBean.DataBean.
 */
package contract;

import android.app.Activity;

import com.lorrenor.charge.modulecore.base.LoadingView;
import com.lorrenor.charge.modulecore.base.presenter.MvpModel;
import com.lorrenor.charge.user.net.bean.WelcomeAdvBean;

public interface WelcomeContract {

    interface WelcomeView extends LoadingView {

        void loadBootAdvert();

        void onNeedAdvert();

        void showAdvert(WelcomeAdvBean.DataBean advBean);
    }

    interface Presenter extends MvpModel {

        void start(Activity activity);

        void requestAdvert();
    }
}
