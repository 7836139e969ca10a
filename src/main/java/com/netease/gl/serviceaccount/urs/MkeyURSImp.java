/*
 * Wraps the URS login SDK behind the MkeyURS interface and keeps its setup in static state shared
 * by every caller. init builds an NEConfig with product keys, device identifiers and a captcha
 * builder, creates the login API, and may queue a migrated app id. getNEConfig then fetches and
 * caches the SDK config lazily and applies that queued id once through reflection. Id, token and
 * account reads go through that cached config and return an empty string when none exists yet.
 * Token checks, logout, mob-app init and password login each send one SDK request and hand its
 * callback result to a LiveData or an Observable.
 */
package com.netease.gl.serviceaccount.urs;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.privacy.GLSecure;
import com.netease.gl.glbase.privacy.GLTelephonyManager;
import com.netease.gl.glbase.privacy.GLWifiInfo;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.serviceaccount.R;
import com.netease.gl.serviceaccount.account.MkeyURS;
import com.netease.gl.serviceaccount.model.AuthType;
import com.netease.gl.serviceaccount.model.URSAuth;
import com.netease.gl.servicenet.Sdks;
import com.netease.loginapi.NEConfig;
import com.netease.loginapi.NELoginAPIFactory;
import com.netease.loginapi.URSdk;
import com.netease.loginapi.expose.URSAPI;
import com.netease.loginapi.expose.URSAPICallback;
import com.netease.loginapi.expose.vo.LoginOptions;
import com.netease.loginapi.expose.vo.URSAccount;
import com.netease.loginapi.expose.vo.URSCaptchaConfiguration;
import com.netease.loginapi.privacy.PrivacyLevel;
import com.netease.nis.captcha.Captcha;
import com.netease.nis.captcha.CaptchaConfiguration;
import com.netease.nis.captcha.CaptchaListener;
import com.netease.urs.model.URSConfig;
import com.netease.xcrash.Util;

import java.lang.reflect.Method;

/**
 * Callers reach one shared instance through getInstance, but the configuration and the init flags
 * are static, so they are shared no matter how many instances exist.
 */
public class MkeyURSImp implements MkeyURS {
    private static final String TAG = "";
    /**
     * Hot-patch hook read by every PatchProxy.proxy call below; when a patch reports isSupported,
     * its result replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private static MkeyURSImp ursImp;
    /**
     * App id waiting to be applied to the config; init sets it and getNEConfig clears it after
     * applying it.
     */
    private static String mMigrateAppId = null;

    /**
     * Starts false and, once set true by checkIsInit, is returned from then on without asking the
     * SDK again.
     */
    public static boolean mInitialized = false;
    /**
     * SDK config cached by getNEConfig; it stays null until URSdk.getConfig first returns a
     * config.
     */
    private static NEConfig mNEConfig;

    /**
     * Shared login options, one per account type; requestURSLogin picks one for each login.
     */
    private static final LoginOptions EMAIL_LOGIN_OPTIONS = new LoginOptions(LoginOptions.AccountType.EMAIL);
    private static final LoginOptions MOBILE_LOGIN_OPTIONS = new LoginOptions(LoginOptions.AccountType.MOBILE);

    /**
     * Volatile so a thread polling isInitCompleted sees the value written by whichever thread ran
     * init.
     */
    private static volatile boolean sInitCompleted = false;

    /**
     * Asks the cached SDK config whether the new init way has run, and returns false when no
     * config can be obtained.
     */
    private boolean checkIfInit() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 99656, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        NEConfig neConfig = getNEConfig();
        if (neConfig == null) {
            return false;
        }
        return neConfig.checkIfInit(NEConfig.NEW_INIT_WAY);
    }

    /**
     * Builds the captcha settings that init hands to the SDK: Chinese language, a 10000 timeout
     * and the binding-loading string as loading text; each call returns a new builder.
     */
    public static CaptchaConfiguration.Builder generateCaptchaConfiguration() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 99662, new Class[0], CaptchaConfiguration.Builder.class);
        return proxyResult.isSupported ? (CaptchaConfiguration.Builder) proxyResult.result : new CaptchaConfiguration.Builder().captchaId(Util.decode("")).languageType(CaptchaConfiguration.LangType.LANG_ZH_CN).timeout(10000).loadingTextId(R.string.account_bind_loading_tip);
    }

    /**
     * Captcha configuration passed with each password login, created for the given activity.
     */
    private URSCaptchaConfiguration generateUrsCaptchaConfiguration(Activity activity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 99663, new Class[]{Activity.class}, URSCaptchaConfiguration.class);
        return proxyResult.isSupported ? (URSCaptchaConfiguration) proxyResult.result : URSCaptchaConfiguration.createCaptchaConfigurationBuilder(null, activity);
    }

    /**
     * Each call returns a new listener whose four callbacks take no action; requestURSLogin passes
     * it along with the captcha configuration.
     */
    public static CaptchaListener getCaptchaListener() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 99664, new Class[0], CaptchaListener.class);
        return proxyResult.isSupported ? (CaptchaListener) proxyResult.result : new CaptchaListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onReady() {
            }

            public void onValidate(String result, String validate, String message) {
            }

            public void onClose(Captcha.CloseType closeType) {
            }

            public void onError(int code, String message) {
            }
        };
    }

    /**
     * Lazily creates the instance on the first call and returns that same object afterwards.
     */
    public static MkeyURSImp getInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 99649, new Class[0], MkeyURSImp.class);
        if (proxyResult.isSupported) {
            return (MkeyURSImp) proxyResult.result;
        }
        if (ursImp == null) {
            ursImp = new MkeyURSImp();
        }
        return ursImp;
    }

    /**
     * Fetches the SDK config on first use and caches it; a later call retries the fetch if the
     * earlier one returned null.
     */
    private static NEConfig getNEConfig() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 99659, new Class[0], NEConfig.class);
        if (proxyResult.isSupported) {
            return (NEConfig) proxyResult.result;
        }
        if (mNEConfig == null) {
            mNEConfig = URSdk.getConfig(Util.decode(""));
        }
        // A pending migrated app id is applied once to the config
        if (mNEConfig != null && !TextUtils.isEmpty(mMigrateAppId)) {
            setId(mNEConfig, mMigrateAppId);
            mMigrateAppId = null;
        }
        return mNEConfig;
    }

    /**
     * Must run before the other methods can return real data, because it creates the login API
     * that supplies the config.
     */
    public static void init(Context context, String migrateAppId) {
        if (PatchProxy.proxy(new Object[]{context, migrateAppId}, null, changeQuickRedirect, true, 99650, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Cleared first, so isInitCompleted reports false while setup is in progress.
        sInitCompleted = false;
        NEConfig.NEConfigBuilder builder = new NEConfig.NEConfigBuilder();
        // The device identifiers come from the app's privacy wrappers, and the captcha builder is
        // the one produced by generateCaptchaConfiguration.
        builder.product(Util.decode("")).setPrivacyLevel(PrivacyLevel.LOOSE).accessId(Util.decode("")).setUrsServerPublicDatPath(Util.decode("")).setUrsClientPrivateDatPath(Util.decode("")).setAppSign(Util.decode("")).setAndroidId(GLSecure.getAndroidId()).setImei(GLTelephonyManager.getImei()).setMAC(GLWifiInfo.getMacAddress()).setLocalSecurityMode(URSConfig.LocalSecurityMode.PERFORMANCE_PREFER).setCaptchaConfigBuilder(generateCaptchaConfiguration());
        // Only builds flagged as test builds turn on SDK debug mode.
        if (Sdks.serviceBaseSdk.buildConfigHelper().isTest()) {
            builder.setDebug(true);
        }
        NELoginAPIFactory.createAPI(context, true, builder.build());
        // A null or empty id leaves any earlier pending id in place rather than clearing it.
        if (!TextUtils.isEmpty(migrateAppId)) {
            mMigrateAppId = migrateAppId;
        }
        // Forces the config fetch right away so a pending id is applied before the flag is set.
        getNEConfig();
        sInitCompleted = true;
    }

    /**
     * Lets callers see whether the last init call has finished; it returns false before init has
     * ever run.
     */
    public static boolean isInitCompleted() {
        return sInitCompleted;
    }

    /**
     * A null config is ignored. The method is looked up on the config's runtime class and must
     * take one String.
     */
    private static void setId(NEConfig config, String appId) {
        if (PatchProxy.proxy(new Object[]{config, appId}, null, changeQuickRedirect, true, 99658, new Class[]{NEConfig.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (config != null) {
            // Sets the id on the config through reflection
            try {
                Method declaredMethod = config.getClass().getDeclaredMethod(Util.decode(""), new Class[]{String.class});
                declaredMethod.setAccessible(true);
                declaredMethod.invoke(config, new Object[]{appId});
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Consults the SDK only while the cached flag is false.
     */
    @Override
    public boolean checkIsInit() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 99655, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        if (!mInitialized) {
            mInitialized = !checkIfInit();
        }
        return mInitialized;
    }

    @Override
    public final LiveData<Boolean> checkToken(URSAuth auth) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{auth}, this, changeQuickRedirect, false, 99652, new Class[]{URSAuth.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        MutableLiveData mutableLiveData = new MutableLiveData();
        // When either part of auth has a different type, no request is sent and the returned
        // LiveData never receives a value.
        if ((auth.getAuth() instanceof URSAuth.Auth) && (auth.getAuthed() instanceof URSAuth.Authed)) {
            URSdk.attach(Util.decode(""), new URSAPICallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onSuccess(URSAPI ursapi, Object result, Object tag) {
                    if (PatchProxy.proxy(new Object[]{ursapi, result, tag}, this, changeQuickRedirect, false, 99668, new Class[]{URSAPI.class, Object.class, Object.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (!(result instanceof URSAccount) || TextUtils.isEmpty(((URSAccount) result).getUsername())) {
                        // postValue lets the SDK callback deliver the result from any thread.
                        mutableLiveData.postValue(false);
                    } else {
                        mutableLiveData.postValue(true);
                    }
                }

                public void onError(URSAPI ursapi, int type, int code, int subCode, String message, Object result, Object tag) {
                    if (PatchProxy.proxy(new Object[]{ursapi, new Integer(type), new Integer(code), new Integer(subCode), message, result, tag}, this, changeQuickRedirect, false, 99669, new Class[]{URSAPI.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, String.class, Object.class, Object.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // 411 reports an invalid token; other errors leave the result unknown
                    if (code == 411) {
                        mutableLiveData.postValue(false);
                    } else {
                        mutableLiveData.postValue(null);
                    }
                }
            }).requestCheckToken(((URSAuth.Auth) auth.getAuth()).getAuthType().getRaw() == AuthType.Mobile.getRaw() ? LoginOptions.AccountType.MOBILE : LoginOptions.AccountType.EMAIL, ((URSAuth.Authed) auth.getAuthed()).getToken());
        }
        return mutableLiveData;
    }

    @Override
    public Observable<Boolean> checkTokenRx(URSAuth ursAuth) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ursAuth}, this, changeQuickRedirect, false, 99665, new Class[]{URSAuth.class}, Observable.class);
        if (proxyResult.isSupported) {
            return (Observable) proxyResult.result;
        }
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                if (PatchProxy.proxy(new Object[]{emitter}, this, changeQuickRedirect, false, 99674, new Class[]{ObservableEmitter.class}, Void.TYPE).isSupported) {
                    return;
                }
                URSAPICallback callback = new URSAPICallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void onSuccess(URSAPI ursapi, Object result, Object tag) {
                        if (PatchProxy.proxy(new Object[]{ursapi, result, tag}, this, changeQuickRedirect, false, 99675, new Class[]{URSAPI.class, Object.class, Object.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (!(result instanceof URSAccount) || TextUtils.isEmpty(((URSAccount) result).getUsername())) {
                            emitter.onNext(false);
                            emitter.onComplete();
                        } else {
                            emitter.onNext(true);
                            emitter.onComplete();
                        }
                    }

                    public void onError(URSAPI ursapi, int type, int code, int subCode, String message, Object result, Object tag) {
                        if (PatchProxy.proxy(new Object[]{ursapi, new Integer(type), new Integer(code), new Integer(subCode), message, result, tag}, this, changeQuickRedirect, false, 99676, new Class[]{URSAPI.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, String.class, Object.class, Object.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (code == 411) {
                            emitter.onNext(false);
                            emitter.onComplete();
                        } else {
                            emitter.onNext(null);
                            emitter.onComplete();
                        }
                    }
                };
                // Unlike checkToken, this casts both parts of ursAuth without an instanceof check,
                // so a part of another type throws inside subscribe.
                URSdk.attach(Util.decode(""), callback).requestCheckToken(((URSAuth.Auth) ursAuth.getAuth()).getAuthType().getRaw() == AuthType.Mobile.getRaw() ? LoginOptions.AccountType.MOBILE : LoginOptions.AccountType.EMAIL, ((URSAuth.Authed) ursAuth.getAuthed()).getToken());
            }
        });
    }

    @Override
    public String getId() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 99657, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        NEConfig neConfig = getNEConfig();
        return neConfig != null ? neConfig.getId() : "";
    }

    @Override
    public String getLoginMainAccount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 99661, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        NEConfig neConfig = getNEConfig();
        String ssn = neConfig != null ? neConfig.getSSN() : "";
        // The contains check keeps the suffix from being appended twice when the SSN already
        // carries it.
        if (!TextUtils.isEmpty(ssn) && !ssn.contains(Util.decode(""))) {
            ssn = ssn + Util.decode("");
        }
        return ssn;
    }

    @Override
    public String getToken() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 99660, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        NEConfig neConfig = getNEConfig();
        return neConfig != null ? neConfig.getToken() : "";
    }

    @Override
    public LiveData<Integer> removeToken(String token) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{token}, this, changeQuickRedirect, false, 99653, new Class[]{String.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        MutableLiveData mutableLiveData = new MutableLiveData();
        URSdk.attach(Util.decode(""), new URSAPICallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onSuccess(URSAPI ursapi, Object result, Object tag) {
                if (PatchProxy.proxy(new Object[]{ursapi, result, tag}, this, changeQuickRedirect, false, 99670, new Class[]{URSAPI.class, Object.class, Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                mutableLiveData.postValue(0);
            }

            public void onError(URSAPI ursapi, int type, int code, int subCode, String message, Object result, Object tag) {
                if (PatchProxy.proxy(new Object[]{ursapi, new Integer(type), new Integer(code), new Integer(subCode), message, result, tag}, this, changeQuickRedirect, false, 99671, new Class[]{URSAPI.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, String.class, Object.class, Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The SDK error code is posted as it comes, so callers tell success from failure
                // only by comparing the value with 0.
                mutableLiveData.postValue(Integer.valueOf(code));
            }
        }).requestLogout(token);
        return mutableLiveData;
    }

    @Override
    public LiveData<Boolean> requestInitMobApp() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 99654, new Class[0], LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        MutableLiveData mutableLiveData = new MutableLiveData();
        URSdk.customize(Util.decode(""), new URSAPICallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onSuccess(URSAPI ursapi, Object result, Object tag) {
                if (PatchProxy.proxy(new Object[]{ursapi, result, tag}, this, changeQuickRedirect, false, 99672, new Class[]{URSAPI.class, Object.class, Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                // getId is read after the SDK answers, so the log shows the id that the config
                // holds at that moment.
                LogUtil.d(Util.decode(""), Util.decode("") + MkeyURSImp.getInstance().getId());
                mutableLiveData.postValue(true);
            }

            public void onError(URSAPI ursapi, int type, int code, int subCode, String message, Object result, Object tag) {
                if (PatchProxy.proxy(new Object[]{ursapi, new Integer(type), new Integer(code), new Integer(subCode), message, result, tag}, this, changeQuickRedirect, false, 99673, new Class[]{URSAPI.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, String.class, Object.class, Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                LogUtil.d(Util.decode(""), Util.decode("") + MkeyURSImp.getInstance().getId());
                mutableLiveData.postValue(false);
            }
        }).build().requestInitMobApp();
        return mutableLiveData;
    }

    @Override
    public LiveData<URSAuth.Authed> requestURSLogin(Activity activity, URSAuth.Auth auth) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity, auth}, this, changeQuickRedirect, false, 99651, new Class[]{Activity.class, URSAuth.Auth.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        MutableLiveData mutableLiveData = new MutableLiveData();
        // Built before the request with a -1 placeholder; only the error path fills in its code
        // and subCode and posts it.
        URSAuth.Authed authed = URSAuth.Authed.build(-1);
        URSdk.customize(Util.decode(""), new URSAPICallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onSuccess(URSAPI ursapi, Object result, Object tag) {
                if (PatchProxy.proxy(new Object[]{ursapi, result, tag}, this, changeQuickRedirect, false, 99666, new Class[]{URSAPI.class, Object.class, Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                // On success a fresh Authed is posted, built from the id and token that the config
                // holds once login completes.
                mutableLiveData.postValue(URSAuth.Authed.build(MkeyURSImp.this.getId(), MkeyURSImp.this.getToken()));
            }

            public void onError(URSAPI ursapi, int type, int code, int subCode, String message, Object result, Object tag) {
                if (PatchProxy.proxy(new Object[]{ursapi, new Integer(type), new Integer(code), new Integer(subCode), message, result, tag}, this, changeQuickRedirect, false, 99667, new Class[]{URSAPI.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, String.class, Object.class, Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                authed.setSubCode(subCode);
                authed.setCode(code);
                mutableLiveData.postValue(authed);
            }
        }).build().requestURSLogin(auth.getAccount(), auth.getPassword(), auth.getAuthType() == AuthType.MobilePwd ? MOBILE_LOGIN_OPTIONS : EMAIL_LOGIN_OPTIONS, generateUrsCaptchaConfiguration(activity), getCaptchaListener());
        return mutableLiveData;
    }
}
