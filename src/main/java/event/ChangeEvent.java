/*
 * Immutable pair of a message string and an int type, fixed at construction and exposed through
 * getters only.
 */
package event;

/**
 * 登录状态变化
 */
public class ChangeEvent {

    private final String message;
    private final int type;

    public ChangeEvent(String message, int type) {
        this.message = message;
        this.type = type;
    }

    public String getMessage() {
        return message;
    }

    public int getType() {
        return type;
    }
}
