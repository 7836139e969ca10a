/*
 * Models a recommendation tab payload that Gson fills from the JSON keys items and experiment,
 * with equality, hashing and text built from both fields.
 */
package com.netease.gl.servicefeed.feed.model

import com.google.gson.annotations.SerializedName
import com.netease.xcrash.Util

data class RecommendTabData(
    @SerializedName("items")
    val groups: List<CpsRecGroup>,
    @SerializedName("experiment")
    val experiment: Any?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is RecommendTabData) {
            return false
        }
        // experiment is typed Any?, so this comparison uses whatever equals its runtime type
        // provides.
        return groups == other.groups &&
            experiment == other.experiment
    }

    override fun hashCode(): Int {
        return 31 * groups.hashCode() +
            (experiment?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return Util.d("") + groups + Util.d("") + experiment + ")"
    }

}
