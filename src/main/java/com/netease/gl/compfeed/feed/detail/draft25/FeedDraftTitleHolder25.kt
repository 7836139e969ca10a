/*
 * Holder for a draft grid title row. It sets the title text, and once attached it makes the row
 * span the full width of a staggered grid.
 */
package com.netease.gl.compfeed.feed.detail.draft25

import android.view.View
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.netease.gl.compfeed.circlehistory.BindViewBean
import com.netease.gl.compfeed.databinding.HolderFeedDraftTitleLayout25Binding

class FeedDraftTitleHolder25(private val binding: HolderFeedDraftTitleLayout25Binding) : BindViewHolder<BindViewBean>(binding.root),
    View.OnAttachStateChangeListener {


    init {
        // The check runs on attach because the layout manager supplies the view's layout params
        // only when it adds the view.
        binding.root.addOnAttachStateChangeListener(this)
    }

    override fun onBindViewHolder(bean: BindViewBean) {
        onBindViewHolder(bean as FeedDraftTitleViewBean)
    }

    fun onBindViewHolder(newData: FeedDraftTitleViewBean) {
        binding.title.text = newData.title
    }

    override fun onViewAttachedToWindow(v: View) {
        // the title spans all columns of the staggered grid
        val lp = v.layoutParams
        // Under any other layout manager the params are left unchanged.
        if (lp is StaggeredGridLayoutManager.LayoutParams) {
            lp.isFullSpan = true
        }
    }

    /**
     * Nothing set on attach needs undoing here.
     */
    override fun onViewDetachedFromWindow(v: View) {
    }
}
