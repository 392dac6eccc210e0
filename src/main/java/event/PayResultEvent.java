/*
 * Carries a single int code, fixed at construction.
 */
package event;

/**
 * 支付结果
 */
public class PayResultEvent {

    private final int code;

    public PayResultEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
