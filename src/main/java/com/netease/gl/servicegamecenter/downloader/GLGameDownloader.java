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

import scheduler.TaskSchedulers;

/**
 * @desc 游戏下载器
 */
@SuppressWarnings({"unused"})
public class GLGameDownloader implements IGLGameDownloader {

    private static final String TAG = GLGameDownloader.class.getSimpleName();
    public static final String BJK_URL = "";
    private static final long DAY_MS = 86400000L;
    private static final int MAX_DOWNLOADING_COUNT = 2;
    public static ChangeQuickRedirect changeQuickRedirect;
    private static GLGameDownloader sInstance;

    private Context mContext = AppProfile.getContext().getApplicationContext();
    private IGLGameDownloadNotificationHelper notificationHelper = GLGameDownloadNotificationHelper.getInstance(mContext);

    private Map<String, GLDownloadSubject> mDownloadSubjects = new ConcurrentHashMap<>();

    /**
     * 手机处于数据网络时等待下载的游戏
     */
    private Map<String, GameInfoEntity> mGameWaitingWifi = new ConcurrentHashMap<>();

    /**
     * 非wifi下等待下载的自动下载游戏
     */
    private Map<String, GameInfoEntity> mAutoDownloadGameWaitingWifi = new ConcurrentHashMap<>();

    private Map<String, GameInfoEntity> mAutoDownloadGame = new ConcurrentHashMap<>();
    private Map<String, AutoDownloadType> mAutoDownloadTypeMap = new ConcurrentHashMap<>();
    /**
     * 游戏上次的下载状态
     */
    private Map<String, Integer> mGameLastStatus = new HashMap<>();
    private List<GameInfoEntity> mPendingDownloadList = new CopyOnWriteArrayList<>();
    private List<GameInfoEntity> mDownloadFailList = new CopyOnWriteArrayList<>();
    private Set<GameInfoEntity> mDownloadingSet = new CopyOnWriteArraySet<>();
    private Map<String, GameInfoEntity> mAutoUpdateGame = new ConcurrentHashMap<>();

    private String mPageId;
    private volatile boolean mAdLogDataInited;
    private Map<String, GameAdLogDataWrapper> mAdLogData = new HashMap<>();

    /**
     * 空下载进度条监听
     */
    private GLDownloadObserver mEmptyDownloadObserver = new GLDownloadObserver() {
        @Override
        public void onUpdate(GameInfoEntity gameInfoEntity) {

        }
    };

    private List<GameInfoEntity> mToResumeDownloadList = new CopyOnWriteArrayList<>();

    private String downloadTip;

    private DefLargeDownloadListener mFileDownloadListener;

    private final GameDownloadHoverHandler mGameDownloadHoverHandler = new GameDownloadHoverHandler();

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
        if (PatchProxy.proxy(new Object[]{gameInfo}, this, changeQuickRedirect, false, 109351, new Class<?>[]{GameInfoEntity.class}, Void.TYPE).isSupported || TextUtils.isEmpty(gameInfo.getApkDownload1())) {
            return;
        }
        prepareTaskRecord(gameInfo, null, false);
        insertGameDownloadRecord(gameInfo);
        gameInfo.getDownloadInfo().status = 3;
        updateDownloadSubject((gameInfo));
        if (RepoHelper.getHomeRepo() != null) {
            RepoHelper.getHomeRepo().saveDownloadCancelGame(gameInfo.getSquareId());
        }
    }

    private void addToPendingList(GameInfoEntity gameInfo) {
        if (PatchProxy.proxy(new Object[]{gameInfo}, this, changeQuickRedirect, false, 109310, new Class<?>[]{GameInfoEntity.class}, Void.TYPE).isSupported || gameInfo == null) {
            return;
        }
        if (!mPendingDownloadList.contains(gameInfo)) {
            mPendingDownloadList.add(gameInfo);
        }
        gameInfo.getDownloadInfo().status = 8;
        updateDownloadSubject(gameInfo);
        Rx2Creator.createObservableTask(() -> runAddToPendingList(gameInfo), TaskSchedulers.background());
    }

    private void bindFileDownloadService() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 109284, new Class[0], Void.TYPE).isSupported) {
            return;
        }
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
        boolean autoDelete = GlSharePreferencesUtil.getBoolean(mContext, Util.d(""), Boolean.TRUE);
        File file = new File(getDownloadApkPath(gameInfoEntity.getSquareId()));
        if (file.exists()) {
            GameSandboxManager.INSTANCE.disableSandbox(gameInfoEntity);
            if (autoDelete) {
                LogUtil.d(Util.d(""), Util.d(""));
                Rx2Creator.createObservableTask(() -> runCheckAutoDeleteApk(gameInfoEntity), TaskSchedulers.background());
            }
        }
    }

    //检测是否增量更新
    private boolean checkIncreaseUpdate(GameInfoEntity gameInfo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{gameInfo}, this, changeQuickRedirect, false, 109333, new Class[]{GameInfoEntity.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (!GameUpdateHelper.getInstance().isGameIncreaseUpdateAble(gameInfo) && !GameUpdateHelper.getInstance().isSandboxGameIncreaseUpdateAble(gameInfo)) {
            return false;
        }
        gameInfo.getDownloadInfo().status = 9;
        updateDownloadSubject(gameInfo);

        final long concatBeginTimestamp = System.currentTimeMillis();
        boolean sandboxUpdate = GameUpdateHelper.getInstance().isSandboxGameIncreaseUpdateAble(gameInfo) && new File(getDownloadPatchPath(gameInfo.gameInfoExt.sandboxIncreaseInfo)).exists();
        String gameDownloadChannel = gameInfo.getDownloadTaskRecordEntity() != null ? gameInfo.getDownloadTaskRecordEntity().gameDownloadChannel : "";
        GameDownloadLogHelper.logConcatBegin(gameInfo, sandboxUpdate);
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
                        long consume = System.currentTimeMillis() - concatBeginTimestamp;
                        GameDownloadLogHelper.logConcatEnd(gameInfo, consume, Util.d(""), 0, extra, sandboxUpdate);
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
                        onIncreaseUpdateFail(gameInfo, sandboxUpdate);
                    }
                });
        return true;
    }
}
