/*
 * Declares the contract for game-relation features: reading and caching game-friend and Dm
 * friend-tag relations under a cache key, building that key, choosing relation icons, inserting
 * greeting messages into conversations, and reading or updating stored flags. The companion's
 * constants are the preference keys those flags are saved under.
 */
package com.netease.gl.serviceim.business.gamerelation

import com.google.gson.JsonObject
import com.netease.gl.coreim.chat.common.interfaces.RecentContact
import com.netease.gl.coreim.socket.model.ChatEntity
import com.netease.gl.serviceim.business.game.model.DmFriendTagEntity
import com.netease.gl.serviceim.business.game.model.GameFriendInfoEntity

interface IFriendRelationManager {

    companion object {
        const val SP_KEY_BANNER_TIMES = "SP_KEY_SHOW_GAME_FRIEND_BANNER_TIMES"
        const val SP_KEY_BANNER_TS = "SP_KEY_SHOW_GAME_FRIEND_BANNER_TS"

        /**
         * 游戏好友要插入游戏会话消息
         */
        const val SP_KEY_INSERT_FRIEND_BIND_ROLE_MSG = "SP_KEY_INSERT_FRIEND_BIND_ROLE_MSG"

        const val SP_KEY_HAS_GAME_RELATION_CONTACT = "SP_KEY_HAS_GAME_RELATION_CONTACT"

        // first time bind role get game friend
        const val SP_KEY_IS_FIRST_TIME_BIND_ROLE_GET_RELATION = "SP_KEY_IS_FIRST_TIME_BIND_ROLE_GET_RELATION"
    }

    fun handleFriendRoleBindNotify(body: JsonObject)

    /**
     * Reads go by contactId, while the game-friend cache writes come in two forms: uid and roleId
     * together, or a single contactId.
     */
    fun getGameFriendRelation(cacheKey: String, contactId: String): GameFriendInfoEntity?

    fun cacheGameFriendRelation(cacheKey: String, uid: String, roleId: String, relation: GameFriendInfoEntity)

    fun getDmFriendRelation(cacheKey: String, contactId: String): DmFriendTagEntity?

    fun cacheGameFriendRelation(cacheKey: String, contactId: String, relation: GameFriendInfoEntity)

    fun cacheDmFriendTagEntity(cacheKey: String, entity: DmFriendTagEntity)

    /**
     * The argument order here is roleId then uid, the reverse of the uid-first game-friend
     * overload.
     */
    fun cacheDmFriendRelation(cacheKey: String, roleId: String, uid: String, tag: String)

    /**
     * Every part defaults to an empty string, so callers may pass only some of them.
     */
    fun getCacheKey(appKey: String = "", roleId: String = "", server: String = ""): String

    /**
     * friendType and useSmallIcon are nullable, and useSmallIcon defaults to false.
     */
    fun getFriendRelationIcon(appKey: String, friendType: Int?, useSmallIcon: Boolean? = false): String

    fun cacheDmFriendRelation(cacheKey: String, contactId: String, tag: String)

    fun insertGameFriendGreet(mSender: ChatEntity.Sender?, mReceiver: ChatEntity.Receiver?, appKey: String,
                              brief: String?, friendType: Int?)

    fun getGameFriendRelationFromContact(recent: RecentContact): GameFriendInfoEntity?

    fun hasGameRelationContactConfig(): Boolean

    fun updateHasGameRelationContactConfig(hasRelationContact: Boolean)

    fun onUnAuth()

    fun updateInsertGameFriendGreetMsgConfig()

    fun needInsertGameFriendGreetMsg(): Boolean

    fun needReqGameFriendGreetMsg(appKey: String): Boolean

    fun isFirstBindRoleGetRelationForLog(): Boolean

    fun updateIsFirstBindRoleGetRelation(isFirstBindRoleGetRelation: Boolean)
}
