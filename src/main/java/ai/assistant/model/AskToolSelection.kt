package ai.assistant.model

import com.netease.gl.compfeed.aiassistant.model.AiRoleInfo

/**
 * The user's answer to an ask-user card; a null roleInfo falls back to the card's default.
 */
data class AskToolSelection(
    val askCard: AskUserCard,
    val roleInfo: AiRoleInfo? = null
)
