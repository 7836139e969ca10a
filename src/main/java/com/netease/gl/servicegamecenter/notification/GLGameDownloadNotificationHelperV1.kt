/*
 * Shows and updates ongoing game-download notifications built from custom RemoteViews, one
 * notification per notificationId. setNotification prepares a builder and a RemoteViews layout and
 * stores the views by id. updateGameInfo then redraws progress for statuses 1 and 2, at most once
 * per second per id, switches the view to a finished state for status 4, and cancels and forgets
 * the id for any other status. showNotifyOpen turns a stored view into a tappable, dismissable
 * prompt that opens through the push SDK. All ids share one builder, whose settings are replaced
 * on each setNotification call.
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
import android.view.View
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.netease.gl.glbase.app.AppProfile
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

import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * 游戏下载通知管理帮助类
 */
class GLGameDownloadNotificationHelperV1 private constructor() : IGLGameDownloadNotificationHelper {

    companion object {
        private const val TAG = ""
        /**
         * Created lazily on first access, which happens inside getInstance after sContext is set,
         * so init can read a non-null context.
         */
        private val sInstance: GLGameDownloadNotificationHelperV1 by lazy {
            GLGameDownloadNotificationHelperV1()
        }
        /**
         * Holds the application context captured by the first getInstance call and is never
         * replaced afterwards.
         */
        private var sContext: Context? = null

        /**
         * 获取单实例
         * @param context Context
         * @return 单实例
         */
        @JvmStatic
        fun getInstance(context: Context): GLGameDownloadNotificationHelperV1 {
            // Storing applicationContext rather than the caller's context keeps an Activity from
            // being held by this singleton.
            if (sContext == null) {
                sContext = context.applicationContext
            }
            return sInstance
        }

        private const val ACTION_GAME_DOWNLOAD_SUCCESS = ""

        /**
         * Used only for statuses 1 and 2 in updateGameInfo; other statuses are never throttled.
         */
        private const val MIN_UPDATE_INTERVAL = 1000L // 最小更新间隔时间（1秒）

    }

    /**
     * 通知管理器
     */
    private lateinit var mNotificationManager: NotificationManager

    /**
     * 通知栏的builder
     */
    private lateinit var mNotificationBuilder: NotificationCompat.Builder
    /**
     * Keyed by notificationId; an entry exists from setNotification until updateGameInfo removes
     * it on cleanup.
     */
    private val remoteViewsMap = ArrayMap<Int, RemoteViews>()

    // 记录每个通知上次更新时间
    private val lastUpdateTimeMap = ArrayMap<Int, Long>()

    /**
     * Runs once, during the lazy creation of sInstance. If sContext is still null here, the
     * manager stays uninitialized and no receiver is registered; setNotification then fills the
     * manager in later.
     */
    init {
        sContext?.let {
            mNotificationManager = it.getSystemService(Util.d("")) as NotificationManager
            // 注册广播接收器
            val receiver = GLGameDownloadReceiver()
            val filter = IntentFilter(Util.d(""));
            LocalBroadcastManager.getInstance(it).registerReceiver(receiver, filter)
        }
    }

    /**
     * 检查是否已初始化
     */
    private fun isManagerInitialized() = ::mNotificationManager.isInitialized


    /**
     * 设置通知栏提醒
     * @param context Context
     * @param gameInfoEntity 游戏对象
     */
    @SuppressLint("CheckResult")
    override fun setNotification(context: Context, gameInfoEntity: GameInfoEntity, notificationId: Int) {
        // Covers the case where init ran without a context, so the lateinit field is set before it
        // is first used.
        if (!isManagerInitialized()) {
            mNotificationManager = context.getSystemService(Util.d("")) as NotificationManager
        }
        // Notification channels exist only from Android O; the channel is created once and reused
        // when it is already registered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId = Util.d("")
            val channel = mNotificationManager.getNotificationChannel(channelId)
            if (channel == null) {
                val notificationChannel = NotificationChannel(channelId,
                    channelId, NotificationManager.IMPORTANCE_LOW)
                notificationChannel.description = channelId
                notificationChannel.enableVibration(false)
                notificationChannel.setSound(null,null)
                mNotificationManager.createNotificationChannel(notificationChannel)
            }
            // Replaces the single shared builder, so every id notified afterwards uses the flags
            // and content set from here on.
            mNotificationBuilder = NotificationCompat.Builder(context, channelId)
        } else {
            mNotificationBuilder = NotificationCompat.Builder(context)
        }
        mNotificationBuilder.setSmallIcon(R.mipmap.ic_launcher)
        // true-设置为一个正在进行的通知。他们通常是用来表示一个后台任务,用户积极参与(如播放音乐）或以某种方式等待,因此占用设备(如一个文件下载,同步操作,主动网络连接）
        mNotificationBuilder.setOngoing(true)
        // 设置点击后是否自动清除
        mNotificationBuilder.setAutoCancel(false)
        // 自定义富文本通知栏样式
        val remoteViews = RemoteViews(context.packageName, R.layout.game_download_remote_view)
        // Title is the localized "downloading" prefix followed by the game name.
        remoteViews.setTextViewText(R.id.tv_title, AppProfile.getContext()
            .getString(R.string.game_download_remote_view_downloading) + gameInfoEntity.name)
        remoteViews.setTextViewText(R.id.tv_speed, AppProfile.getContext()
            .getString(R.string.game_download_remote_view_speed))
        // The icon is fetched at 42dp square on a new thread. The views are handed to the builder
        // right away, so the bitmap appears only on a later build that uses these views.
        Rx2Creator.createObservable { GLImageLoader.build(context).options().setAsBitmap()
                .setStrategy(DiskCacheStrategy.RESOURCE).setFitCenter(true)
                .download(gameInfoEntity.icon,
                    DisplayUtil.dip2px(context, 42f),
                    DisplayUtil.dip2px(context, 42f)) as Bitmap
        }.subscribeOn(io.reactivex.schedulers.Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                remoteViews.setImageViewBitmap(R.id.iv_logo, it)
            })
        mNotificationBuilder.setContent(remoteViews)
        // Storing the views lets updateGameInfo and showNotifyOpen find them by id; calling again
        // with the same id replaces the entry.
        remoteViewsMap.put(notificationId, remoteViews)
    }

    /**
     * 显示提示打开游戏的通知
     * @param gameInfoEntity 游戏对象
     */
    override fun showNotifyOpen(gameInfoEntity: GameInfoEntity, notificationId: Int) {
        // Falls back to setNotification when no views were stored for this id, then reads the map
        // again.
        var remoteViews = remoteViewsMap.get(notificationId)
        if (remoteViews == null) {
            val context = AppProfile.getContext()
            setNotification(context, gameInfoEntity, notificationId)
            remoteViews = remoteViewsMap.get(notificationId)
        }
        // Nothing is shown if the views are still missing or no application context was captured.
        remoteViews?.let { views ->
            sContext?.let { context ->
                Rx2Creator.createObservable {
                    GLImageLoader.build(context).loadBitmap(gameInfoEntity.icon)
                }.subscribeOn(io.reactivex.schedulers.Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ bitmap ->
                        views.setImageViewBitmap(R.id.iv_logo, bitmap)
                    // Puts the views into their finished state: progress text, speed and bar are
                    // hidden, and the subtitle with the game name is shown.
                    views.setTextViewText(R.id.tv_title, Util.d(""))
                    views.setViewVisibility(R.id.tv_progress, View.GONE)
                    views.setViewVisibility(R.id.tv_speed, View.GONE)
                    views.setProgressBar(R.id.sb_progress, 100, 100, false)
                    views.setViewVisibility(R.id.sb_progress, View.GONE)
                    views.setViewVisibility(R.id.tv_sub_title, View.VISIBLE)
                    views.setTextViewText(R.id.tv_sub_title, Util.d("") + gameInfoEntity.name + "")
                    mNotificationBuilder.setContent(views)
                    // Clearing ongoing and, below, enabling auto-cancel lets the user swipe or tap
                    // this notification away.
                    mNotificationBuilder.setOngoing(false)
                    // The deep link is built from the package name, with the appKey appended only
                    // when it is not empty.
                    var deepLink = Util.d("") + gameInfoEntity.packageName
                    if (!TextUtils.isEmpty(gameInfoEntity.appKey)) {
                        deepLink = deepLink + Util.d("") + gameInfoEntity.appKey
                    }
                    val entity = SystemNotificationEntity()
                    entity.jumpType = 17
                    entity.id = notificationId.toString()
                    entity.url = deepLink
                    entity.pushType = Util.d("")
                    entity.extInfo = GLGameDownloadNotificationLogger.buildNotiExt(gameInfoEntity, 1)
                    // The request code is the notificationId, so with FLAG_UPDATE_CURRENT each id
                    // keeps its own PendingIntent and a repeat call only refreshes its extras.
                    val pendingIntent = PendingIntent.getActivity(context, notificationId,
                        Sdks.servicePushSdk.getStartNgPushReceiverActivityIntent(context, JsonUtil.toJsonString(entity)),
                        PendingIntent.FLAG_UPDATE_CURRENT
                    )
                    mNotificationBuilder.setContentIntent(pendingIntent)
                    mNotificationBuilder.setAutoCancel(true)
                    mNotificationManager.notify(notificationId, mNotificationBuilder.build())
                    // Reports status only after the notification has been posted, on the main
                    // thread.
                    GLGameDownloadNotificationHelper.checkAndReportNotificationStatus(gameInfoEntity, notificationId, gameInfoEntity.downloadInfo.status, 1)
                    })
            }
        }
    }


    /**
     * Routes one progress snapshot by downloadInfo.status: 1 or 2 redraws progress, 4 shows the
     * finished view, and anything else cancels the notification and clears its state.
     */
    override fun updateGameInfo(gameInfoEntity: GameInfoEntity, notificationId: Int) {
        val downloadInfo = gameInfoEntity.downloadInfo
        // Without downloadInfo there is nothing to draw, so the call is logged and ignored.
        if (downloadInfo == null) {
            LogUtil.d(Util.d(""), Util.d(""))
            return
        }
        // 检查是否需要更新（仅对状态 1、2 进行限流）
        if (downloadInfo.status == 1
            || downloadInfo.status == 2) {
            val currentTime = System.currentTimeMillis()
            // An id with no record counts as last updated at 0, so its first update always passes
            // the check.
            val lastUpdateTime = lastUpdateTimeMap.get(notificationId) ?: 0L
            val timeSinceLastUpdate = currentTime - lastUpdateTime

            // Example: last update at 10,000 ms and now 10,600 ms gives 600, which is below 1000,
            // so the update is dropped. At 11,000 ms the gap is exactly 1000 and the update goes
            // through.
            if (timeSinceLastUpdate < MIN_UPDATE_INTERVAL) {
                LogUtil.d(Util.d(""), Util.d("") + notificationId + Util.d("") + timeSinceLastUpdate + Util.d(""))
                return
            }

            // 更新时间戳
            lastUpdateTimeMap.put(notificationId, currentTime)
        }
        when (downloadInfo.status) {
            1, 2 -> {
                GLGameDownloadNotificationHelper.checkAndReportNotificationStatus(gameInfoEntity, notificationId, gameInfoEntity.downloadInfo.status, 1)
                // Progress is drawn only for ids that setNotification prepared; otherwise nothing
                // is posted.
                val remoteViews = remoteViewsMap.get(notificationId)
                remoteViews?.let {
                    sContext?.let { context ->
                        it.setTextViewText(R.id.tv_progress, gameInfoEntity.downloadInfo.progress.toString())
                        it.setTextViewText(R.id.tv_speed, gameInfoEntity.downloadInfo.speedText
                                + " " + gameInfoEntity.downloadInfo.getRestTimeString(context))
                        // The bar's maximum is 100, so progress is treated as a percentage.
                        it.setProgressBar(R.id.sb_progress, 100, gameInfoEntity.downloadInfo.progress, false)
                        it.setViewVisibility(R.id.sb_progress, View.VISIBLE)
                        it.setViewVisibility(R.id.tv_sub_title, View.GONE)
                        it.setViewVisibility(R.id.tv_progress, View.VISIBLE)
                        it.setViewVisibility(R.id.tv_speed, View.VISIBLE)
                        mNotificationBuilder.setContent(it)
                        // While downloading, tapping opens the my-game screen through the router
                        // with this game's appKey, instead of the push deep link used once
                        // finished.
                        val intent = MyGameRouterHelper.createIntent(context)
                        intent.putExtra(Util.d(""), 1)
                        intent.putExtra(Util.d(""),gameInfoEntity.appKey)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        val pendingIntent = PendingIntent.getActivity(context, notificationId, intent,
                            PendingIntent.FLAG_UPDATE_CURRENT)
                        mNotificationBuilder.setContentIntent(pendingIntent)
                    }
                    // This sits outside the context check, so without a context the builder's
                    // earlier content is posted again.
                    mNotificationManager.notify(notificationId, mNotificationBuilder.build())
                }
            }
            // The branch body is a lambda invoked at once, so clearNotificationStatus runs after
            // all of it, whether or not views were found.
            4 -> {
                {
                    val remoteViews = remoteViewsMap.get(notificationId)
                    LogUtil.d(Util.d(""), Util.d("") + (remoteViews == null))
                    // Cancelling before reposting removes the ongoing notification before the
                    // non-ongoing finished one replaces it.
                    mNotificationManager.cancel(notificationId)
                    remoteViews?.let {
                        it.setTextViewText(R.id.tv_title, AppProfile.getContext()
                            .getString(R.string.game_download_remote_view_download_finish))
                        it.setViewVisibility(R.id.tv_progress, View.GONE)
                        it.setViewVisibility(R.id.tv_speed, View.GONE)
                        it.setProgressBar(R.id.sb_progress, 100, 100, false)
                        it.setViewVisibility(R.id.sb_progress, View.GONE)
                        it.setViewVisibility(R.id.tv_sub_title, View.VISIBLE)
                        it.setTextViewText(R.id.tv_sub_title, Util.d("") + gameInfoEntity.name + "")
                        mNotificationBuilder.setContent(it)
                        mNotificationBuilder.setOngoing(false)
                        sContext?.let { context ->
                            var deepLink = Util.d("") + gameInfoEntity.appKey
                            val entity = SystemNotificationEntity()
                            entity.jumpType = 17
                            entity.id = notificationId.toString()
                            entity.url = deepLink
                            entity.pushType = Util.d("")
                            entity.extInfo = GLGameDownloadNotificationLogger.buildNotiExt(gameInfoEntity, 1)
                            val pendingIntent = PendingIntent.getActivity(context, notificationId,
                                Sdks.servicePushSdk.getStartNgPushReceiverActivityIntent(context, JsonUtil.toJsonString(entity)),
                                PendingIntent.FLAG_UPDATE_CURRENT)
                            mNotificationBuilder.setContentIntent(pendingIntent)
                        }
                        mNotificationManager.notify(notificationId, mNotificationBuilder.build())
                    }


                    // The configuration entry 174 decides whether the finished notification stays
                    // visible or is removed at once.
                    val configEntity = Sdks.serviceConfigSdk.configManager()
                        .getConfigEntity(sContext, 174)
                    // A missing config entry compares unequal, so it takes the cancel-and-forget
                    // path.
                    if (configEntity?.value != Util.d("")) {
                        mNotificationManager.cancel(notificationId)
                        remoteViewsMap.remove(notificationId)
                        lastUpdateTimeMap.remove(notificationId)
                    } else {
                        // When the notification is kept, its views and throttle record stay in the
                        // maps.
                        GLGameDownloadNotificationHelper.checkAndReportNotificationStatus(gameInfoEntity, notificationId, gameInfoEntity.downloadInfo.status, 1)
                    }
                }.invoke()
                GLGameDownloadNotificationHelper.clearNotificationStatus(notificationId)
            }
            else -> {
                // Any other status ends tracking for this id; a later update for the same id will
                // find no views until setNotification runs again.
                mNotificationManager.cancel(notificationId)
                remoteViewsMap.remove(notificationId)
                lastUpdateTimeMap.remove(notificationId) // 清理时间记录
                GLGameDownloadNotificationHelper.clearNotificationStatus(notificationId)
                LogUtil.d(Util.d(""), Util.d(""))
            }
        }
    }

}
