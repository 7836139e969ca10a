/*
 * Runs a string-producing call and, if it throws a RuntimeException, reports the exception to a
 * callback and returns null instead.
 */
package com.netease.gl.compfeed.exoplayer.preload

fun invokeSafely(
    provider: () -> String?,
    onError: (RuntimeException) -> Unit,
): String? {
    return try {
        provider()
    } catch (throwable: RuntimeException) {
        onError(throwable)
        null
    }
}
