package com.netease.gl.servicegamecenter.downloader;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import com.liulishuo.filedownloader.t_2;
import com.meituan.robust.ChangeQuickRedirect;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.service.base.base.BaseActivityManager;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.util.GlSharePreferencesUtil;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceconfig.game.GameDownloadTaskRecordEntity;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.gl.serviceconfig.game.GameInfoEntityExtKt;
import com.netease.gl.servicegamecenter.GameCenterTalmeLinRouter;
import com.netease.gl.servicegamecenter.Sdks;
import com.netease.gl.servicegamecenter.ServiceGameCenterSdkImp;
import com.netease.gl.servicegamecenter.bean.GameAdLogDataWrapper;
import com.netease.gl.servicegamecenter.cps.activity.CpsGameManagerActivity;
import com.netease.gl.servicegamecenter.event.GameDownloadedTipsEvent;
import com.netease.gl.servicegamecenter.event.GameUpdateStateChangeEvent;
import com.netease.gl.servicegamecenter.event.UpdateGameCenterEvent;
import com.netease.gl.servicegamecenter.event.UpdateGameCircleHeaderEvent;
import com.netease.gl.servicegamecenter.helper.GameInstallHelper;
import com.netease.gl.servicegamecenter.helper.GameRequestHelper;
import com.netease.gl.servicegamecenter.helper.GameSandboxManager;
import com.netease.gl.servicegamecenter.helper.GameUpdateHelper;
import com.netease.gl.servicegamecenter.log.GameActionLogger;
import com.netease.gl.servicegamecenter.log.GameDispatchLogHelper;
import com.netease.gl.servicegamecenter.log.GameDownloadLogHelper;
import com.netease.gl.servicegamecenter.log.IGameDownloadLogHelper;
import com.netease.gl.servicegamecenter.log.bean.DownloadVisitLocationInfo;
import com.netease.gl.servicegamecenter.mygame.activity.MyGameActivity;
import com.netease.gl.serviceim.business.system.model.AppAlertEntity;
import com.netease.gl.servicelog.client.repo.ClientEventRepo;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.schedulers.Schedulers;

public class GLGameDownloader implements IGLGameDownloader {
    public static ChangeQuickRedirect changeQuickRedirect;
    private volatile boolean mAdLogDataInited;
    private Context mContext = AppProfile.getContext().getApplicationContext();
    private Map<String, GLDownloadSubject> mDownloadSubjects = new ConcurrentHashMap<>();
    private Map<String, GameInfoEntity> mAutoDownloadGame = new ConcurrentHashMap<>();
    private Map<String, Integer> mGameLastStatus = new HashMap<>();
    private Map<String, GameAdLogDataWrapper> mAdLogData = new HashMap<>();
    private Map<String, GameInfoEntity> mAutoUpdateGame = new ConcurrentHashMap<>();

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

    private void logStatusChanged(GameInfoEntity gameInfo, boolean... isIncreaseUpdate) {
        if (gameInfo == null) {
            return;
        }

        if (isIncreaseUpdate != null && isIncreaseUpdate.length > 0 && isIncreaseUpdate[0]) {
            return;
        }

        try {
            if (mAdLogData.isEmpty() && !mAdLogDataInited) {
                mAdLogDataInited = true;
                initAdLogData();
            }
            Integer lastStatus = mGameLastStatus.get(gameInfo.getApkDownload1());
            boolean statusChanged = lastStatus == null || lastStatus != gameInfo.getDownloadInfo().status;

            if (!statusChanged) {
                return;
            }

            int status = gameInfo.getDownloadInfo().status;
            boolean autoGame = mAutoUpdateGame.containsKey(gameInfo.getApkDownload1())
                    || mAutoDownloadGame.containsKey(gameInfo.getApkDownload1());
            String downloadSource = autoGame ? Util.d("") : Util.d("");
            String failStatus = Util.d("");
            String suspendType = Util.d("");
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
            mGameLastStatus.put(gameInfo.getApkDownload1(), gameInfo.getDownloadInfo().status);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void notifyDownloadCompleted(GameInfoEntity gameInfo) {
        gameInfo.getDownloadInfo().status = 4;
        updateDownloadSubject(gameInfo);
        onGameDownloadCompleted(gameInfo);
        EventbusUtil.post(new UpdateGameCircleHeaderEvent());
        EventbusUtil.post(new UpdateGameCenterEvent(2));
        try {
            t_2.e().o(true);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    private void onDecompressFailure(GameInfoEntity gameInfo) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            io.reactivex.android.schedulers.AndroidSchedulers.mainThread().b(() -> handleDecompressFailureOnMainThread(gameInfo));
        } else {

            gameInfo.getDownloadInfo().status = 5;
            updateDownloadSubject(gameInfo);
            GameInfoEntityExtKt.setDecompressFailedVersion(gameInfo);
            startWithWifi(gameInfo);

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

            Rx2Creator.createObservableTask(() -> handleDecompressFailureInBackground(gameInfo), Schedulers.io());

        }


    }

    private void onDownloadedWithoutInstall(GameInfoEntity gameInfo) {
        GlSharePreferencesUtil.putBoolean(mContext, Util.d(""), true);
        GlSharePreferencesUtil.putBoolean(mContext, Util.d(""), true);
        Sdks.getServiceConfigSdk().configState().getGameCenterRedDotLd().postValue(null);
        EventbusUtil.post(new GameDownloadedTipsEvent());
    }

    @SuppressLint("CheckResult")
    private void onGameDownloadCompleted(GameInfoEntity gameInfo) {
        removeDownloadingGame(gameInfo);

        ClientEventRepo clientEventRepo = RepoHelper.getClientEventRepo();
        if (clientEventRepo != null) {
            clientEventRepo.postEventWithSquareIdRx(Util.d(""), gameInfo.getSquareId())
                    .subscribeOn(Schedulers.io())
                    .subscribe(proto -> onDownloadedEventPosted(gameInfo, proto),
                            e -> onDownloadedEventPostFailed(gameInfo, e));
        }

        if (RepoHelper.getHomeRepo() != null) {
            RepoHelper.getHomeRepo().saveDownloadedGame(gameInfo.getSquareId(), gameInfo.getCombinedVersion());
        }
        boolean isSandbox = GameSandboxManager.INSTANCE.isSandboxEnable(gameInfo);
        Activity currentActivity = BaseActivityManager.getInstance().getCurrentActivity();
        if (!BaseActivityManager.getInstance().isAppOnForeground() || currentActivity == null || currentActivity.isFinishing() || currentActivity.isDestroyed()) {
            onDownloadedWithoutInstall(gameInfo);
        } else if (isSandbox) {
            launchSandbox(currentActivity, gameInfo);
        } else {
            GameCenterTalmeLinRouter router = ServiceGameCenterSdkImp.router;
            if (router != null && router.isCurrentGameDetailsActivity(currentActivity)) {
                GameInfoEntity gameInfoEntity = ServiceGameCenterSdkImp.router.getGameDetailsActivityMGameInfo(currentActivity);
                if (gameInfoEntity != null && TextUtils.equals(gameInfoEntity.getSquareId(), gameInfo.getSquareId())) {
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
        GameUpdateHelper.getInstance().setIncreaseUpdateFailed(gameInfo, isSandbox ? gameInfo.sandboxIncreaseUpdateInfo : gameInfo.increaseUpdateInfo);
        EventbusUtil.postSticky(new GameUpdateStateChangeEvent(gameInfo));
        startWithWifi(gameInfo);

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

    private void prepareTaskRecord(GameInfoEntity gameInfo, DownloadVisitLocationInfo visitLocationInfo, boolean isResumeTask) {
        GLDownloadSubject subject = mDownloadSubjects.get(gameInfo.getApkDownload1());
        if (subject == null || subject.getGameInfo() == null) {
            return;
        }


        if (visitLocationInfo != null) {
            gameInfo.setVisitLocation(visitLocationInfo.getVisitLocation());
            gameInfo.setVisitLocationInfo(visitLocationInfo.getVisitLocationInfo());
        }

        GameDownloadTaskRecordEntity gameDownloadTaskRecord = subject.getGameInfo().getDownloadTaskRecordEntity();
        if (gameDownloadTaskRecord == null || isResumeTask) {
            gameDownloadTaskRecord = new GameDownloadTaskRecordEntity(subject.getGameInfo().getSquareId());
            gameDownloadTaskRecord.taskCreateTime = System.currentTimeMillis();
            gameDownloadTaskRecord.taskType = TextUtils.isEmpty(gameInfo.getTaskType()) || isResumeTask ? Util.d("") : gameInfo.getTaskType();
            gameDownloadTaskRecord.gameDownloadChannel = gameInfo.getGameDownloadChannel();
            gameDownloadTaskRecord.visitLocation = gameInfo.getVisitLocation();
            gameDownloadTaskRecord.visitLocationInfo = gameInfo.getVisitLocationInfo();
            gameDownloadTaskRecord.clkDownloadId = GameActionLogger.INSTANCE.getClkDownloadId(gameInfo.getSquareId());
            subject.getGameInfo().setDownloadTaskRecordEntity(gameDownloadTaskRecord);
            logDownloadTaskCreate(subject.getGameInfo());
        } else { //使用老的 GameDownloadTaskRecordEntity 更新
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

}
