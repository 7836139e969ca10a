package ai.assistant.model

/**
 * 工具进度项数据模型
 */
data class ToolProgressItem(
    val progressId: String,
    val label: String,
    val skillId: String,
    val content: String,
)
