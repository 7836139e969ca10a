/*
 * Tracks download and install state changes for games and schedules or cancels background monitor
 * workers for them. It registers itself on the event bus in init and listens for app foreground
 * and background, game state change, install success and deletion events. A per-game map of the
 * last seen status drops repeated states, so each status is acted on once per change. Push tuning
 * values come from one app config entity that is read lazily, and failed notification reports from
 * storage are rescheduled when the app comes to the foreground.
 */
package com.netease.gl.servicegamecenter.downloader.monitor

import android.content.Context
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.event.app.OnBackgroundEvent
import com.netease.gl.service.base.event.app.OnForegroundEvent
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicegamecenter.event.GameDeletedEvent
import com.netease.gl.servicegamecenter.event.GameInstallSuccessEvent
import com.netease.gl.servicegamecenter.event.GameUpdateStateChangeEvent
import com.netease.gl.servicegamecenter.notification.GameMonitorStorage
import com.netease.xcrash.Util
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Suppress("UNUSED_PARAMETER")
object GameMonitorManager {

    private val TAG = Util.d("")
    
    /**
     * Guards init against registering twice on the event bus; it only becomes true after
     * registration succeeds.
     */
    private var isRegistered = false
    
    @Volatile
    private var appInForeground = false
    

    /**
     * Maps a game's appKey to the last download status handled, so a repeated status returns early
     * in handleGameStateChange. It is cleared in release and trimmed on install or delete.
     */
    private val lastGameStates = mutableMapOf<String, Int>()
    

    @JvmStatic
    fun init() {
        if (isRegistered) {
            LogUtil.w(TAG, Util.d(""))
            return
        }
        
        try {
            // The sticky subscribers below are handed the latest sticky events of their types
            // during this call, so a pending game state change can be handled before init returns.
            EventbusUtil.register(this)
            isRegistered = true
            appInForeground = true
            LogUtil.i(TAG, Util.d(""))

            // Runs as soon as registration succeeds, because no foreground event may arrive for
            // the session that is already running.
            retryPendingReports()
        } catch (e: Exception) {
            LogUtil.e(TAG, Util.d(""), e)
        }
    }
    
    @JvmStatic
    fun release() {
        try {
            if (isRegistered) {
                EventbusUtil.unregister(this)
                isRegistered = false
            }
            appInForeground = false
            // Clearing the map means that after the next init every game's first status is treated
            // as new, even if it is unchanged.
            lastGameStates.clear()
            LogUtil.i(TAG, Util.d(""))
        } catch (e: Exception) {
            LogUtil.e(TAG, Util.d(""), e)
        }
    }

    @JvmStatic
    fun isAppInForeground(): Boolean = appInForeground

    @JvmStatic
    fun isInitialized(): Boolean = isRegistered

    @JvmStatic
    fun cancelAll(context: Context) {
        try {
            GameDownloadMonitorWorker.cancelAll(context)
            GameInstallMonitorWorker.cancelAll(context)
            LogUtil.i(TAG, Util.d(""))
        } catch (e: Exception) {
            LogUtil.e(TAG, Util.d(""), e)
        }
    }

    @JvmStatic
    fun cancelGameMonitor(context: Context, gameId: String) {
        try {
            GameDownloadMonitorWorker.cancel(context, gameId)
            GameInstallMonitorWorker.cancel(context, gameId)
            LogUtil.i(TAG, Util.d("") + gameId)
        } catch (e: Exception) {
            LogUtil.e(TAG, Util.d("") + gameId, e)
        }
    }

    /**
     * Kotlin's lazy caches the first result, including null, so a config that is missing on first
     * access stays missing for the life of the process.
     */
    private val gamePushConfigDelegate: AppConfigEntity? by lazy {
        Sdks.serviceConfigSdk.configManager().getConfigEntity(
            AppProfile.getContext(),
            288
        )
    }

    private fun getGamePushConfig(): AppConfigEntity? {
        return gamePushConfigDelegate
    }

    /**
     * Returns the numeric value of the config item whose name equals type. For example, a value
     * "30" gives 30, while a missing config or item, or a value such as "abc", gives
     * defaultMinutes.
     */
    fun getDelayMinutes(type: String, defaultMinutes: Long): Long {

        val config = getGamePushConfig()
        if (config != null) {
            val configItem = config.itemList?.find { it.name == type }
            if (configItem != null) {
                val value = configItem.value?.toLongOrNull()
                if (value != null) {
                    return value
                }
            }
        }
        

        return defaultMinutes
    }

    fun getMaxDailyPushCount(): Int {

        val config = getGamePushConfig()
        if (config != null) {
            val configItem = config.itemList?.find { it.name == Util.d("") }
            val value = configItem?.value?.toIntOrNull()
            if (value != null) return value
        }
        
        // Fallback when the config, the item or a parsable integer value is missing.
        return 2
    }


    fun handleGameStateChange(gameInfo: GameInfoEntity) {
        val context = AppProfile.getContext() ?: return
        val gameId = gameInfo.appKey ?: return
        // A missing downloadInfo becomes status 0. It is still stored in the map but matches no
        // branch below.
        val currentStatus = gameInfo.downloadInfo?.status ?: 0
        val downloadId = gameInfo.downloadInfo?.downloadId?.toString() ?: ""

        val lastStatus = lastGameStates[gameId]
        // Example: statuses 3 then 3 for the same game schedule the download worker once, and the
        // second call stops here.
        if (lastStatus == currentStatus) {

            return
        }

        lastGameStates[gameId] = currentStatus
        LogUtil.d(TAG, "${Util.d("")}$gameId${Util.d("")}$currentStatus")
        
        when (currentStatus) {
            4 -> {
                LogUtil.i(TAG, Util.d("") + gameId)
                // At status 4 download monitoring ends and install monitoring starts, unless a
                // notification is already recorded for this game and downloadId.
                GameDownloadMonitorWorker.cancel(context, gameId)
                if (!GameMonitorStorage.isNotificationReported(Util.d(""), gameId, downloadId)) {
                    GameInstallMonitorWorker.schedule(context, gameId, gameInfo)
                } else {
                    LogUtil.d(TAG, Util.d("") + gameId)
                }
            }
            
            3, 7 -> {
                LogUtil.i(TAG, Util.d("") + gameId)
                if (!GameMonitorStorage.isNotificationReported(Util.d(""), gameId, downloadId)) {
                    GameDownloadMonitorWorker.schedule(context, gameId, gameInfo)
                } else {
                    LogUtil.d(TAG, Util.d("") + gameId)
                }
            }
            
            5 -> {
                LogUtil.i(TAG, Util.d("") + gameId)
                if (!GameMonitorStorage.isNotificationReported(Util.d(""), gameId, downloadId)) {
                    GameDownloadMonitorWorker.schedule(context, gameId, gameInfo)
                } else {
                    LogUtil.d(TAG, Util.d("") + gameId)
                }
            }
            
            6 -> {
                // Cancels both download and install workers for the game.
                cancelGameMonitor(context, gameId)
            }
            
            // These statuses stop only the download worker and leave any install worker running.
            1, 2, 8 -> {
                GameDownloadMonitorWorker.cancel(context, gameId)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: OnForegroundEvent) {
        appInForeground = true
        LogUtil.i(TAG, Util.d(""))
        retryPendingReports()
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: OnBackgroundEvent) {
        appInForeground = false
        LogUtil.d(TAG, Util.d(""))
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEvent(event: GameUpdateStateChangeEvent) {
        val gameInfo = event.gameInfoEntity ?: return
        handleGameStateChange(gameInfo)
    }

    fun retryPendingReports() {
        // Runs in GlobalScope on the IO dispatcher, so the work is not cancelled by release and
        // storage is read off the main thread.
        GlobalScope.launch(Dispatchers.IO) {
            val context = AppProfile.getContext() ?: return@launch
            val pendingReports = GameMonitorStorage.getAllFailedReports()

            if (pendingReports.isEmpty()) {
                return@launch
            }

            LogUtil.i(TAG, Util.d("") + pendingReports.size + Util.d(""))
            
            // Each report is rescheduled immediately on the worker matching its notification type.
            // Reports whose type matches neither branch are skipped.
            pendingReports.forEach { report ->
                when (report.notificationType) {
                    Util.d("") -> {
                        GameDownloadMonitorWorker.scheduleImmediate(context, report)
                    }
                    Util.d("") -> {
                        GameInstallMonitorWorker.scheduleImmediate(context, report)
                    }
                }
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: GameInstallSuccessEvent) {
        val gameInfo = event.gameInfoEntity ?: return
        val context = AppProfile.getContext() ?: return
        val gameId = gameInfo.appKey ?: return
        LogUtil.i(TAG, "${Util.d("")}$gameId")
        cancelGameMonitor(context, gameId)
        GameMonitorStorage.clearReportedRecordsForGame(gameId)
        // Removing the entry lets a later download of the same game be acted on even if it reports
        // the same status as before.
        lastGameStates.remove(gameId)
    }
    
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: GameDeletedEvent) {
        val gameInfo = event.gameInfo ?: return
        val context = AppProfile.getContext() ?: return
        val gameId = gameInfo.appKey ?: return
        LogUtil.i(TAG, "${Util.d("")}$gameId")
        // Same cleanup as install success: both workers are cancelled, stored report records for
        // the game are cleared and its last status is forgotten.
        cancelGameMonitor(context, gameId)
        GameMonitorStorage.clearReportedRecordsForGame(gameId)
        lastGameStates.remove(gameId)
    }

}
