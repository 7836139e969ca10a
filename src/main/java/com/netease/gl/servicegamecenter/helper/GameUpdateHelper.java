/*
 * Decides whether installed games, their sandbox copies and APK files are older than the
 * game-center versions, and whether a patch-based (increase) update can replace a full download.
 * The singleton keeps process-wide caches: channel and new-version updatable lists filled from
 * server queries, just-new-version and sandbox lists, and increase-info results looked up by
 * square id. Server results flow through attachIncreaseInfo, applyChannelReplacements and
 * updatePackageSizes before the list is stored in the home repo. refreshIncreaseState later turns
 * the attached info into the flags on gameInfoExt. Comparisons use version codes when a game
 * enables them and normalised version names otherwise.
 */
package com.netease.gl.servicegamecenter.helper;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import com.meituan.android.walle.SignatureNotFoundException;
import com.netease.gl.glbase.app.AppContextHolder;
import com.netease.gl.glbase.util.CollectionUtils;
import com.netease.gl.glbase.util.EventBusHelper;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.ListUtil;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.glbase.util.log.Logger;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.glbase.util.rxjava.RxObservables;
import com.netease.gl.glbase.util.rxjava.RxSchedulers;
import com.netease.gl.service.base.event.NetWorkChangeEvent;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.util.GlSharePreferencesUtil;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.gl.servicegamecenter.Sdks;
import com.netease.gl.servicegamecenter.bean.UpdatableGame;
import com.netease.gl.servicegamecenter.downloader.GLGameDownloader;
import com.netease.gl.servicegamecenter.downloader.OldVersionChecker;
import com.netease.gl.servicegamecenter.entity.GameIncreaseInfoResult;
import com.netease.gl.servicegamecenter.proto.GetV2ChannelReplaceProto;

import app.download.GameEntityHolder;
import com.netease.gl.servicegamecenter.open.DeviceFingerGetter;
import version.VersionComparator;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import apk.ApkSignature;

public class GameUpdateHelper implements GameDownloadService, IGameUpdateHelper {
    private static final String TAG = "GameUpdateHelper";
    /**
     * Format for preference keys that mark a failed patch update; app key "k", version "1.0" and
     * md5 "abc" give KEY_INCREASE_GAME_FAIL_PREFIX_k_1.0_abc.
     */
    private static final String KEY_INCREASE_GAME_FAIL_PREFIX = "KEY_INCREASE_GAME_FAIL_PREFIX_%s_%s_%s";
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile GameUpdateHelper sINSTANCE;
    /**
     * Lets registration happen once even though getInstance calls registerEventBus every time. It
     * is reset on failure so a later call retries.
     */
    private final java.util.concurrent.atomic.AtomicBoolean mEventBusRegistered = new java.util.concurrent.atomic.AtomicBoolean(false);

    /**
     * Filled by filterChannelUpdatable when equal is false and read by autoUpdateOnWifi and
     * hasChannelUpdate. Copy-on-write lists let readers iterate while another thread replaces the
     * contents.
     */
    private List<GameInfoEntity> mChannelGameUpdatableList = new java.util.concurrent.CopyOnWriteArrayList<>();
    /**
     * Filled by filterChannelUpdatable when equal is true; read only by hasNewVersionUpdate.
     */
    private List<GameInfoEntity> mNewVersionGameUpdatableList = new java.util.concurrent.CopyOnWriteArrayList<>();

    /**
     * Package-private so CacheResumeObserver can merge it with the sandbox list.
     * collectUpdatableGames appends to both lists, and handleGameListResponse clears them before
     * calling it.
     */
    List<GameInfoEntity> mJustNewVersionGameUpdatableList = new java.util.concurrent.CopyOnWriteArrayList<>();
    List<GameInfoEntity> mSandboxGameNewVersionUpdatableList = new java.util.concurrent.CopyOnWriteArrayList<>();
    /**
     * Cached increase-info results, searched by square id in attachIncreaseInfo and merged or
     * replaced by the two loading paths.
     */
    List<GameIncreaseInfoResult> mGameIncreaseInfoResultList = new java.util.concurrent.CopyOnWriteArrayList<>();
    /**
     * True once CacheResumeObserver has stored a result batch. Until then attachIncreaseInfo
     * leaves existing increase info alone for games that have no result.
     */
    volatile boolean mGameIncreaseInfoLoaded;
    private GameUpdateHelper() {

    }

    /**
     * Double-checked lazy singleton. Every call also runs registerEventBus, which does real work
     * only until one registration succeeds.
     */
    public static GameUpdateHelper getInstance() {
        if (sINSTANCE == null) {
            synchronized (GameUpdateHelper.class) {
                if (sINSTANCE == null) {
                    sINSTANCE = new GameUpdateHelper();
                }
            }
        }
        sINSTANCE.registerEventBus();
        return sINSTANCE;
    }

    private void registerEventBus() {
        if (mEventBusRegistered.compareAndSet(false, true)) {
            try {
                EventBusHelper.register(this);
            } catch (RuntimeException e) {
                // Cleared so the next getInstance tries again; the exception still reaches the
                // caller.
                mEventBusRegistered.set(false);
                throw e;
            }
        }
    }

    @Override
    public void release() {

    }

    /**
     * An exception not caught inside updatePackageSizeDelta ends the loop for the remaining games
     * and is only logged.
     */
    final void updatePackageSizes(List<GameInfoEntity> gameInfoEntities) {
        try {
            gameInfoEntities.forEach(this::updatePackageSizeDelta);
        } catch (Exception e) {
            Logger.error(TAG, e.toString());
        }
    }

    /**
     * Only for square ids with v2 patching enabled and a v2 download URL. It stores the installed
     * APK's length minus its signature block, which refreshIncreaseState compares with
     * getOriginPackageSizeV2. A 100,000,000-byte APK with an 8,192-byte signature block gives
     * 99,991,808.
     */
    private void updatePackageSizeDelta(GameInfoEntity gameInfo) {
        try {
            if (!IncreaseUpdateV2Helper.INSTANCE.isEnable(gameInfo.getSquareId())) {
                return;
            }
            GameInfoEntity.IncreaseUpdateInfo increaseUpdateInfo = gameInfo.increaseUpdateInfo;
            if (increaseUpdateInfo != null) {
                if (!TextUtils.isEmpty(increaseUpdateInfo.getDownloadUrlV2())) {
                    String sourceDir = getSourceDir(gameInfo.getPackageName());
                    File originFile = new File(sourceDir);
                    long oldSignLen = ApkSignature.getSignatureLength(originFile);
                    long keepNoSignLengthApk = originFile.length() - oldSignLen;
                    gameInfo.increaseUpdateInfo.setPackageSizeRemoveAllOnlyKeepSign(keepNoSignLengthApk);
                }
            }
        } catch (IOException e) {
            // A missing or unsigned APK only logs a warning and leaves the previous size value in
            // place.
            Logger.warn(TAG, e.toString());
        } catch (SignatureNotFoundException e) {
            Logger.warn(TAG, e.toString());
        }
    }

    public void attachIncreaseInfo(List<GameInfoEntity> gameInfoEntities) {
        // Read once so every game in this pass follows the same rule.
        final boolean loaded = mGameIncreaseInfoLoaded;
        for (final GameInfoEntity info : gameInfoEntities) {
            final GameIncreaseInfoResult result = ListUtil.find(mGameIncreaseInfoResultList, new ListUtils.Queryable<GameIncreaseInfoResult>() {
                @Override
                public boolean hit(GameIncreaseInfoResult object) {
                    return TextUtils.equals(object.getSquareId(), info.getSquareId());
                }
            });
            // A result with the game's square id supplies the candidate patches. Without one, and
            // only after a batch has loaded, stale info is cleared by passing an empty list.
            if (result != null) {
                assignIncreaseInfo(info, result.getDiffPackages());
            } else if (loaded && (info.increaseUpdateInfo != null || info.sandboxIncreaseUpdateInfo != null)) {
                assignIncreaseInfo(info, java.util.Collections.<GameInfoEntity.IncreaseUpdateInfo>emptyList());
            }
        }
    }

    private void assignIncreaseInfo(final GameInfoEntity game, List<GameInfoEntity.IncreaseUpdateInfo> increaseUpdateInfoList) {
        // Games that are neither a strict new version nor a sandbox new version keep their
        // increase info untouched.
        if (!isNewVersionUpdatable(game) && !isSandboxNewVersion(game)) {
            return;
        }
        if (CollectionUtils.isNotEmpty(increaseUpdateInfoList)) {
            // Picks the first patch for this package built from the installed version to the
            // target. With version codes, installed 100 and target 120 match an entry with origin
            // 100 and code 120 but not one with origin 110. Otherwise the origin name must equal
            // the installed name and the version must pass isVersionEqual. No match leaves the
            // field null.
            game.increaseUpdateInfo = ListUtil.find(increaseUpdateInfoList, new ListUtils.Queryable<GameInfoEntity.IncreaseUpdateInfo>() {
                @Override
                public boolean hit(GameInfoEntity.IncreaseUpdateInfo object) {
                    if (game.enableVersionCode()) {
                        boolean archLocalVc = game.enableVersionCode() && object.getOriginVersionCode() == getInstalledVersionCode(game.getPackageName());
                        boolean uploadVc = archLocalVc && object.getVersionCode() == game.getVersionCode();
                        return TextUtils.equals(object.getPackageName(), game.getPackageName()) && uploadVc;
                    } else {
                        boolean archLocalVcName = TextUtils.equals(object.getOriginVersion(), getInstalledVersionName(game.getPackageName()));
                        boolean uploadTaskVcName = archLocalVcName && isVersionEqual(object.getVersion(), game.getVersion());
                        return TextUtils.equals(object.getPackageName(), game.getPackageName()) && uploadTaskVcName;
                    }
                }
            });
            // The sandbox patch is matched by version name only, against the sandbox APK's
            // version, whatever enableVersionCode says.
            game.sandboxIncreaseUpdateInfo = ListUtil.find(increaseUpdateInfoList, new ListUtils.Queryable<GameInfoEntity.IncreaseUpdateInfo>() {
                @Override
                public boolean hit(GameInfoEntity.IncreaseUpdateInfo object) {
                    boolean archLocalVcName = TextUtils.equals(object.getOriginVersion(), getSandboxVersionName(game.getPackageName()));
                    boolean uploadTaskVcName = archLocalVcName && isVersionEqual(object.getVersion(), game.getVersion());
                    return TextUtils.equals(object.getPackageName(), game.getPackageName()) && uploadTaskVcName;
                }
            });
            // The entity is posted after both lookups, even when neither found a match.
            EventBusHelper.post(new GameEntityHolder(game));
        } else if (game.increaseUpdateInfo != null || game.sandboxIncreaseUpdateInfo != null) {
            Logger.warn(TAG, "clear stale increaseUpdateInfo, squareId=" + game.getSquareId()
                    + ", cachedVersion=" + (game.increaseUpdateInfo != null ? game.increaseUpdateInfo.getVersion() : null)
                    + ", latestVersion=" + game.getVersion());
            game.increaseUpdateInfo = null;
            game.sandboxIncreaseUpdateInfo = null;
            EventBusHelper.post(new GameEntityHolder(game));
        }
    }

    /**
     * Returns each game that is a strict new version or a sandbox new version. A game that is both
     * appears once in the set but lands in both shared lists. Entries are appended without
     * clearing the lists.
     */
    Set<GameInfoEntity> collectUpdatableGames(List<GameInfoEntity> gameInfoEntities) {
        Set<GameInfoEntity> gameSet = new HashSet<>();
        for (GameInfoEntity gameInfoEntity : gameInfoEntities) {
            if (isNewVersionUpdatable(gameInfoEntity)) {
                mJustNewVersionGameUpdatableList.add(gameInfoEntity);
                gameSet.add(gameInfoEntity);
            }
            if (isSandboxNewVersion(gameInfoEntity)) {
                mSandboxGameNewVersionUpdatableList.add(gameInfoEntity);
                gameSet.add(gameInfoEntity);
            }
        }
        return gameSet;
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onEvent(NetWorkChangeEvent event) {
        // Delivered on the main thread; only type 1 network changes start the WiFi auto-update
        // pass.
        if (event.getType() == 1) {
            autoUpdateOnWifi();
        }
    }

    public void autoUpdateOnWifi() {
        // Needs a non-empty channel list, a WiFi connection and the key_auto_update_wifi
        // preference, which defaults to false. Each cached game qualifies when its target is at
        // least the installed version and it is not in the downloaded list (isDownloaded true).
        // Such a game gets task type "1" and is added to auto-update and started.
        if (!CollectionUtils.isEmpty(mChannelGameUpdatableList) && NetworkUtil.isWifiConnected(AppContextHolder.getContext())
                && GlSharePreferencesUtil.getBoolean(AppContextHolder.getContext(), "key_auto_update_wifi", false)) {
            for (GameInfoEntity gameInfo : mChannelGameUpdatableList) {
                if (isUpdatable(gameInfo, true) && isDownloaded(gameInfo)) {
                    gameInfo.setTaskType("1");
                    GLGameDownloader.getInstance().addToAutoUpdate(gameInfo);
                    GLGameDownloader.getInstance().start(gameInfo);
                }
            }
        }
    }

    private static void onGameListUpdated(List<GameInfoEntity> list) {
    }

    final void applyChannelReplacements(List<GameInfoEntity> list) {
        // Each lookup blocks the calling thread, since getV2ChannelReplaceSync returns its result
        // directly.
        ListUtil.forEach(list, gameInfoEntity -> applyChannelReplaceConfig(gameInfoEntity));
    }

    private static void applyChannelReplaceConfig(GameInfoEntity gameInfoEntity) {
        if (RepoHelper.getGameCenterRepo() == null) {
            return;
        }
        // Only V2-signed patches get replacement, excluded-channel and resource settings; a null
        // config leaves them as they were.
        if (gameInfoEntity.increaseUpdateInfo != null && gameInfoEntity.increaseUpdateInfo.isV2Sign()) {
            GetV2ChannelReplaceProto channelReplaceConfig = RepoHelper.getGameCenterRepo().getV2ChannelReplaceSync(gameInfoEntity.getSquareId(), gameInfoEntity.increaseUpdateInfo.getChannel());
            if (channelReplaceConfig != null) {
                gameInfoEntity.increaseUpdateInfo.setReplacement(channelReplaceConfig.getReplacement());
                gameInfoEntity.increaseUpdateInfo.setExcludedChannels(channelReplaceConfig.getExcludedChannels());
                gameInfoEntity.increaseUpdateInfo.setChannelResourceConfigs(channelReplaceConfig.getChannelResourceConfigs());
            }
        }
    }

    /**
     * Always ends with one Boolean on the main thread. The fetch runs on io with a 5-second limit,
     * and an empty source allows. Any error, timeout included, is logged and turned into TRUE, so
     * callers see false only when fetched game info shows the APK is older.
     */
    public Observable checkVersionWithTimeout(final String filePath, final GameInfoEntity gameInfo) {
        return Observable.defer(() -> fetchGameInfoForVersionCheck(gameInfo, filePath)).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .timeout(5L, TimeUnit.SECONDS)
                .switchIfEmpty(Observable.fromCallable(() -> allowOnEmptyResult(gameInfo)))
                .doOnError(error -> logRefreshFailure(gameInfo, (Throwable) error))
                .onErrorReturnItem(Boolean.TRUE)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    private ObservableSource fetchGameInfoForVersionCheck(GameInfoEntity gameInfo, String filePath) {
        Logger.info("GameInstallFlow", "scene=version stage=start squareId=" + (gameInfo == null ? null : gameInfo.getSquareId()));
        if (gameInfo == null || TextUtils.isEmpty(gameInfo.getAppKey()) || TextUtils.isEmpty(filePath) || RepoHelper.getHomeRepo() == null) {
            Logger.info("GameInstallFlow", "scene=version decision=allow reason=input_or_repo_unavailable squareId=" + (gameInfo == null ? null : gameInfo.getSquareId()));
            return Observable.just(Boolean.TRUE);
        }
        // Only the first emission from the repo is used. The comparison runs on io because it
        // parses the APK with PackageManager.
        return RepoHelper.getHomeRepo().getGameInfoByAppKey(gameInfo.getAppKey())
                .take(1L)
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .map(remoteGameInfo -> checkVersionAllowed(gameInfo, filePath, remoteGameInfo));
    }

    private Boolean checkVersionAllowed(GameInfoEntity gameInfo, String filePath, GameInfoEntity remoteGameInfo) {
        // A fetched record with a different app key, or an APK that cannot be parsed, is allowed
        // rather than judged.
        if (!TextUtils.equals(gameInfo.getAppKey(), remoteGameInfo.getAppKey())) {
            Logger.info("GameInstallFlow", "scene=version decision=allow reason=game_identity_mismatch squareId=" + gameInfo.getSquareId());
            return true;
        }
        PackageManager packageManager = AppContextHolder.getContext().getPackageManager();
        PackageInfo packageInfo = packageManager.getPackageArchiveInfo(filePath, 0);
        if (packageInfo == null) {
            Logger.info("GameInstallFlow", "scene=version decision=allow reason=apk_unreadable squareId=" + gameInfo.getSquareId());
            return true;
        }

        // Both branches compare in the same way: API 28 and up read the long version code, older
        // releases the int versionCode field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            long versionCode = packageInfo.getLongVersionCode();
            if (remoteGameInfo.enableVersionCode()) {
                // A non-positive code on either side counts as unknown and allows. Local 120
                // against latest 125 is refused, while local 125 or a latest of 0 is allowed.
                boolean allowed = versionCode <= 0 || remoteGameInfo.getVersionCode() <= 0 || versionCode >= remoteGameInfo.getVersionCode();
                Logger.info("GameInstallFlow", "scene=version mode=code allowed=" + allowed
                        + " local=" + versionCode
                        + " latest=" + remoteGameInfo.getVersionCode()
                        + " squareId=" + gameInfo.getSquareId());
                return allowed;
            }
            // Name mode refuses only a strictly older local name. Empty or single-part names make
            // isVersionOlder false and so allow.
            boolean allowed = !isVersionOlder(packageInfo.versionName, remoteGameInfo.getVersion(), false);
            Logger.info("GameInstallFlow", "scene=version mode=name allowed=" + allowed
                    + " local=" + packageInfo.versionName
                    + " latest=" + remoteGameInfo.getVersion()
                    + " squareId=" + gameInfo.getSquareId());
            return allowed;
        } else {
            long versionCode = packageInfo.versionCode;
            if (remoteGameInfo.enableVersionCode()) {
                boolean allowed = versionCode <= 0 || remoteGameInfo.getVersionCode() <= 0 || versionCode >= remoteGameInfo.getVersionCode();
                Logger.info("GameInstallFlow", "scene=version mode=code allowed=" + allowed
                        + " local=" + versionCode
                        + " latest=" + remoteGameInfo.getVersionCode()
                        + " squareId=" + gameInfo.getSquareId());
                return allowed;
            }
            boolean allowed = !isVersionOlder(packageInfo.versionName, remoteGameInfo.getVersion(), false);
            Logger.info("GameInstallFlow", "scene=version mode=name allowed=" + allowed
                    + " local=" + packageInfo.versionName
                    + " latest=" + remoteGameInfo.getVersion()
                    + " squareId=" + gameInfo.getSquareId());
            return allowed;
        }
    }

    private static Boolean allowOnEmptyResult(GameInfoEntity gameInfo) {
        Logger.info("GameInstallFlow", "scene=version decision=allow reason=empty_result squareId=" + (gameInfo == null ? null : gameInfo.getSquareId()));
        return true;
    }

    private static void logRefreshFailure(GameInfoEntity gameInfo, Throwable error) {
        // A TimeoutException from the 5-second limit is logged as timeout, anything else as
        // refresh_error.
        Logger.info("GameInstallFlow", "scene=version decision=allow reason=" + (error instanceof java.util.concurrent.TimeoutException ? "timeout" : "refresh_error")
                + " errorType=" + error.getClass().getSimpleName()
                + " squareId=" + (gameInfo == null ? null : gameInfo.getSquareId()));
        Logger.error(TAG, "version refresh failed, keep install reminder", error);
    }

    public boolean isIncreaseRecordedFailed(GameInfoEntity gameInfoEntity, GameInfoEntity.IncreaseUpdateInfo increaseUpdateInfo) {
        if (gameInfoEntity == null) {
            return false;
        }
        // Code mode checks only the combined-version key; name mode also accepts a record stored
        // under the plain version name.
        if (gameInfoEntity.enableVersionCode()) {
            return isFailedIncreaseRecorded(gameInfoEntity.getAppKey(), gameInfoEntity.getCombinedVersion(), increaseUpdateInfo.getMd5());
        }
        return isFailedIncreaseRecorded(gameInfoEntity.getAppKey(), gameInfoEntity.getVersion(), increaseUpdateInfo.getMd5()) ||
                isFailedIncreaseRecorded(gameInfoEntity.getAppKey(), gameInfoEntity.getCombinedVersion(), increaseUpdateInfo.getMd5());
    }

    private boolean isFailedIncreaseRecorded(String appKey, String version, String md5) {
        // The key changes with app key, version or patch md5, so a new patch for the same version
        // is offered again.
        String key = String.format(KEY_INCREASE_GAME_FAIL_PREFIX, appKey, version, md5);
        return GlSharePreferencesUtil.getBoolean(AppContextHolder.getContext(), key, false);
    }

    public void recordIncreaseFailed(GameInfoEntity gameInfoEntity, GameInfoEntity.IncreaseUpdateInfo increaseUpdateInfo) {
        // Always records under the combined version, then refreshes at once so the failed patch is
        // no longer offered.
        GlSharePreferencesUtil.putBoolean(AppContextHolder.getContext(),
                String.format(KEY_INCREASE_GAME_FAIL_PREFIX, gameInfoEntity.getAppKey(), gameInfoEntity.getCombinedVersion(),
                        increaseUpdateInfo.getMd5()), true);
        refreshIncreaseState(gameInfoEntity);
    }

    public String getSandboxSourceDir(String packageName) {
        // Returns "" on a blank name or any sandbox error; a File built from "" reports exists()
        // as false in refreshIncreaseState.
        if (TextUtils.isEmpty(packageName)) {
            return "";
        }
        try {
            return GameSandboxManager.INSTANCE.getSandboxAppSource(packageName);
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * Path of the installed base APK, or empty when the package is not installed or the lookup
     * fails.
     */
    public String getSourceDir(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return "";
        }
        try {
            PackageManager pm = AppContextHolder.getContext().getPackageManager();
            PackageInfo pi = pm.getPackageInfo(packageName, 0);
            ApplicationInfo ai = pi.applicationInfo;
            if (ai != null) {
                return ai.sourceDir;
            }
        } catch (Exception e) {
        }
        return "";
    }

    @Override
    public String getInstalledVersionName(String packageName) {
        // Empty when the name is blank or the package is not installed; versionName itself may be
        // null.
        if (TextUtils.isEmpty(packageName)) {
            return "";
        }
        try {
            PackageManager pm = AppContextHolder.getContext().getPackageManager();
            PackageInfo pi = pm.getPackageInfo(packageName, 0);
            return pi.versionName;
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * 0 for a blank or missing package; the long code is used on API 28 and up, the int code
     * before.
     */
    public long getInstalledVersionCode(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return 0;
        }
        try {
            PackageManager pm = AppContextHolder.getContext().getPackageManager();
            PackageInfo pi = pm.getPackageInfo(packageName, 0);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                return pi.getLongVersionCode();
            } else {
                return pi.versionCode;
            }
        } catch (Exception e) {
        }
        return 0;
    }

    public String getSandboxVersionName(String packageName) {
        return getArchiveVersionName(getSandboxSourceDir(packageName));
    }

    public long getSandboxVersionCode(String packageName) {
        return getArchiveVersionCode(getSandboxSourceDir(packageName));
    }

    /**
     * getPackageArchiveInfo returns null for an unreadable file, and the resulting
     * NullPointerException is caught and turned into "", as in getArchiveVersionCode.
     */
    public String getArchiveVersionName(String packageFile) {
        if (TextUtils.isEmpty(packageFile)) {
            return "";
        }
        try {
            PackageManager pm = AppContextHolder.getContext().getPackageManager();
            PackageInfo pi = pm.getPackageArchiveInfo(packageFile, 0);
            return pi.versionName;
        } catch (Exception e) {
        }
        return "";
    }

    public long getArchiveVersionCode(String packageFile) {
        if (TextUtils.isEmpty(packageFile)) {
            return 0;
        }
        try {
            PackageManager pm = AppContextHolder.getContext().getPackageManager();
            PackageInfo pi = pm.getPackageArchiveInfo(packageFile, 0);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                return pi.getLongVersionCode();
            } else {
                return pi.versionCode;
            }
        } catch (Exception e) {
        }
        return 0;
    }

    /**
     * Normalises both names by dropping every character that is not a digit or dot, so "V1.2.3"
     * and "1.2.3-beta" both become "1.2.3". Each must still have at least two dot parts, so "7"
     * never equals anything. The final test is VersionComparator.compare.
     */
    public boolean isVersionEqual(String version1, String version2) {
        if (TextUtils.isEmpty(version1) || TextUtils.isEmpty(version2)) {
            return false;
        }
        try {
            String version1Str = version1.replaceAll("[vV]", "").replaceAll("[^0-9.]", "");
            String version2Str = version2.replaceAll("[vV]", "").replaceAll("[^0-9.]", "");
            String[] version1Array = version1Str.split("\\.");
            String[] version2Array = version2Str.split("\\.");
            return version1Array != null && version1Array.length >= 2
                    && version2Array != null && version2Array.length >= 2
                    && VersionComparator.compare(version1Str, version2Str) == 0;
        } catch (Exception e) {
        }
        return false;
    }

    @Override
    public boolean isVersionOlder(String version1, String version2, boolean includeEqual) {
        if (TextUtils.isEmpty(version1) || TextUtils.isEmpty(version2)) {
            return false;
        }
        try {
            String version1Str = version1.replaceAll("[vV]", "").replaceAll("[^0-9.]", "");
            String version2Str = version2.replaceAll("[vV]", "").replaceAll("[^0-9.]", "");
            String[] version1Array = version1Str.split("\\.");
            String[] version2Array = version2Str.split("\\.");
            boolean isValid = version1Array != null && version1Array.length >= 2
                    && version2Array != null && version2Array.length >= 2;
            if (includeEqual) {
                return isValid && VersionComparator.compare(version1Str, version2Str) <= 0;
            }
            return isValid && VersionComparator.compare(version1Str, version2Str) < 0;
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Both names must be non-empty even in code mode, so an uninstalled package (empty name) is
     * never updatable. With codes, local 100 and upload 100 pass only when equal is true. In name
     * mode equal becomes isVersionOlder's includeEqual.
     */
    public boolean isVersionUpdatable(String localVersionName, String uploadVersionName, long localVersionCode, long uploadVersionCode, boolean enableVc, boolean equal) {
        if (TextUtils.isEmpty(localVersionName) || TextUtils.isEmpty(uploadVersionName)) {
            return false;
        }
        if (enableVc) {
            if (equal) {
                return uploadVersionCode >= localVersionCode;
            } else {
                return uploadVersionCode > localVersionCode;
            }
        } else {
            try {
                return isVersionOlder(localVersionName, uploadVersionName, equal);
            } catch (Exception e) {

            }
            return false;
        }
    }

    public boolean isIncreaseInfoApplicable(GameInfoEntity gameInfoEntity, GameInfoEntity.IncreaseUpdateInfo increaseUpdateInfo) {
        if (gameInfoEntity == null || increaseUpdateInfo == null) {
            return false;
        }
        // Code mode needs a positive patch code equal to the game's code; name mode uses
        // isVersionEqual.
        if (gameInfoEntity.enableVersionCode()) {
            return increaseUpdateInfo.getVersionCode() > 0 && increaseUpdateInfo.getVersionCode() == gameInfoEntity.getVersionCode();
        }
        return isVersionEqual(increaseUpdateInfo.getVersion(), gameInfoEntity.getVersion());
    }

    @Override
    public boolean isUpdatable(GameInfoEntity gameInfoEntity, boolean equal) {
        if (gameInfoEntity == null) {
            return false;
        }
        // Compares the installed package against the game's target; equal also accepts the same
        // version.
        return isVersionUpdatable(getInstalledVersionName(gameInfoEntity.getPackageName()), gameInfoEntity.getVersion(), getInstalledVersionCode(gameInfoEntity.getPackageName()), gameInfoEntity.getVersionCode(), gameInfoEntity.enableVersionCode(), equal);
    }

    public boolean isArchiveUpdatable(String remotePackagePath, GameInfoEntity gameInfoEntity, boolean equal) {
        if (TextUtils.isEmpty(remotePackagePath) || gameInfoEntity == null) {
            return false;
        }
        // Same comparison, with the local side taken from an APK file instead of the installed
        // package.
        return isVersionUpdatable(getArchiveVersionName(remotePackagePath), gameInfoEntity.getVersion(), getArchiveVersionCode(remotePackagePath), gameInfoEntity.getVersionCode(), gameInfoEntity.enableVersionCode(), equal);
    }

    @Override
    public void loadInstalledGames(String gameList) {
        if (RepoHelper.getHomeRepo() == null) {
            return;
        }
        // gameList is a JSON array of GameIncreaseInfoResult, parsed in handleGameListResponse;
        // errors are only printed.
        RepoHelper.getHomeRepo().getGameCenterListInstalledWithSandbox()
                .map(list -> handleGameListResponse(gameList, list))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(list -> onGameListUpdated((List<GameInfoEntity>) (List) list),
                        throwable -> throwable.printStackTrace());
    }

    /**
     * Rebuilds the two shared lists from scratch, then merges the parsed results into the cache so
     * new entries replace old ones with the same square id. Cache {A, B} plus new {B', C} becomes
     * {A, B', C}. Unlike CacheResumeObserver, this does not set mGameIncreaseInfoLoaded.
     */
    private List<GameIncreaseInfoResult> handleGameListResponse(String gameList, List<GameInfoEntity> appInfoEntities) {
        mJustNewVersionGameUpdatableList.clear();
        mSandboxGameNewVersionUpdatableList.clear();
        ArrayList<GameInfoEntity> updatableList = new ArrayList<>(collectUpdatableGames(appInfoEntities));
        final List<GameIncreaseInfoResult> results = JsonUtil.parseList(gameList, GameIncreaseInfoResult.class);
        List<GameIncreaseInfoResult> unfoundResultList = new ArrayList<>(mGameIncreaseInfoResultList);
        // Iterate over a snapshot so entries superseded by the new results can be removed safely
        for (final GameIncreaseInfoResult re : new ArrayList<>(unfoundResultList)) {
            GameIncreaseInfoResult result = ListUtil.find(results, new ResultSquareIdFilter(this, re));
            if (result != null) {
                unfoundResultList.remove(re);
            }
        }
        mGameIncreaseInfoResultList.clear();
        mGameIncreaseInfoResultList.addAll(unfoundResultList);
        mGameIncreaseInfoResultList.addAll(results);

        // Same attach, replace, size and store order as CacheResumeObserver.applyIncreaseResults,
        // here on the freshly collected games.
        attachIncreaseInfo(updatableList);
        applyChannelReplacements(updatableList);
        updatePackageSizes(updatableList);
        RepoHelper.getHomeRepo().updateGameCenterList(updatableList);
        return results;
    }

    @Override
    public boolean isIncreaseUpdatable(GameInfoEntity gameInfoEntity) {
        if (gameInfoEntity == null || gameInfoEntity.gameInfoExt == null) {
            return false;
        }
        // The flag is recomputed only when increase info is attached; otherwise whatever
        // refreshIncreaseState last stored is returned.
        if (gameInfoEntity.increaseUpdateInfo != null) {
            refreshIncreaseState(gameInfoEntity);
        }
        return gameInfoEntity.gameInfoExt.increaseUpdatable;
    }

    @Override
    public boolean isSandboxUpdatable(GameInfoEntity gameInfoEntity) {
        if (gameInfoEntity == null || gameInfoEntity.gameInfoExt == null) {
            return false;
        }
        if (gameInfoEntity.sandboxIncreaseUpdateInfo != null) {
            refreshIncreaseState(gameInfoEntity);
        }
        // Also requires the sandbox switch to be open at call time, even when the stored flag is
        // true.
        return gameInfoEntity.gameInfoExt.sandboxIncreaseUpdatable && GameSandboxManager.INSTANCE.isSwitchOpen(gameInfoEntity);
    }

    /**
     * Requires gameInfoExt to be non-null. Each half starts set to clear and keeps its info only
     * when every condition holds. A game that is downloading, recorded as failed or no longer a
     * new version therefore loses its patch flags.
     */
    public void refreshIncreaseState(GameInfoEntity gameInfoEntity) {
        boolean clearSandboxIncreaseInfo = true;
        boolean clearIncreaseInfo = true;
        if (isNewVersionUpdatable(gameInfoEntity)
                && gameInfoEntity.increaseUpdateInfo != null
                && !isIncreaseRecordedFailed(gameInfoEntity, gameInfoEntity.increaseUpdateInfo)
                && !GLGameDownloader.getInstance().isDownloading(gameInfoEntity)) {
            GameInfoEntity.IncreaseUpdateInfo increaseUpdateInfo = gameInfoEntity.increaseUpdateInfo;
            String sourceDir = getSourceDir(gameInfoEntity.getPackageName());
            File sourceDirFile = new File(sourceDir);
            Logger.debug(TAG, gameInfoEntity.getName() + ", getPackageSizeRemoveAllOnlyKeepSign : " + increaseUpdateInfo.getPackageSizeRemoveAllOnlyKeepSign() + " , increaseUpdateInfo.getOriginPackageSizeV2 : " + increaseUpdateInfo.getOriginPackageSizeV2());
            // v2 applies when it is enabled for the square id, the signature-stripped local size
            // equals the patch's origin v2 size and a v2 URL exists. v1 needs the installed APK's
            // exact byte length to equal the origin size, so a 52,428,800-byte APK matches only an
            // origin size of 52,428,800.
            if (IncreaseUpdateV2Helper.INSTANCE.isEnable(gameInfoEntity.getSquareId())
                    && increaseUpdateInfo.getPackageSizeRemoveAllOnlyKeepSign() == increaseUpdateInfo.getOriginPackageSizeV2()
                    && !TextUtils.isEmpty(increaseUpdateInfo.getDownloadUrlV2())) {
                Logger.debug(TAG, "命中v2版本增量更新方案");
                gameInfoEntity.gameInfoExt.increaseUpdatable = true;
                gameInfoEntity.gameInfoExt.increaseInfo = increaseUpdateInfo;
                gameInfoEntity.gameInfoExt.increaseUpdatableV2 = true;
                clearIncreaseInfo = false;
            } else if (sourceDirFile.exists() && sourceDirFile.length() == increaseUpdateInfo.getOriginPackageSize()) {
                Logger.debug(TAG, "命中v1版本增量更新方案");
                gameInfoEntity.gameInfoExt.increaseUpdatable = true;
                gameInfoEntity.gameInfoExt.increaseInfo = increaseUpdateInfo;
                gameInfoEntity.gameInfoExt.increaseUpdatableV2 = false;
                clearIncreaseInfo = false;
            }
        }

        // The sandbox patch follows the v1 size rule only, measuring the sandbox copy of the APK.
        if (GameSandboxManager.INSTANCE.isSwitchOpen(gameInfoEntity) && isSandboxNewVersion(gameInfoEntity) && gameInfoEntity.sandboxIncreaseUpdateInfo != null && !isIncreaseRecordedFailed(gameInfoEntity, gameInfoEntity.sandboxIncreaseUpdateInfo) && !GLGameDownloader.getInstance().isDownloading(gameInfoEntity)) {
            GameInfoEntity.IncreaseUpdateInfo increaseUpdateInfo = gameInfoEntity.sandboxIncreaseUpdateInfo;
            String sourceDir = getSandboxSourceDir(gameInfoEntity.getPackageName());
            File sourceDirFile = new File(sourceDir);
            if (GameSandboxManager.INSTANCE.isInstalled(gameInfoEntity) && sourceDirFile.exists() && sourceDirFile.length() == increaseUpdateInfo.getOriginPackageSize()) {
                gameInfoEntity.gameInfoExt.sandboxIncreaseUpdatable = true;
                gameInfoEntity.gameInfoExt.sandboxIncreaseInfo = increaseUpdateInfo;
                clearSandboxIncreaseInfo = false;
            }
        }

        if (clearIncreaseInfo) {
            gameInfoEntity.gameInfoExt.increaseUpdatable = false;
            gameInfoEntity.gameInfoExt.increaseInfo = null;
            gameInfoEntity.gameInfoExt.increaseUpdatableV2 = false;
        }
        if (clearSandboxIncreaseInfo) {
            gameInfoEntity.gameInfoExt.sandboxIncreaseUpdatable = false;
            gameInfoEntity.gameInfoExt.sandboxIncreaseInfo = null;
        }
    }

    @Override
    public boolean isDownloaded(GameInfoEntity gameInfo) {
        // True when the game is not yet in the downloaded list or that list is empty. Entries are
        // "squareId,version" strings such as "42,1.2.0". Code mode checks only the
        // combined-version form, name mode either form.
        if (gameInfo == null || RepoHelper.getHomeRepo() == null) {
            return false;
        }
        List<String> list = RepoHelper.getHomeRepo().getDownloadedGameList();
        String compareSquareAndVersionName = gameInfo.getSquareId() + "," + gameInfo.getVersion();
        String compareSquareAndCombination = gameInfo.getSquareId() + "," + gameInfo.getCombinedVersion();
        boolean downloaded = gameInfo.enableVersionCode() ? list.contains(compareSquareAndCombination) : list.contains(compareSquareAndVersionName) || list.contains(compareSquareAndCombination);
        return CollectionUtils.isEmpty(list) || !downloaded;
    }

    @Override
    public void checkUpdatable(GameInfoEntity git) {
        checkUpdatableAsync(git, null);
    }

    @Override
    public void checkUpdatableAsync(final GameInfoEntity git, final Runnable run) {
        // Does nothing, not even the callback, when git or its gameInfoExt is null. The check runs
        // on io since it reads PackageManager; the flag is written and run invoked on the main
        // thread.
        if (git == null || git.gameInfoExt == null) {
            return;
        }
        RxObservables.fromCallable(() -> isEligibleForInstall(git)).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(result -> setUpdatableAndRun(git, run, result),
                        error -> error.printStackTrace());
    }

    private Boolean isEligibleForInstall(GameInfoEntity git) {
        return isUpdatableOrRecommended(git);
    }

    private static void setUpdatableAndRun(GameInfoEntity git, Runnable run, Boolean avai) {
        git.gameInfoExt.updatable = avai;
        if (run != null) {
            run.run();
        }
    }

    @Override
    public void startAutoDownload() {
        if (RepoHelper.getHomeRepo() == null || !Sdks.getServiceBaseSdk().productHelper().canAppDownload()) {
            return;
        }
        // Auto-resume data stays (false, false) until CacheResumeObserver finishes.
        OldVersionChecker.getInstance().setAutoResumeData(false, false);
        // LiveData.observeForever must run on the main thread and at once delivers any value
        // already set; the observer removes itself after the first one.
        com.netease.gl.service.base.componnet.Sdks.serviceConfigSdk.configState().getStartConfigDoneLd().observeForever(new CacheResumeObserver(this));
    }

    public Observable getUpdatableGameList(boolean equal) {
        // Emits an empty list when either repo is missing or any later step fails, so subscribers
        // never see an error.
        if (RepoHelper.getHomeRepo() == null || RepoHelper.getGameCenterRepo() == null) {
            return RxObservables.fromCallable(ArrayList::new);
        }
        // The updatable check is asked with this device's fingerprint.
        return DeviceFingerGetter.getDeviceFingerObservable().flatMap(squareId -> getInstalledGames(equal, squareId))
                .onErrorReturn(error -> emptyGameList((Throwable) error));
    }

    private ObservableSource getInstalledGames(boolean equal, String squareId) {
        return RepoHelper.getHomeRepo().getGameCenterListInstalled()
                .flatMap(installedGames -> fetchChannelUpdatable(squareId, equal, installedGames));
    }

    private static List<GameInfoEntity> emptyGameList(Throwable throwable) {
        return new ArrayList<>();
    }

    private ObservableSource fetchChannelUpdatable(String squareId, boolean equal, List<GameInfoEntity> installedGames) {
        List<String> appKeys = new ArrayList<>();
        for (GameInfoEntity game : installedGames) {
            // Only installed games with an app key are sent. With no such game or a blank squareId
            // nothing is requested and an empty list is emitted.
            if (!TextUtils.isEmpty(game.getAppKey())) {
                appKeys.add(game.getAppKey());
            }
        }
        if (!CollectionUtils.isEmpty(appKeys) && !TextUtils.isEmpty(squareId)) {
            return RepoHelper.getGameCenterRepo().getUpdatableGame(squareId, appKeys, equal)
                    .map(list -> filterChannelUpdatable(installedGames, equal, list));
        }
        return RxObservables.fromCallable(ArrayList::new);
    }

    /**
     * The equal flag is inverted for isUpdatable here, and it also picks which cached list is
     * replaced. A game matched by several UpdatableGame entries with the same appKey is added once
     * per entry.
     */
    private List<GameInfoEntity> filterChannelUpdatable(List<GameInfoEntity> installedGames, boolean equal, List<UpdatableGame> list) {
        List<GameInfoEntity> availableUpdate = new ArrayList<>();
        for (UpdatableGame channelInfo : list) {
            for (GameInfoEntity git : installedGames) {
                if (TextUtils.equals(channelInfo.getAppKey(), git.getAppKey())
                        && isUpdatable(git, !equal) && isDownloaded(git)) {
                    availableUpdate.add(git);
                }
            }
        }
        // The chosen cache is replaced whole on each call, and emptied when nothing qualifies.
        if (equal) {
            mNewVersionGameUpdatableList.clear();
            mNewVersionGameUpdatableList.addAll(availableUpdate);
        } else {
            mChannelGameUpdatableList.clear();
            mChannelGameUpdatableList.addAll(availableUpdate);
        }
        return availableUpdate;
    }

    @Override
    public boolean isNetEasePackage(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        // Substring matches, so any package name containing one of the four fixed fragments
        // counts.
        return packageName.contains("netease.wyds") ||
                packageName.contains("netease.cczb") ||
                packageName.contains("netease.ds") ||
                packageName.contains("netease.dashen");
    }

    @Override
    public Observable getUpdatableGames(final String squareId, final boolean equal) {
        // Emits true when squareId appears in the fetched list and false otherwise, including when
        // the fetch fell back to an empty list.
        return getUpdatableGameList(equal).map(updatableList -> containsSquareId(squareId, (List<GameInfoEntity>) updatableList));
    }

    @Override
    public boolean isUpdatableOrRecommended(GameInfoEntity gameInfoEntity) {
        if (gameInfoEntity == null) {
            return false;
        }

        // True for a strictly newer target over the installed package, or for a hit in either
        // cached list.
        return isNewVersionUpdatable(gameInfoEntity) || hasNewVersionUpdate(gameInfoEntity.getSquareId()) || hasChannelUpdate(gameInfoEntity.getSquareId());
    }

    @Override
    public boolean isNewVersionUpdatable(GameInfoEntity gameInfoEntity) {
        return isUpdatable(gameInfoEntity, false);
    }

    public boolean hasNewVersionUpdate(final String squareId) {
        if (mNewVersionGameUpdatableList == null || TextUtils.isEmpty(squareId)) {
            return false;
        }
        GameInfoEntity gameInfoEntity = ListUtil.find(mNewVersionGameUpdatableList, new ListUtils.Queryable<GameInfoEntity>() {
            @Override
            public boolean hit(GameInfoEntity object) {
                return matchNewVersionSquareId(squareId, object);
            }
        });
        // The cached hit is checked again at call time with a strict comparison and the downloaded
        // list, so a game updated since caching drops out.
        return gameInfoEntity != null && isUpdatable(gameInfoEntity, false) && isDownloaded(gameInfoEntity);
    }

    @Override
    public boolean hasChannelUpdate(final String squareId) {
        if (mChannelGameUpdatableList == null || TextUtils.isEmpty(squareId)) {
            return false;
        }
        GameInfoEntity gameInfoEntity = ListUtil.find(mChannelGameUpdatableList, new ListUtils.Queryable<GameInfoEntity>() {
            @Override
            public boolean hit(GameInfoEntity object) {
                return matchChannelSquareId(squareId, object);
            }
        });
        // Channel hits accept an equal version, the same rule autoUpdateOnWifi uses.
        return gameInfoEntity != null && isUpdatable(gameInfoEntity, true) && isDownloaded(gameInfoEntity);
    }

    public boolean isSandboxNewVersion(GameInfoEntity gameInfoEntity) {
        // Name-only and strict: the sandbox APK's version must be older than the game's. A missing
        // sandbox APK gives an empty name and so false.
        return GameSandboxManager.INSTANCE.isInstalled(gameInfoEntity) && GameSandboxManager.INSTANCE.isSandboxEnable(gameInfoEntity) && isVersionOlder(getSandboxVersionName(gameInfoEntity.getPackageName()), gameInfoEntity.getVersion(), false);
    }

    @Override
    public boolean isNeteaseChannel(String channel) {
        if (TextUtils.isEmpty(channel)) {
            return false;
        }
        // Exact match against one fixed channel string.
        return "netease".equals(channel);
    }

    private static boolean matchSquareId(String squareId, GameInfoEntity object) {
        return TextUtils.equals(object.getSquareId(), squareId);
    }

    private static boolean matchChannelSquareId(String squareId, GameInfoEntity object) {
        return TextUtils.equals(object.getSquareId(), squareId);
    }

    private static boolean matchNewVersionSquareId(String squareId, GameInfoEntity object) {
        return TextUtils.equals(object.getSquareId(), squareId);
    }

    private static Boolean containsSquareId(final String squareId, List<GameInfoEntity> list) {
        return null != ListUtil.find(list, new ListUtils.Queryable<GameInfoEntity>() {
            @Override
            public boolean hit(GameInfoEntity object) {
                return matchSquareId(squareId, object);
            }
        });
    }

    // The names IGameUpdateHelper and the older callers use, on the methods above.

    @Override
    public boolean isNewVersion(String currentVersion, String newVersion, boolean justNewVersion) {
        // justNewVersion is passed as includeEqual.
        return isVersionOlder(currentVersion, newVersion, justNewVersion);
    }

    public boolean isNewVersion(String apkPath, GameInfoEntity gameInfo, boolean equal) {
        return isArchiveUpdatable(apkPath, gameInfo, equal);
    }

    @Override
    public boolean isNewVersion(GameInfoEntity gameInfo, boolean justNewVersion) {
        // justNewVersion becomes isUpdatable's equal flag.
        return isUpdatable(gameInfo, justNewVersion);
    }

    @Override
    public boolean needUpdate(GameInfoEntity gameInfo) {
        // Returns isDownloaded unchanged, which is true when the game is not yet in the downloaded
        // list.
        return isDownloaded(gameInfo);
    }

    @Override
    public boolean isUpdatable(GameInfoEntity gameInfo) {
        // The one-argument form means updatable or recommended, not the two-argument version
        // check.
        return isUpdatableOrRecommended(gameInfo);
    }

    @Override
    public boolean isJustNewVersionUpdatable(GameInfoEntity gameInfo) {
        return isNewVersionUpdatable(gameInfo);
    }

    @Override
    public boolean isGameIncreaseUpdateAble(GameInfoEntity gameInfo) {
        return isIncreaseUpdatable(gameInfo);
    }

    @Override
    public boolean isSandboxGameIncreaseUpdateAble(GameInfoEntity gameInfo) {
        return isSandboxUpdatable(gameInfo);
    }

    public boolean isSandboxNewVersionUpdatable(GameInfoEntity gameInfo) {
        return isSandboxNewVersion(gameInfo);
    }

    @Override
    public void updateGameIncreaseInfo(String gameList) {
        loadInstalledGames(gameList);
    }

    public void checkGameIncreaseInfoList(List<GameInfoEntity> gameInfoEntities) {
        attachIncreaseInfo(gameInfoEntities);
    }

    public void checkIncreaseUpdatable(GameInfoEntity gameInfo) {
        refreshIncreaseState(gameInfo);
    }

    public void refreshUpdateState(GameInfoEntity gameInfo) {
        refreshIncreaseState(gameInfo);
    }

    public void setIncreaseUpdateFailed(GameInfoEntity gameInfo, GameInfoEntity.IncreaseUpdateInfo increaseUpdateInfo) {
        recordIncreaseFailed(gameInfo, increaseUpdateInfo);
    }

    @Override
    public void cacheUpdatableGameList() {
        // Runs the whole startAutoDownload flow, including the CacheResumeObserver registration.
        startAutoDownload();
    }

    @Override
    public boolean isChannelGameUpdatableCache(String squareId) {
        return hasChannelUpdate(squareId);
    }

    @Override
    public boolean isNewVersionGameUpdatableCache(String squareId) {
        return hasNewVersionUpdate(squareId);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Observable<Boolean> isUpdatable(String squareId, boolean force) {
        // force is used as the equal flag of getUpdatableGameList.
        return getUpdatableGames(squareId, force);
    }

    @Override
    public String getAppVersion(String pkgName) {
        return getInstalledVersionName(pkgName);
    }

    public long getAppVersionCode(String pkgName) {
        return getInstalledVersionCode(pkgName);
    }

    @Override
    public String getSandboxAppVersion(String pkgName) {
        return getSandboxVersionName(pkgName);
    }

    @Override
    public String getApkVersion(String apkPath) {
        return getArchiveVersionName(apkPath);
    }

    public String getAppSource(String pkgName) {
        return getSourceDir(pkgName);
    }

    public String getSandboxAppSource(String pkgName) {
        return getSandboxSourceDir(pkgName);
    }

    @Override
    public void checkUpdateAble(GameInfoEntity gameInfo, Runnable runnable) {
        checkUpdatableAsync(gameInfo, runnable);
    }

    @Override
    public void checkUpdateAble(GameInfoEntity gameInfo) {
        checkUpdatable(gameInfo);
    }

    @SuppressWarnings("unchecked")
    public Observable<Boolean> checkVersion(String filePath, GameInfoEntity gameInfo) {
        return checkVersionWithTimeout(filePath, gameInfo);
    }

    @SuppressWarnings("unchecked")
    public Observable<Boolean> checkReminderVersion(String apkPath, GameInfoEntity gameInfo) {
        // Same check as checkVersion; both allow on any failure or timeout.
        return checkVersionWithTimeout(apkPath, gameInfo);
    }

    @Override
    public void checkAutoUpdate() {
        autoUpdateOnWifi();
    }

    @Override
    public boolean isOffice(String channel) {
        return isNeteaseChannel(channel);
    }

    @Override
    public boolean isDsCps(String packageName) {
        return isNetEasePackage(packageName);
    }
}
