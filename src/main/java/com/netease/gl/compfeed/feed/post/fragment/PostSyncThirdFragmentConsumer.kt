/*
 * Adapts a Kotlin function to an RxJava Consumer, forwarding each value, null included.
 */
package com.netease.gl.compfeed.feed.post.fragment

import io.reactivex.functions.Consumer

class PostSyncThirdFragmentConsumer(private val function: (Any?) -> Unit) : Consumer<Any?> {

    override fun accept(o: Any?) {
        function.invoke(o)
    }
}
