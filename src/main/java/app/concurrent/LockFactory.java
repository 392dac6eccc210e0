/*
 * Hands out lock objects: each creating method builds a new ReentrantReadWriteLock or StampedLock,
 * while getNoLock always returns the one NoLock held in a static field.
 */
package app.concurrent;

import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.concurrent.locks.StampedLock;

/**
 * 锁生成的工厂类
 */
public class LockFactory {

    /**
     * 无锁只需要创建一份即可，每次get获取的都是同一份
     */
    private static final NoLock NO_LOCK = new NoLock();

    /**
     * 创建可重入读写锁
     *
     * @param fair 是否公平
     */
    public static ReentrantReadWriteLock newReadWriteLock(boolean fair) {
        // With fair set to true, the lock favours the longest-waiting thread, at some cost in
        // throughput.
        return new ReentrantReadWriteLock(fair);
    }

    /**
     * 创建新的乐观读写锁
     */
    public static StampedLock newStampedLock() {
        return new StampedLock();
    }

    /**
     * 返回一把无锁（不保证线程安全）
     */
    public static NoLock getNoLock() {
        return NO_LOCK;
    }
}
