/*
 * Wraps a Kotlin lambda as an RxJava Consumer; accept forwards each item unchanged.
 */
package com.netease.gl.compfeed.discovery.viewmodel

import io.reactivex.functions.Consumer

class DiscoveryFragmentViewModelSamConsumer(
    private val function: (Any) -> Unit
) : Consumer<Any> {
    
    override fun accept(o: Any) = function.invoke(o)
    
}
