/*
 * A Lock whose lock and unlock calls do nothing and whose tryLock calls always report success, so
 * code written against Lock can run with no mutual exclusion at all.
 */
package app.concurrent;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;

public class NoLock implements Lock {

    /**
     * 无锁单例对象
     */
    public static NoLock INSTANCE = new NoLock();


    @Override
    public boolean tryLock() {
        return true;
    }

    @Override
    public boolean tryLock(long time, TimeUnit unit) {
        return true;
    }

    @Override
    public void lock() {

    }

    @Override
    public void lockInterruptibly() {

    }

    @Override
    public Condition newCondition() {
        // Every call fails with UnsupportedOperationException, so no Condition can be obtained
        // from this lock.
        throw new UnsupportedOperationException("NoLock`s newCondition method is unsupported");
    }

    @Override
    public void unlock() {

    }
}
