/*
 * Contract for a selectable recharge option whose chosen method is set by entity or by index.
 */
package com.netease.gl.servicewallet.entity

interface RechargePayItem {

    fun getItemTargetId(): String

    fun isItemSelected(): Boolean

    fun selectItem(method: RechargeEpayMethodEntity?)

    fun selectItem(index: Int? = null)

    fun unSelectItem()

}
