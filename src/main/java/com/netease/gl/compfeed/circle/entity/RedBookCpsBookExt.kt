/*
 * Carries community reservation settings read from JSON through Gson, with each snake_case key
 * mapped onto a camelCase property by its SerializedName annotation.
 */
package com.netease.gl.compfeed.circle.entity

import com.google.gson.annotations.SerializedName

/**
 * The eight text fields are nullable, so a JSON key that is absent or null can be left as null.
 * The show count and the two show flags are non-null Int and Boolean values.
 */
data class RedBookCpsBookExt(
    @SerializedName("community_reservation_beidou")
    val communityReservationBeidou: String?,
    @SerializedName("community_reservation_group")
    val communityReservationGroup: String?,
    @SerializedName("community_reservation_link")
    val communityReservationLink: String?,
    @SerializedName("community_reservation_reward1")
    val communityReservationReward1: String?,
    @SerializedName("community_reservation_reward2")
    val communityReservationReward2: String?,
    @SerializedName("community_reservation_reward3")
    val communityReservationReward3: String?,
    @SerializedName("community_reservation_successcontent")
    val communityReservationSuccesscontent: String?,
    @SerializedName("community_reservation_text")
    val communityReservationText: String?,
    @SerializedName("community_reservation_show_num")
    val communityReservationShowNum: Int,
    @SerializedName("show_community_reservation_floating")
    val showCommunityReservationFloating: Boolean,
    @SerializedName("show_community_reservation_icon")
    val showCommunityReservationIcon: Boolean
)
