/*
 * Lists the media file kinds, each of whose value equals its own name.
 */
package com.netease.gl.selfv2.config

import androidx.annotation.Keep

/**
 * 文件类型
 */
@Keep
enum class FileType(val value: String) {
    IMAGE("IMAGE"), SVGA("SVGA"), VIDEO("VIDEO")
}
