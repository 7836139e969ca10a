package com.netease.android.extension.downgrade;

/**
 * 按加入顺序逐级降级的一组候选值
 */
public interface DowngradeBox<T> {

    DowngradeBox<T> addNext(T downgradable);

    /** 与已有的值都不相同时才加入 */
    DowngradeBox<T> addDistinctNext(T downgradable);

    T current();

    /** 降到下一级；已是最后一级时返回 false */
    boolean downgrade();

    T downgradeAndGet();
}
