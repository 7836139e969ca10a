/*
 * Holds the profile fields of an update and converts between int gender codes and strings. The
 * codes are 1 for male, 2 for female and 0 for undefined, as GlNimUserInfo also reads them.
 * getGenderByString returns GENDER_MALE only for an exact match with one decoded constant and
 * returns GENDER_FEMALE otherwise.
 */
package com.netease.gl.servicefeed.user.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.xcrash.Util;

public class UserInfoUpdate {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final int GENDER_UNDEFINE = 0;
    public static final int GENDER_FEMALE = 2;
    public static final int GENDER_MALE = 1;
    public static final String GENDER_FEMALE_STRING = "";
    public static final String GENDER_MALE_STRING = "";

    public String nick;
    public String icon;
    public int gender;
    public String birth;
    public String intro;
    public String location;

    public static int getGenderByString(String genderString) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{genderString}, null, changeQuickRedirect, true, 94042, new Class[]{String.class}, int.class);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }

        if (genderString == null) {
            // A null input returns GENDER_FEMALE before equals could be called on it.
            return GENDER_FEMALE;
        }

        // Only an exact match with the decoded constant yields GENDER_MALE; any other text yields
        // GENDER_FEMALE.
        return genderString.equals(Util.d("")) ? GENDER_MALE : GENDER_FEMALE;
    }

    public static String getGenderString(int gender) {
        // Every code other than 2, including 0 and 1, takes the first branch; only 2 takes the
        // second.
        return gender != GENDER_FEMALE ? Util.d("") : Util.d("");
    }
}
