/*
 * Presenter for the unused-coupon view that only passes the view to BasePresenter; start does
 * nothing and no loading method is declared.
 */
package com.lorrenor.charge.user.ui.mine.coupon.presenter;

import com.lorrenor.charge.modulecore.base.presenter.BasePresenter;

import couponcontract.NoUsedCouponContract;

public class NoUsedCouponPresenter extends BasePresenter<NoUsedCouponContract.Presenter,NoUsedCouponContract.View>
        implements NoUsedCouponContract.Presenter{
    public NoUsedCouponPresenter(NoUsedCouponContract.View view) {
        super(view);
    }

    @Override
    public void start() {

    }
}
