/*
 * Gson maps one VIP setup from JSON into this model: open and A/B-test flags, a scene string, and
 * a list of per-level entries.
 */
package com.netease.gl.selfv2.config

import com.google.gson.annotations.SerializedName

// NGKEEP_START_IC
data class V2VipConfigItemJModel(
    @SerializedName("isOpen")
    val isOpen: Boolean?,
    @SerializedName("isABTestEnabled")
    val isABTestEnabled: Boolean?,
    @SerializedName("sceneSn")
    val sceneSn: String?,
    @SerializedName("vips")
    val vips: List<V2VipConfigJModel>,
) {
    companion object {
        /**
         * Returns a default with the feature closed, A/B testing on, no scene and no VIP entries.
         */
        fun createDefault(): V2VipConfigItemJModel {
            return V2VipConfigItemJModel(
                isOpen = false,
                isABTestEnabled = true,
                sceneSn = null,
                vips = emptyList()
            )
        }
    }
}
// NGKEEP_END_IC
