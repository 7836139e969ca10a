package com.netease.gl.compfeed.feed.post.tool;

/**
 * The tool bar of the post page: what the user picked on it.
 */
public interface PostToolListener {
    void onVote();

    void onTopic();

    void finishInput();

    void onAt();
}
