/*
 * Wraps a Kotlin lambda as an RxJava Function and returns the lambda's result for each value.
 */
package com.netease.gl.servicefeed.feed.repo

import io.reactivex.functions.Function

internal class MapperAdapter(private val function: (Any?) -> Any?) :
    Function<Any?, Any?> {

    override fun apply(t: Any): Any? {
        return function.invoke(t)
    }
}
