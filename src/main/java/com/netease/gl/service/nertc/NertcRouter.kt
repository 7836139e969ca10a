/*
 * Routes voice-room requests from the rest of the app to concrete activities, fragments, adapters
 * and NeRtcViewModel calls, as a singleton implementing INertcRouter. Most room actions get a view
 * model from the caller's ViewModelStoreOwner, while leaveRoomForBigScene and tryToJoinVoiceRoom
 * build their own from the global application. The one piece of shared state is activeConnection,
 * used by bind, auth delivery and unbind. bindUserActiveService must run before
 * onUserActiveServiceAction, because with no connection the auth state is silently dropped;
 * unbindUserActiveService clears the field so the next bind starts afresh.
 */
package com.netease.gl.service.nertc

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.ActivityUtils
import com.netease.gl.service.base.base.BaseActivityManager
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.helper.VoiceConfigManager
import com.netease.gl.service.base.ui.dialog.DialogMaker
import com.netease.gl.service.nertc.component.Sdks
import com.netease.gl.service.nertc.exception.DialogException
import com.netease.gl.service.nertc.interfaces.EmptyBehaviorResult
import com.netease.gl.service.nertc.service.UserActiveConnection
import com.netease.gl.service.nertc.service.UserActiveService
import com.netease.gl.service.nertc.ui.activity.VoiceActivity
import com.netease.gl.service.nertc.ui.activity.VoiceRoomActivity
import com.netease.gl.service.nertc.ui.activity.VoiceRoomCreateActivity
import com.netease.gl.service.nertc.ui.adapter.VoiceRoomCardAdapter
import com.netease.gl.service.nertc.ui.fragment.VoiceFragment
import com.netease.gl.service.nertc.ui.fragment.VoiceRoomListFragment
import com.netease.gl.service.nertc.ui.view.RecommendVoiceRoomAlertView
import com.netease.gl.service.nertc.ui.viewmodel.NeRtcViewModel
import com.netease.gl.service.nertc.util.FloatWindowPermissionChecker
import com.netease.gl.service.runtime.bigscenes.BigScenesManagerSdk
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicenertc.INertcRouter
import com.netease.gl.servicenertc.adapter.AbVoiceRoomCardAdapter
import com.netease.gl.servicenertc.view.AbVoiceRoomAlertContentView
import com.netease.xcrash.Util

object NertcRouter : INertcRouter {

    /**
     * Null until the first bind and again after unbind; set only from bindUserActiveService.
     */
    private var activeConnection: UserActiveConnection? = null

    /**
     * ViewModelProvider hands back the same instance for one owner's store, so calls made with the
     * same owner share one view model and its room state.
     */
    private fun getNertcViewModel(owner: ViewModelStoreOwner): NeRtcViewModel = ViewModelProvider(owner)[NeRtcViewModel::class.java]

    override fun bindUserActiveService(context: Context) {
        val activeIntent = Intent(context, UserActiveService::class.java)
        // Reuses an existing connection, so a repeated bind without an unbind passes the same
        // connection object to bindService again.
        if (activeConnection == null) {
            activeConnection = UserActiveConnection()
        }
        // The field is a mutable var, so a safe-call let is needed instead of a smart cast after
        // the assignment.
        activeConnection?.let {
            context.bindService(activeIntent, it, Context.BIND_AUTO_CREATE)
        }
    }

    override fun checkFloatWindowPermission(): Boolean {
        return FloatWindowPermissionChecker.checkFloatWindowPermission()
    }

    override fun clearNimInfoAndLeaveRoom(owner: ViewModelStoreOwner) {
        val viewModel = getNertcViewModel(owner)
        // EmptyBehaviorResult means the caller gets no report of success or failure.
        viewModel.clearNimInfoAndLeaveRoom(EmptyBehaviorResult())
    }

    override fun createVoiceRoomAlertView(context: Context): AbVoiceRoomAlertContentView {
        return RecommendVoiceRoomAlertView(context)
    }

    override fun createVoiceRoomCardAdapter(fragment: Fragment): AbVoiceRoomCardAdapter {
        return VoiceRoomCardAdapter(fragment)
    }

    /**
     * Type checks let callers recognise these fragments through the router interface instead of
     * referring to the fragment classes.
     */
    override fun isVoiceFragment(target: Any?): Boolean {
        return target is VoiceFragment
    }

    override fun isVoiceRoomListFragment(target: Any?): Boolean {
        return target is VoiceRoomListFragment
    }

    override fun joinRoomAndStartVoiceRoom(
        owner: ViewModelStoreOwner,
        activity: Activity,
        channelId: String,
        nimChannelName: String,
        inviterUid: String?
    ) {
        val viewModel = getNertcViewModel(owner)
        // The trailing lambda is empty, so this router runs nothing itself once the join finishes.
        viewModel.joinRoomAndStartVoiceRoom(
            channelId,
            nimChannelName,
            inviterUid,
            activity
        ) {
        }
    }

    override fun launchCreateVoiceRoomActivity(context: Context, roomId: String?) {
        VoiceRoomCreateActivity.start(context, roomId)
    }

    override fun launchVoiceActivity(
        context: Context?,
        roomId: String?,
        entity: AppConfigEntity?
    ) {
        VoiceActivity.start(context, roomId, entity)
    }

    override fun launchVoiceRoomActivity(context: Context, roomId: String, channelRoomId: Long) {
        VoiceRoomActivity.startForInRoom(context, roomId, channelRoomId)
    }

    override fun leaveRoomForBigScene(context: Context, onSuccessFunc: () -> Unit) {
        // Built directly rather than through a store, so this instance shares no state with any
        // owner-scoped NeRtcViewModel.
        val viewModel = NeRtcViewModel(ContextProvider.getGlobalApplication())
        val activity = ActivityUtils.scanForActivity(context)
        viewModel.leaveRoom(
            context = activity,
            result = EmptyBehaviorResult(),
            onlyLeaveVoice = false,
            onPrepare = { builder -> with(builder) {
                // The progress dialog is dismissed on every outcome: cancel, fail and success.
                onCancel {
                    DialogMaker.dismissProgressDialog()
                }
                onFail {
                    DialogMaker.dismissProgressDialog()
                    // A DialogException gets no toast here, while any other failure shows a long
                    // toast.
                    if (it !is DialogException) {
                        ToastUtil.showLongToast(
                            AppProfile.getContext(),
                            Util.d("")
                        )
                    }
                }
                onSuccess {
                    // The caller's callback runs before the progress dialog is dismissed.
                    onSuccessFunc.invoke()
                    DialogMaker.dismissProgressDialog()
                }
            } }
        )
    }

    override fun leaveServerRoom(
        owner: ViewModelStoreOwner,
        activity: Activity,
        channelId: String?
    ) {
        val viewModel = getNertcViewModel(owner)
        viewModel.leaveServerRoom(
            activity,
            channelId,
            EmptyBehaviorResult()
        ) {
        }
    }

    override fun onUserActiveServiceAction(isAuth: Boolean, activity: Activity) {
        // A live binder gets the auth state at once; otherwise it is queued on the connection.
        if (activeConnection?.binder != null) {
            activeConnection?.binder?.onAuth(isAuth)
        } else {
            // Service not bound yet: deliver the auth state once the connection is established
            activeConnection?.runAfterConnected = Runnable {
                // The binder is read again when the Runnable runs, not captured now.
                activeConnection?.binder?.onAuth(isAuth)
            }
        }
    }

    override fun tryToJoinVoiceRoom(
        context: Context,
        channelId: String?,
        nimChannelName: String?,
        inviterUid: String?
    ) {
        // When this check fails, only a toast is shown and no big-scene check is made.
        if (VoiceConfigManager.linkJumpEntrance()) {
            Sdks.serviceRuntime.bigScenesManager().checkBigScenes(
                context,
                Util.d(""),
                object : BigScenesManagerSdk.CheckScenesResult {
                    // Cancelling the scene check leaves everything as it is.
                    override fun hasCancel() {
                    }

                    override fun hasDisposeOtherScenesAndContinue(isHasOpenVoiceRoomService: Boolean) {
                        // The join goes ahead only if both channel id and NIM channel name are
                        // non-null; isHasOpenVoiceRoomService is not used.
                        if (channelId != null && nimChannelName != null) {
                            val viewModel =
                                NeRtcViewModel(ContextProvider.getGlobalApplication())
                            // The join uses the current foreground activity from
                            // BaseActivityManager, not the context passed in.
                            val activity =
                                BaseActivityManager.getInstance().getCurrentActivity()
                            viewModel.joinRoomAndStartVoiceRoom(
                                channelId,
                                nimChannelName,
                                inviterUid,
                                activity
                            ) {
                            }
                        } else {
                            ToastUtil.showToast(context, Util.d(""))
                        }
                    }
                }
            )
        } else {
            ToastUtil.showToast(context, Util.d(""))
        }
    }

    override fun unbindUserActiveService(context: Context) {
        // Unbinds only if a connection exists; setting the field to null afterwards makes the next
        // bind create a new connection.
        activeConnection?.let {
            context.unbindService(it)
        }
        activeConnection = null
    }
}
