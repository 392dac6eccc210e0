// Stand-in for the ChinaUMS pay SDK's session key store (working key and MAC key).
package com.chinaums.pppay.app;

public final class h_2 {
    private static byte[] key;
    private static byte[] macKey;

    public static void b(byte[] k, byte[] m) {
        key = k;
        macKey = m;
    }

    public static byte[] d() {
        return key;
    }

    public static byte[] e() {
        return macKey;
    }
}
