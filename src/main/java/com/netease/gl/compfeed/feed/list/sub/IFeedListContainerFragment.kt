package com.netease.gl.compfeed.feed.list.sub

/**
 * A tab page of a circle that holds feed lists of its own: the circle hands it its square.
 */
interface IFeedListContainerFragment {
    fun getAttachedSquareId(): String?

    fun setAttachedSquareId(squareId: String?)
}
