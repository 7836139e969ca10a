package com.netease.cloudmusic.reactnative.network

import java.io.File

/**
 * One download: the url, the folder and name it is saved under, the md5 it must have (empty: not
 * checked) and how it is packed.
 */
data class DownloadConfig(val destFileDir: String, val destFileName: String, val url: String) {
    var md5: String? = null
    var bundleName: String? = null
    var tempFile: File? = null
    var needUnzip: Boolean = false
    var zipType: ZipType = ZipType.TYPE_NONE
}
