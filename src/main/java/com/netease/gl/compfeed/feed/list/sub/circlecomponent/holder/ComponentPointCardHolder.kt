/*
 * Renders a circle-feed card showing a player's point-card balance, month-card hours and up to
 * four promotional config tiles, plus a recharge button and an info tooltip. Bound config flows
 * through a LiveData, de-duplicated by equality, into the observer that rebuilds the tooltip text,
 * button and tiles. The role LiveData in the view model drives visibility and triggers
 * `logic.loadData`, whose point-card and loading-state LiveData feed two more observers. Click and
 * exposure logging build promote info and report it under the page id found for the fragment,
 * swallowing any exception.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import androidx.lifecycle.lifecycleScope
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.HolderComponentPointCardBinding
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.LoadingState
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.PointCardLogic
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.view.ComponentPointCardConfigView
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.view.CustomTipView
import com.netease.gl.compfeed.feed.log.loggers.CardLogger
import com.netease.gl.compfeed.circle2025.view.dp
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.bean.PointCardData
import com.netease.gl.servicefeed.feed.bean.circle.CircleComponentEntity
import com.netease.gl.servicefeed.feed.log.bean.PromoteInfo
import com.netease.xcrash.Util
import kotlinx.coroutines.launch

/**
 * 圈子组件-点卡卡片
 */
class ComponentPointCardHolder(
    parent: ViewGroup?,
    viewModel: CircleComponentViewModel,
    pageId: String,
    squareId: String?,
    lifecycleOwner: LifecycleOwner,
) : AbsComponentVH<PointCardLogic, HolderComponentPointCardBinding>(
    parent,
    R.layout.holder_component_point_card,
    viewModel,
    pageId,
    squareId,
    lifecycleOwner,
) {

    /**
     * Receives each bound entity's config; a new value is pushed on every `onBindViewHolder`, even
     * when the config has not changed.
     */
    private val configDataLd = MutableLiveData<AppConfigEntity?>()
    /**
     * Passes a config on only when it differs by `equals` from the previous one, so rebinding an
     * equal config does not clear and rebuild the tile container.
     */
    private val distinctConfigDataLd = Transformations.distinctUntilChanged(configDataLd)

    /**
     * Created on first use, so the popup is only built once the info icon is tapped or a config
     * reaches the observer.
     */
    private val customTipView by lazy {
        CustomTipView(itemView.context)
    }


    override fun onFindViews() {
        // A non-null role shows the card with its top margin and loads data for that role; a null
        // role hides the card and drops the margin. If `roleLd` itself is null, nothing is
        // observed here and visibility is left unchanged.
        viewModel.roleLd?.observe(lifecycleOwner) { role ->
            if (role != null) {
                setItemViewVisible(true)
                setItemViewMargin(true)
                logic.loadData(role)
            } else {
                setItemViewVisible(false)
                setItemViewMargin(false)
            }
        }
        logic.pointCardLd().observe(lifecycleOwner, pointCardObserver)
        logic.loadingStateLd().observe(lifecycleOwner, loadingObserver)
        distinctConfigDataLd.observe(lifecycleOwner, configDataObserver)
        binding.ivInfo.setOnClickListener {
            if (customTipView.isShowing.not()) {
                // Measuring with spec 0 (UNSPECIFIED) gives the content its natural height before
                // it is shown, which the y offset below depends on.
                customTipView.contentView.measure(0, 0)
                // The y offset lifts the popup above the anchor with a 2dp gap. For example, a
                // 40dp-tall tip over a 20dp icon gets y = -40 - 20 - 2 = -62dp from the icon's
                // bottom edge, putting the tip's bottom 2dp above the icon's top.
                customTipView.showAsDropDown(
                    it,
                    -13.dp,
                    -customTipView.contentView.measuredHeight - it.height - 2.dp,
                    lifecycleOwner,
                )
            }
        }
    }

    override fun fragmentVisibleChange(visible: Boolean) {
        super.fragmentVisibleChange(visible)
        // Reloads only when the page becomes visible and a role is already known; hiding the page
        // triggers no load.
        if (visible) {
            // 回到页面，刷新积分数据
            viewModel.roleLd?.value?.let { logic.loadData(it) }
        }
    }

    override fun getLogicClass(): Class<PointCardLogic> = PointCardLogic::class.java

    override fun logExposure(config: AppConfigEntity?) {
        super.logExposure(config)
        // Reports exposure for every entry in `itemList`, including any beyond the four tiles that
        // are displayed.
        config?.itemList?.let {
            for (item in it) {
                logExposureSingleConfig(item)
            }
        }
    }

    override fun onBindViewHolder(data: CircleComponentEntity?, payloads: MutableList<Any>?) {
        super.onBindViewHolder(data, payloads)
        // A null entity pushes a null config, which empties the tile container and clears the
        // tooltip text through the observer.
        configDataLd.value = data?.config
    }

    private val configDataObserver = Observer<AppConfigEntity?> {
        customTipView.setText(it?.content)
        configChargeBtn(it)
        configPointCardViews(it?.itemList)
    }

    /**
     * LOADING shows the shadow group in place of the content; SUCCESS reverses that. ERROR hides
     * the whole item and its margin, and a null state is ignored.
     */
    private val loadingObserver = Observer<LoadingState?> {
        when (it) {
            LoadingState.LOADING -> {
                binding.groupContent.isVisible = false
                binding.groupShadow.isVisible = true
            }

            LoadingState.SUCCESS -> {
                binding.groupContent.isVisible = true
                binding.groupShadow.isVisible = false
            }

            LoadingState.ERROR -> {
                setItemViewVisible(false)
                setItemViewMargin(false)
            }

            else -> {}
        }
    }

    private val pointCardObserver = Observer<PointCardData?> {
        // Null data leaves the previously shown texts untouched.
        if (it == null) return@Observer
        binding.tvPointCard.text = buildPointCardText(
            Util.d(""),
            "${it.getPointCardText()}",
            Util.d("")
        )
        // Month-card hours are parsed as a float, with unparseable text counted as 0, so "3.5" and
        // "abc" both take the first branch and "12" takes the second.
        binding.tvMonthCard.text = if ((it.getMonthCardHoursText().toFloatOrNull() ?: 0f) < 5) {
            buildPointCardText(
                Util.d(""),
                "${it.getMonthCardHoursText()}${Util.d("")}",
                Util.d("")
            )
        } else {
            buildPointCardText(
                Util.d(""),
                "${it.getMonthCardHoursText()}${Util.d("")}",
                Util.d("")
            )
        }
    }

    private fun buildPointCardText(prefix: String, post: String, color: String): SpannableString {
        val spStr = SpannableString(prefix + post)
        val foregroundColorSpan = ForegroundColorSpan(Color.parseColor(color))
        // The colour span runs from one character before the end of the prefix to the end of the
        // combined string.
        spStr.setSpan(
            foregroundColorSpan,
            prefix.length - 1,
            spStr.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spStr
    }

    /** 添加点卡配置视图 */
    private fun addPointCardConfigViews(top4: List<AppConfigEntity>) {
        // The container is given an 84dp height here and a 0 height in
        // `hidePointCardConfigContainer`, and the top background is switched between two drawables
        // to match.
        binding.pointCardContainer.layoutParams.run {
            if (this is ConstraintLayout.LayoutParams) {
                height = 84.dp
            }
        }
        binding.ivTopBackground.background = AppProfile.getContext()
            .getDrawable(R.drawable.bg_point_card2)
        // Width 0 with weight 1 splits the row evenly, so three tiles each take a third and four
        // take a quarter. One params instance is shared by all tiles.
        val lp = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f)
        top4.forEach {
            val configView = ComponentPointCardConfigView(itemView.context)
            // Each tile reports its own clicks through `logClickSingleConfig`.
            configView.setData(lifecycleOwner, it, ::logClickSingleConfig)
            binding.pointCardContainer.addView(configView)
            configView.layoutParams = lp
        }
    }

    /** 配置充值按钮 */
    private fun configChargeBtn(config: AppConfigEntity?) {
        // A null config or a missing icon returns early, leaving the button's previous image and
        // click listener in place.
        if (config == null) return
        if (config.icon.isNullOrEmpty()) return
        // Runs in the lifecycle owner's scope, on the main dispatcher, so it is cancelled when
        // that owner is destroyed.
        lifecycleOwner.lifecycleScope.launch {
            GLImageLoader.build(binding.btnCharge)
                .displayImage(config.icon)
                .into(binding.btnCharge)
            binding.btnCharge.setOnClickListener {
                // The click opens a web page for `config.value` and then reports the general click
                // log.
                Sdks.serviceH5Sdk.webLaunchUtil()
                    .launch(itemView.context, config.value)
                logClickGeneral(config)
            }
        }
    }

    /** 配置点卡配置视图，最多展示4个 */
    private fun configPointCardViews(itemList: List<AppConfigEntity>?) {
        // Old tiles are always removed first, so repeated configs never stack tiles.
        binding.pointCardContainer.removeAllViews()
        if (itemList.isNullOrEmpty()) {
            hidePointCardConfigContainer()
        } else {
            addPointCardConfigViews(itemList.take(4))
        }
    }

    /** 上报充值按钮点击日志 */
    private fun logClickGeneral(config: AppConfigEntity?) {
        if (config == null) return
        try {
            // Nothing is logged when no page id is found for the fragment.
            PageUtils.findPageId(fragment)?.let { pageId ->
                val promoteInfo = PromoteInfo(config.id, config.name, config.type).apply {
                    generalValue = config.value
                    // A missing `bdId` is reported as an empty string.
                    bdIds = config.bdId ?: ""
                }
                CardLogger.clk_promote_card_single(promoteInfo, false, pageId)
                LogUtil.d(Util.d(""), "${Util.d("")}${config.name}")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** 上报单个配置卡片点击日志 */
    private fun logClickSingleConfig(childConfig: AppConfigEntity?) {
        if (childConfig == null) return
        try {
            PageUtils.findPageId(fragment)?.let { pageId ->
                getBlockPromoteInfo()?.apply {
                    singleId = childConfig.id
                    singleName = childConfig.name
                    singleType = childConfig.type
                    singleValue = childConfig.value
                }?.let { block ->
                    CardLogger.clk_promote_card_single(block, false, pageId)
                    LogUtil.d(Util.d(""), "${Util.d("")}${childConfig.name}")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** 上报单个配置卡片曝光日志 */
    private fun logExposureSingleConfig(childConfig: AppConfigEntity?) {
        if (childConfig == null) return
        try {
            PageUtils.findPageId(fragment)?.let { pageId ->
                getBlockPromoteInfo()?.apply {
                    singleId = childConfig.id
                    singleName = childConfig.name
                    singleType = childConfig.type
                    singleValue = childConfig.value
                }?.let { block ->
                    CardLogger.exposure_promote_card_single(block, false, pageId)
                    LogUtil.d(Util.d(""), "${Util.d("")}${childConfig.name}")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun hidePointCardConfigContainer() {
        binding.pointCardContainer.layoutParams.run {
            if (this is ConstraintLayout.LayoutParams) {
                height = 0.dp
            }
        }
        binding.ivTopBackground.background = AppProfile.getContext()
            .getDrawable(R.drawable.bg_point_card3)
    }

    /** 是否可见-用于调整margin */
    private fun setItemViewMargin(visible: Boolean) {
        itemView.layoutParams.run {
            if (this is ViewGroup.MarginLayoutParams) {
                // 12dp when visible, 0 when hidden, so a hidden card leaves no gap in the list.
                topMargin = 12.dp.takeIf { visible } ?: 0
            }
        }
    }
}
