/*
 * Drives logging in to a mobile game by scanning its QR code. loadQrCodeInfo fetches the code's
 * details. loadData then loads the game's app info and a default account on the disk executor and
 * publishes both through LiveData. A login entry point picks an account and passes it to
 * doLoginAction, which may run the key helper's check before doLoginActionInternal posts the login
 * form. handleLoginResult turns the server's reply into posts on the login-state, token-verify or
 * key-error LiveData and tracks events. mCodeInfo must be set by loadData or loadAccount before
 * any login call, because the form, the login record and the tracking all read it.
 */
package com.netease.gl.serviceqrcode.qrcode.scan.model.mobilegame;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.build.YXFDeviceInfo;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.AppUtils;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.mkey.helper.IMyInfoHelper;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.service.base.viewmodel.DefaultViewModel;
import com.netease.gl.serviceaccount.db.entity.AuthEntity;
import com.netease.gl.serviceaccount.model.AuthType;
import com.netease.gl.serviceaccount.model.URSAuth;
import com.netease.gl.serviceconfig.game.AppInfoEntity;
import com.netease.gl.servicelog.doublelist.IUsedLogRepo;
import com.netease.gl.servicelog.interfaces.IEventTracker;
import com.netease.gl.servicenet.GLClient;
import com.netease.gl.serviceqrcode.R;
import com.netease.gl.serviceqrcode.component.Sdks;
import com.netease.xcrash.Util;

import io.reactivex.Observable;
import de.MainThreadPoster;
import com.netease.gl.glbase.util.rxjava.RxSchedulers;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.FormBody;

public class MobileGameLoginViewModel extends DefaultViewModel {
    /**
     * Checked first by every PatchProxy.proxy call below; when the proxy result is supported, the
     * method returns that result and its own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The account offered for login, posted by loadDefaultAccount. loginDefaultAccount and
     * verifyDefaultAuth read it with getValue, so both see null until the background post has
     * landed.
     */
    private MutableLiveData<AuthEntity> mAccountLd = new MutableLiveData<>();
    private MutableLiveData<AppInfoEntity> mGameLd = new MutableLiveData<>();
    /**
     * The first value is the success flag and the second is the message to show.
     */
    private MutableLiveData<Pair<Boolean, String>> mLoginSuccessLd = new MutableLiveData<>();
    /**
     * Receives verify_url when the login reply carries code 1351.
     */
    private MutableLiveData<String> mTokenVerifyLd = new MutableLiveData<>();
    /**
     * Receives the code and the server's reason when the login reply carries code 1412, 1322 or
     * 1325.
     */
    private MutableLiveData<Pair<Integer,String>> mMkeyErrorLd = new MutableLiveData<>();
    /**
     * Details of the scanned code: its uuid goes into the login form and its game id keys the
     * per-game login record.
     */
    private MobileGame.QrCodeInfo mCodeInfo;
    private String mVisitLocation;
    /**
     * Last segment of the game id, written by loadGameInfo on the disk executor. It is used for
     * the icon lookup and the scan event.
     */
    private String mAppKey;
    /**
     * Built lazily by getGameIconResId on first use.
     */
    private Map<String, Integer> mAppIconResCache;

    private static final String CONFIRM_LOGIN_API_TEST = "";
    private static final String GAME_ID_TEST = "";
    private static final String CONFIRM_LOGIN_API = "";
    private static final String GAME_ID = "";

    private static final String LOGIN_RECORD_KEY = "";

    static final String QRCODE_MOBILE_LOGIN_STEP_MKEY = "";
    static final String QRCODE_MOBILE_LOGIN_STEP_MPAY = "";
    static final String QRCODE_MOBILE_LOGIN_STEP_URS = "";

    /**
     * Account of the latest doLoginAction that went through the key check. The helper callback
     * reads this field when the check finishes, so a second login started before then changes
     * which account the callback uses.
     */
    AuthEntity authEntity;
    /**
     * Created once, on the first login that needs the key check, and reused after that.
     */
    private IMyInfoHelper myInfoHelper;

    public MobileGameLoginViewModel(@NonNull Application application) {
        super(application);
    }


    private static String getGameId() {
        return Util.d("");
    }

    /**
     * Supplies the URL that doLoginActionInternal posts the login form to.
     */
    private String getLoginApi() {
        return Util.d("");
    }

    /**
     * Returns a cold Observable: nothing is sent until it is subscribed. The request runs on the
     * background scheduler and the result or error is delivered on the main thread.
     */
    public static Observable<MobileGame.QrCodeInfo> loadQrCodeInfo(String url) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 118328, new Class[]{String.class}, Observable.class);
        if (proxyResult.isSupported) {
            return (Observable) proxyResult.result;
        }
        // Appends a formatted query to url carrying this app's version name and the game id.
        return Observable.just(url + String.format(Util.d(""),
                        AppUtils.getAppVersionName(AppProfile.getContext()), getGameId()))
                .map(requestUrl -> {
                    PatchProxyResult lambdaResult = PatchProxy.proxy(new Object[]{requestUrl}, null, changeQuickRedirect, true, 118349, new Class[]{String.class}, MobileGame.QrCodeInfo.class);
                    if (lambdaResult.isSupported) {
                        return (MobileGame.QrCodeInfo) lambdaResult.result;
                    }
                    Request request = new Request.Builder().url(requestUrl).build();
                    // A blocking execute is acceptable here because subscribeOn moves this map
                    // step off the main thread.
                    Response response = GLClient.core().newCall(request).execute();
                    ResponseBody responseBody = response.body();
                    String body;
                    // A missing body becomes an empty string. Parsing that gives a JSON null, so
                    // getAsJsonObject throws and the subscriber receives an error.
                    if (responseBody != null) {
                        body = responseBody.string();
                    } else {
                        body = "";
                    }
                    // Parsed before the status check, so a body that is not a JSON object fails
                    // here even when the status is an error.
                    JsonObject jsonObject = new JsonParser().parse(body).getAsJsonObject();
                    if (response.code() != 200) {
                        // A non-200 reply becomes a MobileGameException carrying the parsed
                        // failure info. Its message is that info's reason, or a fixed text when
                        // the body did not map to QrCodeFailInfo.
                        QrCodeFailInfo failInfo = JsonUtil.fromJson(body, QrCodeFailInfo.class);
                        throw new MobileGameException(failInfo != null ? failInfo.reason : Util.d(""), failInfo);
                    }
                    // Only one member of the reply object is mapped to QrCodeInfo. When that
                    // member is missing or does not map, the null check below raises an error.
                    MobileGame.QrCodeInfo codeInfo = JsonUtil.fromJson(jsonObject.get(Util.d("")), MobileGame.QrCodeInfo.class);
                    if (codeInfo == null) {
                        throw new MobileGameException(Util.d(""));
                    }
                    return codeInfo;
                })
                .subscribeOn(RxSchedulers.background())
                .observeOn(MainThreadPoster.mainThread());
    }

    /**
     * Maps nine app keys to bundled drawables. getGameIconResId looks up mAppKey in this map.
     */
    private void initCacheData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 118332, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mAppIconResCache = new HashMap<>();
        mAppIconResCache.put(Util.d(""), R.drawable.ic_qrcode_g47);

        mAppIconResCache.put(Util.d(""), R.drawable.ic_qrcode_g51);

        mAppIconResCache.put(Util.d(""), R.drawable.ic_qrcode_h35);

        mAppIconResCache.put(Util.d(""), R.drawable.ic_qrcode_g10);

        mAppIconResCache.put(Util.d(""), R.drawable.ic_qrcode_h30);

        mAppIconResCache.put(Util.d(""), R.drawable.ic_qrcode_g46);

        mAppIconResCache.put(Util.d(""), R.drawable.ic_qrcode_g55);

        mAppIconResCache.put(Util.d(""), R.drawable.ic_qrcode_g60);

        mAppIconResCache.put(Util.d(""), R.drawable.ic_qrcode_x11);
    }

    public MutableLiveData<Pair<Integer, String>> getMkeyErrorLd() {
        return mMkeyErrorLd;
    }

    public LiveData<AuthEntity> getAccount() {
        return mAccountLd;
    }

    public LiveData<AppInfoEntity> getGameInfo() {
        return mGameLd;
    }

    /**
     * Returns the bundled drawable for mAppKey, or 0 when there is none. For example, when
     * loadGameInfo has not yet set the key, or has set one outside the nine cached keys,
     * containsKey fails and the result is 0.
     */
    public int getGameIconResId() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 118331, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        int resId = 0;
        // Rebuilt when the map is null or empty, so the first call fills it and later calls reuse
        // it.
        if (mAppIconResCache == null || mAppIconResCache.isEmpty()) {
            initCacheData();
        }

        if (mAppIconResCache.containsKey(mAppKey)) {
            return mAppIconResCache.get(mAppKey);
        }

        return resId;
    }

    public LiveData<Pair<Boolean, String>> getLoginState() {
        return mLoginSuccessLd;
    }

    public MutableLiveData<String> getTokenVerifyLd() {
        return mTokenVerifyLd;
    }

    /**
     * Keeps a JSON map from game id to account name in a setting. loadDefaultAccount uses it to
     * offer the same account the next time this game is scanned.
     */
    private void saveLoginRecord(AuthEntity authEntity) {
        if (PatchProxy.proxy(new Object[]{authEntity}, this, changeQuickRedirect, false, 118334, new Class[]{AuthEntity.class}, Void.TYPE).isSupported) {
            return;
        }

        // Without a game id there is no key to store the account under, so nothing is saved.
        if (mCodeInfo == null || mCodeInfo.game == null || mCodeInfo.game.id == null) {
            return;
        }

        getExecutors().diskIO().execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 118356, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                String recordKey = Util.d("");
                // Read-modify-write on the disk executor. A missing or unparsable setting starts a
                // new map.
                Map<String, String> loginRecord = JsonUtil.fromJson(getHomeRepo().querySettingBlock(recordKey),
                        new TypeToken<Map<String, String>>() {
                        }.getType());
                if (loginRecord == null) {
                    loginRecord = new HashMap<>();
                }

                // Logging in to the same game again overwrites the account stored for it earlier.
                loginRecord.put(mCodeInfo.game.id, authEntity.getAccount());
                getHomeRepo().updateSetting(recordKey, JsonUtil.toJsonString(loginRecord));
            }
        });
    }

    /**
     * codeInfo and its game must be non-null. The two loads below run independently, so
     * getGameInfo and getAccount may update in either order.
     */
    public void loadData(String visitLocation, MobileGame.QrCodeInfo codeInfo) {
        if (PatchProxy.proxy(new Object[]{visitLocation, codeInfo}, this, changeQuickRedirect, false, 118329, new Class[]{String.class, MobileGame.QrCodeInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // Kept for the visit-location field tracked in logMobileGameLogin.
        mVisitLocation = visitLocation;
        mCodeInfo = codeInfo;
        loadGameInfo(mCodeInfo.game.id);
        loadDefaultAccount(mCodeInfo.game.id);
    }

    /**
     * Prefers the account stored for this game by saveLoginRecord, if the auth repo still resolves
     * it. Otherwise it falls back to the logged-in entity. The result, possibly null, is posted to
     * mAccountLd.
     */
    private void loadDefaultAccount(final String gameId) {
        if (PatchProxy.proxy(new Object[]{gameId}, this, changeQuickRedirect, false, 118333, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        getExecutors().diskIO().execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 118355, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                Map<String, String> loginRecord = JsonUtil.fromJson(getHomeRepo().querySettingBlock(Util.d("")),
                        new TypeToken<Map<String, String>>() {
                        }.getType());
                AuthEntity authEntity = null;

                if (gameId != null && loginRecord != null && loginRecord.containsKey(gameId)) {
                    authEntity = getAuthRepo().getAccountByAccountNameBlock(loginRecord.get(gameId));
                }

                // Also covers a stored account name that no longer matches any saved account.
                if (authEntity == null) {
                    authEntity = getAuthRepo().getLoggedInEntity();
                }

                mAccountLd.postValue(authEntity);
            }
        });
    }

    private void loadGameInfo(final String gameId) {
        if (PatchProxy.proxy(new Object[]{gameId}, this, changeQuickRedirect, false, 118330, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        } else {
            getExecutors().diskIO().execute(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 118354, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // Splits the game id and keeps the last piece as the app key. An id without
                    // the separator yields itself, and the length guard covers a split that
                    // returns no elements.
                    String[] keyNames = gameId.split(Util.d(""));
                    mAppKey = keyNames.length > 0 ? keyNames[keyNames.length - 1] : "";
                    AppInfoEntity appInfoEntity = Sdks.serviceConfigSdk.appInfoManager().getAppInfoByKey(mAppKey);
                    // The app info may be null when no entry matches the key. It is posted as is.
                    mGameLd.postValue(appInfoEntity);
                }
            });

        }
    }

    /**
     * Uses whatever mAccountLd holds right now. If the load has not finished or found no account,
     * the progress dialog is dismissed and a retry toast is shown.
     */
    public void loginDefaultAccount(Context context, boolean isRememberAccount) {
        if (PatchProxy.proxy(new Object[]{context, new Byte((byte) (isRememberAccount ? 1 : 0))}, this, changeQuickRedirect, false, 118337, new Class[]{Context.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AuthEntity authEntity = mAccountLd.getValue();
        if (authEntity != null) {
            doLoginAction(authEntity, context, isRememberAccount);
        } else {
            DialogMaker.dismissProgressDialog();
            ToastUtil.showToast(AppProfile.getContext(), R.string.load_system_busy_retry);
        }
    }

    /**
     * After an account is added, logs in with the most recent account from the auth repo.
     * doLoginAction then runs on the disk executor's thread. If no recent account is found,
     * nothing further happens.
     */
    public void loginNewAddAccount(final Context context, final boolean isRememberAccount) {
        if (PatchProxy.proxy(new Object[]{context, new Byte((byte) (isRememberAccount ? 1 : 0))}, this, changeQuickRedirect, false, 118336, new Class[]{Context.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        getExecutors().diskIO().execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 118359, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                AuthEntity recentAuthEntity = getAuthRepo().getRecentAccountSync();
                if (recentAuthEntity != null) {
                    doLoginAction(recentAuthEntity, context, isRememberAccount);
                }
            }
        });
    }

    /**
     * Replaces mCodeInfo and logs in with the currently logged-in entity. Nothing happens when no
     * account is logged in.
     */
    public void loadAccount(Context context, MobileGame.QrCodeInfo codeInfo, boolean isRememberAccount) {
        if (PatchProxy.proxy(new Object[]{context, codeInfo, new Byte((byte) (isRememberAccount ? 1 : 0))}, this, changeQuickRedirect, false, 118338, new Class[]{Context.class, MobileGame.QrCodeInfo.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        mCodeInfo = codeInfo;
        AuthEntity authEntity = RepoHelper.getAuthRepo().getLoggedInEntity();

        if (authEntity != null) {
            doLoginAction(authEntity, context, isRememberAccount);
        }
    }

    public void loginSelectedAccount(String account, final Context context, final boolean isRememberAccount) {
        if (PatchProxy.proxy(new Object[]{account, context, new Byte((byte) (isRememberAccount ? 1 : 0))}, this, changeQuickRedirect, false, 118335, new Class[]{String.class, Context.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A LiveData lookup by account name. It is observed without a lifecycle owner, so the
        // observer must remove itself.
        final LiveData<AuthEntity> authEntityLiveData = getAuthRepo().getAccountByAccountName(account);
        authEntityLiveData.observeForever(new Observer<AuthEntity>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onChanged(AuthEntity authEntity) {
                if (PatchProxy.proxy(new Object[]{authEntity}, this, changeQuickRedirect, false, 118357, new Class[]{AuthEntity.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Removed on the first emission, so one call triggers at most one login. A null
                // entity is dropped without a login.
                authEntityLiveData.removeObserver(this);
                if (authEntity != null) {
                    doLoginAction(authEntity, context, isRememberAccount);
                }
            }
        });
    }

    /**
     * Logs in directly when the key component is not activated. Otherwise it first runs the info
     * helper's check. Either outcome of the check still continues the login: on completion a bound
     * account adds an OTP, and on error the request goes out without one.
     */
    private void doLoginAction(AuthEntity authEntity, Context context, boolean isRememberAccount) {
        if (PatchProxy.proxy(new Object[]{authEntity, context, new Byte((byte) (isRememberAccount ? 1 : 0))}, this, changeQuickRedirect, false, 118340, new Class[]{AuthEntity.class, Context.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Same handling as an empty default account: dismiss the progress dialog and show the
        // retry toast.
        if (authEntity == null) {
            DialogMaker.dismissProgressDialog();
            ToastUtil.showToast(AppProfile.getContext(), R.string.load_system_busy_retry);
            return;
        }

        if (Sdks.compMKeySdk.mkeyManager().isKeyActivation()) {

            if (myInfoHelper == null) {
                myInfoHelper = Sdks.compMKeySdk.newMyInfoHelper();
                // The callback is created once; it reads the entity of the current login from the field
                myInfoHelper.setCallback(new IMyInfoHelper.Callback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onCompleted() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 118362, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        // The OTP is attached only when the account's main account is bound to
                        // this key.
                        boolean isBinded = Sdks.compMKeySdk.isMyBoundInfo(MobileGameLoginViewModel.this.authEntity.getMainAccount());
                        logMobileGameLoginProcess(MobileGameLoginViewModel.this.authEntity, Util.d(""), Util.d("") + isBinded);
                        if (isBinded) {
                            doLoginActionInternal(MobileGameLoginViewModel.this.authEntity, Sdks.compMKeySdk.getOtp(), isRememberAccount);
                        } else {
                            doLoginActionInternal(MobileGameLoginViewModel.this.authEntity, null, isRememberAccount);
                        }
                    }

                    @Override
                    public void onError(long retCode, String msg) {
                        if (PatchProxy.proxy(new Object[]{new Long(retCode), msg}, this, changeQuickRedirect, false, 118363, new Class[]{Long.TYPE, String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        logMobileGameLoginProcess(MobileGameLoginViewModel.this.authEntity, Util.d(""), Util.d("") + retCode);
                        LogUtil.i(Util.d(""), String.format(Util.d(""), retCode, msg));
                        // A failed check still lets the login go ahead, just without an OTP.
                        doLoginActionInternal(MobileGameLoginViewModel.this.authEntity, null, isRememberAccount);
                    }
                });
            }

            // Must be assigned before check, because the callback reads this field rather than the
            // method argument.
            this.authEntity = authEntity;

            myInfoHelper.check(context);
        } else {
            doLoginActionInternal(authEntity, null, isRememberAccount);
        }
    }

    /**
     * Builds the login form from the game id, the QR uuid (empty when null), the device id, the
     * account's auth type, and its URS authed id and token. It also adds the version, a fixed flag
     * and the remember field. The form is posted asynchronously, and the login record is saved
     * right after enqueueing, whatever the reply turns out to be.
     */
    private void doLoginActionInternal(final AuthEntity authEntity, String mkeyToken, boolean isRememberAccount) {
        if (PatchProxy.proxy(new Object[]{authEntity, mkeyToken, new Byte((byte) (isRememberAccount ? 1 : 0))}, this, changeQuickRedirect, false, 118341, new Class[]{AuthEntity.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        String versionName = getVersionName();

        FormBody.Builder builder = new FormBody.Builder()
                .add(Util.d(""), getGameId())
                .add(Util.d(""), mCodeInfo.uuid == null ? "" : mCodeInfo.uuid)
                .add(Util.d(""), YXFDeviceInfo.getDeviceId());
        // This one value serves as the default auth type, the fixed flag field and the
        // remember-account value.
        String flagValue = Util.d("");
        String authTypeStr = flagValue;
        // Mobile accounts send a different auth type value; every other type keeps flagValue.
        if (authEntity.getAuthType() == AuthType.Mobile.getRaw()) {

            authTypeStr = Util.d("");

        }
        builder
                .add(Util.d(""), authTypeStr)
                .add(Util.d(""), authEntity.getUrsAuhtedId())
                .add(Util.d(""), authEntity.getUrsAuthedToken())
                .add(Util.d(""), Util.d("") + versionName)
                .add(Util.d(""), flagValue);
        // The remember field is flagValue when remembering the account and a different value
        // otherwise.
        builder.add(Util.d(""), !isRememberAccount ? Util.d("") : flagValue);
        // The OTP field and the OTP-verify log entry are added only when a non-empty token came
        // from the key check.
        if (!TextUtils.isEmpty(mkeyToken)) {
            builder.add(Util.d(""), mkeyToken);
            IUsedLogRepo usedLogRepo = Sdks.serviceLogSdk.usedLogRepoHelper().getUsedLogRepo();
            if (usedLogRepo != null) {
                usedLogRepo.pushOtpVerify();
            }
        }

        FormBody form = builder.build();

        Request request = new Request.Builder()
                .url(getLoginApi())
                .post(form)
                .build();

        // The callbacks run on an OkHttp thread, which is why results are published with
        // postValue.
        GLClient.core().newCall(request).enqueue(new Callback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                if (PatchProxy.proxy(new Object[]{call, e}, this, changeQuickRedirect, false, 118364, new Class[]{Call.class, IOException.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A network failure logs the exception message and posts a failure with the
                // generic login-failed text.
                logMobileGameLoginProcess(authEntity, Util.d(""), e.getMessage());
                mLoginSuccessLd.postValue(new Pair<>(false,
                        AppProfile.getContext().getString(R.string.qrcode_mobile_game_login_view_model_login_failed)));
                e.printStackTrace();
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                if (PatchProxy.proxy(new Object[]{call, response}, this, changeQuickRedirect, false, 118365, new Class[]{Call.class, Response.class}, Void.TYPE).isSupported) {
                    return;
                }
                logMobileGameLoginProcess(authEntity, Util.d(""), String.valueOf(response.code()));
                handleLoginResult(response, authEntity);
            }
        });

        // Runs before the reply arrives, so the account is stored for this game even if the login
        // later fails.
        saveLoginRecord(authEntity);
    }

    /**
     * Tracks one step of the login with the game id, the account, the step name and a code. Any
     * exception is printed and swallowed, so tracking never interrupts the login.
     */
    private void logMobileGameLoginProcess(AuthEntity authEntity, String event, String code) {
        if (PatchProxy.proxy(new Object[]{authEntity, event, code}, this, changeQuickRedirect, false, 118346, new Class[]{AuthEntity.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }

        try {
            IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
            builder.putWithoutEmpty(Util.d(""), getGameId(mCodeInfo));
            builder.putWithoutEmpty(Util.d(""), authEntity.getAccount());
            builder.putWithoutEmpty(Util.d(""), event);
            builder.putWithoutEmpty(Util.d(""), code);

            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Narrows the app version name to the first match of a pattern and keeps the full name when
     * nothing matches. Exceptions, such as a null version name reaching matcher, are printed and
     * the unmodified name is returned.
     */
    private String getVersionName() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 118342, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String versionName = AppUtils.getAppVersionName(AppProfile.getContext());

        try {
            Matcher matcher = Pattern.compile(Util.d("")).matcher(versionName);
            if (matcher.find()) {
                versionName = matcher.group(0);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Starts from the generic failure message and a default code, then replaces them from the
     * reply. Both branches end by tracking the final code and message.
     */
    private void handleLoginResult(@NonNull Response response, AuthEntity authEntity) {
        if (PatchProxy.proxy(new Object[]{response, authEntity}, this, changeQuickRedirect, false, 118343, new Class[]{Response.class, AuthEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        String message = AppProfile.getContext().getString(R.string.qrcode_mobile_game_login_view_model_login_failed);
        String code = Util.d("");

        // Status 200 records a successful scan event, posts success, and sets the success message
        // and code for tracking.
        if (response.code() == 200) {
            logMobileGameLoginMission(true);
            mLoginSuccessLd.postValue(new Pair<>(true,
                    AppProfile.getContext().getString(R.string.qrcode_mobile_game_login_view_model_sweeping_logon_success)));

            message = AppProfile.getContext().getString(R.string.qrcode_mobile_game_login_view_model_sweeping_logon_success);
            code = Util.d("");
        } else {
            logMobileGameLoginMission(false);
            try {
                // Any failure to read or map the body is caught, leaving the defaults in place for
                // the failure post and tracking below.
                String body = response.body().string();
                LoginResult result = JsonUtil.fromJson(body, LoginResult.class);
                if (result != null) {
                    message = result.reason;
                    code = String.valueOf(result.code);

                    // For example, a body with code 1351 posts its verify_url to mTokenVerifyLd.
                    // The code then becomes "1351" for the check below.
                    if (result.code == 1351) {
                        mTokenVerifyLd.postValue(result.verify_url);
                    } else if (result.code == 1412 || result.code == 1322 || result.code == 1325) {
                        mMkeyErrorLd.postValue(new Pair<>(result.code, result.reason));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The failure is posted only when the code equals none of these four values. For those
            // four, this method does not update the login state.
            if (!TextUtils.equals(code, Util.d("")) && !TextUtils.equals(code, Util.d(""))
                    && !TextUtils.equals(code, Util.d("")) && !TextUtils.equals(code, Util.d(""))) {
                mLoginSuccessLd.postValue(new Pair<>(false, message));
            }
        }
        logMobileGameLogin(code, message, authEntity);
    }

    /**
     * Tracks the outcome of the login with the visit location, game id, account type (mobile or
     * other), code and message. Exceptions are printed and swallowed.
     */
    private void logMobileGameLogin(String code, String message, AuthEntity authEntity) {
        if (PatchProxy.proxy(new Object[]{code, message, authEntity}, this, changeQuickRedirect, false, 118345, new Class[]{String.class, String.class, AuthEntity.class}, Void.TYPE).isSupported) {
            return;
        }

        try {
            IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
            builder.putWithoutEmpty(Util.d(""), mVisitLocation);
            builder.putWithoutEmpty(Util.d(""), getGameId(mCodeInfo));
            String accountType = authEntity.getAuthType() == AuthType.Mobile.getRaw()
                    ? Util.d("") : Util.d("");

            builder.putWithoutEmpty(Util.d(""), accountType);
            builder.putWithoutEmpty(Util.d(""), code);
            builder.putWithoutEmpty(Util.d(""), message);

            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns an empty string when codeInfo, its game or the game's name is null. Otherwise it
     * returns the last segment of the game id, or the whole id when that segment is empty. A null
     * id or an empty split result throws inside the try, and the result stays empty.
     */
    private String getGameId(MobileGame.QrCodeInfo codeInfo) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{codeInfo}, this, changeQuickRedirect, false, 118347, new Class[]{MobileGame.QrCodeInfo.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String gameId = "";
        if (codeInfo == null || codeInfo.game == null || codeInfo.game.name == null) {
            return gameId;
        }

        try {
            String[] keyNames = codeInfo.game.id.split(Util.d(""));
            gameId = keyNames[keyNames.length - 1];
            if (TextUtils.isEmpty(gameId)) {
                gameId = codeInfo.game.id;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return gameId;
    }

    /**
     * Called from the OkHttp callback thread. The scan event with mAppKey and the success flag is
     * posted from the main thread.
     */
    private void logMobileGameLoginMission(final boolean logSuc) {
        if (PatchProxy.proxy(new Object[]{new Byte((byte) (logSuc ? 1 : 0))}, this, changeQuickRedirect, false, 118344, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        MainThreadPoster.mainThread().scheduleDirect(() -> {
            if (PatchProxy.proxy(new Object[]{new Byte((byte) (logSuc ? 1 : 0))}, this, changeQuickRedirect, false, 118348, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            getClientEventRepo().postMpayScanEvent(mAppKey, logSuc);
        });
    }

    /**
     * Checks the default account's URS token and delivers the result through the returned
     * LiveData. It delivers true only for code 0 and false for any other code or a null code. When
     * mAccountLd has no account, it delivers null at once. setValue needs the main thread, so
     * callers must call this method there.
     */
    public LiveData<Boolean> verifyDefaultAuth() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 118339, new Class[0], LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        final MutableLiveData<Boolean> liveData = new MutableLiveData<>();
        final AuthEntity authEntity = mAccountLd.getValue();

        if (authEntity != null) {
            URSAuth urs = URSAuth.build(
                    URSAuth.Auth.build(
                            authEntity.getAccount(),
                            "",
                            AuthType.getAuthType(authEntity.getAuthType())),
                    URSAuth.Authed.build(
                            authEntity.getUrsAuhtedId(),
                            authEntity.getUrsAuthedToken()));

            final LiveData<Integer> checkTokenLiveData = Sdks.serviceAccountSdk.URS().checkToken(urs);

            // Observed without a lifecycle owner and removed on the first code, so each call
            // checks the token once.
            checkTokenLiveData.observeForever(new Observer<Integer>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onChanged(Integer code) {
                    if (PatchProxy.proxy(new Object[]{code}, this, changeQuickRedirect, false, 118360, new Class[]{Integer.class}, Void.TYPE).isSupported) {
                        return;
                    }

                    // The code is tracked before the result is delivered. A null code is tracked
                    // as a fixed placeholder text.
                    logMobileGameLoginProcess(authEntity, Util.d(""), code == null ? Util.d("") : String.valueOf(code));

                    checkTokenLiveData.removeObserver(this);
                    liveData.setValue(code != null && code == 0);
                }
            });
        } else {
            liveData.setValue(null);
        }
        return liveData;
    }
}
