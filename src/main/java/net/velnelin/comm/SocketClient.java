/*
 * Sends a frame over a fresh TCP socket to the host and port stored under front.host and
 * front.port, and returns the reply payload. send parses the port, and sendRequest connects,
 * writes in 1024-byte chunks, then reads a 4-byte length followed by that many bytes. An optional
 * ProgressListener gets SENDING updates, one WAITING at 0, then RECEIVING updates. Socket failures
 * surface as Exception with a resource-based message.
 */
package net.velnelin.comm;

import com.chinaums.pppay.R;
import com.chinaums.pppay.app.b_2;
import com.chinaums.pppay.app.f_2;
import com.chinaums.pppay.app.i_2;
import com.chinaums.pppay.util.d_2;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

public final class SocketClient {

    /**
     * A new instance is created for each callback, so a listener may keep it.
     */
    public static final class TransferProgress {
        public TransferStage stage;
        public int percent;
    }

    public interface ProgressListener {
        void onProgress(TransferProgress progress);
    }

    public enum TransferStage {
        SENDING,
        RECEIVING,
        WAITING
    }

    /**
     * Writes at most 1024 bytes per call and reports a percent after each call; 2500 bytes reports
     * 40, 81, then 100. An empty array writes and reports nothing.
     */
    private static void writeChunked(OutputStream output, byte[] bytes, ProgressListener listener) throws IOException {
        int offset = 0;
        int delta = 1024;
        while (offset < bytes.length) {
            if ((offset + delta) > bytes.length) {
                delta = bytes.length - offset;
            }
            output.write(bytes, offset, delta);
            offset += delta;
            if (listener != null) {
                TransferProgress progress = new TransferProgress();
                progress.stage = TransferStage.SENDING;
                progress.percent = (offset * 100) / bytes.length;
                listener.onProgress(progress);
            }
        }
    }

    /**
     * Loops until exactly expectLength bytes arrive, since read may return fewer. End of stream
     * before that throws EOFException, and a length of 0 returns an empty array without reading.
     */
    private static byte[] readFully(InputStream source, int expectLength, ProgressListener listener) throws IOException {
        if (expectLength < 0) {
            throw new IOException("invalid length: " + expectLength);
        }
        int remaining = 0;
        int chunkSize = Math.min(expectLength, 8192);
        ByteArrayOutputStream buffer = new ByteArrayOutputStream(chunkSize);
        byte[] chunk = new byte[chunkSize];
        while (remaining < expectLength) {
            int cnt = source.read(chunk, 0, Math.min(chunk.length, expectLength - remaining));
            if (cnt < 0) {
                throw new EOFException();
            }
            buffer.write(chunk, 0, cnt);
            remaining += cnt;
            if (listener != null) {
                TransferProgress progress = new TransferProgress();
                progress.stage = TransferStage.RECEIVING;
                // The long product keeps remaining * 100 from overflowing int for large replies.
                progress.percent = (int) ((remaining * 100L) / expectLength);
                listener.onProgress(progress);
            }
        }
        return buffer.toByteArray();
    }

    private static byte[] sendRequest(String ip, int port, byte[] bytesToSend, int timeout, ProgressListener listener) throws Exception {
        boolean connected = false;
        InputStream input = null;
        OutputStream output = null;
        Socket socket = new Socket();

        try {
            // The connect wait is fixed at 10 seconds. The timeout argument bounds each later read
            // instead.
            socket.connect(new InetSocketAddress(ip, port), 10000);
            connected = true;
            socket.setSoTimeout(timeout);
            String loal = socket.getLocalAddress().toString();
            // InetAddress.toString() gives "hostname/address", and an empty hostname leaves a
            // leading slash, which is removed here.
            if (loal.startsWith("/")) {
                loal = loal.substring(1);
            }
            i_2.c(loal);
            output = socket.getOutputStream();

            writeChunked(output, bytesToSend, listener);
            output.flush();

            if (listener != null) {
                TransferProgress progress = new TransferProgress();
                progress.stage = TransferStage.WAITING;
                progress.percent = 0;
                listener.onProgress(progress);
            }

            input = socket.getInputStream();
            // The reply begins with a 4-byte length read without progress reports. The value d_2.d
            // derives from it sets how many payload bytes follow, and a negative value raises
            // IOException.
            byte[] lengthBuffer = readFully(input, 4, null);
            int expectLength = d_2.d(lengthBuffer);
            return readFully(input, expectLength, listener);
        } catch (InterruptedIOException e) {
            // only a timeout after the connection was made gets the dedicated exception type
            if (connected) {
                throw new ConnectTimeoutException(f_2.b(R.string.connect_timeout), e);
            }
            throw new Exception(f_2.b(R.string.connect_timeout), e);
        } catch (IOException e) {
            throw new Exception(f_2.b(R.string.connect_error), e);
        } finally {
            // The socket is closed on every path, then each stream that was opened.
            try {
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static byte[] send(byte[] bytesToSend, int timeout, ProgressListener listener) throws Exception {
        String ip = b_2.b("front.host");
        String port = b_2.b("front.port");
        int portNumber;
        try {
            portNumber = Integer.parseInt(port);
        } catch (Exception e) {
            throw new Exception(f_2.m().getResources().getString(R.string.innerconfig_error), e);
        }
        return sendRequest(ip, portNumber, bytesToSend, timeout, listener);
    }

}
