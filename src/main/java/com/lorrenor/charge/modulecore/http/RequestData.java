/*
 * Holds the string fields of an outgoing request body, set one at a time. sig covers data,
 * timeStamp and seq, so those three must be final before it is computed.
 */
package com.lorrenor.charge.modulecore.http;

/**
 * POST envelope: AES data, HMAC-MD5 sig over data + timeStamp + seq.
 */
public class RequestData {
    private String data;
    private String seq;
    private String sig;
    private String timeStamp;

    public void setData(String data) {
        this.data = data;
    }

    public void setSeq(String seq) {
        this.seq = seq;
    }

    public void setSig(String sig) {
        this.sig = sig;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }
}
