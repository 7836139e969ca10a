package com.netease.gl.compfeed.strategy

/** A welfare icon that the incentive welfare page sent for one account and square. */
data class NewIncentiveWelfareIconCandidate(
    val iconUrl: String,
    val uid: String,
    val accountGeneration: Long,
    val publicContextId: String,
    val sourceWebViewId: Int,
    val sourcePageUrl: String?,
    val receivedAtElapsedRealtime: Long
)
