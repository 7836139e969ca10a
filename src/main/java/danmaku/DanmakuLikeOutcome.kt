package danmaku

/**
 * 弹幕点赞操作结果。
 *
 * @property [request] 触发点赞请求
 * @property [changed] 服务端 changed 字段；null 视为本地未返回
 * @property [errorCode] 服务端 retCode，200 视为成功
 * @property [message] 提示文案
 */
data class DanmakuLikeOutcome(
    val request: DanmakuLikeRequest,
    val changed: Boolean? = null,
    val errorCode: Int = 200,
    val message: String = ""
) {

    /**
     * Any non-null changed with errorCode 200 is success, and that includes false.
     */
    val isSuccess: Boolean
        get() = errorCode == 200 && changed != null
}
