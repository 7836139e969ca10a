/*
 * Runs as a Callable, pairing the notification body parsed as a JSON object with the feed the
 * holder's repository returns for data.feedIdAndUid.
 */
package com.netease.gl.ui.adapter.holder

import android.util.Pair
import com.google.gson.JsonParser
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.serviceim.business.system.model.GLNotificationEntity

/**
 * Parses the notification body and looks up the feed it refers to.
 */
internal class FeedNotificationContentLoader(
    private val data: GLNotificationEntity,
    private val holder: NotificationPageViewHolderV2
) : java.util.concurrent.Callable<Any?> {

    fun loadContent(): Pair<Any, FeedEntity?> {
        // Throws if the body is not valid JSON or is not an object, and that exception escapes
        // call.
        val postBody = JsonParser().parse(data.body).asJsonObject
        // The second element of the pair may be null when no feed is found.
        val feed = holder.feedRepo.queryFeed(data.feedIdAndUid)
        return Pair(postBody, feed)
    }

    override fun call(): Any? {
        return loadContent()
    }

}
