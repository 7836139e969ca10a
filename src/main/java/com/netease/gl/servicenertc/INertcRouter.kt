/*
 * Declares the navigation and room-control contract between the voice-room module and business
 * code. Callers pass a Context, Activity or ViewModelStoreOwner. Implementations decide whether to
 * join, leave, bind the user-active service or open screens. EmptyNertcRouter fulfils it with
 * no-ops, null or false results, and a toast at join and launch points.
 */
package com.netease.gl.servicenertc

import android.app.Activity
import android.content.Context

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicenertc.adapter.AbVoiceRoomCardAdapter
import com.netease.gl.servicenertc.view.AbVoiceRoomAlertContentView

/**
 * description:用于NERTC模块与业务模块之间产生页面跳转
 *
 */
interface INertcRouter {

    /**
     * The callback lets implementations signal that leaving finished; the empty router never
     * invokes it.
     */
    fun leaveRoomForBigScene(context: Context, callback: () -> Unit)

    /** 房间外挂服务相关 */
    fun bindUserActiveService(context: Context)
    /**
     * Receives whether the user is active together with the current activity; the empty router
     * ignores both.
     */
    fun onUserActiveServiceAction(isActive: Boolean, activity: Activity)
    /**
     * In the empty router, binding and unbinding are both no-ops.
     */
    fun unbindUserActiveService(context: Context)

    /** 创建提示弹窗 View */
    fun createVoiceRoomAlertView(context: Context): AbVoiceRoomAlertContentView?

    /** 创建房间列表 Adapter */
    fun createVoiceRoomCardAdapter(fragment: Fragment):AbVoiceRoomCardAdapter?

    /** 判断 Fragment 是否中某些 Fragment */
    fun isVoiceRoomListFragment(target: Any?): Boolean
    /**
     * Takes Any? so callers can pass null or any object without a cast; the empty router answers
     * false.
     */
    fun isVoiceFragment(target: Any?): Boolean

    // NIM 操作相关
    fun clearNimInfoAndLeaveRoom(owner: ViewModelStoreOwner)
    /**
     * channelId is nullable here, unlike in joinRoomAndStartVoiceRoom, where channelId and uid are
     * required.
     */
    fun leaveServerRoom(owner: ViewModelStoreOwner, activity: Activity, channelId: String?)
    /**
     * squareId is the only optional argument here; the empty router ignores every argument and
     * shows a toast through the activity.
     */
    fun joinRoomAndStartVoiceRoom(
        owner: ViewModelStoreOwner,
        activity: Activity,
        channelId: String,
        uid: String,
        squareId: String?,
    )

    /** 执行入房操作 */
    fun tryToJoinVoiceRoom(
        context:Context,
        channelId: String?,
        roomId: String?,
        ownerId: String?,
    )

    /** 跳转 VoiceActivity */
    fun launchVoiceActivity(context: Context?, channelId: String?, entity: AppConfigEntity?)

    /** 跳转 VoiceRoomActivity */
    fun launchVoiceRoomActivity(context: Context, channelId: String, roomId: Long)

    /** 跳转 CreateVoiceRoomActivity */
    fun launchCreateVoiceRoomActivity(context: Context, channelId: String?)

    /** 检查浮窗权限 */
    fun checkFloatWindowPermission():Boolean
}
