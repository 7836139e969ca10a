/*
 * Holds a role's display settings read from JSON by Gson, with each SerializedName annotation
 * mapping a snake_case key to a property.
 */
package com.netease.gl.compfeed.circle.entity

import com.google.gson.annotations.SerializedName
import com.netease.xcrash.Util

/**
 * The text fields are nullable, so an absent key leaves them null; if Gson builds the object
 * without running this constructor, a missing key leaves the Int at 0 and each Boolean false.
 */
data class RedBookCpsBindRoleExt constructor(
    @SerializedName("community_role_beidou")
    val communityRoleBeidou: String?,
    @SerializedName("community_role_group")
    val communityRoleGroup: String?,
    @SerializedName("community_role_reward1")
    val communityRoleReward1: String?,
    @SerializedName("community_role_reward2")
    val communityRoleReward2: String?,
    @SerializedName("community_role_reward3")
    val communityRoleReward3: String?,
    @SerializedName("community_role_text")
    val communityRoleText: String?,
    @SerializedName("community_role_show_num")
    val communityRoleShowNum: Int,
    @SerializedName("show_community_role_floating")
    val showCommunityRoleFloating: Boolean,
    @SerializedName("show_community_role_icon")
    val showCommunityRoleIcon: Boolean
) {
    /**
     * Joins all nine properties in declaration order, putting the result of Util.d before each
     * value and ending with ")"; a null value is written as "null".
     */
    override fun toString(): String =
        Util.d("") + communityRoleBeidou +
            Util.d("") + communityRoleGroup +
            Util.d("") + communityRoleReward1 +
            Util.d("") + communityRoleReward2 +
            Util.d("") + communityRoleReward3 +
            Util.d("") + communityRoleText +
            Util.d("") + communityRoleShowNum +
            Util.d("") + showCommunityRoleFloating +
            Util.d("") + showCommunityRoleIcon + ")"
}
