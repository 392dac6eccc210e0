// Stand-in for the ChinaUMS MPOS native crypto library (no .so on the JVM): keys from the device id, AES payload, HMAC digest, RSA with the front's public key.
package com.chinaums.mpos.net;

import java.math.BigInteger;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class MposLib {
    public static byte[] c(String deviceId) throws Exception {
        return MessageDigest.getInstance("MD5").digest(deviceId.getBytes("UTF-8"));
    }

    public static byte[] f(String deviceId) throws Exception {
        return MessageDigest.getInstance("SHA-256").digest(deviceId.getBytes("UTF-8"));
    }

    public static byte[] e(byte[] data, byte[] key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
        return cipher.doFinal(data);
    }

    public static byte[] h(byte[] data, byte[] key) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key, "HmacSHA256"));
        return mac.doFinal(data);
    }

    public static byte[] d(byte[] data, String n, String e, int modLen) {
        byte[] sign = new BigInteger(1, data).modPow(new BigInteger(e, 16), new BigInteger(n, 16)).toByteArray();
        byte[] out = new byte[modLen / 8];
        int len = Math.min(sign.length, out.length);
        System.arraycopy(sign, sign.length - len, out, out.length - len, len);
        return out;
    }
}
