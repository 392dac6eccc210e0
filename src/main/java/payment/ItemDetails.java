/*
 * Defines five ordered string accessors for an item's detail values, first through fifth.
 */
package payment;

public abstract interface ItemDetails {
    public abstract String getFirst();
    public abstract String getSecond();
    public abstract String getThird();
    public abstract String getFourth();
    public abstract String getFifth();
}
