/*
 * A single-method interface for turning pull support on and off, so a lambda can implement it.
 */
package com.netease.gl.compfeed.feed.list.sub

public fun interface ISupportPullFeedList {
    public abstract fun supportPull(enable: Boolean)
}
