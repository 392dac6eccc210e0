/*
 * Pairs the balance screen's presenter request, which takes the recharge bundle info, with the
 * view callbacks for the balance value or an error code and message.
 */
package contract;

import com.lorrenor.charge.modulecore.base.LoadingView;
import com.lorrenor.charge.modulecore.base.presenter.MvpModel;
import com.lorrenor.charge.user.ui.recharge.model.RechargeBundleInfo;

public interface BalanceCenterContract {

    interface BalanceCenterPresenterContract extends MvpModel {

        void loadBalance(RechargeBundleInfo bundleInfo);
    }

    interface BalanceCenterView extends LoadingView {

        void showBalance(double value);

        void showError(int code, String message);
    }
}
