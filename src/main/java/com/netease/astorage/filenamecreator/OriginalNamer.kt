/*
 * Keeps a File's own name, and any other source, including ByteArray, gets FileNameUtil's default
 * name for a null argument.
 */
package com.netease.astorage.filenamecreator

import com.netease.astorage.util.FileNameUtil

import java.io.File

/**
 * 不作改变
 */
class OriginalNamer<Source> : FileNamer<Source> {
    override fun getFileName(source: Source): String {
        return when (source) {
            is File -> source.name
            is ByteArray -> FileNameUtil.getDefaultFileName(null)
            else -> {
                FileNameUtil.getDefaultFileName(null)
            }
        }
    }
}
