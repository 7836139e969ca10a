/*
 * Adapts a Kotlin lambda to a LiveData Observer: each onChanged value, null included, goes
 * straight to the lambda.
 */
package com.netease.gl.servicefeed.feed.repo

import androidx.lifecycle.Observer

import kotlin.jvm.functions.Function1

class GameCreationRepoObserverAdapter<T> internal constructor(private val function: Function1<in T?, Unit>) :
    Observer<T?> {
    override fun onChanged(value: T?) {
        function(value)
    }
}
