/*
 * Writes debug messages at error level under one fixed tag, gated by a static switch.
 */
package highlight;

import android.util.Log;

public class HighLightLog {

    private final static String TAG = "HighLight";

    /**
     * Private and never changed within this class, so every call to log writes.
     */
    private static boolean enabled = true;

    public static void log(String msg) {
        if (enabled) {
            Log.e(TAG, msg);
        }
    }
}
