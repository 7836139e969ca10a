package com.netease.gl.business.chatroom.utils

import androidx.fragment.app.DialogFragment
import com.netease.gl.business.chatroom.dialog.GameCardGuideDialog
import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import com.netease.gl.business.home.chatroommessage.ChannelRecentContact
import com.netease.gl.business.home.chatroommessage.ChatroomRecentContact
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.R
import com.netease.gl.business.chatroom.cache.ChatroomUserDataCache
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.ui.dialog.DialogMaker
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.runtime.cache.MapDataCache
import com.netease.gl.service.runtime.cache.SetDataCache
import com.netease.gl.serviceim.business.chatroom.interfaces.IChatRoomManager
import com.netease.gl.serviceim.business.chatroom.model.BlackMember
import com.netease.gl.serviceim.business.chatroom.model.Channel
import com.netease.gl.serviceim.business.chatroom.model.ChannelEntity
import com.netease.gl.serviceim.business.chatroom.model.ChannelGroupEntity
import com.netease.gl.serviceim.business.chatroom.model.ChatRoomMsgDetails
import com.netease.gl.serviceim.business.chatroom.model.ChatRoomMsgEntity
import com.netease.gl.serviceim.business.chatroom.model.Chatroom
import com.netease.gl.serviceim.business.chatroom.model.ChatroomMember
import com.netease.gl.serviceim.business.chatroom.model.ChatroomMemberProfile
import com.netease.gl.serviceim.business.chatroom.model.MessageData
import com.netease.gl.serviceim.business.chatroom.model.socket.ChatRoomMsgRecord
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.serviceim.business.system.model.EnterEffectNotificationEntity
import com.netease.gl.serviceim.entity.GodLikeNimUserInfo
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.gl.serviceuser.db.entity.UserInfoEntity
import com.netease.xcrash.Util
import com.netease.gl.coreim.chat.common.model.MessageReply
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.serviceim.business.chatroom.event.ChatroomNotifySettingEvent
import org.json.JSONArray
import java.util.concurrent.ConcurrentHashMap

/**
 * The chat rooms (servers) and channels the user has joined or previews, kept in memory: session ids,
 * managers, roles, message records and the toasts of chat room errors.
 */
object ChatRoomManager : IChatRoomManager {

    /** Joined chat rooms and bound game-server chat rooms, roles unbound, blacklisted channels. */
    private val userDataCache = ChatroomUserDataCache()

    /** Channels by id. */
    @JvmStatic
    val channelMap = MapDataCache<String, Channel>(ConcurrentHashMap())

    /** Chat rooms opened without joining. */
    private val previewChatRoom = SetDataCache<Chatroom>(ConcurrentHashMap.newKeySet())

    /** The chat room the message tab shows last, and the one a link asks it to open. */
    @JvmStatic
    var lastChatroom: Chatroom? = null

    @JvmStatic
    var specificChatroom: Chatroom? = null

    @JvmStatic
    var specificChannel: Channel? = null

    private val chatroomRoles = ConcurrentHashMap<String, RoleEntity>()
    private val serverManagers = ConcurrentHashMap<String, List<ChatroomMember>>()
    private val channelBlockUids = ConcurrentHashMap<String, List<String>>()
    private val msgRecords = ConcurrentHashMap<String, ChatRoomMsgRecord>()
    private val userSnapshots = ConcurrentHashMap<String, GodLikeNimUserInfo>()
    private val drafts = ConcurrentHashMap<String, String>()

    @Volatile
    private var initDataLoading = false

    @Volatile
    private var messageRecordIniting = false

    @Volatile
    private var activeServerIds: List<String> = emptyList()

    @JvmStatic
    fun getUserDataCache(): ChatroomUserDataCache = userDataCache

    @JvmStatic
    fun getPreviewChatRoom(): SetDataCache<Chatroom> = previewChatRoom

    @JvmStatic
    fun getCurrentUserId(): String? = RepoHelper.getUid()

    fun setInitDataLoading(loading: Boolean) {
        initDataLoading = loading
    }

    fun setMessageRecordIniting(initing: Boolean) {
        messageRecordIniting = initing
    }

    fun updateActiveServerIds(serverIds: List<String>) {
        activeServerIds = serverIds.toList()
    }

    // ---- joined chat rooms ----

    override fun isChatRoomJoined(serverId: String): Boolean = userDataCache.joinedChatRoom.containsKey(serverId)

    @JvmName("isChatRoomJoinedNullable")
    fun isChatRoomJoined(serverId: String?): Boolean = serverId != null && isChatRoomJoined(serverId)

    /** The joined chat room, or null. */
    @JvmStatic
    fun findJoinedChatRoom(serverId: String?): Chatroom? = serverId?.let { userDataCache.joinedChatRoom[it] }

    fun getJoinedChatroom(serverId: String?): Chatroom? = findJoinedChatRoom(serverId)

    /** The joined chat room, else the previewed one, else the bound game-server one. */
    fun getChatroom(serverId: String?): Chatroom? {
        if (serverId.isNullOrEmpty()) return null
        return findJoinedChatRoom(serverId)
            ?: previewChatRoom.asSet().firstOrNull { it.serverId == serverId }
            ?: userDataCache.joinedGameServerChatRoom[serverId]
    }

    override fun getChatRoomById(serverId: String): Chatroom = getChatroom(serverId) ?: Chatroom().also { it.serverId = serverId }

    @JvmName("getChatRoomByIdNullable")
    fun getChatRoomById(serverId: String?): Chatroom? = getChatroom(serverId)

    override fun getChatRoomCache(serverId: String): Chatroom = getChatRoomById(serverId)

    @JvmName("getChatRoomCacheNullable")
    fun getChatRoomCache(serverId: String?): Chatroom? = getChatroom(serverId)

    fun getChatroomByGameServerKey(gameServerKey: String?): Chatroom? {
        if (gameServerKey.isNullOrEmpty()) return null
        return userDataCache.joinedChatRoom.values.firstOrNull { it.gameServerKey == gameServerKey }
            ?: userDataCache.joinedGameServerChatRoom.values.firstOrNull { it.gameServerKey == gameServerKey }
    }

    override fun getJoinedChatRoomAsList(): MutableList<Chatroom> = userDataCache.joinedChatRoom.values.toMutableList()

    @JvmStatic
    val joinedChatRoomAsList: MutableList<Chatroom>
        @JvmName("joinedChatRoomAsList") get() = getJoinedChatRoomAsList()

    override fun getJoinedChannelAsList(): MutableList<Channel>? {
        val joined = userDataCache.joinedChatRoom.keys
        return channelMap.asMap().values.filter { it.serverId in joined && !userDataCache.isChannelBlocked(it.channelId) }
            .toMutableList()
    }

    override fun saveJoinedChatRoom(chatRoomList: MutableList<Chatroom>) {
        userDataCache.joinedChatRoom.clear()
        chatRoomList.forEach { addChatRoom(it) }
    }

    override fun saveBindRoleGameServerChatRoom(chatRoomList: MutableList<Chatroom>) {
        saveBindRoleGameServerChatRoom(chatRoomList as List<Chatroom>)
    }

    @JvmName("saveBindRoleGameServerChatRoomList")
    fun saveBindRoleGameServerChatRoom(chatRoomList: List<Chatroom>) {
        userDataCache.joinedGameServerChatRoom.clear()
        chatRoomList.forEach { userDataCache.joinedGameServerChatRoom[it.serverId] = it }
    }

    override fun addChatRoom(chatRoom: Chatroom) {
        userDataCache.joinedChatRoom[chatRoom.serverId] = chatRoom
        previewChatRoom.removeCache(chatRoom)
        chatRoom.channelGroups?.forEach { group ->
            group.channelList?.forEach { channel ->
                channel.channelId?.let { ChannelCacher.invoke(it, channel) }
            }
        }
    }

    override fun removeChatRoom(serverId: String) {
        userDataCache.joinedChatRoom.remove(serverId)
        channelMap.asMap().values.filter { it.serverId == serverId }.forEach { channelMap.removeCache(it.channelId) }
        msgRecords.keys.filter { it.startsWith(serverId + Util.d("")) }.forEach { msgRecords.remove(it) }
        if (lastChatroom?.serverId == serverId) lastChatroom = null
    }

    override fun removeChannel(serverId: String, channelId: String) {
        channelMap.removeCache(channelId)
        msgRecords.remove(getSessionId(serverId, channelId))
    }

    override fun haveJoinedChatRoom(): Boolean = userDataCache.joinedChatRoom.isNotEmpty()

    override fun haveJoinedChannel(channelId: String): Boolean {
        val channel = channelMap.getCache(channelId) ?: return false
        return isChatRoomJoined(channel.serverId)
    }

    override fun isJoinedV1V2(serverId: String, channelId: String): Boolean =
        isChatRoomJoined(serverId) && !userDataCache.isChannelBlocked(channelId)

    // ---- session ids ----

    override fun getSessionId(mServerId: String, mChannelId: String): String = mServerId + Util.d("") + mChannelId

    @JvmName("getSessionIdNullable")
    fun getSessionId(serverId: String?, channelId: String?): String = getSessionId(serverId ?: "", channelId ?: "")

    private fun splitSessionId(sessionId: String?): List<String>? {
        if (sessionId.isNullOrEmpty()) return null
        val separator = Util.d("")
        if (separator.isEmpty()) return null
        val parts = sessionId.split(separator)
        return if (parts.size == 2) parts else null
    }

    override fun getServerId(sessionId: String): String = splitSessionId(sessionId)?.get(0) ?: ""

    @JvmName("getServerIdNullable")
    fun getServerId(sessionId: String?): String = getServerId(sessionId ?: "")

    override fun getChannelId(sessionId: String): String = splitSessionId(sessionId)?.get(1) ?: ""

    @JvmName("getChannelIdNullable")
    fun getChannelId(sessionId: String?): String = getChannelId(sessionId ?: "")

    override fun getServerId(message: IMMessage): String =
        message.chatRoomInfo?.serverId ?: getServerId(message.sessionId)

    override fun getChannelId(message: IMMessage): String =
        message.chatRoomInfo?.channelId ?: getChannelId(message.sessionId)

    fun getRoomId(sessionId: String?): String = getServerId(sessionId)

    fun getRoomName(sessionId: String?): String? = getChatroom(getServerId(sessionId))?.name

    fun getChannelContactId(serverId: String?, channelId: String?): String = getSessionId(serverId, channelId)

    override fun getPushTitle(sessionId: String): String {
        val chatroom = getChatroom(getServerId(sessionId))
        val channel = channelMap.getCache(getChannelId(sessionId))
        return listOfNotNull(chatroom?.name, channel?.name).joinToString(Util.d(""))
    }

    fun isChatRoomMessage(message: IMMessage?): Boolean = message?.chatRoomInfo != null

    override fun isSpecificVisibleChatRoomMessage(message: IMMessage): Boolean {
        val visible = message.chatRoomInfo?.visibleUids
        return !visible.isNullOrEmpty()
    }

    @JvmStatic
    fun getChatRoomMessageEntity(message: IMMessage?): ChatRoomMsgEntity? = message?.chatRoomInfo

    // ---- square ids ----

    override fun getSquareIdByServerId(serverId: String): String = getChatroom(serverId)?.squareId ?: ""

    @JvmName("getSquareIdByServerIdNullable")
    fun getSquareIdByServerId(serverId: String?): String = getSquareIdByServerId(serverId ?: "")

    override fun getLastServerSquareId(): String = lastChatroom?.squareId ?: ""

    // ---- channels ----

    override fun cacheChannel(channelEntity: ChannelEntity) {
        val channel = channelEntity.channel ?: return
        if (channelEntity.managerList != null) channel.channelManagerList = channelEntity.managerList
        ChannelCacher.invoke(channelEntity.channelId, channel)
    }

    override fun cacheChannelGroup(channelGroupEntity: ChannelGroupEntity) {
        channelGroupEntity.channelGroup?.forEach { group ->
            group.channelList?.forEach { channel -> channel.channelId?.let { ChannelCacher.invoke(it, channel) } }
        }
        getChatroom(channelGroupEntity.serverId)?.channelGroups = channelGroupEntity.channelGroup
    }

    override fun getChannelCache(channelId: String): Channel =
        channelMap.getCache(channelId) ?: Channel(channelId, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null)

    @JvmName("getChannelCacheNullable")
    fun getChannelCache(channelId: String?): Channel? = channelId?.let { channelMap.getCache(it) }

    @JvmStatic
    fun getChannel(channelId: String?): Channel? = getChannelCache(channelId)

    fun cacheChannelManager(serverId: String, groups: List<com.netease.gl.serviceim.business.chatroom.model.ChannelGroup>?) {
        groups?.forEach { group ->
            group.channelList?.forEach { channel ->
                val id = channel.channelId ?: return@forEach
                val cached = channelMap.getCache(id)
                if (cached != null) cached.channelManagerList = channel.channelManagerList
                else ChannelCacher.invoke(id, channel.also { it.serverId = it.serverId ?: serverId })
            }
        }
    }

    fun cacheManagerList(serverId: String, managers: List<ChatroomMember>?) {
        serverManagers[serverId] = managers ?: emptyList()
    }

    fun cacheBlockUidList(serverId: String?, channelId: String?, members: List<BlackMember?>?) {
        if (channelId == null) return
        val uids = members?.mapNotNull { it?.uid } ?: emptyList()
        channelBlockUids[channelId] = uids
        val me = RepoHelper.getUid()
        userDataCache.updateBlockChannelId(channelId, me != null && uids.contains(me))
    }

    /** Fetches the channel's blacklist and caches it. */
    fun requestChatroomBlackListMember(serverId: String?, channelId: String?) {
        if (serverId.isNullOrBlank() || channelId.isNullOrBlank()) return
        RepoHelper.getChatroomRepo()?.getChannelBlackUserList(serverId, channelId, false, Util.d(""), 100)
            ?.compose(Rx2Schedulers.observableIoToMain())
            ?.subscribe({ if (it.isSuccess) cacheBlockUidList(serverId, channelId, it.specific) }, BlackListErrorConsumer)
    }

    /** Opens a chat room without joining it: once the server has it, the message tab switches to it. */
    fun checkoutPreviewChatRoom(context: Context, server: Chatroom) {
        val repo = RepoHelper.getChatroomRepo() ?: return
        DialogMaker.showLoadingDialog(context)
        repo.getChatroomDetail(server.serverId)
            .compose(Rx2Schedulers.observableIoToMain())
            .subscribe(CheckoutPreviewConsumer(server), CheckoutPreviewErrorConsumer)
    }

    // ---- managers ----

    /** Owner or super manager of the chat room. */
    fun isServerManager(serverId: String?, uid: String?): Boolean {
        if (serverId.isNullOrEmpty() || uid.isNullOrEmpty()) return false
        val managers = serverManagers[serverId]
        if (managers != null) return managers.any { it.uid == uid && (it.isOwner() || it.isSuperAdmin()) }
        val mine = findJoinedChatRoom(serverId)?.myInfo
        return uid == RepoHelper.getUid() && mine != null && (mine.isOwner() || mine.isSuperAdmin())
    }

    fun getChannelManager(serverId: String?, channelId: String?, uid: String?): ChatroomMember? {
        if (uid.isNullOrEmpty()) return null
        serverManagers[serverId ?: ""]?.firstOrNull { it.uid == uid }?.let { return it }
        return getChannelCache(channelId)?.channelManagerList?.firstOrNull { it.uid == uid }
    }

    fun isChannelManager(serverId: String?, channelId: String?, uid: String?): Boolean =
        getChannelCache(channelId)?.channelManagerList?.any { it.uid == uid && uid != null } == true

    fun isManager(serverId: String?, channelId: String?, uid: String?): Boolean =
        isServerManager(serverId, uid) || isChannelManager(serverId, channelId, uid)

    override fun isCreator(message: IMMessage): Boolean {
        val serverId = getServerId(message)
        val from = message.fromAccount ?: return false
        return serverManagers[serverId]?.any { it.uid == from && it.isOwner() } == true
    }

    /** The member's post label and its background: server manager first, then channel manager; null for others. */
    fun getChatRoomMemberPostTag(serverId: String?, channelId: String?, uid: String?): Pair<String, Int>? = when {
        isServerManager(serverId, uid) -> Pair(Util.d(""), R.drawable.sh_chatroom_manager_bg)
        isChannelManager(serverId, channelId, uid) -> Pair(Util.d(""), R.drawable.sh_chatroom_manager_bg)
        else -> null
    }

    /** Fresh game-server chat rooms: the cached copies are replaced and their channels cached. */
    fun updateGameServerChannels(chatrooms: List<Chatroom>?) {
        chatrooms?.forEach { room ->
            if (userDataCache.joinedChatRoom.containsKey(room.serverId)) addChatRoom(room)
            if (userDataCache.joinedGameServerChatRoom.containsKey(room.serverId)) {
                userDataCache.joinedGameServerChatRoom[room.serverId] = room
            }
        }
    }

    /** Whether the user's role card shows in the chat room, kept in the room's local extension. */
    fun onServerRoleCardChange(serverId: String?, show: Boolean) {
        findJoinedChatRoom(serverId)?.putLocalExtension(Util.d(""), show)
    }

    // ---- roles ----

    fun setChatroomRole(serverId: String?, role: RoleEntity?) {
        if (serverId.isNullOrEmpty()) return
        if (role == null) chatroomRoles.remove(serverId) else chatroomRoles[serverId] = role
    }

    fun getChatroomRole(serverId: String?): RoleEntity? = serverId?.let { chatroomRoles[it] }

    fun handleChatroomRoleChange(serverId: String?, role: RoleEntity?) {
        setChatroomRole(serverId, role)
    }

    override fun notifyChatroomRoleBind(roleEntity: RoleEntity) {
        ChatroomRoleBindTask(roleEntity).call()
    }

    override fun notifyChatroomRoleUnbind(appKey: String, server: String, roleId: String) {
        chatroomRoles.entries.filter { it.value.appKey == appKey && it.value.server == server && it.value.roleId == roleId }
            .forEach { chatroomRoles.remove(it.key) }
    }

    // ---- member names and counts ----

    override fun getChatRoomNickName(message: IMMessage): String? =
        message.chatRoomInfo?.fromNick ?: getChatRoomNickName(message.fromAccount)

    override fun getChatRoomNickName(uid: String?): String? = uid?.let { userSnapshots[it]?.name }

    fun getMemberDisplayName(user: UserInfoEntity?, defaultName: String? = null): String? {
        if (user == null) return defaultName
        return if (!TextUtils.isEmpty(user.alias)) user.alias else user.nick ?: defaultName
    }

    override fun getUserSnapshot(message: IMMessage): GodLikeNimUserInfo? = message.fromAccount?.let { userSnapshots[it] }

    override fun updateUserSnapshot(data: List<IMMessage>) {
        data.forEach { msg ->
            val uid = msg.fromAccount ?: return@forEach
            val nick = msg.chatRoomInfo?.fromNick ?: return@forEach
            userSnapshots[uid] = GodLikeNimUserInfo(uid, nick, null, null, null)
        }
    }

    override fun getChatRoomMemberCount(count: Long): String = count.toString() + Util.d("")

    override fun getChatRoomOnlineMemberCount(count: Int): String = count.toString() + Util.d("")

    // ---- message records ----

    override fun cacheMsgRecord(serverId: String, channelId: String, msgRecord: ChatRoomMsgRecord?) {
        if (msgRecord == null) return
        msgRecords[getSessionId(serverId, channelId)] = msgRecord
    }

    override fun cacheMsgRecords(serverId: String, msgRecords: List<ChatRoomMsgRecord?>?) {
        msgRecords?.filterNotNull()?.forEach { cacheMsgRecord(serverId, it.channelId ?: "", it) }
    }

    fun saveRecord(record: ChatRoomMsgRecord?) {
        record ?: return
        cacheMsgRecord(record.serverId ?: "", record.channelId ?: "", record)
    }

    override fun checkMsgRecord(serverId: String, channelId: String): ChatRoomMsgRecord? = msgRecords[getSessionId(serverId, channelId)]

    @JvmStatic
    fun getMsgRecordFromCache(serverId: String?, channelId: String?): ChatRoomMsgRecord? = msgRecords[getSessionId(serverId, channelId)]

    @JvmStatic
    fun getMsgRecord(serverId: String?, channelId: String?): ChatRoomMsgRecord? = getMsgRecordFromCache(serverId, channelId)

    /** Every cached message record. */
    val chatRoomRecords: List<ChatRoomMsgRecord>
        get() = msgRecords.values.toList()

    fun getChannelMsgRecords(): List<ChatRoomMsgRecord?> = msgRecords.values.filter { !it.channelId.isNullOrEmpty() }

    fun getChatroomMsgRecords(): List<ChatRoomMsgRecord?> = msgRecords.values.toList()

    override fun updateMsgRecordLastFetchTime(serverId: String, channelId: String, lastFetchTime: Long) {
        recordOf(serverId, channelId).lastFetchTime = lastFetchTime
    }

    override fun updateMsgRecordLatestMsg(serverId: String, channelId: String, latestMsg: ChatRoomMsgEntity?) {
        recordOf(serverId, channelId).latestMsg = latestMsg
    }

    override fun updateRecentContactAnchorTime(serverId: String, channelId: String, recentContactAnchorTime: Long) {
        recordOf(serverId, channelId).recentContactTimeAnchor = recentContactAnchorTime
    }

    private fun recordOf(serverId: String, channelId: String): ChatRoomMsgRecord =
        msgRecords.getOrPut(getSessionId(serverId, channelId)) {
            ChatRoomMsgRecord().also { it.serverId = serverId; it.channelId = channelId }
        }

    override fun getServerMsgRecordList(serverId: String): MutableList<ChatRoomMsgRecord> =
        msgRecords.values.filter { it.serverId == serverId }.toMutableList()

    override fun getServerRealUnreadCount(serverId: String): Long =
        getServerMsgRecordList(serverId).sumOf { (it.maxMsgId - it.readMsgId).coerceAtLeast(0) }

    override fun getServerUnreadCount(serverId: String): kotlin.Pair<Long, Boolean> {
        val records = getServerMsgRecordList(serverId)
        val unread = records.sumOf { (it.maxMsgId - it.readMsgId).coerceAtLeast(0) }
        val mentioned = records.any { it.mentionMeMaxMsgId > it.readMsgId }
        return kotlin.Pair(unread, mentioned)
    }

    override fun checkUserInfoUpdateChannels(uid: String, serverId: String): List<String> =
        getServerMsgRecordList(serverId).filter { it.latestMsg?.fromId == uid }.mapNotNull { it.channelId }

    override fun checkServerAnchorOnOpen() {
        sendServerAnchor(userDataCache.joinedChatRoom.keys.toMutableList())
    }

    override fun sendServerAnchor(serverIds: MutableList<String>) {
        updateActiveServerIds(serverIds)
    }

    override fun createGameCardGuideDialog(callback: () -> Unit): DialogFragment = GameCardGuideDialog(callback)

    override fun parseChatRoomMsg(message: IMMessage): ChatRoomMsgEntity =
        message.chatRoomInfo ?: ChatRoomMsgEntity().also {
            it.serverId = getServerId(message.sessionId)
            it.channelId = getChannelId(message.sessionId)
            it.fromId = message.fromAccount
            it.content = message.content
            it.time = message.time
        }

    override fun parseChatRoomMsg(message: ChatRoomMsgDetails): ChatRoomMsgEntity = ChatRoomMsgEntity().also {
        it.serverId = message.serverId
        it.channelId = message.channelId
        it.msgId = message.msgId ?: 0L
        it.uuid = message.clientMsgId
        it.content = message.content
        it.contentType = message.contentType
    }

    override fun createChannelMsgData(channel: Channel, interceptor: ((data: EnterEffectNotificationEntity) -> Unit)?): MessageData {
        val record = checkMsgRecord(channel.serverId ?: "", channel.channelId ?: "")
        val unread = record?.let { (it.maxMsgId - it.readMsgId).coerceAtLeast(0).toInt() } ?: 0
        val ait = if (record != null && record.mentionMeMaxMsgId > record.readMsgId) 1 else 0
        return MessageData(channel, channel.name, channel.icon, unread, channel.openNotify, ait, record?.latestMsg?.content ?: "")
    }

    override fun previewChatRoom(): SetDataCache<Chatroom> = previewChatRoom

    // ---- navigation and toasts ----

    override fun jumpChannel(context: Context, squareId: String, channel: Channel) {
        specificChannel = channel
        specificChatroom = getChatroom(channel.serverId)
    }

    @JvmName("jumpChannelNullable")
    fun jumpChannel(context: Context?, squareId: String?, channel: Channel?) {
        if (context != null && channel != null) jumpChannel(context, squareId ?: "", channel)
    }

    override fun toastChatroomNotExist(protoResult: GLProtoResult) {
        val context = com.netease.gl.glbase.app.AppProfile.getContext() ?: return
        ToastUtil.showSingleLongToast(context, protoResult.message.ifEmpty { Util.d("") })
    }

    override fun toastVersionNotSupport(context: Context) {
        ToastUtil.showSingleLongToast(context, Util.d(""))
    }

    @JvmName("toastVersionNotSupportNullable")
    fun toastVersionNotSupport(context: Context?) {
        context?.let { toastVersionNotSupport(it) }
    }

    fun toastChannelDeleted(context: Context) {
        ToastUtil.showSingleLongToast(context, Util.d(""))
    }

    fun toastError(context: Context?, result: GLProtoResult?, defaultMsg: String?) {
        context ?: return
        val msg = result?.message?.takeIf { it.isNotEmpty() } ?: defaultMsg ?: return
        ToastUtil.showSingleLongToast(context, msg)
    }

    fun toastErrorWithNetFail(result: GLProtoResult?, defaultMsg: String?) {
        toastError(com.netease.gl.glbase.app.AppProfile.getContext(), result, defaultMsg)
    }

    /** The user's own member entry in the chat room: a manager entry, else the joined room's own info. */
    fun getChatroomMember(serverId: String?, channelId: String?, uid: String?): ChatroomMember? =
        getChannelManager(serverId, channelId, uid)
            ?: findJoinedChatRoom(serverId)?.myInfo?.takeIf { uid != null && uid == RepoHelper.getUid() }

    /** Merges a record read from the server into the cache, keeping the newer read position. */
    fun handleMsgRecordInternal(record: ChatRoomMsgRecord?) {
        record ?: return
        val cached = recordOf(record.serverId ?: "", record.channelId ?: "")
        cached.readMsgId = maxOf(cached.readMsgId, record.readMsgId)
        cached.maxMsgId = maxOf(cached.maxMsgId, record.maxMsgId, cached.readMsgId)
        cached.mentionMeMaxMsgId = maxOf(cached.mentionMeMaxMsgId, record.mentionMeMaxMsgId)
        if (record.latestMsg != null) cached.latestMsg = record.latestMsg
    }

    /** The chat room messages the socket pushes: each moves its channel's record to the newest message. */
    fun handleChatRoomMessage(messages: JSONArray?) {
        messages ?: return
        for (i in 0 until messages.length()) {
            val json = messages.optJSONObject(i) ?: continue
            val details = JsonUtil.fromJson(json.toString(), ChatRoomMsgDetails::class.java) ?: continue
            val serverId = details.serverId ?: continue
            val channelId = details.channelId ?: continue
            val record = recordOf(serverId, channelId)
            val msgId = details.msgId ?: 0L
            if (msgId >= record.maxMsgId) {
                record.maxMsgId = msgId
                record.latestMsg = parseChatRoomMsg(details)
            }
        }
    }

    /** The first time the user saw the second message tab. */
    fun saveFirstAbIMTime() {
        if (Sdks.serviceCacheSdk.IMConfig.getLongBlock(Util.d(""), 0) == 0L) {
            Sdks.serviceCacheSdk.IMConfig.putBlock(Util.d(""), System.currentTimeMillis())
        }
    }

    // ---- notify settings ----

    /** A channel's notify setting: all messages, only @-mentions, folded. */
    data class ChannelNotifySetting(val all: Boolean, val onlyAt: Boolean, val fold: Boolean)

    private val channelNotifySettings = ConcurrentHashMap<String, ChannelNotifySetting>()
    private val serverOnlyAt = ConcurrentHashMap<String, Boolean>()
    private val serverNotify = ConcurrentHashMap<String, Boolean>()
    private val channelMuteProfiles = ConcurrentHashMap<String, ChatroomMemberProfile>()
    private val serverMuteProfiles = ConcurrentHashMap<String, ChatroomMemberProfile>()

    /** The channel's mute setting as last written, in the server's profile form. */
    fun getChannelMuteProfile(channelId: String?): ChatroomMemberProfile? = channelId?.let { channelMuteProfiles[it] }

    /** The server's mute profile as last written. */
    fun getServerProfile(serverId: String?, profileType: String?): ChatroomMemberProfile? = serverId?.let { serverMuteProfiles[it] }

    fun updateChannelMuteSetting(serverId: String?, channelId: String?, all: Boolean, onlyAt: Boolean, fold: Boolean, notify: Boolean) {
        channelId ?: return
        channelNotifySettings[channelId] = ChannelNotifySetting(all, onlyAt, fold)
        channelMuteProfiles[channelId] = ChatroomMemberProfile.createChannelMuteProfile(channelId, all, onlyAt, fold)
        if (notify) notifyMuteChanged(serverId, channelId)
    }

    fun onChannelNotifyChanged(serverId: String?, channelId: String?, all: Boolean, onlyAt: Boolean, fold: Boolean, notify: Boolean) =
        updateChannelMuteSetting(serverId, channelId, all, onlyAt, fold, notify)

    fun setServerMute(serverId: String?, onlyAt: Boolean) {
        serverId ?: return
        serverOnlyAt[serverId] = onlyAt
    }

    fun onServerNotifyChanged(serverId: String?, notify: Boolean) {
        serverId ?: return
        serverNotify[serverId] = notify
        serverMuteProfiles[serverId] = ChatroomMemberProfile.createServerMuteProfile(serverId, notify)
        findJoinedChatRoom(serverId)?.putLocalExtension(Util.d(""), notify)
    }

    /** Muted: the channel takes only @-mentions or nothing, or its server takes only @-mentions. */
    fun isChannelMuteCompat(serverId: String?, channelId: String?): Boolean {
        val setting = channelId?.let { channelNotifySettings[it] }
        if (setting != null) return !setting.all
        return serverId?.let { serverOnlyAt[it] == true || serverNotify[it] == false } ?: false
    }

    /** (notify every message, notify @-mentions) of the channel. */
    fun getChannelNotifyStatus(channelId: String?): Pair<Boolean, Boolean> {
        val setting = channelId?.let { channelNotifySettings[it] }
        if (setting != null) return Pair(setting.all, setting.all || setting.onlyAt)
        val serverId = getChannelCache(channelId)?.serverId
        val muted = isChannelMuteCompat(serverId, channelId)
        return Pair(!muted, true)
    }

    fun getFoldStatus(serverId: String?, groupId: String?): Boolean {
        val chatroom = getChatroom(serverId) ?: return false
        return chatroom.localExtensionMap?.get(String.format(Util.d(""), serverId, groupId)) == true
    }

    /** Tells the observers of the chat room service that a server's (channelId null) or a channel's setting changed. */
    fun notifyMuteChanged(serverId: String?, channelId: String?) {
        val channelIds: List<String> = channelId?.let { listOf(it) } ?: emptyList()
        Sdks.serviceIMSdk.chatRoomService()?.notifyChatRoomNotifySettingChange(
            ChatroomNotifySettingEvent(serverId, channelIds, HashMap())
        )
    }

    fun notifyNotifySettingChanged(serverId: String?, channelId: String?) = notifyMuteChanged(serverId, channelId)

    /** The quoted message of a reply, among the messages shown. */
    fun getChatRoomMessageByReply(reply: MessageReply?, messages: List<IMMessage>?): IMMessage? {
        reply ?: return null
        return messages?.firstOrNull {
            (reply.replyClientMsgId != null && it.uuid == reply.replyClientMsgId) ||
                (reply.replyId != null && it.chatRoomInfo?.msgId?.toString() == reply.replyId)
        }
    }

    // ---- message list items ----

    /** The channel's item of the message list, when its chat room and channel are known. */
    fun getChannelRecentContact(serverId: String?, channelId: String?): ChannelRecentContact? {
        val chatroom = getChatroom(serverId) ?: return null
        val channel = getChannelCache(channelId) ?: return null
        return ChannelRecentContact(chatroom, channel, getMsgRecordFromCache(serverId, channelId)?.latestMsg)
            .apply { updateUnreadCount() }
    }

    /** The items of the joined channels, or of the channels whose session ids are given. */
    fun getChannelRecentContacts(sessionIds: List<String>? = null): List<ChannelRecentContact> {
        val records = getChannelMsgRecords().filterNotNull()
            .filter { sessionIds == null || getSessionId(it.serverId, it.channelId) in sessionIds }
        return getChannelLatestMsg(records) ?: emptyList()
    }

    fun getAllChannelLatestMsg(): List<ChannelRecentContact> = getChannelRecentContacts()

    fun getChannelLatestMsg(records: List<ChatRoomMsgRecord?>): List<ChannelRecentContact>? =
        records.filterNotNull().filter { isChatRoomJoined(it.serverId) }
            .mapNotNull { getChannelRecentContact(it.serverId, it.channelId) }

    /** The joined chat rooms' items, each with the latest message of its channels. */
    fun getChatroomRecentContacts(): List<ChatroomRecentContact> = getChatroomLatestMsg(getJoinedChatRoomAsList()) ?: emptyList()

    fun getAllChatroomLatestMsg(): List<ChatroomRecentContact> = getChatroomRecentContacts()

    fun getChatroomLatestMsg(rooms: List<Chatroom>): List<ChatroomRecentContact>? =
        rooms.map { room ->
            val latest = getServerMsgRecordList(room.serverId).mapNotNull { it.latestMsg }.maxByOrNull { it.time }
            ChatroomRecentContact(room, latest).apply { updateUnreadCount() }
        }.sortedWith(RecentContactTimeComparator)

    fun displayChatroomIcon(imageView: ImageView, url: String?) {
        GLImageLoader.build(imageView).displayImage(url).into(imageView)
    }

    fun updateChatRoomDraft(channelId: String?, draft: String?) {
        channelId ?: return
        if (draft.isNullOrEmpty()) drafts.remove(channelId) else drafts[channelId] = draft
    }
}
