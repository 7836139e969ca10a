package com.netease.gl.compfeed.feed.list.sub

/**
 * Marks a page whose content is a feed list of a circle.
 */
interface FeedListProvider
