/*
 * Binds views for the TCP message screen with Butter Knife. The constructor looks up the title bar
 * and message text by id and assigns them to the activity's fields, and unbind clears them again.
 * The one-argument constructor searches the window's decor view.
 */
package com.lorrenor.charge.user;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrenor.charge.modulecore.widget.titleBar.TitleBar;

public class ChargeTcpMesgTextActivity_ViewBinding implements Unbinder {

    private ChargeTcpMesgTextActivity target;

    @UiThread
    public ChargeTcpMesgTextActivity_ViewBinding(ChargeTcpMesgTextActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChargeTcpMesgTextActivity_ViewBinding(ChargeTcpMesgTextActivity target, View source) {
        this.target = target;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'titleBar'", TitleBar.class);
        target.messageText = Utils.findRequiredViewAsType(source, R.id.msg_id, "field 'messageText'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ChargeTcpMesgTextActivity target = this.target;
        // A second unbind finds target null and throws, so the bindings can be cleared only once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.titleBar = null;
        target.messageText = null;
    }
}
