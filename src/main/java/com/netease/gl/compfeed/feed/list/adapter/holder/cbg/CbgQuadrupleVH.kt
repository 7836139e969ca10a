/*
 * Lays out four cells side by side, taken from the config's item list starting at the wrapper's
 * index. Cells with no item are made invisible. Tapping a cell's icon routes to that item and logs
 * a click for it. Exposure logs one card event per position, wrapped so that any failure is only
 * printed.
 */
package com.netease.gl.compfeed.feed.list.adapter.holder.cbg

import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.netease.gl.compfeed.cbg.R
import com.netease.gl.compfeed.cbg.databinding.ItemCbgZoneQuadrupleBinding
import com.netease.gl.compfeed.component.FeedRouter
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.serviceconfig.config.AppConfigEntity

class CbgQuadrupleVH(parent: ViewGroup) : CbgBaseVH(parent, R.layout.item_cbg_zone_quadruple) {

    private val bindingDelegate = lazy { DataBindingUtil.bind<ItemCbgZoneQuadrupleBinding>(itemView)!! }

    private val binding: ItemCbgZoneQuadrupleBinding
        get() = bindingDelegate.value

    override fun findViews() {

    }

    override fun logExposure() {
        super.logExposure()
        // A failure while reading the items or logging is caught and printed, so it never escapes
        // the exposure call.
        try {
            var config0 = getConfig(mBindData.config.itemList, 0)
            var config1 = getConfig(mBindData.config.itemList, 1)
            var config2 = getConfig(mBindData.config.itemList, 2)
            var config3 = getConfig(mBindData.config.itemList, 3)
            exposureCardSingle(config0)
            exposureCardSingle(config1)
            exposureCardSingle(config2)
            exposureCardSingle(config3)
        } catch (e: Exception) {
            e.printStackTrace();
        }

    }

    override fun onBindViewHolder(data: CbgZoneWrapData, list: List<Any>?) {
        // Example: with index 4 and six items, cells 0 and 1 get items 4 and 5, while cells 2 and
        // 3 get null.
        var config0 = getConfig(data.config.itemList, data.index + 0)
        var config1 = getConfig(data.config.itemList, data.index + 1)
        var config2 = getConfig(data.config.itemList, data.index + 2)
        var config3 = getConfig(data.config.itemList, data.index + 3)

        // INVISIBLE rather than GONE keeps each cell's space, so the filled cells do not shift
        // when later slots are empty.
        binding.layout0.visibility = if (config0 == null) View.INVISIBLE else View.VISIBLE
        binding.layout1.visibility = if (config1 == null) View.INVISIBLE else View.VISIBLE
        binding.layout2.visibility = if (config2 == null) View.INVISIBLE else View.VISIBLE
        binding.layout3.visibility = if (config3 == null) View.INVISIBLE else View.VISIBLE

        GLImageLoader.build(itemView).displayRoundImage(config0?.icon, 6).into(binding.iv0)
        GLImageLoader.build(itemView).displayRoundImage(config1?.icon, 6).into(binding.iv1)
        GLImageLoader.build(itemView).displayRoundImage(config2?.icon, 6).into(binding.iv2)
        GLImageLoader.build(itemView).displayRoundImage(config3?.icon, 6).into(binding.iv3)

        binding.tv0.text = config0?.name
        binding.tv1.text = config1?.name
        binding.tv2.text = config2?.name
        binding.tv3.text = config3?.name

        // A listener is set even for a null slot; onClickItem then receives null.
        binding.iv0.setOnClickListener({
            onClickItem(config0)
        })

        binding.iv1.setOnClickListener({
            onClickItem(config1)
        })


        binding.iv2.setOnClickListener({
            onClickItem(config2)
        })


        binding.iv3.setOnClickListener({
            onClickItem(config3)
        })

    }

    /**
     * A null list counts as size 0. Example: with three items, index 3 gives null. The index must
     * not be negative.
     */
    private fun getConfig(list: List<AppConfigEntity>?, index: Int): AppConfigEntity? {
        return if ((list?.size ?: 0) > index) list?.get(index) else null;
    }

    /**
     * Routes first, then logs the click for the same item.
     */
    private fun onClickItem(config: AppConfigEntity?) {
        FeedRouter.router.glRouterHandle(context, config)
        clkCardSingle(config)
    }
}
