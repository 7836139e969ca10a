/*
 * Gson-mapped pair of a contest id and a contest name, both nullable and null by default, with
 * equality and hashing based on both fields.
 */
package com.netease.gl.servicefeed.feed.bean.match

import com.google.gson.annotations.SerializedName
import com.netease.xcrash.Util

data class ContestInfo(
    @field:SerializedName("contestId")
    val contestId: String? = null,
    @field:SerializedName("contestName")
    val contestName: String? = null,
) {
    /**
     * The labels come from Util.d, and only the closing parenthesis is a literal.
     */
    override fun toString(): String {
        return Util.d("") + contestId +
                Util.d("") + contestName + ")"
    }

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is ContestInfo -> false
            contestId != other.contestId -> false
            contestName != other.contestName -> false
            else -> true
        }
    }

    override fun hashCode(): Int {
        // A null id or name hashes as 0, so an all-null instance hashes to 0.
        var result = contestId?.hashCode() ?: 0
        result = 31 * result + (contestName?.hashCode() ?: 0)
        return result
    }
}
