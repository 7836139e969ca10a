/*
 * Wraps a two-argument Kotlin lambda as an RxJava BiConsumer and passes both values, null
 * included, straight through.
 */
package com.netease.gl.compfeed.component.bridge

import io.reactivex.functions.BiConsumer

class BiConsumerAdapter(
    private val function: (Any?, Any?) -> Unit
): BiConsumer<Any?, Any?> {
    override fun accept(o1: Any?, o2: Any?) {
        function.invoke(o1, o2)
    }
}
