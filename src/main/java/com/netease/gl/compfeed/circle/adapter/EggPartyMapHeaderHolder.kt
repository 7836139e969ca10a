/*
 * Binds a section header from a title string. The text is set at once, while the typeface is
 * loaded in a coroutine on the fragment's lifecycleScope. One particular title value also shows a
 * create-map-sheet button, which opens the creation screen and logs the click with the fragment's
 * page id.
 */
package com.netease.gl.compfeed.circle.adapter

import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.lifecycleScope

import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.creation.catalog.u5party.helper.U5PartyMapHelper
import com.netease.gl.compfeed.databinding.ItemEggPartyMapHeaderBinding
import com.netease.gl.compfeed.log.EggPartyLogHelper
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.list.BaseBindingViewHolder
import com.netease.xcrash.Util

import kotlinx.coroutines.launch

class EggPartyMapHeaderHolder(val fragment: GLFragment, parent: ViewGroup, layoutId: Int
) : BaseBindingViewHolder<String?, ItemEggPartyMapHeaderBinding>(parent, layoutId) {

    override fun onBindViewHolder(data: String?, payloads: List<Any?>?) {
        // The coroutine belongs to the fragment's lifecycleScope, so the font lookup is cancelled
        // when that lifecycle is destroyed.
        fragment.lifecycleScope.launch {
            mBinding.let {
                it as ItemEggPartyMapHeaderBinding
                it.tvTitle.typeface = Sdks.serviceAssetsSdk.font().loadPathFontKWithKey(Util.d(""))
            }
        }

        mBinding.let {
            it as ItemEggPartyMapHeaderBinding
            it.tvTitle.text = data
            // Only the header whose title equals this key shows the create button. Every other
            // title sets it to GONE, which also hides a button left visible on a recycled holder.
            if(data == Util.d("")){
                it.tvCreateMapSheet.visibility = View.VISIBLE
                it.tvCreateMapSheet.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        U5PartyMapHelper.launchCreateMapSheet(context)
                        // The log call gets the page id looked up from the hosting fragment, along
                        // with a constant false flag.
                        EggPartyLogHelper.clkCreateU5MapCollect(PageUtils.findPageId(fragment),false)
                    }
                })
            }else{
                it.tvCreateMapSheet.visibility = View.GONE
            }

        }
    }
}
