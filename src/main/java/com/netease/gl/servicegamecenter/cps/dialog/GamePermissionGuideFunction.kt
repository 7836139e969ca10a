/*
 * Wraps a Kotlin lambda as an RxJava Function that returns whatever the lambda gives for each
 * input.
 */
package com.netease.gl.servicegamecenter.cps.dialog

internal class GamePermissionGuideFunction constructor(private val function: (Any?) -> Any?) : io.reactivex.functions.Function<Any?, Any?> {
    override fun apply(t: Any): Any? {
        return function(t)
    }
}
