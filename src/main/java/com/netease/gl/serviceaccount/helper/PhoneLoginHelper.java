/*
 * Maps an AuthType to an int login-type code and tests a code for mobile-password login.
 */
package com.netease.gl.serviceaccount.helper;

import com.meituan.robust.ChangeQuickRedirect;
import com.netease.gl.serviceaccount.model.AuthType;

public class PhoneLoginHelper {

    public static final int UNKONW = 0;
    public static final int EMAIL_LOGIN = 10;
    public static final int MOBILE_PWD_LOGIN = 20;
    public static final int MOBILE_SMS_LOGIN = 30;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Mobile gives MOBILE_SMS_LOGIN (30), MobilePwd gives 20, URS gives EMAIL_LOGIN (10); any
     * other value, including null, gives UNKONW (0).
     */
    public static int getPhoneLoginType(AuthType authType) {
        if (authType == AuthType.Mobile) {
            return MOBILE_SMS_LOGIN;
        } else if (authType == AuthType.MobilePwd) {
            return  MOBILE_PWD_LOGIN;
        } else if (authType == AuthType.URS) {
            return EMAIL_LOGIN;
        }
        return UNKONW;
    }

    /**
     * 是否手机号密码登录
     */
    public static boolean isMobilePwdLogin(int loginType) {
        // Compares only against MOBILE_PWD_LOGIN, so getPhoneLoginType(AuthType.MobilePwd) yields
        // 20, which returns true here.
        return loginType == MOBILE_PWD_LOGIN;
    }
}
