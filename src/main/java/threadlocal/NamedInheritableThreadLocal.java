/*
 * InheritableThreadLocal that keeps its inheritance behaviour and only changes toString to return
 * the name given at construction.
 */
package threadlocal;

/**
 * 扩展{@link InheritableThreadLocal}为有命名的ThreadLocal对象
 */
public class NamedInheritableThreadLocal<T> extends InheritableThreadLocal<T> {
    private final String name;

    public NamedInheritableThreadLocal(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
