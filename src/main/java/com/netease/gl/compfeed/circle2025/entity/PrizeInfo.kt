/*
 * Pairs an optional prize name with an optional icon. Both default to null, so PrizeInfo() is
 * valid.
 */
package com.netease.gl.compfeed.circle2025.entity

import com.meituan.robust.ChangeQuickRedirect

data class PrizeInfo(
    val name: String? = null,
    val icon: String? = null
) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }
}
