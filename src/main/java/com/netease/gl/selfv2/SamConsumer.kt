/*
 * Adapts a Kotlin lambda to an RxJava Consumer, passing each nullable value through.
 */
package com.netease.gl.selfv2

import io.reactivex.functions.Consumer

class SamConsumer<T: Any> (private val function: (t: T?) -> Unit): Consumer<T?> {
    override fun accept(t: T?) {
        function.invoke(t)
    }
}
