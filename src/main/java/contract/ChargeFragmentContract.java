/*
 * Declares the charge page's presenter requests, loading the charge list and starting a charge,
 * with separate view callbacks for each request's success and failure.
 */
package contract;

import com.lorrenor.charge.modulecore.base.LoadingView;
import com.lorrenor.charge.modulecore.base.presenter.MvpModel;

public interface ChargeFragmentContract {

    interface View extends LoadingView {

        void showChargeList();

        void showError(int code, String message);

        void onStartSuccess();

        void onStartChargeFailed(int code, String message);
    }

    interface Presenter extends MvpModel {

        void loadChargeList();

        void startCharge();
    }
}
