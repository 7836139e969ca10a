package com.netease.gl.compfeed.search.helper

/** The sensitive-word check of the search pages, under the names some of them use. */
object SensitiveWordHelper {
    @JvmStatic
    fun isSensitive(code: Int): Boolean = SearchSensitiveHelper.isSensitiveWord(code)

    @JvmStatic
    fun checkSensitive(code: Int): Boolean = SearchSensitiveHelper.isSensitiveWord(code)
}
