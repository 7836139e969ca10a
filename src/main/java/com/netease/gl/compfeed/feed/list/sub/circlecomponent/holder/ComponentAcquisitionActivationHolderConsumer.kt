/*
 * Adapts a Kotlin function to an RxJava Consumer, passing each received item straight to it.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder

import io.reactivex.functions.Consumer

class ComponentAcquisitionActivationHolderConsumer<T>(private val function: (t: T) -> Unit) :
    Consumer<T> {
    override fun accept(t: T) {
        function(t)
    }
}
