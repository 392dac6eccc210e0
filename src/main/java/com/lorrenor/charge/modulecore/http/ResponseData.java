package com.lorrenor.charge.modulecore.http;

/**
 * Reply envelope: AES data.
 */
public class ResponseData {
    private String data;

    public String getData() {
        return data;
    }
}
