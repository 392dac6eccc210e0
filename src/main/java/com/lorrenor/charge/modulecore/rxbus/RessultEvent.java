package com.lorrenor.charge.modulecore.rxbus;

/**
 * Result of a request: success flag, request code and result text.
 */
public class RessultEvent {
    public boolean bl;
    public int mRequesCode;
    public String result;
}
