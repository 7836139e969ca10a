/*
 * Binds a circle feed welfare card: a title, a row of up to three prize items and an optional
 * subtitle with an end arrow, taking the prize data from JSON in the config's extString.
 * onBindViewHolder parses that JSON into configExt, hides the card when it has no prize icons, and
 * otherwise fills the title and prize row and sends card clicks to an H5 page. Exposure and
 * consume logging also tell the shared WelfareLogic when the card is attached or detached, and can
 * log a parent component exposure. Sizes come from lazy values computed once per holder from the
 * window width.
 */
package com.netease.gl.compfeed.circle2025.component.incentive

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle2025.entity.IncentiveWelfareConfigExt
import com.netease.gl.compfeed.circle2025.entity.PrizeInfo
import com.netease.gl.compfeed.circle2025.fragment.CircleRedBookPlayEssentialFragment
import com.netease.gl.compfeed.circle2025.logic.IncentiveLogic
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.HolderRedBookWelfareBaseBinding
import com.netease.gl.compfeed.databinding.ItemRedBookWelfareRewardNormalBinding
import com.netease.gl.compfeed.databinding.RedBookWelfareCommonBodyLayoutBinding
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.ComponentTypeHelper
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.AbsComponentVH
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.WelfareLogic
import com.netease.gl.compfeed.feed.log.loggers.CardLogger
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.bean.circle.CircleComponentEntity
import com.netease.gl.servicefeed.feed.log.bean.PromoteInfo
import com.netease.xcrash.Util
import kotlin.LazyThreadSafetyMode
import org.json.JSONException
import java.io.IOException

/**
 * Open so subclasses can call setSubTitle, setCardBackground and showPlaceholder to style the
 * card.
 */
open class RedBookIncentiveCommonV2Holder(
    parent: ViewGroup?,
    viewModel: CircleComponentViewModel,
    pageId: String,
    squareId: String?,
    lifecycleOwner: LifecycleOwner
) : AbsComponentVH<IncentiveLogic, HolderRedBookWelfareBaseBinding>(
    parent,
    R.layout.holder_red_book_welfare_base,
    viewModel,
    pageId,
    squareId,
    lifecycleOwner
) {

    private val arrowSizeDelegate = lazy {
        DisplayUtil.dip2px(context, 12f)
    }

    /**
     * Depends on prizeCountForShow, so both rest on bodyWidth; with no room for even one slot it
     * falls back to 52dp.
     */
    private val widthForPrizeDelegate = lazy {
        if (prizeCountForShow > 0) bodyWidth / prizeCountForShow else DisplayUtil.dip2px(context, 52f)
    }

    /**
     * Integer division of the body width by a 46dp slot. For example, on a 1080px window at
     * density 3, bodyWidth is 540 - 96 = 444 and the count is 444 / 138 = 3, so widthForPrize is
     * 444 / 3 = 148px.
     */
    private val prizeCountForShowDelegate = lazy {
        bodyWidth / DisplayUtil.dip2px(context, 46f)
    }

    private val arrowSize
        get() = arrowSizeDelegate.value

    /**
     * Uses no locking. It is fetched from the view model's logic manager under extraCacheKey(), so
     * holders asking with the same key get the same cached WelfareLogic.
     */
    private val welfareLogicDelegate: Lazy<WelfareLogic> = lazy(LazyThreadSafetyMode.NONE) {
        viewModel.logicManager.getComponentLogic(
            WelfareLogic::class.java,
            extraCacheKey()
        ) as WelfareLogic
    }

    /**
     * The body view is inflated once per holder and reused on every bind.
     */
    private val bodyBindingDelegate = lazy {
        DataBindingUtil.inflate<RedBookWelfareCommonBodyLayoutBinding>(
            LayoutInflater.from(context),
            R.layout.red_book_welfare_common_body_layout,
            null,
            false
        )
    }

    private val bodyBinding
        get() = bodyBindingDelegate.value

    /**
     * Half the window width minus 32dp.
     */
    private val bodyWidthDelegate = lazy {
        DisplayUtil.getWindowWidth(context) / 2 - DisplayUtil.dip2px(context, 32f)
    }

    private val bodyWidth
        get() = bodyWidthDelegate.value

    val prizeCountForShow: Int
        get() = prizeCountForShowDelegate.value

    val widthForPrize: Int
        get() = widthForPrizeDelegate.value

    val bgNormalId = R.drawable.bg_red_book_welfare_item_normal

    val welfareLogic: WelfareLogic
        get() = welfareLogicDelegate.value

    var configExt: IncentiveWelfareConfigExt? = null

    override fun getLogicClass(): Class<IncentiveLogic> {
        return IncentiveLogic::class.java
    }

    override fun onFindViews() {
        binding.ivAction.layoutParams?.apply {
            width = arrowSize
            height = arrowSize
        }
    }

    /**
     * For a component with a parent type, the promote info comes from the parent's config. That is
     * the last entry in parentTypeConfigMap, in map order, whose key the parent type contains.
     * With no parent type or no match, the card's own config is used.
     */
    override fun getBlockPromoteInfo(config: AppConfigEntity): com.netease.gl.servicefeed.feed.log.bean.PromoteInfo {
        val parentType = ComponentTypeHelper.getParentType(config.type)
        if (parentType.isEmpty()) {
            return super.getBlockPromoteInfo(config)
        }
        val realConfig = viewModel.parentTypeConfigMap.filterKeys { parentType.contains(it) }.values.lastOrNull()?.config
        realConfig  ?: return super.getBlockPromoteInfo(config)
        return super.getBlockPromoteInfo(realConfig)
    }

    /**
     * Logs this card's exposure and the parent's exposure, then marks the card as attached.
     * logConsume later marks it as detached under the same config id.
     */
    override fun logExposure(config: AppConfigEntity?) {
        logExposureSingle(config)
        reportParentComponentExposure(config)
        welfareLogic.onWelfareCardAttached(config?.id)
    }

    override fun logConsume(time: Long) {
        super.logConsume(time)
        welfareLogic.onWelfareCardDetached(mBindData?.config?.id)
    }

    override fun onBindViewHolder(data: CircleComponentEntity?, payloads: MutableList<Any>?) {
        super.onBindViewHolder(data, payloads)
        // With no config, show(false) asks the hosting fragment to drop this holder.
        if (data?.config == null) {
            show(false)
            return
        }
        with(data) {
            this.config?.also { parseExt(it.extString) }
            // Cards with no prize icons are removed in the same way, before the title or prizes
            // are bound.
            if (configExt?.prizeIcons.isNullOrEmpty()) {
                show(false)
                return
            }
            setTitle(config?.name)
            setPrizeInfos(configExt?.prizeInfos)
            // A click opens config.value in the H5 launcher only when it is non-empty, but it is
            // logged either way.
            binding.root.setOnClickListener {
                if (!config?.value.isNullOrEmpty()) {
                    Sdks.serviceH5Sdk.webLaunchUtil().launch(context, config?.value)
                }
                logClickSingle(mBindData.config)
            }
        }
    }

    private fun reportParentComponentExposure(config: AppConfigEntity?) {
        // Parent exposure is only logged when the config is present and WelfareLogic agrees; a
        // page without a page id logs nothing.
        if (config == null || !welfareLogic.shouldReportParentExposure()) {
            return
        }
        try {
            val pageId = PageUtils.findPageId(fragment) ?: return
            val baseParentType = getBlockPromoteInfo(config)
            CardLogger.exposure_promote_card_general(baseParentType, pageId)
            LogUtil.d(Util.d(""), Util.d("") + baseParentType.type)
        } catch (e: JSONException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }

    }

    /**
     * A parse exception is swallowed, so configExt keeps whatever value it had before.
     */
    private fun parseExt(ext: String?) {
        try {
            configExt = JsonUtil.fromJson(ext, IncentiveWelfareConfigExt::class.java)
        } catch (ignored: Exception) {
        }
    }

    private fun setPrizeInfos(prizeInfos: List<PrizeInfo>?) {
        // Clears the prize row first, so items never pile up across rebinds.
        bodyBinding.llRewardList.removeAllViews()
        // Shows at most the first three prizes, each one widthForPrize wide and filling the row's
        // height.
        prizeInfos?.take(3)?.apply {
            forEach {
                val itemNormalBinding =
                    DataBindingUtil.inflate<ItemRedBookWelfareRewardNormalBinding>(
                        LayoutInflater.from(context),
                        R.layout.item_red_book_welfare_reward_normal,
                        null,
                        false
                    )
                val layoutParams = LinearLayout.LayoutParams(widthForPrize, ViewGroup.LayoutParams.MATCH_PARENT)
                // Each item view carries its PrizeInfo as its tag.
                itemNormalBinding.root.tag = it
                bodyBinding.llRewardList.addView(itemNormalBinding.root, layoutParams)
                with(itemNormalBinding) {
                    vBg.setImageResource(bgNormalId)
                    GLImageLoader.build(context)
                        .displayImage(it.icon)
                        .setPlaceHolder(R.drawable.bg_transparent)
                        .into(ivIcon)
                    tvDay.text = it.name
                    // Item clicks go to the card root, so tapping a prize opens the same page and
                    // logs the same click as tapping the card.
                    root.setOnClickListener {
                        binding.root.performClick()
                    }
                }
            }
        }
        // The reused body view is detached before it is added again, because a view that still has
        // a parent cannot be added a second time.
        binding.rlBody.removeAllViews()
        binding.rlBody.addView(bodyBinding.root)
    }

    private fun setTitle(title: String?) {
        binding.tvTitle.text = title
    }

    /**
     * The subtitle and its arrow show only for non-blank text. The text is capped at two thirds of
     * the body width, for example 444 * 2 / 3 = 296px.
     */
    fun setSubTitle(subTitle: CharSequence?, drawableEnd: Drawable? = null) {
        binding.tvAction.isVisible = subTitle.isNullOrBlank().not()
        binding.tvAction.text = subTitle ?: ""
        binding.tvAction.maxWidth =
            (DisplayUtil.getWindowWidth(context) / 2 - DisplayUtil.dip2px(context, 32f)) * 2 / 3
        binding.ivAction.isVisible = subTitle.isNullOrBlank().not()
        binding.ivAction.setImageDrawable(drawableEnd)
    }

    fun setCardBackground(drawable: Drawable?) {
        binding.ivBg.setImageDrawable(drawable)
    }

    /**
     * Passing true only hides the placeholder. Passing false removes this holder by config id, but
     * only when the host is a CircleRedBookPlayEssentialFragment; in any other host it does
     * nothing.
     */
    fun show(show: Boolean) {
        if (show) {
            binding.llPlaceholder.isVisible = false
        } else {
            val fragment = fragment
            if (fragment is CircleRedBookPlayEssentialFragment) {
                fragment.removeViewHolder(mBindData?.config?.id)
            }
        }
    }

    fun showPlaceholder() {
        binding.llPlaceholder.isVisible = true
    }
}
