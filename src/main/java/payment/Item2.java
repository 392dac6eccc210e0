/*
 * Defines a display entry with a title, subtitle, type, color and rendered text, plus a settable
 * label.
 */
package payment;

public abstract interface Item2 {
    public abstract void setLabel(String msg);
    public abstract String getLabel();
    public abstract String getSubtitle();
    public abstract int getType();
    public abstract int getColor();
    public abstract String getDisplayText();
}
