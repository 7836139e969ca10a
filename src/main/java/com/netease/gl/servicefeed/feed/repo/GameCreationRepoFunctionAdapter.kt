/*
 * Adapts a Kotlin one-argument lambda to RxJava's Function: apply forwards its argument and
 * returns the lambda's result.
 */
package com.netease.gl.servicefeed.feed.repo

import io.reactivex.functions.Function

import kotlin.jvm.functions.Function1

class GameCreationRepoFunctionAdapter<T1, R> internal constructor(private val function: Function1<in T1?, out R?>) :
    Function<T1?, R?> {
    override fun apply(t1: T1 & Any): R? {
        return function(t1)
    }
}
