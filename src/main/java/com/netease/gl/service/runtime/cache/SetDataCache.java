/*
 * Holds distinct values in a caller-supplied set or a new HashSet, answering membership checks
 * with hit and miss counts in cacheSpec and reporting removals and clears to the value listener.
 * The bulk add and remove methods report through their boolean results whether the set changed.
 */
package com.netease.gl.service.runtime.cache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * Memory cache holding value list as a {@link Set} object.<br/>
 * <p>
 * Application may provide the {@link Set} instance, otherwise a
 * {@link HashSet} is used.
 *
 */
public class SetDataCache<V> extends SetMemoryCache<V> {

    /**
     * Package-visible, so classes in this package can change the set directly, bypassing the
     * listener and counters.
     */
    final Set<V> internalSet;

    public SetDataCache(@NonNull String cacheName) {
        this(cacheName, null);
    }

    public SetDataCache(@NonNull String cacheName, Set<V> internalSet) {
        super(cacheName);
        if (internalSet == null) {
            internalSet = new HashSet<>();
        }
        this.internalSet = internalSet;
    }

    public SetDataCache(Set<V> internalSet) {
        this("", internalSet);
    }

    @Override
    public void addCache(@Nullable V value) {
        if (value != null) {
            internalSet.add(value);
        }
    }

    @Override
    public boolean addAllCache(@Nullable Collection<? extends V> valueList) {
        boolean result = false;
        if (valueList != null && !valueList.isEmpty()) {
            // True when at least one element was new: for a set holding a, adding [a, b] gives
            // true and adding [a] gives false; null or empty input gives false without touching
            // the set.
            result = internalSet.addAll(valueList);
        }
        return result;
    }

    @Override
    public boolean removeCache(@Nullable V value) {
        boolean result = false;
        if (value != null) {
            result = internalSet.remove(value);
            if (result) {
                // Only an element that was actually present triggers the listener.
                onCacheRemoved(value);
            }
        }
        return result;
    }

    @Override
    public boolean isContains(@Nullable V value) {
        boolean result = false;
        // A null query counts as a miss and returns false.
        if (value == null) {
            cacheSpec.missCount++;
        } else {
            result = internalSet.contains(value);
            if (result) {
                cacheSpec.hitCount++;
            } else {
                cacheSpec.missCount++;
            }
        }
        return result;
    }

    @Override
    public long getCacheSize() {
        return internalSet.size();
    }

    @Override
    public void clearCache() {
        // The superclass notifies the listener first, so it runs while the set still holds its
        // items; counters reset only afterward.
        super.clearCache();
        internalSet.clear();
        cacheSpec.reset();
    }

    @NonNull
    @Override
    public Set<V> asSet() {
        cacheSpec.hitCount++;
        // Returns the live set, not a copy; the call counts as one hit.
        return internalSet;
    }

    @Override
    public void setCacheDataListener(VCacheDataListener<V> cacheDataListener) {
        super.setCacheDataListener(cacheDataListener);
    }
}
