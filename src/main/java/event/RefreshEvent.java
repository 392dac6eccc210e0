/*
 * Carries one int code, set once and read through getCode.
 */
package event;

/**
 * 订单评价后刷新
 */
public class RefreshEvent {

    private final int code;

    public RefreshEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
