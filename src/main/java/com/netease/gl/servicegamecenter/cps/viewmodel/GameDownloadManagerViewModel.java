/*
 * Supplies the download-manager screen with game lists and with flag maps for its status entry.
 * Download records from the home repository are first merged with games whose files exist locally
 * but have no record, matched by the MD5 of the square id against the game cache. The other
 * queries build on that merged list or on the raw records. Boolean fields carry results between
 * calls: the install and update flags are reset on each call, and hasBook, once set, sends later
 * status-entry calls down the records-only branch.
 */
package com.netease.gl.servicegamecenter.cps.viewmodel;

import android.app.Application;
import android.text.TextUtils;
import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import io.reactivex.Observable;

import com.netease.gl.coreim.utils.MD5;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.util.GlSharePreferencesUtil;
import com.netease.gl.service.base.util.SetUtils;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.gl.servicegamecenter.Sdks;
import com.netease.gl.servicegamecenter.cache.GameCenterCache;
import com.netease.gl.servicegamecenter.cps.IGameDownloadManagerViewModel;
import com.netease.gl.servicegamecenter.downloader.GLGameDownloader;
import com.netease.gl.servicegamecenter.helper.GameCenterHelper;
import com.netease.gl.servicegamecenter.helper.GameUpdateHelper;
import com.netease.gl.servicegamecenter.mygame.helper.MyGameRedDotHelper;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.serviceuser.bean.GameConfigEntity;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GameDownloadManagerViewModel extends GameCenterViewModel
        implements IGameDownloadManagerViewModel {
    public static final String KEY_GAME_DOWNLOADING = "key_game_downloading";

    public static final String KEY_GAME_UPDATE_OR_INSTALL = "key_game_update_or_install";

    public static final String KEY_DOWNLOAD_STATUS_ENTRY_VISIBLE = "key_download_status_entry_visible";

    /**
     * These two flags are reset when getGameDownloadRecordsHasInstallOrUpdate is called, not when
     * its Observable is subscribed, so a second subscription to the same returned Observable keeps
     * a true value from the first run.
     */
    private boolean hasGameDownloading = false;
    private boolean hasGameInInstallOrUpdate = false;
    /**
     * Starts false and is set to true only in the no-book branch of getGameDownloadStatusEntry; no
     * method here sets it back to false.
     */
    private boolean hasBook;

    /**
     * The mapping lambdas read this field when they run, not when the Observable is built, so they
     * fill whichever map the most recent getGameDownloadStatusEntry call created.
     */
    private Map<String, Boolean> optionsMap;

    /**
     * Written only through postValue in loadGameRecords, so the list can be posted from the IO
     * thread and observers receive it on the main thread.
     */
    private MutableLiveData<List<GameInfoEntity>> gameListLD = new MutableLiveData<>();

    public GameDownloadManagerViewModel(Application application) {
        super(application);
    }

    public Observable<GameConfigEntity> getGameConf(String gameId) {
        return getUInfoRepo().getGameConf(gameId);
    }

    public Observable<List<GameInfoEntity>> getGameDownloadRecords() {
        return getHomeRepo().getGameDownloadRecords()
                .map(entities -> {
                    // 将本地已下载但记录中缺失的游戏补入列表
                    List<String> downloadedFiles = GLGameDownloader.getInstance().getAllDownloadedGameFile();
                    // Downloaded file names are compared with the MD5 of each cached entry's
                    // square id, so a file named by the MD5 of square id S matches the cache entry
                    // whose getSquareId returns S.
                    Set<GameInfoEntity> gameInfoCache = GameCenterCache.getInstance().getAllCache();
                    // If either collection is empty, the records pass through unchanged.
                    if (CollectionUtil.isNoEmpty(downloadedFiles) && SetUtils.isNotEmpty(gameInfoCache)) {
                        for (String downloadedFile : downloadedFiles) {
                            GameInfoEntity gameInfo = SetUtils.find(gameInfoCache, entity -> TextUtils.equals(
                                    MD5.getStringMD5(entity.getSquareId()), downloadedFile));
                            // contains relies on GameInfoEntity equality, so an entry that is
                            // already present is not added twice; the repository's list is
                            // modified in place and then returned.
                            if (gameInfo != null && !entities.contains(gameInfo)) {
                                entities.add(gameInfo);
                            }
                        }
                    }
                    return entities;
                });
    }

    //查询下载管理列表中是否包含下载中以及待更新和待安装的文件
    public Observable<Pair<Boolean, Boolean>> getGameDownloadRecordsHasInstallOrUpdate() {
        hasGameDownloading = false;
        hasGameInInstallOrUpdate = false;
        return getGameDownloadRecords()
                .map(entities -> {
                    if (CollectionUtil.isNoEmpty(entities)) {
                        for (GameInfoEntity gameInfoEntity : entities) {
                            boolean taskExist = GLGameDownloader.getInstance().checkApkDownloaded(gameInfoEntity);
                            boolean isNotExistUpdate = GLGameDownloader.getInstance().isBtnTextUpdate(gameInfoEntity);
                            // A game needs install or update when its APK is already downloaded or
                            // its button would show update; the flag is set only when the game
                            // also cannot be launched.
                            boolean isNeedInstallOrUpdate = taskExist || isNotExistUpdate;
                            boolean launchable = GameCenterHelper.shouldLaunch(AppProfile.getContext(), gameInfoEntity);
                            if (!launchable && isNeedInstallOrUpdate) {
                                hasGameInInstallOrUpdate = true;
                            }
                        }
                    }
                    return new Pair<>(hasGameDownloading, hasGameInInstallOrUpdate);
                });
    }

    //查询下载状态入口中各选项的显示状态
    @Override
    public Observable<Map<String, Boolean>> getGameDownloadStatusEntry() {
        optionsMap = new HashMap<>();
        // The branch is chosen at call time; after a no-book result finds a booking, later calls
        // take this branch and skip the history query.
        if (hasBook) {// has book
            return getHomeRepo().getGameDownloadRecords()
                    .map(records -> {
                        // This put is unconditional, so in this branch the map always holds at
                        // least this entry, and every entry is only ever set to true.
                        optionsMap.put(Util.d(""), true);
                        for (GameInfoEntity downloadGame : records) {
                            // One matching record is enough to set an option, so a missing key
                            // means no record matched.
                            if (GLGameDownloader.getInstance().isDownloading(downloadGame)) {
                                optionsMap.put(Util.d(""), true);
                            }
                            //有可更新
                            if (GLGameDownloader.getInstance().isBtnTextUpdate(downloadGame) ||
                                    GLGameDownloader.getInstance().checkApkDownloaded(downloadGame)) { //未安装
                                optionsMap.put(Util.d(""), true);
                            }
                        }
                        return optionsMap;
                    });
        } else {//has no book
            // zip waits for both sources and pairs the first history list with the first record
            // list; an error from either source makes the result fail.
            return Observable.zip(
                    getHistoryAutoDownloadGameList(),
                    getHomeRepo().getGameDownloadRecords(),
                    (historyBook, downloadList) -> {
                        // A stored shared-preference flag, false by default, counts the same as a
                        // non-empty history list.
                        boolean isInvisibleRedDot = GlSharePreferencesUtil
                                .getBoolean(AppProfile.getContext(), Util.d(""), false);
                        String optionKey = Util.d("");
                        if (isInvisibleRedDot || CollectionUtil.isNoEmpty(historyBook)) {
                            optionsMap.put(optionKey, true);
                            hasBook = true;
                        }
                        // Any download record at all sets the same option key as the history
                        // check.
                        if (CollectionUtil.isNoEmpty(downloadList)) {
                            optionsMap.put(optionKey, true);
                        }
                        for (GameInfoEntity downloadGame : downloadList) {
                            if (GLGameDownloader.getInstance().isDownloading(downloadGame)) {
                                optionsMap.put(Util.d(""), true);
                            }
                            if (GLGameDownloader.getInstance().isBtnTextUpdate(downloadGame)
                                    || GLGameDownloader.getInstance().checkApkDownloaded(downloadGame)) { //未安装
                                optionsMap.put(Util.d(""), true);
                            }
                        }
                        return optionsMap;
                    });
        }
    }

    @Override
    public Observable<Map<String, Boolean>> getGameDownloadStatusEntryV2() {
        // Builds a fresh map for each red-dot status: one unconditional true entry plus the
        // downloading and new-red-dot flags. No field of this class is read or written here.
        return MyGameRedDotHelper.INSTANCE.getRedDotStatusV2()
                .map(redDotStatus -> {
                    Map<String, Boolean> result = new HashMap<>();
                    result.put(Util.d(""), true);
                    result.put(Util.d(""), redDotStatus.getHasDownloading());
                    result.put(Util.d(""), redDotStatus.getHasNewRedDot());
                    return result;
                });
    }

    public LiveData<List<GameInfoEntity>> getGameListLD() {
        return gameListLD;
    }

    public LiveData<GLProtoResult> updateGameConf(String gameId, String conf) {
        return getUInfoRepo().updateGameConf(gameId, conf);
    }

    //查询游戏记录，补充更新状态和广场卡片后发布到 gameListLD
    public void loadGameRecords() {
        // Mapping runs on the IO scheduler and the result is delivered on the main thread; on
        // error an empty list is posted, so observers still receive a value.
        addDispose(getGameDownloadRecords()
                .map(gameList -> {
                    for (GameInfoEntity gameInfo : gameList) {
                        // Each entity is changed in place before the list is published.
                        GameUpdateHelper.getInstance().checkIncreaseUpdatable(gameInfo);
                        String squareId = gameInfo.getSquareId();
                        // Entries without a square id keep their current square card, and a cache
                        // miss or a config without a card also leaves it unchanged.
                        if (!TextUtils.isEmpty(squareId)) {
                            AppConfigEntity appConfigEntity =
                                    Sdks.getServiceFeedSdk().squareCache().getSquareFromCache(squareId);
                            if (appConfigEntity != null && appConfigEntity.getSquareCard() != null) {
                                gameInfo.setSquareCard(appConfigEntity.getSquareCard());
                            }
                        }
                    }
                    return gameList;
                })
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(gameList -> {
                    gameListLD.postValue(gameList);
                }, e -> {
                    gameListLD.postValue(new ArrayList<>());
                }));
    }
}
