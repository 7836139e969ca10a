/*
 * Response holding an untyped experiment value plus a list of MaterialItem, whose parsing is
 * delegated to MaterialItemListDeserializer through @JsonAdapter.
 */
package com.netease.gl.servicefeed.feed.db.entity.ad.card

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.netease.xcrash.Util

data class GetCpsRecMaterialResp constructor(
        @SerializedName("experiment") var experiment: Any?,
        @SerializedName("items") @JsonAdapter(MaterialItemListDeserializer::class) var items: List<MaterialItem?>?
) {
    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else if (other !is GetCpsRecMaterialResp) {
            false
        } else {
            // Lists compare element by element; experiment compares by the equals of whatever type
            // Gson produced.
            this.experiment == other.experiment && this.items == other.items

        }
    }

    override fun hashCode(): Int {
        var result = experiment.hashCode()
        result = 31 * result + items.hashCode()
        return result
    }

    override fun toString(): String = Util.d("") + experiment + Util.d("") + items + ")"
}
