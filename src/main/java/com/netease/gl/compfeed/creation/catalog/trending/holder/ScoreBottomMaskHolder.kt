/*
 * Shows ScoreBottomMaskData by giving the mask view the data's height.
 */
package com.netease.gl.compfeed.creation.catalog.trending.holder

import android.view.ViewGroup

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.HolderScoreBottomMaskBinding
import com.netease.gl.compfeed.feed.list.adapter.holder.special.FeedSpecialBaseViewHolder
import com.netease.gl.service.base.base.ui.GLFragment

class ScoreBottomMaskHolder(parent: ViewGroup, fragment: GLFragment) :
    FeedSpecialBaseViewHolder<HolderScoreBottomMaskBinding, ScoreBottomMaskData>(parent, R.layout.holder_score_bottom_mask, fragment) {

    override fun onBindViewHolder(data: ScoreBottomMaskData?, payloads: MutableList<Any>?) {
        data ?: return
        // A null height becomes 0. Setting layoutParams again after the change asks for a new
        // layout, so the height takes effect. Null data leaves the view as it was.
        binding.vMask.layoutParams.also {
            it.height = data.height ?: 0
        }.let { layoutParams ->
            binding.vMask.layoutParams = layoutParams
        }
    }
}
