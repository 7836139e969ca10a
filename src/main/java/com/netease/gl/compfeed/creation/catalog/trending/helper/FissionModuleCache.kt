package com.netease.gl.compfeed.creation.catalog.trending.helper

/** The rating fission module last loaded for the score detail page, null until one is. */
object FissionModuleCache {

    @Volatile
    var module: Any? = null
        private set

    fun update(data: Any?) {
        module = data
    }
}
