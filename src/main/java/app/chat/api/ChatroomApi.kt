/*
 * Declares the chatroom, server and channel operations as one interface, obtained through
 * RepositoryFactory.createChatroomApi. Most methods take nullable arguments and return a nullable,
 * untyped Observable, so callers must handle a null return and cast what is emitted. A few answer
 * directly instead: setActiveState returns a Boolean, getChannelSession returns a
 * ChannelSessionProto.SessionInfo, getResult returns an ApiResult, and onJoinChatRoom returns
 * nothing. observeRoleChatroom is the only method that returns LiveData, which suits
 * lifecycle-bound observers. Unlike the bot, game and vote APIs, this interface does not extend
 * RequestExecutor.
 */
package app.chat.api

import androidx.lifecycle.LiveData
import io.reactivex.Observable
import api.ApiResult
import com.netease.gl.serviceim.business.chatroom.model.Channel
import com.netease.gl.serviceim.business.chatroom.model.Chatroom
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.serviceim.entity.chatroom.RoleCardDisplayEntity
import com.netease.gl.serviceim.net.chatroom.ChannelSessionProto

/**
 * Default argument values declared here are fixed by this interface: profileType "MUTE" in
 * queryChatroomMemberProfile, the null defaults of queryChannelMemberList and channel = null in
 * onJoinChatRoom. Kotlin does not let overriding implementations redeclare them, so changing one
 * changes every caller that omits that argument. Some pairs share an identical parameter list,
 * such as searchServerMessages and searchChannelMessages, or updateUserProfile and
 * updateProfileValue. Check which one a caller actually uses before changing either.
 */
interface ChatroomApi {

    /**
     * Each method from here declares Observable<*>?, so test for null before subscribing. Paged
     * queries come in two shapes. getChannelMembers and pageChannelMembers take the last id seen
     * (lastUid or lastId) together with a pageSize, and queryChannelMemberList takes an optional
     * minId. searchServerMessages, searchChannelMessages and getChatroomMembers take a page number
     * with a size instead.
     */
    fun getServerDetail(serverId: String?): Observable<*>?

    fun getServerStatus(serverId: String?): Observable<*>?

    fun getChatroomInfo(serverId: String?): Observable<*>?

    fun getChatroomConfig(): Observable<*>?

    fun getChatroomList(): Observable<*>?

    fun getServerList(): Observable<*>?

    fun getSquareInfo(squareId: String?): Observable<*>?

    fun getRoleListInfo(roleList: List<*>?): Observable<*>?

    fun getCurrentChatroom(): Observable<*>?

    fun getUserChannels(channelId: String?, uid: String?): Observable<*>?

    fun getChatroomByServer(serverId: String?): Observable<*>?

    fun getChatroomByGuild(appKey: String?, guildId: String?, server: String?, serverId: String?): Observable<*>?

    fun getGuildChatroom(appKey: String?, gameGuildId: String?, roleId: String?, server: String?): Observable<*>?

    fun getRolesByIds(appKey: String?, server: String?, roleIds: List<*>?): Observable<*>?

    fun createGuildChatroom(serverId: String?, appKey: String?, server: String?, guildId: String?, roleId: String?): Observable<*>?

    fun deleteChatroomServer(serverId: String?): Observable<*>?

    fun getTeamChatrooms(chatroomId: String?, teamIds: Array<Int>?): Observable<*>?

    fun setServerMute(serverId: String?, mute: Boolean): Observable<*>?

    fun getServerNotice(serverId: String?): Observable<*>?

    fun saveRoleCards(gameRoleCardEntityList: List<*>?): Observable<*>?

    fun getRoleCards(): Observable<*>?

    fun getRoleChatroomId(roleId: String?, server: String?): Observable<*>?

    fun saveRoleCard(roleCardDisplayEntity: RoleCardDisplayEntity?): Observable<*>?

    fun createRoleApply(uid: String?, chatroomServer: String?, appKey: String?, server: String?, roleId: String?): Observable<*>?

    fun callServerMethod(serverId: String?, targetUid: String?, method: String?): Observable<*>?

    fun createChatroomGroup(groupId: String?, name: String?, serverId: String?, allSilence: Boolean?, openNotify: Boolean?, nameLink: String?, desc: String?, icon: String?): Observable<*>?

    fun getChatroomsByAppKeys(appKeys: List<*>?): Observable<*>?

    fun getServersByAppKeys(appKeys: List<*>?): Observable<*>?

    fun getServerAnnouncement(serverId: String?): Observable<*>?

    fun saveAnnouncement(channelId: String?, serverId: String?, saveMode: String?, announcement: String?): Observable<*>?

    fun getServerRoles(serverId: String?): Observable<*>?

    fun getServerMembers(serverId: String?): Observable<*>?

    fun removeServerUsers(serverId: String?, uidList: List<*>?): Observable<*>?

    fun setChannelUsers(serverId: String?, channelId: String?, allChannel: Boolean, uidList: List<*>?): Observable<*>?

    fun updateChannelMembers(serverId: String?, channelId: String?, isServer: Boolean, uids: List<*>?): Observable<*>?

    fun getServerConfig(serverId: String?): Observable<*>?

    fun queryChatroomMemberProfile(serverId: String?, profileType: String? = "MUTE"): Observable<*>?

    fun getMemberProfile(targetId: String?, userScope: String?, profileType: String?): Observable<*>?

    fun getChannelRoles(channelId: String?, serverId: String?): Observable<*>?

    fun applyServerJoin(serverId: String?, postscript: String?): Observable<*>?

    fun updateUserProfile(profileType: String?, targetId: String?, useScope: String?, value: String?): Observable<*>?

    fun getUserProfile(profileType: String?, targetId: String?, useScope: String?): Observable<*>?

    fun addChannelMembers(channelId: String?, uidList: List<*>?): Observable<*>?

    fun getMessageById(serverId: String?, channelId: String?, msgId: Long?): Observable<*>?

    fun searchServerMessages(keyword: String?, chatroomId: String?, channelId: String?, page: Int, pageSize: Int, allChannel: Boolean): Observable<*>?

    fun sendMessages(msg: List<*>?): Observable<*>?

    fun deleteMessage(serverId: String?, channelId: String?, msgId: Long?): Observable<*>?

    fun getUserChannelStatus(serverId: String?, channelId: String?, uid: String?, allChannel: Boolean): Observable<*>?

    fun getChannelMembers(serverId: String?, channelId: String?, allChannel: Boolean, lastUid: String?, pageSize: Int): Observable<*>?

    fun kickChannelUser(serverId: String?, channelId: String?, uid: String?): Observable<*>?

    fun renameChannel(channelId: String?, name: String?): Observable<*>?

    fun updateChannelIcon(channelId: String?, icon: String?): Observable<*>?

    fun updateChannelDesc(channelId: String?, desc: String?): Observable<*>?

    fun getChannelSetting(channelId: String?): Observable<*>?

    fun getChannelOwner(channelId: String?): Observable<*>?

    fun getChannelInfo(channelId: String?): Observable<*>?

    fun getSquareChannels(ids: List<*>?): Observable<*>?

    fun getChannelsByIds(ids: List<*>?): Observable<*>?

    fun joinChannel(serverId: String?, channelId: String?): Observable<*>?

    fun leaveChannel(serverId: String?, channelId: String?): Observable<*>?

    fun getChannelStatus(serverId: String?, channelId: String?): Observable<*>?

    fun getChannelDetail(serverId: String?, channelId: String?): Observable<*>?

    fun removeChannelUser(chatroomId: String?, channelId: String?, uid: String?): Observable<*>?

    fun setChannelSilence(channelId: String?, allSilence: Boolean): Observable<*>?

    fun setChannelNameLink(channelId: String?, nameLink: String?): Observable<*>?

    fun deleteChannels(channelIds: List<*>?): Observable<*>?

    fun setChannelTempMute(serverId: String?, channelId: String?, isServer: Boolean, durationMinutes: Int, squareId: String?, uidList: List<*>?): Observable<*>?

    fun getChatroomSetting(serverId: String?): Observable<*>?

    fun getServerChannels(serverId: String?): Observable<*>?

    fun updateServerSort(sortData: Map<*, *>?, serverId: String?): Observable<*>?

    fun observeRoleChatroom(uid: String?, chatroomServer: String?, appKey: String?, server: String?, roleId: String?): LiveData<*>?

    fun getChatroomSource(appKey: String?, roleId: String?, server: String?, sourceType: String?): Observable<*>?

    fun getCategoryChannels(categoryKey: String?): Observable<*>?

    fun bindRole(roleEntity: RoleEntity): Observable<*>?

    fun sortChannels(sortData: List<*>?, serverId: String?): Observable<*>?

    fun getChatroomMembers(keyword: String?, page: Int, size: Int): Observable<*>?

    fun bindChannelServer(id: String?, serverId: String?): Observable<*>?

    fun createRoomApply(appKey: String?, applicantRoleId: String?, applicantServer: String?, receiverRoleId: String?, receiverServer: String?, source: String?): Observable<*>?

    fun renameChannels(id: String?, name: String?, serverId: String?): Observable<*>?

    fun findChannelById(serverId: String?, channelId: String?): Observable<*>?

    fun queryChannelMemberList(
        serverId: String?, channelId: String?, minId: String? = null, name: String? = null, returnManager: Boolean? = null
    ): Observable<*>?

    fun pageChannelMembers(serverId: String?, channelId: String?, isServer: Boolean, lastId: String?, pageSize: Int): Observable<*>?

    fun searchChannelMessages(keyword: String?, chatroomId: String?, channelId: String?, page: Int, pageSize: Int, allChannel: Boolean): Observable<*>?
    fun updateProfileValue(profileType: String?, targetId: String?, useScope: String?, value: String?): Observable<*>?
    fun pullChatroomMessages(serverId: String?, channelId: String?, lastFetchTime: Long): Observable<*>?
    fun setActiveState(isActive: Boolean): Boolean

    /**
     * Unlike the methods around it, this takes non-null serverId and channelId and returns a value
     * directly rather than an Observable, so the lookup completes within the caller's own call.
     * The result is nullable and callers must handle a missing session. getResult below also
     * returns a value directly, keyed by a nullable channelId.
     */
    fun getChannelSession(serverId: String, channelId: String): ChannelSessionProto.SessionInfo?

    fun getResult(channelId: String?): ApiResult<*>?

    fun onJoinChatRoom(chatRoom: Chatroom?, force: Boolean, channel: Channel? = null)
}
