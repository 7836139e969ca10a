/*
 * Schedules one WorkManager job per game and, when it runs, decides whether to push a
 * download-status message for that game. schedule enqueues the job after a configured delay,
 * taking its input from a GameInfoEntity, while scheduleImmediate enqueues it at once from a saved
 * GameMonitorReportRecord. Both use the same per-game unique work name with REPLACE, so only the
 * latest request for a game is kept. doWork runs these checks in order: already reported, daily
 * limit, current cache state, then foreground and login, and only then reports. GameMonitorStorage
 * holds the reported flags, failed records and daily counts that these steps share.
 */
package com.netease.gl.servicegamecenter.downloader.monitor

import android.content.Context
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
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
 * WorkManager Worker：检查下载状态变化并上报
 */
internal class GameDownloadMonitorWorker(
    context: Context,
    workerParams: WorkerParameters
) : Worker(context, workerParams) {

    companion object {
        private const val TAG = ""
        private const val KEY_GAME_ID = ""
        private const val KEY_SQUARE_ID = ""
        private const val KEY_GAME_NAME = ""
        private const val KEY_TASK_ID = ""
        private const val KEY_PAUSE_START_TIME = ""
        private const val KEY_DOWNLOAD_STATUS = ""
        private const val WORK_NAME_PREFIX = ""

        /** 默认延迟时间（分钟） */
        private const val DEFAULT_DELAY_MINUTES = 60L

        /** 监控任务的延迟时间（分钟），首次使用时读取配置 */
        private val delayMinutes: Long by lazy {
            // Computed once, on the first schedule call, so a later change to the configured value
            // has no effect until the process restarts.
            GameMonitorManager.getDelayMinutes(Util.d(""), DEFAULT_DELAY_MINUTES)
        }

        /**
         * The same game id always gives the same name, so scheduling a game again targets its
         * existing unique work.
         */
        private fun getWorkName(gameId: String): String {
            return WORK_NAME_PREFIX + gameId
        }

        /** 取消指定游戏的监控任务 */
        @JvmStatic
        fun cancel(context: Context, gameId: String) {
            // WorkManager.getInstance throws IllegalStateException when WorkManager is not
            // initialised; that case is only logged and nothing is cancelled.
            try {
                val workName = getWorkName(gameId)
                WorkManager.getInstance(context).cancelUniqueWork(workName)
                LogUtil.i(TAG, Util.d("") + gameId)
            } catch (e: IllegalStateException) {
                LogUtil.w(TAG, Util.d("") + gameId)
            }
        }

        /** 取消所有监控任务 */
        @JvmStatic
        fun cancelAll(context: Context) {
            try {
                WorkManager.getInstance(context).cancelAllWorkByTag(TAG)
                LogUtil.i(TAG, Util.d(""))
            } catch (e: IllegalStateException) {
                LogUtil.w(TAG, Util.d(""))
            }
        }

        /** 调度下载监控任务 */
        @JvmStatic
        fun schedule(context: Context, gameId: String, gameInfo: GameInfoEntity) {
            try {
                val workManager = WorkManager.getInstance(context)
                val workName = getWorkName(gameId)

                // The input data is a snapshot taken at scheduling time. A null square id, name or
                // download id becomes an empty string, a null status becomes 0, and the pause
                // start time is the current clock.
                val inputData = Data.Builder()
                    .putString(KEY_GAME_ID, gameId)
                    .putString(KEY_SQUARE_ID, gameInfo.squareId ?: "")
                    .putString(KEY_GAME_NAME, gameInfo.name ?: "")
                    .putString(KEY_TASK_ID, gameInfo.downloadInfo?.downloadId?.toString() ?: "")
                    .putLong(KEY_PAUSE_START_TIME, System.currentTimeMillis())
                    .putInt(KEY_DOWNLOAD_STATUS, gameInfo.downloadInfo?.status ?: 0)
                    .build()

                // The job runs no earlier than delayMinutes after enqueueing; with the default,
                // that is 60 minutes.
                val workRequest = OneTimeWorkRequest.Builder(GameDownloadMonitorWorker::class.java)
                    .setInputData(inputData)
                    .setInitialDelay(delayMinutes, TimeUnit.MINUTES)
                    .build()

                // REPLACE cancels any pending or running request under this name, so each new
                // schedule call restarts the delay from zero.
                workManager.enqueueUniqueWork(workName, ExistingWorkPolicy.REPLACE, workRequest)
                LogUtil.i(TAG, Util.d("") + gameId + Util.d("") + delayMinutes + Util.d(""))
            } catch (e: IllegalStateException) {
                LogUtil.w(TAG, Util.d("") + gameId)
            }
        }

        /**
         * 调度立即上报任务
         */
        @JvmStatic
        fun scheduleImmediate(context: Context, record: GameMonitorReportRecord) {
            try {
                val workManager = WorkManager.getInstance(context)
                val workName = getWorkName(record.gameId)

                // The square id and name are left empty and the status is fixed at 3; doWork then
                // passes that empty square id to the push call.
                val inputData = Data.Builder()
                    .putString(KEY_GAME_ID, record.gameId)
                    .putString(KEY_SQUARE_ID, "")
                    .putString(KEY_GAME_NAME, "")
                    .putString(KEY_TASK_ID, record.downloadTaskId)
                    .putLong(KEY_PAUSE_START_TIME, record.reportTime)
                    .putInt(KEY_DOWNLOAD_STATUS, 3)
                    .build()

                // 立即执行，无延迟
                val workRequest = OneTimeWorkRequest.Builder(GameDownloadMonitorWorker::class.java)
                    .setInputData(inputData)
                    .build()

                // This uses the same name as the delayed job, so it replaces any delayed job still
                // pending for this game.
                workManager.enqueueUniqueWork(workName, ExistingWorkPolicy.REPLACE, workRequest)
                LogUtil.i(TAG, Util.d("") + record.gameId)
            } catch (e: IllegalStateException) {
                LogUtil.w(TAG, Util.d("") + record.gameId)
            }
        }
    }

    /** 执行上报任务 */
    override fun doWork(): Result {
        val gameId = inputData.getString(KEY_GAME_ID)
        if (gameId == null) {
            // Without a game id nothing can be checked, so the job fails permanently; WorkManager
            // does not retry a failure result.
            return Result.failure()
        }

        val squareId = inputData.getString(KEY_SQUARE_ID) ?: ""
        val taskId = inputData.getString(KEY_TASK_ID) ?: ""

        // 幂等保护——检查是否已上报
        if (GameMonitorStorage.isNotificationReported(Util.d(""), gameId, taskId)) {
            LogUtil.d(TAG, Util.d("") + gameId)
            // The check is keyed by game id and task id, so a new download task for the same game
            // is not blocked by an earlier report.
            return Result.success()
        }

        // 频率控制——检查每日限额
        val dateKeyPrefix = listOf(Util.d(""), Util.d(""))
        val maxDaily = GameMonitorManager.getMaxDailyPushCount()
        // When the limit is reached, the job ends as a success and is dropped rather than
        // postponed to another day.
        if (GameMonitorStorage.isDailyLimitReached(dateKeyPrefix, maxDaily)) {
            LogUtil.i(TAG, Util.d("") + maxDaily + Util.d("") + gameId)
            return Result.success()
        }

        // 查询当前下载状态
        val stateCheckResult = checkCurrentGameState(gameId)
        // A non-null result means the game's state already settled the job; null means reporting
        // should go ahead.
        if (stateCheckResult != null) {
            return stateCheckResult
        }

        // 检查前台 + 登录
        if (!GameMonitorManager.isAppInForeground() || !RepoHelper.isLogined()) {
            LogUtil.i(TAG, Util.d("") + gameId)
            // If the app is in the background or the user is logged out, a failed-report record is
            // saved and success is returned, so no retry comes from WorkManager itself.
            GameMonitorStorage.saveFailedReport(
                GameMonitorReportRecord(gameId, taskId, Util.d(""),
                    System.currentTimeMillis(), false, Util.d(""))
            )
            return Result.success()
        }

        // 执行上报
        return try {
            LogUtil.i(TAG, Util.d("") + gameId)
            // Only an exception thrown here reaches the catch block. An unsuccessful server
            // response is handled inside reportDownloadStatus and still ends in success.
            reportDownloadStatus(squareId, gameId, taskId)
            Result.success()
        } catch (e: Exception) {
            LogUtil.e(TAG, Util.d("") + gameId, e)
            GameMonitorStorage.saveFailedReport(
                GameMonitorReportRecord(gameId, taskId, Util.d(""),
                    System.currentTimeMillis(), false, e.message)
            )
            Result.failure()
        }
    }

    /** 检查当前游戏状态，若不需要上报则返回 Result；否则返回 null */
    private fun checkCurrentGameState(gameId: String): Result? {
        // If the cache or the game entry is missing, the method returns null, so doWork goes on to
        // report.
        val gameCenterCache = GameCenterCache.getInstance() ?: return null
        val currentGame = gameCenterCache.getByAppkey(gameId) ?: return null

        val packageName = currentGame.packageName
        val currentStatus = currentGame.downloadInfo?.status ?: 0

        // 保护逻辑：已安装应用，取消监控
        if (!packageName.isNullOrEmpty() && InstallUtil.isAppInstalled(
                applicationContext, packageName)) {
            LogUtil.i(TAG, Util.d("") + gameId)
            GameMonitorManager.cancelGameMonitor(applicationContext, gameId)
            GameMonitorStorage.clearReportedRecordsForGame(gameId)
            GameMonitorStorage.removeFailedReport(Util.d(""), gameId)
            return Result.success()
        }

        when (currentStatus) {
            6 -> {
                LogUtil.i(TAG, Util.d("") + gameId)
                GameMonitorManager.cancelGameMonitor(applicationContext, gameId)
                GameMonitorStorage.clearReportedRecordsForGame(gameId)
                GameMonitorStorage.removeFailedReport(Util.d(""), gameId)
                return Result.success()
            }

            // For these statuses, unlike status 6, only this worker's unique work is cancelled and
            // the reported records are kept.
            1, 2, 8 -> {
                LogUtil.i(TAG, Util.d("") + gameId + Util.d("") + currentStatus)
                cancel(applicationContext, gameId)
                GameMonitorStorage.removeFailedReport(Util.d(""), gameId)
                return Result.success()
            }

            4, 9 -> {
                LogUtil.i(TAG, Util.d("") + gameId + Util.d("") + currentStatus)
                cancel(applicationContext, gameId)
                GameMonitorStorage.removeFailedReport(Util.d(""), gameId)
                return Result.success()
            }
        }
        // 其余状态继续执行上报
        return null
    }

    /** 上报下载状态到后台 */
    private fun reportDownloadStatus(squareId: String, gameId: String, taskId: String) {
        val gameCenterRepo = RepoHelper.getGameCenterRepo()
        // A null repository leaves result null, which leads to the warning branch below.
        val result = gameCenterRepo?.pushServiceMsgSync(
            squareId, Util.d(""))

        // 标记已上报
        GameMonitorStorage.markNotificationReported(Util.d(""), gameId, taskId)

        // 清理上报失败记录
        GameMonitorStorage.removeFailedReport(Util.d(""), gameId)

        // 结果处理
        if (result != null && result.isInnerSuccess) {
            // 更新每日计数
            GameMonitorStorage.incrementDailyPushCount(Util.d(""))
        } else {
            // The daily count is not incremented here, so only successful pushes count toward the
            // limit checked in doWork.
            LogUtil.w(TAG, Util.d("") + gameId +
                Util.d("") + (result?.isInnerSuccess))
        }
    }
}
