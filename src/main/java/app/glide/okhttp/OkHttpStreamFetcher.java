package app.glide.okhttp;

import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.i_2;
import com.bumptech.glide.load.data.d_2;
import com.bumptech.glide.load.model.g_2;
import com.bumptech.glide.util.c_2;
import com.bumptech.glide.util.m_2;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.c0_2;
import okhttp3.e0_2;
import okhttp3.e_2;
import okhttp3.f0_2;
import okhttp3.f_2;

/**
 * Fetches glideUrl over an OkHttp call and passes the response stream to Glide's callback.
 */
public class OkHttpStreamFetcher implements d_2<InputStream>, f_2 {

    private static final String TAG = "OkHttpFetcher";
    private final e_2.a_2 callFactory;
    private final g_2 glideUrl;
    private InputStream responseStream;
    private f0_2 response;
    /**
     * Volatile because cancel may be called from a different thread than the one that starts the
     * call.
     */
    private volatile e_2 call;
    private d_2.a_2<? super InputStream> callback;

    public OkHttpStreamFetcher(e_2.a_2 callFactory, g_2 glideUrl) {
        this.callFactory = callFactory;
        this.glideUrl = glideUrl;
    }

    @NonNull
    @Override
    public Class<InputStream> a() {
        return InputStream.class;
    }

    @Override
    public void b() {
        try {
            // Either the stream or the response may be null if d never ran or took the failure
            // branch.
            if (responseStream != null) {
                responseStream.close();
            }
        } catch (IOException e) {
            // ignored
        }
        if (response != null) {
            response.close();
        }
        callback = null;
    }

    @Override
    public void c(@NonNull e_2 call, @NonNull IOException e) {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, "OkHttp failed to obtain result", e);
        }
        callback.c(e);
    }

    @Override
    public void cancel() {
        // Read once into a local so the null check and cancel see the same call.
        e_2 local = call;
        if (local != null) {
            local.cancel();
        }
    }

    @Override
    public void d(@NonNull e_2 call, @NonNull e0_2 response) {
        // Kept in a field before the success check so b() can close it on either branch.
        this.response = response.b();
        if (response.T()) {
            f0_2 body = this.response;
            long contentLength = m_2.d(this.response).y();
            responseStream = c_2.i(body.b(), contentLength);
            callback.d(responseStream);
        } else {
            callback.c(new com.bumptech.glide.load.e_2(
                    response.U(), response.y()));
        }
    }

    @NonNull
    @Override
    public com.bumptech.glide.load.a_2 e() {
        return com.bumptech.glide.load.a_2.REMOTE;
    }

    @Override
    public void f(@NonNull i_2 priority,
                  @NonNull d_2.a_2<? super InputStream> callback) {
        c0_2.a_2 requestBuilder = new c0_2.a_2().q(glideUrl.h());
        for (Map.Entry<String, String> headerEntry : glideUrl.e().entrySet()) {
            String key = headerEntry.getKey();
            requestBuilder.a(key, headerEntry.getValue());
        }
        c0_2 request = requestBuilder.b();
        // Stored before the call starts, because d and c both use it.
        this.callback = callback;
        call = callFactory.a(request);
        call.e0(this);
    }
}
