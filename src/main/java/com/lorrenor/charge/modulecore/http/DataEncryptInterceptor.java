/*
 * Wraps POST bodies in an encrypted, signed JSON envelope and unwraps encrypted responses. For a
 * POST that is not multipart, the body text is AES-encrypted and signed with an HMAC over the
 * ciphertext, timestamp and seq, then sent as RequestData. A 2xx or 3xx reply is parsed as
 * ResponseData, and its data field is decrypted back into the body. Other methods pass through
 * unchanged, except the QR-code order path, whose reply is decrypted the same way. The encoded
 * path chooses the keys in both AESUtils and HMacMD5.
 */
package com.lorrenor.charge.modulecore.http;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import cn.hutool.core.date.DateUtil;
import cn.hutool.core.util.ObjectUtil;

import com.lorrenor.charge.modulecore.utils.StringUtils;
import com.lorrenor.charge.modulecore.utils.helper.JsonHelper;

import java.io.IOException;
import java.text.SimpleDateFormat;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

public class DataEncryptInterceptor implements Interceptor {
    @Override
    @NonNull
    public Response intercept(@NonNull Interceptor.Chain chain) throws IOException {
        // 拦截请求并获取原始对象
        Request originalRequest = chain.request();
        // POST请求加密处理
        if ("POST".equals(originalRequest.method())) {
            // A file upload (multipart) goes as it is: its bytes are no UTF-8 text for the envelope.
            if (originalRequest.body() instanceof MultipartBody) {
                return chain.proceed(originalRequest);
            }
            // Only the encoded path is passed to the helpers, so query parameters have no effect
            // on which keys are used.
            String urls = originalRequest.url().encodedPath();
            // 构建新的请求
            Request.Builder newRequestBuilder = originalRequest.newBuilder();
            newRequestBuilder.method(originalRequest.method(), originalRequest.body());
            //添加 请求头
            Headers headers = originalRequest.headers();
            if (headers != null) {
                for (String name : headers.names()) {
                    newRequestBuilder.header(name, headers.get(name));
                }
            }

            // Every enveloped request carries the header upgrading set to 1. Pass-through requests
            // do not.
            newRequestBuilder.header("upgrading","1");

            RequestBody requestBody = originalRequest.body();
            Buffer tmp = new Buffer();
            requestBody.writeTo(tmp);
            // The whole body is read into memory as UTF-8 text, and that text is the plaintext for
            // encryption.
            String data = tmp.readUtf8();
            tmp.close();
            RequestData requestData = new RequestData();
            // seq is the current time in milliseconds as a decimal string. timeStamp is local time
            // as 14 digits in yyyyMMddHHmmss order. Both go into the envelope and into the
            // signature.
            String uniqueSign = new StringBuilder().append(System.currentTimeMillis()).append("").toString();
            requestData.setSeq(uniqueSign);
            String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(DateUtil.date());
            requestData.setTimeStamp(timeStamp);
            String sign = "";
            if (!StringUtils.isEmpty(data)) {
                try {
                    sign = AESUtils.encrypt(data, urls);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // An empty body or a failed encryption leaves data as the empty string, and the
                // request is still sent.
                if (TextUtils.isEmpty(sign)) {
                    sign = "";
                }
            }
            requestData.setData(sign);
            try {
                // The signature covers the ciphertext, timestamp and seq. If it throws, setSig is
                // skipped and the request still goes out.
                requestData.setSig(HMacMD5.getSig(sign, timeStamp, uniqueSign, urls));
            } catch (Exception e) {
                e.printStackTrace();
            }
            final String newRequestBody = JsonHelper.toJson(requestData);
            MediaType type = MediaType.parse("application/json;charset=utf-8");
            Request newRequest = newRequestBuilder.post(RequestBody.create(type, newRequestBody)).build();


            Response response = chain.proceed(newRequest);
            // Integer division by 200 gives 1 for codes 200 through 399. For example, 204/200 = 1
            // but 404/200 = 2, so only replies in that range are unwrapped.
            if (response.code()  / 200 == 1) {

                Log.i("interceptor:data==>", newRequestBody);
                Log.i("interceptor:response==>", response.toString());

                // string() consumes the body, so a new body must be attached before the response
                // is returned.
                ResponseData responseData = JsonHelper.fromJson(response.body().string(), ResponseData.class);
                if (ObjectUtil.isNull(responseData)) {
                    throw new IOException("responseData is null");
                }
                String serverData = responseData.getData();

                String result = "";
                if (!StringUtils.isEmpty(serverData)) {
                    try {
                        result = AESUtils.decrypt(serverData, urls);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // A missing data field or a failed decryption gives an empty JSON-typed body
                // rather than an error.
                ResponseBody decryptBody = ResponseBody.create(type, TextUtils.isEmpty(result) ? "" : result);
                response = response.newBuilder().body(decryptBody).build();
            } else {

                Log.e("interceptor:request", newRequest.url().toString() + " || " + newRequest.toString());
                Log.e("interceptor:response", response.headers().toString() + " || " + response.toString());

            }
            // 返回处理结果
            return response;
        } else {
            Response response = chain.proceed(originalRequest);
            String urls = originalRequest.url().encodedPath();
            // Among non-POST requests, only paths containing the QR-code order route are
            // decrypted. All others are returned untouched.
            if (StringUtils.contains(urls, "/v2/order/charging/order/qrCode")) {
                //只对二维码订单接口做特殊处理
                if (response.code() / 200 == 1) {

                    Log.e("response", response.toString());

                    ResponseData responseData = JsonHelper.fromJson(response.body().string(), ResponseData.class);
                    if (ObjectUtil.isNull(responseData)) {
                        throw new IOException("responseData is null");
                    }
                    String serverData = responseData.getData();

                    String result = "";
                    if (!StringUtils.isEmpty(serverData)) {
                        try {
                            result = AESUtils.decrypt(serverData, urls);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    ResponseBody decryptBody = ResponseBody.create(MediaType.parse("application/json;charset=utf-8"), TextUtils.isEmpty(result) ? "" : result);
                    response = response.newBuilder().body(decryptBody).build();
                } else {
                    Log.e("response", response.toString());

                }
            }
            return response;
        }

    }
}
