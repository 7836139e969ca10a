/*
 * Wraps a lambda as an RxJava Consumer that passes each accepted value, null included, straight
 * through.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder

internal class ComponentWelfareMonthHolderConsumer(
    private val function: (Any?) -> Unit
) : io.reactivex.functions.Consumer<Any?> {
    override fun accept(t: Any?) {
        function(t)
    }
}
