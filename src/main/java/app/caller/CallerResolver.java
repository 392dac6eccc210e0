/*
 * Declares lookups of classes on the current call stack, by depth or by membership.
 */
package app.caller;

public interface CallerResolver {
    Class<?> getClassAt(int depth);

    Class<?> getGrandCallerClass();

    Class<?> getCallerClass();

    boolean isInCallStack(Class<?> clazz);
}
