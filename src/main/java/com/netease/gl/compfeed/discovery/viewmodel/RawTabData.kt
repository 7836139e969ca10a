/*
 * Describes one raw top tab: an integer type code, an optional TopTabDto and, for square-video
 * tabs, the square to show. isCustomTab groups the two custom codes.
 */
package com.netease.gl.compfeed.discovery.viewmodel

import com.meituan.robust.ChangeQuickRedirect
import com.netease.gl.servicefeed.feed.bean.discovery.ImmerseVideoSquare
import com.netease.gl.servicefeed.feed.bean.discovery.TopTabDto

class RawTabData(var type: Int, var topTabDto: TopTabDto? = null) {
    /** The square a square-video tab (TYPE_SQUARE_VIDEO) shows. */
    var data: ImmerseVideoSquare? = null

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        /**
         * The type codes run from 0 to 10 without gaps.
         */
        const val TYPE_MOMENT = 0
        const val TYPE_SPOTLIGHT = 1
        const val TYPE_TEENAGER_SPOTLIGHT = 2
        const val TYPE_HOT_FEED = 3
        const val TYPE_SQUARE_VIDEO = 4
        const val TYPE_DISCOVERY = 5
        const val TYPE_LIVE = 6
        const val TYPE_PLAZA = 7
        const val TYPE_COMIC = 8
        const val TYPE_CUSTOM_STRATEGY = 9
        const val TYPE_CUSTOM_LINK = 10
    }

    /**
     * True only for codes 9 and 10. For example, type 10 gives true and type 8 gives false.
     */
    fun isCustomTab() = type == TYPE_CUSTOM_STRATEGY || type == TYPE_CUSTOM_LINK
}
