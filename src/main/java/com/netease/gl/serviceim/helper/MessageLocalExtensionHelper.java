/*
 * Reads and writes entries in the key-value map an IMMessage keeps in its local extension. Adds
 * create the map when the message has none and store it back on the message. Removes and lookups
 * work on the map the message returns and never create one.
 */
package com.netease.gl.serviceim.helper;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 作为IM SDK IMMessage的LocalExtension字段的帮助类，内部使用HashMap<String, Object>来处理
 */
public class MessageLocalExtensionHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void addLocalExtension(IMMessage message, String key, Object value) {
        if (PatchProxy.proxy(new Object[]{message, key, value}, null, changeQuickRedirect, true, 114542,
                new Class[]{IMMessage.class, String.class, Object.class}, void.class).isSupported) {
            return;
        }

        // Null values are rejected, so null can never be stored under a key; removeLocalExtension
        // is the way to drop an entry.
        if (null == message || TextUtils.isEmpty(key) || null == value) {
            return;
        }

        Map<String, Object> localExtension = message.getLocalExtension();
        // A new HashMap is created only when the message has no map yet.
        if (null == localExtension) {
            localExtension = new HashMap<>();
        }

        localExtension.put(key, value);
        // setLocalExtension runs on every add, which attaches a newly created map to the message.
        message.setLocalExtension(localExtension);
    }

    public static void addLocalExtension(IMMessage message, HashMap<String, Object> map) {
        if (PatchProxy.proxy(new Object[]{message, map}, null, changeQuickRedirect, true, 114543,
                new Class[]{IMMessage.class, HashMap.class}, void.class).isSupported) {
            return;
        }

        if (null == message || null == map || map.isEmpty()) {
            return;
        }

        Set<Map.Entry<String, Object>> entrySet = map.entrySet();

        for (Map.Entry<String, Object> entry : entrySet) {
            // Each entry goes through the single-entry checks, so empty keys and null values are
            // skipped one by one, and setLocalExtension runs once for each entry that is kept.
            addLocalExtension(message, entry.getKey(), entry.getValue());
        }
    }

    public static void removeLocalExtension(IMMessage message, String key) {
        if (PatchProxy.proxy(new Object[]{message, key}, null, changeQuickRedirect, true, 114544,
                new Class[]{IMMessage.class, String.class}, void.class).isSupported) {
            return;
        }

        if (null == message || TextUtils.isEmpty(key)) {
            return;
        }

        // The key is removed in place from the map that getLocalExtension returns; unlike the add
        // methods, no setLocalExtension call follows.
        Map<String, Object> localExtension = message.getLocalExtension();
        if (null != localExtension && localExtension.containsKey(key)) {
            localExtension.remove(key);
        }
    }

    public static Object getLocalExtension(IMMessage message, String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{message, key}, null, changeQuickRedirect, true,
                114545, new Class[]{IMMessage.class, String.class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }

        if (null == message || TextUtils.isEmpty(key)) {
            return null;
        }

        Map<String, Object> localExtension = message.getLocalExtension();
        // A missing key, a message without a map, a null message and an empty key all give null.
        if (null != localExtension && localExtension.containsKey(key)) {
            return localExtension.get(key);
        }

        return null;
    }
}
