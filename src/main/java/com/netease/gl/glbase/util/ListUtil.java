package com.netease.gl.glbase.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Null-safe list helpers (the functional types are those of {@link ListUtils}). */
public final class ListUtil {

    private ListUtil() {
    }

    public static <T> void forEach(Collection<T> from, ListUtils.Callback<T> callback) {
        if (from == null || callback == null) {
            return;
        }
        for (T item : new ArrayList<>(from)) {
            callback.hit(item);
        }
    }

    /** The first item that the query hits, or null. */
    public static <T> T find(Collection<T> from, ListUtils.Queryable<T> query) {
        if (from == null || query == null) {
            return null;
        }
        for (T item : from) {
            if (query.hit(item)) {
                return item;
            }
        }
        return null;
    }

    public static <T> T findFirst(Collection<T> from, ListUtils.Queryable<T> query) {
        return find(from, query);
    }

    public static <T, E> List<T> map(Collection<E> from, ListUtils.Transformable<T, E> transform) {
        List<T> result = new ArrayList<>();
        if (from != null && transform != null) {
            for (E item : from) {
                result.add(transform.transform(item));
            }
        }
        return result;
    }

    /** Adds the item (once) when add is true, else removes it. */
    public static <T> void addOrRemove(List<T> target, T item, boolean add) {
        if (target == null) {
            return;
        }
        if (add) {
            if (!target.contains(item)) {
                target.add(item);
            }
        } else {
            target.remove(item);
        }
    }

    public static <T> boolean add(List<T> target, T item, boolean skipNull) {
        if (target == null || (skipNull && item == null)) {
            return false;
        }
        return target.add(item);
    }

    public static <T> boolean addSafely(List<T> target, T item) {
        return add(target, item, true);
    }
}
