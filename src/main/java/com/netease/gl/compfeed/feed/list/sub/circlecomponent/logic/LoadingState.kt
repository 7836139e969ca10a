package com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic

/**
 * The loading state of a circle component's data, as its logic posts it to the holder.
 */
enum class LoadingState {
    LOADING,
    SUCCESS,
    ERROR,

    /** The component has no config to load with. */
    NONE_CONFIG
}
