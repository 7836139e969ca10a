package com.netease.gl.compfeed.strategy

/** Why a tab strategy was not shown; its name goes into the strategy log. */
enum class RejectReason {
    FREQUENCY_LIMIT_REACHED,
    NO_STRATEGY_HIT,
    TAB_NOT_VISIBLE,
    TAB_ALREADY_SELECTED,
    SECONDARY_TAB_NOT_VISIBLE,
    TAB_FREQUENCY_LIMIT_REACHED,
    STRATEGY_EXPIRED,
    EXPERIMENT_CONTROL,
    PRELOAD_TIMEOUT,
}
