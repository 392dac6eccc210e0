/*
 * Loads an InputStream for Glide over OkHttp. loadData builds a request from the GlideUrl and its
 * headers, then enqueues it with this object as the OkHttp callback. onResponse passes a
 * length-wrapped body stream to Glide, and it and onFailure report errors. cancel aborts the call,
 * and cleanup releases the stream and body.
 */
package app.glide.okhttp;

import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.util.ContentLengthInputStream;
import com.bumptech.glide.util.Preconditions;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class OkHttpStreamFetcher implements DataFetcher<InputStream>, Callback {

    private static final String TAG = "OkHttpFetcher";
    private final Call.Factory callFactory;
    private final GlideUrl glideUrl;
    private InputStream responseStream;
    /**
     * Holds the response body rather than the Response. It is the resource cleanup must close even
     * when no stream was built.
     */
    private ResponseBody response;
    /**
     * Volatile because cancel may run on a different thread from loadData. cancel copies it into a
     * local so the null check and the cancel act on the same value.
     */
    private volatile Call call;
    private DataFetcher.DataCallback<? super InputStream> callback;

    public OkHttpStreamFetcher(Call.Factory callFactory, GlideUrl glideUrl) {
        this.callFactory = callFactory;
        this.glideUrl = glideUrl;
    }

    @NonNull
    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override
    public void cleanup() {
        try {
            // Either the stream or the response may be null if onResponse never ran or took the failure
            // branch.
            if (responseStream != null) {
                responseStream.close();
            }
        } catch (IOException e) {
            // ignored
        }
        // Reached even when closing the stream throws, because that IOException is swallowed
        // above.
        if (response != null) {
            response.close();
        }
        callback = null;
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, "OkHttp failed to obtain result", e);
        }
        // Network-level failures arrive here, while HTTP error statuses arrive through onResponse.
        callback.onLoadFailed(e);
    }

    @Override
    public void cancel() {
        Call local = call;
        if (local != null) {
            local.cancel();
        }
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) {
        // Kept in a field before the success check so cleanup() can close it on either branch.
        this.response = response.body();
        if (response.isSuccessful()) {
            ResponseBody body = this.response;
            // contentLength is -1 when the server sent no length, and the value is passed on
            // unchanged.
            long contentLength = Preconditions.checkNotNull(this.response).contentLength();
            responseStream = ContentLengthInputStream.obtain(body.byteStream(), contentLength);
            callback.onDataReady(responseStream);
        } else {
            // A 404 response, for example, becomes an HttpException carrying its message and the
            // status 404.
            callback.onLoadFailed(new HttpException(
                    response.message(), response.code()));
        }
    }

    @NonNull
    @Override
    public DataSource getDataSource() {
        return DataSource.REMOTE;
    }

    @Override
    public void loadData(@NonNull Priority priority,
                  @NonNull DataFetcher.DataCallback<? super InputStream> callback) {
        Request.Builder requestBuilder = new Request.Builder().url(glideUrl.toStringUrl());
        for (Map.Entry<String, String> headerEntry : glideUrl.getHeaders().entrySet()) {
            String key = headerEntry.getKey();
            requestBuilder.addHeader(key, headerEntry.getValue());
        }
        Request request = requestBuilder.build();
        // Stored before the call starts, because onResponse and onFailure both use it.
        this.callback = callback;
        call = callFactory.newCall(request);
        call.enqueue(this);
    }
}
