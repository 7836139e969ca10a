package com.netease.gl.service.cg.zennorio.cloud

/** 与云游戏互传的一个文件：path 为所在目录，name 为文件名 */
class GlCloudFile {
    var imageType: Int = IMAGE_TYPE_DEFAULT
    var path: String? = null
    var name: String? = null

    companion object {
        const val IMAGE_TYPE_DEFAULT = 0
        const val IMAGE_TYPE_QRCODE = 1
    }
}
