/*
 * Decides whether to show an app-update dialog for an activity, and which one, choosing between a
 * normal update config (id 0) and two beta configs (ids 148 and 149). observeCheckAuthReady and
 * checkUpdateOnAuth schedule a check through onCheckUpdate, which waits one second and then runs
 * checkDialogUpdateWithBeta. That method picks a config in its map step and then, on the main
 * thread, shows the dialog and registers a one-shot download listener. mDialogUpdate holds the
 * current dialog, needForceUpdate keeps a forced update re-checked on resume, and the static
 * sUpdateDialogShown suppresses further optional dialogs. The constructor registers with EventBus,
 * so release must be called to unregister.
 */
package com.netease.gl.serviceupdate.handler;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import io.reactivex.Observable;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.dialog.SafeAppCompatDialog;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.file.FileUtil;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.service.base.event.NetWorkChangeEvent;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.util.GlSharePreferencesUtil;
import com.netease.gl.service.base.util.TraceInstallUtils;
import com.netease.gl.serviceaccount.repo.AuthRepo;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicedebug.disklog.page.BaseBroadcastReceiver;
import com.netease.gl.serviceoauth.open.IShareRequestHolder;
import com.netease.gl.serviceupdate.IAppUpdateHandler;
import com.netease.gl.serviceupdate.R;
import com.netease.gl.serviceupdate.Sdks;
import com.netease.gl.serviceupdate.event.UpdateDialogEvent;
import com.netease.gl.serviceupdate.utils.UpdateUtil;
import com.netease.xcrash.Util;

import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import kotlin.Triple;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppUpdateHandler implements IAppUpdateHandler {
    public static final String TAG = "";

    private IntentFilter downInternFilter;
    private SafeAppCompatDialog mDialogUpdate;
    private BroadcastReceiver downReceiver;
    private Handler handler;
    /**
     * Stays false until observeCheckAuthReady runs, so checkUpdateOnResume does nothing before
     * that point.
     */
    private boolean hasCheckUpdated = false;
    /**
     * May be written from the mapping step of checkDialogUpdateWithBeta as well as from
     * main-thread callbacks, hence volatile; it is read on resume and by the download receiver.
     */
    private volatile boolean needForceUpdate = false;
    /**
     * The pending one-second timer from onCheckUpdate; each call disposes the previous one, so
     * only the latest request leads to a check.
     */
    private Disposable mDelayDisposable;

    /**
     * 正式环境下白名单灰度更新弹窗展示的最小间隔，如果上次弹窗展示时间与当前时间的差值小于此值，则不弹窗
     */
    public static long NORMAL_TO_BETA_SHOW_TIME_LIMIT = Sdks.getServiceBaseSdk().buildConfigHelper().isTest() ? 5 * 60 * 1000 : 3 * 24 * 60 * 60 * 1000;

    /**
     * 灰度更新弹窗展示的最小间隔标志，如果上次灰度更新弹窗展示时间与当前时间的差值小于此值，则不弹窗
     */
    public static long BETA_TO_BETA_SHOW_TIME_LIMIT = Sdks.getServiceBaseSdk().buildConfigHelper().isTest() ? 5 * 60 * 1000 : 24 * 60 * 60 * 1000;

    /**
     * 灰度版本->正常版本的弹窗展示的最小间隔标志，如果上次正常更新弹窗展示时间与当前时间的差值小于此值，则不弹窗
     */
    public static long BETA_TO_NORMAL_SHOW_TIME_LIMIT = Sdks.getServiceBaseSdk().buildConfigHelper().isTest() ? 5 * 60 * 1000 : 24 * 60 * 60 * 1000;

    /**
     * 按用户缓存是否为白名单用户
     */
    private final ConcurrentHashMap<String, Boolean> mBetaUserCache = new ConcurrentHashMap<>();

    /**************************************白名单*************************************/
    private Disposable mCheckDialogUpdateWithBeta;

    /**
     * 检查普通更新弹窗，并记录是否需要强制更新
     */
    private void checkDialogUpdate(Activity activity) {
        // The same normal config (id 0) feeds both the popup decision and the force-update
        // decision below.
        AppConfigEntity appConfigEntity = Sdks.getServiceConfigSdk().configManager().getConfigEntity(AppProfile.getContext(), 0);
        // canAutoDownload is evaluated on the background side, and its result is passed as the
        // last argument of checkAndMarkUpdatePop.
        Rx2Creator.createObservable(() -> canAutoDownload())
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribeWith(new DisposableObserver<Boolean>() {
                    @Override
                    public void onNext(@NonNull Boolean b) {
                        // Replaces the current dialog reference; the result may be null when no
                        // popup is due, and registerDownloadListener then does nothing.
                        mDialogUpdate = UpdateUtil.checkAndMarkUpdatePop(activity, RepoHelper.getHomeRepo(), appConfigEntity, b);

                        // Recomputed from the normal config on every call, so a force flag left by
                        // an earlier beta check is overwritten here.
                        needForceUpdate = UpdateUtil.checkNeedForceUpdate(activity, appConfigEntity);
                        registerDownloadListener(activity);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // On failure no dialog is shown and needForceUpdate keeps its previous
                        // value.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Returns true when the stored setting is absent (null) or equals the compared value, and
     * false for any other stored value.
     */
    private boolean canAutoDownload() {
        String value = RepoHelper.getGlobalRepos().getHomeRepo().querySettingBlock(Util.d(""));
        return value == null || value.equals(Util.d("")) ? Boolean.TRUE : Boolean.FALSE;
    }

    private void checkDialogUpdateWithBeta(Activity activity) {
        // Disposing the earlier subscription keeps at most one selection in flight, so two dialogs
        // cannot race each other.
        if (mCheckDialogUpdateWithBeta != null) {
            mCheckDialogUpdateWithBeta.dispose();
        }
        LogUtil.d(Util.d(""), Util.d(""));
        mCheckDialogUpdateWithBeta = Rx2Creator.createObservable(() -> {
                    AppConfigEntity localConfig = Sdks.getServiceConfigSdk().configManager().getConfigEntity(AppProfile.getContext(), 0);
                    AppConfigEntity beta1 = Sdks.getServiceConfigSdk().configManager().getConfigEntity(AppProfile.getContext(), 148);
                    AppConfigEntity beta2 = Sdks.getServiceConfigSdk().configManager().getConfigEntity(AppProfile.getContext(), 149);
                    return new Triple<>(localConfig, beta1, beta2);
                })
                .map(triple -> {
                    AppConfigEntity beta1 = triple.getSecond();
                    AppConfigEntity beta2 = triple.getThird();
                    AppConfigEntity showDialogConfig = null;

                    // Each path through the map sets at most one of the two flags; exits that show
                    // nothing throw, so the error consumer only logs.
                    UpdateData data = new UpdateData();
                    boolean showUpdateDialog = false;
                    boolean showUpdateDialogBeta = false;

                    /*
                     * 判断当前是否为灰度环境
                     */
                    if (Sdks.getServiceConfigSdk().betaHelper().isBeta()) {
                        /**
                         * 判断是否有新版本
                         * 存在：判断是否强更 则直接按强更流程走
                         * 存在：判断是否在弹窗时间内，不在时间内则 跳过
                         * 存在：判断是否已经有弹窗存在
                         */
                        boolean hasNewVersion = UpdateUtil.checkHasNewVersion(activity, beta2);
                        // On a beta build config 149 is tried first. It wins if it forces an
                        // update, or if it has a new version, its interval has passed and no
                        // update dialog has been shown yet.
                        boolean isForceUpdate = UpdateUtil.checkNeedForceUpdate(activity, beta2);
                        String beta2Key = Util.d("");
                        long beta2Lastshow = GlSharePreferencesUtil.getLong(activity, beta2Key, 0);
                        // A stored time of zero means never shown, so it counts as outside the
                        // interval. Example: on a non-test build the limit is 24 h, and a show 10
                        // h ago gives false, so config 148 is tried instead unless 149 forces.
                        boolean isBeyond2 = beta2Lastshow == 0 || System.currentTimeMillis() - beta2Lastshow > BETA_TO_NORMAL_SHOW_TIME_LIMIT;
                        LogUtil.d(Util.d(""), Util.d("") + hasNewVersion + Util.d("") + isForceUpdate + Util.d("") + isBeyond2);
                        if (!(hasNewVersion && isBeyond2 && !sUpdateDialogShown) && !isForceUpdate) {
                            /**
                             * 判断是否有新版本
                             * 存在：判断是否强更 则直接按强更流程走
                             * 存在：判断是否在弹窗时间内，不在时间内则 跳过
                             * 存在：判断是否已经有弹窗存在
                             */
                            boolean hasNewVersion2 = UpdateUtil.checkHasNewVersion(activity, beta1);
                            boolean isForceUpdate2 = UpdateUtil.checkNeedForceUpdate(activity, beta1);
                            // The locals are overwritten so that the log line and the force check
                            // below reflect config 148.
                            hasNewVersion = hasNewVersion2;
                            isForceUpdate = isForceUpdate2;
                            String betaKey = Util.d("");
                            long betaLastshow = GlSharePreferencesUtil.getLong(activity, betaKey, 0);
                            boolean isBeyond = betaLastshow == 0 || System.currentTimeMillis() - betaLastshow > BETA_TO_BETA_SHOW_TIME_LIMIT;
                            LogUtil.d(Util.d(""), Util.d("") + hasNewVersion + Util.d("") + isForceUpdate + Util.d("") + isBeyond);
                            // The empty branch means neither config qualified; both flags stay
                            // false and the subscriber shows no new dialog.
                            if (!(hasNewVersion && isBeyond && !sUpdateDialogShown) && !isForceUpdate) {
                            } else {
                                showUpdateDialogBeta = true;
                                if (isForceUpdate) {
                                    needForceUpdate = true;
                                }
                                showDialogConfig = beta1;
                                // The timestamp is stored when the config is chosen, before any
                                // dialog is shown, so the interval restarts even if the dialog
                                // call later returns null.
                                GlSharePreferencesUtil.putLong(activity, betaKey, System.currentTimeMillis());
                            }
                        } else {
                            showUpdateDialog = true;
                            if (isForceUpdate) {
                                needForceUpdate = true;
                            }
                            showDialogConfig = beta2;
                            GlSharePreferencesUtil.putLong(activity, beta2Key, System.currentTimeMillis());
                        }
                    } else {
                        /**
                         * 非灰度环境
                         * 判断是否白名单用户
                         *      否：直接走正常逻辑
                         *      是：
                         *          判断是否有新版本
                         *              存在：判断是否在弹窗时间内，不在时间内则 跳过
                         *              存在：判断是否已经有弹窗存在
                         */
                        if (!RepoHelper.isLogined()) {
                            // Signed-out users get only the normal check; the throw ends this
                            // chain so the subscriber never runs.
                            checkDialogUpdate(activity);
                            throw new Exception(Util.d(""));
                        } else {
                            String backgroundSquareKey = Util.d("");
                            long backgroundSquareLastshow = GlSharePreferencesUtil.getLong(activity, backgroundSquareKey, 0);
                            // True only if a whitelist dialog was shown before and within
                            // NORMAL_TO_BETA_SHOW_TIME_LIMIT. Example: on a non-test build the
                            // limit is 3 days, so a show 1 day ago gives true.
                            boolean isWithNormalUpdateLimit = backgroundSquareLastshow != 0 && System.currentTimeMillis() - backgroundSquareLastshow < NORMAL_TO_BETA_SHOW_TIME_LIMIT;
                            if (!isWithNormalUpdateLimit) {
                                boolean betaUser = false;
                                boolean hasNewVersion = UpdateUtil.checkHasNewVersion(activity, beta1);
                                // The whitelist status is looked up only when the user-info repo
                                // exists and config 148 has a newer version; otherwise betaUser
                                // stays false and the normal check runs.
                                if (RepoHelper.getUInfoRepo() != null && hasNewVersion) {//是否白名单
                                    // Results are cached per uid for the life of this handler, so
                                    // the repo is asked once per user.
                                    if (!mBetaUserCache.containsKey(RepoHelper.getUid())) {
                                        betaUser = RepoHelper.getUInfoRepo().isBetaUser();
                                        mBetaUserCache.put(RepoHelper.getUid(), betaUser);
                                    } else {
                                        // Guards against a null cached value before unboxing.
                                        betaUser = mBetaUserCache.get(RepoHelper.getUid()) != null && mBetaUserCache.get(RepoHelper.getUid()) ? true : false;
                                    }
                                }
                                LogUtil.d(Util.d(""), Util.d("") + betaUser + Util.d("") + hasNewVersion);
                                // Unlike the beta branch, this path ignores whether config 148
                                // forces an update and leaves needForceUpdate untouched.
                                if (betaUser && !sUpdateDialogShown) {
                                    showUpdateDialogBeta = true;
                                    showDialogConfig = beta1;
                                    GlSharePreferencesUtil.putLong(activity, backgroundSquareKey, System.currentTimeMillis());
                                } else {
                                    checkDialogUpdate(activity);
                                    throw new Exception(Util.d(""));
                                }
                            } else {
                                // Inside the interval neither the whitelist dialog nor the normal
                                // check runs.
                                throw new Exception(Util.d(""));
                            }
                        }
                    }
                    data.showUpdateNormal = showUpdateDialog;
                    data.showUpdateBeta = showUpdateDialogBeta;
                    data.config = showDialogConfig;
                    return data;
                })
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(data -> {
                    // Runs on the main thread and dismisses any earlier dialog before a new one is
                    // shown.
                    if (mDialogUpdate != null) {
                        mDialogUpdate.dismiss();
                    }
                    if (data.showUpdateNormal) {
                        mDialogUpdate = UpdateUtil.showDialogByManager(activity, data.config);
                    } else if (data.showUpdateBeta) {
                        mDialogUpdate = UpdateUtil.showBetaDialogByManager(activity, data.config);
                    }
                    if (mDialogUpdate != null) {
                        // A static flag, shared by every handler instance, that blocks later
                        // non-forced dialogs in the beta and whitelist paths.
                        sUpdateDialogShown = true;
                    }
                    registerDownloadListener(activity);
                }, e -> {
                    LogUtil.d(Util.d(""), Util.d("") + e.getMessage());
                });
        // Ties the subscription to the activity's disposables when the activity supports them.
        if (activity instanceof GLActivity) {
            ((GLActivity) activity).addDispose(mCheckDialogUpdateWithBeta);
        }
    }

    /**
     * Debounces checks. Example: two calls 300 ms apart dispose the first timer, so
     * checkDialogUpdateWithBeta runs once, about one second after the second call.
     */
    private void onCheckUpdate(Activity activity) {
        if (mDelayDisposable != null) {
            mDelayDisposable.dispose();
        }
        mDelayDisposable = Observable.timer(1L, TimeUnit.SECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(aLong -> checkDialogUpdateWithBeta(activity));
        if (activity instanceof GLActivity) {
            ((GLActivity) activity).addDispose(mDelayDisposable);
        }
    }

    /**
     * Carries the map step's decision to the subscriber: which dialog kind to show and which
     * config it uses.
     */
    public static class UpdateData {
        AppConfigEntity config;
        boolean showUpdateNormal;
        boolean showUpdateBeta;

        private UpdateData() {}
    }

    private static boolean sUpdateDialogShown = false;
    /**
     * Set once by checkUpdateOnEvent and only ever set to true in this class, so the manual check
     * runs at most once per process.
     */
    private static boolean sCheckUpdateOnEvent = false;

    /**
     * Registering here means the NetWorkChangeEvent and UpdateDialogEvent subscribers are live
     * until release.
     */
    public AppUpdateHandler(Handler handler) {
        this.handler = handler;
        EventbusUtil.register(this);
    }

    @Override
    public void checkUpdateOnResume(Activity activity) {
        if (!hasCheckUpdated) {//onAuthReady之前不发起检查更新
            return;
        }
        // A re-check on resume happens only when no dialog is open and the last check required a
        // forced update, so a forced update keeps reappearing.
        if (mDialogUpdate == null) {
            if (needForceUpdate) { //如果上一次需要强制更新，则判断是否需要重新弹窗
                onCheckUpdate(activity);
            }
        }
    }

    @Override
    public void checkUpdateOnEvent(Activity activity) {
        if (mDialogUpdate != null || sCheckUpdateOnEvent) {//如果弹窗已经弹出来了或已检查过，就不再处理
            return;
        }

        // Set before the version check, so even the no-new-version case uses up the single allowed
        // attempt.
        sCheckUpdateOnEvent = true;

        // Uses UpdateUtil's update config rather than the id-based configs used by the automatic
        // checks.
        AppConfigEntity appConfigEntity = UpdateUtil.getUpdateConfig();
        if (!UpdateUtil.checkHasNewVersion(activity, appConfigEntity)) {
            ToastUtil.showToast(activity, R.string.no_new_version);
            return;
        }

        UpdateUtil.isApkDownloaded(appConfigEntity)
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(downloaded -> {
                    if (downloaded) {
                        //apk更新包已存在时，按更新策略或等待wifi下载的状态决定是否弹出更新弹窗
                        String squareId = Sdks.getServiceFeedSdk().squareCache().getLastGameSquareId();
                        // With the apk already downloaded, a dialog appears only under the new
                        // update strategy for the last square or while a download waits for Wi-Fi;
                        // otherwise nothing is shown.
                        if (Sdks.getServiceConfigSdk().abtestHelper().isNewUpdateStrategy(squareId) || UpdateUtil.isDownloadWaitWifi()) {
                            mDialogUpdate = UpdateUtil.clickCheck(activity, appConfigEntity);
                        }
                    } else {
                        //存在未完成的下载临时文件则提示下载，否则弹出更新检查弹窗
                        if (FileUtil.isFileExists(UpdateUtil.getDownloadApkTempPath(appConfigEntity))) {
                            UpdateUtil.downloadNotify(activity, appConfigEntity);
                        } else {
                            mDialogUpdate = UpdateUtil.clickCheck(activity, appConfigEntity);
                        }
                    }

                    if (mDialogUpdate != null) {
                        // Clearing the reference on dismiss lets later resume checks run again.
                        mDialogUpdate.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                mDialogUpdate = null;
                            }
                        });
                    }
                });
    }

    @Override
    public void checkUpdateOnAuth(Activity activity) {
        //AUTH成功后也再检查一次APP更新
        LogUtil.d(Util.d(""), Util.d(""));
        // Runs the same debounced check as the auth-ready path, without enabling resume checks.
        onCheckUpdate(activity);
    }

    @Override
    public void observeCheckAuthReady(AppCompatActivity activity) {
        LogUtil.d(Util.d(""), Util.d(""));
        // Must come before or alongside the first check so that checkUpdateOnResume can re-show
        // forced updates.
        hasCheckUpdated = true;
        onCheckUpdate(activity);
        listenAuthAndRehandleShareRequestIfNeed(activity);
    }

    private void listenAuthAndRehandleShareRequestIfNeed(AppCompatActivity activity) {
        AuthRepo authRepo = RepoHelper.getAuthRepo();
        // Without the auth repo or the OAuth SDK there is nothing to observe.
        if (authRepo == null || Sdks.getServiceOAuthSdk() == null) {
            return;
        }

        // observeForever is not bound to the activity lifecycle; each call to this method adds
        // another observer.
        authRepo.getAuthState().observeForever(glAuthState -> {
            if (Sdks.getServiceOAuthSdk().shareRequestHolder().isNeedReHandleRequest() && glAuthState != null && glAuthState.isAuthed()) {
                IShareRequestHolder.ShareRequestInfo requestInfo = Sdks.getServiceOAuthSdk().shareRequestHolder().getCurrentRequestInfo();
                Intent intent = requestInfo != null ? requestInfo.requestIntent : null;
                // The flag is reset before posting, so later auth emissions do not handle the same
                // request again.
                Sdks.getServiceOAuthSdk().shareRequestHolder().resetReHadnleFlag();
                if (intent != null) {
                    try {
                        // The share request is replayed on the main looper 1500 ms after
                        // authentication succeeds.
                        final Intent intent1 = intent;
                        //延迟1.5秒后重新处理分享请求
                        new Handler(activity.getMainLooper()).postDelayed(() -> {
                            LogUtil.i(TraceInstallUtils.TAG, Util.d("") + intent1);
                            Sdks.getServiceOAuthSdk().openSdkShareHandler().handle(activity, intent1);
                        }, 1500);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    private void registerDownloadListener(final Activity glActivity) {
        // No receiver is registered when no dialog is showing.
        if (mDialogUpdate == null) {
            return;
        }
        downInternFilter = new IntentFilter(Util.d(""));
        downReceiver = new BaseBroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                super.onReceive(context, intent);
                // A forced-update dialog stays open when the broadcast arrives; other dialogs are
                // dismissed and cleared.
                if (mDialogUpdate != null && !needForceUpdate) {
                    mDialogUpdate.dismiss();
                    mDialogUpdate = null;
                }
                // One-shot: the receiver unregisters itself after the first matching broadcast.
                LocalBroadcastManager.getInstance(glActivity).unregisterReceiver(downReceiver);
            }
        };
        LocalBroadcastManager.getInstance(glActivity).registerReceiver(downReceiver, downInternFilter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NetWorkChangeEvent event) {
        if (event == null) {
            return;
        }

        // Only events of type 1 trigger an attempt to start a Wi-Fi download; other types are
        // ignored.
        if (event.getType() == 1) {
            UpdateUtil.tryDownloadWithWifi();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateDialogEvent event) {
        if (event.hasUpdateDialog) {
            // Lets other components mark that an update dialog was shown, which suppresses
            // optional dialogs here as well.
            sUpdateDialogShown = true;
        }
    }

    @Override
    public void release() {
        if (downReceiver != null) {
            // LocalBroadcastManager keys its instance on the application context, so this reaches
            // the same manager the activity registered with.
            LocalBroadcastManager.getInstance(AppProfile.getContext()).unregisterReceiver(downReceiver);
        }

        if (mDialogUpdate != null) {
            mDialogUpdate.dismiss();
            mDialogUpdate = null;
        }

        // Undoes the constructor's registration; without it EventBus keeps this handler reachable.
        EventbusUtil.unregister(this);
    }
}
