/*
 * Holds the display state of a streamed markdown card, built from a message whose attachment must
 * be a TextTypingAttachment and whose ext is parsed as AiPetMarkdownMsgExt. The constructor seeds
 * the mutable content and typing statuses from the attachment data, restoring interrupted
 * positions. receiveNewData then merges later chunks into those same fields. toAttachment turns
 * the current state back into a fresh attachment, so chunk merges and status changes should happen
 * before it is called.
 */
package com.netease.gl.coreim.chat.common.attach

import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.xcrash.Util

/**
 * 逐字传输的富文本卡片 View 视图数据 Bean
 */
class AiPetMarkdownContentViewBean(val message: IMMessage, val msgId: String, val sessionId: String) {

    /**
     * The cast throws if the message attachment is of any other type, so this bean is only for
     * typing-attachment messages.
     */
    val attachData: AiPetMarkdownContent? = (message.attachment as TextTypingAttachment).data
    private val attachExt: AiPetMarkdownMsgExt? = AiPetMarkdownMsgExt.parse(message.ext)

    /**
     * 思考内容对应的 chuckId
     */
    private var chuckId: Int? = attachData?.chuckId


    /**
     * 思考内容
     */
    private var reasoning: String? = attachData?.reasoning

    /**
     * 正文内容
     */
    private var text: String? = attachData?.text

    /**
     * 全部数据是否接收完毕
     */
    private var isDone: Boolean = attachData?.done == true

    /**
     * 是否强制显示"换一批"按钮
     */
    var isShowSuggestion: Boolean = attachData?.isShowSuggestion ?: false

    /**
     * Restored as Interrupted at the saved lastOutputPos when the stored data was flagged
     * interrupted; otherwise typing starts from Init.
     */
    var typingStatus: TypingStatus = if (attachData != null && attachData.isInterrupted)
        TypingStatus.Interrupted().update(attachData.lastOutputPos)
    else TypingStatus.Init
        set(value) {
            field = value
        }

    /**
     * 在进入详情页前思考输出状态
     */
    var reasoningTypingStatus: TypingStatus = if (attachData != null && attachData.isReasoningInterrupted)
        TypingStatus.Interrupted().update(attachData.lastReasoningOutputPos)
    else TypingStatus.Init
        set(value) {
            field = value
        }

    /**
     * 在进入详情页前正文文本输出状态
     */
    var mainTextTypingStatus: TypingStatus = if (attachData != null && attachData.isMainTextInterrupted)
        TypingStatus.Interrupted().update(attachData.lastMainTextOutputPos)
    else TypingStatus.Init
        set(value) {
            field = value
        }

    /**
     * 是否已上报事件曝光日志
     */
    var isExposureLog: Boolean = false

    /**
     * 是否已上报事件聊天内容曝光日志
     */
    var isExposureSensitiveLog: Boolean = false

    /**
     * Set only by receiveNewData, becoming true once a chunk carries non-empty main text.
     */
    var reasoningDataIsFull = false
        private set


    /**
     * 离开聊天页面前是否已逐字显示完毕
     */
    var typedFinishedBeforeLeaveChatPage: Boolean = false

    var referenceItems: ArrayList<AiPetMarkdownContent.Reference>? = attachData?.reference

    var relateIssuesItems: ArrayList<String>? = attachData?.suggestions

    /**
     * 是否是当前 会话的 最新消息
     */
    var isLatestMsg: Boolean = false

    /**
     * 思考内容是否被折叠
     */
    var isReasoningCollapsed: Boolean = attachData?.isReasoningCollapsed ?: false


    /**
     * Mirrors isDone, which receiveNewData updates from each accepted chunk.
     */
    fun allDataIsFull(): Boolean {
        return this.isDone
    }

    fun canContinueTypingReasoning(): Boolean = reasoningTypingStatus.canContinueTyping()

    fun canContinueTypingMainText(): Boolean = mainTextTypingStatus.canContinueTyping()

    fun canShowRelateIssues(): Boolean = this.isLatestMsg

    fun getAgentBizSn(): String = attachExt?.agentBizSn ?: ""

    /**
     * Gives an empty string rather than a JSON array when the list is null or empty.
     */
    fun getReferenceItemsJsonStr(): String {
        return if (referenceItems.isNullOrEmpty()) ""
        else JsonUtil.toJsonString(referenceItems)
    }

    fun getRelateIssuesItemsJsonStr(): String {
        return if (relateIssuesItems.isNullOrEmpty()) ""
        else JsonUtil.toJsonString(relateIssuesItems)
    }

    fun isTriggerSensitive() = attachExt?.restriction == true

    fun isVersion2(): Boolean = attachData?.isVersion2() == true

    fun needTypingOut(): Boolean {
        return this.isLatestMsg
    }

    fun reasoning(): String = reasoning ?: ""

    fun receiveNewData(nextData: AiPetMarkdownContent, receivedDataInChatPage: Boolean): Boolean {
        var success = false

        //根据 chuckId 判断数据和 View 里保存的数据是否是同一消息, 如果是则说明是多片段消息中的一片
        val isNextChuck = nextData.chuckId ?.let { nextChuckId -> chuckId ?.let { curChuckId -> nextChuckId > curChuckId } } ?: false
        // A chunk marked done is accepted whatever its id.
        val isSameMsg = isNextChuck || nextData.done == true

        if (isSameMsg) {
            success = true

            this.chuckId = nextData.chuckId
            this.isDone = nextData.done == true
            // Text and reasoning are replaced, not appended, with the chunk's values.
            this.text = nextData.text
            this.reasoning = nextData.reasoning
            this.reasoningDataIsFull = !this.text.isNullOrEmpty()
            referenceItems = nextData.reference
            this.relateIssuesItems = nextData.suggestions
            // Also written into attachData because toAttachment reads suggestions from there.
            attachData?.suggestions = nextData.suggestions

            //文本内容有了的话，直接设成 Ready2Anim
            //但是不要把 isInterrupted 或 allFinished 给覆盖了
            if (this.reasoningDataIsFull &&
                this.mainTextTypingStatus is TypingStatus.Init
            ) {
                this.mainTextTypingStatus = TypingStatus.Ready2Anim
            }

            //如果数据收到且显示完毕了，直接结束逐字逻辑
            //如果不是在聊天界面收到的数据，直接在此更新结束状态
            if (this.isDone && !receivedDataInChatPage) {
                reasoningTypingStatus = TypingStatus.AllFinished()
                mainTextTypingStatus = TypingStatus.AllFinished()
            }
        } else {
            LogUtil.e(
                Util.d(""), Util.d("")
                        + nextData.text
                        + Util.d("")
            )
        }
        // False means the chunk was rejected and no field changed.
        return success
    }

    fun text(): String = text ?: ""


    fun toAttachment(): TextTypingAttachment {
        val attachment = TextTypingAttachment()

        val contentData = AiPetMarkdownContent(
            msgId, chuckId, reasoning, text, attachData?.timestamp, isDone,
            attachData?.version, referenceItems, attachData?.suggestions
        )
        contentData.isShowSuggestion = isShowSuggestion
        // Reasoning interruption takes precedence: if both are interrupted, only the reasoning
        // flag and position are stored. With neither interrupted, both positions are saved without
        // interrupted flags.
        if (reasoningTypingStatus is TypingStatus.Interrupted) {
            contentData.isReasoningInterrupted = true
            contentData.lastReasoningOutputPos = reasoningTypingStatus.animedTextLength
        } else if (mainTextTypingStatus is TypingStatus.Interrupted) {
            contentData.isMainTextInterrupted = true
            contentData.lastMainTextOutputPos = mainTextTypingStatus.animedTextLength
        }else {
            contentData.lastReasoningOutputPos = reasoningTypingStatus.animedTextLength
            contentData.lastMainTextOutputPos = mainTextTypingStatus.animedTextLength
        }

        contentData.isReasoningCollapsed = this.isReasoningCollapsed
        // The overall position and interrupted flag are written on every branch, separately from
        // the two per-section statuses.
        contentData.lastOutputPos = typingStatus.animedTextLength
        contentData.isInterrupted = (typingStatus is TypingStatus.Interrupted)

        attachment.data = contentData


        return attachment
    }
}
