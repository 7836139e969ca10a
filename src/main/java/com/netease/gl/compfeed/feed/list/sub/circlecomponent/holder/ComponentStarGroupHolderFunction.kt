/*
 * Adapts a Kotlin lambda to an RxJava Function; apply returns the lambda's result unchanged.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder

import io.reactivex.functions.Function

class ComponentStarGroupHolderFunction internal constructor(private val function: (Any) -> Any) : Function<Any, Any> {

    override fun apply(t: Any) = function(t)
}
