/*
 * Checked exception that carries an errorCode string beside the message and optional cause.
 * getErrorCode returns it unchanged, null included.
 */
package net.velnelin.comm;

public class PayException extends Exception {

    private String errorCode;

    public PayException(String errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public PayException(String errorCode, String message, Throwable e) {
        super(message, e);
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return this.errorCode;
    }

}
