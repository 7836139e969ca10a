/*
 * Keeps one badge count for each numbered session and passes it to GlBadgeSessionsGlobal, which
 * adds up the live sessions into the launcher badge. open registers a session and resets it. The
 * count mutators only mark the session dirty, and nothing is shown until applyBadge runs the
 * shared pass, which calls updateChangedState on each session it applies. close and finish stop
 * sessions and put back the default callback.
 */
package com.netease.gl.badger

import android.content.Context
import android.util.Log
import com.netease.gl.badger.callback.BadgeSessionCallback
import com.netease.xcrash.Util

class BadgeSession private constructor(val sessionId: Int, internal val appContext: Context) {
    internal var isAlive = false
        private set
    internal var count = 0
        private set

    private var forceUpdate = false
    private var changed = false
    private var lastUpdateCount = 0

    internal var badgeSessionCallback: BadgeSessionCallback = BadgePool.defaultSessionCallback
    /**
     * Operator precedence makes this (changed && count differs from the last applied count) ||
     * forceUpdate. So increase(2) followed by decrease(2) since the last apply reports no change,
     * while forceSetCount reports a change until the next apply.
     */
    internal val isChanged: Boolean
        get() = changed && lastUpdateCount != count || forceUpdate

    fun close() = GlBadgeSessionsGlobal.stopBadgeSession(this)

    @JvmOverloads
    fun decrease(num: Int = 1): BadgeSession {
        // Clamped at zero: a count of 2 with decrease(5) gives 0, not -3.
        count -= num
        if (count < 0) {
            count = 0
        }
        changed = true
        return this
    }

    fun forceSetCount(count: Int): BadgeSession {
        // Sets forceUpdate rather than changed, so the next apply treats the session as changed
        // even when the count equals the last applied one.
        forceUpdate = true
        this.count = count
        return this
    }

    @JvmOverloads
    fun increase(num: Int = 1): BadgeSession {
        count += num
        changed = true
        return this
    }

    internal fun onStart() {
        isAlive = true
        // Resets count and changed, but leaves lastUpdateCount and forceUpdate as they were.
        count = 0
        changed = false
        debug(Util.d("") + this)
    }

    internal fun onStop() {
        isAlive = false
        badgeSessionCallback = BadgePool.defaultSessionCallback
        debug(Util.d("") + this)
    }

    fun setCallback(badgeSessionCallback: BadgeSessionCallback?): BadgeSession {
        this.badgeSessionCallback = badgeSessionCallback ?: BadgePool.defaultSessionCallback
        return this
    }

    fun setCount(count: Int): BadgeSession {
        this.count = count
        changed = true
        return this
    }

    internal fun updateChangedState() {
        // The apply pass calls this after handling the session, so that going back to this count
        // later is not seen as a change.
        lastUpdateCount = count
        changed = false
        forceUpdate = false
    }

    companion object {
        private val isDebug = false

        @JvmStatic
        fun applyBadge() {
            GlBadgeSessionsGlobal.acquireSessionContext()?.let {
                GlBadgeSessionsGlobal.applyBadge(it)
            }
        }

        @JvmStatic
        internal fun debug(msg: String) {
            if (isDebug) {
                val prefix = Util.d("")
                Log.d(Util.d(""), prefix + msg)
            }
        }

        @JvmStatic
        fun finish(sessionId: Int? = null) {
            if (sessionId != null) {
                // Ids must be positive, as in open. A null id stops and removes every session.
                if (sessionId > 0) {
                    GlBadgeSessionsGlobal.removeBadgeSession(sessionId)
                } else
                    throw IllegalStateException(Util.d(""))
            } else {
                GlBadgeSessionsGlobal.removeAllBadgeSession()
            }
        }

        @JvmStatic
        fun open(sessionId: Int, context: Context): BadgeSession = if (sessionId > 0) {
            BadgeSession(sessionId, context.applicationContext).also {
                GlBadgeSessionsGlobal.startBadgeSession(it)
            }
        } else
            throw IllegalStateException(Util.d(""))
    }
}
