/*
 * Connects the app's URS interface to the URS login SDK. A static init builds and registers the
 * SDK configuration, and instance methods then send SDK requests and turn each callback into a
 * result. Results arrive in one of three ways: as LiveData filled in later by the callback, as
 * cold RxJava Observables that send a request on each subscription, or, for the recommend URL, by
 * blocking the caller on a latch. A lazily cached NEConfig supplies the app id, product, token and
 * account, and it also drives the init check. Login and SMS verify call requestInitMobApp first
 * when that check fails, then send the real request from its callback. Most methods first offer
 * the call to PatchProxy and return the patched result when it is supported.
 */
package com.netease.gl.serviceaccount.urs;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.privacy.GLSecure;
import com.netease.gl.glbase.privacy.GLTelephonyManager;
import com.netease.gl.glbase.privacy.GLWifiInfo;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.serviceaccount.R;
import com.netease.gl.serviceaccount.account.URS;
import com.netease.gl.serviceaccount.bean.AuthUnlockSmsBean;
import com.netease.gl.serviceaccount.exception.GlURSException;
import com.netease.gl.serviceaccount.model.AuthResult;
import com.netease.gl.serviceaccount.model.AuthResultImp;
import com.netease.gl.serviceaccount.model.AuthType;
import com.netease.gl.serviceaccount.model.URSAuth;
import com.netease.gl.servicenet.Sdks;
import com.netease.httpdns.configuration.ThreadPool;
import com.netease.loginapi.NEConfig;
import com.netease.loginapi.NELoginAPIFactory;
import com.netease.loginapi.URSdk;
import com.netease.loginapi.expose.URSAPI;
import com.netease.loginapi.expose.URSAPICallback;
import com.netease.loginapi.expose.URSErrorHandler;
import com.netease.loginapi.expose.URSException;
import com.netease.loginapi.expose.vo.LoginOptions;
import com.netease.loginapi.expose.vo.MobileSecureCenter;
import com.netease.loginapi.expose.vo.MobileSecureCenterUrlConfig;
import com.netease.loginapi.expose.vo.SmsUnlockCode;
import com.netease.loginapi.expose.vo.URSAccount;
import com.netease.loginapi.expose.vo.URSCaptchaConfiguration;
import com.netease.loginapi.expose.vo.WebTicket;
import com.netease.loginapi.privacy.PrivacyLevel;
import com.netease.loginapi.util.Trace;
import com.netease.nis.captcha.Captcha;
import com.netease.nis.captcha.CaptchaConfiguration;
import com.netease.nis.captcha.CaptchaListener;
import com.netease.nis.quicklogin.QuickLogin;
import com.netease.urs.android.sfl.OnePassSdkConfig;
import com.netease.urs.android.sfl.OnePassSdkFactory;
import com.netease.urs.model.URSConfig;
import com.netease.xcrash.Util;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadPoolExecutor;

public class URSImp implements URS {
    private static final String CBG_NEW_HOST_LOGIN_RELEASE = "auth-primary.example";
    private static final String CBG_NEW_HOST_LOGIN_TEST = "auth-staging.example";
    private static final String DOMAIN_163 = "";
    private static final String ERROR_URL = "https://account.example/error";
    private static final String TAG = "";
    /**
     * Passed to each PatchProxy.proxy call made by this class's own methods. Each nested callback
     * class declares its own field with this name and passes that one, so every class is checked
     * through its own field.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Cached result of checkIsInit. init resets it to false so the check runs again. Once
     * checkIsInit stores true, later calls return true without looking at the config.
     */
    public static boolean mInitialized;
    /**
     * Filled lazily by getNEConfig. Only a non-null value is kept, and once set it is never
     * replaced, not even by a later init.
     */
    private static NEConfig mNEConfig;
    /**
     * Volatile so that a thread polling isInitCompleted sees init's writes. init clears it first
     * and sets it only as its last step, so it stays false if any step in between throws.
     */
    private static volatile boolean sInitCompleted;
    /**
     * Shared instance, created on the first getInstance call.
     */
    private static URSImp ursImp;
    /**
     * Both option objects are built once in the static block and shared by every login call. login
     * uses MOBILE_LOGIN_OPTIONS only for AuthType.MobilePwd and EMAIL_LOGIN_OPTIONS for every
     * other auth type.
     */
    private static final LoginOptions EMAIL_LOGIN_OPTIONS;
    private static final LoginOptions MOBILE_LOGIN_OPTIONS;

    /**
     * Keeps only a non-null result from URSdk.getConfig, so a null result is fetched again on the
     * next call. Callers such as getAppId, getToken, getProduct and checkIfInit each handle a null
     * return themselves.
     */
    private static NEConfig getNEConfig() {
        // This is the check that opens most methods here. When the returned PatchProxyResult
        // reports isSupported, its result is returned and the body below is skipped. Static
        // methods pass null as receiver and true; instance methods pass this and false.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 99697, new Class[0], NEConfig.class);
        if (result.isSupported) {
            return (NEConfig) result.result;
        }
        if (mNEConfig == null) {
            mNEConfig = URSdk.getConfig(Util.d(""));
        }
        return mNEConfig;
    }

    /**
     * Builds a fresh captcha configuration on every call, bound to the given activity, so each SMS
     * or login request uses the activity that started it. The builder's first argument is null.
     */
    public static URSCaptchaConfiguration generateUrsCaptchaConfiguration(Activity activity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 99698, new Class[]{Activity.class}, URSCaptchaConfiguration.class);
        if (result.isSupported) {
            return (URSCaptchaConfiguration) result.result;
        }
        return URSCaptchaConfiguration.createCaptchaConfigurationBuilder(null, activity);
    }

    /**
     * Returned as an unbuilt Builder because init hands it to
     * NEConfigBuilder.setCaptchaConfigBuilder. It is preset with Chinese as the language, a
     * timeout of 10000 and account_bind_loading_tip as the loading text.
     */
    public static CaptchaConfiguration.Builder generateCaptchaConfiguration() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 99699, new Class[0], CaptchaConfiguration.Builder.class);
        if (result.isSupported) {
            return (CaptchaConfiguration.Builder) result.result;
        }
        return new CaptchaConfiguration.Builder().captchaId(Util.d("")).languageType(CaptchaConfiguration.LangType.LANG_ZH_CN).timeout(10000L).loadingTextId(R.string.account_bind_loading_tip);
    }

    /**
     * Creates a new listener on every call, and all four of its callbacks ignore their events, so
     * captcha close, error, ready and validate results are not acted on here. The SDK requests
     * receive it together with generateUrsCaptchaConfiguration.
     */
    public static CaptchaListener getCaptchaListener() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 99700, new Class[0], CaptchaListener.class);
        if (result.isSupported) {
            return (CaptchaListener) result.result;
        }
        CaptchaListener captchaListener = new CaptchaListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClose(Captcha.CloseType closeType) {
            }

            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onReady() {
            }

            @Override
            public void onValidate(String result, String validate, String message) {
            }
        };
        return captchaListener;
    }

    /**
     * The first call creates the instance; every later call returns that same object.
     */
    public static URSImp getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 99677, new Class[0], URSImp.class);
        if (result.isSupported) {
            return (URSImp) result.result;
        }
        if (ursImp == null) {
            ursImp = new URSImp();
        }
        return ursImp;
    }

    /**
     * Must run before the request methods, since it creates the login API they go through. Steps
     * in order: reset both flags, install a scheduled pool for httpdns, build the NEConfig
     * (product, access id, key file paths, app sign, device identifiers, security mode, captcha
     * builder), create the login API, register ErrorHandler, initialise OnePass and, in test
     * builds, QuickLogin debug, prime the config cache, and finally set sInitCompleted.
     */
    public static void init(Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 99678, new Class[]{Context.class}, void.class).isSupported) {
            Trace.setLogLevel(true, 4);
            // Both flags are cleared first. A repeated init therefore makes checkIsInit consult
            // the config again, and isInitCompleted reports false until this run finishes.
            mInitialized = false;
            sInitCompleted = false;
            // A scheduled pool with two core threads is handed to the httpdns ThreadPool before
            // the login API is created. Executors.newScheduledThreadPool returns a
            // ThreadPoolExecutor subclass, so the instanceof branch below is taken.
            ScheduledExecutorService threadPool = Executors.newScheduledThreadPool(2);
            if (threadPool instanceof ThreadPoolExecutor) {
                ((ThreadPoolExecutor) threadPool).allowsCoreThreadTimeOut();
            }
            ThreadPool.setThreadPool(threadPool);
            NEConfig.NEConfigBuilder builder = new NEConfig.NEConfigBuilder();
            String product = Util.d("");
            // Device identifiers come through the glbase privacy wrappers: Android id, IMEI and
            // MAC. The privacy level is LOOSE and the local security mode prefers performance. The
            // captcha builder from generateCaptchaConfiguration is attached, so captchas started
            // by the SDK use those settings.
            builder.product(product).setPrivacyLevel(PrivacyLevel.LOOSE).accessId(Util.d(""))
                    .setUrsServerPublicDatPath(Util.d(""))
                    .setUrsClientPrivateDatPath(Util.d(""))
                    .setAppSign(Util.d("")).setAndroidId(GLSecure.getAndroidId()).setImei(GLTelephonyManager.getImei()).setMAC(GLWifiInfo.getMacAddress()).setLocalSecurityMode(URSConfig.LocalSecurityMode.PERFORMANCE_PREFER).setCaptchaConfigBuilder(generateCaptchaConfiguration());
            // Debug mode is enabled only in test builds. The same build check below also turns on
            // QuickLogin debug mode.
            if (Sdks.serviceBaseSdk.buildConfigHelper().isTest()) {
                builder.setDebug(true);
            }
            // The API is created from the finished config. This happens before the global error
            // handler is registered and before URSdk.getContext is read for QuickLogin.
            NELoginAPIFactory.createAPI(context, true, builder.build());
            // Registers ErrorHandler, whose handle method only logs the failing API name and
            // message and returns false.
            URSdk.addGlobalErrorHandler(new ErrorHandler());
            String businessId = Util.d("");
            // OnePass gets the same product string as the NEConfig. The business id string is
            // reused for QuickLogin in test builds.
            OnePassSdkFactory.init(product, new OnePassSdkConfig(businessId));
            if (Sdks.serviceBaseSdk.buildConfigHelper().isTest()) {
                QuickLogin.getInstance(URSdk.getContext(), businessId).setDebugMode(true);
            }
            // Primes the config cache. getNEConfig keeps an existing non-null value, so a config
            // cached before this init is kept rather than read again. sInitCompleted is set only
            // after this call, so it becomes true only when every step above returned normally.
            getNEConfig();
            sInitCompleted = true;
        }
    }

    /**
     * Reads the volatile flag: false before init, while init runs, and after an init that threw.
     */
    public static boolean isInitCompleted() {
        return sInitCompleted;
    }

    /**
     * Returns an empty LiveData at once; the SDK callback later sets exactly one AuthResult. On
     * success the result carries code 201 and no unlock data. On error it carries the SDK code
     * plus unlock data when the SDK supplies it. mobile must be non-null, because both callbacks
     * call contains on it.
     */
    @Override
    public final LiveData<AuthResult> reqSmsCode(final Activity activity, final String mobile) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, mobile}, this, changeQuickRedirect, false, 99684, new Class[]{Activity.class, String.class}, LiveData.class);
        if (result.isSupported) {
            return (LiveData) result.result;
        }
        final MutableLiveData mutableLiveData = new MutableLiveData();
        URSAPICallback callback = new URSAPICallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(URSAPI ursapi, Object response, Object tag) {
                if (!PatchProxy.proxy(new Object[]{ursapi, response, tag}, this, changeQuickRedirect, false, 99740, new Class[]{URSAPI.class, Object.class, Object.class}, void.class).isSupported) {
                    // The third argument is whether mobile contains the Util.d string. The same
                    // test is repeated in the error branch, so the flag does not depend on the
                    // outcome.
                    mutableLiveData.setValue(AuthResultImp.smsCodeResult(201, null, mobile.contains(Util.d(""))));
                }
            }

            @Override
            public void onError(URSAPI ursapi, int errorType, int code, int subCode, String message, Object error, Object tag) {
                if (!PatchProxy.proxy(
                        new Object[]{ursapi, errorType, code, subCode, message, error, tag},
                        this,
                        changeQuickRedirect,
                        false,
                        99741,
                        new Class[]{URSAPI.class, int.class, int.class, int.class, String.class, Object.class, Object.class},
                        void.class).isSupported) {
                    // unlockSmsBean stays null unless the error object is a URSException whose
                    // exposed response is an SmsUnlockCode. Only then does it carry that unlock
                    // code and number. Every other failure is reported with a null bean and the
                    // SDK's code.
                    AuthUnlockSmsBean unlockSmsBean = null;
                    if (error instanceof URSException) {
                        Object exposedErrorResponse = ((URSException) error).getExposedErrorResponse();
                        if (exposedErrorResponse instanceof SmsUnlockCode) {
                            SmsUnlockCode smsUnlockCode = (SmsUnlockCode) exposedErrorResponse;
                            unlockSmsBean = new AuthUnlockSmsBean(smsUnlockCode.getUnlockCode(), smsUnlockCode.getNumber());
                        }
                    }
                    mutableLiveData.setValue(AuthResultImp.smsCodeResult(code, unlockSmsBean, mobile.contains(Util.d(""))));
                }
            }
        };

        // customize(...).build() creates a request object tied to this callback, and aquireSmsCode
        // sends it right away. The captcha configuration is built for the caller's activity.
        URSdk.customize(Util.d(""), callback).build().aquireSmsCode(1, mobile, generateUrsCaptchaConfiguration(activity), getCaptchaListener());
        return mutableLiveData;
    }

    /**
     * Like getErrorUrl, getFindPasswordURL and getTicketLoginUrl, this returns the Util.d result
     * directly and has no PatchProxy check.
     */
    @Override
    public String get163Domain() {
        return Util.d("");
    }

    @Override
    public String getAppId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 99691, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String appId;
        NEConfig neConfig = getNEConfig();
        // The assignment inside the condition reads the id once. A missing config and a null id
        // both produce an empty string, so the unpatched method never returns null.
        if (neConfig == null || (appId = neConfig.getId()) == null) {
            appId = "";
        }
        return appId;
    }

    @Override
    public String getErrorUrl() {
        return Util.d("");
    }

    @Override
    public String getFindPasswordURL() {
        return Util.d("");
    }

    /**
     * Reads the SSN from the cached config and makes sure it ends with the Util.d suffix. With no
     * config, the empty default is returned.
     */
    @Override
    public String getLoginMainAccount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 99696, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String account = "";
        NEConfig neConfig = getNEConfig();
        if (neConfig != null) {
            account = neConfig.getSSN();
        }
        // An SSN that already contains the suffix is returned unchanged; one without it gets the
        // suffix appended once. Null and empty values skip this step and are returned as they are,
        // so null can come back if the config holds none.
        if (!TextUtils.isEmpty(account) && !account.contains(Util.d(""))) {
            account = account + Util.d("");
        }
        return account;
    }

    @Override
    public String getProduct() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 99692, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        NEConfig neConfig = getNEConfig();
        // An empty string stands for a missing config. Otherwise the config's product is returned
        // as is, which may be null.
        if (neConfig == null) {
            return "";
        }
        return neConfig.getProduct();
    }

    /**
     * Asks for the mobile secure-center URL for the login module, using the token read when this
     * method runs. The LiveData receives the URL on success. It receives null both on error and
     * when the response is not a MobileSecureCenter, so observers cannot tell those two cases
     * apart.
     */
    @Override
    public LiveData<String> getRegisterUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 99690, new Class[0], LiveData.class);
        if (result.isSupported) {
            return (LiveData) result.result;
        }
        final MutableLiveData mutableLiveData = new MutableLiveData();
        URSAPICallback callback = new URSAPICallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(URSAPI ursapi, Object response, Object tag) {
                if (!PatchProxy.proxy(new Object[]{ursapi, response, tag}, this, changeQuickRedirect, false, 99714, new Class[]{URSAPI.class, Object.class, Object.class}, void.class).isSupported) {
                    if (response instanceof MobileSecureCenter) {
                        mutableLiveData.setValue(((MobileSecureCenter) response).getUrl());
                    } else {
                        mutableLiveData.setValue(null);
                    }
                }
            }

            @Override
            public void onError(URSAPI ursapi, int errorType, int code, int subCode, String message, Object error, Object tag) {
                if (!PatchProxy.proxy(
                        new Object[]{ursapi, errorType, code, subCode, message, error, tag},
                        this,
                        changeQuickRedirect,
                        false,
                        99715,
                        new Class[]{URSAPI.class, int.class, int.class, int.class, String.class, Object.class, Object.class},
                        void.class).isSupported) {
                    mutableLiveData.setValue(null);
                }
            }
        };

        // Uses attach rather than customize(...).build(); the request is sent immediately and the
        // LiveData is returned before any callback.
        URSdk.attach(Util.d(""), callback)
                .acquireMobileSecureCenterUrl(MobileSecureCenterUrlConfig.fromLoginModule(Util.d(""), getToken()));
        return mutableLiveData;
    }

    @Override
    public String getTicketLoginUrl() {
        return Util.d("");
    }

    @Override
    public String getToken() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 99694, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String token;
        NEConfig neConfig = getNEConfig();
        // An empty string stands for a missing config. Otherwise the config's token is returned,
        // which may be null.
        if (neConfig == null) {
            token = "";
        } else {
            token = neConfig.getToken();
        }
        return token;
    }

    /**
     * Requests a web ticket for the given url, error url, domain and token. The LiveData gets the
     * pair of ticket and SDK-recommended URL on success, or null on error or when the response is
     * not a WebTicket.
     */
    @Override
    public final LiveData<Pair<String, String>> aquireWebTicket(String url, String errorUrl, String domain, String token) {
        PatchProxyResult result = PatchProxy.proxy(
                new Object[]{url, errorUrl, domain, token},
                this,
                changeQuickRedirect,
                false,
                99685,
                new Class[]{String.class, String.class, String.class, String.class},
                LiveData.class);
        if (result.isSupported) {
            return (LiveData) result.result;
        }
        final MutableLiveData mutableLiveData = new MutableLiveData();
        URSAPICallback callback = new URSAPICallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(URSAPI ursapi, Object response, Object tag) {
                if (!PatchProxy.proxy(new Object[]{ursapi, response, tag}, this, changeQuickRedirect, false, 99742, new Class[]{URSAPI.class, Object.class, Object.class}, void.class).isSupported) {
                    if (response instanceof WebTicket) {
                        WebTicket webTicket = (WebTicket) response;
                        mutableLiveData.setValue(new Pair<>(webTicket.getTicket(), webTicket.getRecommendUrl()));
                        return;
                    }
                    mutableLiveData.setValue(null);
                }
            }

            @Override
            public void onError(URSAPI ursapi, int errorType, int code, int subCode, String message, Object error, Object tag) {
                if (!PatchProxy.proxy(
                        new Object[]{ursapi, errorType, code, subCode, message, error, tag},
                        this,
                        changeQuickRedirect,
                        false,
                        99743,
                        new Class[]{URSAPI.class, int.class, int.class, int.class, String.class, Object.class, Object.class},
                        void.class).isSupported) {
                    mutableLiveData.setValue(null);
                }
            }
        };

        URSdk.attach(Util.d(""), callback).aquireWebTicket(url, errorUrl, domain, token);
        return mutableLiveData;
    }

    /**
     * Reports token validity as an integer: 0 for a valid account, -1 for an invalid one, and any
     * other SDK error code as is. Results are posted, so they reach observers on the main thread
     * even when the callback runs elsewhere.
     */
    @Override
    public final LiveData<Integer> checkToken(URSAuth ursAuth) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ursAuth}, this, changeQuickRedirect, false, 99703, new Class[]{URSAuth.class}, LiveData.class);
        if (result.isSupported) {
            return (LiveData) result.result;
        }
        final MutableLiveData mutableLiveData = new MutableLiveData();
        // If either part of ursAuth is not the expected Auth or Authed type, the LiveData is
        // returned without sending any request and never gets a value. ursAuth itself must be
        // non-null.
        if (!(ursAuth.getAuth() instanceof URSAuth.Auth) || !(ursAuth.getAuthed() instanceof URSAuth.Authed)) {
            return mutableLiveData;
        }
        URSAPICallback callback = new URSAPICallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(URSAPI ursapi, Object response, Object tag) {
                if (!PatchProxy.proxy(new Object[]{ursapi, response, tag}, this, changeQuickRedirect, false, 99720, new Class[]{URSAPI.class, Object.class, Object.class}, void.class).isSupported) {
                    // 0 only when the response is a URSAccount with a non-empty username. Any
                    // other success response maps to -1.
                    if (!(response instanceof URSAccount) || TextUtils.isEmpty(((URSAccount) response).getUsername())) {
                        mutableLiveData.postValue(Integer.valueOf(-1));
                    } else {
                        mutableLiveData.postValue(Integer.valueOf(0));
                    }
                }
            }

            @Override
            public void onError(URSAPI ursapi, int errorType, int code, int subCode, String message, Object error, Object tag) {
                if (!PatchProxy.proxy(
                        new Object[]{ursapi, errorType, code, subCode, message, error, tag},
                        this,
                        changeQuickRedirect,
                        false,
                        99721,
                        new Class[]{URSAPI.class, int.class, int.class, int.class, String.class, Object.class, Object.class},
                        void.class).isSupported) {
                    // Code 411 is folded into -1, the same value as an invalid account, and every
                    // other code passes through. Example: 411 gives -1, 500 gives 500.
                    if (code == 411) {
                        mutableLiveData.postValue(Integer.valueOf(-1));
                    } else {
                        mutableLiveData.postValue(Integer.valueOf(code));
                    }
                }
            }
        };

        // The account type is chosen by comparing raw values with AuthType.Mobile: equal gives
        // MOBILE, anything else gives EMAIL. The token comes from the Authed part.
        URSdk.attach(Util.d(""), callback).requestCheckToken(((URSAuth.Auth) ursAuth.getAuth()).getAuthType().getRaw() == AuthType.Mobile.getRaw() ? LoginOptions.AccountType.MOBILE : LoginOptions.AccountType.EMAIL, ((URSAuth.Authed) ursAuth.getAuthed()).getToken());
        return mutableLiveData;
    }

    /**
     * Success is reported as (200, "") whatever the response object holds; errors carry the SDK
     * code and message. Success goes through postValue and errors through setValue.
     */
    @Override
    public final LiveData<Pair<Integer, String>> qrAuthVerify(String qrContent, String authParam) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{qrContent, authParam}, this, changeQuickRedirect, false, 99702, new Class[]{String.class, String.class}, LiveData.class);
        if (result.isSupported) {
            return (LiveData) result.result;
        }
        final MutableLiveData mutableLiveData = new MutableLiveData();
        URSAPICallback callback = new URSAPICallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(URSAPI ursapi, Object response, Object tag) {
                if (!PatchProxy.proxy(new Object[]{ursapi, response, tag}, this, changeQuickRedirect, false, 99718, new Class[]{URSAPI.class, Object.class, Object.class}, void.class).isSupported) {
                    mutableLiveData.postValue(new Pair<>(Integer.valueOf(200), ""));
                }
            }

            @Override
            public void onError(URSAPI ursapi, int errorType, int code, int subCode, String message, Object error, Object tag) {
                if (!PatchProxy.proxy(
                        new Object[]{ursapi, errorType, code, subCode, message, error, tag},
                        this,
                        changeQuickRedirect,
                        false,
                        99719,
                        new Class[]{URSAPI.class, int.class, int.class, int.class, String.class, Object.class, Object.class},
                        void.class).isSupported) {
                    mutableLiveData.setValue(new Pair<>(Integer.valueOf(code), message));
                }
            }
        };

        URSdk.attach(Util.d(""), callback).qrAuthVerify(qrContent, authParam);
        return mutableLiveData;
    }

    /**
     * Same result shape as qrAuthVerify, but only the QR content is sent, through qrVerify.
     */
    @Override
    public final LiveData<Pair<Integer, String>> qrCodeVerify(String qrContent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{qrContent}, this, changeQuickRedirect, false, 99701, new Class[]{String.class}, LiveData.class);
        if (result.isSupported) {
            return (LiveData) result.result;
        }
        final MutableLiveData mutableLiveData = new MutableLiveData();
        URSAPICallback callback = new URSAPICallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(URSAPI ursapi, Object response, Object tag) {
                if (!PatchProxy.proxy(new Object[]{ursapi, response, tag}, this, changeQuickRedirect, false, 99716, new Class[]{URSAPI.class, Object.class, Object.class}, void.class).isSupported) {
                    mutableLiveData.postValue(new Pair<>(Integer.valueOf(200), ""));
                }
            }

            @Override
            public void onError(URSAPI ursapi, int errorType, int code, int subCode, String message, Object error, Object tag) {
                if (!PatchProxy.proxy(
                        new Object[]{ursapi, errorType, code, subCode, message, error, tag},
                        this,
                        changeQuickRedirect,
                        false,
                        99717,
                        new Class[]{URSAPI.class, int.class, int.class, int.class, String.class, Object.class, Object.class},
                        void.class).isSupported) {
                    mutableLiveData.setValue(new Pair<>(Integer.valueOf(code), message));
                }
            }
        };

        URSdk.attach(Util.d(""), callback).qrVerify(qrContent);
        return mutableLiveData;
    }

    /**
     * Produces one Authed value: a success built from the current app id and token, or an error
     * built from the SDK's code, subCode and error object. When checkIsInit is true the login is
     * sent directly. Otherwise requestInitMobApp runs first, and the login is sent only from its
     * success callback.
     */
    @Override
    public final LiveData<URSAuth.Authed> login(final Activity activity, final URSAuth.Auth auth) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, auth}, this, changeQuickRedirect, false, 99679, new Class[]{Activity.class, URSAuth.Auth.class}, LiveData.class);
        if (result.isSupported) {
            return (LiveData) result.result;
        }
        final MutableLiveData mutableLiveData = new MutableLiveData();
        // checkIsInit is evaluated once per call. The resulting sdkName is reused for the direct
        // login and for the init request.
        boolean initialized = checkIsInit();
        String sdkName = Util.d("");
        if (initialized) {
            // Direct path: options are MOBILE for AuthType.MobilePwd and EMAIL otherwise, with a
            // captcha configuration bound to the caller's activity.
            URSdk.customize(sdkName, new URSAPICallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(URSAPI ursapi, Object response, Object tag) {
                    if (!PatchProxy.proxy(new Object[]{ursapi, response, tag}, this, changeQuickRedirect, false, 99705, new Class[]{URSAPI.class, Object.class, Object.class}, void.class).isSupported) {
                        LogUtil.d(Util.d(""), Util.d(""));
                        // App id and token are read when the success callback runs, not when login
                        // was called.
                        URSAuth.Authed authed = URSAuth.Authed.build(URSImp.this.getAppId(), URSImp.this.getToken());
                        mutableLiveData.postValue(authed);
                    }
                }

                @Override
                public void onError(URSAPI ursapi, int errorType, int code, int subCode, String message, Object error, Object tag) {
                    if (!PatchProxy.proxy(
                            new Object[]{ursapi, errorType, code, subCode, message, error, tag},
                            this,
                            changeQuickRedirect,
                            false,
                            99706,
                            new Class[]{URSAPI.class, int.class, int.class, int.class, String.class, Object.class, Object.class},
                            void.class).isSupported) {
                        LogUtil.d(Util.d(""), Util.d(""));
                        // The SDK's code, subCode and error object become an error Authed, which
                        // is posted so it is delivered on the main thread.
                        URSAuth.Authed authed = URSAuth.Authed.buildError(code, subCode, error);
                        mutableLiveData.postValue(authed);
                    }
                }
            }).build().requestURSLogin(auth.getAccount(), auth.getPassword(), auth.getAuthType() == AuthType.MobilePwd ? MOBILE_LOGIN_OPTIONS : EMAIL_LOGIN_OPTIONS, generateUrsCaptchaConfiguration(activity), getCaptchaListener());
            return mutableLiveData;
        }
        // Not initialized yet: init the mobile app first, then log in.
        URSAPICallback initCallback = new URSAPICallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(URSAPI ursapi, Object response, Object tag) {
                // Runs only after init succeeds. It builds a fresh login callback and sends the
                // same login the direct path would.
                if (!PatchProxy.proxy(new Object[]{ursapi, response, tag}, this, changeQuickRedirect, false, 99725, new Class[]{URSAPI.class, Object.class, Object.class}, void.class).isSupported) {
                    LogUtil.d(Util.d(""), Util.d(""));
                    URSAPICallback loginCallback = new URSAPICallback() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onSuccess(URSAPI ursapi, Object response, Object tag) {
                            if (!PatchProxy.proxy(new Object[]{ursapi, response, tag}, this, changeQuickRedirect, false, 99727, new Class[]{URSAPI.class, Object.class, Object.class}, void.class).isSupported) {
                                LogUtil.d(Util.d(""), Util.d(""));
                                URSAuth.Authed authed = URSAuth.Authed.build(URSImp.this.getAppId(), URSImp.this.getToken());
                                mutableLiveData.postValue(authed);
                            }
                        }

                        @Override
                        public void onError(URSAPI ursapi, int errorType, int code, int subCode, String message, Object error, Object tag) {
                            if (!PatchProxy.proxy(
                                    new Object[]{ursapi, errorType, code, subCode, message, error, tag},
                                    this,
                                    changeQuickRedirect,
                                    false,
                                    99728,
                                    new Class[]{URSAPI.class, int.class, int.class, int.class, String.class, Object.class, Object.class},
                                    void.class).isSupported) {
                                LogUtil.d(Util.d(""), Util.d(""));
                                URSAuth.Authed authed = URSAuth.Authed.buildError(code, subCode, error);
                                mutableLiveData.postValue(authed);
                            }
                        }
                    };
                    // Repeats the direct path's option choice, captcha configuration and listener.
                    // The activity captured from login is used here, after init has finished.
                    URSdk.customize(Util.d(""), loginCallback).build().requestURSLogin(auth.getAccount(), auth.getPassword(), auth.getAuthType() == AuthType.MobilePwd ? URSImp.MOBILE_LOGIN_OPTIONS : URSImp.EMAIL_LOGIN_OPTIONS, URSImp.generateUrsCaptchaConfiguration(activity), URSImp.getCaptchaListener());
                }
            }

            @Override
            public void onError(URSAPI ursapi, int errorType, int code, int subCode, String message, Object error, Object tag) {
                if (!PatchProxy.proxy(
                        new Object[]{ursapi, errorType, code, subCode, message, error, tag},
                        this,
                        changeQuickRedirect,
                        false,
                        99726,
                        new Class[]{URSAPI.class, int.class, int.class, int.class, String.class, Object.class, Object.class},
                        void.class).isSupported) {
                    LogUtil.d(Util.d(""), Util.d(""));
                    // When init fails, the login is never sent. The init error is reported as the
                    // login's error Authed, so observers get one value from whichever step ended
                    // the chain.
                    URSAuth.Authed authed = URSAuth.Authed.buildError(code, subCode, error);
                    mutableLiveData.postValue(authed);
                }
            }
        };

        // Starts the chain and returns at once. The LiveData is filled later by the init failure
        // or the login result.
        URSdk.customize(sdkName, initCallback).build().requestInitMobApp();
        return mutableLiveData;
    }

    /**
     * Mirrors login: it sends vertifySmsCode directly when checkIsInit is true, and otherwise
     * after a successful requestInitMobApp. The success and error Authed values are built exactly
     * as in login.
     */
    @Override
    public final LiveData<URSAuth.Authed> verify(final URSAuth.Auth auth) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{auth}, this, changeQuickRedirect, false, 99683, new Class[]{URSAuth.Auth.class}, LiveData.class);
        if (result.isSupported) {
            return (LiveData) result.result;
        }
        final MutableLiveData mutableLiveData = new MutableLiveData();
        boolean initialized = checkIsInit();
        String sdkName = Util.d("");
        if (initialized) {
            // Direct path: auth's account and password are passed as the first two vertifySmsCode
            // arguments, with null as the third.
            URSdk.customize(sdkName, new URSAPICallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(URSAPI ursapi, Object response, Object tag) {
                    if (!PatchProxy.proxy(new Object[]{ursapi, response, tag}, this, changeQuickRedirect, false, 99734, new Class[]{URSAPI.class, Object.class, Object.class}, void.class).isSupported) {
                        URSAuth.Authed authed = URSAuth.Authed.build(URSImp.this.getAppId(), URSImp.this.getToken());
                        mutableLiveData.postValue(authed);
                    }
                }

                @Override
                public void onError(URSAPI ursapi, int errorType, int code, int subCode, String message, Object error, Object tag) {
                    if (!PatchProxy.proxy(
                            new Object[]{ursapi, errorType, code, subCode, message, error, tag},
                            this,
                            changeQuickRedirect,
                            false,
                            99735,
                            new Class[]{URSAPI.class, int.class, int.class, int.class, String.class, Object.class, Object.class},
                            void.class).isSupported) {
                        URSAuth.Authed authed = URSAuth.Authed.buildError(code, subCode, error);
                        mutableLiveData.postValue(authed);
                    }
                }
            }).build().vertifySmsCode(auth.getAccount(), auth.getPassword(), null);
            return mutableLiveData;
        }
        // Not initialized yet: init the mobile app first, then verify the SMS code.
        URSAPICallback initCallback = new URSAPICallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(URSAPI ursapi, Object response, Object tag) {
                if (!PatchProxy.proxy(new Object[]{ursapi, response, tag}, this, changeQuickRedirect, false, 99736, new Class[]{URSAPI.class, Object.class, Object.class}, void.class).isSupported) {
                    URSAPICallback verifyCallback = new URSAPICallback() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onSuccess(URSAPI ursapi, Object response, Object tag) {
                            if (!PatchProxy.proxy(new Object[]{ursapi, response, tag}, this, changeQuickRedirect, false, 99738, new Class[]{URSAPI.class, Object.class, Object.class}, void.class).isSupported) {
                                URSAuth.Authed authed = URSAuth.Authed.build(URSImp.this.getAppId(), URSImp.this.getToken());
                                mutableLiveData.postValue(authed);
                            }
                        }

                        @Override
                        public void onError(URSAPI ursapi, int errorType, int code, int subCode, String message, Object error, Object tag) {
                            if (!PatchProxy.proxy(
                                    new Object[]{ursapi, errorType, code, subCode, message, error, tag},
                                    this,
                                    changeQuickRedirect,
                                    false,
                                    99739,
                                    new Class[]{URSAPI.class, int.class, int.class, int.class, String.class, Object.class, Object.class},
                                    void.class).isSupported) {
                                URSAuth.Authed authed = URSAuth.Authed.buildError(code, subCode, error);
                                mutableLiveData.postValue(authed);
                            }
                        }
                    };
                    // Sent only from the init success callback, with the same arguments as the
                    // direct path.
                    URSdk.customize(Util.d(""), verifyCallback).build().vertifySmsCode(auth.getAccount(), auth.getPassword(), null);
                }
            }

            @Override
            public void onError(URSAPI ursapi, int errorType, int code, int subCode, String message, Object error, Object tag) {
                if (!PatchProxy.proxy(
                        new Object[]{ursapi, errorType, code, subCode, message, error, tag},
                        this,
                        changeQuickRedirect,
                        false,
                        99737,
                        new Class[]{URSAPI.class, int.class, int.class, int.class, String.class, Object.class, Object.class},
                        void.class).isSupported) {
                    // When init fails, the SMS code is never sent, and the init error is posted as
                    // the result.
                    URSAuth.Authed authed = URSAuth.Authed.buildError(code, subCode, error);
                    mutableLiveData.postValue(authed);
                }
            }
        };

        URSdk.customize(sdkName, initCallback).build().requestInitMobApp();
        return mutableLiveData;
    }

    /**
     * A stand-alone init request that posts TRUE on success and FALSE on error. It does not change
     * mInitialized.
     */
    @Override
    public LiveData<Boolean> requestInitMobApp() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 99681, new Class[0], LiveData.class);
        if (result.isSupported) {
            return (LiveData) result.result;
        }
        final MutableLiveData mutableLiveData = new MutableLiveData();
        URSAPICallback callback = new URSAPICallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(URSAPI ursapi, Object response, Object tag) {
                if (!PatchProxy.proxy(new Object[]{ursapi, response, tag}, this, changeQuickRedirect, false, 99729, new Class[]{URSAPI.class, Object.class, Object.class}, void.class).isSupported) {
                    LogUtil.d(Util.d(""), Util.d(""));
                    mutableLiveData.postValue(Boolean.TRUE);
                }
            }

            @Override
            public void onError(URSAPI ursapi, int errorType, int code, int subCode, String message, Object error, Object tag) {
                if (!PatchProxy.proxy(
                        new Object[]{ursapi, errorType, code, subCode, message, error, tag},
                        this,
                        changeQuickRedirect,
                        false,
                        99730,
                        new Class[]{URSAPI.class, int.class, int.class, int.class, String.class, Object.class, Object.class},
                        void.class).isSupported) {
                    LogUtil.d(Util.d(""), Util.d(""));
                    mutableLiveData.postValue(Boolean.FALSE);
                }
            }
        };

        URSdk.customize(Util.d(""), callback).build().requestInitMobApp();
        return mutableLiveData;
    }

    /**
     * Cold: nothing is sent until someone subscribes, and each subscriber triggers its own
     * requestInitMobApp. Success emits TRUE and completes.
     */
    @Override
    public Observable<Boolean> requestInitMobAppRx() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 99682, new Class[0], Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        ObservableOnSubscribe<Boolean> onSubscribe = new ObservableOnSubscribe<Boolean>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                if (!PatchProxy.proxy(new Object[]{emitter}, this, changeQuickRedirect, false, 99731, new Class[]{ObservableEmitter.class}, void.class).isSupported) {
                    URSAPICallback callback = new URSAPICallback() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onSuccess(URSAPI ursapi, Object response, Object tag) {
                            if (!PatchProxy.proxy(new Object[]{ursapi, response, tag}, this, changeQuickRedirect, false, 99732, new Class[]{URSAPI.class, Object.class, Object.class}, void.class).isSupported) {
                                emitter.onNext(Boolean.TRUE);
                                emitter.onComplete();
                            }
                        }

                        @Override
                        public void onError(URSAPI ursapi, int errorType, int code, int subCode, String message, Object error, Object tag) {
                            if (!PatchProxy.proxy(
                                    new Object[]{ursapi, errorType, code, subCode, message, error, tag},
                                    this,
                                    changeQuickRedirect,
                                    false,
                                    99733,
                                    new Class[]{URSAPI.class, int.class, int.class, int.class, String.class, Object.class, Object.class},
                                    void.class).isSupported) {
                                // The SDK failure is wrapped in a GlURSException carrying
                                // errorType, code, subCode and message. The emitter ignores the
                                // onComplete that follows, because onError has already ended the
                                // stream.
                                emitter.onError(new GlURSException(errorType, code, subCode, message));
                                emitter.onComplete();
                            }
                        }
                    };

                    URSdk.customize(Util.d(""), callback).build().requestInitMobApp();
                }
            }
        };

        return Observable.create(onSubscribe);
    }

    /**
     * Unlike checkToken, this casts ursAuth's parts without a type check. A ClassCastException
     * thrown inside subscribe is routed by Observable.create to the subscriber's onError. Each
     * subscription sends a new token check.
     */
    @Override
    public Observable<Boolean> checkTokenRx(URSAuth ursAuth) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ursAuth}, this, changeQuickRedirect, false, 99704, new Class[]{URSAuth.class}, Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        ObservableOnSubscribe<Boolean> onSubscribe = new ObservableOnSubscribe<Boolean>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                if (!PatchProxy.proxy(new Object[]{emitter}, this, changeQuickRedirect, false, 99722, new Class[]{ObservableEmitter.class}, void.class).isSupported) {
                    URSAPICallback callback = new URSAPICallback() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onSuccess(URSAPI ursapi, Object response, Object tag) {
                            if (!PatchProxy.proxy(new Object[]{ursapi, response, tag}, this, changeQuickRedirect, false, 99723, new Class[]{URSAPI.class, Object.class, Object.class}, void.class).isSupported) {
                                // FALSE when the response is not a URSAccount or has an empty
                                // username; TRUE otherwise. Either way the stream completes.
                                if (!(response instanceof URSAccount) || TextUtils.isEmpty(((URSAccount) response).getUsername())) {
                                    emitter.onNext(Boolean.FALSE);
                                    emitter.onComplete();
                                    return;
                                }
                                emitter.onNext(Boolean.TRUE);
                                emitter.onComplete();
                            }
                        }

                        @Override
                        public void onError(URSAPI ursapi, int errorType, int code, int subCode, String message, Object error, Object tag) {
                            if (!PatchProxy.proxy(
                                    new Object[]{ursapi, errorType, code, subCode, message, error, tag},
                                    this,
                                    changeQuickRedirect,
                                    false,
                                    99724,
                                    new Class[]{URSAPI.class, int.class, int.class, int.class, String.class, Object.class, Object.class},
                                    void.class).isSupported) {
                                // Code 411 is reported as FALSE, matching the invalid-account
                                // result of a successful call.
                                if (code == 411) {
                                    emitter.onNext(Boolean.FALSE);
                                } else {
                                    emitter.onNext(null);
                                }
                                emitter.onComplete();
                            }
                        }
                    };

                    URSdk.attach(Util.d(""), callback).requestCheckToken(((URSAuth.Auth) ursAuth.getAuth()).getAuthType().getRaw() == AuthType.Mobile.getRaw() ? LoginOptions.AccountType.MOBILE : LoginOptions.AccountType.EMAIL, ((URSAuth.Authed) ursAuth.getAuthed()).getToken());
                }
            }
        };

        return Observable.create(onSubscribe);
    }

    /**
     * Default ticket path, used for hosts that fail the suffix check. Each subscription requests a
     * ticket with all four arguments unchanged. It emits the ticket with the SDK-recommended URL,
     * and reports SDK failures as GlURSException.
     */
    private Observable<Pair<String, String>> aquireWebTicketObservableInternal(final String url, final String errorUrl, final String domain, final String token) {
        PatchProxyResult result = PatchProxy.proxy(
                new Object[]{url, errorUrl, domain, token},
                this,
                changeQuickRedirect,
                false,
                99688,
                new Class[]{String.class, String.class, String.class, String.class},
                Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        ObservableOnSubscribe<Pair<String, String>> onSubscribe = new ObservableOnSubscribe<Pair<String, String>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void subscribe(ObservableEmitter<Pair<String, String>> emitter) throws Exception {
                if (!PatchProxy.proxy(new Object[]{emitter}, this, changeQuickRedirect, false, 99707, new Class[]{ObservableEmitter.class}, void.class).isSupported) {
                    URSAPICallback callback = new URSAPICallback() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onSuccess(URSAPI ursapi, Object response, Object tag) {
                            if (!PatchProxy.proxy(new Object[]{ursapi, response, tag}, this, changeQuickRedirect, false, 99708, new Class[]{URSAPI.class, Object.class, Object.class}, void.class).isSupported) {
                                if (response instanceof WebTicket) {
                                    WebTicket webTicket = (WebTicket) response;
                                    // The pair's first element is the ticket and the second the
                                    // URL the SDK recommends.
                                    emitter.onNext(new Pair<>(webTicket.getTicket(), webTicket.getRecommendUrl()));
                                } else {
                                    emitter.onNext(null);
                                }
                                emitter.onComplete();
                            }
                        }

                        @Override
                        public void onError(URSAPI ursapi, int errorType, int code, int subCode, String message, Object error, Object tag) {
                            if (!PatchProxy.proxy(
                                    new Object[]{ursapi, errorType, code, subCode, message, error, tag},
                                    this,
                                    changeQuickRedirect,
                                    false,
                                    99709,
                                    new Class[]{URSAPI.class, int.class, int.class, int.class, String.class, Object.class, Object.class},
                                    void.class).isSupported) {
                                emitter.onError(new GlURSException(errorType, code, subCode, message));
                                emitter.onComplete();
                            }
                        }
                    };

                    URSdk.attach(Util.d(""), callback).aquireWebTicket(url, errorUrl, domain, token);
                }
            }
        };

        return Observable.create(onSubscribe);
    }

    @Override
    public Observable<Pair<String, String>> aquireWebTicketObservable(String url, String errorUrl, String domain, String token) {
        PatchProxyResult result = PatchProxy.proxy(
                new Object[]{url, errorUrl, domain, token},
                this,
                changeQuickRedirect,
                false,
                99687,
                new Class[]{String.class, String.class, String.class, String.class},
                Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        // Hosts with the matching suffix get their ticket-login URL built locally.
        String host = Uri.parse(url).getHost();
        if (host == null || !host.endsWith(Util.d(""))) {
            return aquireWebTicketObservableInternal(url, errorUrl, domain, token);
        }
        return aquireWebTicketObservableForCbg(url, errorUrl, domain, token);
    }

    /**
     * Local-URL path. The ticket is requested with only domain and token, and url and errorUrl are
     * used to build the URL returned to the subscriber. SDK failures become a GlURSException, as
     * on the default path.
     */
    private Observable<Pair<String, String>> aquireWebTicketObservableForCbg(final String url, final String errorUrl, final String domain, final String token) {
        PatchProxyResult result = PatchProxy.proxy(
                new Object[]{url, errorUrl, domain, token},
                this,
                changeQuickRedirect,
                false,
                99689,
                new Class[]{String.class, String.class, String.class, String.class},
                Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        ObservableOnSubscribe<Pair<String, String>> onSubscribe = new ObservableOnSubscribe<Pair<String, String>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void subscribe(ObservableEmitter<Pair<String, String>> emitter) throws Exception {
                if (!PatchProxy.proxy(new Object[]{emitter}, this, changeQuickRedirect, false, 99710, new Class[]{ObservableEmitter.class}, void.class).isSupported) {
                    URSAPICallback callback = new URSAPICallback() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @NonNull
                        private Uri.Builder getCbgTicketLoginUrlBuilder(WebTicket webTicket) {
                            PatchProxyResult builderResult = PatchProxy.proxy(new Object[]{webTicket}, this, changeQuickRedirect, false, 99712, new Class[]{WebTicket.class}, Uri.Builder.class);
                            if (builderResult.isSupported) {
                                return (Uri.Builder) builderResult.result;
                            }
                            Uri.Builder builder = new Uri.Builder();
                            // The authority is one of two Util.d values, picked by whether this is
                            // a test build. The ticket and the original url are appended as query
                            // parameters.
                            Uri.Builder urlBuilder = builder.scheme(Util.d("")).authority(Sdks.serviceBaseSdk.buildConfigHelper().isTest() ? Util.d("") : Util.d("")).appendPath(Util.d("")).appendPath(Util.d(""))
                                    .appendQueryParameter(Util.d(""), webTicket.getTicket()).appendQueryParameter(Util.d(""), url);
                            String redirectUrl;
                            // Example: when errorUrl is null or "", TextUtils.isEmpty is true, so
                            // the redirect parameter repeats url; otherwise errorUrl is used.
                            if (TextUtils.isEmpty(errorUrl)) {
                                redirectUrl = url;
                            } else {
                                redirectUrl = errorUrl;
                            }
                            urlBuilder.appendQueryParameter(Util.d(""), redirectUrl);
                            // Uri.Builder methods change and return the same builder, so returning
                            // builder includes every path segment and query parameter appended
                            // through urlBuilder.
                            return builder;
                        }

                        @Override
                        public void onSuccess(URSAPI ursapi, Object response, Object tag) {
                            if (!PatchProxy.proxy(new Object[]{ursapi, response, tag}, this, changeQuickRedirect, false, 99711, new Class[]{URSAPI.class, Object.class, Object.class}, void.class).isSupported) {
                                if (response instanceof WebTicket) {
                                    WebTicket webTicket = (WebTicket) response;
                                    Uri.Builder cbgTicketLoginUrlBuilder = getCbgTicketLoginUrlBuilder(webTicket);
                                    // Unlike the other ticket paths, the second element is the
                                    // locally built URL, not the SDK's recommended URL.
                                    emitter.onNext(new Pair<>(webTicket.getTicket(), cbgTicketLoginUrlBuilder.build().toString()));
                                } else {
                                    emitter.onNext(null);
                                }
                                emitter.onComplete();
                            }
                        }

                        @Override
                        public void onError(URSAPI ursapi, int errorType, int code, int subCode, String message, Object error, Object tag) {
                            if (!PatchProxy.proxy(
                                    new Object[]{ursapi, errorType, code, subCode, message, error, tag},
                                    this,
                                    changeQuickRedirect,
                                    false,
                                    99713,
                                    new Class[]{URSAPI.class, int.class, int.class, int.class, String.class, Object.class, Object.class},
                                    void.class).isSupported) {
                                emitter.onError(new GlURSException(errorType, code, subCode, message));
                                emitter.onComplete();
                            }
                        }
                    };

                    // url and errorUrl go to the SDK as null; they are used only in the local URL
                    // built above.
                    URSdk.attach(Util.d(""), callback).aquireWebTicket(null, null, domain, token);
                }
            }
        };

        return Observable.create(onSubscribe);
    }

    /**
     * Synchronous wrapper over aquireWebTicket, marked for worker threads because it parks the
     * caller until the SDK answers. It returns the recommended URL on success, and "" on error or
     * for a response that is not a WebTicket.
     */
    @Override
    @WorkerThread
    public String getWebTicketRecommendUrl(String url, String errorUrl, String domain, String token) {
        PatchProxyResult result = PatchProxy.proxy(
                new Object[]{url, errorUrl, domain, token},
                this,
                changeQuickRedirect,
                false,
                99686,
                new Class[]{String.class, String.class, String.class, String.class},
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        // A one-element array lets the anonymous callback write the result into a captured final
        // variable. It starts as "", which is what is returned when no WebTicket arrives.
        final String[] recommendUrl = new String[]{""};
        URSAPICallback callback = new URSAPICallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(URSAPI ursapi, Object response, Object tag) {
                if (!PatchProxy.proxy(new Object[]{ursapi, response, tag}, this, changeQuickRedirect, false, 99744, new Class[]{URSAPI.class, Object.class, Object.class}, void.class).isSupported) {
                    if (response instanceof WebTicket) {
                        recommendUrl[0] = ((WebTicket) response).getRecommendUrl();
                    }
                    // countDown comes after the write, and CountDownLatch orders it before the
                    // return from await, so the waiting thread sees recommendUrl[0]. It may be
                    // null if the ticket carries no recommended URL.
                    countDownLatch.countDown();
                }
            }

            @Override
            public void onError(URSAPI ursapi, int errorType, int code, int subCode, String message, Object error, Object tag) {
                if (!PatchProxy.proxy(
                        new Object[]{ursapi, errorType, code, subCode, message, error, tag},
                        this,
                        changeQuickRedirect,
                        false,
                        99745,
                        new Class[]{URSAPI.class, int.class, int.class, int.class, String.class, Object.class, Object.class},
                        void.class).isSupported) {
                    // Errors release the latch without touching the slot, so the caller gets "".
                    countDownLatch.countDown();
                }
            }
        };

        URSdk.attach(Util.d(""), callback).aquireWebTicket(url, errorUrl, domain, token);
        // Blocks the calling thread until the callback has answered.
        try {
            countDownLatch.await();
        } catch (InterruptedException ignored) {
        }
        // After an interrupt, the value in the slot at that moment is returned, which may still be
        // "".
        return recommendUrl[0];
    }

    /**
     * True only when a config exists and its checkIfInit accepts NEConfig.NEW_INIT_WAY; a missing
     * config counts as false.
     */
    private boolean checkIfInit() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 99695, new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        NEConfig neConfig = getNEConfig();
        if (neConfig == null
                || !neConfig.checkIfInit(NEConfig.NEW_INIT_WAY)) {
            return false;
        }
        return true;
    }

    /**
     * Returns true straight away once mInitialized is true. Otherwise it stores the negation of
     * checkIfInit in mInitialized and returns it, so a true result stays cached until the next
     * init. login and verify take their direct path when this returns true.
     */
    @Override
    public boolean checkIsInit() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 99680, new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (mInitialized) {
            return true;
        }
        mInitialized = !checkIfInit();
        return mInitialized;
    }

    /**
     * A null account is false. Otherwise it is true only when the account starts with the Util.d
     * prefix.
     */
    @Override
    public boolean isMobileAuth(String account) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{account}, this, changeQuickRedirect, false, 99693, new Class[]{String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (account == null || !account.startsWith(Util.d(""))) {
            return false;
        }
        return true;
    }

    static {
        // Built once when the class loads, before any login can read them.
        LoginOptions loginOptions = new LoginOptions(LoginOptions.AccountType.EMAIL);
        EMAIL_LOGIN_OPTIONS = loginOptions;
        LoginOptions loginOptions2 = new LoginOptions(LoginOptions.AccountType.MOBILE);
        MOBILE_LOGIN_OPTIONS = loginOptions2;
    }

    /**
     * Global SDK error handler registered by init. The private constructor means only URSImp
     * creates it.
     */
    public static final class ErrorHandler implements URSErrorHandler {
        public static ChangeQuickRedirect changeQuickRedirect;

        private ErrorHandler() {
        }

        @Override
        public int getErrorType() {
            return 7;
        }

        /**
         * Logs a message made of a prefix, the API's name, a separator and the SDK message, then
         * returns false. ursapi must be non-null, since name is called on it.
         */
        @Override
        public boolean handle(Context context, URSAPI ursapi, int errorType, int code, int subCode, String message, Object error) {
            PatchProxyResult result = PatchProxy.proxy(
                    new Object[]{context, ursapi, errorType, code, subCode, message, error},
                    this,
                    changeQuickRedirect,
                    false,
                    99746,
                    new Class[]{Context.class, URSAPI.class, int.class, int.class, int.class, String.class, Object.class},
                    boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            String prefix = Util.d("");
            String apiName = ursapi.name();
            String separator = Util.d("");
            LogUtil.d(Util.d(""), prefix + apiName + separator + message);
            return false;
        }
    }
}
