/*
 * Acts as the event subscriber for WelcomeActivity, reacting to app-wide bus events (login and
 * logout, foreground and background, deep links, widgets, dialogs, logging) by calling SDK
 * helpers, opening screens and posting follow-up events. The owner creates it, calls register() to
 * start receiving events and unregister() to stop. Handlers share state through fields: the sticky
 * AuthEvent handler stores the last event and login uid, which checkSdcLog and the sticky
 * ClickAgreementEvent handler later read; isInitAuth and isHotStart choose which session logs are
 * sent. Device-id based logging fetches ids asynchronously through OaidHelper and posts the log
 * work onto the injected handler.
 */
package com.netease.gl.ui.activity.welcome.handler;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.google.gson.JsonObject;
import com.netease.gl.R;
import com.netease.gl.app.GLActivityManager;
import com.netease.gl.app.Sdks;
import com.netease.gl.app.log.AppStartLogHelper;
import com.netease.gl.business.chatroom.utils.ChatroomShareHelper;
import com.netease.gl.business.gamegroup.activity.clock.GameGangAlarmClockListActivity;
import com.netease.gl.business.home.fragment.ChatRoomMessageTabFragment;
import com.netease.gl.business.report.event.ReportEvent;
import com.netease.gl.business.teammanage.event.StartNormalGroupClockEvent;
import com.netease.gl.business.teammanage.utils.NormalGroupClockDataHelper;
import com.netease.gl.compfeed.cache.ComicColumnCacheManager;
import com.netease.gl.compfeed.cbg.CbgLogHelper;
import com.netease.gl.compfeed.circle.event.CircleBackBtnEvent;
import com.netease.gl.compfeed.circle.helper.GameCircleHelper;
import com.netease.gl.compfeed.circle.view.GlDialogQueueHelper;
import com.netease.gl.compfeed.circle.view.QueueParams;
import com.netease.gl.compfeed.component.FeedRouter;
import com.netease.gl.compfeed.discovery.helper.DiscoveryGlobalSwitchHelper;
import com.netease.gl.compfeed.discovery.helper.DiscoveryTabAnchorHelper;
import com.netease.gl.compfeed.event.CheckJumpLandingEvent;
import com.netease.gl.compfeed.exoplayer.util.ActivityUtils;
import com.netease.gl.compfeed.exoplayer.verticalList.helper.VideoVolumeHelper;
import com.netease.gl.compfeed.feed.comment.CommentDraftHelper;
import com.netease.gl.compfeed.feed.list.sub.NeteaseVipWelfareManager;
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.preload.ComicPreloadHelper;
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.preload.VideoPreloadHelper;
import com.netease.gl.compfeed.feed.log.loggers.PostFeedTaskLogger;
import com.netease.gl.compfeed.home.activity.TabbedFollowInfoActivity;
import com.netease.gl.compfeed.home.helper.UpdateRecommendAvtarHelper;
import com.netease.gl.compfeed.post.event.CommentPostStatusEvent;
import com.netease.gl.compfeed.remote.L36AppWidgetEvent;
import com.netease.gl.compfeed.remote.l22.L22AppWidgetEvent;
import com.netease.gl.compfeed.search.helper.SearchABTestManager;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.SimpleCallback;
import com.netease.gl.coreim.utils.ModelConvertHelper;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.AppUtils;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.glbase.util.OaidHelper;
import com.netease.gl.glbase.util.TimeUtil;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.mkey.event.JumpMkeyForMigrateEvent;
import com.netease.gl.mkey.event.OpenAdEvent;
import com.netease.gl.mkey.util.Utils;
import com.netease.gl.router.GlRouter;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.service.base.event.HeadsetDetectEvent;
import com.netease.gl.service.base.event.MkeyGuideAuthEvent;
import com.netease.gl.service.base.event.NetWorkChangeEvent;
import com.netease.gl.service.base.event.OpenWebActivityEvent;
import com.netease.gl.service.base.event.app.OnBackgroundEvent;
import com.netease.gl.service.base.event.app.OnForegroundEvent;
import com.netease.gl.service.base.event.chatroom.ShareChatroomEvent;
import com.netease.gl.service.base.event.mkey.MkeyGuideUseEvent;
import com.netease.gl.service.base.event.open.OpenFollowCircleEvent;
import com.netease.gl.service.base.event.open.OpenGameReversationDialogEvent;
import com.netease.gl.service.base.helper.MarketChannelHelper;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.helper.minor.MinorHelper;
import com.netease.gl.service.base.helper.minor.MinorModeChangeAfterLoginEvent;
import com.netease.gl.service.base.log.UtmSchemeEvent;
import com.netease.gl.service.base.repo.imp.HomeRepo;
import com.netease.gl.service.base.ui.imagepicker.datasource.MediaFolderCache;
import com.netease.gl.service.base.util.GlSharePreferencesUtil;
import com.netease.gl.service.base.util.OrderEventHelper;
import com.netease.gl.service.base.util.TraceInstallUtils;
import com.netease.gl.service.sdk.base.event.OpenGameCircleEvent;
import com.netease.gl.serviceaccount.event.AuthEvent;
import com.netease.gl.serviceappwidget.CustomAppWidgetEvent;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.gl.servicefeed.feed.event.feed.RemoveCircleRemindEvent;
import com.netease.gl.servicefeed.feed.model.Comment;
import com.netease.gl.servicefeed.feed.model.FeedObservable;
import com.netease.gl.serviceh5.jssdk.X5WebUtils;
import com.netease.gl.serviceim.business.botp2p.helper.ActionType;
import com.netease.gl.serviceim.business.game.gamegroup.model.GangEntity;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.serviceim.business.game.utils.GlGameChatHelper;
import com.netease.gl.serviceim.cache.GangDataCache;
import com.netease.gl.serviceim.entity.MessageEntity;
import com.netease.gl.serviceim.entity.SessionEntity;
import com.netease.gl.serviceim.event.BindingRoleChangeEvent;
import com.netease.gl.serviceoauth.event.OpenIntentPassEvent;
import com.netease.gl.serviceshortvideo.bean.RequestOpenMiniGamePage;
import com.netease.gl.serviceshortvideo.event.LogVideoEditFunctionSaveEvent;
import com.netease.gl.serviceshortvideo.event.PostFeedForMiniGameEvent;
import com.netease.gl.serviceupdate.IAppUpdateHandler;
import com.netease.gl.serviceupdate.event.AppCheckUpdateEvent;
import com.netease.gl.serviceuser.repo.UInfoRepo;
import com.netease.gl.ui.activity.GuidanceActivity;
import com.netease.gl.ui.activity.ReportActivity;
import com.netease.gl.ui.activity.welcome.WelcomeActivity;
import com.netease.gl.ui.event.ClickAgreementEvent;
import com.netease.gl.ui.event.LogMkeyQuickStartResultEvent;
import com.netease.gl.ui.event.ResetMilestoneRewardEvent;
import com.netease.gl.ui.event.sync.SyncPushSettingEvent;
import com.netease.gl.ui.util.MiniGamePostFeedManager;
import com.netease.gl.ui.util.agreement.AgreeUserAgreementUtil;
import com.netease.gl.ui.util.event.WebSkipEvent;
import com.netease.gl.ui.widget.DialogGameReversation;
import com.netease.xcrash.Util;

import de.MainThreadPoster;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * description : 打开跳转引起的Event监听
 */
public class EventHandler {
    /**
     * Static so it can be read without an EventHandler instance; it is set to true when the
     * MkeyGuideAuthEvent handler starts the auth dialog flow and set back to false by the
     * EventHandler$5$1 dismiss listener.
     */
    public static boolean isMkeyAuthLoginGodDialogShow = false;
    /**
     * Host screen, used as the Context for navigation and SDK calls and as the LifecycleOwner for
     * the LiveData observers registered here, so those observers stop when it is destroyed.
     */
    private WelcomeActivity activity;
    /**
     * Injected handler onto which device-id callbacks post their logging work and on which several
     * delayed runnables are scheduled.
     */
    private Handler handler;
    /**
     * False until the first OnForegroundEvent, which only flips it; every later foreground event
     * is treated as a hot start and sends active and login logs.
     */
    private boolean isHotStart;
    /**
     * Guards the type-4 network event so that only its first occurrence turns listenToLogin on.
     */
    private boolean hasRegisterNetWorkChange = false;//是否注册过网络监听
    private ServiceHandler serviceHandler;
    /**
     * Last AuthEvent received, null until the first one arrives; checkSdcLog reads it to detect a
     * logout and the agreement handler reuses it to replay logging.
     */
    private AuthEvent mAuthEvent;
    /**
     * Uid captured while logged in, so that the logout log sent later in checkSdcLog names the
     * account that was signed in; it stays null if no login was seen by this instance.
     */
    private String lastLoginUid;
    /**
     * Its media content observer is registered on each foreground event and unregistered on each
     * background event.
     */
    private MediaStoreHandler mediaStoreHandler = new MediaStoreHandler(handler);
    /**
     * While true, checkSdcLog takes its initial branch, which sends the active log plus a login
     * log; it becomes false only after that branch's posted runnable runs.
     */
    private boolean isInitAuth = true;
    private IAppUpdateHandler appUpdateHandler;

    private boolean isWebSkip;
    /**
     * Static flag driven only by NetWorkChangeEvent: turned on by the first type-4 event and
     * turned off by any later event that reports the network as available.
     */
    public static boolean listenToLogin = false;

    /**
     * Only stores the collaborators; no events arrive until register() is called.
     */
    public EventHandler(WelcomeActivity activity, Handler handler, ServiceHandler serviceHandler, IAppUpdateHandler appUpdateHandler) {
        this.activity = activity;
        this.handler = handler;
        this.serviceHandler = serviceHandler;
        this.appUpdateHandler = appUpdateHandler;
    }

    /**
     * Returns at once until the user agreement is accepted, which is why the agreement handler
     * calls it again. Otherwise it picks one branch: on the first call, an active log and, if
     * logged in, a login log; on later logged-in calls, a login log only; after a logout, a logout
     * log for lastLoginUid. In any other case nothing is sent. Each branch first fetches device
     * ids asynchronously and sends its logs from the handler callback.
     */
    private void checkSdcLog(boolean isLoggedIn, boolean isNewUser) {
        if (!AgreeUserAgreementUtil.checkAgreeUserAgreement()) {
            return;
        }

        // The work is scheduled with a delay of 2000 in TimeUnit.MICROSECONDS rather than run
        // inline; any exception raised while setting up the branches is swallowed by the outer
        // catch.
        MainThreadPoster.a().scheduleDirect(()->{
            try{if (isInitAuth) {//初始化登录
                    //获取并上传deviceId
                    OaidHelper oaidHelper = new OaidHelper((isGranted, deviceId, oaid, vaid) -> {
                        // A missing device id becomes an empty string, so the log builders always
                        // receive a non-null value.
                        final String deviceIdNonNull = deviceId == null ? "" : deviceId;
                        handler.post(() -> {
                            try {
                                String uid = RepoHelper.getUid();
                                String account = RepoHelper.getAccount();

                                UInfoRepo uInfoRepo = RepoHelper.getUInfoRepo();
                                if (uInfoRepo != null) {
                                    //无论用户是否是首次登录，只要打开后，就可以获取到deviceId，都要进行统计
                                    String seActiveLog = Sdks.getServiceLogSdk().serviceHelper().getSeActiveLog(deviceIdNonNull);
                                    // The active log is sent in its older format through
                                    // logSdcProto, and the V2 format is then sent through
                                    // logSdcProtoDual.
                                    uInfoRepo.logSdcProto(Util.d(""), seActiveLog);
                                    logSdcProtoDual(uInfoRepo, Util.d(""), Sdks.getServiceLogSdk().serviceHelper().getSeActiveLogV2(deviceIdNonNull));

                                    //已登录时进行登录日志的记录
                                    if (isLoggedIn) {
                                        // Reads a stored preference value that is passed to
                                        // getSeLoginLog together with the uid, device id and
                                        // account.
                                        String prefValue = GlSharePreferencesUtil.getString(AppProfile.getContext(), Util.d(""), Util.d(""));
                                        String seLoginLog = Sdks.getServiceLogSdk().serviceHelper().getSeLoginLog(uid, deviceIdNonNull, prefValue, account);
                                        uInfoRepo.logSdcProto(Util.d(""), seLoginLog);
                                        logSdcProtoDual(uInfoRepo, Util.d(""), Sdks.getServiceLogSdk().serviceHelper().getSeLoginLogV2(uid, deviceIdNonNull, isNewUser, uInfoRepo.getLastLoginTime()));
                                    }
                                }
                                // Cleared here, after the logs are sent, so later calls take the
                                // login or logout branches; if an exception is thrown earlier in
                                // this try, the flag stays true and the next call repeats the
                                // initial logging.
                                isInitAuth = false;
                            } catch (Exception e) {
                            }
                        });

                    });
                    oaidHelper.getDeviceIds(activity);
                } else if (isLoggedIn) {
                    OaidHelper oaidHelper = new OaidHelper((isGranted, deviceId, oaid, vaid) -> {
                        final String deviceIdNonNull = deviceId == null ? "" : deviceId;
                        handler.post(() -> {
                            try {
                                String uid = RepoHelper.getUid();
                                String account = RepoHelper.getAccount();
                                UInfoRepo uInfoRepo = RepoHelper.getUInfoRepo();
                                if (uInfoRepo != null) {
                                    String prefValue = GlSharePreferencesUtil.getString(AppProfile.getContext(), Util.d(""), Util.d(""));

                                    String seLoginLog = Sdks.getServiceLogSdk().serviceHelper().getSeLoginLog(uid, deviceIdNonNull, prefValue, account);
                                    uInfoRepo.logSdcProto(Util.d(""), seLoginLog);
                                    logSdcProtoDual(uInfoRepo, Util.d(""), Sdks.getServiceLogSdk().serviceHelper().getSeLoginLogV2(uid, deviceIdNonNull, isNewUser, uInfoRepo.getLastLoginTime()));
                                }
                            } catch (Exception e) {
                            }
                        });
                    });
                    oaidHelper.getDeviceIds(activity);
                } else if (mAuthEvent != null && mAuthEvent.isLoggedOut()) {//退出登录
                    OaidHelper oaidHelper = new OaidHelper((isGranted, deviceId, oaid, vaid) -> {
                        final String deviceIdNonNull = deviceId == null ? "" : deviceId;
                        handler.post(() -> {
                            try {
                                UInfoRepo uInfoRepo = RepoHelper.getUInfoRepo();
                                if (uInfoRepo != null) {
                                    logSdcProtoDual(uInfoRepo, Util.d(""), Sdks.getServiceLogSdk().serviceHelper().getSeLogoutLog(lastLoginUid, deviceIdNonNull));
                                }
                            } catch (Exception e) {
                            }
                        });
                    });
                    oaidHelper.getDeviceIds(activity);
                }
            } catch (Exception ignored) {

            }
        }, 2000, TimeUnit.MICROSECONDS);

    }

    /**
     * Tries in order: launch the installed app by package name; if that fails and the game cannot
     * be downloaded, open its details page; otherwise ask the market-channel flag whether
     * downloading is allowed. A null game or an empty package name does nothing.
     */
    private void launchGameEntity(GameInfoEntity desGame) {
        if (desGame == null || TextUtils.isEmpty(desGame.getPackageName())) {
            return;
        }
        String packageName = desGame.getPackageName();
        if (Sdks.getServiceGameCenterSdk().startAppByPackage(activity, packageName)) {
            return;
        }
        if (!desGame.isDownloadAble()) {
            // 不可下载，跳转游戏详情
            FeedRouter.router.startGameDetailsActivity(activity, desGame.getSquareId());
            return;
        }

        // When downloads are allowed, a game that is already downloading only gets the progress
        // tip, and any other game gets its task type set, its download started and then the tip. A
        // false flag or an error shows a toast instead.
        MarketChannelHelper.isStartGameButtonDownloadGame().subscribe(isStartGameDownloadGame -> {
            if (isStartGameDownloadGame) {
                if (Sdks.getServiceGameCenterSdk().gameDownloader().isDownloading(desGame)) {
                    Sdks.getServiceGameCenterSdk().gameDownloader().handleDownloadingTip();
                } else {
                    desGame.setTaskType(Util.d(""));
                    Sdks.getServiceGameCenterSdk().gameDownloader().start(desGame);
                    Sdks.getServiceGameCenterSdk().gameDownloader().handleDownloadingTip();
                }
            } else {
                ToastUtil.showToast(activity, Util.d(""));
            }
        }, e -> ToastUtil.showToast(activity, Util.d("")));
    }

    // 同时上报新旧两版日志
    private void logSdcProtoDual(UInfoRepo uInfoRepo, String type, String log) {
        if (uInfoRepo == null || TextUtils.isEmpty(log)) {
            return;
        }
        uInfoRepo.logSdcProtoV2(type, log);
        try {
            JSONObject json = new JSONObject(log);
            json.put(Util.d(""), Util.d(""));
            uInfoRepo.logSdcProto(type, json.toString());
        } catch (Exception e) {
            uInfoRepo.logSdcProto(type, log);
        }
    }


    //游戏预约活动弹窗
    private void processOpenGameReversationDialog() {
        // Runs only when a HomeRepo exists and the agreement is accepted. The observer is bound to
        // the activity's lifecycle, and each value it receives is cleared from the stored setting
        // before use, so a reservation popup is consumed once; if clearing re-emits an empty
        // value, the empty check ignores it.
        HomeRepo homeRepo = activity.getDefaultViewModel().getHomeRepo();
        if (homeRepo != null && AgreeUserAgreementUtil.checkAgreeUserAgreement()) {
            homeRepo.querySetting(Util.d("")).observe(activity, new Observer<String>() {
                @Override
                public void onChanged(String s) {
                    //游戏预约活动弹窗
                    homeRepo.updateSetting(Util.d(""), "");
                    if (!TextUtils.isEmpty(s)) {
                        DialogFragment dialog = DialogGameReversation.instance(s);
                        // The dialog is shown on whichever activity is in front, not on
                        // WelcomeActivity, and only when that activity is a GLActivity; otherwise
                        // nothing is shown and no exposure log is sent.
                        Activity ac = GLActivityManager.getInstance().getCurrentActivity();
                        if (ac instanceof GLActivity) {
                            dialog.show(((GLActivity) ac).getSupportFragmentManager(), Util.d(""));

                            Sdks.getServiceGameCenterSdk().gameDispatchLogHelper().exposureGameSubscribePopups(PageUtils.findPageId(ac), s);
                        }
                    }
                }
            });
        }
    }

    @SuppressLint("CheckResult")
    private void reqGameInfoAndShowDialogIfNeed(String appKey) {
        HomeRepo homeRepo = RepoHelper.getHomeRepo();
        if (null != homeRepo) {
            homeRepo.loadGameById(appKey).compose(Rx2Schedulers.observableIoToMain())
                    .subscribe(gameInfoEntity -> {
                        if (null == gameInfoEntity) {
                            reqGameInfoRemote(appKey);
                        } else {
                            showGameLandingDialog(gameInfoEntity);
                        }
                    }, throwable -> reqGameInfoRemote(appKey));
        }
    }

    @SuppressLint("CheckResult")
    private void reqGameInfoRemote(String appKey) {
        HomeRepo homeRepo = RepoHelper.getHomeRepo();
        if (null != homeRepo) {
            homeRepo.getGameCenterListRx()
                    .subscribeOn(Schedulers.io())
                    .observeOn(MainThreadPoster.a())
                    .subscribe(gameCenterEntity -> {
                                GameInfoEntity gameInfoEntity = ListUtils.find(gameCenterEntity, info -> TextUtils.equals(appKey, info.getSquareId()));
                                showGameLandingDialog(gameInfoEntity);
                            }

                    );
        }
    }

    /**
     * Only games whose Android button type equals one of three configured values qualify. The
     * dialog is offered to GlDialogQueueHelper's queue rather than shown directly, so it takes its
     * turn with other queued dialogs.
     */
    private void showGameLandingDialog(GameInfoEntity gameInfoEntity) {
        if (gameInfoEntity != null) {
            if (TextUtils.equals(gameInfoEntity.getAndroidBtnType(), Util.d(""))
                    || TextUtils.equals(gameInfoEntity.getAndroidBtnType(), Util.d(""))
                    || TextUtils.equals(gameInfoEntity.getAndroidBtnType(), Util.d(""))) {
                QueueParams params = new QueueParams(activity);
                params.put(Util.d(""), gameInfoEntity);
                GlDialogQueueHelper.INSTANCE.offerChannelJumpLandingDialog(params);
            }
        }
    }

    /**
     * True after a WebSkipEvent, until the owner resets it through setWebSkip.
     */
    public boolean isWebSkip() {
        return isWebSkip;
    }

    /**
     * Starts the report screen from the current foreground activity, passing the event's uid, type
     * and reason.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReportEvent event) {
        ReportActivity.start(GLActivityManager.getInstance().getCurrentActivity(), event.uid, event.type, event.reportReason);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StartNormalGroupClockEvent event) {
        if (event == null) {
            return;
        }
        try {
            if (event.getStartContext() == null || event.getTeam() == null) {
                return;
            }
            NormalGroupClockDataHelper dataHelper = new NormalGroupClockDataHelper(event.getTeam().getId());
            GameGangAlarmClockListActivity.start(event.getStartContext(), dataHelper);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * No thread mode is given, so this runs on the posting thread; reqGameInfoAndShowDialogIfNeed
     * moves the lookup off that thread itself. A null square id is ignored.
     */
    @Subscribe
    public void onEvent(CheckJumpLandingEvent event) {
        if (null != event.getSquareId()) {
            reqGameInfoAndShowDialogIfNeed(event.getSquareId());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommentPostStatusEvent event) {
        boolean succ = false;
        boolean log = false;
        switch (event.status) {
            case 3://成功
                succ = true;
                log = true;
                break;
            case 8://失败
            case 4:
            case 5:
            case 6:
                log = true;
                break;
        }
        if (log && TextUtils.equals(event.usageType, Util.d(""))) {
            CbgLogHelper.INSTANCE.result_cbg_kol_reply(event, succ);
        }
    }


    @Subscribe
    public void onEvent(L36AppWidgetEvent event) {
        if (event == null || TextUtils.isEmpty(event.getAction())) {
            return;
        }
        LogUtil.d(Util.d(""), Util.d("") + event.getAction());
        postWidgetUtm(event.getAction(), null);
    }

    @Subscribe
    public void onEvent(L22AppWidgetEvent event) {
        if (event == null || TextUtils.isEmpty(event.getAction())) {
            return;
        }
        LogUtil.d(Util.d(""), Util.d("") + event.getAction());
        postWidgetUtm(event.getAction(), event.getToolName());
    }

    // 桌面小组件拉起时与CustomAppWidgetEvent一样上报来源
    private void postWidgetUtm(String action, String toolName) {
        JsonObject utmObj = new JsonObject();
        utmObj.addProperty(Util.d(""), action);
        if (!TextUtils.isEmpty(toolName)) {
            utmObj.addProperty(Util.d(""), toolName);
        }
        EventbusUtil.post(new UtmSchemeEvent(Util.d(""), JsonUtil.toJsonString(utmObj)));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(JumpMkeyForMigrateEvent event) {
        if (event == null) {
            return;
        }
        try {
            if (event.getData() != null) {
                String migrateHex = event.getData()
                        .getQueryParameter(Utils.hexlify(Util.d("").getBytes()));
                String migrateTicket = TextUtils.isEmpty(migrateHex) ? "" : new String(Utils.unhexlify(migrateHex));
                Sdks.compMKeySdk.jumpMkeyForMigrate(activity, migrateTicket);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OpenAdEvent event) {
        if (event == null || event.getAd() == null) {
            return;
        }
        activity.notifyShowAdDone();
        GlRouter.getInstance().handle(activity, event.getAd());
    }


    @Subscribe
    public void onEvent(HeadsetDetectEvent event) {
        if (event != null) {
            if (!event.getDetect()) {
                VideoVolumeHelper.INSTANCE.changeVolumeWhenHeadsetDisconnected(activity);
            }
        }
    }

    /**
     * 接收快速登录事件，展示弹窗
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MkeyGuideAuthEvent mkeyGuideAuthEvent) {
        // All four fields must be present; if any is null, nothing happens and the flag is left
        // unchanged.
        if (mkeyGuideAuthEvent == null
                || mkeyGuideAuthEvent.getSquareId() == null
                || mkeyGuideAuthEvent.getToken() == null
                || mkeyGuideAuthEvent.getUrs() == null
                || mkeyGuideAuthEvent.getAppId() == null) {
            return;
        }
        isMkeyAuthLoginGodDialogShow = true;
        String squareId = mkeyGuideAuthEvent.getSquareId();
        String token = mkeyGuideAuthEvent.getToken();
        String ursKey = mkeyGuideAuthEvent.getUrs();
        String appId = mkeyGuideAuthEvent.getAppId();
        LiveData<Boolean> mkeyAuthGuideLivedata = Sdks.getServiceAccount().ui().
                getShareMkeyAuthDialogViewModel(activity).initState(squareId, ursKey, token, appId);
        // The EventHandler$5 observer is bound to the activity's lifecycle, so it stops receiving
        // updates once the activity is destroyed.
        mkeyAuthGuideLivedata.observe(activity, new EventHandler$5(activity));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NetWorkChangeEvent event) {
        if (event.getType() == 4 && !hasRegisterNetWorkChange) {
            hasRegisterNetWorkChange = true;
            listenToLogin = true;
        } else {
               listenToLogin = event.isNetWorkAvailable()? false: listenToLogin;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OpenWebActivityEvent event) {
        if (event == null || TextUtils.isEmpty(event.getUrl())) {
            return;
        }
        Sdks.serviceH5Sdk.webLaunchUtil().launchOptionsShare(activity, event.getUrl(), event.isSupportShare());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OnBackgroundEvent event) {
        if (RepoHelper.isLogined()) {
            OaidHelper oaidHelper = new OaidHelper((isGranted, deviceId, oaid, vaid) -> {
                final String deviceIdNonNull = deviceId == null ? "" : deviceId;
                handler.post(()->{
                    try {
                        String uid = RepoHelper.getUid();
                        UInfoRepo uInfoRepo = RepoHelper.getUInfoRepo();
                        if (uInfoRepo != null) {
                            logSdcProtoDual(uInfoRepo, Util.d(""), Sdks.getServiceLogSdk().serviceHelper().getSeLogoutLog(uid, deviceIdNonNull));
                        }
                    } catch (Exception e) {

                    }
                });
            });
            oaidHelper.getDeviceIds(activity);
        }
        mediaStoreHandler.unRegisterMediaContentObserver(activity);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OnForegroundEvent event) {
        // The notification permission is reported on every return to the foreground, before any
        // logging.
        activity.reportNotificationPermission(false);
        // The first foreground event only sets isHotStart; each later one sends the V2 active log,
        // plus the V2 login log when logged in, after the device ids are fetched.
        if (isHotStart) {//处于后台热启动
            OaidHelper oaidHelper = new OaidHelper((isGranted, deviceId, oaid, vaid) -> {
                final String deviceIdNonNull = deviceId == null ? "" : deviceId;
                handler.post(()->{
                    try {
                        String uid = RepoHelper.getUid();
                        UInfoRepo uInfoRepo = RepoHelper.getUInfoRepo();
                        if (uInfoRepo != null) {
                            logSdcProtoDual(uInfoRepo, Util.d(""), Sdks.getServiceLogSdk().serviceHelper().getSeActiveLogV2(deviceIdNonNull));
                            if (RepoHelper.isLogined()) {
                                logSdcProtoDual(uInfoRepo, Util.d(""), Sdks.getServiceLogSdk().serviceHelper().getSeLoginLogV2(uid, deviceIdNonNull, uInfoRepo.isNewUser(), uInfoRepo.getLastLoginTime()));
                            }

                        }
                    } catch (Exception e) {

                    }
                });
            });
            oaidHelper.getDeviceIds(activity);
        }
        if (!isHotStart) {
            isHotStart = true;
        }

        // The media folder cache is cleared before it is rebuilt, and the content observer is
        // registered again so that changes made while backgrounded are picked up.
        MediaFolderCache.INSTANCE.clearCache();
        MediaFolderCache.INSTANCE.preCache();
        mediaStoreHandler.registerMediaContentObserver(activity);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShareChatroomEvent event) {
        String pageId = ActivityUtils.getPageIdByFragmentClazz(activity, ChatRoomMessageTabFragment.class);
        ChatroomShareHelper.INSTANCE.share(activity, event.chatroom, event.channel, pageId);
    }

    /**
     * 快速游戏：打开APP，并弹出use弹窗
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MkeyGuideUseEvent event) {
        WelcomeActivity.startAndIndexToForHomePage(activity, Util.d(""));

        new Handler().postDelayed(() -> Sdks.compMKeySdk.mkeyGuideHelper().showGuideUseDialog(activity),
                800);
    }

    /**
     * 打开app首页并进入关注列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OpenFollowCircleEvent event) {
        WelcomeActivity.startAndIndexToForHomePage(activity, Util.d(""));

        TabbedFollowInfoActivity.start(activity, activity.getDefaultViewModel().getUid(), "", true, Util.d(""));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OpenGameReversationDialogEvent event) {
        processOpenGameReversationDialog();
    }

    /**
     * 登录后未成年模式变更时收到该事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MinorModeChangeAfterLoginEvent event) {
        if (MinorHelper.isMinorMode()) {
            ToastUtil.showToast(activity, Util.d(""));
        } else {
            ToastUtil.showToast(activity, Util.d(""));
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                com.blankj.utilcode.util.AppUtils.relaunchApp(true);
            }
        }, 500);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UtmSchemeEvent event) {
        // Copies the seven UTM fields into a map, null values included, and leaves the delayed
        // install logging to TraceInstallUtils.
        HashMap<String, String> map = new HashMap<>();
        map.put(Util.d(""), event.utmSource);
        map.put(Util.d(""), event.utmMedium);
        map.put(Util.d(""), event.utmCampaign);
        map.put(Util.d(""), event.utmTerm);
        map.put(Util.d(""), event.utmContent);
        map.put(Util.d(""), event.openAppType);
        map.put(Util.d(""), event.extraData);
        TraceInstallUtils.logInstallWithDelay(map, event.isWelcomeInited);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OpenGameCircleEvent openGameCircleEvent) {
        if (openGameCircleEvent == null || TextUtils.isEmpty(openGameCircleEvent.getSquareId())) {
            return;
        }
        GameCircleHelper.openGameCircle(activity, openGameCircleEvent.getSquareId(), openGameCircleEvent.isAutoSignInCircle());
        if (openGameCircleEvent.isShowGobackCircleButton()) {
            handler.postDelayed(() -> onEventCircleBack(), 800);
        }
        if (openGameCircleEvent.getBackButtonType() > 0) {
            handler.postDelayed(() -> {
                EventbusUtil.post(new CircleBackBtnEvent(openGameCircleEvent.getBackButtonType()).setExtra(openGameCircleEvent.getExtra()));
            }, 800);
        }
    }

    /**
     * Posts a CircleBackBtnEvent of type 2; it is used only by the delayed go-back path above.
     */
    private static void onEventCircleBack() {
        EventbusUtil.post(new CircleBackBtnEvent(2));
    }

    /**
     * Subscribes this instance to the bus, then wakes the order event helper.
     */
    public void register() {
        EventbusUtil.register(this);
        OrderEventHelper.getInstance().wakeUp(Util.d(""));
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(final AuthEvent authEvent) {
        mAuthEvent = authEvent;
        PostFeedTaskLogger.post_feed_service_event(Util.d("") + authEvent.isLoggedIn() + Util.d("") + (serviceHandler != null));
        if (serviceHandler != null) {
            serviceHandler.onAction(authEvent.isLoggedIn(), activity);
        }

        // Read once before the login branch; the same value is later passed to the ticket-login
        // LiveData and to checkSdcLog, even after setNewUser(false) is called below.
        boolean isNewUser = RepoHelper.getUInfoRepo() != null
                && RepoHelper.getUInfoRepo().isNewUser();
        if (authEvent.isLoggedIn()) {
            lastLoginUid = RepoHelper.getUid();

            // New users take one of three paths: share-token login syncs the share info; mkey auth
            // register login only clears its flag; any other login notifies the OAuth module and
            // opens the guidance screen.
            if (isNewUser) {
                if (Sdks.getServiceAccount().authHelper().isShareTokenLogin()) {
                    Sdks.getServiceAccount().authHelper().setIsShareTokenLogin(false);
                    Sdks.getServiceAccount().ui().shareAuthHelper().syncShareInfo(GLActivityManager.getInstance().getCurrentActivity(), Sdks.getServiceAccount().authHelper().getSRouteInfo(), Sdks.getServiceAccount().authHelper().getsNewUserBindRoleFlag());
                } else {
                    if (Sdks.getServiceAccount().authHelper().isMkeyAuthRegisterLogin()) {
                        Sdks.getServiceAccount().authHelper().setMkeyAuthRegisterLogin(false);
                    } else {
                        //把新用户通知给oauth 模块做处理
                        Sdks.getServiceOAuthSdk().glOpenAuthHelper().onNewUserLoginStart();
                        GuidanceActivity.start(GLActivityManager.getInstance().getCurrentActivity(), Sdks.getServiceAccount().authHelper().getSRouteInfo(), Sdks.getServiceAccount().authHelper().getsNewUserBindRoleFlag());
                    }
                    // Only the two non-share-token paths mark the user as no longer new; after a
                    // share-token login, isNewUser stays as it was.
                    if (RepoHelper.getUInfoRepo() != null) {
                        RepoHelper.getUInfoRepo().setNewUser(false);
                    }
                }
            } else {
                //初始化登录成功后，判断routeInfo，如果有则进行跳转
                if (!TextUtils.isEmpty(Sdks.getServiceAccount().authHelper().getSRouteInfo())) {
                    Uri uri = Uri.parse(Sdks.getServiceAccount().authHelper().getSRouteInfo());

                    GlRouter.getInstance().handle(GLActivityManager.getInstance().getCurrentActivity(), uri);
                }
            }
            //清空临时保存的新用户是否需要绑定游戏角色flag
            Sdks.getServiceAccount().authHelper().setsNewUserBindRoleFlag(false);
            //清空SRouteInfo
            Sdks.getServiceAccount().authHelper().setSRouteInfo(null);
            //ticket 登录时通知是否为新用户
            if (Sdks.getServiceAccount().authHelper().isTicketLogin()) {
                // Only ticket logins publish the new-user flag; this is skipped when no HomeRepo
                // exists.
                if (RepoHelper.getHomeRepo() != null) {
                    RepoHelper.getHomeRepo().getIsNewUserLd().postValue(isNewUser);
                }
            }

            // The achievement status is fetched only when either comment-achievement A/B test
            // matches.
            boolean enableQueryFeedAchievement = Sdks.getServiceConfigSdk().abtestHelper().isMatchCommentAchievement() ||
                    Sdks.getServiceConfigSdk().abtestHelper().isMatchCommentAchievementOnlyFirstComment();
            if (enableQueryFeedAchievement) {
                Sdks.getServiceFeedSdk().myAchievementStatusHelper()
                        .fetchMyAchievementStatus();
            }
            Sdks.getServiceImSdk().getBotP2PManager().triggerChatBotGreeting(ActionType.OPEN_DS, null);

            ComicColumnCacheManager.INSTANCE.onLogin();
        }
        if (authEvent.isLoggedOut()) {
            // Logout clears the stored uid, the web cookies and the VIP welfare cache.
            activity.clearLastUid();
            X5WebUtils.clearCookies(activity);
            // 重置VIP福利缓存
            NeteaseVipWelfareManager.INSTANCE.resetCache();
        }
        // From here on, every step runs for both login and logout events, starting with logoutCC.
        Sdks.getServiceCC().businessTransfer().logoutCC();
        // Exceptions from scheduling the session logs are printed so that they cannot stop the
        // cache resets that follow.
        try {
            checkSdcLog(authEvent.isLoggedIn(), isNewUser);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //请求可更新游戏
        Sdks.getServiceGameCenterSdk().gameUpdateHelper().cacheUpdatableGameList();
        //重新初始化二维码配置
        Sdks.getServiceQrcodeSdk().qrCodeConfigManager().setReInitialize();
        UpdateRecommendAvtarHelper.setTryEver(false);
        //订单状态
        OrderEventHelper.getInstance().wakeUp(Util.d(""));
        // The preload and tab helpers each receive the new login state so they can reset their own
        // state.
        VideoPreloadHelper.INSTANCE.onAuth(authEvent.isLoggedIn());
        ComicPreloadHelper.INSTANCE.onAuthChanged(authEvent.isLoggedIn());
        DiscoveryTabAnchorHelper.INSTANCE.onAuthEvent(authEvent.isLoggedIn());
        DiscoveryGlobalSwitchHelper.INSTANCE.onAuthEvent(authEvent.isLoggedIn());
        Sdks.getServiceUserSdk().mobileEmailRedDotHelper().onAuthEvent(authEvent.isLoggedIn());
        EventbusUtil.post(new ResetMilestoneRewardEvent());

        // The bot status, search A/B cache and game-center cache are cleared on every auth change;
        // the game-center cache is skipped when no repo exists.
        Sdks.getServiceImSdk().getBotP2PManager().clearStatusOnUnAuth();
        SearchABTestManager.INSTANCE.clearCache();
        if (Sdks.getServiceGameCenterSdk().getGameCenterRepo() != null) {
            Sdks.getServiceGameCenterSdk().getGameCenterRepo().clearCache();
        }
    }

    @Subscribe
    public void onEvent(CustomAppWidgetEvent event) {
        if (event == null || TextUtils.isEmpty(event.getAction())) {
            return;
        }
        LogUtil.d(Util.d(""), Util.d("") + event.getAction());
        String url = event.getUrl();
        if (!TextUtils.isEmpty(url)) {
            Sdks.serviceH5Sdk.webLaunchUtil().launch(activity, url);
        }

        try {
            String extra = event.getExt();
            JsonObject utmObj = new JsonObject();
            if (!TextUtils.isEmpty(extra)) {
                utmObj = JsonUtil.fromJson(extra, JsonObject.class);
            }
            if (utmObj == null) {
                utmObj = new JsonObject();
            }
            utmObj.addProperty(Util.d(""), Util.d(""));
            EventbusUtil.post(new UtmSchemeEvent(Util.d(""), JsonUtil.toJsonString(utmObj)));
        } catch (Exception e) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RemoveCircleRemindEvent event) {
        // A time of 0 means the next midnight: for a day starting at T ms, the cut-off is T +
        // 86,400,000. Any other value is used as given.
        long timeMs = event.time;
        long tomorrowBegin = TimeUtil.getTodayBegin() + 24 * 60 * 60 * 1000;
        long validateTime = timeMs == 0 ? tomorrowBegin : timeMs;
        GameCircleHelper.tryRemoveExpiredEvent(validateTime);
    }

    @Subscribe
    public void onEvent(FeedObservable feedObservable) {
        Comment comment = feedObservable.comment;
        if (comment != null && feedObservable.action == 17) {
            if (comment.tier == 3) {
                CommentDraftHelper.getInstance().removeDraft(comment.objectId, comment.replyId, RepoHelper.getUid());
            } else {
                if (comment.tier == 2) {
                    CommentDraftHelper.getInstance().removeDraft(comment.feedId, comment.replyId, RepoHelper.getUid());
                } else {
                    CommentDraftHelper.getInstance().removeDraft(comment.feedId, null, RepoHelper.getUid());
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BindingRoleChangeEvent event) {
        if (event.type != 0 || event.bindingRole == null) {
            return;
        }

        if (Sdks.getServiceUserSdk().gameUtil()
                .isGameSupportFriend(event.bindingRole.getAppKey(), event.bindingRole.getServer())) {
            RoleEntity roleEntity = event.bindingRole;
            GangDataCache
                    .getInstance()
                    .fetchByRoleRemote(roleEntity.getAppKey(), roleEntity.getServer(), roleEntity.getRoleId(), new SimpleCallback<GangEntity>() {
                        @Override
                        public void onResult(boolean success, final GangEntity gangEntity, int code) {
                            if (success && gangEntity != null) {
                                String sessionId = GlGameChatHelper.getContactId(roleEntity, gangEntity);
                                String tip = String.format(AppProfile.getContext().getString(R.string.serviceuikit_message_helper_game_interoperability_group_entry_tips), gangEntity.name);
                                ChatRoleEntity mineRole = GlGameChatHelper.parseMineRole(sessionId);
                                ChatRoleEntity peerRole = GlGameChatHelper.parsePeerRole(sessionId);
                                MessageEntity message = MessageEntity.createTipsMessage(SessionTypeEnum.GameGang.getValue(), sessionId, tip, mineRole, peerRole, true);

                                Map<String, Object> extras = new HashMap<>();
                                extras.put(Util.d(""), roleEntity.getNick());
                                message.setLocalExt(ModelConvertHelper.map2Json(extras));

                                com.netease.gl.service.base.componnet.Sdks.serviceIMSdk.msgService()
                                        .saveGameSessions(Collections.singletonList(SessionEntity.parse(message.toIMMessage())));
                                com.netease.gl.service.base.componnet.Sdks.serviceIMSdk.msgService()
                                        .saveGameMessageEntity(Collections.singletonList(message));
                            }
                        }
                    });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OpenIntentPassEvent openIntentPassEvent) {
        // The shared intent is handled only after the check passes; the handler and the log run
        // inside the callback.
        if (openIntentPassEvent == null || openIntentPassEvent.intent == null) {
            return;
        }
        final Intent intent = openIntentPassEvent.intent;
        Sdks.getServiceOAuthSdk().shareIntentPassingCheckHelper(activity).checkIntentPassIsSuccess(intent, new Runnable() {
            @Override
            public void run() {
                LogUtil.i(TraceInstallUtils.TAG, Util.d("") + String.valueOf(intent));
                Sdks.getServiceOAuthSdk().openSdkShareHandler().handle(activity, intent);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LogVideoEditFunctionSaveEvent event) {
        // Null events are ignored; exceptions from the logging call are printed.
        if (event == null) {
            return;
        }
        try {
            Sdks.serviceShortVideoSdk.logClkPubVideoEditFunctionSave(event.function_name, event.save_status);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PostFeedForMiniGameEvent event) {
        // The page object is read only when the intent carries the extra; otherwise null is passed
        // to postFeed, along with the intent.
        String extraKey = Util.d("");
        if (event == null) {
            return;
        }
        try {
            if (event.getData() != null) {
                RequestOpenMiniGamePage page = null;
                if (event.getData().hasExtra(extraKey)) {
                    page = (RequestOpenMiniGamePage) event.getData().getSerializableExtra(extraKey);
                }
                MiniGamePostFeedManager.postFeed(event.getData(), page, activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AppCheckUpdateEvent event) {
        // Delegates the update check to the injected update handler, using the activity as
        // context.
        appUpdateHandler.checkUpdateOnEvent(activity);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ClickAgreementEvent clickAgreementEvent) {
        activity.uploadInstalledGameConfig(true);
        processOpenGameReversationDialog();

        //重新检查并执行日志操作
        if (mAuthEvent != null) {
            // Exceptions are printed; this includes any thrown by a null UInfoRepo.
            try {
                checkSdcLog(mAuthEvent.isLoggedIn(), RepoHelper.getUInfoRepo().isNewUser());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        AppUtils.onClickAgreeAgreement();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LogMkeyQuickStartResultEvent event) {
        handler.postDelayed(() -> AppStartLogHelper.logMkeyQuickstartResult(activity), 1000);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SyncPushSettingEvent event) {
        activity.reportNotificationPermission(true);
        activity.syncUserMsgConfig();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WebSkipEvent event) {
        isWebSkip = true;
        WelcomeActivity.startAndRedirect(activity, event.getIntent().getData());
    }

    /**
     * Lets the owner clear the flag that the WebSkipEvent handler sets.
     */
    public void setWebSkip(boolean webSkip) {
        this.isWebSkip = webSkip;
    }

    /**
     * Stops event delivery; call this when the owner is torn down so that handlers no longer run
     * against the activity.
     */
    public void unregister() {
        EventbusUtil.unregister(this);
    }
}
