package com.lorrenor.charge.user.net.body;

import java.io.Serializable;

/**
 * The head of every server answer: a result code and its message; subclasses add data.
 */
public class BaseJsonHeader implements Serializable {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
