package com.netease.gl.service.runtime.cache;

/**
 * Memory Cache 规范
 */
public class MemoryCacheSpec {

    /**
     * Hit count 命中数，从缓存中获取成功时累加，用于统计命中率
     */
    long hitCount = 0;

    /**
     * Miss count 丢失数，从缓存中获取失败时累加，用于统计命中率
     */
    long missCount = 0;

    /**
     * Cache 创建时间
     */
    long createTime = 0;

    MemoryCachePriority priority = MemoryCachePriority.MEDIUM;

    MemoryCacheSpec() {
    }

    /**
     * Configure hit count to 0, miss count to 0 and create time to now
     */
    void reset() {
        // Called on clear, so counts and createTime cover only the period since the last clear.
        hitCount = 0;
        missCount = 0;
        createTime = System.currentTimeMillis();
    }

}
