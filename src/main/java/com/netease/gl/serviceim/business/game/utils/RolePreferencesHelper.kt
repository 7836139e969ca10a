package com.netease.gl.serviceim.business.game.utils

import com.netease.gl.serviceim.sdk.Sdks

/**
 * Preference keys kept per IM role: the key gets the current role's id appended, so each role keeps
 * its own value (e.g. whether the other-roles entry of the message list is pinned).
 */
object RolePreferencesHelper {

    @JvmStatic
    fun wrapKey(key: String): String = key + Sdks.serviceIMSdk.getCurrentRole().roleId
}
