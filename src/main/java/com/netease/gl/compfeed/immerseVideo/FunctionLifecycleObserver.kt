/*
 * Wraps a Kotlin lambda as a LiveData Observer and calls it with every changed value.
 */
package com.netease.gl.compfeed.immerseVideo

import androidx.lifecycle.Observer

internal class FunctionLifecycleObserver<T>(private val function: Function1<T, Unit>):Observer<T> {

    override fun onChanged(t: T) {
      function(t)
    }

  }
