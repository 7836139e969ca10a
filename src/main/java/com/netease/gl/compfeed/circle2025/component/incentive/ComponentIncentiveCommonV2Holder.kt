/*
 * Renders an incentive card for a circle component feed item. On bind it checks the entity's
 * config, parses the config's JSON extension string into configExt, then sets the header title,
 * action icon and background and builds the prize cells. Prize cells are inflated again on each
 * bind into one of two rows inside a lazily created body layout, which is then re-attached to
 * rlBody. Clicks on the card and on any prize cell open config.value through the H5 launcher when
 * it is non-empty, then log a click. Visibility is set by making the root 240dp or 0 wide and
 * reporting that state to IncentiveLogic.
 */
package com.netease.gl.compfeed.circle2025.component.incentive

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner

import com.netease.gl.compfeed.R
import com.netease.gl.service.base.util.UISpecialHelper
import com.netease.gl.compfeed.circle2025.entity.IncentiveWelfareConfigExt
import com.netease.gl.compfeed.circle2025.entity.PrizeInfo
import com.netease.gl.compfeed.circle2025.logic.IncentiveLogic
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.HolderWelfareAreaBaseBinding
import com.netease.gl.compfeed.databinding.ItemWelfareAreaRewardNormalBinding
import com.netease.gl.compfeed.databinding.WelfareAreaWeekBodyLayoutBinding
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.AbsComponentVH
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.util.addBrightnessTransformation
import com.netease.gl.servicefeed.feed.bean.circle.CircleComponentEntity
import com.netease.xcrash.Util

open class ComponentIncentiveCommonV2Holder(
    parent: ViewGroup?,
    viewModel: CircleComponentViewModel,
    pageId: String,
    squareId: String?,
    lifecycleOwner: LifecycleOwner,
) : AbsComponentVH<IncentiveLogic, HolderWelfareAreaBaseBinding>(parent, R.layout.holder_welfare_area_base, viewModel, pageId, squareId, lifecycleOwner) {

    /**
     * Inflated once per holder and reused across binds; updatePrize empties its rows and
     * re-attaches it each time.
     */
    private val bodyBinding: WelfareAreaWeekBodyLayoutBinding by lazy {
        DataBindingUtil.inflate<WelfareAreaWeekBodyLayoutBinding>(
            LayoutInflater.from(context),
            R.layout.welfare_area_week_body_layout,
            null,
            false
        )
    }

    /**
     * A failed parse or a null extString leaves the value from the previous bind in place.
     */
    var configExt: IncentiveWelfareConfigExt? = null

    private fun parseExt(ext: String) {
        // Any exception from parsing is swallowed, so malformed JSON leaves configExt unchanged.
        try {
            configExt = JsonUtil.fromJson(ext, IncentiveWelfareConfigExt::class.java)
        } catch (ignore: Exception) {

        }
    }

    private fun updatePrize(data: CircleComponentEntity?, prizeList: List<PrizeInfo>) {
        // Both rows are emptied first so rebinding replaces cells instead of adding to them.
        bodyBinding.llDayRewardList.removeAllViews()
        bodyBinding.llRewardList.removeAllViews()
        // Fewer than four prizes fit in a fixed row; more go into the horizontal scroller
        val displayAll = prizeList.size < 4
        if (displayAll) {
            bodyBinding.hsvExpand.isVisible = false
            bodyBinding.llRewardList.isVisible = true
        } else {
            bodyBinding.hsvExpand.isVisible = true
            bodyBinding.llRewardList.isVisible = false
        }
        prizeList.forEach { prizeInfo ->
            val cellBinding = DataBindingUtil.inflate<ItemWelfareAreaRewardNormalBinding>(
                LayoutInflater.from(context),
                R.layout.item_welfare_area_reward_normal,
                null,
                false
            )
            // For example, three prizes give 60dp cells in llRewardList, while four give 52dp
            // cells in llDayRewardList, shown through hsvExpand.
            val width = if (displayAll) {
                DisplayUtil.dip2px(context, 60f)
            } else {
                DisplayUtil.dip2px(context, 52f)
            }
            val layoutParams = LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT)
            // The cell view carries its PrizeInfo as its tag.
            cellBinding.root.tag = prizeInfo
            cellBinding.vBg.setImageResource(R.drawable.bg_round_ecedf2_2)
            GLImageLoader.build(context)
                .displayImage(prizeInfo.icon)
                .setPlaceHolder(R.drawable.bg_transparent)
                .into(cellBinding.ivIcon)
            cellBinding.tvDay.text = prizeInfo.name
            if (UISpecialHelper.isEggParty(squareId)) {
                setU5FontRound(cellBinding.tvDay)
            }
            // Every cell opens the same component-level link, not a per-prize one, and logs
            // mBindData's config rather than the prize.
            cellBinding.root.setOnClickListener {
                if (data?.config?.value.isNullOrEmpty()
                        .not()) {
                    Sdks.serviceH5Sdk.webLaunchUtil().launch(context, data?.config?.value)
                }
                logClickSingle(mBindData.config)
            }
            if (displayAll) {
                bodyBinding.llRewardList.addView(cellBinding.root, layoutParams)
            } else {
                bodyBinding.llDayRewardList.addView(cellBinding.root, layoutParams)
            }
        }
        // Removing everything first also detaches bodyBinding.root if it is already there, so it
        // can be added again without already having a parent.
        binding.rlBody.removeAllViews()
        binding.rlBody.addView(bodyBinding.root)
    }

    override fun onBindViewHolder(data: CircleComponentEntity?, payloads: MutableList<Any>?) {
        super.onBindViewHolder(data, payloads)
        // Without a config the card is collapsed to zero width and nothing else is bound.
        if (data?.config == null) {
            show(false)
            return
        }
        data.config?.extString?.let { parseExt(it) }
        // Visibility is decided by prizeIcons, while the cells are built from prizeInfos, which
        // falls back to an empty list.
        if (configExt?.prizeIcons.isNullOrEmpty()) {
            show(false)
            return
        }
        setTitle(configExt?.welfareAreaTitlePhoto)
        setActionIcon(configExt?.welfareButton)
        setCardBackground(configExt?.welfareBackground)
        updatePrize(data, configExt?.prizeInfos ?: emptyList())
        // The whole card uses the same open-link-then-log behaviour as the prize cells.
        binding.root.setOnClickListener {
            if (data.config?.value.isNullOrEmpty().not()) {
                Sdks.serviceH5Sdk.webLaunchUtil().launch(context, data.config?.value)
            }
            logClickSingle(mBindData.config)
        }
        show(true)
    }

    fun setActionIcon(url: String?) {
        binding.rlHeader.setActionUrl(url)
    }

    fun setTitle(url: String?) {
        binding.rlHeader.setTitleUrl(url.orEmpty())
    }

    fun setCardBackground(url: String?) {
        // A null URL becomes an empty string. The image gets a brightness transformation, and
        // mutate keeps the transparent tint on rlBody's background from changing other views that
        // share that drawable's state.
        GLImageLoader.build(binding.ivBg)
            .displayImage(url.orEmpty())
            .addBrightnessTransformation(context)
            .setPlaceHolder(R.drawable.bg_transparent)
            .into(binding.ivBg)
        (binding.rlBody.background.mutate().setTint(Color.TRANSPARENT))
    }

    fun setU5FontRound(textView: TextView) {
        Sdks.serviceAssetsSdk.font().setFont(textView, Util.d(""))
    }

    /**
     * The logic is told first, then the width changes. A zero width collapses the item without
     * taking it out of the list.
     */
    fun show(show: Boolean) {
        logic.setShowSubConfig(mBindData, show)
        binding.root.layoutParams.width = if (show) DisplayUtil.dip2px(context, 240f) else 0
        binding.root.requestLayout()
    }

    override fun getLogicClass(): Class<IncentiveLogic> {
        return IncentiveLogic::class.java
    }

    /**
     * Views are reached through the data-binding objects, so nothing is looked up here.
     */
    override fun onFindViews() {
    }
}
