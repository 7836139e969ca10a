/*
 * Builds item view holders for the inner hot adapter. The base delegate's creation runs first,
 * then the holder made by the adapter's createItemHolder is returned.
 */
package com.netease.gl.compfeed.comicsearch.viewholder

import android.view.ViewGroup
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.service.base.list.GLAdvancedDelegate

/**
 * InnerHotAdapter 的 delegate，创建 HotItemViewHolder。
 */
class InnerHotAdapterDelegate(
    private val outer: ComicSearchHotViewHolder.InnerHotAdapter
) : GLAdvancedDelegate(outer) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        super.onCreateViewHolder(parent, viewType)
        return outer.createItemHolder(parent)
    }
}
