/*
 * Butter Knife binding for GuideActivity. The constructor looks up the banner by id in the
 * window's decor view, or in a given source view, and assigns it to the activity's field. unbind
 * releases that field. Calling unbind a second time throws IllegalStateException, because the
 * target is cleared on the first call.
 */
package com.lorrenor.charge.user.ui.welcome.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.lorrenor.charge.user.R;

public class GuideActivity_ViewBinding implements Unbinder {
    private GuideActivity target;

    @UiThread
    public GuideActivity_ViewBinding(GuideActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GuideActivity_ViewBinding(GuideActivity target, View source) {
        this.target = target;

        // Fails if the layout has no banner with this id or if that view is not a BGABanner.
        target.mBackgroundBanner = Utils.findRequiredViewAsType(source, R.id.banner_guide_background, "field 'mBackgroundBanner'", BGABanner.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GuideActivity target = this.target;
        // Guards against a double unbind: target is nulled on the first call and checked here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBackgroundBanner = null;
    }
}
