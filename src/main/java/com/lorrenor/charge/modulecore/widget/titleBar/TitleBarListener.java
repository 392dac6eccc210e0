/*
 * Callbacks for TitleBar taps; onRightClick receives the whole right row.
 */
package com.lorrenor.charge.modulecore.widget.titleBar;

import android.view.View;

public interface TitleBarListener {
    void onLeftClick(View view);

    void onRightClick(View view);
}
