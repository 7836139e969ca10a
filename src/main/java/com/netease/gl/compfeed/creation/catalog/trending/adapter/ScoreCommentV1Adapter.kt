/*
 * Fills a comment list with up to three row kinds: a sort-options header, score comment rows and a
 * trailing footer. The delegate installed in init turns the two type constants into holders and
 * leaves any other type to the base delegate, with an unknown-item holder as a last resort.
 * setCommentList and setFeedComments rebuild the whole list, while appendComment adds a page and
 * keeps the footer last. Each of the three ends with a full notifyDataSetChanged.
 */
package com.netease.gl.compfeed.creation.catalog.trending.adapter

import android.view.ViewGroup
import com.netease.gl.compfeed.creation.catalog.trending.holder.ScoreCommentHeaderHolder
import com.netease.gl.compfeed.creation.catalog.trending.holder.ScoreCommentHolder
import com.netease.gl.compfeed.creation.catalog.trending.model.ScoreCommentDisplayWrapper
import com.netease.gl.compfeed.creation.catalog.trending.model.ScoreCommentFilterType
import com.netease.gl.compfeed.creation.catalog.trending.model.ScoreCommentHeaderData
import com.netease.gl.compfeed.creation.catalog.trending.viewmodel.ScoreCommentViewModel
import com.netease.gl.compfeed.feed.list.adapter.block.UnknownItemVH
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.list.GLAdvancedDelegate
import com.netease.gl.servicefeed.feed.db.entity.interfaces.FooterEntity
import com.netease.xcrash.Util

class ScoreCommentV1Adapter constructor(fragment: GLFragment, viewmodel: ScoreCommentViewModel, itemId: String): ScoreCommentAdapter(fragment, viewmodel, itemId) {
    companion object {
        const val TYPE_SORT_HEADER = 1
        const val TYPE_SCORE_COMMENT = 2
    }

    /**
     * When true, setCommentList puts RECOMMEND first in the header options; it only takes effect
     * on the next setCommentList call.
     */
    var supportRecommend = false

    init {
        delegate = object : GLAdvancedDelegate(this) {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*>? {
                return when (viewType) {
                    TYPE_SORT_HEADER -> {
                        ScoreCommentHeaderHolder(fragment, parent)
                    }
                    TYPE_SCORE_COMMENT -> {
                        ScoreCommentHolder(fragment, viewmodel, parent, itemId)
                    }
                    else -> {
                        // Any other type, such as the footer type added below, goes to the base
                        // delegate; if that yields null, UnknownItemVH keeps the result non-null.
                        super.onCreateViewHolder(parent, viewType) ?: UnknownItemVH(parent)
                    }
                }
            }
        }
    }

    override fun commentViewType(): Int {
        return TYPE_SCORE_COMMENT
    }

    override fun normalHeaderViewType(): Int {
        return TYPE_SORT_HEADER
    }

    /**
     * Rebuilds the list with comment rows only: no header, no footer, and hasComment is left as it
     * was.
     */
    fun setFeedComments(list: List<ScoreCommentDisplayWrapper>) {
        clear()
        list.forEach {
            add(TYPE_SCORE_COMMENT, it)
        }
        notifyDataSetChanged()
    }

    fun setCommentList(list: List<ScoreCommentDisplayWrapper>, type:ScoreCommentFilterType?) {
        clear()
        if (type != null) {
            removeByType(TYPE_SORT_HEADER)
            // Example: with supportRecommend true the header offers RECOMMEND, LATEST_TIME,
            // EARLIEST_TIME; with false only the last two, and type marks the current choice.
            val options = mutableListOf(
                ScoreCommentFilterType.LATEST_TIME,
                ScoreCommentFilterType.EARLIEST_TIME
            )
            if (supportRecommend) {
                options.add(0, ScoreCommentFilterType.RECOMMEND)
            }
            add(TYPE_SORT_HEADER, ScoreCommentHeaderData(type, options), 0)
        }
        hasComment = list.isNotEmpty()
        list.forEach {
            add(TYPE_SCORE_COMMENT, it)
        }
        // An empty list gets no footer, so it shows the header alone or nothing.
        if (hasComment) {
            val footer = FooterEntity(fragment.hashCode(), 1)
            footer.footerTextMap = mapOf(6 to Util.d(""))
            // 569103 is the footer item view type
            add(569103, footer)
        }
        notifyDataSetChanged()
    }

    fun appendComment(list: List<ScoreCommentDisplayWrapper>) {
        var footerEntity: FooterEntity? = null
        // take the footer off the end so it can be re-added after the new comments
        if (!dataList.isNullOrEmpty() && dataList[itemCount - 1].data is FooterEntity) {
            footerEntity = dataList.removeAt(itemCount - 1).data as FooterEntity
        }
        // Set from this page alone, so an empty page makes hasComment false even when earlier
        // comments remain.
        hasComment = list.isNotEmpty()
        list.forEach {
            add(TYPE_SCORE_COMMENT, it)
        }
        // A list that had no footer, such as one from setFeedComments, stays without one.
        footerEntity?.let {
            add(569103, it)
        }
        notifyDataSetChanged()
    }
}
