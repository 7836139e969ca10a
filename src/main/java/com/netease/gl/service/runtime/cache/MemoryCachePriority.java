package com.netease.gl.service.runtime.cache;

/**
 * Priority of a memory cache: when memory runs low, caches of lower priority are dropped first.
 */
public enum MemoryCachePriority {
    LOW,
    MEDIUM,
    HIGH
}
