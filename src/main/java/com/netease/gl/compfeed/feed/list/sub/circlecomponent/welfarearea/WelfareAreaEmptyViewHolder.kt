/*
 * Empty-state version of the welfare-area card. After the base bind runs, it swaps the image and
 * body backgrounds for empty-state drawables and switches the header into its empty state.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.welfarearea

import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.servicefeed.feed.bean.circle.CircleComponentEntity

class WelfareAreaEmptyViewHolder(parent: ViewGroup?,
                                 viewModel: CircleComponentViewModel,
                                 pageId: String,
                                 squareId: String?,
                                 lifecycleOwner: LifecycleOwner) : WelfareAreaBaseViewHolder(parent, viewModel, pageId, squareId, lifecycleOwner) {

    override fun getWelfareType(): String = ""

    override fun onBindViewHolder(data: CircleComponentEntity?, payloads: MutableList<Any>?) {
        // The base bind runs first, so any backgrounds it sets are replaced by the empty-state
        // ones below.
        super.onBindViewHolder(data, payloads)
        binding.ivBg.background = context.getDrawable(R.drawable.bg_welfare_area_empty)
        binding.rlBody.setBackgroundResource(R.drawable.bg_welfare_area_empty_body)
        // The empty styling is applied again on every bind, whatever the data holds.
        binding.rlHeader.setEmptyState(true)
    }
}
