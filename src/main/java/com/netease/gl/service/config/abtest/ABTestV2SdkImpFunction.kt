/*
 * Adapts a Kotlin lambda to RxJava's Function for operators such as map, returning whatever the
 * lambda returns.
 */
package com.netease.gl.service.config.abtest

import io.reactivex.functions.Function

class ABTestV2SdkImpFunction internal constructor(private val function: (Any?) -> Any?) : Function<Any?, Any?> {

    override fun apply(o: Any): Any? {
        return  function.invoke(o)
    }
}
