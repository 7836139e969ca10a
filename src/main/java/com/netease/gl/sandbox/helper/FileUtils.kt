/*
 * Moves and copies files on local storage. The move function checks both paths and the source,
 * creates the destination's parent directories, then renames. The copyFile function streams the
 * bytes through NIO channels.
 */
package com.netease.gl.sandbox.helper

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

object FileUtils {

    @JvmStatic
    fun move(srcFilePath: String?, dstFilePath: String?): Boolean {
        if (srcFilePath.isNullOrEmpty() || dstFilePath.isNullOrEmpty()) {
            return false
        }
        val srcFile = File(srcFilePath)
        if ((srcFile.exists() && srcFile.isFile).not()) {
            return false
        }
        val dstFile = File(dstFilePath)
        // A bare name such as "a.txt" has no parent, so the move returns false.
        val destParent = dstFile.parentFile ?: return false
        if (!destParent.exists() && !destParent.mkdirs()) {
            return false
        }
        // Returns false rather than throwing when the rename cannot happen, leaving the source in
        // place.
        return srcFile.renameTo(dstFile)
    }

    @Throws(IOException::class)
    fun copyFile(source: File, target: File) {
        // Canonical paths match one file reached by different spellings; opening the output first
        // would truncate the input.
        if (source.canonicalPath == target.canonicalPath) {
            return
        }
        FileInputStream(source).use { flin ->
            FileOutputStream(target).use { flout ->
                val inChannel = flin.channel
                val outChannel = flout.channel
                inChannel.size().let {
                    var progress = 0L
                    while (progress < it) {
                        // transferTo may move fewer bytes than requested, so the loop resumes at
                        // progress until all bytes are copied.
                        progress += inChannel.transferTo(progress, it - progress, outChannel)
                    }
                }
            }
        }
    }


}
