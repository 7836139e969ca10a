package com.netease.android.extension.usage;

import com.netease.android.extension.func.NFunc0R;

/**
 * A value made on its first {@link #get()}, once, by the given factory; later calls give the same value.
 */
public class NLazy<T> {

    private NFunc0R<T> initializer;
    private volatile T value;
    private volatile boolean initialized;

    public NLazy(NFunc0R<T> initializer) {
        this.initializer = initializer;
    }

    public T get() {
        if (!initialized) {
            synchronized (this) {
                if (!initialized) {
                    value = initializer.call();
                    initialized = true;
                    initializer = null;
                }
            }
        }
        return value;
    }
}
