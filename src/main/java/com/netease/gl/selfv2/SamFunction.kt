/*
 * Adapts a lambda to an RxJava Function that maps a value to the same type.
 */
package com.netease.gl.selfv2

import io.reactivex.functions.Function

class SamFunction<T: Any> (private val function: (t: T?) -> T?): Function<T?, T?> {
    override fun apply(t: T): T? {
        return function.invoke(t)
    }
}
