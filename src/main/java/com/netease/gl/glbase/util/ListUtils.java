/*
 * Static helpers for java.util.List that either change a caller's list in place (conditional adds,
 * add/remove toggling, removal by predicate, random removal) or read from it (mapping, callbacks,
 * predicate search, paging). A null list is ignored by the adding, toggling, callback and
 * filtering helpers, while map, find and getByIndex return null for it. The changing helpers need
 * a mutable list.
 */
package com.netease.gl.glbase.util;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class ListUtils {
    /**
     * Predicate used two ways: in filter a true result deletes the element, and in find it selects
     * the element.
     */
    public interface Queryable<T> {
        boolean hit(T candidate);
    }
    public interface Transformable<T, E> {
        T transform(E e);
    }
    public interface Callback<T> {
        void hit(T candidate);
    }

    /*
     *接口判断是否需要添加进列表中
     */
    public interface IIfEmpty {
        boolean isEmpty();
    }

    /**
     * Adds only a non-null item whose isEmpty() returns false; a null list or null item is
     * ignored.
     */
    public static void addIfNotEmpty(List<IIfEmpty> target, IIfEmpty item) {
        if (target != null && item != null) {
            if (!item.isEmpty()) {
                target.add(item);
            }
        }
    }

    /**
     * TextUtils.isEmpty rejects null and "", but a whitespace string such as " " is still added.
     */
    public static void addIfNotEmpty(List<String> target, String item) {
        if (target != null) {
            if (!TextUtils.isEmpty(item)) {
                target.add(item);
            }
        }
    }

    /**
     * contains compares with equals and scans the whole list, so each add costs O(n) and equal
     * duplicates are skipped.
     */
    public static <T> void addIfNotContain(List<T> target, T item) {
        if (target != null && item != null) {
            if (!target.contains(item)) {
                target.add(item);
            }
        }
    }

    public static <T> void addIfNotNull(List<T> target, T item) {
        if (target != null && item != null) {
            target.add(item);
        }
    }

    /**
     * With add true this defers to addIfNotContain, so a null item is ignored; with add false only
     * the first equal element is removed.
     */
    public static <T> void addOrRemove(List<T> target, T item, boolean add) {
        if (target != null) {
            if (add) {
                addIfNotContain(target, item);
            } else if (target.contains(item)) {
                target.remove(item);
            }
        }
    }

    /**
     * Returns null rather than an empty list for null or empty input; every element, null
     * included, goes to the transformer and its results are kept as returned.
     */
    public static <T, E> List<T> map(List<E> from, Transformable<T, E> helper) {
        if (from != null && !from.isEmpty()) {
            List<T> retVal = new ArrayList<>();
            for (E item : from) {
                retVal.add(helper.transform(item));
            }
            return retVal;
        }
        return null;
    }

    /**
     * Null elements are skipped; the callback is only needed when the list has at least one
     * element.
     */
    public static <T> void foreach(List<T> from, Callback<T> callback) {
        if (from != null && !from.isEmpty()) {
            for (T item : from) {
                if (item != null) {
                    callback.hit(item);
                }
            }
        }
    }

    /**
     * Elements for which hit returns true are removed, not kept; removing through the iterator
     * avoids ConcurrentModificationException but requires an iterator that supports remove.
     */
    public static <T> void filter(List<T> from, Queryable<T> helper) {
        if (from != null && !from.isEmpty()) {
            Iterator<T> iterator = from.iterator();
            while (iterator.hasNext()) {
                if (helper.hit(iterator.next())) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Returns the first match in iteration order, or null when there is no match, which looks the
     * same as a matching null element.
     */
    public static <T> T find(List<T> from, Queryable<T> helper) {
        if (from != null && !from.isEmpty()) {
            Iterator<T> iterator = from.iterator();
            while (iterator.hasNext()) {
                final T next = iterator.next();
                if (helper.hit(next)) {
                    return next;
                }
            }
        }
        return null;
    }

    public static <T> List<T> getByIndex(List<T> from, int page, int pageSize) {
        if (from == null) {
            return null;
        }
        // Zero-based pages as a view backed by the list: size 25, pageSize 10, page 2 gives
        // subList(20, 25) with 5 items; page 3 starts at 30, past the size, so subList throws
        // IndexOutOfBoundsException.
        return from.subList(page * pageSize, Math.min((page + 1) * pageSize, from.size()));
    }

    // Removes and returns a random element of the list.
    public static <T>T getRandomItem(List<T> from) {
        if (from == null || from.isEmpty()) {
            return null;
        }
        int r = from.size();
        // nextInt(r) yields 0 to r-1, so a list of 3 removes index 0, 1 or 2; a fresh Random is
        // created on each call.
        return from.remove(new Random().nextInt(r));}


}
