/*
 * Result of a danmaku send. The shown text falls back to the request text when the server
 * confirmed none. Sending counts as done only with code 200 and a non-blank id.
 */
package danmaku

/**
 * 弹幕发送结果。
 */
data class DanmakuSendOutcome(
    val request: DanmakuSendRequest,
    val danmakuId: String? = null,
    val createTime: Long = 0L,
    /** 服务端可能静默替换（不一定与 [request.text] 一致）。 */
    val confirmedText: String? = null,
    val errorCode: Int = 200,
    val message: String = ""
) {

    val displayText: String
        get() = confirmedText ?: request.text

    val isSent: Boolean
        get() = errorCode == 200 && !danmakuId.isNullOrBlank()
}
