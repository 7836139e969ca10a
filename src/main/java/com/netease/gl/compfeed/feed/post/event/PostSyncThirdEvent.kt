package com.netease.gl.compfeed.feed.post.event

/**
 * A work was synced from a third party platform.
 */
class PostSyncThirdEvent
