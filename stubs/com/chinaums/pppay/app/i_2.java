// Stand-in for the ChinaUMS pay SDK's session state: local address and session id (none before login).
package com.chinaums.pppay.app;

public final class i_2 {
    private static String localAddress;
    private static String sessionId = "";

    public static void c(String address) {
        localAddress = address;
    }

    public static String f() {
        return sessionId;
    }

    public static boolean h() {
        return !sessionId.isEmpty();
    }
}
