/*
 * Keeps a process-wide static map from image id to thumbnail string. put fills it and
 * getThumbnailWithImageID reads it, falling back to the caller's default unless a non-empty cached
 * entry points at a file that still exists. clear empties the map.
 */
package com.netease.gl.common.media.picker.util;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.util.HashMap;

public class ThumbnailsUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SuppressLint("UseSparseArrays")
    private static HashMap<Integer, String> hash = new HashMap<>();

    public static void clear() {
        if (!PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 12883, new Class[0], Void.TYPE).isSupported) {
            hash.clear();
        }
    }

    public static String getThumbnailWithImageID(int origId, String defalutValue) {
        String thumbnail;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(origId), defalutValue}, null, changeQuickRedirect, true, 12881, new Class[]{Integer.TYPE, String.class}, String.class);
        if (result.isSupported) {
            thumbnail = (String) result.result;
        } else if (hash != null && hash.containsKey(origId)) {
            try {
                thumbnail = hash.get(origId);
                if (TextUtils.isEmpty(thumbnail)) {
                    return defalutValue;
                }
                // The first seven characters are dropped before the rest is used as a file path; a
                // stored string shorter than seven throws, and the catch below turns that into the
                // default.
                String filePath = thumbnail.substring(7);
                File file = new File(filePath);
                // An entry whose file has gone is not removed; it just yields the default on each
                // lookup.
                if (file.exists()) {
                    return thumbnail;
                }
            } catch (Exception e) {

            }
            return defalutValue;
        } else {
            return defalutValue;
        }
        // Reached only when the PatchProxy redirect supplied the value.
        return thumbnail;
    }

    public static void put(Integer id, String path) {
        if (!PatchProxy.proxy(new Object[]{id, path}, null, changeQuickRedirect, true, 12882, new Class[]{Integer.class, String.class}, Void.TYPE).isSupported) {
            // A later put for the same id replaces the earlier path.
            hash.put(id, path);
        }
    }
}
