/*
 * Holds process-wide, per-column overrides for reservation and follow state in two concurrent
 * maps, and reads return null when no override exists. Every getter and setter ignores an empty
 * columnId: reads return null and writes do nothing. Both maps are always cleared together, either
 * by a direct call or whenever an AuthEvent is delivered on the main thread.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.reservation

import com.netease.gl.serviceaccount.event.AuthEvent
import com.netease.gl.glbase.util.EventBusHelper
import com.netease.gl.glbase.util.log.Logger
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.concurrent.ConcurrentHashMap

/**
 * reservation / follow 本地覆盖（进程级）。
 *
 * 账号切换：登录 / 登出时通过 EventBus 清空，避免上个账号的预约/关注态
 * 污染当前账号。
 */
object ReservationOverrides {

    private const val TAG = "ReservationOverrides"
    private val reservationOverrides = ConcurrentHashMap<String, Boolean>()
    private val followOverrides = ConcurrentHashMap<String, Boolean>()

    init {
        // 登录 / 登出时清空本地 reservation / follow 覆盖；
        // 用 sticky 订阅，订阅前已发出的登录事件也能收到。
        try {
            EventBusHelper.register(this)
            Logger.i(TAG, "registered AuthEvent listener for cross-account override clearing")
        } catch (e: Exception) {
            Logger.e(TAG, "register AuthEvent listener failed", e)
        }
    }

    /**
     * Because the subscription is sticky, the last AuthEvent posted before registration is
     * delivered right after register, so the maps are also cleared at that moment.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onAuthEvent(event: AuthEvent) {
        Logger.i(TAG, "onAuthEvent loggedIn=${event.isLoggedIn}, clearing reservation + follow overrides")
        clearOverrides()
    }

    @JvmStatic
    fun clearOverrides() {
        reservationOverrides.clear()
        followOverrides.clear()
    }

    /**
     * Same as getReservationOverride; both names read the same map.
     */
    @JvmStatic
    fun getReservationState(columnId: String): Boolean? = getReservationOverride(columnId)

    /**
     * Same as putReservationOverride, including the empty-columnId guard.
     */
    @JvmStatic
    fun setReservationOverride(columnId: String, reservationMade: Boolean) =
        putReservationOverride(columnId, reservationMade)

    @JvmStatic
    fun getReservationOverride(columnId: String): Boolean? {
        if (columnId.isEmpty()) return null
        return reservationOverrides[columnId]
    }

    @JvmStatic
    fun putReservationOverride(columnId: String, reservationMade: Boolean) {
        if (columnId.isEmpty()) return
        // A later write for the same column replaces the earlier value.
        reservationOverrides[columnId] = reservationMade
    }

    /** 获取关注覆盖值；null 表示没有覆盖 */
    @JvmStatic
    fun getFollowOverride(columnId: String): Boolean? {
        if (columnId.isEmpty()) return null
        return followOverrides[columnId]
    }

    /** 写入关注覆盖值 */
    @JvmStatic
    fun setFollowOverride(columnId: String, isFollowing: Boolean) {
        if (columnId.isEmpty()) return
        followOverrides[columnId] = isFollowing
    }
}
