/*
 * Declares the event-logging contract: a caller reports an event id, with optional string
 * attributes or a whole parameter map, and the implementation sends it through either the general
 * log path or the HTTP-only path. The nested MapBuilder fills an ArrayMap through chained calls
 * and hands that same map out from build, so a parameter map can be assembled inline and passed to
 * trackEvent or sendLogData.
 */
package com.netease.gl.servicelog.interfaces;

import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Map;

public interface IEventTracker {
    /**
     * track event
     *
     * @param eventName 事件id
     */
    void trackEvent(String eventName);

    /*
      track event for http
     **/
    void trackEventForHttp(String eventName);
    /*
      track event for http
     **/
    void trackEventForHttpLogOut(String logoutFlag, String uid, Long timeStamp, String cid, Long dialogTimeStamp);
    /*
      track event for http
     **/
    void trackEventForHttp(String eventName, String paramName, String value);
    /*
      track event for http
     **/
    void trackEventForHttp(String eventName, String paramName1, String value1, String paramName2, String value2, String paramName3, String value3);

    /**
     * 相同key的属性，只保留最新添加的一个
     */
    void trackEventWithAttributes(String eventName, String paramName1, String value1);

    /**
     * 相同key的属性，只保留最新添加的一个
     */
    void trackEventWithAttributes(String eventName, String paramName1, String value1, String paramName2, String value2);

    /**
     * 相同key的属性，只保留最新添加的一个
     */
    void trackEventWithAttributes(String eventName, String paramName1, String value1, String paramName2, String value2, String paramName3, String value3);

    /**
     * 相同key的属性，只保留最新添加的一个
     */
    void trackEventWithAttributes(String eventName, String paramName1, String value1, String paramName2, String value2, String paramName3, String value3, String paramName4, String value4);

    /**
     * 相同key的属性，只保留最新添加的一个
     */
    void trackEventWithAttributes(String eventName, String paramName1, String value1, String paramName2, String value2, String paramName3, String value3, String paramName4, String value4, String paramName5, String value5);

    /**
     * track event with the given attributes
     */
    void trackEvent(String eventName, Map<String, String> params);

    /**
     * add the parent page's key and params to the given map
     */
    Map<String, String> addReferInfo(String pageId, Map<String, String> params);

    /*************send*************/

    /**
     * send log to socket and http, and store it when the flag is set
     */
    void sendLogData(Map<String, String> params, boolean addRequiredBaseInfo);

    /**
     * send log to http
     */
    void sendLogDataHttp(Map<String, Object> params, boolean addRequiredBaseInfo);

    /**
     * Fluent helper: put and putWithoutEmpty return the builder itself, so calls chain, and each
     * call writes straight into the one map that build returns.
     */
    class MapBuilder {
        /**
         * Passed to every PatchProxy.proxy call in MapBuilder; when a call reports isSupported,
         * the patch's result is returned and the method body is skipped.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Created once per builder and never replaced; ArrayMap keeps one entry per key, so a
         * later put with the same key overwrites the earlier value.
         */
        private Map<String, String> map;

        public MapBuilder() {
            map = new ArrayMap<>();
        }

        /**
         * The size only presizes the ArrayMap; the map can still grow past it.
         */
        public MapBuilder(int size) {
            map = new ArrayMap<>(size);
        }

        /**
         * Returns the builder's own map rather than a copy, so a put made after build also changes
         * the map already handed out.
         */
        public Map<String, String> build() {
            return map;
        }

        public MapBuilder put(String key, String value) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 115111, new Class[]{String.class, String.class}, MapBuilder.class);
            if (patchProxyResult.isSupported) {
                return (MapBuilder) patchProxyResult.result;
            }
            map.put(key, value);
            return this;
        }

        /**
         * An empty or null key drops the pair and returns the builder unchanged. A null value is
         * stored as an empty string, so the key is still present: putWithoutEmpty("k", null)
         * stores k, while putWithoutEmpty(null, "v") stores nothing.
         */
        public MapBuilder putWithoutEmpty(String key, @Nullable String value) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 115112, new Class[]{String.class, String.class}, MapBuilder.class);
            if (patchProxyResult.isSupported) {
                return (MapBuilder) patchProxyResult.result;
            } else if (TextUtils.isEmpty(key)) {
                return this;
            }
            // Goes through put, so a patch applied to put also affects this method.
            return put(key, value == null ? "" : value);
        }
    }
}
