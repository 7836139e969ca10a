/*
 * Builds default file names from the current time in milliseconds, an underscore and the absolute
 * value of a random int, plus an optional extension.
 */
package com.netease.astorage.util

import java.util.Random
import kotlin.math.abs

object FileNameUtil {

    var random = Random()

    /**
     * get a filename based on timestamp + random number
     *
     * @param extension
     * @return
     */
    fun getDefaultFileName(extension: String?): String {
        var fileName = ""
        try {
            // For example, time 1000, random -42 and extension png give 1000_42.png; a null
            // extension leaves off the dot.
            fileName += System.currentTimeMillis().toString() + "_" + abs(
                random.nextInt()
            )
            if (extension != null) {
                fileName += ".$extension"
            }
        } catch (e: Exception) {
            e.printStackTrace()
            fileName = System.currentTimeMillis().toString()
        }
        return fileName
    }
}
