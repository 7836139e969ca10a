/*
 * Binds the load-more footer of the map list by turning the footer entity's status code into the
 * matching tip string.
 */
package com.netease.gl.compfeed.circle.adapter

import android.view.ViewGroup

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.ItemEggPartyFavMapMoreBinding
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.list.BaseBindingViewHolder
import com.netease.gl.servicefeed.feed.db.entity.interfaces.FooterEntity

class EggPartyMapMoreFooterHolder(val fragment: GLFragment, parent: ViewGroup, layoutId: Int
) : BaseBindingViewHolder<FooterEntity?, ItemEggPartyFavMapMoreBinding>(parent, layoutId) {

    override fun onBindViewHolder(data: FooterEntity?, payloads: List<Any?>?) {
        // Status types: 3 system busy, 1 loading, 6 all loaded
        when (data?.statusType) {
            3 -> (mBinding as ItemEggPartyFavMapMoreBinding).tvTip.text =
                context.getString(R.string.main_load_more_view_holder_the_system_is_busy__please_try_again_)
            1 -> (mBinding as ItemEggPartyFavMapMoreBinding).tvTip.text =
                context.getString(R.string.loading)
            6 -> (mBinding as ItemEggPartyFavMapMoreBinding).tvTip.text =
                context.getString(R.string.main_game_circle_load_more_view_holder_all_loaded_)
            else -> {}
        }
    }
}
