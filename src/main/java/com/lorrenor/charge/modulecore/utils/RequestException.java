package com.lorrenor.charge.modulecore.utils;

/**
 * An error code the server answered with instead of a result.
 */
public class RequestException extends RuntimeException {
    private final int code;

    public RequestException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
