/*
 * Decides which promotional configs a square should show and publishes the results through three
 * LiveData streams. loadCircleCps runs an Rx chain that caches a config warp in
 * CircleFeedCpsHelper and posts a boolean. loadMatchCpsConfigs builds match-tab configs in a
 * coroutine, stores them in the helper's cache, and posts a version stamp. loadRedBookCpsConfig
 * picks at most one display config by a fixed priority, gated by per-day close markers, daily
 * exposure counts kept in shared preferences, and user-group eligibility. Generation counters drop
 * stale results, and mCpsRootExt and mRedBookSquareId are shared state set by each red book load
 * before its checks read them.
 */
package com.netease.gl.compfeed.circle.viewmodel

import android.app.Application
import android.text.format.DateUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.netease.gl.compfeed.circle.entity.CpsDisplayConfig
import com.netease.gl.compfeed.circle.entity.CpsLocation
import com.netease.gl.compfeed.circle.entity.RedBookCpsRootExt
import com.netease.gl.compfeed.circle.entity.RedBookCpsDownloadExt
import com.netease.gl.compfeed.circle.entity.RedBookCpsBindRoleExt
import com.netease.gl.compfeed.circle.entity.RedBookCpsUpdateExt
import com.netease.gl.compfeed.circle.entity.RedBookCpsBookExt
import com.netease.gl.compfeed.component.ComponentRegistry
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.feed.list.sub.circle.helper.CircleFeedCpsHelper
import com.netease.gl.glbase.util.InstallUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.glbase.util.rxjava.RxSchedulers
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.util.GlSharePreferencesUtil
import com.netease.gl.service.base.viewmodel.DefaultViewModel
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.serviceconfig.game.GameInfoEntity
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * The public LiveData getters read backing fields declared near the end of the class; this works
 * because a getter only runs on access, after construction has finished.
 */
class CircleCpsViewModel(application: Application) : DefaultViewModel(application) {

    /**
     * Holds the parsed root ext of the type-159 item from the latest red book load, and is null
     * when parsing fails; the exposure limits read it and every built CpsDisplayConfig carries it.
     */
    private var mCpsRootExt: RedBookCpsRootExt? = null
    private var matchCpsLoadJob: Job? = null
    /**
     * Each match load captures this value at launch and only stores its result if the value is
     * unchanged when it reaches Main, so a cancel or a newer load makes older results be dropped.
     */
    private var matchCpsLoadGeneration: Int = 0
    /**
     * Serializes red book loads so two runs never interleave writes to mCpsRootExt and
     * mRedBookSquareId.
     */
    private val redBookCpsLoadMutex = Mutex()
    /**
     * Volatile so a run waiting on the mutex sees a newer call's increment; calls A then B get 1
     * and 2, and if A locks after B's increment it sees 2, not 1, and returns without posting.
     */
    @Volatile
    private var redBookCpsLoadGeneration: Int = 0
    /**
     * Square id of the latest red book load, used as the suffix of both exposure-count keys.
     */
    private var mRedBookSquareId: String? = null

    val showCircleCps: LiveData<Boolean> get() = _showCircleCpsLd

    val redBookCpsDisplayConfig: LiveData<CpsDisplayConfig?> get() = _redBookCpsDisplayConfigLd

    val matchCpsConfigVersion: LiveData<Long> get() = _matchCpsConfigVersionLd

    fun cancelMatchCpsLoad() {
        matchCpsLoadJob?.cancel()
        matchCpsLoadJob = null
        // Bumping the generation also voids a result that has already finished building and is
        // waiting to run on Main.
        matchCpsLoadGeneration++
    }

    /**
     * On success the warp is cached under squareId before true is posted; on any error the cached
     * entry for the square is removed and false is posted.
     */
    fun loadCircleCps(squareId: String) {
        addDispose(CircleFeedCpsHelper().createCpsObservable(ContextProvider.getGlobalContext(), squareId).subscribeOn(RxSchedulers.defaultScheduler()).subscribe({
            Logger.info("CircleCpsViewModel", "getFeedCpsConfig square: $squareId config: ${it.appConfigEntity?.type} - ${it.appConfigEntity?.id}")
            CircleFeedCpsHelper.putCpsConfigWarp(squareId, it)
            _showCircleCpsLd.postValue(true)
        }, {
            CircleFeedCpsHelper.removeCpsConfigWarp(squareId)
            _showCircleCpsLd.postValue(false)
        }))
    }

    fun loadMatchCpsConfigs(circleConfig: AppConfigEntity?, squareId: String, sessionCountedConfigIds: MutableSet<String>) {
        matchCpsLoadJob?.cancel()
        val generation = ++matchCpsLoadGeneration
        // The square's match cache is discarded before launching, so it stays empty until this
        // load's result is stored.
        CircleFeedCpsHelper.discardSquareCache(squareId)
        matchCpsLoadJob = viewModelScope.launch(Dispatchers.Default) {
            val configs = try {
                CircleFeedCpsHelper().buildMatchTabWarps(ContextProvider.getGlobalContext(), squareId, circleConfig, sessionCountedConfigIds)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Logger.error("CircleCpsViewModel", "loadMatchCpsConfigs failed: ${e.message}")
                emptyMap()
            }
            withContext(Dispatchers.Main) {
                // A newer load or a cancel has superseded this one
                if (generation != matchCpsLoadGeneration) return@withContext
                CircleFeedCpsHelper.putMatchCpsConfigs(squareId, configs)
                // A wall-clock stamp is used only so each store posts a changed value that
                // observers can react to.
                _matchCpsConfigVersionLd.postValue(System.currentTimeMillis())
            }
        }
    }

    /**
     * True only when game info and square config both exist, the game supports role binding, the
     * square does not forbid it, and none of the user's bound roles (none if the list is null) has
     * the game's appKey.
     */
    private fun isRoleBindingNeeded(squareId: String): Boolean {
        val gameInfo = Sdks.serviceConfigSdk.appInfoManager().getAppInfoBySquareId(squareId) ?: return false
        val config = ComponentRegistry.configService().squareConfigRepo().getSquareConfig(squareId) ?: return false
        if (!Sdks.serviceConfigSdk.appInfoManager().supportBindRole(gameInfo)) return false
        if (config.ext?.forbidBindRole == true) return false
        return uInfoRepo.getBindRolesSync(RepoHelper.getUid()).orEmpty().none { it.appKey == gameInfo.appKey }
    }

    private fun canShowBookingCps(gameInfo: GameInfoEntity?, squareId: String): Boolean {
        if (gameInfo == null) return false
        return isBookAbleNotBooked(gameInfo, squareId)
    }

    /**
     * True when the game has a valid download URL and is neither installed nor downloaded awaiting
     * install.
     */
    private fun isDownloadableNotInstalled(gameInfo: GameInfoEntity?): Boolean {
        if (gameInfo == null) return false
        if (!gameInfo.isDownloadAbleWithValidDownloadUrl()) return false
        val globalContext = ContextProvider.getGlobalContext()
        val installed = InstallUtil.isInstalled(globalContext, gameInfo.packageName)
        val downloaded = Sdks.serviceGameCenterSdk.gameInstallHelper().isDownloadedNotInstall(gameInfo)
        return !installed && !downloaded
    }

    /**
     * The reverse of the download check: the game must be installed or downloaded, and then
     * shouldLaunch gives the answer.
     */
    private fun isLaunchableGame(gameInfo: GameInfoEntity?): Boolean {
        if (gameInfo == null) return false
        val globalContext = ContextProvider.getGlobalContext()
        val installed = InstallUtil.isInstalled(globalContext, gameInfo.packageName)
        val downloaded = Sdks.serviceGameCenterSdk.gameInstallHelper().isDownloadedNotInstall(gameInfo)
        if (!installed && !downloaded) return false
        return Sdks.serviceGameCenterSdk.gameCenterHelper().shouldLaunch(globalContext, gameInfo)
    }

    /**
     * A cached booking result for the square wins; otherwise a synchronous fetch is tried, and an
     * exception, a missing entry or a null repo all give false.
     */
    private fun isBookAbleNotBooked(gameInfo: GameInfoEntity, squareId: String): Boolean {
        if (!gameInfo.isBookAble()) return false
        val cached = gameCenterRepo?.getBookResultCache(squareId)
        if (cached != null) return !cached.isBookSucceed()
        return runCatching {
            gameCenterRepo?.getGameBookingResultSync(gameInfo)?.get(squareId)
        }.getOrNull()?.let { !it.isBookSucceed() } ?: false
    }

    /**
     * Takes the first item of config type 161, parses its ext, and passes its four role fields to
     * resolveCpsLocation; returns null if there is no item, parsing fails, or the location is
     * NONE.
     */
    private fun buildFloatingCpsConfig(cpsConfig: AppConfigEntity): CpsDisplayConfig? {
        val item = cpsConfig.itemList?.firstOrNull { ComponentRegistry.baseService().configHelper().getConfigType(it) == 161 } ?: return null
        val ext = JsonUtil.fromJson(item.extString, RedBookCpsBindRoleExt::class.java) ?: return null
        val location = resolveCpsLocation(item, ext.showCommunityRoleFloating, ext.showCommunityRoleIcon, ext.communityRoleGroup, ext.communityRoleBeidou)
        if (location == CpsLocation.NONE) return null
        return CpsDisplayConfig(location, item, mCpsRootExt)
    }

    /**
     * Same shape with config type 162, reading the reservation fields of RedBookCpsBookExt.
     */
    private fun buildSidebarCpsConfig(cpsConfig: AppConfigEntity): CpsDisplayConfig? {
        val item = cpsConfig.itemList?.firstOrNull { ComponentRegistry.baseService().configHelper().getConfigType(it) == 162 } ?: return null
        val ext = JsonUtil.fromJson(item.extString, RedBookCpsBookExt::class.java) ?: return null
        val location = resolveCpsLocation(item, ext.showCommunityReservationFloating, ext.showCommunityReservationIcon, ext.communityReservationGroup, ext.communityReservationBeidou)
        if (location == CpsLocation.NONE) return null
        return CpsDisplayConfig(location, item, mCpsRootExt)
    }

    /**
     * Same shape with config type 160, reading the download fields of RedBookCpsDownloadExt.
     */
    private fun buildFeedCpsConfig(cpsConfig: AppConfigEntity): CpsDisplayConfig? {
        val item = cpsConfig.itemList?.firstOrNull { ComponentRegistry.baseService().configHelper().getConfigType(it) == 160 } ?: return null
        val ext = JsonUtil.fromJson(item.extString, RedBookCpsDownloadExt::class.java) ?: return null
        val location = resolveCpsLocation(item, ext.showCommunityDownloadFloating, ext.showCommunityDownloadIcon, ext.communityDownloadGroup, ext.communityDownloadBeidou)
        if (location == CpsLocation.NONE) return null
        return CpsDisplayConfig(location, item, mCpsRootExt)
    }

    /**
     * Same shape with config type 163, reading the update fields of RedBookCpsUpdateExt.
     */
    private fun buildRedBookCpsConfig(cpsConfig: AppConfigEntity): CpsDisplayConfig? {
        val item = cpsConfig.itemList?.firstOrNull { ComponentRegistry.baseService().configHelper().getConfigType(it) == 163 } ?: return null
        val ext = JsonUtil.fromJson(item.extString, RedBookCpsUpdateExt::class.java) ?: return null
        val location = resolveCpsLocation(item, ext.showCommunityUpdateFloating, ext.showCommunityUpdateIcon, ext.communityUpdateGroup, ext.communityUpdateBeidou)
        if (location == CpsLocation.NONE) return null
        return CpsDisplayConfig(location, item, mCpsRootExt)
    }

    private fun resolveCpsLocation(
        config: AppConfigEntity,
        showFloating: Boolean,
        showSidebar: Boolean,
        group: String?,
        beidouId: String?,
    ): CpsLocation {
        // Floating is tried first and the group is checked in both branches, so an ineligible
        // group always gives NONE. Example: floating closed today, sidebar enabled with 2 of 3
        // exposures today and group "1" gives SIDEBAR.
        if (showFloating && !isFloatingClosedToday(config) && !isFloatingExposureExceeded() && isGroupEligible(group, beidouId)) {
            return CpsLocation.FLOATING
        }
        if (showSidebar && !isSidebarClosedToday(config) && !isSidebarExposureExceeded() && isGroupEligible(group, beidouId)) {
            return CpsLocation.SIDEBAR
        }
        return CpsLocation.NONE
    }

    /**
     * Order is 160, 161, 162, 163, and the first config that both builds and meets its game
     * condition wins. Example: an installed, bookable, not booked game whose user already has a
     * bound role skips 160 and 161 and returns the 162 config.
     */
    private fun pickCpsConfig(cpsConfig: AppConfigEntity, gameInfo: GameInfoEntity?, squareId: String): CpsDisplayConfig? {
        buildFeedCpsConfig(cpsConfig)?.let { feedConfig ->
            if (isDownloadableNotInstalled(gameInfo)) return feedConfig
        }
        buildFloatingCpsConfig(cpsConfig)?.let { floatingConfig ->
            if (isRoleBindingNeeded(squareId)) return floatingConfig
        }
        buildSidebarCpsConfig(cpsConfig)?.let { sidebarConfig ->
            if (canShowBookingCps(gameInfo, squareId)) return sidebarConfig
        }
        buildRedBookCpsConfig(cpsConfig)?.let { redBookConfig ->
            if (isLaunchableGame(gameInfo)) return redBookConfig
        }
        return null
    }

    fun loadRedBookCpsConfig(appConfig: AppConfigEntity?, squareId: String) {
        // Incremented on the caller's thread before launching, so the order of calls decides which
        // run is newest, not the order in which runs take the lock.
        val generation = ++redBookCpsLoadGeneration
        viewModelScope.launch(Dispatchers.Default) {
            redBookCpsLoadMutex.withLock {
                // A newer red book load has superseded this one
                if (generation != redBookCpsLoadGeneration) return@launch
                // Set before the null checks, so the exposure keys follow the latest load even
                // when nothing is shown.
                mRedBookSquareId = squareId
                if (appConfig == null) {
                    // Posting null clears any display config from an earlier load.
                    _redBookCpsDisplayConfigLd.postValue(null)
                    return@launch
                }
                val item = appConfig.itemList?.firstOrNull { ComponentRegistry.baseService().configHelper().getConfigType(it) == 159 }
                if (item == null) {
                    _redBookCpsDisplayConfigLd.postValue(null)
                    return@launch
                }
                val gameInfoEntity = ComponentRegistry.gameCenterApi().gameInfoRepo().getGameInfo(squareId)
                // This must be set before pickCpsConfig runs. The build methods copy it into each
                // CpsDisplayConfig, and the exposure limits read it. If parsing fails it is null, and
                // both limits fall back to 3.
                mCpsRootExt = JsonUtil.fromJson(item.extString, RedBookCpsRootExt::class.java)
                val displayConfig = pickCpsConfig(item, gameInfoEntity, squareId)
                _redBookCpsDisplayConfigLd.postValue(displayConfig)
            }
        }
    }

    /**
     * Group "1" admits every user; group "2" asks whether the user is in the comma-separated bd id
     * list (for example "a,b" becomes ["a","b"]); a null answer or any other group value gives
     * false.
     */
    private fun isGroupEligible(groupType: String?, bdId: String?): Boolean {
        return when (groupType) {
            USER_TYPE_ALL -> true
            USER_TYPE_BD -> uInfoRepo.isBdUser(bdId?.split(",")) ?: false
            else -> false
        }
    }

    /**
     * The stored value is a close timestamp keyed by the item's id; the default 0 is never today,
     * so a config that was never closed counts as open.
     */
    private fun isFloatingClosedToday(config: AppConfigEntity): Boolean {
        val key = RED_BOOK_CPS_CLOSE_KEY + config.id
        val lastClose: Long? = GlSharePreferencesUtil.getLong(key, 0L)
        return DateUtils.isToday(lastClose ?: 0L)
    }

    private fun isFloatingExposureExceeded(): Boolean {
        // A missing or non-positive limit falls back to 3. With a limit of 3, "today;2" is not
        // exceeded and "today;3" is; a time from an earlier day resets the count to 0, and an
        // empty or malformed value also counts as 0.
        val max = mCpsRootExt?.cpsViewExposeLimit?.takeIf { it > 0 } ?: 3
        // Exposure is counted per square id, taken from the red book load that is running. Closing is
        // tracked per config id instead.
        val key = RED_BOOK_CPS_EXPOSE_LIMIT_KEY + mRedBookSquareId
        // Stored as "<last exposure time>;<count on that day>"
        val parts = (GlSharePreferencesUtil.getString(key, null) ?: "").split(";")
        val lastTime = parts.getOrNull(0)?.toLongOrNull() ?: 0L
        val lastCount = parts.getOrNull(1)?.toIntOrNull() ?: 0
        val count = if (DateUtils.isToday(lastTime)) lastCount else 0
        return count >= max
    }

    private fun isSidebarClosedToday(config: AppConfigEntity): Boolean {
        val key = SIDEBAR_CPS_CLOSE_KEY + config.id
        val lastClose: Long? = GlSharePreferencesUtil.getLong(key, 0L)
        return DateUtils.isToday(lastClose ?: 0L)
    }

    /**
     * Mirrors the floating check, using sidebarExposeLimit and the sidebar key prefix.
     */
    private fun isSidebarExposureExceeded(): Boolean {
        val max = mCpsRootExt?.sidebarExposeLimit?.takeIf { it > 0 } ?: 3
        val key = SIDEBAR_CPS_EXPOSE_LIMIT_KEY + mRedBookSquareId
        // Stored as "<last exposure time>;<count on that day>"
        val parts = (GlSharePreferencesUtil.getString(key, null) ?: "").split(";")
        val lastTime = parts.getOrNull(0)?.toLongOrNull() ?: 0L
        val lastCount = parts.getOrNull(1)?.toIntOrNull() ?: 0
        val count = if (DateUtils.isToday(lastTime)) lastCount else 0
        return count >= max
    }

    private val _showCircleCpsLd = MutableLiveData<Boolean>()
    private val _matchCpsConfigVersionLd = MutableLiveData<Long>()
    private val _redBookCpsDisplayConfigLd = MutableLiveData<CpsDisplayConfig?>()

    companion object {
        // Close keys take a config id as suffix and exposure keys take a square id.
        const val RED_BOOK_CPS_CLOSE_KEY = "red_book_cps_close_"
        const val RED_BOOK_CPS_EXPOSE_LIMIT_KEY = "red_book_cps_expose_limit_"
        const val SIDEBAR_CPS_CLOSE_KEY = "sidebar_cps_close_"
        const val SIDEBAR_CPS_EXPOSE_LIMIT_KEY = "sidebar_cps_expose_limit_"

        // Compared with the group strings parsed from each item's ext.
        private const val USER_TYPE_ALL = "1"
        private const val USER_TYPE_BD = "2"
    }
}
