package ai.assistant.model

import com.netease.gl.compfeed.aiassistant.model.AiImageSource
import com.netease.gl.compfeed.aiassistant.model.AiMessageImageStatus

/**
 * 图片信息类，用于存储图片相关信息
 * @param url 图片URL
 * @param width 图片宽度
 * @param height 图片高度
 * @param order 图片顺序
 * @param source 图片来源
 * @param status 图片状态
 */
data class MessageImage(
    val url: String = "", //图片url
    val width: Int = 0,    //图片宽度
    val height: Int = 0,    //图片高度
    val order: Int = 1,      //图片顺序
    val source: AiImageSource = AiImageSource.ALBUM,
    val status: AiMessageImageStatus = AiMessageImageStatus.NORMAL,
    val localPath: String? = null,
)
