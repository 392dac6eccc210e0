/*
 * Carries one int type, set once and read through getType.
 */
package event;

/**
 * 退款已提交
 */
public class RefundEvent {

    private final int type;

    public RefundEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
