/*
 * Decides when and how the app offers a new build. It compares the remote update config's build
 * number and version name with the installed app, shows update or beta dialogs, answers red-dot
 * checks, and starts APK downloads through DownloadApkService. The home-page flow in
 * checkAndMarkUpdatePop checks for a forced update first. It then asynchronously reads the local
 * download state via isApkDownloaded, may start a silent Wi-Fi download, and throttles the popup
 * with build and timestamp values kept in HomeRepo settings. Downloads prefer a patch matching the
 * installed version code and ABI and fall back to the full package, whose file name is keyed by
 * md5 and build. The static downloadWaitWifi flag is shared state that lets a later
 * tryDownloadWithWifi call resume a deferred download.
 */
package com.netease.gl.serviceupdate.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import androidx.core.content.FileProvider;

import io.reactivex.Observable;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.build.VersionCompareUtil;
import com.netease.gl.glbase.storage.GodLikeTargetDirCreatorHelper;
import com.netease.gl.glbase.util.AppUtils;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.glbase.util.md5.MD5;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.repo.imp.HomeRepo;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicedebug.disklog.sdk.wrapper.AbsNimLog;
import com.netease.gl.servicelog.constant.LogMap;
import com.netease.gl.serviceupdate.DownloadApkService;
import com.netease.gl.serviceupdate.R;
import com.netease.gl.serviceupdate.Sdks;
import com.netease.gl.serviceupdate.entity.DownloadApkEntity;
import com.netease.gl.serviceupdate.event.UpdateDialogEvent;
import com.netease.gl.serviceupdate.widget.DialogBetaUpdate;
import com.netease.gl.serviceupdate.widget.DialogUpdate;
import com.netease.xcrash.Util;

import java.io.File;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.schedulers.Schedulers;

public class  UpdateUtil {
    /**
     * Process-wide flag written only by downloadWaitWifi() and read by tryDownloadWithWifi().
     * Nothing in this class sets it back to false, so once it is set, every later
     * tryDownloadWithWifi call gets past its guard.
     */
    private static boolean downloadWaitWifi = false;

    /**
     * Returns true only when build1 is numerically greater than build2. Any string that fails
     * Integer.parseInt, including null, counts as 0. For example ("305", "300") is true, ("300",
     * "300") is false, and ("abc", "5") compares 0 with 5 and is false.
     */
    private static boolean buildIsNew(String build1, String build2) {
        int b1, b2;
        try {
            b1 = Integer.parseInt(build1);
        } catch (Exception e) {
            e.printStackTrace();
            b1 = 0;
        }

        try {
            b2 = Integer.parseInt(build2);
        } catch (Exception e) {
            e.printStackTrace();
            b2 = 0;
        }
        return b1 > b2;
    }

    /**
     * Runs the home-page update check and posts exactly one UpdateDialogEvent on every path,
     * setting hasUpdateDialog before posting whenever a dialog is shown. Only the forced-update
     * path returns the dialog. The other paths finish inside the subscriber after this method has
     * already returned null, so callers must listen for the event rather than rely on the return
     * value.
     */
    @SuppressLint("CheckResult")
    public static DialogUpdate checkAndMarkUpdatePop(
            Context context, HomeRepo homeRepo,
            AppConfigEntity entity, boolean hasPermission) {
        UpdateDialogEvent event = new UpdateDialogEvent();
        if (entity == null) {
            EventbusUtil.post(event);
            return null;
        }
        //update info
        if (entity.getExt() == null) {
            EventbusUtil.post(event);
            return null;
        }

        //force update, show update pop immediately
        if (checkNeedForceUpdate(context, entity)) {
            event.hasUpdateDialog = true;
            EventbusUtil.post(event);
            return showDialogByManager(context, entity);
        }

        // Pairs the downloaded state with the A/B strategy flag for the last game square, so the
        // subscriber receives both values in one emission.
        isApkDownloaded(entity)
            .map(downloaded -> {
                String lastGameSquareId = Sdks.getServiceFeedSdk().squareCache().getLastGameSquareId();
                boolean newUpdateStrategy = Sdks.getServiceConfigSdk().abtestHelper().isNewUpdateStrategy(lastGameSquareId);
                return new Pair<>(downloaded, newUpdateStrategy);
            })
            .compose(Rx2Schedulers.observableIoToMain())
            .subscribe(downloaded -> {
                boolean isApkDownloaded = downloaded.first;
                boolean isNewUpdateStrategy = downloaded.second;

                // isFirstNewUpdateStrategy stores the current build as a side effect, and it is
                // reached only when the new strategy is on. So under that strategy the first check
                // for a build only tries the download and posts an event with no dialog. Later
                // checks for the same build fall through to the popup logic below.
                if (isNewUpdateStrategy && isFirstNewUpdateStrategy(homeRepo, entity)) {
                    tryDownloadApk(context, hasPermission, entity, isApkDownloaded);
                    EventbusUtil.post(event);
                } else {
                    tryDownloadApk(context, hasPermission, entity, isApkDownloaded);
                    //show update dialog
                    String remindBuildKey = Util.d("");
                    // Build recorded at the last popup; null means no popup has been recorded yet.
                    String preBuild = homeRepo.querySettingBlock(remindBuildKey);
                    String remindTimeKey = Util.d("");

                    // play home page update pop strategy:
                    // 1. if already popup:
                    //    1.1 this version is not newest version, and the popup time interval < 3(downloaded) or 7(not downloaded) days
                    // 2. forbid remind popup the 2nd time with the same version
                    // 3. after apk already downloaded, popup interval is 3 days, if no download popup interval is 7 days
                    if (preBuild != null && !buildIsNew(entity.getExt().build, preBuild)) {
                        //not a new version
                        boolean needForbid;
                        // The cooldown in days comes from the config, where 0 means unset. For
                        // example, when the package is downloaded and downloaded_popup_cd is 0,
                        // this gives 3 days, and the check below then needs 3 * 24 * 60 * 60 *
                        // 1000 = 259,200,000 ms since the last popup; timeGap is a long, so the
                        // product is computed in long arithmetic.
                        long timeGap = isApkDownloaded ? entity.getExt().downloaded_popup_cd : entity.getExt().nodownload_popup_cd;
                        if (timeGap == 0) {
                            timeGap = isApkDownloaded ? 3 : 7;
                        }
                        // A missing timestamp never forbids the popup.
                        String prevRemindTime = homeRepo.querySettingBlock(remindTimeKey);
                        if (prevRemindTime != null
                                && System.currentTimeMillis() - Long.parseLong(prevRemindTime) < timeGap* 24 * 60 * 60 * 1000) {
                            needForbid = true;
                        } else {
                            needForbid = false;
                        }

                        if (needForbid) {
                            EventbusUtil.post(event);
                        } else {
                            //show pop
                            if (checkShowUpdateDialog(context, entity)) {
                                homeRepo.updateSetting(remindTimeKey, "" + System.currentTimeMillis());
                                event.hasUpdateDialog = true;
                            }
                            EventbusUtil.post(event);
                        }
                    } else {
                        //a new home page update pop shows, record this version
                        String newRemindBuild = entity.getExt().build;
                        homeRepo.updateSetting(remindBuildKey, newRemindBuild);
                        if (checkShowUpdateDialog(context, entity)) {
                            homeRepo.updateSetting(remindTimeKey, "" + System.currentTimeMillis());
                            event.hasUpdateDialog = true;
                        }
                        EventbusUtil.post(event);
                    }
                }
            });

        return null;
    }

    /**
     * Returns true, and stores the build, when no build is stored or the offered build is greater
     * than the stored one. Returns false for a build equal to or older than the stored one.
     */
    private static boolean isFirstNewUpdateStrategy(HomeRepo homeRepo, AppConfigEntity entity) {
        String strategyBuildKey = Util.d("");
        String preNewUpdateStrategyBuild = homeRepo.querySettingBlock(strategyBuildKey);
        if (preNewUpdateStrategyBuild != null && !buildIsNew(entity.getExt().build, preNewUpdateStrategyBuild)) {
            return false;
        } else {
            homeRepo.updateSetting(strategyBuildKey, entity.getExt().build);
            return true;
        }
    }

    /**
     * Starts a silent download only when the caller has permission, the config offers a newer
     * version, the device is on Wi-Fi and no usable package is already on disk.
     */
    private static void tryDownloadApk(Context context, boolean hasPermission, AppConfigEntity entity, boolean isApkDownloaded) {
        if (hasPermission && checkHasNewVersion(context, entity) && NetworkUtil.isWifi(context)) {
            if (!isApkDownloaded) {
               downloadSilent(context, entity);
            }
        }
    }

    /**
     * Starts a user-visible download from a task on the IO scheduler. It forces the full-package
     * path when the full APK on disk already matches the config md5, or when the cached boolean
     * for the current version code is true. Otherwise startDownload may choose a patch.
     */
    @SuppressLint("CheckResult")
    public static void downloadNotify(final Context pContext, final AppConfigEntity updateInfo) {
        if (updateInfo == null) {
            return;
        }
        Rx2Creator.createObservableTask(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // Marks the download as not silent; startDownload copies this flag into the
                // DownloadApkEntity.
                updateInfo.isSilent = false;
                final boolean isGrand = Boolean.TRUE.equals(
                        Sdks.getServiceCacheSdk().getCommonConfig().getBooleanBlock(
                                Util.d("") + AppUtils.getAppVersionCode(pContext),
                                Boolean.FALSE));

                File apkDownload = new File(getDownloadApkPath(updateInfo));
                String md5 = null;
                if (apkDownload.exists()) {
                    md5 = MD5.getFileMD5(apkDownload.getAbsolutePath());
                }
                // A null ext, a missing file or an unreadable md5 all leave this false, so only
                // the cached flag can then force the full package.
                boolean hasPermission = updateInfo.getExt() != null && md5 != null && md5.equalsIgnoreCase(updateInfo.getExt().md5);
                hasPermission = hasPermission || isGrand;


                startDownload(pContext.getApplicationContext(), updateInfo, hasPermission);
                return Boolean.TRUE;
            }
        }, Schedulers.io());
    }

    /**
     * Silent variant of downloadNotify. It runs on the calling thread and forces the full package
     * only through the cached per-version-code flag, without checking for an existing file.
     */
    private static void downloadSilent(Context pContext, AppConfigEntity updateInfo) {
        if (updateInfo == null) {
            return;
        }
        updateInfo.isSilent = true;
        boolean isGrand = Boolean.TRUE.equals(
                Sdks.getServiceCacheSdk().getCommonConfig().getBooleanBlock(
                        Util.d("") + AppUtils.getAppVersionCode(pContext),
                        Boolean.FALSE));
        startDownload(pContext.getApplicationContext(), updateInfo, isGrand);
    }


    /**
     * Builds the full-package path in the APK directory from the config md5 and build, so a new
     * build or a new md5 gets a different file. When ext, md5 or build is missing, a fixed name in
     * the same directory is used instead.
     */
    public static String getDownloadApkPath(AppConfigEntity entity) {
        if (entity == null || entity.getExt() == null || TextUtils.isEmpty(entity.getExt().md5) || TextUtils.isEmpty(entity.getExt().build)) {
            return GodLikeTargetDirCreatorHelper.INSTANCE.getApkDir(AppProfile.getContext()) + Util.d("");
        }
        return GodLikeTargetDirCreatorHelper.INSTANCE.getApkDir(AppProfile.getContext()) + entity.getExt().md5 + Util.d("")
                + entity.getExt().build + Util.d("");
    }

    /**
     * The temporary path is the full-package path with a suffix appended, so it stays in the same
     * directory.
     */
    public static String getDownloadApkTempPath(AppConfigEntity entity) {
        return getDownloadApkPath(entity) + Util.d("");
    }

    /**
     * A dialog is wanted only for updateType 3; a null entity or ext gives false.
     */
    private static boolean needDialog(AppConfigEntity entity) {
        if (entity == null) {
            return false;
        }
        return entity.getExt() != null && entity.getExt().updateType == 3;
    }

    /**
     * A red dot is wanted for every updateType except 1; a null entity or ext gives false.
     */
    private static boolean needRedDot(AppConfigEntity entity) {
        if (entity == null) {
            return false;
        }
        return entity.getExt() != null && entity.getExt().updateType != 1;
    }

    /**
     * Both checks must pass. The config build must parse to a number greater than the installed
     * version code, and latestVersion must be non-null and compare at or above the installed
     * version name. For example, build "120" against version code 118 passes the first check,
     * while a non-numeric build counts as 0 and fails it.
     */
    public static boolean checkHasNewVersion(final Context context, AppConfigEntity entity) {
        if (entity != null) {
            if (entity.getExt() == null) {
                return false;
            }
            int appVersionCode = AppUtils.getAppVersionCode(context);
            boolean buildIsNew = buildIsNew(entity.getExt().build, String.valueOf(appVersionCode));
            boolean versionIsNew = entity.getExt().latestVersion != null && VersionCompareUtil.compareVersion(entity.getExt().latestVersion, AppUtils.getAppVersionName(context)) >= 0;
            return buildIsNew && versionIsNew;
        }
        return false;
    }

    /**
     * Shows the dialog as a side effect and returns whether it did, so callers record the popup
     * time only when something appeared.
     */
    private static boolean checkShowUpdateDialog(final Context context, AppConfigEntity entity) {
        if (!checkHasNewVersion(context, entity)) {
            return false;
        }

        if (!needDialog(entity)) {
            return false;
        }

        showDialogByManager(context, entity);

        return true;
    }

    /**
     * A red dot needs both a newer version and an updateType other than 1.
     */
    public static boolean checkShowRedDot(final Context context, AppConfigEntity entity) {
        if (!checkHasNewVersion(context, entity)) {
            return false;
        }

        if (!needRedDot(entity)) {
            return false;
        }

        return true;
    }

    /**
     * Unlike checkShowRedDot, it reads the config through getUpdateConfig, so beta users are
     * checked against the beta entity. It compares against the build stored under preSetting
     * rather than the installed version code, falling back to the installed code when nothing is
     * stored. For example, stored "120" with config build "120" gives false until a higher build
     * arrives.
     */
    public static boolean checkShowRedDotAfterClick(HomeRepo homeRepo, String preSetting) {
        if (homeRepo == null) {
            return false;
        }
        AppConfigEntity entity = getUpdateConfig();
        if (entity == null || entity.getExt() == null) {
            return false;
        }

        if (!needRedDot(entity)) {
            return false;
        }

        String PREV_APK_BUILD = homeRepo.querySettingBlock(preSetting);
        if (PREV_APK_BUILD == null) {
            PREV_APK_BUILD = String.valueOf(AppUtils.getAppVersionCode(
                    ContextProvider.getGlobalContext()));
        }
        return buildIsNew(entity.getExt().build, PREV_APK_BUILD);
    }

    /**
     * Manual check that shows the dialog whenever a newer version exists, ignoring updateType and
     * any cooldown; returns null otherwise.
     */
    public static DialogUpdate clickCheck(final Context context, AppConfigEntity entity) {
        if (checkHasNewVersion(context, entity)) {
            return showDialog(context, entity);
        }
        return null;
    }

    /**
     * Synchronized on the class, so concurrent callers evaluate it one at a time.
     * forceUpdateRangeVersion is read either as a list of exact version names or as a range,
     * depending on the contains check below. Any exception thrown while splitting or comparing is
     * caught and means no forced update.
     */
    public static boolean checkNeedForceUpdate(final Context context, AppConfigEntity entity) {
        synchronized (UpdateUtil.class) {
            if (entity == null || entity.getExt() == null || TextUtils.isEmpty(entity.getExt().forceUpdateRangeVersion)) {
                return false;
            }
            String currentVersion = AppUtils.getAppVersionName(context);
            try {
                // In the list form, each split part is compared exactly with the installed version
                // name, and any equal part forces the update.
                if (!entity.getExt().forceUpdateRangeVersion.contains(Util.d(""))) {
                    String[] versions = entity.getExt().forceUpdateRangeVersion.split(Util.d(""));

                    for (String version : versions) {
                        if (TextUtils.equals(currentVersion, version)) {
                            return true;
                        }
                    }
                } else {
                    String[] versions = entity.getExt().forceUpdateRangeVersion.split(Util.d(""));

                    if (versions != null && versions.length >= 2) {
                        // Inclusive range: the installed version must compare at or above
                        // versions[0], and versions[1] must compare at or above the installed
                        // version. Parts after the first two are ignored, and fewer than two parts
                        // never force an update.
                        if ((VersionCompareUtil.compareVersion(currentVersion, versions[0]) >= 0) && (VersionCompareUtil.compareVersion(versions[1], currentVersion) >= 0)) {
                            return true;
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            return false;
        }
    }

    /**
     * Creates and shows the dialog at once, returning it so the caller can hold or dismiss it.
     */
    public static DialogUpdate showDialog(final Context context, AppConfigEntity entity) {
        DialogUpdate updateDialog = new DialogUpdate(context, entity);
        updateDialog.show();
        return updateDialog;
    }

    public static DialogUpdate showDialogByManager(final Context context, AppConfigEntity entity) {
        DialogUpdate dialogUpdate = new DialogUpdate(context, entity);
        dialogUpdate.show();
        return dialogUpdate;
    }

    /**
     * Beta counterpart: creates and shows a DialogBetaUpdate at once and returns it.
     */
    public static DialogBetaUpdate showBetaDialog(Context context, AppConfigEntity entity) {
        DialogBetaUpdate pop = new DialogBetaUpdate(context, entity);
        pop.show();
        return pop;
    }
    public static DialogBetaUpdate showBetaDialogByManager(Context context, AppConfigEntity entity) {
        DialogBetaUpdate pop = new DialogBetaUpdate(context, entity);
        pop.show();
        return pop;
    }

    /**
     * Builds a DownloadApkEntity and hands it to DownloadApkService. A patch is used only when one
     * matches the installed version code and ABI and isFullUpgrade is false; otherwise the full
     * package is requested. Exceptions from startService are caught and printed, so the caller
     * gets no signal that the download did not start.
     */
    private static void startDownload(Context context, AppConfigEntity entity, boolean isFullUpgrade) {
        if (entity == null) {
            return;
        }
        AppConfigEntity.Patch increaseUpdateInfo = getIncreaseUpdateInfo(context, entity);
        DownloadApkEntity downloadApkEntity;
        String tag = Util.d("");
        if (increaseUpdateInfo != null && !isFullUpgrade) {
            downloadApkEntity = new DownloadApkEntity(3);
            downloadApkEntity.savePath = DiffPatchUtil.INSTANCE.getDownloadPatchPath(increaseUpdateInfo, entity.getExt().build);
            downloadApkEntity.isSilent = entity.isSilent;
            downloadApkEntity.fileSize = increaseUpdateInfo.fileSize;
            downloadApkEntity.url = increaseUpdateInfo.patch;
            downloadApkEntity.md5 = increaseUpdateInfo.md5;
            downloadApkEntity.logoResId = R.mipmap.ic_launcher;
            downloadApkEntity.name = ContextProvider.getGlobalContext().getString(R.string.main_download_apk_service_netease_god);
            // After the caller's silent flag is copied into the download entity, the config entity
            // itself is marked silent, so later uses of the same object see isSilent as true.
            entity.isSilent = true;
            LogMap logMap = new LogMap();
            logMap.put(Util.d(""), JsonUtil.toJsonString(increaseUpdateInfo));
            logMap.put(tag, String.valueOf(downloadApkEntity.isSilent));
            logMap.commit(Util.d(""));
            AbsNimLog.d(Util.d(""), Util.d(""));
        } else {
            // In the full-package branch, ext.value is preferred over the entity's own value as
            // the URL. If ext is null, only savePath and isSilent are filled in.
            downloadApkEntity = new DownloadApkEntity(1);
            downloadApkEntity.savePath = getDownloadApkPath(entity);
            downloadApkEntity.isSilent = entity.isSilent;
            if (entity.getExt() != null) {
                downloadApkEntity.fileSize = entity.getExt().fileSize;
                if (!TextUtils.isEmpty(entity.getExt().value)) {
                    downloadApkEntity.url = entity.getExt().value;
                } else if (!TextUtils.isEmpty(entity.getValue())) {
                    downloadApkEntity.url = entity.getValue();
                }
                downloadApkEntity.md5 = entity.getExt().md5;
                downloadApkEntity.logoResId = R.mipmap.ic_launcher;
                downloadApkEntity.name = ContextProvider.getGlobalContext().getString(R.string.main_download_apk_service_netease_god);
                LogMap logMap = new LogMap();
                logMap.put(Util.d(""), entity.getExtString());
                logMap.put(tag, String.valueOf(downloadApkEntity.isSilent));
                logMap.commit(Util.d(""));
            }

        }

        Intent intent = new Intent(context, DownloadApkService.class);
        intent.putExtra(Util.d(""), downloadApkEntity);
        try {
            context.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Call this when a download is deferred until Wi-Fi; tryDownloadWithWifi then acts on the
     * flag.
     */
    public static void downloadWaitWifi() {
        UpdateUtil.downloadWaitWifi = true;
    }

    public static boolean isDownloadWaitWifi() {
        return downloadWaitWifi;
    }

    /**
     * Reads config id 0 directly rather than through getUpdateConfig. It downloads silently only
     * when a newer version exists, the device is on Wi-Fi and nothing usable is on disk, and it
     * leaves the flag set.
     */
    @SuppressLint("CheckResult")
    public static void tryDownloadWithWifi() {
        if (!downloadWaitWifi) {
            return;
        }

        final Context context = AppProfile.getContext();
        AppConfigEntity entity = Sdks.getServiceConfigSdk().configManager().getConfigEntity(context, 0);
        isApkDownloaded(entity)
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(downloaded -> {
                    if (checkHasNewVersion(context, entity) && NetworkUtil.isWifi(context)) {
                        if (!downloaded) {
                            downloadSilent(context, entity);
                        }
                    }
                });
    }

    /**
     * Emits one Boolean, checking in order: whether the full APK on disk matches the config md5,
     * then whether the APK built from the patch is installable, then whether the downloaded patch
     * file matches the patch md5. Before checking, it deletes files in the APK directory whose
     * paths contain none of the full, patch or patched-APK paths. The work runs on subscription,
     * not when this method is called.
     */
    @SuppressLint("CheckResult")
    public static Observable<Boolean> isApkDownloaded(AppConfigEntity entity) {
        // A null entity or ext emits false without scanning or deleting anything.
        if (entity == null || entity.getExt() == null) {
            return Observable.just(Boolean.FALSE);
        }

        return Observable.create(emitter -> {
            // patch is null when no patch matches the installed version code and ABI, leaving both
            // patch paths empty.
            AppConfigEntity.Patch patch = getIncreaseUpdateInfo(AppProfile.getContext(), entity);

            String patchPath = "";
            String newApkPath = "";
            if (patch != null) {
                DiffPatchUtil util = DiffPatchUtil.INSTANCE;
                patchPath = util.getDownloadPatchPath(patch, entity.getExt().build);
                newApkPath = util.getNewApkPathFromPatch(patchPath);
            }
            String fullApkPath = getDownloadApkPath(entity);
            File downloadApkDir = new File(GodLikeTargetDirCreatorHelper.INSTANCE.getApkDir(AppProfile.getContext()));
            if (downloadApkDir.exists() && downloadApkDir.isDirectory()) {
                File[] files = downloadApkDir.listFiles();
                if (files != null && files.length > 0) {
                    for (File file : files) {
                        if (file == null) continue;
                        String filePath = file.getAbsolutePath();
                        String logTag = Util.d("");
                        if (!filePath.contains(fullApkPath) && !filePath.contains(patchPath) && !filePath.contains(newApkPath)) {
                            LogUtil.d(logTag, Util.d("") + file.getAbsolutePath());
                            file.delete();
                        } else {
                            LogUtil.d(logTag, Util.d("") + file.getAbsolutePath());
                        }
                    }
                }
            }

            File apkDownload = new File(fullApkPath);
            String currentApkMD5 = MD5.getFileMD5(fullApkPath);
            if (apkDownload.exists() && currentApkMD5 != null && entity.getExt().md5 != null &&
                    currentApkMD5.equalsIgnoreCase(entity.getExt().md5)) {
                // 全量包已下好，无需再升级
                emitter.onNext(Boolean.TRUE);
                emitter.onComplete();
            } else if (!newApkPath.isEmpty()) {
                // 增量包已经合成完毕
                if (DiffPatchUtil.INSTANCE.checkApkIsInstallable(AppProfile.getContext(), newApkPath)) {
                    emitter.onNext(Boolean.TRUE);
                    emitter.onComplete();
                } else {
                    // An uninstallable patched APK is deleted, and the result then depends on
                    // whether the patch file itself is intact.
                    new File(newApkPath).delete();
                    if (patchPath.isEmpty()) {
                        emitter.onNext(Boolean.FALSE);
                        emitter.onComplete();
                    } else {
                        // 已经下好了增量包，但是没有合成
                        String currentPatchMD5 = MD5.getFileMD5(patchPath);
                        emitter.onNext(currentPatchMD5 != null && currentPatchMD5.equalsIgnoreCase(patch.md5));
                        emitter.onComplete();
                    }
                }
            } else if (!patchPath.isEmpty()) {
                // 已经下好了增量包，但是没有合成
                String currentPatchMD5 = MD5.getFileMD5(patchPath);
                emitter.onNext(currentPatchMD5 != null && currentPatchMD5.equalsIgnoreCase(patch.md5));
                emitter.onComplete();
            } else {
                emitter.onNext(Boolean.FALSE);
                emitter.onComplete();
            }
        });
    }

    /**
     * Looks up the patch list keyed by the installed version code as a string; for example,
     * version code 118 reads key "118". It returns the first patch whose abi equals the build's
     * ABI and whose patch URL is non-empty, or null when none does.
     */
    private static AppConfigEntity.Patch getIncreaseUpdateInfo(Context context, AppConfigEntity entity) {
        if (entity.getExt() == null || entity.getExt().increase == null) {
            return null;
        }

        int code = AppUtils.getAppVersionCode(context);
        List<AppConfigEntity.Patch> patches = entity.getExt().increase.get(String.valueOf(code));
        if (CollectionUtil.isNoEmpty(patches)) {
            String abi = Sdks.getServiceBaseSdk().buildConfigHelper().getAbi();
            for (AppConfigEntity.Patch info : patches) {
                if (TextUtils.equals(info.abi, abi) && !TextUtils.isEmpty(info.patch)) {
                    return info;
                }
            }
        }
        return null;
    }

    /**
     * Launches an installer for the file through a FileProvider URI whose authority is the package
     * name plus a suffix, granting read access to the receiving activity. FLAG_ACTIVITY_NEW_TASK
     * lets it start from a non-activity context, and launch failures are caught and only printed.
     */
    public static void install(File file, Context context) {
        Intent intent = new Intent(Util.d(""));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + Util.d(""), file);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, Util.d(""));
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            //install error processing
            e.printStackTrace();
        }
    }

    /**
     * Grants read and write access on fileUri to every package with an activity that resolves the
     * intent under MATCH_DEFAULT_ONLY.
     */
    private static void grantUriPermission(Context context, Uri fileUri, Intent intent) {
        List<ResolveInfo> resInfoList = context.getPackageManager().queryIntentActivities(
                intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            context.grantUriPermission(packageName, fileUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
    }

    /**
     * Reads all three config ids on every call. In beta mode it returns entity 149 when that
     * entity offers a newer version, and otherwise 148; outside beta it returns entity 0.
     */
    public static AppConfigEntity getUpdateConfig() {
        AppConfigEntity defaultEntity = Sdks.getServiceConfigSdk().configManager()
                .getConfigEntity(AppProfile.getContext(), 0);
        AppConfigEntity betaJsonEntity = Sdks.getServiceConfigSdk().configManager()
                .getConfigEntity(AppProfile.getContext(), 148);
        AppConfigEntity betaEntity = Sdks.getServiceConfigSdk().configManager()
                .getConfigEntity(AppProfile.getContext(), 149);
        if (Sdks.getServiceConfigSdk().betaHelper().isBeta()) {
            if (checkHasNewVersion(AppProfile.getContext(), betaEntity)) {
                return betaEntity;
            } else {
                return betaJsonEntity;
            }
        }
        return defaultEntity;
    }

    /**
     * @return first是这个弹窗所使用的版本type,second是具体的版本信息
     */
    public static Pair<Integer, AppConfigEntity> getUpdateConfigWithKey() {
        // Makes the same choice as getUpdateConfig, but also returns the chosen config id as
        // first, so the caller knows which config supplied the popup.
        AppConfigEntity defaultEntity = Sdks.getServiceConfigSdk().configManager()
                .getConfigEntity(AppProfile.getContext(), 0);
        AppConfigEntity betaJsonEntity = Sdks.getServiceConfigSdk().configManager()
                .getConfigEntity(AppProfile.getContext(), 148);
        AppConfigEntity betaEntity = Sdks.getServiceConfigSdk().configManager()
                .getConfigEntity(AppProfile.getContext(), 149);

        if (Sdks.getServiceConfigSdk().betaHelper().isBeta()) {
            if (checkHasNewVersion(AppProfile.getContext(), betaEntity)) {
                return new Pair<>(149, betaEntity);
            } else {
                return new Pair<>(148, betaJsonEntity);
            }
        }
        return new Pair<>(0, defaultEntity);
    }
}
