package com.netease.gl.compfeed.feed.post.view

/**
 * A post entrance (PostEntranceView, TopicPostEntranceView) that a screen sets up: it is told what
 * to check before it opens the post page, and is shown or hidden.
 */
interface IPostView {
    fun bindVerification(verification: PostEntranceView.Verification)

    fun setVisibility(visibility: Int)
}
