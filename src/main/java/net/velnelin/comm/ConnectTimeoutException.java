package net.velnelin.comm;

import java.io.IOException;

/**
 * A read timed out after the connection to the front host was made.
 */
public class ConnectTimeoutException extends IOException {
    public ConnectTimeoutException(String message, Throwable cause) {
        super(message, cause);
    }
}
