/*
 * A feed card that shows up to eight category entries from a bound config entity, with a more
 * button that opens a detail dialog for the whole config. findViews collects the eight slot
 * bindings in a fixed order, and onBindViewHolder fills them by index from the config's item list.
 * It then hides the card or its second row depending on how many slots ended up visible. Each
 * bound slot logs a single exposure and, on click, a single click before routing; the card-level
 * exposure is logged through logExposure. The promote info for every log call and the more button
 * are built from mBindData, so they need a CbgPopularCategoryEntity to have been bound.
 */
package com.netease.gl.compfeed.cbg.zone.holder

import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity

import com.netease.gl.compfeed.cbg.R
import com.netease.gl.compfeed.cbg.databinding.HolderCbgFeedPopularCategoryBinding
import com.netease.gl.compfeed.cbg.databinding.ItemCbgPopularCategoryContentBinding
import com.netease.gl.compfeed.cbg.dialog.CbgCategoryDetailDialog
import com.netease.gl.compfeed.cbg.zone.model.CbgPopularCategoryEntity
import com.netease.gl.compfeed.component.FeedRouter
import com.netease.gl.compfeed.feed.log.loggers.CardLogger
import com.netease.gl.compfeed.feed.util.FeedContentUtil
import com.netease.gl.compfeed.log.interfaces.CardLogFeed
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.util.ActivityUtils
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.log.bean.FeedLogInfo
import com.netease.gl.servicefeed.feed.log.bean.PromoteInfo
import com.netease.xcrash.Util

/**
 * 热门分区
 */
class CbgPopularCategoryVH(parent: ViewGroup) : BaseViewHolder(parent, R.layout.holder_cbg_feed_popular_category), CardLogFeed {

    private val binding by lazy {
        HolderCbgFeedPopularCategoryBinding.bind(itemView)
    }

    /**
     * The order of this list decides which list entry each slot shows: entry i goes to slot i.
     */
    private val itemViewBindingList = ArrayList<ItemCbgPopularCategoryContentBinding>(8)

    override fun findViews() {
        // Clearing first keeps repeated findViews calls from adding slots twice, which would bind
        // them twice and inflate visibleCount.
        itemViewBindingList.clear()
        itemViewBindingList.add(binding.itemCategory1)
        itemViewBindingList.add(binding.itemCategory2)
        itemViewBindingList.add(binding.itemCategory3)
        itemViewBindingList.add(binding.itemCategory4)
        itemViewBindingList.add(binding.itemCategory5)
        itemViewBindingList.add(binding.itemCategory6)
        itemViewBindingList.add(binding.itemCategory7)
        itemViewBindingList.add(binding.itemCategory8)

        /**
         * 查看全部
         */
        binding.ivMore.setOnClickListener {
            val activity = ActivityUtils.scanForActivity(context)
            activity?.let {
                // Casts mBindData, so a click before any entity is bound fails here.
                val dialog = CbgCategoryDetailDialog((mBindData as CbgPopularCategoryEntity).appConfigEntity)
                // The cast is needed because only a FragmentActivity exposes
                // supportFragmentManager for showing the dialog.
                dialog.show((it as FragmentActivity).supportFragmentManager, Util.d(""))
            }
        }
    }

    override fun onBindViewHolder(o: Any?, payloads: MutableList<Any>?) {
        // A null entity passes through and hides the whole card.
        onBindViewHolder(o as CbgPopularCategoryEntity?, payloads)
    }

    fun onBindViewHolder(cbgCategoryEntity: CbgPopularCategoryEntity?, payloads: MutableList<Any>?) {
        // 子项为空不展示
        if (cbgCategoryEntity == null || cbgCategoryEntity.appConfigEntity.itemList.isNullOrEmpty()) {
            binding.root.isVisible = false
            return
        }
        binding.root.isVisible = true
        binding.ivTitle.text = cbgCategoryEntity.appConfigEntity.name ?: Util.d("")
        val configItemList = cbgCategoryEntity.appConfigEntity.itemList
        val itemListSize = cbgCategoryEntity.appConfigEntity.itemList.size
        // 展开更多icon
        binding.ivMore.isVisible = itemListSize > 8

        // With 5 entries, slots 0 to 4 are bound and 5 to 7 are made invisible, so visibleCount is
        // 5 and row 2 shows. With 10 entries, all eight slots are bound and the more button
        // appears.
        for ((index, viewBinding) in itemViewBindingList.withIndex()) {
            if (index >= itemListSize) {
                viewBinding.root.visibility = View.INVISIBLE
            } else {
                bindItem(viewBinding, configItemList[index])
            }
        }
        // Only slots whose root is VISIBLE count, that is the ones bindItem just set visible.
        val visibleCount = itemViewBindingList.filter { it.root.isVisible }.size
        // 没有可见子项则整卡隐藏
        if (visibleCount == 0) {
            binding.root.isVisible = false
            return
        }
        // 只有>4个才展示第二行
        if (visibleCount > 4) {
            binding.llRow2.isVisible = true
        } else {
            binding.llRow2.isVisible = false
        }
    }

    private fun bindItem(itemBinding: ItemCbgPopularCategoryContentBinding, itemConfig: AppConfigEntity) {
        // A recycled holder may have left this slot INVISIBLE from an earlier, shorter list.
        itemBinding.root.isVisible = true
        itemBinding.tvName.text = itemConfig.name
        // If the icon fails to load, the category background drawable is shown in its place.
        GLImageLoader.build(itemView).displayRoundImage(itemConfig.icon, 4)
                .setErrorPlaceHolder(ContextCompat.getDrawable(context, R.drawable.ic_cbg_popular_category_item_bg)).into(itemBinding.ivImage)
        // item点击
        itemBinding.root.setOnClickListener {
            clkCardSingle(itemConfig)
            FeedRouter.router.glRouterHandle(context, itemConfig)
        }
        // 曝光
        exposureCardSingle(itemConfig)
    }

    /**
     * 曝光-整卡
     */
    private fun exposureCardGeneral() {
        try {
            //曝光
            CardLogger.exposure_promote_card_general(getBlockPromoteInfo(), PageUtils.findPageId(context))
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * 整卡推广信息
     */
    private fun getBlockPromoteInfo(): PromoteInfo {
        // The block ID, name and type come from the card's config, not from any single entry.
        val cbgCategoryEntity = mBindData as CbgPopularCategoryEntity
        val promoteInfo = PromoteInfo(
            cbgCategoryEntity.appConfigEntity.id,
            cbgCategoryEntity.appConfigEntity.name,
            cbgCategoryEntity.appConfigEntity.type
        )
        // A null bdId becomes an empty string.
        promoteInfo.bdIds = cbgCategoryEntity.appConfigEntity.bdId ?: ""
        return promoteInfo
    }

    /**
     * 单个推广信息
     */
    private fun getSinglePromoteInfo(single: AppConfigEntity): PromoteInfo {
        // Each single event carries the card's block fields plus the fields of the tapped or shown
        // entry.
        val promoteInfo = getBlockPromoteInfo()
        promoteInfo.singleId = single.id
        promoteInfo.singleName = single.name
        promoteInfo.singleType = single.type
        promoteInfo.singleValue = single.value
        return promoteInfo
    }

    /**
     * 点击-单个
     */
    fun clkCardSingle(single: AppConfigEntity?) {
        // Exceptions from building promote info or from the logger are caught, so a logging
        // failure does not stop the router call that follows.
        try {
            if (single != null) {
                CardLogger.clk_promote_card_single(getSinglePromoteInfo(single), false, PageUtils.findPageId(context))
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * 曝光-单个
     */
    fun exposureCardSingle(single: AppConfigEntity?) {
        // A null entry logs nothing, and any exception is caught and printed.
        try {
            if (single != null) {
                CardLogger.exposure_promote_card_single(getSinglePromoteInfo(single), false, PageUtils.findPageId(context))
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun logFeedLogInfo(): FeedLogInfo? {
        return null
    }

    override fun logExposure() {
        // 曝光-大卡片
        exposureCardGeneral()
    }

    override fun logConsume(time: Long) {
    }

    override fun isVailLogUnit(): Boolean {
        // Whether this card counts as a log unit is decided from its itemView.
        return FeedContentUtil.isVailLogUnit(itemView)
    }
}
