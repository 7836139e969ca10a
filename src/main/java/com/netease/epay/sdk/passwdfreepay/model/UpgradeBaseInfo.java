package com.netease.epay.sdk.passwdfreepay.model;

import java.util.List;

/**
 * The answer of get_passwd_free_pay.htm for raising the password-free quota: whether it can be
 * raised, the invitation's title and the points listed under it.
 */
public class UpgradeBaseInfo {
    public boolean canIncreasePasswdFreeQuota;
    public String inviteQuotaTitle;
    public List<DisplayInfo> displayInfo;

    /**
     * One point of the invitation: its icon and its text.
     */
    public static class DisplayInfo {
        public String iconUrl;
        public String msg;
    }
}
