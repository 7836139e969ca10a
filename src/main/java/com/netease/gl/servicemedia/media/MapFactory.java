package com.netease.gl.servicemedia.media;

import java.util.AbstractMap;
import java.util.Map;

public final class MapFactory {
    // Builds a map holding a single key/value pair.
    public static Map singletonMap(Object key, Object value) {
        return Map.ofEntries(new Map.Entry[]{new AbstractMap.SimpleEntry(key, value)});
    }
}
