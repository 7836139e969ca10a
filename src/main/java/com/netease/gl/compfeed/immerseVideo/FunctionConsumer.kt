/*
 * Wraps a Kotlin lambda as an RxJava Consumer and passes each accepted value straight to it.
 */
package com.netease.gl.compfeed.immerseVideo

import io.reactivex.functions.Consumer

internal class FunctionConsumer<T>(private val function: Function1<T, Unit>) : Consumer<T> {

    override fun accept(t: T) {
      function(t)
    }

  }
