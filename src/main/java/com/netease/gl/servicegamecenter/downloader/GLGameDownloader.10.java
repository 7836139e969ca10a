package com.netease.gl.servicegamecenter.downloader;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import io.reactivex.Observable;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.InstallUtil;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.glbase.util.file.FileUtil;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.util.GlSharePreferencesUtil;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.gl.servicegamecenter.R;
import com.netease.gl.servicegamecenter.Sdks;
import com.netease.gl.servicegamecenter.cps.floating.GameDownloadHoverHandler;
import com.netease.gl.servicegamecenter.downloader.monitor.GameMonitorManager;
import com.netease.gl.servicegamecenter.helper.GameDownloadActionHelper;
import com.netease.gl.servicegamecenter.helper.GameUpdateHelper;
import com.netease.gl.servicegamecenter.log.AutoDownloadLogHelper;
import com.netease.gl.servicegamecenter.log.GameActionLogger;
import com.netease.gl.servicegamecenter.log.bean.DownloadVisitLocationInfo;
import com.netease.gl.servicegamecenter.notification.GLGameDownloadNotificationHelper;
import com.netease.gl.servicegamecenter.notification.IGLGameDownloadNotificationHelper;
import com.netease.xcrash.Util;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

public class GLGameDownloader implements IGLGameDownloader {

    public static ChangeQuickRedirect changeQuickRedirect;

    private Context mContext = AppProfile.getContext().getApplicationContext();
    private Map<String, GLDownloadSubject> mDownloadSubjects = new ConcurrentHashMap<>();
    private Map<String, GameInfoEntity> mGameWaitingWifi = new ConcurrentHashMap<>();
    private Map<String, GameInfoEntity> mAutoDownloadGameWaitingWifi = new ConcurrentHashMap<>();
    private Map<String, GameInfoEntity> mAutoDownloadGame = new ConcurrentHashMap<>();
    private Map<String, AutoDownloadType> mAutoDownloadTypeMap = new ConcurrentHashMap<>();
    private List<GameInfoEntity> mPendingDownloadList = new CopyOnWriteArrayList<>();

    private IGLGameDownloadNotificationHelper notificationHelper = GLGameDownloadNotificationHelper.getInstance(mContext);
    private List<GameInfoEntity> mDownloadFailList = new CopyOnWriteArrayList<>();
    private Set<GameInfoEntity> mDownloadingSet = new CopyOnWriteArraySet<>();
    private Map<String, GameInfoEntity> mAutoUpdateGame = new ConcurrentHashMap<>();
    private final GameDownloadHoverHandler mGameDownloadHoverHandler = new GameDownloadHoverHandler();

    public void checkDownloadFailGameOnForeground() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 109328, new Class[0], void.class).isSupported) {
            return;
        }
        // 前台检测，恢复下载
        if (NetworkUtil.isWifiSync(mContext) && NetworkUtil.isNetAvailable(mContext) && !CollectionUtil.isEmpty(mDownloadFailList)) {
            ToastUtil.showToast(mContext, R.string.game_download_wait_wifi_toast);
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

        AppConfigEntity config = Sdks.getServiceConfigSdk().configManager().getConfigEntity(AppProfile.getContext(),
                194);
        boolean isCloseDownleadRecord = config == null || !TextUtils.equals(config.value, Util.d(""));
        if (isCloseDownleadRecord) {
            return;
        }

        int todayOfYear = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        int savedTodayOfYear = GlSharePreferencesUtil.getInt(AppProfile.getContext(), Util.d(""), 0);
        if (savedTodayOfYear == todayOfYear) {
            return;
        }

        if (RepoHelper.getHomeRepo() != null) {
            RepoHelper.getHomeRepo().getGameDownloadRecords()
                    .map(gameInfos -> {
                        for (GameInfoEntity gameInfoEntity : gameInfos) {
                            if (!InstallUtil.isAppInstalled(mContext, gameInfoEntity.getPackageName()) &&
                                    FileUtil.isFileExists(getDownloadApkPath(gameInfoEntity.getSquareId()))) {
                                return gameInfoEntity;
                            }
                        }

                        return null;
                    })
                    .compose(Rx2Schedulers.observableIoToMain())
                    .subscribe(gameInfoEntity -> {
                        if (gameInfoEntity != null && gameInfoEntity.isNeedRecordDownloadRecord()) {
                            GameDownloadRecordHelper.getInstance().showGameDownloadRecordDialog(gameInfoEntity);
                            GlSharePreferencesUtil.putInt(AppProfile.getContext(), Util.d(""), todayOfYear);
                        }
                    });
        }
    }

    @Override
    public boolean cancelPending(GameInfoEntity gameInfoEntity) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{gameInfoEntity}, this, changeQuickRedirect, false, 109316, new Class[]{GameInfoEntity.class}, boolean.class);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        if (gameInfoEntity != null && gameInfoEntity.getDownloadInfo().status == 8) {
            mPendingDownloadList.remove(gameInfoEntity);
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
        return FileUtil.isFileExists(getDownloadApkPath(gameInfo.getSquareId()));
    }

    @Override
    @SuppressLint("CheckResult")
    public void checkDownloadCancelGame() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 109325, new Class[0], void.class).isSupported) {
            AppConfigEntity config = Sdks.getServiceConfigSdk().configManager().getConfigEntity(AppProfile.getContext(),
                    170);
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
            Observable.merge(observable2, observable3, observable4, observable1)
                    .compose(Rx2Schedulers.observableIoToMain())
                    .subscribe(gameInfoEntities -> {
                        for (GameInfoEntity gameInfoEntity : gameInfoEntities) {
                            gameInfoEntity.getDownloadInfo().status = 8;
                            updateDownloadSubject(gameInfoEntity);
                        }
                        bindFileDownloaderServiceIfNeed();
                    });
        }
    }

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

            GameUpdateHelper.getInstance().checkIncreaseUpdatable(gameInfo);

            checkNotInDownloadSubject(gameInfo);
            prepareTaskRecord(gameInfo, downloadVisitLocationInfo, forceReDownload);

            boolean networkValid = NetworkUtil.isNetAvailable(mContext);

            if (!networkValid) {
                ToastUtil.showToast(mContext, R.string.network_not_valid);
                GLDownloadSubject subject = mDownloadSubjects.get(gameInfo.getApkDownload1());
                if (subject != null && subject.getGameInfo() != null) {
                    logDownloadTaskReady(subject.getGameInfo(), Util.d(""));
                    gameInfo.getDownloadInfo().status = 5;
                    updateDownloadSubject(gameInfo);
                }
            } else if (!NetworkUtil.isWifiSync(mContext)) {
                checkWifiStatus(gameInfo, forceReDownload, installRunnable);
            } else {
                start(gameInfo, forceReDownload, installRunnable, downloadVisitLocationInfo);
            }
        }
    }

    private void updateDownloadSubject(GameInfoEntity gameInfo, boolean... extras) {
        if (PatchProxy.proxy(new Object[]{gameInfo, extras}, this, changeQuickRedirect, false, 109334, new Class[]{GameInfoEntity.class, boolean[].class}, void.class).isSupported) {
            return;
        }

        if (TextUtils.isEmpty(gameInfo.getApkDownload1())) {
            return;
        }

        logStatusChanged(gameInfo, extras);

        // notify in main thread
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            io.reactivex.android.schedulers.AndroidSchedulers.mainThread().b(() -> updateDownloadSubjectInternal(gameInfo));
        } else {
            updateDownloadSubjectInternal(gameInfo);
        }
    }

    private void updateDownloadSubjectInternal(GameInfoEntity gameInfo) {
        if (PatchProxy.proxy(new Object[]{gameInfo}, this, changeQuickRedirect, false, 109335, new Class[]{GameInfoEntity.class}, void.class).isSupported) {
            return;
        }

        checkStatusTask(gameInfo);
        try {
            notificationHelper.updateGameInfo(gameInfo, gameInfo.getUniCode());
        } catch (Exception e) {
            e.printStackTrace();
        }
        GLDownloadSubject subject = mDownloadSubjects.get(gameInfo.getApkDownload1());
        if (subject != null) {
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
            if (!TextUtils.isEmpty(extend) && info.getGameStartupInfo() != null && info.getGameStartupInfo().getDownLoadResources() != null) {
                GameInfoEntity.DownLoadResource downLoadResource = ListUtils.find(info.getGameStartupInfo().getDownLoadResources(),
                        downLoadResource1 -> extend.equals(downLoadResource1.getValueId()));
                if (downLoadResource != null && !TextUtils.isEmpty(downLoadResource.getUrl())) {
                    LogUtil.d(Util.d(""), Util.d("") + downLoadResource.getUrl());
                    getInstance().specificUrl(info, downLoadResource.getUrl());
                }
            }
        } else if (autoDownloadType == AutoDownloadType.RESERVE_VERSION) {
            if (info.getVersionDownloadInfo() != null) {
                if (!TextUtils.isEmpty(info.getVersionDownloadInfo().downloadPackageUrl)) {
                    LogUtil.d(Util.d(""),
                            Util.d("") + info.getVersionDownloadInfo().downloadPackageUrl);
                    getInstance().specificUrl(info,
                            info.getVersionDownloadInfo().downloadPackageUrl);
                }
                if (info.getVersionDownloadInfo().getDownLoadResources() != null) {
                    GameInfoEntity.DownLoadResource downLoadResource = ListUtils.find(info.getVersionDownloadInfo().getDownLoadResources(),
                            downLoadResource1 -> extend.equals(downLoadResource1.getValueId()));
                    if (downLoadResource != null && !TextUtils.isEmpty(downLoadResource.getUrl())) {
                        getInstance().specificUrl(info, downLoadResource.getUrl());
                        LogUtil.d(Util.d(""),
                                Util.d("") + downLoadResource.getUrl());
                    }
                }
            }
            info.setGameDownloadChannel(extend);
        }
        mAutoDownloadGame.put(info.getApkDownload1(), info);
        mAutoDownloadTypeMap.put(info.getApkDownload1(), autoDownloadType);

        if (autoDownloadType == AutoDownloadType.AUTO_UPDATE) {
            info.setTaskType(Util.d(""));
        } else {
            info.setTaskType(Util.d(""));
        }
        if (!NetworkUtil.isWifiSync(mContext)) {
            addToWaitingWifi(info);
            mAutoDownloadGameWaitingWifi.put(info.getApkDownload1(), info);
        } else {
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

}
