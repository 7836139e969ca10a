/*
 * Holds the empty-state row shown when the favourited-map section has no maps.
 */
package com.netease.gl.compfeed.circle.adapter

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.list.BaseBindingViewHolder

/**
 * 收藏的地图里地图为空
 */
class EggPartyFavMapEmptyHolder(val fragment: GLFragment, parent: ViewGroup, layoutId: Int) :
    BaseBindingViewHolder<String, ViewDataBinding>(parent, layoutId) {

    /**
     * The layout is static, so nothing from the data string is bound.
     */
    override fun onBindViewHolder(data: String, payload: List<Any?>?) {
        // 无需绑定数据
    }
}
