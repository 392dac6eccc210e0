/*
 * Looks up each view the order detail screen needs in a view tree and stores it in the matching
 * field of the activity. A missing id or a view of the wrong type fails at once. The one-argument
 * constructor searches the activity window's decor view, and the two-argument one does the
 * lookups. The comment button also gets a debounced click listener that calls the activity's
 * onAddComment. unbind reverses all of this: it nulls every field and detaches the listener, and
 * it may run only once after construction because a second call throws IllegalStateException.
 */
package com.lorrenor.charge.user.ui.order.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrenor.charge.modulecore.widget.titleBar.TitleBar;
import com.lorrenor.charge.user.R;

public class OrderItemDetailActivity_ViewBinding implements Unbinder {
    /**
     * Bound activity, set by the constructor and cleared by unbind, which treats null as a sign
     * that unbind already ran.
     */
    private OrderItemDetailActivity target;

    /**
     * Kept so unbind can still remove the click listener after the activity's commentBtn field has
     * been nulled.
     */
    private View commentBtnView;

    @UiThread
    public OrderItemDetailActivity_ViewBinding(OrderItemDetailActivity target) {
        // Uses the whole window as the search root, so the activity's content must already be set
        // or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderItemDetailActivity_ViewBinding(final OrderItemDetailActivity target, View source) {
        this.target = target;

        // Each findRequiredViewAsType throws if the id is absent under source or the view is not
        // of the given class. The quoted string names the field in that error.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'titleBar'", TitleBar.class);
        target.imgView = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'imgView'", ImageView.class);
        target.userNameView = Utils.findRequiredViewAsType(source, R.id.user_name_view, "field 'userNameView'", TextView.class);
        target.userCodeView = Utils.findRequiredViewAsType(source, R.id.user_code_view, "field 'userCodeView'", TextView.class);
        target.orderIdView = Utils.findRequiredViewAsType(source, R.id.order_id_view, "field 'orderIdView'", TextView.class);
        target.orderPriceView = Utils.findRequiredViewAsType(source, R.id.order_price_view, "field 'orderPriceView'", TextView.class);
        target.chargeNumView = Utils.findRequiredViewAsType(source, R.id.charge_num_view, "field 'chargeNumView'", TextView.class);
        target.parkPriceView = Utils.findRequiredViewAsType(source, R.id.park_price_view, "field 'parkPriceView'", TextView.class);
        target.stationNameView = Utils.findRequiredViewAsType(source, R.id.station_name_view, "field 'stationNameView'", TextView.class);
        target.stopNameView = Utils.findRequiredViewAsType(source, R.id.stop_name_view, "field 'stopNameView'", TextView.class);
        target.servicePriceView = Utils.findRequiredViewAsType(source, R.id.service_price_view, "field 'servicePriceView'", TextView.class);
        target.startTimeView = Utils.findRequiredViewAsType(source, R.id.start_time_view, "field 'startTimeView'", TextView.class);
        target.endTimeView = Utils.findRequiredViewAsType(source, R.id.end_time_view, "field 'endTimeView'", TextView.class);
        target.orderStateView = Utils.findRequiredViewAsType(source, R.id.order_state_view, "field 'orderStateView'", TextView.class);
        target.chargeTypeView = Utils.findRequiredViewAsType(source, R.id.charge_type_view, "field 'chargeTypeView'", TextView.class);
        target.payTypeView = Utils.findRequiredViewAsType(source, R.id.pay_type_view, "field 'payTypeView'", TextView.class);
        target.totalContentText = Utils.findRequiredViewAsType(source, R.id.total_content_text, "field 'totalContentText'", TextView.class);
        target.totalPriceView = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'totalPriceView'", TextView.class);
        target.couponPriceText = Utils.findRequiredViewAsType(source, R.id.coupon_price_view, "field 'couponPriceText'", TextView.class);
        target.couponSubText = Utils.findRequiredViewAsType(source, R.id.coupon_sub_text, "field 'couponSubText'", TextView.class);
        target.copyTextView = Utils.findRequiredViewAsType(source, R.id.copy_text, "field 'copyTextView'", TextView.class);

        View view;
        // Looked up as a plain View first so one reference serves both the typed field and the
        // listener. The description names both so either use is reported if the id is missing.
        view = Utils.findRequiredView(source, R.id.comment_btn, "field 'commentBtn' and method 'onAddComment'");
        target.commentBtn = Utils.castView(view, R.id.comment_btn, "field 'commentBtn'", Button.class);
        commentBtnView = view;
        // DebouncingOnClickListener drops clicks that arrive while an earlier one is still being
        // handled, so a rapid double tap calls onAddComment once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddComment();
            }
        });
        target.dataLinearLayout = Utils.findRequiredViewAsType(source, R.id.data_linear, "field 'dataLinearLayout'", LinearLayout.class);
        target.priceLayout = Utils.findRequiredViewAsType(source, R.id.price_layout, "field 'priceLayout'", LinearLayout.class);
        target.totalLayout = Utils.findRequiredViewAsType(source, R.id.total_layout, "field 'totalLayout'", RelativeLayout.class);
        target.couponLayout = Utils.findRequiredViewAsType(source, R.id.coupon_layout, "field 'couponLayout'", LinearLayout.class);
        target.couponSubLayout = Utils.findRequiredViewAsType(source, R.id.coupon_sub_layout, "field 'couponSubLayout'", RelativeLayout.class);
        target.emptyImg = Utils.findRequiredViewAsType(source, R.id.empty_img, "field 'emptyImg'", ImageView.class);
        target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderItemDetailActivity target = this.target;
        // A second unbind finds target null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the binding drops the activity even if a later step
        // throws.
        this.target = null;

        target.titleBar = null;
        target.imgView = null;
        target.userNameView = null;
        target.userCodeView = null;
        target.orderIdView = null;
        target.orderPriceView = null;
        target.chargeNumView = null;
        target.parkPriceView = null;
        target.stationNameView = null;
        target.stopNameView = null;
        target.servicePriceView = null;
        target.startTimeView = null;
        target.endTimeView = null;
        target.orderStateView = null;
        target.chargeTypeView = null;
        target.payTypeView = null;
        target.totalContentText = null;
        target.totalPriceView = null;
        target.couponPriceText = null;
        target.couponSubText = null;
        target.copyTextView = null;
        target.commentBtn = null;
        target.dataLinearLayout = null;
        target.priceLayout = null;
        target.totalLayout = null;
        target.couponLayout = null;
        target.couponSubLayout = null;
        target.emptyImg = null;
        target.emptyText = null;

        // Removing the listener also drops the reference to target that the anonymous listener
        // holds through the view.
        commentBtnView.setOnClickListener(null);
        commentBtnView = null;
    }
}
