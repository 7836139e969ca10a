/*
 * Holds one key/value pair that Gson reads from the "key" and "value" JSON fields. Equality and
 * hashing use both strings.
 */
package com.netease.gl.serviceconfig.abtest

import com.google.gson.annotations.SerializedName
import com.netease.xcrash.Util

data class ABTestConfig(
    @SerializedName("key")
    val key: String,
    @SerializedName("value")
    val value: String
) {
    override fun toString(): String {
        return Util.d("") + key + Util.d("") + value + ")"
    }

    /**
     * Combines the two string hashes with the usual 31 multiplier. For key "a" and value "b" this
     * gives 31*97+98 = 3105.
     */
    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + value.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ABTestConfig) return false

        if (key != other.key) return false
        if (value != other.value) return false

        return true
    }
}
