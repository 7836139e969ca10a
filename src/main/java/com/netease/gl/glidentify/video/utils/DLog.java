/*
 * Provides static logging helpers that write to Android logcat only after enableLog has been
 * called, plus postLog methods that upload a structured log record over HTTPS. The d, i, w and e
 * overloads share one pattern: a lone message is printed under a tag from Util.d, a tag plus
 * message are joined with a separator, and varargs data are flattened by getMsgByData before
 * delegating to the two-argument form. postLog merges caller parameters into a map of device,
 * account and session fields built by getCommonLog, serialises it to JSON, hands it to any
 * registered log callback, and posts it to the log URL. Every method except enableLog first asks
 * PatchProxy whether a patch takes over its body.
 */
package com.netease.gl.glidentify.video.utils;

import android.os.Build;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glidentify.http.HttpConstant;
import com.netease.gl.glidentify.http.HttpUtils;
import com.netease.gl.glidentify.http.result.JsonOrgUtils;
import com.netease.gl.glidentify.utils.GLIdentifyProfile;
import com.netease.gl.glidentify.utils.NetworkUtil;
import com.netease.xcrash.Util;

import java.util.HashMap;
import java.util.Map;

/**
 * 说明： 日志工具类，记录app日志
 */
public class DLog {

    private static final String TAG = "glidentify";

    /**
     * Shared patch hook that every PatchProxy.proxy call in this class receives, together with a
     * number that is distinct for each method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Gate for all logcat output. It starts false, so d, i, w and e print nothing until enableLog
     * runs. postLog never reads it and uploads regardless.
     */
    private static boolean debug = false;

    /**
     * 打开调试日志
     *
     */
    public static void enableLog() {
        // No method in this class resets the flag, so once set, logcat output stays on for the
        // rest of the process.
        debug = true;
    }

    /**
     * Send a {@link Log#DEBUG} log message.
     *
     * @param msg The message you would like logged.
     */
    public static void d(String msg) {
        // When PatchProxy reports the call as supported, the patch has handled it and the body
        // below is skipped. The same check opens the other methods here.
        if (PatchProxy.proxy(new Object[]{msg}, null, changeQuickRedirect, true, 76804, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (debug) {
            Log.d(Util.d(""), msg);
        }
    }

    /**
     * Send a {@link Log#DEBUG} log message.
     *
     * @param tag Used to identify the source of a log message.  It usually identifies
     *            the class or activity where the log call occurs.
     * @param msg The message you would like logged.
     */
    public static void d(String tag, String msg) {
        if (PatchProxy.proxy(new Object[]{tag, msg}, null, changeQuickRedirect, true, 76803, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (debug) {
            // The caller's tag becomes part of the message text, joined by this separator, while
            // the logcat tag itself is the fixed value from Util.d.
            String separator = Util.d("");
            Log.d(Util.d(""), tag + separator + msg);
        }
    }

    public static void d(String tag, Object... data) {
        if (PatchProxy.proxy(new Object[]{tag, data}, null, changeQuickRedirect, true, 76800, new Class[]{String.class, Object[].class}, Void.TYPE).isSupported) {
            return;
        }
        // Varargs are flattened to one string and routed through d(String, String), so the debug
        // check happens there and not here.
        d(tag, getMsgByData(data));
    }

    public static void i(String msg) {
        if (PatchProxy.proxy(new Object[]{msg}, null, changeQuickRedirect, true, 76802, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (debug) {
            Log.i(Util.d(""), msg);
        }
    }

    /**
     * Send a {@link Log#INFO} log message.
     *
     * @param tag Used to identify the source of a log message.  It usually identifies
     *            the class or activity where the log call occurs.
     * @param msg The message you would like logged.
     */
    public static void i(String tag, String msg) {
        if (PatchProxy.proxy(new Object[]{tag, msg}, null, changeQuickRedirect, true, 76801, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (debug) {
            String separator = Util.d("");
            Log.i(Util.d(""), tag + separator + msg);
        }
    }

    public static void i(String tag, Object... data) {
        if (PatchProxy.proxy(new Object[]{tag, data}, null, changeQuickRedirect, true, 76797, new Class[]{String.class, Object[].class}, Void.TYPE).isSupported) {
            return;
        }
        // Same flattening as the d varargs form; the debug gate is applied in i(String, String).
        i(tag, getMsgByData(data));
    }

    public static void w(String msg) {
        if (PatchProxy.proxy(new Object[]{msg}, null, changeQuickRedirect, true, 76806, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (debug) {
            Log.e(Util.d(""), msg);
        }
    }

    /**
     * Send a {@link Log#WARN} log message.
     *
     * @param tag Used to identify the source of a log message.  It usually identifies
     *            the class or activity where the log call occurs.
     * @param msg The message you would like logged.
     */
    public static void w(String tag, String msg) {
        if (PatchProxy.proxy(new Object[]{tag, msg}, null, changeQuickRedirect, true, 76805, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (debug) {
            String separator = Util.d("");
            Log.w(Util.d(""), tag + separator + msg);
        }
    }

    public static void w(String tag, Object... data) {
        if (PatchProxy.proxy(new Object[]{tag, data}, null, changeQuickRedirect, true, 76798, new Class[]{String.class, Object[].class}, Void.TYPE).isSupported) {
            return;
        }
        w(tag, getMsgByData(data));
    }

    public static void e(String msg) {
        if (PatchProxy.proxy(new Object[]{msg}, null, changeQuickRedirect, true, 76808, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (debug) {
            Log.e(Util.d(""), msg);
        }
    }

    /**
     * Send an {@link Log#ERROR} log message.
     *
     * @param tag Used to identify the source of a log message.  It usually identifies
     *            the class or activity where the log call occurs.
     * @param msg The message you would like logged.
     */
    public static void e(String tag, String msg) {
        if (PatchProxy.proxy(new Object[]{tag, msg}, null, changeQuickRedirect, true, 76807, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (debug) {
            String separator = Util.d("");
            Log.e(Util.d(""), tag + separator + msg);
        }
    }

    public static void e(String tag, Object... data) {
        if (PatchProxy.proxy(new Object[]{tag, data}, null, changeQuickRedirect, true, 76799, new Class[]{String.class, Object[].class}, Void.TYPE).isSupported) {
            return;
        }
        e(tag, getMsgByData(data));
    }

    /**
     * Appends String.valueOf of every element, a Throwable included, and then a separator after
     * each one. The result therefore ends with a separator whenever data is non-empty: ("a", 3)
     * gives a, separator, 3, separator. Null elements appear as "null", and an empty array yields
     * an empty string.
     */
    public static String getMsgByData(Object... data) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data}, null, changeQuickRedirect, true, 76809, new Class[]{Object[].class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (Object object :
                data) {
            if (object instanceof Throwable) {
                Throwable throwable = (Throwable) object;
            }
            stringBuilder.append(String.valueOf(object));
            stringBuilder.append(Util.d(""));
        }
        return stringBuilder.toString();
    }

    /**
     * Builds a fresh HashMap on each call, so postLog can add and overwrite entries without
     * affecting any other call. Every key comes from Util.d.
     */
    private static Map<String, Object> getCommonLog() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 76812, new Class[0], Map.class);
        if (proxyResult.isSupported) {
            return (Map) proxyResult.result;
        }
        Map commonLogMap = new HashMap();
        long current = System.currentTimeMillis();
        // The timestamp is stored as a String, not a long, through string concatenation.
        commonLogMap.put(Util.d(""), "" + current);
        commonLogMap.put(Util.d(""), HttpUtils.getAndroidID());
        commonLogMap.put(Util.d(""), GLIdentifyProfile.getAccount());
        commonLogMap.put(Util.d(""), GLIdentifyProfile.getAppKey());
        String separator = Util.d("");
        // Device description: a prefix, then brand, model and OS release, each pair joined by the
        // same separator.
        commonLogMap.put(Util.d(""), Util.d("") + Build.BRAND + separator + Build.MODEL + separator + Build.VERSION.RELEASE);
        commonLogMap.put(Util.d(""), NetworkUtil.getIpAddress(GLIdentifyProfile.getContext()));
        commonLogMap.put(Util.d(""), NetworkUtil.getNetWorkClassText(GLIdentifyProfile.getContext()));
        commonLogMap.put(Util.d(""), GLIdentifyProfile.getToken());
        // A null business type or source is replaced by a fallback from Util.d instead of calling
        // getValue, which would throw on null.
        String business = GLIdentifyProfile.getBusinessType() == null ? Util.d("") : GLIdentifyProfile.getBusinessType().getValue();
        commonLogMap.put(Util.d(""), business);
        String source = GLIdentifyProfile.getSource() == null ? Util.d("") : GLIdentifyProfile.getSource().getValue();
        commonLogMap.put(Util.d(""), source);
        commonLogMap.put(Util.d(""), Util.d(""));
        commonLogMap.put(Util.d(""), GLIdentifyProfile.getSCENE());
        return commonLogMap;
    }

    /**
     * Null params or extra are replaced with empty maps, so callers may pass null for either.
     */
    public static void postLog(String tag, String msg, Map<String, Object> params, Map<String, Object> extra) {
        if (PatchProxy.proxy(new Object[]{tag, msg, params, extra}, null, changeQuickRedirect, true, 76811, new Class[]{String.class, String.class, Map.class, Map.class}, Void.TYPE).isSupported) {
            return;
        }
        if (params == null) {
            params = new HashMap<>();
        }
        if (extra == null) {
            extra = new HashMap<>();
        }
        String sourceText = getSourceText();
        String sourceKey = Util.d("");
        // A caller-supplied extra map is modified in place and still holds the source entry after
        // this method returns.
        extra.put(sourceKey, sourceText);
        Map<String, Object> requestParams = new HashMap<>();
        // The request envelope carries the tag, the source key mapped to a fixed value rather than
        // sourceText, and one more fixed pair. The record itself follows as a JSON string.
        requestParams.put(Util.d(""), tag);
        requestParams.put(sourceKey, Util.d(""));
        requestParams.put(Util.d(""), Util.d(""));
        Map<String, Object> paramsCommon = getCommonLog();
        paramsCommon.put(Util.d(""), tag);
        paramsCommon.put(Util.d(""), msg);
        // putAll runs after the common fields, tag and msg are set, so any caller key equal to one
        // of theirs overrides it.
        paramsCommon.putAll(params);
        // extra is nested as a JSON string under its own key. Because this put comes after putAll,
        // it replaces any params entry with that key.
        paramsCommon.put(Util.d(""), JsonOrgUtils.map2Json(extra).toString());
        requestParams.put(Util.d(""), JsonOrgUtils.map2Json(paramsCommon).toString());
        // The callback receives paramsCommon after it has been serialised, so changes the callback
        // makes to the map do not reach the uploaded payload.
        if (GLIdentifyProfile.getLogCallBack() != null) {
            GLIdentifyProfile.getLogCallBack().onLog(tag, paramsCommon);
        }
        // The request is posted with null as the third argument.
        HttpUtils.postHttps(HttpConstant.getUrlLog(), requestParams, null);
    }

    /**
     * Unlike the four-argument form, this takes no msg or extra map. The source text goes straight
     * into params, which is mutated, and the callback receives params alone rather than the merged
     * common map.
     */
    public static void postLog(String tag, Map<String, Object> params) {
        if (PatchProxy.proxy(new Object[]{tag, params}, null, changeQuickRedirect, true, 76810, new Class[]{String.class, Map.class}, Void.TYPE).isSupported) {
            return;
        }
        if (params == null) {
            params = new HashMap<>();
        }
        String sourceText = getSourceText();
        String sourceKey = Util.d("");
        params.put(sourceKey, sourceText);
        Map<String, Object> requestParams = new HashMap<>();
        requestParams.put(Util.d(""), tag);
        requestParams.put(sourceKey, Util.d(""));
        requestParams.put(Util.d(""), Util.d(""));
        Map<String, Object> paramsCommon = getCommonLog();
        paramsCommon.put(Util.d(""), tag);
        // Caller entries, including the source entry added above, override any common field or tag
        // with the same key.
        paramsCommon.putAll(params);
        requestParams.put(Util.d(""), JsonOrgUtils.map2Json(paramsCommon).toString());
        if (GLIdentifyProfile.getLogCallBack() != null) {
            GLIdentifyProfile.getLogCallBack().onLog(tag, params);
        }
        HttpUtils.postHttps(HttpConstant.getUrlLog(), requestParams, null);
    }

    /**
     * Gives the default text when no source is set or when it matches none of the three listed
     * cases. Otherwise it gives the value for that case.
     */
    public static String getSourceText() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 76813, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String result = Util.d("");
        // This null check must come before the switch, because switching on a null enum throws
        // NullPointerException.
        if (GLIdentifyProfile.getSource() == null) {
            return result;
        }
        switch (GLIdentifyProfile.getSource()) {
            case OPD_LINK:
                result = Util.d("");
                break;
            case GOD:
                result = Util.d("");
                break;
            case UNI_SDK_LINK:
                result = Util.d("");
                break;
        }
        return result;
    }
}
