package payment;

/**
 * A key-value store of the pay plugin.
 */
public interface StoreApi {
}
