package com.netease.epay.sdk.base.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.netease.epay.sdk.base.datacoll.DataPoint;

import java.nio.charset.StandardCharsets;

/**
 * The request bodies of the event collector: the events as a JSON array, and that text as it is
 * sent (Base64 of its UTF-8 bytes; empty in, empty out).
 */
public final class LoghubUtil {
    private static final Gson GSON = new Gson();

    private LoghubUtil() {
    }

    public static String buildData(DataPoint[] dataPoints) {
        if (dataPoints == null || dataPoints.length == 0) {
            return null;
        }
        return GSON.toJson(dataPoints);
    }

    public static String buildEncryptedData(String rowStringBody) {
        if (TextUtils.isEmpty(rowStringBody)) {
            return null;
        }
        return SdkBase64.encode(rowStringBody.getBytes(StandardCharsets.UTF_8));
    }
}
