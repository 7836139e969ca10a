package com.netease.urs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.android.extension.func.NFunc0;
import com.netease.android.extension.modular.AbstractSDKModule;
import com.netease.android.extension.modular.SDKLaunchMode;
import com.netease.android.extension.modular.SDKModule;
import com.netease.android.extension.servicekeeper.master.IServiceKeeperMaster;
import com.netease.android.extension.servicekeeper.service.proxy.ProxyServiceUniqueId;
import com.netease.nis.captcha.CaptchaListener;
import com.netease.urs.err.URSException;
import com.netease.urs.export.URSCallback;
import com.netease.urs.ext.http.HttpRequest2;
import com.netease.urs.model.CheckTokenResult;
import com.netease.urs.model.LoginResult;
import com.netease.urs.model.MailAccount;
import com.netease.urs.model.OAuthToken;
import com.netease.urs.model.PhoneAccountCheckResult;
import com.netease.urs.model.ReceiveSMSResult;
import com.netease.urs.model.Token2Ticket;
import com.netease.urs.model.URSConfig;
import com.netease.urs.model.URSPhoneAccount;
import com.netease.urs.model.URSPhoneNumber;
import com.netease.urs.modules.login.auth.AuthChannel;
import com.netease.urs.modules.login.auth.AuthConfig;
import com.netease.urs.modules.login.manager.onepass.OperatorType;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * login模块: the account calls. Mail, SMS, QR code, one-pass and transformed-data calls go to
 * their managers; token, register and phone-account calls are sent here. Every request goes
 * through the SDK's request chain to the URS server. Third-party (OAuth) sign-in needs the
 * channels' own SDKs, which the app does not hold: those calls are refused.
 */
public class UrsLoginModule extends AbstractSDKModule<URSConfig> implements AccountApiModule {
    private HttpInterceptorChain requestExecutor;
    private MailLoginModule mailLogin;
    private SmsLoginManager smsLogin;
    private QrLoginHandler qrLogin;
    private PhoneLoginManager phoneLogin;
    private TransformedDataModule transformedData;

    private volatile LoginResult loginResult;
    /** The ticket of each mail account's last password login, for its second check by SMS. */
    private final Map<String, String> mailTickets = new ConcurrentHashMap<>();
    private final List<AuthConfig> authConfigs = new ArrayList<>();
    private long minCallInterval;

    /** After the modules behind this one have launched: the network module's pool is registered by then. */
    @Override
    protected void onPostModuleLaunch(SDKLaunchMode launchMode, @NonNull SDKModule.Chain<URSConfig> chain) throws Exception {
        super.onPostModuleLaunch(launchMode, chain);
        IServiceKeeperMaster master = getServiceKeeperMaster();
        requestExecutor = ModuleAccessor.newRequestChain(master);
        mailLogin = new MailLoginModule(requestExecutor, master);
        smsLogin = new SmsLoginManager(requestExecutor, master);
        qrLogin = new QrLoginHandler(requestExecutor, master);
        phoneLogin = new PhoneLoginManager(requestExecutor, master, chain.config().getyBusinessId());
        transformedData = new TransformedDataModule(requestExecutor, master);
    }

    @Override
    public void onSDKStart(SDKLaunchMode launchMode, @NonNull URSConfig config) throws Exception {
        super.onSDKStart(launchMode, config);
        authConfigs.clear();
        if (config.getAuthConfigList() != null) {
            authConfigs.addAll(config.getAuthConfigList());
        }
        for (BaseModule m : modules()) {
            m.dispatchStart();
        }
    }

    @Override
    public void onSDKStop(SDKLaunchMode launchMode, @NonNull URSConfig config) throws Exception {
        super.onSDKStop(launchMode, config);
        for (BaseModule m : modules()) {
            m.dispatchStop();
            m.release();
        }
        loginResult = null;
    }

    private List<BaseModule> modules() {
        List<BaseModule> list = new ArrayList<>();
        if (mailLogin != null) {
            list.add(mailLogin);
            list.add(smsLogin);
            list.add(qrLogin);
            list.add(phoneLogin);
            list.add(transformedData);
        }
        return list;
    }

    /** A request callback that hands its result to cb and keeps it when it is a login. */
    private <T> TypedCallback<T> wrap(URSCallback<T> cb, Class<T> clz) {
        return new ServiceAwareCallback<T>(getServiceKeeperMaster(), cb, clz) {
            @Override
            public void onResult(int code, T result) {
                if (result instanceof LoginResult) {
                    loginResult = (LoginResult) result;
                }
                super.onResult(code, result);
            }
        };
    }

    private <T> boolean anyEmpty(URSCallback<T> cb, String... values) {
        if (CommonUtils2.hasAnyEmpty(values)) {
            if (cb != null) {
                cb.onError(URSException.create(660002, "参数不能为空，请传入有效参数！"));
            }
            return true;
        }
        return false;
    }

    private void send(final HttpRequest2 request, final TypedCallback<?> callback) {
        ModuleAccessor.callWhenInitialized(getServiceKeeperMaster(), callback, new NFunc0() {
            @Override
            public void call() {
                requestExecutor.execute(request, callback);
            }
        });
    }

    @Override
    public void checkPhoneAccountExist(@NonNull String phoneNum, URSCallback<PhoneAccountCheckResult> cb) {
        if (anyEmpty(cb, phoneNum)) {
            return;
        }
        send(new HttpRequest2().path("/uns/sdk/login/mob/ex/v1/check")
                .withAuth(false)
                .param("username", phoneNum)
                .post(), wrap(cb, PhoneAccountCheckResult.class));
    }

    @Override
    public void checkQRCode(@NonNull String uuid, @NonNull String channelName, URSCallback<LoginResult> cb) {
        qrLogin.notifyQrScan(false, uuid, channelName, wrap(cb, LoginResult.class));
    }

    @Override
    public void checkQRCodeForMail(@NonNull String uuid, @NonNull String channelName, URSCallback<LoginResult> cb) {
        qrLogin.notifyQrScan(true, uuid, channelName, wrap(cb, LoginResult.class));
    }

    @Override
    public void checkToken(@NonNull String token, URSCallback<CheckTokenResult> cb) {
        if (anyEmpty(cb, token)) {
            return;
        }
        send(new HttpRequest2().path("/uns/sdk/tk/v1/check")
                .param("token", token)
                .post(), wrap(cb, CheckTokenResult.class));
    }

    @Override
    public void fetchTransformedData(@NonNull HashMap<String, String> params, @NonNull String type, URSCallback<HashMap<String, String>> cb) {
        transformedData.fetchTransformedData(params, type, cb);
    }

    @Override
    public LoginResult getLoginResult() {
        return loginResult;
    }

    /** The secure center's page for the account's token, opened signed in. */
    @Override
    public void getMobileSecureCenterUrl(String token, String module, final URSCallback<String> cb) {
        if (anyEmpty(cb, token)) {
            return;
        }
        send(new HttpRequest2().path("/uns/sdk/tk/v1/exTk")
                .param("token", token)
                .param("module", module)
                .post(), new TypedCallback<Token2Ticket>(Token2Ticket.class) {
            @Override
            public void onSuccess(int code, Token2Ticket result) {
                if (cb != null) {
                    cb.onSuccess(code, result == null ? null : result.getAuthorizedUrl());
                }
            }

            @Override
            public void onFailure(@NonNull URSException err) {
                if (cb != null) {
                    cb.onError(err);
                }
            }
        });
    }

    @Override
    public void getWebLoginUrl(@NonNull String token, @Nullable String domain, @Nullable String path, @Nullable String function, URSCallback<Token2Ticket> cb) {
        if (anyEmpty(cb, token)) {
            return;
        }
        send(new HttpRequest2().path("/uns/sdk/tk/v1/exTk")
                .param("token", token)
                .param("domain", domain)
                .param("path", path)
                .param("function", function)
                .post(), wrap(cb, Token2Ticket.class));
    }

    @Override
    public void loginByMail(@NonNull final String email, @NonNull String password, boolean isMD5, @NonNull Activity activity, final URSCallback<MailAccount> cb, CaptchaListener captchaListener) {
        mailLogin.loginWithEmail(email, password, isMD5, new WeakReference<>(activity), wrap(new URSCallback<MailAccount>() {
            @Override
            public void onSuccess(int code, MailAccount result) {
                if (result != null && !TextUtils.isEmpty(result.getTicket())) {
                    mailTickets.put(email, result.getTicket());
                }
                if (cb != null) {
                    cb.onSuccess(code, result);
                }
            }

            @Override
            public void onError(URSException e) {
                if (cb != null) {
                    cb.onError(e);
                }
            }
        }, MailAccount.class), captchaListener);
    }

    @Override
    public void loginByOnePass(URSCallback<URSPhoneAccount> cb) {
        phoneLogin.loginWithOnePass(wrap(cb, URSPhoneAccount.class));
    }

    @Override
    public void loginByPhoneNum(@NonNull String phoneNum, @NonNull String password, boolean isMD5, @NonNull Activity activity, URSCallback<URSPhoneAccount> cb, CaptchaListener captchaListener) {
        if (anyEmpty(cb, phoneNum, password)) {
            return;
        }
        send(new HttpRequest2().path("/uns/sdk/login/mob/pwd/v1/login")
                .withAuth(false)
                .param("username", phoneNum)
                .param("pwd", isMD5 ? password : PasswordEncoder.encode(password))
                .post(), wrap(cb, URSPhoneAccount.class));
    }

    @Override
    public void loginByQRCode(@NonNull String uuid, @NonNull String channelName, URSCallback<LoginResult> cb) {
        qrLogin.startQrLogin(false, uuid, channelName, wrap(cb, LoginResult.class));
    }

    @Override
    public void loginByQRCodeForMail(@NonNull String uuid, @NonNull String channelName, URSCallback<LoginResult> cb) {
        qrLogin.startQrLogin(true, uuid, channelName, wrap(cb, LoginResult.class));
    }

    @Override
    public void loginBySMS(@NonNull String phoneNum, @NonNull String smsCode, URSCallback<URSPhoneAccount> cb) {
        smsLogin.loginWithSms(phoneNum, smsCode, wrap(cb, URSPhoneAccount.class));
    }

    @Override
    public void loginByUpSMS(@NonNull String phoneNum, URSCallback<URSPhoneAccount> cb) {
        smsLogin.checkUpSms(phoneNum, wrap(cb, URSPhoneAccount.class));
    }

    @Override
    public void loginMailBySMS(@NonNull String email, @NonNull String smsCode, URSCallback<Object> cb) {
        mailLogin.verifySecondaryCertification(mailTickets.get(email), false, smsCode, wrap(cb, Object.class));
    }

    @Override
    public void loginMailByUpSMS(@NonNull String email, URSCallback<Object> cb) {
        mailLogin.verifySecondaryCertification(mailTickets.get(email), true, null, wrap(cb, Object.class));
    }

    @Override
    public void logout(String token, final URSCallback<Object> cb) {
        if (anyEmpty(cb, token)) {
            return;
        }
        send(new HttpRequest2().path("/uns/sdk/tk/v1/loginout")
                .param("token", token)
                .post(), new BaseCallback<Object>(cb, Object.class) {
            @Override
            public void onResult(int code, Object result) {
                loginResult = null;
                super.onResult(code, result);
            }
        });
    }

    @Override
    public void prefetchPhoneNumbers(URSCallback<URSPhoneNumber> cb) {
        phoneLogin.prefetchPhoneNumber(wrap(cb, URSPhoneNumber.class));
    }

    @Override
    public void receiveMailCheckSMS(@NonNull String email, URSCallback<ReceiveSMSResult> cb) {
        mailLogin.sendSmsCode(mailTickets.get(email), wrap(cb, ReceiveSMSResult.class));
    }

    @Override
    public void receivePhoneAccountRegisterSMSCode(@NonNull String phoneNum, @NonNull Activity activity, URSCallback<ReceiveSMSResult> cb, CaptchaListener captchaListener) {
        if (anyEmpty(cb, phoneNum)) {
            return;
        }
        send(new HttpRequest2().path("/uns/sdk/reg/mob/v1/send")
                .withAuth(false)
                .param("username", phoneNum)
                .post(), wrap(cb, ReceiveSMSResult.class));
    }

    @Override
    public void receiveSMSCode(@NonNull String phoneNum, @NonNull Activity activity, URSCallback<ReceiveSMSResult> cb, CaptchaListener captchaListener) {
        smsLogin.sendSms(phoneNum, new WeakReference<>(activity), wrap(cb, ReceiveSMSResult.class), captchaListener);
    }

    @Override
    public void registerPhoneAccountBySMS(@NonNull String phoneNum, @NonNull String smsCode, String password, URSCallback<URSPhoneAccount> cb) {
        if (anyEmpty(cb, phoneNum, smsCode, password)) {
            return;
        }
        send(new HttpRequest2().path("/uns/sdk/reg/mob/v1/register")
                .withAuth(false)
                .param("username", phoneNum)
                .param("smsCode", smsCode)
                .param("pwd", PasswordEncoder.encode(password))
                .post(), wrap(cb, URSPhoneAccount.class));
    }

    @Override
    public void registerPhoneAccountByUpSMS(@NonNull String phoneNum, String password, URSCallback<URSPhoneAccount> cb) {
        if (anyEmpty(cb, phoneNum, password)) {
            return;
        }
        send(new HttpRequest2().path("/uns/sdk/reg/mob/v1/up/register")
                .withAuth(false)
                .param("username", phoneNum)
                .param("pwd", PasswordEncoder.encode(password))
                .post(), wrap(cb, URSPhoneAccount.class));
    }

    @Override
    public void requestPhoneNum(URSCallback<String> cb) {
        phoneLogin.prefetchSecurityPhone(wrap(cb, String.class));
    }

    @Override
    public void requestTicketByToken(@NonNull String token, URSCallback<Token2Ticket> cb) {
        if (anyEmpty(cb, token)) {
            return;
        }
        send(new HttpRequest2().path("/uns/sdk/tk/v1/exTk")
                .param("token", token)
                .post(), wrap(cb, Token2Ticket.class));
    }

    // Third-party sign-in: the channels' SDKs are not in the app.

    private void refuseOAuth(URSCallback<OAuthToken> cb, String channel) {
        if (cb != null) {
            cb.onError(URSException.create(660002, "不支持的第三方登录: " + channel));
        }
    }

    @Override
    public void authLogout() {
    }

    @Override
    public void authLogout(AuthChannel authChannel) {
    }

    @Override
    public void loginByAliPayOauth(@NonNull Activity activity, URSCallback<OAuthToken> cb, String... scope) {
        refuseOAuth(cb, "AliPay");
    }

    @Override
    public void loginByQQOauth(@NonNull Activity activity, URSCallback<OAuthToken> cb, String... scope) {
        refuseOAuth(cb, "QQ");
    }

    @Override
    public void loginByWechatOauth(@NonNull Activity activity, URSCallback<OAuthToken> cb, String... scope) {
        refuseOAuth(cb, AuthChannel.WEIXIN.name());
    }

    @Override
    public void loginByWeiboOauth(@NonNull Activity activity, URSCallback<OAuthToken> cb, String... scope) {
        refuseOAuth(cb, "Weibo");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onActivityResult(@NonNull AuthChannel channel, int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void setMinCallInterval(long min) {
        minCallInterval = min;
    }

    @Override
    public void setUpAuthConfigs(List<AuthConfig> configs) throws URSException {
        authConfigs.clear();
        if (configs != null) {
            authConfigs.addAll(configs);
        }
    }

    // One-pass (carrier number) login.

    @Override
    public OperatorType getOperatorType(Context context) {
        return phoneLogin == null ? OperatorType.UNKNOWN : phoneLogin.getOperatorType(context);
    }

    @Override
    public boolean isPreLoginResultValid() {
        return phoneLogin != null && phoneLogin.isPreLoginValid();
    }

    @Override
    public void updateBusinessId(String business) throws URSException {
        if (phoneLogin == null) {
            throw URSException.create(669016, "LoginModule is null");
        }
        phoneLogin.updateBusinessId(business);
    }

    @Override
    protected ProxyServiceUniqueId<AccountApiModule> serviceUniqueId() {
        return ServiceKeys.LOGIN_MODULE;
    }
}
