/*
 * Unchecked exception for HTTP failures. The Response constructor copies the status code and
 * reason phrase and keeps the response. The String constructors leave code at 0 and leave both
 * message and response null, which is also the case for fromMessage and networkError.
 */
package net.jalvovia.error;

import com.lzy.okgo.model.Response;

import java.util.Objects;

public class HttpException extends RuntimeException {
    private static final long serialVersionUID = 8773734741709178425L;
    private int code;
    private String message;
    private transient Response<?> response;

    public HttpException(Response<?> response) {
        // buildMessage runs before super, so a null response fails here with the text "response ==
        // null". For code 404 and "Not Found", getMessage() becomes "HTTP 404 Not Found", while
        // getResponseMessage() returns just "Not Found".
        super(buildMessage(response));
        this.code = response.code();
        this.message = response.message();
        this.response = response;
    }

    public HttpException(String detailMessage) {
        super(detailMessage);
    }

    public static HttpException fromMessage(String message) {
        return new HttpException(message);
    }

    /**
     * 表示服务器返回了一些异常代码，例如404等。
     */
    public static HttpException networkError() {
        return new HttpException("network error! http response code is 404 or 5xx!");
    }

    private static String buildMessage(Response<?> response) {
        Objects.requireNonNull(response, "response == null");
        return "HTTP " + response.code() + " " + response.message();
    }

    /**
     * HTTP status code.
     */
    public int getCode() {
        return code;
    }

    /**
     * HTTP status message.
     */
    public String getResponseMessage() {
        return message;
    }

    /**
     * The full HTTP response.  This may be null if the exception was serialized.
     */
    public Response<?> getResponse() {
        return response;
    }
}
