package com.netease.gl.business.home.privateteammessage

import io.reactivex.functions.Consumer

/**
 * Adapts a function to an RxJava consumer.
 */
class Function1ConsumerAdapter(private val function: Function1<in Any?, Unit>) :
    Consumer<Any?> {
    override fun accept(t: Any?) = function.invoke(t)
}
