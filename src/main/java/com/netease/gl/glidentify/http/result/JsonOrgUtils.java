/*
 * Wraps org.json reads and writes so that failures are absorbed instead of thrown. Getters return
 * a default (0, 0.0, false or null) when the object is null, the key or index is missing, or the
 * value has the wrong type. Put methods silently leave the object unchanged when a value cannot be
 * stored. Each method first asks PatchProxy.proxy whether a patch handles the call and returns
 * that patch's result if so. The conversion helpers at the end move data between JSONObject and
 * Map, and map2JsonString is built on map2Json.
 */
package com.netease.gl.glidentify.http.result;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @className: JsonOrgUtils
 * @description: Json解析工具
 */

public final class JsonOrgUtils {

    /**
     * Passed to PatchProxy.proxy from every method; when the proxy result is not supported, the
     * method's own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns a new empty object, or null if construction throws.
     */
    public static final JSONObject createJsonObject() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 75866, new Class[0], JSONObject.class);
        if (proxyResult.isSupported) {
            return (JSONObject) proxyResult.result;
        }
        try {
            return new JSONObject();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Any exception while parsing yields null, so callers null-check the result instead of
     * catching JSONException.
     */
    public static final JSONObject createJsonObject(String json) {
        JSONObject result;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{json}, null, changeQuickRedirect, true, 75865, new Class[]{String.class}, JSONObject.class);
        if (proxyResult.isSupported) {
            return (JSONObject) proxyResult.result;
        }
        try {
            result = new JSONObject(json);
        } catch (Exception e) {
            result = null;
        }
        return result;
    }

    /**
     * Same contract as createJsonObject(String), applied to array text.
     */
    public static final JSONArray createJsonArray(String json) {
        JSONArray result;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{json}, null, changeQuickRedirect, true, 75867, new Class[]{String.class}, JSONArray.class);
        if (proxyResult.isSupported) {
            return (JSONArray) proxyResult.result;
        }
        try {
            result = new JSONArray(json);
        } catch (Exception e) {
            result = null;
        }
        return result;
    }

    /**
     * Returns 0 when the lookup throws, so a stored 0 looks the same as a missing or non-numeric
     * value; org.json coerces numeric strings, so "12" reads as 12.
     */
    public static final int getInt(JSONObject json, String key) {
        int result;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{json, key}, null, changeQuickRedirect, true, 75868, new Class[]{JSONObject.class, String.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        try {
            result = json.getInt(key);
        } catch (Exception e) {
            result = 0;
        }
        return result;
    }

    /**
     * Same fallback as getInt, returning 0L.
     */
    public static final long getLong(JSONObject json, String key) {
        long result;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{json, key}, null, changeQuickRedirect, true, 75869, new Class[]{JSONObject.class, String.class}, Long.TYPE);
        if (proxyResult.isSupported) {
            return ((Long) proxyResult.result).longValue();
        }
        try {
            result = json.getLong(key);
        } catch (Exception e) {
            result = 0;
        }
        return result;
    }

    /**
     * false covers both a stored false and a missing or unreadable value; getBooleanExact tells
     * the two apart.
     */
    public static final boolean getBoolean(JSONObject json, String key) {
        boolean result;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{json, key}, null, changeQuickRedirect, true, 75870, new Class[]{JSONObject.class, String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        try {
            result = json.getBoolean(key);
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    /**
     * Returns null instead of false when the value cannot be read, and prints the stack trace, so
     * callers can tell a missing value from false.
     */
    public static final Boolean getBooleanExact(JSONObject json, String key) {
        Boolean result;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{json, key}, null, changeQuickRedirect, true, 75871, new Class[]{JSONObject.class, String.class}, Boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        try {
            result = Boolean.valueOf(json.getBoolean(key));
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }

    /**
     * Falls back to 0.0 on any failure, like the other numeric getters.
     */
    public static final double getDouble(JSONObject json, String key) {
        double result;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{json, key}, null, changeQuickRedirect, true, 75872, new Class[]{JSONObject.class, String.class}, Double.TYPE);
        if (proxyResult.isSupported) {
            return ((Double) proxyResult.result).doubleValue();
        }
        try {
            result = json.getDouble(key);
        } catch (Exception e) {
            result = 0.0d;
        }
        return result;
    }

    /**
     * Reads a double and narrows it to float, so precision is lost for values such as 0.1, which
     * becomes the nearest float; falls back to 0.0f.
     */
    public static final float getFloat(JSONObject json, String key) {
        float result;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{json, key}, null, changeQuickRedirect, true, 75873, new Class[]{JSONObject.class, String.class}, Float.TYPE);
        if (proxyResult.isSupported) {
            return ((Float) proxyResult.result).floatValue();
        }
        try {
            result = (float) json.getDouble(key);
        } catch (Exception e) {
            result = 0.0f;
        }
        return result;
    }

    /**
     * Returns null when the object is null or the key is missing; org.json coerces non-string
     * values, so a stored number comes back as its text.
     */
    public static final String getString(JSONObject json, String key) {
        String result;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{json, key}, null, changeQuickRedirect, true, 75874, new Class[]{JSONObject.class, String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        try {
            result = json.getString(key);
        } catch (Exception e) {
            result = null;
        }
        return result;
    }

    /**
     * Returns null when the key is missing or its value is not a JSON object.
     */
    public static final JSONObject getJsonObject(JSONObject json, String key) {
        JSONObject result;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{json, key}, null, changeQuickRedirect, true, 75875, new Class[]{JSONObject.class, String.class}, JSONObject.class);
        if (proxyResult.isSupported) {
            return (JSONObject) proxyResult.result;
        }
        try {
            result = json.getJSONObject(key);
        } catch (Exception e) {
            result = null;
        }
        return result;
    }

    /**
     * Index-based variant: an out-of-range index or an element that is not an object yields null.
     */
    public static final JSONObject getJsonObject(JSONArray json, int index) {
        JSONObject result;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{json, new Integer(index)}, null, changeQuickRedirect, true, 75876, new Class[]{JSONArray.class, Integer.TYPE}, JSONObject.class);
        if (proxyResult.isSupported) {
            return (JSONObject) proxyResult.result;
        }
        try {
            result = json.getJSONObject(index);
        } catch (Exception e) {
            result = null;
        }
        return result;
    }

    /**
     * Returns null when the key is missing or its value is not an array.
     */
    public static final JSONArray getJsonArray(JSONObject json, String key) {
        JSONArray result;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{json, key}, null, changeQuickRedirect, true, 75877, new Class[]{JSONObject.class, String.class}, JSONArray.class);
        if (proxyResult.isSupported) {
            return (JSONArray) proxyResult.result;
        }
        try {
            result = json.getJSONArray(key);
        } catch (Exception e) {
            result = null;
        }
        return result;
    }

    /**
     * Returns null, not a zero-length array, when the key is missing or the array is empty. For
     * example, ["a", 5] gives {"a", "5"} through getString's coercion. An element that cannot be
     * read stays null in its slot.
     */
    public static final String[] getJsonArrayString(JSONObject json, String key) {
        String[] result;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{json, key}, null, changeQuickRedirect, true, 75878, new Class[]{JSONObject.class, String.class}, String[].class);
        if (proxyResult.isSupported) {
            return (String[]) proxyResult.result;
        }
        JSONArray jsonArray = getJsonArray(json, key);
        if (jsonArray == null || jsonArray.length() == 0) {
            result = null;
        } else {
            result = new String[jsonArray.length()];
            // length() is read again on each pass; nothing here modifies the array, so it matches
            // the allocated size.
            for (int i = 0; i < jsonArray.length(); i++) {
                result[i] = getString(jsonArray, i);
            }
        }
        return result;
    }

    /**
     * Index-based read used by getJsonArrayString; an out-of-range or unreadable element gives
     * null.
     */
    public static final String getString(JSONArray json, int index) {
        String result;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{json, new Integer(index)}, null, changeQuickRedirect, true, 75879, new Class[]{JSONArray.class, Integer.TYPE}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        try {
            result = json.getString(index);
        } catch (Exception e) {
            result = null;
        }
        return result;
    }

    /**
     * Returns 0 on failure, like getLong(JSONObject, String).
     */
    public static final long getLong(JSONArray json, int index) {
        long result;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{json, new Integer(index)}, null, changeQuickRedirect, true, 75880, new Class[]{JSONArray.class, Integer.TYPE}, Long.TYPE);
        if (proxyResult.isSupported) {
            return ((Long) proxyResult.result).longValue();
        }
        try {
            result = json.getLong(index);
        } catch (Exception e) {
            result = 0;
        }
        return result;
    }

    /**
     * A null json or a null key makes put throw, which is swallowed, so the caller gets no signal.
     * A null obj removes the key, as org.json put does.
     */
    public static final void putObject(JSONObject json, String key, Object obj) {
        if (!PatchProxy.proxy(new Object[]{json, key, obj}, null, changeQuickRedirect, true, 75881, new Class[]{JSONObject.class, String.class, Object.class}, Void.TYPE).isSupported) {
            try {
                json.put(key, obj);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Same silent-failure rule as putObject; a null val removes the key rather than storing JSON
     * null.
     */
    public static final void putString(JSONObject json, String key, String val) {
        if (!PatchProxy.proxy(new Object[]{json, key, val}, null, changeQuickRedirect, true, 75882, new Class[]{JSONObject.class, String.class, String.class}, Void.TYPE).isSupported) {
            try {
                json.put(key, val);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Primitive values cannot be null, so only a null json or a null key fails here, and that
     * failure is swallowed.
     */
    public static final void putInt(JSONObject json, String key, int val) {
        if (!PatchProxy.proxy(new Object[]{json, key, new Integer(val)}, null, changeQuickRedirect, true, 75883, new Class[]{JSONObject.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            try {
                json.put(key, val);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Same silent-failure rule, for long values.
     */
    public static final void putLong(JSONObject json, String key, long val) {
        if (!PatchProxy.proxy(new Object[]{json, key, new Long(val)}, null, changeQuickRedirect, true, 75884, new Class[]{JSONObject.class, String.class, Long.TYPE}, Void.TYPE).isSupported) {
            try {
                json.put(key, val);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Same silent-failure rule, for boolean values.
     */
    public static final void putBoolean(JSONObject json, String key, boolean val) {
        if (!PatchProxy.proxy(new Object[]{json, key, new Byte(val ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 75885, new Class[]{JSONObject.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            try {
                json.put(key, val);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Copies only the top-level entries: nested JSONObject and JSONArray values are stored as they
     * are, not converted. Returns null for null input. If reading a key throws, the catch returns
     * the entries copied so far.
     */
    public static Map jsonObject2Map(JSONObject payload) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{payload}, null, changeQuickRedirect, true, 75886, new Class[]{JSONObject.class}, Map.class);
        if (proxyResult.isSupported) {
            return (Map) proxyResult.result;
        } else if (payload == null) {
            return null;
        } else {
            Map map = null;
            try {
                map = new HashMap();
                Iterator iterator = payload.keys();
                while (iterator.hasNext()) {
                    String key = (String) iterator.next();
                    Object value = payload.get(key);
                    map.put(key, value);
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }

            return map;
        }
    }

    /**
     * Without a patch this always returns a non-null object, and a null or empty map gives {}.
     * Null keys are skipped. Null values end up absent because put removes the key. A value that
     * put rejects is logged and left out, so the rest of the map still converts.
     */
    public static JSONObject map2Json(Map<String, Object> result) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result}, null, changeQuickRedirect, true, 75887, new Class[]{Map.class}, JSONObject.class);
        if (proxyResult.isSupported) {
            return (JSONObject) proxyResult.result;
        }
        JSONObject jsonObject = new JSONObject();
        if (result != null && result.size() != 0) {
            for (String key : result.keySet()) {
                if (key != null) {
                    try {
                        jsonObject.put(key, result.get(key));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return jsonObject;
    }

    /**
     * Returns "" if the conversion throws, so an empty string signals failure, while an empty or
     * null map gives "{}".
     */
    public static String map2JsonString(Map<String, Object> result) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result}, null, changeQuickRedirect, true, 75888, new Class[]{Map.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String json = "";

        try {
            json = map2Json(result).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return json;
    }
}
