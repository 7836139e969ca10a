package com.netease.loginapi.expose;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.loginapi.expose.vo.LoginOptions;
import com.netease.loginapi.expose.vo.MobileRegisterInfo;
import com.netease.loginapi.expose.vo.MobileSecureCenterUrlConfig;
import com.netease.loginapi.expose.vo.URSCaptchaConfiguration;
import com.netease.nis.captcha.CaptchaListener;

import java.util.HashMap;

/**
 * The calls of the login SDK. Each returns the code of its URSAPI; the result comes to the
 * URSAPICallback of the builder that made the instance.
 */
public interface URSAPIs extends Reserved {
    int isPhoneAccountExist(@NonNull String phone);

    int requestCheckToken();

    int requestCheckToken(@Nullable LoginOptions.AccountType type, @NonNull String token);

    int requestLogout();

    Context getApplicationContext();

    int requestLogout(@NonNull String token);

    int requestURSLogin(@NonNull String tel, @NonNull String pwd, boolean keepCookie, @NonNull URSCaptchaConfiguration uRsCaptchaConfiguration);

    int requestURSLogin(@NonNull String tel, @NonNull String pwd, @NonNull URSCaptchaConfiguration uRsCaptchaConfiguration);

    int requestURSLogin(@NonNull String account, @NonNull String pwd, @Nullable LoginOptions loginOptions, @NonNull URSCaptchaConfiguration uRsCaptchaConfiguration);

    int requestURSLogin(@NonNull String account, @NonNull String pwd, LoginOptions loginOptions, @NonNull URSCaptchaConfiguration uRsCaptchaConfiguration, @Nullable CaptchaListener captchaListener);

    int vertifySmsCode(@NonNull String smsCode, @Nullable String account, LoginOptions options);

    int requestInitMobApp();

    int aquireSmsCode(int codeType, @NonNull String account, @NonNull URSCaptchaConfiguration ursCaptchaConfiguration);

    int aquireSmsCode(@NonNull String account, @NonNull URSCaptchaConfiguration ursCaptchaConfiguration);

    int aquireSmsCode(int codeType, @NonNull String account, @NonNull URSCaptchaConfiguration ursCaptchaConfiguration, @Nullable CaptchaListener captchaListener);

    int registerMobileAccount(@NonNull MobileRegisterInfo registerInfo);

    void fetchTransformedData(@NonNull HashMap<String, String> key, @NonNull String s);

    String processAllError(Activity activity, URSAPI api, int taskCode, int errorCode, String errorMsg, Object context);

    int acquireMobileSecureCenterUrl(MobileSecureCenterUrlConfig configuration);

    int aquireWebTicket(@Nullable String url, @Nullable String appKey, @Nullable String username);

    int aquireWebTicket(@Nullable String url, @Nullable String appKey, @Nullable String username, @NonNull String token);

    int qrVerify(@NonNull String ticket);

    int qrVerifyForMail(@NonNull String ticket);

    int qrAuthVerify(@NonNull String token, @NonNull String ticket);

    int qrAuthVerifyForMail(@NonNull String token, @NonNull String ticket);

    int exchangeTokenByCrossAppTicket(@NonNull String ticket, @NonNull String token);

    int sendSecondCheckVerifyCode(@NonNull String username);

    int confirmSecondCheck(@NonNull String verificationCode, String username);
}
