/*
 * Binds a feed card that shows a titled config block with up to three icon-and-text slots, and
 * reports its exposures and clicks. onBindViewHolder fills the title, hands each item to
 * updateView by its position, and sets which slots are visible. updateView picks the views for a
 * slot, loads the round icon and wires slot clicks to the router. The logging helpers turn the
 * card config and each item into PromoteInfo for CardLogger.
 */
package com.netease.gl.compfeed.circle2025.dual

import android.view.View
import android.view.ViewGroup
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.FeedRouter
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.HolderDualColumSmallKingkongBinding
import com.netease.gl.compfeed.feed.list.adapter.holder.special.FeedSpecialBaseViewHolder
import com.netease.gl.compfeed.feed.list.interfaces.IStaggeredItem
import com.netease.gl.compfeed.feed.log.loggers.CardLogger
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.log.bean.PromoteInfo
import com.netease.gl.servicefeed.feed.model.AppConfigWrapData
import com.netease.xcrash.Util

class DualColumnSmallKingKongHolder(val parent: ViewGroup, val fragment: GLFragment, val squareId: String): FeedSpecialBaseViewHolder<HolderDualColumSmallKingkongBinding, AppConfigWrapData>(parent,R.layout.holder_dual_colum_small_kingkong, fragment), IStaggeredItem {

    val glFragment: GLFragment
        get() = fragment

    /**
     * Returns without touching any view when the data, its config or its item list is missing or
     * empty.
     */
    override fun onBindViewHolder(data: AppConfigWrapData?, payloads: List<Any>?) {
        if (data == null) return
        if(data.mConfig == null) return
        val d = data.mConfig
        if (d.itemList.isNullOrEmpty()) return
        // Clicking the card outside a slot opens the config's value as a web page, then logs a
        // card click if the fragment has a page id.
        itemView.setOnClickListener {
            Sdks.serviceH5Sdk.webLaunchUtil().launch(context, d.value)
            d?.let { config ->
                PageUtils.findPageId(glFragment)?.apply {
                    CardLogger.clk_promote_card_more(getBlockPromoteInfo(config) ?: return@apply, this)
                }
            }
        }
        binding.tvTitle.text = d.name
        val bd = d.itemList
        // indexOf gives the first equal entry's position, so equal items land in the same slot.
        d.itemList.forEach {
            updateView(bd.indexOf(it), it)
        }
        // Hide the slots that have no item
        if (d.itemList.size == 1){
            binding.flThree.visibility = View.GONE
            binding.flTwo.visibility = View.GONE
        } else if (d.itemList.size == 2){
            binding.flThree.visibility = View.GONE
            binding.flTwo.visibility = View.VISIBLE
        } else {
            binding.flThree.visibility = View.VISIBLE
            binding.flTwo.visibility = View.VISIBLE
        }
        // Card exposure is logged once per bind, after the single-item exposures that updateView
        // logs for each slot.
        d?.let { config ->
            PageUtils.findPageId(glFragment)?.apply {
                CardLogger.exposure_promote_card_general(getBlockPromoteInfo(config) ?: return@apply, this)
            }
        }
    }

    fun updateView(index : Int, item: AppConfigEntity) {
        // Index 0 and 1 map to the first two slots, and any other index falls to the third, so a
        // fourth item overwrites the third slot.
        val icon = when(index){
            0 -> binding.ivOne
            1 -> binding.ivTwo
            else -> binding.ivThree
        }
        val title = when(index){
            0 -> binding.tvOne
            1 -> binding.tvTwo
            else -> binding.tvThree
        }
        val cover = when(index){
            0 -> binding.bgCoverOne
            1 -> binding.bgCoverTwo
            else -> binding.bgCoverThree
        }
        val view = when(index){
            0 -> binding.flOne
            1 -> binding.flTwo
            else -> binding.flThree
        }
        GLImageLoader.build(icon)
            .displayRoundImage(item.icon, 4)
            .into(icon)

        title.text = item.content
        // The text cover is shown only when the item has non-blank content.
        if(item.content.isNullOrBlank()) {
            cover.visibility = View.GONE
        } else {
            cover.visibility = View.VISIBLE
        }
        logExposureSingle(item)

        // The slot's own listener handles the click before the card listener, so a slot tap routes
        // by the item and logs a single-item click.
        view.setOnClickListener {
            FeedRouter.router.glRouterHandle(context, item)
            logClickSingle(item)
        }

    }

    fun logExposureSingle(item: AppConfigEntity?) {
        item ?: return
        PageUtils.findPageId(glFragment)?.apply {
            val i = getSinglePromoteInfo(item)?:return
            CardLogger.exposure_promote_card_single(i, false, this, null)
            LogUtil.d(Util.d(""), Util.d("") + item.name)
        }
    }

    fun logClickSingle(item: AppConfigEntity?) {
        item ?: return
        PageUtils.findPageId(glFragment)?.apply {
            val i = getSinglePromoteInfo(item)?: return
            CardLogger.clk_promote_card_single(i, false, this)
            LogUtil.d(Util.d(""), Util.d("") + item.name)
        }
    }

    /**
     * Never returns null, and a null bdId becomes an empty string.
     */
    fun getBlockPromoteInfo(item: AppConfigEntity): PromoteInfo? {
        val i = PromoteInfo(item.id, item.name, item.type)
        i.generalValue = item.value
        i.bdIds = item.bdId ?: ""
        return i
    }

    fun getSinglePromoteInfo(single: AppConfigEntity): PromoteInfo? {
        // Takes the block fields from the bound card config in mBindData rather than from a
        // parameter, then adds the single item's id, name, type and value on top.
        val i = getBlockPromoteInfo(((mBindData as AppConfigWrapData).mConfig))
        i?.singleId = single.id
        i?.singleName = single.name
        i?.singleType = single.type
        i?.singleValue = single.value
        return i
    }

}
