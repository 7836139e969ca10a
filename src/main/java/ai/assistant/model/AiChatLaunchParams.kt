package ai.assistant.model

import com.netease.gl.compfeed.aiassist.input.AiSendSourceType

/**
 * What opens an AI chat page; AiChatFragment.toBundle writes the non-null ones as its arguments.
 */
data class AiChatLaunchParams(
    val sessionId: String? = null,
    val sessionTitle: String? = null,
    val question: String? = null,
    val squareId: String? = null,
    val sendSource: AiSendSourceType? = null,
    val schedulerId: String? = null
)
