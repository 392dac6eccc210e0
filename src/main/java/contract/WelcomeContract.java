package contract;

import com.lorrenor.charge.modulecore.base.LoadingView;
import com.lorrenor.charge.user.net.bean.WelcomeAdvBean;

public interface WelcomeContract {

    interface WelcomeView extends LoadingView {

        void loadBootAdvert();

        void onNeedAdvert();

        void showAdvert(WelcomeAdvBean.DataBean advBean);
    }
}
