/*
 * Parses the notification body as a JSON object and looks up the feed by the notification's
 * feedIdAndUid through the holder's DAO. It returns both as a pair, and the feed may be null.
 */
package com.netease.gl.ui.adapter.holder

import android.util.Pair
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.netease.gl.serviceim.business.system.model.GLNotificationEntity
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import java.util.concurrent.Callable

class FeedPairCallable(
    private val data: GLNotificationEntity,
    private val holder: NotificationPageViewHolderV2
) : Callable<Pair<JsonObject, FeedEntity?>> {

    override fun call(): Pair<JsonObject, FeedEntity?> {
        val body = JsonParser().parse(data.body).asJsonObject
        val post = holder.feedDao.queryFeed(data.feedIdAndUid)
        return Pair(body, post)
    }
}
