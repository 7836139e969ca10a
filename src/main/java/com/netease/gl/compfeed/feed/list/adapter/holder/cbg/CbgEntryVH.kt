/*
 * Binds one entry card that shows a configured name and rounded icon. Tapping it opens the
 * configured value as a web page and logs the click. Exposure is logged against the page id found
 * from the context. The data binding is created lazily on first access and reused on every rebind.
 */
package com.netease.gl.compfeed.feed.list.adapter.holder.cbg

import android.text.TextUtils
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.netease.gl.compfeed.cbg.CbgLogHelper
import com.netease.gl.compfeed.cbg.R
import com.netease.gl.compfeed.cbg.databinding.ItemCbgZoneEntryBinding
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.libmediabase.imageloader.GLImageLoader

class CbgEntryVH(parent: ViewGroup) : CbgBaseVH(parent, R.layout.item_cbg_zone_entry) {

    /**
     * Bound once, on first access, to the inflated item view; the `!!` throws if the layout has no
     * data binding.
     */
    private val bindingDelegate = lazy { DataBindingUtil.bind<ItemCbgZoneEntryBinding>(itemView)!! }

    private val binding: ItemCbgZoneEntryBinding
        get() = bindingDelegate.value

    override fun findViews() {
    }

    override fun logExposure() {
        // The page id is forced non-null, so this throws when the context has no page id.
        CbgLogHelper.exposureEntrance(PageUtils.findPageId(context)!!)
    }

    override fun onBindViewHolder(config: CbgZoneWrapData?, list: List<Any>?) {
        // The listener captures this bind's config; each rebind replaces it.
        itemView.setOnClickListener { v ->
            config?.let { data ->
                if (!TextUtils.isEmpty(data.config.value)) {
                    Sdks.serviceH5Sdk.webLaunchUtil().launch(context, data.config.value)
                    CbgLogHelper.clkEntrance(PageUtils.findPageId(context)!!, data.config.value)
                }
            }
        }
        binding.tvName.text = config?.config?.name
        // When the value is null the icon is not loaded, and the image view keeps whatever it
        // showed before.
        if (config != null && config.config.value != null) {
            GLImageLoader.build(itemView).displayRoundImage(config.config.icon, 6).into(binding.ivBg)
        }

    }

}
