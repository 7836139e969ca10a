/*
 * Implements chat network calls by building a request proto, running it through
 * protoExecutor.rxExecute and mapping the response into the emitted value. doPrompt and
 * getEffectiveResourcePosition throw CommonProtoException when the result is not successful, so a
 * server failure reaches the subscriber's error path. The emoji-reaction and read-report methods
 * never throw on failure; they emit a GLResult holding the raw result and its success flag. No
 * state is kept between calls.
 */
package com.netease.gl.repo

import android.text.TextUtils

import io.reactivex.Observable

import com.netease.gl.proto.ChatResourceListProto
import com.netease.gl.proto.DoPromptProto
import com.netease.gl.service.base.repo.UserRepos
import com.netease.gl.service.base.repo.imp.UserRepoImp
import com.netease.gl.serviceim.net.game.GameSingleMsgReadReportProto
import com.netease.gl.serviceim.net.game.GameSingleRole
import com.netease.gl.serviceim.net.model.ChatResource
import com.netease.gl.serviceim.net.model.ChatResourceGameExtInfo
import com.netease.gl.serviceim.net.model.ChatResourceType
import com.netease.gl.serviceim.net.p2p.P2PMsgReadReportProto
import com.netease.gl.serviceim.net.sticker.AddEmojiReactionProto
import com.netease.gl.serviceim.repo.ChatCommonRepo
import com.netease.gl.servicenet.proto.exception.CommonProtoException
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.xcrash.Util

class ChatCommonRepoImp(val repo: UserRepoImp, parent: UserRepos) : UserRepoImp(repo, parent),
    ChatCommonRepo {

    override fun doPrompt(
        msgUid: String?,
        msgType: String,
        sessionId: String,
        sessionType: String,
        promptCmd: String?,
        scenario: String?,
        confirmParamsJson: String?,
        confirmTitle: String?
    ): Observable<String> {
        return protoExecutor.rxExecute(
                DoPromptProto(
                        msgUid, msgType, sessionId, sessionType, promptCmd, scenario, confirmParamsJson, confirmTitle
                )
        ).map {
            // Throwing inside map makes the Observable terminate with onError, so promptText is
            // emitted only for a successful result.
            if (!it.result.isSuccess)
                throw CommonProtoException(it.result.code, it.result.message)
            it.promptText
        }
    }

    override fun getEffectiveResourcePosition(typeList: List<ChatResourceType>?, extInfo: ChatResourceGameExtInfo?): Observable<Map<String, List<ChatResource>>> {
        return protoExecutor.rxExecute(
                ChatResourceListProto(
                        typeList, extInfo
                )
        ).map {
            if (!it.result.isSuccess) {
                throw CommonProtoException(it.result.code, it.result.message)
            }
            // A linked map keeps groups in the order each type first appears; for types A, B, A
            // the keys are A then B, with two items under A.
            val map = linkedMapOf<String, MutableList<ChatResource>>()
            (it.resourceList ?: emptyList())
                    // Two resource types are kept only when their ext show type matches; all others are kept.
                    .filter {
                        (!TextUtils.equals(it.type, Util.d(""))
                                && !TextUtils.equals(it.type, Util.d("")))
                                || TextUtils.equals(it.ext?.showType, Util.d(""))
                    }.forEach {
                        // A null or empty type is grouped under the empty-string key; the list for
                        // a key is created and stored the first time that key is seen.
                        val lists = map[if(it.type.isNullOrEmpty()) "" else it.type!!] ?: ArrayList<ChatResource>().also { list ->
                            map[if(it.type.isNullOrEmpty()) "" else it.type!!] = list
                        }
                        lists.add(it)
                    }
            // A null resourceList gives an empty map rather than an error.
            map
        }
    }

    override fun addEmojiReaction(
        emoji: String,
        msgId: String,
        msgUid: String,
        sessionId: String,
        sessionType: String,
        addFlag: String
    ): Observable<GLResult<Boolean>> {
        return protoExecutor.rxExecute(
                AddEmojiReactionProto(
                        emoji,
                        msgId,
                        msgUid,
                        sessionId,
                        sessionType,
                        addFlag
                )
        ).map {
            // A failed result still emits normally with false, so callers must check the Boolean
            // instead of relying on onError.
            GLResult(it.result, it.result.isSuccess)
        }
    }

    override fun reportGameSingleMsgRead(msgUid: String, sessionId: String, fromId: String, toId: String, prefix: String): Observable<GLResult<Boolean>> {
        // The first GameSingleRole pairs sessionId with fromId and the second pairs toId with
        // prefix, in that argument order.
        return protoExecutor.rxExecute(
                GameSingleMsgReadReportProto(
                        msgUid,
                        GameSingleRole(sessionId, fromId),
                        GameSingleRole(toId, prefix)
                )
        ).map {
            GLResult(it.result, it.result.isSuccess)
        }
    }

    override fun reportP2PMsgRead(msgUid: String?): Observable<GLResult<Boolean>> {
        return protoExecutor.rxExecute(
                P2PMsgReadReportProto(
                        msgUid
                )
        ).map {
            // Same contract as the other report calls: success is carried in the GLResult, not
            // signalled by an error.
            GLResult(it.result, it.result.isSuccess)
        }
    }
}
