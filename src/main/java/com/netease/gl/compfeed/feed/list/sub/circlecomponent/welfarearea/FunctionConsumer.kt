/*
 * Adapts a Kotlin lambda to an RxJava Consumer, forwarding each accepted value unchanged.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.welfarearea

import io.reactivex.functions.Consumer

class FunctionConsumer(private val function: (r: Any?) -> Unit) : Consumer<Any?> {
    override fun accept(t: Any?) {
        function.invoke(t)
    }
}
