package com.netease.cloudmusic.reactnative

/**
 * An app version such as "9.1.20", compared part by part as numbers; a missing part counts as 0
 * and a part that is not a number as 0.
 */
class ReactAppVersion private constructor(private val parts: List<Int>) : Comparable<ReactAppVersion> {

    override fun compareTo(other: ReactAppVersion): Int {
        for (i in 0 until maxOf(parts.size, other.parts.size)) {
            val diff = parts.getOrElse(i) { 0 }.compareTo(other.parts.getOrElse(i) { 0 })
            if (diff != 0) {
                return diff
            }
        }
        return 0
    }

    companion object {
        fun parse(version: String): ReactAppVersion =
            ReactAppVersion(version.split('.').map { part -> part.takeWhile { it.isDigit() }.toIntOrNull() ?: 0 })
    }
}
