/*
 * Installs a downloaded game APK from an activity, then works out whether the install actually
 * took effect. startInstall first checks the APK (parse, SDK level, free space). When no listener
 * is active, it registers itself as a package-broadcast listener and EventBus subscriber. It
 * stamps a fresh random install id, then asks for the unknown-sources permission, shows a
 * redownload-or-install dialog, or hands the file to the system installer. Success is seen either
 * by an added or replaced broadcast for the same package in onReceive, or on the next foreground
 * event by comparing installed state, file length and MD5 against values captured before the
 * install. Both paths report through the GameRequestHelper singleton, which shares the pending
 * path, game and install id with this class.
 */
package com.netease.gl.servicegamecenter.helper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import tracking.ViewClickTracker;
import com.netease.gl.glbase.app.AppContextHolder;
import com.netease.gl.glbase.dialog.CommonDialog;
import com.netease.gl.glbase.log.page.core.PageLogUtil;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.CollectionUtils;
import com.netease.gl.glbase.util.EventBusHelper;
import com.netease.gl.glbase.util.InstallUtil;
import com.netease.gl.glbase.util.log.Logger;
import com.netease.gl.glbase.util.rxjava.RxObservables;
import com.netease.gl.glbase.util.rxjava.RxSchedulers;
import com.netease.gl.service.base.base.BaseActivityManager;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.service.base.event.app.OnForegroundEvent;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.util.Md5Utils;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.gl.servicegamecenter.R;
import com.netease.gl.servicegamecenter.cps.dialog.ConfirmDialog;
import com.netease.gl.servicegamecenter.cps.dialog.GameCancelInstallDialog;
import com.netease.gl.servicegamecenter.downloader.ForegroundAutoInstallReminderController;
import com.netease.gl.servicegamecenter.downloader.GLGameDownloader;
import com.netease.gl.servicegamecenter.cps.floating.GameDownloadHoverManager;
import com.netease.gl.servicegamecenter.log.GameActionLogger;
import com.netease.gl.servicegamecenter.log.GameDispatchLogHelperTrans;
import com.netease.gl.servicegamecenter.log.GameNewVersionLogger;
import com.netease.gl.servicegamecenter.log.InstallGameLogUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.UUID;

import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GameInstallHelper implements GameInstaller, ApkInstallListenerUtil.ApkInstallListener {
    /**
     * Game of the latest startInstall; onReceive matches broadcasts against its package name, and
     * the foreground check reads its installed file.
     */
    private GameInfoEntity mGameInfo;

    /**
     * Non-null while a package-broadcast listener is registered; startInstall creates one only
     * when this is null, and onReceive tears it down, so a later request registers a fresh one.
     */
    private ApkInstallListenerUtil mApkInstallListenerUtil;
    private static final String TAG = "GameInstallHelper";
    private static GameInstallHelper sINSTANCE;
    /**
     * Random id of the pending install; null means nothing is pending, so onReceive and onEvent
     * ignore broadcasts and foreground events. It is cleared once success is reported.
     */
    private String mInstallId;
    /**
     * Weak so the process-wide singleton does not keep the requesting activity alive; every get()
     * may return null.
     */
    private WeakReference<Activity> mWeakReference;
    /**
     * MD5 of the APK about to be installed, filled in on an IO thread by computeApkMd5.
     */
    private String mToInstallApkMd5;
    /**
     * Length of the already-installed package file, captured before install; assigned only when
     * that file exists.
     */
    private long mInstalledApkLength;
    private String mPageId;
    /**
     * True once the system installer has been launched; handleInstallPermissionResult uses it to
     * decide whether to show the cancel dialog, then clears it.
     */
    boolean mInstallApk;
    /**
     * Whether the package was present when the check was prepared; absent-then-present counts as a
     * successful install.
     */
    private boolean mInstalledBefore;

    /**
     * A game counts as downloaded but not installed when its APK is on disk and the home
     * repository's installed list lacks its "squareId,version" key. Games with version codes
     * enabled match only the combined version; others match either the plain or the combined one.
     * For example, squareId 7 with version 1.2 gives the key "7,1.2".
     */
    @Override
    public boolean isDownloadedNotInstall(GameInfoEntity gameInfo) {
        if (gameInfo != null && RepoHelper.getHomeRepo() != null) {
            List<String> installedGameIdList = RepoHelper.getHomeRepo().getInstalledGameList();
            String oldGameId = gameInfo.getSquareId() + "," + gameInfo.getVersion();
            String newGameId = gameInfo.getSquareId() + "," + gameInfo.getCombinedVersion();
            boolean isInstalled = gameInfo.enableVersionCode()
                    ? installedGameIdList.contains(newGameId)
                    : installedGameIdList.contains(oldGameId) || installedGameIdList.contains(newGameId);

            // An empty installed list counts as not installed, leaving the answer to the
            // downloader's file check alone.
            return !(!CollectionUtils.isEmpty(installedGameIdList) && isInstalled) && GLGameDownloader.getInstance().checkApkDownloaded(gameInfo);
        }
        return false;
    }

    /**
     * Only an added or replaced broadcast for the pending package, while the activity is still
     * alive, reports success (result -1) and ends the pending install.
     */
    @Override
    public void onReceive(String type, String packageName) {
        Logger.debug(TAG, "onReceive type: " + type + " , packageName: " + packageName + " mInstallId ： " + mInstallId);

        if (mGameInfo == null || !TextUtils.equals(packageName, mGameInfo.getPackageName())) {
            return;
        }

        // With no pending install, a later broadcast for the same package is ignored because the
        // result was already reported.
        if (mInstallId == null) {
            return;
        }

        boolean isInstalledPackage = Intent.ACTION_PACKAGE_ADDED.equals(type) || Intent.ACTION_PACKAGE_REPLACED.equals(type);
        if (mWeakReference.get() != null && mGameInfo != null && isInstalledPackage) {
            GameRequestHelper.getInstance().handleInstallResult(mWeakReference.get(), -1);
            mInstallId = null;
        }

        // Runs for every broadcast past the id check, removals included, so each request waits for
        // a single matching broadcast.
        if (mApkInstallListenerUtil != null) {
            mApkInstallListenerUtil.setListener(null);
            mApkInstallListenerUtil.unregister();
            mApkInstallListenerUtil = null;
        }
    }

    /**
     * Interface entry point; always runs the pre-install checks and passes no source type.
     */
    @Override
    public void requestPermissionAndInstall(Activity activity, String filePath, GameInfoEntity gameInfo) {
        startInstall(activity, filePath, gameInfo, true, null);
    }

    /**
     * As above; needCheck false skips the checks that startInstall makes before it installs.
     */
    public void requestPermissionAndInstall(Activity activity, String filePath, GameInfoEntity gameInfo, boolean needCheck) {
        startInstall(activity, filePath, gameInfo, needCheck, null);
    }

    /**
     * Lazily creates the single shared instance under a class lock.
     */
    public static GameInstallHelper getInstance() {
        if (sINSTANCE == null) {
            synchronized (GameInstallHelper.class) {
                if (sINSTANCE == null) {
                    sINSTANCE = new GameInstallHelper();
                }
            }
        }
        return sINSTANCE;
    }

    /**
     * Runs on an IO thread. It records the installed package file's current length and the MD5 of
     * the APK to install, which checkInstallSuccess later compares against. It returns TRUE only
     * so it can serve as a callable. It reads mGameInfo, which startInstall assigns before calling
     * prepareApkCheck.
     */
    private Boolean computeApkMd5(File file) {
        File sourceFile = new File(GameUpdateHelper.getInstance().getSourceDir(mGameInfo.getPackageName()));
        if (sourceFile.exists()) {
            mInstalledApkLength = sourceFile.length();
        }
        Logger.debug(TAG, "fileLength : " + mInstalledApkLength);
        long start = System.currentTimeMillis();
        String md5 = Md5Utils.md5File(file);
        Logger.debug(TAG, "checkInstallApkMd5 : " + md5 + " " + (System.currentTimeMillis() - start));
        mToInstallApkMd5 = md5;
        return Boolean.TRUE;
    }

    /**
     * Captures the pre-install state that later judges success. The installed flag is read
     * synchronously; the length and hash are filled in asynchronously and may not be ready when
     * checkInstallSuccess runs.
     */
    private void prepareApkCheck(GameInfoEntity gameInfo, String requestInstallApkPath) {
        if (gameInfo == null) {
            return;
        }

        mInstalledBefore = InstallUtil.isInstalled(AppContextHolder.getContext(), gameInfo.getPackageName());
        File file = new File(requestInstallApkPath);
        // A missing APK leaves the previously recorded length and hash as they were.
        if (!file.exists()) {
            return;
        }

        RxObservables.executeOn(() -> computeApkMd5(file), Schedulers.io());
    }

    /**
     * Skipped when the activity is finishing or destroyed, since a dialog cannot be shown there;
     * cancel only dismisses, and redownload restarts this game's download.
     */
    private void showApkParseFailedDialog(Activity activity, GameInfoEntity gameInfo) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        CommonDialog dialog = new CommonDialog(activity);
        dialog.setContent(R.string.apk_parse_failed_title);
        dialog.setLeftAction(R.string.cancel, view -> onCancelClick(dialog, view));
        dialog.setRightAction(R.string.apk_parse_failed_redownload,
                view -> onRedownloadClick(gameInfo, dialog, view));
        dialog.show();
    }

    /**
     * Only warns and never blocks the install. The shortfall shown is the required estimate minus
     * current free space, e.g. 1.5 GB needed with 1.0 GB free shows 0.5 GB.
     */
    private void checkStorageSpace(long apkSize) {
        GameInstallCheckHelper timeHeader = GameInstallCheckHelper.INSTANCE;
        long approximateFileSize = timeHeader.calculateRequiredSpace(apkSize);

        if (!timeHeader.hasEnoughSpace(approximateFileSize)) {
            long additionalSpace = approximateFileSize - timeHeader.getAvailableSpace(AppContextHolder.getContext());
            String spaceString = timeHeader.formatBytes(additionalSpace);
            String message = AppContextHolder.getContext()
                    .getString(R.string.storage_space_insufficient, spaceString);

            Logger.info(TAG, "Storage space insufficient: " + message);
            ToastUtil.show(AppContextHolder.getContext(), message);
        }
    }

    /**
     * Returns whether installation may go on. An empty path or a corrupted APK stops it, the
     * latter with a redownload dialog. An APK needing a newer Android still returns true, after a
     * toast naming the required version. A valid APK only triggers the space warning.
     */
    private boolean checkApkCompatible(Activity activity, String requestInstallApkPath, GameInfoEntity gameInfo) {
        if (TextUtils.isEmpty(requestInstallApkPath)) {
            return false;
        }

        GameInstallCheckHelper.ApkCheckResult result = GameInstallCheckHelper.INSTANCE.checkApkValid(requestInstallApkPath);

        if (result instanceof GameInstallCheckHelper.ApkCheckResult.Corrupted) {
            Logger.info(TAG, "APK corrupted, show dialog");
            showApkParseFailedDialog(activity, gameInfo);
            return false;
        } else if (result instanceof GameInstallCheckHelper.ApkCheckResult.SdkTooHigh) {
            GameInstallCheckHelper.ApkCheckResult.SdkTooHigh unsupportedItem =
                    (GameInstallCheckHelper.ApkCheckResult.SdkTooHigh) result;

            int requiredSdk = unsupportedItem.getMinSdkVersion();
            String sdkString = GameInstallCheckHelper.INSTANCE.formatSdkVersionToAndroidVersion(requiredSdk);
            String message = AppContextHolder.getContext()
                    .getString(R.string.min_sdk_version_not_supported, sdkString);

            Logger.info(TAG, "System version not supported: " + message);
            ToastUtil.show(AppContextHolder.getContext(), message);
            return true;
        } else if (result instanceof GameInstallCheckHelper.ApkCheckResult.Valid) {
            GameInstallCheckHelper.ApkCheckResult.Valid spaceItem =
                    (GameInstallCheckHelper.ApkCheckResult.Valid) result;

            checkStorageSpace(spaceItem.getApkSize());
        }

        return true;
    }

    /**
     * Judges success in order: the package was absent before and is present now; the installed
     * file length differs from the recorded one; or the installed file's MD5 equals the hash of
     * the APK handed to the installer. A missing installed file means failure. For example, an
     * update whose APK has the same length as the old one still passes through the MD5 match.
     */
    private Boolean checkInstallSuccess() {
        if (!mInstalledBefore && InstallUtil.isInstalled(AppContextHolder.getContext(), mGameInfo.getPackageName())) {
            Logger.debug(TAG, "OnForegroundEvent 安装前没有包，安装后有包 -> 安装成功");
            return true;
        }

        File file = new File(GameUpdateHelper.getInstance().getSourceDir(mGameInfo.getPackageName()));
        if (!file.exists()) {
            return false;
        }

        long fileLength = file.length();
        if (fileLength != mInstalledApkLength) {
            Logger.debug(TAG, "OnForegroundEvent 安装前后包体大小变了 -> 安装成功 ");
            return true;
        }

        // Hashing the whole installed file is the costliest step, so it runs only after the
        // cheaper checks fail.
        String md5 = Md5Utils.md5File(file);
        Logger.debug(TAG, "md5 : " + md5 + " lastMd5 : " + mToInstallApkMd5);
        if (TextUtils.equals(md5, mToInstallApkMd5)) {
            Logger.debug(TAG, "OnForegroundEvent 安装前后包体md5对应上 -> 安装成功");
            return true;
        }

        return false;
    }

    /**
     * On success the result is reported as -1 and the pending state is cleared. On failure, if the
     * installer was launched and the app holds install permission (Android 8+), the cancel-install
     * dialog is shown, and the flag is cleared so it appears once per launch.
     */
    private void handleInstallPermissionResult(Boolean success) {
        if (success && mWeakReference.get() != null) {
            GameRequestHelper.getInstance().handleInstallResult(mWeakReference.get(), -1);
            mInstallId = null;
            mInstallApk = false;
        }

        Context context = mWeakReference.get();
        boolean hasInstall = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) && (context != null)
                && (context.getPackageManager() != null) && context.getPackageManager().canRequestPackageInstalls();

        if (!success && context != null && hasInstall && mInstallApk) {
            GameCancelInstallDialog.Companion.showDialog(context, mGameInfo);
            mInstallApk = false;
        }
    }

    /**
     * Shared error sink for the foreground success check and the install call.
     */
    private static void logInstallError(Throwable e) {
        e.printStackTrace();
        Logger.error(TAG, "安装失败 ： " + e);
    }

    /**
     * Path and game are stored first so handleRequestPermission can post InstallPermissionEvent
     * from them once the settings screen returns. The result comes back to the activity under
     * request code 68. Failures to open settings are swallowed.
     */
    private void requestUnknownSourcesPermission(Activity activity, String requestInstallApkPath,
                                                 GameInfoEntity gameInfo) {
        try {
            GameRequestHelper.getInstance().requestInstallApkPath = requestInstallApkPath;
            GameRequestHelper.getInstance().gameInfoEntity = gameInfo;

            // The package: URI opens this app's own entry in the unknown-sources settings.
            Uri packageUri = Uri.parse("package:" + activity.getPackageName());
            Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);

            activity.startActivityForResult(intent, 68);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Logs the refusal with choice "0", using the placeholder id "-9999" when no game is known; no
     * install follows.
     */
    private void onSkipPermissionClick(GameInfoEntity gameInfo, CommonDialog dialog, View view) {
        ViewClickTracker.trackViewOnClick(view);
        String gameId = gameInfo != null ? gameInfo.getSquareId() : "-9999";
        GameDispatchLogHelperTrans.Companion.getInstance().clkInstallPermissionPopups(mPageId, gameId, "0");
        dialog.dismiss();
    }

    /**
     * Opens the permission screen and logs choice "1"; installation resumes only if
     * handleRequestPermission later sees the permission granted.
     */
    private void onGoAuthorizeClick(Activity activity, String requestInstallApkPath, GameInfoEntity gameInfo,
                                    CommonDialog dialog, View view) {
        ViewClickTracker.trackViewOnClick(view);
        requestUnknownSourcesPermission(activity, requestInstallApkPath, gameInfo);

        String gameId = gameInfo != null ? gameInfo.getSquareId() : "-9999";
        GameDispatchLogHelperTrans.Companion.getInstance().clkInstallPermissionPopups(mPageId, gameId, "1");
        dialog.dismiss();
    }

    private static void onCancelClick(CommonDialog dialog, View view) {
        ViewClickTracker.trackViewOnClick(view);
        dialog.dismiss();
    }

    /**
     * Restarts the download with the same arguments the expire dialog's confirm uses.
     */
    private static void onRedownloadClick(GameInfoEntity gameInfo, CommonDialog dialog, View view) {
        ViewClickTracker.trackViewOnClick(view);

        if (gameInfo != null) {
            GLGameDownloader.getInstance().start(gameInfo, true, null);
        }
        dialog.dismiss();
    }

    /**
     * Shown when isArchiveUpdatable flags the downloaded file. Confirm logs a download click and
     * redownloads. Cancel installs the existing file by re-entering startInstall with needCheck
     * false, which skips this dialog and so cannot loop.
     */
    private void showInstallExpireDialog(final GameInfoEntity gameInfoEntity, final String requestInstallApkPath,
                                         final String sourceType) {
        if (mWeakReference.get() == null
                || mWeakReference.get().isFinishing()
                || mWeakReference.get().isDestroyed()
                || gameInfoEntity == null) {
            return;
        }

        final Activity activity = mWeakReference.get();
        ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.setMCallback(new ConfirmDialog.ConfirmDialogCallback() {
            @Override
            public void onConfirm() {
                GameActionLogger.INSTANCE.generateClkDownloadId(gameInfoEntity.getSquareId());
                GameActionLogger.INSTANCE.logClickDownloadGameNew(PageLogUtil.getPageName(activity), gameInfoEntity.getSquareId(), "23", gameInfoEntity.getName(),
                        gameInfoEntity.gameInfoExt.updatable, GameUpdateHelper.getInstance().isIncreaseUpdatable(gameInfoEntity), true, null);
                GLGameDownloader.getInstance().start(gameInfoEntity, true, null);
                GameNewVersionLogger.INSTANCE.clk_cps_install_popups(gameInfoEntity.getAppKey(), gameInfoEntity.getName(), "1");
                dialog.dismiss();
            }

            @Override
            public void onCancel() {
                // Marks the install as user-initiated before re-entering startInstall.
                GameRequestHelper.getInstance().userClickToInstall = true;
                startInstall(activity, requestInstallApkPath, gameInfoEntity, false, sourceType);
                GameNewVersionLogger.INSTANCE.clk_cps_install_popups(gameInfoEntity.getAppKey(), gameInfoEntity.getName(), "2");
                dialog.dismiss();
            }
        });
        dialog.setTitle(activity.getString(R.string.game_download_expire_tips))
                .setContent(activity.getString(R.string.game_download_expire_tips_content_install))
                .setConfirmText(activity.getString(R.string.game_download_expire_tips_install_redownload))
                .setCancelText(activity.getString(R.string.game_download_expire_tips_install));
        dialog.show();
        GameNewVersionLogger.INSTANCE.exposure_cps_install_popups(gameInfoEntity.getAppKey(), gameInfoEntity.getName());
    }

    /**
     * Restarts the activity's own intent to bring the app back when it is not in the foreground;
     * any failure is only logged.
     */
    private void tryReturnOnForeground(Activity activity) {
        try {
            if (!BaseActivityManager.getInstance().isAppOnForeground()) {
                activity.startActivity(activity.getIntent());
            }
        } catch (Exception e) {
            Logger.info(TAG, "tryReturnOnForeground: error = " + e.getMessage());
        }
    }

    public void checkInstallPermissionAndInstall(Activity activity, String requestInstallApkPath,
                                                 GameInfoEntity gameInfo, boolean needCheck) {
        startInstall(activity, requestInstallApkPath, gameInfo, needCheck, null);
    }

    /**
     * Main install flow; only a GLActivity can install. Without install permission on Android 8+,
     * a background app goes straight to settings, while a foreground app first sees an explanatory
     * dialog. With permission, a background app installs at once with no expire check. A
     * foreground app may first see the expire dialog when needCheck is set and the game's
     * new-version switch allows the notice.
     */
    public void startInstall(Activity activity, String requestInstallApkPath, GameInfoEntity gameInfo, boolean needCheck,
                             String sourceType) {
        String gameId = gameInfo != null ? gameInfo.getSquareId() : null;
        if (!TextUtils.isEmpty(gameId)) {
            // The reminder controller hears about every request that has a game id, including ones
            // rejected just below.
            ForegroundAutoInstallReminderController.getInstance().onInstallRequested(gameId);
        }
        // Non-GLActivity callers stop here, before any install state changes.
        if (!(activity instanceof GLActivity)) {
            return;
        }
        GameDownloadHoverManager.INSTANCE.hideInstallReminderView();
        if (!checkApkCompatible(activity, requestInstallApkPath, gameInfo)) {
            return;
        }

        // Set up only when no listener is active; onReceive drops the listener after a broadcast,
        // so the next request sets it up again.
        if (mApkInstallListenerUtil == null) {
            mApkInstallListenerUtil = new ApkInstallListenerUtil(AppContextHolder.getContext());
            mApkInstallListenerUtil.register();
            mApkInstallListenerUtil.setListener(this);
            EventBusHelper.register(this);
        }

        mGameInfo = gameInfo;
        // A new random id per request lets GameRequestHelper report each request's result at most
        // once.
        mInstallId = UUID.randomUUID().toString();
        mWeakReference = new WeakReference<>(activity);

        GameRequestHelper.getInstance().setInstallId(mInstallId);
        // The flag covers both increase and sandbox updates and is carried into the install-end
        // log.
        GameRequestHelper.getInstance().setIsIncreaseUpdate(GameUpdateHelper.getInstance().isIncreaseUpdatable(gameInfo) || GameUpdateHelper.getInstance().isSandboxUpdatable(gameInfo));
        // Must follow the assignment of mGameInfo, which computeApkMd5 reads.
        prepareApkCheck(gameInfo, requestInstallApkPath);


        // canRequestPackageInstalls exists only from Android 8 (O), so older systems skip the
        // permission step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && activity != null
                && !activity.getPackageManager().canRequestPackageInstalls()) {
            if (!BaseActivityManager.getInstance().isAppOnForeground()) {
                requestUnknownSourcesPermission(activity, requestInstallApkPath, gameInfo);
            } else {
                tryReturnOnForeground(activity);

                CommonDialog dialog = new CommonDialog(activity);
                dialog.setTitle(R.string.apply_for_permission);
                dialog.setContent(R.string.need_permission_to_install_applications);
                dialog.setLeftAction(R.string.cancel, view ->
                        onSkipPermissionClick(gameInfo, dialog, view));
                dialog.setRightAction(R.string.go_to_authorize, view ->
                        onGoAuthorizeClick(activity, requestInstallApkPath, gameInfo, dialog, view));
                dialog.show();

                String squareId = gameInfo != null ? gameInfo.getSquareId() : "-9999";
                GameDispatchLogHelperTrans.Companion.getInstance().exposureInstallPermissionPopups(mPageId, squareId);
            }
        } else {
            // Stored for handleInstallResult, which deletes this path and records this game on
            // success.
            GameRequestHelper.getInstance().gameInfoEntity = gameInfo;
            GameRequestHelper.getInstance().requestInstallApkPath = requestInstallApkPath;
            // In the background the expire check is skipped, and mInstallApk is set before the
            // installer call.
            if (!BaseActivityManager.getInstance().isAppOnForeground()) {
                mInstallApk = true;
                InstallUtil.installApk(activity, GameRequestHelper.getInstance().requestInstallApkPath, 69);
                GLGameDownloader.getInstance().beforeGameInstall(gameInfo);
                InstallGameLogUtils.INSTANCE.logInstallBegin(gameInfo);
                return;
            }
            try {
                boolean installOldVersionNotice = true;
                // The notice defaults on; it is off for a null game or when the switch exists and
                // disables it. A missing switch keeps it on.
                if (gameInfo == null || (gameInfo.getNewVersionSwitch() != null && !gameInfo.getNewVersionSwitch().installOldVersionNotice())) {
                    installOldVersionNotice = false;
                }

                // needCheck false, as from the expire dialog's own install button, skips the
                // archive check.
                if (needCheck && installOldVersionNotice
                        && GameUpdateHelper.getInstance().isArchiveUpdatable(requestInstallApkPath, gameInfo, false)) {
                    showInstallExpireDialog(gameInfo, requestInstallApkPath, sourceType);
                } else {
                    Logger.info(TAG, "开始安装 : " + requestInstallApkPath);
                    InstallUtil.installApk(activity, GameRequestHelper.getInstance().requestInstallApkPath, 69);

                    // Set only after the installer call returns; if it throws, the exception is
                    // logged and mInstallApk stays false.
                    mInstallApk = true;
                    GLGameDownloader.getInstance().beforeGameInstall(gameInfo);
                    InstallGameLogUtils.INSTANCE.logInstallBegin(gameInfo);
                }
            } catch (Exception e) {
                logInstallError(e);
            }
        }
    }

    /**
     * With no pending install, mInstallApk is cleared so a later failed check cannot show the
     * cancel dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("CheckResult")
    public void onEvent(OnForegroundEvent event) {
        Logger.info(TAG, "OnForegroundEvent : " + mInstallId + " , " + mGameInfo);
        if (mInstallId == null || mGameInfo == null) {
            mInstallApk = false;
            return;
        }

        // The success check runs as an Rx callable, and its result is handled on the main thread.
        RxObservables.fromCallable(this::checkInstallSuccess)
                .observeOn(RxSchedulers.mainThread())
                .subscribe(this::handleInstallPermissionResult, GameInstallHelper::logInstallError);
    }

    /**
     * Page id attached to the permission dialog's exposure and click logs.
     */
    public void setPageId(String pageId) {
        this.mPageId = pageId;
    }
}
