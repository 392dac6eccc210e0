/*
 * Encrypts and decrypts request and response payloads with AES in CBC mode with PKCS5 padding,
 * carried as Base64 text. Both methods choose the key and IV by the same rule on the request path,
 * so a body encrypted for one path only decrypts with the pair chosen for that path.
 */
package com.lorrenor.charge.modulecore.http;

import android.util.Log;

import cn.hutool.core.codec.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESUtils {
    /**
     * AES解密
     * */
    public static String decrypt(String data, String url) throws Exception {
        String aesKey=RetrofitOkhttpClient.AES_KEY;
        String aesVi=RetrofitOkhttpClient.AES_VI;
        // Paths containing apppay/order.do use the second key and IV pair, and every other path
        // uses the default pair. encrypt repeats this rule, and the two must stay the same.
        if(url.contains("apppay/order.do")){
            aesKey=RetrofitOkhttpClient.P_AES_KEY;
            aesVi=RetrofitOkhttpClient.P_AES_VI;
        }
        SecretKeySpec key ;
        String result=null;
        try {
            // The UTF-8 bytes of the key string are used directly as the AES key, so they must be
            // 16, 24 or 32 bytes long. The IV must be 16 bytes, or cipher.init throws.
            byte[] enCodeFormat =aesKey.getBytes(StandardCharsets.UTF_8);
            key = new SecretKeySpec(enCodeFormat, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            IvParameterSpec iv = new IvParameterSpec(aesVi.getBytes(StandardCharsets.UTF_8));//使用CBC模式，需要一个向量iv
            cipher.init(Cipher.DECRYPT_MODE, key,iv);
            byte[] dataByte = Base64.decode(data);

            try {
                byte[] decryptBytes = cipher.doFinal(dataByte);
                result = new String(decryptBytes,StandardCharsets.UTF_8);
            } catch (Exception e) {
              Log.e("decrypt",e.getMessage());
              // Failures are logged and rethrown, so a caller gets the exception rather than a
              // null result.
              throw e;
            }

        } catch (Exception e) {
            Log.e("decrypt",e.getMessage());
            throw e;
        }
        return result;
    }


    /**
     * AES加密
     * */
    public static String encrypt(String data, String url) throws Exception {
        String aesKey=RetrofitOkhttpClient.AES_KEY;
        String aesVi=RetrofitOkhttpClient.AES_VI;
        if(url.contains("apppay/order.do")){
            aesKey=RetrofitOkhttpClient.P_AES_KEY;
            aesVi=RetrofitOkhttpClient.P_AES_VI;
        }
        SecretKeySpec key ;
        byte[] enCodeFormat = aesKey.getBytes(StandardCharsets.UTF_8);
        key = new SecretKeySpec(enCodeFormat, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        IvParameterSpec iv = new IvParameterSpec(aesVi.getBytes(StandardCharsets.UTF_8));//使用CBC模式，需要一个向量iv
        cipher.init(Cipher.ENCRYPT_MODE, key,iv);
        byte[] dataByte = data.getBytes(StandardCharsets.UTF_8);
        byte[] encryptBytes = cipher.doFinal(dataByte);
        // Line separators are removed so the Base64 text stays on one line inside the JSON
        // envelope.
        return Base64.encode(encryptBytes).replaceAll(System.lineSeparator(),"");
    }

}
