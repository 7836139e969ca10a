package com.netease.gl.servicegamecenter.downloader;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;
import androidx.fragment.app.FragmentActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.file.FileUtil;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.lib.filedownloader.GlFileDownloader;
import com.netease.gl.service.base.base.BaseActivityManager;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.util.GlSharePreferencesUtil;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.gl.serviceconfig.game.GameInfoEntityExtKt;
import com.netease.gl.servicegamecenter.cps.floating.GameDownloadHoverHandler;
import com.netease.gl.servicegamecenter.cps.helper.GameRetentionDialogFrequencyManager;
import com.netease.gl.servicegamecenter.event.GameDeletedEvent;
import com.netease.gl.servicegamecenter.event.GameDownloadUrlChangeEvent;
import com.netease.gl.servicegamecenter.event.UpdateGameCenterEvent;
import com.netease.gl.servicegamecenter.helper.DownloadWelfareConfigHelper;
import com.netease.gl.servicegamecenter.helper.GameDownloadPermissionGuideManager;
import com.netease.gl.servicegamecenter.helper.GameSandboxManager;
import com.netease.gl.servicegamecenter.helper.GameUpdateHelper;
import com.netease.gl.servicegamecenter.helper.ZstdDecompressHelper;
import com.netease.gl.servicegamecenter.log.GameDownloadLogHelper;
import com.netease.gl.servicegamecenter.mygame.helper.MyGameRedDotHelper;
import com.netease.xcrash.Util;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.netease.gl.glbase.util.rxjava.RxSchedulers;

/**
 * @Description: 游戏下载器，基于 GlFileDownloader 下载器实现
 */
public class GLGameDownloader implements IGLGameDownloader {

    public static ChangeQuickRedirect changeQuickRedirect;

    private String mPageId;

    private static GLGameDownloader sInstance;

    private Context mContext = AppProfile.getContext().getApplicationContext();

    private Map<String, GLDownloadSubject> mDownloadSubjects = new ConcurrentHashMap<>();
    private Map<String, GameInfoEntity> mGameWaitingWifi = new ConcurrentHashMap<>();
    // 标识WiFi环境下自动更新/下载的游戏
    private Map<String, GameInfoEntity> mAutoDownloadGameWaitingWifi = new ConcurrentHashMap<>();
    // 暂时添加到等待队列的下载
    private List<GameInfoEntity> mPendingDownloadList = new CopyOnWriteArrayList<>();
    // 正在下载
    private Set<GameInfoEntity> mDownloadingSet = new CopyOnWriteArraySet<>();
    // 需要恢复的游戏下载列表
    private List<GameInfoEntity> mToResumeDownloadList = new CopyOnWriteArrayList<>();

    private final GameDownloadHoverHandler mGameDownloadHoverHandler = new GameDownloadHoverHandler();

    public static GLGameDownloader getInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 109283, new Class[0], GLGameDownloader.class);
        if (proxyResult.isSupported) {
            return (GLGameDownloader) proxyResult.result;
        }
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
        removeDownloadingGame(gameInfo);
        if (gameInfo != null && gameInfo.getDownloadInfo() != null && gameInfo.getDownloadInfo().status != 3) {
            removeDownloadCancelGame(gameInfo);
        }
        if (CollectionUtil.isNoEmpty(mPendingDownloadList)) {
            if (checkNetwork && !NetworkUtil.isNetAvailable(AppProfile.getContext())) {
                return;
            }
            GameInfoEntity pendingGame = mPendingDownloadList.remove(0);
            if (!NetworkUtil.isWifiSync(mContext) && !pendingGame.gameInfoExt.downloadDirectly) {
                addToWaitingWifi(pendingGame);
            } else {
                start(pendingGame);
            }
            removePendingGame(pendingGame);
        }
        mGameDownloadHoverHandler.updateDownloadCount(mDownloadingSet.size());
    }

    private void clearPendingGame() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 109346, new Class[0], Void.TYPE).isSupported || null == RepoHelper.getHomeRepo()) {
            return;
        }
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
        Rx2Creator.createObservableTask(() -> doRemoveGame(gameInfo), RxSchedulers.background());
    }

    @WorkerThread
    private void deleteGameInternal(GameInfoEntity gameInfo) {
        if (PatchProxy.proxy(new Object[]{gameInfo}, this, changeQuickRedirect, false, 109363, new Class[]{GameInfoEntity.class}, Void.TYPE).isSupported || gameInfo == null) {
            return;
        }

        //以当前下载订阅者中的游戏信息为准
        if (gameInfo.getApkDownload1() != null) {
            GLDownloadSubject glDownloadSubject = mDownloadSubjects.get(gameInfo.getApkDownload1());
            if (glDownloadSubject != null && glDownloadSubject.getGameInfo() != null) {
                gameInfo = glDownloadSubject.getGameInfo();
            }
        }
        //标记为已删除
        gameInfo.getDownloadInfo().soFarBytes = 0;
        gameInfo.getDownloadInfo().status = 6;
        if (null != gameInfo.getDownloadTaskRecordEntity()) {
            gameInfo.getDownloadTaskRecordEntity().stopDownloadTime = System.currentTimeMillis();
            gameInfo.getDownloadTaskRecordEntity().stopDownloadByte = gameInfo.getDownloadInfo().soFarBytes;
            gameInfo.getDownloadTaskRecordEntity().errorCode = Util.d("");
            gameInfo.getDownloadTaskRecordEntity().status = Util.d("");
        }
        updateDownloadSubject(gameInfo);

        //从等待下载的队列中移除
        mGameWaitingWifi.remove(gameInfo.getApkDownload1());
        mAutoDownloadGameWaitingWifi.remove(gameInfo.getApkDownload1());
        mPendingDownloadList.remove(gameInfo);
        mToResumeDownloadList.remove(gameInfo);
        removeDownloadingGame(gameInfo);
        removeDownloadFailGame(gameInfo);
        removeWifiDownloadGame(gameInfo.getSquareId());
        removeDownloadCancelGame(gameInfo);
        if (null != RepoHelper.getHomeRepo()) {
            RepoHelper.getHomeRepo().deleteGameRecord(gameInfo.getSquareId());
            if (null != gameInfo.getDownloadTaskRecordEntity()) {
                RepoHelper.getHomeRepo().deleteGameDownloadTaskRecordSync(gameInfo.getDownloadTaskRecordEntity());
                gameInfo.setDownloadTaskRecordEntity(null);
            }
        }

        //获取下载任务id
        if (gameInfo.getDownloadInfo().downloadId == 0) {
            gameInfo.getDownloadInfo().downloadId = GlFileDownloader.getDownloadId(gameInfo.getApkDownload1(), getDownloadPath(gameInfo));
        }

        GameSandboxManager.INSTANCE.disableSandbox(gameInfo);

        GlFileDownloader.clear(gameInfo.getDownloadInfo().downloadId, getDownloadPath(gameInfo));
        GlFileDownloader.remove(gameInfo.getDownloadInfo().downloadId);

        FileUtil.deleteFile(getDownloadApkPath(gameInfo.getSquareId()));
        FileUtil.deleteFile(getDownloadApkPathTemp(gameInfo.getSquareId()));
        FileUtil.deleteFile(getDownloadPatchPath(gameInfo.increaseUpdateInfo));
        FileUtil.deleteFile(getDownloadPatchPath(gameInfo.sandboxIncreaseUpdateInfo));
        FileUtil.deleteFile(getDownloadPatchPathTemp(gameInfo.increaseUpdateInfo));
        FileUtil.deleteFile(getDownloadPatchPathTemp(gameInfo.sandboxIncreaseUpdateInfo));
        FileUtil.deleteFile(getDownloadCompressedPath(gameInfo.getSquareId()));
        FileUtil.deleteFile(getDownloadCompressedPathTemp(gameInfo.getSquareId()));

        GameRetentionDialogFrequencyManager.INSTANCE.clearShowRecord(gameInfo.getSquareId());

        EventbusUtil.post(new GameDeletedEvent(gameInfo));
    }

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
            onDecompressFailure(gameInfo);
            return true;
        }

        if (isFirstDownload) {
            initTaskRecord(gameInfo);
        }
        GLDownloadSubject glDownloadSubject = mDownloadSubjects.get(gameInfo.getApkDownload1());

        if (null == glDownloadSubject) {
            //添加到当前下载的map中来
            glDownloadSubject = new GLDownloadSubject(gameInfo);
            mDownloadSubjects.put(gameInfo.getApkDownload1(), glDownloadSubject);
        }
        gameInfo.getDownloadInfo().status = 12;
        updateDownloadSubject(gameInfo);

        final long startTime = System.currentTimeMillis();
        GameDownloadLogHelper.logDecompressBegin(gameInfo);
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
                        onDecompressSuccess(gameInfo);
                    }

                    @Override
                    public void onError(int code, @NonNull String message) {
                        if (PatchProxy.proxy(new Object[]{new Integer(code), message}, this, changeQuickRedirect, false, 109489, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        LogUtil.d(Util.d(""), Util.d("") + code + Util.d("") + message);
                        final long endTime = System.currentTimeMillis();
                        GameDownloadLogHelper.logDecompressEnd(gameInfo, endTime - startTime, Util.d(""), code + Util.d("") + message);
                        onDecompressFailure(gameInfo);
                    }
                });
        return true;
    }

    private void checkShowDownloadPermissionGuide(GameInfoEntity info, String pageId) {
        if (PatchProxy.proxy(new Object[]{info, pageId}, this, changeQuickRedirect, false, 109409, new Class[]{GameInfoEntity.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Activity activity = BaseActivityManager.getInstance().getCurrentActivity();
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
        MyGameRedDotHelper.removeSquareIdFromRead(squareId);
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
        String key = String.format(Util.d(""), gameInfo.getSquareId());
        String apk = GlSharePreferencesUtil.getString(mContext, key, "");
        if (gameInfo.getDownloadInfo().status == 6 || TextUtils.isEmpty(apk)) {
            GlSharePreferencesUtil.putString(mContext,
                    String.format(Util.d(""), gameInfo.getSquareId()), "");
        }
        GlSharePreferencesUtil.putString(mContext, key, "");
        EventbusUtil.post(new GameDownloadUrlChangeEvent(gameInfo));
    }

    private void checkStatusTask(GameInfoEntity item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 109397, new Class[]{GameInfoEntity.class}, Void.TYPE).isSupported || item == null) {
            return;
        }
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
        checkWifiStatus(gameInfo, isFirstDowanload, null);
    }

    private void checkWifiStatus(GameInfoEntity gameInfo, boolean isFirstDowanload, Runnable afterShowDialogAction) {
        if (PatchProxy.proxy(new Object[]{gameInfo, new Byte(isFirstDowanload ? (byte) 1 : (byte) 0), afterShowDialogAction}, this, changeQuickRedirect, false, 109348, new Class[]{GameInfoEntity.class, Boolean.TYPE, Runnable.class}, Void.TYPE).isSupported) {
            return;
        }
        gameInfo.gameInfoExt.forceReDownload = isFirstDowanload;
        DownloadWelfareConfigHelper.checkShouldShowWelfareDialog(gameInfo.getAppKey(),
                result -> onWelfareCheckResult(gameInfo, isFirstDowanload, afterShowDialogAction, result));
    }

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
}
