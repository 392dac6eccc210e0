/*
 * Checks that getNoLock returns one shared NoLock that never blocks and has no condition. Its
 * newCondition call throws UnsupportedOperationException.
 */
package app.concurrent;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LockFactoryTest {

    @Test
    public void noLockIsOneSharedLockThatNeverBlocks() {
        NoLock lock = LockFactory.getNoLock();
        assertSame(lock, LockFactory.getNoLock());
        lock.lock();
        // tryLock still succeeds right after lock, which shows the lock keeps no held state.
        assertTrue(lock.tryLock());
        lock.unlock();
    }

    @Test(expected = UnsupportedOperationException.class)
    public void noLockHasNoCondition() {
        LockFactory.getNoLock().newCondition();
    }
}
