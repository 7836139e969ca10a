/*
 * Decides whether an ID-number string belongs to someone aged at least 14, as computed by
 * TimeUtils.getAge.
 */
package com.netease.gl.glidentify.utils;

import android.text.TextUtils;

import com.netease.xcrash.Util;

public class IDSdkUtils {

    public static boolean isAdult(String string) {
        if (!TextUtils.isEmpty(string)) {
            String birthdayStr = "";
            String idCard = string;
            // 15 位号码只有两位年份，需要补全前缀
            if (idCard.length() == 15) {
                birthdayStr = Util.d("") + idCard.substring(6, 12);
            } else if (idCard.length() == 18) {
                // For an 18-character input, indices 6 to 13 give an eight-character birth date.
                // Any other length leaves birthdayStr empty, so the method returns false.
                birthdayStr = idCard.substring(6, 14);
            }

            if (!TextUtils.isEmpty(birthdayStr)) {
                try {
                    int years = Integer.parseInt(TimeUtils.getAge(birthdayStr));
                    if (years >= 14) {
                        return true;
                    } else {
                        return false;
                    }
                } catch (Exception e) {
                    // A parse failure or an exception from getAge is printed, and the method then
                    // returns false.
                    e.printStackTrace();
                }
            }
        }
        return false;
    }
}
