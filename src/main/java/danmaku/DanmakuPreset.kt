package danmaku

/**
 * 弹幕预设。
 *
 * @property [presetId] 预设 id
 * @property [timestampMs] 默认飞出 timestamp（毫秒）
 * @property [content] 预设文本
 * @property [sort] 排序权重
 */
data class DanmakuPreset(
    val presetId: String,
    val timestampMs: Long,
    val content: String,
    val sort: Int
)
