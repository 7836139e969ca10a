/*
 * Wraps a FeedEntity as a reading-history row. It adds a read time, a group index, a history
 * record id and the edit-mode flags. create copies the feed's fields through replace and then sets
 * the history fields. isIdSame ties identity to the history id plus viewType, so the same post
 * read twice with different ids stays two rows. isContentSame adds the selection and edit-mode
 * flags to the base comparison, so toggling either one counts as changed content. Both replace
 * overloads also carry isSelected over when the source is another HistoryFeedEntity.
 */
package com.netease.gl.compfeed.circlehistory

import android.text.TextUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed

/**
 * 阅读历史列表中的帖子，在 FeedEntity 基础上附带阅读时间、分组与选中状态。
 */
class HistoryFeedEntity : FeedEntity() {
    /** 根据帖子类型返回历史列表中使用的 viewType。 */
    override fun getViewType(): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 23665, arrayOf<Class<*>>(), Integer.TYPE)
        if (result.isSupported) return result.result as Int
        // Types 2, 3 and 4 and any unlisted type share 19820.
        return when (type) {
            1 -> 19821
            2, 3, 4 -> 19820
            6 -> 19823
            10 -> 19822
            11 -> 19824
            else -> 19820
        }
    }

    /** 该历史记录在历史列表中的分组索引。 */
    var groupIndex = 0

    /** 本条历史记录的 id，用于判断是否为同一条记录。 */
    var feedHistoryId: String = ""
        set(value) { if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 23664, arrayOf(String::class.java), Void.TYPE).isSupported) return; field = value }

    /** 是否处于编辑模式（显示选中框）。 */
    var isShowSelectedModel: Boolean = false

    /** 是否选中（编辑模式下）。 */
    var isSelected: Boolean = false

    /** 阅读时间。 */
    var readTime = 0L

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Builds a history row from a feed. If feed is itself a HistoryFeedEntity, its isSelected
         * comes along through replace, while readTime, groupIndex and feedHistoryId always come
         * from the arguments.
         */
        fun create(
            feed: FeedEntity,
            readTime: Long,
            groupIndex: Int,
            feedHistoryId: String
        ): HistoryFeedEntity {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf(feed, readTime, groupIndex, feedHistoryId), this, changeQuickRedirect, false, 23670, arrayOf<Class<*>>(FeedEntity::class.java, java.lang.Long.TYPE, Integer.TYPE, String::class.java), HistoryFeedEntity::class.java)
            if (result.isSupported) {
                return result.result as HistoryFeedEntity
            }
            return HistoryFeedEntity().apply {
                // The IFeed cast picks the IFeed overload of replace.
                replace(feed as IFeed)
                this.readTime = readTime
                this.groupIndex = groupIndex
                this.feedHistoryId = feedHistoryId
            }
        }
    }

    override fun replace(feed: com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed?) {
        if (PatchProxy.proxy(arrayOf(feed), this, changeQuickRedirect, false, 23668, arrayOf(IFeed::class.java), Void.TYPE).isSupported) return
        // Only isSelected is taken from another history entity. isShowSelectedModel, readTime,
        // groupIndex and feedHistoryId are not copied here.
        super.replace(feed)
        (feed as? HistoryFeedEntity)?.let {
            isSelected = it.isSelected
        }
    }

    override fun replace(feedEntity: FeedEntity?) {
        if (PatchProxy.proxy(arrayOf(feedEntity), this, changeQuickRedirect, false, 23669, arrayOf(FeedEntity::class.java), Void.TYPE).isSupported) return
        // Same behaviour as the IFeed overload, for callers holding a FeedEntity.
        super.replace(feedEntity)
        (feedEntity as? HistoryFeedEntity)?.let {
            isSelected = it.isSelected
        }
    }

    override fun isIdSame(feed: com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed?): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(feed), this, changeQuickRedirect, false, 23666, arrayOf(IFeed::class.java), java.lang.Boolean.TYPE)
        if (result.isSupported) return result.result as Boolean
        // A plain FeedEntity never matches a history entity, even for the same post.
        if (feed == null || feed !is HistoryFeedEntity) return false
        // 以 viewType 与 feedHistoryId 共同判断是否为同一条历史记录
        return feed.getViewType() == getViewType() && TextUtils.equals(feedHistoryId, feed.feedHistoryId)
    }

    override fun isContentSame(feed: com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed?): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(feed), this, changeQuickRedirect, false, 23667, arrayOf(IFeed::class.java), java.lang.Boolean.TYPE)
        if (result.isSupported) return result.result as Boolean
        // The base check runs first; the extra flags can only turn a match into a mismatch.
        val baseSame = super.isContentSame(feed)
        return baseSame && feed is HistoryFeedEntity &&
            isSelected == feed.isSelected &&
            isShowSelectedModel == feed.isShowSelectedModel
    }
}
