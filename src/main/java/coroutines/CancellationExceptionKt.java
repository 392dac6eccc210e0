/*
 * Static helpers that build a java.util.concurrent.CancellationException either from a message or
 * from a cause, attaching the cause through initCause. Both helpers are private, and the public
 * placeholder method has an empty body.
 */
package coroutines;

import java.util.concurrent.CancellationException;

import kotlin.SinceKotlin;
import kotlin.internal.InlineOnly;

public final class CancellationExceptionKt {

    @SinceKotlin(
            version = "1.4"
    )
    @InlineOnly
    private static final CancellationException cancellationWithMessage(String message, Throwable cause) {
        CancellationException exception = new CancellationException(message);
        exception.initCause(cause);
        return exception;
    }

    @SinceKotlin(
            version = "1.4"
    )
    @InlineOnly
    private static final CancellationException cancellationWithCause(Throwable cause) {
        // The message is the cause's toString, or null when no cause is given.
        CancellationException exception = new CancellationException(cause != null ? cause.toString() : null);
        exception.initCause(cause);
        return exception;
    }

    @SinceKotlin(
            version = "1.4"
    )
    public static void placeholder() {

    }
}
