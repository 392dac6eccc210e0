/*
 * Computes HMAC-MD5 digests. getSig uses the Hutool HMac class over data, timestamp and seq joined
 * together. Its key is a signing key chosen from the URL, and it returns uppercase hex.
 * getHmacMd5Bytes builds the same standard construction by hand with a 64-byte block.
 * getHmacMd5Str turns that 16-byte result into 32 uppercase hex characters.
 */
package com.lorrenor.charge.modulecore.http;

import cn.hutool.crypto.digest.HMac;
import cn.hutool.crypto.digest.HmacAlgorithm;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HMacMD5 {

    public static byte[] getHmacMd5Bytes(byte[] key, byte[] value) throws NoSuchAlgorithmException {
        final byte[] IPAD_KEY = new byte[64];
        final byte[] OPAD_KEY = new byte[64];
        for (int i = 0; i < 64; i++) {
            IPAD_KEY[i] = 0x36;
            OPAD_KEY[i] = 0x5c;
        }

        final byte[] DIG_KEY = new byte[64];
        // A key longer than the 64-byte block is first replaced by its 16-byte MD5. A shorter key
        // is then zero-padded up to 64 bytes.
        if (key.length > DIG_KEY.length) {
            key = md5(key);
        }
        for (int i = 0; i < key.length; i++) {
            DIG_KEY[i] = key[i];
        }
        if (key.length < DIG_KEY.length) {
            for (int i = key.length; i < DIG_KEY.length; i++) {
                DIG_KEY[i] = 0x00;
            }
        }

        final byte[] PRETREATMENT_KEY_IPAD = new byte[DIG_KEY.length];
        final byte[] PRETREATMENT_KEY_OPAD = new byte[DIG_KEY.length];
        // Each key byte is XORed with 0x36 for the inner pad and with 0x5c for the outer pad, as
        // the HMAC construction requires.
        for (int i = 0; i < DIG_KEY.length; i++) {
            PRETREATMENT_KEY_IPAD[i] = (byte) (DIG_KEY[i] ^ IPAD_KEY[i]);
        }
        for (int i = 0; i < DIG_KEY.length; i++) {
            PRETREATMENT_KEY_OPAD[i] = (byte) (DIG_KEY[i] ^ OPAD_KEY[i]);
        }

        final byte[] CONNECTION_IPAD = new byte[PRETREATMENT_KEY_IPAD.length + value.length];
        for (int i = 0; i < PRETREATMENT_KEY_IPAD.length; i++) {
            CONNECTION_IPAD[i] = PRETREATMENT_KEY_IPAD[i];
        }
        for (int i = 0; i < value.length; i++) {
            CONNECTION_IPAD[i + PRETREATMENT_KEY_IPAD.length] = value[i];
        }
        // The inner hash is the MD5 of the inner-padded key followed by value. The outer hash
        // below is the MD5 of the outer-padded key followed by this 16-byte inner digest.
        final byte[] CONNECTION_RESULT_IPAD = md5(CONNECTION_IPAD);

        final byte[] CONNECTION_OPAD = new byte[PRETREATMENT_KEY_OPAD.length + CONNECTION_RESULT_IPAD.length];
        for (int i = 0; i < PRETREATMENT_KEY_OPAD.length; i++) {
            CONNECTION_OPAD[i] = PRETREATMENT_KEY_OPAD[i];
        }
        for (int i = 0; i < CONNECTION_RESULT_IPAD.length; i++) {
            CONNECTION_OPAD[i + PRETREATMENT_KEY_OPAD.length] = CONNECTION_RESULT_IPAD[i];
        }
        final byte[] CONNECTION_RESULT_OPAD = md5(CONNECTION_OPAD);

        return CONNECTION_RESULT_OPAD;
    }

    public static String getHmacMd5Str(String key, String value) {
        // Any exception leaves the result as the empty string, because the catch block is empty.
        String SIGNSTR = "";
        try {
            byte[] keyb = key.getBytes("UTF-8");
            byte[] value1 = value.getBytes("UTF-8");
            byte[] out = getHmacMd5Bytes(keyb, value1);
            StringBuffer SB = new StringBuffer();  //加密字符串的用
            for (int i = 0; i < out.length; i++) {
                // A byte below 0x10 gets a leading zero so that every byte gives two hex digits.
                // For example, 0x0a becomes 0a, then 0A after uppercasing.
                if (Integer.toHexString(0xFF & out[i]).length() == 1) {
                    SB.append("0").append(Integer.toHexString(0xFF & out[i]));
                } else {
                    SB.append(Integer.toHexString(0xFF & out[i]));
                }
            }
            SIGNSTR = SB.toString().toUpperCase();
        } catch (Exception e) {
        }
        return SIGNSTR;

    }

    public static String getSig(String data, String timestamp, String seq,String url) throws Exception {
        String sinKey=RetrofitOkhttpClient.SIN_KEY;
        // Paths containing apppay/order.do are signed with the second key, matching the AES key
        // switch. The url has no other part in the signature.
        if(url.contains("apppay/order.do")){
            sinKey=RetrofitOkhttpClient.P_SIN_KEY;
        }
        byte[] keyByte = sinKey.getBytes();
        //使用给定的密钥字节数组构造一个密钥。
        HMac hmacMD5 = new HMac(HmacAlgorithm.HmacMD5, keyByte);
        //使用此实例的完全更新来处理指定的数据并完成HMAC计算。
       String result = hmacMD5.digestHex(data + timestamp + seq);
        return result.toUpperCase();
    }

    //MD5 摘要
    private static byte[] md5(final byte[] binarySource) throws NoSuchAlgorithmException {
        final MessageDigest MESSAGE_DIGEST = MessageDigest.getInstance("MD5");
        MESSAGE_DIGEST.update(binarySource);
        return MESSAGE_DIGEST.digest();
    }
}
