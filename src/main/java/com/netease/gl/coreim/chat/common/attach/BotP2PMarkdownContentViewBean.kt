/*
 * Holds the display state of one bot markdown message that arrives in chunks. The constructor
 * reads text, reasoning, references, suggestions and saved typing positions from the message's
 * MarkdownTypingAttachment and parses its JSON ext. receiveNewData merges each later chunk and
 * advances the three TypingStatus values. toAttachment writes the current state into a new
 * attachment, storing animation positions that the constructor reads back as Interrupted statuses.
 * Callers set isLatestMsg, which gates needTypingOut and canShowRelateIssues.
 */
package com.netease.gl.coreim.chat.common.attach

import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.xcrash.Util

class BotP2PMarkdownContentViewBean(
    val message: IMMessage,
    val msgId: String,
    val sessionId: String
) {
    var typedFinishedBeforeLeaveChatPage: Boolean = false
    var isExposureLog: Boolean = false
    var isExposureSensitiveLog: Boolean = false
    /**
     * Number of the latest accepted chunk; receiveNewData accepts only larger numbers unless a
     * chunk is done.
     */
    private var chuckId: Int? = null
    /**
     * Becomes true once an accepted chunk carries non-empty main text, so the reasoning part is
     * treated as complete.
     */
    var reasoningDataIsFull: Boolean = false
    private set

    private var reasoning: String? = null

    private var text: String? = null
    private var isDone: Boolean = false
    private val attachData: BotP2PMarkdownContent?
    private val attachExt: BotP2PMarkdownMsgExt?
    var typingStatus: TypingStatus = TypingStatus.Init
        set(value) {
            field = value
        }

    var reasoningTypingStatus: TypingStatus = TypingStatus.Init
        set(value) {
            field = value
        }

    var mainTextTypingStatus: TypingStatus = TypingStatus.Init
        set(value) {
            field = value
        }

    var referenceItems: ArrayList<BotP2PMarkdownContent.Reference>? = null
    var relateIssuesItems: ArrayList<String>? = null
    var isReasoningCollapsed: Boolean = false
    var isLatestMsg: Boolean = false
    init {
        // The cast throws if the attachment is null or another type; a null data leaves every
        // field at its default.
        attachData = (message.attachment as MarkdownTypingAttachment).data
        attachExt = BotP2PMarkdownMsgExt.parse(message.ext)
        chuckId = attachData?.chuckId
        reasoning = attachData?.reasoning
        text = attachData?.text
        isDone = attachData?.done == true
        // Each of the three statuses restores Interrupted with its saved position only when its
        // own flag is true, and otherwise starts at Init.
        typingStatus = if (attachData?.isInterrupted == true) {
            TypingStatus.Interrupted().update(attachData!!.lastOutputPos)
        } else {
            TypingStatus.Init
        }
        reasoningTypingStatus = if (attachData?.isReasoningInterrupted == true) {
            TypingStatus.Interrupted().update(attachData!!.lastReasoningOutputPos)
        } else {
            TypingStatus.Init
        }

        mainTextTypingStatus = if (attachData?.isMainTextInterrupted == true) {
            TypingStatus.Interrupted().update(attachData!!.lastMainTextOutputPos)
        } else {
            TypingStatus.Init
        }
        referenceItems = attachData?.reference
        relateIssuesItems = attachData?.suggestions
        isReasoningCollapsed = attachData?.isReasoningCollapsed == true
    }

    /**
     * Completeness depends only on the done flag of the latest accepted chunk.
     */
    fun allDataIsFull(): Boolean {
        return isDone
    }

    fun canShowRelateIssues(): Boolean{
        return isLatestMsg
    }

    fun getAgentBizSn(): String {
        // Falls back to an empty string when the ext parsed to null.
        return attachExt?.agentBizSn ?: ""
    }

    fun getReferenceItemsJsonStr(): String {
        // A null or empty list yields an empty string rather than a JSON array.
        return if (referenceItems.isNullOrEmpty()) {
            ""
        } else {
            JsonUtil.toJsonString(referenceItems)!!
        }
    }

    fun getRelateIssuesItemsJsonStr(): String {
        return if (relateIssuesItems.isNullOrEmpty()) {
            ""
        } else {
            JsonUtil.toJsonString(relateIssuesItems)!!
        }
    }

    fun isTriggerSensitive() = attachExt?.restriction == true

    fun isVersion2(): Boolean {
        return attachData?.isVersion2 == true
    }

    fun needTypingOut(): Boolean {
        return isLatestMsg
    }

    fun receiveNewData(
        nextData: BotP2PMarkdownContent,
        receivedDataInChatPage: Boolean,
        searchTypingStatus: TypingStatus?
    ): Boolean {
        // 只接收分片序号更大的数据，或者已结束的数据
        val finalDataCondition =
            (nextData.chuckId != null && chuckId != null && nextData.chuckId!! > chuckId!!) ||
                nextData.done == true
        if (finalDataCondition) {
            // Fields are overwritten with the chunk's values, not appended.
            chuckId = nextData.chuckId
            isDone = nextData.done == true
            text = nextData.text
            reasoning = nextData.reasoning
            reasoningDataIsFull = !text.isNullOrEmpty()
            referenceItems = nextData.reference
            relateIssuesItems = nextData.suggestions
            // The first chunk with text moves the main text from Init to Ready2Anim; any other
            // status is left as is.
            if (reasoningDataIsFull && mainTextTypingStatus is TypingStatus.Init) {
                mainTextTypingStatus = TypingStatus.Ready2Anim
            }
            // With a searchTypingStatus, reasoning is finished. Main text is finished too when
            // done; otherwise it takes the given status only if that is further along. For
            // example, 40 animated characters against a given 120 switches to the given status.
            if (searchTypingStatus!= null) {
                if (isDone) {
                    reasoningTypingStatus = TypingStatus.AllFinished()
                    mainTextTypingStatus = TypingStatus.AllFinished()
                } else {
                    reasoningTypingStatus = TypingStatus.AllFinished()
                    // 之前有正文动画，并且已经执行到比较靠后的位置，则不强制刷新动画
                    if (mainTextTypingStatus.animedTextLength < searchTypingStatus.animedTextLength) {
                        mainTextTypingStatus = searchTypingStatus
                    }
                }
            } else {
                // Without one, a done chunk finishes both animations only when it was not received
                // on the chat page.
                if (isDone && !receivedDataInChatPage) {
                    reasoningTypingStatus = TypingStatus.AllFinished()
                    mainTextTypingStatus = TypingStatus.AllFinished()
                }
            }
        } else {
            // A rejected chunk is logged with its text and reported as false.
            LogUtil.e(
                Util.d(""),
                Util.d("") + nextData.text + Util.d("")
            )
            return false
        }
        return true
    }

    fun canContinueTypingMainText(): Boolean {
        return mainTextTypingStatus.canContinueTyping()
    }

    fun canContinueTypingReasoning(): Boolean {
        return reasoningTypingStatus.canContinueTyping()
    }

    fun reasoning(): String {
        return reasoning ?: ""
    }

    fun text(): String {
        return text ?: ""
    }

    fun toAttachment(): MarkdownTypingAttachment {
        return MarkdownTypingAttachment().apply {
            // Timestamp and version come from the construction-time attachment, not from later
            // chunks.
            data = BotP2PMarkdownContent(
                msgId,
                chuckId,
                reasoning,
                text,
                attachData?.timestamp,
                isDone,
                attachData?.version,
                referenceItems,
                relateIssuesItems
            ).apply {
                // At most one interruption flag is set, and reasoning takes priority over main
                // text. When neither is interrupted, both positions are saved without flags.
                if (reasoningTypingStatus is TypingStatus.Interrupted) {
                    isReasoningInterrupted = true
                    lastReasoningOutputPos = reasoningTypingStatus.animedTextLength
                } else if(mainTextTypingStatus is TypingStatus.Interrupted) {
                    isMainTextInterrupted = true
                    lastMainTextOutputPos = mainTextTypingStatus.animedTextLength
                } else {
                    lastReasoningOutputPos = reasoningTypingStatus.animedTextLength
                    lastMainTextOutputPos = mainTextTypingStatus.animedTextLength
                }
                isReasoningCollapsed = this@BotP2PMarkdownContentViewBean.isReasoningCollapsed

                // The overall typingStatus is stored independently of the reasoning and main text
                // statuses.
                lastOutputPos = typingStatus.animedTextLength
                isInterrupted = typingStatus is TypingStatus.Interrupted
            }
        }
    }
}
