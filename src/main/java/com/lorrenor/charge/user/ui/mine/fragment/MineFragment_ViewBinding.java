/*
 * Wires MineFragment to its layout. The constructor looks up each view by id in the source view
 * and assigns it to the matching fragment field. It also installs click listeners that call the
 * fragment's handlers, with both coupon_text and coupon_linear leading to couponClick. share_icon
 * and coupon_linear get a listener only, with no field. Each clicked view is kept in a private
 * field so that unbind can detach its listener. unbind nulls every fragment field and may be
 * called only once.
 */
package com.lorrenor.charge.user.ui.mine.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.ui.widget.round.CircleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared first in unbind. Its null value is what marks the
     * bindings as released.
     */
    private MineFragment target;

    /**
     * These references exist only so that unbind can remove the click listeners that the
     * constructor installed.
     */
    private View viewPhotoPersonal;
    private View viewShareIcon;
    private View viewCouponText;
    private View viewMessageIcon;
    private View viewCouponLinear;

    @UiThread
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        // The quoted description names the field in the exception raised when the id is missing
        // from the layout or the view has another type.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);

        View view;
        view = Utils.findRequiredView(source, R.id.photo_personal, "field 'photoPersonal' and method 'imageClick'");
        target.photoPersonal = Utils.castView(view, R.id.photo_personal, "field 'photoPersonal'", CircleImageView.class);
        viewPhotoPersonal = view;
        // A DebouncingOnClickListener ignores a click that arrives while an earlier one is still
        // being handled, so a quick double tap opens one page.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.imageClick();
            }
        });

        target.nameText = Utils.findRequiredViewAsType(source, R.id.name_text, "field 'nameText'", TextView.class);
        target.phoneText = Utils.findRequiredViewAsType(source, R.id.phone_text, "field 'phoneText'", TextView.class);
        // Both the coupon text and its enclosing row call couponClick, so a tap on either opens
        // the coupon page.
        view = Utils.findRequiredView(source, R.id.coupon_text, "field 'couponText' and method 'couponClick'");
        target.couponText = Utils.castView(view, R.id.coupon_text, "field 'couponText'", TextView.class);
        viewCouponText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.couponClick();
            }
        });

        target.integralText = Utils.findRequiredViewAsType(source, R.id.integral_text, "field 'integralText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.message_icon, "field 'messageView' and method 'onJoinMessage'");
        target.messageView = Utils.castView(view, R.id.message_icon, "field 'messageView'", ImageView.class);
        viewMessageIcon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onJoinMessage();
            }
        });

        target.viewRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'viewRecycler'", RecyclerView.class);

        // The share icon is only clicked, so the description mentions a method and no fragment
        // field is set.
        view = Utils.findRequiredView(source, R.id.share_icon, "method 'onShareClick'");
        viewShareIcon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShareClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.coupon_linear, "method 'couponClick'");
        viewCouponLinear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.couponClick();
            }
        });
    }

    /**
     * Must be called once, after the fragment's views go away. A second call throws, because
     * target is already null.
     */
    @Override
    @CallSuper
    public void unbind() {
        MineFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Target is cleared before the fields, so an exception thrown further down still leaves
        // the binding marked as released.
        this.target = null;

        target.refreshLayout = null;
        target.photoPersonal = null;
        target.nameText = null;
        target.phoneText = null;
        target.couponText = null;
        target.integralText = null;
        target.messageView = null;
        target.viewRecycler = null;

        // Detaching the listeners removes the inner-class references to the fragment that each one
        // holds, so the views no longer keep it reachable.
        viewPhotoPersonal.setOnClickListener(null);
        viewPhotoPersonal = null;
        viewCouponText.setOnClickListener(null);
        viewCouponText = null;
        viewMessageIcon.setOnClickListener(null);
        viewMessageIcon = null;
        viewShareIcon.setOnClickListener(null);
        viewShareIcon = null;
        viewCouponLinear.setOnClickListener(null);
        viewCouponLinear = null;
    }
}
