package com.netease.gl.compfeed.feed.list.sub.favorite

import e00.f_2

/**
 * Wraps a Kotlin lambda as an f_2. accept forwards each value unchanged.
 */
class FavoriteFunctionConsumer<T>(private val function: (T) -> Unit) : f_2<T> {
    override fun accept(`object`: T) {
        function.invoke(`object`)
    }
}
