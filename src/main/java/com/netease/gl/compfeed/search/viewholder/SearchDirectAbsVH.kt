/*
 * Base holder for direct-search cards. Subclasses supply the layout and findViews. It sends
 * exposure and click logs built from the bound entity, the keyword and squareId fields, and the
 * fragment's page id; subclasses call clickLog themselves.
 */
package com.netease.gl.compfeed.search.viewholder

import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import com.netease.gl.compfeed.feed.log.SearchLogHelper
import com.netease.gl.compfeed.feed.util.FeedContentUtil
import com.netease.gl.compfeed.log.interfaces.CommonCardLog
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.servicesearch.proto.model.SearchDirectEntity
import com.netease.xcrash.Util

abstract class SearchDirectAbsVH(val fragment: Fragment, parent: ViewGroup?, @LayoutRes layoutId: Int) :
    BaseViewHolder<SearchDirectEntity>(parent, layoutId), CommonCardLog {

    /**
     * Both fields are set from outside and passed unchanged, possibly null, into each log call.
     */
    var keyword: String? = null
    var squareId: String? = null

    /**
     * findViews runs in the base init, before subclass property initializers; lateinit views stay
     * set, but a subclass field with an initializer would overwrite them.
     */
    init {
        findViews()
    }

    /**
     * 卡片、视频、图片是否需要做暴光
     */
    override fun isVailLogUnit(): Boolean {
        return FeedContentUtil.isVailLogUnit(itemView)
    }

    /**
     * No log is sent before data is bound.
     */
    override fun logExposure() {
        if (mBindData != null) {
            val pageId = PageUtils.findPageId(fragment)
            SearchLogHelper.expSearchBanner(mBindData, squareId, keyword, Util.d(""), pageId)
        }
    }

    open fun clickLog() {
        if (mBindData != null) {
            val pageId = PageUtils.findPageId(fragment)
            SearchLogHelper.clkSearchDirect(mBindData, squareId, keyword, Util.d(""), pageId)
        }
    }

    override fun logConsume(startTime: Long) {
    }
}
