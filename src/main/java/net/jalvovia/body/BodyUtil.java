package net.jalvovia.body;

import cn.hutool.core.io.IoUtil;

import java.io.OutputStream;

public final class BodyUtil {

    public static void writeAndClose(Body body, OutputStream out) {
        try {
            body.writeBody(out);
        } finally {
            // Runs even when writeBody throws, so out is always handed to IoUtil.close.
            IoUtil.close(out);
        }

    }
}
