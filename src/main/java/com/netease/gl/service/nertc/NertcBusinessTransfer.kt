/*
 * Implements the nertc business-transfer interface as a stateless singleton that other modules
 * call to query voice-room state and to enter rooms. Status queries read VoiceRoomCache, and audio
 * and notification calls forward to DefaultEngine and VoiceRoomNotifyManager. The room loaders
 * fetch details through NeRtcViewModel on an IO thread, handle the result on the main thread, and
 * then run a big-scene check before joining, start login, or show a "room is gone" toast.
 * checkVoiceRoomIfAbort merges two repository queries and queues a rejoin dialog through
 * DialogQueueManager. Methods that return a Disposable leave cancelling it to the caller.
 */
package com.netease.gl.service.nertc

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.dialogqueue.CommonQueueDialog
import com.netease.gl.service.base.dialogqueue.DialogQueueManager
import com.netease.gl.service.sdk.dialogqueue.DialogQueuePriority
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.helper.VoiceConfigManager
import com.netease.gl.service.base.pagelife.PageLifeManager
import com.netease.gl.service.base.util.ActivityUtils
import com.netease.gl.service.nertc.cache.VoiceRoomCache
import com.netease.gl.service.nertc.component.Sdks
import com.netease.gl.service.nertc.engine.DefaultEngine
import com.netease.gl.service.nertc.exception.VoiceRoomServerException
import com.netease.gl.service.nertc.log.VoiceRoomLogHelper
import com.netease.gl.service.nertc.manager.VoiceRoomNotifyManager
import com.netease.gl.service.nertc.proto.VoiceRoomGetByUserProto
import com.netease.gl.service.nertc.repo.VoiceRoomRepoHelper
import com.netease.gl.service.nertc.ui.viewmodel.NeRtcViewModel
import com.netease.gl.service.runtime.bigscenes.BigScenesManagerSdk
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.serviceim.business.voiceroom.model.VoiceRoomInfo
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.gl.servicenertc.INertcBusinessTransfer
import com.netease.gl.servicenertc.proto.model.VoiceRoomMember
import com.netease.xcrash.Util
import io.reactivex.disposables.Disposable
import kotlin.Pair
import io.reactivex.Single

/**
 * Has no fields of its own; all room state is read from or written to the caches, managers and
 * view models it calls.
 */
object NertcBusinessTransfer: INertcBusinessTransfer {

    /**
     * Passes the application context, so the notify manager singleton is built without a caller's
     * Activity.
     */
    override fun releaseVoiceRoomNotify() {
        VoiceRoomNotifyManager.getInstance(AppProfile.getContext()).release()
    }

    override fun initVoiceRoomNotify() {
        VoiceRoomNotifyManager.getInstance(AppProfile.getContext()).init()
    }

    override fun enablePlaybackMute(enable: Boolean) {
        DefaultEngine.enablePlaybackMute(enable)
    }

    override fun isInVoiceRoom(): Boolean {
        return VoiceRoomCache.getInstance().isInRoom
    }

    override fun isInVoiceRoomActivityOrFloatingShow(): Boolean {
        return VoiceRoomCache.getInstance().isInRoomInView
    }

    override fun getMyVoiceRoomMemberInfo(): VoiceRoomMember? {
        return VoiceRoomCache.getInstance().myVoiceRoomMemberInfo
    }

    /**
     * Builds a fresh NeRtcViewModel on the global application instead of one from
     * ViewModelProvider, so it is not scoped to the caller's lifecycle. The returned Disposable is
     * the only way to stop the load.
     */
    override fun loadRoomDetailForHandler(context: Context, channelId: String): Disposable {
        val model = NeRtcViewModel(ContextProvider.getGlobalApplication())
        return model.loadRoomDetail(channelId, false)
            .compose(Rx2Schedulers.observableIoToMain())
            .subscribe({ detail ->
                if (!VoiceConfigManager.linkJumpEntrance()) return@subscribe
                // A missing detail or room falls through to the "room is gone" toast rather than
                // to an error.
                if (detail != null && detail.room != null) {
                    // Logged-in users go through the big-scene check. Other users are sent to
                    // login with request code 70, which the page-life callback below matches.
                    if(RepoHelper.isLogined()) {
                        val manager = Sdks.serviceRuntime.bigScenesManager()
                        // hasCancel is empty, so when the check reports a cancel the join is
                        // dropped without feedback.
                        manager.checkBigScenes(context, Util.d(""), object : BigScenesManagerSdk.CheckScenesResult {
                            override fun hasCancel() {

                            }

                            override fun hasDisposeOtherScenesAndContinue(needReturnHomePage: Boolean) {
                                // Joining needs an Activity; for any other Context the join is
                                // skipped.
                                if (context is Activity) {
                                    // Joins with the channelId argument, whereas
                                    // loadRoomDetailForWelcome uses detail.room.channelId.
                                    model.joinRoomAndStartVoiceRoom(channelId,
                                        detail.room.nimChannelName, "", context) { }
                                }
                            }
                        })
                    } else {
                        // The login path only runs for Activity contexts; with any other Context
                        // nothing happens for a logged-out user.
                        if (context is Activity) {
                            Sdks.serviceAccountSdk.ui().startLoginForResult(
                                LoginIntentBuilder.with(context).setFlag(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP), 70
                            )
                            PageLifeManager.registerPageLifeStateChanged(context, PageLifeManager.PageLifeState.OnActivityResult, object : PageLifeManager.PageLifeStateChangedCallback<PageLifeManager.ActivityResultParam>() {
                                override fun onState(param: PageLifeManager.ActivityResultParam?): Boolean {
                                    if (param == null) return false
                                    // Returns true for request code 70 whatever the resultCode, so
                                    // a cancelled login is also reported as handled. Any other
                                    // request code returns false.
                                    if (param.requestCode == 70) {
                                        if (param.resultCode == Activity.RESULT_OK) {
                                            // login ok
                                            if (RepoHelper.isLogined()) {
                                                // Reloads through loadRoomDetailForWelcome, which
                                                // casts its Activity to FragmentActivity, so this
                                                // path needs the context to be one.
                                                val subscription = loadRoomDetailForWelcome(context, channelId)
                                                // Only a GLActivity ties the reload to its
                                                // disposables; for other activities the returned
                                                // subscription is not kept.
                                                if (context is GLActivity && subscription != null) {
                                                    context.addDispose(subscription)
                                                }
                                            }
                                        }
                                        return true
                                    }
                                    return false
                                }
                            })
                        }

                    }
                } else {
                    ToastUtil.showToast(context, context.getString(R.string.voice_room_is_gone))
                }
            }, { throwable ->
                if (!VoiceConfigManager.linkJumpEntrance()) return@subscribe
                // Only a VoiceRoomServerException shows its own message; every other error shows
                // the generic "room is gone" text.
                ToastUtil.showToast(context,
                    if (throwable is VoiceRoomServerException) throwable.message
                    else context.getString(R.string.voice_room_is_gone)
                )
            })
    }

    /**
     * The view model comes from ViewModelProvider, so repeated calls on the same activity reuse
     * one NeRtcViewModel. The cast throws if the activity is not a FragmentActivity. Unlike the
     * other loaders, there is no login check and no linkJumpEntrance gate.
     */
    override fun loadRoomDetailForWelcome(welcomeActivity: Activity, channelId: String?): Disposable {
        val model = ViewModelProvider(welcomeActivity as FragmentActivity).get(
            NeRtcViewModel::class.java
        )
        return model.loadRoomDetail(channelId, false)
            .compose(Rx2Schedulers.observableIoToMain())
            .subscribe({ detail ->
                if (detail != null && detail.room != null) {
                    val manager = Sdks.serviceRuntime.bigScenesManager()
                    manager.checkBigScenes(welcomeActivity, Util.d("zg==\n"), object : BigScenesManagerSdk.CheckScenesResult {
                        override fun hasCancel() {

                        }

                        override fun hasDisposeOtherScenesAndContinue(needReturnHomePage: Boolean) {
                            // Uses the channelId from the loaded room, not the argument, which may
                            // be null.
                            model.joinRoomAndStartVoiceRoom(detail.room.channelId,
                                detail.room.nimChannelName, "", welcomeActivity) { }
                        }
                    })
                } else {
                    ToastUtil.showToast(welcomeActivity, welcomeActivity.getString(R.string.voice_room_is_gone))
                }
            }, { throwable ->
                ToastUtil.showToast(
                    welcomeActivity,
                    if (throwable != null) throwable.message else welcomeActivity.getString(
                        R.string.voice_room_is_gone
                    )
                )
            })
    }

    /**
     * Joins directly, without a big-scene check. A logged-out user gets a plain login screen, and
     * the join is not resumed after login.
     */
    override fun loadRoomDetailForQrCode(activity: Activity, channelId: String): Disposable {
        val model = ViewModelProvider(activity as FragmentActivity).get(
            NeRtcViewModel::class.java
        )
        return model.loadRoomDetail(channelId, false)
            .compose(Rx2Schedulers.observableIoToMain())
            .subscribe({ detail ->
                if (detail != null && detail.room != null) {
                    if(RepoHelper.isLogined()) {
                        model.joinRoomAndStartVoiceRoom(channelId, detail.room.nimChannelName, "", activity) {}
                    } else {
                        Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(activity))
                    }
                } else {
                    ToastUtil.showToast(activity, activity.getString(R.string.voice_room_is_gone))
                }
            }, { throwable ->
                ToastUtil.showToast(
                    activity,
                    if (throwable is VoiceRoomServerException) throwable.message
                    else activity.getString(R.string.voice_room_is_gone)
                )
            })
    }

    /**
     * Fire-and-forget: the subscription is neither returned nor stored, so the request cannot be
     * cancelled by the caller.
     */
    @SuppressLint("CheckResult")
    override fun inviteToSpeakerZoneForHandler(context: Context, channelId: String?, uid: String?) {
        VoiceRoomRepoHelper.voiceRoomRepo().inviteToSpeakerZone(channelId, uid)
            .compose(Rx2Schedulers.observableIoToMain())
            .subscribe({ proto ->
                if (proto.result.isSuccess) {
                    ToastUtil.showToast(context, R.string.voice_room_has_invite_mic)
                } else {
                    // A failed result shows the server message; a thrown error is only printed,
                    // with no toast.
                    ToastUtil.showToast(context, proto.result.message)
                }
            }, { throwable ->  throwable.printStackTrace()})
    }

    /**
     * Creates a throwaway view model on the application context. Only unsuccessful results produce
     * a toast, and successes are silent.
     */
    @SuppressLint("CheckResult")
    override fun moveToSpeakerZone(channelId: String?, uid: String?) {
        NeRtcViewModel(ContextProvider.getGlobalApplication()).moveToSpeakerZone(channelId, uid)
            .compose(Rx2Schedulers.observableIoToMain())
            .subscribe({ proto ->
                if (!proto.result.isSuccess) {
                    ToastUtil.showToast(AppProfile.getContext(), proto.result.message)
                }
            })
    }

    @SuppressLint("CheckResult")
    override fun checkVoiceRoomIfAbort(activity: Activity, resultBlock: (Dialog) -> Unit) {
        // Each guard returns silently: no uid, rejoin config off, a non-FragmentActivity, or no
        // repository.
        if (TextUtils.isEmpty(RepoHelper.getUid())) return
        if (!VoiceConfigManager.reJoinVoiceConfig()) return
        if(activity !is FragmentActivity) return
        val repo = VoiceRoomRepoHelper.voiceRoomRepo() ?: return
        // zip needs both queries to succeed. If either fails, the empty error consumer drops the
        // failure and no dialog is offered.
        Single.zip(
            repo.getVoiceRoomByUser(RepoHelper.getUid()).compose(Rx2Schedulers.flowableIoToMain()),
            repo.queryAbortedRoom(),
            { proto: VoiceRoomGetByUserProto, result: GLResult<VoiceRoomInfo> ->
                // 按用户查询不到房间时，用异常退出的房间记录兜底
                GLResult(GLProtoResult.SUCCESS, proto.roomInfo ?: result.specific) }
        )
            .compose(Rx2Schedulers.flowableIoToMain())
            .subscribe({ result ->
                val specific = result.specific
                // Whichever source supplied the room, an empty channelId means nothing to rejoin,
                // so no dialog is queued.
                if (null == specific
                        || TextUtils.isEmpty(specific.channelId)) {
                    return@subscribe
                }

                // The offered lambda builds the dialog and returns it as its last expression;
                // DialogQueueManager decides when the lambda runs relative to other queued
                // dialogs.
                DialogQueueManager.offer(DialogQueuePriority.VoiceRoomAbortDialog, {
                    val dialog = CommonQueueDialog(activity)
                    // The cancel action leaves the server-side room only while the activity is
                    // alive, but it always logs the click and dismisses.
                    dialog.setLeftAction(R.string.cancel) { _: View? ->
                        if (ActivityUtils.isActivityAlive(activity)) {
                            NertcRouter.leaveServerRoom(activity as ViewModelStoreOwner, activity, specific.channelId)
                        }
                        VoiceRoomLogHelper.getInstance().clk_voice_house_quit_return(
                            ActivityUtils.getCurrentFragmentPageId(activity),
                            specific.channelId,
                            specific.roomType, Util.d(""), Util.d(""))
                        dialog.dismiss()
                    }
                    // Dismisses before any further checks, so the dialog closes even when the
                    // activity is gone or the user is logged out.
                    dialog.setRightAction(Util.d(""), R.color.color_587FAF) { _: View? ->
                        dialog.dismiss()
                        if (ActivityUtils.isActivityAlive(activity) && RepoHelper.isLogined()) {
                            val manager = Sdks.serviceRuntime.bigScenesManager()
                            manager.checkBigScenes(activity, Util.d("zg==\n"), object : BigScenesManagerSdk.CheckScenesResult {
                                override fun hasCancel() {

                                }

                                override fun hasDisposeOtherScenesAndContinue(needReturnHomePage: Boolean) {
                                    // Rejoins with the channelId and nimChannelName taken from the
                                    // recovered room record. The click is logged only after the
                                    // big-scene check lets the join continue.
                                    NertcRouter.joinRoomAndStartVoiceRoom(activity as ViewModelStoreOwner, activity, specific.channelId, specific.nimChannelName, "")
                                    VoiceRoomLogHelper.getInstance().clk_voice_house_quit_return(
                                        ActivityUtils.getCurrentFragmentPageId(activity),
                                        specific.channelId,
                                        specific.roomType, Util.d(""), Util.d(""))
                                }
                            })
                        }
                    }
                    dialog.hideTitle()
                    dialog.setContent(Util.d(""))
                    // Lets the caller adjust or hold the dialog after its actions and content are
                    // set, before exposure is logged and the dialog goes back to the queue.
                    resultBlock.invoke(dialog)
                    VoiceRoomLogHelper.getInstance().expose_voice_house_quit_return(
                        ActivityUtils.getCurrentFragmentPageId(activity),
                        specific.channelId,
                        specific.roomType, Util.d(""))
                    dialog
                })
            },{ throwable ->  })
    }

    /**
     * Returns the LiveData together with its subscription, which the caller must dispose. A null
     * or blank uid posts null at once and returns a null Disposable.
     */
    override fun getVoiceRoomInfoLd(uid: String?): Pair<LiveData<VoiceRoomInfo>, Disposable?> {
        val ld = MutableLiveData<VoiceRoomInfo>()
        var subscribe : Disposable? = null
        if (null == uid || uid.isBlank()) {
            ld.postValue(null)
        } else {
            // Errors go to an empty consumer, so on failure the LiveData never receives a value.
            // postValue delivers the room info, possibly null, on the main thread.
            subscribe = VoiceRoomRepoHelper.voiceRoomRepo().getVoiceRoomByUser(uid)
                .compose(Rx2Schedulers.flowableIoToMain())
                .subscribe({ proto -> ld.postValue(proto.roomInfo) }, Rx2Creator.emptyThrowable())
        }
        return Pair(ld, subscribe)
    }
}
