/*
 * Adapts a Kotlin lambda to an RxJava Consumer, passing each accepted value to it.
 */
package com.netease.gl.business.fenlaren.recruit

import io.reactivex.functions.Consumer

internal class FenlaRenRecruitSamConsumer<T>(private val function: (T) -> Unit) : Consumer<T> {

    override fun accept(t: T) {
        function.invoke(t)
    }
}
