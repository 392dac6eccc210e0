/*
 * Carries a single type string, fixed at construction.
 */
package event;

/**
 * 支付方式
 */
public class PayTypeEvent {

    private final String type;

    public PayTypeEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
