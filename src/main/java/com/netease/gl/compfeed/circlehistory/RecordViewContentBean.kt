/*
 * Wraps a FeedHistoryEntity as a selectable content row of view type 1, and derives its id,
 * display name, title and media flags from the entity once, at construction.
 */
package com.netease.gl.compfeed.circlehistory

import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.servicefeed.feed.db.entity.FeedHistoryEntity
import com.netease.xcrash.Util

class RecordViewContentBean(val entity: FeedHistoryEntity) :
    RecordViewBean(true, 1) {
    /**
     * The feedId hash is widened to Long so that getItemId can return it as the row's id.
     */
    val iid: Long = entity.feedId.hashCode().toLong()
    val feedType: Int get() = entity.feedType
    val isShowVideoCover = entity.feedType == 3
    override fun getItemId(): Long = iid

    /**
     * A change of selection also calls requestUpdate2View, so the bound row redraws.
     */
    override var isSelected: Boolean
        get() = super.isSelected
        set(value) {
            super.isSelected = value
            requestUpdate2View()
        }

    /**
     * An alias that is null or blank falls back to the entity's username.
     */
    val displayName: CharSequence = Sdks.serviceUserSdk.followedDataCache().getAlias(entity.uid)
        .takeUnless { it.isNullOrBlank() } ?: entity.username

    val title: CharSequence = entity.title.takeUnless { it.isNullOrBlank() } ?: (Util.d("") + displayName + Util.d(""))

    val avatarUrl: String? = entity.avatar

    var coverUrl: String? = entity.cover

}
