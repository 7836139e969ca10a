package com.netease.gl.servicefeed.feed.bean;

/**
 * An item pinned near the head of a feed list (beside the top card); a feed the user posts goes in
 * after it.
 */
public class PinnedFeedBean {
}
