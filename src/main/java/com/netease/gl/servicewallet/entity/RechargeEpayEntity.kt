/*
 * Holds a nullable list of payment methods read by Gson, and tracks two things: whether this
 * option is chosen and which single method inside it is chosen. The selectItem overloads mark the
 * option as selected and set each method's isSelected flag. getSelectedMethod and
 * getSelectedMethodIndex read those flags back, and unSelectItem clears all of them.
 */
package com.netease.gl.servicewallet.entity

import com.google.gson.annotations.SerializedName
import com.netease.xcrash.Util

data class RechargeEpayEntity(
    @SerializedName("payMethodList")
    val payMethodList: List<RechargeEpayMethodEntity>?
) : RechargePayItem {

    override fun getItemTargetId(): String {
        return Util.d("")
    }

    override fun isItemSelected(): Boolean {
        return isSelected
    }

    /**
     * This flag is declared in the body rather than the constructor, so equals, hashCode and
     * toString ignore it.
     */
    private var isSelected: Boolean = false

    fun getSelectedMethod(): RechargeEpayMethodEntity? {
        return payMethodList?.firstOrNull {
            it.isSelected
        }
    }

    fun getSelectedMethodIndex(): Int? {
        return payMethodList?.indexOfFirst {
            // indexOfFirst returns -1 when no method matches, and takeIf turns that into null, so
            // null means either there is no list or nothing in it is selected.
            it.isSelected
        }?.takeIf { it >= 0 }
    }

    override fun selectItem(method: RechargeEpayMethodEntity?) {
        isSelected = true
        // A null method still leaves this option selected, and every method flag stays as it was.
        method ?: return
        payMethodList?.forEach {
            // The match uses data equality, which ignores isSelected, so several equal entries
            // could all become selected.
            it.isSelected = method == it
        }
    }

    override fun selectItem(index: Int?) {
        isSelected = true
        if (payMethodList.isNullOrEmpty()) {
            return
        }
        for (i in payMethodList.indices) {
            // A null or out-of-range index clears every flag; for example, index 5 on a three-item
            // list leaves none selected.
            payMethodList[i].isSelected = index != null && i == index
        }
    }

    override fun unSelectItem() {
        isSelected = false
        payMethodList?.forEach {
            it.isSelected = false
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RechargeEpayEntity) return false

        if (payMethodList != other.payMethodList) return false

        return true
    }

    override fun hashCode(): Int {
        return payMethodList?.hashCode() ?: 0
    }

    override fun toString(): String {
        return Util.d("") + payMethodList + ")"
    }

}
