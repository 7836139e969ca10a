/*
 * Holds general account flags and classifies an activation string by looking for the DS and JJL
 * markers as substrings. hasAppActive is true exactly when mapActivateStatus gives 1, 2 or 3.
 */
package com.netease.epay.sdk.base.model;

import android.text.TextUtils;

public class General {

    private static final String APP_JJL = "JJL";
    private static final String APP_DS = "DS";
    public boolean hasSilentCheck;
    public String appActive;
    public boolean isAuthVerify;

    public static boolean hasAppActive(String active) {
        // This is a substring test, so the markers may appear anywhere, for example "DS,JJL".
        return !TextUtils.isEmpty(active) && (active.contains(APP_DS) || active.contains(APP_JJL));
    }

    /**
     * 仅 DS 为 1，仅 JJL 为 2，都开通为 3，都未开通为 4
     */
    public static int mapActivateStatus(String active) {

        if (TextUtils.isEmpty(active)) {
            return 4;
        } else {
            // Both markers are tested first, so "DSJJL" gives 3, while a string holding neither
            // marker, such as "ABC", gives 4.
            if (active.contains(APP_DS) && active.contains(APP_JJL)) {
                return 3;
            } else if (active.contains(APP_DS)) {
                return 1;
            } else if (active.contains(APP_JJL)) {
                return 2;
            } else {
                return 4;
            }
        }
    }
}
