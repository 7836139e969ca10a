/*
 * Adapts a no-argument lambda to a Runnable that calls it on run.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder

class ComponentStarGroupHolderRunnable internal constructor(private val function: () -> Unit) : Runnable {

    override fun run() {
        function()
    }
}
