/*
 * Callback for changes to an item's position and to its name.
 */
package fragment;

public interface ItemPositionListener {

    void onPositionChanged(int position);

    void onNameChanged(String name);
}
