/*
 * Keeps comment messages (custom messages carrying a CommentAttachment) linked to the message they
 * comment on, and applies pushed like and reaction updates to stored messages. A comment's link is
 * a message column row keyed by the comment's own id and holding the target's id.
 * setCommentMessage inserts or deletes that row off the main thread, re-reads every comment id for
 * the target, then notifies observers for the target and for each listed comment.
 * findAndSetCommentMessage and revokeComment feed that path, resolving the target directly or
 * through queryMessageByReplyMessageId, while handleUpdateMsg changes a message only when the
 * pushed time is newer.
 */
package com.netease.gl.serviceim.business.team.utils

import android.text.TextUtils
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.netease.gl.coreim.chat.common.attach.CommentAttachment
import com.netease.gl.coreim.chat.common.constant.MsgDirectionEnum
import com.netease.gl.coreim.chat.common.constant.MsgStatusEnum
import com.netease.gl.coreim.chat.common.constant.MsgTypeEnum
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.coreim.chat.common.model.RequestCallbackWrapper
import com.netease.gl.coreim.socket.model.ChatEntity
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.serviceim.business.feed.attach.TimelineAttachment
import com.netease.gl.serviceim.entity.IMMessageImpl
import com.netease.gl.serviceim.entity.MessageColumnEntity
import com.netease.gl.serviceim.entity.MessageEntity
import com.netease.gl.serviceim.entity.sticker.ReactionData
import com.netease.gl.serviceim.sdk.Sdks
import com.netease.xcrash.Util

object CommentMessageHelper {
    private const val TAG = "CommentMessageHelper"
    /**
     * 在谁的消息后面添加了评论,需要将被评论的消息也刷新UI
     */
    @JvmStatic
    @Synchronized
    fun findAndSetCommentMessage(message: IMMessage?, originMessage: IMMessage?) {
        // Only an IMMessageImpl of custom type with a CommentAttachment and a non-empty
        // commentMsgId is handled; anything else returns silently.
        val messageEntity = (message as? IMMessageImpl)?.messageEntity
        if (message is IMMessageImpl && messageEntity != null) {
            if (messageEntity.msgType == MsgTypeEnum.custom.value.toLong()) {
                val attachment = message.attachment
                if (attachment is CommentAttachment) {
                    val msgId = attachment.commentMsgId
                    if (msgId.isNullOrEmpty()) {
                        return
                    }
                    // When the caller already holds the target, its id matches commentMsgId and
                    // the link is written at once. Otherwise the target is looked up
                    // asynchronously and setCommentMessage runs in the callback even if the lookup
                    // returns null, so the column row is still written and observers are notified
                    // with a null target.
                    if (TextUtils.equals(getMessageId(originMessage), msgId)) {
                        setCommentMessage(message,originMessage)
                        return
                    }
                    Sdks.serviceIMSdk.msgService().queryMessageByReplyMessageId(
                        message.getSessionId(),
                        message.getSessionType().value,
                        msgId,
                        object : RequestCallbackWrapper<IMMessage>() {
                            override fun onResult(code: Int, result: IMMessage?, exception: Throwable?) {
                                setCommentMessage(message, result)
                            }
                        })
                }
            }
        }
    }

    /**
     * Picks the server id for an outgoing message that has one, otherwise the local uuid, and an
     * empty string for null. Example: an outgoing message with serverId "s1" maps to "s1", while
     * an incoming one with the same serverId maps to its uuid. findAndSetCommentMessage compares
     * commentMsgId against this value, so both ends must follow the same rule.
     */
    private fun getMessageId(imMessage: IMMessage?): String {
        val serverId = (imMessage as? IMMessageImpl)?.serverId

        return if (!TextUtils.isEmpty(serverId) && imMessage?.direct == MsgDirectionEnum.Out) {
            (imMessage as IMMessageImpl).serverId ?: ""
        } else {
            imMessage?.uuid ?: ""
        }
    }

    /**
     * 将所有评论列表刷新一遍
     */
    private fun notifyAllCommentMsg(
        sessionId: String,
        sessionType: Int,
        commentMsgIdList: List<String>?,
    ) {
        // A null list returns, and an empty list issues no queries.
        commentMsgIdList ?: return

        for (commentMsgId in commentMsgIdList) {
            // Each id gets its own asynchronous lookup; results that are null or not custom
            // comment messages are skipped, not notified.
            Sdks.serviceIMSdk.msgService().queryMessageByReplyMessageId(
                sessionId,
                sessionType,
                commentMsgId,
                object : RequestCallbackWrapper<IMMessage>() {
                    override fun onResult(code: Int, result: IMMessage?, exception: Throwable?) {
                        if (result is IMMessageImpl && result.messageEntity.msgType == MsgTypeEnum.custom.value.toLong() && result.attachment is CommentAttachment) {
                            Sdks.serviceIMSdk.msgService().msgServiceObserve.onNotify(1,  result)
                        }
                    }
                })
        }
    }

    /**
     * 将评论消息的副本修改为普通Text消息
     */
    @JvmStatic
    fun resetCommentMessage(imMessage: IMMessage?, copyMessage: MessageEntity) {
        // Non-comment messages leave the copy unchanged; otherwise the copy loses its attach JSON
        // and becomes a text message holding the comment's text.
        if (imMessage?.attachment is CommentAttachment) {

            val attachment = imMessage.attachment as CommentAttachment

            copyMessage.attach = null
            copyMessage.content = attachment.text
            copyMessage.msgType = MsgTypeEnum.text.value.toLong()
        }
    }

    @JvmStatic
    fun revokeComment(revokeMessage: IMMessage?) {
        // On revoke, the target is looked up and, if it exists and is not itself revoked,
        // setCommentMessage with insert false deletes this comment's column row and refreshes the
        // remaining comments.
        if (revokeMessage?.attachment  !is CommentAttachment) return
        val attachment = revokeMessage.attachment as CommentAttachment
        val msgId = attachment.commentMsgId
        Sdks.serviceIMSdk.msgService().queryMessageByReplyMessageId(
            revokeMessage.getSessionId(),
            revokeMessage.getSessionType().value,
            msgId,
            object : RequestCallbackWrapper<IMMessage>() {
                override fun onResult(code: Int, imMessage: IMMessage?, exception: Throwable?) {
                    if (imMessage?.status == null || imMessage.status == MsgStatusEnum.revoke) return
                    setCommentMessage(revokeMessage, imMessage,false)
                }
            })

        // This runs without waiting for the lookup above; the feed comment is deleted only when
        // all three feed ids are present.
        val feedCommentId = attachment.feedCommentId
        val feedId = attachment.feedId
        val feedUid = attachment.feedUid
        if (feedCommentId.isNullOrEmpty() || feedId.isNullOrEmpty() || feedUid.isNullOrEmpty()) return

        Sdks.serviceIMSdk.msgService().deleteFeedComment(feedCommentId, feedId, feedUid)
    }

    /**
     *  @param originMessage 被评论的消息
     * ********************************************
     *message 这条消息
     * messageId    记录的这条消息的Id
     * commentMsgId 记录这条消息评论的是哪条消息
     * ********************************************
     */
    private fun setCommentMessage(message: IMMessage?, originMessage: IMMessage?, insert: Boolean = true) {
        // A null message, a non-comment attachment or a null commentMsgId return before any
        // database work.
        if (message == null) return
        val attachment = message.attachment
        if (attachment !is CommentAttachment) return
        val commentMsgId = attachment.commentMsgId ?: return
        // The write and the re-query run in one observable on the IO scheduler, so the returned id
        // list already reflects the insert or delete; the callbacks run on the main thread.
        Rx2Creator.createObservable<List<String>> {
            if (insert) {
                // The row maps this comment's id to the target id, scoped by session type and
                // session id, with a null session id stored as empty.
                Sdks.serviceIMSdk.msgService().insertMessageColumnSync(MessageColumnEntity(getMessageId(message), commentMsgId, message.getSessionType().value, message.getSessionId() ?: ""))
            } else {
                Sdks.serviceIMSdk.msgService().deleteMessageColumnSync(getMessageId(message))
            }
            val list = Sdks.serviceIMSdk.msgService().queryColumnMsgIds(message.sessionId, message.sessionType.value, commentMsgId)
            // A null query result becomes an empty list, so the target is still notified.
            return@createObservable (list ?: emptyList<String>())
        }.compose(Rx2Schedulers.observableIoToMain())
            .subscribe({
                // The target is notified first, then every comment still linked to it is
                // re-queried and notified, not only this one.
                Sdks.serviceIMSdk.msgService().msgServiceObserve.onNotify(1, originMessage)
                notifyAllCommentMsg(message.getSessionId(), message.sessionType.value, it)
            }, {
                // 出错时不做处理
            })
    }

    /**
     * 处理Feed消息点赞数据同步
     */
    fun handleUpdateMsg(chatEntity: ChatEntity) {
        val logTag = Util.d("")
        try {

            // content must be a JSON object holding a message id and a data object; a missing one
            // returns early, and any parse or type error reaches the outer catch and is only
            // logged.
            val content = JsonParser().parse(chatEntity.content).asJsonObject
            val id = JsonUtil.getString(content, Util.d("")) ?: return
            val data = content.getAsJsonObject(Util.d("")) ?: return

            // A missing update time reads as 0, which never beats a stored time of 0, so that
            // field is then left unchanged.
            val updateTime = JsonUtil.getLong(content, Util.d(""), 0)
            LogUtil.i(logTag, Util.d("") + id + Util.d("") + updateTime + Util.d("") + data)

            // The id may match either the local uuid or the server id.
            val message: IMMessage? =
                Sdks.serviceIMSdk.msgService().queryMessageByUUidOrServerId(id)
            LogUtil.i(
                logTag,
                Util.d("") + id + Util.d("") + message?.uuid + Util.d(
                    ""
                ) + (message as? IMMessageImpl)?.serverId + Util.d("") + message?.status
            )
            if (message == null) {
                LogUtil.w(logTag, Util.d("") + id)
                return
            }
            if (message.status == null || message.status == MsgStatusEnum.revoke) {
                return //已撤回，不处理
            }

            // needSave records whether either branch changed the message, so it is saved and
            // notified at most once.
            var needSave = false
            // The like count applies only to a custom message with a TimelineAttachment and only
            // when the payload is newer. Example: stored likeUpdateTime 100 and payload time 120
            // with count 5 set like to 5 and the time to 120, while payload time 90 is ignored.
            // The attachment is written back into messageEntity.attach as JSON.
            if (data.has(Util.d("")) && message.msgType == MsgTypeEnum.custom) {
                if (message.attachment != null && message.attachment is TimelineAttachment) {
                    val likeNum = JsonUtil.getInt(data, Util.d(""), 0)
                    val attachment = message.attachment as TimelineAttachment
                    if (attachment.likeUpdateTime < updateTime) {
                        attachment.like = likeNum
                        attachment.likeUpdateTime = updateTime
                        (message as IMMessageImpl).messageEntity.attach = attachment.toJson(false)
                        needSave = true
                    }
                }
            }
            //表情贴
            if (data.has(Util.d(""))) {
                // Reactions keep their own timestamp inside the remoteExt JSON; an empty or
                // unparseable remoteExt starts from an empty object, so its stored time reads as
                // 0.
                val reactions = data.getAsJsonArray(Util.d(""))
                val messageEntity = (message as IMMessageImpl).messageEntity
                var ext: JsonObject? = null
                try {
                    if (!messageEntity.remoteExt.isNullOrEmpty()) {
                        ext = JsonParser().parse(messageEntity.remoteExt).asJsonObject
                    } else {
                        ext = JsonObject()
                    }
                } catch (e: Exception) {
                    ext = JsonObject()
                }
                val oldTime = JsonUtil.getLong(ext, Util.d(""), 0)
                // Strictly newer wins, so a repeated payload with the same time is not applied
                // twice. Reactions are parsed against the current uid, or an empty one if none,
                // and the new time goes back into remoteExt for the next comparison.
                if (updateTime > oldTime) {
                    val uid = Sdks.serviceIMSdk.configManager().getUid() ?: ""
                    val reactionData = ReactionData.parseFromUpdateResult(reactions, uid)
                    LogUtil.i(logTag, Util.d("") + id + Util.d("") + messageEntity.reactions + Util.d("") + reactions.size())
                    messageEntity.setReactions(ReactionData.toJson(reactionData))
                    ext!!.addProperty(Util.d(""), updateTime)
                    messageEntity.remoteExt = ext.toString()
                    LogUtil.i(logTag, Util.d("") + id + Util.d("") + messageEntity.reactions + Util.d("") + messageEntity.remoteExt)
                    needSave = true
                } else {
                    LogUtil.i(logTag, Util.d("") + id + Util.d("") + updateTime + Util.d("") + oldTime)
                }
            }

            // When neither branch changed anything, nothing is saved and no observer is notified.
            if (needSave) {
                Sdks.serviceIMSdk.msgService().saveIMMessageDB(message)
                LogUtil.i(logTag, Util.d("") + id + Util.d("") + (message as IMMessageImpl).messageEntity.reactions)
                Sdks.serviceIMSdk.msgService().msgServiceObserve.onNotify(1, message)
            } else {
                LogUtil.i(logTag, Util.d("") + id)
            }
        } catch (e: Exception) {
            LogUtil.e(logTag, Util.d(""), e)
        }

    }
}
