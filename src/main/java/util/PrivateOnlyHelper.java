/*
 * Holds two private static methods that throw UnsupportedOperationException whenever they are
 * called.
 */
package util;

public final class PrivateOnlyHelper {

    /**
     * The argument is never read, so the call fails the same way for any value, null included.
     */
    private static final void rejectPrivateCall(Object context) {
        throw new UnsupportedOperationException("This function can only be used privately");
    }

    private static final void rejectPrivateAccess(Object context) {
        throw new UnsupportedOperationException("This function can only be used privately");
    }

}
