/*
 * Holds one sampled stack text, its key and how many samples matched it, starting at 1. The hash,
 * and therefore the map key, come from the stack text alone.
 */
package com.netease.epay.brick.monitor;

/**
 * 存储栈信息的数据类
 */

public class BlockStackTraceInfo {

    public int collectCount;//栈快照的采样次数
    public String stackTrace;//栈快照
    public String stackKey;//首个com.netease.epay.sdk栈行的md5

    public BlockStackTraceInfo(String stackTrace, String stackKey) {
        this.collectCount = 1;
        this.stackTrace = stackTrace;//存储的栈的内容
        this.stackKey = stackKey;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BlockStackTraceInfo that = (BlockStackTraceInfo) o;

        // Equality also compares counts, so two records with the same text and different counts
        // are unequal yet share a hash and a map key.
        return collectCount == that.collectCount && stackTrace.equals(that.stackTrace);
    }

    @Override
    public int hashCode() {
        return stackTrace.hashCode();
    }

    public String getMapKey() {
        return String.valueOf(hashCode());
    }

}
