package com.netease.gl.servicegamecenter.downloader;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.coreim.utils.MD5;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.storage.GodLikeTargetDirCreatorHelper;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.file.FileUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.gl.servicegamecenter.R;
import com.netease.gl.servicegamecenter.Sdks;
import com.netease.gl.servicegamecenter.cps.floating.GameDownloadHoverHandler;
import com.netease.gl.servicegamecenter.helper.GameUpdateHelper;
import com.netease.xcrash.Util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

import io.reactivex.schedulers.Schedulers;

public class GLGameDownloader implements IGLGameDownloader {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext = AppProfile.getContext().getApplicationContext();
    private String downloadTip;
    private Map<String, GLDownloadSubject> mDownloadSubjects = new ConcurrentHashMap<>();
    private Map<String, GameInfoEntity> mGameWaitingWifi = new ConcurrentHashMap<>();
    private Map<String, GameInfoEntity> mAutoDownloadGameWaitingWifi = new ConcurrentHashMap<>();
    private Map<String, GameInfoEntity> mAutoDownloadGame = new ConcurrentHashMap<>();
    private List<GameInfoEntity> mPendingDownloadList = new CopyOnWriteArrayList<>();
    private List<GameInfoEntity> mDownloadFailList = new CopyOnWriteArrayList<>();
    private Set<GameInfoEntity> mDownloadingSet = new CopyOnWriteArraySet<>();
    private Map<String, GameInfoEntity> mAutoUpdateGame = new ConcurrentHashMap<>();
    private final GameDownloadHoverHandler mGameDownloadHoverHandler = new GameDownloadHoverHandler();

    @SuppressLint("CheckResult")
    @Override
    public void deleteAllGame(boolean alsoDeleteFile) {
        if (PatchProxy.proxy(new Object[]{new Byte(alsoDeleteFile ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 109364, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (RepoHelper.getHomeRepo() == null) {
            return;
        }
        RepoHelper.getHomeRepo().getGameDownloadRecords().map(list -> _lambda$deleteAllGame$30(list))
                .map(list -> _lambda$deleteAllGame$31(alsoDeleteFile, list)).subscribeOn(Schedulers.io()).subscribe();
    }

    @Override
    public void deleteGame(final GameInfoEntity gameInfo) {
        if (PatchProxy.proxy(new Object[]{gameInfo}, this, changeQuickRedirect, false, 109362, new Class[]{GameInfoEntity.class}, Void.TYPE).isSupported || gameInfo == null || TextUtils.isEmpty(gameInfo.getApkDownload1())) {
            return;
        }
        Rx2Creator.createObservableTask(() -> _lambda$deleteGame$29(gameInfo), Schedulers.io());
    }

    @Override
    public List<String> getAllDownloadedGameFile() {
        File[] children;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 109380, new Class[0], List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        ArrayList<String> fileNames = new ArrayList<>();
        File gameLogDir = new File(GodLikeTargetDirCreatorHelper.INSTANCE.getGameDir(AppProfile.getContext()));
        if (gameLogDir.exists() && gameLogDir.isDirectory() && (children = gameLogDir.listFiles()) != null && children.length > 0) {
            for (File file : children) {
                if (file != null) {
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
        return proxy.isSupported ? (GameInfoEntity) proxy.result : ((subject = this.mDownloadSubjects.get(apkDownload)) == null) ? null : subject.getGameInfo();
    }

    public Set<GameInfoEntity> getDownloadingSet() {
        return this.mDownloadingSet;
    }

    @Override
    public void handleDownloadingTip() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 109382, new Class[0], Void.TYPE).isSupported) {
            return;
        }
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
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : gameInfoEntity != null && !TextUtils.isEmpty(gameInfoEntity.getApkDownload1()) && (isDownloading(gameInfoEntity) || isWaitingWifi(gameInfoEntity) || this.mAutoDownloadGameWaitingWifi.containsKey(gameInfoEntity.getApkDownload1()) || this.mDownloadFailList.contains(gameInfoEntity) || isDecompressingOrMerging(gameInfoEntity));
    }

    @SuppressLint("CheckResult")
    @Override
    public void initWifiDownloadGame(GameInfoEntity gameInfo) {
        GLDownloadSubject subject;
        if (!PatchProxy.proxy(new Object[]{gameInfo}, this, changeQuickRedirect, false, 109322, new Class[]{GameInfoEntity.class}, Void.TYPE).isSupported && gameInfo != null && !TextUtils.isEmpty(gameInfo.getApkDownload1()) && (subject = this.mDownloadSubjects.get(gameInfo.getApkDownload1())) != null && subject.getGameInfo() != null) {
            GameInfoEntity subjectGameInfo = subject.getGameInfo();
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
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : GameUpdateHelper.getInstance().isChannelGameUpdatableCache(gameInfo.getSquareId()) && this.mDownloadSubjects != null && !TextUtils.isEmpty(gameInfo.getApkDownload1()) && (subject = this.mDownloadSubjects.get(gameInfo.getApkDownload1())) != null && subject.getGameInfo() != null && subject.getGameInfo().getDownloadInfo() != null && subject.getGameInfo().getDownloadInfo().status == 0;
    }

    public boolean isDecompressingOrMerging(GameInfoEntity gameInfo) {
        GLDownloadSubject subject;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{gameInfo}, this, changeQuickRedirect, false, 109386, new Class[]{GameInfoEntity.class}, Boolean.TYPE);
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : gameInfo != null && !TextUtils.isEmpty(gameInfo.getApkDownload1()) && (subject = this.mDownloadSubjects.get(gameInfo.getApkDownload1())) != null && subject.getGameInfo() != null && subject.getGameInfo().getDownloadInfo() != null && (subject.getGameInfo().getDownloadInfo().status == 9 || subject.getGameInfo().getDownloadInfo().status == 12);
    }

    @Override
    public boolean isDownloadStarted(GameInfoEntity game) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{game}, this, changeQuickRedirect, false, 109390, new Class[]{GameInfoEntity.class}, Boolean.TYPE);
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : FileUtil.isFileExists(getDownloadPathTemp(game));
    }

    @Override
    public boolean isDownloading() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 109388, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return (this.mDownloadingSet != null && this.mDownloadingSet.size() > 0) || (this.mPendingDownloadList != null && this.mPendingDownloadList.size() > 0);
    }

    @Override
    public boolean isDownloading(GameInfoEntity game) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{game}, this, changeQuickRedirect, false, 109384, new Class[]{GameInfoEntity.class}, Boolean.TYPE);
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : this.mDownloadingSet.contains(game) || this.mPendingDownloadList.contains(game);
    }

    public boolean isFullPackageDownloadStarted(GameInfoEntity game) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{game}, this, changeQuickRedirect, false, 109391, new Class[]{GameInfoEntity.class}, Boolean.TYPE);
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : game != null && FileUtil.isFileExists(getDownloadApkPathTemp(game.getSquareId()));
    }

    public boolean isWaitingWifi(GameInfoEntity gameInfoEntity) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{gameInfoEntity}, this, changeQuickRedirect, false, 109387, new Class[]{GameInfoEntity.class}, Boolean.TYPE);
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : gameInfoEntity != null && !TextUtils.isEmpty(gameInfoEntity.getApkDownload1()) && this.mGameWaitingWifi.containsKey(gameInfoEntity.getApkDownload1());
    }

    @Override
    public void launchSandbox(Activity activity, @NonNull GameInfoEntity gameInfo) {
        if (PatchProxy.proxy(new Object[]{activity, gameInfo}, this, changeQuickRedirect, false, 109353, new Class[]{Activity.class, GameInfoEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        launchSandbox(activity, gameInfo, null);
    }
}
