/*
 * List-backed cache that records a hit or a miss in cacheSpec on each read through isContains,
 * getCache and asList. It calls onCacheRemoved when an element is actually removed. Index-based
 * operations never throw for out-of-range indexes: inserts fall back to appending, and removals
 * and reads do nothing or return null. clearCache empties the list and resets the statistics.
 */
package com.netease.gl.service.runtime.cache;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 列表缓存，非线程安全
 */
public class ListDataCache<V> extends ListMemoryCache<V> {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Either the caller's list, kept as given so that changes through either side are shared, or a
     * fresh ArrayList when none is supplied.
     */
    final List<V> internalList;

    public ListDataCache(String cacheName) {
        this(cacheName, null);
    }

    public ListDataCache(List<V> list) {
        // Wraps an existing list under an empty cache name.
        this("", list);
    }

    public ListDataCache(String cacheName, List<V> sourceList) {
        super(cacheName);
        internalList = sourceList == null ? new ArrayList<V>() : sourceList;
    }

    @Override
    public void addCache(int index, V item) {
        if (PatchProxy.proxy(new Object[]{new Integer(index), item}, this, changeQuickRedirect, false, 94966, new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // Valid insert positions run from 0 to size inclusive. Example: with 3 elements, index 3
        // inserts at the end, while index 5 goes through addCache(item), which drops a null item;
        // an in-range insert keeps a null item.
        if (index >= 0 && index <= internalList.size()) {
            internalList.add(index, item);
        } else {
            addCache(item);
        }
    }

    @Override
    public void addAllCache(Collection<? extends V> collection) {
        if (PatchProxy.proxy(new Object[]{collection}, this, changeQuickRedirect, false, 94968, new Class[]{Collection.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null or empty collection is ignored. Nulls inside a non-empty collection are added,
        // unlike with addCache(item).
        if (collection != null && collection.size() != 0) {
            internalList.addAll(collection);
        }
    }

    @Override
    public void addCache(V item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 94967, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        if (item == null) {
            return;
        }
        internalList.add(item);
    }

    @Override
    public boolean isContains(V item) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 94971, new Class[]{Object.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // A null query counts as a miss without scanning the list.
        if (item == null) {
            cacheSpec.missCount++;
            return false;
        }
        boolean isContains = internalList.contains(item);
        if (isContains) {
            cacheSpec.hitCount++;
        } else {
            cacheSpec.missCount++;
        }
        return isContains;
    }

    @Override
    public void removeCache(V item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 94969, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        if (item == null) {
            return;
        }
        // List.remove(Object) removes only the first equal element, so any duplicates remain.
        boolean removed = internalList.remove(item);
        if (removed) {
            onCacheRemoved(item);
        }
    }

    @Override
    public void removeCache(int index) {
        if (PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 94970, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (index >= 0 && index < internalList.size()) {
            V removed = internalList.remove(index);
            // Removing a stored null element does not trigger onCacheRemoved.
            if (removed != null) {
                onCacheRemoved(removed);
            }
        }
    }

    @Override
    public V getCache(int index) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 94972, new Class[]{Integer.TYPE}, Object.class);
        if (proxyResult.isSupported) {
            return (V) proxyResult.result;
        }
        V item = null;
        if (index >= 0 && index < internalList.size()) {
            item = internalList.get(index);
            // A stored null counts as a miss, just like an out-of-range index, so the return value
            // alone cannot tell the two cases apart.
            if (item != null) {
                cacheSpec.hitCount++;
            } else {
                cacheSpec.missCount++;
            }
        } else {
            cacheSpec.missCount++;
        }
        return item;
    }

    @Override
    public void clearCache() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 94973, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The statistics are reset after the list is emptied, so the cleared cache starts again
        // with zero hits and zero misses.
        super.clearCache();
        internalList.clear();
        cacheSpec.reset();
    }

    @Override
    public long getCacheSize() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 94965, new Class[0], Long.TYPE);
        if (proxyResult.isSupported) {
            return ((Long) proxyResult.result).longValue();
        }
        // Counts elements, so trimming decisions and dump reports see the number of entries, not
        // their memory footprint.
        return internalList.size();
    }

    @Override
    public List<V> asList() {
        // Returns the live list and counts one hit per call. Changes made through the returned
        // list bypass the counters and onCacheRemoved.
        cacheSpec.hitCount++;
        return internalList;
    }

    @Override
    public void setCacheDataListener(VCacheDataListener dataListener) {
        if (PatchProxy.proxy(new Object[]{dataListener}, this, changeQuickRedirect, false, 94974, new Class[]{VCacheDataListener.class}, Void.TYPE).isSupported) {
            return;
        }
        super.setCacheDataListener(dataListener);
    }
}
