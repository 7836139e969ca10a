/*
 * Builds image thumbnail URLs from an origin URL, a thumb type and a target size, and separately
 * appends a lowercased WebP marker to a URL. makeImageThumbUrl calls toImageThumbParams, which
 * checks the size with checkImageThumb and inserts the text for the type from toImageThumbMethod.
 * It then hands that string to appendUrlSuffix. Every method first offers its arguments to
 * PatchProxy with its own constant, and returns the patch's result instead of running its body
 * when that result reports isSupported.
 */
package com.netease.gl.coreim.utils;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.coreim.chat.common.model.NosThumbParam;
import com.netease.xcrash.Util;

public class NosThumbImageUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Builds the thumbnail URL for an image.
     *
     * @param originUrl   origin URL
     * @param type        thumb type
     * @param imageWidth  image width
     * @param imageHeight image height
     * @return thumb URL
     */
    public static final String makeImageThumbUrl(String originUrl, NosThumbParam.ThumbType type, int imageWidth, int imageHeight) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        Class[] clsArr = {String.class, NosThumbParam.ThumbType.class, int.class, int.class};
        PatchProxyResult result = PatchProxy.proxy(new Object[]{originUrl, type, imageWidth, imageHeight}, null, patchRedirect, true, 72354, clsArr, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // An invalid size gives an empty parameter string, but appendUrlSuffix still adds a
        // separator before it, so the returned URL differs from originUrl even then.
        return appendUrlSuffix(originUrl, toImageThumbParams(type, imageWidth, imageHeight));
    }

    public static String appendUrlSuffix(String url, String suffix) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        Class[] clsArr = {String.class, String.class};
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url, suffix}, null, patchRedirect, true, 72356, clsArr, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // A null URL returns null rather than a string that starts with "null".
        if (url == null) {
            return null;
        }
        String separator = Util.d("");
        // When the URL already contains the first separator, the second one is used instead, so
        // the suffix is joined differently to such URLs.
        if (url.contains(separator)) {
            separator = Util.d("");
        }
        return url + separator + suffix;
    }

    public static final String getWebp(String origin, String webpMeta) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        Class[] clsArr = {String.class, String.class};
        PatchProxyResult result = PatchProxy.proxy(new Object[]{origin, webpMeta}, null, patchRedirect, true, 72355, clsArr, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Null or empty metadata returns origin unchanged. Otherwise a Util.d text and the
        // lowercased metadata are appended, so "WEBP" and "webp" give the same URL.
        return TextUtils.isEmpty(webpMeta) ? origin : origin + Util.d("") + webpMeta.toLowerCase();
    }

    private static final String toImageThumbMethod(NosThumbParam.ThumbType type) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        Class[] clsArr = {NosThumbParam.ThumbType.class};
        PatchProxyResult result = PatchProxy.proxy(new Object[]{type}, null, patchRedirect, true, 72359, clsArr, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Internal, Crop and External each map to their own Util.d text. Any other type, including
        // null, fails all three inequality tests and yields the empty string.
        return type != NosThumbParam.ThumbType.Internal ? type != NosThumbParam.ThumbType.Crop ? type != NosThumbParam.ThumbType.External ? "" : Util.d("") : Util.d("") : Util.d("");
    }

    private static final boolean checkImageThumb(NosThumbParam.ThumbType type, int imageWidth, int imageHeight) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        Class[] clsArr = {NosThumbParam.ThumbType.class, int.class, int.class};
        PatchProxyResult result = PatchProxy.proxy(new Object[]{type, imageWidth, imageHeight}, null, patchRedirect, true, 72358, clsArr, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (imageWidth < 0 || imageHeight < 0) {
            return false;
        }
        // Switching on a null type throws NullPointerException. Internal accepts one zero side, so
        // 200x0 passes and 0x0 fails. Crop and External need both sides positive, so 200x0 fails.
        switch (type) {
            case Internal:
                return imageWidth > 0 || imageHeight > 0;
            case Crop:
            case External:
                return imageWidth > 0 && imageHeight > 0;
            default:
                return false;
        }
    }

    private static final String toImageThumbParams(NosThumbParam.ThumbType type, int imageWidth, int imageHeight) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        Class[] clsArr = {NosThumbParam.ThumbType.class, int.class, int.class};
        PatchProxyResult result = PatchProxy.proxy(new Object[]{type, imageWidth, imageHeight}, null, patchRedirect, true, 72357, clsArr, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // A valid size becomes the width, the type text and the height between two Util.d texts.
        // For Crop at 200x100 that is the opening text, "200", the Crop text, "100", then the
        // closing text.
        return !checkImageThumb(type, imageWidth, imageHeight) ? "" : Util.d("") + imageWidth + toImageThumbMethod(type) + imageHeight + Util.d("");
    }
}
