/*
 * Adapts a Kotlin lambda to an RxJava Consumer, forwarding each accepted value.
 */
package com.netease.gl.compfeed.immerseVideo.webview

import io.reactivex.functions.Consumer

fun <T> SamConsumer(function: (T) -> Unit): Consumer<T> = object : Consumer<T> {
    override fun accept(t: T) {
        function(t)
    }
}
