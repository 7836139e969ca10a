/*
 * Defines the string keys a country-code picker reads as arguments and the key it returns its
 * result under.
 */
package com.netease.gl.mkey.constant;

public class PickCountryCodeActivityConst {
    public static final class IntentArgs {
        static public final String ENABLE_CHINA = "1";
        static public final String SELECTED_COUNTRY = "2";
    }

    public static final class IntentRet {
        static public final String COUNTRY_INFO = "1";
    }
}
