/*
 * Wraps a byte array as a Body. writeTo writes through BodyUtil.writeAndClose, which closes the
 * stream afterwards. writeBody writes the bytes and leaves the stream open.
 */
package net.jalvovia.body;

import cn.hutool.core.io.IoUtil;

import java.io.OutputStream;

public class BytesBody implements Body {

    private final byte[] bytes;

    public BytesBody(byte[] bytes) {
        this.bytes = bytes;
    }

    public static BytesBody of(byte[] bytes) {
        return new BytesBody(bytes);
    }

    @Override
    public void writeTo(OutputStream out) {
        BodyUtil.writeAndClose(this, out);
    }

    @Override
    public void writeBody(OutputStream out) {
        IoUtil.write(out, false, this.bytes);
    }
}
