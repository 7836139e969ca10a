/*
 * Binds a FeedDraftContentViewBean to one draft grid cell. It shows either the image cover or the
 * text group, and toggles the video icon, failure tip and selection icon from the bean's flags. A
 * root click forwards the currently bound bean and its adapter position to the bean's own
 * listener.
 */
package com.netease.gl.compfeed.feed.detail.draft25

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compfeed.circlehistory.BindViewBean
import com.netease.gl.compfeed.databinding.HolderFeedDraftLayout25Binding
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import tracking.ViewClickTracker

class FeedDraftHolder25(val binding: HolderFeedDraftLayout25Binding) : BindViewHolder<BindViewBean>(binding.root) {

    init {
        binding.root.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                ViewClickTracker.trackClick(view)
                // During removal or relayout the holder can have no position. The click is then
                // dropped instead of passing an invalid index.
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    (this@FeedDraftHolder25.data as FeedDraftContentViewBean?)?.let { it.onItemClickListener?.invoke(it, adapterPosition) }
                }
            }

        })
    }

    override fun onBindViewHolder(bean: BindViewBean) {
        // The bound bean must be a FeedDraftContentViewBean; any other type fails this cast.
        onBindViewHolder(bean as FeedDraftContentViewBean)
    }

    fun onBindViewHolder(newData: FeedDraftContentViewBean) {
        super.onBindViewHolder(newData)
        // The click listener reads data, so it must be updated on every bind to avoid reporting a
        // previously bound bean.
        data = newData
        if (newData.isShowImageCover) {
            binding.imgCover.visibility = View.VISIBLE
            binding.textGroup.visibility = View.GONE
            GLImageLoader.build(binding.imgCover)
                .displayFeedImage(newData.coverUrl)
                .into(binding.imgCover)
        } else {
            binding.imgCover.visibility = View.GONE
            binding.textGroup.visibility = View.VISIBLE
            binding.textCoverText.text = newData.textCoverContent
        }
        binding.videoPlayIcon.visibility = if (newData.isShowVideoCover) View.VISIBLE else View.GONE
        binding.timeDisplay.text = newData.timeLabel
        binding.sendFailureTip.visibility =
            if (newData.isShowFailureReason) View.VISIBLE else View.GONE
        binding.sendFailureTip.text = newData.failureReason
        binding.selectStateIcon.visibility = if (newData.isShowEditModel) View.VISIBLE else View.GONE
        binding.selectStateIcon.isSelected = newData.isSelected

        // Applying the binding now means a recycled cell does not briefly show values from its
        // previous bean.
        binding.executePendingBindings()
    }
}
