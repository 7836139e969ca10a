package com.netease.gl.service.base.util;

import java.util.Collection;

/** Lookups in collections. */
public final class SetUtils {

    private SetUtils() {
    }

    /** Whether an element matches. */
    public interface Finder<T> {
        boolean find(T t);
    }

    /** The first element the finder matches; null when none does (or the collection is null). */
    public static <T> T find(Collection<T> collection, Finder<T> finder) {
        if (collection == null || finder == null) {
            return null;
        }
        for (T t : collection) {
            if (finder.find(t)) {
                return t;
            }
        }
        return null;
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }
}
