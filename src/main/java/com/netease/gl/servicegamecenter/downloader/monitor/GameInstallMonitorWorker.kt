/*
 * Schedules, runs and cancels one delayed WorkManager job per game that checks after a download
 * whether the game got installed and, if not, sends a push service message through the game center
 * repo. The companion builds one-time requests under a per-game unique work name, so each new
 * enqueue for a game replaces any pending job for it. schedule adds a configurable initial delay,
 * while scheduleImmediate replays a saved failed record with no delay. doWork then runs a fixed
 * chain: reported-check, daily cap, cached game state, and finally either pushing now or saving a
 * failed record in GameMonitorStorage for a later replay.
 */
package com.netease.gl.servicegamecenter.downloader.monitor

import android.content.Context
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.netease.gl.glbase.util.InstallUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicegamecenter.cache.GameCenterCache
import com.netease.gl.servicegamecenter.notification.GameMonitorReportRecord
import com.netease.gl.servicegamecenter.notification.GameMonitorStorage
import com.netease.xcrash.Util
import java.util.concurrent.TimeUnit

/**
 * 安装监控Worker
 * 
 * 执行游戏安装状态检查和上报逻辑
 * 
 * 执行流程：
 * 1. 从InputData获取参数
 * 2. 检查是否已上报过
 * 3. 检查每日上报数量是否已达上限
 * 4. 检查游戏当前状态（是否已安装、下载状态）
 * 5. 前台且已登录：直接上报
 * 6. 后台或未登录：保存到失败记录
 * 7. 上报异常：保存失败记录并返回失败
 */
class GameInstallMonitorWorker(
    context: Context,
    params: WorkerParameters
) : Worker(context, params) {

    companion object {
        private const val TAG = ""
        
        // 默认延迟时间：10分钟
        private const val DEFAULT_DELAY_MINUTES = 10L
        
        // WorkManager任务名前缀
        private const val WORK_NAME_PREFIX = ""
        
        /**
         * 延迟时间（分钟）
         * 首次访问时通过GameMonitorManager读取，默认值为DEFAULT_DELAY_MINUTES
         */
        private val delayMinutes: Long by lazy {
            // Because of lazy, the delay is read once, on the first schedule call in the process,
            // and later calls reuse that value until the process restarts.
            GameMonitorManager.getDelayMinutes(
                Util.d(""),
                DEFAULT_DELAY_MINUTES
            )
        }
        
        // InputData的key
        private const val KEY_GAME_ID = ""
        private const val KEY_SQUARE_ID = ""
        private const val KEY_GAME_NAME = ""
        private const val KEY_TASK_ID = ""
        private const val KEY_DOWNLOAD_COMPLETE_TIME = ""
        
        /**
         * 获取WorkManager唯一的工作名称
         */
        private fun getWorkName(gameId: String): String {
            // schedule, scheduleImmediate and cancel all derive the name the same way, so they act
            // on the same unique job for a given gameId.
            return Util.d("") + gameId
        }
        
        /**
         * 调度安装监控任务
         * @param context 上下文
         * @param gameId 游戏ID
         * @param gameInfo 完整的游戏信息
         */
        @JvmStatic
        @JvmName("schedule")
        fun schedule(
            context: Context,
            gameId: String,
            gameInfo: GameInfoEntity
        ) {
            // This local TAG shadows the companion TAG, so the logs in this method use this value.
            val TAG = Util.d("")
            try {
                // getInstance throws IllegalStateException when WorkManager is not initialized;
                // the catch below only logs it, so the schedule is dropped without a retry.
                val workManager = WorkManager.getInstance(context)
                val workName = getWorkName(gameId)
                
                // A null squareId, name or downloadId is written as an empty string, so doWork's
                // string reads get a value instead of null; the long holds the scheduling time.
                val inputData = Data.Builder()
                    .putString(Util.d(""), gameId)
                    .putString(Util.d(""), gameInfo.squareId ?: "")
                    .putString(Util.d(""), gameInfo.downloadInfo?.downloadId?.toString() ?: "")
                    .putString(Util.d(""), gameInfo.name ?: "")
                    .putLong(Util.d(""), System.currentTimeMillis())
                    .build()
                
                // The run is held back by delayMinutes; with the default of 10, doWork starts no
                // earlier than 10 minutes after enqueue.
                val workRequest = OneTimeWorkRequestBuilder<GameInstallMonitorWorker>()
                    .setInputData(inputData)
                    .setInitialDelay(delayMinutes, TimeUnit.MINUTES)
                    .build()
                
                // REPLACE cancels any job still queued or running under this name, so scheduling
                // the same game again restarts the delay timer instead of stacking runs.
                workManager.enqueueUniqueWork(
                    workName,
                    ExistingWorkPolicy.REPLACE, // 如果已存在同名任务，替换它
                    workRequest
                )
                
                LogUtil.i(TAG, Util.d("") + gameId + Util.d("") + delayMinutes + Util.d(""))
            } catch (e: IllegalStateException) {
                // WorkManager未初始化
                LogUtil.w(TAG, Util.d("") + gameId)
            }
        }
        
        /**
         * 立即调度游戏安装监控任务（使用失败记录）
         * @param context 上下文
         * @param record 失败记录
         */
        @JvmStatic
        @JvmName("scheduleImmediate")
        fun scheduleImmediate(
            context: Context,
            record: GameMonitorReportRecord
        ) {
            val TAG = Util.d("")
            try {
                val workManager = WorkManager.getInstance(context)
                val workName = getWorkName(record.gameId)
                
                // The record's reportTime is carried in the long slot in place of a fresh
                // timestamp.
                val inputData = Data.Builder()
                    .putString(Util.d(""), record.gameId)
                    .putString(Util.d(""), "") // 失败记录没有squareId，使用空字符串
                    .putString(Util.d(""), record.downloadTaskId)
                    .putString(Util.d(""), "") // 失败记录没有gameName，使用空字符串
                    .putLong(Util.d(""), record.reportTime)
                    .build()
                
                // 不设置延迟，立即执行
                val workRequest = OneTimeWorkRequestBuilder<GameInstallMonitorWorker>()
                    .setInputData(inputData)
                    .build()
                
                // Because the name is shared, a replayed record overrides a delayed job still
                // waiting for the same game, and the check runs at once.
                workManager.enqueueUniqueWork(
                    workName,
                    ExistingWorkPolicy.REPLACE, // 如果已存在同名任务，替换它
                    workRequest
                )
                
                LogUtil.i(TAG, Util.d("") + record.gameId)
            } catch (e: IllegalStateException) {
                // WorkManager未初始化
                LogUtil.w(TAG, Util.d("") + record.gameId)
            }
        }
        
        /**
         * 取消指定游戏的监控任务
         * @param context 上下文
         * @param gameId 游戏ID
         */
        @JvmStatic
        @JvmName("cancel")
        fun cancel(context: Context, gameId: String) {
            val TAG = Util.d("")
            try {
                val workManager = WorkManager.getInstance(context)
                val workName = getWorkName(gameId)
                
                // This stops both a delayed run and an immediate replay for the game, since both
                // use the same unique name.
                workManager.cancelUniqueWork(workName)
                
                LogUtil.i(TAG, Util.d("") + gameId)
            } catch (e: IllegalStateException) {
                // WorkManager未初始化
                LogUtil.w(TAG, Util.d("") + gameId)
            }
        }
        
        /**
         * 取消所有监控任务
         * @param context 上下文
         */
        @JvmStatic
        @JvmName("cancelAll")
        fun cancelAll(context: Context) {
            val TAG = Util.d("")
            try {
                val workManager = WorkManager.getInstance(context)
                workManager.cancelAllWorkByTag(TAG)
                LogUtil.i(TAG, Util.d(""))
            } catch (e: IllegalStateException) {
                // WorkManager未初始化
                LogUtil.w(TAG, Util.d(""))
            }
        }
    }

    /**
     * The order of checks matters: each early return ends the job before any push, and only the
     * last branch can reach the network.
     */
    override fun doWork(): Result {
        val TAG = Util.d("")
        val gameId = inputData.getString(Util.d(""))
        // Result.failure is final for a one-time request, so WorkManager does not rerun a job with
        // no game id.
        if (gameId == null) {
            // 缺少必要参数，不重试
            return Result.failure()
        }
        
        // Missing values fall back to empty strings, so later storage calls and the push always
        // receive non-null text.
        val squareId = inputData.getString(Util.d("")) ?: ""
        val taskId = inputData.getString(Util.d("")) ?: ""
        
        // 检查是否已上报过，如果已上报，直接返回成功，不再执行后续逻辑
        val alreadyReported = GameMonitorStorage.isNotificationReported(
            Util.d(""),
            gameId,
            taskId
        )
        // The check is keyed by both gameId and taskId, and a hit ends the job as success with
        // nothing saved.
        if (alreadyReported) {
            return Result.success()
        }
        
        // 检查每日上报数量是否已达上限
        val maxDailyPushCount = GameMonitorManager.getMaxDailyPushCount()
        // Reaching the cap returns success without saving a failed record, so this game's notice
        // is dropped rather than deferred.
        if (GameMonitorStorage.isDailyLimitReached(
                listOf(
                    Util.d(""),
                    Util.d("")
                ),
                maxDailyPushCount
            )
        ) {
            LogUtil.i(TAG, Util.d("") + maxDailyPushCount + Util.d("") + gameId)
            return Result.success()
        }
        
        // 检查游戏当前状态（在上报前检查，如果已安装或处于特定下载状态，取消监控）
        val stateResult = checkCurrentGameState(gameId)
        // A non-null result means the game state already settled the job, and its cleanup has been
        // done.
        if (stateResult != null) {
            return stateResult
        }
        // 未获取到游戏信息或状态无需处理时，继续执行监控逻辑
        
        // 检查是否在前台且已登录
        val canReportImmediately = GameMonitorManager.isAppInForeground() &&
                RepoHelper.isLogined()
        
        // Only foreground and logged-in together allow a push now; either one missing goes to the
        // else branch.
        if (canReportImmediately) {
            try {
                // 前台且已登录，直接上报
                LogUtil.i(TAG, Util.d("") + gameId)
                reportInstallStatus(squareId, gameId, taskId)
                LogUtil.i(TAG, Util.d("") + gameId)
                
                // 处理成功，不重试
                return Result.success()
            } catch (e: Exception) {
                // Any exception from the push lands here before the reported mark is set, so a
                // later replay of the saved record can try again.
                LogUtil.e(TAG, Util.d("") + gameId, e)
                
                // 上报失败，缓存失败记录
                GameMonitorStorage.saveFailedReport(
                    GameMonitorReportRecord(
                        gameId,
                        taskId,
                        Util.d(""),
                        System.currentTimeMillis(),
                        false,
                        e.message
                    )
                )
                
                // WorkManager will not rerun this job; the saved record is the only path to
                // another attempt.
                return Result.failure()
            }
        } else {
            // 后台或未登录，保存到失败记录，等待统一处理
            LogUtil.i(TAG, Util.d("") + gameId)
            // The record is saved with a false flag, and success is returned so WorkManager
            // neither retries nor treats the job as an error.
            GameMonitorStorage.saveFailedReport(
                GameMonitorReportRecord(
                    gameId,
                    taskId,
                    Util.d(""),
                    System.currentTimeMillis(),
                    false,
                    Util.d("")
                )
            )
            
            // 后台或未登录情况下，不报错
            return Result.success()
        }
    }
    
    /**
     * 检查游戏当前状态
     * 已安装或处于特定下载状态时取消监控并返回成功，否则返回null继续执行
     */
    private fun checkCurrentGameState(gameId: String): Result? {
        // If the cache is unavailable or has no entry for this game, null lets doWork go on to
        // report.
        val currentGameInfo = GameCenterCache.getInstance()?.getByAppkey(gameId) ?: return null
        val packageName = currentGameInfo.packageName
        val downloadInfo = currentGameInfo.downloadInfo
        // A null downloadInfo gives status 0, which matches no branch below, so the method returns
        // null.
        val downloadStatus = downloadInfo?.status ?: 0
        
        // 检查应用是否已安装
        val isAppInstalled = packageName?.isNotEmpty() == true &&
                InstallUtil.isAppInstalled(applicationContext, packageName)
        
        // The installed path cancels through GameMonitorManager and also clears the reported
        // records, unlike the 1, 2, 8 and 9, 12 branches.
        if (isAppInstalled) {
            LogUtil.i(
                Util.d(""),
                Util.d("") + gameId
            )
            // 应用已安装，取消监控，不再上报
            GameMonitorManager.cancelGameMonitor(applicationContext, gameId)
            GameMonitorStorage.clearReportedRecordsForGame(gameId)
            // 从失败记录中删除，避免后续重试
            GameMonitorStorage.removeFailedReport(Util.d(""), gameId)
            return Result.success()
        }
        
        // 按下载状态决定是否取消监控
        when (downloadStatus) {
            // These statuses cancel only the unique work and drop the failed record, and they keep
            // the reported records.
            1, 2, 8 -> {
                LogUtil.i(
                    Util.d(""),
                    Util.d("") + gameId + Util.d("") + downloadStatus
                )
                // 取消监控，不再上报
                cancel(applicationContext, gameId)
                // 从失败记录中删除，避免后续重试
                GameMonitorStorage.removeFailedReport(Util.d(""), gameId)
                return Result.success()
            }

            // Status 6 gets the same cleanup as an installed app, including clearing the reported
            // records.
            6 -> {
                LogUtil.i(
                    Util.d(""),
                    Util.d("") + gameId
                )
                // 取消监控，不再上报
                GameMonitorManager.cancelGameMonitor(applicationContext, gameId)
                // 清除上报记录
                GameMonitorStorage.clearReportedRecordsForGame(gameId)
                // 从失败记录中删除，避免后续重试
                GameMonitorStorage.removeFailedReport(Util.d(""), gameId)
                return Result.success()
            }

            // This branch is handled like 1, 2 and 8 and differs only in its log line.
            9, 12 -> {
                LogUtil.i(
                    Util.d(""),
                    Util.d("") + gameId + Util.d("") + downloadStatus
                )
                // 取消监控，不再上报
                cancel(applicationContext, gameId)
                // 从失败记录中删除，避免后续重试
                GameMonitorStorage.removeFailedReport(Util.d(""), gameId)
                return Result.success()
            }
        }
        // Any other status, for example 0 or 3, lets doWork continue to the report step.
        return null
    }
    
    /**
     * 上报安装状态
     */
    private fun reportInstallStatus(squareId: String, gameId: String, taskId: String) {
        // If the repo is null, no request is sent and pushResponse stays null; the game is still
        // marked reported below, but the daily count is not raised.
        val gameRepo = RepoHelper.getGameCenterRepo()
        // This is a blocking call that runs on the worker's background thread; if it throws,
        // doWork's catch runs before the mark below.
        val pushResponse = gameRepo?.pushServiceMsgSync(
            squareId,
            Util.d("")
        )
        
        // 标记为已上报并移除失败记录
        GameMonitorStorage.markNotificationReported(
            Util.d(""),
            gameId,
            taskId
        )
        // Removing the failed record keeps a later replay from pushing this game again.
        GameMonitorStorage.removeFailedReport(
            Util.d(""),
            gameId
        )
        
        // 上报成功后增加每日上报计数
        if (pushResponse?.isInnerSuccess == true) {
            // Only an inner-success response counts toward the daily cap. For example, with a cap
            // of 3, two successes and one unsuccessful response leave the count at 2, so another
            // run can still push.
            GameMonitorStorage.incrementDailyPushCount(
                Util.d("")
            )
        } else {
            LogUtil.w(
                Util.d(""),
                Util.d("") + gameId + Util.d("") + pushResponse?.isInnerSuccess
            )
        }
    }
}
