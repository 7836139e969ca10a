/*
 * Binds a promo block config to a staggered-feed card with a title and up to three icon slots, and
 * logs exposure and click events for the whole block and for each slot. onBindViewHolder sets the
 * card-wide click, fills one slot per item through updateView, and then toggles slot visibility by
 * item count. Each updateView call logs that slot's exposure and sets its click. Slot events
 * combine the block info from the bound data with that slot's fields, and every event is sent only
 * when the fragment has a page id.
 */
package com.netease.gl.compfeed.circle2025.dual

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.FeedRouter
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.HolderDualColumSmallKingkongV2Binding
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
import com.netease.xcrash.StringDecrept
import com.netease.xcrash.Util

class DualColumnSmallKingKongHolderV2(
    val parent: ViewGroup,
    val fragment: GLFragment,
    val squareId: String,
) : FeedSpecialBaseViewHolder<HolderDualColumSmallKingkongV2Binding, AppConfigWrapData>(
    parent, R.layout.holder_dual_colum_small_kingkong_v2, fragment
), IStaggeredItem {

    override fun onBindViewHolder(data: AppConfigWrapData?, payloads: MutableList<Any>?) {
        data ?: return

        val config = data.mConfig
        // With a null config or an empty item list, the bind returns before any view is touched,
        // so a recycled holder keeps the previous card's title, slots and listeners.
        if (config?.itemList.isNullOrEmpty()) return

        // The listener is replaced on every bind. A card-wide tap launches the block's value as a
        // web link and logs a block click.
        itemView.setOnClickListener {
            Sdks.serviceH5Sdk.webLaunchUtil().launch(context, config.value)

            config?.let {
                PageUtils.findPageId(glFragment)?.let { pid ->
                    CardLogger.clk_promote_card_more(getBlockPromoteInfo(it), pid)
                }
            }

        }

        binding.tvTitle.text = config.name
        for (item in config.itemList) {
            // indexOf returns the first equal element, so an item equal to an earlier one rewrites
            // that earlier slot rather than its own.
            val index = config.itemList.indexOf(item)
            updateView(index, item)
        }
        // The second and third containers are shown or hidden by item count: one item shows
        // neither, two shows only the second, and three or more shows both. The first container is
        // never hidden here.
        when (config.itemList.size) {
            1 -> {
                binding.flTwo.isVisible = false
                binding.flThree.isVisible = false
            }

            2 -> {
                binding.flTwo.isVisible = true
                binding.flThree.isVisible = false
            }

            else -> {
                binding.flTwo.isVisible = true
                binding.flThree.isVisible = true
            }
        }

        PageUtils.findPageId(glFragment)?.let { pid ->
            CardLogger.exposure_promote_card_general(getBlockPromoteInfo(config), pid)
        }
    }

    fun getBlockPromoteInfo(config: AppConfigEntity): PromoteInfo {
        // The block's id, name and type seed the record. A null bdId becomes an empty value.
        return PromoteInfo(config.id, config.name, config.type).apply {
            generalValue = config.value
            bdIds = config.bdId.orEmpty()
        }
    }

    fun getSinglePromoteInfo(singleConfig: AppConfigEntity): PromoteInfo? {
        // The block fields come from the holder's currently bound data, not from the caller. The
        // cast throws if that data is of another type.
        val blockConfig = (mBindData as AppConfigWrapData).mConfig
        return getBlockPromoteInfo(blockConfig).apply {
            this?.singleId = singleConfig.id
            this?.singleName = singleConfig.name
            this?.singleType = singleConfig.type
            this?.singleValue = singleConfig.value
        }
    }

    fun updateView(index: Int, config: AppConfigEntity) {
        val ivIcon: ImageView
        val tvTitle: TextView
        val bgCover: View
        val container: View
        // Indices 0 and 1 pick the first and second slots, and every higher index picks the third.
        // With five items, indices 2, 3 and 4 all write the third slot, so item 4 is left showing,
        // yet all five get an exposure log.
        when (index) {
            0 -> {
                ivIcon = binding.ivOne
                tvTitle = binding.tvOne
                bgCover = binding.bgCoverOne
                container = binding.flOne
            }

            1 -> {
                ivIcon = binding.ivTwo
                tvTitle = binding.tvTwo
                bgCover = binding.bgCoverTwo
                container = binding.flTwo
            }

            else -> {
                ivIcon = binding.ivThree
                tvTitle = binding.tvThree
                bgCover = binding.bgCoverThree
                container = binding.flThree
            }
        }
        // The icon loads with a corner radius of 8.
        GLImageLoader.build(ivIcon)
            .displayRoundImage(config.icon, 8)
            .into(ivIcon)
        tvTitle.text = config.content
        // The cover behind the text shows only when the content has a non-blank character.
        if (config.content.isNullOrBlank()) {
            bgCover.isVisible = false
        } else {
            bgCover.isVisible = true
        }
        // Slot exposure is logged on every bind, so rebinding the same data logs it again.
        logExposureSingle(config)
        container.setOnClickListener {
            FeedRouter.router.glRouterHandle(context, config)
            logClickSingle(config)
        }
    }

    fun logExposureSingle(config: AppConfigEntity?) {
        // A null config, or a missing page id, skips the event.
        config ?: return
        PageUtils.findPageId(glFragment)?.let { pid ->
            getSinglePromoteInfo(config)?.let { pi ->
                CardLogger.exposure_promote_card_single(pi, false, pid, null)
                LogUtil.d(TAG, Util.d("") + config.name)
            }
        }
    }

    fun logClickSingle(config: AppConfigEntity?) {
        config ?: return
        PageUtils.findPageId(glFragment)?.let { pid ->
            getSinglePromoteInfo(config)?.let { pi ->
                CardLogger.clk_promote_card_single(pi, false, pid)
                LogUtil.d(TAG, Util.d("") + config.name)
            }
        }
    }

    val glFragment: GLFragment
        get() = fragment

    companion object {
        /**
         * The tag is computed once and shared by every instance.
         */
        val TAG: String = StringDecrept.de("")
    }
}
