/*
 * Binds an ExpandMore row: its label is the Util.d result followed by the item's remainCount, and
 * a tap anywhere on the row passes the item's moduleType to the onExpand callback supplied by the
 * delegate.
 */
package com.netease.gl.servicegamecenter.mygame.adapter

import android.view.ViewGroup
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.servicegamecenter.R
import com.netease.gl.servicegamecenter.databinding.ItemDownloadingExpandBinding
import com.netease.gl.servicegamecenter.mygame.entity.DownloadingGameItem.ExpandMore
import com.netease.gl.servicegamecenter.mygame.entity.DownloadingGameItem.ModuleType
import com.netease.xcrash.Util

class DownloadingExpandViewHolder(group: ViewGroup, private val onExpand: (ModuleType) -> Unit) :
    BaseViewHolder<ExpandMore>(group, R.layout.item_downloading_expand) {

    private val binding by lazy { ItemDownloadingExpandBinding.bind(itemView) }

    override fun findViews() {
    }

    override fun onBindViewHolder(item: ExpandMore?, payloads: MutableList<Any?>) {
        // A null item leaves the view as it was, including any click listener set by an earlier
        // bind.
        if (item == null) return
        binding.tvExpandMore.text = Util.d("") + item.remainCount + ""
        binding.root.setOnClickListener {
            onExpand(item.moduleType)
        }
    }
}
