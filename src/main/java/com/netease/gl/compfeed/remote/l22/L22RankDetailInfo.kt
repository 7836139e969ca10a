/*
 * Holds the parsed rank detail reply. rankInfos and recentRankList are read from JSON keys of the
 * same names, and roleEntity is a mutable var that starts as null.
 */
package com.netease.gl.compfeed.remote.l22

import com.google.gson.annotations.SerializedName
import com.netease.gl.serviceim.business.game.model.RoleEntity

data class L22RankDetailInfo(
    @SerializedName("rankInfos")
    val rankInfos: List<RankInfo>?,
    @SerializedName("recentRankList")
    val recentRankList: List<Int>?,
    var roleEntity: RoleEntity? = null
)
