package ai.assistant.model

import com.netease.gl.compfeed.aiassistant.model.AiRoleInfo
import com.netease.gl.compfeed.aiassistant.model.AskUserBizType
import com.netease.gl.compfeed.aiassistant.model.AskUserStatus
import com.netease.gl.compfeed.aiassistant.model.CardItem

/**
 * An ask-user card of an answer: the tool asks the user to bind a role or pick options; INIT cards
 * stay open until answered or expired.
 */
data class AskUserCard(
    val askToolId: String,
    val bizType: AskUserBizType,
    val status: AskUserStatus = AskUserStatus.INIT,
    val scene: String? = null,
    val options: List<CardItem> = emptyList(),
    val defaultRoleInfo: AiRoleInfo? = null
)
