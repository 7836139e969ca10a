/*
 * Holds one recharge target as read by Gson, and tracks a local selection flag through the
 * RechargePayItem interface. Helper methods parse the string fields into numbers and fall back to
 * 0 when a value is null or not a number. LIST_TYPE_TOKEN lets Gson read a whole list of these
 * entities.
 */
package com.netease.mkey.recharge.model

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.netease.gl.servicewallet.entity.RechargeEpayMethodEntity
import com.netease.gl.servicewallet.entity.RechargePayItem

data class RechargePayEntity(
        @SerializedName("target_id") var targetId: String?,
        @SerializedName("target_name") var targetName: String?,
        var targetImageDrawable: Int?,
        @SerializedName("target_switch") var targetSwitch: String?,
        @SerializedName("target_sort") var targetSort: String?,
) : RechargePayItem {

    @SerializedName("target_image") var targetImage: String? = null
    @SerializedName("multi_account_enable") var multiAccountEnable: Boolean? = null
    /**
     * Local UI state: selectItem sets it and unSelectItem clears it.
     */
    var isSelected: Boolean = false

    @SerializedName("extension_start_time")
    var extensionStartTime: String? = null
    /**
     * For example, "1700" gives 1700, while null or "abc" gives 0; a parse failure also prints its
     * stack trace.
     */
    fun getExtensionStartTime(): Long {
        extensionStartTime?.let {
            try {
                return it.toLong()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        return 0
    }
    @SerializedName("extension_end_time")
    var extensionEndTime: String? = null
    fun getExtensionEndTime(): Long {
        extensionEndTime?.let {
            try {
                return it.toLong()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        return 0
    }
    @SerializedName("extension_name")
    var extensionName: String? = null

    @SerializedName("extension_jump")
    var extensionJump: String? = null

    /**
     * Uses the same fallback as the time getters, so a non-integer sort such as "2.5" yields 0 and
     * sorts with unset values.
     */
    fun getSort(): Int {
        targetSort?.let {
            try {
                return it.toInt()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        return 0
    }

    override fun getItemTargetId(): String {
        return targetId ?: ""
    }

    override fun isItemSelected(): Boolean {
        return isSelected
    }

    override fun unSelectItem() {
        isSelected = false
    }

    /**
     * The index argument is ignored; only the flag changes.
     */
    override fun selectItem(index: Int?) {
        isSelected = true
    }

    override fun selectItem(method: RechargeEpayMethodEntity?) {
        // do nothing
    }

    /**
     * Only the exact string "1" counts as open; null or any other value counts as closed.
     */
    fun isSwitchOpen(): Boolean {
        return targetSwitch == "1"
    }

    companion object {
        val LIST_TYPE_TOKEN = object : TypeToken<List<RechargePayEntity>>() {}
    }
}
