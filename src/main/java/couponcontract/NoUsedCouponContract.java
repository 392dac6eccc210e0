/*
 * Declares no members of its own; the pair only groups MvpModel and LoadingView under one contract
 * name.
 */
package couponcontract;

import com.lorrenor.charge.modulecore.base.LoadingView;
import com.lorrenor.charge.modulecore.base.presenter.MvpModel;

public interface NoUsedCouponContract {

    interface Presenter extends MvpModel {
    }

    interface View extends LoadingView {
    }
}
