/*
 * Holds a mobile number, an SMS code and a password for mobile registration. Both constructors
 * store the password exactly as passed. The one taking an NEConfig does not store or use that
 * config.
 */
package com.netease.loginapi.expose.vo;

import com.netease.loginapi.NEConfig;

public class MobileRegisterInfo {

    private final String mobileNumber;
    private final String smsCode;
    private final String password;

    public MobileRegisterInfo(String mobileNumber,
            String smsCode, String originPassword) {
        this.mobileNumber = mobileNumber;
        this.smsCode = smsCode;
        this.password = originPassword;
    }

    /**
     * The "encrypted" password is kept as given and is not processed here.
     */
    public MobileRegisterInfo(String mobileNumber,
            String smsCode, String encryptedPassword, NEConfig config) {
        this.mobileNumber = mobileNumber;
        this.smsCode = smsCode;
        this.password = encryptedPassword;
    }

    public String getMobile() {
        return mobileNumber;
    }

    public String getPassword() {
        return password;
    }

    public String getSmsCode() {
        return smsCode;
    }

}
