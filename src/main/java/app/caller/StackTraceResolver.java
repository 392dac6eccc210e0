/*
 * Looks up the classes of methods higher on the current call stack by reading Thread.getStackTrace
 * and loading each frame's class by name. Every public lookup adds OFFSET to skip this resolver's
 * own frames, so depth 0 is the method that called getClassAt.
 */
package app.caller;

/**
 * Finds callers from the current thread's stack trace; the fallback when StackResolver fails.
 */
public class StackTraceResolver implements CallerResolver {
    /**
     * Frames before CallerUtil: getStackTrace, classAt and the method here.
     */
    private static final int OFFSET = 3;

    @Override
    public Class<?> getClassAt(int depth) {
        return classAt(OFFSET + depth);
    }

    @Override
    public Class<?> getGrandCallerClass() {
        return classAt(OFFSET + 2);
    }

    @Override
    public Class<?> getCallerClass() {
        // OFFSET + 1 steps past the method that called getCallerClass, so the result is that
        // method's caller. getGrandCallerClass goes one frame further up.
        return classAt(OFFSET + 1);
    }

    @Override
    public boolean isInCallStack(Class<?> clazz) {
        for (StackTraceElement e : Thread.currentThread().getStackTrace()) {
            // Matching is by class name only, so a same-named class from another loader also
            // counts as present.
            if (e.getClassName().equals(clazz.getName())) {
                return true;
            }
        }
        return false;
    }

    private static Class<?> classAt(int index) {
        StackTraceElement[] trace = Thread.currentThread().getStackTrace();
        // A depth past the end of the stack gives null instead of an exception. A class name the
        // current loader cannot resolve also gives null.
        if (index >= trace.length) {
            return null;
        }
        try {
            return Class.forName(trace[index].getClassName());
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
