/*
 * Holds one prize entry: a nullable icon and name, a mutable status that starts at
 * PrizeStatus.NONE, and an optional untyped ext.
 */
package com.netease.gl.compfeed.circle2025.entity

import com.meituan.robust.ChangeQuickRedirect

data class DualColumnWelfarePrize (
    val icon: String?,
    val name: String?,
    var status: PrizeStatus = PrizeStatus.NONE,
    val ext: Any? = null
){
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }
}
