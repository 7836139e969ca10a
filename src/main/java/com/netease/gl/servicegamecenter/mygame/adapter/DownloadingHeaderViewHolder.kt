/*
 * Renders a downloading-list section header. It shows the Header's title followed by its count,
 * and shows or hides the divider from its showDivider flag.
 */
package com.netease.gl.servicegamecenter.mygame.adapter

import android.view.ViewGroup
import androidx.core.view.isVisible
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.servicegamecenter.R
import com.netease.gl.servicegamecenter.databinding.ItemDownloadingSectionHeaderBinding
import com.netease.gl.servicegamecenter.mygame.entity.DownloadingGameItem

class DownloadingHeaderViewHolder(parent: ViewGroup) :
    BaseViewHolder<DownloadingGameItem.Header>(parent, R.layout.item_downloading_section_header) {

    /**
     * The binding attaches lazily to itemView on first use, which is why findViews is empty.
     */
    private val binding: ItemDownloadingSectionHeaderBinding by lazy {
        ItemDownloadingSectionHeaderBinding.bind(itemView)
    }

    override fun findViews() {}

    override fun onBindViewHolder(data: DownloadingGameItem.Header?, payloads: List<Any>) {
        // A null item leaves the row's previous text and divider as they were.
        data?.let { head ->
            binding.tvSectionTitle.text = head.title + "" + head.count + ""
            binding.divider.isVisible = head.showDivider
        }
    }
}
