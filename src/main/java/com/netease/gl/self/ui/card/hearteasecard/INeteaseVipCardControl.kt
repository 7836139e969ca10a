/*
 * Lets heart-ease cards read VIP info, be enabled, disabled, placed or checked in their container,
 * and open the two privilege pages.
 */
package com.netease.gl.self.ui.card.hearteasecard

import com.netease.gl.self.ui.card.HeartEaseBaseCard
import com.netease.gl.serviceuser.proto.neteasevip.NeteaseVipInfo

interface INeteaseVipCardControl {
    val neteaseVipInfo: NeteaseVipInfo?

    fun addToContainer(card: HeartEaseBaseCard, index: Int)
    fun onEnable(card: HeartEaseBaseCard)
    fun onDisable(card: HeartEaseBaseCard)
    fun idCardAdded(card: HeartEaseBaseCard): Boolean
    fun openMyPrivilegeH5()
    fun openPrivilegeCollectionH5()
}
