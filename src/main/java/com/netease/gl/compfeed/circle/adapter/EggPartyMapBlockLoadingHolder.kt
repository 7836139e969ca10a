/*
 * A view holder for a map block that is still loading; it only inflates its layout.
 */
package com.netease.gl.compfeed.circle.adapter

import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.netease.gl.service.base.list.BaseBindingViewHolder
import com.netease.gl.servicefeed.feed.bean.u5map.IU5MapEntity
import com.netease.gl.compfeed.databinding.ItemU5MapBlockLoadingBinding

class EggPartyMapBlockLoadingHolder(parent: ViewGroup, @LayoutRes layoutId: Int) : BaseBindingViewHolder<IU5MapEntity, ItemU5MapBlockLoadingBinding>(parent, layoutId) {
    /**
     * Binds nothing, so the inflated layout looks the same for every entity.
     */
    override fun onBindViewHolder(data: IU5MapEntity, payloads: MutableList<Any>) {
    }
}
