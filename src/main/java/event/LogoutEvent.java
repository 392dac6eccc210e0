/*
 * Immutable pair of an int index and a message string, both fixed at construction.
 */
package event;

/**
 * 退出登录
 */
public class LogoutEvent {

    private final int index;
    private final String message;

    public LogoutEvent(int index, String message) {
        this.index = index;
        this.message = message;
    }

    public int getIndex() {
        return index;
    }

    public String getMessage() {
        return message;
    }
}
