/*
 * Holds account data; getMobile exposes the mobile number and returns null when accountInfo is
 * absent.
 */
package com.netease.epay.sdk.base.model;

import androidx.annotation.Keep;

@Keep
public class AccountInfoDto {

    public Info accountInfo;

    public String getMobile() {
        return accountInfo != null ? accountInfo.accountMobile : null;
    }

    @Keep
    public static class Info {
        private String accountMobile;

        public boolean hasShortPwd;

    }


}
