/*
 * Classifies media by whether its MIME type contains a marker string, and a null MIME type counts
 * as no match.
 */
package com.netease.gl.geo.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.xcrash.Util;

public class YixinMediaHelper {
    /**
     * Each method passes this field to PatchProxy.proxy first; when the returned result is
     * supported, its value is returned in place of the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean isGif(YixinImage yxImg) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{yxImg}, null, YixinMediaHelper.changeQuickRedirect, true, 73010, new Class[]{YixinImage.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (yxImg.getMimeType() != null) {
            String mineType = yxImg.getMimeType();
            // The type is read a second time after the null check, so the contains test runs only
            // on a non-null value.
            return mineType.contains(Util.d(""));
        }
        return false;
    }


    public static boolean isVideo(YixinMedia yxMedia) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{yxMedia}, null, YixinMediaHelper.changeQuickRedirect, true, 73009, new Class[]{YixinMedia.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        String mineType = yxMedia.getMimeType();
        // The null test comes before contains, so a media item with no MIME type yields false
        // instead of throwing.
        return yxMedia.getMimeType() != null && mineType.contains(Util.d(""));

    }

}
