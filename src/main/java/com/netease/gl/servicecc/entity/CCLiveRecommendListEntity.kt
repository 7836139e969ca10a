/*
 * Gson-mapped page of recommended live entries, with a flag telling whether more entries follow.
 */
package com.netease.gl.servicecc.entity

import com.google.gson.annotations.SerializedName

data class CCLiveRecommendListEntity(
    @SerializedName("hasMore") val hasMore: Boolean = false,
    @SerializedName("list") val list: List<CCLiveRecommendEntity>? = null
)
