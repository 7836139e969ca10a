package com.netease.gl.compfeed.aiassistant.image

/** 单张图片草稿项本地准备状态 */
enum class AiImageDraftStatus {
    /** 预处理中 */
    PREPARING,

    /** 已就绪，可提交 */
    READY,

    /** 本地准备失败 */
    PREPARE_FAILED,

    /** 发送失败 */
    SEND_FAILED
}
