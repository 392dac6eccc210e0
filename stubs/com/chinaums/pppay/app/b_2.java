// Stand-in for the ChinaUMS pay SDK's settings: system properties, the front host on this machine.
package com.chinaums.pppay.app;

public final class b_2 {
    public static String b(String key) {
        switch (key) {
            case "front.host":
                return System.getProperty(key, "127.0.0.1");
            case "front.protocol.version":
                return System.getProperty(key, "1.0");
            default:
                return System.getProperty(key);
        }
    }
}
