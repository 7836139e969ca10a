/*
 * Gives a FeedEntity's data its own view type. from copies every serialized field by turning the
 * entity into a Gson JSON tree and parsing that tree as this subclass.
 */
package com.netease.gl.servicefeed.feed.proto.column.model

import com.google.gson.Gson
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity

class ComicSearchResultFeed: FeedEntity() {

    override fun getViewType(): Int {
        return 19826
    }

    companion object {
        private val gson = Gson()
        fun from(feedEntity: FeedEntity): ComicSearchResultFeed {
            return gson.fromJson(gson.toJsonTree(feedEntity), ComicSearchResultFeed::class.java)
        }
    }

}
