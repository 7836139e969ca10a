/*
 * Adapts a Kotlin lambda into an RxJava Consumer, passing each value through unchanged.
 */
package com.netease.gl.common.ui.widget

import io.reactivex.functions.Consumer

class ChatroomCreatorCardViewConsumer(
    private val function: (Any?) -> Unit
) : Consumer<Any?> {
    override fun accept(o: Any?) {
        function.invoke(o)
    }
}
