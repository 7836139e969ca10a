package com.netease.gl.compfeed.strategy

/**
 * Why the discovery tab's guide keeps the strategy's own icon; the name is recorded in
 * TabStrategyInfo.iconFallbackReason.
 */
enum class IconFallbackReason {
    /** No uid or square, or the account changed while resolving. */
    invalid_context,

    /** The square runs no new incentive task. */
    switch_off,

    /** The welfare page has sent no icon yet. */
    no_icon,

    /** The welfare icon could not be loaded, or went stale while loading. */
    preload_failed
}
