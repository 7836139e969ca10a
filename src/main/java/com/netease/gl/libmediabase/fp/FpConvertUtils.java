/*
 * Rewrites image URLs so the image service returns a resized or cropped image that fits the target
 * view. Glide requests enter through convertGlideUrl or the Options-based convertUrl, which read a
 * size type, a request size and a crop point from the Glide options. They pass these to the
 * switch-based convertUrl, where each size type picks a thumbnail mode and a pixel size from the
 * view size, the request size or screen metrics. Screen width and avatar sizes are static state
 * set by init, so init must run before any conversion that uses them.
 */
package com.netease.gl.libmediabase.fp;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.libmediabase.nos.NosURLStrategy;
import com.netease.gl.libmediabase.util.NosUtil;
import com.netease.xcrash.Util;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Options;

import java.util.Map;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;

public class FpConvertUtils {
    /**
     * Set by the Robust patch framework when a patch is loaded. Each method passes it to
     * PatchProxy.proxy and returns the patched result when the proxy reports the call as
     * supported.
     */
    static public ChangeQuickRedirect changeQuickRedirect;

    /**
     * Display width and avatar pixel sizes cached by init. They stay 0 until init runs, so before
     * then the screen-based and avatar cases request 0-pixel sizes.
     */
    private static int screenWidth;
    private static int sAvatarSize;
    private static int sAvatarTinySize;

    public static void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 79465, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        screenWidth = ScreenUtil.getDisplayWidth(context);
        // Converts 80 dp and 40 dp to pixels for the current density; the Avatar and AvatarTiny
        // cases use these sizes.
        sAvatarSize = DisplayUtil.dip2px(context, 80);
        sAvatarTinySize = DisplayUtil.dip2px(context, 40);
    }

    public static boolean containsHost(String url) {
        PatchProxyResult patchProxyResult = com.meituan.robust.PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 79467, new Class[]{String.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return (Boolean) patchProxyResult.result;
        }
        return FpUtils.containsCcfp(url);
    }

    public static boolean hasfpParams(String url) {
        PatchProxyResult patchProxyResult = com.meituan.robust.PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 79466, new Class[]{String.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return (Boolean) patchProxyResult.result;
        }
        // A null or empty URL, or one that fails the FpUtils host check, returns false before the
        // two marker checks. A true result needs the host check to pass and at least one marker to
        // be found.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (!FpUtils.containsCcfp(url)) {
            return false;
        }

        if (url.contains(Util.d("")) || url.contains(Util.d(""))) {
            return true;
        }

        return false;
    }

    public static String convertUrl(String url, int width, int height, Options option, boolean log) {
        PatchProxyResult patchProxyResult = com.meituan.robust.PatchProxy.proxy(new Object[]{url, new Integer(width), new Integer(height), option, new Byte(log ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 79469, new Class[]{String.class, Integer.TYPE, Integer.TYPE, Options.class, Boolean.TYPE}, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        // The URL is first normalised by NosUtil.switchNosUrl. When the options hold no size type,
        // that normalised URL is returned without resizing.
        String convertUrl = NosUtil.switchNosUrl(url);
        // Glide Option keys compare by key name, so keys built on each call still find the values
        // stored under the same names.
        Option sizeTypeOptionKey = Option.memory(Util.d(""));
        Option requestSizeKey = Option.memory(Util.d(""));
        Option cropPointKey = Option.memory(Util.d(""));
        NosURLStrategy.SizeType type = (NosURLStrategy.SizeType) option.get(sizeTypeOptionKey);
        if (type != null) {
            // The request size and crop point may be absent and are passed on as null. The
            // switch-based overload decides how to handle a missing value.
            Pair<Integer, Integer> requestSize = (Pair<Integer, Integer>) option.get(requestSizeKey);
            Pair<Integer, Integer> cropPoint = (Pair<Integer, Integer>) option.get(cropPointKey);
            convertUrl = convertUrl(convertUrl, width, height, type, requestSize, cropPoint);
            if (log) {
                Log.d(Util.d(""), Util.d("") + convertUrl);
            }
        }
        return convertUrl;
    }

    public static GlideUrl convertGlideUrl(GlideUrl originUrl, int width, int height, Options option) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{originUrl, new Integer(width), new Integer(height), option}, null, changeQuickRedirect, true, 79468, new Class[]{GlideUrl.class, Integer.TYPE, Integer.TYPE, Options.class}, GlideUrl.class);
        if (patchProxyResult.isSupported) {
            return (GlideUrl) patchProxyResult.result;
        }
        // A null source gives null rather than a new GlideUrl.
        if (originUrl == null) {
            return null;
        }


        // Logging is turned off in this inner call because this method logs the final URL itself
        // below.
        String newUrl = convertUrl(originUrl.toStringUrl(), width, height, option, false);
        // Copies the headers one by one into a fresh LazyHeaders, so the rewritten URL keeps the
        // original request headers.
        LazyHeaders.Builder glideHeads = new LazyHeaders.Builder();
        Map<String, String> heads = originUrl.getHeaders();
        if (heads != null && !heads.isEmpty()) {
            for (String key : heads.keySet()) {
                glideHeads.addHeader(key, heads.get(key));
            }
        }
        Log.d(Util.d(""), Util.d("") + newUrl);
        return new GlideUrl(newUrl, glideHeads.build());
    }

    public static String convertUrl(String url, int width, int height, NosURLStrategy.SizeType type, Pair<Integer, Integer> requestSize, Pair<Integer, Integer> cropPoint) {
        PatchProxyResult patchProxyResult = com.meituan.robust.PatchProxy.proxy(new Object[]{url, new Integer(width), new Integer(height), type, requestSize, cropPoint}, null, changeQuickRedirect, true, 79470, new Class[]{String.class, Integer.TYPE, Integer.TYPE, NosURLStrategy.SizeType.class, Pair.class, Pair.class}, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        int halfScreenWidth;
        int curSize;
        // Switching on a null type throws NullPointerException; the Options-based overload only
        // calls this with a non-null type. A type with no case below returns url unchanged.
        switch (type) {
            case RequestSizeCorpTop:
                // An explicit request size is used when both of its sides are positive. Otherwise
                // the view size is used, and if that is not positive either, the URL is left as it
                // is.
                if (requestSize != null && requestSize.first > 0 && requestSize.second > 0) {
                    url = FpUtils.toThumbUrl(FpUtils.Thumb.Crop, url, requestSize.first, requestSize.second);
                } else {
                    if (width > 0 && height > 0) {
                        url = FpUtils.toThumbUrl(FpUtils.Thumb.Crop, url, width, height);
                    }
                }
                break;
            case AutoViewCorpTop1of5:
            case AutoViewCorpTop:
            case AutoViewCorp:
                if (width > 0 && height > 0) {
                    url = FpUtils.toThumbUrl(FpUtils.Thumb.Crop, url, width, height);
                }
                break;
            case AutoView:
                if (width > 0 && height > 0) {
                    url = FpUtils.toThumbUrl(FpUtils.Thumb.External, url, width, height);
                }
                break;
            case AutoWidthNoCrop:
                // Example with screenWidth 1080: halfScreenWidth is 270. Width 600 gives 540,
                // width 400 gives 270, width 200 stays 200, and width 0 or less gives 270. The
                // same value is used for both sides.
                halfScreenWidth = screenWidth >> 2;
                curSize = width > halfScreenWidth * 2 ? halfScreenWidth * 2 : (width > halfScreenWidth ? halfScreenWidth : (width <= 0 ? halfScreenWidth : width));
                url = FpUtils.toThumbUrl(FpUtils.Thumb.External, url, curSize, curSize);
                break;

            case AutoWidthCropX_Y_Width_Height:
                // When both pairs are present, the image is cropped from (x, y) to the request
                // size. Otherwise a square is sized from the screen: with screenWidth 1080, a
                // width above 540 gives 540*3/4 = 405, and any other width gives 270*3/4 = 202
                // after integer division.
                if (requestSize != null && cropPoint != null) {
                    url = FpUtils.toCropUrl(
                            url, cropPoint.first, cropPoint.second, requestSize.first, requestSize.second
                    );
                } else {
                    halfScreenWidth = screenWidth >> 2;
                    int temp = width > halfScreenWidth * 2 ? halfScreenWidth * 2 : halfScreenWidth;
                    url = FpUtils.toThumbUrl(FpUtils.Thumb.External, url, temp * 3 / 4, temp * 3 / 4);
                }
                break;
            // These fixed cases ignore the view size. With screenWidth 1080 they ask for 540, 270
            // and 2160 pixel squares, the last in Internal mode.
            case ScreenWidth1Of2NoCrop:
                url = FpUtils.toThumbUrl(FpUtils.Thumb.External, url, screenWidth / 2, screenWidth / 2);
                break;
            case ScreenWidth1Of4NoCrop:
                url = FpUtils.toThumbUrl(FpUtils.Thumb.External, url, screenWidth / 4, screenWidth / 4);
                break;
            case ScreenWidthDoubleInternalNoCrop:
                url = FpUtils.toThumbUrl(FpUtils.Thumb.Internal, url, screenWidth * 2, screenWidth * 2);
                break;
            case Avatar:
            case AvatarTiny:
                // Both avatar types crop to a square of the size cached by init.
                curSize = type == NosURLStrategy.SizeType.Avatar ? sAvatarSize : sAvatarTinySize;
                url = FpUtils.toThumbUrl(FpUtils.Thumb.Crop, url, curSize, curSize);
                break;
        }
        return url;
    }
}
