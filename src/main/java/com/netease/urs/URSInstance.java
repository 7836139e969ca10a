/*
 * Public entry object of the account SDK. It plugs the SDK's modules and configuration into the
 * AsyncSdkInstance lifecycle and forwards the account operations to a URSServiceImpl supplied
 * through apiLazy. Lifecycle callbacks keep the sdkStarted flag in step with start and stop. They
 * also register this object as the BASIC_SDK_INSTANCE proxy service on launch and unregister it on
 * shutdown. Most public methods are one-line forwards, so their validation, threading and callback
 * behaviour live in URSServiceImpl; the local overloads only fill in default arguments.
 */
package com.netease.urs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.android.extension.func.NFunc0R;
import com.netease.android.extension.modular.SDKLaunchMode;
import com.netease.android.extension.modular.SDKModule;
import com.netease.android.extension.modular.base.SDKConfigurationModule;
import com.netease.android.extension.servicekeeper.controller.ServiceKeeperController;
import com.netease.android.extension.servicekeeper.error.SDKServiceKeeperException;
import com.netease.android.extension.servicekeeper.service.proxy.ProxyService;
import com.netease.android.extension.usage.NLazy;
import com.netease.nis.captcha.CaptchaListener;
import com.netease.urs.annotation.SDKExport;
import com.netease.urs.err.URSException;
import com.netease.urs.export.URSCallback;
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
import com.netease.urs.modules.calculationverification.CalculationVerificationModule;
import com.netease.urs.modules.login.auth.AuthChannel;
import com.netease.urs.modules.login.auth.AuthConfig;
import com.netease.urs.modules.login.manager.onepass.OperatorType;
import com.netease.urs.modules.networkstatus.NetworkStatusModule;
import com.netease.urs.modules.sdklog.SdkLogModule;
import com.netease.urs.utils.LogcatUtils;

import java.util.HashMap;
import java.util.List;

/** 帐号sdk实例 */
public class URSInstance extends AsyncSdkInstance<URSConfig> implements URSApi {

    /**
     * Every forwarded call goes through apiLazy.get(). The factory builds the implementation
     * around getServiceKeeperMaster(), so the base instance's service keeper must be usable by the
     * time the first account call is made.
     */
    private final NLazy<URSApi> apiLazy = new NLazy<>(new NFunc0R<URSApi>() {
        @Override
        public URSApi call() {
            return new URSServiceImpl(getServiceKeeperMaster());
        }
    });

    /** SDK 版本号。 */
    public static final String VERSION_NAME = "1.6.4";

    public static final int VERSION_CODE = 1;

    /**
     * Only onSDKStart (true) and onSDKStop (false) write this flag, and isSDKStarted reads it. It
     * is unrelated to the inherited isRunning flag that isStarting reports.
     */
    private boolean sdkStarted;

    public URSInstance(@NonNull Context context, @NonNull URSConfig config) {
        // The controller name is built from the product id: product id abc gives
        // SKC_NAME_URS_SDK_abc, so instances for different products get different controller
        // names. The third base argument is passed as null.
        super(context, config, null, new ServiceKeeperController(context, "SKC_NAME_URS_SDK_" + config.getProductId()));
    }

    /**
     * Deprecated and private but marked for SDK export. It records a SET_APPID_BY_BUSINESS event
     * carrying the app id before applying the id. The id is applied only when the implementation
     * is a URSServiceImpl, which the factory above always builds.
     */
    @Deprecated
    @SDKExport
    private void setTempAppId(String appId) {
        //埋点
        EventTracker2.track("SET_APPID_BY_BUSINESS")
                .put("appIdOfBusiness", appId)
                .send(getServiceKeeperMaster());

        URSApi impl = apiLazy.get();
        if (impl instanceof URSServiceImpl) {
            ((URSServiceImpl) impl).setSdkParam(appId);
        }
    }

    /**
     * From here on, overridden account methods pass their arguments straight through. Null
     * handling beyond the annotations and the timing of callbacks are therefore decided by the
     * implementation.
     */
    @Override
    public void authLogout() {
        apiLazy.get().authLogout();
    }

    @Override
    public void authLogout(AuthChannel authChannel) {
        apiLazy.get().authLogout(authChannel);
    }

    @Override
    public void checkPhoneAccountExist(@NonNull String phoneNum, URSCallback<PhoneAccountCheckResult> cb) {
        apiLazy.get().checkPhoneAccountExist(phoneNum, cb);
    }

    @Override
    public void checkQRCode(@NonNull String uuid, @NonNull String channelName, URSCallback<LoginResult> cb) {
        apiLazy.get().checkQRCode(uuid, channelName, cb);
    }

    @Override
    public void checkQRCodeForMail(@NonNull String uuid, @NonNull String channelName, URSCallback<LoginResult> cb) {
        apiLazy.get().checkQRCodeForMail(uuid, channelName, cb);
    }

    @Override
    public void checkToken(@NonNull String accountName, URSCallback<CheckTokenResult> cb) {
        apiLazy.get().checkToken(accountName, cb);
    }

    @Override
    public void clearAppId() {
        //埋点
        EventTracker2.track("API_CLEAR_APPID").send(getServiceKeeperMaster());

        // This runs after the API_CLEAR_APPID event is sent, so the event is recorded even if the
        // implementation's clearAppId throws.
        apiLazy.get().clearAppId();
    }

    @NonNull
    @Override
    protected SDKConfigurationModule<URSConfig> createConfigurationModule() {
        // Gives the base class the configuration module for URSConfig, returning a new one on each
        // call.
        return new ConfigurationModule();
    }

    @Deprecated
    @Override
    public void ensureInit(URSCallback<String> cb) {
        apiLazy.get().ensureInit(cb);
    }

    @Override
    public void fetchTransformedData(@NonNull HashMap<String, String> params, @NonNull String initialHost, URSCallback<HashMap<String, String>> cb) {
        apiLazy.get().fetchTransformedData(params, initialHost, cb);
    }

    @Override
    public String getAppIdFromCache() {
        return apiLazy.get().getAppIdFromCache();
    }

    @Override
    public String getDeviceIdFromCache() {
        return apiLazy.get().getDeviceIdFromCache();
    }

    @Override
    public LoginResult getLoginResult() {
        return apiLazy.get().getLoginResult();
    }

    @Override
    public void getMobileSecureCenterUrl(String appId, String accountName, URSCallback<String> cb) {
        apiLazy.get().getMobileSecureCenterUrl(appId, accountName, cb);
    }

    @Override
    public OperatorType getOperatorType(Context context) {
        return apiLazy.get().getOperatorType(context);
    }

    @Override
    public void getWebLoginUrl(@NonNull String productKey, @Nullable String firstUrlParamName, @Nullable String firstUrlParamValue, @Nullable String secondUrlParamName, URSCallback<Token2Ticket> cb) {
        apiLazy.get().getWebLoginUrl(productKey, firstUrlParamName, firstUrlParamValue, secondUrlParamName, cb);
    }

    @Override
    public boolean isInited() {
        return apiLazy.get().isInited();
    }

    @Override
    public boolean isPreLoginResultValid() {
        return apiLazy.get().isPreLoginResultValid();


    }

    /**
     * True between a completed onSDKStart and the next onSDKStop.
     */
    public boolean isSDKStarted() {
        return sdkStarted;
    }

    public boolean isStarting() {
        // Reports the inherited isRunning field rather than sdkStarted, so the two getters answer
        // from different state.
        return isRunning;
    }

    @Override
    public void loginByAliPayOauth(@NonNull Activity activity, URSCallback<OAuthToken> cb, String... scope) {
        apiLazy.get().loginByAliPayOauth(activity,cb,scope);
    }

    @Override
    public void loginByMail(@NonNull String email, @NonNull String password, @NonNull Activity activity, URSCallback<MailAccount> cb) {
        apiLazy.get().loginByMail(email, password, activity, cb);
    }

    @Override
    public void loginByMail(@NonNull String email, @NonNull String password, boolean saveLastAccount, @NonNull Activity activity, URSCallback<MailAccount> cb, CaptchaListener captchaListener) {
        apiLazy.get().loginByMail(email, password, saveLastAccount, activity, cb, captchaListener);
    }

    @Override
    public void loginByOnePass(URSCallback<URSPhoneAccount> cb) {
        apiLazy.get().loginByOnePass(cb);
    }

    /**
     * Convenience overload: saveLastAccount defaults to false, and through the next overload the
     * captcha listener defaults to null.
     */
    public void loginByPhoneNum(@NonNull String phoneNum, @NonNull String smsCode, @NonNull Activity activity, URSCallback<URSPhoneAccount> cb) {
        loginByPhoneNum(phoneNum, smsCode, false, activity, cb);
    }

    /**
     * Adds a null CaptchaListener and calls the full overload, the only one of the three that
     * reaches the implementation.
     */
    public void loginByPhoneNum(@NonNull String phoneNum, @NonNull String smsCode, boolean saveLastAccount, @NonNull Activity activity, URSCallback<URSPhoneAccount> cb) {
        loginByPhoneNum(phoneNum, smsCode, saveLastAccount, activity, cb, null);
    }

    @Override
    public void loginByPhoneNum(@NonNull String phoneNum, @NonNull String smsCode, boolean saveLastAccount, @NonNull Activity activity, URSCallback<URSPhoneAccount> cb, CaptchaListener captchaListener) {
        apiLazy.get().loginByPhoneNum(phoneNum, smsCode, saveLastAccount, activity, cb, captchaListener);
    }

    @Override
    public void loginByQQOauth(@NonNull Activity activity, URSCallback<OAuthToken> cb, String... scope) {
        apiLazy.get().loginByQQOauth(activity,cb,scope);
    }

    @Override
    public void loginByQRCode(@NonNull String uuid, @NonNull String channelName, URSCallback<LoginResult> cb) {
        apiLazy.get().loginByQRCode(uuid, channelName, cb);
    }

    @Override
    public void loginByQRCodeForMail(@NonNull String uuid, @NonNull String channelName, URSCallback<LoginResult> cb) {
        apiLazy.get().loginByQRCodeForMail(uuid, channelName, cb);
    }

    @Override
    public void loginBySMS(@NonNull String phoneNum, @NonNull String smsCode, URSCallback<URSPhoneAccount> cb) {
        apiLazy.get().loginBySMS(phoneNum, smsCode, cb);
    }

    @Override
    public void loginByUpSMS(@NonNull String upContent, URSCallback<URSPhoneAccount> cb) {
        apiLazy.get().loginByUpSMS(upContent, cb);
    }

    @Override
    public void loginByWechatOauth(@NonNull Activity activity, URSCallback<OAuthToken> cb, String... scope) {
        apiLazy.get().loginByWechatOauth(activity,cb,scope);
    }

    @Override
    public void loginByWeiboOauth(@NonNull Activity activity, URSCallback<OAuthToken> cb, String... scope) {
        apiLazy.get().loginByWeiboOauth(activity,cb,scope);
    }

    @Override
    public void loginMailBySMS(@NonNull String phoneNum, @NonNull String smsCode, URSCallback<Object> ursCallback) {
        apiLazy.get().loginMailBySMS(phoneNum, smsCode, ursCallback);
    }

    @Override
    public void loginMailByUpSMS(@NonNull String phoneNum, URSCallback<Object> ursCallback) {
        apiLazy.get().loginMailByUpSMS(phoneNum, ursCallback);
    }

    @Override
    public void logout(String accountName, URSCallback<Object> cb) {
        apiLazy.get().logout(accountName, cb);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        apiLazy.get().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onActivityResult(@NonNull AuthChannel channel, int requestCode, int resultCode, Intent data) {
        apiLazy.get().onActivityResult(channel, requestCode, resultCode, data);
    }

    /**
     * Holds the registration made in onSDKLaunch. It stays null when registration failed, and
     * onSDKShutdown then skips unregistering.
     */
    private ProxyService<?> serviceProxy;

    @Override
    public void onSDKLaunch(SDKLaunchMode launchMode) {
        // Base launch work completes before the registration below is attempted.
        super.onSDKLaunch(launchMode);
        // 将 URSInstance 注册为 SUID__BASIC_SDK_INSTANCE 服务实例
        try {
            serviceProxy = getServiceKeeperMaster()
                    .register(new ProxyService<>(ServiceKeys.BASIC_SDK_INSTANCE, this));
        } catch (SDKServiceKeeperException e) {
            // A registration failure is only logged; launch carries on and serviceProxy keeps its
            // previous value.
            LogcatUtils.e("[URSInstance]onSDKLaunch, register SUID__BASIC_SDK_INSTANCE service, error: ", e);
        }
    }

    @Override
    public void onSDKShutdown(SDKLaunchMode launchMode) {
        // Base shutdown runs before the unregister call, which removes the proxy from the last
        // successful launch.
        super.onSDKShutdown(launchMode);
        if (serviceProxy != null) {
            getServiceKeeperMaster().unregister(serviceProxy);
        }
    }

    @Override
    public void onSDKStart(SDKLaunchMode launchMode) {
        super.onSDKStart(launchMode);
        // The flag is set after the base start returns, so if super.onSDKStart throws it stays
        // false.
        sdkStarted = true;
    }

    @Override
    public void onSDKStop(SDKLaunchMode launchMode) {
        super.onSDKStop(launchMode);
        // The flag is cleared after the base stop returns; if that throws, it stays true.
        sdkStarted = false;
    }

    @Override
    public void prefetchPhoneNumbers(URSCallback<URSPhoneNumber> cb) {
        apiLazy.get().prefetchPhoneNumbers(cb);
    }

    @Override
    public void receiveMailCheckSMS(@NonNull String email, URSCallback<ReceiveSMSResult> ursCallback) {
        apiLazy.get().receiveMailCheckSMS(email, ursCallback);
    }

    /**
     * Overload without a captcha listener; it passes null to the full overload.
     */
    public void receivePhoneAccountRegisterSMSCode(@NonNull String phoneNum, @NonNull Activity activity, URSCallback<ReceiveSMSResult> cb) {
        receivePhoneAccountRegisterSMSCode(phoneNum, activity, cb, null);
    }

    @Override
    public void receivePhoneAccountRegisterSMSCode(@NonNull String phoneNum, @NonNull Activity activity, URSCallback<ReceiveSMSResult> cb, CaptchaListener captchaListener) {
        apiLazy.get().receivePhoneAccountRegisterSMSCode(phoneNum, activity, cb, captchaListener);
    }

    /**
     * Passes a null CaptchaListener to the full overload.
     */
    public void receiveSMSCode(@NonNull String phoneNum, @NonNull Activity activity, URSCallback<ReceiveSMSResult> cb) {
        receiveSMSCode(phoneNum, activity, cb, null);
    }

    @Override
    public void receiveSMSCode(@NonNull String phoneNum, @NonNull Activity activity, URSCallback<ReceiveSMSResult> cb, CaptchaListener captchaListener) {
        apiLazy.get().receiveSMSCode(phoneNum, activity, cb, captchaListener);
    }

    @Override
    public void registerModules(@NonNull List<SDKModule<URSConfig>> modules) {
        // Appends nine modules in this fixed order to the list the base class provides, leaving
        // any existing entries in place.
        modules.add(new UrsCoreModule());//内核模块
        modules.add(new NetworkStatusModule());//网络状态检测模块
        modules.add(new UrsLoginModule());//login模块
        modules.add(new DeviceModule2());//设备信息模块
        modules.add(new SdkLogModule());
        modules.add(new UrsNetworkModule());
        modules.add(new UrsInitModule());
        modules.add(new UrsStorageModule());
        modules.add(new CalculationVerificationModule());
    }

    @Override
    public void registerPhoneAccountBySMS(@NonNull String phoneNum, @NonNull String name, String password, URSCallback<URSPhoneAccount> cb) {
        apiLazy.get().registerPhoneAccountBySMS(phoneNum, name, password, cb);
    }

    @Override
    public void registerPhoneAccountByUpSMS(@NonNull String phoneNum, String password, URSCallback<URSPhoneAccount> cb) {
        apiLazy.get().registerPhoneAccountByUpSMS(phoneNum, password, cb);
    }

    @Override
    public void requestPhoneNum(URSCallback<String> cb) {
        apiLazy.get().requestPhoneNum(cb);
    }

    @Override
    public void requestTicketByToken(@NonNull String token, URSCallback<Token2Ticket> cb) {
        apiLazy.get().requestTicketByToken(token, cb);
    }

    @Override
    public void setMinCallInterval(long min) {
        apiLazy.get().setMinCallInterval(min);
    }

    @Deprecated
    @Override
    public void setUpAuthConfigs(List<AuthConfig> authConfigs) throws URSException {
        // Any URSException from the implementation propagates unchanged to the caller.
        apiLazy.get().setUpAuthConfigs(authConfigs);
    }

    @Override
    @Deprecated
    public void updateBusinessId(String business) throws URSException {
        // Like setUpAuthConfigs, this passes a URSException from the implementation through
        // unchanged.
        apiLazy.get().updateBusinessId(business);
    }

    @Override
    public void uploadImmediately() {
        apiLazy.get().uploadImmediately();
    }
}
