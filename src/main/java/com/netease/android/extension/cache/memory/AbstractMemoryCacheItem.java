package com.netease.android.extension.cache.memory;

import com.netease.android.extension.func.NFunc0R;

/**
 * 对于简单的单一对象的内存缓存，直接继承该类实现你自己的缓存类
 * Just extends it and override the method logic.
 */
public abstract class AbstractMemoryCacheItem<T> implements MemoryCacheItem<T> {

    protected T target;
    //是否线程同步访问
    //Keep thread sync if it's true
    private boolean isSync;
    private NFunc0R<T> calcTargetFunc;

    /**
     * 默认线程同步
     * Init cache item with thread sync lock.
     * @param calcTargetFunc 计算Target函数
     */
    public AbstractMemoryCacheItem(NFunc0R<T> calcTargetFunc) {
        this(true, calcTargetFunc);
    }

    /**
     * 初始化, 需要线程同步赋予true，否则为false
     * Init cache item, the thread sync lock based on the para giving.
     * @param calcTargetFunc 计算Target函数
     * @param isSync 是否线程同步
     */
    public AbstractMemoryCacheItem(boolean isSync, NFunc0R<T> calcTargetFunc) {
        this.isSync = isSync;
        this.calcTargetFunc = calcTargetFunc;
        // The function is stored before this check, but construction still fails for a null
        // function.
        if (calcTargetFunc == null) {
            throw new IllegalArgumentException("calcTargetFunc is null!");
        }
    }

    private void clearInternal() {
        target = null;
        onClear();
    }

    private void clearInternalSync() {
        synchronized (this) {
            target = null;
            onClear();
        }
    }

    @Override
    public void clear() {
        if (isSync) {
            clearInternalSync();
        } else {
            clearInternal();
        }
    }

    /**
     * Runs right after target is assigned, and inside the lock when isSync is true, so a subclass
     * can restamp the expiry to match the new value.
     */
    protected abstract void onUpdate();

    protected abstract void onClear();

    private T getInternal() {
        // A null result from calcTargetFunc is never kept as a cached value, so every later get()
        // calls the function again.
        if (null == target || isExpired()) {
            target = calcTargetFunc.call();
            onUpdate();
        }
        return target;
    }

    /**
     * The whole read holds the lock, so the cached value and its expiry are seen together, and
     * when several threads see a missing or expired value, only the first one recomputes it.
     */
    private synchronized T getInternalSync() {
        T current = target;
        if (null == current || isExpired()) {
            current = calcTargetFunc.call();
            target = current;
            onUpdate();
        }
        return current;
    }

    @Override
    public final T get() {
        return isSync ? getInternalSync() : getInternal();
    }

    @Override
    public final T get(T defaultT) {
        // This still recomputes a missing or expired value; defaultT is used only when that value
        // is null.
        final T t = get();
        return (t == null ? defaultT : t);
    }

    private void updateInternal(T newT) {
        target = newT;
        onUpdate();
    }

    private void updateInternalSync(T newT) {
        synchronized (this) {
            target = newT;
            onUpdate();
        }
    }

    @Override
    public final void update(T newT) {
        if (isSync) {
            updateInternalSync(newT);
        } else {
            updateInternal(newT);
        }
    }
}
