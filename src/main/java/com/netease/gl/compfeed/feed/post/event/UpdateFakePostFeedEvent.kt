/*
 * Event payload pairing a refresh-or-insert flag with an optional feed entity.
 */
package com.netease.gl.compfeed.feed.post.event

import com.netease.gl.servicefeed.feed.db.entity.FeedEntity

class UpdateFakePostFeedEvent(val refreshOrInsert: Boolean, val feedEntity: FeedEntity? = null) {

}
