/*
 * Carries a possibly null secrecy key and a boolean option; isStateMachineOption runs the
 * companion's key check on the event's own key.
 */
package com.netease.gl.servicefeed.user.event

import android.text.TextUtils
import com.netease.xcrash.Util

class SecrecyOptionChangeEvent(
    val secrecyKey: String?,
    val option: Boolean
) {
    companion object {
        const val SHOW_MINE_ACTIVE_STATUS = "SHOW_MINE_ACTIVE_STATUS"

        @JvmStatic
        fun isShowMineActiveStatus(secrecyKey: String?) =
            TextUtils.equals(Util.d(""), secrecyKey)
    }

    fun isStateMachineOption() = isShowMineActiveStatus(secrecyKey)
}
