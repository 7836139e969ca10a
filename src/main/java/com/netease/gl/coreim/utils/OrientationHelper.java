package com.netease.gl.coreim.utils;

import android.net.Uri;

/** Makes an id safe to stand as one segment of a URL path. */
public final class OrientationHelper {

    private OrientationHelper() {
    }

    /** The id with every character outside the unreserved URL set percent-encoded (UTF-8). */
    public static String encode(String id) {
        return Uri.encode(id);
    }
}
