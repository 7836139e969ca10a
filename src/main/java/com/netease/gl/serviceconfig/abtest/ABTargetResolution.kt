package com.netease.gl.serviceconfig.abtest

/**
 * The target an A/B test type resolves to. [target] is the experiment's value when [status] is
 * RESOLVED; any other status tells why no value was found.
 */
data class ABTargetResolution(
    val status: ABTargetResolutionStatus,
    val target: String
)
