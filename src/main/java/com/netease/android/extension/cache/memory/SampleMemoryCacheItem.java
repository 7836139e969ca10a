package com.netease.android.extension.cache.memory;

import com.netease.android.extension.func.NFunc0R;

/**
 * {@link AbstractMemoryCacheItem} default implementation.
 */
public class SampleMemoryCacheItem<T> extends AbstractMemoryCacheItem<T> {

    /**
     * 该对象永远不会过期
     * if you don't want the target ever expired, call {@link #SampleMemoryCacheItem(NFunc0R)} to init the target.
     */
    public static final int NEVER_EXPIRED = -1;

    //过期时间戳
    //The target will be expired if it out of date
    private long expiredMillis = NEVER_EXPIRED;

    //target的最大生存周期
    //The max life time of this target. If it's -1, the target's life time unlimited.
    private int intervalMillis = 5 * 1000;

    /**
     * 默认线程同步
     * Init cache item with thread sync lock, and the life time unlimited
     * @param calcTargetFunc 计算Target函数
     */
    public SampleMemoryCacheItem(NFunc0R<T> calcTargetFunc) {
        super(calcTargetFunc);
        // With NEVER_EXPIRED, onUpdate and onClear leave expiredMillis untouched, so only clear()
        // or update() replaces the value.
        init(NEVER_EXPIRED);
    }

    /**
     * 默认线程同步
     * Init cache item with thread sync lock, the cache expired in the interval.
     * @param intervalMillis 生存周期
     * @param calcTargetFunc 计算Target函数
     */
    public SampleMemoryCacheItem(int intervalMillis, NFunc0R<T> calcTargetFunc) {
        super(calcTargetFunc);
        init(intervalMillis);
    }

    /**
     * 初始化, 需要线程同步赋予true，否则为false
     * Init cache item, the thread sync lock based on the para giving.
     * @param intervalMillis 生存周期
     * @param calcTargetFunc 计算Target函数
     * @param isSync 是否线程同步
     */
    public SampleMemoryCacheItem(int intervalMillis, boolean isSync, NFunc0R<T> calcTargetFunc) {
        super(isSync, calcTargetFunc);
        init(intervalMillis);
    }

    /**
     * Every constructor passes its value through here, so the field's default of 5000 is always
     * replaced.
     */
    private void init(int intervalMillis) {
        this.intervalMillis = intervalMillis;
    }

    /**
     * 获取过期时间戳
     * Get the expire time.
     */
    public long getExpiredMillis() {
        return this.expiredMillis;
    }

    /**
     * 获取生存周期
     * Get the max life time of the target.
     */
    public int getIntervalMillis() {
        return this.intervalMillis;
    }

    @Override
    public boolean isExpired() {
        // NEVER_EXPIRED (-1) disables expiry. Otherwise a value updated at time 1000 with an
        // interval of 5000 is kept until the time passes 6000.
        return intervalMillis != NEVER_EXPIRED && System.currentTimeMillis() > expiredMillis;
    }

    @Override
    protected void onUpdate() {
        if (intervalMillis != NEVER_EXPIRED) {
            expiredMillis = System.currentTimeMillis() + intervalMillis;
        }
    }

    @Override
    protected void onClear() {
        if (intervalMillis != NEVER_EXPIRED) {
            // An expiry of 0 makes isExpired() true at once, so the next get() recomputes the
            // value.
            expiredMillis = 0;
        }
    }
}
