/*
 * Handles the two buttons of the parking-fee plate prompt. Confirming opens ChargingAddCarActivity
 * with the order id and device control address in a Bundle. Cancelling does nothing.
 */
package com.lorrenor.charge.user.ui.charging.activity;

import android.os.Bundle;

import com.lorrenor.charge.modulecore.utils.helper.ActivityNavigator;
import com.lorrenor.charge.modulecore.widget.dialog.DialogCallback;

class AddCarDialogCallback implements DialogCallback {

    final ChargeFragmentActivity activity;
    final String orderId;
    final String deviceCtrlAddress;

    AddCarDialogCallback(ChargeFragmentActivity activity, String orderId, String deviceCtrlAddress) {
        this.activity = activity;
        this.orderId = orderId;
        this.deviceCtrlAddress = deviceCtrlAddress;
    }

    @Override
    public void onConfirm() {
        Bundle b = new Bundle();
        // These keys must match what ChargingAddCarActivity.initData reads, and it keeps the
        // values only when both keys are present.
        b.putString("orderId", orderId);
        b.putString("deviceCtrlAddress", deviceCtrlAddress);
        ActivityNavigator.startActivityWithBundle(activity.mContext, ChargingAddCarActivity.class, b);

    }

    @Override
    public void cancel() {
    }
}
