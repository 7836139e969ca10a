package com.netease.gl.glbase.util;

import java.util.Collection;
import java.util.List;

/** Null-safe collection checks and index access. */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    public static boolean hasItems(Collection<?> collection) {
        return !isEmpty(collection);
    }

    public static int size(Collection<?> collection) {
        return collection == null ? 0 : collection.size();
    }

    /** The item at the index, or null when the list is null or the index is out of range. */
    public static <T> T getOrNull(List<T> list, int index) {
        return list != null && index >= 0 && index < list.size() ? list.get(index) : null;
    }

    public static <T> T safeGet(List<T> list, int index) {
        return getOrNull(list, index);
    }

    public static <T> T find(Collection<T> collection, ListUtils.Queryable<T> query) {
        return ListUtil.find(collection, query);
    }
}
