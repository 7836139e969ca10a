package com.netease.urs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.nis.captcha.CaptchaListener;
import com.netease.urs.err.URSException;
import com.netease.urs.export.URSCallback;
import com.netease.urs.model.CheckTokenResult;
import com.netease.urs.model.LoginResult;
import com.netease.urs.model.MailAccount;
import com.netease.urs.model.OAuthToken;
import com.netease.urs.model.PhoneAccountCheckResult;
import com.netease.urs.model.ReceiveSMSResult;
import com.netease.urs.model.Token2Ticket;
import com.netease.urs.model.URSPhoneAccount;
import com.netease.urs.model.URSPhoneNumber;
import com.netease.urs.modules.login.auth.AuthChannel;
import com.netease.urs.modules.login.auth.AuthConfig;
import com.netease.urs.modules.login.manager.onepass.OperatorType;

import java.util.HashMap;
import java.util.List;

/**
 * The login module: the account calls that URSServiceImpl hands on once the SDK has started.
 */
public interface AccountApiModule extends OAuthModule, OneKeyLoginModule {
    void checkPhoneAccountExist(@NonNull String phoneNum, URSCallback<PhoneAccountCheckResult> cb);
    void checkQRCode(@NonNull String uuid, @NonNull String channelName, URSCallback<LoginResult> cb);
    void checkQRCodeForMail(@NonNull String uuid, @NonNull String channelName, URSCallback<LoginResult> cb);
    void checkToken(@NonNull String accountName, URSCallback<CheckTokenResult> cb);
    void fetchTransformedData(@NonNull HashMap<String, String> params, @NonNull String initialHost, URSCallback<HashMap<String, String>> cb);
    LoginResult getLoginResult();
    void getMobileSecureCenterUrl(String appId, String accountName, URSCallback<String> cb);
    void getWebLoginUrl(@NonNull String productKey, @Nullable String firstUrlParamName, @Nullable String firstUrlParamValue, @Nullable String secondUrlParamName, URSCallback<Token2Ticket> cb);
    void loginByMail(@NonNull String email, @NonNull String password, boolean saveLastAccount, @NonNull Activity activity, URSCallback<MailAccount> cb, CaptchaListener captchaListener);
    void loginByOnePass(URSCallback<URSPhoneAccount> cb);
    void loginByPhoneNum(@NonNull String phoneNum, @NonNull String smsCode, boolean saveLastAccount, @NonNull Activity activity, URSCallback<URSPhoneAccount> cb, CaptchaListener captchaListener);
    void loginByQRCode(@NonNull String uuid, @NonNull String channelName, URSCallback<LoginResult> cb);
    void loginByQRCodeForMail(@NonNull String uuid, @NonNull String channelName, URSCallback<LoginResult> cb);
    void loginBySMS(@NonNull String phoneNum, @NonNull String smsCode, URSCallback<URSPhoneAccount> cb);
    void loginByUpSMS(@NonNull String upContent, URSCallback<URSPhoneAccount> cb);
    void loginMailBySMS(@NonNull String phoneNum, @NonNull String smsCode, URSCallback<Object> ursCallback);
    void loginMailByUpSMS(@NonNull String phoneNum, URSCallback<Object> ursCallback);
    void logout(String accountName, URSCallback<Object> cb);
    void prefetchPhoneNumbers(URSCallback<URSPhoneNumber> cb);
    void receiveMailCheckSMS(@NonNull String email, URSCallback<ReceiveSMSResult> ursCallback);
    void receivePhoneAccountRegisterSMSCode(@NonNull String phoneNum, @NonNull Activity activity, URSCallback<ReceiveSMSResult> cb, CaptchaListener captchaListener);
    void receiveSMSCode(@NonNull String phoneNum, @NonNull Activity activity, URSCallback<ReceiveSMSResult> cb, CaptchaListener captchaListener);
    void registerPhoneAccountBySMS(@NonNull String phoneNum, @NonNull String name, String password, URSCallback<URSPhoneAccount> cb);
    void registerPhoneAccountByUpSMS(@NonNull String phoneNum, String password, URSCallback<URSPhoneAccount> cb);
    void requestPhoneNum(URSCallback<String> cb);
    void requestTicketByToken(@NonNull String token, URSCallback<Token2Ticket> cb);
}
