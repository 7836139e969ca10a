package com.netease.gl.libmediabase.fp;

import android.text.TextUtils;

/**
 * Addresses of the CC file platform (fp) images, beside NosUtil for NOS images. The tree holds no thumbnail
 * parameters of the fp service, so the thumbnail and crop addresses are the image's own address (the image is
 * fetched at its full size).
 */
public final class FpUtils {

    private static final String CCFP_HOST = ".fp.ps.example";

    public enum Thumb {
        /** Scaled to fit inside the size. */
        Internal,
        /** Scaled to cover the size, then cropped around the centre. */
        Crop,
        /** Scaled to cover the size, not cropped. */
        External
    }

    private FpUtils() {
    }

    /** Whether the address is on the CC file platform. */
    public static boolean containsCcfp(String url) {
        return !TextUtils.isEmpty(url) && url.toLowerCase().contains(CCFP_HOST);
    }

    public static String toThumbUrl(Thumb thumb, String url, int width, int height) {
        return url;
    }

    public static String toCropUrl(String url, int x, int y, int width, int height) {
        return url;
    }
}
