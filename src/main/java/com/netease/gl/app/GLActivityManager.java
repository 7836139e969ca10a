/*
 * Tracks the app's activity lifecycle to decide when the whole app moves between foreground and
 * background, and fans those moments out to logging, chat, widget, crash, float-video and other
 * SDK hooks. A single shared instance counts started activities in activityCount: the first start
 * from zero runs the foreground work and the stop that brings it back to zero runs the background
 * work. WelcomeInitActivity appears before the lifecycle callbacks are installed, so its share of
 * the count is added by ClickAgreementEvent and removed once, by whichever of its stop callback or
 * WelcomeInitStopEvent comes first. EventBus subscribers handle network changes, sticker sync,
 * account repair, login safety pages, install requests and incoming notifications.
 */
package com.netease.gl.app;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.R;
import com.netease.gl.app.log.AppForegroundLogHolder;
import com.netease.gl.compfeed.alert.FloatVoiceAlertManager;
import com.netease.gl.compfeed.circle.event.CircleBackBtnEvent;
import com.netease.gl.compfeed.circle.event.RoleChangeEvent;
import com.netease.gl.compfeed.circle.helper.UserRecommendSwitchHelper;
import com.netease.gl.compfeed.feed.post.PostUtils;
import com.netease.gl.compfeed.luckybag.LuckBagManager;
import com.netease.gl.compfeed.remote.L36RemoteUpdateManager;
import com.netease.gl.compfeed.remote.l22.L22RemoteUpdateManager;
import com.netease.gl.coreim.socket.GodLikeChatHelper;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.app.BaseApplication;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.glbase.util.network.NetworkChangeHelper;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.mkey.QrCodeCommandHelper;
import com.netease.gl.service.base.base.BaseActivityManager;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.base.GLAppProfile;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.service.base.event.NetWorkChangeEvent;
import com.netease.gl.service.base.event.SyncStickerEvent;
import com.netease.gl.service.base.event.app.OnBackgroundEvent;
import com.netease.gl.service.base.event.app.OnForegroundEvent;
import com.netease.gl.service.base.event.mkey.MkeyGuideToGlDialogEvent;
import com.netease.gl.service.base.event.mkey.ReportExceptionEvent;
import com.netease.gl.service.base.event.open.OpenAccountRepairEvent;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.log.UtmSchemeEvent;
import com.netease.gl.service.base.repo.imp.HomeRepo;
import com.netease.gl.service.nertc.util.FloatWindowPermissionChecker;
import com.netease.gl.service.base.util.GLRiskControlManager;
import com.netease.gl.service.base.util.TraceInstallUtils;
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder;
import com.netease.gl.serviceaccount.db.entity.AuthEntity;
import com.netease.gl.serviceaccount.event.LoginActionEvent;
import com.netease.gl.serviceaccount.model.AuthResult;
import com.netease.gl.serviceaccount.model.AuthType;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicegamecenter.event.InstallGameEvent;
import com.netease.gl.serviceim.business.system.model.GLNotificationEntity;
import com.netease.gl.serviceim.net.sticker.GetEmoticonListProto;
import com.netease.gl.serviceim.net.sticker.GetFavEmojiProto;
import com.netease.gl.servicelog.interfaces.IEventTracker;
import com.netease.gl.servicenet.constant.AppCode;
import com.netease.gl.servicepush.event.CustomDialogEvent;
import com.netease.gl.servicepush.event.CustomNotificationReceiveEvent;
import com.netease.gl.serviceupdate.event.InstallApkEvent;
import com.netease.gl.serviceuser.event.UpdateStickerEvent;
import com.netease.gl.serviceuser.repo.UInfoRepo;
import com.netease.gl.session.officialservice.event.LiveNotifyShowGuideEvent;
import com.netease.gl.ui.activity.welcome.WelcomeActivity;
import com.netease.gl.ui.activity.welcome.WelcomeInitActivity;
import com.netease.gl.ui.activity.welcome.handler.EventHandler;
import com.netease.gl.ui.event.ClickAgreementEvent;
import com.netease.gl.ui.event.WelcomeInitStopEvent;
import com.netease.gl.ui.helper.ActivityCallBackDialogHelper;
import com.netease.gl.ui.helper.KolClipboardManager;
import com.netease.gl.ui.util.PostFeedFlowManager;
import com.netease.share.sticker.model.StickerCategory;
import com.netease.share.sticker.model.StickerHelper;
import com.netease.share.sticker.model.StickerManager;
import com.netease.share.sticker.model.v2.StickerManagerNew;
import com.netease.xcrash.Util;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.observers.DisposableObserver;

/**
 * Extends BaseActivityManager, which supplies the shared fields used here such as currentActivity,
 * appOnForeground, app, welcomeActivity and the foreground/background timestamps.
 */
public class GLActivityManager extends BaseActivityManager {

    private static final String TAG = "GLActivityManager";
    private static GLActivityManager instance;
    /**
     * True only for the start callback that took activityCount from 0 to 1; recomputed on every
     * start.
     */
    private boolean fromBackground = false;
    /**
     * False until the first foreground entry, so the first entry is reported to logging as a cold
     * start and later ones as returns from background.
     */
    private boolean appHasInit = false;
    /**
     * Set when WelcomeActivity starts and cleared when it is destroyed; passed along with the UTM
     * event on each foreground entry.
     */
    private boolean isWelcomeInited = false;
    /**
     * Number of started but not stopped activities; zero means the app is in background.
     * ClickAgreementEvent adds one for WelcomeInitActivity, whose start is not seen by
     * onActivityStarted.
     */
    private int activityCount = 0;
    /**
     * Night-mode state at the previous foreground entry; null until the first one, so no change
     * can be reported then.
     */
    private Boolean lastIsDark = null;
    /**
     * Guards the single decrement for WelcomeInitActivity, which can be signalled both by its stop
     * callback and by WelcomeInitStopEvent.
     */
    private boolean toReduceActivityCount = true;

    /**
     * Queues and shows the custom notification dialogs that CustomDialogEvent feeds in;
     * isCustomDialogShowing reads it.
     */
    private ActivityCallBackDialogHelper mDialogHelper = new ActivityCallBackDialogHelper();

    private GLActivityManager() {
        super();
    }

    /**
     * Called from both the WelcomeInitActivity stop callback and WelcomeInitStopEvent; the flag
     * makes the second call a no-op. Example: count 1 after the agreement click, WelcomeActivity
     * start makes 2, WelcomeInitActivity stop makes 1 and clears the flag, and a later
     * WelcomeInitStopEvent leaves it at 1.
     */
    private void checkReduceActivityCount() {
        // 只扣减一次
        if (toReduceActivityCount) {
            activityCount--;
            toReduceActivityCount = false;
        }
    }

    /**
     * Lazily creates the instance with double-checked locking and also stores it in the base
     * class's baseInstances, so base-class code sees the same object.
     */
    public static GLActivityManager getInstance() {
        if (instance == null) {
            synchronized (GLActivityManager.class) {
                if (instance == null) {
                    instance = new GLActivityManager();
                    baseInstances = instance;
                }
            }
        }
        return instance;
    }

    /**
     * Reads the night bits of the current configuration's uiMode; a null context counts as light
     * mode.
     */
    private boolean isDark(Context context) {
        boolean ret = false;
        if (context != null) {
            int uiMode = context.getResources().getConfiguration().uiMode;
            // UI_MODE_NIGHT_MASK isolates the night bits, so other uiMode bits such as the device
            // type do not affect the result.
            if ((uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
                ret = true;
            }
        }
        return ret;
    }

    /**
     * Starts three independent asynchronous loads for the logged-in user: the sticker category
     * config, the favourite stickers and the user's own emoticon list. Each is requested through
     * UInfoRepo, observed once, and its result saved and pushed into StickerManager and
     * StickerManagerNew before UpdateStickerEvent tells the UI. Nothing after the two init calls
     * runs if UInfoRepo is null.
     */
    public void getEmotionConfig() {
        //更新表情相关信息
        StickerManager.getInstance().init(RepoHelper.getUid());
        StickerManagerNew.getInstance().init(RepoHelper.getUid());
        UInfoRepo uInfoRepo = RepoHelper.getUserRepos().getUInfoRepo();
        if (uInfoRepo != null) {
            LiveData<List<StickerCategory>> liveData = uInfoRepo.getEmotionConfigProto();
            // observeForever is used because there is no lifecycle owner here; the observer
            // removes itself in its first callback so it fires once and is not kept alive by the
            // LiveData.
            liveData.observeForever(new Observer<List<StickerCategory>>() {

                @Override
                public void onChanged(@Nullable List<StickerCategory> stickerCategories) {
                    liveData.removeObserver(this);

                    // Saving and reloading are wrapped in an observable composed with
                    // observableIoToMain; the subscription result is not kept.
                    Rx2Creator.createObservable(() -> {
                        // A null or empty category list skips saving, but the stickers are still
                        // re-initialised from whatever is already stored and the update event is
                        // still posted.
                        if (stickerCategories != null && !stickerCategories.isEmpty()) {
                            // Sorts by weight, highest first: for weights 3 and 5 the difference
                            // is -2, Integer.compare(0, -2) is 1, so the weight-5 category is
                            // placed first.
                            Collections.sort(stickerCategories, (p1, p2) -> Integer.compare(0, p1.getWeight() - p2.getWeight()));
                            StickerHelper.saveConfigDat(RepoHelper.getUid(), stickerCategories);
                        }
                        StickerManager.getInstance().initSticker();
                        EventbusUtil.post(new UpdateStickerEvent());
                        StickerManagerNew.getInstance().getCurrentCategory().loadAllStickerData();
                        return true;
                    }).compose(Rx2Schedulers.observableIoToMain()).subscribe();
                }
            });

            //获取收藏表情相关
            Rx2Creator.createObservable(() -> {
                String settingValue = null;
                if (RepoHelper.getHomeRepo() != null) {
                    settingValue = RepoHelper.getHomeRepo().querySettingBlock(Util.d("") + RepoHelper.getUid());
                }
                // Maps null or empty to an empty string, since RxJava 2 cannot emit a null value.
                return TextUtils.isEmpty(settingValue) ? "" : settingValue;
            })
                    .compose(Rx2Schedulers.observableIoToMain())
                    .subscribeWith(new DisposableObserver<String>() {
                        @Override
                        public void onComplete() {
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onNext(@NonNull String settingValue) {
                            // Fetches favourites from the server when UInfoRepo asks for a sync or
                            // the stored setting matches a specific marker value; otherwise loads
                            // the favourites already stored locally.
                            if (RepoHelper.getUserRepos().getUInfoRepo().isNeedSyncFavEmoji() || (!TextUtils.isEmpty(settingValue) && Util.d("").equals(settingValue))) {
                                LogUtil.d(Util.d(""), Util.d(""));
                                // Updates the per-user setting before the request is made; a
                                // failed result below updates it again.
                                RepoHelper.getHomeRepo().updateSetting(Util.d("") + RepoHelper.getUid(), Util.d(""));
                                LiveData<GetFavEmojiProto> getFavEmojiProtoLiveData = RepoHelper.getUserRepos().getUInfoRepo().getFavEmotionProto();
                                getFavEmojiProtoLiveData.observeForever(new Observer<GetFavEmojiProto>() {
                                    @Override
                                    public void onChanged(@Nullable GetFavEmojiProto favEmojiProto) {
                                        // A result that is present and reports failure rewrites
                                        // the per-user setting; a success or missing result leaves
                                        // the value written before the request.
                                        if (favEmojiProto != null && favEmojiProto.getResult() != null && !favEmojiProto.getResult().isSuccess()) {
                                            RepoHelper.getHomeRepo().updateSetting(Util.d("") + RepoHelper.getUid(), Util.d(""));
                                        }
                                        getFavEmojiProtoLiveData.removeObserver(this);
                                        Rx2Creator.createObservable(() -> {
                                            // Saves the raw result string, then rebuilds both
                                            // sticker managers' favourites and posts
                                            // UpdateStickerEvent so views refresh.
                                            StickerHelper.saveFavConfigDat(RepoHelper.getUid(), favEmojiProto.getResultString());
                                            StickerManager.getInstance().initFavSticker();
                                            StickerManagerNew.getInstance().getCurrentCategory().loadFavStickers();
                                            EventbusUtil.post(new UpdateStickerEvent());
                                            return true;
                                        }).compose(Rx2Schedulers.observableIoToMain()).subscribe();
                                    }
                                });
                            } else {
                                StickerManagerNew.getInstance().getCurrentCategory().loadFavStickers();
                                StickerManager.getInstance().initFavSticker();
                            }
                        }
                    });

            //获取自己需要获取用户的表情列表
            String myEmotionFlag = Util.d("") + RepoHelper.getUid();
            LiveData<GetEmoticonListProto> getEmoticonListProtoLiveData = RepoHelper.getUserRepos().getUInfoRepo().getEmoticonList();
            getEmoticonListProtoLiveData.observeForever(new Observer<GetEmoticonListProto>() {
                @Override
                public void onChanged(GetEmoticonListProto getEmoticonListProto) {
                    getEmoticonListProtoLiveData.removeObserver(this);
                    // A null response skips all saving and reloading for the own-emoticon list.
                    if (getEmoticonListProto != null) {
                        Rx2Creator.createObservable(() -> {
                            if (!getEmoticonListProto.getResult().isSuccess()) {
                                RepoHelper.getHomeRepo().updateSetting(myEmotionFlag, Util.d(""));
                            } else {
                                RepoHelper.getHomeRepo().updateSetting(myEmotionFlag, Util.d(""));
                            }
                            // Stores the emoticon list as a JSON array of strings, then reloads it
                            // into the current category and posts UpdateStickerEvent with argument
                            // 1.
                            StickerHelper.saveMyEmoticonConfigDat(RepoHelper.getUid(), JsonUtil.toJsonString(getEmoticonListProto.getEmoticonList(), new TypeToken<List<String>>() {
                            }));
                            StickerManagerNew.getInstance().getCurrentCategory().loadMyEmoticon();
                            EventbusUtil.post(new UpdateStickerEvent(1));
                            return true;
                        }).compose(Rx2Schedulers.observableIoToMain()).subscribe();
                    }
                }
            });
        }
    }

    @Override
    public boolean isAppOnForeground() {
        return appOnForeground;
    }

    /**
     * Only WelcomeActivity knows which tab it shows, so any other current activity yields false.
     */
    public boolean isCircleCirCleTabForeground() {
        if (currentActivity instanceof WelcomeActivity) {
            return ((WelcomeActivity) currentActivity).isInCircleCircleTab();
        }
        return false;
    }

    public boolean isCustomDialogShowing() {
        return mDialogHelper.isDialogShowing();
    }

    public boolean isWelcomeInited() {
        return isWelcomeInited;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        super.onActivityCreated(activity, savedInstanceState);
        if (activity == null) return;
        logi(activity, Util.d(""));

        // 维护activity的生命周期栈
        ActivityPathHelper.getInstance().pushActivity(activity.getClass().getSimpleName());
        PostFeedFlowManager.onActivityCreate(activity);
        // 安装apk回调
        if (activity instanceof GLActivity) {
            ((GLActivity) activity).setInstallCallback(new GLActivity.InstallApkCallback() {
                @Override
                public void install(File apkFile, GLActivity activity) {
                    // do install
                    Sdks.serviceUpdateSdk.install(activity, apkFile);
                }
            });
        }
        EventbusUtil.post(new CircleBackBtnEvent(0));
        // A WeakReference lets the activity be collected after destruction; onActivityDestroyed
        // also clears the reference explicitly.
        if (activity instanceof WelcomeActivity) {
            welcomeActivity = new WeakReference<Activity>(activity);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        super.onActivityDestroyed(activity);
        if (activity == null) return;
        logi(activity, Util.d(""));
        if (activity instanceof WelcomeActivity) {
            isWelcomeInited = false;
            welcomeActivity = null;
            Sdks.getServiceConfigSdk().abtestV2().reset();
        }

        // 维护activity的生命周期栈
        ActivityPathHelper.getInstance().popActivity(activity.getClass().getSimpleName());
        // onActivityCreate回调的逆向操作
        PostFeedFlowManager.onActivityDestroy(activity);
        // Leaving the CC live-room activity posts LiveNotifyShowGuideEvent.
        if(Sdks.getServiceCC().ccRouter().isCCLiveRoomActivity(activity)){
            EventbusUtil.post(new LiveNotifyShowGuideEvent());
        }

    }

    @Override
    public void onActivityFinish(Activity activity) {
        super.onActivityFinish(activity);
        PostFeedFlowManager.onActivityFinish(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        super.onActivityPaused(activity);
        if (activity == null) return;
        logi(activity, Util.d(""));
    }

    @Override
    public void onActivityResumed(Activity activity) {
        super.onActivityResumed(activity);
        if (activity == null) return;

        if(needCheckWebSocket(activity)){
            Sdks.getServiceLogSdk().serviceHelper().connectSocket();
        }
        logi(activity, Util.d(""));
        // When the last chat scene matches a specific scene value, restores the chatting account
        // saved when going to background and ends the rest state that onActivityStopped entered
        // with rest().
        if (GodLikeChatHelper.getInstance().getLastScene() != null && GodLikeChatHelper.getInstance().getLastScene().equals(Util.d(""))) {
            GodLikeChatHelper.getInstance().setChattingAccount(GodLikeChatHelper.getInstance().getSceneWhenBackground(), null);
            GodLikeChatHelper.getInstance().stopRest();

        }
        AppForegroundLogHolder.getInstance().onActivityResume();
        Sdks.serviceDebugSdk.debugDiskLogCheck();
        Sdks.compFeedSdk.floatVideoManager().onActivityResume(activity);
        Sdks.getServicePerformanceSdk().getAppStateTracker().onAppCreateComplete(true);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        super.onActivitySaveInstanceState(activity, outState);
        if (activity == null) return;
        LogUtil.d(TAG, activity.getClass().getSimpleName() + Util.d(""));
    }

    @Override
    public void onActivityStarted(Activity activity) {
        super.onActivityStarted(activity);
        if (activity == null) return;
        fromBackground = (activityCount == 0);
        activityCount++;
        appOnForeground = true;
        if (fromBackground) {
            LogUtil.i(TraceInstallUtils.TAG, Util.d(""));
            appForegroundTime = System.currentTimeMillis();
            Sdks.getServicePerformanceSdk().getAppStateTracker().onAppForeground();
            Sdks.getServiceLogSdk().serviceHelper().onStartFromBackground(appHasInit);
            // Reports cold start versus return from background together with the float-window and
            // install-permission state; appHasInit is set right after so only the first entry
            // counts as cold.
            trackPermissionLogLog(activity, appHasInit ? Util.d("") : Util.d(""));
            appHasInit = true;
            // 截获 QR code 指令
            new Handler().postDelayed(() -> QrCodeCommandHelper.handleCommandInCommon(activity), 100);
            // 判断kol剪切板
            KolClipboardManager.INSTANCE.onBecameForeground();
            // 加载utm
            EventbusUtil.post(new UtmSchemeEvent(Util.d(""), Util.d(""), isWelcomeInited));
            // 判断浮动语音弹框
            FloatVoiceAlertManager.onResume();
            // 前后台统一事件
            EventbusUtil.post(new OnForegroundEvent());
            Sdks.getServiceCrashSdk().appDumpWrapper().appOnForeground();
            //风控信息同步
            GLRiskControlManager.INSTANCE.sync();
            Sdks.compMKeySdk.getChargeHistoryHelper().firstLogin();
            //浮动视频
            Sdks.compFeedSdk.floatVideoManager().onForeground();
            Sdks.getServiceCC().businessTransfer().onAppStateChanged(true);
            // Logs the night mode on every foreground entry; if it differs from the previous entry
            // a second event reports the change. Example: light last time and dark now logs both
            // the dark state and a light-to-dark change; the first entry only logs the state
            // because lastIsDark is null.
            boolean isDark = isDark(activity);
            trackNightLog((isDark ? Util.d("") : Util.d("")), Util.d(""), Util.d(""));
            if (lastIsDark != null && lastIsDark != isDark) {
                trackNightLog(!isDark ? Util.d("") : Util.d(""), Util.d(""), Util.d(""));
            }
            lastIsDark = isDark;
            LuckBagManager.INSTANCE.resumeLoop();

        }
        // Checked after the foreground block, so on the entry where WelcomeActivity itself starts
        // the UTM event above still carries the previous value.
        if (activity instanceof WelcomeActivity) {
            isWelcomeInited = true;
        }
        logi(activity, Util.d("") + fromBackground);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        super.onActivityStopped(activity);
        if (activity == null) return;
        // WelcomeInitActivity's share of the count comes from ClickAgreementEvent, not
        // onActivityStarted, so it is removed through the once-only path shared with
        // WelcomeInitStopEvent.
        if (activity instanceof WelcomeInitActivity) {
            checkReduceActivityCount();
        } else {
            activityCount--;
        }
        boolean toBackground = (activityCount == 0);
        if (toBackground) {
            appOnForeground = false;
            appBackgroundTime = System.currentTimeMillis();
            // 判断浮动语音弹框
            FloatVoiceAlertManager.onPause();
            // 前后台统一事件
            EventbusUtil.post(new OnBackgroundEvent());
            // Clears the chatting account and puts chat into rest; onActivityResumed undoes this
            // for one specific last scene.
            GodLikeChatHelper.getInstance().setChattingAccount(Util.d(""), null);
            GodLikeChatHelper.getInstance().rest();
            Sdks.getServicePerformanceSdk().getBaselineProfileTracker().logAppTime();
            Sdks.getServiceCrashSdk().appDumpWrapper().appOnBackground();
            // Logs how long the app stayed in foreground, in milliseconds as text: foreground at
            // 1000 and background at 61000 gives "60000".
            trackNightLog(isDark(activity) ? Util.d("") : Util.d(""), Util.d(""), (appBackgroundTime - appForegroundTime) + "");
            Sdks.getServiceLogSdk().serviceHelper().onStopToBackground();
            Sdks.getServicePerformanceSdk().getAppStateTracker().onBackground(null);

            // Widget refreshes run each time the app goes to background, using the activity that
            // was last stopped as context.
            L36RemoteUpdateManager.INSTANCE.updateIfHasWidget(activity);
            L22RemoteUpdateManager.INSTANCE.updateIfHasWidget(activity);
            Sdks.getServiceAppWidgetSdk().updateIfHasWidget(activity);
            Sdks.getServiceAppWidgetSdk().scheduleRefreshIfNeeded(activity);
            LuckBagManager.INSTANCE.pauseLoop();
            //浮动视频
            Sdks.compFeedSdk.floatVideoManager().onBackground();
            Sdks.getServiceCC().businessTransfer().onAppStateChanged(false);
        }
        logi(activity, Util.d("") + toBackground);
    }

    @Subscribe
    public void onEvent(RoleChangeEvent event) {
        GLApplication app = (GLApplication) this.app;
        GLAppProfile profile = (GLAppProfile) BaseApplication.getProfile();
        if (profile.getGlobalRepos().getUserRepos() != null) {
            UInfoRepo uInfoRepo = profile.getGlobalRepos().getUserRepos().getUInfoRepo();
            if (uInfoRepo != null && event.type == 1) {
                uInfoRepo.getMyRoles();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NetWorkChangeEvent netWorkChangeEvent) {
        NetworkChangeHelper.onNetworkChange(netWorkChangeEvent.isNetWorkAvailable(), netWorkChangeEvent.getType() == 1);
        if (netWorkChangeEvent.getType() != 4) {
            NetworkUtil.updateWifiCache(netWorkChangeEvent.getType() == 1);
        }
        if (!EventHandler.listenToLogin) {
            return;
        }

        if (netWorkChangeEvent.isNetWorkAvailable()) {
            GLApplication app = (GLApplication) this.app;
            GLAppProfile glAppProfile = (GLAppProfile) BaseApplication.getProfile();
            LiveData<AuthResult> liveData = glAppProfile.getGlobalRepos().getAuthRepo().checkNeedRefresh();
            if (liveData != null) {
                // Observed once: the observer removes itself on the first result.
                liveData.observeForever(new Observer<AuthResult>() {
                    @Override
                    public void onChanged(@Nullable AuthResult authResult) {
                        liveData.removeObserver(this);
                        // A result with a code is handled case by case; a null result or one the
                        // auth helper rates empty falls to the generic toasts below.
                        if (authResult != null && !Sdks.getServiceAccount().authHelper().isEmpty(authResult.getCode())) {
                            if (authResult.isSuccess()) {  //刷新没问题直接返回
                                return;
                            } else if (authResult.isNotSupportTip()) {

                            } else {
                                // An invalid URS or token code logs the user out, then reopens
                                // login prefilled with the most recent account: index 1 for mobile
                                // accounts, 2 for any other type.
                                if (authResult.getCode() == AppCode.URS_INVALID.getCode() || authResult.getCode() == AppCode.INVALID_TOKEN.getCode()) {
                                    glAppProfile.getGlobalRepos().getAuthRepo().unAuth();
                                    Rx2Creator.createObservable(() -> glAppProfile.getGlobalRepos().getAuthRepo().getRecentAuthEntity())
                                            .compose(Rx2Schedulers.observableIoToMain())
                                            .subscribeWith(new DisposableObserver<AuthEntity>() {
                                                @Override
                                                public void onComplete() {
                                                }

                                                @Override
                                                public void onError(@NonNull Throwable e) {
                                                    e.printStackTrace();
                                                }

                                                @Override
                                                public void onNext(@NonNull AuthEntity authEntity) {

                                                    if (authEntity.getAuthType() == AuthType.Mobile.getRaw()) {
                                                        Sdks.getServiceAccount().ui().startLogin(LoginIntentBuilder.with(currentActivity).setIndex(1).setAccount(authEntity.getAccount()));
                                                    } else {
                                                        Sdks.getServiceAccount().ui().startLogin(LoginIntentBuilder.with(currentActivity).setIndex(2).setAccount(authEntity.getAccount()));
                                                    }

                                                }
                                            });
                                }
                                // Any failing result outside the not-supported case shows the
                                // server message if the network is up and the message is set,
                                // otherwise the network-unavailable toast.
                                if (NetworkUtil.isNetAvailable(currentActivity) && !TextUtils.isEmpty(authResult.getMsg())) {
                                    ToastUtil.showToast(currentActivity, authResult.getMsg());
                                } else {
                                    ToastUtil.showToast(currentActivity, R.string.network_unavailable);
                                }
                            }
                        } else {
                            // With a usable network and a message, a generic server-busy toast is
                            // shown instead of the message itself.
                            if (NetworkUtil.isNetAvailable(currentActivity) && authResult != null && !TextUtils.isEmpty(authResult.getMsg())) {
                                ToastUtil.showToast(currentActivity, R.string.server_busy);
                            } else {
                                ToastUtil.showToast(currentActivity, R.string.network_unavailable);
                            }
                        }
                    }
                });
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SyncStickerEvent syncStickerEvent) {
        UserRecommendSwitchHelper.resetConfig();

        if (RepoHelper.isLogined()) {
            getEmotionConfig();
        } else {
            StickerManager.getInstance().init(RepoHelper.getUid());
            StickerManagerNew.getInstance().init(Util.d(""));
            StickerManagerNew.getInstance().getCurrentCategory().init();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MkeyGuideToGlDialogEvent mkeyGuideToGlDialogEvent) {
        if (currentActivity == null)
            return;
        if (!Sdks.getServiceAccount().ui().isLoginActivity(currentActivity) && !Sdks.getServiceAccount().ui().isAccountManagerActivity(currentActivity)) {
            if (currentActivity instanceof WelcomeActivity) {
                WelcomeActivity activity = (WelcomeActivity) currentActivity;
                HomeRepo repo = RepoHelper.getHomeRepo();
                if (repo != null) {
                    // Observed with the activity as lifecycle owner, so the observer stops when
                    // WelcomeActivity is destroyed and may fire again each time the setting
                    // changes.
                    repo.querySetting(Util.d("")).observe(activity,
                            new Observer<String>() {

                                @Override
                                public void onChanged(String favoriteList) {
                                    // An empty setting means first time; the guide is skipped only
                                    // when the friend tab is shown and the setting is still empty.
                                    boolean isFirst = TextUtils.isEmpty(favoriteList);
                                    if( !activity.isInFriendTab() || !isFirst){
                                        Sdks.compMKeySdk.mkeyGuideHelper().showGuideToActivateIfNeed(activity);
                                    }
                                }
                            });
                }
            }
        } else {
            // 登录相关页面时稍后重试
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    EventbusUtil.post(new MkeyGuideToGlDialogEvent());
                }
            }, 1000);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReportExceptionEvent crashExceptionEvent) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OpenAccountRepairEvent accountRepairEvent) {
        if (accountRepairEvent == null || currentActivity == null)
            return;
        AppConfigEntity appConfigEntity = Sdks.getServiceConfigSdk().configManager().getConfigEntity(AppProfile.getContext(), 61);
        // Returns when the config is missing or CollectionUtil.isNoEmpty rejects its item list.
        if (appConfigEntity == null || !CollectionUtil.isNoEmpty(appConfigEntity.getItemList()))
            return;
        String value = "";
        AppConfigEntity healthyInfoEntity = null;
        AppConfigEntity healthyFixConfig = null;
        for (AppConfigEntity item : appConfigEntity.getItemList()) {
            // Matches by the localised display name, so the lookup depends on config names
            // equalling the app's current string resources.
            if (item != null && TextUtils.equals(item.name,
                    currentActivity.getString(R.string.compmkey_fragment_more_account_complaint))) {
                healthyInfoEntity = item;
                break;
            }
        }
        if (healthyInfoEntity != null && CollectionUtil.isNoEmpty(healthyInfoEntity.getItemList())) {
            for (AppConfigEntity item : healthyInfoEntity.getItemList()) {
                if (item != null && TextUtils.equals(item.name,
                        currentActivity.getString(R.string.account_fix))) {
                    healthyFixConfig = item;
                    break;
                }
            }
            if (healthyFixConfig != null)
                value = healthyFixConfig.getValue();
        }
        if (!TextUtils.isEmpty(value)) {
            Sdks.serviceH5Sdk.webLaunchUtil().launch(currentActivity,
                    value,
                    currentActivity.getString(R.string.account_fix));
        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(LoginActionEvent loginActionEvent) {
        switch (loginActionEvent.type) {
            case 1:
                launchAccountSafetyWeb(loginActionEvent.ursToken, loginActionEvent.jumpUrl);
                break;
            case 2:
                launchAccountSafetyWeb(loginActionEvent.jumpUrl);
                break;
        }
    }

    /**
     * Opens the URL in the URS web activity for result with request code 1 and no token; an empty
     * URL does nothing.
     */
    private void launchAccountSafetyWeb(String jumpUrl) {
        if (!TextUtils.isEmpty(jumpUrl)) {
            Sdks.serviceH5Sdk.normalUrsWebActivityLaunchForResult(
                    currentActivity, jumpUrl, ContextProvider.getGlobalContext().getString(R.string.main_g_l_activity_manager_account_security), null, 1);
        }
    }

    /**
     * Requests a web ticket for the URL and the URS token, then opens the security-centre page
     * using the second element of the returned pair as the address.
     */
    private void launchAccountSafetyWeb(String urs, String jumpUrl) {
        if (!TextUtils.isEmpty(jumpUrl)) {
            Sdks.getServiceAccount().URS().aquireWebTicketObservable(jumpUrl, Sdks.getServiceAccount().URS().getErrorUrl(), Sdks.getServiceAccount().URS().get163Domain(), urs)
                    .compose(Rx2Schedulers.observableNewThreadToMain())
                    .subscribeWith(new DisposableObserver<Pair<String, String>>() {

                        @Override
                        public void onComplete() {
                            // Disposes itself on completion or error so the subscription is not
                            // kept.
                            dispose();
                        }

                        @Override
                        public void onError(Throwable e) {
                            dispose();
                        }

                        @Override
                        public void onNext(Pair<String, String> pair) {
                            if (pair != null) {
                                String token = pair.second;
                                if (!TextUtils.isEmpty(token)) {
                                    Sdks.serviceH5Sdk.normalUrsWebActivityLaunchForResult(
                                            currentActivity, token, ContextProvider.getGlobalContext().getString(R.string.main_g_l_activity_manager_security_center), urs, 1);
                                }
                            }
                        }
                    });
        }
    }

    private void logi(Activity activity, String content) {
        LogUtil.d(TAG, activity.getClass().getSimpleName() + content);
    }

    /**
     * Socket reconnection on resume is skipped for WelcomeInitActivity, the OAuth entry activity
     * and the push receiver activity.
     */
    private boolean needCheckWebSocket(Activity activity) {
        return activity != null && !(activity instanceof WelcomeInitActivity)
                && !Sdks.getServiceOAuthSdk().isGLEntryActivity(activity)
                && !Sdks.getServicePushSdk().isNgPushReceiverActivity(activity);
    }

    /**
     * Sends one tracking event with three attributes: night-mode label, action label and extra
     * text (a foreground duration when called from onActivityStopped).
     */
    private void trackNightLog(String nightMode, String action, String extra) {
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.put(Util.d(""), nightMode);
        builder.put(Util.d(""), action);
        builder.put(Util.d(""), extra);
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), builder.build());
    }

    /**
     * Logs the launch type plus whether the float-window permission is granted and whether package
     * installs may be requested, each as one of two Util.d label values.
     */
    private void trackPermissionLogLog(Context context, String launchType) {
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.put(Util.d(""), launchType);
        boolean hasFloatPermission = FloatWindowPermissionChecker.checkFloatWindowPermission();
        String trueValue = Util.d("");
        String falseValue = Util.d("");
        builder.put(Util.d(""), hasFloatPermission ? trueValue : falseValue);
        // canRequestPackageInstalls exists from API 26 (O), so the version check comes first and
        // older devices report false.
        boolean canInstall = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && context != null
                && context.getPackageManager() != null
                && context.getPackageManager().canRequestPackageInstalls();
        builder.put(Util.d(""), canInstall ? trueValue : falseValue);
        Sdks.getServiceLogSdk().eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""),
                JsonUtil.toJsonString(builder.build()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InstallGameEvent event) {
        if (currentActivity != null && currentActivity instanceof GLActivity) {
            Sdks.getServiceGameCenterSdk().gameInstallHelper().requestPermissionAndInstall(currentActivity, event.requestInstallApkPath, event.gameInfoEntity);
        }
    }

    /**
     * 接受消息弹框
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CustomDialogEvent event) {
        if (event == null) {
            return;
        }
        List<GLNotificationEntity> list = event.mNotificationEntityList;
        if (list != null) {
            for (GLNotificationEntity entity : list) {
                if (entity != null && currentActivity != null && entity.getType() == 11) {
                    mDialogHelper.addDialog(entity);
                    if (RepoHelper.getUserRepos() != null && RepoHelper.getUserRepos().getNotificationRepo() != null) {
                        RepoHelper.getUserRepos().getNotificationRepo().setNotificationRead(entity);
                    }
                    // deal role unbind
                    try {
                        // A body that fails to parse is caught here, so the role-card init and the
                        // remaining entries still run.
                        JsonObject jsonObject = new JsonParser().parse(entity.getBody()).getAsJsonObject();
                        Sdks.getServiceImSdk().chatRoomService().getChatRoomManager().notifyChatroomRoleUnbind(JsonUtil.getString(jsonObject, Util.d("")),
                                JsonUtil.getString(jsonObject, Util.d("")), JsonUtil.getString(jsonObject, Util.d("")));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Sdks.getServiceImSdk().gameRoleCardHelper().init();
                }
            }
            // Posted whenever the list is non-null, even if no type-11 entry was in it, so the
            // role list is refreshed anyway.
            EventbusUtil.post(new RoleChangeEvent(1, null, null));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CustomNotificationReceiveEvent customNotificationReceiveEvent) {
        if (customNotificationReceiveEvent != null && customNotificationReceiveEvent.mNotificationEntityList != null) {
            Rx2Creator.createObservable(() -> {
                        ArrayList<GLNotificationEntity> result = new ArrayList<>();
                        for (GLNotificationEntity entity : customNotificationReceiveEvent.mNotificationEntityList) {
                            if (entity == null)
                                continue;
                            // Type 10 entries are dropped unless the friend service says the
                            // sender's messages need local blocking; null entries are always
                            // dropped and all other types are kept.
                            if (entity.getType() == 10 && !com.netease.gl.service.base.componnet.Sdks.serviceIMSdk.friendService().isNeedMessageNotifyLocalBlock(entity.getFromUid()))
                                continue;
                            result.add(entity);
                        }
                        return result;
                    }
            ).compose(Rx2Schedulers.observableIoToMain()).subscribeWith(new DisposableObserver<ArrayList<GLNotificationEntity>>() {

                @Override
                public void onComplete() {

                }

                @Override
                public void onError(@NonNull Throwable e) {
                    e.printStackTrace();
                }

                @Override
                public void onNext(@NonNull ArrayList<GLNotificationEntity> notificationEntities) {
                    for (GLNotificationEntity entity : notificationEntities) {
                        PostUtils.hookSystemMsgForDraft(entity);
                    }
                }
            });

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InstallApkEvent event) {
        if (currentActivity != null && currentActivity instanceof GLActivity) {
            ((GLActivity) currentActivity).onEvent(event);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ClickAgreementEvent e) {
        // Balanced by the once-only decrement in checkReduceActivityCount when WelcomeInitActivity
        // stops.
        activityCount++;
        Sdks.compMKeySdk.getUpdatePrivacyHelper().setPrivacyUpdateTime(currentActivity, System.currentTimeMillis());
    }

    /** Whether the main page (WelcomeActivity, the home container) is alive, i.e. the app is already running. */
    public boolean hasMainActivity() {
        Activity main = getWelcomeActivity();
        return main != null && !main.isFinishing();
    }

    /**
     * WelcomeInitActivity shows before the lifecycle callbacks are installed (the agreement is not yet
     * accepted), so it reports its own start and stop: until then the app state follows it.
     */
    public void recordVisibilityBeforeInstall(Activity activity, boolean visible) {
        if (app != null) {
            // installed: the callbacks see the activity
            return;
        }
        // Foreground state follows the reported visibility directly, with no counting.
        appOnForeground = visible;
        if (visible) {
            currentActivity = activity;
        } else if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(WelcomeInitStopEvent e) {
        checkReduceActivityCount();
    }

}
