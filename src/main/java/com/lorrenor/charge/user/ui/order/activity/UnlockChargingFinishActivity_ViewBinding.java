/*
 * Attaches a debounced click listener to the back-home button that calls closeActivity on the
 * activity, and removes it again in unbind. No activity fields are set. The view is kept here only
 * so unbind can detach the listener, and a second unbind throws IllegalStateException.
 */
package com.lorrenor.charge.user.ui.order.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrenor.charge.user.R;

public class UnlockChargingFinishActivity_ViewBinding implements Unbinder {
    private UnlockChargingFinishActivity target;

    private View backHomeBtnView;

    @UiThread
    public UnlockChargingFinishActivity_ViewBinding(UnlockChargingFinishActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UnlockChargingFinishActivity_ViewBinding(final UnlockChargingFinishActivity target, View source) {
        this.target = target;

        View view;
        // Throws if back_home_btn is absent, naming closeActivity in the error.
        view = Utils.findRequiredView(source, R.id.back_home_btn, "method 'closeActivity'");
        backHomeBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.closeActivity();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UnlockChargingFinishActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        backHomeBtnView.setOnClickListener(null);
        backHomeBtnView = null;
    }
}
