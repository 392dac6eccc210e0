/*
 * Sets the launcher icon's unread count with a BADGE_COUNT_UPDATE broadcast that carries the
 * count, the package and the launch activity class. For launchers that read a notification's
 * extraNotification, it sets the count by reflection and falls back to the broadcast if reflection
 * fails.
 */
package badge;

import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * 桌面图标角标
 */
public class BadgeHelper {

    public static void setBadgeCount(Context context, int count) {
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        // The launch intent is null when the package has no launcher activity, and then the
        // class-name extra is left out.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ComponentName component = launch == null ? null : launch.getComponent();
        if (component != null) {
            intent.putExtra("badge_count_class_name", component.getClassName());
        }
        context.sendBroadcast(intent);
    }

    public static void clearBadge(Context context) {
        // A count of 0 is sent to the launcher as the cleared state.
        setBadgeCount(context, 0);
    }

    /**
     * 小米桌面从通知的 extraNotification 读取角标数
     */
    public static void setXiaomiBadge(Context context, Notification notification, int count) {
        try {
            // If the Notification class declares no extraNotification field, or that object has no
            // setMessageCount(int), ReflectiveOperationException sends the count by broadcast
            // instead.
            Object extra = notification.getClass().getDeclaredField("extraNotification").get(notification);
            extra.getClass().getDeclaredMethod("setMessageCount", int.class).invoke(extra, count);
        } catch (ReflectiveOperationException e) {
            setBadgeCount(context, count);
        }
    }
}
