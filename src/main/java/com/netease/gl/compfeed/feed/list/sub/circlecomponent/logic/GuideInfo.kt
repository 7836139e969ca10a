/*
 * Holds a Serializable record of guide texts already shown, a shown time and an index, with Gson
 * names for each field and defaults of an empty list, 0 and -1.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic

import com.google.gson.annotations.SerializedName
import com.netease.xcrash.Util

import java.io.Serializable

data class GuideInfo(
        @SerializedName("showedGuideTexts")
        val showedGuideTexts: MutableList<String> = arrayListOf(),
        @SerializedName("showedTime")
        val showedTime: Long = 0L,
        @SerializedName("index")
        val index: Int = -1,
) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GuideInfo) return false

        if (showedGuideTexts != other.showedGuideTexts) return false
        if (showedTime != other.showedTime) return false
        if (index != other.index) return false

        return true
    }

    /**
     * The fields are mixed with the multiplier 31 in the same order equals compares them. Because
     * the list is mutable and hashed, changing its contents changes the hash.
     */
    override fun hashCode(): Int {
        var result = showedGuideTexts.hashCode()
        result = 31 * result + showedTime.hashCode()
        result = 31 * result + index.hashCode()
        return result
    }

    /**
     * Builds the text by interleaving Util.d results with each field in declared order, ending
     * with ")".
     */
    override fun toString(): String {
        return Util.d("") + showedGuideTexts +
                Util.d("") + showedTime +
                Util.d("") + index +
                ")"
    }

}
