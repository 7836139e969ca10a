package com.netease.gl.servicegamecenter.downloader;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.AppUtils;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.lib.filedownloader.GlDownloadRequest;
import com.netease.gl.lib.filedownloader.GlFileDownloader;
import com.netease.gl.lib.filedownloader.listener.DefLargeDownloadListener;
import com.netease.gl.service.base.base.BaseActivityManager;
import com.netease.gl.service.base.util.GlSharePreferencesUtil;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.gl.servicegamecenter.Sdks;
import com.netease.gl.servicegamecenter.cps.floating.GameDownloadHoverHandler;
import com.netease.gl.servicegamecenter.helper.GameInstallHelper;
import com.netease.gl.servicegamecenter.helper.GameUpdateHelper;
import com.netease.gl.servicegamecenter.log.GameActionLogger;
import com.netease.gl.servicegamecenter.log.bean.DownloadVisitLocationInfo;
import com.netease.gl.servicegamecenter.notification.GLGameDownloadNotificationHelper;
import com.netease.gl.servicegamecenter.notification.IGLGameDownloadNotificationHelper;
import com.netease.xcrash.Util;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GLGameDownloader implements IGLGameDownloader {
    public static ChangeQuickRedirect changeQuickRedirect;

    private Context mContext = AppProfile.getContext().getApplicationContext();
    private DefLargeDownloadListener mFileDownloadListener;

    //map<apkUrl, GLDownloadSubject>
    private Map<String, GLDownloadSubject> mDownloadSubjects = new ConcurrentHashMap<>();

    private IGLGameDownloadNotificationHelper notificationHelper = GLGameDownloadNotificationHelper.getInstance(mContext);

    //正在下载的游戏
    private Set<GameInfoEntity> mDownloadingSet = new CopyOnWriteArraySet<>();

    private final GameDownloadHoverHandler mGameDownloadHoverHandler = new GameDownloadHoverHandler();

    private String mPageId;


    @Override
    public void setPageId(String pageId) {
        if (PatchProxy.proxy(new Object[]{pageId}, this, changeQuickRedirect, false, 109289, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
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
        if (isDownloadStarted(gameInfo)) {
            return;
        }
        specificDownloadUrlInternal(gameInfo, url);
    }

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
        if (gameInfo == null || TextUtils.isEmpty(gameInfo.getApkDownload1()) || isDownloading(gameInfo) || isDecompressingOrMerging(gameInfo)) {
            LogUtil.w(Util.d(""),
                    Util.d(""));
            //任务处于下载中，执行回调
            if (isDownloading()) {
                if (downloadActionRunnable != null) {
                    downloadActionRunnable.run();
                }
            }
            return;
        }

        // 检查增量更新
        GameUpdateHelper.getInstance().checkIncreaseUpdatable(gameInfo);

        checkNotInDownloadSubject(gameInfo);

        prepareTaskRecord(gameInfo, visitLocationInfo, forceReDownload);

        insertGameDownloadRecord(gameInfo);

        if (downloadActionRunnable != null) {
            downloadActionRunnable.run();
        }

        if (mDownloadingSet.size() >= 2) {
            addToPendingList(gameInfo);
        } else {
            notificationHelper.setNotification(mContext, gameInfo, gameInfo.getUniCode());

            String fullFileName = getDownloadPath(gameInfo);
            Map<String, String> headers = new HashMap<>();
            headers.put(Util.d(""), Util.d("") + AppUtils.getAppVersionName(mContext));

            GlDownloadRequest request = new GlDownloadRequest(gameInfo.getApkDownload1(), fullFileName);
            request.setForceReDownload(forceReDownload);
            request.setAutoRetryTimes(3);
            request.setHeaders(headers);
            request.setForegroundHold(shouldForegroundHold(gameInfo));

            GlFileDownloader.start(request, mFileDownloadListener);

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
        String urlPath = downloadUrl;
        if (downloadUrl.contains(separator)) {
            urlPath = downloadUrl.substring(0, downloadUrl.indexOf(separator));
        }
        String fileName = urlPath.substring(urlPath.lastIndexOf(Util.d("")) + 1);
        String currentFileName = GlSharePreferencesUtil.getString(mContext, String.format(Util.d(""), gameInfo.getSquareId()), "");
        String currentVersionName = "";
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
        boolean isDifferentPackage = !TextUtils.equals(fileName, currentFileName);
        Activity activity = BaseActivityManager.getInstance().getCurrentActivity();

        // 检查增量更新
        GameUpdateHelper.getInstance().checkIncreaseUpdatable(gameInfo);

        boolean oldVersionNotice = gameInfo.getNewVersionSwitch() == null || gameInfo.getNewVersionSwitch().downloadOldVersionNotice();

        LogUtil.d(tag, Util.d("") + oldVersionNotice);
        if (!TextUtils.isEmpty(currentVersionName) && checkApkDownloaded(gameInfo) && oldVersionNotice) {
            if (GameUpdateHelper.getInstance().isNewVersion(GameUpdateHelper.getInstance().getApkVersion(getDownloadApkPath(gameInfo.getSquareId())), currentVersionName, false)) {
                showNewVersionTipsDialog(gameInfo, downloadUrl, webviewUrl, webViewOriginUrl, fileName, activity, pageId);
                return;
            } else if (GameUpdateHelper.getInstance().isNewVersion(currentVersionName, GameUpdateHelper.getInstance().getApkVersion(getDownloadApkPath(gameInfo.getSquareId())), true)) {
                GameInstallHelper.getInstance().requestPermissionAndInstall(activity, getDownloadApkPath(gameInfo.getSquareId()), gameInfo, false);
                return;
            }
        }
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
            showTaskExistTipsDialog(gameInfo, downloadUrl, webviewUrl, webViewOriginUrl, fileName, activity, pageId);
            return;
        }
        //进行下载
        GameActionLogger.INSTANCE.generateClkDownloadId(gameInfo.getSquareId());
        GameActionLogger.INSTANCE.logClickDownloadGameNew(pageId, gameInfo.getSquareId(), Util.d(""), gameInfo.getName(), gameInfo.gameInfoExt.updatable, (GameUpdateHelper.getInstance().isGameIncreaseUpdateAble(gameInfo) || GameUpdateHelper.getInstance().isSandboxGameIncreaseUpdateAble(gameInfo)), false, webviewUrl);
        startInterceptInternal(gameInfo, downloadUrl, webviewUrl, webViewOriginUrl, fileName, false,
                () -> onInterceptDownloadStarted(gameInfo, fileName, currentFileName, pageId));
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
        startWithWifi(gameInfo, forceReDownload, downloadActionRunnable, new DownloadVisitLocationInfo(Util.d(""), null));
    }

    @Override
    public void unBindFileDownloaderServiceIfNeed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 109286, new Class[0], Void.TYPE).isSupported) {
            return;
        }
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
        GLDownloadSubject downloadSubject = mDownloadSubjects.get(gameInfo.getApkDownload1());
        if (downloadSubject != null) {
            downloadSubject.unregisterObserver(observer);
        }
    }

}
