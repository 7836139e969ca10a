/*
 * Null-tolerant helpers that filter, map, join and walk Iterables through function objects. For a
 * null source, filter, map and both joins return null, isEmpty returns true, filterFirst returns
 * null and forEach does nothing. An empty source gives an empty list or an empty string.
 */
package com.netease.android.extension.ext;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.android.extension.func.NFunc1R;
import com.netease.android.extension.func.NFunc2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 集合扩展工具类<br>
 * Provide some extension method for collection operation.
 */
public final class CollectionExt {

    @Nullable
    public static <T> List<T> filter(@Nullable Iterable<T> collection, @NonNull NFunc1R<T, Boolean> predict) {
        List<T> result = null;

        if (collection != null) {
            result = new ArrayList<>();
            for (T element : collection) {
                Boolean accept = predict.call(element);
                // A null Boolean from the predicate counts as a reject, so unboxing never throws.
                if (accept != null && accept) {
                    result.add(element);
                }
            }
        }

        return result;
    }

    @Nullable
    public static <T> T filterFirst(@Nullable Iterable<T> collection, @NonNull NFunc1R<T, Boolean> predict) {
        if (collection != null) {
            for (T element : collection) {
                Boolean accept = predict.call(element);
                if (accept != null && accept) {
                    return element;
                }
            }
        }

        return null;
    }

    public static <T> void forEach(@Nullable Iterable<T> collection, @NonNull NFunc2<T, Integer> consumer) {
        if (collection != null) {
            int index = 0;
            for (T element : collection) {
                // The index counts visited elements from 0 in iteration order.
                consumer.call(element, index++);
            }
        }
    }

    public static boolean isEmpty(@Nullable Collection collection) {
        return (collection == null || collection.isEmpty());
    }

    public static boolean isEmpty(@Nullable Map map) {
        return (map == null || map.isEmpty());
    }

    @Nullable
    public static <T> String join(@Nullable Iterable<T> collection, String separator, @NonNull NFunc1R<T, String> transform) {
        if (collection == null) {
            return null;
        }

        Iterator<T> iterator = collection.iterator();
        if (!iterator.hasNext()) {
            // Empty input gives an empty string, which differs from the null returned for a null
            // collection.
            return "";
        }
        StringBuilder sb = new StringBuilder();
        // The first element goes in without a separator, so [a, b, c] with "," yields a,b,c; a
        // null transform result is appended as the text "null".
        sb.append(transform.call(iterator.next()));
        while (iterator.hasNext()) {
            final String transformTo = transform.call(iterator.next());
            sb.append(separator);
            sb.append(transformTo);
        }
        return sb.toString();
    }

    /**
     * Null or blank results are skipped along with their separator. For example, [a, " ", b] gives
     * "a,b", and [" ", b] gives "b".
     */
    @Nullable
    public static <T> String joinIfNotEmpty(@Nullable Iterable<T> collection, String separator, @NonNull NFunc1R<T, String> transform) {
        if (collection == null) {
            return null;
        }

        Iterator<T> iterator = collection.iterator();
        if (!iterator.hasNext()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        while (iterator.hasNext()) {
            final String transformTo = transform.call(iterator.next());
            if (transformTo != null && transformTo.trim().length() > 0) {
                // A separator is written only after something has been kept, so all-blank input
                // ends as an empty string.
                if (sb.length() > 0) {
                    sb.append(separator);
                }
                sb.append(transformTo);
            }
        }
        return sb.toString();
    }

    @Nullable
    public static <T, R> List<R> map(@Nullable Iterable<T> collection, @NonNull NFunc1R<T, R> transform) {
        List<R> result = null;

        if (collection != null) {
            result = new ArrayList<R>();
            for (T element : collection) {
                // Null results from transform are kept, so the output has the same size and order
                // as the input.
                result.add(transform.call(element));
            }
        }

        return result;
    }
}
