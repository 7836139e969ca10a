package com.netease.gl.service.cg.zennorio.cloud

/** 与云游戏之间的文件传输方向 */
enum class GlCloudOperation {
    DOWNLOAD,
    UPLOAD
}
