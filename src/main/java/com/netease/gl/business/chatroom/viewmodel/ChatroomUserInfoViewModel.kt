/*
 * Backs a chatroom user-info panel. It exposes four LiveData fields that views observe, and the
 * setters at the end write them with setValue, so those setters must run on the main thread. The
 * other methods work out which bound game role applies to a session, then fetch role cards,
 * creator cards or hero config through the repositories. Most of them build an Rx chain that is
 * composed with observableIoToMain, post the result or a fallback into a new LiveData returned to
 * the caller, and pass the subscription to addDispose. getCardRole is the shared first step for
 * getCreatorCard and getRoleCardInfo, and it reports a missing role as NoBindRoleException, which
 * each caller maps to its own fallback.
 */
package com.netease.gl.business.chatroom.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observable
import com.google.gson.reflect.TypeToken
import com.netease.gl.ImSdks
import com.netease.gl.business.chatroom.utils.ChatRoomManager
import com.netease.gl.business.chatroom.utils.GameRoleCardHelper
import com.netease.gl.common.ui.widget.ChatroomCreatorCardView
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.base.GLViewModel
import com.netease.gl.servicefeed.feed.bean.u5map.U5CreatorCardEntity
import com.netease.gl.serviceim.business.chatroom.model.ChatRoomCardDisplayEntity
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.serviceim.entity.chatroom.RoleCardDisplayEntity
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.xcrash.Util
import io.reactivex.disposables.Disposable
import java.util.concurrent.Callable
import org.json.JSONObject

class ChatroomUserInfoViewModel(application: Application) : GLViewModel(application) {

    /**
     * Private writable store; the var below exposes it to observers as read-only LiveData.
     */
    private val _userInfoViewState = MutableLiveData<UserInfoViewState>()

    var userInfoViewState: LiveData<UserInfoViewState> = _userInfoViewState

    private val _userInfoViewVisibility = MutableLiveData<Boolean>()

    var userInfoViewVisibility: LiveData<Boolean> = _userInfoViewVisibility

    private val _showRoleInfoView = MutableLiveData<UserInfoShowType>()

    /**
     * Exposed as MutableLiveData, unlike the two fields above, so anyone holding this reference
     * can also set it.
     */
    var showRoleInfoView: MutableLiveData<UserInfoShowType> = _showRoleInfoView

    private val _creatorCardDisplayData =
        MutableLiveData<ChatroomCreatorCardView.CreatorCardDisplayData>()

    var creatorCardDisplayData: MutableLiveData<ChatroomCreatorCardView.CreatorCardDisplayData> =
        _creatorCardDisplayData

    /**
     * Takes the caller's first bound role for appKey and sends a friend request from that role to
     * the receiver role and server. On success the LiveData gets the repository's result. On error
     * it gets a GLProtoResult with code -10002 when no role is bound, or GLProtoResult.UNKNOWN
     * otherwise.
     */
    fun addGameFriend(appKey: String, receiverRoleId: String, receiverServer: String): LiveData<GLProtoResult> {
        val liveData = MutableLiveData<GLProtoResult>()
        val disposable: Disposable? = Rx2Creator.createObservable<RoleCardDisplayEntity>(Callable {
            val tmpRole = GameRoleCardHelper.getFirstRoleByAppKey(appKey)

            // Throwing here instead of returning null sends the chain to the error callback, where
            // NoBindRoleException gets its own result code.
            if (tmpRole == null) {
                throw NoBindRoleException()
            }
            tmpRole
        })
                .flatMap { tmpRole ->
                    userRepos.chatroomRepo.addGameFriend(appKey,
                            tmpRole.roleId!!,
                            tmpRole.server!!,
                            receiverRoleId,
                            receiverServer,
                            Util.d(""))
                }
                ?.compose(Rx2Schedulers.observableIoToMain())
                ?.subscribe({ result ->
                    liveData.postValue(result)
                }, {
                    // Only the missing-role case gets a specific code; every other failure becomes
                    // UNKNOWN.
                    when (it) {
                        is NoBindRoleException -> {
                            liveData.postValue(GLProtoResult(-10002, Util.d("")))
                        }
                        else -> {
                            liveData.postValue(GLProtoResult.UNKNOWN)
                        }
                    }
                })
        // The disposable may be null because the chain uses safe calls; it is passed to addDispose
        // either way.
        addDispose(disposable)
        return liveData
    }

    /**
     * Picks the role list that applies to the session type and emits only its first entry. For a
     * chatroom, an unknown serverId gives null. A server-bound chatroom asks for roles on its game
     * server, and other chatrooms use the channel lookup. Team and P2P have their own lookups, and
     * any other type, including null, gives null.
     */
    fun getCardRole(appKey: String?, type: Int?, serverId: String?): Observable<RoleCardDisplayEntity> {
        val creatorCardRole =
            Rx2Creator.createObservable<RoleCardDisplayEntity> {
                val creatorCardRole = when (type) {
                    SessionTypeEnum.Chatroom.value -> {
                        val chatroom = ChatRoomManager.getChatRoomById(serverId)
                        if (chatroom == null) {
                            null
                        } else if (chatroom.isServerServer) {
                            GameRoleCardHelper.getRoleForServerSendChannelGameCard(appKey, chatroom.gameServerInfo?.server)
                        } else {
                            GameRoleCardHelper.getRoleForChannelSendGameCard(appKey)
                        }
                    }
                    SessionTypeEnum.Team.value -> {
                        GameRoleCardHelper.getRoleForTeamSendGameCard(appKey)
                    }
                    SessionTypeEnum.P2P.value -> {
                        GameRoleCardHelper.getRoleForP2pSendGameCard()
                    }
                    else -> null
                }

                // A null or empty list becomes an error, not an empty emission. For example, a
                // Team session whose lookup returns an empty list ends here, and getCreatorCard
                // and getRoleCardInfo catch that error by its type.
                if (creatorCardRole.isNullOrEmpty()) {
                    throw NoBindRoleException()
                }
                creatorCardRole[0]
            }
        return creatorCardRole
    }

    /**
     * Uses the same session-type dispatch as getCardRole but returns the whole list and never
     * throws when no role exists. An unrecognised type gives an empty list.
     */
    fun getCardRoleList(appKey: String?,
                        type: Int?,
                        serverId: String?): Observable<List<RoleCardDisplayEntity>> {
        val creatorCardRoleList =
            Rx2Creator.createObservable<List<RoleCardDisplayEntity>> {
                when (type) {
                    SessionTypeEnum.Chatroom.value -> {
                        val chatroom = ChatRoomManager.getChatRoomById(serverId)
                        // The null-safe check treats a chatroom that cannot be found as not
                        // server-bound, so it falls through to the channel lookup. In getCardRole
                        // the same case gives null instead.
                        if (chatroom?.isServerServer == true) {
                            GameRoleCardHelper.getRoleForServerSendChannelGameCard(appKey, chatroom.gameServerInfo?.server)
                        } else {
                            GameRoleCardHelper.getRoleForChannelSendGameCard(appKey)
                        }
                    }
                    SessionTypeEnum.Team.value -> {
                        GameRoleCardHelper.getRoleForTeamSendGameCard(appKey)
                    }
                    SessionTypeEnum.P2P.value -> {
                        GameRoleCardHelper.getRoleForP2pSendGameCard()
                    }
                    else -> emptyList()
                }
            }
        return creatorCardRoleList
    }

    /**
     * Requests the card detail with an empty chatroom server and unwraps the payload from each
     * result. Because of the non-null assertions, a null result or a null payload fails the stream
     * with an exception instead of emitting.
     */
    fun getChatroomRoleCard(appKey: String, entity: RoleEntity): Observable<ChatRoomCardDisplayEntity> {
        return userRepos.chatroomRepo.getChatroomRoleCardDetail(appKey, "", entity.appKey, entity.server, entity.roleId)!!.map {
            it!!.getSpecific()!!
        }
    }

    /**
     * Passes straight to the repository; the cast gives callers the concrete result type.
     */
    fun getChatroomRoleCardDetail(appKey: String,
                                  chatRoomServer: String,
                                  roleAppKey: String,
                                  roleServer: String,
                                  roleId: String): Observable<GLResult<ChatRoomCardDisplayEntity>> {
        return userRepos.chatroomRepo.getChatroomRoleCardDetail(appKey, chatRoomServer, roleAppKey, roleServer, roleId)
                as Observable<GLResult<ChatRoomCardDisplayEntity>>
    }

    /**
     * LiveData form of the card lookup; the repository does the loading and posting.
     */
    fun getChatroomRoleCardDetailLd(uid: String, serverId: String, appKey: String, server: String, roleId: String): LiveData<ChatRoomCardDisplayEntity> {
        return userRepos.chatroomRepo.getChatroomRoleCardDetailLd(uid, serverId, appKey, server, roleId)
                as LiveData<ChatRoomCardDisplayEntity>
    }

    /**
     * Resolves the role through getCardRole, then fetches that role's creator card and pairs it
     * with the role so the view can show both. Null role fields are sent as empty strings.
     */
    fun getCreatorCard(uid: String,
                       appKey: String?,
                       type: Int?,
                       serverId: String?): LiveData<Pair<U5CreatorCardEntity, RoleCardDisplayEntity?>> {

        val liveData: MutableLiveData<Pair<U5CreatorCardEntity, RoleCardDisplayEntity?>> = MutableLiveData()
        val disposable =
            getCardRole(appKey, type, serverId)
                    .flatMap { role: RoleCardDisplayEntity ->
                        userRepos.userFeedInfoRepo.getU5CreatorCardByRole(uid,
                                role.appKey ?: "",
                                role.server ?: "",
                                role.roleId ?: "").map { creatorCardEntity ->
                            Pair<U5CreatorCardEntity, RoleCardDisplayEntity?>(creatorCardEntity, role)
                        }
                    }
                    .compose(Rx2Schedulers.observableIoToMain())
                    .subscribe({
                        liveData.postValue(it)
                    }, {
                        // Both branches post null, so an observer sees the same value for "no
                        // bound role" and for a failed request.
                        when (it) {
                            is NoBindRoleException -> {
                                liveData.postValue(null)
                            }
                            else -> {
                                liveData.postValue(null)
                            }
                        }
                    })
        addDispose(disposable)
        return liveData
    }

    /**
     * Fetches a creator card for a role the caller supplies. Any error posts null, so observers
     * must handle a null value.
     */
    fun getCreatorCardByRole(uid: String?,
                             appKey: String?,
                             roleServer: String?,
                             roleId: String?): LiveData<U5CreatorCardEntity> {
        val liveData: MutableLiveData<U5CreatorCardEntity> = MutableLiveData()
        val disposable = userRepos.userFeedInfoRepo.getU5CreatorCardByRole(uid, appKey, roleServer, roleId).compose(Rx2Schedulers.observableIoToMain()).subscribe({
            liveData.postValue(it)
        }, {
            liveData.postValue(null)
        })
        addDispose(disposable)
        return liveData
    }

    /**
     * Reads config entry 157 from the config SDK and parses one JSON array field of its extString
     * into D90Hero objects. It then emits the entry whose id equals heroId.
     */
    fun getD90Hero(heroId: String?): LiveData<D90Hero> {
        val liveData: MutableLiveData<D90Hero> = MutableLiveData()

        val disposable =
            Rx2Creator.createObservable<List<D90Hero>> {
                val configEntity = ImSdks.serviceConfigSdk.configManager().getConfigEntity(AppProfile.getContext(), 157)
                // A null parse result is replaced with an empty list, so the map step always
                // receives a list.
                JsonUtil.fromJson<List<D90Hero>>(
                        JSONObject(configEntity?.extString
                                ?: "").getJSONArray(Util.d("")).toString(),
                        object : TypeToken<List<D90Hero>>() {})
                        ?: emptyList()
            }.map {
                        // Linear search that stops at the first matching id; if nothing matches,
                        // retHero stays null.
                        var retHero: D90Hero? = null
                        for (it1 in it) {
                            if (it1.id == heroId) {
                                retHero = it1
                                break
                            }
                        }
                        retHero
                    }
                    .compose(Rx2Schedulers.observableIoToMain())
                    .subscribe({
                        liveData.postValue(it)
                    }, {
                        // Errors are only printed, so the LiveData gets no value at all on
                        // failure.
                        it.printStackTrace()
                    })
        addDispose(disposable)
        return liveData
    }

    /**
     * Resolves the role, then loads its chatroom card. A missing role is posted as a success
     * result whose card has cardInvisibleStatus CARD_UNBOUND_ROLE, so the view can show an unbound
     * state instead of an error. Any other failure posts an UNKNOWN result.
     */
    fun getRoleCardInfo(uid: String,
                        appKey: String?,
                        type: Int?,
                        serverId: String?): LiveData<GLResult<ChatRoomCardDisplayEntity>> {
        val retLiveData: MutableLiveData<GLResult<ChatRoomCardDisplayEntity>> = MutableLiveData()
        val disposable = getCardRole(appKey, type, serverId).flatMap {
            // The chatroom serverId is sent only when it is non-empty and the role's appKey equals
            // one particular key. In every other case an empty server is sent.
            if (!serverId.isNullOrEmpty()
                    && it.appKey == Util.d("")) {
                userRepos.chatroomRepo.getChatroomRoleCardDetail(uid, serverId, it.appKey ?: "", it.server ?: "", it.roleId ?: "")
            } else {
                userRepos.chatroomRepo.getChatroomRoleCardDetail(uid, "", it.appKey ?: "", it.server ?: "", it.roleId ?: "")
            }
        }
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe({ result ->
                    retLiveData.postValue(result as GLResult<ChatRoomCardDisplayEntity>)
                }, {
                    when (it) {
                        is NoBindRoleException -> {
                            retLiveData.postValue(GLResult(GLProtoResult.SUCCESS, ChatRoomCardDisplayEntity(cardInvisibleStatus = ChatRoomCardDisplayEntity.CARD_UNBOUND_ROLE)))
                        }
                        else -> {
                            retLiveData.postValue(GLResult(GLProtoResult.UNKNOWN))
                        }
                    }
                })
        addDispose(disposable)
        return retLiveData
    }

    /**
     * Loads the card for a role the caller already holds, sending empty strings for its null
     * fields. The non-null assertion throws at once if the repository returns null.
     */
    fun getSelfInfo(uid: String, serverId: String, bindRole: RoleEntity): LiveData<GLResult<ChatRoomCardDisplayEntity>> {
        val retLiveData: MutableLiveData<GLResult<ChatRoomCardDisplayEntity>> = MutableLiveData()
        val disposable = userRepos.chatroomRepo.getChatroomRoleCardDetail(uid, serverId, bindRole.appKey
                ?: "", bindRole.server
                ?: "", bindRole.roleId ?: "")!!
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe({ result ->
                    retLiveData.postValue(result as GLResult<ChatRoomCardDisplayEntity>)
                }, {
                    // A missing role is mapped to the same unbound-role card as in
                    // getRoleCardInfo; other errors become UNKNOWN.
                    when (it) {
                        is NoBindRoleException -> {
                            retLiveData.postValue(GLResult(GLProtoResult.SUCCESS, ChatRoomCardDisplayEntity(cardInvisibleStatus = ChatRoomCardDisplayEntity.CARD_UNBOUND_ROLE)))
                        }
                        else -> {
                            retLiveData.postValue(GLResult(GLProtoResult.UNKNOWN))
                        }
                    }
                })
        addDispose(disposable)
        return retLiveData
    }

    /**
     * Direct lookup where the caller supplies every key; any error becomes an UNKNOWN result.
     */
    fun getUserRoleInfo(uid: String, chatRoomServer: String, appKey: String, roleServer: String, roleId: String): LiveData<GLResult<ChatRoomCardDisplayEntity>> {
        val retLiveData: MutableLiveData<GLResult<ChatRoomCardDisplayEntity>> = MutableLiveData()
        val disposable = userRepos.chatroomRepo.getChatroomRoleCardDetail(uid, chatRoomServer, appKey, roleServer, roleId)!!
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe({ result ->
                    retLiveData.postValue(result as GLResult<ChatRoomCardDisplayEntity>)
                }, {
                    retLiveData.postValue(GLResult(GLProtoResult.UNKNOWN))
                })
        addDispose(disposable)
        return retLiveData
    }

    /**
     * Reads the bound roles synchronously on the calling thread. Returns true when any bound role
     * of uid has the given appKey, and false when the list is null or has no match.
     */
    fun hasCurrentBindRole(appKey: String?): Boolean {
        val bindRoleList = userRepos.uInfoRepo.getBindRolesSync(uid)
        val result = bindRoleList?.find { it.appKey == appKey } != null
        return result
    }

    /**
     * setValue requires the main thread; passing null clears the card data for observers.
     */
    fun setCreatorCardDisplayData(data: ChatroomCreatorCardView.CreatorCardDisplayData?) {
        _creatorCardDisplayData.value = data
    }

    /**
     * Main-thread only, like the other setters here.
     */
    fun setRoleInfoViewVisibility(visibility: Boolean) {
        _userInfoViewVisibility.value = visibility
    }

    /**
     * Observers receive the new state as soon as this returns, because setValue dispatches
     * synchronously.
     */
    fun setUserInfoViewState(state: UserInfoViewState) {
        _userInfoViewState.value = state
    }

    /**
     * Writes through the private field, which is the same object as the public showRoleInfoView.
     */
    fun showRoleInfoView(type: UserInfoShowType) {
        _showRoleInfoView.value = type
    }
}
