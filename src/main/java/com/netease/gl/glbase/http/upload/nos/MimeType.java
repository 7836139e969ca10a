/*
 * Sorts MIME type strings into image or video through two static checks. Each check asks the
 * PatchProxy hook first. Otherwise it compares the input against the public constants or tests it
 * for a substring produced by Util.d.
 */
package com.netease.gl.glbase.http.upload.nos;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.xcrash.Util;

public class MimeType {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * These constants are public and static but not final, so any caller may reassign them and
     * change what isImage matches.
     */
    public static String MIME_TXT = "txt/txt";
    public static String MIME_GIF = "image/gif";
    public static String MIME_JPEG = "image/jpeg";
    public static String MIME_JPG = "image/jpg";
    public static String MIME_PNG = "image/png";
    public static String MIME_MP4 = "video/mp4";
    public static String MIME_WEBM = "video/webm";


    private final static String PREFIX_IMAGE = "image/";
    private final static String PREFIX_VIDEO = "video/";

    public static boolean isImage(String mimeType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{mimeType}, null, changeQuickRedirect, true, 73344, new Class[]{String.class}, Boolean.TYPE);
        // Null gives false. The exact matches for JPEG, PNG, GIF and JPG are tried first, and only
        // then the looser substring test.
        return result.isSupported ? ((Boolean) result.result).booleanValue() : mimeType != null && (TextUtils.equals(MIME_JPEG, mimeType) || TextUtils.equals(MIME_PNG, mimeType) || TextUtils.equals(MIME_GIF, mimeType) || (TextUtils.equals(MIME_JPG, mimeType) || mimeType.contains(Util.d(""))));
    }

    public static boolean isVideo(String mimeType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{mimeType}, null, changeQuickRedirect, true, 73345, new Class[]{String.class}, Boolean.TYPE);
        // Null and empty strings both give false before contains is reached.
        return result.isSupported ? ((Boolean) result.result).booleanValue() : !TextUtils.isEmpty(mimeType) && mimeType.contains(Util.d(""));
    }
}
