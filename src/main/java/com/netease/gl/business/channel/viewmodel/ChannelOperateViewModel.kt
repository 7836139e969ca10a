/*
 * Runs channel and channel-group operations as asynchronous chatroom-repository requests and
 * publishes each outcome through its own LiveData pair: a private MutableLiveData that is written
 * here and a read-only LiveData that observers read. Most operations pass the repository's
 * Observable to simpleReq. It subscribes on IO, delivers on the main thread, registers the
 * subscription with addDispose, and posts either the emitted item or a fallback value. A null
 * channel id or a missing repository produces no Observable, so the fallback is posted at once and
 * no request is made. createChannel, updateChannelGroup, getChannelAnnouncement and
 * setChatRoomRole subscribe themselves so they can shape their own success and failure values.
 */
package com.netease.gl.business.channel.viewmodel

import android.app.Application
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.reactivex.Observable

import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.base.GLViewModel
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceim.business.chatroom.model.Channel
import com.netease.gl.serviceim.business.chatroom.model.ChannelAnnouncement
import com.netease.gl.serviceim.business.chatroom.model.ChannelGroup
import com.netease.gl.serviceim.business.chatroom.model.Chatroom
import com.netease.gl.serviceim.business.chatroom.model.ChatroomMember
import com.netease.gl.serviceim.business.chatroom.model.ChatroomMemberProfile
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.serviceim.net.chatroom.channel.ChannelCreateProto
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.xcrash.Util

/**
 * 频道操作
 */
class ChannelOperateViewModel(application: Application) : GLViewModel(application) {
    /**
     * Each backing MutableLiveData below is private, so only this class posts to it; the getter
     * beside it exposes the same object typed as LiveData.
     */
    private val _delChannelResult = MutableLiveData<GLProtoResult>()
    val delChannelResult: LiveData<GLProtoResult>
        get() = _delChannelResult

    private val _createChannelResult = MutableLiveData<ChannelCreateProto>()
    val createChannelResult: LiveData<ChannelCreateProto>
        get() = _createChannelResult

    private val _updateChannelGroupResult = MutableLiveData<ChannelGroup>()
    val updateChannelGroupResult: LiveData<ChannelGroup>
        get() = _updateChannelGroupResult

    private val _channelInfoResult =
        MutableLiveData<GLResult<Pair<Channel, List<ChatroomMember>>>>()
    val channelInfoResult: LiveData<GLResult<Pair<Channel, List<ChatroomMember>>>>
        get() = _channelInfoResult

    private val _allSilence = MutableLiveData<GLProtoResult>()
    val allSilence: LiveData<GLProtoResult>
        get() = _allSilence

    private val _openMemberNotify = MutableLiveData<GLProtoResult>()
    val openMemberNotify: LiveData<GLProtoResult>
        get() = _openMemberNotify

    private val _getMemberChannelNotify = MutableLiveData<GLResult<ChatroomMemberProfile>>()
    val getMemberChannelNotify: LiveData<GLResult<ChatroomMemberProfile>>
        get() = _getMemberChannelNotify

    private val _setMemberChannelNotify = MutableLiveData<GLProtoResult>()
    val setMemberChannelNotify: LiveData<GLProtoResult>
        get() = _setMemberChannelNotify

    private val _setGroupRole = MutableLiveData<GLResult<RoleEntity>>()
    val setGroupRole: LiveData<GLResult<RoleEntity>>
        get() = _setGroupRole

    private val _setChannelName = MutableLiveData<GLProtoResult>()
    val setChannelName: LiveData<GLProtoResult>
        get() = _setChannelName

    private val _setChannelLink = MutableLiveData<GLProtoResult>()
    val setChannelLink: LiveData<GLProtoResult>
        get() = _setChannelLink

    private val _publishAnnouncementResult = MutableLiveData<GLProtoResult>()
    val publishAnnouncementResult: LiveData<GLProtoResult>
        get() = _publishAnnouncementResult

    private val _channelAnnouncement = MutableLiveData<GLResult<ChannelAnnouncement>>()
    val channelAnnouncement: LiveData<GLResult<ChannelAnnouncement>>
        get() = _channelAnnouncement

    private val _setChannelIntroduction = MutableLiveData<GLProtoResult>()
    val setChannelIntroduction: LiveData<GLProtoResult>
        get() = _setChannelIntroduction

    /**
     * Holds -1 when the mute-count request fails or cannot be built; getMuteCount posts nothing at
     * all for blank ids.
     */
    private val _muteCountLd =
        MutableLiveData<Int>()
    val muteCountLd: LiveData<Int>
        get() = _muteCountLd

    fun createChannel(
        groupId: String,
        name: String,
        serverId: String,
        allSilence: Boolean?,
        openNotify: Boolean?,
        nameLink: String? = null,
        desc: String? = null,
        icon: String? = null
    ) {
        // The optional arguments go to the repository unchanged, nulls included.
        addDispose(getUserRepos().chatroomRepo.createChannel(
            groupId, name, serverId, allSilence, openNotify, nameLink, desc, icon)
            .compose(Rx2Schedulers.observableIoToMain())
            .subscribe({
                _createChannelResult.postValue(it)
            }, {
                // On error, a ChannelCreateProto built only from the request's groupId, name and
                // serverId is posted in place of the server's reply.
                _createChannelResult.postValue(ChannelCreateProto(groupId, name, serverId))
            }))
    }


    fun updateChannelGroup(name: String, serverId: String, groupId: String? = null) {
        addDispose(getUserRepos().chatroomRepo.updateChannelGroup(groupId, name, serverId)
            .compose(Rx2Schedulers.observableIoToMain())
            .subscribe({
                _updateChannelGroupResult.postValue(it)
            }, {
                // Failure posts null, so observers of updateChannelGroupResult must accept a null
                // ChannelGroup.
                _updateChannelGroupResult.postValue(null)
            }))
    }

    fun createChannelGroup(name: String, serverId: String) {
        // Makes the same repository call as an update; the only difference is that groupId is left
        // null.
        updateChannelGroup(name, serverId)
    }

    fun delChannel(channelId: String?) {
        // With a null channelId the let block yields null, so simpleReq posts UNKNOWN immediately.
        simpleReq(
            channelId?.let { RepoHelper.getChatroomRepo()?.deleteChannel(it) },
            _delChannelResult,
            GLProtoResult.UNKNOWN
        )
    }

    fun getChannelInfo(channelId: String?) {
        simpleReq(
            channelId?.let { RepoHelper.getChatroomRepo()?.getChannelInfo(it) },
            _channelInfoResult,
            GLResult(GLProtoResult.UNKNOWN)
        )
    }

    fun getChannelNotifySetting(channelId: String?) {
        val ob = channelId?.let {
            // channelId is passed as the middle argument, between two fixed values.
            RepoHelper.getChatroomRepo()?.getChatroomMemberProfile(Util.d(""), it, Util.d(""))
        }
        simpleReq(ob, _getMemberChannelNotify, GLResult(GLProtoResult.UNKNOWN))
    }

    fun allSilence(channelId: String?, isSilence: Boolean) {
        simpleReq(
            channelId?.let { RepoHelper.getChatroomRepo()?.silenceAll(it, isSilence) },
            _allSilence,
            GLProtoResult.UNKNOWN
        )
    }

    fun getMuteCount(serverId: String?, channelId: String?) {
        // Uses isNullOrBlank, so an id of "  " also returns early; nothing is posted, and
        // observers keep the previous value.
        if (serverId.isNullOrBlank() || channelId.isNullOrBlank()) return
        val repo = RepoHelper.getChatroomRepo()
        val ob =  repo?.getMuteCount(serverId, channelId)
        // -1 is the fallback for a missing repository or a failed request.
        simpleReq(ob, _muteCountLd, -1)
    }

    fun openMemberNotify(channelId: String?, openNotify: Boolean) {
        simpleReq(
            channelId?.let { RepoHelper.getChatroomRepo()?.openNotification(it, openNotify) },
            _openMemberNotify,
            GLProtoResult.UNKNOWN
        )
    }

    fun setChannelNotifySetting(
        channelId: String?,
        all: Boolean,
        mute: Boolean,
        onlyAt: Boolean,
        fold: Boolean
    ): String? {
        // The first true flag wins, in the order all, mute, onlyAt, fold. For example, mute=true
        // with onlyAt=true takes the mute branch. If all four are false the result is null, and
        // UNKNOWN is posted without a request.
        val selectProfile = when {
            all -> {
                Util.d("")
            }
            mute -> {
                Util.d("")
            }
            onlyAt -> {
                Util.d("")
            }
            fold -> {
                Util.d("")
            }
            else -> {
                null
            }
        }
        simpleReq(
            if (selectProfile != null && channelId != null) {
                // The A/B switch only chooses the repository setter; both setters get the same
                // type, channelId, targetId and profile value.
                val reform = Sdks.serviceConfigSdk.abtestHelper().isIMV2()
                val targetId = Util.d("")
                val type = Util.d("")
                if (!reform) {
                    RepoHelper.getChatroomRepo()
                        ?.setChatroomMemberProfile(type, channelId, targetId, selectProfile)

                } else {
                    RepoHelper.getChatroomRepo()
                        ?.setNewChatroomMemberProfile(type, channelId, targetId, selectProfile)
                }
            } else {
                null
            },
            _setMemberChannelNotify,
            GLProtoResult.UNKNOWN
        )
        // The chosen value is returned synchronously, before the request finishes; null means
        // nothing was sent.
        return selectProfile
    }

    fun setChannelName(channelId: String?, name: String?) {
        simpleReq(
            channelId?.let { RepoHelper.getChatroomRepo()?.setChannelName(it, name) },
            _setChannelName,
            GLProtoResult.UNKNOWN
        )
    }

    fun setChannelLink(channelId: String?, nameLink: String?) {
        simpleReq(
            channelId?.let { RepoHelper.getChatroomRepo()?.setChannelLink(it, nameLink) },
            _setChannelLink,
            GLProtoResult.UNKNOWN
        )
    }

    fun publishAnnouncement(
        channelId: String?,
        serverId: String,
        saveMode: String,
        announcement: String?
    ) {
        simpleReq(
            channelId?.let {
                RepoHelper.getChatroomRepo()
                    ?.publishChannelAnnouncement(it, serverId, saveMode, announcement)
            },
            _publishAnnouncementResult,
            GLProtoResult.UNKNOWN
        )
    }

    fun getChannelAnnouncement(channelId: String?, serverId: String?) {
        // Uses isNullOrEmpty rather than isNullOrBlank, so a blank but non-empty id still reaches
        // the repository.
        if (channelId.isNullOrEmpty() || serverId.isNullOrEmpty()) {
            _channelAnnouncement.postValue(GLResult(GLProtoResult.UNKNOWN))
            return
        }
        val repo = RepoHelper.getChatroomRepo()
        val ob = repo?.getChannelAnnouncement(channelId, serverId)
        // Only a success callback is supplied, so only emitted items are posted here.
        addDispose(ob?.compose(Rx2Schedulers.observableIoToMain())
            ?.subscribe {
                @Suppress("UNCHECKED_CAST")
                _channelAnnouncement.postValue(it as GLResult<ChannelAnnouncement>?)
            })
    }

    fun setChannelIntroduction(channelId: String, desc: String) {
        // Both arguments are non-null, so the UNKNOWN fallback is posted only when no repository
        // is available.
        val repo = RepoHelper.getChatroomRepo()
        simpleReq(
            repo?.setChannelIntroduction(channelId, desc),
            _setChannelIntroduction,
            GLProtoResult.UNKNOWN
        )
    }

    fun setChatRoomRole(serverId: String?, chatroom: Chatroom?, roleEntity: RoleEntity?) {
        // If the role lacks an orgId and the chatroom is a server game guild, the caller's
        // roleEntity is changed in place. orgId comes from gameGuildId, which may itself be null,
        // and orgName from the chatroom name. This must happen before serialisation so the JSON
        // carries these values.
        if (roleEntity?.orgId == null && chatroom != null && chatroom.isServerGameGuild) {
            roleEntity?.orgId = chatroom.gameServerInfo?.gameGuildId
            roleEntity?.orgName = chatroom.name
        }
        val json = JsonUtil.toJsonString(roleEntity)
        // A request is built only when both the JSON and serverId are non-null. The profile key
        // comes from getRoleSelectProfile for this chatroom.
        val ob = if (json != null && serverId != null) {
            RepoHelper.getChatroomRepo()?.setChatroomMemberProfile(
                ChatroomMemberProfile.getRoleSelectProfile(chatroom),
                serverId,
                Util.d(""),
                json
            )
        } else {
            null
        }
        // ob is null if the JSON, serverId or repository was missing; UNKNOWN with no entity is
        // posted without subscribing.
        if (ob == null) {
            _setGroupRole.postValue(GLResult(GLProtoResult.UNKNOWN, null))
            return
        }
        addDispose(ob.compose(Rx2Schedulers.observableIoToMain())
            .subscribe({
                // Success pairs the server result with the roleEntity, including any orgId or
                // orgName filled in above.
                _setGroupRole.postValue(GLResult(it, roleEntity))
            }, {
                // Both failure paths post the same UNKNOWN-with-null value, so observers see no
                // difference between a request that was never sent and one that errored.
                _setGroupRole.postValue(GLResult(GLProtoResult.UNKNOWN, null))
                Log.e(Util.d(""), Util.d(""), it)
            }))
    }

    /**
     * Posts what ob emits into data (o when there is no request or it fails). The repos declare some
     * results with nullable type arguments (GLResult<X?>, GLProtoResult?): the item is taken as T.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> simpleReq(ob: Observable<*>?, data: MutableLiveData<T>, o: T) {
        // A null Observable stands for a request that could not be built; the fallback is posted
        // synchronously.
        if (ob == null) {
            data.postValue(o)
            return
        }
        // Casting to Observable<Any?> lets compose and subscribe type-check for any element type.
        // Because of erasure, the later cast to T is not checked at runtime here.
        addDispose((ob as Observable<Any?>).compose(Rx2Schedulers.observableIoToMain<Any?>()).subscribe({
            data.postValue(it as T)
        }, {
            // A failed request posts the same fallback as a missing one, then logs the throwable.
            data.postValue(o)
            Log.e(Util.d(""), Util.d(""), it)
        }))
    }

}
