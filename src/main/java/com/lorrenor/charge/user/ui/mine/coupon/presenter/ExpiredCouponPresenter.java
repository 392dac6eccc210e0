/*
 * Presenter for the expired-coupon view that only passes the view to BasePresenter; start does
 * nothing and no loading method is declared.
 */
package com.lorrenor.charge.user.ui.mine.coupon.presenter;

import com.lorrenor.charge.modulecore.base.presenter.BasePresenter;

import couponcontract.ExpiredCouponContract;

public class ExpiredCouponPresenter extends BasePresenter<ExpiredCouponContract.Presenter,ExpiredCouponContract.View>
implements ExpiredCouponContract.Presenter{
    public ExpiredCouponPresenter(ExpiredCouponContract.View view) {
        super(view);
    }

    @Override
    public void start() {

    }
}
