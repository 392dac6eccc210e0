/*
 * ThreadLocal whose toString returns the name supplied to the constructor; nothing else changes.
 */
package threadlocal;

/**
 * 可命名的ThreadLocal
 */
public class NamedThreadLocal<T> extends ThreadLocal<T> {

    private final String name;

    public NamedThreadLocal(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
