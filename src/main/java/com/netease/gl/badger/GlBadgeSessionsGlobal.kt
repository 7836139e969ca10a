/*
 * Holds every open BadgeSession by id and turns their counts into a launcher badge, and into one
 * notification per session when the badge works through notifications. applyBadge queues a pass on
 * a serial executor. The pass adds up the counts of alive sessions, posts or cancels a
 * notification for each changed one, and marks it applied. It calls executeBadge when the total or
 * any session has changed. The start, stop and remove calls edit the map and call onStart or
 * onStop on the sessions.
 */
package com.netease.gl.badger

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.AsyncTask
import android.util.Log
import com.netease.gl.badger.impl.EmptyBadge
import com.netease.gl.badger.impl.XiaomiBadge
import com.netease.xcrash.Util
import java.util.concurrent.Executor

@SuppressLint("StaticFieldLeak")
internal object GlBadgeSessionsGlobal {
    //android 8 以上系统桌面应用角标需要设置Notification Channel
    private const val BADGER_NOTIFICATION_CHANNEL_ID = "com.netease.gl.badger_channel"

    /**
     * Set once BadgePool returns an EmptyBadge. From then on applyBadge queues nothing.
     */
    private var isInvalidBadge = false
    /**
     * The total last sent to executeBadge. It starts at zero, so a zero total with no changed
     * session sends nothing.
     */
    private var lastApplyCount = 0
    private val atLeastO = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O

    private var notificationManager: NotificationManager? = null

    /**
     * Runs queued apply passes one at a time, in the order they were submitted.
     */
    private val executor: Executor = AsyncTask.SERIAL_EXECUTOR
    private val badgeSessionMap: MutableMap<Int, BadgeSession> = mutableMapOf()

    private fun createNotificationChannelIfNeed() {
        if (!atLeastO) return

        // notificationManager must be set first; applyBadge assigns it just before calling here.
        notificationManager!!.let {
            val channelId = Util.d("")
            // The channel is created only when it is absent, with vibration and sound turned off.
            if (it.getNotificationChannel(channelId) == null) {
                val channel = NotificationChannel(channelId,
                    Util.d(""),
                    NotificationManager.IMPORTANCE_DEFAULT)

                channel.run {
                    vibrationPattern = null
                    enableVibration(false)
                    setSound(null, null)
                }

                it.createNotificationChannel(channel)
            }
        }
    }

    private fun notifyNotificationIfNeed(context: Context, session: BadgeSession, badge: Badge) {
        // A count of zero cancels the session's notification, whose id is the session id, instead
        // of posting one.
        if (session.count == 0) {
            notificationManager?.cancel(session.sessionId)
        } else {
            val builder = if (atLeastO) Notification.Builder(context, Util.d("")) else Notification.Builder(context)

            // The callback may edit the builder and returns whether to post. False leaves any
            // earlier notification in place.
            if (session.badgeSessionCallback.onNotificationBuilder(context, builder, session.count)) {
                val notification = builder.build().also {
                    it.number = session.count
                }

                processNotificationByBadge(badge, notification, session.count)
                notificationManager?.notify(session.sessionId, notification)
            }
        }
    }

    //xiaomi need set badge num to notification
    private fun processNotificationByBadge(badge: Badge, notification: Notification, num: Int) {
        if (badge is XiaomiBadge) {
            badge.setNotificationNum(notification, num)
        }
    }

    internal fun acquireSessionContext(): Context? {
        var context: Context? = null
        // Gives the app context of the first alive, changed session in the map's insertion order,
        // or null when no session needs an apply.
        run loop@{
            badgeSessionMap.values.forEach {
                if (it.isChanged && it.isAlive) {
                    context = it.appContext
                    return@loop
                }
            }
        }

        return context
    }

    internal fun applyBadge(ctx: Context?) {
        ctx?.applicationContext?.let { context ->
            if (!isInvalidBadge && badgeSessionMap.values.isNotEmpty()) {
                val command = Runnable {
                    val badge = BadgePool.acquire(context)
                    if (badge is EmptyBadge) {
                        isInvalidBadge = true
                    } else {
                        val tag = Util.d("")
                        Log.d(tag, Util.d(""))

                        var needApply = false
                        var currentCount = 0
                        badgeSessionMap.values.forEach { badgeSession ->
                            if (badgeSession.isAlive) {
                                // Every alive session adds to the total, whether changed or not.
                                // For example, A=3 (changed) and B=2 (unchanged) give a
                                // currentCount of 5.
                                currentCount += badgeSession.count
                            }
                            if (badgeSession.isAlive && badgeSession.isChanged) {
                                needApply = true

                                // apply notification badge
                                if (badge.getApplyType() == BadgeApplyType.NOTIFICATION) {
                                    if (notificationManager == null) {
                                        notificationManager =
                                            context.getSystemService(Util.d("")) as NotificationManager

                                    }

                                    createNotificationChannelIfNeed()

                                    notifyNotificationIfNeed(context, badgeSession, badge)
                                    // Logs the running sum over the sessions visited so far, not
                                    // the final total.
                                    Log.d(tag, Util.d("") + currentCount)
                                }

                                badgeSession.updateChangedState()
                            }
                        }

                        // needApply forces a send even when the total is unchanged, for example
                        // when one session gains 1 and another loses 1.
                        if (lastApplyCount != currentCount || needApply) {
                            lastApplyCount = currentCount
                            badge.executeBadge(context, currentCount, BadgePool.componentName)
                            Log.d(tag, Util.d("") + currentCount + Util.d("") + badge)
                        }
                    }
                }

                executor.execute(command)
            }
        }
    }

    internal fun removeAllBadgeSession() {
        // Removing through the iterator lets each session be stopped and dropped during the loop
        // without a ConcurrentModificationException.
        val iterator = badgeSessionMap.values.iterator()
        while (iterator.hasNext()) {
            iterator.next().onStop()
            iterator.remove()
        }
    }

    internal fun removeBadgeSession(sessionId: Int) {
        badgeSessionMap.remove(sessionId)?.onStop()
    }

    internal fun startBadgeSession(badgeSession: BadgeSession?) {
        badgeSession?.let {
            //回收现有的
            badgeSessionMap[it.sessionId]?.onStop()
            // Replaces any session with the same id. The new session is reset by onStart after it
            // is inserted.
            badgeSessionMap[it.sessionId] = it
            it.onStart()
        }

    }

    internal fun stopBadgeSession(badgeSession: BadgeSession?) {
        badgeSession?.let {
            removeBadgeSession(it.sessionId)
        }
    }
}
