/*
 * Renders a section header row in the game management list by binding a header item's title and
 * divider visibility; the title's top margin comes from a dimension resource only while the
 * divider is shown.
 */
package com.netease.gl.servicegamecenter.mygame.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.servicegamecenter.R
import com.netease.gl.servicegamecenter.databinding.ItemGameManageSectionHeaderBinding

class SectionHeaderViewHolder(parent: ViewGroup) : BaseViewHolder<GameManageListItem.Header>(parent, R.layout.item_game_manage_section_header) {

    override fun findViews() {

    }

    /**
     * Built on first bind and then reused, so each holder binds its itemView once.
     */
    private val binding by lazy {
        ItemGameManageSectionHeaderBinding.bind(itemView)
    }

    override fun onBindViewHolder(data: GameManageListItem.Header?, payloads: MutableList<Any>?) {
        if (data == null) return
        binding.tvSectionTitle.text = data.title
        binding.divider.visibility = if (data.showDivider) View.VISIBLE else View.GONE
        (binding.tvSectionTitle.layoutParams as? LinearLayout.LayoutParams)?.apply {
            // Reset to 0 when there is no divider, because a recycled holder may still carry the
            // margin from an earlier header.
            topMargin = if (data.showDivider) {
                binding.tvSectionTitle.resources.getDimensionPixelSize(R.dimen.download_manage_section_header_top_margin)
            } else {
                0
            }
        }
    }
}
