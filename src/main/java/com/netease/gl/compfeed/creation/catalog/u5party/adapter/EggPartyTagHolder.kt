/*
 * Binds one tag chip: the name text, plus a background and text colour that both switch on
 * isSelect. When the data is null, the method returns early and the view keeps whatever it showed
 * before.
 */
package com.netease.gl.compfeed.creation.catalog.u5party.adapter

import android.graphics.Color
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.ItemEggPartyTagBinding
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.list.BaseBindingViewHolder
import com.netease.gl.servicefeed.feed.bean.u5map.U5MapTag
import com.netease.xcrash.Util

class EggPartyTagHolder(val fragment: GLFragment, parent: ViewGroup, layout: Int) :
    BaseBindingViewHolder<U5MapTag, ItemEggPartyTagBinding>(parent, layout) {

    override fun onBindViewHolder(data: U5MapTag?, payloads: List<Any>?) {
        if (data == null) return
        mBinding.tvTag.text = data.name
        // Background and text colour are both set on every bind, so a recycled chip never mixes
        // selected and unselected styling.
        mBinding.root.background = ContextCompat.getDrawable(context, if (data.isSelect) R.drawable.sh_egg_tag_selected else R.drawable.sh_egg_tag_unselect)
        mBinding.tvTag.setTextColor(if (data.isSelect) Color.parseColor(Util.d("")) else ContextCompat.getColor(context, R.color.white_alpha_70))
    }
}
