/*
 * Presenter for the charge detail screen; it only hands its view to BasePresenter, and start()
 * does nothing, so it sends no requests.
 */
package com.lorrenor.charge.user.ui.charging.presenter;

import com.lorrenor.charge.modulecore.base.presenter.BasePresenter;

import contract.ChargeDetailContract;

/**
 * 说明：详单显示
 */
public class ChargeDetailPresenter extends BasePresenter<ChargeDetailContract.Presenter, ChargeDetailContract.View> implements ChargeDetailContract.Presenter {
    public ChargeDetailPresenter(ChargeDetailContract.View ChargeDetailView) {
        super(ChargeDetailView);
    }

    @Override
    public void start() {

    }
}
