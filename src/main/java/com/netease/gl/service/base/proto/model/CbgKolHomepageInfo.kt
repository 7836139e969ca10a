package com.netease.gl.service.base.proto.model

/** The trading-platform KOL window of a home page: whether the user is a KOL, the counts it shows, the token. */
data class CbgKolHomepageInfo(
    val isKol: Boolean? = null,
    val feedCount: Long? = null,
    val recommendCount: Long? = null,
    val appKey: String? = null
)
