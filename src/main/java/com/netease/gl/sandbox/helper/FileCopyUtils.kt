/*
 * Copies every byte of one file into another through file channels, doing nothing when both paths
 * resolve to the same file.
 */
package com.netease.gl.sandbox.helper

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

object FileCopyUtils {
    fun copyFile(source: File, target: File) {
        // Canonical paths match even when the same file is reached by different paths; without
        // this check, opening the output would truncate the source to zero bytes before reading.
        if (source.canonicalPath == target.canonicalPath) return
        FileInputStream(source).use { input ->
            FileOutputStream(target).use { output ->
                val src = input.channel
                val des = output.channel
                val size = src.size()
                var read = 0L
                // transferTo may move fewer bytes than requested, so each returned count advances
                // the position until the size measured at the start is reached.
                while (read < size) {
                    read += src.transferTo(read, size - read, des)
                }
            }
        }
    }
}
