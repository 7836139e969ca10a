/*
 * Runs after a feed is shared to a contact. It reports the share channel through the client event
 * repository, then posts a FeedObservable event on the event bus. That event carries a new
 * FeedEntity holding only the feed's id and uid.
 */
package com.netease.gl.compfeed.feed.detail.helper

import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.model.FeedObservable
import com.netease.gl.servicelog.client.repo.ClientEventRepo
import com.netease.gl.serviceshare.share.ShareOption
import com.netease.xcrash.Util

class DefaultFeedShareToContactCallback constructor(private val feedId: String?, private val feedUid: String?) : ShareOption.Callback {
    override fun run(channel: String?) {
        var clientEventRepo: ClientEventRepo? = null
        // Any exception while reaching the repository is logged and swallowed, so only the channel
        // report is skipped and the event bus post below still happens.
        try {
            clientEventRepo = RepoHelper.getUserRepos()!!.getClientEventRepo()
        } catch (e: Exception) {
            LogUtil.e(Util.d(""), e.message)
            e.printStackTrace()
        }
        clientEventRepo?.postEventWithShareChannel(feedId, channel)
        val e = FeedEntity()
        // A null feed id becomes an empty string on the entity, while a null uid is set as is.
        e.setId(if (feedId != null) feedId else "")
        e.setUid(feedUid)
        EventbusUtil.post(FeedObservable.CREATOR(10, e))
    }
}
