package ai.assistant.model

/**
 * 发送者信息类，用于存储发送者信息
 * @param uid 发送者ID
 * @param nickName 发送者昵称
 */
data class AiMsgSender(
    val uid: String,
    val nickName: String
)
