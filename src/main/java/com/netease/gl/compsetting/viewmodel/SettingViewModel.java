/*
 * Backs the settings screen by loading remote or cached config entries on a background scheduler
 * and posting them to LiveData that the screen observes. The personal-info URL comes from the user
 * info repository, optionally falling back to config entry 165, and a volatile flag allows only
 * one such request at a time. The custom card is picked out of config entry 141. Its numeric
 * version is compared with a version and clicked pair kept in shared preferences to set a red-dot
 * flag, which setRedDotClicked later clears. Feedback config is copied once from the repository's
 * LiveData into a LiveData owned here.
 */
package com.netease.gl.compsetting.viewmodel;

import android.app.Application;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.google.gson.reflect.TypeToken;
import com.netease.gl.compsetting.Sdks;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.base.GLViewModel;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.util.GlSharePreferencesUtil;
import com.netease.gl.service.base.util.GlToastUtil;
import com.netease.gl.serviceadmin.admin.model.AppAdmin;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicenet.proto.exception.CommonProtoException;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.serviceuser.repo.UInfoRepo;
import com.netease.xcrash.Util;

import java.util.Locale;

public class SettingViewModel extends GLViewModel {

    private static final String KEY_CUSTOM_CARD_RED_DOT = "key_custom_card_red_dot";
    private static final String VALUE_CUSTOM_CARD_RED_DOT = "";
    /**
     * Written by checkCustomCardConfig before it posts the card, so a reader of
     * isShowCustomCardRedDot sees the matching value once customCardConfig has emitted;
     * setRedDotClicked resets it.
     */
    private boolean showCustomCardRedDot = false;

    /**
     * Shared guard for both personal-info requests: set before subscribing and cleared in both the
     * success and error callbacks, so a call made while a request is pending returns without doing
     * anything.
     */
    private volatile boolean isCheckCollectUseConfig = false;

    private static final String INFO_LIST_SECURITY_TEST_URL = "https://act.dev.portal.example/8e77ef92318a68f3/?wvFullScreen=true&wvStatusBarStyle=black";
    private static final String INFO_LIST_SECURITY_URL = "https://act.portal.example/8e77ef92318a68f3/?wvFullScreen=true&wvStatusBarStyle=black";

    // 自定义卡片信息
    private final MutableLiveData<AppConfigEntity> _customCardConfig = new MutableLiveData<>();

    // 隐私获取和使用说明的情况(用户权限中收集并使用用户的个人信息的说明)
    private final MutableLiveData<String> _personalInfoCollectUseUrl = new MutableLiveData<>();

    // 地址管理信息
    private final MutableLiveData<AppConfigEntity> _addressManagerConfig = new MutableLiveData<>();

    // 意见反馈信息
    private final MutableLiveData<AppConfigEntity> feedbackConfig = new MutableLiveData<>();

    public SettingViewModel(Application application) {
        super(application);
    }

    public LiveData<String> getPersonalInfoCollectUseUrl() {
        return _personalInfoCollectUseUrl;
    }

    public LiveData<AppConfigEntity> getCustomCardConfig() {
        return _customCardConfig;
    }

    /**
     * Requests the personal-info URL. An empty reply falls back to the value of config entry 165;
     * if that entry is missing or empty, a fixed string chosen by whether the build is a test
     * build is used.
     */
    public void checkPersonalInfoWithAuth() {
        if (isCheckCollectUseConfig){
            return;
        }
        isCheckCollectUseConfig = true;
        addDispose(
            getUserRepos().getUInfoRepo().requestPersonalInfoUrl()
                .map(s -> {
                    if (!TextUtils.isEmpty(s)){
                        return s;
                    } else {
                        AppConfigEntity configEntity = Sdks.getServiceConfigSdk().configManager().getConfigEntity(getApplication(), 165);
                        return configEntity != null && !TextUtils.isEmpty(configEntity.value) ? configEntity.value : (Sdks.getServiceBaseSdk().buildConfigHelper().isTest() ? Util.d("") : Util.d(""));
                    }
                }).compose(Rx2Schedulers.observableIoToMain())
                .subscribe(s -> {
                            isCheckCollectUseConfig = false;
                            _personalInfoCollectUseUrl.postValue(s);
                        },
                        e -> {
                            isCheckCollectUseConfig = false;
                            // Only protocol exceptions with a non-empty message are shown as a
                            // toast; other errors just reset the guard and leave the URL LiveData
                            // unchanged.
                            if (e instanceof CommonProtoException) {
                                String msg = ((CommonProtoException) e).msg;
                                if (!TextUtils.isEmpty(msg)) {
                                    GlToastUtil.showToast(getApplication(), false, msg);
                                }
                            }
                        }
                )
        );
    }

    /**
     * Delegates straight to the auth repository; nothing is cached in this view model.
     */
    public LiveData<GLProtoResult> checkGodlikeAuthToken() {
        return getGlobalRepos().getAuthRepo().checkGodlikeAuthToken();
    }

    public LiveData<AppConfigEntity> getAddressManagerConfig(){
        return _addressManagerConfig;
    }

   /**
    * Loads config entry 168 off the main thread and posts null on any error, so observers must
    * treat null as no address manager config.
    */
   public void checkAddressManagerConfig() {
        addDispose(
                Rx2Creator.createObservable(() -> Sdks.getServiceConfigSdk().configManager().getConfigEntity(getApplication(), 168))
                    .compose(Rx2Schedulers.observableIoToMain())
                    .subscribe(_addressManagerConfig::postValue, e -> _addressManagerConfig.postValue(null))
                );
    }

    public boolean isShowCustomCardRedDot() {
        return showCustomCardRedDot;
    }

    /**
     * Returns (version, clicked) from preferences. A missing or empty value, or one that does not
     * split into exactly two parts, gives (Integer.MIN_VALUE, false), so any parsed card version
     * counts as newer. If parsing the version throws, the initial locals are returned instead,
     * giving (0, false).
     */
    private Pair<Integer, Boolean> readCustomCardRedDotFromSp() {
        Pair<Integer, Boolean> result = Pair.create(Integer.MIN_VALUE, false);
        String readValue = GlSharePreferencesUtil.getString(getApplication(), Util.d(""), VALUE_CUSTOM_CARD_RED_DOT);
        if (TextUtils.isEmpty(readValue)) {
            return result;
        }

        int version = 0;
        boolean hasClicked = false;
        try {
            String[] parts = readValue.split(Util.d(""));
            if (parts.length != 2) {
                return result;
            }
            version = Integer.parseInt(parts[0]);
            hasClicked = Util.d("").equals(parts[1]);
        } catch (Exception ignore) {
        }

        return Pair.create(version, hasClicked);
    }

    /**
     * Stores the card version and an undo marker as one string formatted with the default locale.
     * The undo form is written when a new version is first seen; the clicked form is written once
     * the dot is tapped.
     */
    private void writeCustomCardRedDotToSp(int cardVersion, boolean undo) {
        String redDot = undo ? Util.d("") : Util.d("");
        String dotValue = String.format(Locale.getDefault(), Util.d(""), cardVersion, redDot);
        GlSharePreferencesUtil.putString(getApplication(), Util.d(""), dotValue);
    }

    /**
     * Reads the card posted most recently. A missing, empty or non-numeric version skips the
     * preference write, but the in-memory flag is still cleared.
     */
    public void setRedDotClicked() {
        AppConfigEntity customCard = _customCardConfig.getValue();
        if (customCard != null && !TextUtils.isEmpty(customCard.version)) {
            try {
                int version = Integer.parseInt(customCard.version);
                writeCustomCardRedDotToSp(version, false);
            } catch (Exception ignore) {
            }
        }
        showCustomCardRedDot = false;
    }

    public void checkCustomCardConfig() {
        // Cleared first so that a missing, hidden or failed card never leaves a dot from an
        // earlier check.
        showCustomCardRedDot = false;
        addDispose(
            Rx2Creator.createObservable(() -> {
                AppConfigEntity result = null;
                AppConfigEntity config = Sdks.getServiceConfigSdk().configManager().getConfigEntity(getApplication(), 141);
                // Takes the first non-null item whose name matches the custom card name; without a
                // config or an item list, the result stays null.
                if (config != null && config.getItemList() != null)
                for(AppConfigEntity itemConfig : config.getItemList()) {
                    if (itemConfig != null && Util.d("").equals(itemConfig.name)) {
                        result = itemConfig;
                        break;
                    }
                }

                // A hidden or unmatched card skips the red-dot logic and yields null.
                if (result != null && !result.hidden) {
                    String version = result.version;
                    if (TextUtils.isEmpty(version)) {
                        // 没有版本之前,什么红点什么的
                        setRedDotClicked();
                        return result;
                    }

                    try {
                        Pair<Integer, Boolean> dotPair = readCustomCardRedDotFromSp();
                        int newVersion = Integer.parseInt(version);
                        // Example: with a stored pair of (3, true) and a card version of 4, 4 > 3,
                        // so the dot shows and (4, undo) is stored. With a card version of 3, the
                        // stored clicked flag decides. When nothing is stored, first is
                        // Integer.MIN_VALUE, so any version shows the dot.
                        if (newVersion > dotPair.first) {
                            // 新版本，直接显示
                            showCustomCardRedDot = true;
                            writeCustomCardRedDotToSp(newVersion, true);
                        } else {
                            showCustomCardRedDot = dotPair.second;
                        }
                    } catch (Exception ignore) {
                    }
                    return result;
                }
                return null;
            })
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(_customCardConfig::postValue, e -> _customCardConfig.postValue(null))
        );
    }

    /**
     * Parses the admin JSON stored in preferences using the app-wide context and returns null when
     * the stored string is empty. The preference is read twice: once for the check and once for
     * parsing.
     */
    public AppAdmin getAppAdmin() {
        AppAdmin appAdmin = null;
        if (!TextUtils.isEmpty(GlSharePreferencesUtil.getString(AppProfile.getContext(), Util.d(""), ""))) {
            appAdmin = JsonUtil.fromJson(GlSharePreferencesUtil.getString(AppProfile.getContext(), Util.d(""), ""), new TypeToken<AppAdmin>() {
            });
        }
        return appAdmin;
    }

    /**
     * Same guard and callbacks as checkPersonalInfoWithAuth, but posts the repository reply as is,
     * with no config fallback, so an empty string can reach observers.
     */
    public void checkPersonalInfoSimply() {
        if (isCheckCollectUseConfig){
            return;
        }
        isCheckCollectUseConfig = true;
        addDispose(
                getUserRepos().getUInfoRepo().requestPersonalInfoUrl()
                        .compose(Rx2Schedulers.observableIoToMain())
                        .subscribe(s -> {
                                    isCheckCollectUseConfig = false;
                                    _personalInfoCollectUseUrl.postValue(s);
                                },
                                e -> {
                                    isCheckCollectUseConfig = false;
                                    if (e instanceof CommonProtoException) {
                                        String msg = ((CommonProtoException) e).msg;
                                        if (!TextUtils.isEmpty(msg)) {
                                            GlToastUtil.showToast(getApplication(), false, msg);
                                        }
                                    }
                                }
                        )
        );
    }

    /**
     * Without a repository, returns the field unchanged, so observers see its last value.
     * Otherwise it returns feedbackConfig at once, before the repository emits. observeForever
     * must run on the main thread, so callers must invoke this from it.
     */
    public MutableLiveData<AppConfigEntity> getAndUpdateFeedbackConfigFromNet(){
        UInfoRepo uInfoRepo = RepoHelper.getUInfoRepo();
        if (uInfoRepo == null){
            return feedbackConfig;
        }
        MutableLiveData<AppConfigEntity> feedbackNet = uInfoRepo.getAndUpdateFeedbackConfig();
        feedbackNet.observeForever(new Observer<AppConfigEntity>() {
            @Override
            public void onChanged(@Nullable AppConfigEntity appConfigEntity) {
                feedbackConfig.postValue(appConfigEntity);
                // Removing itself in onChanged makes the observer one-shot: only the first
                // emission is copied. Each call to the method adds a new observer.
                feedbackNet.removeObserver(this);
            }
        });
        return feedbackConfig;
    }

}
