/*
 * One-shot observer that gives a loaded feed to the holder, makes the feed area visible, and binds
 * either the invalid-feed view or the normal view.
 */
package com.netease.gl.ui.adapter.holder

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.serviceim.business.system.model.GLNotificationEntity

class FeedObserver(
    private val source: LiveData<FeedEntity>,
    private val holder: NotificationPageViewHolderV2,
    private val data: GLNotificationEntity,
) : Observer<FeedEntity> {

    override fun onChanged(t: FeedEntity?) {
        source.removeObserver(this)
        // An identity check drops results for a notification the holder no longer shows. setFeed
        // still runs when the feed is null.
        if (holder.getCurrentEntity() !== data) return
        holder.setFeed(t)
        if (null == t) {
            return
        }
        holder.feedLayout.visibility = View.VISIBLE
        if (t.isInvalidFeed()) {
            holder.showInvalidFeed(t)
        } else {
            holder.bindFeed(t)
        }
    }
}
