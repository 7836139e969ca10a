package com.netease.gl.servicegamecenter.downloader;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.coreim.utils.MD5;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.dialog.CommonDialog;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.file.FileUtil;
import com.netease.gl.lib.filedownloader.GlFileDownloader;
import com.netease.gl.service.base.util.GlSharePreferencesUtil;
import com.netease.gl.service.base.util.SetUtils;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.gl.servicegamecenter.cache.GameCenterCache;
import com.netease.gl.servicegamecenter.cps.floating.GameDownloadHoverManager;
import com.netease.gl.servicegamecenter.event.GameDownloadCompleteEvent;
import com.netease.gl.servicegamecenter.event.GameInstallSuccessEvent;
import com.netease.gl.servicegamecenter.event.UpdateGameCenterEvent;
import com.netease.gl.servicegamecenter.helper.GameUpdateHelper;
import com.netease.gl.servicegamecenter.log.GameDispatchLogHelper;
import com.netease.gl.servicegamecenter.log.GameDownloadLogHelper;
import com.netease.gl.servicegamecenter.log.IGameDownloadLogHelper;
import com.netease.gl.servicegamecenter.mygame.helper.MyGameRedDotHelper;
import com.netease.gl.servicelog.client.proto.ClientEventProto;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

// Handles download start-up, status checks, task records, and the tips and dialogs shown before a download.
public class GLGameDownloader implements IGLGameDownloader {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String mPageId;
    private Context mContext = AppProfile.getContext().getApplicationContext();
    private Map<String, GLDownloadSubject> mDownloadSubjects = new ConcurrentHashMap<>();

    // Restores the progress of an already set-up download task into the subject's game info.
    private Boolean initSubjectStatus(String downloadUrl, GLDownloadSubject subject) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{downloadUrl, subject}, this, changeQuickRedirect, false,
                109440, new Class[]{String.class, GLDownloadSubject.class}, Boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        int downloadId = GlFileDownloader.getDownloadId(downloadUrl, getDownloadPath(subject.getGameInfo()));
        GameInfoEntity gameInfo = subject.getGameInfo();
        initTaskRecord(gameInfo);
        if (GlFileDownloader.isTaskSetup(downloadId)) {
            long soFar = GlFileDownloader.getSoFar(downloadId);
            long total = GlFileDownloader.getTotal(downloadId);
            if (soFar != 0L && total != 0L) {
                gameInfo.getDownloadInfo().status = 3;
                gameInfo.getDownloadInfo().soFarBytes = soFar;
                gameInfo.getDownloadInfo().totalBytes = total;
                gameInfo.getDownloadInfo().progress = (int) (soFar * 100.0F / total);
                updateDownloadSubject(gameInfo, true);
            }
        }
        initWifiDownloadGame(gameInfo);
        return Boolean.TRUE;
    }

    private static void notifyRegistered(IGLGameDownloader.OnRegisterObserverListener listener, Boolean ret)
            throws Exception {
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
            MyGameRedDotHelper.markSquareIdAsRead(entity.getSquareId());
        }
        return rowId;
    }

    private static void postGameCenterUpdate(Long rowId) throws Exception {
        if (!PatchProxy.proxy(new Object[]{rowId}, null, changeQuickRedirect, true, 109411,
                new Class[]{Long.class}, void.class).isSupported) {
            EventbusUtil.post(new UpdateGameCenterEvent(1));
        }
    }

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
        FileUtil.deleteFile(getDownloadCompressedPath(entity.getSquareId()));
        FileUtil.deleteFile(getDownloadCompressedPathTemp(entity.getSquareId()));
        FileUtil.deleteFile(getDownloadApkPathTemp(entity.getSquareId()));
        return Boolean.TRUE;
    }

    private void clearTaskRecordOnInstall(GameInstallSuccessEvent event, Boolean ret) throws Exception {
        if (!PatchProxy.proxy(new Object[]{event, ret}, this, changeQuickRedirect, false, 109413,
                new Class[]{GameInstallSuccessEvent.class, Boolean.class}, void.class).isSupported) {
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
        List<GameInfoEntity> tasks = new ArrayList<>();
        for (GameInfoEntity entity : (List<GameInfoEntity>) list) {
            GameUpdateHelper.getInstance().isGameIncreaseUpdateAble(entity);
            GameUpdateHelper.getInstance().isSandboxGameIncreaseUpdateAble(entity);
            int downloadId = GlFileDownloader.getDownloadId(entity.getApkDownload1(), getDownloadPath(entity));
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
            String clickType = Util.d("");
            GameDispatchLogHelper.clkGameDownloadPopups(pageId, squareId, clickType, clickType, source);
        }
    }

    private void onNormalDownloadTipsWaitWifi(GameInfoEntity entity, String source, CommonDialog dialog, View view) {
        ViewClickTracker.trackClick(view);
        if (!PatchProxy.proxy(new Object[]{entity, source, dialog, view}, this, changeQuickRedirect, false, 109421,
                new Class[]{GameInfoEntity.class, String.class, CommonDialog.class, View.class}, void.class).isSupported) {
            entity.gameInfoExt.downloadDirectly = false;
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
            entity.gameInfoExt.downloadDirectly = true;
            start(entity, isFirstDownload, runnable);
            GlSharePreferencesUtil.putLong(mContext, Util.d(""), System.currentTimeMillis());
            GlSharePreferencesUtil.putBoolean(mContext, Util.d(""), Boolean.TRUE);
            GameDispatchLogHelper.clkGameDownloadPopups(mPageId, entity.getSquareId(), Util.d(""), Util.d(""), source);
            dialog.dismiss();
        }
    }

    // Shows the downloading tip and hover unless the apk is already downloaded with the expected md5.
    private void onStartIntercepted(GameInfoEntity entity, String currentMd5, String expectedMd5, String source) {
        if (!PatchProxy.proxy(new Object[]{entity, currentMd5, expectedMd5, source}, this, changeQuickRedirect, false,
                109445, new Class[]{GameInfoEntity.class, String.class, String.class, String.class}, void.class).isSupported
                && !(checkApkDownloaded(entity) && TextUtils.equals(currentMd5, expectedMd5))) {
            handleDownloadingTip();
            GameDownloadHoverManager.INSTANCE.showHover(entity);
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
            entity.getDownloadTaskRecordEntity().status = status;
            GameDownloadLogHelper.downloadEnd(entity, suspendType);
            insertGameDownloadTaskRecord(entity.getDownloadTaskRecordEntity());
        }
    }
}
