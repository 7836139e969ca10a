/*
 * Shows and updates Android notifications that follow a game download, one per notification id.
 * setNotification creates the channel, builds a fresh shared builder and posts a 0% progress
 * notification once the game icon has downloaded. updateGameInfo then rewrites that same builder
 * for each download status and reposts it. showNotifyOpen posts a tap-to-open notification routed
 * through the push SDK. All ids share one builder, an icon cache, a per-id last-update time and a
 * priority list capped at two, so setNotification (directly or through showNotifyOpen) must run
 * before updateGameInfo touches the lateinit builder.
 */
package com.netease.gl.servicegamecenter.notification

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.os.Build
import android.text.TextUtils
import android.util.ArrayMap
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicegamecenter.R
import com.netease.gl.servicegamecenter.Sdks
import com.netease.gl.servicegamecenter.log.GLGameDownloadNotificationLogger
import com.netease.gl.servicegamecenter.mygame.helper.MyGameRouterHelper
import com.netease.gl.serviceim.business.system.model.SystemNotificationEntity
import com.netease.xcrash.Util

/**
 * 下载通知帮助类
 */
class GLGameDownloadNotificationHelperV2 private constructor() : IGLGameDownloadNotificationHelper {

    /**
     * Singleton access point: getInstance stores the context before it reads sInstance, so the
     * lazy constructor's init block already sees sContext.
     */
    companion object {

        private const val TAG = ""

        private const val ACTION_GAME_DOWNLOAD_SUCCESS = ""

        /**
         * Used only by updateGameInfo, and only to throttle updates for status 1 and 2.
         */
        private const val MIN_UPDATE_INTERVAL = 1000L // 最小更新间隔1秒

        /**
         * Upper bound on activeNotifications, enforced in manageNotificationQueue.
         */
        private const val MAX_NOTIFICATION_COUNT = 2 // 最多支持2个通知

        /**
         * The first read runs the private constructor, whose init block depends on sContext
         * already being set.
         */
        private val sInstance: GLGameDownloadNotificationHelperV2 by lazy {
            GLGameDownloadNotificationHelperV2()
        }

        /**
         * Keeps the application context from the first getInstance call only, so the singleton
         * does not hold a caller's Activity; later calls never replace it.
         */
        private var sContext: Context? = null

        @JvmStatic
        fun getInstance(context: Context): GLGameDownloadNotificationHelperV2 {
            if (sContext == null) {
                sContext = context.applicationContext
            }
            return sInstance
        }
    }

    /**
     * Game icons keyed by notification id; filled by the image loads, reused by updateGameInfo,
     * and dropped whenever that id is cancelled or evicted.
     */
    private val iconBitmapMap = ArrayMap<Int, Bitmap>()

    /**
     * Time of the last accepted status 1 or 2 update per id; a missing entry counts as 0, so the
     * first update always passes.
     */
    private val lastUpdateTimeMap = ArrayMap<Int, Long>()

    /**
     * Assigned in init when sContext exists, otherwise on the first setNotification call.
     */
    private lateinit var mNotificationManager: NotificationManager

    /**
     * One builder serves every id, so each post carries over any field the current call does not
     * set, such as the category, color or content intent from an earlier call.
     */
    private lateinit var mNotificationBuilder: NotificationCompat.Builder

    // 使用列表来管理通知优先级
    data class NotificationInfo(
        val notificationId: Int,
        val status: Int,
        val timestamp: Long
    )
    
    /**
     * Kept sorted by manageNotificationQueue with the highest priority first; status 3 updates are
     * only applied to ids present here.
     */
    private val activeNotifications = mutableListOf<NotificationInfo>()

    /**
     * Does nothing when getInstance has not set sContext; the manager is then obtained later in
     * setNotification.
     */
    init {
        sContext?.let {
            mNotificationManager = it.getSystemService(Util.d("")) as NotificationManager
            val receiver = GLGameDownloadReceiver()
            val intentFilter = IntentFilter(Util.d(""))
            LocalBroadcastManager.getInstance(it).registerReceiver(receiver, intentFilter)
        }
    }

    /**
     * Converts bytes to gigabytes as a Double, e.g. 1610612736 bytes gives 1.5 before formatting;
     * negative sizes return a fixed string instead.
     */
    private fun formatFileSize(bytes: Long): String {
        if (bytes < 0) {
            return Util.d("")
        }
        // The divisor is 1073741824, which still fits in an Int, so the product does not overflow
        // before conversion.
        val sizeInGB = bytes.toDouble() / (1024 * 1024 * 1024)
        return String.format(Util.d(""), sizeInGB)
    }

    private fun isManagerInitialized(): Boolean {
        return ::mNotificationManager.isInitialized
    }

    /**
     * 通知优先级管理逻辑：
     * - 下载进行中（状态1、2）的通知优先级最高，同优先级时较新的在前
     * - 其他状态的通知优先级较低
     * - 最多支持2个通知，超出时移除优先级最低的
     */
    private fun manageNotificationQueue(notificationId: Int, status: Int) {
        // Example: the list holds A (status 3, t=100) and B (status 1, t=200), and C arrives with
        // status 2 at t=300. After sorting, the order is C, B, A, so A is removed, its
        // notification is cancelled and its cached icon and timestamp are dropped.
        val currentTime = System.currentTimeMillis()
        // Removing first leaves only one entry per id and refreshes its timestamp.
        activeNotifications.removeAll { it.notificationId == notificationId }
        activeNotifications.add(NotificationInfo(notificationId, status, currentTime))
        // Descending order on a Boolean puts true (status 1 or 2) ahead of every other status;
        // within each group, newer timestamps come first.
        activeNotifications.sortWith(
            compareByDescending<NotificationInfo> { (it.status == 2 || it.status == 1) }
                .thenByDescending { it.timestamp }
        )
        // 如果超过最大数量，移除优先级最低的通知
        while (activeNotifications.size > MAX_NOTIFICATION_COUNT) {
            // After sorting, the last element is always the lowest-priority entry.
            val lowestPriority = activeNotifications.removeLast()
            LogUtil.d(Util.d(""), "${Util.d("")}${lowestPriority.notificationId}${Util.d("")}")
            mNotificationManager.cancel(lowestPriority.notificationId)
            iconBitmapMap.remove(lowestPriority.notificationId)
            lastUpdateTimeMap.remove(lowestPriority.notificationId)
        }
        LogUtil.d(Util.d(""), "${Util.d("")}${activeNotifications.size}")
    }


    /**
     * Touches only the priority list; callers cancel the notification and clear the caches
     * themselves where needed.
     */
    private fun removeFromQueue(notificationId: Int) {
        activeNotifications.removeAll { it.notificationId == notificationId }
        LogUtil.d(Util.d(""), "${Util.d("")}$notificationId${Util.d("")}${activeNotifications.size}")
    }

    /**
     * Replaces the shared builder on every call, which resets any state another id left on it. The
     * notification is posted only after the icon loads, so a failed load is just logged and
     * nothing appears.
     */
    @SuppressLint("CheckResult")
    override fun setNotification(context: Context, gameInfoEntity: GameInfoEntity, notificationId: Int) {
        if (!isManagerInitialized()) {
            mNotificationManager = context.getSystemService(Util.d("")) as NotificationManager
        }
        // Notification channels exist only from API 26 onward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId = Util.d("")
            val channelName = channelId
            // Creates the channel only once; later calls reuse it, so changes to its silent,
            // non-vibrating setup would not reach installed apps that already have it.
            if (mNotificationManager.getNotificationChannel(channelId) == null) {
                val channel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT)
                channel.description = channelName
                channel.enableVibration(false)
                channel.setSound(null, null)
                channel.lockscreenVisibility = NotificationCompat.VISIBILITY_PUBLIC
                mNotificationManager.createNotificationChannel(channel)
            }
            // Android 8.0及以上使用带渠道ID的构造方法
            mNotificationBuilder = NotificationCompat.Builder(context, channelId)
        } else {
            // Builder without a channel id for devices older than API 26.
            mNotificationBuilder = NotificationCompat.Builder(context)
        }
        mNotificationBuilder
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle("${gameInfoEntity.name}${Util.d("")}")
            .setProgress(100, 0, false)
            .setOngoing(true)
            .setAutoCancel(false)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setCategory(Util.d(""))
            .setShowWhen(true)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setColor(ContextCompat.getColor(context, R.color.color_fa4a4a))
        // Downloads a 64dp square icon off the main thread; the cast throws if the loader returns
        // something else, and the error consumer receives that failure.
        Rx2Creator.createObservable {
            GLImageLoader.build(context).options()
                .setAsBitmap().setStrategy(DiskCacheStrategy.RESOURCE)
                .setFitCenter(true).download(gameInfoEntity.icon, DisplayUtil.dip2px(context, 64f), DisplayUtil.dip2px(context, 64f)) as Bitmap
        }
            .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // Cached so later progress posts can show the icon without loading it again.
                    iconBitmapMap.put(notificationId, it)
                    mNotificationBuilder.setLargeIcon(it)
                    // Runs on the main thread after the load, using whatever state the shared
                    // builder holds at that moment, which updateGameInfo may already have changed.
                    mNotificationManager.notify(notificationId, mNotificationBuilder.build())
                },
                {
                    LogUtil.e(Util.d(""), "${Util.d("")}${it.message}")
                }
            )
    }

    /**
     * Does nothing when sContext is null. With no cached icon, it first calls setNotification,
     * which rebuilds the builder and starts its own icon load; it then loads the icon again here.
     */
    override fun showNotifyOpen(gameInfoEntity: GameInfoEntity, notificationId: Int) {
        sContext?.let { context ->
            val bitmap = iconBitmapMap[notificationId]
            if (bitmap == null) {
                // Shadows the outer context only for the setNotification call; the code below
                // still uses sContext.
                val context = com.netease.gl.glbase.app.AppProfile.getContext()
                setNotification(context, gameInfoEntity, notificationId)
            }
            Rx2Creator.createObservable {
                // Reuses the cached bitmap when present; otherwise loadBitmap runs on the new
                // thread.
                bitmap ?: GLImageLoader.build(context).loadBitmap(gameInfoEntity.icon)
            }.subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                    { mBitmap ->
                        iconBitmapMap.put(notificationId, mBitmap)
                        val title = Util.d("")
                        mNotificationBuilder
                            .setSmallIcon(R.mipmap.ic_launcher)
                            .setLargeIcon(mBitmap)
                            .setContentTitle(title)
                            .setContentText("${Util.d("")}${gameInfoEntity.name}")
                            .setProgress(0, 0, false)
                            .setOngoing(false)
                            .setAutoCancel(true)
                            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                        // The link is a prefix plus the package name, and appKey is appended after
                        // a separator only when it is non-empty.
                        var url = Util.d("")
                        url = "${url}${gameInfoEntity.packageName}"
                        if (!TextUtils.isEmpty(gameInfoEntity.appKey)) {
                            url = url + Util.d("") + gameInfoEntity.appKey
                        }
                        // The entity is serialized to JSON and handed to the push SDK, so a tap
                        // goes through its receiver activity.
                        val entity = SystemNotificationEntity().apply {
                            jumpType = 17
                            id = notificationId.toString()
                            this.url = url
                            pushType = Util.d("")
                            extInfo = GLGameDownloadNotificationLogger.buildNotiExt(gameInfoEntity, 2)
                        }
                        val intent = Sdks.servicePushSdk.getStartNgPushReceiverActivityIntent(context, JsonUtil.toJsonString(entity))

                        // Using notificationId as the request code keeps PendingIntents distinct
                        // per id; FLAG_UPDATE_CURRENT replaces the extras of an existing one with
                        // the same id.
                        val pendingIntent = PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT)
                        mNotificationBuilder.setContentIntent(pendingIntent)
                        mNotificationManager.notify(notificationId, mNotificationBuilder.build())
                        // 根据当前状态决定上报
                        GLGameDownloadNotificationHelper.checkAndReportNotificationStatus(
                            gameInfoEntity, 
                            notificationId, 
                            gameInfoEntity.downloadInfo.status, 
                            2
                        )
                    },
                    {
                        LogUtil.e(Util.d(""), "${Util.d("")}${it.message}")
                    }
                )
        }
    }

    /**
     * Handles each status separately: 1 and 2 show progress, 3 updates only ids already in the
     * queue, 4 posts the finished notification, and any other status removes everything for the
     * id.
     */
    override fun updateGameInfo(gameInfoEntity: GameInfoEntity, notificationId: Int) {
        // Every branch below dereferences downloadInfo, so a null value stops here.
        if (gameInfoEntity.downloadInfo == null) {
            LogUtil.d(Util.d(""), Util.d(""))
            return
        }
        // 防抖动：限制更新频率
        if (gameInfoEntity.downloadInfo.status == 1 || gameInfoEntity.downloadInfo.status == 2) {
            val currentTime = System.currentTimeMillis()
            val lastUpdateTime = lastUpdateTimeMap[notificationId] ?: 0L
            if (currentTime - lastUpdateTime < MIN_UPDATE_INTERVAL) {
                LogUtil.d(Util.d(""), "${Util.d("")}$notificationId${Util.d("")}${currentTime - lastUpdateTime}${Util.d("")}")
                return
            }
            lastUpdateTimeMap[notificationId] = currentTime
        }

        val title = Util.d("")
        val space = Util.d("")
        val progressCy = Util.d("")
        val category = Util.d("")
        when (gameInfoEntity.downloadInfo.status) {
            1, 2 -> {
                // Reports the status, then updates the queue, which may cancel another id's
                // notification, before posting.
                GLGameDownloadNotificationHelper.checkAndReportNotificationStatus(
                    gameInfoEntity, 
                    notificationId, 
                    gameInfoEntity.downloadInfo.status, 
                    2
                )
                manageNotificationQueue(notificationId, gameInfoEntity.downloadInfo.status)
                // Without sContext the queue and report still update, but nothing is posted.
                sContext?.let { context ->
                    val bitmap = iconBitmapMap[notificationId]
                    val titleContentView = gameInfoEntity.name + space + gameInfoEntity.downloadInfo.progress + progressCy
//                公测资源已下载{downloadSize} / {totalSize}
                    val content = formatFileSize(gameInfoEntity.downloadInfo.soFarBytes) + "/" + formatFileSize(gameInfoEntity.downloadInfo.totalBytes)
                    mNotificationBuilder
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setLargeIcon(bitmap)
                        .setContentTitle(titleContentView)
                        .setContentText(content)
                        .setProgress(100, gameInfoEntity.downloadInfo.progress, false)
                        .setOngoing(true)
                        .setAutoCancel(false)
                        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                        .setCategory(category)
                        .setShowWhen(true)
                        .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                        .setColor(ContextCompat.getColor(context, R.color.color_fa4a4a))
                    // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
                    // application context.
                    val intent = MyGameRouterHelper.createIntent(context)
                    intent.putExtra(Util.d(""), 2)
                    intent.putExtra(Util.d(""), gameInfoEntity.appKey)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

                    val pendingIntent = PendingIntent.getActivity(
                        context, notificationId, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                    )
                    mNotificationBuilder.setContentIntent(pendingIntent)
                    mNotificationManager.notify(notificationId, mNotificationBuilder.build())
                }
            }

            // Updates only ids that are still in activeNotifications; an evicted id, or one never
            // posted with status 1 or 2, returns early without a report.
            3 -> {
                LogUtil.d(Util.d(""), Util.d(""))
                
                // 检查通知是否存在，如果不存在则跳过更新
                val notificationExists = activeNotifications.any { it.notificationId == notificationId }
                if (!notificationExists) {
                    LogUtil.d(Util.d(""), "${Util.d("")}$notificationId${Util.d("")}")
                    return
                }
                
                GLGameDownloadNotificationHelper.checkAndReportNotificationStatus(
                    gameInfoEntity, 
                    notificationId, 
                    gameInfoEntity.downloadInfo.status, 
                    2
                )
                // Status 3 falls into the lower-priority group, so it is the first to be evicted
                // once two ids report status 1 or 2.
                manageNotificationQueue(notificationId, 3)
                sContext?.let { context ->
                    val bitmap = iconBitmapMap[notificationId]
                    val titleContentView = gameInfoEntity.name + space + gameInfoEntity.downloadInfo.progress + progressCy
                    val content = Util.d("")

                    mNotificationBuilder
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setLargeIcon(bitmap)
                        .setContentTitle(titleContentView)
                        .setContentText(content)
                        .setProgress(0, 0, false)
                        .setOngoing(false)
                        .setAutoCancel(false)
                        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                        .setCategory(category)
                        .setShowWhen(true)
                        .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                        .setColor(ContextCompat.getColor(context, R.color.color_fa4a4a))
                    val intent = MyGameRouterHelper.createIntent(context)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    intent.putExtra(Util.d(""), true)
                    intent.putExtra(Util.d(""), gameInfoEntity.appKey)
                    intent.putExtra(Util.d(""), 2)
                    // This branch alone adds FLAG_IMMUTABLE, so the fired intent's fields cannot
                    // be altered by whoever sends it.
                    val pendingIntent = PendingIntent.getActivity(
                        context, notificationId, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                    mNotificationBuilder.setContentIntent(pendingIntent)
                    mNotificationManager.notify(notificationId, mNotificationBuilder.build())
                }
            }

            // Leaves the queue and cancels the ongoing notification, then posts a completion
            // notification under the same id.
            4 -> {
                LogUtil.d(Util.d(""), Util.d(""))
                removeFromQueue(notificationId)
                mNotificationManager.cancel(notificationId)
                sContext?.let { context ->
                    val bitmap = iconBitmapMap[notificationId]
                    // setCategory and setColor are not called here, so the values from the last
                    // progress post remain on the shared builder.
                    mNotificationBuilder
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setLargeIcon(bitmap)
                        .setContentTitle(title)
                        .setContentText("${Util.d("")}${gameInfoEntity.name}")
                        .setProgress(0, 0, false)
                        .setOngoing(false)
                        .setAutoCancel(false)
                        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                        .setShowWhen(true)
                        .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    var url = Util.d("")
                    // This link is built from appKey, while showNotifyOpen builds its link from
                    // packageName.
                    url = "${url}${gameInfoEntity.appKey}"
                    val entity = SystemNotificationEntity().apply {
                        jumpType = 17
                        id = notificationId.toString()
                        this.url = url
                        pushType = Util.d("")
                        extInfo = GLGameDownloadNotificationLogger.buildNotiExt(gameInfoEntity, 2)
                    }
                    val intent = Sdks.servicePushSdk.getStartNgPushReceiverActivityIntent(context, JsonUtil.toJsonString(entity))
                    val pendingIntent = PendingIntent.getActivity(
                        context, notificationId, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                    )
                    mNotificationBuilder.setContentIntent(pendingIntent)
                    mNotificationManager.notify(notificationId, mNotificationBuilder.build())
                }
                // When config 174 is missing or its value differs from the compared string, the
                // just-posted notification is cancelled and its caches dropped; otherwise it stays
                // visible and its status is reported.
                val config = Sdks.serviceConfigSdk.configManager().getConfigEntity(sContext, 174)

                // 是否在通知栏保留下载完成通知
                if (config?.value != Util.d("")) {
                    mNotificationManager.cancel(notificationId)
                    iconBitmapMap.remove(notificationId)
                    lastUpdateTimeMap.remove(notificationId)
                } else {
                    // 根据当前状态决定上报
                    GLGameDownloadNotificationHelper.checkAndReportNotificationStatus(
                        gameInfoEntity, 
                        notificationId, 
                        gameInfoEntity.downloadInfo.status, 
                        2
                    )
                }
                // Runs in both outcomes, so the reported-status record for the id is always
                // cleared.
                GLGameDownloadNotificationHelper.clearNotificationStatus(notificationId)
            }

            else -> {
//                其他状态直接不显示了
                removeFromQueue(notificationId)
                // Any status other than 1 to 4 removes the notification and all cached state for
                // the id.
                mNotificationManager.cancel(notificationId)
                iconBitmapMap.remove(notificationId)
                lastUpdateTimeMap.remove(notificationId)
                GLGameDownloadNotificationHelper.clearNotificationStatus(notificationId)
                LogUtil.d(Util.d(""), Util.d(""))
            }
        }
    }
}
