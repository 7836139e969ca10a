/*
 * Holds the reply to a team-creation request as Gson fills it from JSON, with each property bound
 * to the key named in its SerializedName annotation. Every property is nullable and defaults to
 * null, so a key missing from the payload leaves that property null, and callers must null-check
 * before use. The team carries its member list and selected rules as nested lists alongside counts
 * such as teamMemberCount and teamMaxMemberCount, which the code does not check against each
 * other.
 */
package com.netease.gl.business.fenlaren.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 创建组队响应JModel
 */
@Keep
data class CreateGameTeamResponseJModel(
    @SerializedName("appKey")
    val appKey: String? = null,
    @SerializedName("gameIcon")
    val gameIcon: String? = null,
    @SerializedName("memberInfos")
    val memberInfos: List<MemberInfoJModel>? = null,
    @SerializedName("privateTeam")
    val privateTeam: Boolean? = null,
    @SerializedName("selectRuleInfo")
    val selectRuleInfo: List<SelectRuleInfoJModel>? = null,
    @SerializedName("source")
    val source: String? = null,
    @SerializedName("sourceId")
    val sourceId: String? = null,
    @SerializedName("squareId")
    val squareId: String? = null,
    @SerializedName("teamId")
    val teamId: String? = null,
    @SerializedName("teamMaxMemberCount")
    val teamMaxMemberCount: Int? = null,
    @SerializedName("teamMemberCount")
    val teamMemberCount: Int? = null,
    @SerializedName("teamName")
    val teamName: String? = null
) {

    /**
     * One entry pairs a rule id with the string values chosen for it; selectedValues may be null
     * or empty.
     */
    data class SelectRuleInfoJModel(
        @SerializedName("id")
        val id: String? = null,
        @SerializedName("selectedValues")
        val selectedValues: List<String>? = null,
    )

    /**
     * One member's account and game-role details; gender arrives as an Int while roleLevel stays a
     * String exactly as sent.
     */
    data class MemberInfoJModel(
        @SerializedName("appKey")
        val appKey: String? = null,
        @SerializedName("duty")
        val duty: String? = null,
        @SerializedName("gender")
        val gender: Int? = null,
        @SerializedName("icon")
        val icon: String? = null,
        @SerializedName("nick")
        val nick: String? = null,
        @SerializedName("roleId")
        val roleId: String? = null,
        @SerializedName("roleLevel")
        val roleLevel: String? = null,
        @SerializedName("roleNick")
        val roleNick: String? = null,
        @SerializedName("server")
        val server: String? = null,
        @SerializedName("uid")
        val uid: String? = null,
    )

}
