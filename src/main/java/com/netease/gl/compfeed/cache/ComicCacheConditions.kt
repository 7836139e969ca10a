/*
 * Decides whether comic caching may run: it requires a login, no minor mode and a non-blank uid.
 */
package com.netease.gl.compfeed.cache

object ComicCacheConditions {

    fun isComicCacheAllowed(
        loggedIn: Boolean,
        minorMode: Boolean,
        uid: String?
    ): Boolean {
        return loggedIn && !minorMode && !uid.isNullOrBlank()
    }

}
