/*
 * Packs a JSON head in front of pay data as one string and splits such strings back apart. The
 * layout is the marker EPAYHEAD, then the head length as eight zero-padded digits, then the head,
 * then the pay data.
 */
package com.netease.nepaggregate.sdk;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Epay 数据包装工具
 */
public class EPayDataWrapFactory {
    public static final int LEN = 8;
    /**
     * The writer pads with LEN_STRING_COUNT digits while the reader slices LEN characters, so the
     * two values must stay equal.
     */
    public static final int LEN_STRING_COUNT = 8;

    public static final String ADD_CARD_MODE = "addCardMode";
    public static final String QUICK_PAY_ID = "quickPayId";

    public static final String HEAD = "EPAYHEAD";

    public static final int HEAD_LEN = HEAD.length();

    /**
     * 解析包装好的数据
     * @return String[2]，[0] payData，[1] head
     */
    public static String[] resolveWrapPayData(@NonNull String wrapPayData) {
        String []paydatas = null;
        if (wrapPayData != null) {
            paydatas = new String[2];
            // A string of 16 characters or fewer (marker plus length field) counts as unwrapped:
            // [0] is the whole input and [1] stays null. A null input returns null, and a length
            // field that is not all digits makes Integer.valueOf throw NumberFormatException.
            if (wrapPayData.startsWith(HEAD) && wrapPayData.length() > (HEAD_LEN+LEN)) {
                int headLen = Integer.valueOf(wrapPayData.substring(HEAD_LEN, HEAD_LEN + LEN));

                // Example: a 25-character head gives the field 00000025, so the head spans indexes
                // 16 to 41 and the pay data starts at 41.
                paydatas[0] = wrapPayData.substring(HEAD_LEN+LEN+headLen);

                paydatas[1] = wrapPayData.substring(HEAD_LEN+LEN, HEAD_LEN+LEN+headLen);
            } else {
                paydatas[0] = wrapPayData;
            }
        }
        return paydatas;
    }

    private static String wrap(String head, String payData) {
        String wrapPayData = HEAD + String.format("%0" + LEN_STRING_COUNT + "d", head.length());
        return wrapPayData + head + payData;
    }

    public static String wrap(@NonNull String payData, boolean addCardMode, String selectedQuickPayId) {
        JSONObject epayHead = new JSONObject();
        try {
            epayHead.put(ADD_CARD_MODE, addCardMode);
            epayHead.put(QUICK_PAY_ID, selectedQuickPayId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return wrap(epayHead.toString(), payData);
    }

}
