package danmaku

/**
 * 弹幕删除结果。
 *
 * @property [request] 触发删除请求
 * @property [changed] 服务端 changed 字段；null 视为本地未返回
 * @property [errorCode] 服务端 retCode，200 视为成功
 * @property [message] 提示文案
 */
data class DanmakuDeleteOutcome(
    val request: DanmakuDeleteRequest,
    val changed: Boolean? = null,
    val errorCode: Int = 200,
    val message: String = ""
) {

    /**
     * Success needs errorCode 200 and a non-null changed, and changed == false still counts as
     * success.
     */
    val isSuccess: Boolean
        get() = errorCode == 200 && changed != null
}
