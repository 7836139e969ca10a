package com.netease.gl.servicesearch.proto.model

/** One answer of the search survey: the rating (level), the labels picked as JSON, and free text. */
data class SearchSatisfactionEntity(
    val entranceType: String?,
    val keyword: String?,
    val labels: String,
    val level: Int,
    val squareId: String?,
    val squareTag: String?,
    val otherDescription: String?,
    val searchId: String?,
)
