/*
 * Error handler that only prints the throwable's stack trace and otherwise ignores it.
 */
package com.netease.gl.business.home

object MessageHomeViewModelLoadChannelAdListDisposable : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        throwable.printStackTrace()
    }

}
