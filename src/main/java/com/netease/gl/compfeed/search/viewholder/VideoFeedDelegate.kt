/*
 * Adapter delegate for the nested video list of a media card holder. It inflates the video item
 * layout and wraps it in an inner VideoCardHolder of the outer holder.
 */
package com.netease.gl.compfeed.search.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.ItemSearchCardVideoBinding
import com.netease.gl.glbase.ui.adpter.BaseDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder

class VideoFeedDelegate(private val holder: SearchCompositeMediaCardViewHolder) : BaseDelegate<Any?>() {

    /**
     * Every item reports type 0, so all items share this one view type.
     */
    override fun getItemViewType(t: Any?, position: Int): Int {
        return 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*>? {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(holder.context),
            R.layout.item_search_card_video, parent, false
        ) as ItemSearchCardVideoBinding
        // Made through the outer holder instance, so each inner holder can reach that holder's
        // state.
        return holder.VideoCardHolder(binding)
    }
}
