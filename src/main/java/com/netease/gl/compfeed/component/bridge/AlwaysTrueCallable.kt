/*
 * Stateless Callable singleton whose call returns true on every invocation.
 */
package com.netease.gl.compfeed.component.bridge

import java.util.concurrent.Callable

object AlwaysTrueCallable: Callable<Boolean> {
    override fun call() = true
}
