/*
 * Null-tolerant helpers over iterables that take callback interfaces: iteration with an index, an
 * emptiness check, joining mapped items into a string, and mapping into a new list.
 */
package com.netease.httpdns.util;

import androidx.annotation.Nullable;

import com.netease.android.extension.func.NFunc1R;
import com.netease.android.extension.func.NFunc2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class CollectionUtil {

    /**
     * Calls func with each item and its zero-based position. Does nothing if either argument is
     * null.
     */
    public static <T> void forEach(@Nullable Iterable<T> list, NFunc2<T, Integer> func) {
        if (func == null || list == null) {
            return;
        }
        int i = 0;
        for (T item : list) {
            func.call(item, i++);
        }
    }

    public static boolean isEmpty(@Nullable Collection list) {
        return list == null || list.isEmpty();
    }

    /**
     * Returns null when list or map is null and an empty string when there are no items. The first
     * item is appended without a separator so none leads: [1,2,3] with "," gives "1,2,3". A null
     * mapped value is appended as the text null.
     */
    @Nullable
    public static <T> String join(@Nullable Iterable<T> list, String separator, @Nullable NFunc1R<T, String> map) {
        if (map == null || list == null) {
            return null;
        }

        final Iterator<T> itrator = list.iterator();
        if (!itrator.hasNext()) {
            return "";
        }

        final StringBuilder buf = new StringBuilder();
        buf.append(map.call(itrator.next()));
        while (itrator.hasNext()) {
            final T next = itrator.next();
            buf.append(separator).append(map.call(next));
        }
        return buf.toString();
    }

    /**
     * Like join, but skips mapped values that are null or blank after trimming, and adds the
     * separator only once the buffer already holds text. For example, a, " ", b with "," gives
     * "a,b". Kept values are appended untrimmed.
     */
    @Nullable
    public static <T> String joinIfNotEmpty(@Nullable Iterable<T> list, String separator, @Nullable NFunc1R<T, String> map) {
        if (map == null || list == null) {
            return null;
        }

        final Iterator<T> itrator = list.iterator();
        if (!itrator.hasNext()) {
            return "";
        }

        final StringBuilder buf = new StringBuilder();
        while (itrator.hasNext()) {
            final String next = map.call(itrator.next());
            if (next != null && next.trim().length() > 0) {
                if (buf.length() > 0) {
                    buf.append(separator);
                }
                buf.append(next);
            }
        }
        return buf.toString();
    }

    /**
     * Returns null if either argument is null. Otherwise returns a new list holding map applied to
     * each item, in iteration order.
     */
    @Nullable
    public static <T, R> List<R> map(@Nullable Iterable<T> list, NFunc1R<T, R> map) {
        if (map == null || list == null) {
            return null;
        }

        final List<R> res = new ArrayList<>();
        for (T item : list) {
            res.add(map.call(item));
        }
        return res;
    }
}
