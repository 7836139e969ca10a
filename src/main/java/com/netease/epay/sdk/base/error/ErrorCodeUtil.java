package com.netease.epay.sdk.base.error;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * How error messages are shown: a guide link in a message (GuideContent's &lt;a href&gt; form)
 * is taken out where only plain text fits, and a message shown alone carries its code.
 */
public class ErrorCodeUtil {

    private static final Pattern GUIDE_LINK = Pattern.compile("<a\\s+href=\"[^\"]*\"\\s*>.*?</a>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

    /**
     * The message without its guide links.
     */
    public static String eraseGuideLink(String message) {
        if (TextUtils.isEmpty(message)) {
            return message;
        }
        return GUIDE_LINK.matcher(message).replaceAll("").trim();
    }

    /**
     * The message followed by its code in brackets, unless it is a success, has no code, or
     * names the code already.
     */
    public static String appendStdCodeIfNeed(String code, String msg) {
        if (TextUtils.isEmpty(code) || "000000".equals(code) || msg == null || msg.contains(code)) {
            return msg;
        }
        return msg + "(" + code + ")";
    }
}
