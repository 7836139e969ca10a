/*
 * Wraps org.json parsing, reading and writing so that callers get a fallback value instead of a
 * checked JSONException. Every method first passes its arguments, its own constant id and its
 * expected return type to PatchProxy.proxy along with the shared changeQuickRedirect field. When
 * the returned result reports isSupported, that result is returned and the body below is skipped.
 * Otherwise the call goes straight to the matching org.json method. A JSONException then becomes
 * null for objects, arrays and strings, false or zero for primitives, and a silently skipped put
 * for writes.
 */
package com.netease.gl.glbase.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonOrgUtils {
    /**
     * Shared hook handed to each PatchProxy.proxy call in this class; nothing in this class
     * assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Parses text whose top level is a JSON array. Malformed text, or a top-level object such as
     * {"a":1}, throws a JSONException that is swallowed here, so the method yields null and
     * callers must null-check.
     */
    public static final JSONArray createJsonArray(String jsonString) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jsonString}, null, changeQuickRedirect, true, 74488, new Class[]{String.class}, JSONArray.class);
        if (proxy.isSupported) {
            return (JSONArray) proxy.result;
        }
        try {
            return new JSONArray(jsonString);
        } catch (JSONException e) {
        }
        return null;
    }

    /**
     * Same contract as createJsonArray, but for a top-level object: text such as "[1,2]" yields
     * null.
     */
    public static final JSONObject createJsonObject(String jsonString) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jsonString}, null, changeQuickRedirect, true, 74487, new Class[]{String.class}, JSONObject.class);
        if (proxy.isSupported) {
            return (JSONObject) proxy.result;
        }
        try {
            return new JSONObject(jsonString);
        } catch (JSONException e) {
        }
        return null;
    }

    /**
     * A missing key or a value org.json cannot read as a boolean returns false, which callers
     * cannot tell apart from a stored false.
     */
    public static final boolean getBoolean(JSONObject jsonObject, String key) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jsonObject, key}, null, changeQuickRedirect, true, 74491, new Class[]{JSONObject.class, String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        try {
            return jsonObject.getBoolean(key);
        } catch (JSONException e) {
        }
        return false;
    }

    /**
     * A missing key or a non-numeric value gives 0.0. org.json also parses numeric strings, so a
     * stored "2.5" returns 2.5.
     */
    public static final double getDouble(JSONObject jsonObject, String key) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jsonObject, key}, null, changeQuickRedirect, true, 74492, new Class[]{JSONObject.class, String.class}, Double.TYPE);
        if (proxy.isSupported) {
            return ((Double) proxy.result).doubleValue();
        }
        try {
            return jsonObject.getDouble(key);
        } catch (JSONException e) {
            return 0.0d;
        }
    }

    /**
     * A missing or non-numeric value gives 0. org.json narrows stored numbers, so 3.9 comes back
     * as 3.
     */
    public static final int getInt(JSONObject jsonObject, String key) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jsonObject, key}, null, changeQuickRedirect, true, 74489, new Class[]{JSONObject.class, String.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        try {
            return jsonObject.getInt(key);
        } catch (JSONException e) {
            return 0;
        }
    }

    /**
     * Returns null both for a missing key and for a key holding a value of another type, such as a
     * string or an object.
     */
    public static final JSONArray getJsonArray(JSONObject jsonObject, String key) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jsonObject, key}, null, changeQuickRedirect, true, 74495, new Class[]{JSONObject.class, String.class}, JSONArray.class);
        if (proxy.isSupported) {
            return (JSONArray) proxy.result;
        }
        try {
            return jsonObject.getJSONArray(key);
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Returns null both when the key is absent and when its value is not an object, for example an
     * array.
     */
    public static final JSONObject getJsonObject(JSONObject jsonObject, String key) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jsonObject, key}, null, changeQuickRedirect, true, 74494, new Class[]{JSONObject.class, String.class}, JSONObject.class);
        if (proxy.isSupported) {
            return (JSONObject) proxy.result;
        }
        try {
            return jsonObject.getJSONObject(key);
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * An index outside 0..length()-1, or an element that is not numeric, gives 0, the same as a
     * stored 0.
     */
    public static final long getLong(JSONArray jsonArray, int index) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jsonArray, Integer.valueOf(index)}, null, changeQuickRedirect, true, 74497, new Class[]{JSONArray.class, Integer.TYPE}, Long.TYPE);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        try {
            return jsonArray.getLong(index);
        } catch (JSONException e) {
            return 0;
        }
    }

    /**
     * Object counterpart of the array overload above: a missing or non-numeric value gives 0.
     */
    public static final long getLong(JSONObject jsonObject, String key) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jsonObject, key}, null, changeQuickRedirect, true, 74490, new Class[]{JSONObject.class, String.class}, Long.TYPE);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        try {
            return jsonObject.getLong(key);
        } catch (JSONException e) {
            return 0;
        }
    }

    /**
     * Returns null for an out-of-range index or whenever org.json rejects the element, so a null
     * result does not say which case occurred.
     */
    public static final String getString(JSONArray jsonArray, int index) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jsonArray, Integer.valueOf(index)}, null, changeQuickRedirect, true, 74496, new Class[]{JSONArray.class, Integer.TYPE}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        try {
            return jsonArray.getString(index);
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Returns null when the key is missing or when org.json rejects the value.
     */
    public static final String getString(JSONObject jsonObject, String key) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jsonObject, key}, null, changeQuickRedirect, true, 74493, new Class[]{JSONObject.class, String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        try {
            return jsonObject.getString(key);
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Copies the top-level keys into a new HashMap, and a null input returns null. Each value is
     * read through getString, so every stored value is a String and nested objects or arrays are
     * not turned into Maps or Lists.
     */
    public static Map jsonObject2Map(JSONObject jsonObject) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jsonObject}, null, changeQuickRedirect, true, 74502, new Class[]{JSONObject.class}, Map.class);
        if (proxy.isSupported) {
            return (Map) proxy.result;
        }
        if (jsonObject == null) {
            return null;
        }
        // On failure the entries collected so far are still returned
        Map<String, Object> map = null;
        try {
            map = new HashMap<>();
            // keys() walks the JSONObject's own key order, but the HashMap keeps no order, so
            // callers must not rely on iteration order.
            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                Object value = jsonObject.getString(key);
                map.put(key, value);
            }
        } catch (Throwable th) {
            // Throwable is caught here, not just JSONException, so any error inside the loop is
            // only printed.
            th.printStackTrace();
        }
        return map;
    }

    public static final void putBoolean(JSONObject jsonObject, String key, boolean value) {
        // The boolean is boxed as a Byte, 1 or 0, in the argument array, while the class array
        // still declares Boolean.TYPE.
        if (PatchProxy.proxy(new Object[]{jsonObject, key, Byte.valueOf(value ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 74501, new Class[]{JSONObject.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // put overwrites any existing value under the same key.
            jsonObject.put(key, value);
        } catch (JSONException e) {
        }
    }

    public static final void putInt(JSONObject jsonObject, String key, int value) {
        if (PatchProxy.proxy(new Object[]{jsonObject, key, Integer.valueOf(value)}, null, changeQuickRedirect, true, 74499, new Class[]{JSONObject.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // A JSONException is ignored here, so the object is left unchanged and the caller gets
            // no signal.
            jsonObject.put(key, value);
        } catch (JSONException e) {
        }
    }

    public static final void putLong(JSONObject jsonObject, String key, long value) {
        if (PatchProxy.proxy(new Object[]{jsonObject, key, Long.valueOf(value)}, null, changeQuickRedirect, true, 74500, new Class[]{JSONObject.class, String.class, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // Stored as a long, so later getInt reads of values beyond the int range are narrowed
            // by org.json.
            jsonObject.put(key, value);
        } catch (JSONException e) {
        }
    }

    public static final void putString(JSONObject jsonObject, String key, String value) {
        if (PatchProxy.proxy(new Object[]{jsonObject, key, value}, null, changeQuickRedirect, true, 74498, new Class[]{JSONObject.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // With a null value, org.json removes the key instead of storing JSON null.
            jsonObject.put(key, value);
        } catch (JSONException e) {
        }
    }
}
