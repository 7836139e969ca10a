/*
 * Rewrites image URLs on the NOS host into sized thumbnail, crop, WebP or static variants for
 * Glide loads. init must run first: it caches the screen width and avatar sizes in static fields
 * that the size rules read, and until then they are zero. A Glide request goes through
 * convertGlideUrl, which rebuilds the GlideUrl around the string from the options-based
 * convertUrl. That overload pulls the size type, explicit size, crop origin, static flag and WebP
 * flag out of Glide Options and passes them to the overload that switches on the size type.
 * hasNosParmas and containsHost only inspect a URL and change nothing.
 */
package com.netease.gl.libmediabase.nos;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.libmediabase.util.NosUtil;
import com.netease.xcrash.Util;

import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Options;

import java.util.Map;

public class NosConvertUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Pixel width of the display, cached by init; the screen-relative size rules derive quarter,
     * half and double widths from it.
     */
    private static int screenWidth;
    /**
     * Square side in pixels for Avatar thumbnails, 80dp converted by init for the display density.
     */
    private static int sAvatarSize;
    /**
     * Square side in pixels for AvatarTiny thumbnails, 30dp converted by init.
     */
    private static int sAvatarTinySize;
    /**
     * Must be called before any conversion, or every screen-derived and avatar size is zero;
     * calling it again refreshes the cached values.
     */
    public static void init(Context context) {
        // Each method first lets a Robust hot patch take over the call.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 79643, new Class[]{Context.class}, Void.TYPE);
        if (!result.isSupported) {
            screenWidth = ScreenUtil.getDisplayWidth(context);
            sAvatarSize = DisplayUtil.dip2px(context, 80.0F);
            sAvatarTinySize = DisplayUtil.dip2px(context, 30.0F);
        }
    }
    /**
     * Short-circuits: empty URLs and URLs off the NOS host return false before any substring is
     * tested, and one matching marker is enough for true.
     */
    public static boolean hasNosParmas(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 79644, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else {
            return !TextUtils.isEmpty(url) && containsHost(url) && (url.contains(Util.decode("")) || url.contains(Util.decode("")) || url.contains(Util.decode("")) || url.contains(Util.decode("")) || url.contains(Util.decode("")) || url.contains(Util.decode("")) || url.contains(Util.decode("")) || url.contains(Util.decode("")) || url.contains(Util.decode("")) || url.contains(Util.decode("")));
        }
    }
    /**
     * Delegates the host test to NosUtil, so this class and its callers share one host definition.
     */
    public static boolean containsHost(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 79645, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else {
            return NosUtil.containsHost(url);
        }
    }
    /**
     * Returns null for a null input; otherwise every header of the original is copied into a fresh
     * LazyHeaders set, so the rebuilt GlideUrl keeps them alongside the converted URL.
     */
    public static GlideUrl convertGlideUrl(GlideUrl glideUrl, int requestWidth, int requestHeight, Options options) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{glideUrl, new Integer(requestWidth), new Integer(requestHeight), options}, null, changeQuickRedirect, true, 79646, new Class[]{GlideUrl.class, Integer.TYPE, Integer.TYPE, Options.class}, GlideUrl.class);
        if (result.isSupported) {
            return (GlideUrl) result.result;
        } else if (glideUrl == null) {
            return null;
        } else {
            // Logging is turned off in the inner call because this method logs the final URL
            // itself below.
            String url = convertUrl(glideUrl.toStringUrl(), requestWidth, requestHeight, options, false);
            LazyHeaders.Builder headerSetBuilder = new LazyHeaders.Builder();
            Map<String, String> headers = glideUrl.getHeaders();
            if (headers != null && !headers.isEmpty()) {
                for (String headerName : headers.keySet()) {
                    headerSetBuilder.addHeader(headerName, headers.get(headerName));
                }
            }

            Log.d(Util.decode(""), Util.decode("") + url);
            return new GlideUrl(url, headerSetBuilder.build());
        }
    }
    /**
     * Overload that always logs the converted URL when a size type is present.
     */
    public static String convertUrl(String url, int requestWidth, int requestHeight, Options options) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url, new Integer(requestWidth), new Integer(requestHeight), options}, null, changeQuickRedirect, true, 79647, new Class[]{String.class, Integer.TYPE, Integer.TYPE, Options.class}, String.class);
        return result.isSupported ? (String) result.result : convertUrl(url, requestWidth, requestHeight, options, true);
    }
    public static String convertUrl(String url, int requestWidth, int requestHeight, Options options, boolean canLog) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url, new Integer(requestWidth), new Integer(requestHeight), options, new Byte(canLog ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 79648, new Class[]{String.class, Integer.TYPE, Integer.TYPE, Options.class, Boolean.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            // The URL goes through switchNosUrl before any option lookup, so even without a size
            // type the switched URL, not the input, is returned.
            url = NosUtil.switchNosUrl(url);
            String resultUrl = url;
            // Keys are rebuilt on every call; Glide compares Option instances by key string, so
            // these new instances still find values stored under the same keys.
            Option<NosURLStrategy.SizeType> key = Option.memory(Util.decode(""));
            Option<Pair> pairKey = Option.memory(Util.decode(""));
            Option<Pair> cropKey = Option.memory(Util.decode(""));
            Option<Boolean> staticKey = Option.memory(Util.decode(""));
            Option<Boolean> webpKey = Option.memory(Util.decode(""));
            // options is read unconditionally and must not be null; a missing size type leaves the
            // URL unresized.
            NosURLStrategy.SizeType sizeType = options.get(key);
            if (sizeType != null) {
                Pair requestSize = options.get(pairKey);
                Pair cropStartX_Y = options.get(cropKey);
                boolean static_image = options.get(staticKey) == Boolean.TRUE;
                // WebP defaults to on: only an option holding Boolean.FALSE turns it off, and a
                // missing option counts as enabled.
                boolean webp = options.get(webpKey) != Boolean.FALSE;
                resultUrl = convertUrl(url, requestWidth, requestHeight, sizeType, requestSize, cropStartX_Y, webp, static_image);
                if (canLog) {
                    Log.d(Util.decode(""), Util.decode("") + resultUrl);
                }
            }

            return resultUrl;
        }
    }
    /**
     * Picks a NosUtil transform per size type; a view width or height of zero or less counts as
     * unknown, and several cases then fall back to the plain or WebP URL. type must not be null,
     * because a switch on a null enum throws.
     */
    public static String convertUrl(String url, int requestWidth, int requestHeight, NosURLStrategy.SizeType type, Pair<Integer, Integer> requestSize, Pair<Integer, Integer> cropStartX_Y, boolean webp, boolean staticImage) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url, new Integer(requestWidth), new Integer(requestHeight), type, requestSize, cropStartX_Y, new Byte(webp ? (byte) 1 : (byte) 0), new Byte(staticImage ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 79649, new Class[]{String.class, Integer.TYPE, Integer.TYPE, NosURLStrategy.SizeType.class, Pair.class, Pair.class, Boolean.TYPE, Boolean.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            String resultUrl = null;
            switch(type) {
                case RequestSizeCorpTop:
                    // A positive explicit request size wins over the view size; a 300x200 pair is
                    // used even when the view reports 600x400.
                    if (requestSize != null && requestSize.first > 0 && requestSize.second > 0) {
                        resultUrl = NosUtil.toThumbUrl(NosUtil.Thumb.CropTop, url, requestSize.first, requestSize.second, webp);
                    } else if (requestWidth > 0 && requestHeight > 0) {
                        resultUrl = NosUtil.toThumbUrl(NosUtil.Thumb.CropTop, url, requestWidth, requestHeight, webp);
                    } else {
                        resultUrl = webp ? NosUtil.toWebpUrl(url) : url;
                    }
                    break;
                case AutoView:
                    if (requestWidth > 0 && requestHeight > 0) {
                        resultUrl = NosUtil.toThumbUrl(NosUtil.Thumb.External, url, requestWidth, requestHeight, webp);
                    } else {
                        resultUrl = webp ? NosUtil.toWebpUrl(url) : url;
                    }
                    break;
                case AutoViewCorp:
                    if (requestWidth > 0 && requestHeight > 0) {
                        resultUrl = NosUtil.toThumbUrl(NosUtil.Thumb.Crop, url, requestWidth, requestHeight, webp);
                    } else {
                        resultUrl = webp ? NosUtil.toWebpUrl(url) : url;
                    }
                    break;
                case AutoViewCorpTop:
                    if (requestWidth > 0 && requestHeight > 0) {
                        resultUrl = NosUtil.toThumbUrl(NosUtil.Thumb.CropTop, url, requestWidth, requestHeight, webp);
                    } else {
                        resultUrl = webp ? NosUtil.toWebpUrl(url) : url;
                    }
                    break;
                case AutoViewCorpTop1of5:
                    if (requestWidth > 0 && requestHeight > 0) {
                        resultUrl = NosUtil.toThumbUrl(NosUtil.Thumb.CropTop1of5, url, requestWidth, requestHeight, webp);
                    } else {
                        resultUrl = webp ? NosUtil.toWebpUrl(url) : url;
                    }
                    break;
                case AutoWidthCropX_Y_Width_Height:
                    // Without both a size and a crop origin, this falls back to a square thumbnail
                    // three quarters of a screen-derived width.
                    if (requestSize == null || cropStartX_Y == null) {
                        int resizeWidth;

                        // With screenWidth 1080, requests up to 540 pixels get resizeWidth 270 and
                        // a 202x202 thumbnail after integer division; wider requests get 540 and
                        // 405x405.
                        if (requestWidth <= screenWidth >> 2 << 1) {
                            resizeWidth = screenWidth >> 2;
                        } else {
                            resizeWidth = screenWidth >> 2 << 1;
                        }

                        resultUrl = NosUtil.toThumbUrl(NosUtil.Thumb.External, url, resizeWidth * 3 / 4, resizeWidth * 3 / 4);

                    } else {
                        // Crops the region that starts at the given x and y with the requested
                        // width and height; neither branch of this case passes the webp flag.
                        resultUrl = NosUtil.toCropUrl(url, cropStartX_Y.first, cropStartX_Y.second, requestSize.first, requestSize.second);
                    }
                    break;
                case AutoWidthNoCrop:
                    int resizeWidth;
                    // Clamps the width to a screen quarter or half: with screenWidth 1080, 800
                    // becomes 540, 300 or an unknown 0 becomes 270, and 200 stays 200.
                    if (requestWidth > screenWidth >> 2 << 1) {
                        resizeWidth = screenWidth >> 2 << 1;
                    } else if (requestWidth > screenWidth >> 2 || requestWidth <= 0) {
                        resizeWidth = screenWidth >> 2;
                    } else {
                        resizeWidth = requestWidth;
                    }
                    resultUrl = NosUtil.toThumbUrl(NosUtil.Thumb.External, url, resizeWidth, resizeWidth, webp);
                    break;
                case ScreenWidth1Of2NoCrop:
                    // Ignores the request size; on a 1080-pixel screen this asks for 540x540.
                    resultUrl = NosUtil.toThumbUrl(NosUtil.Thumb.External, url, screenWidth / 2, screenWidth / 2, webp);
                    break;
                case ScreenWidth1Of4NoCrop:
                    resultUrl = NosUtil.toThumbUrl(NosUtil.Thumb.External, url, screenWidth / 4, screenWidth / 4, webp);
                    break;
                case ScreenWidthDoubleInternalNoCrop:
                    // Asks for twice the screen width, 2160x2160 on a 1080-pixel screen, in
                    // Internal thumb mode.
                    resultUrl = NosUtil.toThumbUrl(NosUtil.Thumb.Internal, url, screenWidth * 2, screenWidth * 2, webp);
                    break;
                case Avatar:
                case AvatarTiny:
                    // Both avatar types share one square crop and differ only in the cached side
                    // length.
                    int avatarSize = type == NosURLStrategy.SizeType.Avatar ? sAvatarSize : sAvatarTinySize;
                    resultUrl = NosUtil.toThumbUrl(NosUtil.Thumb.Crop, url, avatarSize, avatarSize, webp);
                    break;
                default:
                    // Size types without a case return the URL untouched.
                    resultUrl = url;
            }

            // Static wrapping runs after every size rule, the untouched default included, and is
            // skipped unless requested.
            if (staticImage) {
                resultUrl = NosUtil.wrapToStatic(resultUrl, true);
            }

            return resultUrl;
        }
    }
}
