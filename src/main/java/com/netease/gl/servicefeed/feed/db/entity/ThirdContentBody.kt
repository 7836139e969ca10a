/*
 * Extends FeedContentBody with a nullable list of topic strings.
 */
package com.netease.gl.servicefeed.feed.db.entity

import com.netease.gl.servicefeed.feed.model.FeedContentBody

data class ThirdContentBody(
        val topicList : List<String>?
): FeedContentBody() {

}
