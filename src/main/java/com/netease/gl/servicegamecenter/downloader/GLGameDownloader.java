/*
 * Runs game package downloads as one process-wide singleton. A start passes product, network and
 * Wi-Fi checks, then goes to GlFileDownloader with the shared mFileDownloadListener, or into the
 * pending list while two tasks are already running. The listener turns task events into status
 * codes on the GameInfoEntity held by the GLDownloadSubject for each apk URL.
 * updateDownloadSubject passes every change, on the main thread, to observers, the notification,
 * the hover window and the logs. A finished file is merged from a patch or decompressed when
 * needed before it counts as complete and is offered for install. Queues are mirrored into the
 * home repository, and EventBus events drive resuming, pausing and cleanup.
 */
package com.netease.gl.servicegamecenter.downloader;
import android.content.Context;
import android.text.TextUtils;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.lib.filedownloader.GlFileDownloader;
import com.netease.gl.lib.filedownloader.listener.DefLargeDownloadListener;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.util.GlSharePreferencesUtil;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.gl.servicegamecenter.Sdks;
import com.netease.gl.servicegamecenter.bean.GameAdLogDataWrapper;
import com.netease.gl.servicegamecenter.cps.floating.GameDownloadHoverHandler;
import com.netease.gl.servicegamecenter.helper.GameSandboxManager;
import com.netease.gl.servicegamecenter.helper.GameUpdateHelper;
import com.netease.gl.servicegamecenter.log.GameDownloadLogHelper;
import com.netease.gl.servicegamecenter.notification.GLGameDownloadNotificationHelper;
import com.netease.gl.servicegamecenter.notification.IGLGameDownloadNotificationHelper;
import com.netease.gl.serviceupdate.OnPatchResult;
import com.netease.xcrash.Util;
import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;
import android.app.Activity;
import androidx.annotation.WorkerThread;
import androidx.fragment.app.FragmentActivity;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.file.FileUtil;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.service.base.base.BaseActivityManager;
import com.netease.gl.serviceconfig.game.GameInfoEntityExtKt;
import com.netease.gl.servicegamecenter.cps.helper.GameRetentionDialogFrequencyManager;
import com.netease.gl.servicegamecenter.event.GameDeletedEvent;
import com.netease.gl.servicegamecenter.event.GameDownloadUrlChangeEvent;
import com.netease.gl.servicegamecenter.event.UpdateGameCenterEvent;
import com.netease.gl.servicegamecenter.helper.DownloadWelfareConfigHelper;
import com.netease.gl.servicegamecenter.helper.GameDownloadPermissionGuideManager;
import com.netease.gl.servicegamecenter.helper.ZstdDecompressHelper;
import com.netease.gl.servicegamecenter.mygame.helper.MyGameRedDotHelper;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import com.netease.gl.glbase.util.rxjava.RxSchedulers;
import com.netease.gl.serviceim.business.system.model.AppAlertEntity;
import java.util.ArrayList;
import android.os.SystemClock;
import android.util.Pair;
import com.liulishuo.filedownloader.exception.FileDownloadGiveUpRetryException;
import com.liulishuo.filedownloader.exception.FileDownloadHttpException;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.lib.filedownloader.GlDownloadTask;
import com.netease.gl.serviceconfig.game.GameDownloadTaskRecordEntity;
import com.netease.gl.servicegamecenter.R;
import java.net.SocketException;
import java.util.concurrent.TimeUnit;
import android.annotation.SuppressLint;
import com.netease.gl.glbase.util.InstallUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.servicegamecenter.cps.helper.GameDownloadCancelComparator;
import com.netease.gl.servicegamecenter.event.GameDownloadAlertEvent;
import com.netease.gl.servicegamecenter.repo.GameCenterRepoHelper;
import java.util.Collections;
import java.util.HashSet;
import io.reactivex.schedulers.Schedulers;
import kotlin.Unit;
import android.content.DialogInterface;
import android.view.View;
import com.netease.gl.coreim.utils.MD5;
import com.netease.gl.glbase.dialog.CommonDialog;
import com.netease.gl.service.base.util.SetUtils;
import com.netease.gl.servicegamecenter.cache.GameCenterCache;
import com.netease.gl.servicegamecenter.cps.floating.GameDownloadHoverManager;
import com.netease.gl.servicegamecenter.event.GameDownloadCompleteEvent;
import com.netease.gl.servicegamecenter.event.GameInstallSuccessEvent;
import com.netease.gl.servicegamecenter.log.GameDispatchLogHelper;
import com.netease.gl.servicegamecenter.log.IGameDownloadLogHelper;
import com.netease.gl.servicelog.client.proto.ClientEventProto;
import tracking.ViewClickTracker;
import android.os.Looper;
import com.liulishuo.filedownloader.FileDownloader;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicegamecenter.GameCenterTalmeLinRouter;
import com.netease.gl.servicegamecenter.ServiceGameCenterSdkImp;
import com.netease.gl.servicegamecenter.cps.activity.CpsGameManagerActivity;
import com.netease.gl.servicegamecenter.event.GameDownloadedTipsEvent;
import com.netease.gl.servicegamecenter.event.GameUpdateStateChangeEvent;
import com.netease.gl.servicegamecenter.event.UpdateGameCircleHeaderEvent;
import com.netease.gl.servicegamecenter.helper.GameInstallHelper;
import com.netease.gl.servicegamecenter.helper.GameRequestHelper;
import com.netease.gl.servicegamecenter.log.GameActionLogger;
import com.netease.gl.servicegamecenter.log.bean.DownloadVisitLocationInfo;
import com.netease.gl.servicegamecenter.mygame.activity.MyGameActivity;
import com.netease.gl.servicelog.client.repo.ClientEventRepo;
import com.netease.gl.serviceconfig.game.DownloadWelfareConfigEntity;
import com.netease.gl.servicegamecenter.cps.dialog.DownloadWelfareTipsDialog;
import com.netease.gl.servicegamecenter.cps.dialog.DownloadingCpsExpireTipsDialog;
import com.netease.gl.servicegamecenter.log.GameNewVersionLogger;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import io.reactivex.Observable;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.service.base.event.WifiAutoDownloadEvent;
import com.netease.gl.servicegamecenter.log.bean.DownloadVisitLocationH5Info;
import com.netease.gl.serviceuser.proto.neteasevip.NeteaseVipInfo;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.servicegamecenter.downloader.monitor.GameMonitorManager;
import com.netease.gl.servicegamecenter.helper.GameDownloadActionHelper;
import com.netease.gl.servicegamecenter.log.AutoDownloadLogHelper;
import java.util.Calendar;
import com.netease.gl.glbase.storage.GodLikeTargetDirCreatorHelper;
import com.netease.gl.service.base.event.NetWorkChangeEvent;
import com.netease.gl.service.base.event.app.OnForegroundEvent;
import com.netease.gl.service.sandbox.callback.LaunchCallback;
import com.netease.gl.servicegamecenter.bean.SandboxLogEntrance;
import com.netease.gl.servicegamecenter.event.ClearCacheEvent;
import com.netease.gl.servicegamecenter.event.SandboxLaunchEvent;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.netease.gl.glbase.util.AppUtils;
import com.netease.gl.lib.filedownloader.GlDownloadRequest;




/**
 * @desc 游戏下载器
 */
@SuppressWarnings({"unused"})
public class GLGameDownloader implements IGLGameDownloader {

    private static final String TAG = GLGameDownloader.class.getSimpleName();
    public static final String BJK_URL = "";
    private static final long DAY_MS = 86400000L;
    // Limit on concurrent tasks. start() compares mDownloadingSet.size() against the literal 2,
    // not this constant, so a change to the limit has to be made in both places.
    private static final int MAX_DOWNLOADING_COUNT = 2;
    // Handed to every PatchProxy guard in this class. When it carries a patch that claims a
    // method's id, PatchProxy runs the patch, the guard returns the patch's result, and the method
    // body below the guard is skipped. The anonymous callbacks declare their own field of the same
    // name for their own guards.
    public static ChangeQuickRedirect changeQuickRedirect;
    // Created lazily by getInstance under double-checked locking. The constructor's side effects,
    // listener creation and EventBus registration, therefore happen once, on the first getInstance
    // call.
    private static GLGameDownloader sInstance;

    // Application context used for toasts, preferences, network checks and strings. It is read
    // from AppProfile when the singleton is built, so AppProfile has to be ready before the first
    // getInstance call.
    private Context mContext = AppProfile.getContext().getApplicationContext();
    private IGLGameDownloadNotificationHelper notificationHelper = GLGameDownloadNotificationHelper.getInstance(mContext);

    // One GLDownloadSubject per apk download URL (getApkDownload1). The listener looks subjects up
    // by task.getUrl(), so callbacks for a URL with no subject here are dropped. The subject's
    // GameInfoEntity is the instance those callbacks mutate, which need not be the caller's copy.
    private Map<String, GLDownloadSubject> mDownloadSubjects = new ConcurrentHashMap<>();

    /**
     * 手机处于数据网络时等待下载的游戏
     */
    private Map<String, GameInfoEntity> mGameWaitingWifi = new ConcurrentHashMap<>();

    /**
     * 非wifi下等待下载的自动下载游戏
     */
    private Map<String, GameInfoEntity> mAutoDownloadGameWaitingWifi = new ConcurrentHashMap<>();

    // Games accepted by addAutoDownload, keyed by apk URL. Membership changes the download source
    // that logStatusChanged and checkInstalledLog log, and enables the auto-download install log.
    private Map<String, GameInfoEntity> mAutoDownloadGame = new ConcurrentHashMap<>();
    // AutoDownloadType for each auto-download URL. It is copied and cleared when a type-1
    // NetWorkChangeEvent arrives, where it picks which GameAutoDownloadHelper report each waiting
    // auto game gets. A missing type falls through to finishAutoDownload.
    private Map<String, AutoDownloadType> mAutoDownloadTypeMap = new ConcurrentHashMap<>();
    /**
     * 游戏上次的下载状态
     */
    private Map<String, Integer> mGameLastStatus = new HashMap<>();
    // FIFO of games started while two tasks were already running. checkPendingToDownload takes
    // index 0 whenever a task completes, fails or pauses. The repository copy is kept through
    // savePendingGame and removePendingGame.
    private List<GameInfoEntity> mPendingDownloadList = new CopyOnWriteArrayList<>();
    // Games whose download failed in the second branch of error().
    // checkDownloadFailGameOnForeground or a type-1 NetWorkChangeEvent restarts them all at once
    // and then clears the list.
    private List<GameInfoEntity> mDownloadFailList = new CopyOnWriteArrayList<>();
    // Games currently handed to GlFileDownloader. Its size is the concurrency check in start, the
    // hover window count, and the condition for binding or unbinding the downloader service.
    // Entries leave through removeDownloadingGame when a task completes, fails, pauses or is
    // deleted.
    private Set<GameInfoEntity> mDownloadingSet = new CopyOnWriteArraySet<>();
    // Games registered by addToAutoUpdate, keyed by apk URL. Like mAutoDownloadGame, it only
    // selects the download source written to the logs.
    private Map<String, GameInfoEntity> mAutoUpdateGame = new ConcurrentHashMap<>();

    // Page id from the last setPageId call. Dialog click and exposure logs use it, and the
    // permission guide falls back to it when no page id is given.
    private String mPageId;
    // Set before the first lazy initAdLogData call in logStatusChanged, so the repository is read
    // at most once, even when it returns no data.
    private volatile boolean mAdLogDataInited;
    // Ad log data per key. setAdData adds an entry and saves the whole map back; initAdLogData
    // replaces the map with the stored copy when one exists.
    private Map<String, GameAdLogDataWrapper> mAdLogData = new HashMap<>();

    /**
     * 空下载进度条监听
     */
    private GLDownloadObserver mEmptyDownloadObserver = new GLDownloadObserver() {
        @Override
        public void onUpdate(GameInfoEntity gameInfoEntity) {

        }
    };

    // Games paused by pauseAllDownload that should come back later. resumeAllDownload drains it,
    // or a type-2 NetWorkChangeEvent moves its games into the Wi-Fi waiting queue.
    private List<GameInfoEntity> mToResumeDownloadList = new CopyOnWriteArrayList<>();

    // Start-download toast text, cached from config 219 on its first non-empty read. Once set,
    // handleDownloadingTip never reads the config again.
    private String downloadTip;

    // The single listener passed to every GlFileDownloader.start call. Its callbacks find the game
    // through mDownloadSubjects by task URL.
    private DefLargeDownloadListener mFileDownloadListener;

    // Tracks downloads for the floating hover window. It receives the running count after each
    // start and queue step, and every subject update.
    private final GameDownloadHoverHandler mGameDownloadHoverHandler = new GameDownloadHoverHandler();

    // Private, so getInstance is the only way to build the downloader. The listener exists before
    // anything can call start. Registering with EventBus here is what activates the @Subscribe
    // onEvent handlers below.
    private GLGameDownloader() {
        initFileDownloadListener();

        EventbusUtil.register(this);
    }

    /**
     * 游戏不在下载主题里时为它创建下载主题
     *
     * @param gameInfo 游戏
     */
    private void checkNotInDownloadSubject(GameInfoEntity gameInfo) {
        if (PatchProxy.proxy(new Object[]{gameInfo}, this, changeQuickRedirect, false, 109309, new Class<?>[]{GameInfoEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        GLDownloadSubject observer = mDownloadSubjects.get(gameInfo.getApkDownload1());
        // An existing subject is kept. A second GameInfoEntity with the same URL does not replace
        // it, so listener callbacks keep updating the first instance registered.
        if (observer == null) {
            mDownloadSubjects.put(gameInfo.getApkDownload1(), new GLDownloadSubject(gameInfo));
        }
    }

    /**
     * 添加任务到已暂停列表
     *
     * @param gameInfo 游戏
     */
    private void addToPause(GameInfoEntity gameInfo) {
        // Marks a game paused without touching GlFileDownloader. It is used when the user declines
        // a mobile-data download, or when Wi-Fi auto-download is switched off. An empty URL is
        // ignored because subjects are keyed by it.
        if (PatchProxy.proxy(new Object[]{gameInfo}, this, changeQuickRedirect, false, 109351, new Class<?>[]{GameInfoEntity.class}, Void.TYPE).isSupported || TextUtils.isEmpty(gameInfo.getApkDownload1())) {
            return;
        }
        // The task record must exist before the status change, because logStatusChanged logs a
        // pause through logDownloadTaskEnd only when the game holds a record.
        prepareTaskRecord(gameInfo, null, false);
        insertGameDownloadRecord(gameInfo);
        // Status 3 is the value paused() writes for a real pause, so observers show this game the
        // same way as a paused download.
        gameInfo.getDownloadInfo().status = 3;
        updateDownloadSubject((gameInfo));
        // Saving the square id as a cancelled game lets checkDownloadCancelGame and its dialog
        // offer the game again later.
        if (RepoHelper.getHomeRepo() != null) {
            RepoHelper.getHomeRepo().saveDownloadCancelGame(gameInfo.getSquareId());
        }
    }

    // Queues a game while the two-task limit is full. The status changes at once on the calling
    // thread. Reading the saved progress of any existing task waits for an io thread.
    private void addToPendingList(GameInfoEntity gameInfo) {
        if (PatchProxy.proxy(new Object[]{gameInfo}, this, changeQuickRedirect, false, 109310, new Class<?>[]{GameInfoEntity.class}, Void.TYPE).isSupported || gameInfo == null) {
            return;
        }
        // The contains check, which uses GameInfoEntity.equals, keeps a repeated start from
        // queueing the same game twice.
        if (!mPendingDownloadList.contains(gameInfo)) {
            mPendingDownloadList.add(gameInfo);
        }
        // Status 8 is what cancelPending requires before it will take a game out of this queue.
        gameInfo.getDownloadInfo().status = 8;
        updateDownloadSubject(gameInfo);
        // GlFileDownloader lookups and the repository write run on Schedulers.io, after the queued
        // status above is already visible to observers.
        Rx2Creator.createObservableTask(() -> addToPendingListInBackground(gameInfo), Schedulers.io());
    }

    private void bindFileDownloadService() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 109284, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Any Throwable from binding is printed and swallowed, so callers carry on even when the
        // service cannot be bound.
        try {
            GlFileDownloader.bindService();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 下载的apk存在时关闭沙盒，并按设置自动删除apk
     *
     * @param gameInfoEntity 游戏
     */
    private void checkAutoDeleteApk(GameInfoEntity gameInfoEntity) {
        if (PatchProxy.proxy(new Object[]{gameInfoEntity}, this, changeQuickRedirect, false, 109355, new Class<?>[]{GameInfoEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        // Boolean preference that defaults to true when never written. The sandbox is disabled
        // whenever the apk file exists; only the deletion depends on this value, and it runs on
        // Schedulers.io.
        boolean autoDelete = GlSharePreferencesUtil.getBoolean(mContext, Util.d(""), Boolean.TRUE);
        File file = new File(getDownloadApkPath(gameInfoEntity.getSquareId()));
        if (file.exists()) {
            GameSandboxManager.INSTANCE.disableSandbox(gameInfoEntity);
            if (autoDelete) {
                LogUtil.d(Util.d(""), Util.d(""));
                Rx2Creator.createObservableTask(() -> deleteDownloadedApk(gameInfoEntity), Schedulers.io());
            }
        }
    }

    //检测是否增量更新
    private boolean checkIncreaseUpdate(GameInfoEntity gameInfo) {
        // Returns true when a patch merge has been launched. The merge result then arrives through
        // the callbacks below, so completed() must not call notifyDownloadCompleted itself. False
        // means the file is not a patch, and the caller goes on to the compressed-package check.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{gameInfo}, this, changeQuickRedirect, false, 109333, new Class[]{GameInfoEntity.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Neither the normal nor the sandbox patch applies to this game, so the downloaded file is
        // left to the next check.
        if (!GameUpdateHelper.getInstance().isGameIncreaseUpdateAble(gameInfo) && !GameUpdateHelper.getInstance().isSandboxGameIncreaseUpdateAble(gameInfo)) {
            return false;
        }
        // Status 9 marks the merge. isDecompressingOrMerging then reports true, start refuses the
        // game, and a repeated completed() callback returns early instead of merging twice.
        gameInfo.getDownloadInfo().status = 9;
        updateDownloadSubject(gameInfo);

        // Wall-clock start of the merge. Both callbacks subtract it to log the merge duration in
        // milliseconds.
        final long concatBeginTimestamp = System.currentTimeMillis();
        // The sandbox patch is used only when it applies and its file exists on disk. Example: a
        // game updatable in both modes whose sandbox patch file is missing is merged from
        // gameInfoExt.increaseInfo, against the normal app source.
        boolean sandboxUpdate = GameUpdateHelper.getInstance().isSandboxGameIncreaseUpdateAble(gameInfo) && new File(getDownloadPatchPath(gameInfo.gameInfoExt.sandboxIncreaseInfo)).exists();
        // Channel taken from the task record, or an empty string when the game has no record.
        String gameDownloadChannel = gameInfo.getDownloadTaskRecordEntity() != null ? gameInfo.getDownloadTaskRecordEntity().gameDownloadChannel : "";
        GameDownloadLogHelper.logConcatBegin(gameInfo, sandboxUpdate);
        // The merge reads the installed app source for the chosen mode plus the patch file. It
        // writes the full apk to the same path a full download uses, so install and cleanup find
        // it in one place.
        String appSource = sandboxUpdate ? GameUpdateHelper.getInstance().getSandboxAppSource(gameInfo.getPackageName()) : GameUpdateHelper.getInstance().getAppSource(gameInfo.getPackageName());

        //开始合成安装包
        Sdks.getServiceUpdateSdk().cpsIncreaseUpdateHelper().increaseUpdate(appSource, getDownloadPatchPath(
                sandboxUpdate ? gameInfo.gameInfoExt.sandboxIncreaseInfo : gameInfo.gameInfoExt.increaseInfo),
                getDownloadApkPath(gameInfo.getSquareId()),
                gameInfo,
                gameDownloadChannel,
                new OnPatchResult() {
                    @Override
                    public void onSuccess(@Nullable Map<String, String> extra) {
                        if (PatchProxy.proxy(new Object[]{extra}, this, changeQuickRedirect, false, 109490, new Class[]{Map.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        LogUtil.d(Util.d(""), Util.d(""));
                        // Milliseconds since concatBeginTimestamp, logged with the success result
                        // and the extra map.
                        long consume = System.currentTimeMillis() - concatBeginTimestamp;
                        GameDownloadLogHelper.logConcatEnd(gameInfo, consume, Util.d(""), 0, extra, sandboxUpdate);
                        // A merged apk is treated as a finished download: status 4, install
                        // handling and the completion events all follow.
                        notifyDownloadCompleted(gameInfo);
                    }

                    @Override
                    public void onError(int code, @NonNull String msg, @Nullable Map<String, String> extra) {
                        if (PatchProxy.proxy(new Object[]{new Integer(code), msg, extra}, this, changeQuickRedirect, false, 109491, new Class[]{int.class, String.class, Map.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        LogUtil.d(Util.d(""), Util.d(""));
                        long consume = System.currentTimeMillis() - concatBeginTimestamp;
                        GameDownloadLogHelper.logConcatEnd(gameInfo, consume, Util.d(""), code, extra, sandboxUpdate);
                        // A failed merge publishes status 5, marks this patch failed and restarts
                        // the game through startWithWifi.
                        onIncreaseUpdateFail(gameInfo, sandboxUpdate);
                    }
                });
        return true;
    }






    // 标识WiFi环境下自动更新/下载的游戏
    // 暂时添加到等待队列的下载
    // 正在下载
    // 需要恢复的游戏下载列表


    public static GLGameDownloader getInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 109283, new Class[0], GLGameDownloader.class);
        if (proxyResult.isSupported) {
            return (GLGameDownloader) proxyResult.result;
        }
        // Double-checked locking. The synchronized block is entered only while the instance is
        // still null, and the second check stops two threads that both saw null from building two
        // downloaders.
        if (null == sInstance) {
            synchronized (GLGameDownloader.class) {
                if (null == sInstance) {
                    sInstance = new GLGameDownloader();
                }
            }
        }
        return sInstance;
    }

    /**
     * 当前游戏结束下载时，从等待队列中取出下一个游戏开始下载
     *
     * @param gameInfo     游戏信息
     * @param checkNetwork 无网络时不开始下一个下载
     */
    private void checkPendingToDownload(GameInfoEntity gameInfo, boolean checkNetwork) {
        if (PatchProxy.proxy(new Object[]{gameInfo, new Byte(checkNetwork ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 109339, new Class[]{GameInfoEntity.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The finished game leaves the downloading set first. The size check in start() then sees
        // a free slot when the next pending game is started below.
        removeDownloadingGame(gameInfo);
        // A game that ended paused (status 3) keeps its cancelled-game record, so it can be
        // offered again. Any other ending deletes that record.
        if (gameInfo != null && gameInfo.getDownloadInfo() != null && gameInfo.getDownloadInfo().status != 3) {
            removeDownloadCancelGame(gameInfo);
        }
        // With an empty queue, only the hover count at the end is refreshed.
        if (CollectionUtil.isNoEmpty(mPendingDownloadList)) {
            // error() passes true. While the network is gone, the queue is left intact instead of
            // starting games that would fail one after another. completed() and paused() pass
            // false.
            if (checkNetwork && !NetworkUtil.isNetAvailable(AppProfile.getContext())) {
                return;
            }
            // Taken from the head, so pending games start in the order they were queued.
            GameInfoEntity pendingGame = mPendingDownloadList.remove(0);
            // Off Wi-Fi, a queued game starts only if the user already chose to download on mobile
            // data (downloadDirectly). Otherwise it moves to the Wi-Fi waiting queue with status
            // 7.
            if (!NetworkUtil.isWifiSync(mContext) && !pendingGame.gameInfoExt.downloadDirectly) {
                addToWaitingWifi(pendingGame);
            } else {
                start(pendingGame);
            }
            // The repository pending record is deleted in both branches, since the game is now
            // either running or waiting for Wi-Fi.
            removePendingGame(pendingGame);
        }
        // Refreshed after any start above, so the hover window shows the current number of running
        // tasks.
        mGameDownloadHoverHandler.updateDownloadCount(mDownloadingSet.size());
    }

    private void clearPendingGame() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 109346, new Class[0], Void.TYPE).isSupported || null == RepoHelper.getHomeRepo()) {
            return;
        }
        // Clears only the repository; the in-memory mPendingDownloadList is not touched.
        RepoHelper.getHomeRepo().clearPendingGame();
    }

    private void clearWifiDownloadGame() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 109360, new Class[0], Void.TYPE).isSupported || null == RepoHelper.getHomeRepo()) {
            return;
        }
        RepoHelper.getHomeRepo().clearWifiDownloadGame();
    }

    private void clearDownloadCancelGame() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 109343, new Class[0], Void.TYPE).isSupported || null == RepoHelper.getHomeRepo()) {
            return;
        }
        RepoHelper.getHomeRepo().clearDownloadCancelGame();
    }

    private void clearDownloadFailGame() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 109337, new Class[0], Void.TYPE).isSupported || null == RepoHelper.getHomeRepo()) {
            return;
        }
        RepoHelper.getHomeRepo().clearDownloadFailGame();
    }

    private void checkRemoveGame(GameInfoEntity gameInfo) {
        if (PatchProxy.proxy(new Object[]{gameInfo}, this, changeQuickRedirect, false, 109308, new Class[]{GameInfoEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        // start calls this once a task has really been handed to the downloader. The Wi-Fi,
        // cancel, pending and fail records for the game are deleted on a background scheduler, so
        // no restore path brings it back a second time.
        Rx2Creator.createObservableTask(() -> removeGameRecords(gameInfo), RxSchedulers.background());
    }

    // @WorkerThread because the method runs synchronous repository deletes and file deletions. The
    // order matters: the deleted state is published before the game leaves the queues, and the
    // downloader task is cleared before its files are removed.
    @WorkerThread
    private void deleteGameInternal(GameInfoEntity gameInfo) {
        if (PatchProxy.proxy(new Object[]{gameInfo}, this, changeQuickRedirect, false, 109363, new Class[]{GameInfoEntity.class}, Void.TYPE).isSupported || gameInfo == null) {
            return;
        }

        //以当前下载订阅者中的游戏信息为准
        if (gameInfo.getApkDownload1() != null) {
            // Listener callbacks mutate the subject's instance, so that instance carries the
            // current downloadId and task record that the steps below need.
            GLDownloadSubject glDownloadSubject = mDownloadSubjects.get(gameInfo.getApkDownload1());
            if (glDownloadSubject != null && glDownloadSubject.getGameInfo() != null) {
                gameInfo = glDownloadSubject.getGameInfo();
            }
        }
        //标记为已删除
        gameInfo.getDownloadInfo().soFarBytes = 0;
        // Status 6 makes progress() ignore late callbacks and makes paused() only advance the
        // queue. soFarBytes was zeroed just before, so the record stores 0 as its stop byte.
        gameInfo.getDownloadInfo().status = 6;
        // Stop time and the zero stop byte are written before updateDownloadSubject, because
        // logStatusChanged logs status 6 through logDownloadTaskEnd using this record.
        if (null != gameInfo.getDownloadTaskRecordEntity()) {
            gameInfo.getDownloadTaskRecordEntity().stopDownloadTime = System.currentTimeMillis();
            gameInfo.getDownloadTaskRecordEntity().stopDownloadByte = gameInfo.getDownloadInfo().soFarBytes;
            gameInfo.getDownloadTaskRecordEntity().errorCode = Util.d("");
            gameInfo.getDownloadTaskRecordEntity().status = Util.d("");
        }
        // Published before the game is removed from any queue, so observers and the notification
        // see the deleted state.
        updateDownloadSubject(gameInfo);

        //从等待下载的队列中移除
        mGameWaitingWifi.remove(gameInfo.getApkDownload1());
        // Every queue is cleared, in memory and in the repository, so no restore path (Wi-Fi,
        // pending, failure, cancel, resume) brings the game back.
        mAutoDownloadGameWaitingWifi.remove(gameInfo.getApkDownload1());
        mPendingDownloadList.remove(gameInfo);
        mToResumeDownloadList.remove(gameInfo);
        removeDownloadingGame(gameInfo);
        removeDownloadFailGame(gameInfo);
        removeWifiDownloadGame(gameInfo.getSquareId());
        removeDownloadCancelGame(gameInfo);
        if (null != RepoHelper.getHomeRepo()) {
            // Synchronous repository deletes. Clearing the record on the entity afterwards means
            // later status changes for this entity log nothing.
            RepoHelper.getHomeRepo().deleteGameRecord(gameInfo.getSquareId());
            if (null != gameInfo.getDownloadTaskRecordEntity()) {
                RepoHelper.getHomeRepo().deleteGameDownloadTaskRecordSync(gameInfo.getDownloadTaskRecordEntity());
                gameInfo.setDownloadTaskRecordEntity(null);
            }
        }

        //获取下载任务id
        if (gameInfo.getDownloadInfo().downloadId == 0) {
            // downloadId 0 means no callback has recorded a task id yet, so one is derived from
            // the URL and the path getDownloadPath gives for the game's current mode.
            gameInfo.getDownloadInfo().downloadId = GlFileDownloader.getDownloadId(gameInfo.getApkDownload1(), getDownloadPath(gameInfo));
        }

        GameSandboxManager.INSTANCE.disableSandbox(gameInfo);

        // clear drops the task's stored state together with its file; remove then drops the task
        // itself.
        GlFileDownloader.clear(gameInfo.getDownloadInfo().downloadId, getDownloadPath(gameInfo));
        GlFileDownloader.remove(gameInfo.getDownloadInfo().downloadId);

        // Every file the game could have, not only the current mode's: full apk, both patch files,
        // the compressed package and all their temp files, because the mode can change between
        // download and deletion.
        FileUtil.deleteFile(getDownloadApkPath(gameInfo.getSquareId()));
        FileUtil.deleteFile(getDownloadApkPathTemp(gameInfo.getSquareId()));
        FileUtil.deleteFile(getDownloadPatchPath(gameInfo.increaseUpdateInfo));
        FileUtil.deleteFile(getDownloadPatchPath(gameInfo.sandboxIncreaseUpdateInfo));
        FileUtil.deleteFile(getDownloadPatchPathTemp(gameInfo.increaseUpdateInfo));
        FileUtil.deleteFile(getDownloadPatchPathTemp(gameInfo.sandboxIncreaseUpdateInfo));
        FileUtil.deleteFile(getDownloadCompressedPath(gameInfo.getSquareId()));
        FileUtil.deleteFile(getDownloadCompressedPathTemp(gameInfo.getSquareId()));

        // The retention dialog's show record is reset, so a later download of the game is treated
        // like a new one.
        GameRetentionDialogFrequencyManager.INSTANCE.clearShowRecord(gameInfo.getSquareId());

        // GameDeletedEvent goes out last, after files and records are gone.
        EventbusUtil.post(new GameDeletedEvent(gameInfo));
    }

    // Returns false only when no compressed file exists on disk. Otherwise it returns true because
    // this method has taken over: either decompression starts, or, when compressed download no
    // longer applies to the game, the failure path restarts it.
    private boolean checkRecompressPkg(GameInfoEntity gameInfo, boolean isFirstDownload) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{gameInfo, new Byte(isFirstDownload ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 109331, new Class[]{GameInfoEntity.class, Boolean.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        final String compressedPath = getDownloadCompressedPath(gameInfo.getSquareId());
        //压缩文件不存在
        if (!FileUtil.isFileExists(compressedPath)) {
            LogUtil.d(Util.d(""), Util.d(""));
            return false;
        } //不支持压缩包下载，按解压失败处理
        else if (!gameInfo.isCompressedPackageDownloadAble()) {
            LogUtil.d(Util.d(""), Util.d(""));
            // A compressed file the game no longer accepts is treated as a failed decompression,
            // which restarts the game through startWithWifi and deletes the compressed files.
            onDecompressFailure(gameInfo);
            return true;
        }

        if (isFirstDownload) {
            // collectDownloadTasks passes true during game-center init, when the entity may not
            // have loaded its task record yet. From completed(), the record is already attached.
            initTaskRecord(gameInfo);
        }
        GLDownloadSubject glDownloadSubject = mDownloadSubjects.get(gameInfo.getApkDownload1());

        // Decompression can resume at init for a game with no subject yet. The subject is created
        // so status updates from the decompression reach observers registered later.
        if (null == glDownloadSubject) {
            //添加到当前下载的map中来
            glDownloadSubject = new GLDownloadSubject(gameInfo);
            mDownloadSubjects.put(gameInfo.getApkDownload1(), glDownloadSubject);
        }
        // Status 12 marks decompression. Like 9, it makes isDecompressingOrMerging true, so start
        // refuses the game and completed() returns early.
        gameInfo.getDownloadInfo().status = 12;
        updateDownloadSubject(gameInfo);

        final long startTime = System.currentTimeMillis();
        GameDownloadLogHelper.logDecompressBegin(gameInfo);
        // Decompresses straight to the apk path. Success goes through notifyDownloadCompleted and
        // errors through onDecompressFailure, each after logging the time since startTime.
        ZstdDecompressHelper.INSTANCE.decompress(
                compressedPath,
                getDownloadApkPath(gameInfo.getSquareId()),
                gameInfo,
                new ZstdDecompressHelper.OnDecompressResult() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 109488, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        LogUtil.d(Util.d(""), Util.d(""));
                        final long endTime = System.currentTimeMillis();
                        GameDownloadLogHelper.logDecompressEnd(gameInfo, endTime - startTime, Util.d(""), Util.d(""));
                        // The decompressed apk is handled exactly like a finished full download.
                        notifyDownloadCompleted(gameInfo);
                    }

                    @Override
                    public void onError(int code, @NonNull String message) {
                        if (PatchProxy.proxy(new Object[]{new Integer(code), message}, this, changeQuickRedirect, false, 109489, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        LogUtil.d(Util.d(""), Util.d("") + code + Util.d("") + message);
                        final long endTime = System.currentTimeMillis();
                        GameDownloadLogHelper.logDecompressEnd(gameInfo, endTime - startTime, Util.d(""), code + Util.d("") + message);
                        // The callback may not arrive on the main thread; onDecompressFailure hops
                        // there itself.
                        onDecompressFailure(gameInfo);
                    }
                });
        // True even though decompression is still running; completion is reported by the callbacks
        // above.
        return true;
    }

    private void checkShowDownloadPermissionGuide(GameInfoEntity info, String pageId) {
        if (PatchProxy.proxy(new Object[]{info, pageId}, this, changeQuickRedirect, false, 109409, new Class[]{GameInfoEntity.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Activity activity = BaseActivityManager.getInstance().getCurrentActivity();
        // The guide needs a FragmentManager, so nothing is shown when the top activity is not a
        // FragmentActivity. An empty pageId falls back to mPageId.
        if (activity instanceof FragmentActivity) {
            GameDownloadPermissionGuideManager.INSTANCE.checkShowDownloadPermissionGuide(
                    activity,
                    info,
                    TextUtils.isEmpty(pageId) ? mPageId : pageId,
                    ((FragmentActivity) activity).getSupportFragmentManager()
            );
        }
    }

    private void clearMyGameRedDotV2ReadId(String squareId) {
        if (PatchProxy.proxy(new Object[]{squareId}, this, changeQuickRedirect, false, 109398, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        MyGameRedDotHelper.INSTANCE.removeSquareIdFromRead(squareId);
    }

    /**
     * 清除对应游戏的拦截下载任务
     *
     * @param gameInfo
     */
    private void clearInterceptTask(GameInfoEntity gameInfo) {
        if (PatchProxy.proxy(new Object[]{gameInfo}, this, changeQuickRedirect, false, 109399, new Class[]{GameInfoEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        // The key is a format string filled with the square id. apk holds what is stored under it
        // now, an empty string when nothing is.
        String key = String.format(Util.d(""), gameInfo.getSquareId());
        String apk = GlSharePreferencesUtil.getString(mContext, key, "");
        // The second squareId-formatted key is cleared only after deletion (status 6) or when the
        // first key held nothing. The first key is cleared on every call.
        if (gameInfo.getDownloadInfo().status == 6 || TextUtils.isEmpty(apk)) {
            GlSharePreferencesUtil.putString(mContext,
                    String.format(Util.d(""), gameInfo.getSquareId()), "");
        }
        GlSharePreferencesUtil.putString(mContext, key, "");
        // GameDownloadUrlChangeEvent tells listeners that the stored download URL for this game
        // changed.
        EventbusUtil.post(new GameDownloadUrlChangeEvent(gameInfo));
    }

    private void checkStatusTask(GameInfoEntity item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 109397, new Class[]{GameInfoEntity.class}, Void.TYPE).isSupported || item == null) {
            return;
        }
        // Runs on every subject update, on the main thread. Status 3 refreshes the game center.
        // Status 4, which completion sets, and 6, which deletion sets, clear the game's stored
        // intercept data and remove its red-dot read mark.
        switch (item.getDownloadInfo().status) {
            case 3:
                EventbusUtil.post(new UpdateGameCenterEvent(3));
                break;
            case 4:
            case 6:
                clearInterceptTask(item);
                clearMyGameRedDotV2ReadId(item.getSquareId());
                break;
        }
    }

    private void checkWifiStatus(GameInfoEntity gameInfo, boolean isFirstDowanload) {
        if (PatchProxy.proxy(new Object[]{gameInfo, new Byte(isFirstDowanload ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 109347, new Class[]{GameInfoEntity.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Same as the three-argument form, with no action to run once the download starts.
        checkWifiStatus(gameInfo, isFirstDowanload, null);
    }

    private void checkWifiStatus(GameInfoEntity gameInfo, boolean isFirstDowanload, Runnable afterShowDialogAction) {
        if (PatchProxy.proxy(new Object[]{gameInfo, new Byte(isFirstDowanload ? (byte) 1 : (byte) 0), afterShowDialogAction}, this, changeQuickRedirect, false, 109348, new Class[]{GameInfoEntity.class, Boolean.TYPE, Runnable.class}, Void.TYPE).isSupported) {
            return;
        }
        // Stored on the game so a later start from the Wi-Fi queue, in the type-1
        // NetWorkChangeEvent handler, reuses the same forceReDownload value.
        gameInfo.gameInfoExt.forceReDownload = isFirstDowanload;
        // The welfare check answers asynchronously; onWelfareChecked picks and shows the dialog
        // when it does.
        DownloadWelfareConfigHelper.checkShouldShowWelfareDialog(gameInfo.getAppKey(),
                result -> onWelfareChecked(gameInfo, isFirstDowanload, afterShowDialogAction, result));
    }

    // Returns the first capture group of a pattern applied to the message, as an int. It returns
    // -1 when nothing matches, when the group is not a number, or when the message is null,
    // because the matcher throws and the exception is swallowed.
    private int extractHttpStateCode(String errorMessage) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{errorMessage}, this, changeQuickRedirect, false, 109408, new Class[]{String.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        try {
            Pattern pattern = Pattern.compile(Util.d(""));
            Matcher matcher = pattern.matcher(errorMessage);
            if (matcher.find()) {
                return Integer.parseInt(matcher.group(1));
            }
        } catch (Exception e) {
        }
        return -1;
    }

    // Classifies the download in a fixed priority: any patch first, then a stored intercept URL,
    // then a real compressed download, otherwise a full download. A patchable game that also has
    // an intercept URL is therefore reported as a patch.
    private String getDownloadType(GameInfoEntity gameInfo) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{gameInfo}, this, changeQuickRedirect, false, 109410, new Class[]{GameInfoEntity.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        boolean isIncrementDownloadable = GameUpdateHelper.getInstance().isGameIncreaseUpdateAble(gameInfo)
                || GameUpdateHelper.getInstance().isSandboxGameIncreaseUpdateAble(gameInfo);
        if (isIncrementDownloadable) {
            return Util.d("");
        }
        boolean isInterceptDownload = !TextUtils.isEmpty(gameInfo.getInterceptDownloadUrl());
        if (isInterceptDownload) {
            return Util.d("");
        }
        boolean isCompressedDownload = GameInfoEntityExtKt.isRealCompressedDownload(gameInfo);
        if (isCompressedDownload) {
            return Util.d("");
        } else {
            return Util.d("");
        }
    }


    private void handleFailGame(final GameInfoEntity item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 109336, new Class[]{GameInfoEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        // Kept in memory for the next Wi-Fi or foreground restart, and in the repository so
        // checkWifiDownloadGame can load it again.
        mDownloadFailList.add(item);
        if (null != RepoHelper.getHomeRepo()) {
            RepoHelper.getHomeRepo().saveDownloadFailGame(item.getSquareId());
        }
    }

    /**
     * The server refused the package's address (403 or 404): an address given for this game
     * instead of its own is dropped, so the next start uses the game's own one.
     */
    private void handleForbiddenError(GameInfoEntity gameInfo) {
        if (gameInfo != null && !TextUtils.isEmpty(gameInfo.getInterceptDownloadUrl())) {
            clearInterceptTask(gameInfo);
        }
    }

    /**
     * The game now runs from the sandbox: its downloaded package goes when the user keeps the
     * auto-delete setting on.
     */
    private void handleSandboxInstallSuccess(GameInfoEntity gameInfo) {
        boolean autoDelete = GlSharePreferencesUtil.getBoolean(mContext, Util.d(""), Boolean.TRUE);
        // The file check runs on the calling thread; only the deletion moves to Schedulers.io.
        if (autoDelete && new File(getDownloadApkPath(gameInfo.getSquareId())).exists()) {
            Rx2Creator.createObservableTask(() -> deleteDownloadedApk(gameInfo), Schedulers.io());
        }
    }

    private void handleNotify(GameInfoEntity gameEntity) {
        if (PatchProxy.proxy(new Object[]{gameEntity}, this, changeQuickRedirect, false, 109368, new Class[]{GameInfoEntity.class}, Void.TYPE).isSupported || gameEntity == null) {
            return;
        }
        // Two buttons for the alert: the first carries only text, and the second carries text plus
        // the install URL built below.
        ArrayList<AppAlertEntity.ButtonsInfo> buttonsInfoList = new ArrayList<>();

        AppAlertEntity.ButtonsInfo titleInfo = new AppAlertEntity.ButtonsInfo();
        titleInfo.setText(Util.d(""));
        buttonsInfoList.add(titleInfo);

        AppAlertEntity.ButtonsInfo installInfo = new AppAlertEntity.ButtonsInfo();
        installInfo.setText(Util.d(""));
        // The URL is the package name after a prefix. The app key is appended, after its own
        // prefix, only when one is set.
        String url = Util.d("") + gameEntity.getPackageName();
        if(!TextUtils.isEmpty(gameEntity.getAppKey())){
            url+= Util.d("") + gameEntity.getAppKey();
        }
        installInfo.setUrl(url);
        buttonsInfoList.add(installInfo);

        // 描述默认使用广场进入的描述，没有则为空
        String des = "";
        if (null != gameEntity.getGameDetailPageInfo() && !TextUtils.isEmpty(gameEntity.getGameDetailPageInfo().getSquareDesc())) {
            des = gameEntity.getGameDetailPageInfo().getSquareDesc();
        }

        // The same URL is given both to the second button and as the alert's own target.
        Sdks.getServicePushSdk().localAppNotifyHelperUtil().notifyAppAlert(
                des,
                gameEntity.getIcon() != null ? gameEntity.getIcon() : "",
                String.format(Util.d(""), gameEntity.getName()),
                buttonsInfoList,
                url,
                true,
                false,
                gameEntity);

        // Besides the in-app alert, a notification offering to open the game is shown.
        notificationHelper.showNotifyOpen(gameEntity, gameEntity.getUniCode());
    }

    /**
     * 初始化ad数据
     */
    private void initAdLogData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 109395, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The current map is kept when there is no repository or no stored data.
        if (null != RepoHelper.getHomeRepo()) {
            Map<String, GameAdLogDataWrapper> gameAdData = RepoHelper.getHomeRepo().getGameAdData();
            if (gameAdData != null) {
                mAdLogData = gameAdData;
            }
        }
    }




    
    private void initFileDownloadListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 109329, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // One listener serves all tasks. Its three maps are keyed by task URL and are private to
        // the listener, so only these callbacks touch them.
        mFileDownloadListener = new DefLargeDownloadListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            // Per URL, the monotonic time in milliseconds and the byte count of the last speed
            // sample.
            private HashMap<String, Pair<Long, Long>> lastCalculateSpeedPairMap = new HashMap<>();
            // Per URL, the last computed speed in bytes per second and the estimated remaining
            // seconds.
            private HashMap<String, Pair<Float, Long>> speedInfoMap = new HashMap<>();
            // Per URL, the wall-clock milliseconds of the last heartbeat or record update.
            // pending() writes 0 to mean that no heartbeat has been sent yet.
            private HashMap<String, Long> lastHeartbeatTimeMap = new HashMap<>();

            @Override
            public void completed(GlDownloadTask task) {
                if (PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 109484, new Class[]{GlDownloadTask.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Callbacks for a URL without a subject, such as a task whose game was never
                // registered, only drop the speed state.
                GLDownloadSubject subject = mDownloadSubjects.get(task.getUrl());
                if (null == subject || null == subject.getGameInfo()) {
                    removeSpeedInfo(task);
                    return;
                }
                GameInfoEntity info = subject.getGameInfo();

                LogUtil.d(Util.d(""), Util.d("") + info.getName());
                // Status before this callback; both the early return and the time accounting below
                // depend on it.
                int oldStatus = info.getDownloadInfo().status;
                // Status 9 or 12 means a merge or decompression is already running for this file.
                // Handling the completion again would start a second one.
                if (oldStatus == 9 || oldStatus == 12) {
                    return;
                }
                //更新下载状态
                info.getDownloadInfo().downloadFileName = task.getFileName();
                // Status 4 is set before the patch and decompress checks; those overwrite it with
                // 9 or 12 when they take over.
                info.getDownloadInfo().status = 4;
                info.getDownloadInfo().soFarBytes = task.getTotalBytes();
                info.getDownloadInfo().totalBytes = task.getTotalBytes();

                if (info.getDownloadTaskRecordEntity() != null) {
                    if (TextUtils.isEmpty(info.getDownloadTaskRecordEntity().traceId)) {
                        info.getDownloadTaskRecordEntity().traceId = task.getTraceId();
                    }
                    info.getDownloadTaskRecordEntity().networkInfo = task.getNetworkTraceInfo();
                    info.getDownloadTaskRecordEntity().stopDownloadByte = task.getSoFarBytes();
                    info.getDownloadTaskRecordEntity().stopDownloadTime = System.currentTimeMillis();
                    // Read before the heartbeat time is overwritten on the next line, so it
                    // measures the time since the previous heartbeat.
                    long deltaTime = getDeltaTime(task);
                    lastHeartbeatTimeMap.put(task.getUrl(), System.currentTimeMillis());
                    // Example: the task started at 0 s, the last heartbeat was at 20 s and
                    // completion is at 25 s. After status 2 (progress), 5 s is added, because
                    // heartbeats already added their own intervals. From any other status, the
                    // whole 25 s since startDownloadTime is added.
                    if (oldStatus == 2) {
                        info.getDownloadTaskRecordEntity().downloadSpendTime += deltaTime;
                    } else {
                        info.getDownloadTaskRecordEntity().downloadSpendTime +=
                                info.getDownloadTaskRecordEntity().stopDownloadTime -
                                        info.getDownloadTaskRecordEntity().startDownloadTime;
                    }
                    info.getDownloadTaskRecordEntity().errorCode = Util.d("");
                    info.getDownloadTaskRecordEntity().status = Util.d("");
                }
                //如果是下载完成先检测文件完整性
                if (!checkIncreaseUpdate(info) && !checkRecompressPkg(info, false)) {
                    // Reached only when checkIncreaseUpdate and then checkRecompressPkg both
                    // return false: the file is a full apk and needs no further step. Because of
                    // the short-circuit, the compressed check is not tried once a merge has
                    // started.
                    notifyDownloadCompleted(info);
                }

                // Speed state is dropped; the heartbeat time stays in its map.
                removeSpeedInfo(task);

                // Frees the slot and starts the next pending game without checking the network.
                checkPendingToDownload(subject.getGameInfo(), false);

            }

            @Override
            public void error(GlDownloadTask task, Throwable e) {
                if (PatchProxy.proxy(new Object[]{task, e}, this, changeQuickRedirect, false, 109485, new Class[]{GlDownloadTask.class, Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }
                GLDownloadSubject subject = mDownloadSubjects.get(task.getUrl());
                if (null == subject || null == subject.getGameInfo()) {
                    removeSpeedInfo(task);
                    return;
                }
                long soFarBytes = task.getSoFarBytes();
                long totalBytes = task.getTotalBytes();
                //下载出错，根据soFarBytes计算进度
                if (totalBytes == 0) {
                    // A zero total becomes -1, so the progress division below never divides by
                    // zero.
                    totalBytes = -1;
                }
                if (soFarBytes < 0) {
                    soFarBytes = 0;
                }
                // A count above the total is held one byte short of it, so progress stays below
                // 100. Example: soFar 1000 and total 900 give 899, and progress (int) 99.9 = 99.
                if (soFarBytes > totalBytes) {
                    soFarBytes = totalBytes - 1;
                }
                GameInfoEntity info = subject.getGameInfo();
                int oldStatus = info.getDownloadInfo().status;
                //更新下载状态
                info.getDownloadInfo().downloadFileName = task.getFileName();
                // Status 5 marks the failure for observers, and logStatusChanged logs it as a
                // failed task end.
                info.getDownloadInfo().status = 5;
                info.getDownloadInfo().soFarBytes = soFarBytes;
                info.getDownloadInfo().totalBytes = totalBytes;
                info.getDownloadInfo().progress = (int) (100f * soFarBytes / totalBytes);

                if (info.getDownloadTaskRecordEntity() != null) {
                    info.getDownloadTaskRecordEntity().stopDownloadByte = task.getSoFarBytes();
                    info.getDownloadTaskRecordEntity().stopDownloadTime = System.currentTimeMillis();
                    if (TextUtils.isEmpty(info.getDownloadTaskRecordEntity().traceId)) {
                        info.getDownloadTaskRecordEntity().traceId = task.getTraceId();
                    }
                    info.getDownloadTaskRecordEntity().networkInfo = task.getNetworkTraceInfo();
                    long deltaTime = getDeltaTime(task);
                    lastHeartbeatTimeMap.put(task.getUrl(), System.currentTimeMillis());

                    // Same time accounting as completed(): the interval since the last heartbeat
                    // after status 2, otherwise the whole span since startDownloadTime.
                    if (oldStatus == 2) {
                        info.getDownloadTaskRecordEntity().downloadSpendTime += deltaTime;
                    } else {
                        info.getDownloadTaskRecordEntity().downloadSpendTime +=
                                info.getDownloadTaskRecordEntity().stopDownloadTime -
                                        info.getDownloadTaskRecordEntity().startDownloadTime;
                    }
                    info.getDownloadTaskRecordEntity().status = Util.d("");
                }

                // The exception's simple class name selects the branch. A match gets failReason 1
                // and the game_download_space_failed toast, and is not added to the fail list, so
                // Wi-Fi and foreground events do not retry it.
                String exception = e.getClass().getSimpleName();
                if (TextUtils.equals(exception, Util.d(""))) {
                    info.getDownloadInfo().failReason = 1;
                    if (info.getDownloadTaskRecordEntity() != null) {
                        info.getDownloadTaskRecordEntity().errorCode = Util.d("");
                    }
                    ToastUtil.showToast(mContext, R.string.game_download_space_failed);
                } else {
                    // Every other failure gets failReason 2 and joins the fail list, which Wi-Fi
                    // and foreground events restart.
                    info.getDownloadInfo().failReason = 2;
                    handleFailGame(info);
                    // HTTP failures record the status code and log both the response and the
                    // request headers.
                    if (e instanceof FileDownloadHttpException) {
                        FileDownloadHttpException downloadHttpException = (FileDownloadHttpException) e;
                        int errorCode = downloadHttpException.getCode();
                        if (info.getDownloadTaskRecordEntity() != null) {
                            info.getDownloadTaskRecordEntity().errorCode = errorCode + "";
                            GameDownloadLogHelper.logErrorCodeInfo(info, downloadHttpException.getResponseHeader(), downloadHttpException.getRequestHeader(), buildErrorMsg(e));
                        }
                        // A 403 or 404 drops any stored intercept URL through
                        // handleForbiddenError.
                        if (errorCode == 403 || errorCode == 404) {
                            handleForbiddenError(info);
                        }
                    } else if (e instanceof FileDownloadGiveUpRetryException) {
                        if (info.getDownloadTaskRecordEntity() != null) {
                            info.getDownloadTaskRecordEntity().errorCode = Util.d("");
                            GameDownloadLogHelper.logErrorCodeInfo(info, null, null, buildErrorMsg(e));
                        }
                    } else {
                        if (info.getDownloadTaskRecordEntity() != null) {
                            info.getDownloadTaskRecordEntity().errorCode = Util.d("");
                            GameDownloadLogHelper.logErrorCodeInfo(info, null, null, buildErrorMsg(e));
                        }
                        // A SocketException has no code field, so a code is parsed from its
                        // message. -1, meaning no match, triggers nothing.
                        if (e instanceof SocketException) {
                            String msg = e.getMessage();
                            //尝试通过msg 解析出errorCode
                            int code = extractHttpStateCode(msg);
                            if (code == 404 || code == 403) {
                                handleForbiddenError(info);
                            }
                        }
                    }
                    // uptimeMillis throttle shared by every task: at most one failure toast per
                    // 3000 ms. Example: two tasks failing 1 s apart show one toast, and a third
                    // failure 4 s after the first shows another.
                    long curTime = SystemClock.uptimeMillis();
                    if (curTime - lastToastTime > 3000) {
                        lastToastTime = curTime;
                        ToastUtil.showToast(mContext, R.string.game_download_failed);
                    }
                }
                // Published after the record, fail reason and error code are set, so
                // logStatusChanged logs the failure with its final error code.
                updateDownloadSubject(info);
                removeSpeedInfo(task);
                // true means that when the network is gone, the pending queue is not drained.
                checkPendingToDownload(subject.getGameInfo(), true);

            }

            @Override
            public void pending(GlDownloadTask task, long soFarBytes, long
                    totalBytes) {
                if (PatchProxy.proxy(new Object[]{task, soFarBytes, totalBytes}, this, changeQuickRedirect, false, 109477, new Class[]{GlDownloadTask.class, long.class, long.class}, Void.TYPE).isSupported) {
                    return;
                }
                // pending fires when a task is accepted, before data flows; this callback resets
                // the record's start data for the new run.
                GLDownloadSubject subject = mDownloadSubjects.get(task.getUrl());
                if ( null == subject || null == subject.getGameInfo()) {
                    removeSpeedInfo(task);
                    return;
                }
                LogUtil.d(Util.d(""), Util.d("") + subject.getGameInfo().getName() + Util.d("") + task.getUrl() + Util.d("") + task.getPath());
                if (soFarBytes < 0) {
                    soFarBytes = 0;
                }
                if (soFarBytes > totalBytes) {
                    soFarBytes = totalBytes - 1;
                }
                GameInfoEntity info = subject.getGameInfo();
                // The task id is stored so pause and deletion can reach the task without deriving
                // its id again.
                info.getDownloadInfo().downloadId = task.getId();
                info.getDownloadInfo().downloadFileName = task.getFileName();
                // Status 1 is the value logStatusChanged logs as a download start, together with
                // logDownloadTaskBegin.
                info.getDownloadInfo().status = 1;
                info.getDownloadInfo().soFarBytes = soFarBytes;
                info.getDownloadInfo().totalBytes = totalBytes;
                // Baseline for the byte count of the first heartbeat in progress().
                info.getDownloadInfo().periodSoFarByte = soFarBytes;
                // Example: 25 MB of 100 MB gives 25. The float result is truncated, so 99.9 shows
                // as 99.
                info.getDownloadInfo().progress = (int) (100f * soFarBytes / totalBytes);

                // beginType is derived from the game's task type; task types not matched here
                // leave it unchanged.
                if (TextUtils.equals(Util.d(""), info.getTaskType())) {
                    info.gameInfoExt.beginType = Util.d("");
                } else if (TextUtils.equals(Util.d(""), info.getTaskType())
                        || TextUtils.equals(Util.d(""), info.getTaskType())) {
                    info.gameInfoExt.beginType = Util.d("");
                }
                //下载开始时调用
                if (info.getDownloadTaskRecordEntity() != null) {
                    // A new run starts: the bytes already on disk, the start time, a fresh
                    // sequence id and this task's trace id replace the previous run's values, and
                    // the error code is emptied.
                    info.getDownloadTaskRecordEntity().resumeDownloadByte = soFarBytes;
                    info.getDownloadTaskRecordEntity().startDownloadTime = System.currentTimeMillis();
                    info.getDownloadTaskRecordEntity().resetSeqId();
                    info.getDownloadTaskRecordEntity().traceId = task.getTraceId();
                    info.getDownloadTaskRecordEntity().errorCode = "";
                    // The start mode records whether the task begins at byte 0 or continues from
                    // bytes already downloaded.
                    if (soFarBytes == 0) {
                        info.getDownloadTaskRecordEntity().startDownloadMode = Util.d("");
                    } else {
                        info.getDownloadTaskRecordEntity().startDownloadMode = Util.d("");
                    }
                }
                //计算下载速度和期望时间
                calculateSpeedAndRestTime(task, soFarBytes, totalBytes);
                // calculateSpeedAndRestTime seeds an entry with speed 0, so this is normally
                // present after the call.
                Pair<Float, Long> speedInfo = speedInfoMap.get(task.getUrl());

                if (speedInfo != null) {
                    info.getDownloadInfo().speed = speedInfo.first;
                    info.getDownloadInfo().restTime = speedInfo.second;
                }

                updateDownloadSubject(info);
                // 0 means no heartbeat yet, so the first progress() callback sends one at once,
                // and getDeltaTime counts that first interval as 1000 ms.
                lastHeartbeatTimeMap.put(task.getUrl(), 0L);
            }

            @Override
            public void connected(@NonNull GlDownloadTask task, @Nullable String savePath, @Nullable String originFileName, @Nullable String fileName, boolean isContinue, long soFarBytes, long totalBytes) {
                if (PatchProxy.proxy(new Object[]{task, savePath, originFileName, fileName, new Byte(isContinue ? (byte) 1 : (byte) 0), new Long(soFarBytes), new Long(totalBytes)}, this, changeQuickRedirect, false, 109478, new Class[]{GlDownloadTask.class, String.class, String.class, String.class, Boolean.TYPE, Long.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // The base implementation runs first; the rest of this callback only records the
                // original file name.
                super.connected(task, savePath, originFileName, fileName, isContinue, soFarBytes, totalBytes);
                LogUtil.d(Util.d(""), Util.d("") + savePath + Util.d("") + originFileName + Util.d("") + fileName);
                GLDownloadSubject subject = mDownloadSubjects.get(task.getUrl());
                if (null == subject || null == subject.getGameInfo()) {
                    return;
                }
                GameInfoEntity info = subject.getGameInfo();
                // Without a server file name, one is cut from the URL: everything from a separator
                // on is dropped, the part after the last delimiter is kept, and it is accepted
                // only if it contains one of two markers.
                if (TextUtils.isEmpty(originFileName) && !TextUtils.isEmpty(task.getUrl())) { //从 url 中截取文件名
                    String url = task.getUrl();
                    String sign = Util.d("");
                    if (url.contains(sign)) {
                        url = url.substring(0, url.indexOf(sign));
                    }
                    url = url.substring(url.lastIndexOf(Util.d("")) + 1);
                    if (url.contains(Util.d(""))
                            || url.contains(Util.d(""))) {
                        originFileName = url;
                    }
                }
                GameDownloadTaskRecordEntity recordEntity = info.getDownloadTaskRecordEntity();
                // Nothing is saved without a task record or without a name.
                if (recordEntity == null || TextUtils.isEmpty(originFileName)) {
                    return;
                }
                recordEntity.originFileName = originFileName;
                // Persisted at once through insertGameDownloadTaskRecord on Schedulers.io.
                updateDownloadTaskRecord(info);
            }

            @Override
            public void progress(GlDownloadTask task, long soFarBytes, long
                    totalBytes) {
                if (PatchProxy.proxy(new Object[]{task, soFarBytes, totalBytes}, this, changeQuickRedirect, false, 109481, new Class[]{GlDownloadTask.class, long.class, long.class}, Void.TYPE).isSupported) {
                    return;
                }
                GLDownloadSubject subject = mDownloadSubjects.get(task.getUrl());
                if (null == subject || null == subject.getGameInfo()) {
                    removeSpeedInfo(task);
                    return;
                }
                // deleteGameInternal sets status 6. A progress callback that still arrives after
                // deletion must not turn the game back into downloading.
                if (subject.getGameInfo().getDownloadInfo().status == 6) {
                    return;
                }
                if (soFarBytes < 0) {
                    soFarBytes = 0;
                }
                if (soFarBytes > totalBytes) {
                    soFarBytes = totalBytes - 1;
                }
                GameInfoEntity info = subject.getGameInfo();
                info.getDownloadInfo().downloadId = task.getId();
                info.getDownloadInfo().downloadFileName = task.getFileName();
                // Status 2 is what completed(), error() and paused() test to choose
                // heartbeat-based time accounting.
                info.getDownloadInfo().status = 2;
                info.getDownloadInfo().soFarBytes = soFarBytes;
                info.getDownloadInfo().totalBytes = totalBytes;
                info.getDownloadInfo().progress = (int) (100f * soFarBytes / totalBytes);

                calculateSpeedAndRestTime(task, soFarBytes, totalBytes);
                Pair<Float, Long> speedInfo = speedInfoMap.get(task.getUrl());

                if (speedInfo != null) {
                    info.getDownloadInfo().speed = speedInfo.first;
                    info.getDownloadInfo().restTime = speedInfo.second;
                }

                GameDownloadTaskRecordEntity recordEntity = info.getDownloadTaskRecordEntity();
                if (recordEntity != null) {
                    if (TextUtils.isEmpty(recordEntity.traceId)) {
                        recordEntity.traceId = task.getTraceId();
                    }
                    recordEntity.errorCode = "";
                    // A heartbeat time of 0 means pending() just ran, so a heartbeat is due
                    // immediately.
                    long lastHeartbeatTime = getLastHeartbeatTime(task);
                    long deltaTime = getDeltaTime(task);
                    //距离上次发送心跳超过10s，或者尚未发送过心跳时，发送心跳
                    if (deltaTime >= 10000 || lastHeartbeatTime == 0) {
                        // Example: periodSoFarByte is 50 MB, soFar is 80 MB, and 12 s have passed
                        // since the last heartbeat. periodDownloadByte becomes 30 MB, 12000 ms is
                        // added to downloadSpendTime, and the baseline moves to 80 MB. Under 10 s
                        // nothing changes.
                        lastHeartbeatTimeMap.put(task.getUrl(), System.currentTimeMillis());
                        info.getDownloadInfo().periodDownloadByte = soFarBytes - info.getDownloadInfo().periodSoFarByte;
                        info.getDownloadInfo().periodSoFarByte = soFarBytes;
                        recordEntity.downloadSpendTime += deltaTime;
                        // The heartbeat log also persists the record through
                        // insertGameDownloadTaskRecord.
                        logDownloadTaskHeartBeat(info, deltaTime);
                    }
                }

                // Observers update on every progress callback, whether or not a heartbeat was
                // sent.
                updateDownloadSubject(info);
            }

            @Override
            public void paused(GlDownloadTask task, long soFarBytes, long totalBytes) {
                if (PatchProxy.proxy(new Object[]{task, new Long(soFarBytes), new Long(totalBytes)}, this, changeQuickRedirect, false, 109483, new Class[]{GlDownloadTask.class, Long.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                GLDownloadSubject subject = mDownloadSubjects.get(task.getUrl());
                if (null == subject || null == subject.getGameInfo()) {
                    removeSpeedInfo(task);
                    return;
                }
                // A pause that follows deleteGameInternal: the deleted state is published again
                // and the queue advances, but the record and byte counts stay as deletion set
                // them.
                if (subject.getGameInfo().getDownloadInfo().status == 6) {
                    updateDownloadSubject(subject.getGameInfo());
                    checkPendingToDownload(subject.getGameInfo(), false);
                    return;
                }
                if (soFarBytes < 0) {
                    soFarBytes = 0;
                }
                if (soFarBytes > totalBytes) {
                    soFarBytes = totalBytes - 1;
                }
                GameInfoEntity info = subject.getGameInfo();
                int oldStatus = info.getDownloadInfo().status;
                info.getDownloadInfo().downloadId = task.getId();
                info.getDownloadInfo().downloadFileName = task.getFileName();
                // Status 3 makes logStatusChanged log a pause and end the task record; addToPause
                // and cancelPending use the same value.
                info.getDownloadInfo().status = 3;
                info.getDownloadInfo().soFarBytes = soFarBytes;
                info.getDownloadInfo().totalBytes = totalBytes;
                info.getDownloadInfo().progress = (int) (100f * soFarBytes / totalBytes);

                if (info.getDownloadTaskRecordEntity() != null) {
                    info.getDownloadTaskRecordEntity().stopDownloadByte = soFarBytes;
                    info.getDownloadTaskRecordEntity().stopDownloadTime = System.currentTimeMillis();
                    if (TextUtils.isEmpty(info.getDownloadTaskRecordEntity().traceId)) {
                        info.getDownloadTaskRecordEntity().traceId = task.getTraceId();
                    }
                    info.getDownloadTaskRecordEntity().networkInfo = task.getNetworkTraceInfo();
                    // Same time accounting as completed() and error().
                    long deltaTime = getDeltaTime(task);
                    lastHeartbeatTimeMap.put(task.getUrl(), System.currentTimeMillis());

                    if (oldStatus == 2) {
                        info.getDownloadTaskRecordEntity().downloadSpendTime += deltaTime;
                    } else {
                        info.getDownloadTaskRecordEntity().downloadSpendTime +=
                                info.getDownloadTaskRecordEntity().stopDownloadTime -
                                        info.getDownloadTaskRecordEntity().startDownloadTime;
                    }

                    if (!TextUtils.equals(info.getDownloadTaskRecordEntity().errorCode, Util.d(""))) {
                        info.getDownloadTaskRecordEntity().errorCode = Util.d("");
                    }
                    info.getDownloadTaskRecordEntity().status = Util.d("");
                }

                calculateSpeedAndRestTime(task, soFarBytes, totalBytes);
                Pair<Float, Long> speedInfo = speedInfoMap.get(task.getUrl());

                if (speedInfo != null) {
                    info.getDownloadInfo().speed = speedInfo.first;
                    info.getDownloadInfo().restTime = speedInfo.second;
                }

                updateDownloadSubject(info);
                // The freed slot goes to the next pending game. pauseAllDownload empties the queue
                // before pausing, so pausing everything starts nothing new.
                checkPendingToDownload(subject.getGameInfo(), false);
            }

            // Shared by every task in error(), so the toast throttle is global, not per game.
            private long lastToastTime;

            // Warnings are ignored.
            @Override
            public void warn(GlDownloadTask task) {
            }

            private void calculateSpeedAndRestTime(GlDownloadTask task, long soFar, long total) {
                if (PatchProxy.proxy(new Object[]{task, new Long(soFar), new Long(total)}, this, changeQuickRedirect, false, 109479, new Class[]{GlDownloadTask.class, Long.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                String url = task.getUrl();
                // Monotonic milliseconds from nanoTime, so changes to the wall clock do not
                // distort the speed.
                long time = TimeUnit.MILLISECONDS.convert(System.nanoTime(), TimeUnit.NANOSECONDS);
                Pair<Long, Long> lastCalculatePair = lastCalculateSpeedPairMap.get(url);
                // The first sample for a URL only sets the baseline; no speed can be computed from
                // a single point.
                if (lastCalculatePair == null) {
                    lastCalculatePair = new Pair<>(time, soFar);
                    lastCalculateSpeedPairMap.put(url, lastCalculatePair);
                }

                if (speedInfoMap.get(url) == null) {
                    // Until a speed exists, speed is 0 and the remaining time is Long.MAX_VALUE.
                    speedInfoMap.put(url, new Pair<>(0f, Long.MAX_VALUE));
                }

                long calculateTime = TimeUnit.MILLISECONDS.convert(System.nanoTime(), TimeUnit.NANOSECONDS);
                long deltaTime = Math.max(calculateTime - lastCalculatePair.first, 0);
                // A new speed is computed only after more than 500 ms since the baseline. Example:
                // 3,000,000 bytes in 600 ms give 5,000,000 B/s, and with 20,000,000 bytes left,
                // restTime is 4 s. Closer samples leave the old values in place.
                if (deltaTime > 500) {
                    // max(..., 0) keeps a byte count that went backwards from producing a negative
                    // speed.
                    long deltaSoFar = Math.max(soFar - lastCalculatePair.second, 0);
                    float speed = deltaSoFar * 1f / ((float) deltaTime / 1000);
                    long restTime = Long.MAX_VALUE;
                    // Zero speed keeps the remaining time at Long.MAX_VALUE instead of dividing by
                    // zero.
                    if (Float.compare(speed, 0f) != 0) {
                        restTime = (long) ((total - soFar) / speed);
                    }

                    speedInfoMap.put(url, new Pair<>(speed, restTime));

                    // The baseline moves only when a speed was computed, so short intervals add up
                    // until 500 ms have passed.
                    lastCalculatePair = new Pair<>(calculateTime, soFar);
                    lastCalculateSpeedPairMap.put(url, lastCalculatePair);
                }
            }

            private long getDeltaTime(GlDownloadTask task) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 109486, new Class[]{GlDownloadTask.class}, Long.TYPE);
                if (proxyResult.isSupported) {
                    return (Long) proxyResult.result;
                }
                long lastHeartbeatTime = getLastHeartbeatTime(task);
                // Wall-clock milliseconds since the last heartbeat. A missing heartbeat (0) counts
                // as 1000 ms, not as the time since the epoch.
                long deltaTime = System.currentTimeMillis() - lastHeartbeatTime;
                if (lastHeartbeatTime == 0) {
                    deltaTime = 1000;
                }
                return deltaTime;
            }

            private long getLastHeartbeatTime(GlDownloadTask task) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 109482, new Class[]{GlDownloadTask.class}, Long.TYPE);
                if (proxyResult.isSupported) {
                    return (Long) proxyResult.result;
                }
                // No entry counts as 0, the same value pending() stores.
                Long lastHeartbeatTime = lastHeartbeatTimeMap.get(task.getUrl());
                if (lastHeartbeatTime == null) {
                    lastHeartbeatTime = 0L;
                }
                return lastHeartbeatTime;
            }

            private void removeSpeedInfo(GlDownloadTask task) {
                if (PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 109480, new Class[]{GlDownloadTask.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Only speed state is dropped; heartbeat times stay in their map for the URL.
                this.lastCalculateSpeedPairMap.remove(task.getUrl());
                this.speedInfoMap.remove(task.getUrl());
            }

            // Builds the logged error text from the exception's class and message, plus the
            // cause's class and message when the exception has a cause.
            private String buildErrorMsg(Throwable e) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 109487, new Class[]{Throwable.class}, String.class);
                if (proxyResult.isSupported) {
                    return (String) proxyResult.result;
                }
                String result;
                String exception = e.getClass().getSimpleName();
                String exceptionMsg = e.getMessage();
                // An empty message is replaced by one of two texts, chosen by whether the network
                // is available, so the log still separates offline failures from others.
                if (TextUtils.isEmpty(exceptionMsg)) {
                    if (!NetworkUtil.isNetAvailable(mContext)) {
                        exceptionMsg = Util.d("");
                    } else {
                        exceptionMsg = Util.d("");
                    }

                }
                Throwable throwable = e.getCause();
                if (throwable != null) {
                    String cause = throwable.getClass().getSimpleName();
                    String causeMsg = throwable.getMessage();
                    if (TextUtils.isEmpty(causeMsg)) {
                        causeMsg = Util.d("");
                    }
                    result = Util.d("") + exception + Util.d("") + exceptionMsg + Util.d("") + cause + Util.d("") + causeMsg;
                } else {
                    result = Util.d("") + exception + Util.d("") + exceptionMsg;
                }

                return result;
            }


        };
    }




    @SuppressLint("CheckResult")
    private void initStatus(String squareId, IGLGameDownloader.OnRegisterObserverListener onRegisterObserverListener) {
        if (PatchProxy.proxy(new Object[]{squareId, onRegisterObserverListener}, this, changeQuickRedirect, false, 109321, new Class[]{String.class, IGLGameDownloader.OnRegisterObserverListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // registerObserver passes the apk URL here, which is the key of mDownloadSubjects.
        if (TextUtils.isEmpty(squareId)) {
            return;
        }
        GLDownloadSubject downloadSubject = mDownloadSubjects.get(squareId);
        if (downloadSubject == null || downloadSubject.getGameInfo() == null) {
            return;
        }
        GameInfoEntity gameInfo = downloadSubject.getGameInfo();
        // A non-zero status is already known, so the listener runs at once. Status 0 is resolved
        // from the downloader on an io thread, and the listener runs once that finishes, whether
        // it succeeds or fails.
        if (gameInfo.getDownloadInfo().status != 0) {
            if (onRegisterObserverListener != null) {
                onRegisterObserverListener.onRegister();
            }
            return;
        }
        // the status is still unknown: resolve it off the main thread, then notify the listener
        Rx2Creator.createObservable(() -> initSubjectStatus(gameInfo.getApkDownload1(), downloadSubject))
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(aBoolean -> notifyRegistered(onRegisterObserverListener, aBoolean),
                        throwable -> notifyRegisterError(onRegisterObserverListener, throwable));
    }

    @WorkerThread
    private void initTaskRecord(GameInfoEntity gameInfo) {
        if (PatchProxy.proxy(new Object[]{gameInfo}, this, changeQuickRedirect, false, 109320, new Class[]{GameInfoEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        // Loads the stored record synchronously only when the game has none; an existing record is
        // never replaced.
        if (gameInfo != null && gameInfo.getDownloadTaskRecordEntity() == null && RepoHelper.getHomeRepo() != null) {
            GameDownloadTaskRecordEntity taskEntity = RepoHelper.getHomeRepo().getDownloadTaskRecordSycn(gameInfo.getSquareId());
            if (taskEntity != null) {
                gameInfo.setDownloadTaskRecordEntity(taskEntity);
            }
        }
    }

    @SuppressLint("CheckResult")
    private void insertGameDownloadRecord(GameInfoEntity gameInfo) {
        if (PatchProxy.proxy(new Object[]{gameInfo}, this, changeQuickRedirect, false, 109393, new Class[]{GameInfoEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (RepoHelper.getHomeRepo() != null && gameInfo != null) {
            // The save emits a row id. A negative id marks the game's red dot as read, and every
            // id is followed by an UpdateGameCenterEvent(1).
            RepoHelper.getHomeRepo().saveGameDownloadRecord(gameInfo.getSquareId())
                    .map(recordId -> markReadIfNotInserted(gameInfo, recordId))
                    .compose(Rx2Schedulers.observableIoToMain())
                    .subscribe(recordId -> postGameCenterUpdate(recordId));
        }
    }

    private void insertGameDownloadTaskRecord(GameDownloadTaskRecordEntity taskEntity) {
        if (PatchProxy.proxy(new Object[]{taskEntity}, this, changeQuickRedirect, false, 109394, new Class[]{GameDownloadTaskRecordEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (taskEntity != null && RepoHelper.getHomeRepo() != null) {
            // Fire-and-forget save on Schedulers.io; neither the result nor errors are observed.
            RepoHelper.getHomeRepo().saveGameDownloadTaskRecord(taskEntity).subscribeOn(Schedulers.io()).subscribe();
        }
    }

    private static boolean matchesAutoDownloadChannel(String channel, GameInfoEntity.DownLoadResource resource) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{channel, resource}, null, changeQuickRedirect, true, 109442, new Class[]{String.class, GameInfoEntity.DownLoadResource.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // True only for a non-null resource whose channel equals the given one; TextUtils.equals
        // also treats two nulls as equal.
        return resource != null && TextUtils.equals(resource.getGameDownloadChannel(), channel);
    }

    private static boolean matchesAutoDownloadChannelSecond(String channel, GameInfoEntity.DownLoadResource resource) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{channel, resource}, null, changeQuickRedirect, true, 109441, new Class[]{String.class, GameInfoEntity.DownLoadResource.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The same test as matchesAutoDownloadChannel.
        return resource != null && TextUtils.equals(resource.getGameDownloadChannel(), channel);
    }

    private Boolean addToPendingListInBackground(GameInfoEntity gameInfo) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{gameInfo}, this, changeQuickRedirect, false, 109443, new Class[]{GameInfoEntity.class}, Boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Runs on io from addToPendingList. If a task already exists for this URL and path, its
        // saved byte counts give the queued game its real progress. Example: 30 MB of 120 MB shows
        // 25.
        int downloadId = GlFileDownloader.getDownloadId(gameInfo.getApkDownload1(), getDownloadPath(gameInfo));
        if (GlFileDownloader.isTaskSetup(downloadId)) {
            long soFarBytes = GlFileDownloader.getSoFar(downloadId);
            long totalBytes = GlFileDownloader.getTotal(downloadId);
            // A zero total leaves the previous values, avoiding a division by zero.
            if (totalBytes != 0) {
                gameInfo.getDownloadInfo().soFarBytes = soFarBytes;
                gameInfo.getDownloadInfo().totalBytes = totalBytes;
                gameInfo.getDownloadInfo().progress = (int) (soFarBytes * 100.0f / totalBytes);
                updateDownloadSubject(gameInfo);
            }
        } else {
            // No task yet, so progress shows 0.
            gameInfo.getDownloadInfo().progress = 0;
            updateDownloadSubject(gameInfo);
        }
        // Recorded as pending in the repository after progress is set.
        savePendingGame(gameInfo);
        return Boolean.TRUE;
    }

    private Boolean deleteDownloadedApk(GameInfoEntity gameInfo) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{gameInfo}, this, changeQuickRedirect, false, 109417, new Class[]{GameInfoEntity.class}, Boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        FileUtil.deleteFile(getDownloadApkPath(gameInfo.getSquareId()));
        return Boolean.TRUE;
    }

    // For each game, the patch state is refreshed and the task record loaded; then the list is
    // sorted in place with GameDownloadCancelComparator and returned.
    private List prepareDownloadCancelGames(List gameInfoEntitys) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{gameInfoEntitys}, this, changeQuickRedirect, false, 109432, new Class[]{List.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        for (GameInfoEntity gameInfoEntity : (List<GameInfoEntity>) gameInfoEntitys) {
            GameUpdateHelper.getInstance().checkIncreaseUpdatable(gameInfoEntity);
            initTaskRecord(gameInfoEntity);
        }
        Collections.sort(gameInfoEntitys, new GameDownloadCancelComparator());
        return gameInfoEntitys;
    }

    private void resumeDownloadCancelGame(GameInfoEntity gameInfo) {
        if (PatchProxy.proxy(new Object[]{gameInfo}, this, changeQuickRedirect, false, 109431, new Class[]{GameInfoEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        // Cancelled games restart at once on Wi-Fi. Off Wi-Fi they join the Wi-Fi waiting queue
        // and never get the mobile-data dialog.
        if (NetworkUtil.isWifiSync(mContext)) {
            start(gameInfo);
        } else {
            addToWaitingWifi(gameInfo);
        }
    }

    private void onDownloadCancelGamesLoaded(List gameInfoEntitys) throws Exception {
        if (PatchProxy.proxy(new Object[]{gameInfoEntitys}, this, changeQuickRedirect, false, 109430, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Boolean preference that defaults to true. When it is false, cancelled games are neither
        // resumed nor alerted.
        boolean wifiDownloadTip = GlSharePreferencesUtil.getBoolean(AppProfile.getContext(), Util.d(""), Boolean.TRUE);
        // At most one alert per call: shown becomes true after the first game handled while on
        // Wi-Fi.
        boolean shown = false;
        if (CollectionUtil.isNoEmpty(gameInfoEntitys) && wifiDownloadTip) {
            for (GameInfoEntity gameInfo : (List<GameInfoEntity>) gameInfoEntitys) {
                if (!TextUtils.isEmpty(gameInfo.getApkDownload1())) {
                    // only the first game on wifi raises the alert
                    if (NetworkUtil.isWifiSync(mContext) && !shown) {
                        // Sticky, so a screen that subscribes later still receives the type-0
                        // alert.
                        EventbusUtil.postSticky(new GameDownloadAlertEvent(gameInfo, 0));
                        shown = true;
                    }
                    // The empty observer only creates the subject and resolves the stored status;
                    // the resume runs in the listener afterwards.
                    registerObserver(gameInfo, mEmptyDownloadObserver, () -> resumeDownloadCancelGame(gameInfo));
                }
            }
        }
        // When no alert went out, including for an empty list or a false preference, the
        // downloaded-game check runs instead.
        if (!shown) {
            checkDownloadedGame();
        }
    }

    private void onDownloadCancelGamesError(Throwable throwable) throws Exception {
        if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 109429, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
            return;
        }
        // A load failure also falls back to the downloaded-game check.
        checkDownloadedGame();
    }

    private GameInfoEntity findDownloadedGame(List gameInfoEntitys) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{gameInfoEntitys}, this, changeQuickRedirect, false, 109428, new Class[]{List.class}, GameInfoEntity.class);
        if (result.isSupported) {
            return (GameInfoEntity) result.result;
        }
        // The loop never breaks, so the last qualifying game in list order is returned, or null
        // when none qualifies. A game qualifies when its apk exists, the package is not installed,
        // isNewVersion for the apk path returns false, and the file has a modification time.
        GameInfoEntity finalGameEntity = null;
        for (GameInfoEntity gameInfo : (List<GameInfoEntity>) gameInfoEntitys) {
            if (gameInfo != null && getInstance().checkApkDownloaded(gameInfo) && !InstallUtil.isAppInstalled(AppProfile.getContext(), gameInfo.getPackageName())) {
                final String apkPath = getDownloadApkPath(gameInfo.getSquareId());
                File file = new File(apkPath);
                if (!GameUpdateHelper.getInstance().isNewVersion(apkPath, gameInfo, false) && file.exists() && file.lastModified() > 0) {
                    finalGameEntity = gameInfo;
                }
            }
        }
        return finalGameEntity;
    }

    private static void onDownloadedGameFound(int value, GameInfoEntity gameInfo) throws Exception {
        if (PatchProxy.proxy(new Object[]{new Integer(value), gameInfo}, null, changeQuickRedirect, true, 109427, new Class[]{Integer.TYPE, GameInfoEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (gameInfo == null) {
            return;
        }
        // Stores value in a preference, then posts a sticky type-1 alert for the game; a null game
        // does neither.
        GlSharePreferencesUtil.putInt(AppProfile.getContext(), Util.d(""), value);
        EventbusUtil.postSticky(new GameDownloadAlertEvent(gameInfo, 1));
    }

    // Deletes repository records only; the in-memory queues are not touched.
    private Boolean removeGameRecords(GameInfoEntity gameInfo) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{gameInfo}, this, changeQuickRedirect, false, 109444, new Class[]{GameInfoEntity.class}, Boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        removeWifiDownloadGame(gameInfo.getSquareId());
        removeDownloadCancelGame(gameInfo);
        removePendingGame(gameInfo);
        removeDownloadFailGame(gameInfo);
        return Boolean.TRUE;
    }

    private void resumeWifiDownloadGame(GameInfoEntity gameInfo) {
        if (PatchProxy.proxy(new Object[]{gameInfo}, this, changeQuickRedirect, false, 109434, new Class[]{GameInfoEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (NetworkUtil.isWifiSync(mContext)) {
            start(gameInfo);
        } else {
            addToWaitingWifi(gameInfo);
        }
    }

    private void onWifiDownloadGamesLoaded(List gameInfoEntities) throws Exception {
        if (PatchProxy.proxy(new Object[]{gameInfoEntities}, this, changeQuickRedirect, false, 109433, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Gated on a boolean preference that defaults to true. Each game's patch state is
        // refreshed before its observer is registered, so the status lookup uses the path of the
        // current mode.
        if (CollectionUtil.isNoEmpty(gameInfoEntities) && GlSharePreferencesUtil.getBoolean(AppProfile.getContext(), Util.d(""), Boolean.TRUE)) {
            for (GameInfoEntity gameInfo : (List<GameInfoEntity>) gameInfoEntities) {
                GameUpdateHelper.getInstance().checkIncreaseUpdatable(gameInfo);
                if (!TextUtils.isEmpty(gameInfo.getApkDownload1())) {
                    // Each resume waits until that game's stored status has been resolved.
                    registerObserver(gameInfo, mEmptyDownloadObserver, () -> resumeWifiDownloadGame(gameInfo));
                }
            }
        }
    }

    private Unit onWelfareChecked(GameInfoEntity gameInfo, boolean forceReDownload, Runnable taskAfterStartDownloading,
            DownloadWelfareConfigHelper.WelfareCheckResult checkResult) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{gameInfo, new Byte(forceReDownload ? (byte) 1 : (byte) 0), taskAfterStartDownloading, checkResult}, this, changeQuickRedirect, false, 109423,
                new Class[]{GameInfoEntity.class, Boolean.TYPE, Runnable.class, DownloadWelfareConfigHelper.WelfareCheckResult.class}, Unit.class);
        if (result.isSupported) {
            return (Unit) result.result;
        }
        // Without a live activity, no dialog appears and the download is neither started nor
        // queued; the game keeps whatever state it had. The method returns null for the Kotlin
        // callback's Unit.
        Activity currentActivity = BaseActivityManager.getInstance().getCurrentActivity();
        if (currentActivity != null && !currentActivity.isFinishing() && !currentActivity.isDestroyed()) {
            // A welfare config selects the welfare dialog; otherwise the plain mobile-data dialog
            // is shown. Both end in a start, a Wi-Fi wait or a pause, depending on the button.
            if (checkResult.getShouldShow() && checkResult.getConfig() != null) {
                showDownloadWelfareTipsDialog(currentActivity, gameInfo, forceReDownload, taskAfterStartDownloading, checkResult.getConfig(), checkResult.getVipLevel());
            } else {
                showNormalDownloadTipsDialog(currentActivity, gameInfo, forceReDownload, taskAfterStartDownloading);
            }
        }
        return null;
    }

    private static List appendSandboxGames(List gameInfoEntitys) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{gameInfoEntitys}, null, changeQuickRedirect, true, 109415, new Class[]{List.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        // Works on a copy, so the caller's list is unchanged.
        List<GameInfoEntity> allGames = new ArrayList<>(gameInfoEntitys);
        GameCenterRepoHelper repoHelper = GameCenterRepoHelper.INSTANCE;
        // sandbox games are stored apart and have to be deleted too
        if (repoHelper.getGameCenterRepoForHome() != null) {
            List<String> sandboxSquareIds = repoHelper.getGameCenterRepoForHome().getSandboxGameIds();
            if (CollectionUtil.isNoEmpty(sandboxSquareIds)) {
                List<GameInfoEntity> sandBoxGames = repoHelper.getGameCenterRepoForHome().loadGameListByIdSync(new HashSet<>(sandboxSquareIds));
                if (CollectionUtil.isNoEmpty(sandBoxGames)) {
                    allGames.addAll(sandBoxGames);
                }
            }
        }
        return allGames;
    }

    private Boolean deleteGames(boolean deleteCloudData, List gameInfoEntitys) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(deleteCloudData ? (byte) 1 : (byte) 0), gameInfoEntitys}, this, changeQuickRedirect, false, 109414, new Class[]{Boolean.TYPE, List.class}, Boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Each game's patch state is refreshed first so deleteGameInternal removes the files of
        // the current mode too. One UpdateGameCenterEvent follows all deletions.
        for (GameInfoEntity gameInfo : (List<GameInfoEntity>) gameInfoEntitys) {
            GameUpdateHelper.getInstance().checkIncreaseUpdatable(gameInfo);
            deleteGameInternal(gameInfo);
        }
        EventbusUtil.post(new UpdateGameCenterEvent(3));
        // deleteAllGame passes its alsoDeleteFile flag here, so ClearCacheEvent, which passes
        // false, keeps the download records.
        if (deleteCloudData) {
            RepoHelper.getHomeRepo().deleteAllGameDownloadRecord();
        }
        return Boolean.TRUE;
    }

    private Boolean deleteGameInBackground(GameInfoEntity gameInfo) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{gameInfo}, this, changeQuickRedirect, false, 109416, new Class[]{GameInfoEntity.class}, Boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        deleteGameInternal(gameInfo);
        EventbusUtil.post(new UpdateGameCenterEvent(3));
        return Boolean.TRUE;
    }



    // Restores the progress of an already set-up download task into the subject's game info.
    private Boolean initSubjectStatus(String downloadUrl, GLDownloadSubject subject) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{downloadUrl, subject}, this, changeQuickRedirect, false,
                109440, new Class[]{String.class, GLDownloadSubject.class}, Boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Looked up with the same URL and getDownloadPath arguments that start() gives the
        // download request.
        int downloadId = GlFileDownloader.getDownloadId(downloadUrl, getDownloadPath(subject.getGameInfo()));
        GameInfoEntity gameInfo = subject.getGameInfo();
        initTaskRecord(gameInfo);
        if (GlFileDownloader.isTaskSetup(downloadId)) {
            long soFar = GlFileDownloader.getSoFar(downloadId);
            long total = GlFileDownloader.getTotal(downloadId);
            // Progress is restored as paused (status 3) only when both counts are non-zero. The
            // true extra makes logStatusChanged skip logging, so restoring a state does not log a
            // pause.
            if (soFar != 0L && total != 0L) {
                gameInfo.getDownloadInfo().status = 3;
                gameInfo.getDownloadInfo().soFarBytes = soFar;
                gameInfo.getDownloadInfo().totalBytes = total;
                gameInfo.getDownloadInfo().progress = (int) (soFar * 100.0F / total);
                updateDownloadSubject(gameInfo, true);
            }
        }
        // Checked last, so a game the repository lists as waiting for Wi-Fi ends at status 7 even
        // when a task exists.
        initWifiDownloadGame(gameInfo);
        return Boolean.TRUE;
    }

    private static void notifyRegistered(IGLGameDownloader.OnRegisterObserverListener listener, Boolean ret)
            throws Exception {
        // The listener runs on success, whatever the Boolean value is.
        if (!PatchProxy.proxy(new Object[]{listener, ret}, null, changeQuickRedirect, true, 109439,
                new Class[]{IGLGameDownloader.OnRegisterObserverListener.class, Boolean.class}, void.class).isSupported
                && listener != null) {
            listener.onRegister();
        }
    }

    private static void notifyRegisterError(IGLGameDownloader.OnRegisterObserverListener listener, Throwable e)
            throws Exception {
        if (!PatchProxy.proxy(new Object[]{listener, e}, null, changeQuickRedirect, true, 109438,
                new Class[]{IGLGameDownloader.OnRegisterObserverListener.class, Throwable.class}, void.class).isSupported) {
            // Errors are only printed; the listener still runs, so the caller's resume step is not
            // lost.
            e.printStackTrace();
            if (listener != null) {
                listener.onRegister();
            }
        }
    }

    // A negative row id means the record was not inserted; the red dot is then marked as read.
    private static Long markReadIfNotInserted(GameInfoEntity entity, Long rowId) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{entity, rowId}, null, changeQuickRedirect, true, 109412,
                new Class[]{GameInfoEntity.class, Long.class}, Long.class);
        if (result.isSupported) {
            return (Long) result.result;
        }
        if (rowId < 0L) {
            MyGameRedDotHelper.INSTANCE.markSquareIdAsRead(entity.getSquareId());
        }
        return rowId;
    }

    private static void postGameCenterUpdate(Long rowId) throws Exception {
        if (!PatchProxy.proxy(new Object[]{rowId}, null, changeQuickRedirect, true, 109411,
                new Class[]{Long.class}, void.class).isSupported) {
            EventbusUtil.post(new UpdateGameCenterEvent(1));
        }
    }

    // Target of the main-thread hop in onDecompressFailure.
    private void runDecompressFailure(GameInfoEntity entity) {
        if (!PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 109426,
                new Class[]{GameInfoEntity.class}, void.class).isSupported) {
            onDecompressFailure(entity);
        }
    }

    private Boolean deleteDecompressFailureFiles(GameInfoEntity entity) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 109425,
                new Class[]{GameInfoEntity.class}, Boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Removes the compressed file, its temp file and the apk temp file; the apk path itself is
        // left alone.
        FileUtil.deleteFile(getDownloadCompressedPath(entity.getSquareId()));
        FileUtil.deleteFile(getDownloadCompressedPathTemp(entity.getSquareId()));
        FileUtil.deleteFile(getDownloadApkPathTemp(entity.getSquareId()));
        return Boolean.TRUE;
    }

    private void clearTaskRecordOnInstall(GameInstallSuccessEvent event, Boolean ret) throws Exception {
        if (!PatchProxy.proxy(new Object[]{event, ret}, this, changeQuickRedirect, false, 109413,
                new Class[]{GameInstallSuccessEvent.class, Boolean.class}, void.class).isSupported) {
            // After the stored record is deleted, the subject's entity drops its record too, so
            // the next download gets a new one from prepareTaskRecord.
            GLDownloadSubject subject = mDownloadSubjects.get(event.gameInfoEntity.getApkDownload1());
            if (subject != null && subject.getGameInfo() != null) {
                subject.getGameInfo().setDownloadTaskRecordEntity(null);
            }
        }
    }

    // Restores progress of set-up tasks and collects the games that have a task record.
    private List collectDownloadTasks(List list) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 109435,
                new Class[]{List.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        // Only games with a set-up downloader task and a task record are returned and logged.
        List<GameInfoEntity> tasks = new ArrayList<>();
        for (GameInfoEntity entity : (List<GameInfoEntity>) list) {
            GameUpdateHelper.getInstance().isGameIncreaseUpdateAble(entity);
            GameUpdateHelper.getInstance().isSandboxGameIncreaseUpdateAble(entity);
            int downloadId = GlFileDownloader.getDownloadId(entity.getApkDownload1(), getDownloadPath(entity));
            // Progress is restored as paused only when both counts are non-zero, as in
            // initSubjectStatus, but here by writing fields directly without notifying observers.
            if (GlFileDownloader.isTaskSetup(downloadId)) {
                long soFar = GlFileDownloader.getSoFar(downloadId);
                long total = GlFileDownloader.getTotal(downloadId);
                if (soFar != 0L && total != 0L) {
                    entity.getDownloadInfo().status = 3;
                    entity.getDownloadInfo().soFarBytes = soFar;
                    entity.getDownloadInfo().totalBytes = total;
                    entity.getDownloadInfo().progress = (int) (soFar * 100.0F / total);
                }
                initTaskRecord(entity);
                if (entity.getDownloadTaskRecordEntity() != null) {
                    tasks.add(entity);
                }
            }
            // A compressed file left on disk means decompression was interrupted. It restarts with
            // isFirstDownload true, so the record is loaded first.
            if (FileUtil.isFileExists(getDownloadCompressedPath(entity.getSquareId()))) {
                checkRecompressPkg(entity, true);
            }
        }
        logDownloadList(tasks);
        return tasks;
    }

    // Compares the downloaded file's md5 with the md5 expected for the game's current package.
    private static boolean matchesDownloadedFile(String fileMd5, GameInfoEntity entity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fileMd5, entity}, null, changeQuickRedirect, true,
                109437, new Class[]{String.class, GameInfoEntity.class}, boolean.class);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Checked in the order getDownloadPath names files: sandbox patch md5, then patch md5,
        // then the md5 of the square id, which is the stem of the full apk and compressed file
        // names.
        if (GameUpdateHelper.getInstance().isSandboxGameIncreaseUpdateAble(entity)) {
            return TextUtils.equals(entity.gameInfoExt.sandboxIncreaseInfo.getMd5(), fileMd5);
        }
        if (GameUpdateHelper.getInstance().isGameIncreaseUpdateAble(entity)) {
            return TextUtils.equals(entity.gameInfoExt.increaseInfo.getMd5(), fileMd5);
        }
        return TextUtils.equals(MD5.getStringMD5(entity.getSquareId()), fileMd5);
    }

    // Adds the cached games whose files are already downloaded to the list.
    private List addDownloadedGames(List list) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 109436,
                new Class[]{List.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        // Each file stem from the game directory is compared against every cached game; a game
        // found is added unless the list already holds it.
        List<String> allDownloadedGameFile = getAllDownloadedGameFile();
        Set<GameInfoEntity> allCache = GameCenterCache.getInstance().getAllCache();
        if (CollectionUtil.isNoEmpty(allDownloadedGameFile) && allCache != null) {
            for (String fileMd5 : allDownloadedGameFile) {
                GameInfoEntity entity = SetUtils.find(allCache, cached -> matchesDownloadedFile(fileMd5, cached));
                if (entity != null && !list.contains(entity)) {
                    list.add(entity);
                }
            }
        }
        return list;
    }

    private static void postDownloadComplete(GameInfoEntity entity, ClientEventProto proto) throws Exception {
        if (!PatchProxy.proxy(new Object[]{entity, proto}, null, changeQuickRedirect, true, 109419,
                new Class[]{GameInfoEntity.class, ClientEventProto.class}, void.class).isSupported) {
            EventbusUtil.post(new GameDownloadCompleteEvent(entity));
        }
    }

    // The error path posts the same event, so GameDownloadCompleteEvent does not depend on the
    // client event request succeeding.
    private static void postDownloadCompleteOnError(GameInfoEntity entity, Throwable e) throws Exception {
        if (!PatchProxy.proxy(new Object[]{entity, e}, null, changeQuickRedirect, true, 109418,
                new Class[]{GameInfoEntity.class, Throwable.class}, void.class).isSupported) {
            EventbusUtil.post(new GameDownloadCompleteEvent(entity));
        }
    }

    private void onNormalDownloadTipsDismiss(GameInfoEntity entity, String source, DialogInterface dialogInterface) {
        if (!PatchProxy.proxy(new Object[]{entity, source, dialogInterface}, this, changeQuickRedirect, false, 109422,
                new Class[]{GameInfoEntity.class, String.class, DialogInterface.class}, void.class).isSupported) {
            String pageId = this.mPageId;
            String squareId = entity.getSquareId();
            // Cancelling the dialog logs the same click type in both type fields.
            String clickType = Util.d("");
            GameDispatchLogHelper.clkGameDownloadPopups(pageId, squareId, clickType, clickType, source);
        }
    }

    private void onNormalDownloadTipsWaitWifi(GameInfoEntity entity, String source, CommonDialog dialog, View view) {
        // Click tracking runs before the patch guard, so it happens even when a patch replaces the
        // handler.
        ViewClickTracker.trackClick(view);
        if (!PatchProxy.proxy(new Object[]{entity, source, dialog, view}, this, changeQuickRedirect, false, 109421,
                new Class[]{GameInfoEntity.class, String.class, CommonDialog.class, View.class}, void.class).isSupported) {
            // downloadDirectly false makes a later pass through the pending queue send the game to
            // Wi-Fi waiting instead of starting it on mobile data.
            entity.gameInfoExt.downloadDirectly = false;
            // With the boolean preference set (default true), the game waits for Wi-Fi and a time
            // and a false flag are saved. Otherwise it is only paused and will not start by itself
            // on Wi-Fi.
            if (GlSharePreferencesUtil.getBoolean(AppProfile.getContext(), Util.d(""), Boolean.TRUE)) {
                addToWaitingWifi(entity);
                GlSharePreferencesUtil.putLong(mContext, Util.d(""), System.currentTimeMillis());
                GlSharePreferencesUtil.putBoolean(mContext, Util.d(""), Boolean.FALSE);
            } else {
                addToPause(entity);
            }
            GameDispatchLogHelper.clkGameDownloadPopups(mPageId, entity.getSquareId(), Util.d(""), Util.d(""), source);
            dialog.dismiss();
        }
    }

    private void onNormalDownloadTipsDownloadNow(GameInfoEntity entity, boolean isFirstDownload, Runnable runnable,
            String source, CommonDialog dialog, View view) {
        ViewClickTracker.trackClick(view);
        Byte isFirstDownloadArg = Byte.valueOf(isFirstDownload ? (byte) 1 : (byte) 0);
        if (!PatchProxy.proxy(new Object[]{entity, isFirstDownloadArg, runnable, source, dialog, view}, this,
                changeQuickRedirect, false, 109420,
                new Class[]{GameInfoEntity.class, boolean.class, Runnable.class, String.class, CommonDialog.class,
                        View.class}, void.class).isSupported) {
            // downloadDirectly true lets the game start from the pending queue on mobile data too.
            entity.gameInfoExt.downloadDirectly = true;
            // Calls start directly, skipping the network branch in startWithWifi that led to this
            // dialog.
            start(entity, isFirstDownload, runnable);
            GlSharePreferencesUtil.putLong(mContext, Util.d(""), System.currentTimeMillis());
            GlSharePreferencesUtil.putBoolean(mContext, Util.d(""), Boolean.TRUE);
            GameDispatchLogHelper.clkGameDownloadPopups(mPageId, entity.getSquareId(), Util.d(""), Util.d(""), source);
            dialog.dismiss();
        }
    }

    // Shows the downloading tip and hover unless the apk is already downloaded with the expected md5.
    private void onStartIntercepted(GameInfoEntity entity, String currentMd5, String expectedMd5, String source) {
        // The tip, hover and permission guide are skipped only when the apk exists and the two
        // file names are equal.
        if (!PatchProxy.proxy(new Object[]{entity, currentMd5, expectedMd5, source}, this, changeQuickRedirect, false,
                109445, new Class[]{GameInfoEntity.class, String.class, String.class, String.class}, void.class).isSupported
                && !(checkApkDownloaded(entity) && TextUtils.equals(currentMd5, expectedMd5))) {
            handleDownloadingTip();
            GameDownloadHoverManager.INSTANCE.showHover(entity);
            // The permission guide is shown only when the current mode has no temp file yet.
            if (!isDownloadStarted(entity)) {
                checkShowDownloadPermissionGuide(entity, source);
            }
        }
    }

    private void runUpdateDownloadSubject(GameInfoEntity entity) {
        if (!PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 109424,
                new Class[]{GameInfoEntity.class}, void.class).isSupported) {
            updateDownloadSubjectInternal(entity);
        }
    }

    private void logDownloadList(List<GameInfoEntity> list) {
        if (!PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 109407,
                new Class[]{List.class}, void.class).isSupported) {
            // Only entities with a task record are logged.
            for (GameInfoEntity entity : list) {
                if (entity.getDownloadTaskRecordEntity() != null) {
                    GameDownloadLogHelper.downloadList(entity);
                }
            }
        }
    }

    private void logDownloadTaskBegin(GameInfoEntity entity) {
        if (!PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 109403,
                new Class[]{GameInfoEntity.class}, void.class).isSupported
                && entity.getDownloadTaskRecordEntity() != null) {
            // The begin log comes first, then the record is persisted.
            GameDownloadLogHelper.downloadBegin(entity);
            insertGameDownloadTaskRecord(entity.getDownloadTaskRecordEntity());
        }
    }

    private void logDownloadTaskCreate(GameInfoEntity entity) {
        if (!PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 109401,
                new Class[]{GameInfoEntity.class}, void.class).isSupported
                && entity.getDownloadTaskRecordEntity() != null) {
            GameDownloadLogHelper.downloadCreateTask(entity);
        }
    }

    @SuppressLint("CheckResult")
    private void logDownloadTaskEnd(GameInfoEntity entity, @IGameDownloadLogHelper.SuspendType String suspendType,
            @IGameDownloadLogHelper.TaskStatus String status) {
        if (!PatchProxy.proxy(new Object[]{entity, suspendType, status}, this, changeQuickRedirect, false, 109406,
                new Class[]{GameInfoEntity.class, String.class, String.class}, void.class).isSupported
                && entity.getDownloadTaskRecordEntity() != null) {
            // The status is stamped on the record before the end log reads it and the record is
            // saved.
            entity.getDownloadTaskRecordEntity().status = status;
            GameDownloadLogHelper.downloadEnd(entity, suspendType);
            insertGameDownloadTaskRecord(entity.getDownloadTaskRecordEntity());
        }
    }


    private void logDownloadTaskHeartBeat(GameInfoEntity gameInfo, long duration) {
        if (gameInfo.getDownloadTaskRecordEntity() == null) { //获取不到记录时，不再记录task_heartbeat
            return;
        }
        GameDownloadLogHelper.downloadHeartbeat(gameInfo, duration);
        insertGameDownloadTaskRecord(gameInfo.getDownloadTaskRecordEntity());
    }

    private void logDownloadTaskReady(GameInfoEntity gameInfo, @IGameDownloadLogHelper.TaskReadyStatus String readyStatus) {
        if (gameInfo.getDownloadTaskRecordEntity() == null) {
            return;
        }
        GameDownloadLogHelper.downloadReadyTask(gameInfo, readyStatus);
        insertGameDownloadTaskRecord(gameInfo.getDownloadTaskRecordEntity());
    }

    // Logs each status transition once per apk URL, and persists the task record through the log
    // helpers it calls.
    private void logStatusChanged(GameInfoEntity gameInfo, boolean... isIncreaseUpdate) {
        if (gameInfo == null) {
            return;
        }

        // A true first extra skips logging entirely. The restore paths pass it so rebuilt state is
        // not logged as a new user action.
        if (isIncreaseUpdate != null && isIncreaseUpdate.length > 0 && isIncreaseUpdate[0]) {
            return;
        }

        try {
            // Lazy one-time load of the stored ad data on the first status log.
            if (mAdLogData.isEmpty() && !mAdLogDataInited) {
                mAdLogDataInited = true;
                initAdLogData();
            }
            Integer lastStatus = mGameLastStatus.get(gameInfo.getApkDownload1());
            // Logs only on change. Example: statuses 1, 2, 2, 2, 3 log a start at 1, nothing for
            // the 2s (no case, though the map records 2), and a pause with a task end at 3.
            boolean statusChanged = lastStatus == null || lastStatus != gameInfo.getDownloadInfo().status;

            if (!statusChanged) {
                return;
            }

            int status = gameInfo.getDownloadInfo().status;
            // Membership in the auto-update or auto-download map picks the download source given
            // to the action logs.
            boolean autoGame = mAutoUpdateGame.containsKey(gameInfo.getApkDownload1())
                    || mAutoDownloadGame.containsKey(gameInfo.getApkDownload1());
            String downloadSource = autoGame ? Util.d("") : Util.d("");
            String failStatus = Util.d("");
            String suspendType = Util.d("");
            // 1 logs a start and logDownloadTaskBegin. 3, 4 and 5 log pause, finish (plus the
            // dispatch completion) and failure, each with a task end. 6 logs only a task end, 7 a
            // Wi-Fi wait and a ready task, 8 only a ready task. Other statuses are only
            // remembered.
            switch (status) {
                case 1:
                    GameActionLogger.logGameStartStatus(gameInfo.getSquareId(), mAdLogData.get(gameInfo.getApkDownload1()), downloadSource);
                    logDownloadTaskBegin(gameInfo);
                    break;
                case 3:
                    GameActionLogger.logGamePauseStatus(gameInfo.getSquareId(), mAdLogData.get(gameInfo.getApkDownload1()), downloadSource);
                    logDownloadTaskEnd(gameInfo, Util.d(""), Util.d(""));
                    break;
                case 4:
                    GameActionLogger.logGameFinishedStatus(gameInfo.getSquareId(), mAdLogData.get(gameInfo.getApkDownload1()), downloadSource);
                    GameDispatchLogHelper.gameDownloadComplete(gameInfo.getSquareId());
                    logDownloadTaskEnd(gameInfo, suspendType, Util.d(""));
                    break;
                case 5:
                    GameActionLogger.logGameFailStatus(gameInfo.getSquareId(), mAdLogData.get(gameInfo.getApkDownload1()), downloadSource);
                    logDownloadTaskEnd(gameInfo, suspendType, failStatus);
                    break;
                case 6:
                    logDownloadTaskEnd(gameInfo, suspendType, failStatus);
                    break;
                case 7:
                    GameActionLogger.logGameWaitingWifiStatus(gameInfo.getSquareId(), mAdLogData.get(gameInfo.getApkDownload1()), downloadSource);
                    logDownloadTaskReady(gameInfo, Util.d(""));
                    break;
                case 8:
                    logDownloadTaskReady(gameInfo, Util.d(""));
                    break;
                default:
                    break;
            }
            // Remembered after logging. Any exception is printed, so a logging error never stops
            // the subject update that follows.
            mGameLastStatus.put(gameInfo.getApkDownload1(), gameInfo.getDownloadInfo().status);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void notifyDownloadCompleted(GameInfoEntity gameInfo) {
        // Status 4 is published before install handling, so observers already show the finished
        // state.
        gameInfo.getDownloadInfo().status = 4;
        updateDownloadSubject(gameInfo);
        // Install, sandbox launch or the background tips path is chosen there.
        onGameDownloadCompleted(gameInfo);
        EventbusUtil.post(new UpdateGameCircleHeaderEvent());
        EventbusUtil.post(new UpdateGameCenterEvent(2));
        // Asks FileDownloader to leave the foreground; failures are printed.
        try {
            FileDownloader.getImpl().stopForeground(true);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    private void onDecompressFailure(GameInfoEntity gameInfo) {
        // Callbacks can arrive on another thread, so the body reposts itself to the main thread
        // through runDecompressFailure.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            io.reactivex.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect(() -> runDecompressFailure(gameInfo));
        } else {

            // Status 5 is published, the failed version is recorded on the entity, and the game is
            // started again through startWithWifi.
            gameInfo.getDownloadInfo().status = 5;
            updateDownloadSubject(gameInfo);
            GameInfoEntityExtKt.setDecompressFailedVersion(gameInfo);
            startWithWifi(gameInfo);

            // The alert is shown only when config 174 matches.
            AppConfigEntity entity = Sdks.getServiceConfigSdk().configManager().getConfigEntity(AppProfile.getContext(), 174);
            if (entity != null && TextUtils.equals(entity.value, Util.d(""))) {
                ArrayList<AppAlertEntity.ButtonsInfo> buttons = new ArrayList<>();
                String fallbackUrl = Util.d("");
                AppAlertEntity.ButtonsInfo button1 = new AppAlertEntity.ButtonsInfo();
                button1.setText(Util.d(""));
                buttons.add(button1);
                AppAlertEntity.ButtonsInfo button2 = new AppAlertEntity.ButtonsInfo();
                button2.setText(Util.d(""));
                button2.setUrl(fallbackUrl);
                buttons.add(button2);
                Sdks.getServicePushSdk().localAppNotifyHelperUtil().notifyAppAlert(Util.d(""), gameInfo.getIcon() != null ? gameInfo.getIcon() : "", gameInfo.getName(), buttons, fallbackUrl, true, true, gameInfo);
            }

            // Compressed and temp files are deleted on io afterwards; the restart above does not
            // wait for it.
            Rx2Creator.createObservableTask(() -> deleteDecompressFailureFiles(gameInfo), Schedulers.io());

        }


    }

    // Used when the download finishes while the app is in the background or has no usable
    // activity: two flags are set, the game-center red dot is refreshed and
    // GameDownloadedTipsEvent is posted.
    private void onDownloadedWithoutInstall(GameInfoEntity gameInfo) {
        GlSharePreferencesUtil.putBoolean(mContext, Util.d(""), true);
        GlSharePreferencesUtil.putBoolean(mContext, Util.d(""), true);
        Sdks.getServiceConfigSdk().configState().getGameCenterRedDotLd().postValue(null);
        EventbusUtil.post(new GameDownloadedTipsEvent());
    }

    @SuppressLint("CheckResult")
    private void onGameDownloadCompleted(GameInfoEntity gameInfo) {
        // Also reached from merge and decompress callbacks, which are not followed by
        // checkPendingToDownload.
        removeDownloadingGame(gameInfo);

        ClientEventRepo clientEventRepo = RepoHelper.getClientEventRepo();
        if (clientEventRepo != null) {
            // GameDownloadCompleteEvent goes out after the client event request returns, with
            // success or failure. Without a ClientEventRepo it is not posted.
            clientEventRepo.postEventWithSquareIdRx(Util.d(""), gameInfo.getSquareId())
                    .subscribeOn(Schedulers.io())
                    .subscribe(proto -> postDownloadComplete(gameInfo, proto),
                            e -> postDownloadCompleteOnError(gameInfo, e));
        }

        if (RepoHelper.getHomeRepo() != null) {
            // The downloaded game is saved with its combined version.
            RepoHelper.getHomeRepo().saveDownloadedGame(gameInfo.getSquareId(), gameInfo.getCombinedVersion());
        }
        boolean isSandbox = GameSandboxManager.INSTANCE.isSandboxEnable(gameInfo);
        Activity currentActivity = BaseActivityManager.getInstance().getCurrentActivity();
        // In the background or without a live activity, the tips path runs. A sandbox-enabled game
        // launches in the sandbox. Otherwise install is offered, depending on the screen.
        if (!BaseActivityManager.getInstance().isAppOnForeground() || currentActivity == null || currentActivity.isFinishing() || currentActivity.isDestroyed()) {
            onDownloadedWithoutInstall(gameInfo);
        } else if (isSandbox) {
            launchSandbox(currentActivity, gameInfo);
        } else {
            GameCenterTalmeLinRouter router = ServiceGameCenterSdkImp.router;
            // On the details page of this same game, or on the game manager or my-game screens,
            // the install prompt opens at once. On any other screen it opens only when config 174
            // matches.
            if (router != null && router.isCurrentGameDetailsActivity(currentActivity)) {
                GameInfoEntity gameInfoEntity = ServiceGameCenterSdkImp.router.getGameDetailsActivityMGameInfo(currentActivity);
                if (gameInfoEntity != null && TextUtils.equals(gameInfoEntity.getSquareId(), gameInfo.getSquareId())) {
                    // userClickToInstall false marks the install as not started by the user.
                    GameRequestHelper.getInstance().userClickToInstall = false;
                    GameInstallHelper.getInstance().requestPermissionAndInstall(currentActivity, getDownloadApkPath(gameInfo.getSquareId()), gameInfo);
                    return;
                }
            } else if (currentActivity instanceof CpsGameManagerActivity || currentActivity instanceof MyGameActivity) {
                GameRequestHelper.getInstance().userClickToInstall = false;
                GameInstallHelper.getInstance().requestPermissionAndInstall(currentActivity, getDownloadApkPath(gameInfo.getSquareId()), gameInfo);
                return;
            }
            AppConfigEntity entity = Sdks.getServiceConfigSdk().configManager().getConfigEntity(AppProfile.getContext(), 174);
            if (entity != null && TextUtils.equals(entity.value, Util.d(""))) {
                GameRequestHelper.getInstance().userClickToInstall = false;
                GameInstallHelper.getInstance().requestPermissionAndInstall(currentActivity, getDownloadApkPath(gameInfo.getSquareId()), gameInfo);
            }
        }
    }

    private void onIncreaseUpdateFail(GameInfoEntity gameInfo, boolean isSandbox) {
        gameInfo.getDownloadInfo().status = 5;
        updateDownloadSubject(gameInfo);
        // The patch is marked failed in GameUpdateHelper before startWithWifi, whose
        // checkIncreaseUpdatable call evaluates the game again. The sticky event keeps the new
        // state for late subscribers.
        GameUpdateHelper.getInstance().setIncreaseUpdateFailed(gameInfo, isSandbox ? gameInfo.sandboxIncreaseUpdateInfo : gameInfo.increaseUpdateInfo);
        EventbusUtil.postSticky(new GameUpdateStateChangeEvent(gameInfo));
        startWithWifi(gameInfo);

        // Same config 174 alert as in onDecompressFailure.
        AppConfigEntity entity = Sdks.getServiceConfigSdk().configManager().getConfigEntity(AppProfile.getContext(), 174);
        if (entity != null && TextUtils.equals(entity.value, Util.d(""))) {
            ArrayList<AppAlertEntity.ButtonsInfo> buttons = new ArrayList<>();
            String fallbackUrl = Util.d("");
            AppAlertEntity.ButtonsInfo button1 = new AppAlertEntity.ButtonsInfo();
            button1.setText(Util.d(""));
            buttons.add(button1);
            AppAlertEntity.ButtonsInfo button2 = new AppAlertEntity.ButtonsInfo();
            button2.setText(Util.d(""));
            button2.setUrl(fallbackUrl);
            buttons.add(button2);
            Sdks.getServicePushSdk().localAppNotifyHelperUtil().notifyAppAlert(Util.d(""), gameInfo.getIcon() != null ? gameInfo.getIcon() : "", gameInfo.getName(), buttons, fallbackUrl, true, true, gameInfo);
        }
    }

    // Attaches a task record to the subject's entity and to the caller's entity. It needs a
    // subject for the URL, so start and startWithWifi create one first; without a subject nothing
    // happens.
    private void prepareTaskRecord(GameInfoEntity gameInfo, DownloadVisitLocationInfo visitLocationInfo, boolean isResumeTask) {
        GLDownloadSubject subject = mDownloadSubjects.get(gameInfo.getApkDownload1());
        if (subject == null || subject.getGameInfo() == null) {
            return;
        }


        // The visit location is copied onto the game before the record reads it.
        if (visitLocationInfo != null) {
            gameInfo.setVisitLocation(visitLocationInfo.getVisitLocation());
            gameInfo.setVisitLocationInfo(visitLocationInfo.getVisitLocationInfo());
        }

        GameDownloadTaskRecordEntity gameDownloadTaskRecord = subject.getGameInfo().getDownloadTaskRecordEntity();
        // A new record replaces any existing one when the caller's forceReDownload arrives here as
        // isResumeTask, so a forced download starts a fresh record and a create log. Otherwise the
        // old record is reused and only refreshed.
        if (gameDownloadTaskRecord == null || isResumeTask) {
            gameDownloadTaskRecord = new GameDownloadTaskRecordEntity(subject.getGameInfo().getSquareId());
            gameDownloadTaskRecord.taskCreateTime = System.currentTimeMillis();
            // An empty task type, or any forced task, gets the default task type value.
            gameDownloadTaskRecord.taskType = TextUtils.isEmpty(gameInfo.getTaskType()) || isResumeTask ? Util.d("") : gameInfo.getTaskType();
            gameDownloadTaskRecord.gameDownloadChannel = gameInfo.getGameDownloadChannel();
            gameDownloadTaskRecord.visitLocation = gameInfo.getVisitLocation();
            gameDownloadTaskRecord.visitLocationInfo = gameInfo.getVisitLocationInfo();
            gameDownloadTaskRecord.clkDownloadId = GameActionLogger.INSTANCE.getClkDownloadId(gameInfo.getSquareId());
            subject.getGameInfo().setDownloadTaskRecordEntity(gameDownloadTaskRecord);
            // The create log is written only when the record is new.
            logDownloadTaskCreate(subject.getGameInfo());
        } else { //使用老的 GameDownloadTaskRecordEntity 更新
            // The click id and visit location overwrite the old record only when new values exist,
            // so a caller without them keeps the original attribution.
            if (!TextUtils.isEmpty(GameActionLogger.INSTANCE.getClkDownloadId(gameInfo.getSquareId()))) {
                gameDownloadTaskRecord.clkDownloadId = GameActionLogger.INSTANCE.getClkDownloadId(gameInfo.getSquareId());
            }
            if (!TextUtils.isEmpty(gameInfo.getVisitLocation())) {
                gameDownloadTaskRecord.visitLocation = gameInfo.getVisitLocation();
                gameDownloadTaskRecord.visitLocationInfo = gameInfo.getVisitLocationInfo();
            }
        }
        if (gameInfo.getDownloadTaskRecordEntity() == null) { // 防止本券的GameInfoEntity没有持有GameDownloadTaskRecordEntity对象
            gameInfo.setDownloadTaskRecordEntity(gameDownloadTaskRecord);
        }
    }





    private void removeDownloadFailGame(final GameInfoEntity gameInfoEntity) {
        // These repository helpers use the isSupport and accessDispatchVoid form of the patch
        // guard; as with PatchProxy.proxy elsewhere, an installed patch replaces the body.
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{gameInfoEntity}, this, changeQuickRedirect, false, 109338, new Class[]{GameInfoEntity.class}, Void.TYPE)) {
            // Removed from memory and from the repository together.
            mDownloadFailList.remove(gameInfoEntity);
            if (RepoHelper.getHomeRepo() != null) {
                RepoHelper.getHomeRepo().deleteDownloadFailGame(gameInfoEntity.getSquareId());
            }
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{gameInfoEntity}, this, changeQuickRedirect, false, 109338, new Class[]{GameInfoEntity.class}, Void.TYPE);
        }
    }

    private void removeDownloadingGame(final GameInfoEntity gameInfoEntity) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{gameInfoEntity}, this, changeQuickRedirect, false, 109340, new Class[]{GameInfoEntity.class}, Void.TYPE)) {
            mDownloadingSet.remove(gameInfoEntity);
            if (RepoHelper.getHomeRepo() != null) {
                RepoHelper.getHomeRepo().deleteDownloadingGame(gameInfoEntity.getSquareId());
            }
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{gameInfoEntity}, this, changeQuickRedirect, false, 109340, new Class[]{GameInfoEntity.class}, Void.TYPE);
        }
    }

    private void removeDownloadCancelGame(final GameInfoEntity gameInfoEntity) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{gameInfoEntity}, this, changeQuickRedirect, false, 109342, new Class[]{GameInfoEntity.class}, Void.TYPE)) {
            if (RepoHelper.getHomeRepo() != null) {
                // A null game is ignored here.
                if (gameInfoEntity != null) {
                    RepoHelper.getHomeRepo().deleteDownloadCancelGame(gameInfoEntity.getSquareId());
                }
            }
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{gameInfoEntity}, this, changeQuickRedirect, false, 109342, new Class[]{GameInfoEntity.class}, Void.TYPE);
        }
    }

    private void savePendingGame(final GameInfoEntity gameInfoEntity) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{gameInfoEntity}, this, changeQuickRedirect, false, 109344, new Class[]{GameInfoEntity.class}, Void.TYPE)) {
            if (RepoHelper.getHomeRepo() != null) {
                RepoHelper.getHomeRepo().savePendingGame(gameInfoEntity.getSquareId());
            }
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{gameInfoEntity}, this, changeQuickRedirect, false, 109344, new Class[]{GameInfoEntity.class}, Void.TYPE);
        }
    }

    private void removePendingGame(final GameInfoEntity gameInfoEntity) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{gameInfoEntity}, this, changeQuickRedirect, false, 109345, new Class[]{GameInfoEntity.class}, Void.TYPE)) {
            if (RepoHelper.getHomeRepo() != null) {
                if (gameInfoEntity != null) {
                    RepoHelper.getHomeRepo().deletePendingGame(gameInfoEntity.getSquareId());
                }
            }
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{gameInfoEntity}, this, changeQuickRedirect, false, 109345, new Class[]{GameInfoEntity.class}, Void.TYPE);
        }
    }

    private void saveWifiDownloadGame(String gameId) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{gameId}, this, changeQuickRedirect, false, 109358, new Class[]{String.class}, Void.TYPE)) {
            if (RepoHelper.getHomeRepo() != null) {
                RepoHelper.getHomeRepo().saveWifiDownloadGame(gameId);
            }
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{gameId}, this, changeQuickRedirect, false, 109358, new Class[]{String.class}, Void.TYPE);
        }
    }

    private void removeWifiDownloadGame(String gameId) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{gameId}, this, changeQuickRedirect, false, 109359, new Class[]{String.class}, Void.TYPE)) {
            if (RepoHelper.getHomeRepo() != null) {
                RepoHelper.getHomeRepo().deleteWifiDownloadGame(gameId);
            }
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{gameId}, this, changeQuickRedirect, false, 109359, new Class[]{String.class}, Void.TYPE);
        }
    }

    /**
     * 记录下载中的游戏
     */
    private void saveDownloadingGame(final GameInfoEntity gameInfoEntity) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{gameInfoEntity}, this, changeQuickRedirect, false, 109341, new Class[]{GameInfoEntity.class}, Void.TYPE)) {
            // Added to memory and to the repository together; the repository copy is what
            // checkWifiDownloadGame loads again.
            mDownloadingSet.add(gameInfoEntity);
            if (RepoHelper.getHomeRepo() != null) {
                RepoHelper.getHomeRepo().saveDownloadingGame(gameInfoEntity.getSquareId());
            }
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{gameInfoEntity}, this, changeQuickRedirect, false, 109341, new Class[]{GameInfoEntity.class}, Void.TYPE);
        }
    }

    private Boolean shouldForegroundHold(GameInfoEntity gameInfo) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{gameInfo}, this, changeQuickRedirect, false, 109307, new Class[]{GameInfoEntity.class}, Boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // True when a step follows the transfer: a real compressed package, a patch or a sandbox
        // patch. The value is passed to the request's setForegroundHold.
        boolean isSupportSmallPackage = GameInfoEntityExtKt.isRealCompressedDownload(gameInfo) || GameUpdateHelper.getInstance().isGameIncreaseUpdateAble(gameInfo);
        return isSupportSmallPackage || GameUpdateHelper.getInstance().isSandboxGameIncreaseUpdateAble(gameInfo);
    }

    /**
     * CPS 差异化下载引导提醒弹窗
     * @param gameInfo 游戏信息
     */
    private void showDifferentPackageTipsDialog(final GameInfoEntity gameInfo, final String url, final String webviewUrl, final String webViewOriginUrl, final String fileName, Activity activityContext, String pageId) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{gameInfo, url, webviewUrl, webViewOriginUrl, fileName, activityContext, pageId}, this, changeQuickRedirect, false, 109292, new Class[]{GameInfoEntity.class, String.class, String.class, String.class, String.class, Activity.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{gameInfo, url, webviewUrl, webViewOriginUrl, fileName, activityContext, pageId}, this, changeQuickRedirect, false, 109292, new Class[]{GameInfoEntity.class, String.class, String.class, String.class, String.class, Activity.class, String.class}, Void.TYPE);
            return;
        }
        // A finished or destroyed activity shows nothing and starts nothing.
        if (activityContext == null || activityContext.isFinishing() || activityContext.isDestroyed()) {
            return;
        }
        final DownloadingCpsExpireTipsDialog dialog = new DownloadingCpsExpireTipsDialog(activityContext);
        dialog.setMCallback(new DownloadingCpsExpireTipsDialog.Callback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPrimaryBtnClick() {
                if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 109469, new Class[0], Void.TYPE)) {
                    GameActionLogger instance = GameActionLogger.INSTANCE;
                    // A new click id is generated before the click log, so prepareTaskRecord
                    // copies it onto the record of the download that follows.
                    instance.generateClkDownloadId(gameInfo.getSquareId());
                    instance.logClickDownloadGameNew(pageId, gameInfo.getSquareId(), Util.d(""), gameInfo.getName(),
                            gameInfo.gameInfoExt.updatable,
                            GameUpdateHelper.getInstance().isGameIncreaseUpdateAble(gameInfo),
                            false, webviewUrl);
                    // shouldAutoWifi true reaches startWithWifi as forceReDownload, so the
                    // different package is requested with forceReDownload set and gets a new task
                    // record.
                    startInterceptInternal(gameInfo, url, webviewUrl,
                            webViewOriginUrl, fileName, true, () -> onDownloadingTip(gameInfo));
                    GameNewVersionLogger.INSTANCE.clk_cps_download_remind_popups(gameInfo.getAppKey(),
                            gameInfo.getName(), url,
                            GameNewVersionLogger.INSTANCE.getSTATUS_DIFFERENT_PACKAGE(),
                            GameNewVersionLogger.INSTANCE.getSTATUS_DIFFERENT_PACKAGE_CLK_DOWNLOAD());
                    dialog.dismiss();
                } else {
                    PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 109469, new Class[0], Void.TYPE);
                }
            }

            private void onDownloadingTip(GameInfoEntity gameinfo) {
                if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{gameinfo}, this, changeQuickRedirect, false, 109471, new Class[]{GameInfoEntity.class}, Void.TYPE)) {
                    handleDownloadingTip();
                    GameDownloadHoverManager.INSTANCE.showHover(gameinfo);
                } else {
                    PatchProxy.accessDispatchVoid(new Object[]{gameinfo}, this, changeQuickRedirect, false, 109471, new Class[]{GameInfoEntity.class}, Void.TYPE);
                }
            }

            @Override
            public void onSecondaryBtnClick() {
                if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 109470, new Class[0], Void.TYPE)) {
                    // Installs the apk already on disk instead of downloading the different
                    // package.
                    GameInstallHelper.getInstance().requestPermissionAndInstall(activityContext,
                            getDownloadApkPath(gameInfo.getSquareId()), gameInfo, false);
                    GameNewVersionLogger.INSTANCE.clk_cps_download_remind_popups(gameInfo.getAppKey(),
                            gameInfo.getName(), url,
                            GameNewVersionLogger.INSTANCE.getSTATUS_DIFFERENT_PACKAGE(),
                            GameNewVersionLogger.INSTANCE.getSTATUS_DIFFERENT_PACKAGE_CLK_INSTALL());
                    dialog.dismiss();
                } else {
                    PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 109470, new Class[0], Void.TYPE);
                }
            }
        });
        dialog.setTitle(mContext.getString(R.string.game_download_expire_tips_new_package))
                .setContent(mContext.getString(R.string.game_download_expire_tips_content_new_package))
                .setPrimaryText(mContext.getString(R.string.game_download_expire_tips_confirm_new_package))
                .setSecondaryText(mContext.getString(R.string.game_download_expire_tips_install));

        // Exposure is logged right after the dialog is shown.
        dialog.show();
        GameNewVersionLogger.INSTANCE.exposure_cps_download_remind_popups(gameInfo.getAppKey(),
                gameInfo.getName(), url,
                GameNewVersionLogger.INSTANCE.getSTATUS_DIFFERENT_PACKAGE());
    }

    private void showDownloadWelfareTipsDialog(Activity activity, GameInfoEntity gameInfo,
                                               boolean forceReDownload, Runnable taskAfterStartDownloading,
                                               DownloadWelfareConfigEntity welfareConfigEntity,
                                               String flowGiftType) {
        // the patch interface receives the boolean flag as a byte
        Byte forceReDownloadArg = Byte.valueOf((byte) (forceReDownload ? 1 : 0));
        if (changeQuickRedirect == null
                || !PatchProxy.isSupport(new Object[]{activity, gameInfo, forceReDownloadArg,
                taskAfterStartDownloading, welfareConfigEntity, flowGiftType},
                this, changeQuickRedirect, false, 109349, new Class[]{Activity.class,
                GameInfoEntity.class, boolean.class, Runnable.class,
                DownloadWelfareConfigEntity.class, String.class}, Void.TYPE)) {
            DownloadWelfareTipsDialog downloadTipsDialog = new DownloadWelfareTipsDialog(activity);
            downloadTipsDialog.setVipLevel(flowGiftType);
            downloadTipsDialog.setWelfareCardImage(welfareConfigEntity.getFlowMaterialUrl());
            downloadTipsDialog.setCanceledOnTouchOutside(false);
            // Size text priority: sandbox patch size, then normal patch size, then full package
            // size, then a generic tip when no size is known.
            if (GameUpdateHelper.getInstance().isSandboxGameIncreaseUpdateAble(gameInfo) &&
                    gameInfo.gameInfoExt.sandboxIncreaseInfo != null &&
                    !TextUtils.isEmpty(gameInfo.gameInfoExt.sandboxIncreaseInfo.getPackageSizeString())) {
                downloadTipsDialog.setContent(String.format(activity.getString(R.string.game_download_size_tips_welfare),
                        gameInfo.gameInfoExt.sandboxIncreaseInfo.getPackageSizeString()));
            } else if (GameUpdateHelper.getInstance().isGameIncreaseUpdateAble(gameInfo) &&
                    gameInfo.gameInfoExt.increaseInfo != null &&
                    !TextUtils.isEmpty(gameInfo.gameInfoExt.increaseInfo.getPackageSizeString())) {
                downloadTipsDialog.setContent(String.format(activity.getString(R.string.game_download_size_tips_welfare),
                        gameInfo.gameInfoExt.increaseInfo.getPackageSizeString()));
            } else if (!TextUtils.isEmpty(gameInfo.getSize())) {
                downloadTipsDialog.setContent(String.format(activity.getString(R.string.game_download_size_tips_welfare),
                        gameInfo.getSize()));
            } else {
                downloadTipsDialog.setContent(activity.getString(R.string.game_net_download_tips));
            }
            downloadTipsDialog.setCallback(new DownloadWelfareTipsDialog.Callback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onDownloadClick() {
                    if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 109493, new Class[0], Void.TYPE)) {
                        // Confirming on mobile data: downloadDirectly true, then start, then a
                        // time and a true flag are saved.
                        gameInfo.gameInfoExt.downloadDirectly = true;
                        start(gameInfo, forceReDownload, taskAfterStartDownloading);
                        GlSharePreferencesUtil.putLong(mContext, Util.d(""), System.currentTimeMillis());
                        GlSharePreferencesUtil.putBoolean(mContext, Util.d(""), Boolean.TRUE);
                        GameDispatchLogHelper.clkGameDownloadPopups(mPageId,
                                gameInfo.getSquareId(), Util.d(""),
                                downloadTipsDialog.getGiftType(), downloadTipsDialog.getVipLevel());
                        downloadTipsDialog.dismiss();
                    } else {
                        PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 109493, new Class[0], Void.TYPE);
                    }
                }

                @Override
                public void onCloseClick() {
                    if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 109492, new Class[0], Void.TYPE)) {
                        // Closing: downloadDirectly false, then a Wi-Fi wait or a pause, depending
                        // on a boolean preference that defaults to true.
                        gameInfo.gameInfoExt.downloadDirectly = false;
                        boolean enoughTime = GlSharePreferencesUtil.getBoolean(AppProfile.getContext(), Util.d(""), Boolean.TRUE);
                        if (enoughTime) {
                            addToWaitingWifi(gameInfo);
                            GlSharePreferencesUtil.putLong(mContext, Util.d(""), System.currentTimeMillis());
                            GlSharePreferencesUtil.putBoolean(mContext, Util.d(""), Boolean.FALSE);
                        } else {
                            addToPause(gameInfo);
                        }
                        GameDispatchLogHelper.clkGameDownloadPopups(mPageId,
                                gameInfo.getSquareId(), Util.d(""),
                                downloadTipsDialog.getGiftType(), downloadTipsDialog.getVipLevel());
                    } else {
                        PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 109492, new Class[0], Void.TYPE);
                    }
                }

                @Override
                public void onWelfareDetailClick() {
                    if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 109494, new Class[0], Void.TYPE)) {
                        // The detail page opens only for a non-empty URL; the click is logged
                        // either way.
                        String welfareDetailUrl = welfareConfigEntity.getFlowMaterialJumpUrl();
                        if (!TextUtils.isEmpty(welfareDetailUrl)) {
                            Sdks.getServiceH5Sdk().webLaunchUtil().launch(activity, welfareDetailUrl);
                        }
                        GameDispatchLogHelper.clkGameDownloadPopups(mPageId,
                                gameInfo.getSquareId(), Util.d(""),
                                downloadTipsDialog.getGiftType(), downloadTipsDialog.getVipLevel());
                        downloadTipsDialog.dismiss();
                    } else {
                        PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 109494, new Class[0], Void.TYPE);
                    }
                }
            });
            downloadTipsDialog.show();
            GameDispatchLogHelper.exposureGameDownloadPopups(mPageId, gameInfo.getSquareId(),
                    downloadTipsDialog.getGiftType(), downloadTipsDialog.getVipLevel());
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{activity, gameInfo, forceReDownloadArg, taskAfterStartDownloading, welfareConfigEntity, flowGiftType}, this, changeQuickRedirect, false, 109349, new Class[]{Activity.class, GameInfoEntity.class, boolean.class, Runnable.class, DownloadWelfareConfigEntity.class, String.class}, Void.TYPE);
        }
    }



    private void showNewVersionTipsDialog(GameInfoEntity gameInfo, String url, String webviewUrl, String webViewOriginUrl, String fileName, Activity currentActivity, String pageId) {
        if (PatchProxy.proxy(new Object[]{gameInfo, url, webviewUrl, webViewOriginUrl, fileName, currentActivity, pageId}, this, changeQuickRedirect, false, 109291, new Class[]{GameInfoEntity.class, String.class, String.class, String.class, String.class, Activity.class, String.class}, Void.TYPE).isSupported || currentActivity == null || currentActivity.isFinishing() || currentActivity.isDestroyed()) {
            return;
        }
        // The primary button downloads the requested package with forceReDownload true; the
        // secondary button installs the apk on disk.
        final DownloadingCpsExpireTipsDialog dialog = new DownloadingCpsExpireTipsDialog(currentActivity);
        dialog.setMCallback(new DownloadingCpsExpireTipsDialog.Callback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            private void onDownloadStarted() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 109468, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                GLGameDownloader.this.handleDownloadingTip();
            }

            @Override
            public void onPrimaryBtnClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 109466, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                GameActionLogger.INSTANCE.generateClkDownloadId(gameInfo.getSquareId());
                GameActionLogger.INSTANCE.logClickDownloadGameNew(pageId, gameInfo.getSquareId(), Util.d(""), gameInfo.getName(), gameInfo.gameInfoExt.updatable, GameUpdateHelper.getInstance().isGameIncreaseUpdateAble(gameInfo), true, webviewUrl);
                // shouldAutoWifi true becomes forceReDownload in startWithWifi.
                GLGameDownloader.this.startInterceptInternal(gameInfo, url, webviewUrl, webViewOriginUrl, fileName, true, () -> onDownloadStarted());
                GameNewVersionLogger.INSTANCE.clk_cps_download_remind_popups(gameInfo.getAppKey(), gameInfo.getName(), url, GameNewVersionLogger.INSTANCE.getSTATUS_NEW_VERSION(), GameNewVersionLogger.INSTANCE.getSTATUS_NEW_VERSION_CLK_DOWNLOAD());
                dialog.dismiss();
            }

            @Override
            public void onSecondaryBtnClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 109467, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                GameInstallHelper.getInstance().requestPermissionAndInstall(currentActivity, getDownloadApkPath(gameInfo.getSquareId()), gameInfo, false);
                GameNewVersionLogger.INSTANCE.clk_cps_download_remind_popups(gameInfo.getAppKey(), gameInfo.getName(), url, GameNewVersionLogger.INSTANCE.getSTATUS_NEW_VERSION(), GameNewVersionLogger.INSTANCE.getSTATUS_NEW_VERSION_CLK_INSTALL());
                dialog.dismiss();
            }
        });
        dialog.setTitle(mContext.getString(R.string.game_download_expire_tips_title))
                .setContent(mContext.getString(R.string.game_download_expire_tips_content))
                .setPrimaryText(mContext.getString(R.string.game_download_expire_tips_confirm))
                .setSecondaryText(mContext.getString(R.string.game_download_expire_tips_install));
        dialog.show();
        GameNewVersionLogger.INSTANCE.exposure_cps_download_remind_popups(gameInfo.getAppKey(), gameInfo.getName(), url, GameNewVersionLogger.INSTANCE.getSTATUS_NEW_VERSION());

    }

    private void showNormalDownloadTipsDialog(Activity activity, GameInfoEntity gameInfo, final boolean shouldAutoWifi, final Runnable beforeDownloadRunnable) {
        if (PatchProxy.proxy(new Object[]{activity, gameInfo, new Byte(shouldAutoWifi ? (byte) 1 : (byte) 0), beforeDownloadRunnable}, this, changeQuickRedirect, false, 109350, new Class[]{Activity.class, GameInfoEntity.class, Boolean.TYPE, Runnable.class}, Void.TYPE).isSupported) {
            return;
        }
        final String currentLv;
        // VIP level string, empty when no info is cached; it is only sent with the dialog logs.
        NeteaseVipInfo neteaseVipInfo = Sdks.getServiceUserSdk().neteaseVipCache().getVipInfo();
        if (neteaseVipInfo != null) {
            currentLv = neteaseVipInfo.getCurrentLv();
        } else {
            currentLv = "";
        }
        final CommonDialog dialog = new CommonDialog(activity);
        dialog.setTitleTextSize(16);
        dialog.setTitle(R.string.game_download_tips);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.setContentTextSize(14);
        // A back-press cancel is logged; the game stays in its previous state.
        dialog.setOnCancelListener(dialogInterface -> onNormalDownloadTipsDismiss(gameInfo, currentLv, dialogInterface));
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_download_tip, null);
        TextView tvFileSize = contentView.findViewById(R.id.tv_file_size);
        TextView tvFileSizeTips = contentView.findViewById(R.id.tv_tips_download);
        ViewGroup checkAutoWifiDownload = contentView.findViewById(R.id.ll_check_auto_wifi_download);
        final ImageView ivAutoWifiDownload = contentView.findViewById(R.id.iv_check);
        // The checkbox mirrors a boolean preference that defaults to true.
        ivAutoWifiDownload.setSelected(GlSharePreferencesUtil.getBoolean(AppProfile.getContext(), Util.d(""), true));
        checkAutoWifiDownload.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 109495, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                ivAutoWifiDownload.setSelected(!ivAutoWifiDownload.isSelected());
                GlSharePreferencesUtil.putBoolean(AppProfile.getContext(), Util.d(""), ivAutoWifiDownload.isSelected());
                // onEvent is called directly, not posted, so unticking pauses every game waiting
                // for Wi-Fi immediately.
                GLGameDownloader.this.onEvent(new WifiAutoDownloadEvent(ivAutoWifiDownload.isSelected()));
            }
        });
        // Same size priority as the welfare dialog.
        if (GameUpdateHelper.getInstance().isSandboxGameIncreaseUpdateAble(gameInfo) && gameInfo.gameInfoExt.sandboxIncreaseInfo != null && !TextUtils.isEmpty(gameInfo.gameInfoExt.sandboxIncreaseInfo.getPackageSizeString())) {
            tvFileSize.setText(String.format(activity.getString(R.string.game_download_size_tips), gameInfo.gameInfoExt.sandboxIncreaseInfo.getPackageSizeString()));
        } else if (GameUpdateHelper.getInstance().isGameIncreaseUpdateAble(gameInfo) && gameInfo.gameInfoExt.increaseInfo != null && !TextUtils.isEmpty(gameInfo.gameInfoExt.increaseInfo.getPackageSizeString())) {
            tvFileSize.setText(String.format(activity.getString(R.string.game_download_size_tips), gameInfo.gameInfoExt.increaseInfo.getPackageSizeString()));
        } else if (!TextUtils.isEmpty(gameInfo.getSize())) {
            tvFileSize.setText(String.format(activity.getString(R.string.game_download_size_tips), gameInfo.getSize()));
        } else {
            tvFileSizeTips.setText(AppProfile.getContext().getString(R.string.game_net_download_tips));
            tvFileSize.setVisibility(View.GONE);
        }
        dialog.setContent(contentView);
        dialog.setLeftTextColor(R.color.gl_color_text_ADB0C0);
        // Left waits for Wi-Fi or pauses; right starts the download now on mobile data.
        dialog.setLeftAction(R.string.game_download_wait_wifi, v -> onNormalDownloadTipsWaitWifi(gameInfo, currentLv, dialog, v));
        dialog.setRightAction(R.string.game_download_sure, R.color.color_4C97F0, v -> onNormalDownloadTipsDownloadNow(gameInfo, shouldAutoWifi, beforeDownloadRunnable, currentLv, dialog, v));
        dialog.show();
        GameDispatchLogHelper.exposureGameDownloadPopups(mPageId, gameInfo.getSquareId(), Util.d(""), currentLv);

    }

    private void showTaskExistTipsDialog(GameInfoEntity gameInfo, String url, String webviewUrl, String webViewOriginUrl, String fileName, Activity activity, String pageId) {
        if (PatchProxy.proxy(new Object[]{gameInfo, url, webviewUrl, webViewOriginUrl, fileName, activity, pageId}, this, changeQuickRedirect, false, 109293, new Class[]{GameInfoEntity.class, String.class, String.class, String.class, String.class, Activity.class, String.class}, Void.TYPE).isSupported || activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        final DownloadingCpsExpireTipsDialog dialog = new DownloadingCpsExpireTipsDialog(activity);
        dialog.setMCallback(new DownloadingCpsExpireTipsDialog.Callback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // Continue and redownload show the same tip and hover.
            private void onContinueStarted(GameInfoEntity gameInfoEntity) {
                if (PatchProxy.proxy(new Object[]{gameInfoEntity}, this, changeQuickRedirect, false, 109476, new Class[]{GameInfoEntity.class}, Void.TYPE).isSupported) {
                    return;
                }
                GLGameDownloader.this.handleDownloadingTip();
                GameDownloadHoverManager.INSTANCE.showHover(gameInfoEntity);
            }

            private void onRedownloadStarted(GameInfoEntity gameInfoEntity) {
                if (PatchProxy.proxy(new Object[]{gameInfoEntity}, this, changeQuickRedirect, false, 109475, new Class[]{GameInfoEntity.class}, Void.TYPE).isSupported) {
                    return;
                }
                GLGameDownloader.this.handleDownloadingTip();
                GameDownloadHoverManager.INSTANCE.showHover(gameInfoEntity);
            }

            // Runs after the timer fires and downloads the new package through
            // startInterceptInternal with forceReDownload true and a new click id.
            private void redownloadAfterPause(GameInfoEntity gameInfo, String pageId, String webviewUrl, String url, String webViewOriginUrl, String fileName, Long tick) throws Exception {
                if (PatchProxy.proxy(new Object[]{gameInfo, pageId, webviewUrl, url, webViewOriginUrl, fileName, tick}, this, changeQuickRedirect, false, 109474, new Class[]{GameInfoEntity.class, String.class, String.class, String.class, String.class, String.class, Long.class}, Void.TYPE).isSupported) {
                    return;
                }
                GameActionLogger.INSTANCE.generateClkDownloadId(gameInfo.getSquareId());
                GameActionLogger.INSTANCE.logClickDownloadGameNew(pageId, gameInfo.getSquareId(), Util.d(""), gameInfo.getName(), gameInfo.gameInfoExt.updatable, GameUpdateHelper.getInstance().isGameIncreaseUpdateAble(gameInfo), true, webviewUrl);
                GLGameDownloader.this.startInterceptInternal(gameInfo, url, webviewUrl, webViewOriginUrl, fileName, true, () -> onRedownloadStarted(gameInfo));
            }

            @Override
            public void onPrimaryBtnClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 109472, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Continue keeps the existing task: forceReDownload is false and no new URL is
                // stored.
                GLGameDownloader.this.startWithWifi(gameInfo, false, () -> onContinueStarted(gameInfo));
                GameNewVersionLogger.INSTANCE.clk_cps_download_remind_popups(gameInfo.getAppKey(), gameInfo.getName(), url, GameNewVersionLogger.INSTANCE.getSTATUS_EXIT_TASK(), GameNewVersionLogger.INSTANCE.getSTATUS_EXIT_TASK_CLK_CONTINUE());
                dialog.dismiss();
            }

            @Override
            @SuppressLint("CheckResult")
            public void onSecondaryBtnClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 109473, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // isClick false keeps the paused game out of the cancelled-game records.
                GLGameDownloader.this.pause(gameInfo, false);
                // Restart the download one second after pausing the existing task
                Observable.timer(1000L, TimeUnit.MILLISECONDS).compose(Rx2Schedulers.observableIoToMain()).subscribe(t -> redownloadAfterPause(gameInfo, pageId, webviewUrl, url, webViewOriginUrl, fileName, t), Throwable::printStackTrace);
                GameNewVersionLogger.INSTANCE.clk_cps_download_remind_popups(gameInfo.getAppKey(), gameInfo.getName(), url, GameNewVersionLogger.INSTANCE.getSTATUS_EXIT_TASK(), GameNewVersionLogger.INSTANCE.getSTATUS_EXIT_TASK_CLK_REDOWNLOAD());
                dialog.dismiss();
            }
        });
        dialog.setTitle(mContext.getString(R.string.game_download_expire_tips_downloading))
                .setContent(mContext.getString(R.string.game_download_expire_tips_content_downloading))
                .setPrimaryText(mContext.getString(R.string.game_download_expire_tips_confirm_downloading))
                .setSecondaryText(mContext.getString(R.string.game_download_expire_tips_downloading_redownload));
        dialog.show();
        GameNewVersionLogger.INSTANCE.exposure_cps_download_remind_popups(gameInfo.getAppKey(), gameInfo.getName(), url, GameNewVersionLogger.INSTANCE.getSTATUS_EXIT_TASK());

    }

    private void specificDownloadUrlInternal(GameInfoEntity gameInfo, String downloadUrl) {
        if (PatchProxy.proxy(new Object[]{gameInfo, downloadUrl}, this, changeQuickRedirect, false, 109298, new Class[]{GameInfoEntity.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (gameInfo != null) {
            // Stored under a key formatted with the square id; specificUrl skips this once a temp
            // file exists.
            GlSharePreferencesUtil.putString(mContext, String.format(Util.d(""), gameInfo.getSquareId()), downloadUrl);
            EventbusUtil.post(new GameDownloadUrlChangeEvent(gameInfo));
        }

    }

    // Stores the download URL and file mappings, then starts the download with an H5 visit location
    private void startInterceptInternal(GameInfoEntity gameInfo, String url, String webviewUrl, String webViewOriginUrl, String fileName, boolean shouldAutoWifi, Runnable beforeDownloadRunnable) {
        if (PatchProxy.proxy(new Object[]{gameInfo, url, webviewUrl, webViewOriginUrl, fileName, new Byte(shouldAutoWifi ? (byte) 1 : (byte) 0), beforeDownloadRunnable}, this, changeQuickRedirect, false, 109294, new Class[]{GameInfoEntity.class, String.class, String.class, String.class, String.class, Boolean.TYPE, Runnable.class}, Void.TYPE).isSupported) {
            return;
        }
        specificDownloadUrlInternal(gameInfo, url);
        // Two mappings are kept: the game's current file name, which startIntercept compares
        // against next time, and the md5 of the file name back to the square id.
        GlSharePreferencesUtil.putString(mContext, String.format(Util.d(""), gameInfo.getSquareId()), fileName);
        GlSharePreferencesUtil.putString(mContext, String.format(Util.d(""), MD5.getStringMD5(fileName)), gameInfo.getSquareId());
        // The task type is set before startWithWifi, so a new record takes it.
        gameInfo.setTaskType(Util.d(""));
        String originUrl = webViewOriginUrl;
        // A null origin URL falls back to the webview URL.
        if (originUrl == null) {
            originUrl = webviewUrl;
        }
        DownloadVisitLocationH5Info downloadVisitLocationH5Info = new DownloadVisitLocationH5Info(originUrl, webviewUrl);
        DownloadVisitLocationInfo downloadVisitLocationInfo = new DownloadVisitLocationInfo(Util.d(""), JsonUtil.toJsonString(downloadVisitLocationH5Info));
        startWithWifi(gameInfo, shouldAutoWifi, beforeDownloadRunnable, downloadVisitLocationInfo);
    }






    public void checkDownloadFailGameOnForeground() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 109328, new Class[0], void.class).isSupported) {
            return;
        }
        // 前台检测，恢复下载
        if (NetworkUtil.isWifiSync(mContext) && NetworkUtil.isNetAvailable(mContext) && !CollectionUtil.isEmpty(mDownloadFailList)) {
            // Runs only on Wi-Fi with a connection and a non-empty fail list.
            ToastUtil.showToast(mContext, R.string.game_download_wait_wifi_toast);
            // CopyOnWriteArrayList iterates a snapshot, so removals triggered by start do not
            // disturb the loop. Entries without a URL are not started and are dropped by the clear
            // below.
            for (GameInfoEntity downloadFailGame : mDownloadFailList) {
                if (!TextUtils.isEmpty(downloadFailGame.getApkDownload1())) {
                    start(downloadFailGame);
                }
            }
            mDownloadFailList.clear();
        }
    }

    public void checkDownloadedGame() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 109326, new Class[0], void.class).isSupported) {
            return;
        }

        // Config 194 must match, otherwise nothing is checked.
        AppConfigEntity config = Sdks.getServiceConfigSdk().configManager().getConfigEntity(AppProfile.getContext(),
                194);
        boolean isCloseDownleadRecord = config == null || !TextUtils.equals(config.value, Util.d(""));
        if (isCloseDownleadRecord) {
            return;
        }

        // Once per day of the year. Example: saved 120 and today 120 returns here; on day 121 the
        // check runs. The day is saved only when a dialog is shown.
        int todayOfYear = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        int savedTodayOfYear = GlSharePreferencesUtil.getInt(AppProfile.getContext(), Util.d(""), 0);
        if (savedTodayOfYear == todayOfYear) {
            return;
        }

        if (RepoHelper.getHomeRepo() != null) {
            RepoHelper.getHomeRepo().getGameDownloadRecords()
                    // The first game whose package is downloaded but not installed; none emits nothing
                    // (RxJava 2 does not let map return null).
                    .flatMap(gameInfos -> {
                        // Games are checked in repository order; the first uninstalled one with an
                        // apk on disk wins.
                        for (GameInfoEntity gameInfoEntity : gameInfos) {
                            if (!InstallUtil.isAppInstalled(mContext, gameInfoEntity.getPackageName()) &&
                                    FileUtil.isFileExists(getDownloadApkPath(gameInfoEntity.getSquareId()))) {
                                return Observable.just(gameInfoEntity);
                            }
                        }

                        return Observable.<GameInfoEntity>empty();
                    })
                    .compose(Rx2Schedulers.observableIoToMain())
                    .subscribe(gameInfoEntity -> {
                        if (gameInfoEntity != null) {
                            GameDownloadRecordHelper.getInstance().showGameDownloadRecordDialog(gameInfoEntity);
                            // The day is saved only after the dialog, so a day without a
                            // qualifying game is checked again on the next call.
                            GlSharePreferencesUtil.putInt(AppProfile.getContext(), Util.d(""), todayOfYear);
                        }
                    }, throwable -> LogUtil.e(TAG, "checkDownloadedGame: " + throwable));
        }
    }

    @Override
    public boolean cancelPending(GameInfoEntity gameInfoEntity) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{gameInfoEntity}, this, changeQuickRedirect, false, 109316, new Class[]{GameInfoEntity.class}, boolean.class);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        // Only a queued game (status 8) can be cancelled; any other status returns false with no
        // change.
        if (gameInfoEntity != null && gameInfoEntity.getDownloadInfo().status == 8) {
            mPendingDownloadList.remove(gameInfoEntity);
            // The game becomes paused and is recorded in the repository as a cancelled game.
            gameInfoEntity.getDownloadInfo().status = 3;
            if (gameInfoEntity.getDownloadTaskRecordEntity() != null) {
                gameInfoEntity.getDownloadTaskRecordEntity().errorCode = Util.d("");
            }
            updateDownloadSubject(gameInfoEntity);
            if (RepoHelper.getHomeRepo() != null) {
                RepoHelper.getHomeRepo().saveDownloadCancelGame(gameInfoEntity.getSquareId());
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean checkApkDownloaded(GameInfoEntity gameInfo) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{gameInfo}, this, changeQuickRedirect, false, 109381, new Class[]{GameInfoEntity.class}, boolean.class);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        // True when the full apk exists at its md5 path; patch and compressed files do not count.
        return FileUtil.isFileExists(getDownloadApkPath(gameInfo.getSquareId()));
    }

    @Override
    @SuppressLint("CheckResult")
    public void checkDownloadCancelGame() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 109325, new Class[0], void.class).isSupported) {
            AppConfigEntity config = Sdks.getServiceConfigSdk().configManager().getConfigEntity(AppProfile.getContext(),
                    170);
            // Config 170 off: only the downloaded-game check runs. On: cancelled games with an apk
            // on disk and not installed are loaded, and the dialog shows the first of them; load
            // errors are ignored.
            boolean isCancelGameCheckOpen = config != null && TextUtils.equals(config.value, Util.d(""));
            if (!isCancelGameCheckOpen) {
                checkDownloadedGame();
            } else {
                if (RepoHelper.getHomeRepo() != null) {
                    RepoHelper.getHomeRepo().getDownloadCancelGame()
                            .map(gameInfoEntities -> {
                                List<GameInfoEntity> notInstalledGames = new ArrayList<>();
                                for (GameInfoEntity gameInfoEntity : gameInfoEntities) {
                                    if (!InstallUtil.isAppInstalled(mContext, gameInfoEntity.getPackageName()) &&
                                            FileUtil.isFileExists(getDownloadApkPath(gameInfoEntity.getSquareId()))) {
                                        notInstalledGames.add(gameInfoEntity);
                                    }
                                }

                                return notInstalledGames;
                            })
                            .compose(Rx2Schedulers.observableIoToMain())
                            .subscribe(gameInfoEntities -> {
                                if (!CollectionUtil.isEmpty(gameInfoEntities)) {
                                    GameDownloadRecordHelper.getInstance().showGameDownloadRecordDialog(gameInfoEntities.get(0));
                                }
                            }, throwable -> {
                            });
                }
            }
        }
    }

    @Override
    @SuppressLint("CheckResult")
    public void checkWifiDownloadGame() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 109324, new Class[0], void.class).isSupported) {
            return;
        }
        if (RepoHelper.getHomeRepo() != null) {
            Observable<List<GameInfoEntity>> observable1 = RepoHelper.getHomeRepo().getWifiDownloadGame();
            Observable<List<GameInfoEntity>> observable2 = RepoHelper.getHomeRepo().getDownloadingGame();
            Observable<List<GameInfoEntity>> observable3 = RepoHelper.getHomeRepo().getPendingGame();
            Observable<List<GameInfoEntity>> observable4 = RepoHelper.getHomeRepo().getDownloadFailGame();
            // merge emits each list separately, so the subscriber runs once per list. Every game
            // gets status 8, and the service is bound if anything is downloading.
            Observable.merge(observable2, observable3, observable4, observable1)
                    .compose(Rx2Schedulers.observableIoToMain())
                    .subscribe(gameInfoEntities -> {
                        for (GameInfoEntity gameInfoEntity : gameInfoEntities) {
                            // Status 8 is shown, but these games are not added to
                            // mPendingDownloadList here.
                            gameInfoEntity.getDownloadInfo().status = 8;
                            updateDownloadSubject(gameInfoEntity);
                        }
                        bindFileDownloaderServiceIfNeed();
                    });
        }
    }

    // Entry point for user-started downloads. It checks the product permission, prepares the
    // subject and record, and then fails, asks about mobile data or starts, depending on the
    // network.
    private void startWithWifi(GameInfoEntity gameInfo, boolean forceReDownload, Runnable installRunnable, DownloadVisitLocationInfo downloadVisitLocationInfo) {
        // the patch proxy receives booleans boxed as Byte
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{gameInfo, new Byte(forceReDownload ? (byte) 1 : (byte) 0), installRunnable, downloadVisitLocationInfo}, this, changeQuickRedirect, false, 109302, new Class[]{GameInfoEntity.class, boolean.class, Runnable.class, DownloadVisitLocationInfo.class}, void.class);
        if (patchProxyResult.isSupported) {
            return;
        }
        if (!Sdks.getServiceBaseSdk().productHelper().canAppDownload()) {
            ToastUtil.showToast(mContext, Util.d(""));
            return;
        }
        if (gameInfo != null) {

            // Patch state, subject and record are set before the network check, so the ready log
            // below has a record to write.
            GameUpdateHelper.getInstance().checkIncreaseUpdatable(gameInfo);

            checkNotInDownloadSubject(gameInfo);
            prepareTaskRecord(gameInfo, downloadVisitLocationInfo, forceReDownload);

            boolean networkValid = NetworkUtil.isNetAvailable(mContext);

            // No network: a toast, a ready log with the subject's record, then status 5 when a
            // subject exists.
            if (!networkValid) {
                ToastUtil.showToast(mContext, R.string.network_not_valid);
                GLDownloadSubject subject = mDownloadSubjects.get(gameInfo.getApkDownload1());
                if (subject != null && subject.getGameInfo() != null) {
                    logDownloadTaskReady(subject.getGameInfo(), Util.d(""));
                    gameInfo.getDownloadInfo().status = 5;
                    updateDownloadSubject(gameInfo);
                }
            } else if (!NetworkUtil.isWifiSync(mContext)) {
                // Mobile data goes through the welfare check and a dialog; the download starts
                // only from a dialog button.
                checkWifiStatus(gameInfo, forceReDownload, installRunnable);
            } else {
                // On Wi-Fi it starts directly, carrying the visit location.
                start(gameInfo, forceReDownload, installRunnable, downloadVisitLocationInfo);
            }
        }
    }

    // Every state change passes through here. extras are forwarded to logStatusChanged, where a
    // leading true suppresses logging.
    private void updateDownloadSubject(GameInfoEntity gameInfo, boolean... extras) {
        if (PatchProxy.proxy(new Object[]{gameInfo, extras}, this, changeQuickRedirect, false, 109334, new Class[]{GameInfoEntity.class, boolean[].class}, void.class).isSupported) {
            return;
        }

        // Without a URL there is no subject key, so nothing is logged or published.
        if (TextUtils.isEmpty(gameInfo.getApkDownload1())) {
            return;
        }

        // Logging happens on the calling thread, before the main-thread hop.
        logStatusChanged(gameInfo, extras);

        // notify in main thread
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            // Observers, notifications and the hover handler are touched only on the Android main
            // thread.
            io.reactivex.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect(() -> updateDownloadSubjectInternal(gameInfo));
        } else {
            updateDownloadSubjectInternal(gameInfo);
        }
    }

    private void updateDownloadSubjectInternal(GameInfoEntity gameInfo) {
        if (PatchProxy.proxy(new Object[]{gameInfo}, this, changeQuickRedirect, false, 109335, new Class[]{GameInfoEntity.class}, void.class).isSupported) {
            return;
        }

        // Side effects by status run first, then the notification update. Notification errors are
        // printed, so observers are still notified.
        checkStatusTask(gameInfo);
        try {
            notificationHelper.updateGameInfo(gameInfo, gameInfo.getUniCode());
        } catch (Exception e) {
            e.printStackTrace();
        }
        GLDownloadSubject subject = mDownloadSubjects.get(gameInfo.getApkDownload1());
        if (subject != null) {
            // Observers, hover, action helper and monitor are updated only when a subject exists
            // for the URL.
            subject.notify(gameInfo);
            mGameDownloadHoverHandler.updateDownloadSubject(gameInfo);

            GameDownloadActionHelper.INSTANCE.onDownloadStateUpdate(gameInfo);
            GameMonitorManager.INSTANCE.handleGameStateChange(gameInfo);
        }
    }

    private void updateDownloadTaskRecord(GameInfoEntity gameInfo) {
        if (PatchProxy.proxy(new Object[]{gameInfo}, this, changeQuickRedirect, false, 109405, new Class[]{GameInfoEntity.class}, void.class).isSupported) {
            return;
        }
        if (gameInfo.getDownloadTaskRecordEntity() != null) {
            insertGameDownloadTaskRecord(gameInfo.getDownloadTaskRecordEntity());
        }
    }

    // Returns false without a game or URL, or, for NEW_GAME, when the apk is already on disk.
    // Otherwise it returns true after starting the game or queueing it for Wi-Fi.
    @Override
    public boolean addAutoDownload(GameInfoEntity info, AutoDownloadType autoDownloadType, String extend) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{info, autoDownloadType, extend}, this, changeQuickRedirect, false, 109311, new Class[]{GameInfoEntity.class, AutoDownloadType.class, String.class}, boolean.class);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        // 如果有安装包，则不下载
        boolean hasApk = autoDownloadType == AutoDownloadType.NEW_GAME ? checkApkDownloaded(info) : false;
        if (info == null || TextUtils.isEmpty(info.getApkDownload1()) || hasApk) {
            return false;
        }

        LogUtil.d(Util.d(""), Util.d("") + autoDownloadType + Util.d("") + extend);
        if (autoDownloadType == AutoDownloadType.NEW_GAME) {
            // NEW_GAME with a channel: the matching startup resource's URL becomes the specific
            // URL, which specificUrl ignores once a download has begun.
            if (!TextUtils.isEmpty(extend) && info.getGameStartupInfo() != null && info.getGameStartupInfo().getDownLoadResources() != null) {
                GameInfoEntity.DownLoadResource downLoadResource = ListUtils.find(info.getGameStartupInfo().getDownLoadResources(),
                        downLoadResource1 -> extend.equals(downLoadResource1.getGameDownloadChannel()));
                if (downLoadResource != null && !TextUtils.isEmpty(downLoadResource.getUrl())) {
                    LogUtil.d(Util.d(""), Util.d("") + downLoadResource.getUrl());
                    getInstance().specificUrl(info, downLoadResource.getUrl());
                }
            }
        } else if (autoDownloadType == AutoDownloadType.RESERVE_VERSION) {
            if (info.getVersionDownloadInfo() != null) {
                // RESERVE_VERSION: the package URL is set first, then a resource matching the
                // channel overrides it when that resource has a URL.
                if (!TextUtils.isEmpty(info.getVersionDownloadInfo().downloadPackageUrl)) {
                    LogUtil.d(Util.d(""),
                            Util.d("") + info.getVersionDownloadInfo().downloadPackageUrl);
                    getInstance().specificUrl(info,
                            info.getVersionDownloadInfo().downloadPackageUrl);
                }
                if (info.getVersionDownloadInfo().getDownLoadResources() != null) {
                    GameInfoEntity.DownLoadResource downLoadResource = ListUtils.find(info.getVersionDownloadInfo().getDownLoadResources(),
                            downLoadResource1 -> extend.equals(downLoadResource1.getGameDownloadChannel()));
                    if (downLoadResource != null && !TextUtils.isEmpty(downLoadResource.getUrl())) {
                        getInstance().specificUrl(info, downLoadResource.getUrl());
                        LogUtil.d(Util.d(""),
                                Util.d("") + downLoadResource.getUrl());
                    }
                }
            }
            // The channel is stored on the game only for RESERVE_VERSION.
            info.setGameDownloadChannel(extend);
        }
        // Recorded before the network branch, so the type is known when Wi-Fi arrives.
        mAutoDownloadGame.put(info.getApkDownload1(), info);
        mAutoDownloadTypeMap.put(info.getApkDownload1(), autoDownloadType);

        if (autoDownloadType == AutoDownloadType.AUTO_UPDATE) {
            info.setTaskType(Util.d(""));
        } else {
            info.setTaskType(Util.d(""));
        }
        if (!NetworkUtil.isWifiSync(mContext)) {
            // addToWaitingWifi also puts the game in mGameWaitingWifi. On Wi-Fi that map starts
            // it, while this second map only drives the report call.
            addToWaitingWifi(info);
            mAutoDownloadGameWaitingWifi.put(info.getApkDownload1(), info);
        } else {
            // On Wi-Fi the game starts and is reported at once.
            start(info);
            if (autoDownloadType == AutoDownloadType.RESERVE_VERSION) {
                GameAutoDownloadHelper.getInstance().finishAutoReserveDownloadComplete(info);
            } else if (autoDownloadType == AutoDownloadType.NEW_GAME) {
                GameAutoDownloadHelper.getInstance().finishAutoDownload(info.getSquareId());
            } else if (autoDownloadType == AutoDownloadType.AUTO_UPDATE) {
                GameAutoDownloadHelper.getInstance().reportAutoUpdateVersion(info.getSquareId(),
                        info.getVersion());
            }
        }
        return true;
    }

    @Override
    public void addToAutoUpdate(GameInfoEntity info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 109318, new Class[]{GameInfoEntity.class}, void.class).isSupported) {
            return;
        }

        if (info != null &&
                !TextUtils.isEmpty(info.getApkDownload1())) {
            mAutoUpdateGame.put(info.getApkDownload1(), info);
        }
    }

    @Override
    public void addToWaitingWifi(GameInfoEntity info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 109317, new Class[]{GameInfoEntity.class}, void.class).isSupported) {
            return;
        }

        if (info != null &&
                !TextUtils.isEmpty(info.getApkDownload1())) {
            // Order: the record, the download record, the queue, status 7, then the repository
            // entry. Status 7 logs a Wi-Fi wait and a ready task.
            prepareTaskRecord(info, null, false);
            insertGameDownloadRecord(info);
            mGameWaitingWifi.put(info.getApkDownload1(), info);
            info.getDownloadInfo().status = 7;
            updateDownloadSubject(info);
            saveWifiDownloadGame(info.getSquareId());
        }
    }

    @Override
    public void bindFileDownloaderServiceIfNeed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 109285, new Class[0], void.class).isSupported) {
            return;
        }

        // Binds only while something is downloading.
        if (!mDownloadingSet.isEmpty()) {
            bindFileDownloadService();
        }
    }

    public void beforeGameInstall(GameInfoEntity gameInfo) {
        if (PatchProxy.proxy(new Object[]{gameInfo}, this, changeQuickRedirect, false, 109370, new Class[]{GameInfoEntity.class}, void.class).isSupported) {
            return;
        }
        mGameDownloadHoverHandler.onGameInstall(gameInfo);
    }

    @Override
    public void checkInstalledLog(GameInfoEntity info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 109361, new Class[]{GameInfoEntity.class}, void.class).isSupported) {
            return;
        }

        if (info != null && InstallUtil.isAppInstalled(mContext, info.getPackageName())) {
            // The auto-download install log needs both an installed package and an auto-download
            // entry. The install status log below runs for any non-null game, installed or not.
            if (!TextUtils.isEmpty(info.getApkDownload1()) && mAutoDownloadGame.get(info.getApkDownload1()) != null) {
                AutoDownloadLogHelper.logFinishAutoDownloadInstall(info.getSquareId(),
                        info.getName(), info.getDownloadInfo().downloadFileName);
            }
        }
        if (info != null) {
            String downloadChannel;
            if (mAutoUpdateGame.containsKey(info.getApkDownload1()) ||
                    mAutoDownloadGame.containsKey(info.getApkDownload1())) {
                downloadChannel = Util.d("");
            } else {
                downloadChannel = Util.d("");
            }
            GameActionLogger.logGameInstallStatus(info.getSquareId(), info.getName(), null, downloadChannel);
        }
    }



    @SuppressLint("CheckResult")
    @Override
    public void deleteAllGame(boolean alsoDeleteFile) {
        if (PatchProxy.proxy(new Object[]{new Byte(alsoDeleteFile ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 109364, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (RepoHelper.getHomeRepo() == null) {
            return;
        }
        // On io: the download records plus the sandbox games are deleted one by one, with
        // alsoDeleteFile becoming deleteGames' deleteCloudData flag. Errors are not observed.
        RepoHelper.getHomeRepo().getGameDownloadRecords().map(list -> appendSandboxGames(list))
                .map(list -> deleteGames(alsoDeleteFile, list)).subscribeOn(Schedulers.io()).subscribe();
    }

    @Override
    public void deleteGame(final GameInfoEntity gameInfo) {
        if (PatchProxy.proxy(new Object[]{gameInfo}, this, changeQuickRedirect, false, 109362, new Class[]{GameInfoEntity.class}, Void.TYPE).isSupported || gameInfo == null || TextUtils.isEmpty(gameInfo.getApkDownload1())) {
            return;
        }
        // Deletion runs on Schedulers.io, as the @WorkerThread deleteGameInternal requires.
        Rx2Creator.createObservableTask(() -> deleteGameInBackground(gameInfo), Schedulers.io());
    }

    @Override
    public List<String> getAllDownloadedGameFile() {
        File[] children;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 109380, new Class[0], List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        ArrayList<String> fileNames = new ArrayList<>();
        // Lists every file in the game directory, not only apks.
        File gameLogDir = new File(GodLikeTargetDirCreatorHelper.INSTANCE.getGameDir(AppProfile.getContext()));
        if (gameLogDir.exists() && gameLogDir.isDirectory() && (children = gameLogDir.listFiles()) != null && children.length > 0) {
            for (File file : children) {
                if (file != null) {
                    // Every match of three patterns is removed from each name with replaceAll,
                    // leaving the stem that matchesDownloadedFile compares against md5 values.
                    fileNames.add(file.getName().replaceAll(Util.d(""), "").replaceAll(Util.d(""), "").replaceAll(Util.d(""), ""));
                }
            }
        }
        return fileNames;
    }

    @Override
    public String getDownloadApkPath(String squareId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{squareId}, this, changeQuickRedirect, false, 109373, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        } else if (TextUtils.isEmpty(squareId)) {
            return "";
        } else {
            // Game directory, then the md5 of the square id, then a suffix; an empty id gives an
            // empty string.
            return GodLikeTargetDirCreatorHelper.INSTANCE.getGameDir(AppProfile.getContext()) + MD5.getStringMD5(squareId) + Util.d("");
        }
    }

    public String getDownloadApkPathTemp(String squareId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{squareId}, this, changeQuickRedirect, false, 109375, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        } else if (squareId == null) {
            return "";
        } else {
            // The temp path is the apk path with a suffix appended.
            return getDownloadApkPath(squareId) + Util.d("");
        }
    }

    public String getDownloadCompressedPath(String squareId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{squareId}, this, changeQuickRedirect, false, 109378, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        } else if (TextUtils.isEmpty(squareId)) {
            return "";
        } else {
            return GodLikeTargetDirCreatorHelper.INSTANCE.getGameDir(AppProfile.getContext()) + MD5.getStringMD5(squareId) + Util.d("");
        }
    }

    public String getDownloadCompressedPathTemp(String squareId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{squareId}, this, changeQuickRedirect, false, 109379, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        } else if (TextUtils.isEmpty(squareId)) {
            return "";
        } else {
            return getDownloadCompressedPath(squareId) + Util.d("");
        }
    }

    public String getDownloadPatchPath(GameInfoEntity.IncreaseUpdateInfo info) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 109376, new Class[]{GameInfoEntity.IncreaseUpdateInfo.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        } else if (info == null) {
            return "";
        } else {
            // Patch files are named by the patch's own md5, not by the square id.
            return GodLikeTargetDirCreatorHelper.INSTANCE.getGameDir(AppProfile.getContext()) + info.getMd5() + Util.d("");
        }
    }

    public String getDownloadPatchPathTemp(GameInfoEntity.IncreaseUpdateInfo info) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 109377, new Class[]{GameInfoEntity.IncreaseUpdateInfo.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        } else if (info == null) {
            return "";
        } else {
            return getDownloadPatchPath(info) + Util.d("");
        }
    }

    @Override
    public String getDownloadPath(GameInfoEntity gameInfo) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{gameInfo}, this, changeQuickRedirect, false, 109372, new Class[]{GameInfoEntity.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        } else if (gameInfo == null) {
            return "";
        } else {
            // Mode priority: sandbox patch, patch, compressed, full apk. getDownloadPathTemp
            // follows the same order, and every getDownloadId call in this class passes this path.
            if (GameUpdateHelper.getInstance().isSandboxGameIncreaseUpdateAble(gameInfo)) {
                return getDownloadPatchPath(gameInfo.gameInfoExt.sandboxIncreaseInfo);
            }
            if (GameUpdateHelper.getInstance().isGameIncreaseUpdateAble(gameInfo)) {
                return getDownloadPatchPath(gameInfo.gameInfoExt.increaseInfo);
            }
            if (gameInfo.isCompressedPackageDownloadAble()) {
                return getDownloadCompressedPath(gameInfo.getSquareId());
            }
            return getDownloadApkPath(gameInfo.getSquareId());
        }
    }

    @Override
    public String getDownloadPathTemp(GameInfoEntity gameInfo) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{gameInfo}, this, changeQuickRedirect, false, 109374, new Class[]{GameInfoEntity.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        } else if (gameInfo == null) {
            return "";
        } else {
            if (GameUpdateHelper.getInstance().isSandboxGameIncreaseUpdateAble(gameInfo)) {
                return getDownloadPatchPathTemp(gameInfo.gameInfoExt.sandboxIncreaseInfo);
            }
            if (GameUpdateHelper.getInstance().isGameIncreaseUpdateAble(gameInfo)) {
                return getDownloadPatchPathTemp(gameInfo.gameInfoExt.increaseInfo);
            }
            if (gameInfo.isCompressedPackageDownloadAble()) {
                return getDownloadCompressedPathTemp(gameInfo.getSquareId());
            }
            return getDownloadApkPathTemp(gameInfo.getSquareId());
        }
    }

    public GameInfoEntity getDownloadingGame(String apkDownload) {
        GLDownloadSubject subject;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{apkDownload}, this, changeQuickRedirect, false, 109315, new Class[]{String.class}, GameInfoEntity.class);
        // The subject's entity for the URL, or null when no subject exists.
        return proxy.isSupported ? (GameInfoEntity) proxy.result : ((subject = this.mDownloadSubjects.get(apkDownload)) == null) ? null : subject.getGameInfo();
    }

    public Set<GameInfoEntity> getDownloadingSet() {
        // Returns the live set, not a copy.
        return this.mDownloadingSet;
    }

    @Override
    public void handleDownloadingTip() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 109382, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Cached text wins. Config 219 is read only until it yields a value; otherwise the default
        // string is shown and not cached.
        if (!TextUtils.isEmpty(this.downloadTip)) {
            ToastUtil.showToast(mContext, this.downloadTip);
            return;
        }
        AppConfigEntity configEntity = Sdks.getServiceConfigSdk().configManager().getConfigEntity(mContext, 219);
        if (configEntity != null && !TextUtils.isEmpty(configEntity.value)) {
            this.downloadTip = configEntity.value;
            ToastUtil.showToast(mContext, configEntity.value);
            return;
        }
        ToastUtil.showToast(mContext, mContext.getString(R.string.game_download_start_tips_toast_default));
    }

    public boolean hasQueuedOrRunningTask(GameInfoEntity gameInfoEntity) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{gameInfoEntity}, this, changeQuickRedirect, false, 109385, new Class[]{GameInfoEntity.class}, Boolean.TYPE);
        // True while the game is running or queued, waiting for Wi-Fi (manual or auto), in the
        // fail list, or merging or decompressing; false without a URL.
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : gameInfoEntity != null && !TextUtils.isEmpty(gameInfoEntity.getApkDownload1()) && (isDownloading(gameInfoEntity) || isWaitingWifi(gameInfoEntity) || this.mAutoDownloadGameWaitingWifi.containsKey(gameInfoEntity.getApkDownload1()) || this.mDownloadFailList.contains(gameInfoEntity) || isDecompressingOrMerging(gameInfoEntity));
    }

    @SuppressLint("CheckResult")
    @Override
    public void initWifiDownloadGame(GameInfoEntity gameInfo) {
        GLDownloadSubject subject;
        if (!PatchProxy.proxy(new Object[]{gameInfo}, this, changeQuickRedirect, false, 109322, new Class[]{GameInfoEntity.class}, Void.TYPE).isSupported && gameInfo != null && !TextUtils.isEmpty(gameInfo.getApkDownload1()) && (subject = this.mDownloadSubjects.get(gameInfo.getApkDownload1())) != null && subject.getGameInfo() != null) {
            GameInfoEntity subjectGameInfo = subject.getGameInfo();
            // Status 7 is set without logging (true extra) when the repository's Wi-Fi list holds
            // the game; the repository read runs on the calling thread.
            if (RepoHelper.getHomeRepo() != null && RepoHelper.getHomeRepo().getWifiDownloadGameIds().contains(subjectGameInfo.getSquareId())) {
                subjectGameInfo.getDownloadInfo().status = 7;
                updateDownloadSubject(subjectGameInfo, true);
            }
        }
    }

    public void installCancel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 109371, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.mGameDownloadHoverHandler.installCancel();
    }

    public boolean isAutoDownload(GameInfoEntity game) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{game}, this, changeQuickRedirect, false, 109392, new Class[]{GameInfoEntity.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (game == null) {
            return false;
        }
        return this.mAutoUpdateGame.containsKey(game.getApkDownload1()) || this.mAutoDownloadGame.containsKey(game.getApkDownload1());
    }

    @Override
    public boolean isBtnTextUpdate(GameInfoEntity gameInfo) {
        GLDownloadSubject subject;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{gameInfo}, this, changeQuickRedirect, false, 109389, new Class[]{GameInfoEntity.class}, Boolean.TYPE);
        // True only while the subject's status is still 0 and the channel cache says the game can
        // update.
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : GameUpdateHelper.getInstance().isChannelGameUpdatableCache(gameInfo.getSquareId()) && this.mDownloadSubjects != null && !TextUtils.isEmpty(gameInfo.getApkDownload1()) && (subject = this.mDownloadSubjects.get(gameInfo.getApkDownload1())) != null && subject.getGameInfo() != null && subject.getGameInfo().getDownloadInfo() != null && subject.getGameInfo().getDownloadInfo().status == 0;
    }

    public boolean isDecompressingOrMerging(GameInfoEntity gameInfo) {
        GLDownloadSubject subject;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{gameInfo}, this, changeQuickRedirect, false, 109386, new Class[]{GameInfoEntity.class}, Boolean.TYPE);
        // Status 9 or 12 on the subject's entity.
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : gameInfo != null && !TextUtils.isEmpty(gameInfo.getApkDownload1()) && (subject = this.mDownloadSubjects.get(gameInfo.getApkDownload1())) != null && subject.getGameInfo() != null && subject.getGameInfo().getDownloadInfo() != null && (subject.getGameInfo().getDownloadInfo().status == 9 || subject.getGameInfo().getDownloadInfo().status == 12);
    }

    @Override
    public boolean isDownloadStarted(GameInfoEntity game) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{game}, this, changeQuickRedirect, false, 109390, new Class[]{GameInfoEntity.class}, Boolean.TYPE);
        // True when the temp file of the current mode exists.
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : FileUtil.isFileExists(getDownloadPathTemp(game));
    }

    @Override
    public boolean isDownloading() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 109388, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Running or queued games count; games waiting for Wi-Fi do not.
        return (this.mDownloadingSet != null && this.mDownloadingSet.size() > 0) || (this.mPendingDownloadList != null && this.mPendingDownloadList.size() > 0);
    }

    @Override
    public boolean isDownloading(GameInfoEntity game) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{game}, this, changeQuickRedirect, false, 109384, new Class[]{GameInfoEntity.class}, Boolean.TYPE);
        // contains relies on GameInfoEntity.equals.
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : this.mDownloadingSet.contains(game) || this.mPendingDownloadList.contains(game);
    }

    public boolean isFullPackageDownloadStarted(GameInfoEntity game) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{game}, this, changeQuickRedirect, false, 109391, new Class[]{GameInfoEntity.class}, Boolean.TYPE);
        // Checks the full apk temp file only, whatever the current mode.
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : game != null && FileUtil.isFileExists(getDownloadApkPathTemp(game.getSquareId()));
    }

    public boolean isWaitingWifi(GameInfoEntity gameInfoEntity) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{gameInfoEntity}, this, changeQuickRedirect, false, 109387, new Class[]{GameInfoEntity.class}, Boolean.TYPE);
        // Checks the manual Wi-Fi map only; auto games waiting off Wi-Fi are in it too, because
        // addAutoDownload calls addToWaitingWifi.
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : gameInfoEntity != null && !TextUtils.isEmpty(gameInfoEntity.getApkDownload1()) && this.mGameWaitingWifi.containsKey(gameInfoEntity.getApkDownload1());
    }

    @Override
    public void launchSandbox(Activity activity, @NonNull GameInfoEntity gameInfo) {
        if (PatchProxy.proxy(new Object[]{activity, gameInfo}, this, changeQuickRedirect, false, 109353, new Class[]{Activity.class, GameInfoEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        // Launches without a log entrance.
        launchSandbox(activity, gameInfo, null);
    }



    /**
     * 保存下载相关的游戏 key是apk1 value 是GLDownloadSubject
     */

    /**
     * 等待wifi的游戏 连上wifi且开启了自动下载时，从 mGameWaitingWifi 中取出数据恢复下载
     */

    /**
     * 自动更新，自动预约下载等待wifi的游戏列表
     */

    /**
     * 自动下载类型表
     */
    // 缓存游戏下载的广告数据
    /**
     * 待下载游戏列表
     */
    /**
     * 下载失败的游戏
     */
    /**
     * 下载中游戏列表
     */

    /**
     * 即将被恢复下载的游戏队列
     */



    @SuppressLint("CheckResult")
    @Override
    public void launchSandbox(Activity activity, @NonNull final GameInfoEntity gameInfo, SandboxLogEntrance entrance) {
        if (PatchProxy.proxy(new Object[]{activity, gameInfo, entrance}, this, changeQuickRedirect, false, 109354, new Class[]{Activity.class, GameInfoEntity.class, SandboxLogEntrance.class}, Void.TYPE).isSupported) {
            return;
        }
        // A dead activity reports a failed launch and does nothing else.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            EventbusUtil.post(new SandboxLaunchEvent(false));
            return;
        }

        GameSandboxManager.INSTANCE.launchGame(activity, gameInfo, new LaunchCallback() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onLaunchingOrInstalling() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 109461, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Status 10 while the sandbox launches or installs.
                gameInfo.getDownloadInfo().status = 10;
                updateDownloadSubject(gameInfo);
            }

            @Override
            public void onInstall(boolean successFlag, @Nullable Integer code, @Nullable String message) {
                if (PatchProxy.proxy(new Object[]{Byte.valueOf(successFlag ? (byte) 1 : 0), code, message}, this, changeQuickRedirect, false, 109462, new Class[]{Boolean.TYPE, Integer.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                LogUtil.d(Util.d(""), Util.d("") + successFlag + Util.d("") + code + Util.d("") + message);
                // A successful install removes the downloaded apk when the preference allows it.
                if (successFlag) {
                    handleSandboxInstallSuccess(gameInfo);
                } else {
                    // 安装失败，延迟1秒后刷新状态
                    EventbusUtil.post(new SandboxLaunchEvent(false));
                    ToastUtil.showToast(mContext, R.string.installation_package_corrupted);
                    // Observable.timer emits on RxJava's computation scheduler, so
                    // updateDownloadSubject hops to the main thread itself when it sets status 11
                    // one second later.
                    Observable
                            .timer(1000, TimeUnit.MILLISECONDS)
                            .subscribe(aLong -> {
                                if (PatchProxy.proxy(new Object[]{gameInfo, aLong}, this, changeQuickRedirect, false, 109465, new Class[]{GameInfoEntity.class, Long.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                gameInfo.getDownloadInfo().status = 11;
                                updateDownloadSubject(gameInfo);
                            });
                }
            }

            @Override
            public void onLaunch(boolean launched, @Nullable String message) {
                if (PatchProxy.proxy(new Object[]{Byte.valueOf(launched ? (byte) 1 : 0), message}, this, changeQuickRedirect, false, 109463, new Class[]{Boolean.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                LogUtil.d(Util.d(""), Util.d("") + launched + Util.d("") + message);
                // The launch result is posted first; a successful launch removes the apk as after
                // an install.
                EventbusUtil.post(new SandboxLaunchEvent(launched));
                if (!launched) {
                    ToastUtil.showToast(mContext, mContext.getString(R.string.launch_sandbox_failed));
                } else {
                    handleSandboxInstallSuccess(gameInfo);
                }
                // 延迟1秒后刷新状态
                Observable
                        .timer(1000, TimeUnit.MILLISECONDS)
                        .subscribe(aLong -> {
                            if (PatchProxy.proxy(new Object[]{gameInfo, aLong}, this, changeQuickRedirect, false, 109464, new Class[]{GameInfoEntity.class, Long.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // Same delayed status 11 after a successful or failed launch.
                            gameInfo.getDownloadInfo().status = 11;
                            updateDownloadSubject(gameInfo);
                        });
            }
        }, entrance);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NetWorkChangeEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 109365, new Class[]{NetWorkChangeEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Type 1 restarts failed and waiting games; type 2 may pause running downloads; other
        // types do nothing.
        if (event.getType() == 1) {
            // Boolean preference that defaults to true; when it is false, every queue stays as it
            // is.
            boolean autoDownloadOn = GlSharePreferencesUtil.getBoolean(
                    AppProfile.getContext(),
                    Util.d(""),
                    Boolean.TRUE);
            if (autoDownloadOn) {
                // 下载失败以及要在wifi下载但是不在wifi的游戏都会补到队列中，要弹toast
                if (!mGameWaitingWifi.isEmpty() || !mAutoDownloadGameWaitingWifi.isEmpty() || !mDownloadFailList.isEmpty()) {
                    ToastUtil.showToast(mContext, R.string.game_download_wait_wifi_toast);
                }
                // Copies are taken, and the live queues and repository records cleared, before any
                // start, so the loops below work on fixed lists.
                List<GameInfoEntity> failList = new ArrayList<>(mDownloadFailList);
                List<GameInfoEntity> manualDownloadList = new ArrayList<>(mGameWaitingWifi.values());
                List<GameInfoEntity> autoDownloadList = new ArrayList<>(mAutoDownloadGameWaitingWifi.values());
                Map<String, AutoDownloadType> autoDownloadTypeMap = new HashMap<>(mAutoDownloadTypeMap);
                mDownloadFailList.clear();
                clearDownloadFailGame();
                mGameWaitingWifi.clear();
                clearWifiDownloadGame();
                mAutoDownloadGameWaitingWifi.clear();
                mAutoDownloadTypeMap.clear();
                for (GameInfoEntity gameInfoEntity : failList) {
                    start(gameInfoEntity);
                }
                for (GameInfoEntity gameInfoEntity : manualDownloadList) {
                    // forceReDownload is the value checkWifiStatus stored on the game.
                    start(gameInfoEntity, gameInfoEntity.gameInfoExt.forceReDownload);
                }
                // Auto games are only reported here; they were already started above through
                // manualDownloadList, where addToWaitingWifi put them.
                for (GameInfoEntity gameInfoEntity : autoDownloadList) {
                    // A type missing from the copy falls through to finishAutoDownload.
                    AutoDownloadType autoDownloadType = autoDownloadTypeMap.get(gameInfoEntity.getApkDownload1());
                    if (autoDownloadType == AutoDownloadType.RESERVE_VERSION) {
                        GameAutoDownloadHelper
                                .getInstance()
                                .finishAutoReserveDownloadComplete(gameInfoEntity);
                    } else if (autoDownloadType == AutoDownloadType.AUTO_UPDATE) {
                        GameAutoDownloadHelper
                                .getInstance()
                                .reportAutoUpdateVersion(gameInfoEntity.getSquareId(), gameInfoEntity.getVersion());
                    } else {
                        GameAutoDownloadHelper
                                .getInstance()
                                .finishAutoDownload(gameInfoEntity.getSquareId());
                    }
                }
            }
        } else if (event.getType() == 2) {
            boolean isFreeMobile = GlSharePreferencesUtil.getBoolean(
                    mContext,
                    Util.d(""),
                    Boolean.FALSE);
            long pauseTime = GlSharePreferencesUtil.getLong(
                    mContext,
                    Util.d(""),
                    0L);
            // canResume holds when a stored time lies in the past by at most one day. Example: 2
            // hours ago is true; 0 (never stored) or 25 hours ago is false.
            boolean canResume = ((pauseTime != 0L)
                    && ((System.currentTimeMillis() - pauseTime) > 0)
                    && ((System.currentTimeMillis() - pauseTime) <= TimeUnit.DAYS.toMillis(1)));
            // Both conditions together keep downloads running.
            if (canResume && isFreeMobile) {
                return;
            }
            if (!mDownloadingSet.isEmpty()) {
                // Everything is paused and moved to Wi-Fi waiting; the resume list is cleared,
                // since the Wi-Fi queue now holds those games.
                pauseAllDownload();
                for (GameInfoEntity gameInfoEntity : mToResumeDownloadList) {
                    addToWaitingWifi(gameInfoEntity);
                }
                mToResumeDownloadList.clear();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WifiAutoDownloadEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 109367, new Class[]{WifiAutoDownloadEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!event.isOn()) {
            // Unticking Wi-Fi auto-download pauses every manual Wi-Fi waiting game and clears that
            // queue and its repository records; the auto-download waiting map is left as it is.
            for (GameInfoEntity gameInfoEntity : mGameWaitingWifi.values()) {
                addToPause(gameInfoEntity);
            }
            mGameWaitingWifi.clear();
            clearWifiDownloadGame();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OnForegroundEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 109327, new Class[]{OnForegroundEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        checkDownloadFailGameOnForeground();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ClearCacheEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 109369, new Class[]{ClearCacheEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        // false keeps the download records while all games and their files are deleted.
        deleteAllGame(false);
    }

    /**
     * 游戏安装成功后回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("CheckResult")
    public void onEvent(GameInstallSuccessEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 109366, new Class[]{GameInstallSuccessEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (event.gameInfoEntity == null) {
            return;
        }
        // Logs first; config 174 then decides whether the open-game alert appears.
        checkInstalledLog(event.gameInfoEntity);
        AppConfigEntity appConfigEntity = Sdks.getServiceConfigSdk()
                .configManager()
                .getConfigEntity(AppProfile.getContext(), 174);
        // 配置项匹配时才走提醒逻辑
        if (appConfigEntity != null && TextUtils.equals(appConfigEntity.value, Util.d(""))) {
            handleNotify(event.gameInfoEntity);
        }
        mGameDownloadHoverHandler.installSuccess(event.gameInfoEntity);
        // 清除挽留弹窗的展示记录
        GameRetentionDialogFrequencyManager.INSTANCE.clearShowRecord(event.gameInfoEntity.getSquareId());
        // 删除该游戏的下载任务记录
        if (RepoHelper.getHomeRepo() != null && !TextUtils.isEmpty(event.gameInfoEntity.getApkDownload1())) {
            // The record is deleted through the repository's observable; afterwards the subject's
            // entity drops its record too.
            RepoHelper.getHomeRepo().deleteGameDownloadTaskRecordBySquareId(event.gameInfoEntity.getSquareId())
                    .compose(Rx2Schedulers.observableIoToMain())
                    .subscribe(result -> clearTaskRecordOnInstall(event, result)
                            , Throwable::printStackTrace);
        }
    }


    /**
     * 游戏中心初始化，读取游戏下载记录
     */
    @Override
    public void onGameCenterInit() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 109323, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (RepoHelper.getHomeRepo() != null) {
            // On io: progress and records are restored, interrupted decompression resumes, and
            // games whose files are on disk are added. The subscriber ignores the resulting list.
            RepoHelper
                    .getHomeRepo()
                    .getGameDownloadRecords()
                    .map(this::collectDownloadTasks)
                    .map(this::addDownloadedGames)
                    .subscribeOn(Schedulers.io())
                    .subscribe();
        }
    }

    /**
     * 暂停下载
     *
     * @param isClick 用户点击暂停的，需要存到数据库
     */
    @Override
    public void pause(GameInfoEntity gameInfoEntity, boolean isClick) {
        if (PatchProxy.proxy(new Object[]{gameInfoEntity, Byte.valueOf(isClick ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 109312, new Class[]{GameInfoEntity.class, Boolean.TYPE}, Void.TYPE).isSupported || gameInfoEntity == null) {
            return;
        }
        // Only GlFileDownloader is paused here; status 3 arrives later through paused().
        if (gameInfoEntity.getDownloadInfo().downloadId != 0) {
            GlFileDownloader.pause(gameInfoEntity.getDownloadInfo().downloadId);
        } else {
            // 没有downloadId时根据apk1找到对应的下载任务暂停
            GLDownloadSubject downloadSubject = mDownloadSubjects.get(gameInfoEntity.getApkDownload1());
            // Falls back to the subject's entity, which the callbacks gave the task id.
            if (downloadSubject != null && downloadSubject.getGameInfo() != null) {
                GlFileDownloader.pause(downloadSubject.getGameInfo().getDownloadInfo().downloadId);
            }
        }
        // 用户点击暂停时记录到数据库
        if (isClick && RepoHelper.getHomeRepo() != null) {
            RepoHelper.getHomeRepo().saveDownloadCancelGame(gameInfoEntity.getSquareId());
        }
    }

    @Override
    public void pauseAllDownload() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 109313, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Running and queued games are kept for resume before the pending queue is cleared, so the
        // paused() callbacks find nothing to start next.
        mToResumeDownloadList.addAll(mDownloadingSet);
        mToResumeDownloadList.addAll(mPendingDownloadList);
        mPendingDownloadList.clear();
        for (GameInfoEntity gameInfoEntity : mDownloadingSet) {
            if (gameInfoEntity.getDownloadTaskRecordEntity() != null) {
                // 给被中断的下载任务打上错误码
                gameInfoEntity.getDownloadTaskRecordEntity().errorCode = Util.d("");
            }
            // isClick false, so these pauses are not recorded as cancelled games.
            pause(gameInfoEntity, false);
        }
    }

    /**
     * 注册下载状态观察者，并初始化该游戏的下载状态
     */
    @Override
    public void registerObserver(GameInfoEntity gameInfoEntity, GLDownloadObserver downloadObserver, OnRegisterObserverListener registerObserverListener) {
        if (PatchProxy.proxy(new Object[]{gameInfoEntity, downloadObserver, registerObserverListener}, this, changeQuickRedirect, false, 109287, new Class[]{GameInfoEntity.class, GLDownloadObserver.class, OnRegisterObserverListener.class}, Void.TYPE).isSupported
                || gameInfoEntity == null || downloadObserver == null || TextUtils.isEmpty(gameInfoEntity.getApkDownload1())) {
            return;
        }
        // A new subject takes this entity. An existing one copies everything except the download
        // info, so live progress is not overwritten by a caller's stale copy.
        GLDownloadSubject gLDownloadSubject = mDownloadSubjects.get(gameInfoEntity.getApkDownload1());
        if (gLDownloadSubject == null) {
            mDownloadSubjects.put(gameInfoEntity.getApkDownload1(), new GLDownloadSubject(gameInfoEntity));
        } else {
            gLDownloadSubject.updateGameInfoExceptDownloadInfo(gameInfoEntity);
        }
        mDownloadSubjects.get(gameInfoEntity.getApkDownload1()).registerObserver(downloadObserver);
        // Status resolution runs after registration, so the new observer receives the restored
        // status.
        initStatus(gameInfoEntity.getApkDownload1(), registerObserverListener);
    }


    /**
     * 恢复下载任务 wifi下且开启自动下载时直接开始，否则开启自动下载时加入等待wifi队列
     */
    @Override
    public void resumeAllDownload() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 109314, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        boolean isWifi = NetworkUtil.isWifiSync(mContext);
        boolean autoDownloadOn = GlSharePreferencesUtil.getBoolean(
                AppProfile.getContext(),
                Util.d(""),
                Boolean.TRUE);
        // Copied and cleared first. With auto-download off, the games are dropped from the resume
        // list and stay paused.
        List<GameInfoEntity> gameWaitForResume = new CopyOnWriteArrayList<>(mToResumeDownloadList);
        mToResumeDownloadList.clear();
        for (GameInfoEntity gameInfoEntity : gameWaitForResume) {
            if (isWifi && autoDownloadOn) {
                start(gameInfoEntity);
            } else if (autoDownloadOn) {
                addToWaitingWifi(gameInfoEntity);
            }
        }

    }


    @Override
    public void setAdData(String squareId, GameAdLogDataWrapper adLogData) {
        if (PatchProxy.proxy(new Object[]{squareId, adLogData}, this, changeQuickRedirect, false, 109396, new Class[]{String.class, GameAdLogDataWrapper.class}, Void.TYPE).isSupported
                || TextUtils.isEmpty(squareId)
                || adLogData == null) {
            return;
        }
        // The whole map is saved on every call.
        mAdLogData.put(squareId, adLogData);
        if (RepoHelper.getHomeRepo() != null) {
            RepoHelper.getHomeRepo().saveGameAdData(mAdLogData);
        }
    }




    //map<apkUrl, GLDownloadSubject>


    //正在下载的游戏




    @Override
    public void setPageId(String pageId) {
        if (PatchProxy.proxy(new Object[]{pageId}, this, changeQuickRedirect, false, 109289, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Also forwarded to GameInstallHelper.
        mPageId = pageId;
        //将pageId传递给GameInstallHelper
        GameInstallHelper.getInstance().setPageId(pageId);
    }

    @Override
    public void showConfirmDownloadDialog(GameInfoEntity gameInfo) {
        if (PatchProxy.proxy(new Object[]{gameInfo}, this, changeQuickRedirect, false, 109383, new Class[]{GameInfoEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (gameInfo == null) {
            return;
        }

        // Always goes through the welfare check and a dialog, with forceReDownload false.
        checkWifiStatus(gameInfo, false);
    }

    @Override
    public void specificUrl(GameInfoEntity gameInfo, String url) {
        if (PatchProxy.proxy(new Object[]{gameInfo, url}, this, changeQuickRedirect, false, 109297, new Class[]{GameInfoEntity.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!Sdks.getServiceBaseSdk().productHelper().canAppDownload()) {
            ToastUtil.showToast(mContext, Util.d(""));
            return;
        }
        if (gameInfo == null || TextUtils.isEmpty(gameInfo.getSquareId()) || TextUtils.isEmpty(url)) {
            return;
        }
        // Once a temp file exists the stored URL is kept, so a partial file is not continued from
        // a different URL.
        if (isDownloadStarted(gameInfo)) {
            return;
        }
        specificDownloadUrlInternal(gameInfo, url);
    }

    // The overloads fill in defaults down the chain: no forced re-download, no action and no visit
    // location.
    @Override
    public void start(GameInfoEntity gameInfo) {
        if (PatchProxy.proxy(new Object[]{gameInfo}, this, changeQuickRedirect, false, 109303, new Class[]{GameInfoEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        start(gameInfo, false);
    }

    @Override
    public void start(GameInfoEntity gameInfo, boolean forceReDownload) {
        if (PatchProxy.proxy(new Object[]{gameInfo, new Byte(forceReDownload ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 109304, new Class[]{GameInfoEntity.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        start(gameInfo, forceReDownload, null);
    }

    @Override
    public void start(GameInfoEntity gameInfo, boolean forceReDownload, Runnable downloadActionRunnable) {
        if (PatchProxy.proxy(new Object[]{gameInfo, new Byte(forceReDownload ? (byte) 1 : (byte) 0), downloadActionRunnable}, this, changeQuickRedirect, false, 109305, new Class[]{GameInfoEntity.class, Boolean.TYPE, Runnable.class}, Void.TYPE).isSupported) {
            return;
        }
        start(gameInfo, forceReDownload, downloadActionRunnable, null);
    }

    public void start(GameInfoEntity gameInfo, boolean forceReDownload, Runnable downloadActionRunnable, DownloadVisitLocationInfo visitLocationInfo) {
        if (PatchProxy.proxy(new Object[]{gameInfo, new Byte(forceReDownload ? (byte) 1 : (byte) 0), downloadActionRunnable, visitLocationInfo}, this, changeQuickRedirect, false, 109306, new Class[]{GameInfoEntity.class, Boolean.TYPE, Runnable.class, DownloadVisitLocationInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!Sdks.getServiceBaseSdk().productHelper().canAppDownload()) {
            ToastUtil.showToast(mContext, Util.d(""));
            return;
        }
        // Refused without a URL, when the game is already running or queued, or while it is
        // merging or decompressing.
        if (gameInfo == null || TextUtils.isEmpty(gameInfo.getApkDownload1()) || isDownloading(gameInfo) || isDecompressingOrMerging(gameInfo)) {
            LogUtil.w(Util.d(""),
                    Util.d(""));
            //任务处于下载中，执行回调
            if (isDownloading()) {
                // On refusal, the action runs only while some download is active, not necessarily
                // this game's.
                if (downloadActionRunnable != null) {
                    downloadActionRunnable.run();
                }
            }
            return;
        }

        // 检查增量更新
        GameUpdateHelper.getInstance().checkIncreaseUpdatable(gameInfo);

        // The subject must exist before prepareTaskRecord, which does nothing without one.
        checkNotInDownloadSubject(gameInfo);

        prepareTaskRecord(gameInfo, visitLocationInfo, forceReDownload);

        // The download record is saved even when the game only queues.
        insertGameDownloadRecord(gameInfo);

        // The action runs before the limit check, so it runs for queued and started games alike.
        if (downloadActionRunnable != null) {
            downloadActionRunnable.run();
        }

        // Two running tasks fill the slots; a third start queues the game with status 8.
        if (mDownloadingSet.size() >= 2) {
            addToPendingList(gameInfo);
        } else {
            notificationHelper.setNotification(mContext, gameInfo, gameInfo.getUniCode());

            String fullFileName = getDownloadPath(gameInfo);
            Map<String, String> headers = new HashMap<>();
            // The header value carries the app's version name.
            headers.put(Util.d(""), Util.d("") + AppUtils.getAppVersionName(mContext));

            GlDownloadRequest request = new GlDownloadRequest(gameInfo.getApkDownload1(), fullFileName);
            request.setForceReDownload(forceReDownload);
            // Up to 3 automatic retries before error() fires.
            request.setAutoRetryTimes(3);
            request.setHeaders(headers);
            // See shouldForegroundHold.
            request.setForegroundHold(shouldForegroundHold(gameInfo));

            GlFileDownloader.start(request, mFileDownloadListener);

            // Marked downloading first; the game's other queue records are then removed in the
            // background.
            saveDownloadingGame(gameInfo);
            checkRemoveGame(gameInfo);

            //设置悬浮窗下载数量
            mGameDownloadHoverHandler.updateDownloadCount(mDownloadingSet.size());
        }
    }

    @Override
    public void startBySpecificUrl(GameInfoEntity gameInfo, String url) {
        if (PatchProxy.proxy(new Object[]{gameInfo, url}, this, changeQuickRedirect, false, 109295, new Class[]{GameInfoEntity.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        startBySpecificUrl(gameInfo, url, null);
    }

    @Override
    public void startBySpecificUrl(GameInfoEntity gameInfo, String url, Runnable downloadActionRunnable) {
        if (PatchProxy.proxy(new Object[]{gameInfo, url, downloadActionRunnable}, this, changeQuickRedirect, false, 109296, new Class[]{GameInfoEntity.class, String.class, Runnable.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!Sdks.getServiceBaseSdk().productHelper().canAppDownload()) {
            ToastUtil.showToast(mContext, Util.d(""));
            return;
        }
        if (gameInfo == null || isDownloading(gameInfo) || TextUtils.isEmpty(url)) {
            return;
        }
        // A started download keeps its URL; only a fresh one takes the new URL and task type.
        if (isDownloadStarted(gameInfo)) {
            startWithWifi(gameInfo, false, downloadActionRunnable);
        } else {
            specificDownloadUrlInternal(gameInfo, url);
            gameInfo.setTaskType(Util.d(""));
            startWithWifi(gameInfo, false, downloadActionRunnable);
        }
    }

    @Override
    @SuppressLint("CheckResult")
    public void startIntercept(GameInfoEntity gameInfo, String downloadUrl, String webviewUrl, String webViewOriginUrl, String pageId) {
        String tag = Util.d("");
        if (PatchProxy.proxy(new Object[]{gameInfo, downloadUrl, webviewUrl, webViewOriginUrl, pageId}, this, changeQuickRedirect, false, 109290, new Class[]{GameInfoEntity.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!Sdks.getServiceBaseSdk().productHelper().canAppDownload()) {
            ToastUtil.showToast(mContext, Util.d(""));
            return;
        }
        if (gameInfo == null || TextUtils.isEmpty(downloadUrl)) {
            return;
        }
        // 去掉url中分隔符之后的部分，再取文件名
        String separator = Util.d("");
        // Everything from the separator on is dropped before the file name is taken after the last
        // delimiter.
        String urlPath = downloadUrl;
        if (downloadUrl.contains(separator)) {
            urlPath = downloadUrl.substring(0, downloadUrl.indexOf(separator));
        }
        String fileName = urlPath.substring(urlPath.lastIndexOf(Util.d("")) + 1);
        // File name stored by the previous startInterceptInternal for this game; empty when none
        // was stored.
        String currentFileName = GlSharePreferencesUtil.getString(mContext, String.format(Util.d(""), gameInfo.getSquareId()), "");
        String currentVersionName = "";
        // The version is the first match of a pattern in the file name, with a second pattern
        // removed from it. A failure leaves it empty, which skips the version checks below.
        Matcher matcher = Pattern.compile(Util.d("")).matcher(fileName);
        try {
            if (matcher.find() && matcher.group(0) != null) {
                currentVersionName = matcher.group(0).replaceAll(Util.d(""), "");
            }
        } catch (Exception e) {
            LogUtil.e(tag, e.toString());
        }
        LogUtil.d(tag, Util.d("") + downloadUrl);
        LogUtil.d(tag, Util.d("") + currentVersionName + Util.d("") + fileName + Util.d("") + currentFileName);
        // Any difference from the stored name, including a first intercept with nothing stored,
        // counts as a different package.
        boolean isDifferentPackage = !TextUtils.equals(fileName, currentFileName);
        Activity activity = BaseActivityManager.getInstance().getCurrentActivity();

        // 检查增量更新
        GameUpdateHelper.getInstance().checkIncreaseUpdatable(gameInfo);

        // A missing switch means the notice is on.
        boolean oldVersionNotice = gameInfo.getNewVersionSwitch() == null || gameInfo.getNewVersionSwitch().downloadOldVersionNotice();

        LogUtil.d(tag, Util.d("") + oldVersionNotice);
        // Versions are compared only with a parsed version, an apk on disk and the notice on. One
        // isNewVersion order opens the new-version dialog; the swapped order, with its last flag
        // true, installs the apk on disk. If neither holds, the checks below run.
        if (!TextUtils.isEmpty(currentVersionName) && checkApkDownloaded(gameInfo) && oldVersionNotice) {
            if (GameUpdateHelper.getInstance().isNewVersion(GameUpdateHelper.getInstance().getApkVersion(getDownloadApkPath(gameInfo.getSquareId())), currentVersionName, false)) {
                showNewVersionTipsDialog(gameInfo, downloadUrl, webviewUrl, webViewOriginUrl, fileName, activity, pageId);
                return;
            } else if (GameUpdateHelper.getInstance().isNewVersion(currentVersionName, GameUpdateHelper.getInstance().getApkVersion(getDownloadApkPath(gameInfo.getSquareId())), true)) {
                GameInstallHelper.getInstance().requestPermissionAndInstall(activity, getDownloadApkPath(gameInfo.getSquareId()), gameInfo, false);
                return;
            }
        }
        // Apk on disk and a different package: install directly when the different-package notice
        // is off, otherwise ask.
        if (checkApkDownloaded(gameInfo) && isDifferentPackage) {
            boolean isDifferentPackage2 = gameInfo.getNewVersionSwitch() == null || gameInfo.getNewVersionSwitch().downloadDifferentPackageNotice();
            LogUtil.d(tag, Util.d("") + isDifferentPackage2);
            if (!isDifferentPackage2) {
                GameInstallHelper.getInstance().requestPermissionAndInstall(activity, getDownloadApkPath(gameInfo.getSquareId()), gameInfo, false);
                return;
            } else {
                showDifferentPackageTipsDialog(gameInfo, downloadUrl, webviewUrl, webViewOriginUrl, fileName, activity, pageId);
                return;
            }
        } else if (isDownloadStarted(gameInfo) && isDifferentPackage) {
            // Partly downloaded and a different package: ask whether to continue or redownload.
            showTaskExistTipsDialog(gameInfo, downloadUrl, webviewUrl, webViewOriginUrl, fileName, activity, pageId);
            return;
        }
        //进行下载
        GameActionLogger.INSTANCE.generateClkDownloadId(gameInfo.getSquareId());
        // Logged as a patch download when either patch mode applies.
        GameActionLogger.INSTANCE.logClickDownloadGameNew(pageId, gameInfo.getSquareId(), Util.d(""), gameInfo.getName(), gameInfo.gameInfoExt.updatable, (GameUpdateHelper.getInstance().isGameIncreaseUpdateAble(gameInfo) || GameUpdateHelper.getInstance().isSandboxGameIncreaseUpdateAble(gameInfo)), false, webviewUrl);
        // shouldAutoWifi false, so no forced re-download; the tip and hover run unless the apk on
        // disk already matches the stored file name.
        startInterceptInternal(gameInfo, downloadUrl, webviewUrl, webViewOriginUrl, fileName, false,
                () -> onStartIntercepted(gameInfo, fileName, currentFileName, pageId));
    }

    @Override
    public void startWithWifi(GameInfoEntity gameInfo) {
        if (PatchProxy.proxy(new Object[]{gameInfo}, this, changeQuickRedirect, false, 109299, new Class[]{GameInfoEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        startWithWifi(gameInfo, false);
    }

    @Override
    public void startWithWifi(GameInfoEntity gameInfo, boolean forceReDownload) {
        if (PatchProxy.proxy(new Object[]{gameInfo, new Byte(forceReDownload ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 109300, new Class[]{GameInfoEntity.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        startWithWifi(gameInfo, forceReDownload, null);
    }

    @Override
    public void startWithWifi(GameInfoEntity gameInfo, boolean forceReDownload, Runnable downloadActionRunnable) {
        if (PatchProxy.proxy(new Object[]{gameInfo, new Byte(forceReDownload ? (byte) 1 : (byte) 0), downloadActionRunnable}, this, changeQuickRedirect, false, 109301, new Class[]{GameInfoEntity.class, Boolean.TYPE, Runnable.class}, Void.TYPE).isSupported) {
            return;
        }
        // Default visit location, without extra info.
        startWithWifi(gameInfo, forceReDownload, downloadActionRunnable, new DownloadVisitLocationInfo(Util.d(""), null));
    }

    @Override
    public void unBindFileDownloaderServiceIfNeed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 109286, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Returns when nothing is downloading; the unbind runs only while downloads exist.
        if (mDownloadingSet.isEmpty()) {
            return;
        }
        GlFileDownloader.unbindService();
    }

    @Override
    public void unregisterObserver(GameInfoEntity gameInfo, GLDownloadObserver observer) {
        if (PatchProxy.proxy(new Object[]{gameInfo, observer}, this, changeQuickRedirect, false, 109288, new Class[]{GameInfoEntity.class, GLDownloadObserver.class}, Void.TYPE).isSupported) {
            return;
        }
        if (gameInfo == null || observer == null || TextUtils.isEmpty(gameInfo.getApkDownload1())) {
            return;
        }
        // The subject stays in the map after its last observer leaves.
        GLDownloadSubject downloadSubject = mDownloadSubjects.get(gameInfo.getApkDownload1());
        if (downloadSubject != null) {
            downloadSubject.unregisterObserver(observer);
        }
    }

}
