// Stand-in for the ChinaUMS pay SDK's application holder.
package com.chinaums.pppay.app;

import android.content.Context;

public final class f_2 {
    public static Context m() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }

    public static String b(int resId) {
        return m().getString(resId);
    }
}
