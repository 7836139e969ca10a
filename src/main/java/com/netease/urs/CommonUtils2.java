package com.netease.urs;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.netease.urs.utils.LogcatUtils;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("WeakerAccess")
public class CommonUtils2 {

    private static String userAgent;

    /**
     * Parses a query string of key=value pairs separated by '&'.
     *
     * @param query query
     * @return the parsed pairs; empty if query is null or empty
     */
    public static Map<String, String> parseQuery(String query) {
        Map<String, String> result;
        if (hasAnyEmpty(query)) {
            result = new HashMap<String, String>();
        } else {
            String[] queryParams = query.split("&");
            result = new HashMap<String, String>(queryParams.length);
            for (String param : queryParams) {
                String[] paramKeyValues = param.split("=");
                if (paramKeyValues.length == 2) {
                    result.put(paramKeyValues[0], paramKeyValues[1]);
                } else if (paramKeyValues.length == 1) {
                    result.put(paramKeyValues[0], "");
                }
            }
        }
        return result;
    }

    /**
     * Inverse of {@link #allNotEmpty(Object...)}.
     *
     * @param params params
     * @return true if params is null or any param is null or an empty string
     */
    public static boolean hasAnyEmpty(final Object... params) {
        return !allNotEmpty(params);
    }

    /**
     * Checks that no param is null or an empty string.
     *
     * @param params params
     * @return true if params is not null and no param is null or an empty string
     */
    public static boolean allNotEmpty(final Object... params) {
        if (params != null) {
            for (Object param : params) {
                if (param == null) {
                    return false;
                } else if ((param instanceof String) && TextUtils.isEmpty((String) param)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    public static boolean containsInt(int target, final int[] objs) {
        boolean b = false;
        if (objs != null) {
            for (int obj : objs) {
                if (obj == target) {
                    b = true;
                    break;
                }
            }
        }
        return b;
    }

    public static <T> boolean contains(final T target, final T[] objs) {
        if (objs == null || target == null) {
            return false;
        }
        for (T obj : objs) {
            if (target.equals(obj)) {
                return true;
            }
        }
        return false;
    }

    public static String getUserAgent(Context context) {
        if (userAgent == null) {
            try {
                userAgent = WebSettings.getDefaultUserAgent(context);
            } catch (Throwable t) {
                LogcatUtils.e("CommonUtil", "getUserAgent", t);
            }
            if (userAgent == null) {
                userAgent = System.getProperty("http.agent");
            }
        }
        return userAgent;
    }

    public static Object cloneObject(Object obj) {
        if (obj != null) {
            try {
                Class<?> clazz = obj.getClass();
                Object result = clazz.getConstructor().newInstance();
                Field[] fields = clazz.getDeclaredFields();
                for (Field f : fields) {
                    f.setAccessible(true);
                    f.set(result, f.get(obj));
                }
                return result;
            } catch (Exception e) {
                // any failure while copying yields null
            }
        }
        return null;
    }

    public static String nullToEmpty(String s){return s == null ? "" : s;}
}
