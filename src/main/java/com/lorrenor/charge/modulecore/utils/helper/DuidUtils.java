/*
 * Returns a device id cached under "DUID" in PrefUtils, computing it through DeviceId and storing
 * it on first use or whenever the stored value is empty.
 */
package com.lorrenor.charge.modulecore.utils.helper;

import android.content.Context;
import android.text.TextUtils;

public class DuidUtils {

    public static String getDuid(Context context) {
        String deviceId = PrefUtils.getString(context, "DUID", "");
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = new DeviceId(context).getDeviceIdString();
            PrefUtils.putString(context, "DUID", deviceId);
        }
        return deviceId;
    }

}
