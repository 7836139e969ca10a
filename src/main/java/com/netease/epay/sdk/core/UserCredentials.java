package com.netease.epay.sdk.core;

import androidx.annotation.NonNull;

import com.netease.epay.sdk.base.core.UserCredentialsInternal;

/**
 * Who pays, as the host app signs the user in to the pay SDK: by a login token, by a cookie, or by an
 * account (login id, key and token). intern() gives the form the SDK keeps.
 */
public class UserCredentials {

    private final UserCredentialsInternal internal;

    private UserCredentials(UserCredentialsInternal internal) {
        this.internal = internal;
    }

    public static UserCredentials initWithToken(String loginToken, String loginId, String loginKey) {
        UserCredentialsInternal uc = new UserCredentialsInternal(UserCredentialsInternal.LoginType.TOKEN);
        uc.loginToken = loginToken;
        uc.loginId = loginId;
        uc.loginKey = loginKey;
        return new UserCredentials(uc);
    }

    public static UserCredentials initWithCookie(String cookie, String cookieType) {
        UserCredentialsInternal uc = new UserCredentialsInternal(UserCredentialsInternal.LoginType.COOKIE);
        uc.cookie = cookie;
        uc.cookieType = cookieType;
        return new UserCredentials(uc);
    }

    public UserCredentialsInternal intern() {
        return internal;
    }

    @NonNull
    @Override
    public String toString() {
        return "UserCredentials{loginType=" + internal.getLoginType() + ", loginId=" + internal.loginId
                + ", cookieType=" + internal.cookieType + "}";
    }

    /** Credentials of an account: its login id, key and token. */
    public static class BuildLoginId {
        private final UserCredentialsInternal uc =
                new UserCredentialsInternal(UserCredentialsInternal.LoginType.ACCOUNT);

        public BuildLoginId loginId(String loginId) {
            uc.loginId = loginId;
            return this;
        }

        public BuildLoginId loginKey(String loginKey) {
            uc.loginKey = loginKey;
            return this;
        }

        public BuildLoginId loginToken(String loginToken) {
            uc.loginToken = loginToken;
            return this;
        }

        public UserCredentials build() {
            return new UserCredentials(uc);
        }
    }
}
