/*
 * Plain holder of six nullable strings, with no parceling or serialization support.
 */
package com.netease.gl.servicefeed.feed.model

data class RankingDetail(
    val banner: String?,
    val id: String?,
    val logo: String?,
    val rankingType: String?,
    val squareId: String?,
    val title: String?,
)
