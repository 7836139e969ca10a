/*
 * Holds the log source tags as strings. StringDecrept.de produces each one once, when the object
 * is first loaded. @JvmField lets Java read them as static fields with no getters.
 */
package com.netease.gl.servicelog.interfaces

import com.netease.xcrash.StringDecrept

object LogSource {
    @JvmField
    val LOG_SOURCE_DEFAULT: String = StringDecrept.de("")
    @JvmField
    val LOG_SOURCE_SHARE_PAGE: String = StringDecrept.de("")
    @JvmField
    val LOG_SOURCE_GAME: String = StringDecrept.de("")
    @JvmField
    val LOG_SOURCE_NOTIFY: String = StringDecrept.de("")
    @JvmField
    val LOG_SOURCE_SHARE_SDK: String = StringDecrept.de("")
    @JvmField
    val LOG_SOURCE_AUTH: String = StringDecrept.de("")
    @JvmField
    val LOG_SOURCE_REMIND: String = StringDecrept.de("")
    @JvmField
    val LOG_SOURCE_OTHER: String = StringDecrept.de("")
}
