/*
 * Holds per-login options: the account type, whether the password is already MD5-hashed, and
 * whether to encrypt it. encryptPassword starts true and can only be turned off. A static helper
 * cuts long passwords to 16 characters unless the account's mail domain is in an exempt list.
 */
package com.netease.loginapi.expose.vo;

import android.text.TextUtils;

import com.netease.loginapi.util.Commons;

public class LoginOptions {

    /**
     * These match the codes of AccountType MOBILE and EMAIL, and AccountType.from switches on
     * them.
     */
    public static final int CODE_ACCOUNT_EMAIL  = 1;

    public static final int CODE_ACCOUNT_MOBILE = 2;

    private static final int           B09_PWD_LIMIT_LEN      = 16;

    public static final String[] NONE_LIMIT_PWD_DOMAINS = {
            "126.com", "188.com", "vip.163.com"};

    /**
     * The setter and constructors never leave this null, but the field is public and can be
     * assigned directly.
     */
    public AccountType accuntType;

    public boolean alreadyMD5Password;

    /** 默认值：true */
    public boolean encryptPassword;





    public LoginOptions() {
        this.encryptPassword = true;
        this.alreadyMD5Password = false;
        this.accuntType = AccountType.EMAIL;
    }

    public LoginOptions(AccountType type) {
        this();
        setAccountType(type);
    }

    /**
     * 09端强制限制16位密码
     */
    public static String fixLenOfPasswordBefore09(String account, String pswd) {
        String bindEmailDomain = null;
        if ((!TextUtils.isEmpty(account))
                && (account.lastIndexOf("@") != -1)) {
            int p = account.lastIndexOf("@");
            bindEmailDomain = account.substring(p + 1);

        }
        if (!TextUtils.isEmpty(pswd)
                && pswd.length() > B09_PWD_LIMIT_LEN
                && !Commons.inArray(bindEmailDomain, NONE_LIMIT_PWD_DOMAINS)) {
            pswd = pswd.substring(0, B09_PWD_LIMIT_LEN);
        }
        return pswd;
    }

    public LoginOptions disablePasswordEncrypt() {
        this.encryptPassword = false;
        return this;
    }

    public LoginOptions setAccountType(AccountType type) {
        // A null type falls back to EMAIL, so the field always ends up with a value.
        if (type == null) {
            accuntType = AccountType.EMAIL;
        } else {
            accuntType = type;
        }
        return this;
    }

    public void setAlreadyMD5Password() {
        this.alreadyMD5Password = true;
    }

    public enum AccountType {

        UNKNOWN(0), EMAIL(1), MOBILE(2);

        public final int code;

        AccountType(int c) {
            code = c;
        }

        /**
         * Only 1 and 2 are recognized. Every other code, including 0, gives UNKNOWN.
         */
        public static AccountType from(int c) {
            switch (c) {
                case CODE_ACCOUNT_MOBILE:
                    return MOBILE;
                case CODE_ACCOUNT_EMAIL:
                    return EMAIL;
                default:
                    return UNKNOWN;
            }
        }

    }
}
