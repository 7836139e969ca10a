/*
 * Declares the repository contract for one-to-one chat with a bot: fetching a chatroom bot by chat
 * type, topic queries, agent commands, cancelling questions, greetings and evaluations. All but
 * two methods return RxJava Observables. cancelQuestionSync returns its Boolean directly, and
 * answerEvaluate returns nothing.
 */
package com.netease.gl.serviceim.repo

import io.reactivex.Observable
import com.netease.gl.coreim.chat.common.model.AiPetMessageRecentHistory
import com.netease.gl.serviceim.business.botp2p.helper.ActionType
import com.netease.gl.serviceim.business.chatroom.model.ChatRoomChatBot
import com.netease.gl.serviceim.net.pet.RandomTopicResponse
import com.netease.gl.service.base.repo.UserRepo
import com.netease.gl.servicenet.proto.result.GLProtoResult

interface BotP2PRepo : UserRepo {

    fun getChatroomChatBot(chatType: String): Observable<ChatRoomChatBot>

    fun aiPetTopicQuery(botUid: String, recentHistoryCount: Int):
            Observable<RandomTopicResponse>

    /**
     * recentHistory defaults to null, so callers may leave it out.
     */
    fun aiPetAgentCmd(botUid: String, agentBizSn: String, cmd: String,
        recentHistory: List<AiPetMessageRecentHistory>? = null): Observable<GLProtoResult>

    fun cancelQuestion(fromUid: String?, msgId: String?, toUid: String?, requireErrorTip: Boolean): Observable<Boolean>
    fun cancelQuestionSync(fromUid: String?, msgId: String?, toUid: String?, requireErrorTip: Boolean): Boolean

    fun triggerChatBotGreeting(type: ActionType, content: String?): Observable<GLProtoResult>

    fun answerEvaluate(botUid: String, agentBizSn: String, evaluateType: String)
}
