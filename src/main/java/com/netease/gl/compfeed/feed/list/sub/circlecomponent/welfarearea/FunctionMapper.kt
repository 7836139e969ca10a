/*
 * Wraps a Kotlin lambda as an RxJava Function, returning the lambda's result from apply.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.welfarearea

import io.reactivex.functions.Function

class FunctionMapper(private val function: (r: Any?) -> Any?) : Function<Any?, Any?> {
    override fun apply(t: Any): Any? {
        return function.invoke(t)
    }
}
