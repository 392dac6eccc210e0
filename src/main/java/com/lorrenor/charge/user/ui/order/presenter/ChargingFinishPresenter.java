/*
 * Presenter for the charging-finish screen. It only hands the view to BasePresenter, and its start
 * hook is empty, so it makes no requests.
 */
package com.lorrenor.charge.user.ui.order.presenter;

import contract.ChargingFinishContract;

import com.lorrenor.charge.modulecore.base.presenter.BasePresenter;

public class ChargingFinishPresenter extends BasePresenter<ChargingFinishContract.Presenter, ChargingFinishContract.View> implements ChargingFinishContract.Presenter {

    public ChargingFinishPresenter(ChargingFinishContract.View view) {
        super(view);
    }


    @Override
    public void start() {

    }
}
