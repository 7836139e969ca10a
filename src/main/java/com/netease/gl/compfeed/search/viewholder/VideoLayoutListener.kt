/*
 * One-shot layout listener that records the title's line count for its adapter position, then asks
 * the outer holder to adjust title heights.
 */
package com.netease.gl.compfeed.search.viewholder

import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView

class VideoLayoutListener(private val holder: SearchCompositeMediaCardViewHolder.VideoCardHolder, private val outer: SearchCompositeMediaCardViewHolder) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // It stays registered while the holder has no position, so it tries again on the next
        // layout pass.
        if (holder.adapterPosition == RecyclerView.NO_POSITION) return
        holder.binding.tvTitle.viewTreeObserver.removeOnGlobalLayoutListener(this)
        outer.titleLineArray[holder.adapterPosition] = holder.binding.tvTitle.lineCount
        outer.checkAndAdjustTitleHeight(holder.adapterPosition)
    }
}
