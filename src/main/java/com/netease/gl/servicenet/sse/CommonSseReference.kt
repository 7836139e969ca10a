/*
 * Holds a title and URL pair, with equality and hashing that accept null in either field.
 */
package com.netease.gl.servicenet.sse

import com.netease.xcrash.Util

data class CommonSseReference(
    val title: String?,
    val url: String?,
) {

    override fun toString(): String {
        return Util.d("") + title + Util.d("") + url + ")"
    }

    override fun hashCode(): Int {
        // A null field hashes as 0. For example, a null title with a url hash of 5 gives 0*31+5 =
        // 5.
        return ((title?.hashCode() ?: 0) * 31) + (url?.hashCode() ?: 0)
    }

    override fun equals(other: Any?): Boolean {
        return this === other ||
                other is CommonSseReference &&
                title == other.title &&
                url == other.url
    }
}
