/*
 * Runs OkHttpStreamFetcher against a local JDK HttpServer under Robolectric. A request for
 * /logo.png must stream back the body bytes. A request for any other path gets a 404, which must
 * arrive as a Glide HttpException carrying that status. The fetch helper turns the callback API
 * into a return value: the body text, or the exception.
 */
package app.glide.okhttp;

import static org.junit.Assert.assertEquals;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OkHttpStreamFetcherTest {

    private static Object fetch(String url) throws Exception {
        // Capacity one is enough because each fetch expects exactly one callback, success or
        // failure.
        BlockingQueue<Object> result = new ArrayBlockingQueue<>(1);
        new OkHttpStreamFetcher(new OkHttpClient(), new GlideUrl(url)).loadData(Priority.NORMAL,
                new DataFetcher.DataCallback<InputStream>() {
                    @Override
                    public void onDataReady(InputStream data) {
                        try {
                            result.add(new String(cn.hutool.core.io.IoUtil.readBytes(data)));
                        } catch (Exception e) {
                            // A failed read is queued as the exception, so the caller gets it in
                            // place of text.
                            result.add(e);
                        }
                    }

                    @Override
                    public void onLoadFailed(Exception e) {
                        result.add(e);
                    }
                });
        // poll waits at most 10 seconds and returns null on timeout; the assertions then fail
        // instead of hanging.
        return result.poll(10, TimeUnit.SECONDS);
    }

    @Test
    public void imageBytesAreStreamedAndAnHttpErrorFails() throws Exception {
        // Port 0 lets the system pick a free port, which is read back from getAddress below.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            boolean found = exchange.getRequestURI().getPath().equals("/logo.png");
            // The 404 reply still sends the 3-byte body, so the fetcher must fail on the status
            // and not on a missing body.
            exchange.sendResponseHeaders(found ? 200 : 404, 3);
            exchange.getResponseBody().write("png".getBytes());
            exchange.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            assertEquals("png", fetch(base + "/logo.png"));
            assertEquals(404, ((HttpException) fetch(base + "/none.png")).getStatusCode());
        } finally {
            // Stopping the server in finally frees the port even when an assertion fails.
            server.stop(0);
        }
    }
}
