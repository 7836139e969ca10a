/*
 * Pairs a scene identifier with its MatchResult, the element type returned by
 * ABTestRepo.getABTestResult. LIST_TYPE_TOKEN lets Gson rebuild a list of these from JSON.
 */
package com.netease.gl.serviceconfig.abtest

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.netease.xcrash.Util

data class ABTestResult(
    @SerializedName("matchResult")
    val matchResult: MatchResult?,
    @SerializedName("sceneSn")
    val sceneSn: String?
) {
    override fun toString(): String {
        return Util.d("") + matchResult + Util.d("") + sceneSn + ")"
    }

    override fun hashCode(): Int {
        // Uses MatchResult.hashCode, so this hash, and the equality below, follow how MatchResult
        // defines them. A null matchResult counts as 0.
        var result = matchResult?.hashCode() ?: 0
        result = 31 * result + (sceneSn?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ABTestResult) return false

        if (matchResult != other.matchResult) return false
        if (sceneSn != other.sceneSn) return false

        return true
    }

    /**
     * The anonymous subclass keeps the element type after erasure. Passing LIST_TYPE_TOKEN.type to
     * Gson yields ABTestResult elements rather than untyped maps.
     */
    companion object {
        // Gson type token for parsing a list of results
        val LIST_TYPE_TOKEN = object : TypeToken<List<ABTestResult>>() {}
    }
}
