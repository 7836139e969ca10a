package com.netease.gl.compfeed.creation.catalog.u5party.viewmodel

/**
 * Adapts a Kotlin function to an RxJava Consumer.
 */
class U5MapDetailViewModelConsumer(private val function: (Any) -> Unit) :
    io.reactivex.functions.Consumer<Any> {

    override fun accept(http: Any) {
        function.invoke(http)
    }
}
