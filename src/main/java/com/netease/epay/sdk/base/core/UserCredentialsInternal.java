/*
 * Carries login credentials and their login type between components and through Android Parcels.
 * validateData accepts any one complete group: an outer account ID, a cookie with its type, or the
 * login ID, token and key together. It does not check that group against loginType. The parcel
 * holds the type name followed by eight strings in a fixed order.
 */
package com.netease.epay.sdk.base.core;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class UserCredentialsInternal implements Parcelable {
    public String loginId,loginToken,loginKey,cookie, cookieType, outerAccountId, accountType, ssn;
    private LoginType loginType = LoginType.NULL;

    public enum LoginType {
        TOKEN, COOKIE, ACCOUNT, NULL,
        CHANNELWALLET,THIRD_PARTY, MARKET, POPO;
        public static final String TYPE_CHANNELWALLET = "CHANNELWALLET";
        public static final String TYPE_MARKET = "MARKET";
        public static final String TYPE_THIRD_PARTY = "THIRD_PARTY";
        public static final String TYPE_OUTCBG = "OUTCBG";
        public static final String TYPE_POPO = "POPO";

        /**
         * Maps an outer account type string to a LoginType, with OUTCBG mapping to ACCOUNT. Null
         * or unknown strings map to NULL, since each constant sits on the left of equals.
         */
        public static LoginType getOutAccountType(String accountType) {
            return TYPE_CHANNELWALLET.equals(accountType) ? LoginType.CHANNELWALLET
                    : TYPE_MARKET.equals(accountType) ? LoginType.MARKET
                    : TYPE_THIRD_PARTY.equals(accountType) ? LoginType.THIRD_PARTY
                    : TYPE_POPO.equals(accountType) ? LoginType.POPO
                    : TYPE_OUTCBG.equals(accountType) ? ACCOUNT
                    : NULL;
        }
    }

    /**
     * All credential fields start null, and callers fill the public fields afterwards.
     */
    public UserCredentialsInternal(LoginType loginType) {
        this.loginType = loginType;
    }

    public LoginType getLoginType() {
        return loginType;
    }

    public boolean validateData() {
        boolean tokenValid = !TextUtils.isEmpty(outerAccountId);

        //cookie类型的登录方式需要cookie和cookieType
        boolean cookieValid = !TextUtils.isEmpty(cookie) && !TextUtils.isEmpty(cookieType);

        //普通登录时loginId、loginToken、loginKey三个字段必填
        boolean accountValid = !TextUtils.isEmpty(loginId) && !TextUtils.isEmpty(loginToken) && !TextUtils.isEmpty(loginKey);
        return tokenValid || cookieValid || accountValid;
    }

    protected UserCredentialsInternal(Parcel in) {
        // loginType is parcelled by name. Fields are read in the
        // same order writeToParcel writes them.
        String type = in.readString();
        // A null name restores a null loginType; Enum.valueOf throws IllegalArgumentException if
        // the parcelled name is not a constant of this enum.
        this.loginType = type == null ? null : LoginType.valueOf(type);
        this.loginId = in.readString();
        this.loginToken = in.readString();
        this.loginKey = in.readString();
        this.cookie = in.readString();
        this.cookieType = in.readString();
        this.outerAccountId = in.readString();
        this.accountType = in.readString();
        this.ssn = in.readString();
    }

    public static final Creator<UserCredentialsInternal> CREATOR = new Creator<UserCredentialsInternal>() {
        @Override
        public UserCredentialsInternal createFromParcel(Parcel source) {
            return new UserCredentialsInternal(source);
        }

        @Override
        public UserCredentialsInternal[] newArray(int size) {
            return new UserCredentialsInternal[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes null for a null loginType so the reader can restore null. Any new field must be
        // written and read at the same position on both sides.
        dest.writeString(loginType == null ? null : loginType.name());
        dest.writeString(loginId);
        dest.writeString(loginToken);
        dest.writeString(loginKey);
        dest.writeString(cookie);
        dest.writeString(cookieType);
        dest.writeString(outerAccountId);
        dest.writeString(accountType);
        dest.writeString(ssn);
    }
}
