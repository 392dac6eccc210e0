package net.jalvovia.body;

import cn.hutool.core.io.IoUtil;
import cn.hutool.core.map.MapUtil;
import cn.hutool.http.ContentType;
import cn.hutool.http.HttpGlobalConfig;
import cn.hutool.http.MultipartOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.Map;

/**
 * Streams a map of parameters as a multipart body through MultipartOutputStream. The boundary is
 * taken once per instance, so getContentType and every writeBody or toString output agree.
 * writeBody leaves the stream open, and writeTo closes it afterwards.
 */
public class MultipartBody implements Body {
    private static final String CONTENT_TYPE_PREFIX;
    private final String boundary;
    private final Map<String, Object> params;
    private final Charset charset;

    static {
        // Fixed prefix, so getContentType only has to append this instance's boundary.
        CONTENT_TYPE_PREFIX = ContentType.MULTIPART.getValue() + "; boundary=";
    }

    public MultipartBody(Map<String, Object> params, Charset charset) {
        this.boundary = HttpGlobalConfig.getBoundary();
        this.params = params;
        this.charset = charset;
    }

    /**
     * Gives the same result as calling the constructor.
     */
    public static MultipartBody of(Map<String, Object> param, Charset charset) {
        return new MultipartBody(param, charset);
    }

    @Override
    public void writeTo(OutputStream out) {
        BodyUtil.writeAndClose(this, out);
    }

    public String getContentType() {
        return CONTENT_TYPE_PREFIX + this.boundary;
    }

    @Override
    public String toString() {
        // The whole body is serialized into memory each time this is called.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        this.writeBody(out);
        return IoUtil.toStr(out, this.charset);
    }

    @Override
    public void writeBody(OutputStream out) {
        MultipartOutputStream writer = new MultipartOutputStream(out, this.charset, this.boundary);
        // With null or empty params, only the closing output from finish is written.
        if (MapUtil.isNotEmpty(this.params)) {
            // Each entry is written as one part, in the map's iteration order.
            this.params.forEach(writer::write);
        }
        writer.finish();
    }
}
