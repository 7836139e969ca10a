/*
 * Decides which single popup, if any, to show when a game square is entered. The order is an ad
 * popup first, then a booked new-version download reminder, then a channel update reminder.
 * checkSquareAlert resolves the game, applies login and time gates read from shared preferences,
 * and hands off to checkAlertAd, checkNewVersionUpdateAlert or checkChannelUpdateAlert; each of
 * these falls back to the next lower one when its own conditions fail. Shown-popup timestamps,
 * per-user seen-ad ids (cached in consumeAdMap) and per-booking flags are written to preferences
 * and throttle later calls, while CpsLogHelper records the outcome of each branch. Separately, app
 * keys of finished downloads are queued in downloadedGameList and turned into push notifications
 * by tryPushGameDownload.
 */
package com.netease.gl.servicegamecenter.helper

import android.annotation.SuppressLint
import android.text.TextUtils
import android.util.Pair
import io.reactivex.Observable
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.http.HttpUtils
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.util.InstallUtil
import com.netease.gl.glbase.util.file.FileUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.network.NetworkUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.base.BaseActivityManager
import com.netease.gl.service.base.base.GLAppProfile
import com.netease.gl.service.base.helper.MarketChannelHelper
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.util.GlSharePreferencesUtil
import com.netease.gl.service.base.util.SetUtils
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicefeed.feed.db.entity.GameNotifyDataWrapper
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData
import com.netease.gl.servicegamecenter.Sdks
import com.netease.gl.servicegamecenter.cache.GameCenterCache
import com.netease.gl.servicegamecenter.cps.helper.CpsLogHelper
import com.netease.gl.servicegamecenter.downloader.GLGameDownloader
import com.netease.gl.servicegamecenter.log.GameDispatchLogHelper
import com.netease.gl.servicegamecenter.open.DeviceFingerGetter
import com.netease.gl.serviceim.business.system.model.AppAlertEntity
import com.netease.xcrash.Util
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Callable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

object GameNotifyHelper : IGameNotifyHelper {
    const val TAG = "GameNotifyHelper"

    /**
     * 检查特定广场升级弹框 (有广告-》版本更新-》渠道更新)
     */
    override fun checkSquareAlert(squareId: String, pageId: String) {
        if (squareId == null) {
            return
        }
        // The whole check runs as a task on Schedulers.io(), so the synchronous repository lookup
        // and preference reads below stay off the calling thread.
        Rx2Creator.createObservableTask(Callable {
            // The game is first looked up in the in-memory GameCenterCache by matching squareId.
            // Only when no cached entry matches is it loaded synchronously from the home
            // repository, which may still yield null, leaving target null for the rest of the
            // task.
            var target = SetUtils.find(
                GameCenterCache.getInstance().allCache,
                SetUtils.Finder { game: GameInfoEntity -> TextUtils.equals(game.squareId, squareId) })
            if (target == null) {
                target = RepoHelper.getHomeRepo()?.loadGameByIdSync(squareId)
            }
            // When this channel check is true, no popup is ever shown from here: only the reason
            // that would have applied is logged, and the task returns.
            val isHardcore = MarketChannelHelper.isHardcoreAlliance(Util.d(""))
            val newVersionMark = Util.d("")
            val logTag = Util.d("")
            val adValidMark = Util.d("")
            val failMark = Util.d("")
            if (isHardcore) {
                LogUtil.d(logTag, Util.d(""))
                CpsLogHelper.getInstance().logResultCommunityUpdatePopus(
                    Util.d(""),
                    Util.d(""),
                    Util.d(""),
                    squareId,
                    target?.name ?: "",
                    if (!RepoHelper.isLogined() || !alertAdTimeValid(squareId)) {
                        if (RepoHelper.isLogined()) {
                            if (newVersionUpdateTimeValid(
                                    target?.versionDownloadInfo?.bookUniqueId ?: ""
                                )
                            ) newVersionMark else failMark
                        } else {
                            failMark
                        }
                    } else {
                        adValidMark
                    }
                )
                return@Callable
            }
            // Both values are computed once and reused by every branch below. An ad popup is only
            // attempted when both are true.
            val isLogin = RepoHelper.isLogined()
            val isAdValid = alertAdTimeValid(squareId)
            // This is a per-square 3-day gate that blocks everything. If the stored timestamp is
            // younger than 3 days, the same reason selection as above is logged and nothing is
            // shown.
            if (!isTimeValid(squareId)) {
                LogUtil.d(logTag, Util.d(""))
                CpsLogHelper.getInstance().logResultCommunityUpdatePopus(
                    Util.d(""),
                    Util.d(""),
                    Util.d(""),
                    squareId,
                    target?.name ?: "",
                    if (!isLogin || !isAdValid) {
                        if (isLogin) {
                            if (newVersionUpdateTimeValid(
                                    target?.versionDownloadInfo?.bookUniqueId ?: ""
                                )
                            ) newVersionMark else failMark
                        } else {
                            failMark
                        }
                    } else {
                        adValidMark
                    }
                )
                // When the ad interval had passed but the 3-day gate blocked the popup, an extra
                // error reason is recorded for the page.
                if (isAdValid) {
                    CpsLogHelper.getInstance().logPopupErrorReason(pageId, null, failMark)
                }
                return@Callable
            }
            // These two branches log why an ad will not be tried in the mixed cases: logged out
            // with a valid ad interval, or logged in with the ad interval not yet elapsed.
            if (!isLogin && isAdValid) {
                CpsLogHelper.getInstance().logPopupErrorReason(pageId, null, adValidMark)
            } else if (isLogin && !isAdValid) {
                CpsLogHelper.getInstance().logPopupErrorReason(pageId, null, failMark)
            }
            // This is the dispatch step. The ad check goes first and falls back by itself to the
            // new-version check. Without a resolved game nothing further happens. A logged-in user
            // whose booking flag is still true goes to the new-version check, and everyone else
            // goes straight to the channel check.
            if (isLogin && isAdValid) {
                checkAlertAd(squareId, target, pageId)
            } else if (target != null) {
                if (isLogin && newVersionUpdateTimeValid(target.versionDownloadInfo?.bookUniqueId ?: "")) {
                    checkNewVersionUpdateAlert(squareId, target)
                } else {
                    checkChannelUpdateAlert(squareId, target)
                    // This is logged as soon as the channel check is started, before its
                    // asynchronous result arrives, so it may be followed by a second log from that
                    // check.
                    CpsLogHelper.getInstance().logResultCommunityUpdatePopus(
                        Util.d(""),
                        Util.d(""),
                        Util.d(""),
                        squareId,
                        target.name ?: "",
                        Util.d("")
                    )
                }
            }
        }, Schedulers.io())
    }

    /**
     * 新版本预约下载提醒，不满足条件时转向渠道版本更新检查
     */
    @JvmStatic
    @SuppressLint("CheckResult")
    private fun checkNewVersionUpdateAlert(squareId: String, game: GameInfoEntity) {
        LogUtil.d(Util.d(""), Util.d(""))
        // Only a game with versionDownloadInfo present and enableVersionDownload set is considered
        // here; any other game goes directly to the channel check at the end.
        if (game.versionDownloadInfo != null && game.versionDownloadInfo!!.enableVersionDownload) {
            // The window is open only if the repository holds booking info for this square whose
            // first flag is false, and the current time lies inclusively between downloadStartTime
            // and downloadEndTime. For example, with start=1000, end=2000 and now=2000, the window
            // is open.
            Rx2Creator.createObservable(Callable<Boolean> {
                val oldData = RepoHelper.getGameCenterRepo()?.getGameNewVersionBookInfoSync(game.squareId)
                val cur = System.currentTimeMillis()
                val beginToDownload = (cur >= game.versionDownloadInfo!!.downloadStartTime
                        && cur <= game.versionDownloadInfo!!.downloadEndTime)
                oldData != null && !oldData.first && beginToDownload
            })
                .flatMap { beginToShow: Boolean ->
                    if (beginToShow) {
                        GameUpdateHelper.getInstance().isUpdatable(squareId, true)
                    } else Observable.just(false)
                }
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe({ show ->
                    val logTag = Util.d("")
                    if (show) {
                        LogUtil.d(logTag, Util.d(""))
                        // The button text depends only on whether the device is on Wi-Fi at the
                        // moment the alert is built.
                        val info = if (NetworkUtil.isWifi(AppProfile.getContext())) Util.d("") else Util.d("")
                        // The new-version alert hides the left button and links to
                        // downloadPackageUrl. Its wrapper is flagged true to mark it as the
                        // booked-version case.
                        showAlert(
                            game,
                            game.versionDownloadInfo?.downloadToastTitle ?: "",
                            info,
                            game.versionDownloadInfo?.downloadToastSubtitle ?: "",
                            true,
                            game.versionDownloadInfo?.downloadPackageUrl,
                            GameNotifyDataWrapper(game, true)
                        )
                        // false is stored under a key formatted from the user id and bookUniqueId.
                        // newVersionUpdateTimeValid formats its key from the same two values, with
                        // a default of true.
                        GlSharePreferencesUtil.putBoolean(
                            AppProfile.getContext(),
                            String.format(Util.d(""), RepoHelper.getUid(), game.versionDownloadInfo?.bookUniqueId ?: ""),
                            false
                        )
                        val pageId = PageUtils.findPageId(BaseActivityManager.getInstance().currentActivity)
                        val isWifi = NetworkUtil.isWifi(AppProfile.getContext())
                        val logValue = Util.d("")
                        // For the exposure log, the fourth argument depends on Wi-Fi, while the
                        // fifth is always logValue.
                        GameDispatchLogHelper.exposureDownloadPopupsNew(pageId,
                            game.squareId, game.name, if (isWifi) Util.d("") else logValue, logValue)
                        CpsLogHelper.getInstance().logResultCommunityUpdatePopus(
                            Util.d(""),
                            Util.d(""),
                            Util.d(""),
                            squareId,
                            game.name ?: "",
                            Util.d("")
                        )
                    } else {
                        LogUtil.d(logTag, Util.d(""))
                        // If the window is closed or the game is not updatable, control falls
                        // through to the lower-priority channel update check.
                        checkChannelUpdateAlert(squareId, game)
                        CpsLogHelper.getInstance().logResultCommunityUpdatePopus(
                            Util.d(""),
                            Util.d(""),
                            Util.d(""),
                            squareId,
                            game.name ?: "",
                            Util.d("")
                        )
                    }
                }, {
                    // Errors print a stack trace only in test builds. The channel check still
                    // runs, so a failure here does not suppress the next popup.
                    if (Sdks.serviceBaseSdk.buildConfigHelper().isTest()) {
                        it.printStackTrace()
                    }
                    checkChannelUpdateAlert(squareId, game)
                })
        } else {
            checkChannelUpdateAlert(squareId, game)
        }
    }

    /**
     * 版本更新弹框 (广告-》版本更新-》渠道更新)，如果有有效广告则跳过这个
     */
    @JvmStatic
    @SuppressLint("CheckResult")
    private fun checkChannelUpdateAlert(squareId: String, game: GameInfoEntity) {
        val logTag = Util.d("")
        LogUtil.d(logTag, Util.d(""))
        // If the app named by miniPackageName is installed, the method returns after a debug log,
        // with no popup and no result log.
        if (InstallUtil.isAppInstalled(AppProfile.getContext(), game.miniPackageName)) {
            LogUtil.d(logTag, Util.d(""))
            return
        }
        // Updatability is checked with a second argument of false, unlike the new-version path.
        // Only the success case is handled in this subscribe.
        GameUpdateHelper.getInstance().isUpdatable(squareId, false)
            .compose(Rx2Schedulers.observableIoToMain())
            .subscribe { canUpdate: Boolean ->
                if (canUpdate) {
                    // A true result is handed to alertGameCanUpdate, which applies its own
                    // download, version-interval and global-flag gates before showing anything.
                    alertGameCanUpdate(game)
                } else {
                    LogUtil.d(Util.d(""), Util.d(""))
                    CpsLogHelper.getInstance().logResultCommunityUpdatePopus(
                        Util.d(""),
                        Util.d(""),
                        Util.d(""),
                        squareId,
                        game.name ?: "",
                        Util.d("")
                    )
                }
            }
    }

    /**
     * Shows the channel update popup for a game only when no APK is already downloaded, this
     * version has not been alerted within 30 days, and a global boolean preference is unset. It
     * records the alert time per square and version, then writes exposure and result logs.
     */
    @SuppressLint("CheckResult")
    override fun alertGameCanUpdate(gameInfo: GameInfoEntity) {
        // If the downloader path for this square already holds a file, the method returns
        // silently, with neither a popup nor a log.
        val downloadedApkPath: String = GLGameDownloader.getInstance().getDownloadApkPath(gameInfo.squareId)
        val isDownloaded: Boolean = FileUtil.isFileExists(downloadedApkPath)
        if (isDownloaded) {
            return
        }
        val isNewVersionChecked = checkThisVersionAlertGameUpdate(gameInfo)
        val channelAlertKey = Util.d("")
        var showAlert = isNewVersionChecked
        // The global flag defaults to false, so an absent preference does not block the popup.
        showAlert = showAlert && !GlSharePreferencesUtil.getBoolean(
            GLAppProfile.getContext(),
            channelAlertKey,
            false
        )
        val logTag = Util.d("")
        if (showAlert) {
            LogUtil.d(logTag, Util.d(""))
            // The current time is stored under a key formatted from squareId and the combined
            // version. checkThisVersionAlertGameUpdate reads timestamps by squareId and version.
            GlSharePreferencesUtil.putLong(
                GLAppProfile.getContext(),
                String.format(Util.d(""), gameInfo.squareId, gameInfo.getCombinedVersion() ?: ""),
                System.currentTimeMillis()
            )
            val info = if (NetworkUtil.isWifi(AppProfile.getContext())) Util.d("") else Util.d("")
            // The left button is kept, and the download URL is empty, so getApkUrl adds only the
            // appKey parameter.
            showAlert(
                gameInfo,
                gameInfo.getName() + Util.d(""),
                info,
                gameInfo.getGameDetailPageInfo()?.squareDesc ?: "",
                false,
                "",
                GameNotifyDataWrapper(gameInfo, false)
            )
            val pageId = PageUtils.findPageId(BaseActivityManager.getInstance().currentActivity)
            val isWifi = NetworkUtil.isWifi(AppProfile.getContext())
            val logValue = Util.d("")
            GameDispatchLogHelper.exposureDownloadPopupsNew(pageId,
                gameInfo.squareId, gameInfo.name, if (isWifi) logValue else Util.d(""), logValue)
            CpsLogHelper.getInstance().logResultCommunityUpdatePopus(
                Util.d(""),
                Util.d(""),
                Util.d(""),
                gameInfo.squareId,
                gameInfo.name,
                Util.d("")
            )
        } else {
            LogUtil.d(logTag, Util.d(""))
            // Both gates are re-read to log which one blocked the popup, checking the version
            // interval first and then the global flag.
            if (!checkThisVersionAlertGameUpdate(gameInfo)) {
                CpsLogHelper.getInstance().logResultCommunityUpdatePopus(
                    Util.d(""),
                    Util.d(""),
                    Util.d(""),
                    gameInfo.squareId,
                    gameInfo.name,
                    Util.d("")
                )
            } else if (GlSharePreferencesUtil.getBoolean(
                    GLAppProfile.getContext(),
                    channelAlertKey,
                    false
                )
            ) {
                CpsLogHelper.getInstance().logResultCommunityUpdatePopus(
                    Util.d(""),
                    Util.d(""),
                    Util.d(""),
                    gameInfo.squareId,
                    gameInfo.name,
                    Util.d("")
                )
            }
        }
    }

    /**
     * Loads ads for the square and picks the first one this user has not seen. CPS ads are dropped
     * under the channel rules below. The pick is shown and recorded; if none is picked, or loading
     * fails, control falls back to the new-version check.
     */
    @SuppressLint("CheckResult")
    private fun checkAlertAd(squareId: String, game: GameInfoEntity?, pageId: String?) {
        // If either repository is missing, the method returns with no fallback to the update
        // checks.
        if (RepoHelper.getHomeRepo() == null || RepoHelper.getAdRepo() == null) return
        LogUtil.d(Util.d(""), Util.d(""))
        val square = Sdks.serviceFeedSdk.squareCache().getSquare(squareId)
        val type: String? = square?.type
        val startAdType = Util.d("")
        // The ad place id equals startAdType when the square's type matches it, otherwise the
        // second id. A square absent from the cache has a null type and gets the second id.
        val placeId = if (TextUtils.equals(startAdType, type)) startAdType else Util.d("")

        RepoHelper.getAdRepo()?.loadAdDataRx(listOf(Util.d("")), placeId, squareId)
            ?.map { adDataList: List<AdData?> ->
                val logTag = Util.d("")
                // An empty ad list maps to an empty result, which makes the subscriber fall back
                // to the update checks.
                if (adDataList.isEmpty()) {
                    LogUtil.d(logTag, Util.d(""))
                    return@map emptyList<AdData>()
                }
                val consumeAdList = getConsumeAdList()
                var hitAd: AdData? = null
                // With a non-empty seen list, the first non-null ad whose id is not in it wins.
                // For example, for ads [A,B,C] with A seen, B is picked. With an empty seen list,
                // the first element is taken as is.
                if (!consumeAdList.isEmpty()) {
                    // 跳过用户已看过的广告
                    for (curAd in adDataList) {
                        if (curAd != null && !consumeAdList.contains(curAd.id)) {
                            hitAd = curAd
                            break
                        }
                    }
                } else {
                    hitAd = adDataList[0]
                }
                // If every ad was already seen, the reason is logged against the first ad and an
                // empty result is emitted.
                if (hitAd == null) {
                    CpsLogHelper.getInstance().logPopupErrorReason(pageId, adDataList[0], Util.d(""))
                    LogUtil.d(logTag, Util.d(""))
                    return@map emptyList<AdData>()
                }
                // A non-CPS ad is shown without any channel check.
                if (!hitAd!!.isCps()) {
                    return@map listOf(hitAd)
                } else {
                    if (game != null) {
                        var isCurrentGameCps = false
                        // The game's channel comes from GameChannelCache when cached. Otherwise it
                        // is fetched synchronously from the home repository using the device
                        // fingerprint, and a missing proto or channel is passed on as an empty
                        // string.
                        val gameCpsChannel = GameChannelCache.getGameChannel(game.getAppKey())
                        if (gameCpsChannel != null) {
                            isCurrentGameCps = isDsCps(gameCpsChannel)
                        } else {
                            // 缓存中没有则使用网络请求
                            val deviceFinger = DeviceFingerGetter.getDeviceFinger()
                            val gameCpsInfoProto =
                                RepoHelper.getHomeRepo()?.getGameCpsInfoProtoSync(game.getAppKey(), deviceFinger)
                            isCurrentGameCps = isDsCps(gameCpsInfoProto?.appChannel.orEmpty())
                        }

                        // 是自己的游戏,且是cps包且新版本没有发布则不弹
                        if (isCurrentGameCps && !GameUpdateHelper.getInstance().isNewVersion(game, false)) {
                            CpsLogHelper.getInstance().logPopupErrorReason(pageId, hitAd, Util.d(""))
                            LogUtil.d(logTag, Util.d(""))
                        } else {
                            return@map listOf(hitAd)
                        }
                    } else {
                        // A CPS ad is never shown when the game could not be resolved.
                        CpsLogHelper.getInstance().logPopupErrorReason(pageId, hitAd, Util.d(""))
                        LogUtil.d(logTag, Util.d(""))
                    }
                }
                return@map emptyList<AdData>()
            }?.compose(Rx2Schedulers.observableIoToMain())
            ?.subscribe({ adDataList ->
                if (adDataList.isNotEmpty()) {
                    // Only the first element is used; the map step emits at most one ad.
                    val ad = adDataList[0]
                    showAdAlert(squareId, ad, game, pageId)
                    // The ad id is recorded as seen, so the next call skips it, and a timestamp
                    // for this square is stored.
                    consumeAd(ad)
                    GlSharePreferencesUtil.putLong(
                        GLAppProfile.getContext(),
                        Util.d("") + squareId,
                        System.currentTimeMillis()
                    )
                    CpsLogHelper.getInstance().logResultCommunityUpdatePopus(
                        Util.d(""),
                        Util.d(""),
                        Util.d(""),
                        squareId,
                        game?.getName() ?: "",
                        Util.d("")
                    )
                    CpsLogHelper.exposure_ad_place(pageId ?: "", ad)
                    GameDispatchLogHelper.exposureDownloadPopupsNew(PageUtils.findPageId(BaseActivityManager.getInstance().currentActivity),
                        squareId, game?.name ?: "", if (NetworkUtil.isWifi(AppProfile.getContext())) Util.d("") else Util.d(""), Util.d(""))
                } else {
                    // When no ad was picked, control falls back to the new-version check, which
                    // itself can fall through to the channel check. With a null game the chain
                    // ends here.
                    game?.let {
                        // 这里说明本次广场没有广告需要弹出，转向下一次判断，游戏更新判断
                        checkNewVersionUpdateAlert(squareId, it)
                        CpsLogHelper.getInstance().logResultCommunityUpdatePopus(
                            Util.d(""),
                            Util.d(""),
                            Util.d(""),
                            squareId,
                            game.getName() ?: "",
                            Util.d("")
                        )
                    }
                }
            }, { t ->
                if (Sdks.serviceBaseSdk.buildConfigHelper().isTest()) {
                    t.printStackTrace()
                }
                LogUtil.d(Util.d(""), Util.d(""))
                // A load failure is logged as a popup error and gets the same fallback as an empty
                // result.
                CpsLogHelper.getInstance().logPopupErrorReason(pageId, null, Util.d(""))
                game?.let {
                    // 广告加载失败，转向下一个优先级的更新判断
                    checkNewVersionUpdateAlert(squareId, it)
                }
            })
    }

    /**
     * 判断游戏的渠道号是否是ds渠道
     */
    override fun isDsCps(appChannel: String): Boolean {
        // The result is true when the channel string contains any one of four markers. Both the
        // cached channel and the fetched proto channel are judged by this.
        return if (appChannel != null) {
            appChannel.contains(Util.d("")) || appChannel.contains(Util.d(""))
                    || appChannel.contains(Util.d(""))
                    || appChannel.contains(Util.d(""))
        } else {
            false
        }
    }

    /**
     * Returns true when no alert time is stored for this game version, or when at least 30 days
     * have passed since it was stored. A null squareId yields false.
     */
    override fun checkThisVersionAlertGameUpdate(gameInfo: GameInfoEntity): Boolean {
        fun getLongPreference(squareId: String, version: String?): Long {
            return GlSharePreferencesUtil.getLong(
                GLAppProfile.getContext(),
                String.format(
                    Util.d(""), squareId, version ?: ""
                ),
                0
            )
        }

        if (gameInfo == null) {
            return false
        }
        val squareId = gameInfo.squareId ?: return false
        var time: Long = 0
        // With enableVersionCode set, only the combined-version key is read. Otherwise the
        // combined-version key is tried first, and the plain-version key is used when the first
        // yields 0.
        time = if (gameInfo.enableVersionCode()) {
            getLongPreference(squareId, gameInfo.getCombinedVersion())
        } else {
            getLongPreference(
                squareId,
                gameInfo.getCombinedVersion()
            ).takeIf { it != 0L } ?: getLongPreference(squareId, gameInfo.getVersion())
        }
        // 30 days is 2,592,000,000 ms. For example, a time stored 10 days ago gives false, and a
        // stored 0 (never alerted) gives true.
        return time == 0L || System.currentTimeMillis() - time >= 30 * 24 * 3600 * 1000L
    }

    /**
     * Returns the object itself, for callers that expect an instance accessor.
     */
    fun getInstance(): GameNotifyHelper = this

    /**
     * Builds a one-button alert entity from the ad's text, image and link. The button gets an APK
     * link only for a CPS ad with a known game, and an empty URL otherwise.
     */
    private fun adDataConvertAppAlertEntity(
        adData: AdData,
        gameInfoEntity: GameInfoEntity?,
        pageId: String?
    ): AppAlertEntity {
        val buttoninfos = arrayListOf<AppAlertEntity.ButtonsInfo>()
        val ok = AppAlertEntity.ButtonsInfo()
        ok.text = adData.buttonName ?: ""
        ok.url = if (adData.isCps && gameInfoEntity != null) getApkUrl(
            gameInfoEntity,
            adData.miniSquareId
        ) else ""
        buttoninfos.add(ok)
        val notifyHelper = Sdks.servicePushSdk.localAppNotifyHelperUtil()
        return notifyHelper.getAppAlertEntity(
            Util.d(""),
            adData.tips ?: "",
            adData.image ?: "",
            adData.title ?: "",
            buttoninfos,
            adData.link ?: "",
            true,
            false,
            GameNotifyDataWrapper(pageId, gameInfoEntity, adData)
        )
    }

    /**
     * Starts from a base link and appends the appKey, download URL and mini-game square id as
     * query parameters, each one only when it is non-empty. For example, with only appKey set, the
     * link has one added parameter.
     */
    private fun getApkUrl(
        gameInfo: GameInfoEntity,
        downloadUrl: String? = null,
        miniGameSquareId: String? = null
    ): String {
        val appUrl = Util.d("")
        var appLinkWithParams = appUrl
        if (!gameInfo.appKey.isNullOrEmpty()) {
            appLinkWithParams = HttpUtils.appendParam(
                appLinkWithParams,
                Pair(Util.d(""), gameInfo.getAppKey())
            )
        }
        if (!downloadUrl.isNullOrEmpty()) {
            appLinkWithParams = HttpUtils.appendParam(appLinkWithParams, Pair(Util.d(""), downloadUrl))
        }
        if (!miniGameSquareId.isNullOrEmpty()) {
            appLinkWithParams = HttpUtils.appendParam(appLinkWithParams, Pair(Util.d(""), miniGameSquareId))
        }
        return appLinkWithParams
    }

    /**
     * Stores the per-square alert time first, then builds a cancel button and an OK button in that
     * order. The OK button's link comes from getApkUrl, and the result is handed to the push SDK's
     * notify helper, keyed by square.
     */
    private fun showAlert(
        gameInfo: GameInfoEntity,
        title: String,
        btnTips: String,
        updateText: String,
        hideLeftBtn: Boolean,
        downloadUrl: String?,
        dataWrapper: GameNotifyDataWrapper?
    ) {
        GlSharePreferencesUtil.putLong(
            GLAppProfile.getContext(),
            Util.d("") + gameInfo.squareId,
            System.currentTimeMillis()
        )

        val buttoninfos = arrayListOf<AppAlertEntity.ButtonsInfo>()
        val infoCancel = AppAlertEntity.ButtonsInfo()
        infoCancel.text = Util.d("")
        val infoOk = AppAlertEntity.ButtonsInfo()
        infoOk.text = btnTips
        infoOk.url = getApkUrl(gameInfo, downloadUrl)
        buttoninfos.add(infoCancel)
        buttoninfos.add(infoOk)
        val key = Util.d("") + gameInfo.squareId
        val notifyHelper = Sdks.servicePushSdk.localAppNotifyHelperUtil()
        notifyHelper.notifyAppAlert(
            updateText,
            gameInfo.icon ?: "",
            title,
            buttoninfos,
            key,
            true,
            hideLeftBtn,
            dataWrapper as GameNotifyDataWrapper
        )
    }

    /**
     * This is an ad interval gate. A missing or non-numeric config value becomes 0 days, which
     * makes every call return true. For example, with an interval of 7 days and the last ad shown
     * 3 days ago, the result is false.
     */
    private fun alertAdTimeValid(squareId: String): Boolean {
        // 配置项 130：广告弹窗的间隔天数
        var viewPeriods = 0
        Sdks.serviceConfigSdk.configManager()
            .getConfigEntity(GLAppProfile.getContext(), 130)?.let {
                viewPeriods = it.value?.toIntOrNull() ?: 0
            }
        val alertPeriodinMills = TimeUnit.DAYS.toMillis(viewPeriods.toLong())
        val needShow: Boolean
        val latestAlerted = GlSharePreferencesUtil.getLong(
            GLAppProfile.getContext(),
            Util.d("") + squareId, 0
        )
        needShow = latestAlerted == 0L || (System.currentTimeMillis() - latestAlerted) >= alertPeriodinMills

        return needShow
    }

    // 距上次展示升级弹窗不足 3 天时不再弹出
    private fun isTimeValid(squareId: String): Boolean {
        // 3 days is 259,200,000 ms. For example, a timestamp 2 days old yields false, and a stored
        // 0 yields true.
        val alertPeriodinMills = 3 * 24 * 3600 * 1000L
        val needShow: Boolean
        val latestAlerted = GlSharePreferencesUtil.getLong(
            GLAppProfile.getContext(),
            Util.d("") + squareId, 0
        )
        needShow = latestAlerted == 0L || (System.currentTimeMillis() - latestAlerted) >= alertPeriodinMills
        return needShow
    }

    // 该预约版本的提醒尚未展示过时返回 true
    private fun newVersionUpdateTimeValid(bookUniqueId: String): Boolean {
        // The result defaults to true when no flag was ever written for this user and booking.
        return GlSharePreferencesUtil.getBoolean(
            AppProfile.getContext(),
            String.format(Util.d(""), RepoHelper.getUid(), bookUniqueId),
            true
        )
    }

    /**
     * Returns the live cached list of ad ids this user has seen. On a cache miss, it loads the
     * stored string once, splits it by the delimiter, and caches the result in consumeAdMap.
     */
    private fun getConsumeAdList(): List<String> {
        val uid = RepoHelper.getUid()
        var consumedAds = consumeAdMap[uid]
        if (consumedAds == null) {
            val adAds = GlSharePreferencesUtil.getString(
                GLAppProfile.getContext(),
                String.format(Util.d(""), RepoHelper.getUid()),
                ""
            )
            val seenAds = adAds!!.split(Util.d(""))
            consumedAds = CopyOnWriteArrayList<String>()
            consumedAds.addAll(seenAds)
            consumeAdMap[uid] = consumedAds
        }
        return consumedAds
    }

    /**
     * Adds an ad id to the user's seen list and persists it. Nothing is recorded for an empty user
     * id, and duplicates are ignored.
     */
    private fun consumeAd(adData: AdData) {
        val uid = RepoHelper.getUid()
        if(uid.isNullOrEmpty()) return
        var consumedAds = consumeAdMap[uid]
        if (consumedAds == null) {
            consumedAds = CopyOnWriteArrayList<String>()
            consumeAdMap[uid] = consumedAds
        }
        if (!consumedAds.contains(adData.id)) {
            val maxConsumeAds = 20 // 最高缓存条数
            // The list is capped at 20 entries by evicting the oldest first. For example, with 20
            // stored ids, one is removed before the new id is appended, which keeps the count at
            // 20.
            while (consumedAds.size >= maxConsumeAds) {
                consumedAds.removeAt(0)
            }
            consumedAds.add(adData.id)
            // The whole list is rewritten as space-separated ids, with the trailing space removed.
            // The cache and the stored preference therefore hold the same ids.
            val stringBuilder = StringBuilder()
            for (seen in consumedAds) {
                stringBuilder.append("$seen ")
            }
            if (stringBuilder.isNotEmpty()) {
                stringBuilder.deleteCharAt(stringBuilder.length - 1) // 去除最后一个空格
            }
            GlSharePreferencesUtil.putString(
                GLAppProfile.getContext(),
                String.format(Util.d(""), RepoHelper.getUid()),
                stringBuilder.toString()
            )
        }
    }

    /**
     * Records the per-square alert time before handing the converted alert entity to the push SDK.
     */
    private fun showAdAlert(
        squareId: String,
        adData: AdData,
        gameInfo: GameInfoEntity?,
        pageId: String?
    ) {
        GlSharePreferencesUtil.putLong(
            GLAppProfile.getContext(),
            Util.d("") + squareId,
            System.currentTimeMillis()
        )
        val notifyHelper = Sdks.servicePushSdk.localAppNotifyHelperUtil()
        notifyHelper.notifyAppAlert(adDataConvertAppAlertEntity(adData, gameInfo, pageId))
    }

    /**
     * Loads the game by app key on the repository's disk-io scheduler and posts a local push when
     * found. An unknown app key produces no push.
     */
    @SuppressLint("CheckResult")
    override fun pushGameDownloadFinish(appKey: String) {
        RepoHelper.getHomeRepo()?.let { homeRepo ->
            homeRepo.loadGameByAppkey(appKey)
                .subscribeOn(homeRepo.executor.diskIOScheduler())
                .subscribe { gameInfo: GameInfoEntity? ->
                    if (gameInfo != null) {
                        val key = Util.d("") + appKey
                        val notifyHelper = Sdks.servicePushSdk.localAppNotifyHelperUtil()
                        notifyHelper.notifyAppPush(
                            gameInfo.name + Util.d(""),
                            Util.d(""),
                            key,
                            Util.d("")
                        )
                    }
                }
        }
    }

    /**
     * A queue of app keys for which a download-finished push is pending. It is drained by
     * tryPushGameDownload and pruned by removePushFromList.
     */
    @JvmStatic
    var downloadedGameList: MutableList<String> = ArrayList()

    /**
     * A per-user-id cache of seen ad ids, filled lazily by getConsumeAdList and consumeAd.
     */
    private val consumeAdMap: ConcurrentHashMap<String, CopyOnWriteArrayList<String>> = ConcurrentHashMap()
    override fun removePushFromList(appKey: String) {
        if (appKey != null) {
            // Removes only the first matching app key.
            downloadedGameList.remove(appKey)
        }
    }

    /**
     * 推送已下载完成游戏的通知，并清空待推送列表
     */
    override fun tryPushGameDownload() {
        // Each call only schedules an asynchronous load and push, and the queue is cleared right
        // after scheduling, without waiting for the pushes.
        downloadedGameList.forEach {
            pushGameDownloadFinish(it)
        }
        downloadedGameList.clear()
    }
}
