/*
 * Runs one reminder session at a time that ends in an automatic APK install. tryStart needs a
 * squareId, the app in the foreground and no active session; it then subscribes to a version
 * check. When the check accepts, the session posts SHOW and waits up to 1000 ms for a receipt. A
 * SHOWN receipt or the timeout starts a 3-second countdown that sends TICK events, then HIDE, then
 * the install. Going to the background, an install request for the same game, a failed check or a
 * failed show in the background all detach the session and cancel its timers, and every callback
 * compares its session identity or reminderId with activeSession.
 */
package com.netease.gl.servicegamecenter.downloader

import android.app.Activity
import io.reactivex.Observable
import io.reactivex.Scheduler
import com.netease.gl.glbase.util.EventBusHelper
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.service.base.base.BaseActivityManager
import com.netease.gl.service.base.log.ForegroundAutoInstallReminderDmLog
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicegamecenter.event.ForegroundAutoInstallReminderEvent
import com.netease.gl.servicegamecenter.event.ForegroundAutoInstallReminderEvent.Action
import com.netease.gl.servicegamecenter.helper.GameInstallHelper
import com.netease.gl.servicegamecenter.helper.GameRequestHelper
import com.netease.gl.servicegamecenter.helper.GameUpdateHelper
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

/**
 * Every collaborator is a function parameter, so the timing scheduler, the foreground and Activity
 * lookups, the event sink, the install step and the version check can all be replaced; the
 * defaults route to the companion helpers.
 */
class ForegroundAutoInstallReminderController(
    private val scheduler: Scheduler = io.reactivex.android.schedulers.AndroidSchedulers.mainThread(),
    private val currentActivityProvider: () -> Activity? = { currentActivity() },
    private val foregroundProvider: () -> Boolean = { isAppForeground() },
    private val eventPublisher: (ForegroundAutoInstallReminderEvent) -> Unit = {
        logEvent(it)
    },
    private val installAction: (Activity, String, GameInfoEntity) -> Unit = { activity, apkPath, gameInfo ->
        onInstallClicked(activity, apkPath, gameInfo)
    },
    private val reminderVersionCheck: (GameInfoEntity, String) -> Observable<Boolean> = { gameInfo, apkPath ->
        checkVersion(gameInfo, apkPath)
    }
) {
    // Null means idle. While it is set, tryStart refuses new sessions.
    private var activeSession: Session? = null

    // The order is CHECKING_VERSION, then PENDING_SHOW (set in onVersionChecked), then
    // COUNTING_DOWN (set in startCountdown). startCountdown and onShowFailed act only in
    // PENDING_SHOW, so a second SHOWN or a late timeout does nothing.
    private enum class State {
        //“检查会话是否可以成立”
        CHECKING_VERSION,
        PENDING_SHOW,
        //“已接管倒计时与最终安装”
        COUNTING_DOWN
    }

    // state is the only mutable field. scheduledActions collects the version-check subscription,
    // the receipt timeout and the countdown tasks, so one detach disposes all of them.
    private data class Session(
        // 会话标识，由前缀加 squareId 组成
        // 延迟任务和页面回执都带着它回到控制器，控制器靠它判断自己是不是还拥有当前会话。免得旧任务污染新会话。
        val reminderId: String,
        // 这次对应的广场游戏 ID。
        // 用于按游戏撤销会话，也用于日志里串起“是哪个游戏在走自动安装提醒”。
        val squareId: String,
        //这款游戏的 GameInfoEntity
        //倒计时结束后要把 gameInfo / apkPath 交给安装逻辑
        val gameInfo: GameInfoEntity,
        val apkPath: String,
        var state: State = State.CHECKING_VERSION,
        val scheduledActions: CompositeDisposable = CompositeDisposable()
    )

    // True from a successful tryStart until a detach.
    val hasActiveSession: Boolean
        get() = activeSession != null

    fun tryStart(gameInfo: GameInfoEntity, apkPath: String): Boolean {
        //squareId 为空时无法建立会话
        val squareId = gameInfo.squareId
        if (squareId.isNullOrEmpty()) {
            Logger.w(TAG, "tryStart-skip: empty squareId")
            return false
        }
        //进入真实的提醒逻辑前，必须确认 App 还在前台
        if (!foregroundProvider()) {
            Logger.w(TAG, "tryStart-skip: app background, squareId=$squareId")
            return false
        }
        // A second download while a session is active is rejected, not queued, even when it is for
        // the same squareId.
        if (activeSession != null) {
            Logger.w(TAG, "tryStart-skip: session busy, squareId=$squareId")
            return false
        }
        // 后面的延迟任务和页面回执都靠这个 ID 判断“这条消息还属不属于当前会话”
        val session = Session(
            reminderId = "$REMINDER_ID_PREFIX$squareId",
            squareId = squareId,
            gameInfo = gameInfo,
            apkPath = apkPath
        )
        //标记当前控制器已经被这条安装链路占住
        activeSession = session
        Logger.i(TAG, "tryStart: squareId=$squareId")
        //启动版本检查链
        session.scheduledActions.add(
            reminderVersionCheck(gameInfo, apkPath).subscribe(
                { accepted ->
                    onVersionChecked(session, gameInfo, accepted)
                },
                { throwable ->
                    Logger.e(TAG, "tryStart-skip: version check failed, squareId=$squareId", throwable)
                    // The identity comparison keeps a failure from an old check from detaching a
                    // newer session.
                    detachSession { it === session }
                }
            )
        )
        // True means only that the session is registered and the check subscribed, not that
        // anything has been shown.
        return true
    }

    // Cancels the session in any state. HIDE is published even if no card has been shown yet, for
    // example while still CHECKING_VERSION.
    fun onBackground() {
        detachSession { true }?.let { session ->
            Logger.i(TAG, "onBackground-cancel: squareId=${session.squareId}")
            //通知页面把已出现的卡片收起来
            publishEvent(Action.HIDE, session.reminderId)
        }
    }

    // Unlike onBackground, this cancels only when the active session is for squareId and leaves
    // another game's session running. Nothing is installed here.
    fun onInstallRequested(squareId: String) {
        detachSession { it.squareId == squareId }?.let { session ->
            Logger.i(TAG, "onInstallRequested: squareId=$squareId")
            //只要当前会话就是这款游戏，就立刻撤掉卡片
            publishEvent(Action.HIDE, session.reminderId)
        }
    }

    // Page receipts: SHOWN starts the countdown and SHOW_FAILED triggers the fallback; every other
    // action is ignored.
    fun onEvent(event: ForegroundAutoInstallReminderEvent) {
        when (event.action) {
            Action.SHOWN -> startCountdown(event.reminderId)
            Action.SHOW_FAILED -> onShowFailed(event.reminderId)
            else -> Unit
        }
    }

    private fun onShowFailed(reminderId: String) {
        //防止迟到的失败事件误伤新会话
        val session = activeSession ?: return
        if (session.reminderId != reminderId) {
            return
        }
        // Once COUNTING_DOWN has begun, the scheduled finish handles the install, so a failure
        // reported then changes nothing.
        if (session.state != State.PENDING_SHOW) {
            return
        }
        //显示失败时，如果App仍在前台，就立即兜底安装
        if (foregroundProvider()) {
            // Installs without the countdown; finishCountdown still rechecks the foreground and
            // the Activity.
            finishCountdown(reminderId)
        } else {
            //App 已不在前台时不安装，直接撤销当前会话
            onBackground()
        }
    }

    //显示回执超时后，按已显示处理并开始倒计时
    private fun onShowReceiptTimeout(reminderId: String) {
        Logger.w(TAG, "show-receipt-timeout: reminderId=$reminderId")
        // A page that never answers still gets its countdown after 1000 ms. If SHOWN already
        // arrived, the state check in startCountdown drops this call.
        startCountdown(reminderId)
    }

    //页面真正开始“接管”卡片后
    private fun startCountdown(reminderId: String) {
        val session = activeSession ?: return
        // Together with the state check below, this makes duplicate or late receipts no-ops.
        if (session.reminderId != reminderId) {
            return
        }
        if (session.state != State.PENDING_SHOW) {
            return
        }
        //开始之前必须先清理超时任务
        //否则显示回执的超时任务可能会在当前倒计时中途触发
        session.scheduledActions.clear()
        session.state = State.COUNTING_DOWN
        //倒计时秒数用递减式刷新
        for (seconds in INITIAL_SECONDS - 1 downTo 1) {
            session.scheduledActions.add(
                scheduler.scheduleDirect(
                    Runnable {
                        onCountdownTick(reminderId, seconds)
                    },
                    (INITIAL_SECONDS - seconds).toLong(),
                    TimeUnit.SECONDS
                )
            )
        }
        // 3 秒后倒计时结束，收起卡片并安装
        session.scheduledActions.add(
            scheduler.scheduleDirect(
                Runnable {
                    finishCountdown(reminderId)
                },
                INITIAL_SECONDS.toLong(),
                TimeUnit.SECONDS
            )
        )
    }

    //倒计时中通知页面剩余秒数
    private fun onCountdownTick(reminderId: String, remainingSeconds: Int) {
        // Only the reminderId is checked, because the state stays COUNTING_DOWN throughout; this
        // drops a tick that runs after its session was detached.
        if (activeSession?.reminderId != reminderId) {
            return
        }
        publishEvent(Action.TICK, reminderId, remainingSeconds = remainingSeconds)
    }

    private fun finishCountdown(reminderId: String) {
        // Detaching first cancels the remaining timers and frees the controller for the next
        // tryStart, even when the install below is skipped.
        val session = detachSession { it.reminderId == reminderId } ?: return
        //先通知页面收起卡片
        publishEvent(Action.HIDE, session.reminderId)
        val activity = currentActivityProvider()
        // The card is already hidden at this point, so a skipped install leaves no reminder on
        // screen. The check needs both the app in the foreground and a live current Activity.
        if (!foregroundProvider() || activity == null || activity.isFinishing || activity.isDestroyed) {
            Logger.i(TAG, "countdown-finish-skip: invalid foreground Activity, squareId=${session.squareId}")
            return
        }
        Logger.i(TAG, "countdown-finish-install: squareId=${session.squareId}")
        installAction(activity, session.apkPath, session.gameInfo)
    }

    private fun onVersionChecked(session: Session, gameInfo: GameInfoEntity, accepted: Boolean) {
        // The result must belong to this exact Session object, not merely to a session for the
        // same game.
        if (activeSession !== session) {
            return
        }
        // Foreground is rechecked because time may have passed during the version check; a
        // rejection ends the session silently, without HIDE.
        val canStartForegroundReminder = accepted && foregroundProvider()
        if (!canStartForegroundReminder) {
            detachSession { it === session }
            return
        }
        // The state is set before SHOW is published, so a receipt that comes back straight after
        // SHOW passes the PENDING_SHOW check.
        session.state = State.PENDING_SHOW
        session.scheduledActions.add(
            scheduler.scheduleDirect(
                ShowTimeoutTask(this, session),
                SHOW_RECEIPT_TIMEOUT_MILLIS,
                TimeUnit.MILLISECONDS
            )
        )
        // 到这里，控制器才真正决定“这条下载可以进入自动安装提醒”
        publishEvent(
            Action.SHOW,
            session.reminderId,
            gameInfo = gameInfo,
            remainingSeconds = INITIAL_SECONDS
        )
    }

    // Tears down the active session only if predicate accepts it, and returns it so callers can
    // publish HIDE with its reminderId. Returns null when there is nothing to detach. dispose()
    // cancels the subscription and every pending timer.
    private fun detachSession(predicate: (Session) -> Boolean): Session? {
        val session = activeSession ?: return null
        if (!predicate(session)) {
            return null
        }
        // 这里的原子性很简单：属于当前会话才拆掉，属于旧会话不能误伤新会话
        activeSession = null
        session.scheduledActions.dispose()
        return session
    }

    // gameInfo is passed only with SHOW, and remainingSeconds only with SHOW and TICK.
    private fun publishEvent(
        action: Action,
        reminderId: String,
        gameInfo: GameInfoEntity? = null,
        remainingSeconds: Int? = null
    ) {
        eventPublisher(
            ForegroundAutoInstallReminderEvent(
                action = action,
                reminderId = reminderId,
                gameInfo = gameInfo,
                remainingSeconds = remainingSeconds
            )
        )
    }

    companion object {
        private const val TAG = "ForegroundAutoInstallReminder"
        private const val REMINDER_ID_PREFIX = "foreground_auto_install:"
        /**
         * Sets both the countdown length and the first number carried by SHOW.
         */
        private const val INITIAL_SECONDS = 3
        private const val SHOW_RECEIPT_TIMEOUT_MILLIS = 1_000L
        /**
         * Lazily created instance that uses the default collaborators.
         */
        @JvmStatic
        val instance: ForegroundAutoInstallReminderController by lazy {
            ForegroundAutoInstallReminderController()
        }

        private fun currentActivity(): Activity? {
            return BaseActivityManager.getInstance().currentActivity
        }

        private fun isAppForeground(): Boolean {
            return BaseActivityManager.getInstance().isAppOnForeground
        }

        /**
         * Delivers the event through EventBusHelper.post; nothing is logged here.
         */
        private fun logEvent(event: ForegroundAutoInstallReminderEvent) {
            EventBusHelper.post(event)
        }

        private fun onInstallClicked(activity: Activity, apkPath: String, gameInfo: GameInfoEntity) {
            ForegroundAutoInstallReminderDmLog.logClk(gameInfo, "3")
            //倒计时结束后的自动安装不算用户点击安装
            GameRequestHelper.getInstance().userClickToInstall = false
            GameInstallHelper.getInstance().requestPermissionAndInstall(activity, apkPath, gameInfo)
        }

        //版本检查
        private fun checkVersion(gameInfo: GameInfoEntity, apkPath: String): Observable<Boolean> {
            // Emits whether the reminder may go ahead; an error ends the session in tryStart.
            return GameUpdateHelper.getInstance().checkReminderVersion(apkPath, gameInfo)
        }
    }

    // Scheduled for 1000 ms after SHOW. It is disposed by startCountdown's clear or by
    // detachSession; otherwise startCountdown's checks decide whether it has any effect.
    private class ShowTimeoutTask(
        private val controller: ForegroundAutoInstallReminderController,
        private val session: Session
    ) : Runnable {
        override fun run() {
            controller.onShowReceiptTimeout(session.reminderId)
        }
    }
}
