/*
 * Singleton that starts cloud play ("ZennoRio") for a game entry and reacts to the session events
 * posted on EventBus. An open request runs from the app-key overload, through the big-scenes
 * conflict check, to the four-argument overload. That overload checks login and product support
 * and queries queue status off the main thread. The returned string picks openPriviLinZennoRio or
 * openWeiErZennoRio; each fetches start info, shows dialogs on failure and pauses downloads on
 * success. The static flag mIsStopDownloadBefore ties that pause to the later resume in onEvent.
 * init must run before any resolution method, because resolutionManager stays null until then.
 */
package com.netease.gl.service.cg;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.Single;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.app.BaseApplication;
import com.netease.gl.glbase.dialog.CommonDialog;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.InstallUtil;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.glbase.util.string.StringUtil;
import com.netease.gl.service.base.base.BaseActivityManager;
import com.netease.gl.service.base.event.OpenWebActivityEvent;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.service.base.viewmodel.DefaultViewModel;
import com.netease.gl.service.cg.zennorio.cloud.ZennoRioImpl;
import com.netease.gl.service.cg.zennorio.cloud.IResolutionManager;
import com.netease.gl.service.cg.zennorio.hmcp.HmcpResolutionManger;
import com.netease.gl.service.cg.zennorio.weier.WeierResolutionManger;
import com.netease.gl.service.cg.component.Sdks;
import com.netease.gl.service.cg.helper.ZennoRioRouterListener;
import com.netease.gl.service.runtime.bigscenes.BigScenesManagerSdk;
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder;
import com.netease.gl.servicecg.IZennoRioManager;
import com.netease.gl.serviceconfig.game.ZennoRioBuyVerificationCodeInfo;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.gl.servicegamecenter.proto.GetZennoRioStartInfoResult;
import com.netease.gl.servicegamecenter.proto.GetZennoRioWeierStartInfoResult;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.xcrash.Util;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements IZennoRioManager; callers reach it through getInstance, since the constructor is
 * private.
 */
public class ZennoRioManager implements IZennoRioManager {


    /**
     * Written only through markInZennoRio and cleared again by release.
     */
    private boolean mIsInZennoRio = false;
    /**
     * Defaults to true, and release restores that default for the next session.
     */
    private boolean mIsSound = true;
    /**
     * This field and startPlayTimeStamp are only stored here through their setters and reset to 0
     * by release; nothing else in this class reads them.
     */
    private int startPlayTime = 0;
    private long startPlayTimeStamp = 0;
    /**
     * Nothing in this class adds to this list; reOpenZennoRioIfNeed runs only the first entry and
     * then clears the whole list, so any later entries are dropped.
     */
    List<Runnable> mReOpenZennoRioRunnable = new ArrayList<>();
    /**
     * Set when stopDownloadingGameIfNeed finds a download running, and consumed by
     * resumeDownloadGameIfNeed, so downloads are resumed only if this class paused active ones.
     */
    private static boolean mIsStopDownloadBefore;
    /**
     * Volatile so the unsynchronized first null check in getInstance sees a fully built instance.
     */
    private static volatile ZennoRioManager instance;
    /**
     * Null until init is called; every resolution delegate below and release dereference it, so
     * calling them earlier throws NullPointerException.
     */
    private IResolutionManager resolutionManager;
    private ZennoRioRouterListener zennoRioRouterListener = null;
    /**
     * Only stored here; release resets it to false.
     */
    private boolean isAddToGameDownload = false;

    /**
     * Registering here is what lets onEvent receive ZennoRioEvent, so the first getInstance call
     * also subscribes the manager.
     */
    private ZennoRioManager() {
        EventbusUtil.register(this);
    }

    /**
     * Thrown inside the Rx chains after a dialog has already been shown, so the error consumers
     * can tell a handled stop from a real failure and skip the recommendation dialog or the stack
     * trace.
     */
    public static class ZennoRioInterruptedException extends Exception {

    }

    /**
     * The method is synchronized and also double-checks inside a class lock; either way only the
     * first call constructs the instance.
     */
    public static synchronized ZennoRioManager getInstance() {
        if (instance == null) {
            synchronized (ZennoRioManager.class) {
                if (instance == null) {
                    instance = new ZennoRioManager();
                }
            }
        }
        return instance;
    }

    /**
     * ZennoRioImpl.PriviLin selects the Hmcp resolution manager; any other value, including null,
     * falls to the Weier one. Calling this again replaces the previous manager without releasing
     * it.
     */
    public void init(ZennoRioImpl zennoRioImpl) {
        if (zennoRioImpl == ZennoRioImpl.PriviLin) {
            resolutionManager = new HmcpResolutionManger();
        } else {
            resolutionManager = new WeierResolutionManger();
        }
    }

    public ZennoRioRouterListener getZennoRioRouterListener() {
        return zennoRioRouterListener;
    }

    public void setZennoRioRouterListener(ZennoRioRouterListener zennoRioRouterListener) {
        this.zennoRioRouterListener = zennoRioRouterListener;
    }

    /**
     * Like the other resolution accessors below, this only forwards to the manager chosen in init.
     */
    public void setCurResolutionScene(String scene) {
        resolutionManager.setCurResolutionScene(scene);
    }

    public void setCurResolutionStatusCallback(String status) {
        resolutionManager.setCurResolutionStatusCallback(status);
    }

    public void setCurResolutionId(String id) {
        resolutionManager.setCurResolutionId(id);
    }

    public String getCurResolutionName() {
        return resolutionManager.getCurResolutionName();
    }

    public void setIsSwitchingResolution(boolean status) {
        resolutionManager.setIsSwitchingResolution(status);
    }

    public boolean isScenePlayCallback() {
        return resolutionManager.isScenePlayCallback();
    }

    public void initResolution() {
        resolutionManager.initResolution();
    }

    public boolean isAddToGameDownload() {
        return isAddToGameDownload;
    }

    public void setAddToGameDownload(boolean addToGameDownload) {
        isAddToGameDownload = addToGameDownload;
    }

    /**
     * Resets per-session state after releasing the resolution manager. It leaves
     * mReOpenZennoRioRunnable and mIsStopDownloadBefore alone, so a pending download resume
     * survives the release.
     */
    public void release() {
        resolutionManager.release();
        isAddToGameDownload = false;
        mIsSound = true;
        markInZennoRio(false);
        startPlayTime = 0;
        startPlayTimeStamp = 0;
    }


    @Override
    public void exitZennoRio() {
        // Only posts the event; the in-session flag and other state are cleared by release, not
        // here.
        EventbusUtil.post(new FinishGameEvent());
    }


    @Override
    public boolean isInZennoRio() {
        return mIsInZennoRio;
    }


    /**
     * The branches are equivalent to assigning the argument directly.
     */
    public void markInZennoRio(boolean isInZennoRio) {
        if (isInZennoRio) {
            mIsInZennoRio = true;
        } else {
            mIsInZennoRio = false;
        }

    }

    public boolean isSound() {
        return mIsSound;
    }

    public void setIsSound(boolean isSound) {
        mIsSound = isSound;

    }

    public int getStartPlayTime() {
        return startPlayTime;
    }

    public void setStartPlayTime(int startPlayTime) {
        this.startPlayTime = startPlayTime;
    }

    public long getStartPlayTimeStamp() {
        return startPlayTimeStamp;
    }

    public void setStartPlayTimeStamp(long startPlayTimeStamp) {
        this.startPlayTimeStamp = startPlayTimeStamp;
    }

    @Override
    public void openZennoRio(@NonNull String appKey, @NonNull Activity showDialogActivity) {

        // Each guard shows a toast and returns before any lookup. The game entry then comes from
        // the game center cache by app key, and an unknown key also stops here.
        if (TextUtils.isEmpty(appKey)) {
            ToastUtil.showToast(showDialogActivity, Util.d(""));
            return;
        }
        if (showDialogActivity == null) {
            ToastUtil.showToast(showDialogActivity, Util.d(""));
            return;
        }
        GameInfoEntity gameInfoEntity = Sdks.serviceGameCenterSdk.gameCenterCache().getByAppkey(appKey);
        if (gameInfoEntity == null) {
            ToastUtil.showToast(showDialogActivity, Util.d(""));
            return;
        }
        openZennoRio(gameInfoEntity, showDialogActivity);
    }

    @Override
    public void openZennoRio(@NonNull GameInfoEntity gameEntity, @NonNull Activity showDialogActivity) {
        // On continue, the open goes on with a fresh DefaultViewModel and
        // gotoCheckVoiceRoomNextStep false, so the cloud-support check runs. isExit true only adds
        // a clash-popup log first. Cancel just logs and opens nothing.
        BigScenesManagerSdk.CheckScenesResult callBack = new BigScenesManagerSdk.CheckScenesResult() {
            @Override
            public void hasDisposeOtherScenesAndContinue(boolean isExit) {
                if (isExit) {
                    ZennoRioLogHelper.clk_cloud_game_clash_popups("", Util.d(""), Util.d(""));
                }
                openZennoRio(gameEntity, showDialogActivity, new DefaultViewModel(BaseApplication.getApplication()), false);
            }

            @Override
            public void hasCancel() {
                ZennoRioLogHelper.clk_cloud_game_clash_popups("", Util.d(""), Util.d(""));
            }
        };
        // checkBigScenes decides which of the two callback methods runs, so the open flow resumes
        // only from inside the callback.
        Sdks.serviceRuntime.bigScenesManager().checkBigScenes(showDialogActivity, Util.d(""), callBack);
    }

    /**
     * Not logged in starts the login screen and returns without remembering the request, so the
     * user must open again afterwards. Lacking cloud-play capability shows a toast and stops.
     */
    public void openZennoRio(@NonNull GameInfoEntity gameEntity, @NonNull final Activity showDialogActivity, @NonNull DefaultViewModel viewModel, boolean gotoCheckVoiceRoomNextStep) {
        if (!RepoHelper.isLogined()) {
            Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(showDialogActivity));
            return;
        }

        if (!Sdks.serviceBaseSdk.productHelper().canCloudPlay()) {
            ToastUtil.showToast(showDialogActivity, Util.d(""));
            return;
        }
        // The callable runs on the main thread (subscribeOn mainThread) because it shows dialogs.
        // gotoCheckVoiceRoomNextStep true skips the hasZennoRio check. An unsupported game gets
        // its dialog and then throws the interruption, so the error consumer below does not also
        // show recommendations.
        Rx2Creator.createFlowable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                if (gotoCheckVoiceRoomNextStep) {
                    DialogMaker.showLoadingDialog(showDialogActivity);
                    return true;
                }
                if (!hasZennoRio(gameEntity)) {
                    showUnSupportDialog(showDialogActivity, gameEntity, null);
                    throw new ZennoRioInterruptedException();
                }
                DialogMaker.showLoadingDialog(showDialogActivity);
                return true;
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(io.reactivex.schedulers.Schedulers.io()).flatMapSingle(new Function<Boolean, Single<GLResult<String>>>() {
            @Override
            public Single<GLResult<String>> apply(Boolean aBoolean) throws Exception {
                // Runs on the io scheduler because observeOn(io) comes before this flatMapSingle;
                // the result is moved back to the main thread before the consumer.
                return viewModel.getGameCenterRepo().getZennoRioQueueStatus(gameEntity);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<GLResult<String>>() {
            @Override
            public void accept(GLResult<String> result) throws Exception {
                // Logs the success flag and the specific value that picks the platform below.
                String text = Util.d("") + result.isSuccess() + Util.d("") + result.getSpecific();
                Log.w(Util.d(""), text);
                if (result.isSuccess()) {
                    // The specific string is compared with two fixed values, where the first picks
                    // PriviLin and the second WeiEr; if neither matches, no branch runs. The
                    // loading dialog stays up here, since each open method dismisses it once its
                    // start-info request returns.
                    if (TextUtils.equals(result.getSpecific(), Util.d(""))) {
                        openPriviLinZennoRio(gameEntity, showDialogActivity, viewModel);
                    } else if (TextUtils.equals(result.getSpecific(), Util.d(""))) {
                        openWeiErZennoRio(gameEntity, showDialogActivity, viewModel);
                    }
                } else {
                    // A failed queue request logs its message and code, prints the underlying
                    // throwable, closes the loading dialog and offers other games instead.
                    String textError = Util.d("") + result.getResult().getMessage() + Util.d("") + result.getResult().getCode();
                    Log.w(Util.d(""), textError);
                    result.getResult().getCommError().getThrowable().printStackTrace();
                    DialogMaker.dismissProgressDialog();
                    showRecommendGame(showDialogActivity, gameEntity);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable ex) throws Exception {
                ex.printStackTrace();
                DialogMaker.dismissProgressDialog();
                // An interruption means a dialog was already shown, so only other errors lead to
                // the recommendation dialog; the loading dialog is dismissed in both cases.
                if (!(ex instanceof ZennoRioInterruptedException)) {
                    showRecommendGame(showDialogActivity, gameEntity);
                }
            }
        });
    }

    /**
     * Fetches PriviLin start info; the flatMap below builds dialogs, so it depends on the
     * scheduler change made by flowableIoToMain.
     */
    private void openPriviLinZennoRio(@NonNull final GameInfoEntity gameEntity, final @NonNull Activity showDialogActivity, @NonNull DefaultViewModel viewModel) {
        viewModel.getGameCenterRepo()
                .getGetZennoRioStartInfoSync(gameEntity)
                .compose(Rx2Schedulers.flowableIoToMain())
                .flatMap(new Function<GLResult<GetZennoRioStartInfoResult>, Single<GLResult<GetZennoRioStartInfoResult>>>() {
                    @Override
                    public Single<GLResult<GetZennoRioStartInfoResult>> apply(final GLResult<GetZennoRioStartInfoResult> result) throws Exception {
                        // Dismissed before checking the result, so the loading dialog closes on
                        // success and failure alike.
                        DialogMaker.dismissProgressDialog();
                        if (!result.getResult().isSuccess()) {
                            // Failure codes are routed by value. 41001 shows the dialog below,
                            // 41002 shows recommendations, and any other code shows the
                            // unsupported dialog with that code; for example, code 50000 becomes
                            // showUnSupportDialog(..., "50000"). Every failure branch then throws
                            // the interruption, which skips the download pause and keeps the error
                            // consumer silent.
                            if (isNoCloudTime(result)) {
                                final CommonDialog dialog = new CommonDialog(showDialogActivity);
                                // Not cancelable by back or outside touch, so the dialog closes
                                // only through one of its buttons.
                                dialog.setCancelable(false);
                                dialog.setCanceledOnTouchOutside(false);
                                dialog.setContent(Util.d(""));
                                View.OnClickListener leftClick = new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                };
                                dialog.setLeftAction(Util.d(""), leftClick);
                                // For the game matched by isYongJieWuJian, the right button opens
                                // a buy-code web page; for any other game it launches the
                                // installed app or starts its download.
                                if (!isYongJieWuJian(gameEntity)) {
                                    // Install state is read once when the dialog is built, and the
                                    // click acts on that snapshot even if the app is installed or
                                    // removed meanwhile.
                                    final boolean isInstalled = InstallUtil.isAppInstalled(showDialogActivity, gameEntity.getPackageName());
                                    dialog.setRightAction(isInstalled ? Util.d("") : Util.d(""),
                                            R.color.dialog_confirm_text_color,
                                            v -> onDownloadOrLaunchClick(dialog, isInstalled, showDialogActivity, gameEntity, v));
                                } else {
                                    dialog.setRightAction(showDialogActivity.getString(R.string.cloud_game_buy_code), R.color.text_color_587faf, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                            // getBuyCodeUrl returns "" when the game has no
                                            // buy-code info, so the event may carry an empty URL.
                                            EventbusUtil.post(new OpenWebActivityEvent(getBuyCodeUrl(gameEntity)));
                                        }
                                    });
                                }
                                dialog.show();
                                // The exposure is logged right after show, keyed by the game's
                                // square id.
                                ZennoRioLogHelper.exposure_cloud_game_time_popups(gameEntity.getSquareId());
                            } else if (isNoCloudInstance(result)) {
                                showRecommendGame(showDialogActivity, gameEntity);
                            } else {
                                showUnSupportDialog(showDialogActivity, gameEntity, String.valueOf(result.getResult().getCode()));
                            }
                            throw new ZennoRioInterruptedException();
                        }
                        // A successful result passes through unchanged; the subscriber uses it
                        // only as the signal to pause downloads.
                        return Single.just(result);
                    }
                })
                .subscribe(new Consumer<GLResult<GetZennoRioStartInfoResult>>() {
                    @Override
                    public void accept(GLResult<GetZennoRioStartInfoResult> getZennoRioStartInfoResultGLResult) throws Exception {
                        // Downloads are paused only after start info succeeds; the matching resume
                        // happens when onEvent gets type 0 or 1.
                        stopDownloadingGameIfNeed(AppProfile.getContext());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Interruptions are expected, because their dialog was already shown, so
                        // only other errors are printed.
                        if (!(throwable instanceof ZennoRioInterruptedException)) {
                            throwable.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Follows the same steps as openPriviLinZennoRio with the Weier start-info request; failures
     * are routed by isNoCloudTimeWeier, and there is no recommendation branch.
     */
    private void openWeiErZennoRio(@NonNull final GameInfoEntity gameEntity, final @NonNull Activity showDialogActivity, @NonNull DefaultViewModel viewModel) {
        viewModel.getGameCenterRepo()
                .getZennoRioWeierStartInfo(gameEntity)
                .compose(Rx2Schedulers.flowableIoToMain())
                .flatMap(new Function<GLResult<GetZennoRioWeierStartInfoResult>, Single<GLResult<GetZennoRioWeierStartInfoResult>>>() {
                    @Override
                    public Single<GLResult<GetZennoRioWeierStartInfoResult>> apply(final GLResult<GetZennoRioWeierStartInfoResult> result) throws Exception {
                        DialogMaker.dismissProgressDialog();
                        if (!result.getResult().isSuccess()) {
                            if (isNoCloudTimeWeier(result)) {
                                final CommonDialog dialog = new CommonDialog(showDialogActivity);
                                dialog.setCancelable(false);
                                dialog.setCanceledOnTouchOutside(false);
                                dialog.setContent(Util.d(""));
                                View.OnClickListener leftClick = new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                };
                                dialog.setLeftAction(Util.d(""), leftClick);
                                if (!isYongJieWuJian(gameEntity)) {
                                    final boolean isInstalled = InstallUtil.isAppInstalled(showDialogActivity, gameEntity.getPackageName());
                                    dialog.setRightAction(isInstalled ? Util.d("") : Util.d(""),
                                            R.color.dialog_confirm_text_color,
                                            v -> onDownloadOrLaunchClick(dialog, isInstalled, showDialogActivity, gameEntity, v));
                                } else {
                                    dialog.setRightAction(showDialogActivity.getString(R.string.cloud_game_buy_code), R.color.text_color_587faf, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                            EventbusUtil.post(new OpenWebActivityEvent(getBuyCodeUrl(gameEntity)));
                                        }
                                    });
                                }
                                dialog.show();
                                ZennoRioLogHelper.exposure_cloud_game_time_popups(gameEntity.getSquareId());
                            } else {
                                showUnSupportDialog(showDialogActivity, gameEntity, String.valueOf(result.getResult().getCode()));
                            }
                            throw new ZennoRioInterruptedException();
                        }
                        return Single.just(result);
                    }
                })
                .subscribe(new Consumer<GLResult<GetZennoRioWeierStartInfoResult>>() {
                    @Override
                    public void accept(GLResult<GetZennoRioWeierStartInfoResult> getZennoRioStartInfoResultGLResult) throws Exception {
                        stopDownloadingGameIfNeed(AppProfile.getContext());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (!(throwable instanceof ZennoRioInterruptedException)) {
                            throwable.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Builds a non-cancelable dialog whose single button logs the click and closes it. A null game
     * entry logs an empty square id instead of failing.
     */
    private static void showUnSupportDialog(@NonNull Activity activity, GameInfoEntity gameInfoEntity, @Nullable String code) {
        CommonDialog dialog = new CommonDialog(activity);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        String content = Util.d("");
        // A null or empty code leaves the base text; otherwise the code is inserted between two
        // fixed fragments after it.
        if (!TextUtils.isEmpty(code)) {
            content += Util.d("") + code + Util.d("");
        }
        dialog.setContent(content);
        dialog.setSingleAction(Util.d(""), R.color.color_333333, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ZennoRioLogHelper.clk_cloud_game_unsupport_popups(gameInfoEntity != null ? gameInfoEntity.getSquareId() : "");
                dialog.dismiss();
            }
        });
        dialog.show();
        ZennoRioLogHelper.exposure_cloud_game_unsupport_popups(gameInfoEntity != null ? gameInfoEntity.getSquareId() : "");
    }

    /**
     * Null counts as unsupported; otherwise the entry's own active-online flag decides.
     */
    private static boolean hasZennoRio(GameInfoEntity gameEntity) {
        if (gameEntity == null) {
            return false;
        }
        return gameEntity.hasActiveOnlineZennoRio();
    }

    /**
     * Consumes a stored play-game key, if any, and starts loading the game list so a clash dialog
     * can be shown. It returns true only when that load was started. The stored key is cleared
     * before the repo check, so it is used at most once, even when the home repo is missing and
     * the method returns false.
     */
    @Override
    public boolean check(Activity activity) {
        if (activity != null) {
            String extra = ZennoRioConfigHelper.getPlayGameKey("");
            if (!TextUtils.isEmpty(extra)) {
                String[] extras = extra.split(Util.d(""));
                String key = extras[0];
                // One part gives an empty second value; with two or more parts, the second one is
                // used and the rest are ignored.
                String squareId = extras.length > 1 ? extras[1] : "";
                ZennoRioConfigHelper.setPlayGameKey("");
                if (RepoHelper.getHomeRepo() != null) {
                    // The first part travels on as appKey and then as the sandboxId of the release
                    // request, and the second as platform and then gamePlatform. Only entries left
                    // by filterWithoutZennoRio reach onClashListLoaded.
                    RepoHelper.getHomeRepo().getGameCenterList().map(list -> filterWithoutZennoRio(list)).observeOn(AndroidSchedulers.mainThread()).subscribe(list -> onClashListLoaded(key, activity, squareId, list),
                            ex -> onClashLoadError(ex));
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Re-enters through the two-argument openZennoRio, so the big-scenes check runs again before
     * the session opens.
     */
    private void onOpenClick(CommonDialog dialog, GameInfoEntity gameInfo, Activity activity, View view) {
        dialog.dismiss();
        ZennoRioLogHelper.clk_cloud_game_clash_popups(gameInfo.getSquareId(), Util.d(""), Util.d(""));
        openZennoRio(gameInfo, activity);
    }

    /**
     * The release result is not used; the subscriber exists only to start the request.
     */
    private static void onReleaseCidDone(Boolean result) throws Exception {
        //什么也不做
    }

    /**
     * Logs and closes the dialog before sending the release request, so the dialog is gone whether
     * or not the release succeeds.
     */
    private static void onReleaseClick(GameInfoEntity gameInfo, CommonDialog dialog, String sandboxId, String gamePlatform, View view) {
        ZennoRioLogHelper.clk_cloud_game_clash_popups(gameInfo.getSquareId(), Util.d(""), Util.d(""));
        dialog.dismiss();
        RepoHelper.getGameCenterRepo().releaseZennoRioCidProtoSync(sandboxId, gamePlatform).compose(Rx2Schedulers.observableIoToMain()).subscribe(result -> onReleaseCidDone(result));
    }

    /**
     * Picks the first entry whose app key equals appKey; with no match, or an empty or null list,
     * no dialog appears. The left button releases the held session and the right one opens this
     * game.
     */
    private void onClashListLoaded(String appKey, Activity activity, String platform, List<GameInfoEntity> list) throws Exception {
        if (list != null && list.size() > 0) {
            GameInfoEntity gameInfoEntity = null;
            for (int i = 0; i < list.size(); i++) {
                if (StringUtil.safeEquals(list.get(i).getAppKey(), appKey)) {
                    gameInfoEntity = list.get(i);
                    break;
                }
            }
            if (gameInfoEntity != null) {
                CommonDialog dialog = new CommonDialog(activity);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setContent(Util.d(""));
                GameInfoEntity finalGameInfoEntity = gameInfoEntity;
                dialog.setLeftAction(Util.d(""), v -> onReleaseClick(finalGameInfoEntity, dialog, appKey, platform, v));
                dialog.setRightAction(Util.d(""), R.color.dialog_confirm_text_color, v -> onOpenClick(dialog, finalGameInfoEntity, activity, v));
                dialog.show();
                ZennoRioLogHelper.exposure_cloud_game_clash_popups(gameInfoEntity.getSquareId(), Util.d(""));
            }
        }
    }

    /**
     * Load errors are ignored, so a failed list load simply shows no clash dialog.
     */
    private static void onClashLoadError(Throwable ex) throws Exception {
        //do nothing
    }

    /**
     * Returns the same list object, so any change ListUtils.filter makes with lacksActiveZennoRio
     * must happen in place.
     */
    private static List<GameInfoEntity> filterWithoutZennoRio(List<GameInfoEntity> list) throws Exception {
        ListUtils.filter(list, gameInfoEntity -> lacksActiveZennoRio(gameInfoEntity));
        return list;
    }

    private static boolean lacksActiveZennoRio(GameInfoEntity gameInfoEntity) {
        return !gameInfoEntity.hasActiveOnlineZennoRio();
    }


    /**
     * Main-looper handler used to queue dialog work and the delayed auto-dismiss of the loading
     * dialog.
     */
    Handler mShowDialogHandler = new Handler(Looper.getMainLooper());

    /**
     * Event types are handled as follows. 0 and 1 resume paused downloads and run a pending
     * reopen; 2 shows a self-closing loading dialog; 4 dismisses it. In addition, 1 with a square
     * id starts that game's download, and 3 shows recommendations on the current activity.
     * Exceptions are printed, so they do not propagate back into EventBus delivery.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("CheckResult")
    public void onEvent(ZennoRioEvent event) {
        if (event == null) {
            return;
        }
        try {
            if (event.type == 0 || event.type == 1) {
                resumeDownloadGameIfNeed(AppProfile.getContext());
                reOpenZennoRioIfNeed();
            } else if (event.type == 2) {
                // Handler.post queues the work to run after the current event dispatch returns,
                // even though this method already runs on the main thread.
                mShowDialogHandler.post(() -> showLoadingDialogDelayed());
            } else if (event.type == 4) {
                mShowDialogHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        DialogMaker.dismissProgressDialog();
                    }
                });
            }
            if (event.type == 1 && event.squareId != null && RepoHelper.getHomeRepo() != null) {
                RepoHelper.getHomeRepo().loadGameById(event.squareId).compose(Rx2Schedulers.observableIoToMain()).subscribe(result -> startDownloadForEntity(result));
            } else if (event.type == 3 && RepoHelper.getHomeRepo() != null && BaseActivityManager.getInstance().getCurrentActivity() != null) {
                RepoHelper.getHomeRepo().loadGameById(event.squareId).compose(Rx2Schedulers.observableIoToMain()).subscribe(result -> showRecommendForCurrent(result));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The 6000 ms dismiss is scheduled every time and never cancelled here, so it still fires
     * after a type 4 event has already closed the dialog.
     */
    private void showLoadingDialogDelayed() {
        try {
            DialogMaker.showLoadingDialog(BaseActivityManager.getInstance().getCurrentActivity());
            mShowDialogHandler.postDelayed(() -> {
                DialogMaker.dismissProgressDialog();
            }, 6000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the task type before queuing, so the downloader receives the entry already tagged.
     */
    private static void startDownloadForEntity(GameInfoEntity result) throws Exception {
        result.setTaskType(Util.d(""));
        Sdks.serviceGameCenterSdk.gameDownloader().startWithWifi(result);
    }

    /**
     * Static, so it reaches showRecommendGame through the singleton, targeting whichever activity
     * is current when the game loads.
     */
    private static void showRecommendForCurrent(GameInfoEntity entity) throws Exception {
        ZennoRioManager.getInstance().showRecommendGame(BaseActivityManager.getInstance().getCurrentActivity(), entity);
    }


    /**
     * A null entry does nothing. Otherwise the loading dialog stays up until onRecommendLoaded or
     * onRecommendError dismisses it.
     */
    public void showRecommendGame(Activity activity, GameInfoEntity entity) {
        if (entity != null) {
            DialogMaker.showLoadingDialog(activity);
            RepoHelper.getHomeRepo().getGameCenterList()
                    .map(list -> filterRecommend(entity, list))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(list -> onRecommendLoaded(activity, entity, list),
                            e -> onRecommendError(activity, e));
        }
    }


    /**
     * Dismisses loading first; a non-empty list opens the recommendation dialog and logs its
     * exposure, while an empty or null list only shows a toast.
     */
    private static void onRecommendLoaded(Activity activity, GameInfoEntity currentGameInfo, List<GameInfoEntity> list) throws Exception {
        DialogMaker.dismissProgressDialog();
        if (list != null && list.size() > 0) {
            ZennoRioRecommendDialog recommendDialog = new ZennoRioRecommendDialog(activity, list, currentGameInfo);
            recommendDialog.show();
            ZennoRioLogHelper.exposure_cloud_game_busy_popups(currentGameInfo.getSquareId());
        } else {
            ToastUtil.showToast(activity, Util.d(""));
        }
    }

    /**
     * Returns the same list object after ListUtils.filter has applied isSameOrNoCloud to it.
     */
    private static List<GameInfoEntity> filterRecommend(GameInfoEntity current, List<GameInfoEntity> list) throws Exception {
        ListUtils.filter(list, gameInfoEntity -> isSameOrNoCloud(current, gameInfoEntity));
        return list;
    }

    /**
     * For example, with the current game at performance "high", an active-cloud entry at "high"
     * gives true, an active one at "low" gives false, and an entry without active cloud gives
     * true.
     */
    private static boolean isSameOrNoCloud(GameInfoEntity current, GameInfoEntity gameInfoEntity) {
        return !gameInfoEntity.hasActiveOnlineZennoRio() || isSamePerformance(current, gameInfoEntity);
    }

    /**
     * A null message becomes "", so the toast never shows the literal text "null".
     */
    private static void onRecommendError(Activity activity, Throwable ex) throws Exception {
        DialogMaker.dismissProgressDialog();
        String errMsg = ex.getMessage();
        if (errMsg == null) {
            errMsg = "";
        }
        ToastUtil.showToast(activity, Util.d("") + errMsg);
    }

    /**
     * A null result gives false; otherwise only result code 41001 gives true.
     */
    private static Boolean isNoCloudTime(GLResult<GetZennoRioStartInfoResult> result) {
        if (result != null) {
            return result.getResult().getCode() == 41001;
        } else {
            return false;
        }
    }

    private static Boolean isNoCloudTimeWeier(GLResult<GetZennoRioWeierStartInfoResult> result) {
        if (result != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * A null result gives false; otherwise only result code 41002 gives true.
     */
    private static Boolean isNoCloudInstance(GLResult<GetZennoRioStartInfoResult> result) {
        if (result != null) {
            return result.getResult().getCode() == 41002;
        } else {
            return false;
        }
    }


    /**
     * The flag is cleared before resuming, so repeated type 0 or 1 events resume downloads at most
     * once per pause.
     */
    private static void resumeDownloadGameIfNeed(@NonNull Context context) {
        if (mIsStopDownloadBefore) {
            mIsStopDownloadBefore = false;
            Sdks.serviceGameCenterSdk.gameDownloader().resumeAllDownload();
        }
    }


    /**
     * The flag is set only if something was downloading, but the pause runs regardless. The flag
     * is never cleared here, so a true value from an earlier pause stays until
     * resumeDownloadGameIfNeed runs.
     */
    private static void stopDownloadingGameIfNeed(Context context) {
        if (Sdks.serviceGameCenterSdk.gameDownloader().isDownloading()) {
            mIsStopDownloadBefore = true;
        }
        Sdks.serviceGameCenterSdk.gameDownloader().pauseAllDownload();
    }

    /**
     * Dismisses any loading dialog, then runs only the first queued runnable. If run throws, the
     * catch skips the clear, so that runnable stays queued for the next event.
     */
    private void reOpenZennoRioIfNeed() {
        try {
            DialogMaker.dismissProgressDialog();
            if (mReOpenZennoRioRunnable != null && mReOpenZennoRioRunnable.size() > 0) {
                mReOpenZennoRioRunnable.get(0).run();
                mReOpenZennoRioRunnable.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the dialog, then launches an installed game by package name, or starts a download on
     * wifi and shows a toast with the game name. Each logging call has its own try, so a logging
     * failure cannot undo the launch or the download.
     */
    private static void onDownloadOrLaunchClick(final CommonDialog dialog, final boolean isInstalled, final Activity activity, final GameInfoEntity gameEntity, final View v) {
        dialog.dismiss();
        if (isInstalled) {
            //启动游戏
            Sdks.serviceGameCenterSdk.startAppByPackage(activity, gameEntity.getPackageName());
            try {
                //打点 启动
                ZennoRioLogHelper.logClickLaunchGameNew(PageUtils.findPageId(activity), gameEntity.getSquareId(), Util.d(""), "", gameEntity.getName());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            //下载游戏
            Sdks.serviceGameCenterSdk.gameActionLogHelper().generateClkDownloadId(gameEntity.getSquareId());
            // The task type is set before startWithWifi, so the queued download carries it; the
            // click download id was generated just before for the download log.
            gameEntity.setTaskType(Util.d(""));
            Sdks.serviceGameCenterSdk.gameDownloader().startWithWifi(gameEntity);
            ToastUtil.showToast(AppProfile.getContext(), AppProfile.getContext().getString(R.string.add_download_game_task, gameEntity.getName()));
            try {
                //打点
                Sdks.serviceGameCenterSdk.gameActionLogHelper().logClickDownloadGameNew(PageUtils.findPageId(activity), gameEntity.getSquareId(), Util.d(""), Util.d(""), gameEntity.getName(), gameEntity.gameInfoExt.updatable, Sdks.serviceGameCenterSdk.gameUpdateHelper().isGameIncreaseUpdateAble(gameEntity) || Sdks.serviceGameCenterSdk.gameUpdateHelper().isSandboxGameIncreaseUpdateAble(gameEntity), false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * True only for a non-null entry whose app key equals one fixed value; a null entry gives
     * false.
     */
    private static Boolean isYongJieWuJian(final GameInfoEntity gameEntity) {
        if (gameEntity != null && StringUtil.safeEquals(Util.d(""), gameEntity.getAppKey())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns "" when the entry or its buy-code info is missing; otherwise it returns whatever URL
     * the info holds.
     */
    @Nullable
    private static String getBuyCodeUrl(GameInfoEntity gameEntity) {
        if (gameEntity != null) {
            ZennoRioBuyVerificationCodeInfo buyVerificationCodeInfo = gameEntity.getZennoRioBuyVerificationCodeInfo();
            if (buyVerificationCodeInfo != null) {
                return buyVerificationCodeInfo.getBuyVerificationCodeUrl();
            }
        }
        return "";
    }

    /**
     * Whether both games have the same cloud game performance; false if either game is missing.
     */
    private static Boolean isSamePerformance(GameInfoEntity me, GameInfoEntity entity) {
        if (me != null && entity != null) {
            // Missing ZennoRio info counts as "", so two games that both lack it compare as the
            // same performance.
            String mePerf = me.getZennoRioInfo() != null ? me.getZennoRioInfo().getPerformance() : "";
            String targetPerf = entity.getZennoRioInfo() != null ? entity.getZennoRioInfo().getPerformance() : "";
            return StringUtil.safeEquals(mePerf, targetPerf);
        }
        return false;
    }
}
