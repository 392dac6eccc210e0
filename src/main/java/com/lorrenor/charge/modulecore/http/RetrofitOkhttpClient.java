/*
 * Keeps one shared holder whose fluent setters change an OkHttp builder and a Retrofit builder.
 * The Retrofit instance is built on the first createApi and reused until setBaseUrl clears it.
 * Call init before the first getInstance so the cookie jar is installed, and set the base URL and
 * converter before the first createApi.
 */
package com.lorrenor.charge.modulecore.http;

import android.content.Context;
import android.util.Log;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit/OkHttp client shared by all API services; every POST goes through DataEncryptInterceptor.
 */
public class RetrofitOkhttpClient {
    /** AES key and IV of the API envelope (16 bytes each) */
    public static final String AES_KEY = "Qm4rZ9rJc6Ny4OkR";
    public static final String AES_VI = "h3Nw8KdY5sJq1UeB";
    /** AES key and IV of the payment order envelope (apppay/order.do) */
    public static final String P_AES_KEY = "Zr2Qu0RqZ3lQg4Hx";
    public static final String P_AES_VI = "y4Hp9DnL2oAs7QeM";
    /** HMAC-MD5 signing keys */
    public static final String SIN_KEY = "Vt5Lk8PwQ2zRn6Ju";
    public static final String P_SIN_KEY = "Ge3Xo7CsM1bYd9Hf";

    /**
     * Application context stored by init and read only in the constructor.
     */
    private static Context context;
    private static RetrofitOkhttpClient instance;

    private final OkHttpClient.Builder okBuilder = new OkHttpClient.Builder();
    private final Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
    private Retrofit retrofit;

    private RetrofitOkhttpClient() {
        // The encrypting interceptor is added first, so a logging interceptor added later sees the
        // request DataEncryptInterceptor passes on, and sees the response before
        // DataEncryptInterceptor handles it.
        okBuilder.addInterceptor(new DataEncryptInterceptor());
        if (context != null) {
            okBuilder.cookieJar(new CookieManger(context));
        }
    }

    public static void init(Context application) {
        // Calling init after getInstance has no effect on cookies, because only the constructor
        // reads context.
        context = application;
    }

    public static synchronized RetrofitOkhttpClient getInstance() {
        // The method is synchronized so that concurrent first calls create only one instance.
        if (instance == null) {
            instance = new RetrofitOkhttpClient();
        }
        return instance;
    }

    public RetrofitOkhttpClient setBaseUrl(String baseUrl, String secondBaseUrl) {
        retrofitBuilder.baseUrl(baseUrl);
        // Clearing retrofit makes the next createApi rebuild with the new URL. Services created
        // earlier keep the old URL.
        retrofit = null;
        return this;
    }

    public RetrofitOkhttpClient configGsonConverterFactory() {
        // Each call adds another Gson factory; Retrofit uses the first factory that handles a
        // given type.
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
        return this;
    }

    public RetrofitOkhttpClient addLogInterceptor(boolean enable, String tag) {
        if (enable) {
            // BODY level logs headers and full bodies under the caller's tag, and only when enable
            // is true.
            okBuilder.addInterceptor(new HttpLoggingInterceptor(message -> Log.d(tag, message))
                    .setLevel(HttpLoggingInterceptor.Level.BODY));
        }
        return this;
    }

    public RetrofitOkhttpClient setConnectTimeout(long millis) {
        // Changes to the OkHttp builder, such as these timeouts, take effect only when retrofit is
        // next built, which happens after setBaseUrl clears it.
        okBuilder.connectTimeout(millis, TimeUnit.MILLISECONDS);
        return this;
    }

    public RetrofitOkhttpClient setReadTimeOut(long millis) {
        okBuilder.readTimeout(millis, TimeUnit.MILLISECONDS);
        return this;
    }

    public RetrofitOkhttpClient setWriteTimeOut(long millis) {
        okBuilder.writeTimeout(millis, TimeUnit.MILLISECONDS);
        return this;
    }

    public synchronized <T> T createApi(Class<T> service) {
        if (retrofit == null) {
            // A fresh OkHttpClient is built from the shared builder each time retrofit is rebuilt.
            retrofit = retrofitBuilder.client(okBuilder.build()).build();
        }
        return retrofit.create(service);
    }
}
