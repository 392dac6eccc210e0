/*
 * Immutable pair of an int type and an Android Notification, both fixed at construction and
 * exposed through getters.
 */
package event;

import android.app.Notification;

/**
 * 消息中心角标刷新
 */
public class RxRefreshEvent {

    private final int type;
    private final Notification data;

    public RxRefreshEvent(int type, Notification data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public Notification getData() {
        return data;
    }
}
