/*
 * Binds a comment-header row. The holder inflates item_score_comment_header and hands each
 * non-null ScoreCommentHeaderData to the ScoreCommentHeaderView inside it.
 */
package com.netease.gl.compfeed.creation.catalog.trending.holder

import android.view.ViewGroup

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.creation.catalog.trending.model.ScoreCommentHeaderData
import com.netease.gl.compfeed.creation.catalog.trending.view.ScoreCommentHeaderView
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.service.base.base.ui.GLFragment

class ScoreCommentHeaderHolder(val fragment: GLFragment, parent: ViewGroup?) :
    BaseViewHolder<ScoreCommentHeaderData>(
        parent,
        R.layout.item_score_comment_header
    ) {

    /**
     * The lazy lookup lets findViews stay empty; the view is resolved on the first bind.
     */
    private val commentHeader: ScoreCommentHeaderView by lazy { itemView.findViewById(R.id.v_comment_header) }

    override fun findViews() {

    }

    override fun onBindViewHolder(data: ScoreCommentHeaderData?, payloads: MutableList<Any>?) {
        if (data == null) return
        // The fragment's hashCode is passed along with the data. Null data leaves the view showing
        // what it last displayed.
        commentHeader.setFilterData(fragment.hashCode(), data)
    }
}
