/*
 * Keeps in-memory caches of game-friend relations, direct-message friend tags and per-game
 * relation icon URLs, plus a few per-user flags held in the game config cache. Relation caches are
 * two-level maps: the outer key comes from getCacheKey for the local role, and the inner key is a
 * friend's uid, roleId or contact id. A role-bind notification flows through
 * handleFriendRoleBindNotify: insertGameFriendGreet stores a greeting message and caches the
 * relation, then checkAndShowAppAlertView may post a GameFriendRoleBindEvent. Icon maps are loaded
 * lazily from remote config on first lookup per appKey, and onUnAuth empties only the two relation
 * caches.
 */
package com.netease.gl.business.gamerelation

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.netease.componentview.utils.TimeUtils
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum
import com.netease.gl.coreim.chat.common.interfaces.RecentContact
import com.netease.gl.coreim.socket.GlChatSocketMessageParser
import com.netease.gl.coreim.socket.model.ChatEntity
import com.netease.gl.coreim.socket.model.ChatStringEntity
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceim.business.game.model.DmFriendTagEntity
import com.netease.gl.serviceim.business.game.model.GameFriendAppAlertEntity
import com.netease.gl.serviceim.business.game.model.GameFriendInfoEntity
import com.netease.gl.serviceim.business.game.model.GameFriendRoleBindSender
import com.netease.gl.serviceim.business.game.utils.GlGameChatHelper
import com.netease.gl.serviceim.business.gamerelation.IFriendRelationManager
import com.netease.gl.serviceim.entity.MessageEntity
import com.netease.gl.serviceim.entity.RecentContactImpl
import com.netease.gl.serviceim.entity.SessionEntity
import com.netease.gl.serviceim.event.GameFriendRoleBindEvent
import com.netease.gl.serviceim.sdk.Sdks
import com.netease.xcrash.Util
import java.util.Collections

object FriendRelationManager : IFriendRelationManager {

    /**
     * One GameFriendInfoEntity may sit under several inner keys (uid and roleId), so lookups by
     * either id find the same instance.
     */
    private val gameRelationMap: MutableMap<String, MutableMap<String, GameFriendInfoEntity?>> = LinkedHashMap()

    /**
     * appKey to a map from friendType (as a decimal string) to icon URL, filled by initIconMap on
     * first use of that appKey.
     */
    private val gameRelationIconMap: MutableMap<String, MutableMap<String, String>> = LinkedHashMap()

    private val gameRelationSmallIconMap: MutableMap<String, MutableMap<String, String>> = LinkedHashMap()

    /**
     * Inner keys are roleId, uid or contact id; the same DmFriendTagEntity may appear under both
     * roleId and uid.
     */
    private val dmRelationMap: MutableMap<String, MutableMap<String, DmFriendTagEntity>> = LinkedHashMap()

    /**
     * The contact id goes into the entity's roleId slot with uid left null, and any earlier entry
     * for that id in this cache key is replaced.
     */
    override fun cacheDmFriendRelation(cacheKey: String, contactId: String, tag: String) {
        val dmMap = dmRelationMap.getOrPut(cacheKey) {
            HashMap()
        }
        dmMap[contactId] = DmFriendTagEntity(contactId, null, tag, null)
    }

    override fun cacheDmFriendRelation(cacheKey: String, roleId: String, uid: String, tag: String) {
        cacheDmFriendTagEntity(cacheKey, DmFriendTagEntity(roleId, null, tag, uid))
    }

    /**
     * The entity is stored under roleId and under uid when each is non-empty; with both null or
     * empty nothing is stored, though the outer map is still created.
     */
    override fun cacheDmFriendTagEntity(cacheKey: String, entity: DmFriendTagEntity) {
        val dmMap = dmRelationMap.getOrPut(cacheKey) {
            HashMap()
        }
        entity.roleId?.takeIf {it.isNotEmpty()}?.let { dmMap[it] = entity }
        entity.uid?.takeIf {it.isNotEmpty()}?.let { dmMap[it] = entity }
    }

    override fun cacheGameFriendRelation(cacheKey: String, contactId: String, relation: GameFriendInfoEntity) {
        val relationMap = gameRelationMap.getOrPut(cacheKey) {
            HashMap()
        }
        relationMap[contactId] = relation
    }

    /**
     * Registers the relation under both ids, so for uid "u1" and roleId "r9" both
     * getGameFriendRelation(key, "u1") and (key, "r9") return it; empty ids are skipped.
     */
    override fun cacheGameFriendRelation(
        cacheKey: String,
        uid: String,
        roleId: String,
        relation: GameFriendInfoEntity
    ) {
        uid.takeIf { it?.isNotEmpty() == true }?.let {
            cacheGameFriendRelation(cacheKey, it, relation)
        }
        roleId.takeIf { it?.isNotEmpty() == true }?.let {
            cacheGameFriendRelation(cacheKey, it, relation)
        }
    }

    /**
     * For appKey "g1", roleId "r2", server "s3" the key is "g1_r2_s3".
     */
    override fun getCacheKey(appKey: String, roleId: String, server: String): String {
        return "${appKey}_${roleId}_${server}"
    }

    override fun getDmFriendRelation(cacheKey: String, contactId: String): DmFriendTagEntity? {
        return dmRelationMap[cacheKey]?.get(contactId)
    }

    /**
     * With friendType 3 and useSmallIcon true, the small map for appKey is loaded if absent and
     * entry "3" returned; a missing config or missing entry gives "". A load that finds nothing
     * leaves the map absent, so the config is consulted again on the next call.
     */
    override fun getFriendRelationIcon(appKey: String, friendType: Int?, useSmallIcon: Boolean?): String {
        // No type or no configured icon: an empty url.
        if (friendType == null) return ""
        return (if (useSmallIcon == true) {
            if (gameRelationSmallIconMap[appKey] == null) initSmallIconMap(appKey)
            gameRelationSmallIconMap[appKey]
        } else {
            if (gameRelationIconMap[appKey] == null) initIconMap(appKey)
            gameRelationIconMap[appKey]
        })?.get(friendType.toString()).orEmpty()
    }

    private fun initIconMap(appKey: String?) {
        appKey ?: return
        val config = Sdks.serviceConfig.configManager()
            .getConfigEntity(ContextProvider.getGlobalApplication(), 249)
            ?: return
        // The first config item whose value equals appKey supplies, in extString, a JSON object
        // mapping friend type to icon URL.
        val data = config.itemList?.firstOrNull {  it.value == appKey }?.extString ?: return
        val iconMap = JsonUtil.fromJson(data, object : TypeToken<MutableMap<String, String>>() {})
        gameRelationIconMap[appKey] = iconMap
    }

    /**
     * Same steps as initIconMap but reads config entity 250 and fills the small-icon map.
     */
    private fun initSmallIconMap(appKey: String?) {
        appKey ?: return
        val config = Sdks.serviceConfig.configManager()
            .getConfigEntity(ContextProvider.getGlobalApplication(), 250)
            ?: return
        val data = config.itemList?.firstOrNull {  it.value == appKey }?.extString ?: return
        val iconMap = JsonUtil.fromJson(data, object : TypeToken<MutableMap<String, String>>() {})
        gameRelationSmallIconMap[appKey] = iconMap
    }

    override fun getGameFriendRelation(cacheKey: String, contactId: String): GameFriendInfoEntity? {
        return gameRelationMap[cacheKey]?.get(contactId)
    }

    /**
     * Looks the friend up under the current local role's cache key; with no current role, or a
     * session type other than P2P and Game, the result is null.
     */
    override fun getGameFriendRelationFromContact(recent: RecentContact): GameFriendInfoEntity? {
        val currentRole = Sdks.serviceIMSdk.getCurrentRole() ?: return null
        var uid:String? = null
        if (recent.sessionType == SessionTypeEnum.P2P) {
            uid = (recent as? RecentContactImpl)?.sessionEntity?.uid
        } else if (recent.sessionType == SessionTypeEnum.Game) {
            // For game sessions the peer's id is parsed from the contact id, and its role field is
            // the inner cache key.
            val peerRole = GlGameChatHelper.parsePeerRole(recent.contactId)
            if (peerRole?.role == null) return null
            uid = peerRole.role
        }

        uid ?: return null
        return getGameFriendRelation(
            cacheKey = getCacheKey(currentRole.appKey, currentRole.roleId, currentRole.server),
            contactId = uid
        )
    }

    /**
     * The greeting is inserted and cached before the alert check, so a listener of
     * GameFriendRoleBindEvent can already read the relation; a missing friend-type field yields 0.
     */
    override fun handleFriendRoleBindNotify(body: JsonObject) {
        val gameCode = JsonUtil.getString(body, Util.d(""))
        val friendTypeName = JsonUtil.getString(body, Util.d(""))
        val friendType = JsonUtil.getInt(body, Util.d(""), 0)
        insertGameFriendGreet(
            mSender = JsonUtil.fromJson(body.getAsJsonObject(Util.d("")), ChatEntity.Sender::class.java),
            mReceiver = JsonUtil.fromJson(body.getAsJsonObject(Util.d("")), ChatEntity.Receiver::class.java),
            appKey = gameCode,
            brief = JsonUtil.getString(body, Util.d("")),
            friendType = friendType
        )
        checkAndShowAppAlertView(
            sender = JsonUtil.fromJson(body.getAsJsonObject(Util.d("")), GameFriendRoleBindSender::class.java),
            receiver = JsonUtil.fromJson(body.getAsJsonObject(Util.d("")), GameFriendRoleBindSender::class.java),
            appKey = gameCode,
            friendTypeName = friendTypeName,
            friendType = friendType
        )
    }

    private fun checkAndShowAppAlertView(
        sender: GameFriendRoleBindSender?,
        receiver: GameFriendRoleBindSender?,
        appKey: String?,
        friendTypeName: String?,
        friendType: Int?
    ) {
        // The event is posted only while today's shown count is under the configured limit.
        if(canShowGameFriendGreetingBanner()) {
            val entity = GameFriendAppAlertEntity(sender, receiver, appKey, friendTypeName, friendType)
            EventbusUtil.post(GameFriendRoleBindEvent(gameFriendAppAlertEntity = entity))
        }
    }

    /**
     * true 可以显示banner
     */
    private fun canShowGameFriendGreetingBanner(): Boolean {
        // A missing config value means no limit; otherwise the value must parse as a Long, since
        // toLong throws on non-numeric text. With limit "2", a count of 1 allows the banner and a
        // count of 2 blocks it.
        val config = Sdks.serviceConfig.configManager()
            .getConfigEntity(ContextProvider.getGlobalContext(), 248)?.value
        return if (config == null) true
        else if (todayThisPersonAlreadyShowedTimes() < config.toLong()) true
        else false
    }

    /**
     * 今天已经显示的次数
     */
    private fun todayThisPersonAlreadyShowedTimes(): Long {
        // Both values are read under per-uid keys, so counts are kept per logged-in user.
        val uid = RepoHelper.getUid()
        val gameConfig = Sdks.serviceCacheSdk.gameConfig
        var ret = gameConfig.getLongBlock(Util.d("") + uid, 0L) ?: 0L
        val curr = System.currentTimeMillis()
        val toUTCTime = gameConfig.getLongBlock(Util.d("") + uid, 0L) ?: 0L
        // A stored timestamp of 0 (never written) is not today, so the count reads as 0; with a
        // timestamp from yesterday and a stored count of 5, the result is 0.
        if (!TimeUtils.isSameDay(toUTCTime, curr)) {
            // 不是同一天了，重置
            ret = 0L
        }
        return ret
    }

    override fun hasGameRelationContactConfig(): Boolean {
        // Defaults to false when nothing is stored for this uid.
        return Sdks.serviceCacheSdk.gameConfig.getBooleanBlock(Util.d("") + RepoHelper.getUid(), false) ?: false
    }

    override fun insertGameFriendGreet(mSender: ChatEntity.Sender?, mReceiver: ChatEntity.Receiver?, appKey: String, brief: String?, friendType: Int?) {
        // Without a sender nothing is stored, cached or flagged.
        mSender ?: return
        // 此处使用 ChatStringEntity 作为中间实例，方便转成 MessageEntity
        val msg = ChatStringEntity().apply {
            contentType = Util.d("")
            sourceType = Util.d("")
            msgTime = System.currentTimeMillis()

            sender = mSender
            receiver = mReceiver

            gameCode = appKey
            content = brief
        }
        var messageEntity: MessageEntity
        // The key is built from the receiver's role and server, the local side of the greeting, so
        // getGameFriendRelationFromContact for that role finds the sender.
        val cacheKey = getCacheKey(appKey, mReceiver?.roleId.orEmpty(), mReceiver?.server.orEmpty())
        // Game chat storage is used only when the game chat manager supports this game code and
        // sender server; otherwise the greeting becomes a normal local message.
        if (msg.gameCode != null
            && msg.sender?.server != null
            && Sdks.serviceIMSdk.gameService().gameChatManager().supportGameChatBlock(msg.gameCode.orEmpty(), msg.sender?.server.orEmpty())) {
            msg.msgType = Util.d("")
            // A failed parse returns here, skipping both the first-bind flag update and the
            // relation cache.
            messageEntity = GlChatSocketMessageParser.parseGameMessage(msg) ?: return
            // 更新会话消息
            val entity = SessionEntity.parse(messageEntity.toIMMessage())
            // The session row is saved before the message so the conversation list reflects the
            // new greeting.
            Sdks.serviceIMSdk.msgService().saveGameSessions(Collections.singletonList(entity))
            Sdks.serviceIMSdk.msgService().saveGameMessageEntity(Collections.singletonList(messageEntity))
        } else {
            msg.msgType = Util.d("")
            messageEntity = GlChatSocketMessageParser.parseNormalMessage(msg) ?: return
            // 保存到本地消息
            Sdks.serviceIMSdk.msgService().saveMessageToLocal(messageEntity.toIMMessage(), false, System.currentTimeMillis())
        }
        // 同时cache到关系map
        val info = GameFriendInfoEntity(
            friendType = friendType,
            server = mSender.server,
            uid = mSender.uid
        )
        info.appKey = appKey         // 手动补全appKey
        info.greetBrief = brief      // 手动补全brief，GameFriendInfoEntity#greetBrief
        // Set on every inserted greeting, not only the first one.
        updateIsFirstBindRoleGetRelation(true)
        // Cached under the sender's uid and roleId so lookups from P2P and game sessions both
        // resolve.
        cacheGameFriendRelation(cacheKey, mSender.uid, mSender.roleId.orEmpty(), info)
    }

    override fun isFirstBindRoleGetRelationForLog(): Boolean {
        // Defaults to true when no value is stored for this uid.
        return Sdks.serviceCacheSdk.gameConfig.getBooleanBlock(Util.d("") + RepoHelper.getUid(), true) ?: true
    }

    override fun needInsertGameFriendGreetMsg(): Boolean {
        return Sdks.serviceCacheSdk.gameConfig.getBooleanBlock(Util.d("") + RepoHelper.getUid(), true) ?: true
    }

    /**
     * The config value is split into a list, and only an exact element match with appKey counts; a
     * missing config entity or value gives false.
     */
    override fun needReqGameFriendGreetMsg(appKey: String): Boolean {
        if (appKey == null) {
            return false
        }
        return Sdks.serviceConfig.configManager().getConfigEntity(
            ContextProvider.getGlobalApplication(),
            251)?.value?.let {
            val appKeyList = it.split(Util.d(""))
            appKeyList.contains(appKey)
        } ?: false
    }

    /**
     * Icon maps are left as they are, since they are keyed by appKey rather than by user.
     */
    override fun onUnAuth() {
        gameRelationMap.clear()
        dmRelationMap.clear()
    }

    override fun updateHasGameRelationContactConfig(hasRelationContact: Boolean) {
        // Stored under a per-uid key and read back by hasGameRelationContactConfig.
        Sdks.serviceCacheSdk.gameConfig.putBlock(Util.d("") + RepoHelper.getUid(), hasRelationContact)
    }

    override fun updateInsertGameFriendGreetMsgConfig() {
        // Always writes false; there is no call here that sets the value back to true.
        Sdks.serviceCacheSdk.gameConfig.putBlock(Util.d("") + RepoHelper.getUid(), false)
    }

    override fun updateIsFirstBindRoleGetRelation(isFirstBindRoleGetRelation: Boolean) {
        Sdks.serviceCacheSdk.gameConfig.putBlock(Util.d("") + RepoHelper.getUid(), isFirstBindRoleGetRelation)
    }
}
