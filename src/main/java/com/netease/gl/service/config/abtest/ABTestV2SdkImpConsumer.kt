/*
 * Adapts a Kotlin lambda to RxJava's Consumer by forwarding each accepted item, null included,
 * straight to it.
 */
package com.netease.gl.service.config.abtest

import io.reactivex.functions.Consumer

class ABTestV2SdkImpConsumer internal constructor(private val function: (Any?) -> Unit) : Consumer<Any?> {

    override fun accept(`object`: Any?) {
        function.invoke(`object`)
    }
}
