/*
 * Adapts a Kotlin function to an RxJava Consumer, passing each accepted value, possibly null, to
 * it.
 */
package com.netease.gl.business.home

import io.reactivex.functions.Consumer

class MessageHomeViewModelSamRxConsumer<T>(private val function: (T?) -> Unit) : Consumer<T> {
    override fun accept(t: T?) {
        function(t)
    }

}
