/*
 * Decides whether a game download may be resumed automatically, and whether to show a notice that
 * the download points at an older version than the game's current one. The version is parsed from
 * the download URL's file name with a regex and compared with the entity's version code or version
 * name. Auto-resume is gated by flags set through setAutoResumeData. It then reloads the game by
 * square id from the home repository on an IO thread, answers on the main thread, and refuses old
 * versions when the latest entity's switch says so. Results go back through ResultCallback.
 */
package com.netease.gl.servicegamecenter.downloader;

import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import io.reactivex.Observable;

import com.netease.gl.glbase.util.log.Logger;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.gl.servicegamecenter.helper.GameUpdateHelper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class OldVersionChecker {
    private static final String TAG = "GameOldVersionChecker";
    /**
     * Matches a version between underscores: "_1.2.3-456_" gives group 1 "1.2.3" and group 2
     * "456", while "_789_" gives only group 3 "789". A version name needs at least one dot.
     */
    private static final Pattern DOWNLOAD_VERSION_PATTERN = Pattern.compile("_(?:(\\d+(?:\\.\\d+)+)(?:-(\\d+))?|(\\d+))_");
    private static final OldVersionChecker INSTANCE = new OldVersionChecker();

    /**
     * Written only by setAutoResumeData and read from whatever thread calls
     * checkAutoResumeAvailability, hence volatile.
     */
    private volatile boolean autoResumeDataAvailable;
    private volatile boolean autoResumeUsingCachedData;

    private OldVersionChecker() {
    }

    public static OldVersionChecker getInstance() {
        return INSTANCE;
    }

    /**
     * A null entity answers false. An entity without an intercept-matched URL answers true, since
     * there is no version to compare. A missing square id, unset data flag or missing home
     * repository answers false. Otherwise the answer comes asynchronously from the repository
     * load.
     */
    void checkAutoResumeAvailability(GameInfoEntity gameInfoEntity, ResultCallback callback) {
        if (gameInfoEntity == null) {
            callbackOnMainThread(callback, false);
            return;
        }
        // Runs on the caller's thread, before the URL is read.
        GameUpdateHelper.getInstance().refreshUpdateState(gameInfoEntity);
        String validDownloadUrl = getValidDownloadUrl(gameInfoEntity);
        if (TextUtils.isEmpty(validDownloadUrl)) {
            callbackOnMainThread(callback, true);
            return;
        }
        // Until setAutoResumeData(true, ...) has been called, every entity that has a valid URL is
        // refused here.
        if (TextUtils.isEmpty(gameInfoEntity.getSquareId()) || !autoResumeDataAvailable) {
            Logger.info(TAG, "skip auto resume without available game data: " + gameInfoEntity.getSquareId());
            callbackOnMainThread(callback, false);
            return;
        }
        if (RepoHelper.getHomeRepo() == null) {
            Logger.warn(TAG, "skip auto resume without HomeRepo: " + gameInfoEntity.getSquareId());
            callbackOnMainThread(callback, false);
            return;
        }
        // The flag is snapshotted so that a later setAutoResumeData call cannot change how this
        // request is logged.
        boolean usingCachedGameInfo = autoResumeUsingCachedData;
        // switchIfEmpty turns an empty load into an error, so the failure handler still answers
        // false rather than the callback never running.
        RepoHelper.getHomeRepo().loadGameById(gameInfoEntity.getSquareId())
                .switchIfEmpty(Observable.error(new IllegalStateException("latest game info is empty")))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        latestGameInfoEntity -> resumeIfAllowed(gameInfoEntity, callback, usingCachedGameInfo, latestGameInfoEntity),
                        throwable -> logAutoResumeFailure(gameInfoEntity, callback, throwable)
                );
    }

    /**
     * A notice is shown only for an intercept-matched URL, when the entity has no switch or its
     * switch enables the notice, and the URL's version is older.
     */
    boolean shouldShowOldVersionNotice(GameInfoEntity gameInfoEntity) {
        String downloadUrl = getValidDownloadUrl(gameInfoEntity);
        if (TextUtils.isEmpty(downloadUrl)) {
            return false;
        }
        return (gameInfoEntity.getNewVersionSwitch() == null || gameInfoEntity.getNewVersionSwitch().downloadOldVersionNotice())
                && isOlderVersion(downloadUrl, gameInfoEntity);
    }

    /**
     * Same shape as the notice check, but driven by notAutoDownloadOldVersion; with no switch at
     * all, old versions are skipped.
     */
    private boolean shouldSkipOldVersion(GameInfoEntity gameInfoEntity, String downloadUrl) {
        return (gameInfoEntity.getNewVersionSwitch() == null || gameInfoEntity.getNewVersionSwitch().notAutoDownloadOldVersion())
                && isOlderVersion(downloadUrl, gameInfoEntity);
    }

    /**
     * The version code decides when the URL has one, the entity's code is positive, and either the
     * entity enables version codes or the URL has no name: URL code 456 against entity 500 means
     * older. Otherwise names are compared through isVersionOlder. A URL carrying only a code,
     * checked against an entity code of 0, falls through to false.
     */
    private boolean isOlderVersion(String url, GameInfoEntity gameInfoEntity) {
        ParsedVersion parsedVersion = parseDownloadVersion(url);
        if (parsedVersion == null || gameInfoEntity == null) {
            return false;
        }
        if (parsedVersion.versionCode != null && gameInfoEntity.getVersionCode() > 0
                && (gameInfoEntity.enableVersionCode() || TextUtils.isEmpty(parsedVersion.versionName))) {
            return parsedVersion.versionCode < gameInfoEntity.getVersionCode();
        }
        return !TextUtils.isEmpty(parsedVersion.versionName) &&
                GameUpdateHelper.getInstance()
                        .isVersionOlder(parsedVersion.versionName, gameInfoEntity.getVersion(), false);
    }

    /**
     * The cached flag is true only when data is available too: (false, true) stores false and
     * false.
     */
    public void setAutoResumeData(boolean gameInfoAvailable, boolean useCachedGameInfo) {
        this.autoResumeDataAvailable = gameInfoAvailable;
        this.autoResumeUsingCachedData = gameInfoAvailable && useCachedGameInfo;
    }

    /**
     * The URL comes from the original entity, while the switch and versions come from the latest
     * loaded entity; using cached data only adds a warning log and does not change the answer.
     */
    private void resumeIfAllowed(GameInfoEntity gameInfoEntity, ResultCallback callback, boolean usingCachedGameInfo, GameInfoEntity latestGameInfoEntity) {
        String downloadUrl = getValidDownloadUrl(gameInfoEntity);
        if (TextUtils.isEmpty(downloadUrl)) {
            callback.onResult(true);
            return;
        }
        if (usingCachedGameInfo) {
            Logger.warn(TAG, "auto resume uses cached game info: squareId=" + gameInfoEntity.getSquareId()
                    + ", taskVersion=" + gameInfoEntity.getVersion()
                    + ", downloadVersion=" + parseDownloadVersion(downloadUrl)
                    + ", cachedVersion=" + latestGameInfoEntity.getVersion()
                    + ", url=" + downloadUrl);
        }
        boolean skipOldVersion = shouldSkipOldVersion(latestGameInfoEntity, downloadUrl);
        if (skipOldVersion) {
            Logger.info(TAG, "skip old version auto resume: "
                    + gameInfoEntity.getSquareId() + " , url: " + downloadUrl);
        }
        callback.onResult(!skipOldVersion);
    }

    private void callbackOnMainThread(ResultCallback callback, boolean result) {
        // Already on the main looper, the callback runs synchronously. Otherwise it is handed to
        // io.reactivex.android.schedulers.AndroidSchedulers.mainThread().
        if (Looper.myLooper() == Looper.getMainLooper()) {
            callback.onResult(result);
        } else {
            io.reactivex.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect(() -> notifyResult(callback, result));
        }
    }

    private static void notifyResult(ResultCallback callback, boolean result) {
        callback.onResult(result);
    }

    /**
     * Any load error, including the empty-result error, answers false.
     */
    private static void logAutoResumeFailure(GameInfoEntity gameInfoEntity, ResultCallback callback, Throwable throwable) {
        Logger.error(TAG, "check auto resume game data failed: " + gameInfoEntity.getSquareId(), throwable);
        callback.onResult(false);
    }

    /**
     * A URL counts as valid only when the intercept URL is non-empty and equal to apkDownload1;
     * otherwise null.
     */
    @Nullable
    private String getValidDownloadUrl(GameInfoEntity gameInfoEntity) {
        if (gameInfoEntity == null) {
            return null;
        }
        String interceptUrl = gameInfoEntity.getInterceptDownloadUrl();
        String downloadUrl = gameInfoEntity.getApkDownload1();
        if (!TextUtils.isEmpty(interceptUrl) && TextUtils.equals(downloadUrl, interceptUrl)) {
            return downloadUrl;
        }
        return null;
    }

    @Nullable
    private ParsedVersion parseDownloadVersion(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        String path = url;
        if (url.contains("?")) {
            path = url.substring(0, url.indexOf("?"));
        }
        String fileName = path.substring(path.lastIndexOf("/") + 1);
        Matcher matcher = DOWNLOAD_VERSION_PATTERN.matcher(fileName);
        if (!matcher.find()) {
            return null;
        }
        String versionName = matcher.group(1);
        // When group 2 is empty, group 3 supplies the code; for "_1.2_" both are empty, so the
        // code stays null and only the name is kept.
        String versionCodeText = matcher.group(TextUtils.isEmpty(matcher.group(2)) ? 3 : 2);
        Long versionCode = null;
        if (!TextUtils.isEmpty(versionCodeText)) {
            try {
                // The text is all digits, so only a value beyond the Long range fails; the code
                // then stays null.
                versionCode = Long.parseLong(versionCodeText);
            } catch (NumberFormatException e) {
                Logger.warn(TAG, "invalid download versionCode: " + versionCodeText);
            }
        }
        if (TextUtils.isEmpty(versionName) && versionCode == null) {
            return null;
        }
        return new ParsedVersion(versionName, versionCode);
    }

    interface ResultCallback {
        void onResult(boolean shouldResume);
    }

    /**
     * Holds the parsed name and/or code; the parser never builds one with both null.
     */
    private static final class ParsedVersion {
        @Nullable
        final String versionName;
        @Nullable
        final Long versionCode;

        ParsedVersion(@Nullable String versionName, @Nullable Long versionCode) {
            this.versionName = versionName;
            this.versionCode = versionCode;
        }

        /**
         * Produces "1.2.3-456", "1.2.3" or "789", the form used in the auto-resume warning log.
         */
        @Override
        public String toString() {
            if (!TextUtils.isEmpty(versionName) && versionCode != null) {
                return versionName + "-" + versionCode;
            }
            return !TextUtils.isEmpty(versionName) ? versionName : String.valueOf(versionCode);
        }
    }
}
