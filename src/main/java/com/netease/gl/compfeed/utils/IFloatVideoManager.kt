/*
 * Manages a floating live video view. Host lifecycle events arrive through the background,
 * foreground, activity-resume and fragment-visibility callbacks. The show and hide methods place
 * the view at a given size, and enable flags gate the float. Exit-room floating and context
 * storage default to disabled, a no-op and null.
 */
package com.netease.gl.compfeed.utils

import android.app.Activity
import android.widget.FrameLayout
import androidx.fragment.app.Fragment

interface IFloatVideoManager {

    val isFloatVideoEnable: Boolean

    fun onBackground()

    fun onForeground()

    /**
     * activity onResume 时回调
     */
    fun onActivityResume(activity: Activity)

    /**
     * fragment 可见性变化时回调
     */
    fun onFragmentVisibleChanged(fragment: Fragment, visible: Boolean)

    /**
     * 展示悬浮View
     */
    fun showFloatLive(view: FrameLayout, width: Int, height: Int)

    /**
     * This default ignores the FloatLiveContext and delegates to the three-argument overload, so
     * an implementation that does not override it loses the context.
     */
    fun showFloatLive(view: FrameLayout, width: Int, height: Int, context: FloatLiveContext) {
        showFloatLive(view, width, height)
    }

    fun hideFloatLive()

    fun updateFloatVideoEnable(enable: Boolean)

    /**
     * 是否允许退出房间时悬浮
     */
    val isExitRoomFloatEnable: Boolean get() = false

    fun updateExitRoomFloatEnable(enable: Boolean){}

    /**
     * 记录直播间上下文
     */
    fun enterLivingRoom(fromFragment: Fragment)

    /**
     * 退出直播间时调用
     */
    fun leaveLivingRoom()

    /**
     * 清除此前记录的直播间上下文
     */
    fun clearFloatLiveContext() {}

    fun getFloatLiveContext(): FloatLiveContext? = null
}
