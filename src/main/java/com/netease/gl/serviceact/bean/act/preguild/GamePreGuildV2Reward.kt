/*
 * Holds one reward's name and icon, both defaulting to null so either may be omitted.
 */
package com.netease.gl.serviceact.bean.act.preguild

import com.meituan.robust.ChangeQuickRedirect

data class GamePreGuildV2Reward(
    val name: String? = null,
    val icon: String? = null
) {
    companion object {
        @Suppress("ConstPropertyName")
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
