/*
 * Describes one experiment, read by Gson from abtestId, abtestType and status. Every field is
 * nullable, so a missing JSON field is left null. Two instances are equal only when all three
 * fields match.
 */
package com.netease.gl.serviceconfig.abtest

import com.google.gson.annotations.SerializedName
import com.netease.xcrash.Util

data class ABTestInfo(
    @SerializedName("abtestId")
    val abtestId: Int?,
    @SerializedName("abtestType")
    val abtestType: String?,
    @SerializedName("status")
    val status: String?
) {
    override fun toString(): String {
        return Util.d("") + abtestId + Util.d("") + abtestType + Util.d("") + status + ")"
    }

    override fun hashCode(): Int {
        // A null field adds 0, so an instance with all fields null hashes to 0.
        var result = abtestId?.hashCode() ?: 0
        result = 31 * result + (abtestType?.hashCode() ?: 0)
        result = 31 * result + (status?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ABTestInfo) return false

        if (abtestId != other.abtestId) return false
        if (abtestType != other.abtestType) return false
        if (status != other.status) return false

        return true
    }
}
