/*
 * Masks account strings for display and derives messages and flags from account data. Masking
 * keeps a prefix and the domain of an account containing '@', and hides middle characters of one
 * without it, using Util.d strings as filler. The other methods test login data against Util.d
 * markers, suffixes or separators.
 */
package com.netease.gl.serviceaccount.helper;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.netease.gl.serviceaccount.R;
import com.netease.gl.serviceaccount.db.entity.AuthEntity;
import com.netease.gl.serviceaccount.model.AuthType;
import com.netease.xcrash.Util;

public class AccountHelper {
    public static String desensitizationAccount(String account) {
        if (!TextUtils.isEmpty(account)) {
            int atIndex = account.indexOf('@');
            if (atIndex > -1) {
                if (atIndex >= 6) {
                    account = account.substring(0, 2) +
                            Util.d("") + account.substring(atIndex - 1, atIndex) + account.substring(atIndex);
                } else if (atIndex > 3) {
                    String subStr = account.substring(0, 2);
                    for (int i = 0; i < (atIndex - 3); i++) {
                        subStr += Util.d("");
                    }
                    account = subStr + account.substring(atIndex);
                }
            } else {
                if (account.length() >= 8) {
                    account = account.substring(0, 3) +
                            Util.d("") + account.substring(7);
                }
            }
        } else {
            account = "";
        }
        return account;
    }

    /**
     * Returns "" for null input or when the outer Util.d marker is absent; otherwise the first
     * inner check that matches decides which Util.d value is returned.
     */
    public static String getSourceAppType(String sourceApp) {
        if (sourceApp != null && sourceApp.indexOf(Util.d("")) != -1) {
            if (sourceApp.indexOf(Util.d("")) != -1) {
                return Util.d("");
            } else if (sourceApp.indexOf(Util.d("")) != -1) {
                return Util.d("");
            } else {
                return Util.d("");
            }
        } else {
            return "";
        }
    }
    /**
     * Starts from the default message and swaps in the alternative one only when the value parses
     * as a URI whose host ends with one of two Util.d suffixes; any exception keeps the default.
     */
    public static String getNotSupportAbroadMobile(Context context, String register_appClientId) {
        String message = context.getString(R.string.login_do_not_support_abroad_mobile);
        try {
            if (!TextUtils.isEmpty(register_appClientId)) {
                Uri parse = Uri.parse(register_appClientId);
                if (null != parse && !TextUtils.isEmpty(parse.getHost())) {
                    if (parse.getHost().endsWith(Util.d("")) || parse.getHost().endsWith(Util.d(""))) {
                        message = context.getString(R.string.cbg_login_do_not_support_abroad_mobile);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return message;
    }

    /**
     * True only for a mobile-type entity whose account splits into exactly two parts on the Util.d
     * pattern, which split treats as a regex.
     */
    public static boolean isAbroadMobile(AuthEntity lastLoginEntity) {
        if (lastLoginEntity != null
                && lastLoginEntity.getAuthType() == AuthType.Mobile.getRaw()) {
            String account = lastLoginEntity.getAccount();
            if (!TextUtils.isEmpty(account)) {
                String[] accounts = account.split(Util.d(""));
                if (accounts.length == 2) {
                    return true;
                }
            }
        }
        return false;
    }
}
