/*
 * Wraps one app config entry with a zone data type and a position, so it can sit in the feed list
 * as an IFeed.
 */
package com.netease.gl.compfeed.feed.list.adapter.holder.cbg

import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.gl.serviceim.entity.MessageEntity

class CbgZoneWrapData(private val dataType: Int, val config: AppConfigEntity, val index: Int = 0) : IFeed{
    companion object {
        const val TYPE_MSG = 1
        const val TYPE_ENTRY = 2
        const val TYPE_SINGLE = 3
        const val TYPE_DOUBLE = 4
        const val TYPE_QUADRUPLE = 5
        const val TYPE_GRID_TOOL = 6
    }

    override fun getType(): Int {
        // Maps each zone data type to its feed item type
        return when (dataType) {
            TYPE_MSG -> 19684
            TYPE_ENTRY -> 19680
            TYPE_SINGLE -> 19681
            TYPE_DOUBLE -> 19682
            TYPE_QUADRUPLE -> 19683
            TYPE_GRID_TOOL -> 19753
            else -> 0
        }
    }

    var noticeMessageEntity: MessageEntity? = null

    /**
     * The view type equals the feed type, so each zone data type gets its own holder type and
     * unknown types share 0.
     */
    override fun getViewType(): Int {
        return getType()
    }

    /**
     * Both comparisons return false, so a diff treats every wrapper as changed, and replace leaves
     * the wrapper as it is.
     */
    override fun isIdSame(oldItem: IFeed): Boolean {
        return false
    }

    override fun isContentSame(oldItem: IFeed): Boolean {
        return false
    }

    override fun replace(data: IFeed?) {

    }
}
