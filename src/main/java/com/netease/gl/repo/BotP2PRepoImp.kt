/*
 * Implements the bot P2P repository by sending protocol requests through the inherited
 * protoExecutor and mapping each response to what callers need. Most calls return Observables.
 * answerEvaluate starts its request without waiting, and cancelQuestionSync blocks until its
 * request finishes. A successful cancel clears the questioning state in BotP2PManager for toUid. A
 * successful greeting records its time in BotP2PRepoRequestFilter, which allowTrigger later reads.
 */
package com.netease.gl.repo

import io.reactivex.Observable
import com.netease.gl.business.botp2p.BotP2PManager
import com.netease.gl.coreim.chat.common.model.AiPetMessageRecentHistory
import com.netease.gl.service.base.repo.UserRepos
import com.netease.gl.service.base.repo.imp.UserRepoImp
import com.netease.gl.serviceim.business.botp2p.helper.ActionType
import com.netease.gl.serviceim.business.chatroom.model.ChatRoomChatBot
import com.netease.gl.serviceim.net.botp2p.CancelQuestionProto
import com.netease.gl.serviceim.net.botp2p.ChatBotAnswerEvaluateProto
import com.netease.gl.serviceim.net.botp2p.ChatBotGreetingProto
import com.netease.gl.serviceim.net.botp2p.ChatRoomAiRobotInfoProto
import com.netease.gl.serviceim.net.pet.AIPetCmdProto
import com.netease.gl.serviceim.net.pet.AIPetTopicProto
import com.netease.gl.serviceim.net.pet.RandomTopicResponse
import com.netease.gl.serviceim.repo.BotP2PRepo
import com.netease.gl.servicenet.proto.result.GLProtoResult
import io.reactivex.schedulers.Schedulers

class BotP2PRepoImp(val repo: UserRepoImp, repos: UserRepos) : UserRepoImp(repo, repos), BotP2PRepo {
    override fun answerEvaluate(botUid: String, agentBizSn: String, evaluateType: String) {
        // The response is ignored, and subscribeOn(io) runs the request off the caller's thread.
        protoExecutor.rxExecute(ChatBotAnswerEvaluateProto(botUid, agentBizSn, evaluateType))
                .subscribeOn(Schedulers.io()).subscribe()
    }

    override fun cancelQuestion(fromUid: String?, msgId: String?, toUid: String?, requireErrorTip: Boolean): Observable<Boolean> =
        protoExecutor.rxExecute(CancelQuestionProto(fromUid, msgId, toUid, requireErrorTip)).map {
            // The questioning state is cleared only when the cancel succeeds and toUid is known; a
            // null toUid leaves it untouched.
            if (it.result.isSuccess && toUid != null) {
                BotP2PManager.removeQuesting(toUid)
            }
            it.result.isSuccess
        }

    override fun cancelQuestionSync(fromUid: String?, msgId: String?, toUid: String?, requireErrorTip: Boolean): Boolean =
        (protoExecutor.executeSynchronous(CancelQuestionProto(fromUid, msgId, toUid, requireErrorTip)) as CancelQuestionProto).also {
            if (it.result.isSuccess && toUid != null) {
                BotP2PManager.removeQuesting(toUid)
            }
        }.result.isSuccess

    override fun getChatroomChatBot(botUid: String): Observable<ChatRoomChatBot> =
        protoExecutor.rxExecute(ChatRoomAiRobotInfoProto(botUid)).map {
            // A missing chatBot becomes an empty ChatRoomChatBot, so the stream emits a value
            // instead of a null, which RxJava 2 does not allow.
            it.chatBot ?: ChatRoomChatBot()
        }

    override fun triggerChatBotGreeting(type: ActionType, content: String?): Observable<GLProtoResult> =
        protoExecutor.rxExecute(ChatBotGreetingProto(type.text, content)).map {
            if (it.result.isSuccess) {
                // Only successful greetings are recorded, so after a failure allowTrigger still
                // permits another try the same day.
                BotP2PRepoRequestFilter.updateTriggerTime(uid, type.text)
            }
            it.result
        }

    override fun aiPetAgentCmd(
        botUid: String,
        agentBizSn: String,
        cmd: String,
        params: List<AiPetMessageRecentHistory>?
    ): Observable<GLProtoResult> =
        protoExecutor.rxExecute(AIPetCmdProto(botUid, agentBizSn, cmd, params)).map {
            it.result
        }

    override fun aiPetTopicQuery(
        botUid: String,
        randomTopicParam: Int
    ): Observable<RandomTopicResponse> =
        protoExecutor.rxExecute(AIPetTopicProto(botUid, randomTopicParam)).map {
            // A missing topic is replaced with a fallback holding an empty list and -1, so
            // subscribers always get a value.
            it.randomTopic ?: RandomTopicResponse("", listOf(), -1)
        }
}
