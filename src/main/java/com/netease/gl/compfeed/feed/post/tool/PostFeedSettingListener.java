package com.netease.gl.compfeed.feed.post.tool;

/**
 * Told when a post's settings (visibility, statement ...) changed, to show them anew.
 */
public interface PostFeedSettingListener {
    void updateStatus();
}
