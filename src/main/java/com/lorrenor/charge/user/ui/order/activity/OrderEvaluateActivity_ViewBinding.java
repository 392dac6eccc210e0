/*
 * Finds the evaluation page's title bar, rating bar, score label, comment field, submit button,
 * photo grid and photo counter in a view tree and assigns them to the activity's fields. No
 * listeners are attached here, so unbind only clears target and these seven fields, and calling it
 * a second time throws.
 */
package com.lorrenor.charge.user.ui.order.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrenor.charge.modulecore.widget.titleBar.TitleBar;
import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.ui.widget.RatingBarView;

public class OrderEvaluateActivity_ViewBinding implements Unbinder {
    private OrderEvaluateActivity target;



    @UiThread
    public OrderEvaluateActivity_ViewBinding(OrderEvaluateActivity activity) {
        // Binds against the window decor view, so the activity's content view must be set before
        // this constructor runs.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public OrderEvaluateActivity_ViewBinding(final OrderEvaluateActivity activity, View source) {
        this.target = activity;

        // A missing id or a different view class makes the lookup throw with the quoted field name
        // in its message.
        activity.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'titleBar'", TitleBar.class);
        activity.barView = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'barView'", RatingBarView.class);
        activity.scoreView = Utils.findRequiredViewAsType(source, R.id.score_text, "field 'scoreView'", TextView.class);
        activity.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", EditText.class);
        activity.subBtn = Utils.findRequiredViewAsType(source, R.id.sub_btn, "field 'subBtn'", Button.class);
        activity.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", RecyclerView.class);
        activity.picNumText = Utils.findRequiredViewAsType(source, R.id.pic_num_text, "field 'picNumText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderEvaluateActivity activity = this.target;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first is what makes a repeated unbind fail instead of clearing the fields
        // twice.
        this.target = null;

        activity.titleBar = null;
        activity.barView = null;
        activity.scoreView = null;
        activity.contentView = null;
        activity.subBtn = null;
        activity.recyclerView = null;
        activity.picNumText = null;
    }
}
