/*
 * Adapts a Kotlin lambda to an RxJava Consumer by passing each value straight to it.
 */
package com.netease.gl.business.home.utils

import io.reactivex.functions.Consumer

class FunctionConsumer(private val function: (t: Any?) -> Unit) : Consumer<Any?> {

    override fun accept(o: Any?) {
        function.invoke(o)
    }
}
