/*
 * Checks MessagePacker's frame layout and SocketClient's exchange with a local server in one test.
 * System properties supply the RSA modulus, exponent, key length and port before packing and
 * sending. The frame's trailing 64 bytes are checked with the matching private exponent. A thread
 * then acts as a server that reads the whole frame and answers with a 4-byte length and that many
 * bytes.
 */
package net.velnelin.comm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.math.BigInteger;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.KeyPair;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class SocketClientTest {

    @Test
    public void packedFrameIsSentAndTheLengthPrefixedReplyRead() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        // A 512-bit key makes each RSA block 64 bytes, the size cut from the frame's end below,
        // and front.mod.len states the same length.
        generator.initialize(512);
        KeyPair keys = generator.generateKeyPair();
        BigInteger n = ((RSAPublicKey) keys.getPublic()).getModulus();
        System.setProperty("front.n.cer", n.toString(16));
        System.setProperty("front.e.cer", ((RSAPublicKey) keys.getPublic()).getPublicExponent().toString(16));
        System.setProperty("front.mod.len", "512");

        byte[] frame = MessagePacker.pack("{\"amount\":1}".getBytes(), "PAY", "dev-1");
        ByteBuffer in = ByteBuffer.wrap(frame);
        // The first 4 bytes hold the length of the rest of the frame. The next 44 bytes are fields
        // left-aligned and space-padded to 4, 8 and 32 characters, with the last one empty here.
        assertEquals(frame.length - 4, in.getInt());
        assertEquals(String.format("%-4s%-8s%-32s", "1.0", "PAY", ""), new String(frame, 4, 44));
        byte[] sign = Arrays.copyOfRange(frame, frame.length - 64, frame.length);
        BigInteger d = ((RSAPrivateKey) keys.getPrivate()).getPrivateExponent();
        // The trailing block raised to the private exponent mod n must give back the device id, so
        // it was made with the public key set above.
        assertEquals("dev-1", new String(new BigInteger(1, sign).modPow(d, n).toByteArray()));

        try (ServerSocket server = new ServerSocket(0)) {
            System.setProperty("front.port", String.valueOf(server.getLocalPort()));
            new Thread(() -> {
                try (Socket socket = server.accept()) {
                    new DataInputStream(socket.getInputStream()).readFully(new byte[frame.length]);
                    DataOutputStream out = new DataOutputStream(socket.getOutputStream());
                    out.writeInt(2);
                    out.write(new byte[] {'o', 'k'});
                } catch (Exception ignored) {
                }
            }).start();
            List<SocketClient.TransferStage> stages = new ArrayList<>();
            byte[] reply = SocketClient.send(frame, 5000, progress -> {
                // Only each stage's 100 percent report and the waiting stage are kept, so the list
                // records the order of stages rather than every progress step.
                if (progress.percent == 100 || progress.stage == SocketClient.TransferStage.WAITING) {
                    stages.add(progress.stage);
                }
            });
            assertArrayEquals(new byte[] {'o', 'k'}, reply);
            assertEquals(Arrays.asList(SocketClient.TransferStage.SENDING, SocketClient.TransferStage.WAITING,
                    SocketClient.TransferStage.RECEIVING), stages);
        }
    }
}
