/*
 * One stored chat message in a session, with its role, text, feedback, error, type and attachments
 * such as ask-user cards, images and tool progress. Optional parts default to null, NONE, an empty
 * trace id or empty lists.
 */
package ai.assistant.model

import com.netease.gl.compfeed.aiassistant.model.AiFeedbackType
import com.netease.gl.compfeed.aiassistant.model.AiMessageAuthor
import com.netease.gl.compfeed.aiassistant.model.AiMessageRole
import com.netease.gl.compfeed.aiassistant.model.AiPayloadMessageType
import com.netease.gl.servicefeed.aiassist.entity.CardTheme

data class AiHistoryMessage(
    val msgId: String,
    val sessionId: String,
    val role: AiMessageRole,
    val content: String,
    val feedbackType: AiFeedbackType = AiFeedbackType.NONE,
    val errorCode: Int? = null,
    val createTime: Long,
    val messageType: AiPayloadMessageType? = null,
    val finishReason: String? = null,
    val traceId: String = "",
    val batchId: String? = null,
    val cardTheme: CardTheme? = null,
    val suggestions: AiMessageAuthor? = null,
    val askUser: List<AskUserCard> = emptyList(),
    val images: List<AiHistoryImage> = emptyList(),
    val toolProgress: List<ToolProgressItem> = emptyList()
) {
    /**
     * These aliases are declared in the body, so they are left out of equals, hashCode, toString
     * and copy.
     */
    val id: String get() = msgId
    val text: String get() = content
    val timestamp: Long get() = createTime
}
