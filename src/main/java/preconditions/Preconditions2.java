/*
 * Non-instantiable utility whose requireNonNull returns its argument unchanged or throws
 * NullPointerException carrying the given message.
 */
package preconditions;

public final class Preconditions2 {



    private Preconditions2() {throw new AssertionError("No instances.");}


    public static <T> T requireNonNull(final T t,
                                       final String message){

        if (t == null) {
            throw new NullPointerException(message);
        }
        return t;
    }
}
