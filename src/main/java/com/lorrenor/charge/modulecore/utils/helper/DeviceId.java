/*
 * Produces one UUID per install and caches it in a static field shared by every instance, so only
 * the first construction does any work. That work runs under a lock on the class with a second
 * null check. It tries in turn a UUID stored in shared preferences, one derived from ANDROID_ID,
 * one derived from the telephony device id when READ_PHONE_STATE is granted, and finally a random
 * one. Any newly made UUID is written back, so later launches take the stored branch.
 */
package com.lorrenor.charge.modulecore.utils.helper;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DeviceId {

    protected static final String DEVICE_ID_FILE = "device_id.xml";

    protected static final String DEVICE_ID_KEY = "device_id";

    protected static UUID deviceUuid = null;


    public DeviceId(Context context) {
        if (deviceUuid == null) {
            synchronized (DeviceId.class) {
                if (deviceUuid == null) {
                    SharedPreferences prefs = context.getSharedPreferences(DEVICE_ID_FILE, 0);

                    //1.检查app自身设备文件中的deviceId
                    final String storedDeviceIdString = prefs.getString(DEVICE_ID_KEY, null);
                    if (storedDeviceIdString != null) {
                        deviceUuid = UUID.fromString(storedDeviceIdString);
                    } else {
                        //2.Android设备id
                        final String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                        try {
                            // A null ANDROID_ID and one particular fixed value both fall through
                            // to the next source; nameUUIDFromBytes is name-based, so the same id
                            // always maps to the same UUID.
                            if (androidId != null && !"9774d56d682e549c".equals(androidId)) {
                                deviceUuid = UUID.nameUUIDFromBytes(androidId.getBytes("utf8"));
                            } else if (androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) { // 授予READ_PHONE_STATE权限
                                //3.获取IMEI
                                final String deviceId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
                                deviceUuid = deviceId != null ? UUID.nameUUIDFromBytes(deviceId.getBytes("utf8")) : UUID.randomUUID();
                            } else {
                                deviceUuid = UUID.randomUUID();
                            }
                        } catch (UnsupportedEncodingException e) {
                            throw new RuntimeException(e);
                        }

                        // commit writes synchronously, so the value is persisted before the
                        // constructor returns.
                        prefs.edit().putString(DEVICE_ID_KEY, deviceUuid.toString()).commit();
                    }
                }
            }
        }
    }

    private UUID getUuid() {
        return deviceUuid;
    }

    public String getDeviceIdString() {
        // After trimming, tabs, carriage returns and line feeds are stripped; the null branch is
        // taken only for an empty string.
        String result = getUuid().toString().trim();
        if (TextUtils.isEmpty(result))
            return null;

        Pattern pattern = Pattern.compile("\t|\r|\n");
        Matcher matcher = pattern.matcher(result);
        return matcher.replaceAll("");
    }

    
}
