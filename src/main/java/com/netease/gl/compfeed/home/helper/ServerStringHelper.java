/*
 * Turns a server result code into text for the user. Code 826 (NICK_DUPLICATE) always gives the
 * nick_duplicate string resource. Other codes give a generic unknown_error string, or the caller's
 * own message in the three-argument form.
 */
package com.netease.gl.compfeed.home.helper;

import android.content.Context;

import com.netease.gl.compfeed.R;

public class ServerStringHelper {

    public static final int NICK_DUPLICATE = 826;

    public static String getUserTips(Context context, int code) {
        String errorMsg;
        if (code == NICK_DUPLICATE) {
            errorMsg = context.getString(R.string.nick_duplicate);
        } else {
            errorMsg = context.getString(R.string.unknown_error);
        }
        return errorMsg;
    }

    public static String getUserTips(Context context, int code, String msg) {
        String errorMsg;
        if (code == NICK_DUPLICATE) {
            errorMsg = context.getString(R.string.nick_duplicate);
        } else {
            // Any other code returns msg unchanged, including null.
            errorMsg = msg;
        }
        return errorMsg;
    }
}
