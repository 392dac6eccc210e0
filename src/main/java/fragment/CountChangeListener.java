/*
 * Callback pair for reporting a count that increased or decreased.
 */
package fragment;

public interface CountChangeListener {

    void onCountIncreased(int count);

    void onCountDecreased(int count);
}
