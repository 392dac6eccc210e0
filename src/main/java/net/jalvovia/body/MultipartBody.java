package net.jalvovia.body;

import cn.hutool.core.io.o_2;
import cn.hutool.core.map.e0_2;
import cn.hutool.http.l_2;
import cn.hutool.http.z_2;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.Map;

public class MultipartBody implements Body {
    private static final String CONTENT_TYPE_PREFIX;
    private final String boundary;
    private final Map<String, Object> params;
    private final Charset charset;

    static {
        CONTENT_TYPE_PREFIX = cn.hutool.http.a_2.MULTIPART.getValue() + "; boundary=";
    }

    public MultipartBody(Map<String, Object> params, Charset charset) {
        // Each instance gets its own boundary; getContentType must advertise this same value for
        // the parts to parse.
        this.boundary = l_2.d();
        this.params = params;
        this.charset = charset;
    }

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

    /**
     * Serializes the whole body into memory on every call and decodes it with this charset.
     */
    @Override
    public String toString() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        this.writeBody(out);
        return o_2.A0(out, this.charset);
    }

    @Override
    public void writeBody(OutputStream out) {
        z_2 writer = new z_2(out, this.charset, this.boundary);
        if (e0_2.X(this.params)) {
            // Each map entry is handed to the writer as a name and value pair.
            this.params.forEach(writer::x);
        }
        writer.q();
    }
}
