/*
 * Shows two tool entries side by side, taken from the block's item list starting at data.index.
 * Each slot shows an icon and an optional caption, and a click routes to the entry and then logs
 * the click. Exposure logs the block through the base class and then each of its first two items.
 */
package com.netease.gl.compfeed.feed.list.adapter.holder.cbg

import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.netease.gl.compfeed.cbg.R
import com.netease.gl.compfeed.cbg.databinding.ItemCbgZoneDoubleBinding
import com.netease.gl.compfeed.component.FeedRouter
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.serviceconfig.config.AppConfigEntity

internal class CbgDoubleVH(parent: ViewGroup) :
    CbgBaseVH(parent, R.layout.item_cbg_zone_double) {

    private val binding: ItemCbgZoneDoubleBinding by lazy {
        // Binding is created on first use; the cast needs item_cbg_zone_double to be a
        // data-binding layout, and the !! throws if binding fails.
        DataBindingUtil.bind<ViewDataBinding>(itemView)!! as ItemCbgZoneDoubleBinding
    }

    /**
     * Nothing to look up, since all views are reached through binding.
     */
    override fun findViews() {
    }

    private fun getConfig(
        list: List<AppConfigEntity>?, index: Int
    ): AppConfigEntity? = if ((list?.size ?: 0) > index) list?.get(index) else null


    private fun onClickItem(config: AppConfigEntity?) {
        FeedRouter.router.glRouterHandle(
            context, config
        )
        // Routing runs first and the click is logged after it, with null configs skipped by
        // clkCardSingle.
        clkCardSingle(config)

    }

    override fun logExposure() {
        super.logExposure()
        try {
            // Exposure reads positions 0 and 1 of the item list.
            val config0 = getConfig(mBindData.config.itemList, 0)
            val config1 = getConfig(mBindData.config.itemList, 1)

            exposureCardSingle(config0)
            exposureCardSingle(config1)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onBindViewHolder(data: CbgZoneWrapData, payloads: MutableList<Any>?) {
        // data.index is the first entry of this row; index 2 shows entries 2 and 3.
        val config0: AppConfigEntity? = getConfig(data.config.itemList, data.index + 0)
        val config1: AppConfigEntity? = getConfig(data.config.itemList, data.index + 1)

        // INVISIBLE rather than GONE keeps an empty slot's space, so a lone entry stays in its own
        // half.
        binding.layout0.visibility = if (config0 == null) View.INVISIBLE else View.VISIBLE
        binding.layout1.visibility = if (config1 == null) View.INVISIBLE else View.VISIBLE

        // A missing slot passes a null icon to the loader; 6 is the corner radius.
        GLImageLoader.build(
            itemView
        ).displayRoundImage(
            config0?.icon, 6
        ).into(
            binding.iv0
        )

        GLImageLoader.build(
            itemView
        ).displayRoundImage(
            config1?.icon, 6
        ).into(
            binding.iv1
        )

        // Listeners are set again on every bind and capture this bind's configs, so a recycled
        // holder never routes to an entry from an earlier bind.
        binding.iv0.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onClickItem(config0)
            }
        })
        binding.iv1.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onClickItem(config1)
            }
        })

        // The hidePicAndText flag only removes the captions here, with GONE; icons stay.
        if (data.config.hidePicAndText) {
            binding.tvBottom0.visibility = View.GONE
            binding.tvBottom1.visibility = View.GONE
        } else {
            binding.tvBottom0.visibility = View.VISIBLE
            binding.tvBottom1.visibility = View.VISIBLE

            // A missing slot sets a null name, which clears text left over from a recycled bind.
            binding.tvBottom0.text = config0?.name
            binding.tvBottom1.text = config1?.name
        }
    }
}
