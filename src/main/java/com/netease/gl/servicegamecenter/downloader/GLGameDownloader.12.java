package com.netease.gl.servicegamecenter.downloader;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.Observable;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.lib.filedownloader.GlFileDownloader;
import com.netease.gl.service.base.event.NetWorkChangeEvent;
import com.netease.gl.service.base.event.WifiAutoDownloadEvent;
import com.netease.gl.service.base.event.app.OnForegroundEvent;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.util.GlSharePreferencesUtil;
import com.netease.gl.service.sandbox.callback.LaunchCallback;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.gl.servicegamecenter.R;
import com.netease.gl.servicegamecenter.Sdks;
import com.netease.gl.servicegamecenter.bean.GameAdLogDataWrapper;
import com.netease.gl.servicegamecenter.bean.SandboxLogEntrance;
import com.netease.gl.servicegamecenter.cps.floating.GameDownloadHoverHandler;
import com.netease.gl.servicegamecenter.cps.helper.GameRetentionDialogFrequencyManager;
import com.netease.gl.servicegamecenter.event.ClearCacheEvent;
import com.netease.gl.servicegamecenter.event.GameInstallSuccessEvent;
import com.netease.gl.servicegamecenter.event.SandboxLaunchEvent;
import com.netease.gl.servicegamecenter.helper.GameSandboxManager;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.TimeUnit;

import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GLGameDownloader implements IGLGameDownloader {
    public static ChangeQuickRedirect changeQuickRedirect;

    private Context mContext = AppProfile.getContext().getApplicationContext();

    /**
     * 保存下载相关的游戏 key是apk1 value 是GLDownloadSubject
     */
    private Map<String, GLDownloadSubject> mDownloadSubjects = new ConcurrentHashMap<>();

    /**
     * 等待wifi的游戏 连上wifi且开启了自动下载时，从 mGameWaitingWifi 中取出数据恢复下载
     */
    private Map<String, GameInfoEntity> mGameWaitingWifi = new ConcurrentHashMap<>();

    /**
     * 自动更新，自动预约下载等待wifi的游戏列表
     */
    private Map<String, GameInfoEntity> mAutoDownloadGameWaitingWifi = new ConcurrentHashMap<>();

    /**
     * 自动下载类型表
     */
    private Map<String, AutoDownloadType> mAutoDownloadTypeMap = new ConcurrentHashMap<>();
    // 缓存游戏下载的广告数据
    private Map<String, GameAdLogDataWrapper> mAdLogData = new HashMap<>();
    /**
     * 待下载游戏列表
     */
    private List<GameInfoEntity> mPendingDownloadList = new CopyOnWriteArrayList<>();
    /**
     * 下载失败的游戏
     */
    private List<GameInfoEntity> mDownloadFailList = new CopyOnWriteArrayList<>();
    /**
     * 下载中游戏列表
     */
    private Set<GameInfoEntity> mDownloadingSet = new CopyOnWriteArraySet<>();

    /**
     * 即将被恢复下载的游戏队列
     */
    private List<GameInfoEntity> mToResumeDownloadList = new CopyOnWriteArrayList<>();

    private final GameDownloadHoverHandler mGameDownloadHoverHandler = new GameDownloadHoverHandler();


    @SuppressLint("CheckResult")
    @Override
    public void launchSandbox(Activity activity, @NonNull final GameInfoEntity gameInfo, SandboxLogEntrance entrance) {
        if (PatchProxy.proxy(new Object[]{activity, gameInfo, entrance}, this, changeQuickRedirect, false, 109354, new Class[]{Activity.class, GameInfoEntity.class, SandboxLogEntrance.class}, Void.TYPE).isSupported) {
            return;
        }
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
                gameInfo.getDownloadInfo().status = 10;
                notifyGameStatusChanged(gameInfo);
            }

            @Override
            public void onInstall(boolean successFlag, @Nullable Integer code, @Nullable String message) {
                if (PatchProxy.proxy(new Object[]{Byte.valueOf(successFlag ? (byte) 1 : 0), code, message}, this, changeQuickRedirect, false, 109462, new Class[]{Boolean.TYPE, Integer.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                LogUtil.d(Util.d(""), Util.d("") + successFlag + Util.d("") + code + Util.d("") + message);
                if (successFlag) {
                    handleSandboxInstallSuccess(gameInfo);
                } else {
                    // 安装失败，延迟1秒后刷新状态
                    EventbusUtil.post(new SandboxLaunchEvent(false));
                    ToastUtil.showToast(mContext, R.string.installation_package_corrupted);
                    Observable
                            .timer(1000, TimeUnit.MILLISECONDS)
                            .subscribe(aLong -> {
                                if (PatchProxy.proxy(new Object[]{gameInfo, aLong}, this, changeQuickRedirect, false, 109465, new Class[]{GameInfoEntity.class, Long.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                gameInfo.getDownloadInfo().status = 11;
                                notifyGameStatusChanged(gameInfo);
                            });
                }
            }

            @Override
            public void onLaunch(boolean launched, @Nullable String message) {
                if (PatchProxy.proxy(new Object[]{Byte.valueOf(launched ? (byte) 1 : 0), message}, this, changeQuickRedirect, false, 109463, new Class[]{Boolean.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                LogUtil.d(Util.d(""), Util.d("") + launched + Util.d("") + message);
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
                            gameInfo.getDownloadInfo().status = 11;
                            notifyGameStatusChanged(gameInfo);
                        });
            }
        }, entrance);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NetWorkChangeEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 109365, new Class[]{NetWorkChangeEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (event.getType() == 1) {
            boolean autoDownloadOn = GlSharePreferencesUtil.getBoolean(
                    AppProfile.getContext(),
                    Util.d(""),
                    Boolean.TRUE);
            if (autoDownloadOn) {
                // 下载失败以及要在wifi下载但是不在wifi的游戏都会补到队列中，要弹toast
                if (!mGameWaitingWifi.isEmpty() || !mAutoDownloadGameWaitingWifi.isEmpty() || !mDownloadFailList.isEmpty()) {
                    ToastUtil.showToast(mContext, R.string.game_download_wait_wifi_toast);
                }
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
                    start(gameInfoEntity, gameInfoEntity.gameInfoExt.forceReDownload);
                }
                for (GameInfoEntity gameInfoEntity : autoDownloadList) {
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
            boolean canResume = ((pauseTime != 0L)
                    && ((System.currentTimeMillis() - pauseTime) > 0)
                    && ((System.currentTimeMillis() - pauseTime) <= TimeUnit.DAYS.toMillis(1)));
            if (canResume && isFreeMobile) {
                return;
            }
            if (!mDownloadingSet.isEmpty()) {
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
            RepoHelper.getHomeRepo().deleteGameDownloadTaskRecordBySquareId(event.gameInfoEntity.getSquareId())
                    .compose(Rx2Schedulers.observableIoToMain())
                    .subscribe(result -> onDownloadTaskRecordDeleted(event, result)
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
            RepoHelper
                    .getHomeRepo()
                    .getGameDownloadRecords()
                    .map(this::processDownloadRecords)
                    .map(this::processRestoredGames)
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
        if (gameInfoEntity.getDownloadInfo().downloadId != 0) {
            GlFileDownloader.pause(gameInfoEntity.getDownloadInfo().downloadId);
        } else {
            // 没有downloadId时根据apk1找到对应的下载任务暂停
            GLDownloadSubject downloadSubject = mDownloadSubjects.get(gameInfoEntity.getApkDownload1());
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
        mToResumeDownloadList.addAll(mDownloadingSet);
        mToResumeDownloadList.addAll(mPendingDownloadList);
        mPendingDownloadList.clear();
        for (GameInfoEntity gameInfoEntity : mDownloadingSet) {
            if (gameInfoEntity.getDownloadTaskRecordEntity() != null) {
                // 给被中断的下载任务打上错误码
                gameInfoEntity.getDownloadTaskRecordEntity().errorCode = Util.d("");
            }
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
        GLDownloadSubject gLDownloadSubject = mDownloadSubjects.get(gameInfoEntity.getApkDownload1());
        if (gLDownloadSubject == null) {
            mDownloadSubjects.put(gameInfoEntity.getApkDownload1(), new GLDownloadSubject(gameInfoEntity));
        } else {
            gLDownloadSubject.updateGameInfoExceptDownloadInfo(gameInfoEntity);
        }
        mDownloadSubjects.get(gameInfoEntity.getApkDownload1()).registerObserver(downloadObserver);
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
        mAdLogData.put(squareId, adLogData);
        if (RepoHelper.getHomeRepo() != null) {
            RepoHelper.getHomeRepo().saveGameAdData(mAdLogData);
        }
    }

}
