/*
 * Wraps exactly seven items, nulls included, in a fixed-size list backed by an array.
 */
package com.netease.epay.sdk.h5c.mapper;

import java.util.Arrays;
import java.util.List;

public final class ListBuilder {
    public static List listOf(Object item1, Object item2, Object item3, Object item4, Object item5, Object item6, Object item7) {
        return Arrays.asList(item1, item2, item3, item4, item5, item6, item7);
    }
}
