/*
 * Finds classes on the call stack through SecurityManager.getClassContext, whose index 0 is the
 * StackResolver method itself and index 1 is whoever called it. Every lookup reads a fresh
 * context, so results depend on how many frames sit between the user and this class.
 */
package app.caller;

import cn.hutool.core.util.ArrayUtil;

import java.io.Serializable;

public class StackResolver extends SecurityManager implements CallerResolver, Serializable {
    private static final long serialVersionUID = 1L;
    private static final int depth = 1;

    @Override
    public Class<?> getClassAt(int depth) {
        Class<?>[] context = getClassContext();
        // The +1 skips this method's own frame. Called through CallerUtil.getClassAt, depth 0
        // gives CallerUtil and depth 1 gives CallerUtil's caller. A depth past the end of the
        // stack returns null.
        return null != context && depth + 1 < context.length ? context[depth + 1] : null;
    }

    @Override
    public Class<?> getGrandCallerClass() {
        Class<?>[] context = getClassContext();
        // Index 3 is one frame beyond getCallerClass's index 2. Fewer than four frames yield null.
        return null != context && 3 < context.length ? context[3] : null;
    }

    @Override
    public Class<?> getCallerClass() {
        Class<?>[] context = getClassContext();
        return null != context && 2 < context.length ? context[2] : null;
    }

    @Override
    public boolean isInCallStack(Class<?> clazz) {
        Class<?>[] context = getClassContext();
        // A null or empty context, or a null clazz, yields false.
        if (ArrayUtil.isNotEmpty(context)) {
            for (Class<?> c : context) {
                if (c.equals(clazz)) {
                    return true;
                }
            }
        }

        return false;
    }

}
