package com.netease.gl.compfeed.feed.list.bean;

/**
 * The card pinned at the head of a feed list; the list drops it when its feed goes away.
 */
public class TopFeedBean {
}
