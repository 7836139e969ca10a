package com.netease.android.extension.usage;

import com.netease.android.extension.func.NFunc0R;

/**
 * A value made on its first {@link #get()}, once, by the given factory; later calls give the same value
 * until {@link #clear()}, after which the next get() makes a new one; {@link #update} sets the value in its place.
 */
public class NLazy<T> {

    private final NFunc0R<T> initializer;
    private final boolean sync;
    private volatile T value;
    private volatile boolean initialized;

    public NLazy(NFunc0R<T> initializer) {
        this(true, initializer);
    }

    /** With isSync false the value is made without a lock, for use from one thread. */
    public NLazy(boolean isSync, NFunc0R<T> initializer) {
        this.sync = isSync;
        this.initializer = initializer;
    }

    public T get() {
        if (!sync) {
            if (!initialized) {
                value = initializer.call();
                initialized = true;
            }
            return value;
        }
        synchronized (this) {
            if (!initialized) {
                value = initializer.call();
                initialized = true;
            }
            return value;
        }
    }

    /** Whether no value has been made yet (or it was cleared, or the factory gave null). */
    public boolean isTargetNull() {
        return value == null;
    }

    /** Sets the value in place of the factory's (or of the one made before). */
    public synchronized void update(T target) {
        value = target;
        initialized = true;
    }

    public synchronized void clear() {
        value = null;
        initialized = false;
    }
}
