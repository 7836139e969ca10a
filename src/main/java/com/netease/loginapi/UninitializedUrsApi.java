/*
 * Stands in for the SDK API before setup has succeeded: each request method does no real work and
 * reports a not-initialized error through the callback given to the constructor. All such int
 * methods return 0 except the CaptchaListener login overload, which returns a login API code
 * chosen from its options, and fetchTransformedData returns nothing. getApplicationContext and
 * processAllError report nothing and return null.
 */
package com.netease.loginapi;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.loginapi.expose.URSAPI;
import com.netease.loginapi.expose.URSAPICallback;
import com.netease.loginapi.expose.URSAPIs;
import com.netease.loginapi.expose.vo.LoginOptions;
import com.netease.loginapi.expose.vo.MobileRegisterInfo;
import com.netease.loginapi.expose.vo.MobileSecureCenterUrlConfig;
import com.netease.loginapi.expose.vo.URSCaptchaConfiguration;
import com.netease.nis.captcha.CaptchaListener;

import java.util.HashMap;

public class UninitializedUrsApi implements URSAPIs {

    /**
     * Receives every error report; if null, requests fail silently apart from their return value.
     */
    private final URSAPICallback callback;

    public UninitializedUrsApi(URSAPICallback callback) {
        this.callback = callback;
    }

    /**
     * Calls onError directly on the caller's thread before the request method returns, naming
     * URSAPI.UNKNOWN as the API whatever request was made, with the same fixed message in both
     * text arguments. Any Exception thrown by the callback is swallowed, so a failing handler does
     * not propagate into the caller.
     */
    private void reportNotInitialized() {
        if (callback != null) {
            try {
                callback.onError(URSAPI.UNKNOWN, 536870912, 2036, -1,
                        "SDK未初始化或初始化失败", "SDK未初始化或初始化失败", null);
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public int isPhoneAccountExist(@NonNull String phone) {
        reportNotInitialized();
        // The 0 carries no error by itself; the failure is delivered through onError, which has
        // already run by this point.
        return 0;
    }

    @Override
    public int requestCheckToken() {
        reportNotInitialized();
        return 0;
    }

    @Override
    public int requestCheckToken(@Nullable LoginOptions.AccountType type, @NonNull String token) {
        reportNotInitialized();
        return 0;
    }

    @Override
    public int requestLogout() {
        reportNotInitialized();
        return 0;
    }

    /**
     * No Context is available, so null is returned without a report; dereferencing the result
     * throws NullPointerException.
     */
    @Override
    public Context getApplicationContext() {
        return null;
    }

    @Override
    public int requestLogout(@NonNull String token) {
        reportNotInitialized();
        return 0;
    }

    @Override
    public int requestURSLogin(@NonNull String tel, @NonNull String pwd, boolean keepCookie, @NonNull URSCaptchaConfiguration uRsCaptchaConfiguration) {
        reportNotInitialized();
        return 0;
    }

    @Override
    public int requestURSLogin(@NonNull String tel, @NonNull String pwd, @NonNull URSCaptchaConfiguration uRsCaptchaConfiguration) {
        reportNotInitialized();
        return 0;
    }

    @Override
    public int requestURSLogin(@NonNull String account, @NonNull String pwd, @Nullable LoginOptions loginOptions, @NonNull URSCaptchaConfiguration uRsCaptchaConfiguration) {
        reportNotInitialized();
        return 0;
    }

    @Override
    public int requestURSLogin(@NonNull String account, @NonNull String pwd, LoginOptions loginOptions, @NonNull URSCaptchaConfiguration uRsCaptchaConfiguration, @Nullable CaptchaListener captchaListener) {
        // The error is reported before the return code is chosen, so the callback has fired by the
        // time the caller receives the code.
        reportNotInitialized();
        // Unlike the other requests, this returns an API code chosen by account type: MOBILE gives
        // MOBILE_LOGIN, anything else (including null loginOptions) gives LOGIN.
        return loginOptions != null && loginOptions.accuntType == LoginOptions.AccountType.MOBILE? URSAPI.MOBILE_LOGIN.code: URSAPI.LOGIN.code;
    }

    @Override
    public int vertifySmsCode(@NonNull String smsCode, @Nullable String account, LoginOptions options) {
        reportNotInitialized();
        return 0;
    }

    @Override
    public int requestInitMobApp() {
        reportNotInitialized();
        return 0;
    }

    @Override
    public int aquireSmsCode(int codeType, @NonNull String account, @NonNull URSCaptchaConfiguration ursCaptchaConfiguration) {
        reportNotInitialized();
        return 0;
    }

    @Override
    public int aquireSmsCode(@NonNull String account, @NonNull URSCaptchaConfiguration ursCaptchaConfiguration) {
        reportNotInitialized();
        return 0;
    }

    @Override
    public int aquireSmsCode(int codeType, @NonNull String account, @NonNull URSCaptchaConfiguration ursCaptchaConfiguration,
                             @Nullable CaptchaListener captchaListener) {
        reportNotInitialized();
        return 0;
    }

    @Override
    public int registerMobileAccount(@NonNull MobileRegisterInfo registerInfo) {
        reportNotInitialized();
        return 0;
    }

    /**
     * With no return value, the callback report is the only outcome of this call.
     */
    @Override
    public void fetchTransformedData(@NonNull HashMap<String, String> key, @NonNull String s) {
        reportNotInitialized();
    }

    /**
     * Produces no error text for any input and, unlike the request methods, does not report
     * through the callback.
     */
    @Override
    public String processAllError(Activity activity, URSAPI api, int taskCode, int errorCode, String errorMsg, Object context) {
        return null;
    }

    @Override
    public int acquireMobileSecureCenterUrl(MobileSecureCenterUrlConfig configuration) {
        reportNotInitialized();
        return 0;
    }

    @Override
    public int aquireWebTicket(@Nullable String url, @Nullable String appKey, @Nullable String username) {
        reportNotInitialized();
        return 0;
    }

    @Override
    public int aquireWebTicket(@Nullable String url, @Nullable String appKey, @Nullable String username, @NonNull String token) {
        reportNotInitialized();
        return 0;
    }

    @Override
    public int qrVerify(@NonNull String ticket) {
        reportNotInitialized();
        return 0;
    }

    @Override
    public int qrVerifyForMail(@NonNull String ticket) {
        reportNotInitialized();
        return 0;
    }

    @Override
    public int qrAuthVerify(@NonNull String token, @NonNull String ticket) {
        reportNotInitialized();
        return 0;
    }

    @Override
    public int qrAuthVerifyForMail(@NonNull String token, @NonNull String ticket) {
        reportNotInitialized();
        return 0;
    }

    @Override
    public int exchangeTokenByCrossAppTicket(@NonNull String ticket, @NonNull String token) {
        reportNotInitialized();
        return 0;
    }

    @Override
    public int sendSecondCheckVerifyCode(@NonNull String username) {
        reportNotInitialized();
        return 0;
    }

    @Override
    public int confirmSecondCheck(@NonNull String verificationCode, String username) {
        reportNotInitialized();
        return 0;
    }
}
