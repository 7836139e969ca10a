/*
 * Maps a channel id to a default circle id, using a fixed table built once in the static
 * initializer. When the table has no entry, it falls back to the channel id's last segment. It
 * also parses key/value parameters from the second segment of a channel id. Both methods split
 * with patterns from Util.d and return results without changing the shared table.
 */
package com.netease.gl.service.base.util;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.xcrash.StringDecrept;
import com.netease.xcrash.Util;

import java.util.HashMap;
import java.util.Map;

public class ChannelUtil {
    public static ChangeQuickRedirect changeQuickRedirect;
    //这里的circleId是写死的
    private static final Map<String, String> sCircleIdMap = new HashMap<>();

    static {
        // Some circle ids are reused under several channel keys, so each is produced once and then
        // put under every key that shares it.
        String firstSharedCircleId = StringDecrept.de("");
        // Standard HashMap semantics apply: if two puts use the same key, the later value replaces
        // the earlier one.
        sCircleIdMap.put(StringDecrept.de(""), firstSharedCircleId);
        String secondSharedCircleId = StringDecrept.de("");
        sCircleIdMap.put(StringDecrept.de(""), secondSharedCircleId);
        sCircleIdMap.put(StringDecrept.de(""), StringDecrept.de(""));
        sCircleIdMap.put(StringDecrept.de(""), StringDecrept.de(""));
        sCircleIdMap.put(StringDecrept.de(""), firstSharedCircleId);
        sCircleIdMap.put(StringDecrept.de(""), StringDecrept.de(""));
        sCircleIdMap.put(StringDecrept.de(""), StringDecrept.de(""));
        sCircleIdMap.put(StringDecrept.de(""), StringDecrept.de(""));
        sCircleIdMap.put(StringDecrept.de(""), StringDecrept.de(""));
        sCircleIdMap.put(StringDecrept.de(""), StringDecrept.de(""));
        sCircleIdMap.put(StringDecrept.de(""), secondSharedCircleId);
        sCircleIdMap.put(StringDecrept.de(""), StringDecrept.de(""));
        sCircleIdMap.put(StringDecrept.de(""), StringDecrept.de(""));
        sCircleIdMap.put(StringDecrept.de(""), StringDecrept.de(""));
        sCircleIdMap.put(StringDecrept.de(""), StringDecrept.de(""));
        String thirdSharedCircleId = StringDecrept.de("");
        sCircleIdMap.put(StringDecrept.de(""), thirdSharedCircleId);
        sCircleIdMap.put(StringDecrept.de(""), thirdSharedCircleId);
        sCircleIdMap.put(StringDecrept.de(""), StringDecrept.de(""));
        sCircleIdMap.put(StringDecrept.de(""), StringDecrept.de(""));
        String fourthSharedCircleId = StringDecrept.de("");
        sCircleIdMap.put(StringDecrept.de(""), fourthSharedCircleId);
        sCircleIdMap.put(StringDecrept.de(""), StringDecrept.de(""));
        sCircleIdMap.put(StringDecrept.de(""), StringDecrept.de(""));
        sCircleIdMap.put(StringDecrept.de(""), StringDecrept.de(""));
        sCircleIdMap.put(StringDecrept.de(""), StringDecrept.de(""));
        sCircleIdMap.put(StringDecrept.de(""), StringDecrept.de(""));
        sCircleIdMap.put(StringDecrept.de(""), secondSharedCircleId);
        sCircleIdMap.put(StringDecrept.de(""), fourthSharedCircleId);
    }

    public static String getDefaultCircle(String channelId) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{channelId}, null, changeQuickRedirect, true, 91868, new Class[]{String.class}, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        // Null is returned when channelId is null or empty, or when neither the table nor the
        // fallback gives an id.
        String defaultCircleId = null;
        if (!TextUtils.isEmpty(channelId)) {
            defaultCircleId = sCircleIdMap.get(channelId);
            // An empty table value is treated like a missing one and falls through to the segment
            // fallback.
            if (TextUtils.isEmpty(defaultCircleId)) {
                // String.split treats the pattern as a regex and drops trailing empty strings, so
                // the last element is the last non-empty segment. If the pattern does not match at
                // all, the whole id is the single segment.
                String[] channels = channelId.split(Util.d(""));
                int len = channels.length;
                if (len > 0) {
                    String value = channels[len - 1];
                    // Only a last segment of exactly 24 characters counts as a circle id. For
                    // example, segments "x" and a 24-character "y" give "y", while a 23-character
                    // last segment gives null.
                    if (value != null && value.length() == 24) {
                        defaultCircleId = channels[len - 1];
                    }
                }
            }
        }
        return defaultCircleId;
    }

    public static Map<String, String> parseChannelParam(String channelId) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{channelId}, null, changeQuickRedirect, true, 91869, new Class[]{String.class}, Map.class);
        if (patchProxyResult.isSupported) {
            return (Map) patchProxyResult.result;
        }
        // Every rejected input yields an empty, mutable map rather than null.
        Map<String, String> params = new HashMap<String, String>();
        if (TextUtils.isEmpty(channelId)) {
            return params;
        }
        String[] channels = channelId.split(Util.d(""));
        // The id must split into exactly two segments; one segment or three or more yields no
        // parameters.
        if (channels.length != 2) {
            return params;
        }
        String paramGroup = channels[1];
        if (TextUtils.isEmpty(paramGroup)) {
            return params;
        }
        String[] kvs = paramGroup.split(Util.d(""));
        // Pieces alternate key, value. For pieces k1, v1, k2, the result is {k1=v1}, because a
        // trailing key without a value is dropped. A repeated key keeps its last value.
        for (int i = 0; i < kvs.length; i += 2) {
            if (i + 1 >= kvs.length) {
                break;
            }
            params.put(kvs[i], kvs[i + 1]);
        }
        return params;
    }
}
