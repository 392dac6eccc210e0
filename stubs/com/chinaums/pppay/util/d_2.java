// Stand-in for the ChinaUMS pay SDK's byte helpers: 4-byte big-endian length prefix, concatenation.
package com.chinaums.pppay.util;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

public final class d_2 {
    public static byte[] g(byte[] bytes) {
        return ByteBuffer.allocate(4 + bytes.length).putInt(bytes.length).put(bytes).array();
    }

    public static byte[] f(byte[][] parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            out.write(part, 0, part.length);
        }
        return out.toByteArray();
    }

    public static int d(byte[] length) {
        return ByteBuffer.wrap(length).getInt();
    }
}
