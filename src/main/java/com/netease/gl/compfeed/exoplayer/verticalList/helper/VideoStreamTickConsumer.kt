/*
 * Wraps a Kotlin lambda as an RxJava Consumer for handling stream emissions.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.helper

import io.reactivex.functions.Consumer

class VideoStreamTickConsumer(private val function: (play: Any?) -> Unit) : Consumer<Any?> {

    override fun accept(t: Any?) {
        // Forwards each value unchanged, null included.
        function.invoke(t)
    }

}
