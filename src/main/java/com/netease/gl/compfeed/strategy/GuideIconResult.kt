package com.netease.gl.compfeed.strategy

/** What the discovery tab's guide icon resolves to; the type name is recorded as TabStrategyInfo.iconSource. */
sealed class GuideIconResult {

    enum class IconType { welfare }

    data class Passed(val iconType: IconType) : GuideIconResult()

    data class Fallback(val reason: IconFallbackReason) : GuideIconResult()
}
