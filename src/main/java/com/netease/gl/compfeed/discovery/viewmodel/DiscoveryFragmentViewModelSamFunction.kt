/*
 * Wraps a Kotlin lambda as an RxJava Function; apply returns whatever the lambda returns.
 */
package com.netease.gl.compfeed.discovery.viewmodel

import io.reactivex.functions.Function

class DiscoveryFragmentViewModelSamFunction(
    private val function: (Any) -> Any
) : Function<Any, Any> {
    
    override fun apply(o: Any): Any = function.invoke(o)
    
}
