/*
 * Adapts a Kotlin lambda to RxJava's Function, forwarding each apply call to it.
 */
package com.netease.gl.compfeed.immerseVideo

import io.reactivex.functions.Function

internal class FunctionApplier<T, R>(private val function: Function1<T, R>) : Function<T, R> {
    override fun apply(t: T & Any): R {
      return function(t)
    }
  }
