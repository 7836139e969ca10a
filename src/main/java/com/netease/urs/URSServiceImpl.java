/*
 * Implements the public account API as a facade over modules held by a service keeper. Every entry
 * point first checks that the SDK is started, then resolves a module and forwards its arguments to
 * it unchanged. Asynchronous calls go through ModuleAccessor.callWithLoginModule with an NFunc2
 * that receives the login module and a callback. Other calls look up a proxy by key and skip the
 * call when none is registered. The login-module key is read as AccountApiModule,
 * OneKeyLoginModule or OAuthModule depending on the method. Errors reach the caller through
 * onError, a thrown URSException, or a fallback return value.
 */
package com.netease.urs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.android.extension.func.NFunc2;
import com.netease.android.extension.servicekeeper.master.IServiceKeeperMaster;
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
import com.netease.urs.utils.LogcatUtils;

import java.util.HashMap;
import java.util.List;

public class URSServiceImpl implements URSApi {

    /**
     * Source of every module used here, and the object ModuleAccessor inspects to decide whether
     * the SDK has been started.
     */
    protected final IServiceKeeperMaster serviceKeeper;

    public URSServiceImpl(IServiceKeeperMaster serviceKeeper) {
        this.serviceKeeper = serviceKeeper;
    }

    /**
     * Takes no callback, so when the SDK is stopped the guard only logs, and a missing login
     * module means the logout silently does nothing.
     */
    @Override
    public void authLogout() {
        if (isSdkNotStarted((URSCallback) null)) {
            return;
        }

        // Looked up on every call; this class keeps no reference to any module between calls.
        final AccountApiModule m = serviceKeeper.obtainProxyOrNull(ServiceKeys.LOGIN_MODULE);
        if (m != null) {
            m.authLogout();
        }
    }

    /**
     * Same as the no-argument authLogout, with the channel passed through unchanged.
     */
    @Override
    public void authLogout(AuthChannel channel) {
        if (isSdkNotStarted((URSCallback) null)) {
            return;
        }

        final AccountApiModule m = serviceKeeper.obtainProxyOrNull(ServiceKeys.LOGIN_MODULE);
        if (m != null) {
            m.authLogout(channel);
        }
    }

    /**
     * Pattern shared by the asynchronous methods below: the guard reports a stopped SDK to the
     * callback, then the NFunc2 forwards the captured final arguments along with the callback it
     * is handed.
     */
    @Override
    public void checkPhoneAccountExist(@NonNull final String phoneNumber, final URSCallback<PhoneAccountCheckResult> callback) {
        if (isSdkNotStarted(callback)) {
            return;
        }

        // The outer callback is given to ModuleAccessor together with the function; what happens
        // when no login module is registered is decided there.
        ModuleAccessor.callWithLoginModule(serviceKeeper, callback, new NFunc2<AccountApiModule, URSCallback<PhoneAccountCheckResult>>() {
            @Override
            public void call(AccountApiModule accountApiModule, URSCallback<PhoneAccountCheckResult> callback) {
                // Passes the callback parameter of call, not the outer one, so the module reports
                // to whatever ModuleAccessor supplies.
                accountApiModule.checkPhoneAccountExist(phoneNumber, callback);
            }
        });
    }

    @Override
    public void checkQRCode(@NonNull final String uuid, @NonNull final String token, final URSCallback<LoginResult> callback) {
        if (isSdkNotStarted(callback)) {
            return;
        }

        ModuleAccessor.callWithLoginModule(serviceKeeper, callback, new NFunc2<AccountApiModule, URSCallback<LoginResult>>() {
            @Override
            public void call(AccountApiModule accountApiModule, URSCallback<LoginResult> callback) {
                accountApiModule.checkQRCode(uuid, token, callback);
            }
        });
    }

    /**
     * Mirrors checkQRCode but calls the module's mail variant.
     */
    @Override
    public void checkQRCodeForMail(@NonNull final String uuid, @NonNull final String token, final URSCallback<LoginResult> callback) {
        if (isSdkNotStarted(callback)) {
            return;
        }

        ModuleAccessor.callWithLoginModule(serviceKeeper, callback, new NFunc2<AccountApiModule, URSCallback<LoginResult>>() {
            @Override
            public void call(AccountApiModule accountApiModule, URSCallback<LoginResult> callback) {
                accountApiModule.checkQRCodeForMail(uuid, token, callback);
            }
        });
    }

    @Override
    public void checkToken(@NonNull final String token, final URSCallback<CheckTokenResult> callback) {
        if (isSdkNotStarted(callback)) {
            return;
        }

        ModuleAccessor.callWithLoginModule(serviceKeeper, callback, new NFunc2<AccountApiModule, URSCallback<CheckTokenResult>>() {
            @Override
            public void call(AccountApiModule accountApiModule, URSCallback<CheckTokenResult> uAccountURSCallback) {
                accountApiModule.checkToken(token, uAccountURSCallback);
            }
        });
    }

    /**
     * A failure to get the init module is only printed; the caller gets no sign of whether the app
     * id was cleared.
     */
    @Override
    public void clearAppId() {
        if (isSdkNotStarted((URSCallback) null)) {
            return;
        }

        try {
            ModuleAccessor.getInitModule(serviceKeeper).clearAppId();
        } catch (URSException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike clearAppId, a failure to obtain the init module is delivered to the callback; with a
     * null callback it is dropped.
     */
    @Override
    public void ensureInit(URSCallback<String> callback) {
        if (isSdkNotStarted(callback)) {
            return;
        }

        try {
            ModuleAccessor.getInitModule(serviceKeeper).ensureInit(callback);
        } catch (URSException e) {
            if (callback != null) {
                callback.onError(e);
            }
        }
    }

    /**
     * The map and key go to the module untouched; the transformed map arrives only through the
     * callback.
     */
    @Override
    public void fetchTransformedData(@NonNull final HashMap<String, String> data, @NonNull final String key, final URSCallback<HashMap<String, String>> callback) {
        if (isSdkNotStarted(callback)) {
            return;
        }

        ModuleAccessor.callWithLoginModule(serviceKeeper, callback, new NFunc2<AccountApiModule, URSCallback<HashMap<String, String>>>() {
            @Override
            public void call(AccountApiModule accountApiModule, URSCallback<HashMap<String, String>> hashMapURSCallback) {
                accountApiModule.fetchTransformedData(data, key, hashMapURSCallback);
            }
        });
    }

    /**
     * Returns null when the SDK is stopped or the init module cannot be obtained, so a null result
     * does not by itself mean that no id is cached.
     */
    @Override
    public String getAppIdFromCache() {
        String appId = null;
        if (isSdkNotStarted((URSCallback) null)) {
            return appId;
        }

        try {
            appId = ModuleAccessor.getInitModule(serviceKeeper).getAppIdFromCache();
        } catch (URSException e) {
            e.printStackTrace();
        }

        return appId;
    }

    /**
     * Same fallback rules as getAppIdFromCache, but reads from the device info module.
     */
    @Override
    public String getDeviceIdFromCache() {
        String deviceId = null;
        if (isSdkNotStarted(null)) {
            return deviceId;
        }

        try {
            deviceId = ModuleAccessor.getDeviceInfoModule(serviceKeeper).getDeviceIdFromCache();
        } catch (URSException e) {
            e.printStackTrace();
        }

        return deviceId;
    }

    /**
     * Null covers three cases: SDK stopped, no proxy under the login key, or a null result from
     * the module itself.
     */
    @Override
    public LoginResult getLoginResult() {
        LoginResult loginResult = null;
        if (isSdkNotStarted(null)) {
            return loginResult;
        }

        final AccountApiModule m = serviceKeeper.obtainProxyOrNull(ServiceKeys.LOGIN_MODULE);
        if (m != null) {
            loginResult = m.getLoginResult();
        }

        return loginResult;
    }

    /**
     * scene and extra carry no annotation and are forwarded as given, null included.
     */
    @Override
    public void getMobileSecureCenterUrl(final String scene, final String extra, @NonNull final URSCallback<String> callback) {
        if (isSdkNotStarted(callback)) {
            return;
        }

        ModuleAccessor.callWithLoginModule(serviceKeeper, callback,new NFunc2<AccountApiModule, URSCallback<String>>() {
            @Override
            public void call(AccountApiModule accountApiModule, URSCallback<String> accountCompat2Callback) {
                accountApiModule.getMobileSecureCenterUrl(scene, extra, accountCompat2Callback);
            }
        });
    }

    /**
     * Returns OperatorType.UNKNOWN both when the SDK is stopped and when no proxy is registered,
     * the same value the module may report for an unrecognised operator.
     */
    @Override
    public OperatorType getOperatorType(Context ctx) {
        if (isSdkNotStarted(null)) {
            return OperatorType.UNKNOWN;
        }
        // The same login key is read here as OneKeyLoginModule, so whatever is registered under it
        // is used through that interface too.
        final OneKeyLoginModule m = serviceKeeper.obtainProxyOrNull(ServiceKeys.LOGIN_MODULE);
        return m == null ? OperatorType.UNKNOWN : m.getOperatorType(ctx);
    }

    /**
     * The nullable query, sign and extra reach the module unchanged.
     */
    @Override
    public void getWebLoginUrl(@NonNull final String path, @Nullable final String query, @Nullable final String sign, @Nullable final String extra, @NonNull final URSCallback<Token2Ticket> callback) {
        if (isSdkNotStarted(callback)) {
            return;
        }

        ModuleAccessor.callWithLoginModule(serviceKeeper, callback, new NFunc2<AccountApiModule, URSCallback<Token2Ticket>>() {
            @Override
            public void call(AccountApiModule accountApiModule, URSCallback<Token2Ticket> uAccountURSCallback) {
                accountApiModule.getWebLoginUrl(path, query, sign, extra, uAccountURSCallback);
            }
        });
    }

    /**
     * False covers three cases: SDK stopped, init module unavailable, or the module reporting it
     * is not initialised.
     */
    @Override
    public boolean isInited() {
        if (isSdkNotStarted((URSCallback<?>) null)) {
            return false;
        }

        try {
            return ModuleAccessor.getInitModule(serviceKeeper).isInited();
        } catch (URSException e) {
            e.printStackTrace();
        }

        return false;
    }

    @Override
    public boolean isPreLoginResultValid() {
        if (isSdkNotStarted(null)) {
            return false;
        }

        final OneKeyLoginModule m = serviceKeeper.obtainProxyOrNull(ServiceKeys.LOGIN_MODULE);
        // The short-circuit makes a missing module yield false without dereferencing it.
        return m != null && m.isPreLoginResultValid();
    }

    /**
     * The OAuth login methods share this shape: after the guard, a null callback means nothing is
     * attempted, and a missing module is reported directly as error 669016 rather than through
     * ModuleAccessor.
     */
    @Override
    public void loginByAliPayOauth(@NonNull Activity fragment, URSCallback<OAuthToken> callback, String ... scopes) {
        if (isSdkNotStarted(callback)) {
            return;
        }

        if (callback != null) {
            // The proxy is used through its OAuthModule type.
            final OAuthModule m = serviceKeeper.obtainProxyOrNull(ServiceKeys.LOGIN_MODULE);
            if (m == null) {
                callback.onError(URSException.create(669016, "LoginModule is null"));
            } else {
                m.loginByAliPayOauth(fragment, callback, scopes);
            }
        }
    }

    /**
     * Delegates to the six-argument overload with storeFlag false and no CaptchaListener. This
     * guard returns first, so a stopped SDK reports its error to the callback once and not twice.
     */
    @Override
    public void loginByMail(@NonNull String account, @NonNull String password, @NonNull Activity activity, final URSCallback<MailAccount> callback) {
        if (isSdkNotStarted(callback)) {
            return;
        }

        loginByMail(account, password, false, activity, callback, null);
    }

    /**
     * listener may be null, as the four-argument overload passes it, and is forwarded unchanged.
     */
    @Override
    public void loginByMail(@NonNull final String email, @NonNull final String password, final boolean storeFlag, @NonNull final Activity activity,
                            final URSCallback<MailAccount> callback, final CaptchaListener listener) {
        if (isSdkNotStarted(callback)) {
            return;
        }

        ModuleAccessor.callWithLoginModule(serviceKeeper, callback, new NFunc2<AccountApiModule, URSCallback<MailAccount>>() {
            @Override
            public void call(AccountApiModule accountApiModule, URSCallback<MailAccount> mailAccountURSCallback) {
                accountApiModule.loginByMail(email, password, storeFlag, activity, mailAccountURSCallback, listener);
            }
        });
    }

    @Override
    public void loginByOnePass(URSCallback<URSPhoneAccount> callback) {
        if (isSdkNotStarted(callback)) {
            return;
        }

        ModuleAccessor.callWithLoginModule(serviceKeeper, callback, new NFunc2<AccountApiModule, URSCallback<URSPhoneAccount>>() {
            @Override
            public void call(AccountApiModule accountApiModule, URSCallback<URSPhoneAccount> ursPhoneAccountURSCallback) {
                accountApiModule.loginByOnePass(ursPhoneAccountURSCallback);
            }
        });
    }

    /**
     * Phone-number counterpart of the six-argument loginByMail, with the same pass-through of
     * storeFlag, activity and captcha listener.
     */
    @Override
    public void loginByPhoneNum(@NonNull final String phoneNumber, @NonNull final String password, final boolean storeFlag, @NonNull final Activity activity,
                                final URSCallback<URSPhoneAccount> callback, final CaptchaListener listener) {
        if (isSdkNotStarted(callback)) {
            return;
        }

        ModuleAccessor.callWithLoginModule(serviceKeeper, callback, new NFunc2<AccountApiModule, URSCallback<URSPhoneAccount>>() {
            @Override
            public void call(AccountApiModule accountApiModule, URSCallback<URSPhoneAccount> ursPhoneAccountURSCallback) {
                accountApiModule.loginByPhoneNum(phoneNumber, password, storeFlag, activity, ursPhoneAccountURSCallback, listener);
            }
        });
    }

    /**
     * Same null-callback and missing-module handling as the first OAuth login method above.
     */
    @Override
    public void loginByQQOauth(@NonNull Activity activity, URSCallback<OAuthToken> callback, String ... scopes) {
        if (isSdkNotStarted(callback)) {
            return;
        }

        if (callback != null) {
            final OAuthModule m = serviceKeeper.obtainProxyOrNull(ServiceKeys.LOGIN_MODULE);
            if (m == null) {
                callback.onError(URSException.create(669016, "LoginModule is null"));
            } else {
                m.loginByQQOauth(activity, callback, scopes);
            }
        }
    }

    @Override
    public void loginByQRCode(@NonNull final String uuid, @NonNull final String token, final URSCallback<LoginResult> callback) {
        if (isSdkNotStarted(callback)) {
            return;
        }

        ModuleAccessor.callWithLoginModule(serviceKeeper, callback, new NFunc2<AccountApiModule, URSCallback<LoginResult>>() {
            @Override
            public void call(AccountApiModule accountApiModule, URSCallback<LoginResult> callback) {
                accountApiModule.loginByQRCode(uuid, token, callback);
            }
        });
    }

    @Override
    public void loginByQRCodeForMail(@NonNull final String uuid, @NonNull final String token, final URSCallback<LoginResult> callback) {
        if (isSdkNotStarted(callback)) {
            return;
        }

        ModuleAccessor.callWithLoginModule(serviceKeeper, callback, new NFunc2<AccountApiModule, URSCallback<LoginResult>>() {
            @Override
            public void call(AccountApiModule accountApiModule, URSCallback<LoginResult> callback) {
                accountApiModule.loginByQRCodeForMail(uuid, token, callback);
            }
        });
    }

    @Override
    public void loginBySMS(@NonNull final String phoneNumber, @NonNull final String verifyCode, final URSCallback<URSPhoneAccount> callback) {
        if (isSdkNotStarted(callback)) {
            return;
        }

        ModuleAccessor.callWithLoginModule(serviceKeeper, callback,new NFunc2<AccountApiModule, URSCallback<URSPhoneAccount>>() {
            @Override
            public void call(AccountApiModule accountApiModule, URSCallback<URSPhoneAccount> callback) {
                accountApiModule.loginBySMS(phoneNumber, verifyCode, callback);
            }
        });
    }

    @Override
    public void loginByUpSMS(@NonNull final String phoneNumber, final URSCallback<URSPhoneAccount> callback) {
        if (isSdkNotStarted(callback)) {
            return;
        }

        ModuleAccessor.callWithLoginModule(serviceKeeper, callback, new NFunc2<AccountApiModule, URSCallback<URSPhoneAccount>>() {
            @Override
            public void call(AccountApiModule accountApiModule, URSCallback<URSPhoneAccount> phoneAccountURSCallback) {
                accountApiModule.loginByUpSMS(phoneNumber, phoneAccountURSCallback);
            }
        });
    }

    /**
     * Same null-callback and missing-module handling as the other OAuth login methods.
     */
    @Override
    public void loginByWechatOauth(@NonNull Activity activity, URSCallback<OAuthToken> callback, String ... scopes) {
        if (isSdkNotStarted(callback)) {
            return;
        }

        if (callback != null) {
            final OAuthModule m = serviceKeeper.obtainProxyOrNull(ServiceKeys.LOGIN_MODULE);
            if (m == null) {
                callback.onError(URSException.create(669016, "LoginModule is null"));
            } else {
                m.loginByWechatOauth(activity, callback, scopes);
            }
        }
    }

    @Override
    public void loginByWeiboOauth(@NonNull Activity activity, URSCallback<OAuthToken> callback, String ... scopes) {
        if (isSdkNotStarted(callback)) {
            return;
        }

        if (callback != null) {
            final OAuthModule m = serviceKeeper.obtainProxyOrNull(ServiceKeys.LOGIN_MODULE);
            if (m == null) {
                callback.onError(URSException.create(669016, "LoginModule is null"));
            } else {
                m.loginByWeiboOauth(activity, callback, scopes);
            }
        }
    }

    /**
     * The callback is typed Object, so the value it receives is whatever the module chooses to
     * deliver.
     */
    @Override
    public void loginMailBySMS(@NonNull final String email, @NonNull final String code, URSCallback<Object> callback) {
        if (isSdkNotStarted(callback)) {
            return;
        }

        ModuleAccessor.callWithLoginModule(serviceKeeper, callback, new NFunc2<AccountApiModule, URSCallback<Object>>() {
            @Override
            public void call(AccountApiModule accountApiModule, URSCallback<Object> hashMapURSCallback) {
                accountApiModule.loginMailBySMS(email, code, hashMapURSCallback);
            }
        });
    }

    @Override
    public void loginMailByUpSMS(@NonNull final String email, URSCallback<Object> callback) {
        if (isSdkNotStarted(callback)) {
            return;
        }

        ModuleAccessor.callWithLoginModule(serviceKeeper, callback, new NFunc2<AccountApiModule, URSCallback<Object>>() {
            @Override
            public void call(AccountApiModule accountApiModule, URSCallback<Object> hashMapURSCallback) {
                accountApiModule.loginMailByUpSMS(email, hashMapURSCallback);
            }
        });
    }

    /**
     * phoneNumber carries no annotation and is forwarded even if null.
     */
    @Override
    public void logout(final String phoneNumber, URSCallback<Object> callback) {
        if (isSdkNotStarted(callback)) {
            return;
        }

        ModuleAccessor.callWithLoginModule(serviceKeeper, callback,  new NFunc2<AccountApiModule, URSCallback<Object>>() {
            @Override
            public void call(AccountApiModule accountApiModule, URSCallback<Object> accountURSCallback) {
                accountApiModule.logout(phoneNumber, accountURSCallback);
            }
        });
    }

    /**
     * Hands activity results to the OAuth-capable module; with no proxy registered the result is
     * dropped silently.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (isSdkNotStarted((URSCallback) null)) {
            return;
        }

        final OAuthModule m = serviceKeeper.obtainProxyOrNull(ServiceKeys.LOGIN_MODULE);
        if (m != null) {
            m.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Channel-specific variant; channel is forwarded with the request and result codes unchanged.
     */
    @Override
    public void onActivityResult(@NonNull AuthChannel channel, int requestCode, int resultCode, Intent data) {
        if (isSdkNotStarted((URSCallback) null)) {
            return;
        }

        final OAuthModule m = serviceKeeper.obtainProxyOrNull(ServiceKeys.LOGIN_MODULE);
        if (m != null) {
            m.onActivityResult(channel, requestCode, resultCode, data);
        }
    }

    @Override
    public void prefetchPhoneNumbers(URSCallback<URSPhoneNumber> callback) {
        if (isSdkNotStarted(callback)) {
            return;
        }

        ModuleAccessor.callWithLoginModule(serviceKeeper, callback, new NFunc2<AccountApiModule, URSCallback<URSPhoneNumber>>() {
            @Override
            public void call(AccountApiModule accountApiModule, URSCallback<URSPhoneNumber> callback) {
                accountApiModule.prefetchPhoneNumbers(callback);
            }
        });
    }

    @Override
    public void receiveMailCheckSMS(@NonNull final String email, URSCallback<ReceiveSMSResult> callback) {
        if (isSdkNotStarted(callback)) {
            return;
        }

        ModuleAccessor.callWithLoginModule(serviceKeeper, callback, new NFunc2<AccountApiModule, URSCallback<ReceiveSMSResult>>() {
            @Override
            public void call(AccountApiModule accountApiModule, URSCallback<ReceiveSMSResult> receiveSMSResultURSCallback) {
                accountApiModule.receiveMailCheckSMS(email, receiveSMSResultURSCallback);
            }
        });
    }

    /**
     * The Activity and CaptchaListener are only forwarded; this class does not use them itself.
     */
    @Override
    public void receivePhoneAccountRegisterSMSCode(@NonNull final String phoneNumber, @NonNull final Activity activity, final URSCallback<ReceiveSMSResult> callback, final CaptchaListener listener) {
        if (isSdkNotStarted(callback)) {
            return;
        }

        ModuleAccessor.callWithLoginModule(serviceKeeper, callback,new NFunc2<AccountApiModule, URSCallback<ReceiveSMSResult>>() {
            @Override
            public void call(AccountApiModule accountApiModule, URSCallback<ReceiveSMSResult> uAccountURSCallback) {
                accountApiModule.receivePhoneAccountRegisterSMSCode(phoneNumber, activity, uAccountURSCallback, listener);
            }
        });
    }

    /**
     * Same forwarding as receivePhoneAccountRegisterSMSCode, but calls the module's general
     * SMS-code request.
     */
    @Override
    public void receiveSMSCode(@NonNull final String phoneNumber, @NonNull final Activity activity, final URSCallback<ReceiveSMSResult> callback, final CaptchaListener listener) {
        if (isSdkNotStarted(callback)) {
            return;
        }

        ModuleAccessor.callWithLoginModule(serviceKeeper, callback,new NFunc2<AccountApiModule, URSCallback<ReceiveSMSResult>>() {
            @Override
            public void call(AccountApiModule accountApiModule, URSCallback<ReceiveSMSResult> uAccountURSCallback) {
                accountApiModule.receiveSMSCode(phoneNumber, activity, uAccountURSCallback, listener);
            }
        });
    }

    /**
     * password carries no annotation and is forwarded even if null, unlike phoneNumber and
     * verifyCode.
     */
    @Override
    public void registerPhoneAccountBySMS(@NonNull final String phoneNumber, @NonNull final String verifyCode, final String password, final URSCallback<URSPhoneAccount> callback) {
        if (isSdkNotStarted(callback)) {
            return;
        }

        ModuleAccessor.callWithLoginModule(serviceKeeper, callback, new NFunc2<AccountApiModule, URSCallback<URSPhoneAccount>>() {
            @Override
            public void call(AccountApiModule accountApiModule, URSCallback<URSPhoneAccount> phoneAccountURSCallback) {
                accountApiModule.registerPhoneAccountBySMS(phoneNumber, verifyCode, password, phoneAccountURSCallback);
            }
        });
    }

    @Override
    public void registerPhoneAccountByUpSMS(@NonNull final String phoneNumber, final String password, final URSCallback<URSPhoneAccount> callback) {
        if (isSdkNotStarted(callback)) {
            return;
        }

        ModuleAccessor.callWithLoginModule(serviceKeeper, callback, new NFunc2<AccountApiModule, URSCallback<URSPhoneAccount>>() {
            @Override
            public void call(AccountApiModule accountApiModule, URSCallback<URSPhoneAccount> accountURSCallback) {
                accountApiModule.registerPhoneAccountByUpSMS(phoneNumber, password, accountURSCallback);
            }
        });
    }

    @Override
    public void requestPhoneNum(URSCallback<String> callback) {
        if (isSdkNotStarted(callback)) {
            return;
        }

        ModuleAccessor.callWithLoginModule(serviceKeeper, callback, new NFunc2<AccountApiModule, URSCallback<String>>() {
            @Override
            public void call(AccountApiModule accountApiModule, URSCallback<String> callback) {
                accountApiModule.requestPhoneNum(callback);
            }
        });
    }

    @Override
    public void requestTicketByToken(@NonNull final String token, @NonNull final URSCallback<Token2Ticket> callback) {
        if (isSdkNotStarted(callback)) {
            return;
        }

        ModuleAccessor.callWithLoginModule(serviceKeeper, callback, new NFunc2<AccountApiModule, URSCallback<Token2Ticket>>() {
            @Override
            public void call(AccountApiModule accountApiModule, URSCallback<Token2Ticket> uAccountURSCallback) {
                accountApiModule.requestTicketByToken(token, uAccountURSCallback);
            }
        });
    }

    /**
     * interval is forwarded without any range check, so zero or negative values reach the module
     * unchanged.
     */
    @Override
    public void setMinCallInterval(long interval) {
        if (isSdkNotStarted((URSCallback) null)) {
            return;
        }

        final OAuthModule m = serviceKeeper.obtainProxyOrNull(ServiceKeys.LOGIN_MODULE);
        if (m != null) {
            m.setMinCallInterval(interval);
        }
    }

    /**
     * With no callback to report through, a stopped SDK raises URSException 669010 here instead of
     * returning silently; a missing module is still ignored.
     */
    @Override
    public void setUpAuthConfigs(List<AuthConfig> configs) throws URSException {
        if (isSdkNotStarted((URSCallback) null)) {
            // isSdkNotStarted(null) has only logged at this point; this throw is the caller's only
            // signal.
            throw URSException.create(669010, "SDKInstance is not started");
        }

        final OAuthModule m = serviceKeeper.obtainProxyOrNull(ServiceKeys.LOGIN_MODULE);
        if (m != null) {
            m.setUpAuthConfigs(configs);
        }
    }

    /**
     * Not part of the interface. It has an effect only when the init module is a UrsInitModule,
     * where params is stored as a temporary app id; any other module type silently ignores it.
     */
    @Deprecated
    public void setSdkParam(String params) {
        if (isSdkNotStarted((URSCallback) null)) {
            return;
        }

        try {
            final InitModule m = ModuleAccessor.getInitModule(serviceKeeper);
            if (m instanceof UrsInitModule) {
                ((UrsInitModule) m).setTempAppId(params);
            }
        } catch (URSException e) {
            e.printStackTrace();
        }
    }

    /**
     * Follows the same throwing rule as setUpAuthConfigs, and reads the login key as
     * OneKeyLoginModule.
     */
    @Override
    public void updateBusinessId(String businessId) throws URSException {
        if (isSdkNotStarted((URSCallback) null)) {
            throw URSException.create(669010, "SDKInstance is not started");
        }

        final OneKeyLoginModule m = serviceKeeper.obtainProxyOrNull(ServiceKeys.LOGIN_MODULE);
        if (m != null) {
            m.updateBusinessId(businessId);
        }
    }

    /**
     * The only method here that uses the upload module key; nothing happens when that module is
     * absent.
     */
    @Override
    public void uploadImmediately() {
        if (isSdkNotStarted((URSCallback) null)) {
            return;
        }

        final UploadModule m = serviceKeeper.obtainProxyOrNull(ServiceKeys.UPLOAD_MODULE);
        if (m != null) {
            m.uploadImmediately();
        }
    }

    /**
     * Shared guard: asks ModuleAccessor whether the SDK is started, always logs when it is not,
     * and calls onError with 669010 only when a callback is given. It never throws, so methods
     * that must fail without a callback throw for themselves.
     */
    protected boolean isSdkNotStarted(URSCallback<?> callback) {
        boolean sdkNotStarted = ModuleAccessor.isSdkNotStarted(serviceKeeper);
        if (sdkNotStarted) {
            LogcatUtils.e("SDKInstance is not started");
            if (callback != null) {
                callback.onError(URSException.create(669010, "SDKInstance is not started"));
            }
        }
        return sdkNotStarted;
    }
}
