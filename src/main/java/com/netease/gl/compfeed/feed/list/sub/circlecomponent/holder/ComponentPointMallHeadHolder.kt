/*
 * Shows a point-mall header card in a circle component list and keeps its currency balance and
 * shape current. Binding reads the icon, background, URL and ext JSON from the item's config,
 * stores the URL and parsed ext in the logic object, and asks it to query the balance. The logic's
 * LiveData then drive this holder: the balance fills the point text, the loading state swaps
 * backgrounds, refresh events and auth changes query the balance again, and a bottom-round flag
 * switches corner mode, background and divider. A click opens the stored URL through the H5 SDK
 * and logs the click; exposure logs go through the card logger.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder

import android.graphics.Bitmap
import android.text.TextUtils
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.ItemSquarePointMallHeaderBinding
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleEvent
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.PointMallRefreshHeaderEvent
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.RefreshActEvent
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.LoadingState
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.PointMallLogic
import com.netease.gl.compfeed.feed.log.loggers.CardLogger
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.bean.circle.CircleComponentEntity
import com.netease.gl.servicefeed.feed.log.bean.PromoteInfo
import com.netease.gl.glbase.ui.util.DisplayUtil

class ComponentPointMallHeadHolder(
    parent: ViewGroup?,
    viewModel: CircleComponentViewModel,
    pageId: String,
    squareId: String?,
    lifecycleOwner: LifecycleOwner
) : AbsComponentVH<PointMallLogic, ItemSquarePointMallHeaderBinding>(
    parent, R.layout.item_square_point_mall_header, viewModel, pageId, squareId, lifecycleOwner
) {

    /**
     * Any state other than LOADING counts as not loading, which restores the normal background.
     */
    private val loadingObserver = Observer<LoadingState> {
        onLoadingState(it == LoadingState.LOADING)
    }

    private val foregroundObserver = Observer<CircleEvent> {
        when (it) {
            is PointMallRefreshHeaderEvent -> {
                logic.refreshCurrencyBalance()
            }
            is RefreshActEvent -> {
                // Refreshes only for the activity this card shows. TextUtils.equals treats two
                // nulls as equal, so an event with a null act still refreshes when no act id is
                // set.
                if (TextUtils.equals(it.act, logic.actIdLd().value)) {
                    logic.refreshCurrencyBalance()
                }
            }
        }
    }

    private val balanceObserver =
        Observer<Int> {
            // The balance is shown as a plain integer string, so 120 becomes "120".
            binding.tvPoint.text = "$it"
        }

    /**
     * The emitted Boolean is the bottom-round flag, and the adapter's list is scanned each time it
     * emits.
     */
    private val bottomRoundObserver = Observer<Boolean> {
        // Activity components (view types 1011 / 1012) below the header
        val hasSpecialComponent = adapter.dataList.map {
            ((it as? BaseViewHolderData)?.data as? CircleComponentEntity)
        }.filterNotNull().find {
            it.viewType == 1011 || it.viewType == 1012
        }
        // Uses the rounded-bottom look unless an activity component is in the list and the flag is
        // false. For example, with a 1011 item and flag false, it picks mode 3, the plain
        // background and a visible divider. With no such item, it picks mode 1 and no divider
        // whatever the flag.
        if (hasSpecialComponent == null || it) {
            binding.roundRectLayout.roundMode = 1
            binding.root.background =
                ContextCompat.getDrawable(context, R.drawable.bg_point_mall_header_botton_round)
            binding.vDivider.isVisible = false
        } else {
            binding.roundRectLayout.roundMode = 3
            binding.root.background =
                ContextCompat.getDrawable(context, R.drawable.bg_point_mall_header)
            binding.vDivider.isVisible = true
        }
        // Redraws the rounded layout so the new round mode takes effect.
        binding.roundRectLayout.postInvalidate()
    }

    override fun getLogicClass(): Class<PointMallLogic> {
        return PointMallLogic::class.java
    }

    private fun getPromoteInfo(config: AppConfigEntity?): PromoteInfo? {
        val ret = config?.let {
            val promoteInfo = getBlockPromoteInfo(it)
            // The sort value is the item's 1-based position among the parent configs, so index 0
            // logs "1". This needs a bound item, because mBindData is force-unwrapped.
            promoteInfo.sort = "${viewModel.getParentConfigIndex(mBindData!!) + 1}"
            promoteInfo
        }
        return ret
    }

    override fun getBlockPromoteInfo(config: AppConfigEntity): PromoteInfo {
        return super.getBlockPromoteInfo(config).let {
            // Adds the go-to-mall button value from the parsed ext, or null when no ext has been
            // parsed.
            it.generalValueName = logic.getPointMallExt()?.goToMallBtn
            it
        }
    }

    /**
     * Logs nothing without a config or a page id. Exceptions are printed and not passed on.
     */
    override fun logExposure(config: AppConfigEntity?) {
        if (config == null) {
            return
        }
        try {
            val pageId = PageUtils.findPageId(fragment)
            if (null != pageId) {
                val promoteInfo: PromoteInfo? = getPromoteInfo(config)
                promoteInfo?.let {
                    CardLogger.exposure_promote_card_general(it, pageId)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun logClick(config: AppConfigEntity?) {
        // Copies the config's id, value, name and type onto the promote info. A null config gives
        // null info, which is still handed to logClickSingle.
        val singleInfo = getPromoteInfo(config)?.apply {
            singleId = config?.id
            singleValue = config?.value
            singleName = config?.name
            singleType = config?.type
        }
        logClickSingle(singleInfo)
    }

    override fun onFindViews() {
        // Auth changes query the balance again, but only after an item has been bound.
        viewModel.globalRepos.authRepo.authState.observe(lifecycleOwner) {
            if (mBindData != null) {
                logic.refreshCurrencyBalance()
            }
        }
        logic.loadingStateLd().observe(lifecycleOwner, loadingObserver)
        logic.refreshLd().observe(lifecycleOwner, foregroundObserver)
        logic.balanceLd().observe(lifecycleOwner, balanceObserver)
        logic.headModuleBottomRoundLd().observe(lifecycleOwner, bottomRoundObserver)
    }

    private fun onLoadingState(isLoading: Boolean) {
        if (isLoading) {
            // Only an explicit false counts as not bottom-round. A null flag that has not been set
            // yet picks the rounded-bottom drawables.
            if (logic.headModuleBottomRoundLd().value == false) {
                binding.root.setBackgroundResource(R.drawable.bg_point_mall_head_loading)
            } else {
                binding.root.setBackgroundResource(R.drawable.bg_point_mall_head_loading_bottom_round)
            }
        } else {
            if (logic.headModuleBottomRoundLd().value == false) {
                binding.root.setBackgroundResource(R.drawable.bg_point_mall_header)
            } else {
                binding.root.setBackgroundResource(R.drawable.bg_point_mall_header_botton_round)
            }
        }
    }

    override fun onBindViewHolder(data: CircleComponentEntity?, payloads: MutableList<Any>?) {
        super.onBindViewHolder(data, payloads)
        // Unlike the observer, binding sets the shape from the flag alone and does not look for
        // activity components. A null flag is treated as rounded.
        if (logic.headModuleBottomRoundLd().value == false) {
            binding.roundRectLayout.roundMode = 3
            binding.vDivider.isVisible = true
        } else {
            binding.roundRectLayout.roundMode = 1
            binding.vDivider.isVisible = false
        }
        binding.roundRectLayout.setCornerRadius(DisplayUtil.dp2px(context, 8f))
        // Clears any loading background that was left from an earlier bind.
        onLoadingState(false)
        data?.config?.apply {
            logic.pointMallUrl = value

            GLImageLoader.build(binding.ivHead).displayImage(icon).setPlaceHolder(null).into(binding.ivHead)
            GLImageLoader.build(binding.ivBg).displayImage(background).setPlaceHolder(null).into(binding.ivBg)

            try {
                // A missing or unparsable ext leaves the previously stored ext in place, so the
                // icon and balance query below may use old values.
                logic.setPointMallExt(JsonUtil.fromJson(extString, PointMallExt::class.java))
            } catch (e: Exception) {
                // a malformed ext keeps the previous value
            }
            logic.getPointMallExt()?.let {
                GLImageLoader.build(binding.ivIcon).displayImage(it.currencyIcon).setPlaceHolder(null)
                    .into(binding.ivIcon)

                // A blank button URL clears the image, so a recycled view does not show a stale
                // button.
                if (it.goToMallBtn.isNullOrBlank()) {
                    binding.ivGoto.setImageDrawable(null)
                } else {
                    GLImageLoader.build(binding.ivGoto).asBitmap().options().load(it.goToMallBtn)
                        .into(object : SimpleTarget<Bitmap>() {
                            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                if (resource.width > 0 && resource.height > 0) {
                                    // Scales the button to 84dp high while keeping its aspect
                                    // ratio. For a 300×100 bitmap where 84dp is 252px, the width
                                    // becomes 756px. Only the width is set, and zero-sized bitmaps
                                    // are ignored.
                                    val width =
                                        resource.width * DisplayUtil.dp2px(context, 84f) / (resource.height * 1f)
                                    binding.ivGoto.layoutParams.width = width.toInt()
                                    binding.ivGoto.setImageBitmap(resource)
                                }
                            }

                        })
                }
                // The balance query runs only when an ext is present and uses its currency type.
                // The result arrives through balanceObserver.
                logic.queryCurrencyBalance(it.currencyType)
            }

            // A blank URL skips the launch, but the click is logged either way.
            binding.root.setOnClickListener {
                if (!logic.pointMallUrl.isNullOrBlank()) {
                    Sdks.serviceH5Sdk.webLaunchUtil()
                        .launch(context, logic.pointMallUrl)
                }
                logClick(data.config)
            }
        }
    }

    /**
     * Holds the fields parsed from the config's ext JSON. Every field is nullable, so missing keys
     * parse as null.
     */
    data class PointMallExt(
        //货币类型
        val currencyType: String?,
        //积分活动ID
        val actId: String?,
        //积分图标
        val currencyIcon: String?,
        //去兑换按钮
        val goToMallBtn: String?,
        //兑换按钮
        val buttonBg: String?,
        //兑换完成文案
        val completedButton: String?,
        //兑换按钮文案
        val appliedButton: String?,
        //礼物可兑换时背景色
        val giftReadyBackGround: String?,
        //礼物兑换时背景色
        val giftPopupBackGround: String?,
        //单次活动兑换完成文案
        val singleButton: String?,
        //礼物详情背景色
        val giftBackGround: String?,
        val popupTitleColor: String?,
        //礼物名称颜色
        val giftNameColor: String?,
        //礼物描述颜色
        val descriptionColor: String?
    )
}
