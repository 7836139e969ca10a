/*
 * Adapts a Kotlin lambda into an RxJava Consumer and passes each received item straight to it.
 */
package com.netease.gl.servicegamecenter.cps.dialog

import io.reactivex.functions.Consumer

internal class GamePermissionGuideConsumer constructor(private val function: (Any?) -> Unit) : Consumer<Any?> {
    override fun accept(t: Any?) {
        function(t)
    }
}
