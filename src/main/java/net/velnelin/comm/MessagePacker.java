/*
 * Builds one outgoing frame from a payload. The frame holds a fixed-width text head, the payload
 * run through MposLib.e with k, a MposLib.h result over that with m, and, when i_2.h() is false, a
 * MposLib.d result over deviceId. All parts are joined through d_2.f and d_2.g.
 */
package net.velnelin.comm;

import com.chinaums.mpos.net.MposLib;
import com.chinaums.pppay.app.b_2;
import com.chinaums.pppay.app.h_2;
import com.chinaums.pppay.app.i_2;
import com.chinaums.pppay.util.d_2;

import java.nio.ByteBuffer;

public final class MessagePacker {

    private static String repeat(String word, int times) {
        StringBuffer buffer = new StringBuffer(word.length() * times);
        while (times-- > 0) {
            buffer.append(word);
        }
        return buffer.toString();
    }

    /**
     * Forces a string to exactly size characters: null gives all spaces, longer input is cut and
     * shorter input is right-padded. For example, "1.0" with size 4 gives "1.0 ".
     */
    private static String padRight(String source, int size) {
        if (source == null) {
            return repeat(" ", size);
        } else {
            if (source.length() > size) {
                return source.substring(0, size);
            } else if (source.length() < size) {
                return source + repeat(" ", size - source.length());
            } else {
                return source;
            }
        }
    }

    public static byte[] pack(byte[] bytesToSend, String transactionCode, String deviceId) throws Exception {
        String version = b_2.b("front.protocol.version");
        // The head is always 44 characters (4 + 8 + 32), so each field keeps a fixed offset.
        // getBytes() uses the platform default charset.
        String head = new StringBuffer().append(padRight(version, 4))
                .append(padRight(transactionCode, 8))
                .append(padRight(i_2.f(), 32))
                .toString();
        byte[] headBytes = head.getBytes();

        byte[] k;
        byte[] m;
        // When i_2.h() is true, k and m come from h_2. Otherwise they are derived from deviceId
        // and handed to h_2.b.
        if (i_2.h()) {
            k = h_2.d();
            m = h_2.e();
        } else {
            k = MposLib.c(deviceId);
            m = MposLib.f(deviceId);
            h_2.b(k, m);
        }

        byte[] encrypt = new byte[0];
        if (bytesToSend.length != 0) {
            encrypt = MposLib.e(bytesToSend, k);
        }

        byte[] cert = new byte[1024];
        byte[] dgst = new byte[0];
        // Only the first 1024 bytes go to MposLib.h when encrypt is longer; for 3000 bytes, just
        // bytes 0–1023 are used. An empty payload yields no digest.
        if (encrypt.length > 1024) {
            ByteBuffer bb = ByteBuffer.wrap(encrypt);
            bb.get(cert);
            dgst = MposLib.h(cert, m);
        } else if (encrypt.length != 0) {
            dgst = MposLib.h(encrypt, m);
        }

        byte[][] buffer = new byte[2][];
        buffer[0] = d_2.g(encrypt);
        if (dgst.length != 0) {
            buffer[1] = dgst;
        } else {
            buffer[1] = new byte[0];
        }

        byte[] body = d_2.f(buffer);
        body = d_2.f(new byte[][] {headBytes, body});

        byte[] sign = new byte[0];
        if (! i_2.h()) {
            String n = b_2.b("front.n.cer");
            String e = b_2.b("front.e.cer");
            // front.mod.len must parse as an int, or NumberFormatException leaves pack.
            int modLen = Integer.parseInt(b_2.b("front.mod.len"));
            sign = MposLib.d(deviceId.getBytes("UTF-8"), n, e, modLen);
        }

        return d_2.g(d_2.f(new byte[][]{body, d_2.g(sign)}));
    }

}
