/*
 * Forwards each per-permission grant or denial to lambdas registered through granted and denied; a
 * later registration replaces the earlier one, and a result with no lambda set is ignored.
 */
package com.netease.permission

class MultiResultCallBuilder : MultiResultCall {

    private var multiGranted: ((permission: String) -> Unit)? = null
    private var multiDenied: ((permission: String, permanent: Boolean) -> Unit)? = null

    fun denied(multiDenied: ((permission: String, permanent: Boolean) -> Unit)) {
        this.multiDenied = multiDenied
    }

    fun granted(multiGranted: ((permission: String) -> Unit)) {
        this.multiGranted = multiGranted
    }

    override fun multiDenied(permission: String, permanent: Boolean) {
        multiDenied?.invoke(permission, permanent)
    }

    override fun multiGranted(permission: String) {
        multiGranted?.invoke(permission)
    }
}
