/*
 * Reports dialog button presses: cancel() for dismissing buttons, onConfirm() for confirming ones.
 */
package com.lorrenor.charge.modulecore.widget.dialog;

public interface DialogCallback {
    public void cancel();
    public void onConfirm();
}
