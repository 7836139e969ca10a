package com.netease.gl.libmediabase.util;

import android.text.TextUtils;

/**
 * URL rules of images kept on NOS, the object storage whose server scales, crops and re-encodes an
 * image by the parameters of its URL: {@code ?imageView&thumbnail=WxH} (x fits inside, y crops,
 * z covers), {@code &axis=N} (where a crop sits along the long side, 0 the top, 10 the bottom),
 * {@code &crop=x_y_w_h}, {@code &type=webp} and {@code &tostatic=1} (the first frame of a GIF).
 * URLs on other hosts are handed back as they are.
 */
public class NosUtil {

    private static final String[] HOSTS = {"nos.netease.com", ".127.net", ".126.net"};
    private static final String IMAGE_VIEW = "imageView";

    public enum Thumb {
        /** Scaled to fit inside the size. */
        Internal,
        /** Scaled to cover the size, then cropped around the centre. */
        Crop,
        /** Scaled to cover the size, then cropped from the top. */
        CropTop,
        /** Scaled to cover the size, then cropped from a fifth of the height. */
        CropTop1of5,
        /** Scaled to cover the size, not cropped. */
        External
    }

    public static boolean containsHost(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String lower = url.toLowerCase();
        for (String host : HOSTS) {
            if (lower.contains(host)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isNosImage(String url) {
        return containsHost(url);
    }

    /** NOS serves its images over https; an http address of NOS is switched to it. */
    public static String switchNosUrl(String url) {
        if (containsHost(url) && url.startsWith("http://")) {
            return "https://" + url.substring("http://".length());
        }
        return url;
    }

    public static String normalizeUrl(String url) {
        return switchNosUrl(url);
    }

    public static String toThumbUrl(Thumb thumb, String url, int width, int height) {
        return toThumbUrl(thumb, url, width, height, false);
    }

    public static String toThumbUrl(Thumb thumb, String url, int width, int height, boolean webp) {
        if (!containsHost(url) || width <= 0 || height <= 0) {
            return webp ? toWebpUrl(url) : url;
        }
        StringBuilder params = new StringBuilder("thumbnail=").append(width);
        switch (thumb) {
            case Internal:
                params.append('x').append(height);
                break;
            case External:
                params.append('z').append(height);
                break;
            case CropTop:
                params.append('y').append(height).append("&axis=0");
                break;
            case CropTop1of5:
                params.append('y').append(height).append("&axis=2");
                break;
            default:
                params.append('y').append(height);
                break;
        }
        if (webp) {
            params.append("&type=webp");
        }
        return appendImageView(url, params.toString());
    }

    public static String toCropUrl(String url, int x, int y, int width, int height) {
        if (!containsHost(url) || width <= 0 || height <= 0) {
            return url;
        }
        return appendImageView(url, "crop=" + x + "_" + y + "_" + width + "_" + height);
    }

    public static String toWebpUrl(String url) {
        if (!containsHost(url) || url.contains("type=webp")) {
            return url;
        }
        return appendImageView(url, "type=webp");
    }

    /** With {@code toStatic}, a NOS image is asked for as its first frame only (a still GIF). */
    public static String wrapToStatic(String url, boolean toStatic) {
        if (!toStatic || !containsHost(url) || url.contains("tostatic=")) {
            return url;
        }
        return appendImageView(url, "tostatic=1");
    }

    private static String appendImageView(String url, String params) {
        int query = url.indexOf('?');
        if (query < 0) {
            return url + "?" + IMAGE_VIEW + "&" + params;
        }
        if (url.indexOf(IMAGE_VIEW, query) < 0) {
            return url + "&" + IMAGE_VIEW + "&" + params;
        }
        return url + "&" + params;
    }
}
