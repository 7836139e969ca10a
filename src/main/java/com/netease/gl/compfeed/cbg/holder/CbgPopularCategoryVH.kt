/*
 * Shows a feed card of up to eight popular category tiles in two rows of four, taken from the
 * bound entity's config item list. findViews caches the eight tile bindings once, and
 * onBindViewHolder fills them in list order, hiding unused slots and the second row as needed.
 * Clicking a tile logs the click and routes to it, while the more button opens a detail dialog for
 * the whole config. Block and single promote info feed the exposure and click logs.
 */
package com.netease.gl.compfeed.cbg.holder

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.cbg.dialog.CbgCategoryDetailDialog
import com.netease.gl.compfeed.cbg.model.CbgPopularCategoryEntity
import com.netease.gl.compfeed.component.FeedRouter
import com.netease.gl.compfeed.cbg.databinding.HolderCbgFeedPopularCategoryBinding
import com.netease.gl.compfeed.cbg.databinding.ItemCbgPopularCategoryContentBinding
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

class CbgPopularCategoryVH(parent: ViewGroup) :
    BaseViewHolder<CbgPopularCategoryEntity>(parent, R.layout.holder_cbg_feed_popular_category), CardLogFeed {

    /**
     * The binding is created from itemView on first access, so it is ready by the time findViews
     * runs.
     */
    private val bindingDelegate = lazy { HolderCbgFeedPopularCategoryBinding.bind(itemView) }
    private val binding by bindingDelegate

    /**
     * Order matters: slot i shows itemList[i], and the capacity matches the eight tile bindings
     * added in findViews.
     */
    private val itemViewBindingList = ArrayList<ItemCbgPopularCategoryContentBinding>(8)

    override fun findViews() {
        // Clearing first keeps the list at eight entries if findViews runs again.
        itemViewBindingList.clear()
        itemViewBindingList.apply {
            add(binding.itemCategory1)
            add(binding.itemCategory2)
            add(binding.itemCategory3)
            add(binding.itemCategory4)
            add(binding.itemCategory5)
            add(binding.itemCategory6)
            add(binding.itemCategory7)
            add(binding.itemCategory8)
        }

        binding.ivMore.setOnClickListener {
            val activity = ActivityUtils.scanForActivity(context) ?: return@setOnClickListener
            // This reads mBindData at click time, so it assumes a bind has already set it to a
            // CbgPopularCategoryEntity.
            val detailDialog = CbgCategoryDetailDialog((mBindData as CbgPopularCategoryEntity).appConfigEntity)
            detailDialog.show((activity as FragmentActivity).supportFragmentManager, Util.d(""))
        }
    }

    override fun onBindViewHolder(data: CbgPopularCategoryEntity?, payloads: MutableList<Any>?) {
        // A null entity or an empty item list hides the whole card and skips every tile.
        if (data == null || data.appConfigEntity.itemList.isNullOrEmpty()) {
            binding.root.visibility = View.GONE
            return
        }

        binding.root.visibility = View.VISIBLE
        binding.ivTitle.text = data.appConfigEntity.name ?: Util.d("")

        val itemsList = data.appConfigEntity.itemList
        val itemsListSize = data.appConfigEntity.itemList.size

        // The more button appears only when tiles overflow. For example, 10 items fill all eight
        // slots and show it.
        binding.ivMore.visibility = if (itemsListSize > 8) View.VISIBLE else View.GONE
        // The lambda's binding shadows the field. With 3 items, slots 0 to 2 are bound and slots 3
        // to 7 become INVISIBLE, so they keep their layout space.
        itemViewBindingList.forEachIndexed { index, binding ->
            if (index < itemsListSize) {
                bindItem(binding, itemsList[index])
            } else {
                binding.root.visibility = View.INVISIBLE
            }
        }

        // The second row is only shown when more than four items are visible
        val visibleList = itemViewBindingList.filter { it.root.visibility == View.VISIBLE }
        // With 6 items there are six visible tiles, so row 2 shows two tiles and two invisible
        // placeholders.
        if (visibleList.isEmpty()) {
            binding.root.visibility = View.GONE
        } else if (visibleList.size <= 4) {
            binding.llRow2.visibility = View.GONE
        } else {
            binding.llRow2.visibility = View.VISIBLE
        }
    }

    private fun bindItem(binding: ItemCbgPopularCategoryContentBinding, itemConfig: AppConfigEntity) {
        // The tile is made visible again because a recycled holder may have hidden this slot on an
        // earlier bind.
        binding.root.visibility = View.VISIBLE
        binding.tvName.text = itemConfig.name

        // The icon loads with corner radius 4 and falls back to the category background drawable
        // on error.
        GLImageLoader.build(itemView).displayRoundImage(itemConfig.icon, 4)
            .setErrorPlaceHolder(
                ContextCompat.getDrawable(context, R.drawable.ic_cbg_popular_category_item_bg)
            )
            .into(binding.ivImage)

        binding.root.setOnClickListener {
            // The click is logged before routing, so it is recorded even if the router changes
            // screens.
            clkCardSingle(itemConfig)
            FeedRouter.router.glRouterHandle(context, itemConfig)
        }
        // Exposure is logged on every bind, so each rebind logs the tiles again.
        exposureCardSingle(itemConfig)
    }

    override fun logExposure() {
        exposureCardGeneral()
    }

    override fun logConsume(consumeTime: Long) {
    }

    override fun logFeedLogInfo(): FeedLogInfo? {
        return null
    }

    override fun isVailLogUnit(): Boolean {
        return FeedContentUtil.isVailLogUnit(itemView)
    }

    /**
     * The block-level info comes from the parent config, and single-tile logs extend it.
     */
    private fun getBlockPromoteInfo(): PromoteInfo {
        val appConfigEntity = (mBindData as CbgPopularCategoryEntity).appConfigEntity
        return PromoteInfo(appConfigEntity.id, appConfigEntity.name, appConfigEntity.type)
    }

    private fun getSinglePromoteInfo(single: AppConfigEntity): PromoteInfo {
        return getBlockPromoteInfo().apply {
            singleId = single.id
            singleName = single.name
            singleType = single.type
            singleValue = single.value
        }
    }

    private fun exposureCardGeneral() {
        // Logging errors are caught and printed so they cannot break binding or click handling.
        try {
            val refer = PageUtils.findPageId(context)
            CardLogger.exposure_promote_card_general(getBlockPromoteInfo(), refer)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun clkCardSingle(entity: AppConfigEntity?) {
        // A null entity logs nothing.
        entity ?: return
        try {
            val refer = PageUtils.findPageId(context)
            CardLogger.clk_promote_card_single(getSinglePromoteInfo(entity), false, refer)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun exposureCardSingle(entity: AppConfigEntity?) {
        entity ?: return
        try {
            val refer = PageUtils.findPageId(context)
            CardLogger.exposure_promote_card_single(getSinglePromoteInfo(entity), false, refer)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
