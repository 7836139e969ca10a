/*
 * Mutable holder for product and squareId. Both default to null, so an empty instance can be built
 * first and filled later. Equality and hashing use both fields.
 */
package com.netease.gl.serviceconfig.abtest

import com.google.gson.annotations.SerializedName
import com.netease.xcrash.Util

data class ContextData(
    @SerializedName("product")
    var product: String? = null,
    @SerializedName("squareId")
    var squareId: String? = null
) {
    override fun toString(): String {
        return Util.d("") + product + Util.d("") + squareId + ")"
    }

    /**
     * The fields are var, so reassigning either one changes this hash. Do not mutate an instance
     * while it is stored in a hash set or used as a map key.
     */
    override fun hashCode(): Int {
        var result = product?.hashCode() ?: 0
        result = 31 * result + (squareId?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContextData) return false

        if (product != other.product) return false
        if (squareId != other.squareId) return false

        return true
    }
}
