/*
 * Holds editable profile fields and converts gender between the 0/1/2 codes and display strings.
 */
package com.netease.gl.serviceuser.bean;

import com.netease.xcrash.Util;

public class UserInfoUpdate {
    public String nick;
    public String birth;
    public String location;
    public String intro;
    public String icon;
    public int gender;

    public static final String  GENDER_MALE_STRING = "";
    public static final String  GENDER_FEMALE_STRING = "";
    public static final int GENDER_UNDEFINE = 0;
    public static final int GENDER_MALE = 1;
    public static final int GENDER_FEMALE = 2;

    /**
     * Only GENDER_FEMALE gets the first string; every other code, including GENDER_UNDEFINE (0),
     * gets the second.
     */
    public static String getGenderString(int gender) {
        if(gender == GENDER_FEMALE) return Util.d("");
        return Util.d("");
    }

    /**
     * A null input gives GENDER_FEMALE; otherwise, only a match with the Util.d string gives
     * GENDER_MALE, and anything else falls back to female.
     */
    public static int getGenderByString(String gender) {
        if(gender == null) return GENDER_FEMALE;
        return gender.equals(Util.d("")) ? GENDER_MALE : GENDER_FEMALE;
    }

}
