/*
 * Reads an image file's pixel width and height from its header without decoding the pixels,
 * returning them as a pair.
 */
package com.netease.gl.geo.util;

import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class BitmapUtil {
    /**
     * Hook read by PatchProxy.proxy; a supported result from it replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    public static Pair<Integer, Integer> getImageWidthHeight(@NonNull String path) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{path}, null, BitmapUtil.changeQuickRedirect, true, 73011, new Class[]{String.class}, Pair.class);
        if(result.isSupported) {
            return (Pair)result.result;
        } else if(TextUtils.isEmpty(path)) {
            return null;
        } else {
            android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
            // With inJustDecodeBounds set, decodeFile only fills outWidth and outHeight. A file
            // that cannot be decoded still yields a pair, holding whatever values Options reports.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            return new Pair(options.outWidth, options.outHeight);
        }
    }
}
