package com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic

/**
 * The state of the acquisition activation component (AcquisitionActivationLogic).
 */
enum class State {
    /** Nothing to show. */
    NONE,
    LOADING,

    /** The user is not on the white list: nothing to show. */
    NON_WHITE_LIST,

    /** Shown the first time: the introduction. */
    FIRST_INTRO,

    /** The entrance. */
    SHOW_ENTRANCE
}
