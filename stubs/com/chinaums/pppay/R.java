// Stand-in for the ChinaUMS pay SDK's R: its strings are kept among the app's own.
package com.chinaums.pppay;

public final class R {
    public static final class string {
        public static final int connect_timeout = com.lorrenor.charge.user.R.string.connect_timeout;
        public static final int connect_error = com.lorrenor.charge.user.R.string.connect_error;
        public static final int innerconfig_error = com.lorrenor.charge.user.R.string.innerconfig_error;
    }
}
