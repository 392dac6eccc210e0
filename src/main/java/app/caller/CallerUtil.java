/*
 * Static entry points for call-stack lookups. Class lookups go to one CallerResolver chosen when
 * the class loads, while the method-name lookup reads the current thread's stack trace directly.
 * StackResolver is used only if it can find both a caller and a grand caller during that setup;
 * otherwise StackTraceResolver is used.
 */
package app.caller;

public class CallerUtil {
    /**
     * Built once during class initialization and shared by every call.
     */
    private static final CallerResolver resolver = createResolver();

    public static Class<?> getCallerClass() {
        return resolver.getCallerClass();
    }

    public static Class<?> getClassAt(int depth) {
        return resolver.getClassAt(depth);
    }

    public static Class<?> getGrandCallerClass() {
        return resolver.getGrandCallerClass();
    }

    /**
     * A call from method bar in class app.Foo returns "bar", or "app.Foo.bar" when fullClassName
     * is true.
     */
    public static String getCallerMethodName(boolean fullClassName) {
        // index 0 is getStackTrace, 1 is this method, 2 is its caller
        StackTraceElement caller = Thread.currentThread().getStackTrace()[2];
        String name = caller.getMethodName();
        if (!fullClassName) {
            return name;
        } else {
            StringBuilder sb = (new StringBuilder()).append(caller.getClassName());
            return sb.append(".").append(name).toString();
        }
    }

    public static boolean isInCallStack(Class<?> clazz) {
        return resolver.isInCallStack(clazz);
    }

    private static CallerResolver createResolver() {
        try {
            StackResolver hutoolSecurityManagerResolver = new StackResolver();
            // Both lookups must return non-null for StackResolver to be kept. A Throwable from
            // constructing or probing it also selects the fallback.
            if (null != hutoolSecurityManagerResolver.getCallerClass() && null != hutoolSecurityManagerResolver.getGrandCallerClass()) {
                return hutoolSecurityManagerResolver;
            }
        } catch (Throwable ignored) {
        }

        return new StackTraceResolver();
    }
}
