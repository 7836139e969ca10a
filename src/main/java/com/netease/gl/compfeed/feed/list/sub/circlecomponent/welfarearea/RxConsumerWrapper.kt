/*
 * Adapts a Kotlin lambda into an RxJava Consumer, passing each accepted value straight to it.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.welfarearea

import io.reactivex.functions.Consumer

class RxConsumerWrapper<T>(private val function: (T) -> Unit) : Consumer<T> {

    override fun accept(t: T) {
        function.invoke(t)
    }
}
