package com.netease.gl.compfeed.creation.catalog.u5party.viewmodel

/**
 * Adapts a Kotlin function to an RxJava Function.
 */
class U5MapDetailViewModelFunction(private val function: (Any) -> Any?) :
    io.reactivex.functions.Function<Any, Any?> {


    override fun apply(http: Any): Any? = function.invoke(http)

}
