/*
 * Adapts a Kotlin lambda to an RxJava Function, returning whatever the lambda yields.
 */
package com.netease.gl.business.chatroom.utils

import io.reactivex.functions.Function

class FunctionWrapper(private val function: (t:Any?)-> Any?):Function<Any?,Any?> {
    override fun apply(p0: Any): Any? {
        return function(p0)
    }
}
