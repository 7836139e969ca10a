package com.netease.gl.glbase.util;

import android.net.Uri;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

/** URL encoding of query values, and replacing one query parameter of a link. */
public final class UrlUtils {

    private UrlUtils() {
    }

    public static String getURLCode(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    public static String getURLDecode(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLDecoder.decode(value, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return value;
        }
    }

    /** Whether the text is an http(s) link. */
    public static boolean verifyURL(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    /** The link with the query parameter set to the value (added when missing), the others kept in order. */
    public static Uri replaceUriParameter(Uri uri, String key, String value) {
        if (uri == null || key == null) {
            return uri;
        }
        Uri.Builder builder = uri.buildUpon().clearQuery();
        boolean replaced = false;
        for (String name : uri.getQueryParameterNames()) {
            if (name.equals(key)) {
                if (!replaced && value != null) {
                    builder.appendQueryParameter(key, value);
                }
                replaced = true;
            } else {
                for (String v : uri.getQueryParameters(name)) {
                    builder.appendQueryParameter(name, v);
                }
            }
        }
        if (!replaced && value != null) {
            builder.appendQueryParameter(key, value);
        }
        return builder.build();
    }

    public static String replaceUriParameter(String url, String key, String value) {
        return url == null ? null : replaceUriParameter(Uri.parse(url), key, value).toString();
    }
}
