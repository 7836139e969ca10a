/*
 * Coordinates the user's voice-room lifecycle by combining server calls through
 * VoiceRoomRepoHelper, the audio engine in DefaultEngine, and one-shot IM voice commands. Most
 * flows start from getNimUser to resolve the cached NimUser, then call getRoom to refresh which
 * room the user already owns, and only then create, join or leave on the server and in the engine.
 * The shared nimUser field holds both the account id and the current room, and many steps read it
 * after earlier steps have updated it. The isJoinMyOwnRoom flag and the listener paging fields
 * also persist between calls. Command listeners must be registered through addCommandListener
 * before the matching command arrives, because onReceiveCommand removes each listener after
 * delivering a single command to it.
 */
package com.netease.gl.service.nertc.ui.viewmodel

import android.app.Activity
import android.app.Application
import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.netease.gl.coreim.chat.common.interfaces.Observer
import com.netease.gl.glbase.dialog.CommonDialog
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.CollectionUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.base.GLViewModel
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.helper.VoiceConfigManager
import com.netease.gl.service.base.ui.dialog.DialogMaker
import com.netease.gl.service.nertc.R
import com.netease.gl.service.nertc.anno.Role
import com.netease.gl.service.nertc.cache.VoiceRoomCache
import com.netease.gl.service.nertc.engine.DefaultEngine
import com.netease.gl.service.nertc.entity.NimRoom
import com.netease.gl.service.nertc.entity.NimUser
import com.netease.gl.service.nertc.entity.VoiceRoomMembersAndRoomWrap
import com.netease.gl.service.nertc.exception.CreateVoiceRoomException
import com.netease.gl.service.nertc.exception.DialogException
import com.netease.gl.service.nertc.exception.GetVoiceRoomNimException
import com.netease.gl.service.nertc.exception.GetVoiceRoomNimTokenException
import com.netease.gl.service.nertc.exception.JoinVoiceRoomException
import com.netease.gl.service.nertc.interfaces.BehaviorResult
import com.netease.gl.service.nertc.interfaces.CommandResponseBuilder
import com.netease.gl.service.nertc.interfaces.EmptyBehaviorResult
import com.netease.gl.service.nertc.interfaces.LogCloseVoiceRoomCallback
import com.netease.gl.service.nertc.interfaces.VoiceRoomCommandListener
import com.netease.gl.service.nertc.log.LogHelper
import com.netease.gl.service.nertc.proto.CreateVoiceRoomProto
import com.netease.gl.service.nertc.proto.VoiceRoomGetByUserProto
import com.netease.gl.service.nertc.proto.VoiceRoomJoinProto
import com.netease.gl.service.nertc.proto.VoiceRoomMoveToListenerZoneProto
import com.netease.gl.service.nertc.proto.VoiceRoomMoveToSpeakerZoneProto
import com.netease.gl.service.nertc.proto.model.VoiceRoomDetail
import com.netease.gl.service.nertc.proto.model.VoiceRoomInfoWrapper
import com.netease.gl.service.nertc.proto.model.VoiceRoomMembersInfo
import com.netease.gl.service.nertc.repo.VoiceRoomRepoHelper
import com.netease.gl.service.nertc.ui.activity.VoiceRoomActivity
import com.netease.gl.serviceim.business.voiceroom.model.VoiceCommandEntity
import com.netease.gl.servicenertc.proto.model.VoiceRoomMember
import com.netease.xcrash.Util
import io.reactivex.schedulers.Schedulers
import io.reactivex.disposables.Disposable
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.TimeUnit
import io.reactivex.Single
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/**
 * Holds per-screen voice-room state. The command observer is registered at construction and
 * unregistered in onCleared, either immediately or after a delay.
 */
class NeRtcViewModel(application: Application) : GLViewModel(application) {
    /**
     * Cached account for the current uid. getNimUser fills it, clearNimInfoAndLeaveRoom nulls it,
     * getRoom and the create and join flows set its room, and leaveNimRoom clears only the room.
     */
    internal var nimUser: NimUser? = null
    /**
     * Paging cursor for fetchListener; zero means the next fetch starts a fresh list.
     */
    private var queryListenerLastTimestamp = 0L
    /**
     * One pending listener per command type. A second listener with the same type replaces the
     * first, and delivery removes the entry.
     */
    private val commandListenerMap = HashMap<String, VoiceRoomCommandListener>(10)
    var voiceRoomMemberForJoinRoom: VoiceRoomMember? = null
    /**
     * List that fetchListener fills across pages. The same instance is emitted to subscribers.
     */
    var mAudienceList: MutableList<VoiceRoomMember> = ArrayList()
    /**
     * Number of full pages fetched so far. fetchListener stops recursing once this reaches 20.
     */
    var mAudiencePageCount = 0
    /**
     * When true, onCleared waits six seconds before it stops observing commands.
     */
    var delayUnRegistListener = false

    /**
     * Forwards every IM voice command to onReceiveCommand for one-shot dispatch.
     */
    private val commandObserver = object : Observer<VoiceCommandEntity> {
        override fun onEvent(entity: VoiceCommandEntity) {
            onReceiveCommand(entity)
        }

    }


    /**
     * Mirrors the last role given to setClientRole so the UI can observe it as read-only LiveData.
     */
    private val exposedClientRole = MutableLiveData<Int>()

    fun getClientRole(): LiveData<Int> {
        return exposedClientRole
    }

    /**
     * Backing value for getRecordMute. It is internal, so it can be written from within the
     * module.
     */
    internal val exposedRecordMute = MutableLiveData<Boolean>()

    fun getRecordMute(): LiveData<Boolean> {
        return exposedRecordMute
    }

    /**
     * Calls observeCommand with false and then true. onCleared uses the same false flag to stop
     * observing, so any earlier registration of this observer is dropped before it is added again.
     */
    init {
        Sdks.serviceIMSdk.voiceService()
            .observeCommand(commandObserver, false)

        Sdks.serviceIMSdk.voiceService()
            .observeCommand(commandObserver, true)

        // Starts the engine without video at construction. The empty result ignores the outcome,
        // and no work is done if the engine is already usable.
        initEngine(application, EmptyBehaviorResult(), false)
    }

    /**
     * Wraps the callable as a Single. singleOrError fails if the flowable emits no item or more
     * than one, and the cast fails if the item is not a Boolean.
     */
    private fun checkEngine(): Single<Boolean> {
        return Rx2Creator.createFlowable(CheckEngineCallable).singleOrError().map { it as Boolean }
    }

    /**
     * Picks one of three sources. Not logged in uses GetNimUserCallable. If the entrance check is
     * requested and the entrance config is off, it uses GetNimUserEntranceCallable. Otherwise it
     * returns the cached user when that user matches uid, or fetches the voice account and caches
     * a new NimUser. For example, a cached user that matches uid returns immediately with no
     * request.
     */
    private fun getNimUser(uid: String, checkEntrance: Boolean): Single<NimUser> {
        var l_nimUser: Single<NimUser>
        //check enterance
        if (!RepoHelper.isLogined()) {
            l_nimUser = Rx2Creator.createFlowable(GetNimUserCallable).singleOrError()
        } else if (checkEntrance && !VoiceConfigManager.linkJumpEntrance()) {
            l_nimUser = Rx2Creator.createFlowable(GetNimUserEntranceCallable).singleOrError()
        } else {
            if (nimUser != null && nimUser!!.isMatchUser(uid)) {
                l_nimUser = Single.just(nimUser)
            } else {
                l_nimUser = VoiceRoomRepoHelper.voiceRoomRepo().voiceAccount
                    .map(object : Function<Long, NimUser> {
                        override fun apply(nimUid: Long): NimUser {
                            // Replaces the cached user, so any room stored on the old instance is
                            // lost.
                            nimUser = NimUser(uid, nimUid)
                            return nimUser!!
                        }
                    })
            }
        }
        return l_nimUser
    }

    /**
     * Swallows errors from dismissing, so calling this when no dialog is shown is harmless.
     */
    fun hideLoading() {
        try {
            DialogMaker.dismissProgressDialog()
        } catch (ex: Exception) {
        }
    }

    private fun showLoading(context: Context) {
        try {
            DialogMaker.showLoadingDialog(context)
        } catch (ex: Exception) {
        }
    }

    /**
     * Only the two NIM exception types produce a toast; all other errors are ignored. Failures
     * while toasting are swallowed.
     */
    fun toastForException(activity:Activity,e: Throwable) {
        try {
            if (e is GetVoiceRoomNimException) {
                ToastUtil.showLongToast(activity, e.failMessage)
            } else if (e is GetVoiceRoomNimTokenException) {
                // Appends the server code to a fixed prefix.
                ToastUtil.showLongToast(activity, Util.d("") + e.getServerCode())
            }
        } catch (ex: Exception) {
        }
    }


    /**
     * Keyed by the listener's commandType, so registering the same type again overwrites the
     * pending listener.
     */
    fun addCommandListener(listener: VoiceRoomCommandListener) {
        commandListenerMap.put(listener.commandType, listener)
    }

    /**
     * Leaves the engine first, then drops the cached user so the next getNimUser fetches the voice
     * account again.
     */
    fun clearNimInfoAndLeaveRoom(result: BehaviorResult) {
        DefaultEngine.leaveRoom(result)
        nimUser = null
    }

    /**
     * Asks the server to close the channel. Success and failure are routed to CloseRoomConsumer
     * and CloseRoomErrorConsumer on the scheduler chosen by flowableIoToMain.
     */
    fun closeRoom(
        activity: Activity, channelId: String?, result: BehaviorResult,
        onPrepare: Function1<CommandResponseBuilder, Unit>,
        logCallback: LogCloseVoiceRoomCallback?
    ): Disposable {
        return VoiceRoomRepoHelper.voiceRoomRepo().closeVoiceRoom(channelId)
            .compose(Rx2Schedulers.flowableIoToMain())
            .subscribe(
                CloseRoomConsumer<Any>(onPrepare, logCallback,this,activity),
                CloseRoomErrorConsumer<Any>(onPrepare)
            )
    }

    /**
     * The chain is: resolve the user with the entrance check, refresh the user's current room, and
     * let CreateRoomFunction decide on the main thread whether to continue. Then the room is
     * created on an io thread and the final result is handled on main, where a success joins the
     * new NIM channel as speaker.
     */
    fun createRoom(roomName: String, roomType: String, squareId: String?, theme: String?, context: Activity, result: BehaviorResult, onPrepare: Function1<CommandResponseBuilder, Unit>): Disposable {
        var nimUid = getUid()
        return getNimUser(nimUid, true)
            .flatMap(object : Function<NimUser, io.reactivex.SingleSource<out VoiceRoomGetByUserProto>> {
                override fun apply(nimUser: NimUser): io.reactivex.SingleSource<out VoiceRoomGetByUserProto> {
                    // A negative nimUid aborts with a RuntimeException, which reaches
                    // CreateRoomErrorConsumer.
                    if (nimUser.nimUid >= 0) {
                        return getRoom(getUid())
                    } else {
                        throw RuntimeException()
                    }
                }

            })
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .flatMap(CreateRoomFunction<Any, Any>(context, this, result, roomName, roomType, squareId ?: "", theme ?: "", onPrepare))
            .observeOn(Schedulers.io())
            .flatMap(object : Function<Any, io.reactivex.SingleSource<out CreateVoiceRoomProto>> {
                override fun apply(input: Any): io.reactivex.SingleSource<out CreateVoiceRoomProto> {
                    // Reads the nimUser field rather than a stream value, falling back to 0 if the
                    // field was cleared meanwhile.
                    return VoiceRoomRepoHelper.voiceRoomRepo().createVoiceRoom(roomName, nimUser?.nimUid ?: 0L, roomType, squareId, theme)
                }
            })
            .compose(Rx2Schedulers.flowableIoToMain())
            .subscribe(
                object : Consumer<CreateVoiceRoomProto> {
                    override fun accept(proto: CreateVoiceRoomProto) {
                        if (proto.result.isSuccess) {

                            // Missing room fields become empty strings, so NimRoom and the join
                            // never receive null.
                            var nimChannelName = proto.room?.nimChannelName ?: ""
                            var channelName = proto.room?.channelName ?: ""

                            if (nimUser != null) {
                                nimUser!!.room = NimRoom(proto.room?.channelId ?: "", nimChannelName, channelName)
                            }

                            //notify Page and send command
                            var builder = CommandResponseBuilder()
                            onPrepare.invoke(builder)
                            builder.onGetData(proto)

                            // The creator always joins as speaker, and isJoinMyOwnRoom is false,
                            // so no extra notify command is sent. CreateRoomRegistrar wraps
                            // onPrepare for the command listener that joinNimRoom registers.
                            joinNimRoom(proto.nimToken, nimUser?.nimUid ?: 0L, nimChannelName, true, false,
                                result,
                                CreateRoomRegistrar(onPrepare))
                        } else {
                            //notify Page
                            var builder = CommandResponseBuilder()
                            onPrepare.invoke(builder)
                            builder.onFail(CreateVoiceRoomException(proto.result))
                            ToastUtil.showLongToast(context, proto.result.message ?: "")
                        }

                    }
                },
                CreateRoomErrorConsumer<Any>(onPrepare,this@NeRtcViewModel,context)
            )
    }

    /**
     * Ensures the engine is ready before creating. On success the room is created with
     * CreateRoomAndInviteRegistrar, which carries the invitee uids. On engine failure only the
     * stack trace is printed.
     */
    fun createRoomAndInvite(roomName: String, roomType: String, squareId: String, theme: String, context: Activity, result: BehaviorResult, onPrepare: Function1<CommandResponseBuilder, Unit>, inviteeUids: List<String>) {
        initEngine(context, object : BehaviorResult {
            override fun onSuccess() {
                createRoom(roomName, roomType, squareId, theme, context, result,CreateRoomAndInviteRegistrar(this@NeRtcViewModel,inviteeUids,onPrepare))
            }

            override fun onFail(e: Throwable) {
                e.printStackTrace()
            }
        })
    }

    fun detachEngine() {
        DefaultEngine.closeEngine()
    }

    fun enableRecord(enable: Boolean) {
        DefaultEngine.enableRecord(enable)
    }

    /**
     * Returns the engine's Boolean. modifyMic uses it to decide whether to contact the server.
     */
    fun enableRecordMute(enable: Boolean): Boolean {
        return DefaultEngine.enableRecordMute(enable)
    }

    fun engineLeaveRoom(result: BehaviorResult) {
        DefaultEngine.engineLeaveRoom(result)
    }

    /**
     * Acts only when a room is cached on the current user, sending that room id to the fallback
     * call.
     */
    fun fallbackRoom() {
        if (nimUser != null && nimUser?.room != null) {
            VoiceRoomRepoHelper.voiceRoomRepo().voiceRoomFallback(nimUser?.room?.roomId)
        }
    }

    /**
     * Fetches listeners page by page. A page with at least 40 members is appended, the cursor
     * moves to the last member's createTime, and the method recurses. The first page with fewer
     * members is appended and the whole list is emitted. For example, pages of 40, 40 and 12 emit
     * 92 members after three requests. Because recursion stops once the count reaches 20, at most
     * 21 requests are made when the count starts at zero.
     */
    fun fetchListener(channelId: String?): Observable<List<VoiceRoomMember>> {
        return VoiceRoomRepoHelper.voiceRoomRepo().queryByRole(channelId, queryListenerLastTimestamp, Util.d(""))
            .flatMap(object : Function<VoiceRoomMembersInfo, ObservableSource<out List<VoiceRoomMember>>> {
                override fun apply(voiceRoomMembersInfo: VoiceRoomMembersInfo): ObservableSource<out List<VoiceRoomMember>> {
                    // A zero cursor marks a fresh query, so results from an earlier fetch are
                    // discarded.
                    if (queryListenerLastTimestamp == 0L) {
                        mAudienceList.clear()
                    }
                    if (!CollectionUtil.isEmpty(voiceRoomMembersInfo.roomMemberList) && voiceRoomMembersInfo.roomMemberList.size >= 40 && mAudiencePageCount < 20) {
                        mAudienceList.addAll(voiceRoomMembersInfo.roomMemberList)
                        mAudiencePageCount++
                        queryListenerLastTimestamp = voiceRoomMembersInfo.roomMemberList[voiceRoomMembersInfo.roomMemberList.size - 1].createTime
                        // Both the counter and the cursor are fields, so their values carry over
                        // into the next fetchListener call.
                        return fetchListener(channelId)
                    } else {
                        // A null member list on the last page adds nothing and still emits the
                        // accumulated list.
                        if (voiceRoomMembersInfo.roomMemberList != null) {
                            mAudienceList.addAll(voiceRoomMembersInfo.roomMemberList)
                        }

                        return Observable.just(mAudienceList)
                    }
                }
            })
    }


    /**
     * Queries the channel's members with a fixed list of three filter values.
     */
    fun fetchSpeakVoiceRoomMembers(channelId: String?): Single<VoiceRoomMembersInfo> {
        return VoiceRoomRepoHelper.voiceRoomRepo().queryVoiceRoomMembers(channelId, listOf(Util.d(""), Util.d(""), Util.d("")))
    }

    /**
     * Uses the nickname, or an empty string if there is none, followed by a fixed suffix.
     */
    fun getDefaultRoomName(): String {
        return (RepoHelper.getNick() ?: "") + Util.d("")
    }

    fun getDefaultTheme(): String {
        return Util.d("")
    }

    fun isRecordMute(): Boolean {
        return DefaultEngine.isRecordMute()
    }

    /**
     * Fetches the room that targetUid is in and, if there is one, stores it on the cached user
     * whatever targetUid was. The proto is passed through unchanged.
     */
    fun getRoom(targetUid: String): Single<VoiceRoomGetByUserProto> {
        return VoiceRoomRepoHelper.voiceRoomRepo().getVoiceRoomByUser(targetUid)
            .flatMap(object : Function<VoiceRoomGetByUserProto, io.reactivex.SingleSource<out VoiceRoomGetByUserProto>> {
                override fun apply(proto: VoiceRoomGetByUserProto): io.reactivex.SingleSource<out VoiceRoomGetByUserProto> {
                    if (proto.isHasRoom) {
                        if (nimUser != null) {
                            nimUser?.room = NimRoom(
                                proto.roomInfo.channelId,
                                proto.roomInfo.nimChannelName,
                                proto.roomInfo.channelName
                            )
                        }
                    }

                    return Single.just(proto)
                }
            })
    }

    /**
     * Resolves the user, refreshes the user's own room, then queries that room's members with a
     * single filter value. An empty room id is sent when the user has no room.
     */
    fun getRoomOwner(): Single<VoiceRoomMembersInfo> {
        return getNimUser(getUid(), true)
            .flatMap(object : Function<NimUser, io.reactivex.SingleSource<out VoiceRoomGetByUserProto>> {
                override fun apply(nimUser: NimUser): io.reactivex.SingleSource<out VoiceRoomGetByUserProto> {
                    return getRoom(getUid())
                }
            })
            .flatMap(object : Function<VoiceRoomGetByUserProto, io.reactivex.SingleSource<out VoiceRoomMembersInfo>> {
                override fun apply(proto: VoiceRoomGetByUserProto): io.reactivex.SingleSource<out VoiceRoomMembersInfo> {
                    val roomId = nimUser?.room?.roomId ?: ""
                    nimUser?.nimUid
                    return VoiceRoomRepoHelper.voiceRoomRepo().queryVoiceRoomMembers(roomId, listOf(Util.d("")))
                }
            })
    }

    /**
     * If the engine is already usable, result.onSuccess runs synchronously. Otherwise
     * InitEngineResult receives the outcome of asynchronous initialisation. allowVideo defaults to
     * true, unlike the call in init.
     */
    fun initEngine(context: Context, result: BehaviorResult, allowVideo: Boolean = true) {
        DefaultEngine.isEngineOk().apply {
            if (this) result.onSuccess()
            else DefaultEngine.initEngine(context, InitEngineResult(result,this@NeRtcViewModel), allowVideo)
        }
    }

    /**
     * True only when channelId is non-empty and equals the channel of the member info cached in
     * VoiceRoomCache.
     */
    fun isFloatIsThisRoomNow(channelId: String?): Boolean {
        if (!TextUtils.isEmpty(channelId)) {
            var voiceRoomMemberInfo = VoiceRoomCache.getInstance().myVoiceRoomMemberInfo
            if (voiceRoomMemberInfo != null) {
                if (TextUtils.equals(channelId, voiceRoomMemberInfo.channelId)) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Set by joinRoom when the target channel is the user's own room, and reset at the end of
     * joinRoom's success consumer.
     */
    var isJoinMyOwnRoom = false
    /**
     * Sets the engine role, disables recording, joins the engine channel, then registers a
     * one-shot listener for the join command. The isJoinMyOwnRoom parameter shadows the field of
     * the same name.
     */
    fun joinNimRoom(nimToken: String, nimUId: Long, nimChannelName: String, isSpeaker: Boolean, isJoinMyOwnRoom: Boolean, result: BehaviorResult, onPrepare: Function1<CommandResponseBuilder, Unit>) {
        // Speakers get role 0 and everyone else gets 1. moveToSpeakerZone uses the same 0 for a
        // speaker.
        setClientRole(if (isSpeaker) 0 else 1)

        enableRecord(false)

        DefaultEngine.joinRoom(nimToken, nimUId, nimChannelName, result)

        // Replaces any pending listener of the same command type, and it is removed when its first
        // command arrives.
        addCommandListener(
            VoiceRoomCommandListener(Util.d(""), 2, commandListenerMap,this, JoinNimRoomCommandHandler(onPrepare))
        )

        // Reads the parameter, not the field. When it is true, a voice command is also sent
        // through the IM service.
        if (isJoinMyOwnRoom) {
            Sdks.serviceIMSdk.voiceService().notifyCommand(
                VoiceCommandEntity(Util.d(""))
            )
        }
    }

    /**
     * The chain is: resolve the user, refresh the user's own room, and decide on the main thread
     * whether the join may proceed. Then NeRtcViewModelJoinRoom3 and NeRtcViewModelJoinRoom4 run
     * on an io thread, and the result is handled on main. Errors, including DialogException, go to
     * NeRtcViewModelJoinRoom6.
     */
    fun joinRoom(channelId: String, nimChannelName: String, inviterUid: String?, context: Activity, result: BehaviorResult, onPrepare: Function1<CommandResponseBuilder, Unit>): Disposable {
        var nimUid = RepoHelper.getUid()
        return getNimUser(nimUid, true)
            .flatMap(object : Function<NimUser, io.reactivex.SingleSource<out VoiceRoomGetByUserProto>> {
                override fun apply(user: NimUser): io.reactivex.SingleSource<out VoiceRoomGetByUserProto> {
                    return getRoom(nimUid)
                }
            })
            .compose(Rx2Schedulers.flowableIoToMain())
            .flatMap(object : Function<VoiceRoomGetByUserProto, io.reactivex.SingleSource<out VoiceRoomGetByUserProto>> {
                override fun apply(proto: VoiceRoomGetByUserProto): io.reactivex.SingleSource<out VoiceRoomGetByUserProto> {
                    //if has room
                    if (proto.isHasRoom) {
                        //if myOwnRoom is floated
                        if (isFloatIsThisRoomNow(channelId)) {
                            var voiceRoomMemberInfo = VoiceRoomCache.getInstance().myVoiceRoomMemberInfo
                            if (voiceRoomMemberInfo != null) {
                                VoiceRoomActivity.startForInRoom(context, voiceRoomMemberInfo.channelId, voiceRoomMemberInfo.nimUid)
                            }
                            // Ends the chain deliberately. The subscriber's error consumer
                            // receives this instead of a join result.
                            throw DialogException()
                        }

                        //if myOwnRoom is not this room
                        if (!TextUtils.equals(channelId, proto.channelId)) {
                            var dialog = CommonDialog(context)

                            val roomInfo = proto.roomInfo
                            // Whether the user owns the current room decides the role that the
                            // dialog's actions use.
                            val joinSpeakRole = proto.isOwnRoom
                            val title = Util.d("")

                            //set title
                            dialog.setTitle(title)

                            //set txt
                            dialog.setContent(Util.d(""))
                            dialog.setLeftAction(
                                Util.d(""),
                                JoinRoomDialogClickListener(dialog,joinSpeakRole,roomInfo,channelId)
                            )

                            dialog.setRightAction(
                                title,
                                R.color.rtc_blue,
                                JoinRoomOkClickListener(joinSpeakRole,roomInfo,channelId,dialog,this@NeRtcViewModel,context,nimChannelName,inviterUid,result,onPrepare)
                            )
                            // The dialog can only be closed through its two actions.
                            dialog.setCancelable(false)
                            dialog.setCanceledOnTouchOutside(false)

                            dialog.show()

                            // Logging errors are swallowed so that the chain still ends with
                            // DialogException below.
                            try {
                                LogHelper.logJoinRoomDialogExposure(proto.isOwnRoom, proto.channelId, proto.roomType, channelId)
                            } catch (ex: Exception) {
                            }

                            throw DialogException()
                        } else {
                            isJoinMyOwnRoom = true
                        }
                    }

                    return Single.just(proto)
                }

            })
            .observeOn(Schedulers.io())
            .flatMap(NeRtcViewModelJoinRoom3<Any, Any>(nimChannelName))
            .flatMap(NeRtcViewModelJoinRoom4(channelId, inviterUid,this))
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<VoiceRoomJoinProto> {
                override fun accept(proto: VoiceRoomJoinProto) {
                    // Success needs both a success result and a member record; otherwise the
                    // failure branch runs.
                    if (proto.result.isSuccess && proto.roomMember != null) {
                        // For an own-room join the page is not given the join data; the in-room
                        // activity is started below instead.
                        if (!isJoinMyOwnRoom) {
                            //notify Page
                            var builder = CommandResponseBuilder()
                            onPrepare.invoke(builder)
                            builder.onGetData(proto)
                        }

                        if (nimUser != null) {
                            // Stores the joined room with an empty channel name.
                            nimUser!!.room = NimRoom(channelId, nimChannelName, "")
                        }

                        // The role comes from the server's member record. Passing the flag makes
                        // joinNimRoom send the notify command for an own-room join.
                        joinNimRoom(proto.nimToken, proto.roomMember.nimUid, nimChannelName, proto.roomMember.isSpeaker, isJoinMyOwnRoom, result, onPrepare)
                        // Mirrors the server's microphone state: a closed microphone means the
                        // engine records muted.
                        enableRecordMute(!proto.roomMember.isMicrophoneOn())

                        if (isJoinMyOwnRoom) {
                            VoiceRoomActivity.startForInRoom(context, channelId, if (nimUser != null) nimUser!!.nimUid else 0L)
                        }
                    } else {
                        var errorMessage = proto.result.message
                        // A server code of 91101 replaces the server message with a fixed text.
                        if (proto.result.code == 91101) {
                            errorMessage = Util.d("")
                        }

                        // The caller's result is told first, then the page, then the user sees a
                        // toast.
                        result.onFail(Exception(errorMessage))

                        //notify page
                        var builder = CommandResponseBuilder()
                        onPrepare.invoke(builder)
                        builder.onFail(JoinVoiceRoomException(proto.result))

                        //Toast Server Msg
                        ToastUtil.showLongToast(context, errorMessage ?: "")
                    }
                    // Reset after both branches so the next joinRoom starts with the flag cleared.
                    isJoinMyOwnRoom = false
                }
            },
                NeRtcViewModelJoinRoom6(onPrepare,this@NeRtcViewModel,context)
            )
    }

    /**
     * Shows loading, then joins with an empty result. The page's onPrepare is wrapped so that
     * every builder callback goes through a helper class that also receives this ViewModel.
     */
    fun joinRoomAndStartVoiceRoom(channelId: String, nimChannelName: String, inviterUid: String?, context: Activity, onPrepare: Function1<CommandResponseBuilder, Unit>) {
        showLoading(context)

        var onPreparePage: Function1<CommandResponseBuilder, Unit> = { builder ->
            builder.onGetData(NeRtcViewModelJoinRoomAndStartVoiceRoom11(this@NeRtcViewModel,onPrepare))
            builder.onCancel(NeRtcViewModelJoinRoomAndStartVoiceRoom12(onPrepare,this@NeRtcViewModel))
            builder.onSuccess(NeRtcViewModelJoinRoomAndStartVoiceRoom13(this@NeRtcViewModel,onPrepare,context))
            builder.onFail(NeRtcViewModelJoinRoomAndStartVoiceRoom14(this@NeRtcViewModel,onPrepare))
        }

        joinRoom(channelId, nimChannelName, inviterUid, context, EmptyBehaviorResult(), onPreparePage)
    }

    /**
     * Registers the leave listener before leaving the engine so that the command can be matched.
     * Afterwards only the room is cleared and the cached user is kept.
     */
    fun leaveNimRoom(result: BehaviorResult, onPrepare: Function1<CommandResponseBuilder, Unit>) {
        //add Listener to handle
        addCommandListener(VoiceRoomCommandListener(Util.d(""),3,commandListenerMap,this@NeRtcViewModel,LeaveNimRoomFunction(onPrepare)))
        engineLeaveRoom(result)
        nimUser?.let{ user -> user.room = null }
    }

    /**
     * Resolves the user without the entrance check, refreshes the user's own room, and bundles it
     * with that room's members. LeaveRoomCheck decides whether to continue, and the server leave
     * runs only after that.
     */
    fun leaveRoom(context: Activity, result: BehaviorResult, onlyLeaveVoice: Boolean, onPrepare: Function1<CommandResponseBuilder, Unit>): Disposable {
        var nimUid = getUid()
        return getNimUser(nimUid, false)
            .flatMap(object : Function<NimUser, io.reactivex.SingleSource<out VoiceRoomGetByUserProto>> {
                override fun apply(nimUser: NimUser): io.reactivex.SingleSource<out VoiceRoomGetByUserProto> {
                    return getRoom(getUid())
                }
            })
            .flatMap(object : Function<VoiceRoomGetByUserProto, io.reactivex.SingleSource<out VoiceRoomMembersAndRoomWrap>> {
                override fun apply(proto: VoiceRoomGetByUserProto): io.reactivex.SingleSource<out VoiceRoomMembersAndRoomWrap> {
                    var wrap: Single<VoiceRoomMembersAndRoomWrap>

                    if (proto.isHasRoom) {
                        // Uses a synchronous member query inside the flatMap and wraps its result
                        // directly.
                        var membersSyn = VoiceRoomRepoHelper.voiceRoomRepo().queryVoiceRoomMembersSyn(
                            proto.roomInfo?.channelId ?: "",
                            if (nimUser != null) nimUser!!.nimUid else 0L,
                            listOf(Util.d(""), Util.d(""), Util.d(""))
                        )

                        wrap = Single.just(
                            VoiceRoomMembersAndRoomWrap(
                                proto,
                                membersSyn
                            )
                        )
                    } else {
                        // With no room, the wrap carries null members.
                        wrap = Single.just(VoiceRoomMembersAndRoomWrap(proto, null))
                    }

                    return wrap
                }
            })
            .compose(Rx2Schedulers.flowableIoToMain())
            .flatMap(
                LeaveRoomCheck<Any, Any>(onlyLeaveVoice, context,this,result,onPrepare)
            )
            .subscribe(object : Consumer<VoiceRoomMembersAndRoomWrap> {
                override fun accept(wrap: VoiceRoomMembersAndRoomWrap?) {
                    // A null wrap leads to an empty channel id.
                    leaveServerRoom(context, wrap?.channelId ?: "", result, onPrepare)
                }
            },
                LeaveRoomErrorConsumer(onPrepare,this,context)
            )
    }

    /**
     * Asks the server to leave the channel. LeaveServerRoomSuccess receives the channel, the
     * caller's result and the page callback, and LeaveServerRoomFailure receives only the page
     * callback.
     */
    fun leaveServerRoom(activity: Activity, channelId: String?, result: BehaviorResult, onPrepare: Function1<CommandResponseBuilder, Unit>): Disposable {
        return VoiceRoomRepoHelper.voiceRoomRepo().leaveVoiceRoom(channelId)
            .compose(Rx2Schedulers.flowableIoToMain())
            .subscribe(
                LeaveServerRoomSuccess<Any>(channelId,this,onPrepare,result,activity),
                LeaveServerRoomFailure(onPrepare)
            )
    }

    fun loadRoomDetail(channelId: String?, returnTopTowMember: Boolean): Observable<VoiceRoomDetail> {
        return VoiceRoomRepoHelper.voiceRoomRepo().getVoiceRoomDetail(channelId, returnTopTowMember)
    }

    /**
     * One wrapper instance per call is shared by both mappers. The member mapper fills it first,
     * then the info mapper reads it, so their order matters.
     */
    fun loadRoomDetailWithMemberInfo(channelId: String?, nimUid: Long): Observable<VoiceRoomInfoWrapper> {
        var wrapper: VoiceRoomInfoWrapper = VoiceRoomInfoWrapper()

        return queryMemberListByNimId(channelId, nimUid)
            .flatMap(
                LoadRoomDetailMemberMapper<Any, Any>(wrapper,this,channelId)
            )
            .map(
                LoadRoomDetailInfoMapper<Any, Any>(wrapper)
            )
    }

    /**
     * Applies the mute locally first and contacts the server only if the engine accepted the
     * change. For example, openMic true calls enableRecordMute(false), and a false return emits
     * false without any request.
     */
    fun modifyMic(channelId: String?, openMic: Boolean, uid: String?): Observable<Boolean> {
        if (enableRecordMute(!openMic)) {
            return VoiceRoomRepoHelper.voiceRoomRepo().modifyMic(channelId, openMic, uid)
                .map(ModifyMicIdentity)
        } else {
            return Observable.just(false)
        }
    }

    fun modifyRoom(channelId: String?, channelName: String?, roomType: String?, theme: String?, squareId: String?): Observable<Boolean> {
        return VoiceRoomRepoHelper.voiceRoomRepo().modifyVoiceRoom(channelId, channelName, roomType, theme, squareId)
    }

    fun moveToListenerZone(channelId: String?, targetUid: String?): Observable<VoiceRoomMoveToListenerZoneProto> {
        return VoiceRoomRepoHelper.voiceRoomRepo().moveToListenerZone(channelId, targetUid)
            .map(MoveToListenerZoneIdentity)
    }

    /**
     * On a successful move, the user becomes role 0, the microphone is muted, and the cached
     * member role is updated. All of this happens inside map, on whatever thread the repository
     * emits.
     */
    fun moveToSpeakerZone(channelId: String?, targetUid: String?): Observable<VoiceRoomMoveToSpeakerZoneProto> {
        return VoiceRoomRepoHelper.voiceRoomRepo().moveToSpeakerZone(channelId, targetUid)
            .map(object : Function<VoiceRoomMoveToSpeakerZoneProto, VoiceRoomMoveToSpeakerZoneProto> {
                override fun apply(proto: VoiceRoomMoveToSpeakerZoneProto): VoiceRoomMoveToSpeakerZoneProto {
                    if (proto.result.isSuccess) {
                        setClientRole(0)

                        // The user enters the speaker zone muted.
                        enableRecordMute(true)

                        if (VoiceRoomCache.getInstance().myVoiceRoomMemberInfo != null) {
                            VoiceRoomCache.getInstance().myVoiceRoomMemberInfo.role = Util.d("")
                        }
                    }
                    return proto
                }

            })
    }

    /**
     * Stops observing commands, either now or after a six-second timer. All exceptions are
     * swallowed, and OnClearedEmptyConsumer handles timer errors.
     */
    override fun onCleared() {
        super.onCleared()
        try {
            if (delayUnRegistListener) {
                // unregister the command observer after a 6 second delay
                Single.timer(6L, TimeUnit.SECONDS)
                    .compose(Rx2Schedulers.flowableIoToMain())
                    .subscribe(
                        object : Consumer<Long> {
                            override fun accept(aLong: Long?) {
                                try {
                                    Sdks.serviceIMSdk.voiceService()
                                        .observeCommand(commandObserver, false)
                                } catch (e: Exception) {
                                }
                            }
                        },
                        OnClearedEmptyConsumer
                    )
            } else {
                Sdks.serviceIMSdk.voiceService()
                    .observeCommand(commandObserver, false)
            }

        } catch (ex: Exception) {
        }
    }

    /**
     * Delivers each command once. The matching listener is removed before it runs, so a second
     * command of the same type is ignored unless a new listener has been registered. Commands with
     * no matching listener, and null entities, are dropped.
     */
    fun onReceiveCommand(entity: VoiceCommandEntity?) {
        if (entity != null && commandListenerMap.containsKey(entity.getVoiceNotifyType())) {
            var listener = commandListenerMap.remove(entity.getVoiceNotifyType())
            if (listener != null) {
                listener.onSuccess(entity)
            }
        }
    }

    /**
     * Queries by a single NIM id and maps the result to that member.
     */
    fun queryMemberListByNimId(channelId: String?, nimUid: Long): Observable<VoiceRoomMember> {
        return VoiceRoomRepoHelper.voiceRoomRepo().queryMemberListByNimId(channelId, listOf(nimUid))
            .map(queryMemberListByNimIdAction(nimUid))
    }

    /** The member with this NIM id among the queried members. */
    private fun queryMemberListByNimIdAction(nimUid: Long) = Function<VoiceRoomMembersInfo, VoiceRoomMember> { info ->
        info.roomMemberList?.firstOrNull { it.nimUid == nimUid } ?: throw NoSuchElementException()
    }

    fun queryVoiceRoomMembersChange(channelId: String?, lastTime: Long): Observable<VoiceRoomMembersInfo> {
        return VoiceRoomRepoHelper.voiceRoomRepo().queryVoiceRoomMembersChange(channelId, lastTime)
    }

    /**
     * Updates the engine first, then the LiveData. postValue allows calls from background threads,
     * and if several values are posted before dispatch, observers may see only the last one.
     */
    fun setClientRole(@Role role: Int) {
        DefaultEngine.setClientRole(role)
        exposedClientRole.postValue(role)
    }
}
