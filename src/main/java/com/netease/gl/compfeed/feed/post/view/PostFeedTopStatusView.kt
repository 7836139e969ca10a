/*
 * Supplies the base banner's child views by inflating widget_feed_post_top_status into itself
 * during construction, before any lazy lookup runs.
 */
package com.netease.gl.compfeed.feed.post.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import com.netease.gl.compfeed.R

class PostFeedTopStatusView
@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PostFeedTopBaseStatusView(context, attrs, defStyleAttr) {
    init {
        LayoutInflater.from(context).inflate(R.layout.widget_feed_post_top_status, this, true)
    }
}
