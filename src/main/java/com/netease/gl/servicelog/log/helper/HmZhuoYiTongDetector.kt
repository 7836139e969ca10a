/*
 * Reports a match when either of two files, whose paths come from Util.d, contains either of two
 * marks from Util.d, ignoring case; the files are read again on every call.
 */
package com.netease.gl.servicelog.log.helper

import com.netease.xcrash.Util
import java.io.File

/**
 * 根据文件内容判定是否是卓易通手机
 *
 */
@Suppress("unused")
internal object HmZhuoYiTongDetector {

    /**
     * Any exception, including a null or missing path, gives an empty string, so an unreadable
     * file simply never matches.
     */
    private fun read(path: String?): String {
        return try {
            File(path).readText()
        } catch (ignore: Exception) {
            ""
        }
    }

    /**
     * 是否是卓易通的手机
     *
     * 两个文件中任意一个包含任意一个标志（忽略大小写）即判定为是
     */
    fun isZhuoYiTong(): Boolean {
        val firstContent = read(Util.d(""))
        val secondContent = read(Util.d(""))
        val firstMark = Util.d("")
        val secondMark = Util.d("")
        return firstContent.contains(firstMark, true)
                || firstContent.contains(secondMark, true)
                || secondContent.contains(firstMark, true)
                || secondContent.contains(secondMark, true)
    }
}
