/*
 * Implements INertcRouter for builds without voice rooms. Queries return null or false. Leave,
 * bind and service calls do nothing. Each join or launch entry point routes to one private helper
 * that shows a toast instead of opening a room screen.
 */
package com.netease.gl.servicenertc

import android.app.Activity
import android.content.Context

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicenertc.adapter.AbVoiceRoomCardAdapter
import com.netease.gl.servicenertc.view.AbVoiceRoomAlertContentView
import com.netease.xcrash.Util

/**
 * description:语聊房空实现
 *
 */
class EmptyNertcRouter : INertcRouter {

    /**
     * The callback is never called, so any work the caller chains after leaving will not run.
     */
    override fun leaveRoomForBigScene(context: Context, callback: () -> Unit) {
    }

    override fun bindUserActiveService(context: Context) {
    }

    /**
     * Null view and adapter results mean callers must handle having no alert content or room-list
     * adapter.
     */
    override fun createVoiceRoomAlertView(context: Context): AbVoiceRoomAlertContentView? = null

    override fun createVoiceRoomCardAdapter(fragment: Fragment): AbVoiceRoomCardAdapter? = null

    /**
     * Answers false for any target, null included, so no fragment is ever treated as a voice
     * fragment.
     */
    override fun isVoiceFragment(target: Any?) = false

    override fun isVoiceRoomListFragment(target: Any?) = false

    override fun onUserActiveServiceAction(isActive: Boolean, activity: Activity) {

    }

    override fun clearNimInfoAndLeaveRoom(owner: ViewModelStoreOwner) {
    }

    override fun leaveServerRoom(owner: ViewModelStoreOwner, activity: Activity, channelId: String?) {
    }

    override fun joinRoomAndStartVoiceRoom(
        owner: ViewModelStoreOwner,
        activity: Activity,
        channelId: String,
        uid: String,
        squareId: String?,
    ) {
        // Joining does not happen; the user only sees the tip toast built from the activity.
        showNertcEmptyTip(activity)
    }

    override fun tryToJoinVoiceRoom(
        context: Context,
        channelId: String?,
        uid: String?,
        token: String?,
    ) {
        showNertcEmptyTip(context)
    }

    override fun launchVoiceActivity(
        context: Context?,
        channelId: String?,
        entity: AppConfigEntity?,
    ) {
        // The nullable context goes straight to the helper, which shows nothing when it is null.
        showNertcEmptyTip(context)
    }

    override fun launchVoiceRoomActivity(context: Context, channelId: String, roomId: Long) {
        showNertcEmptyTip(context)
    }

    override fun launchCreateVoiceRoomActivity(context: Context, channelId: String?) {
        showNertcEmptyTip(context)
    }

    /**
     * Reports the floating-window permission as not granted.
     */
    override fun checkFloatWindowPermission(): Boolean {
        return false
    }

    /**
     * Shared by every join and launch method; the null check is what lets launchVoiceActivity
     * accept a null Context without failing.
     */
    private fun showNertcEmptyTip(context: Context?) {
        if (context != null) {
            ToastUtil.showToast(context, Util.d(""))
        }
    }

    override fun unbindUserActiveService(context: Context) {
    }
}
