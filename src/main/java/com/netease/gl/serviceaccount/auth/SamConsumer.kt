/*
 * Wraps a Kotlin lambda as an RxJava Consumer, forwarding each value unchanged.
 */
package com.netease.gl.serviceaccount.auth

import io.reactivex.functions.Consumer

class SamConsumer(private val function: (c: Any?) -> Unit) : Consumer<Any?> {

    override fun accept(cute: Any?) {
        function(cute)
    }
}
