// Stand-in for HighLight (guide overlay): the overlay is never shown here.
package zhy.com.highlight;

public class HighLight {
    public boolean isShowing() {
        return false;
    }

    public boolean isNext() {
        return false;
    }

    public HighLight next() {
        return this;
    }

    public void remove() {
    }
}
