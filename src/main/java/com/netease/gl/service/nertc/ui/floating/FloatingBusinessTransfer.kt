/*
 * Connects the floating voice-room window to the rest of the app. init registers
 * VoiceRoomFloatingManager with an activity and installs a callback. On a click, that callback
 * fetches the user's room through NeRtcViewModel and reopens the voice room screen. On leave, it
 * shows a loading dialog while the view model leaves the room. The resume and pause hooks add or
 * remove the floating view only for an in-room speaker with permission; the other overrides pass
 * straight through to the manager.
 */
package com.netease.gl.service.nertc.ui.floating

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.base.BaseActivityManager
import com.netease.gl.service.base.ui.dialog.DialogMaker
import com.netease.gl.service.nertc.NertcRouter
import com.netease.gl.service.nertc.cache.VoiceRoomCache
import com.netease.gl.service.nertc.exception.DialogException
import com.netease.gl.service.nertc.interfaces.EmptyBehaviorResult
import com.netease.gl.service.nertc.log.LogHelper
import com.netease.gl.service.nertc.log.VoiceRoomLogHelper
import com.netease.gl.service.nertc.ui.viewmodel.NeRtcViewModel
import com.netease.gl.servicenertc.IFloatingBusinessTransfer
import com.netease.gl.servicenertc.view.FloatingBaseView
import com.netease.xcrash.Util

/**
 * 提供给 serviceNertc 使用
 */
object FloatingBusinessTransfer: IFloatingBusinessTransfer {

    /**
     * Both callback handlers look up NeRtcViewModel through this same activity, so they share one
     * view model instance scoped to it rather than to whichever activity is in front.
     */
    override fun init(activity: FragmentActivity) {
        VoiceRoomFloatingManager.register(activity)
        VoiceRoomFloatingManager.getInstance().listener(object : VoiceRoomFloatingCallback{
            override fun onFloatingViewClick(view: FloatingBaseView) {
                val viewModel = ViewModelProvider(activity).get(NeRtcViewModel::class.java)
                // The room lookup runs on the IO scheduler and its result is delivered on the main
                // thread, where navigation and tracking happen.
                viewModel.getRoom(viewModel.uid)
                    .map { it.roomInfo }
                    .compose(Rx2Schedulers.flowableIoToMain())
                    .subscribe {
                        // Only a VoiceRoomFloatingView triggers navigation; other floating views
                        // still reach the click tracking below.
                        if (view is VoiceRoomFloatingView) {
                            val roomInfo = view.voiceRoomInfo
                            // Room info held by the view takes priority; otherwise the fetched
                            // room's channelId and nimUid are used, with nimUid converted to Long.
                            if (roomInfo != null) {
                                NertcRouter.launchVoiceRoomActivity(activity, roomInfo.channelId.orEmpty(), roomInfo.nimUid)
                            }else {
                                NertcRouter.launchVoiceRoomActivity(activity, it.channelId, it.nimUid.toLong())
                            }
                        }

                        // The click is attributed to the foreground activity, falling back to the
                        // init activity when none is known.
                        val nowActivity = BaseActivityManager.getInstance().currentActivity ?: activity
                        VoiceRoomLogHelper.getInstance().trackFloatingClick(it, nowActivity)
                    }
            }

            override fun willLeaveRoom() {
                val viewModel = ViewModelProvider(activity).get(NeRtcViewModel::class.java)
                // The loading dialog shown here is dismissed in each of the cancel, fail and
                // success branches below.
                DialogMaker.showLoadingDialog(activity)
                // Unlike the click path, the current activity is passed on without a fallback, so
                // it may be null.
                val nowActivity = BaseActivityManager.getInstance().currentActivity
                viewModel.leaveRoom(nowActivity, EmptyBehaviorResult(), true) {
                    it.onCancel {
                        DialogMaker.dismissProgressDialog()
                    }
                    it.onFail { exception ->
                        DialogMaker.dismissProgressDialog()
                        // Failures raised as DialogException skip the exit log; any other failure
                        // is logged.
                        if (exception !is DialogException) {
                            LogHelper.logExitNewHouseResult(Util.d(""), Util.d(""))
                        }
                    }
                    it.onSuccess {
                        DialogMaker.dismissProgressDialog()
                        // On success the floating view is removed from the init activity before
                        // the exit is logged.
                        VoiceRoomFloatingManager.getInstance().removeView(activity)
                        LogHelper.logExitNewHouseResult(Util.d(""), Util.d(""))
                    }
                }

            }
        })
    }

    /**
     * Login, logout, removal, bounds and navigation checks delegate directly to
     * VoiceRoomFloatingManager's static entry points with no extra guards.
     */
    override fun login(activity: Activity) {
        VoiceRoomFloatingManager.login(activity)
    }

    override fun logout(activity: Activity) {
        VoiceRoomFloatingManager.logOut(activity)
    }

    override fun removeView(activity: Activity) {
        VoiceRoomFloatingManager.removeView(activity)
    }

    override fun addFloatingWhenVoiceRoomResume() {
        val roomCache = VoiceRoomCache.getInstance()
        // The view is added only for a speaker currently in a room, and only when the current
        // activity is a FragmentActivity; listeners, missing member info or other activity types
        // leave things unchanged.
        if (roomCache.isInRoom) {
            val memberInfo = roomCache.myVoiceRoomMemberInfo
            if (memberInfo != null && memberInfo.isSpeaker) {
                val currentActivity = BaseActivityManager.getInstance().currentActivity
                (currentActivity as? FragmentActivity)?.runOnUiThread {

                    if (VoiceRoomFloatingManager.getInstance()
                            .checkPermission(currentActivity)
                    ) {
                        VoiceRoomFloatingManager.getInstance()
                            .addView(currentActivity)
                    }

                }
            }
        }
    }

    /**
     * Mirrors the resume hook with the same in-room, speaker and permission guards, but removes
     * the view instead of adding it.
     */
    override fun removeFloatingWhenVoiceRoomPause() {
        val roomCache = VoiceRoomCache.getInstance()
        if (roomCache.isInRoom) {
            val memberInfo = roomCache.myVoiceRoomMemberInfo
            if (memberInfo != null && memberInfo.isSpeaker) {
                val currentActivity = BaseActivityManager.getInstance().currentActivity
                (currentActivity as? FragmentActivity)?.runOnUiThread {
                    if (VoiceRoomFloatingManager.getInstance()
                            .checkPermission(currentActivity)
                    ) {
                        VoiceRoomFloatingManager.getInstance()
                            .removeView(currentActivity)
                    }
                }
            }
        }
    }

    override fun boundsCheck() {
        VoiceRoomFloatingManager.boundsCheck()
    }

    override fun checkNavigation(activity: Activity) {
        VoiceRoomFloatingManager.checkNavigation(activity)
    }

}
