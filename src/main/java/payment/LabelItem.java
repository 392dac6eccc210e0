/*
 * Implements a display entry of Item2. Its type field decides whether getDisplayText returns the
 * stored text or the value passed to setLabel wrapped in a red font tag.
 */
package payment;

public final class LabelItem implements Item2 {
    private String subtitle;
    private String text;
    private String title;
    private int type;
    private String highlightText;
    private int color;

    public LabelItem() {
        // The no-argument form uses the same defaults as the three-string path: type 0 and color
        // 2.
        color = 2;
        type = 0;
        title = null;
        text = null;
        subtitle = null;
    }

    public LabelItem(int category, String title, String text, String subtitle, int color) {
        type = category;
        this.color = color;
        this.title = title;
        this.text = text;
        this.subtitle = subtitle;
    }

    private LabelItem(String title, String text, String subtitle) {
        this(0, title, text, subtitle, 2);
    }

    /**
     * The byte argument is ignored; it only tells this public signature apart from the private
     * three-string constructor, which fixes type 0 and color 2.
     */
    public LabelItem(String title, String text, String subtitle, byte ignored) {
        this(title, text, subtitle);
    }

    @Override
    public final void setLabel(final String arg1) {
        // This sets highlightText, not title, so getLabel does not return what was passed here.
        highlightText = arg1;
    }

    @Override
    public final String getSubtitle() {
        return subtitle;
    }

    @Override
    public final int getType() {
        return type;
    }

    @Override
    public final int getColor() {
        return color;
    }

    @Override
    public final String getDisplayText() {
        // Type 0 shows text. Any other type shows highlightText in red, for example "abc" becomes
        // the font-tagged "abc"; before setLabel is called, the formatted value is "null".
        if(type == 0) {
            return text;
        } else {
            return String.format("<font color=\"#FF0000\">%s</font>", new Object[]{highlightText});
        }
    }

    @Override
    public final String toString() {
        // Null fields appear as "null", for example "null,x,null".
        return this.title + "," + this.text + "," + this.subtitle;
    }

    @Override
    public final String getLabel() {
        return title;
    }
}
