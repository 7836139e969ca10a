/*
 * Data holder carrying one nullable agentBizSn string for a message.
 */
package ai.assistant.model

data class AiMsgExt(
    val agentBizSn: String?
)
