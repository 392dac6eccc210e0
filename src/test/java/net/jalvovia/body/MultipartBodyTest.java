/*
 * Checks the bytes that two request-body types write for the same two fields: a multipart form
 * with a generated boundary, and a URL-encoded form.
 */
package net.jalvovia.body;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

public class MultipartBodyTest {

    /**
     * LinkedHashMap keeps insertion order, so name is written before phone and the startsWith
     * check can pin down the first part.
     */
    private static Map<String, Object> params() {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("name", "a b");
        params.put("phone", "13800000000");
        return params;
    }

    @Test
    public void multipartBodyWritesEachFieldBetweenItsBoundary() {
        MultipartBody body = MultipartBody.of(params(), StandardCharsets.UTF_8);
        // The boundary is not fixed, so it is read back from the content type as everything after
        // the 9-character "boundary=".
        String boundary = body.getContentType().substring(body.getContentType().indexOf("boundary=") + 9);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        body.writeTo(out);
        String text = new String(out.toByteArray(), StandardCharsets.UTF_8);

        assertTrue(body.getContentType().startsWith("multipart/form-data"));
        assertTrue(text.startsWith("--" + boundary + "\r\nContent-Disposition: form-data; name=\"name\"\r\n\r\na b\r\n"));
        assertTrue(text.contains("name=\"phone\"\r\n\r\n13800000000\r\n"));
        assertTrue(text.endsWith("--" + boundary + "--\r\n"));
    }

    @Test
    public void formBodyIsUrlEncoded() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        FormUrlEncodedBody.fromMap(params(), StandardCharsets.UTF_8).writeTo(out);
        // Form encoding turns the space in "a b" into "+", and the fields are joined by "&" in map
        // order.
        assertEquals("name=a+b&phone=13800000000", out.toString());
    }
}
