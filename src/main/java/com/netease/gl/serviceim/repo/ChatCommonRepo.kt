/*
 * Declares the repository contract for shared chat operations: read reports, emoji reactions,
 * prompt commands and resource-position lookups, each returned as an RxJava Observable.
 */
package com.netease.gl.serviceim.repo

import io.reactivex.Observable
import com.netease.gl.serviceim.net.model.ChatResource
import com.netease.gl.serviceim.net.model.ChatResourceGameExtInfo
import com.netease.gl.serviceim.net.model.ChatResourceType
import com.netease.gl.service.base.repo.UserRepo
import com.netease.gl.servicenet.proto.result.GLResult

interface ChatCommonRepo : UserRepo {

    /**
     * 场景消息上报
     */
    fun reportGameSingleMsgRead(msgId: String, sessionId: String,  fromUid: String, toUid: String, gameId: String) : Observable<GLResult<Boolean>>

    /**
     * P2P 消息单向已读上报
     */
    fun reportP2PMsgRead(msgUid: String?) : Observable<GLResult<Boolean>>

    /**
     * Adds an emoji reaction to a message
     */
    fun addEmojiReaction(fromUid: String, toUuid: String, cid: String, msgId: String, emojiId: String, emojiName: String): Observable<GLResult<Boolean>>

    /**
     * Takes the message, the session and the prompt command, plus an optional confirmation
     * parameter JSON string and title, and emits a String result.
     */
    fun doPrompt(msgUid: String?, msgType: String, sessionId: String, sessionType: String, promptCmd: String?, scenario: String?, confirmParamsJson: String?, confirmTitle: String?): Observable<String>

    /**
     * Emits a map from String keys to lists of resources, and both the type list and the extra
     * info may be null.
     */
    fun getEffectiveResourcePosition(
        typeList: List<ChatResourceType>?,
        extInfo: ChatResourceGameExtInfo?,
    ): Observable<Map<String, List<ChatResource>>>
}
