package com.netease.gl.compfeed.feed.list.sub.favorite

import io.reactivex.functions.Consumer

/**
 * Wraps a Kotlin lambda as an Consumer. accept forwards each value unchanged.
 */
class SearchFunctionConsumer<T>(private val function: (T) -> Unit) : Consumer<T> {
    override fun accept(`object`: T) {
        function.invoke(`object`)
    }
}
