/*
 * Holds opaque ARGB color values that ChargingFailDialog and ConfirmDialog pass to setTextColor;
 * callers change the fields before passing an instance in.
 */
package com.lorrenor.charge.modulecore.widget.dialog;

public class DialogTextColors {
    /**
     * 对话框标题文本颜色
     */
    public int titleColor = 0xFF4D4D4D;
    /**
     * 对话框内容文本颜色
     */
    public int contentColor = 0xFF4D4D4D;
    /**
     * 对话框取消按钮文本颜色
     */
    public int cancelColor = 0XFF808080;
    /**
     * 对话框确定按钮文本颜色
     */
    public int confirmColor = 0XFF17B690;
}
