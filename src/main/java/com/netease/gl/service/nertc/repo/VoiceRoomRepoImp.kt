package com.netease.gl.service.nertc.repo

import android.util.Pair
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.reflect.TypeToken
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.service.base.repo.UserRepos
import com.netease.gl.service.base.repo.imp.UserRepoImp
import com.netease.gl.service.nertc.exception.GetVoiceRoomNimException
import com.netease.gl.service.nertc.proto.*
import com.netease.gl.service.nertc.proto.model.VoiceRoomDetail
import com.netease.gl.service.nertc.proto.model.VoiceRoomMembersInfo
import com.netease.gl.serviceim.business.voiceroom.model.VoiceRoomInfo
import com.netease.gl.servicenertc.proto.model.VoiceRoomCardData
import com.netease.gl.servicenertc.repo.VoiceRoomRepo
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.xcrash.Util
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * The user's voice-room repo: the unread voice-room notifications, kept as a set of notification ids in
 * the user's settings (the same setting VoiceNotificationViewModel reads), and their count; and the
 * voice-room requests (rooms, members, microphone and hands-up), each one proto of service.nertc.proto.
 * The room chains of NeRtcViewModel take Singles, the screens' calls take Observables or LiveData.
 */
class VoiceRoomRepoImp(repo: UserRepoImp, repos: UserRepos) : UserRepoImp(repo, repos), VoiceRoomRepo {

    private val unreadCountLd = MutableLiveData<Int>()

    override fun getUnreadCountLd(): LiveData<Int> = unreadCountLd

    override fun onLogin() {
        executors.diskIO().execute { unreadCountLd.postValue(loadUnreadSet().size) }
    }

    override fun onLogout() {
        unreadCountLd.postValue(0)
    }

    override fun readNotification(id: String) {
        executors.diskIO().execute {
            val unread = loadUnreadSet()
            if (unread.remove(id)) {
                saveUnreadSet(unread)
            }
            unreadCountLd.postValue(unread.size)
        }
    }

    fun clearUnreadCount() {
        executors.diskIO().execute {
            saveUnreadSet(mutableSetOf())
            unreadCountLd.postValue(0)
        }
    }

    /** The user's NIM account id for the voice room; a failed lookup is a GetVoiceRoomNimException. */
    val voiceAccount: Single<Long>
        get() = protoExecutor.rx2Execute(VoiceRoomAccountProto()).map { proto ->
            if (!proto.result.isSuccess) throw GetVoiceRoomNimException(proto.result)
            proto.nimUid
        }

    fun createVoiceRoom(channelName: String?, nimUid: Long, roomType: String?, squareId: String?, theme: String?): Single<CreateVoiceRoomProto> =
        protoExecutor.rx2Execute(CreateVoiceRoomProto(channelName, nimUid, roomType, squareId, theme))

    fun closeVoiceRoom(channelId: String?): Single<VoiceRoomCloseProto> =
        protoExecutor.rx2Execute(VoiceRoomCloseProto(channelId))

    fun getVoiceRoomByUser(targetUid: String?): Single<VoiceRoomGetByUserProto> =
        protoExecutor.rx2Execute(VoiceRoomGetByUserProto(targetUid))

    fun getVoiceRoomNimToken(channelName: String?): Single<GetVoiceRoomNimTokenProto> =
        protoExecutor.rx2Execute(GetVoiceRoomNimTokenProto(channelName))

    fun joinVoiceRoom(channelId: String?, inviterUid: String?, nimUid: Long, nimToken: String?): Single<VoiceRoomJoinProto> =
        protoExecutor.rx2Execute(VoiceRoomJoinProto(channelId, inviterUid, nimUid, nimToken))

    fun leaveVoiceRoom(channelId: String?): Single<VoiceRoomLeaveProto> =
        protoExecutor.rx2Execute(VoiceRoomLeaveProto(channelId))

    /** The room the user left without closing it (killed app), as a result whose specific may be null. */
    fun queryAbortedRoom(): Single<GLResult<VoiceRoomInfo>> =
        protoExecutor.rx2Execute(VoiceRoomAbortedRoomProto()).map { GLResult(it.result, it.roomInfo) }

    fun voiceRoomFallback(channelId: String?) {
        protoExecutor.execute(VoiceRoomFallbackProto(channelId))
    }

    fun invite(channelId: String?, inviteeUids: List<String>?) {
        protoExecutor.execute(VoiceRoomInviteProto(channelId, inviteeUids))
    }

    fun queryVoiceRoomMembers(channelId: String?, roleTypes: List<String>?): Single<VoiceRoomMembersInfo> =
        protoExecutor.rx2Execute(VoiceRoomMemberListProto(channelId, roleTypes)).map { it.roomMembers }

    /** The same member query, run on the calling thread; the caller reads the proto's result and members. */
    fun queryVoiceRoomMembersSyn(channelId: String?, nimUid: Long, roleTypes: List<String>?): VoiceRoomMemberListProto =
        protoExecutor.executeSynchronous(VoiceRoomMemberListProto(channelId, roleTypes))

    fun queryByRole(channelId: String?, lastTimestamp: Long, roleType: String): Observable<VoiceRoomMembersInfo> =
        protoExecutor.rxExecute(VoiceRoomPageByRoleProto(channelId ?: "", lastTimestamp, roleType)).map { it.roomMembers }

    fun queryMemberListByNimId(channelId: String?, nimUids: List<Long>?): Observable<VoiceRoomMembersInfo> =
        protoExecutor.rxExecute(VoiceRoomMemberListByNimIdProto(channelId, nimUids)).map { it.roomMembers }

    fun queryVoiceRoomMembersChange(channelId: String?, latestTime: Long): Observable<VoiceRoomMembersInfo> =
        protoExecutor.rxExecute(VoiceRoomMemberListChangeProto(channelId, latestTime)).map { it.roomMembers }

    fun getVoiceRoomDetail(channelId: String?, returnTopTowMember: Boolean): Observable<VoiceRoomDetail> =
        protoExecutor.rxExecute(VoiceRoomDetailProto(channelId, returnTopTowMember)).map { it.roomDetail }

    fun modifyMic(channelId: String?, microphoneOn: Boolean, targetUid: String?): Observable<Boolean> =
        protoExecutor.rxExecute(VoiceRoomModifyMicProto(channelId, microphoneOn, targetUid)).map { it.result.isSuccess }

    fun modifyVoiceRoom(channelId: String?, channelName: String?, roomType: String?, theme: String?, squareId: String?): Observable<Boolean> =
        protoExecutor.rxExecute(VoiceRoomModifyProto(channelId, channelName, roomType, theme, squareId)).map { it.result.isSuccess }

    fun moveToListenerZone(channelId: String?, targetUid: String?): Observable<VoiceRoomMoveToListenerZoneProto> =
        protoExecutor.rxExecute(VoiceRoomMoveToListenerZoneProto(channelId, targetUid))

    fun moveToSpeakerZone(channelId: String?, targetUid: String?): Observable<VoiceRoomMoveToSpeakerZoneProto> =
        protoExecutor.rxExecute(VoiceRoomMoveToSpeakerZoneProto(channelId, targetUid))

    fun inviteToSpeakerZone(channelId: String?, targetUid: String?): Observable<VoiceRoomInviteToSpeakerZoneProto> =
        protoExecutor.rxExecute(VoiceRoomInviteToSpeakerZoneProto(channelId, targetUid))

    fun kick(channelId: String?, targetUid: String?, nimUid: Long): Observable<VoiceRoomKickProto> =
        protoExecutor.rxExecute(VoiceRoomKickProto(channelId, targetUid, nimUid))

    fun setRoomHost(channelId: String?, targetUid: String?, nimUid: Long): Observable<VoiceRoomSetRoomHostProto> =
        protoExecutor.rxExecute(VoiceRoomSetRoomHostProto(channelId, targetUid, nimUid))

    fun cancelRoomHost(channelId: String?, targetUid: String?, nimUid: Long): Observable<VoiceRoomCancelRoomHostProto> =
        protoExecutor.rxExecute(VoiceRoomCancelRoomHostProto(channelId, targetUid, nimUid))

    fun handsUpAccept(channelId: String?): Observable<VoiceRoomHandsupAcceptProto> =
        protoExecutor.rxExecute(VoiceRoomHandsupAcceptProto(channelId))

    fun handsUpApply(channelId: String?): Observable<VoiceRoomHandsupApplyProto> =
        protoExecutor.rxExecute(VoiceRoomHandsupApplyProto(channelId))

    fun handsUpGet(channelId: String?): Observable<VoiceRoomHandsupGetProto> =
        protoExecutor.rxExecute(VoiceRoomHandsupGetProto(channelId))

    fun handsUpInvite(channelId: String?, uid: String?): Observable<VoiceRoomHandsupInviteProto> =
        protoExecutor.rxExecute(VoiceRoomHandsupInviteProto(channelId, uid))

    fun getRoomHandsUpProfile(targetId: String?, profileType: String?, sessionType: String?): Observable<VoiceRoomProfileGetProto> =
        protoExecutor.rxExecute(VoiceRoomProfileGetProto(targetId, profileType, sessionType))

    fun setRoomHandsUpProfile(targetId: String?, profileType: String?, value: String?, sessionType: String?): Observable<VoiceRoomProfileSetProto> =
        protoExecutor.rxExecute(VoiceRoomProfileSetProto(targetId, profileType, value, sessionType))

    override fun searchRoom(page: Int, keyword: String?, squareId: String?): MutableLiveData<GLResult<List<VoiceRoomCardData>>> =
        cardListLd(protoExecutor.rxExecute(VoiceRoomSearchProto(page, VoiceRoomRepo.VOICE_ROOM_PAGE_SIZE, keyword, squareId))
            .map { GLResult(it.result, it.voiceRoomCardDataList ?: emptyList()) })

    fun getRecommendRoom(page: Int, squareId: String?): MutableLiveData<GLResult<List<VoiceRoomCardData>>> =
        cardListLd(protoExecutor.rxExecute(VoiceRoomRecProto(page, VoiceRoomRepo.VOICE_ROOM_PAGE_SIZE, squareId))
            .map { GLResult(it.result, it.voiceRoomCardDataList ?: emptyList()) })

    override fun getRecommendRoomBySquareRx(page: Int, pageSize: Int, squareId: String?): Observable<GLResult<List<VoiceRoomCardData>>> =
        protoExecutor.rxExecute(VoiceRoomRecBySquareProto(page, pageSize, squareId))
            .map { GLResult(it.result, it.voiceRoomCardDataList ?: emptyList()) }

    /** The user's own room and the rooms of the given users, by uid. */
    fun mapByUserRoomInfo(uids: List<String>?): MutableLiveData<Pair<VoiceRoomInfo, Map<String, VoiceRoomInfo>>> {
        val ld = MutableLiveData<Pair<VoiceRoomInfo, Map<String, VoiceRoomInfo>>>()
        protoExecutor.rxExecute(VoiceRoomMapByUserProto(uids)).subscribeOn(Schedulers.io()).subscribe({ proto ->
            ld.postValue(Pair(proto.myVoiceRoomInfo, proto.voiceRoomInfoMap ?: emptyMap()))
        }, { ld.postValue(Pair(null, emptyMap())) })
        return ld
    }

    private fun cardListLd(request: Observable<GLResult<List<VoiceRoomCardData>>>): MutableLiveData<GLResult<List<VoiceRoomCardData>>> {
        val ld = MutableLiveData<GLResult<List<VoiceRoomCardData>>>()
        request.subscribeOn(Schedulers.io()).subscribe({ ld.postValue(it) }, { ld.postValue(GLResult(GLProtoResult.UNKNOWN)) })
        return ld
    }

    private fun loadUnreadSet(): MutableSet<String> {
        val json = repos.getUInfoRepo()?.getSettingSync(Util.d("")) ?: return mutableSetOf()
        val unread: Set<String>? = JsonUtil.fromJson(json, object : TypeToken<Set<String>>() {})
        return unread?.toMutableSet() ?: mutableSetOf()
    }

    private fun saveUnreadSet(unread: Set<String>) {
        repos.getUInfoRepo()?.updateSettingSync(Util.d(""), JsonUtil.toJsonString(unread))
    }
}
