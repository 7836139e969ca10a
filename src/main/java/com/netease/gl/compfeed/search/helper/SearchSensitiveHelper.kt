package com.netease.gl.compfeed.search.helper

/** Tells from a search request's result code whether the keyword hit the sensitive-word filter. */
object SearchSensitiveHelper {
    /** The result code the search server answers a sensitive keyword with. */
    const val CODE_SENSITIVE_WORD = 4003

    @JvmStatic
    fun isSensitiveWord(code: Int): Boolean = code == CODE_SENSITIVE_WORD
}
