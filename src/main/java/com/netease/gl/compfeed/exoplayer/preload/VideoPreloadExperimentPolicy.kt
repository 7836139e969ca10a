/*
 * Turns an A/B target resolution into a size policy, combines that policy with the current network
 * type into a VideoPreloadDecision, and flattens a decision into an attribution record.
 * Non-resolved statuses map to a fallback policy, the target "default" keeps 512 KB, and any other
 * target must parse as a positive number of kilobytes or falls back with UNSUPPORTED_SIZE. Count
 * limits come only from the network tier, never from the experiment target.
 */
package com.netease.gl.compfeed.exoplayer.preload

import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.serviceconfig.abtest.ABTargetResolution
import com.netease.gl.serviceconfig.abtest.ABTargetResolutionStatus

private const val DEFAULT_SIZE_KB = 512
private const val DEFAULT_TARGET = "default"
private const val FALLBACK_TARGET = "fallback"
private const val FIXED_PRELOAD_COUNT_WIFI = 3
private const val FIXED_PRELOAD_COUNT_5G = 2
private const val FIXED_PRELOAD_COUNT_4G = 2
private const val FIXED_PRELOAD_COUNT_3G = 1
private const val FIXED_PRELOAD_COUNT_2G = 1
private const val FIXED_PRELOAD_COUNT_UNKNOWN = 2
private const val TAG = "VideoPreloadExperiment"
/**
 * Digits with no leading zero, so "0", "0512", "-5" and "+5" are rejected before any parsing.
 */
private val POSITIVE_INT_PATTERN = Regex("[1-9][0-9]*")

/**
 * The validator parameter lets callers replace target parsing; it is reached only for RESOLVED
 * statuses whose target is not "default".
 */
internal fun resolveSizePolicy(
    resolution: ABTargetResolution,
    validator: (String) -> PreloadSizePolicy = ::validateSizeTarget
): PreloadSizePolicy {
    val status = resolution.status
    // Returning here before target is read also means toFallbackReason never receives RESOLVED and
    // so never throws on this path.
    if (status != ABTargetResolutionStatus.RESOLVED) {
        return fallbackPolicy(status.toFallbackReason())
    }
    val target = resolution.target
    // Checked before the validator because "default" would fail the digit pattern and be reported
    // as UNSUPPORTED_SIZE.
    return if (target == DEFAULT_TARGET) {
        PreloadSizePolicy(PreloadExperimentVariant.DEFAULT)
    } else {
        validator(target)
    }
}

/**
 * Example: "1024" gives EXPERIMENT with 1024 KB and target "1024"; "99999999999" matches the
 * pattern, but toInt throws NumberFormatException, a subclass of IllegalArgumentException, so it
 * is caught and logged like a pattern mismatch.
 */
internal fun validateSizeTarget(target: String): PreloadSizePolicy = try {
    require(POSITIVE_INT_PATTERN.matches(target)) { "invalid preload size" }
    PreloadSizePolicy(
        variant = PreloadExperimentVariant.EXPERIMENT,
        effectiveSizeKb = target.toPositiveInt(),
        experimentTarget = target
    )
} catch (e: IllegalArgumentException) {
    Logger.w(TAG, "parse preload size target failed", e)
    fallbackPolicy(PreloadFallbackReason.UNSUPPORTED_SIZE)
}

/**
 * Size and revision come from the snapshot, and the count limit from the tier of rawNetworkType;
 * null or unlisted codes land in UNKNOWN with limit 2.
 */
internal fun createDecision(
    snapshot: VideoPreloadPolicySnapshot,
    rawNetworkType: String?
): VideoPreloadDecision {
    val networkTier = networkTierOf(rawNetworkType)
    // Bytes are multiplied in Long so large KB values cannot overflow Int; 512 KB gives 524288
    // bytes.
    return VideoPreloadDecision(
        sizeVariant = snapshot.sizePolicy.variant,
        sizeExperimentTarget = snapshot.sizePolicy.experimentTarget,
        networkTier = networkTier,
        effectiveCountLimit = countLimitFor(networkTier),
        effectiveSizeBytes = snapshot.sizePolicy.effectiveSizeKb.toLong() * 1_024L,
        effectiveSizeKb = snapshot.sizePolicy.effectiveSizeKb,
        sizeFallbackReason = snapshot.sizePolicy.fallbackReason,
        revision = snapshot.revision
    )
}

/**
 * Keeps the 512 KB default size, so a fallback decision carries that size, tagged with target
 * "fallback" and the reason.
 */
internal fun fallbackPolicy(reason: PreloadFallbackReason): PreloadSizePolicy =
    PreloadSizePolicy(
        variant = PreloadExperimentVariant.FALLBACK,
        experimentTarget = FALLBACK_TARGET,
        fallbackReason = reason
    )

// Maps the raw network type code to a network tier.
internal fun networkTierOf(rawNetworkType: String?): PreloadNetworkTier = when (rawNetworkType) {
    "4" -> PreloadNetworkTier.WIFI
    "6" -> PreloadNetworkTier.G5
    "3" -> PreloadNetworkTier.G4
    "2" -> PreloadNetworkTier.G3
    "1" -> PreloadNetworkTier.G2
    else -> PreloadNetworkTier.UNKNOWN
}

/**
 * WIFI gets 3, G5 and G4 get 2, G3 and G2 get 1, UNKNOWN gets 2.
 */
internal fun countLimitFor(networkTier: PreloadNetworkTier): Int = when (networkTier) {
    PreloadNetworkTier.WIFI -> FIXED_PRELOAD_COUNT_WIFI
    PreloadNetworkTier.G5 -> FIXED_PRELOAD_COUNT_5G
    PreloadNetworkTier.G4 -> FIXED_PRELOAD_COUNT_4G
    PreloadNetworkTier.G3 -> FIXED_PRELOAD_COUNT_3G
    PreloadNetworkTier.G2 -> FIXED_PRELOAD_COUNT_2G
    PreloadNetworkTier.UNKNOWN -> FIXED_PRELOAD_COUNT_UNKNOWN
}

/**
 * The caller supplies createdTaskCount (PreloadDecisionTracker passes its running count);
 * revision, effectiveSizeBytes and the raw target are dropped, and sizeFallback is true exactly
 * when a reason is set, as with group "size_fallback".
 */
internal fun VideoPreloadDecision.toAttribution(createdTaskCount: Int): VideoPreloadAttribution =
    VideoPreloadAttribution(
        experimentGroup = sizeExperimentGroup,
        sizeVariant = sizeVariant,
        networkTier = networkTier,
        effectiveCountLimit = effectiveCountLimit,
        createdTaskCount = createdTaskCount,
        effectiveSizeKb = effectiveSizeKb,
        sizeFallback = sizeFallbackReason != null,
        sizeFallbackReason = sizeFallbackReason
    )

/**
 * Maps each listed status to the fallback reason of the same name.
 */
private fun ABTargetResolutionStatus.toFallbackReason(): PreloadFallbackReason = when (this) {
    ABTargetResolutionStatus.INVALID_ARGUMENT -> PreloadFallbackReason.INVALID_ARGUMENT
    ABTargetResolutionStatus.IDENTITY_MISSING -> PreloadFallbackReason.IDENTITY_MISSING
    ABTargetResolutionStatus.REPOSITORY_UNAVAILABLE -> PreloadFallbackReason.REPOSITORY_UNAVAILABLE
    ABTargetResolutionStatus.RUNNING_LIST_REQUEST_ERROR ->
        PreloadFallbackReason.RUNNING_LIST_REQUEST_ERROR
    ABTargetResolutionStatus.SCENE_DISABLED -> PreloadFallbackReason.SCENE_DISABLED
    ABTargetResolutionStatus.RESULT_REQUEST_ERROR -> PreloadFallbackReason.RESULT_REQUEST_ERROR
    ABTargetResolutionStatus.RESULT_NOT_SUCCESS -> PreloadFallbackReason.RESULT_NOT_SUCCESS
    ABTargetResolutionStatus.SCENE_RESULT_MISSING -> PreloadFallbackReason.SCENE_RESULT_MISSING
    ABTargetResolutionStatus.KEY_MISSING -> PreloadFallbackReason.KEY_MISSING
    ABTargetResolutionStatus.EMPTY_VALUE -> PreloadFallbackReason.EMPTY_VALUE
    // resolveSizePolicy calls this only for non-RESOLVED statuses; reaching this branch throws
    // IllegalStateException.
    ABTargetResolutionStatus.RESOLVED -> error("RESOLVED is not a fallback status")
}

/**
 * toInt throws NumberFormatException on overflow; both that and a failed require are
 * IllegalArgumentExceptions, which validateSizeTarget catches.
 */
private fun String.toPositiveInt(): Int = toInt().also {
    require(it > 0) { "value must be positive" }
}
