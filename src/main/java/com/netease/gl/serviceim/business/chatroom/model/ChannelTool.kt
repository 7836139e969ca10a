/*
 * Pairs a square id with a URL as a Gson-mapped value, with a type token for parsing JSON arrays
 * of tools.
 */
package com.netease.gl.serviceim.business.chatroom.model

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.netease.xcrash.Util

data class ChannelTool(
    @SerializedName("squareId")
    val squareId: String?,
    @SerializedName("url")
    val url: String?
) {
    /**
     * Two tools are equal only when both squareId and url match, and a null field equals only a
     * null field.
     */
    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            other !is ChannelTool -> return false
            squareId != other.squareId -> return false
            url != other.url -> return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Folds the fields with multiplier 31 and 0 for null so that equal tools hash equal, e.g.
        // both fields null gives 31*0+0 = 0.
        var result = squareId?.hashCode() ?: 0
        result = 31 * result + (url?.hashCode() ?: 0)
        return result
    }

    ///region 重写
    override fun toString(): String {
        // Joins Util.d results with each field and a closing parenthesis.
        return Util.d("") +
            squareId + Util.d("") +
            url +
            ")"
    }

    ///endregion
    companion object {
        val LIST_TYPE_TOKEN: TypeToken<List<ChannelTool>> = object : TypeToken<List<ChannelTool>>() {}
    }
}
