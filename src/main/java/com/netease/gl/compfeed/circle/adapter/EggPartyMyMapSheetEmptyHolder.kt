/*
 * Shows the empty state of a map sheet list, driven by a status string passed as the bound data.
 * One status shows the tip, the create button and its label in a custom typeface. A second status
 * shows only a fixed tip. Any other status makes all three views INVISIBLE, so they keep their
 * layout space. The typeface is loaded once per holder inside the fragment's lifecycle scope and
 * then cached.
 */
package com.netease.gl.compfeed.circle.adapter

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.lifecycle.lifecycleScope
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.creation.catalog.u5party.helper.U5PartyMapHelper
import com.netease.gl.compfeed.databinding.ItemEggPartyEmptyMyMapSheetBinding
import com.netease.gl.compfeed.log.EggPartyLogHelper
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.list.BaseBindingViewHolder
import com.netease.xcrash.Util
import kotlinx.coroutines.launch

class EggPartyMyMapSheetEmptyHolder(val fragment: GLFragment, parent: ViewGroup, @LayoutRes layoutId: Int) :
    BaseBindingViewHolder<Any, ItemEggPartyEmptyMyMapSheetBinding>(parent, layoutId) {

    /**
     * Stays null until the first asynchronous load finishes.
     */
    private var typeface: Typeface? = null

    private fun setU5BlackFont() {
        // A cached typeface is applied at once; otherwise each bind before the load completes
        // starts another load.
        typeface?.let {
            (mBinding as ItemEggPartyEmptyMyMapSheetBinding).tvPlayNow.typeface = it
        } ?: let {
            // lifecycleScope cancels this coroutine when the fragment's lifecycle is destroyed.
            fragment.lifecycleScope.launch {
                typeface = Sdks.serviceAssetsSdk.font().loadPathFontKWithKey(Util.d(""))
                (mBinding as ItemEggPartyEmptyMyMapSheetBinding).tvPlayNow.typeface = typeface
            }
        }
    }

    override fun onBindViewHolder(data: Any?, payloads: List<Any?>) {
        // Callers must pass a String or null; any other type fails this cast.
        onBindViewHolder(data as String?, payloads)
    }

    fun onBindViewHolder(status: String?, payloads: List<Any?>) {
        // The status is compared with two fixed labels; anything else reaches the final branch.
        if (status == Util.d("")) {
            (mBinding as ItemEggPartyEmptyMyMapSheetBinding).ivCreateSheetBtnBg.visibility = View.VISIBLE
            (mBinding as ItemEggPartyEmptyMyMapSheetBinding).tvPlayNow.visibility = View.VISIBLE
            (mBinding as ItemEggPartyEmptyMyMapSheetBinding).tvTip.visibility = View.VISIBLE
            (mBinding as ItemEggPartyEmptyMyMapSheetBinding).tvTip.text =
                context.getString(R.string.u5_map_sheet_empty_tip)
            // Only this branch applies the custom font.
            setU5BlackFont()
        } else if (status == Util.d("")) {
            (mBinding as ItemEggPartyEmptyMyMapSheetBinding).tvTip.visibility = View.VISIBLE
            (mBinding as ItemEggPartyEmptyMyMapSheetBinding).tvTip.text = Util.d("")
            (mBinding as ItemEggPartyEmptyMyMapSheetBinding).ivCreateSheetBtnBg.visibility = View.GONE
            (mBinding as ItemEggPartyEmptyMyMapSheetBinding).tvPlayNow.visibility = View.GONE
        } else {
            (mBinding as ItemEggPartyEmptyMyMapSheetBinding).tvTip.visibility = View.INVISIBLE
            (mBinding as ItemEggPartyEmptyMyMapSheetBinding).ivCreateSheetBtnBg.visibility = View.INVISIBLE
            (mBinding as ItemEggPartyEmptyMyMapSheetBinding).tvPlayNow.visibility = View.INVISIBLE
        }
        (mBinding as ItemEggPartyEmptyMyMapSheetBinding).ivCreateSheetBtnBg.setOnClickListener {
            // The listener is set on every bind, but INVISIBLE or GONE views receive no touches,
            // so only the first branch can trigger it.
            U5PartyMapHelper.launchCreateMapSheet(context)
            EggPartyLogHelper.clkCreateU5MapCollect(PageUtils.findPageId(fragment), true)
        }
    }
}
