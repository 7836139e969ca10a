/*
 * Holds a request's fields as nullable properties whose JSON keys Gson takes from each
 * @SerializedName, with a nested type for rule selections. Every field defaults to null, so any
 * subset can be set.
 */
package com.netease.gl.business.fenlaren.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.netease.xcrash.Util

@Keep
data class CreateGameTeamRequestModel(
    @SerializedName("appKey")
    val appKey: String? = null,
    @SerializedName("privateTeam")
    val privateTeam: Boolean? = null,
    @SerializedName("roleId")
    val roleId: String? = null,
    @SerializedName("selectRuleInfo")
    val selectRuleInfo: List<SelectRuleInfoModel?>? = null,
    @SerializedName("server")
    val server: String? = null,
    @SerializedName("source")
    val source: String? = null,
    @SerializedName("sourceId")
    val sourceId: String? = null,
    @SerializedName("squareId")
    val squareId: String? = null,
    @SerializedName("teamName")
    val teamName: String? = null
) {
    /**
     * Joins the result of each Util.d call with the fields in declaration order, then a closing
     * parenthesis; a null field prints as null.
     */
    override fun toString(): String =
        Util.d("") + appKey +
            Util.d("") + privateTeam + Util.d("") + roleId +
            Util.d("") + selectRuleInfo + Util.d("") + server +
            Util.d("") + source + Util.d("") + sourceId +
            Util.d("") + squareId + Util.d("") + teamName + ")"

    /**
     * Pairs a rule id with its chosen values; by default Gson leaves a null list out of its output
     * but writes an empty one as an empty array.
     */
    data class SelectRuleInfoModel(
        @SerializedName("id")
        val id: String? = null,
        @SerializedName("selectedValues")
        val selectedValues: List<String>? = null
    ) {
        /**
         * The list prints through its own toString, so values show as [a, b].
         */
        override fun toString(): String =
            Util.d("") + id + Util.d("") +
                selectedValues + ")"
    }
}
