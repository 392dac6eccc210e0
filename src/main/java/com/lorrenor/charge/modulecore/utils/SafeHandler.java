/*
 * Wraps an Android Handler so that neither queued messages nor posted runnables keep the owning
 * SafeHandler reachable. Messages go to an inner WeakHandler, which holds the owner only weakly
 * and forwards each delivered message to the owner's callback or to handleMessage2. Each posted
 * Runnable gets a RunnableNode in a doubly linked list headed by runnableList. The queue receives
 * only that node's WrappedRunnable, which reaches the runnable and the node through weak
 * references. The list keeps the runnables strongly reachable for as long as the SafeHandler is,
 * and removeCallbacks searches it to find the wrapper that was actually queued.
 */
package com.lorrenor.charge.modulecore.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.VisibleForTesting;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * A safe handler can garbage collected automatically.
 *
 */
public class SafeHandler {
    /**
     * Inner Handler that owns the real message queue; it refers back to this object only weakly.
     */
    private final WeakHandler handler;
    /**
     * Sentinel head of the tracking list; it holds no runnable, nothing in this class unlinks it,
     * and new nodes are always inserted directly after it.
     */
    @VisibleForTesting
    final RunnableNode runnableList;
    private final Handler.Callback callback;
    /**
     * One lock is handed to the head and every node, so all links in the list are guarded by the
     * same lock; it must be reentrant because findAndRemove calls remove while already holding it.
     */
    private Lock lock = new ReentrantLock();

    /**
     * Uses the WeakHandler constructor without a Looper, which binds to the Looper of the calling
     * thread and fails on a thread that has none.
     */
    public SafeHandler() {
        //noinspection AssignmentToNull
        runnableList = new RunnableNode(lock, null);
        this.callback = null;
        handler = new WeakHandler(this);
    }

    /**
     * While callback is set, messages go to it and handleMessage2 is not called.
     */
    public SafeHandler(@Nullable Handler.Callback callback) {
        //noinspection AssignmentToNull
        runnableList = new RunnableNode(lock, null);
        this.callback = callback;
        handler = new WeakHandler(this);
    }

    public SafeHandler(@NonNull Looper looper) {
        //noinspection AssignmentToNull
        runnableList = new RunnableNode(lock, null);
        this.callback = null;
        handler = new WeakHandler(this, looper);
    }

    public SafeHandler(@NonNull Looper looper, @NonNull Handler.Callback callback) {
        //noinspection AssignmentToNull
        runnableList = new RunnableNode(lock, null);
        this.callback = callback;
        handler = new WeakHandler(this, looper);
    }

    /**
     * Creates and registers the tracking node for one post call, and returns the wrapper that must
     * be queued in the runnable's place so removeCallbacks can find it later.
     */
    private WrappedRunnable wrap(@NonNull Runnable runnable) {
        // Every post method passes through here, so a null runnable is rejected before anything is
        // queued or added to the list.
        if (runnable == null) {
            throw new NullPointerException("Runnable can't be null");
        }
        RunnableNode node = new RunnableNode(lock, runnable);
        // Each post adds a new node even if the same runnable is already tracked, so posting it
        // twice gives two nodes and two distinct wrappers.
        runnableList.add(node);
        return node.wrapper;
    }


    /**
     * send a message to handle
     */
    public final boolean sendMessageDelayed(Message e, long millis) {
        return handler.sendMessageDelayed(e, millis);
    }

    /**
     * @see {@link Handler#getLooper()}
     */
    public final Looper getLooper() {
        return handler.getLooper();
    }

    /**
     * Override point for messages when no callback was given; it runs on the handler's looper
     * thread and is skipped once this object has been collected.
     */
    public void handleMessage2(Message msg) {
    }

    /**
     * @see {@link Handler#hasMessages(int)}
     */
    public final boolean hasMessages(int what) {
        return handler.hasMessages(what);
    }

    /**
     * @see {@link Handler#hasMessages(int, Object)}
     */
    public final boolean hasMessagesWithObject(int what, Object object) {
        return handler.hasMessages(what, object);
    }

    /**
     * @see Message#obtain()
     */
    public final Message obtainMessage() {
        return handler.obtainMessage();
    }

    /**
     * @see Message#obtain(Handler, int)
     */
    public final Message obtainMessageWhat(int what) {
        return handler.obtainMessage(what);
    }

    /**
     * @see Message#obtain(Handler, int, int, int)
     */
    public final Message obtainMessageArgs(int what, int arg1, int arg2) {
        return handler.obtainMessage(what, arg1, arg2);
    }

    /**
     * @see Message#obtain(Handler, int, int, int, Object)
     */
    public final Message obtainMessageArgsObject(int what, int arg1, int arg2, Object obj) {
        return handler.obtainMessage(what, arg1, arg2, obj);
    }

    /**
     * @see Message#obtain(Handler, int, Object)
     */
    public final Message obtainMessageWithObject(int what, Object obj) {
        return handler.obtainMessage(what, obj);
    }

    /**
     * The runnable will be managed by SafeHandler, it will be removed out of management when it has
     * been executed.
     *
     * @see Handler#post(Runnable)
     */
    public final boolean post(@NonNull Runnable runnable) {
        // The queue receives the wrapper, not the runnable, so the queue alone never keeps the
        // runnable alive.
        return handler.post(wrap(runnable));
    }

    /**
     * The runnable will be managed by SafeHandler, it will be removed out of management when it has
     * been executed.
     *
     * @see Handler#postAtFrontOfQueue(Runnable)
     */
    public final boolean postAtFrontOfQueue(Runnable runnable) {
        return handler.postAtFrontOfQueue(wrap(runnable));
    }

    /**
     * The runnable will be managed by SafeHandler, it will be removed out of management when it has
     * been executed.
     *
     * @see Handler#postAtTime(Runnable, long)
     */
    public final boolean postAtTime(@NonNull Runnable runnable, long uptimeMillis) {
        return handler.postAtTime(wrap(runnable), uptimeMillis);
    }

    /**
     * The runnable will be managed by SafeHandler, it will be removed out of management when it has
     * been executed.
     *
     * @see Handler#postAtTime(Runnable, Object, long)
     */
    public final boolean postAtTimeWithToken(Runnable runnable, Object token, long uptimeMillis) {
        return handler.postAtTime(wrap(runnable), token, uptimeMillis);
    }

    /**
     * The runnable will be managed by SafeHandler, it will be removed out of management when it has
     * been executed.
     *
     * @see Handler#postDelayed(Runnable, long)
     */
    public final boolean postDelayed(Runnable runnable, long delayMillis) {
        return handler.postDelayed(wrap(runnable), delayMillis);
    }

    /**
     * @see Handler#removeCallbacks(Runnable)
     */
    public final void removeCallbacks(Runnable runnable) {
        // Looks the runnable up by identity, unlinks its newest tracking node and removes that
        // node's wrapper from the queue. A runnable that was never posted here, or has already
        // run, is ignored; if it was posted twice, only the newest posting is removed.
        WrappedRunnable wrappedRunnable = runnableList.findAndRemove(runnable);
        if (wrappedRunnable != null) {
            handler.removeCallbacks(wrappedRunnable);
        }
    }


    /**
     * @see Handler#removeCallbacks(Runnable, Object)
     */
    public final void removeCallbacksWithToken(Runnable runnable, Object token) {
        WrappedRunnable wrappedRunnable = runnableList.findAndRemove(runnable);
        if (wrappedRunnable != null) {
            handler.removeCallbacks(wrappedRunnable, token);
        }
    }

    /**
     * @see Handler#removeCallbacksAndMessages(Object)
     */
    public final void removeCallbacksAndMessages(Object token) {
        // Goes straight to the Handler, so the tracking list is left unchanged and nodes for
        // runnables removed this way stay linked.
        handler.removeCallbacksAndMessages(token);
    }

    /**
     * @see Handler#removeMessages(int)
     */
    public final void removeMessages(int what) {
        handler.removeMessages(what);
    }

    /**
     * @see Handler#removeMessages(int, Object)
     */
    public final void removeMessagesWithToken(int what, Object object) {
        handler.removeMessages(what, object);
    }

    /**
     * @see Handler#sendEmptyMessage(int)
     */
    public final boolean sendEmptyMessage(int what) {
        return handler.sendEmptyMessage(what);
    }

    /**
     * @see Handler#sendEmptyMessageAtTime(int, long)
     */
    public final boolean sendEmptyMessageAtTime(int what, long uptimeMillis) {
        return handler.sendEmptyMessageAtTime(what, uptimeMillis);
    }

    /**
     * @see Handler#sendEmptyMessageDelayed(int, long)
     */
    public final boolean sendEmptyMessageDelayed(int what, long delayMillis) {
        return handler.sendEmptyMessageDelayed(what, delayMillis);
    }

    /**
     * @see Handler#sendMessage(Message)
     */
    public final boolean sendMessage(Message msg) {
        return handler.sendMessage(msg);
    }

    /**
     * @see Handler#sendMessageAtFrontOfQueue(Message)
     */
    public final boolean sendMessageAtFrontOfQueue(Message msg) {
        return handler.sendMessageAtFrontOfQueue(msg);
    }

    /**
     * @see Handler#sendMessageAtTime(Message, long)
     */
    public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
        return handler.sendMessageAtTime(msg, uptimeMillis);
    }

    /**
     * Runnable actually placed in the queue for a posted task; it unlinks its own node before
     * running the task, and does nothing if the task has been collected.
     */
    private static final class WrappedRunnable implements Runnable {
        private final WeakReference<Runnable> runnableRef;
        private final WeakReference<RunnableNode> nodeRef;

        WrappedRunnable(WeakReference<Runnable> runnableRef, WeakReference<RunnableNode> nodeRef) {
            this.runnableRef = runnableRef;
            this.nodeRef = nodeRef;
        }

        @Override
        public void run() {
            Runnable runnable = runnableRef.get();
            RunnableNode node = nodeRef.get();
            // Unlinking first means the node leaves the list even if the task throws, and a
            // removeCallbacks call made from inside the task no longer finds it.
            if (node != null) {
                node.remove();
            }
            if (runnable != null) {
                runnable.run();
            }
        }
    }

    /**
     * Doubly linked list entry; the head is created with a null runnable, and every other node
     * holds its task strongly, so the weak references in its wrapper stay valid while the list is
     * reachable.
     */
    private static final class RunnableNode {
        @NonNull
        final Runnable runnable;
        @NonNull
        final WrappedRunnable wrapper;
        @Nullable
        RunnableNode next;
        @Nullable
        RunnableNode prev;
        @NonNull
        Lock lock;

        public RunnableNode(@NonNull Lock lock, @NonNull Runnable runnable) {
            this.runnable = runnable;
            this.lock = lock;
            // The wrapper sees this node and the runnable only weakly, so a queued wrapper holds
            // neither the list nor the task.
            wrapper = new WrappedRunnable(new WeakReference<>(runnable), new WeakReference<>(this));
        }

        /**
         * Inserts node right after this one under the shared lock; called on the head, this keeps
         * the list newest-first. Example: with head then A, add(B) gives head, B, A.
         */
        public void add(@NonNull RunnableNode node) {
            lock.lock();
            try {
                if (next != null) {
                    //noinspection AccessingNonPublicFieldOfAnotherObject
                    next.prev = node;
                }
                //noinspection AccessingNonPublicFieldOfAnotherObject
                node.next = next;
                next = node;
                //noinspection AccessingNonPublicFieldOfAnotherObject
                node.prev = this;
            } finally {
                lock.unlock();
            }
        }

        /**
         * Joins the two neighbours and clears this node's own links, so a second call changes
         * nothing; it returns the wrapper so the caller can remove it from the queue.
         */
        public WrappedRunnable remove() {
            lock.lock();
            try {
                if (prev != null) {
                    //noinspection AccessingNonPublicFieldOfAnotherObject
                    prev.next = next;
                }
                if (next != null) {
                    //noinspection AccessingNonPublicFieldOfAnotherObject
                    next.prev = prev;
                }
                //noinspection AssignmentToNull
                prev = null;
                //noinspection AssignmentToNull
                next = null;
            } finally {
                lock.unlock();
            }
            return wrapper;
        }

        /**
         * Walks forward from the node after this one, compares runnables by reference and unlinks
         * the first match; returns null when no node holds the runnable.
         */
        @Nullable
        public WrappedRunnable findAndRemove(Runnable runnable) {
            lock.lock();
            try {
                RunnableNode curr = next;
                while (curr != null) {
                    //noinspection AccessingNonPublicFieldOfAnotherObject
                    if (curr.runnable == runnable) {
                        // remove takes the same lock again while it is held here, which the
                        // reentrant lock allows.
                        return curr.remove();
                    }
                    //noinspection AccessingNonPublicFieldOfAnotherObject
                    curr = curr.next;
                }
            } finally {
                lock.unlock();
            }
            return null;
        }
    }

    private static class WeakHandler extends Handler {
        private final WeakReference<SafeHandler> ownerRef;

        WeakHandler(SafeHandler owner) {
            ownerRef = new WeakReference<>(owner);
        }

        WeakHandler(SafeHandler owner, Looper looper) {
            super(looper);
            ownerRef = new WeakReference<>(owner);
        }

        /**
         * Messages delivered after the owner has been collected are dropped.
         */
        @Override
        public void handleMessage(@NonNull Message msg) {
            SafeHandler owner = ownerRef.get();
            if (owner != null) {
                // The callback's boolean result is ignored, so handleMessage2 is not called even
                // when the callback returns false.
                if (owner.callback != null) {
                    owner.callback.handleMessage(msg);
                } else {
                    owner.handleMessage2(msg);
                }
            }
        }
    }
}
