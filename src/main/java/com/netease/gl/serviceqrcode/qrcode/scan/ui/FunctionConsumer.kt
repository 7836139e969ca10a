/*
 * Lets a one-argument Kotlin function serve as an RxJava Consumer, passing every value through
 * unchanged, null included.
 */
package com.netease.gl.serviceqrcode.qrcode.scan.ui

import io.reactivex.functions.Consumer

class FunctionConsumer(
    private val function: Function1<Any?, Unit>
) : Consumer<Any?> {

    override fun accept(t: Any?) {
        function.invoke(t)
    }
}
