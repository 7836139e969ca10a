package com.netease.gl.servicegamecenter.downloader;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import androidx.annotation.WorkerThread;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.InstallUtil;
import com.netease.gl.glbase.util.file.FileUtil;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.lib.filedownloader.GlFileDownloader;
import com.netease.gl.service.base.base.BaseActivityManager;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.util.GlSharePreferencesUtil;
import com.netease.gl.serviceconfig.game.GameDownloadTaskRecordEntity;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.gl.servicegamecenter.cps.helper.GameDownloadCancelComparator;
import com.netease.gl.servicegamecenter.event.GameDownloadAlertEvent;
import com.netease.gl.servicegamecenter.event.UpdateGameCenterEvent;
import com.netease.gl.servicegamecenter.helper.DownloadWelfareConfigHelper;
import com.netease.gl.servicegamecenter.helper.GameUpdateHelper;
import com.netease.gl.servicegamecenter.repo.GameCenterRepoHelper;
import com.netease.xcrash.Util;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;

public class GLGameDownloader implements IGLGameDownloader {
    public static ChangeQuickRedirect changeQuickRedirect;

    private GLDownloadObserver mEmptyDownloadObserver = new GLDownloadObserver() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onUpdate(GameInfoEntity gameInfo) {

        }
    };
    private Context mContext = AppProfile.getContext().getApplicationContext();
    private Map<String, GLDownloadSubject> mDownloadSubjects = new ConcurrentHashMap<>();

    @SuppressLint("CheckResult")
    private void initStatus(String squareId, IGLGameDownloader.OnRegisterObserverListener onRegisterObserverListener) {
        if (PatchProxy.proxy(new Object[]{squareId, onRegisterObserverListener}, this, changeQuickRedirect, false, 109321, new Class[]{String.class, IGLGameDownloader.OnRegisterObserverListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(squareId)) {
            return;
        }
        GLDownloadSubject downloadSubject = mDownloadSubjects.get(squareId);
        if (downloadSubject == null || downloadSubject.getGameInfo() == null) {
            return;
        }
        GameInfoEntity gameInfo = downloadSubject.getGameInfo();
        if (gameInfo.getDownloadInfo().status != 0) {
            if (onRegisterObserverListener != null) {
                onRegisterObserverListener.onRegister();
            }
            return;
        }
        // the status is still unknown: resolve it off the main thread, then notify the listener
        Rx2Creator.createObservable(() -> checkInitStatus(squareId, downloadSubject))
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(aBoolean -> onInitStatusChecked(onRegisterObserverListener, aBoolean),
                        throwable -> onInitStatusFailed(onRegisterObserverListener, throwable));
    }

    @WorkerThread
    private void initTaskRecord(GameInfoEntity gameInfo) {
        if (PatchProxy.proxy(new Object[]{gameInfo}, this, changeQuickRedirect, false, 109320, new Class[]{GameInfoEntity.class}, Void.TYPE).isSupported) {
            return;
        }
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
            RepoHelper.getHomeRepo().saveGameDownloadRecord(gameInfo.getSquareId())
                    .map(recordId -> mapGameDownloadRecordId(gameInfo, recordId))
                    .compose(Rx2Schedulers.observableIoToMain())
                    .subscribe(recordId -> onGameDownloadRecordInserted(recordId));
        }
    }

    private void insertGameDownloadTaskRecord(GameDownloadTaskRecordEntity taskEntity) {
        if (PatchProxy.proxy(new Object[]{taskEntity}, this, changeQuickRedirect, false, 109394, new Class[]{GameDownloadTaskRecordEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (taskEntity != null && RepoHelper.getHomeRepo() != null) {
            RepoHelper.getHomeRepo().saveGameDownloadTaskRecord(taskEntity).subscribeOn(Schedulers.io()).subscribe();
        }
    }

    private static boolean matchesAutoDownloadChannel(String channel, GameInfoEntity.DownLoadResource resource) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{channel, resource}, null, changeQuickRedirect, true, 109442, new Class[]{String.class, GameInfoEntity.DownLoadResource.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return resource != null && TextUtils.equals(resource.getGameDownloadChannel(), channel);
    }

    private static boolean matchesAutoDownloadChannelSecond(String channel, GameInfoEntity.DownLoadResource resource) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{channel, resource}, null, changeQuickRedirect, true, 109441, new Class[]{String.class, GameInfoEntity.DownLoadResource.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return resource != null && TextUtils.equals(resource.getGameDownloadChannel(), channel);
    }

    private Boolean addToPendingListInBackground(GameInfoEntity gameInfo) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{gameInfo}, this, changeQuickRedirect, false, 109443, new Class[]{GameInfoEntity.class}, Boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        int downloadId = GlFileDownloader.getDownloadId(gameInfo.getApkDownload1(), getDownloadPath(gameInfo));
        if (GlFileDownloader.isTaskSetup(downloadId)) {
            long soFarBytes = GlFileDownloader.getSoFar(downloadId);
            long totalBytes = GlFileDownloader.getTotal(downloadId);
            if (totalBytes != 0) {
                gameInfo.getDownloadInfo().soFarBytes = soFarBytes;
                gameInfo.getDownloadInfo().totalBytes = totalBytes;
                gameInfo.getDownloadInfo().progress = (int) (soFarBytes * 100.0f / totalBytes);
                updateDownloadSubject(gameInfo);
            }
        } else {
            gameInfo.getDownloadInfo().progress = 0;
            updateDownloadSubject(gameInfo);
        }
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
        boolean wifiDownloadTip = GlSharePreferencesUtil.getBoolean(AppProfile.getContext(), Util.d(""), Boolean.TRUE);
        boolean shown = false;
        if (CollectionUtil.isNoEmpty(gameInfoEntitys) && wifiDownloadTip) {
            for (GameInfoEntity gameInfo : (List<GameInfoEntity>) gameInfoEntitys) {
                if (!TextUtils.isEmpty(gameInfo.getApkDownload1())) {
                    // only the first game on wifi raises the alert
                    if (NetworkUtil.isWifiSync(mContext) && !shown) {
                        EventbusUtil.postSticky(new GameDownloadAlertEvent(gameInfo, 0));
                        shown = true;
                    }
                    registerObserver(gameInfo, mEmptyDownloadObserver, () -> resumeDownloadCancelGame(gameInfo));
                }
            }
        }
        if (!shown) {
            checkDownloadedGame();
        }
    }

    private void onDownloadCancelGamesError(Throwable throwable) throws Exception {
        if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 109429, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
            return;
        }
        checkDownloadedGame();
    }

    private GameInfoEntity findDownloadedGame(List gameInfoEntitys) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{gameInfoEntitys}, this, changeQuickRedirect, false, 109428, new Class[]{List.class}, GameInfoEntity.class);
        if (result.isSupported) {
            return (GameInfoEntity) result.result;
        }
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
        GlSharePreferencesUtil.putInt(AppProfile.getContext(), Util.d(""), value);
        EventbusUtil.postSticky(new GameDownloadAlertEvent(gameInfo, 1));
    }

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
        if (CollectionUtil.isNoEmpty(gameInfoEntities) && GlSharePreferencesUtil.getBoolean(AppProfile.getContext(), Util.d(""), Boolean.TRUE)) {
            for (GameInfoEntity gameInfo : (List<GameInfoEntity>) gameInfoEntities) {
                GameUpdateHelper.getInstance().checkIncreaseUpdatable(gameInfo);
                if (!TextUtils.isEmpty(gameInfo.getApkDownload1())) {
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
        Activity currentActivity = BaseActivityManager.getInstance().getCurrentActivity();
        if (currentActivity != null && !currentActivity.isFinishing() && !currentActivity.isDestroyed()) {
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
        for (GameInfoEntity gameInfo : (List<GameInfoEntity>) gameInfoEntitys) {
            GameUpdateHelper.getInstance().checkIncreaseUpdatable(gameInfo);
            deleteGameInternal(gameInfo);
        }
        EventbusUtil.post(new UpdateGameCenterEvent(3));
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

}
