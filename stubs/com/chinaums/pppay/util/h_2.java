// Stand-in for the ChinaUMS pay SDK's message helper.
package com.chinaums.pppay.util;

import android.content.Context;
import android.widget.Toast;

public final class h_2 {
    public static void k(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
