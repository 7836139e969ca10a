/*
 * Turns the SimpleResultCall callbacks into optional lambdas: granted and denied store a handler,
 * replacing any earlier one, and each callback invokes it only if set.
 */
package com.netease.permission

class ResultCallBuilder : SimpleResultCall() {

    private var granted: (() -> Unit)? = null
    private var denied: ((permanent: Boolean) -> Unit)? = null

    fun denied(denied: (permanent: Boolean) -> Unit) {
        this.denied = denied
    }

    override fun denied(permanent: Boolean) {
        denied?.invoke(permanent)
    }

    override fun granted() {
        granted?.invoke()
    }

    fun granted(granted: () -> Unit) {
        this.granted = granted
    }
}
