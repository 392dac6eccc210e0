/*
 * Butter Knife binding for WelcomeActivity. It assigns the advert image, the skip layout and the
 * countdown text to the activity's fields. It attaches debounced click listeners that forward taps
 * on the image to imgJumpWeb and taps on the skip layout to jumpActivity. Both clickable views are
 * also kept in fields of the binding, so unbind can detach their listeners as well as clear the
 * activity's fields. A second unbind throws IllegalStateException.
 */
package com.lorrenor.charge.user.ui.welcome.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrenor.charge.user.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
    private WelcomeActivity target;

    private View advImgClickView;
    private View skipClickView;

    @UiThread
    public WelcomeActivity_ViewBinding(WelcomeActivity target) {
        // Uses the window's decor view as the root in which all three ids are searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
        this.target = target;

        View view;
        // Fails when the id is missing from the layout. The same view then serves both as the
        // field value and as the click source.
        view = Utils.findRequiredView(source, R.id.welcome_img_1, "field 'loadAdvImgView' and method 'imgJumpWeb'");
        target.loadAdvImgView = Utils.castView(view, R.id.welcome_img_1, "field 'loadAdvImgView'", ImageView.class);
        advImgClickView = view;
        // The debouncing listener drops repeated clicks that arrive in quick succession, so a
        // double tap does not open the web page twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.imgJumpWeb();
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_skip, "field 'layoutSkip' and method 'jumpActivity'");
        target.layoutSkip = Utils.castView(view, R.id.layout_skip, "field 'layoutSkip'", LinearLayout.class);
        skipClickView = view;
        // Skip taps go to jumpActivity, which cancels the countdown before navigating.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.jumpActivity();
            }
        });
        target.timeView = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'timeView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WelcomeActivity target = this.target;
        // target is nulled right after this check, so only the first unbind passes it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loadAdvImgView = null;
        target.layoutSkip = null;
        target.timeView = null;

        // Removes the listeners so the kept views no longer reach the activity through their click
        // handlers.
        advImgClickView.setOnClickListener(null);
        advImgClickView = null;
        skipClickView.setOnClickListener(null);
        skipClickView = null;
    }
}
