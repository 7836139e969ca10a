/*
 * Starts background automatic downloads once the game-center-initialized flag and the auth flag
 * are both true and both repos exist. tryStartAutoDownload runs syncAutoDownloadConfig on the io
 * scheduler; when the config entry with id 169 equals "1", it starts two Rx chains: the new-game
 * auto-download list, and the reserved new-version list, which on success or failure goes on to
 * fetch the auto-update list. Each chain loads GameInfoEntity objects by squareId, filters them on
 * the main thread and queues tasks through GLGameDownloader, attaching mDownloadObserver for
 * logging and failure tips. Per-user SharedPreferences keys make tips and reservations happen only
 * once.
 */
package com.netease.gl.servicegamecenter.downloader;

import android.text.TextUtils;
import android.util.Pair;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import com.google.gson.reflect.TypeToken;
import com.netease.gl.glbase.app.AppContextHolder;
import com.netease.gl.glbase.util.CollectionUtils;
import com.netease.gl.glbase.util.EventBusHelper;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.ListUtil;
import com.netease.gl.glbase.util.log.Logger;
import com.netease.gl.glbase.util.rxjava.RxObservables;
import com.netease.gl.glbase.util.rxjava.RxSchedulers;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.util.GlSharePreferencesUtil;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceconfig.game.AutoDownloadEntity;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.gl.servicegamecenter.R;
import com.netease.gl.servicegamecenter.bean.GameNewVersionDownloadInfo;
import com.netease.gl.servicegamecenter.bean.AutoUpdateInfoResponse;
import com.netease.gl.servicegamecenter.helper.DeviceInfoProvider;
import com.netease.gl.servicegamecenter.helper.GameUpdateHelper;
import com.netease.gl.servicegamecenter.log.AutoDownloadLogHelper;
import com.netease.gl.servicegamecenter.repo.GameCenterRepo;

import app.download.AutoDownloadEvent;
import app.download.NewVersionEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.schedulers.Schedulers;

/**
 * 后台自动下载 需要在游戏中心初始化成功后调用
 */
public class GameAutoDownloadHelper implements AvailabilityListener {

    /**
     * Created lazily by getInstance with double-checked locking.
     */
    private static GameAutoDownloadHelper sINSTANCE;
    private static final String TAG = "GameAutoDownloadHelper";

    /**
     * Set only by setGameCenterInited; tryStartAutoDownload needs it and mAuth both true.
     */
    private boolean mGameCenterInited;
    private boolean mAuth;

    /**
     * Keyed by uid + squareId, e.g. uid "u1" and squareId "s9" give "u1s9". After the user
     * changes, finishAutoReserveDownloadComplete finds no entry for the new uid.
     */
    private final Map<String, GameNewVersionDownloadInfo> mNewVersionDownloadInfoMap = new ConcurrentHashMap<>();
    /**
     * squareIds whose observed status reached 3, 4, 5 or 6; mDownloadObserver ignores every later
     * update for them, so each log call and failure tip runs at most once per game while this
     * instance lives.
     */
    private Set<String> mAbortDownloadGameSet = new HashSet<>();

    /**
     * Attached through GLGameDownloader.registerObserver to the games queued by
     * handleAutoDownloadGames and startNewVersionDownloads.
     */
    private GLDownloadObserver mDownloadObserver = new GLDownloadObserver() {
        @Override
        public void onUpdate(GameInfoEntity gameInfoEntity) {
            // 已记录的游戏不再处理
            if (mAbortDownloadGameSet.contains(gameInfoEntity.getSquareId())) {
                return;
            }

            // Status 1 is logged on every such update until the game enters mAbortDownloadGameSet.
            if (gameInfoEntity.getDownloadInfo().status == 1) {
                AutoDownloadLogHelper.logStartAutoDownload(gameInfoEntity.getSquareId(), gameInfoEntity.getName(), gameInfoEntity.getDownloadInfo().downloadFileName);
            }

            if (gameInfoEntity.getDownloadInfo().status == 4) {
                AutoDownloadLogHelper.logFinishAutoDownload(gameInfoEntity.getSquareId(), gameInfoEntity.getName(), gameInfoEntity.getDownloadInfo().downloadFileName);
            }

            if (gameInfoEntity.getDownloadInfo().status == 5) {
                // failReason 1 selects the space variant of the failure tip; any other reason
                // sends the network variant.
                if (gameInfoEntity.getDownloadInfo().failReason == 1) {
                    showAutoDownloadFailTip(true, gameInfoEntity.getName());
                } else {
                    showAutoDownloadFailTip(false, gameInfoEntity.getName());
                }
            }

            // Checked after the logging above, so the update that adds a game to the set is itself
            // still logged or tipped.
            if (gameInfoEntity.getDownloadInfo().status == 3
                    || gameInfoEntity.getDownloadInfo().status == 5
                    || gameInfoEntity.getDownloadInfo().status == 4
                    || gameInfoEntity.getDownloadInfo().status == 6) {
                mAbortDownloadGameSet.add(gameInfoEntity.getSquareId());
            }
        }
    };

    private GameAutoDownloadHelper() {
    }

    public static GameAutoDownloadHelper getInstance() {
        if (sINSTANCE == null) {
            synchronized (GameAutoDownloadHelper.class) {
                if (sINSTANCE == null) {
                    sINSTANCE = new GameAutoDownloadHelper();
                }
            }
        }
        return sINSTANCE;
    }

    /**
     * Always returns true; the value does not show whether the config enabled anything.
     */
    private Boolean syncAutoDownloadConfig() {
        AppConfigEntity downloadConfig = Sdks.serviceConfigSdk.configManager().getConfigEntity(AppContextHolder.getContext(), 169);
        // A missing entry or any value other than exactly "1" skips both loads.
        if (downloadConfig != null && TextUtils.equals(downloadConfig.value, "1")) {
            loadAutoDownloadList();
            loadNewVersionGames();
        }
        return true;
    }

    /**
     * 拉取自动更新游戏列表并主线程逐游戏检查触发条件
     *
     */
    private void fetchAutoUpdateGames(Set<String> newVersionSquareIds) {
        GameCenterRepo homeRepo = RepoHelper.getGameCenterRepo();
        if (homeRepo == null) {
            return;
        }
        // A failed request becomes an empty list, so the chain completes with nothing to trigger;
        // the blocking game load in loadGamesForAutoUpdate runs before the switch to the main
        // thread.
        homeRepo.rxAutoUpdateInfo()
                .onErrorReturn(GameAutoDownloadHelper::onAutoUpdateInfoError)
                .map(GameAutoDownloadHelper::loadGamesForAutoUpdate)
                .observeOn(RxSchedulers.mainThread())
                .subscribe(pair -> checkAndTriggerAutoUpdate(newVersionSquareIds, pair), GameAutoDownloadHelper::onAutoUpdateCheckError);
    }

    private static List<AutoUpdateInfoResponse> onAutoUpdateInfoError(Throwable e) {
        Logger.error(TAG, "rxAutoUpdateInfo error", e);
        return new ArrayList<>();
    }

    /**
     * Keeps entries that are open (null counts as closed) and have a squareId; a repeated squareId
     * keeps the last entry in the map. Example: (open, "s1"), (null, "s2"), (open, "") gives ids
     * {s1}.
     */
    private static Pair<Map<String, AutoUpdateInfoResponse>, List<GameInfoEntity>> loadGamesForAutoUpdate(List<AutoUpdateInfoResponse> entries) {
        Set<String> ids = new HashSet<>();
        Map<String, AutoUpdateInfoResponse> map = new HashMap<>();
        for (AutoUpdateInfoResponse entry : entries) {
            if (entry.getOpen() == null || !entry.getOpen() || TextUtils.isEmpty(entry.getSquareId())) {
                continue;
            }
            ids.add(entry.getSquareId());
            map.put(entry.getSquareId(), entry);
        }
        if (ids.isEmpty()) {
            return new Pair<>(map, new ArrayList<>());
        }
        // Synchronous load, so this step must stay off the main thread; a null result becomes an
        // empty list.
        List<GameInfoEntity> loaded = RepoHelper.getHomeRepo().loadGameListByIdSync(ids);
        return new Pair<>(map, loaded == null ? new ArrayList<>() : loaded);
    }

    /**
     * A game is queued as AUTO_UPDATE only if it passes every check below in order; the first
     * failing check logs its reason and skips the game. Example: installed, updatable, version
     * "2.0" not in the entry's versions, not reserved, no task and trigger not COMPRESSED_ONLY, so
     * it is queued.
     */
    private static void checkAndTriggerAutoUpdate(Set<String> newVersionSquareIds, Pair<Map<String, AutoUpdateInfoResponse>, List<GameInfoEntity>> pair) {
        Map<String, AutoUpdateInfoResponse> map = pair.first;
        for (GameInfoEntity gameInfo : pair.second) {
            AutoUpdateInfoResponse entry = map.get(gameInfo.getSquareId());
            if (entry == null) {
                continue;
            }

            GameInfoEntity.GameStartupInfo startupInfo = gameInfo.getGameStartupInfo();
            if (startupInfo == null || !startupInfo.isEnableNewVersionAutoUpdate()) {
                Logger.info(TAG, "auto update skip: " + gameInfo.getName() + " enableNewVersionAutoUpdate=false");
                continue;
            }

            if (TextUtils.isEmpty(GameUpdateHelper.getInstance().getInstalledVersionName(gameInfo.getPackageName()))) {
                Logger.info(TAG, "auto update skip: " + gameInfo.getName() + " not installed");
                continue;
            }
            if (!GameUpdateHelper.getInstance().isUpdatable(gameInfo, false)) {
                Logger.info(TAG, "auto update skip: " + gameInfo.getName() + " newest version");
                continue;
            }
            // A game whose current server version is already in the entry's versions list is
            // skipped.
            if (entry.getVersions() != null && entry.getVersions().contains(gameInfo.getVersion())) {
                Logger.info(TAG, "auto update skip: " + gameInfo.getName() + " version already reported");
                continue;
            }
            // Games just handled by the reserved-version path are excluded so the same game is not
            // queued twice.
            if (newVersionSquareIds.contains(gameInfo.getSquareId())) {
                Logger.info(TAG, "auto update skip: " + gameInfo.getName() + " already reserved");
                continue;
            }
            if (GLGameDownloader.getInstance().hasQueuedOrRunningTask(gameInfo)) {
                Logger.info(TAG, "auto update skip: " + gameInfo.getName() + " existing task");
                continue;
            }

            // COMPRESSED_ONLY requires an incremental update to be possible; any other condition,
            // null included, also allows a full update.
            if ("COMPRESSED_ONLY".equals(startupInfo.getAutoUpdateTriggerCondition())
                    && !GameUpdateHelper.getInstance().isIncreaseUpdatable(gameInfo)) {
                Logger.info(TAG, "auto update skip: " + gameInfo.getName() + " COMPRESSED_ONLY but not increase updatable");
                continue;
            }

            Logger.info(TAG, "auto update trigger: " + gameInfo.getName() + " version=" + gameInfo.getVersion());
            // The return value is ignored and no tip is sent, unlike the new-game path.
            GLGameDownloader.getInstance().addAutoDownload(gameInfo, AutoDownloadType.AUTO_UPDATE, null);
        }
    }

    private static void onAutoUpdateCheckError(Throwable e) {
        Logger.error(TAG, "checkAutoUpdateDownload error", e);
    }

    /**
     * Each game gets the last matching entity when several share its squareId; the input list is
     * changed in place and returned.
     */
    private static List<GameInfoEntity> bindAutoDownloadEntities(List<AutoDownloadEntity> autoDownloadEntities, List<GameInfoEntity> gameInfoEntities) {
        for (GameInfoEntity gameInfo : gameInfoEntities) {
            for (AutoDownloadEntity entity : autoDownloadEntities) {
                if (TextUtils.equals(gameInfo.getSquareId(), entity.getSquareId())) {
                    gameInfo.setAutoDownloadEntity(entity);
                }
            }
        }
        return gameInfoEntities;
    }

    private static ObservableSource<List<GameInfoEntity>> loadGamesForAutoDownload(List<AutoDownloadEntity> autoDownloadEntities) {
        Set<String> squareIds = new HashSet<>();
        for (AutoDownloadEntity autoDownloadEntity : autoDownloadEntities) {
            if (!TextUtils.isEmpty(autoDownloadEntity.getSquareId())) {
                squareIds.add(autoDownloadEntity.getSquareId());
            }
        }

        // With no usable squareId the repo is not called, and handleAutoDownloadGames receives an
        // empty list.
        if (squareIds.size() == 0) {
            return Observable.<List<GameInfoEntity>>just(new ArrayList<>());
        }

        return RepoHelper.getHomeRepo().loadGameListByIds(squareIds)
                .map(gameInfoEntities -> {
                    return bindAutoDownloadEntities(autoDownloadEntities, gameInfoEntities);
                });
    }

    private void startNewGameAutoDownload(GameInfoEntity gameInfoEntity) {
        // getAutoDownloadEntity is non-null here because handleAutoDownloadGames checked it; the
        // tip is sent only when addAutoDownload returns true.
        if (GLGameDownloader.getInstance().addAutoDownload(gameInfoEntity, AutoDownloadType.NEW_GAME, gameInfoEntity.getAutoDownloadEntity().getExtra())) {
            showAutoDownloadTip(gameInfoEntity.getName());
        }
    }

    /**
     * Both branches need isAndroidAutoDownload, an entity and a non-empty apkDownload1; status
     * "ON" registers the observer and passes the download start as a callback, "OFF" only sends
     * the setting tip, and any other status is skipped.
     */
    private void handleAutoDownloadGames(List<GameInfoEntity> gameInfoEntities) {
        for (GameInfoEntity gameInfoEntity : gameInfoEntities) {
            if (gameInfoEntity == null || !gameInfoEntity.isDownloadAble()) {
                continue;
            }

            if ((gameInfoEntity.isAndroidAutoDownload()) &&
                    gameInfoEntity.getAutoDownloadEntity() != null &&
                    TextUtils.equals(gameInfoEntity.getAutoDownloadEntity().getStatus(), "ON")
                    && !TextUtils.isEmpty(gameInfoEntity.getApkDownload1())) {
                GLGameDownloader.getInstance().registerObserver(gameInfoEntity, mDownloadObserver, () -> startNewGameAutoDownload(gameInfoEntity));
            } else if ((gameInfoEntity.isAndroidAutoDownload()) &&
                    gameInfoEntity.getAutoDownloadEntity() != null &&
                    TextUtils.equals(gameInfoEntity.getAutoDownloadEntity().getStatus(), "OFF")
                    && !TextUtils.isEmpty(gameInfoEntity.getApkDownload1())) {
                showAutoDownloadSettingTip(gameInfoEntity.getName());
            }
        }

        // Set whenever the loaded list is non-empty, even if no game qualified above.
        if (CollectionUtils.isNotEmpty(gameInfoEntities)) {
            GlSharePreferencesUtil.putBoolean(AppContextHolder.getContext(),
                    "key_has_auto_download", true);
            EventBusHelper.post(new AutoDownloadEvent());
        }
    }

    /**
     * Errors from the auto-download list chain are dropped without logging.
     */
    private static void ignoreError(Throwable throwable) {
    }

    private void loadAutoDownloadList() {
        RepoHelper.getGameCenterRepo().getAutoDownloadList()
                .flatMap(GameAutoDownloadHelper::loadGamesForAutoDownload)
                .observeOn(RxSchedulers.mainThread())
                .subscribe(this::handleAutoDownloadGames, GameAutoDownloadHelper::ignoreError);
    }

    /**
     * Either this or onAuth can be the call that makes both flags true and starts
     * the work.
     */
    public void setGameCenterInited(boolean gameCenterInited) {
        mGameCenterInited = gameCenterInited;

        tryStartAutoDownload();
    }

    /**
     * For each downloadable game: stores its reservation info under uid + squareId for
     * finishAutoReserveDownloadComplete, registers the observer with a callback that starts the
     * RESERVE_VERSION download, then sets a pref flag. Afterwards the auto-update fetch starts
     * with every game's squareId excluded.
     */
    private void startNewVersionDownloads(Pair<List<GameNewVersionDownloadInfo>, List<GameInfoEntity>> pair) {
        List<GameNewVersionDownloadInfo> newVersionInfos = pair.first;

        for (GameInfoEntity gameInfoEntity : pair.second) {
            if (gameInfoEntity == null || !gameInfoEntity.isDownloadAble()) {
                continue;
            }
            GameNewVersionDownloadInfo newVersionDownloadInfo = ListUtil.find(newVersionInfos, newVersionDownloadInfo1 ->
                    isSameSquareGame(gameInfoEntity, newVersionDownloadInfo1));
            if (newVersionDownloadInfo != null) {
                // Games with no matching reservation entry are still registered;
                // startReservedVersionDownload then passes a null channel.
                mNewVersionDownloadInfoMap.put(RepoHelper.getUid() + gameInfoEntity.getSquareId(), newVersionDownloadInfo);
            }
            GLGameDownloader.getInstance().registerObserver(gameInfoEntity, mDownloadObserver,
                    () -> startReservedVersionDownload(gameInfoEntity, newVersionDownloadInfo));

            // Written right after registering, not when the download finishes, so
            // filterReserveVersionGames skips this uid and bookUniqueId on later runs;
            // getVersionDownloadInfo is non-null because that filter required it.
            GlSharePreferencesUtil.putBoolean(ContextProvider.getGlobalContext(),
                    String.format("key_cps_new_version_auto_download_%s_%s", RepoHelper.getUid(), gameInfoEntity.getVersionDownloadInfo().bookUniqueId),
                    true);
        }

        EventBusHelper.post(new NewVersionEvent());

        // Built over all loaded games, including the ones skipped above as not downloadable.
        Set<String> newVersionSquareIds = new HashSet<>();
        for (GameInfoEntity gameInfoEntity : pair.second) {
            newVersionSquareIds.add(gameInfoEntity.getSquareId());
        }
        fetchAutoUpdateGames(newVersionSquareIds);
    }

    /**
     * Any error in the new-version chain, including the empty case thrown by
     * loadGamesForNewVersion, still leads to the auto-update fetch, with no exclusions.
     */
    private void onNewVersionLoadError(Throwable throwable) {
        fetchAutoUpdateGames(new HashSet<>());
    }

    private static Pair<List<GameNewVersionDownloadInfo>, List<GameInfoEntity>> loadGamesForNewVersion(List<GameNewVersionDownloadInfo> newVersionDownloadInfos) {
        Set<String> ids = new HashSet<>();
        for (GameNewVersionDownloadInfo newVersionDownloadInfo : newVersionDownloadInfos) {
            if (!TextUtils.isEmpty(newVersionDownloadInfo.getSquareId())) {
                ids.add(newVersionDownloadInfo.getSquareId());
            }
        }
        // Throwing sends the empty case to onNewVersionLoadError instead of
        // startNewVersionDownloads.
        if (ids.isEmpty()) {
            throw new IllegalStateException("无新服/新版本游戏需下载");
        }
        return new Pair<>(newVersionDownloadInfos, RepoHelper.getHomeRepo().loadGameListByIdSync(ids));
    }

    /**
     * Keeps games whose version info enables version download, has a bookUniqueId and has no pref
     * flag yet for the current uid and that bookUniqueId; DeviceInfoProvider then filters the
     * rest.
     */
    private static Pair<List<GameNewVersionDownloadInfo>, List<GameInfoEntity>> filterReserveVersionGames(Pair<List<GameNewVersionDownloadInfo>, List<GameInfoEntity>> pair) {
        List<GameInfoEntity> result = new ArrayList<>();
        for (GameInfoEntity gameInfoEntity : pair.second) {
            if (gameInfoEntity.getVersionDownloadInfo() != null &&
                    gameInfoEntity.getVersionDownloadInfo().enableVersionDownload &&
                    gameInfoEntity.getVersionDownloadInfo().bookUniqueId != null &&
                    !GlSharePreferencesUtil.getBoolean(ContextProvider.getGlobalContext(),
                            String.format("key_cps_new_version_auto_download_%s_%s", RepoHelper.getUid(), gameInfoEntity.getVersionDownloadInfo().bookUniqueId),
                            false)) {
                result.add(gameInfoEntity);
            }
        }

        return new Pair<>(pair.first, DeviceInfoProvider.INSTANCE.filterGames(result));
    }

    private static boolean isSameSquareGame(GameInfoEntity gameInfoEntity, GameNewVersionDownloadInfo newVersionDownloadInfo) {
        return TextUtils.equals(newVersionDownloadInfo.getSquareId(), gameInfoEntity.getSquareId());
    }

    private static void startReservedVersionDownload(GameInfoEntity gameInfoEntity, GameNewVersionDownloadInfo newVersionDownloadInfo) {
        // sign is null when no matching GameNewVersionDownloadInfo was found.
        GLGameDownloader.getInstance().addAutoDownload(gameInfoEntity, AutoDownloadType.RESERVE_VERSION,
                newVersionDownloadInfo != null ? newVersionDownloadInfo.getGameDownloadChannel() : null);
    }

    /**
     * Order: fetch the reservation list, load games synchronously, drop handled reservations, then
     * start downloads on the main thread; errors go to onNewVersionLoadError.
     */
    private void loadNewVersionGames() {
        RepoHelper.getGameCenterRepo()
                .getGameNewVersionDownloadList()
                .map(GameAutoDownloadHelper::loadGamesForNewVersion)
                .map(GameAutoDownloadHelper::filterReserveVersionGames)
                .observeOn(RxSchedulers.mainThread())
                .subscribe(this::startNewVersionDownloads, this::onNewVersionLoadError);
    }

    void reportAutoUpdateVersion(String squareId, String version) {
        GameCenterRepo repo = RepoHelper.getGameCenterRepo();
        if (repo == null) {
            return;
        }
        // Runs on the io scheduler; the result is discarded and errors are only logged.
        repo.rxAutoUpdateVersionReport(squareId, version)
                .subscribeOn(Schedulers.io())
                .subscribe(
                        RxObservables.emptyConsumer(),
                        RxObservables.errorLogger()
                );
    }

    public void showAutoDownloadSettingTip(String gameName) {
        // With no uid nothing is sent, and no flag is stored.
        if (TextUtils.isEmpty(RepoHelper.getUid()))
            return;
        // One flag per game name and uid: name "G" with uid "42" gives
        // key_auto_download_setting_download_G42, so the message goes out once.
        String key = String.format("key_auto_download_setting_download_%s", gameName + RepoHelper.getUid());
        if (!GlSharePreferencesUtil.getBoolean(ContextProvider.getGlobalContext(), key, false)) {
            Sdks.serviceIMSdk.getGlAssistantHelper().sendTextWithEndingLink(String.format(ContextProvider.getGlobalContext().getString(R.string.game_autodownload_setting_download), gameName), ContextProvider.getGlobalContext().getString(R.string.game_autodownload_setting_go), "GAME_CENTER");
            GlSharePreferencesUtil.putBoolean(ContextProvider.getGlobalContext(), key, true);
        }
    }

    private void saveFinishedId(String squareId, Boolean success) {
        // Only a Boolean true result with a uid is recorded.
        if (success == null || !success || TextUtils.isEmpty(RepoHelper.getUid()))
            return;

        String key = String.format("key_auto_download_finish_ids_%s", RepoHelper.getUid());
        List<String> ids = null;
        // The ids are kept as a JSON string list per uid; an empty or unparsable value starts a
        // new list.
        String idsString = GlSharePreferencesUtil.getString(ContextProvider.getGlobalContext(), key, "");
        if (!TextUtils.isEmpty(idsString)) {
            ids = JsonUtil.fromJson(idsString, new TypeToken<List<String>>() {
            });
        }

        if (ids == null) {
            ids = new ArrayList<>();
        }
        // Appended without a duplicate check: stored ["s1"] plus "s1" becomes ["s1","s1"].
        ids.add(squareId);

        GlSharePreferencesUtil.putString(ContextProvider.getGlobalContext(), key, JsonUtil.toJson(ids, new TypeToken<List<String>>() {
        }.getType()));
    }

    private void showAutoDownloadFailTip(boolean isSpace, String gameName) {
        if (TextUtils.isEmpty(RepoHelper.getUid()))
            return;
        // Keyed by name and uid, not by failure kind, so only the first failure tip of either kind
        // is sent.
        String key = String.format("key_auto_download_fail_%s", gameName + RepoHelper.getUid());
        if (!GlSharePreferencesUtil.getBoolean(ContextProvider.getGlobalContext(), key, false)) {
            if (isSpace) {
                Sdks.serviceIMSdk.getGlAssistantHelper().sendTextWithEndingLink(String.format(ContextProvider.getGlobalContext().getString(R.string.game_autodownload_fail_space), gameName), ContextProvider.getGlobalContext().getString(R.string.game_autodownload_fail_action), "GAME_CENTER");
            } else {
                Sdks.serviceIMSdk.getGlAssistantHelper().sendTextWithEndingLink(String.format(ContextProvider.getGlobalContext().getString(R.string.game_autodownload_fail_network), gameName), ContextProvider.getGlobalContext().getString(R.string.game_autodownload_fail_action), "GAME_CENTER");
            }
            GlSharePreferencesUtil.putBoolean(ContextProvider.getGlobalContext(), key, true);
        }
    }

    private void showAutoDownloadTip(String gameName) {
        if (TextUtils.isEmpty(RepoHelper.getUid()))
            return;
        // Sent once per game name and uid, like the other tips.
        String key = String.format("key_auto_download_tips_%s", gameName + RepoHelper.getUid());
        if (!GlSharePreferencesUtil.getBoolean(ContextProvider.getGlobalContext(), key, false)) {
            Sdks.serviceIMSdk.getGlAssistantHelper().sendText(String.format(ContextProvider.getGlobalContext().getString(R.string.game_autodownload_tips), gameName));
            GlSharePreferencesUtil.putBoolean(ContextProvider.getGlobalContext(), key, true);
        }
    }

    @Override
    public void onAuth(boolean availability) {
        // Either this or setGameCenterInited can be the call that completes the two flags.
        mAuth = availability;
        tryStartAutoDownload();
    }

    public void tryStartAutoDownload() {
        // If a repo is missing nothing happens; a later call to onAuth or setGameCenterInited must
        // retry.
        if (RepoHelper.getHomeRepo() == null || RepoHelper.getGameCenterRepo() == null) {
            return;
        }

        // Every call made while both flags are true starts another sync.
        if (mGameCenterInited && mAuth) {
            RxObservables.runOn(this::syncAutoDownloadConfig, Schedulers.io());
        }
    }

    public void finishAutoDownload(String squareId) {
        if (RepoHelper.getGameCenterRepo() == null) {
            return;
        }

        if (squareId == null) {
            return;
        }

        // The result is handled on the main thread, where saveFinishedId records it.
        RepoHelper.getGameCenterRepo().finishGameAutoDownload(squareId)
                .observeOn(RxSchedulers.mainThread())
                .subscribe(v -> {
                    saveFinishedId(squareId, v);
                }, RxObservables.errorLogger());
    }

    /**
     * Reads the entry stored by startNewVersionDownloads under the current uid, and sends the
     * reservation record only if one exists with a bookUniqueId.
     */
    void finishAutoReserveDownloadComplete(final GameInfoEntity gameInfoEntity) {
        final GameNewVersionDownloadInfo newVersionDownloadInfo = mNewVersionDownloadInfoMap.get(RepoHelper.getUid() + gameInfoEntity.getSquareId());
        if (newVersionDownloadInfo == null || newVersionDownloadInfo.getBookUniqueId() == null) {
            return;
        }

        final String bookUniqueId = newVersionDownloadInfo.getBookUniqueId();
        String sign = newVersionDownloadInfo.getGameDownloadChannel();
        GameCenterRepo repo = RepoHelper.getGameCenterRepo();
        if (repo == null) {
            return;
        }
        // Fire-and-forget on the io scheduler; errors are only logged.
        repo.rxGameAutoReserveRecord(gameInfoEntity.getSquareId(), bookUniqueId, sign)
                .subscribeOn(Schedulers.io())
                .subscribe(RxObservables.emptyConsumer(), RxObservables.errorLogger());
    }
}
