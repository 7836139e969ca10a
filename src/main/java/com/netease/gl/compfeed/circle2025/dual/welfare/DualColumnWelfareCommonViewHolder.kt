/*
 * Renders the shared parts of a dual-column welfare card: background, title, action sub-title and
 * a prize list. bindData stores the wrap data, and onVisible and the click helpers later read its
 * config to build a PromoteInfo, which combines the container's block info with the item's fields,
 * and send it to CardLogger. updatePrizeList rebuilds the prize rows each time it is called: one
 * large row for a single prize, or up to three small rows otherwise. The lazy delegates put off
 * the context, lifecycle owner, page id and margin lookups until first use. loginOrBindRole and
 * onAppliedReward send the user to login or game selection, or refresh the logic and show a
 * success dialog; Rx subscriptions are handed to welfareLogic's disposeList.
 */
package com.netease.gl.compfeed.circle2025.dual.welfare

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.CallSuper
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle2025.entity.DualColumnWelfarePrize
import com.netease.gl.compfeed.circle2025.entity.PrizeStatus
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.ItemDualColumnWelfareBinding
import com.netease.gl.compfeed.databinding.ItemDualColumnWelfarePrizeBinding
import com.netease.gl.compfeed.databinding.ItemDualColumnWelfarePrizeLargeBinding
import com.netease.gl.compfeed.feed.list.dialog.GiftRewardApplySuccess4ComponentWelfare
import com.netease.gl.compfeed.feed.log.loggers.CardLogger
import com.netease.gl.common.transformation.SimpleFitEdgeTransformation
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.libmediabase.nos.NosURLStrategy
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.serviceact.bean.act.immerse.IReward
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.log.bean.PromoteInfo
import com.netease.gl.servicefeed.feed.model.AppConfigWrapData
import com.netease.gl.servicegamecenter.bean.RewardInfo
import com.netease.xcrash.Util

/**
 * Base view holder of the dual-column welfare cards: title, action sub-title, prize list and promote logging.
 */
abstract class DualColumnWelfareCommonViewHolder(
        parent: ViewGroup
        , glFragment: GLFragment
        , val squareId: String?
        , val welfareLogic: DualColumnWelfareLogic?
) : DualColumnWelfareBaseViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_dual_column_welfare, parent, false)
) {
    /**
     * Set only by bindData and null until the first bind; every no-argument logging overload reads
     * its mConfig from here, so nothing is logged before binding.
     */
    var mBindData: AppConfigWrapData? = null


    /**
     * Binds the item layout that the constructor inflates with the parent for layout params but
     * without attaching it.
     */
    val mBinding = ItemDualColumnWelfareBinding.bind(itemView)

    /**
     * These are lazy, so the fragment lookups run on first access and not while the holder is
     * being constructed.
     */
    private val mContextDelegate = lazy { itemView.context }
    private val mLifecycleOwnerDelegate = lazy { glFragment.tryGetLifecycleOwner() }
    private val mPageIdDelegate = lazy { PageUtils.findPageId(glFragment) }
    /**
     * 8dp converted to pixels; it is used only as the gap above each small prize row after the
     * first.
     */
    private val mMarginTopDelegate = lazy { DisplayUtil.dip2px(mContext, 8f) }

    /**
     * Row background for NOT-yet-active prizes; bgApplyId is used for CLAIMED and AVAILABLE_TODAY,
     * bgAppliedId and bgExpiredId are the cover images for CLAIMED and EXPIRED.
     */
    val bgNormalId = R.drawable.bg_red_book_welfare_item_normal
    val bgApplyId = R.drawable.bg_red_book_welfare_item_apply
    val bgAppliedId = R.drawable.bg_red_book_welfare_item_applyed
    val icTomorrowId = R.drawable.ic_red_book_welfare_item_tomorrow
    val bgExpiredId = R.drawable.btn_expire_cover_normal

    private val mMarginTop get() = mMarginTopDelegate.value
    val mContext get() = mContextDelegate.value
    val mLifecycleOwner get() = mLifecycleOwnerDelegate.value
    val mPageId get() = mPageIdDelegate.value

    /**
     * A getter, so every read calls getBlockPromoteInfo again; it is null when welfareLogic, its
     * container config or that config's mConfig is null.
     */
    open val blockPromoteInfo: PromoteInfo?
        get() = welfareLogic?.getWelfareContainerConfig()?.mConfig?.let { getBlockPromoteInfo(it) }

    /**
     * Builds a new PromoteInfo on each call; a null bdId becomes an empty string.
     */
    open fun getBlockPromoteInfo(config: AppConfigEntity): PromoteInfo {
        return PromoteInfo(config.id, config.name, config.type).also {
            it.generalValue = config.value
            it.bdIds = config.bdId ?: ""
        }
    }

    /**
     * Overrides must call super so that mBindData is kept; without it the logging helpers see null
     * and skip.
     */
    @CallSuper
    override fun bindData(data: AppConfigWrapData?) {
        super.bindData(data)
        mBindData = data
    }

    /**
     * Logs an exposure for the bound item's config each time the holder becomes visible; a null
     * config logs nothing.
     */
    override fun onVisible(pos: Int) {
        super.onVisible(pos)
        logExposureSingle(mBindData?.mConfig)
    }

    open fun logClickMore() {
        logClickMore(mBindData?.mConfig)
    }

    /**
     * Returns quietly when the config or the block promote info is null; otherwise sends a "more"
     * click with the current page id.
     */
    open fun logClickMore(config: AppConfigEntity?) {
        if (config == null) return
        getSinglePromoteInfo(config)?.apply {
            CardLogger.clk_promote_card_more(this, mPageId)
            LogUtil.d(Util.d(""), Util.d("") + config.name)
        }
    }

    open fun logClickSingle() {
        logClickSingle(mBindData?.mConfig)
    }

    /**
     * Same null rules as logClickMore; the false flag is passed through unchanged to the
     * single-card click event.
     */
    open fun logClickSingle(config: AppConfigEntity?) {
        if (config == null) return
        getSinglePromoteInfo(config)?.apply {
            CardLogger.clk_promote_card_single(this, false, mPageId)
            LogUtil.d(Util.d(""), Util.d("") + config.name)
        }
    }

    /**
     * Same null rules; the false flag and the null last argument are passed through unchanged.
     */
    open fun logExposureSingle(config: AppConfigEntity?) {
        if (config == null) return
        getSinglePromoteInfo(config)?.apply {
            CardLogger.exposure_promote_card_single(this, false, mPageId, null)
            LogUtil.d(Util.d(""), Util.d("") + config.name)
        }
    }

    /**
     * Copies the item's id, name, type and value onto the block info; returns null when there is
     * no block info, which makes all three loggers skip.
     */
    open fun getSinglePromoteInfo(singleConfig: AppConfigEntity): PromoteInfo? {
        return blockPromoteInfo?.also {
            it.singleId = singleConfig.id
            it.singleName = singleConfig.name
            it.singleType = singleConfig.type
            it.singleValue = singleConfig.value
        }
    }

    /**
     * Returns at most maxItems elements starting at startIndex, capped at the list end; e.g. size
     * 5, start 3, max 4 gives subList(3, min(5, 7)) = 2 items. A null list or a start outside 0
     * until size gives an empty list.
     */
    fun <T> List<T>?.safeSubList(startIndex: Int, maxItems: Int): List<T> {
        return if (this != null && startIndex >= 0 && startIndex < size) {
            subList(startIndex, size.coerceAtMost(maxItems + startIndex))
        } else {
            emptyList()
        }
    }

    /**
     * Top-aligned fit transformation with a transparent placeholder while loading.
     */
    fun setBackground(url: String?) {
        GLImageLoader.build(mBinding.ivBg)
                .displayImage(url)
                .setTransformations(SimpleFitEdgeTransformation.top())
                .setPlaceHolder(R.drawable.bg_transparent)
                .into(mBinding.ivBg)
    }

    /**
     * Null when either the data or its config is null.
     */
    fun AppConfigWrapData?.itemId(): String? = this?.mConfig?.id

    /**
     * Falls back to 0 when the data or config is null.
     */
    fun AppConfigWrapData?.weight(): Int = this?.mConfig?.weight ?: 0

    fun setTitle(title: String?) {
        mBinding.tvTitle.text = title
    }

    /**
     * A null or blank subTitle hides the whole action area; a null listener leaves any listener
     * set by an earlier call in place.
     */
    fun setSubTitle(
            subTitle: CharSequence?,
            drawableEndUrl: String? = null,
            showActionIcon: Boolean = true,
            listener: View.OnClickListener? = null
    ) {
        if (subTitle.isNullOrBlank()) {
            mBinding.tvAction.isVisible = false
            mBinding.ivAction.isVisible = false
            mBinding.clActionLayout.isVisible = false
        } else {
            mBinding.tvAction.isVisible = true
            mBinding.ivAction.isVisible = showActionIcon
            mBinding.clActionLayout.isVisible = true
            mBinding.tvAction.text = subTitle
            if (showActionIcon) {
                // Loaded as a bitmap so the view width can be worked out from the image's aspect
                // ratio.
                GLImageLoader.build(mBinding.ivAction)
                        .asBitmap()
                        .options()
                        .setPlaceHolder(R.drawable.ic_more_arrow_right)
                        .setUseAnim(true)
                        .setNosSizeType(NosURLStrategy.SizeType.Nop)
                        .load(drawableEndUrl)
                        .into(object : SimpleTarget<Bitmap?>() {
                            // Shows whatever error drawable the loader passes, which may be null.
                            override fun onLoadFailed(errorDrawable: Drawable?) {
                                super.onLoadFailed(errorDrawable)
                                mBinding.ivAction.setImageDrawable(errorDrawable)
                            }

                            override fun onResourceReady(
                                    bitmap: Bitmap, transition: Transition<in Bitmap?>?
                            ) {
                                // Scales the icon to a 16dp-high box; e.g. at density 3, 16dp =
                                // 48px and a 60x30 bitmap gives 48 * 60 / 30 = 96px wide. A zero
                                // width or height falls back to the arrow, so the division never
                                // has a zero height.
                                if (bitmap.width > 0 && bitmap.height > 0) {
                                    // scale the width to a 16dp height, keeping the bitmap's aspect ratio
                                    val layoutWidth = DisplayUtil.dip2px(mContext, 16f)
                                    val resizeLayoutWidth =
                                            (layoutWidth * bitmap.width * 1f / (bitmap.height * 1f)).toInt()
                                    mBinding.ivAction.layoutParams.width = resizeLayoutWidth
                                    mBinding.ivAction.setImageBitmap(bitmap)
                                } else {
                                    mBinding.ivAction.setImageResource(R.drawable.ic_more_arrow_right)
                                }
                            }
                        })
            }
            if (listener != null) {
                mBinding.clActionLayout.setOnClickListener(listener)
            }
        }
    }

    /**
     * Forwards the visibility change for the current bind data to welfareLogic; nothing happens
     * when welfareLogic is null.
     */
    fun show(show: Boolean, needNotify: Boolean = true) {
        welfareLogic?.setShowSubConfigVisible(mBindData, show, needNotify)
    }

    /**
     * Clears old rows first because the holder is reused. An empty or null list hides the
     * container with INVISIBLE, so it keeps its space; exactly one prize uses the large layout.
     */
    fun updatePrizeList(list: List<DualColumnWelfarePrize>?, function: ((DualColumnWelfarePrize) -> Unit)? = null) {
        mBinding.llPrizeList.removeAllViews()
        if (list.isNullOrEmpty()) {
            mBinding.llPrizeList.isInvisible = true
        } else {
            mBinding.llPrizeList.isVisible = true
            if (list.size == 1) {
                addLargePrizeView(list.firstOrNull(), function)
            } else {
                addPrizeView(list, function)
            }
        }
    }

    private fun addPrizeView(list: List<DualColumnWelfarePrize>, function: ((DualColumnWelfarePrize) -> Unit)?) {
        // Only the first three prizes get rows; the first has no top margin and each later one
        // gets mMarginTop.
        list.take(3).forEachIndexed { index, prize ->
            val smallBinding = DataBindingUtil.inflate<ItemDualColumnWelfarePrizeBinding>(LayoutInflater.from(mContext), R.layout.item_dual_column_welfare_prize, null, false)
            val marginTop = if (index == 0) 0 else mMarginTop
            smallBinding.root.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                topMargin = marginTop
            }
            smallBinding.tvDay.text = prize.name
            GLImageLoader.build(smallBinding.ivIcon)
                    .displayImage(prize.icon)
                    .setPlaceHolder(R.drawable.bg_transparent)
                    .into(smallBinding.ivIcon)
            // The apply background marks CLAIMED and AVAILABLE_TODAY; the red dot shows only for
            // AVAILABLE_TODAY and the tomorrow icon only for AVAILABLE_TOMORROW.
            smallBinding.vBg.setImageResource(if (prize.status == PrizeStatus.CLAIMED || prize.status == PrizeStatus.AVAILABLE_TODAY) bgApplyId else bgNormalId)
            smallBinding.redDot.isVisible = prize.status == PrizeStatus.AVAILABLE_TODAY
            smallBinding.ivNext.setImageResource(icTomorrowId)
            smallBinding.ivNext.isVisible = prize.status == PrizeStatus.AVAILABLE_TOMORROW
            // The cover shows for CLAIMED (applied image) or EXPIRED (expired image); other
            // statuses get resource 0 while it is hidden.
            smallBinding.vCover.isVisible = prize.status == PrizeStatus.CLAIMED || prize.status == PrizeStatus.EXPIRED
            smallBinding.vCover.setImageResource(when (prize.status) {
                PrizeStatus.CLAIMED -> bgAppliedId
                PrizeStatus.EXPIRED -> bgExpiredId
                else -> 0
            })
            // A click hands the row's own prize to the callback; with no callback the listener is
            // cleared.
            smallBinding.root.setOnClickListener(if (function != null) {
                View.OnClickListener {
                    function(prize)
                }
            } else {
                null
            })
            // Setting a listener makes a view clickable, so clickability is set again here to
            // match whether a callback exists.
            smallBinding.root.isClickable = function != null
            mBinding.llPrizeList.addView(smallBinding.root)
        }
    }

    private fun addLargePrizeView(
            prize: DualColumnWelfarePrize?,
            function: ((DualColumnWelfarePrize) -> Unit)?
    ) {
        // A null prize adds nothing, and the container stays visible but empty.
        prize ?: return
        val largeBinding = DataBindingUtil.inflate<ItemDualColumnWelfarePrizeLargeBinding>(LayoutInflater.from(mContext), R.layout.item_dual_column_welfare_prize_large, null, false)
        largeBinding.tvDay.text = prize.name
        GLImageLoader.build(largeBinding.ivIcon)
                .displayImage(prize.icon)
                .setPlaceHolder(R.drawable.bg_transparent)
                .into(largeBinding.ivIcon)
        // Status mapping matches the small rows in addPrizeView.
        largeBinding.vBg.setImageResource(if (prize.status == PrizeStatus.CLAIMED || prize.status == PrizeStatus.AVAILABLE_TODAY) bgApplyId else bgNormalId)
        largeBinding.redDot.isVisible = prize.status == PrizeStatus.AVAILABLE_TODAY
        largeBinding.ivNext.setImageResource(icTomorrowId)
        largeBinding.ivNext.isVisible = prize.status == PrizeStatus.AVAILABLE_TOMORROW
        largeBinding.vCover.isVisible = prize.status == PrizeStatus.CLAIMED || prize.status == PrizeStatus.EXPIRED
        largeBinding.vCover.setImageResource(when (prize.status) {
            PrizeStatus.CLAIMED -> bgAppliedId
            PrizeStatus.EXPIRED -> bgExpiredId
            else -> 0
        })
        largeBinding.root.setOnClickListener(if (function != null) {
            View.OnClickListener {
                function(prize)
            }
        } else {
            null
        })
        largeBinding.root.isClickable = function != null
        // The single large row fills the prize container in both directions.
        largeBinding.root.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        mBinding.llPrizeList.addView(largeBinding.root)
    }

    /**
     * When not logged in, this opens login. Otherwise it looks up app info for squareId (the
     * parameter, not the property) on the io scheduler and opens game selection with its appKey on
     * the main thread.
     */
    fun loginOrBindRole(context: Context?, squareId: String?) {
        if (!RepoHelper.isLogined()) {
            Sdks.serviceAccountSdk.ui()
                .startLogin(LoginIntentBuilder.with(context))
        } else {
            val disposable = Sdks.serviceConfigSdk.appInfoManager().getAppInfoBySquareIdRx(squareId)
                    .compose(Rx2Schedulers.observableIoToMain())
                    .subscribe { appInfoPair ->
                        val ctx = context ?: return@subscribe
                        Sdks.serviceAccountSdk.ui().startSelectGameActivityWithAppKey(ctx, appInfoPair.second?.appKey, Util.d(""))
                    }
            // Tracked so that welfareLogic can dispose it; when welfareLogic is null the
            // subscription is not kept anywhere.
            welfareLogic?.disposeList?.add(disposable)
        }
    }

    fun onAppliedReward(
            content: String?
            , rewardList: List<RewardInfo>?
            , activityReward: List<IReward>?,
            gainable: String?
            , function: ((GiftRewardApplySuccess4ComponentWelfare) -> Unit)? = null
    ) {
        // The refresh runs on every call, even when there are no rewards to show.
        welfareLogic?.refresh()
        if (!rewardList.isNullOrEmpty()) {
            // A dialog is shown only for a non-empty rewardList; function can set it up before
            // show() is called.
            val dialog = GiftRewardApplySuccess4ComponentWelfare(mContext, mLifecycleOwner, GiftRewardApplySuccess4ComponentWelfare.Companion.TYPE.NORMAL,
                    mPageId, rewardList, welfareLogic?.getDialogExt(), gainable, content = content, squareId = squareId)
            function?.invoke(dialog)
            dialog.show()
        }
    }

}
