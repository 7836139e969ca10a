/*
 * Holds a phone-based account. It is built either from a URSPhoneAccount or from separate fields,
 * adding a mobile account name, a password flag, a product, a verify time and a mobile number to
 * UrsUser. The username and mobile account both resolve to mobileAccount, falling back to the SSN
 * when it is empty.
 */
package com.netease.loginapi.expose.vo;

import android.text.TextUtils;

import com.netease.loginapi.annotation.SerializedKey;
import com.netease.loginapi.util.Commons;
import com.netease.urs.model.URSPhoneAccount;

public class URSAccount
extends UrsUser {

    @SerializedKey(value = "ydAccount")
    private String mobileAccount;
    @SerializedKey(value = "flag_pass")
    private int hasPassword;
    private String product;
    /** 验证时间戳*/
    @SerializedKey(value = "verify_time")
    private long verifyTime;
    private String mobile;

    public URSAccount(URSPhoneAccount account) {
        super(account.getUsername(), account.getAliasuser(), account.getToken());
        // The alias is used both as the parent's alias and as mobileAccount.
        this.mobileAccount = account.getAliasuser();
        // The flag is stored as 1 or 0. hasPasswordSet() treats only 1 as true.
        this.hasPassword = account.hasPassword() ? 1 : 0;
        this.product = account.getProduct();
        this.verifyTime = account.getVerifyTime();
        this.mobile=account.getMobile();
    }

    /**
     * This constructor never sets mobile, so getMobile() returns null for accounts built with it.
     */
    public URSAccount(String ssn, String alias, String token, final String mobileAccount,
            int hasPassword, String product, long verifyTime) {
        super(ssn, alias, token);
        this.mobileAccount = mobileAccount;
        this.hasPassword = hasPassword;
        this.product = product;
        this.verifyTime = verifyTime;
    }



    private void append(StringBuilder sb, String k, Object v) {
        sb.append(k).append(":").append(v).append("\n");
    }

    public String getMajorAccount() {
        return getSSN();
    }

    public String getMobile() {
        return mobile;
    }

    public String getMobileAccount() {
        // When mobileAccount is null or empty, this returns the SSN, which the parent reports as
        // "" when null.
        return TextUtils.isEmpty(mobileAccount) ? getMajorAccount() : mobileAccount;
    }

    public String getProduct() {
        return product;
    }

    /**
     * This override ignores the parent's username field, so UrsUser.setUsername has no effect on
     * what this returns.
     */
    @Override
    public String getUsername() {
        return getMobileAccount();
    }

    public long getVerifyTime() {
        return verifyTime;
    }

    public boolean hasPasswordSet() {
        return hasPassword == 1;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("\n");
        append(sb, "product", getProduct());
        append(sb, "token", getToken());
        append(sb, "ydAccount", getMobileAccount());
        append(sb, "ssn", getMajorAccount());
        // Prints the boolean from hasPasswordSet(), not the stored 0 or 1.
        append(sb, "flag_pass", hasPasswordSet());
        append(sb, "vertifyTime", getVerifyTime());
        append(sb, "mobile", mobile);
        return sb.toString();
    }

    public boolean validate() {
        // Checks the raw mobileAccount field rather than getMobileAccount(), so the SSN fallback
        // does not apply here.
        return Commons.notEmpty(mobileAccount, getSSN());
    }

}
