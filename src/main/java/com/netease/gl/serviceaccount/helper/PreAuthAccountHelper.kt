/*
 * Holds one in-memory pre-authentication record for the whole process: savePreAuth stores it,
 * getPreAuth reads it, and reset clears it.
 */
package com.netease.gl.serviceaccount.helper

import com.netease.gl.serviceaccount.model.GameAuth
import com.netease.gl.serviceaccount.model.URSAuth
import com.netease.gl.serviceaccount.proto.auth.AbsAuth

object PreAuthAccountHelper {
    const val TAG = "PreAuthAccountHelper"

    private var auth: AbsAuth? = null

    fun savePreAuth(urs: URSAuth?, game: GameAuth?) {
        // When both are given, the URS record wins. The stored value is null only when both
        // arguments are null.
        auth = urs ?: game ?: null
    }

    fun getPreAuth() = auth

    fun reset() {
        auth = null
    }
}
