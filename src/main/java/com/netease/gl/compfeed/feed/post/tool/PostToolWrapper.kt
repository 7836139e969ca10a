/*
 * Keeps an option view and an input bar in step while a post is edited. The vote, topic and at
 * icon setters apply to both views. Both views share the action listener that is passed at
 * construction. The show and hide methods swap which of the two views is on screen.
 */
package com.netease.gl.compfeed.feed.post.tool

import android.view.View
import com.netease.gl.compfeed.feed.post.view.PostFeedInputBar
import com.netease.gl.compfeed.feed.post.view.PostOptionView

class PostToolWrapper(
    val postOptionView: PostOptionView,
    val postFeedInputBar: PostFeedInputBar,
    postActionListener: PostToolListener
) {

    fun initView() {}

    fun setVoteIconVisible(visible: Boolean) {
        postFeedInputBar.setVoteIconVisible(visible)
        postOptionView.setVoteIconVisible(visible)
    }

    fun setVoteIconEnable(enable: Boolean) {
        postFeedInputBar.setVoteIconEnable(enable)
        postOptionView.setVoteIconEnable(enable)
    }

    fun setTopicIconVisible(visible: Boolean) {
        postFeedInputBar.setTopicIconVisible(visible)
        postOptionView.setTopicIconVisible(visible)
    }

    fun setAtIconVisible(visible: Boolean) {
        postFeedInputBar.setAtIconVisible(visible)
        postOptionView.setAtIconVisible(visible)
    }

    /**
     * The listener is only a constructor parameter and is not stored, so it can be handed to the
     * views only here.
     */
    init {
        postOptionView.setActionListener(postActionListener)
        postFeedInputBar.setActionListener(postActionListener)
    }

    fun hideInputBar () {
        postFeedInputBar.visibility = View.GONE
        postOptionView.visibility = View.VISIBLE
    }

    fun showInputBar () {
        postFeedInputBar.visibility = View.VISIBLE
        // INVISIBLE, unlike GONE, keeps the option view's layout space while the input bar is
        // shown.
        postOptionView.visibility = View.INVISIBLE
    }

    fun showEmoticonIcon(emo: Boolean) {
        // Only the input bar takes this setting.
        postFeedInputBar.showEmoticonIcon(emo)
    }

}
