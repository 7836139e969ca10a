package com.netease.gl.app;

import com.tencent.mmkv.MMKV;
import com.tencent.mmkv.MMKVLogLevel;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * Test stand-in for MMKV's native store (libmmkv.so is built for the device only): the same key-value maps, kept in
 * memory, one per mmap id.
 */
@Implements(MMKV.class)
public class ShadowMMKV {

    private static final Map<Long, Map<String, Object>> STORES = new HashMap<>();
    private static final Map<String, Long> HANDLES = new HashMap<>();

    @RealObject
    private MMKV realObject;

    @Implementation
    protected static String doInitialize(String rootDir, String cacheDir, MMKV.LibLoader loader, MMKVLogLevel level) {
        ReflectionHelpers.setStaticField(MMKV.class, "rootDir", rootDir);
        return rootDir;
    }

    @Implementation
    protected static long getMMKVWithID(String mmapID, int mode, String cryptKey, String rootPath) {
        return HANDLES.computeIfAbsent(mmapID, id -> {
            long handle = HANDLES.size() + 1;
            STORES.put(handle, new HashMap<>());
            return handle;
        });
    }

    @Implementation
    protected String mmapID() {
        long handle = ReflectionHelpers.getField(realObject, "nativeHandle");
        return HANDLES.entrySet().stream().filter(e -> e.getValue() == handle).findFirst().get().getKey();
    }

    private static boolean put(long handle, String key, Object value) {
        STORES.get(handle).put(key, value);
        return true;
    }

    /** A value stored under another type reads as the default, as MMKV's bytes don't decode as that type. */
    private static <T> T get(long handle, String key, Class<T> type, T dft) {
        Object value = STORES.get(handle).get(key);
        return type.isInstance(value) ? type.cast(value) : dft;
    }

    @Implementation protected boolean encodeBool(long h, String k, boolean v) { return put(h, k, v); }
    @Implementation protected boolean decodeBool(long h, String k, boolean d) { return get(h, k, Boolean.class, d); }
    @Implementation protected boolean encodeInt(long h, String k, int v) { return put(h, k, v); }
    @Implementation protected int decodeInt(long h, String k, int d) { return get(h, k, Integer.class, d); }
    @Implementation protected boolean encodeLong(long h, String k, long v) { return put(h, k, v); }
    @Implementation protected long decodeLong(long h, String k, long d) { return get(h, k, Long.class, d); }
    @Implementation protected boolean encodeFloat(long h, String k, float v) { return put(h, k, v); }
    @Implementation protected float decodeFloat(long h, String k, float d) { return get(h, k, Float.class, d); }
    @Implementation protected boolean encodeDouble(long h, String k, double v) { return put(h, k, v); }
    @Implementation protected double decodeDouble(long h, String k, double d) { return get(h, k, Double.class, d); }
    @Implementation protected boolean encodeString(long h, String k, String v) { return put(h, k, v); }
    @Implementation protected String decodeString(long h, String k, String d) { return get(h, k, String.class, d); }
    @Implementation protected boolean encodeSet(long h, String k, String[] v) { return put(h, k, new HashSet<>(Arrays.asList(v))); }
    @Implementation protected String[] decodeStringSet(long h, String k) {
        HashSet<?> set = get(h, k, HashSet.class, null);
        return set == null ? null : set.toArray(new String[0]);
    }
    @Implementation protected boolean containsKey(long h, String k) { return STORES.get(h).containsKey(k); }
    @Implementation protected void removeValueForKey(long h, String k) { STORES.get(h).remove(k); }
}
