/*
 * A view holder for the empty-state row of a favourite map sheet list. The bound String is a key
 * that picks the text tvTip shows: either a string resource or a value from Util.d.
 */
package com.netease.gl.compfeed.circle.adapter

import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.ItemEggPartyEmptyFavMapSheetBinding
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.list.BaseBindingViewHolder
import com.netease.xcrash.Util

class EggPartyFavMapSheetEmptyHolder(
        val fragment: GLFragment,
        parent: ViewGroup,
        @LayoutRes layoutId: Int
) : BaseBindingViewHolder<String, ItemEggPartyEmptyFavMapSheetBinding>(parent, layoutId) {

    /**
     * If data matches neither key, tvTip is left alone and keeps the text it already had.
     */
    override fun onBindViewHolder(data: String, payloads: MutableList<Any>) {
        when (data) {
            Util.d("") -> {
                (mBinding as ItemEggPartyEmptyFavMapSheetBinding).tvTip.text = context.getString(R.string.u5_map_sheet_collect_empty_tip)
            }

            Util.d("") -> {
                (mBinding as ItemEggPartyEmptyFavMapSheetBinding).tvTip.text = Util.d("")
            }
        }
    }
}
