/*
 * Gson model of a named group of CpsRecItem entries, whose items are read by a custom deserializer
 * rather than Gson's default list handling.
 */
package com.netease.gl.servicefeed.feed.model

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.netease.xcrash.Util

data class CpsRecGroup(
    @SerializedName("groupName") val groupName: String,
    @JsonAdapter(CpsRecItemListDeserializer::class) @SerializedName("items") val items: List<CpsRecItem>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CpsRecGroup) return false

        if (groupName != other.groupName) return false
        if (items != other.items) return false

        return true
    }

    /**
     * Uses the same two fields as equals, with multiplier 31: a name hash of 5 and items hash of 2
     * give 31*5+2 = 157.
     */
    override fun hashCode(): Int {
        var result = groupName.hashCode()
        result = 31 * result + items.hashCode()
        return result
    }

    /**
     * Interleaves two Util.d labels with the name and the list's own toString, then a closing
     * parenthesis.
     */
    override fun toString(): String {
        return buildString {
            append(Util.d(""))
            append(groupName)
            append(Util.d(""))
            append(items)
            append(")")
        }
    }
}
