/*
 * Declares game-related chat requests on top of RequestExecutor, each returning a non-null untyped
 * Observable. They cover role and extension info lookups, message actions and prompts, and adding
 * or removing an emoji on a chatroom message.
 */
package app.chat.api

import io.reactivex.Observable
import com.netease.gl.servicenet.executor.RequestExecutor
import com.netease.gl.serviceim.net.model.AiChatItem

interface GameChatApi : RequestExecutor {
    
    fun getGameRoleInfo(gameCode: String, selfRoleId: String, selfServer: String, oppositeRoleId: String, oppositeServer: String): Observable<*>
    
    fun getGameExtInfo(typeMetas: List<*>?, gameExtInfo: AiChatItem?): Observable<*>
    
    fun getOppositeUserInfo(oppositeUid: String): Observable<*>
    
    fun sendMessageAction(receiver: String, msgId: String, msgType: String, emoji: String, action: String, nickName: String): Observable<*>
    
    fun sendGamePrompt(gameCode: String, msgType: String, promptId: String, receiverId: String, roleId: String, server: String, sourceId: String, sourceType: String): Observable<*>
    
    /**
     * Here the message is identified by serverId, channelId and a Long msgId, while
     * sendMessageAction takes msgId as a String.
     */
    fun addMessageEmoji(serverId: String, channelId: String, msgId: Long, emoji: String): Observable<*>
    
    fun removeMessageEmoji(serverId: String, channelId: String, msgId: Long, emoji: String): Observable<*>
}
