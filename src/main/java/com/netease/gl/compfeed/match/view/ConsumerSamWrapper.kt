/*
 * Adapts a Kotlin function to an RxJava Consumer by handing each accepted value to it.
 */
package com.netease.gl.compfeed.match.view

import io.reactivex.functions.Consumer

class ConsumerSamWrapper(private val function: (Any?) -> Unit) : Consumer<Any?> {

    override fun accept(t: Any?) {
        function.invoke(t)
    }
}
