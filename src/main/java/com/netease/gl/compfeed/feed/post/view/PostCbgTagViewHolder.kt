/*
 * Binds one selected tag as a list item with a close button that removes the tag from the shared
 * selection. The adapter builds holders through newInstance, and setData records the tag the close
 * button acts on.
 */
package com.netease.gl.compfeed.feed.post.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compfeed.cbg.R
import com.netease.gl.compfeed.cbg.databinding.ItemPostCbgSelectTagLayoutBinding
import com.netease.gl.compfeed.feed.post.helper.PostCbgTagSyncHelper
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.service.base.util.ExpandTouchAreaUtil
import com.netease.gl.servicecbg.model.CbgTagEntity
import tracking.ViewClickTracker

class PostCbgTagViewHolder(binding: ItemPostCbgSelectTagLayoutBinding,tagSyncHelper: PostCbgTagSyncHelper?) : RecyclerView.ViewHolder(binding.root) {

    var mBinding: ItemPostCbgSelectTagLayoutBinding? = null
    var mCbgTagEntity: CbgTagEntity? = null
    var mTagSyncHelper: PostCbgTagSyncHelper? = null

    init {
        mBinding = binding
        // Widens the close icon's touch area by 20dp so the small icon is easier to tap.
        ExpandTouchAreaUtil.expandTouchArea(binding.ivClose, DisplayUtil.dip2px(binding.root.context, 20f))

        mTagSyncHelper = tagSyncHelper
        // The close listener is attached only if a helper exists when the holder is created;
        // without one the close icon does nothing.
        if (mTagSyncHelper != null) {
            binding.ivClose.setOnClickListener { view ->
                ViewClickTracker.trackClick(view)
                // Guards against a click that arrives before setData has bound a tag.
                if (mCbgTagEntity != null) {
                    mTagSyncHelper?.unSelectTag(mCbgTagEntity)
                }
            }
        }
    }

    /**
     * Stores the tag so the close button removes the tag currently shown, even after the holder is
     * rebound.
     */
    fun setData(feedCbgTag: CbgTagEntity) {
        this.mCbgTagEntity = feedCbgTag
        mBinding?.tvTag?.text = feedCbgTag.name

    }

    companion object {
        fun newInstance(parent: ViewGroup,tagSyncHelper: PostCbgTagSyncHelper?): PostCbgTagViewHolder {
            // attachToRoot is false because RecyclerView attaches item views itself.
            val binding: ItemPostCbgSelectTagLayoutBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context), R.layout.item_post_cbg_select_tag_layout,parent,false)
            return PostCbgTagViewHolder(binding,tagSyncHelper)
        }
    }

}
