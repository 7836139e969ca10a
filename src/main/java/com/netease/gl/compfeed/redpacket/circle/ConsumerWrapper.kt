/*
 * Adapts a Kotlin lambda to an RxJava Consumer, forwarding each value unchanged.
 */
package com.netease.gl.compfeed.redpacket.circle

import io.reactivex.functions.Consumer

class ConsumerWrapper(private val function: (Any?) -> Unit) : Consumer<Any?> {
    override fun accept(t: Any?) {
        function.invoke(t)
    }
}
