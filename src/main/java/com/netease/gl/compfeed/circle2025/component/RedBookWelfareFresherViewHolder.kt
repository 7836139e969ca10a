/*
 * Shows a welfare card of cumulative-login prizes inside a circle component list, drawing its
 * title, subtitle and background from the bound config's ext JSON. onBindViewHolder parses that
 * ext, attaches the shared body layout, observes the logic's role, app-info, login-info and
 * circle-event streams, and triggers a query. Each query result arrives in updatePrize, which
 * hides the card or rebuilds a window of up to three prize cells. Tapping a claimable cell checks
 * login and role binding, applies for the prize, then re-queries and shows a success dialog
 * through onAppliedReward. Exposure and click events are tracked through the event tracker with
 * keys read via Util.d.
 */
package com.netease.gl.compfeed.circle2025.component

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.ItemRedBookWelfareRewardNormalBinding
import com.netease.gl.compfeed.databinding.RedBookWelfareCommonBodyLayoutBinding
import com.netease.gl.compfeed.feed.list.dialog.GiftRewardApplySuccess4ComponentWelfare
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.LoadDataWithAuthEvent
import com.netease.gl.coreim.chat.common.interfaces.SimpleCallback
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceact.bean.act.welfare.CumulativeLoginConfig
import com.netease.gl.serviceact.bean.act.welfare.CumulativeLoginInfo
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.bean.circle.CircleComponentEntity
import com.netease.gl.servicegamecenter.bean.RewardInfo
import com.netease.xcrash.Util
import org.json.JSONObject
import kotlin.math.max

/**
 * 小红书-福利中心-新人大礼
 */
class RedBookWelfareFresherViewHolder(
    parent: ViewGroup?,
    viewModel: CircleComponentViewModel,
    pageId: String,
    squareId: String?,
    lifecycleOwner: LifecycleOwner
) : RedBookWelfareBaseViewHolder(parent, viewModel, pageId, squareId, lifecycleOwner) {

    /**
     * Filled by parseExt from the config's ext; they keep their previous values if a later ext
     * fails to parse.
     */
    private var redbookGiftTitle: String? = null
    private var redbookGiftBackground: String? = null
    private var welfareAreaTomorrowIcon: String? = null
    /**
     * Template for the subtitle; updatePrize replaces its placeholder with the remaining validity,
     * while timeTextMoren is the fallback used at bind time and when no remaining validity is
     * known.
     */
    private var timeText: String? = null
    private var timeTextMoren: String? = null

    /**
     * Inflated once with no parent and reused across binds; onBindViewHolder detaches everything
     * from rlBody and re-adds this root each time.
     */
    private val bodyBinding by lazy {
        DataBindingUtil.inflate<RedBookWelfareCommonBodyLayoutBinding>(
            LayoutInflater.from(context),
            R.layout.red_book_welfare_common_body_layout,
            null,
            false
        )
    }

    /**
     * A single Observer instance, so re-observing on each bind with the same lifecycle owner does
     * not add a second callback to the LiveData.
     */
    private val observer = Observer<Pair<CumulativeLoginInfo?, CumulativeLoginConfig?>?> {
        updatePrize(it)
    }

    /**
     * A null config returns before the base exposure is logged; a missing page id skips only this
     * holder's extra event, after super has run.
     */
    override fun logExposure(config: AppConfigEntity?) {
        config ?: return
        super.logExposure(config)
        try {
            val paramMap = LinkedHashMap<String, String>()
            // Returning here inside the try leaves the event unsent; any exception from the
            // tracker is caught and only printed.
            val pageId = PageUtils.findPageId(fragment) ?: return
            paramMap[Util.d("")] = pageId
            paramMap[Util.d("")] = config.name
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), paramMap)
            LogUtil.d(Util.d(""), Util.d("") + config.name)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Unlike logExposure this does not call super, so only the single-click event is tracked.
     */
    override fun logClickSingle(config: AppConfigEntity?) {
        config ?: return
        try {
            val paramMap = LinkedHashMap<String, String>()
            val pageId = PageUtils.findPageId(fragment) ?: return
            paramMap[Util.d("")] = pageId
            val explorerJson = JsonUtil.toJsonString(getSinglePromoteInfo(config))
            // The serialized promote info is added only when non-empty, so the event may carry
            // just the page id and config name.
            if (!TextUtils.isEmpty(explorerJson)) {
                paramMap[Util.d("")] = explorerJson
            }
            paramMap[Util.d("")] = config.name
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), paramMap)
            LogUtil.d(Util.d(""), Util.d("") + config.name)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Draws the static parts immediately from ext, then renders any cached login info right away
     * so the card does not wait for the query started by refresh().
     */
    override fun onBindViewHolder(data: CircleComponentEntity?, payloads: MutableList<Any>?) {
        super.onBindViewHolder(data, payloads)
        showPlaceholder()
        val config = data?.config
        // Without a config the ext fields from a previous bind stay in place.
        if (config != null) {
            parseExt(config.extString)
        }
        setTitle(redbookGiftTitle)
        // Starts with the fallback subtitle; updatePrize may swap in the validity-specific text.
        setSubTitle(timeTextMoren)
        GLImageLoader.build(binding.ivBg).displayImage(redbookGiftBackground)
            .setPlaceHolder(R.drawable.bg_transparent).into(binding.ivBg)

        binding.rlBody.removeAllViews()
        binding.rlBody.addView(bodyBinding.root)
        // Renders from the value already cached in the LiveData; the observer added below then
        // covers later updates.
        val cumulativeValue = logic.cumulativeLoginInfoLd().value
        if (cumulativeValue != null) {
            updatePrize(cumulativeValue)
        }
        // A role change, an auth-triggered circle event or a change in app info each re-query the
        // prizes through refresh().
        logic.roleEntityLd().observe(lifecycleOwner) {
            refresh()
        }
        viewModel.circleEvent().observe(lifecycleOwner) {
            if (it is LoadDataWithAuthEvent) {
                refresh()
            }
        }
        logic.appInfoLd().observe(lifecycleOwner) {
            refresh()
        }
        logic.cumulativeLoginInfoLd().observe(lifecycleOwner, observer)
        refresh()
    }

    /**
     * 解析ext
     */
    private fun parseExt(ext: String) {
        // Any parse failure is swallowed, leaving all five fields unchanged.
        try {
            val jsonObj = JSONObject(ext)
            timeTextMoren = jsonObj.optString(Util.d(""))
            timeText = jsonObj.optString(Util.d(""))
            welfareAreaTomorrowIcon = jsonObj.optString(Util.d(""))
            redbookGiftBackground = jsonObj.optString(Util.d(""))
            redbookGiftTitle = jsonObj.optString(Util.d(""))
        } catch (e: Exception) {
        }
    }

    /**
     * Takes the (login info, config) pair from the LiveData and either hides the card or rebuilds
     * the prize cells.
     */
    private fun updatePrize(itemCumulativePair: Pair<CumulativeLoginInfo?, CumulativeLoginConfig?>?) {
        val resInfo = itemCumulativePair?.first
        val resConfig = itemCumulativePair?.second
        // Hides the card when either half is missing, everything has been granted, validity has
        // run out (zero or negative days), or the prize list is null or empty.
        if (resInfo == null || resConfig == null || resInfo.allGrant || (resInfo.leftValidity != null && resInfo.leftValidity!! <= 0) || resInfo.cumulativeLoginPrizeList.isNullOrEmpty()) {
            show(false)
            return
        }
        val timeText = timeText
        // Example: with a template and leftValidity of 5, the placeholder is replaced by "5"; with
        // a blank template or null validity the fallback subtitle is used.
        if (timeText.isNullOrBlank() || resInfo.leftValidity == null) {
            setSubTitle(timeTextMoren)
        } else {
            setSubTitle(
                timeText.replace(
                    Util.d(""), resInfo.leftValidity!!.toString()
                )
            )
        }
        bodyBinding.llRewardList.removeAllViews()
        // Sorted by cumulativeDay so the cells run in day order; the elvis return cannot trigger
        // after the emptiness check above.
        var prizeList =
            resInfo.cumulativeLoginPrizeList?.sortedBy { it.cumulativeDay } ?: return
        val toReceivePrize =
            prizeList.firstOrNull { it.state == CumulativeLoginInfo.PrizeState.TO_RECEIVE.state }
        val unCompletePrize =
            prizeList.firstOrNull { it.state == CumulativeLoginInfo.PrizeState.UN_COMPLETE.state }
        // Focus index: the first claimable prize, else the first uncompleted one, else 0 (the let
        // turns -1 into 0).
        val toReceiveIndex =
            if (toReceivePrize != null) {
                prizeList.indexOf(toReceivePrize)
            } else {
                if (unCompletePrize != null) {
                    prizeList.indexOf(unCompletePrize)
                } else {
                    -1
                }
            }
                .let {
                    if (it >= 0) it else 0
                }
        // Picks a window of three around the focus. Example with 7 prizes: focus 5 gives 7 - 5 = 2
        // < 3, so start = 4 and cells 4..6 are shown; focus 1 gives start = 1 and cells 1..3.
        if (prizeList.size > 3) {
            val size = prizeList.size
            val start = if (size - toReceiveIndex < 3) {
                size - 3
            } else {
                max(0, toReceiveIndex)
            }
            prizeList = prizeList.subList(start, start + 3)
        }
        // index here is the position inside the trimmed window, not in the full sorted list.
        prizeList.take(3).forEachIndexed { index, itemCumulativePrize ->
            val rewardBingding = DataBindingUtil.inflate<ItemRedBookWelfareRewardNormalBinding>(
                LayoutInflater.from(context), R.layout.item_red_book_welfare_reward_normal, null, false
            )
            // Every cell gets the same fixed width, which the scroll offset below relies on.
            val itemLp = LinearLayout.LayoutParams(
                widthForPrize, ViewGroup.LayoutParams.MATCH_PARENT
            )
            bodyBinding.llRewardList.addView(rewardBingding.root, itemLp)
            val cumulativeDay = itemCumulativePrize.cumulativeDay
            when (itemCumulativePrize.state) {
                // Already received: applied background and cover, no red dot or next icon; a tap
                // only logs the click.
                CumulativeLoginInfo.PrizeState.RECEIVE.state -> {
                    rewardBingding.vBg.setImageResource(bgApplyId)
                    rewardBingding.vCover.setImageResource(bgAppliedId)
                    rewardBingding.redDot.visibility = View.GONE
                    rewardBingding.ivNext.visibility = View.GONE
                    rewardBingding.root.setOnClickListener {
                        logClickSingle(mBindData?.config)
                    }
                }

                // Claimable: red dot shown and the tap runs the claim flow.
                CumulativeLoginInfo.PrizeState.TO_RECEIVE.state -> {
                    rewardBingding.vBg.setImageResource(bgApplyId)
                    rewardBingding.vCover.setImageResource(R.drawable.bg_transparent)
                    rewardBingding.redDot.visibility = View.VISIBLE
                    rewardBingding.ivNext.visibility = View.GONE
                    rewardBingding.root.setOnClickListener {
                        logClickSingle(mBindData?.config)
                        // A signed-out user is sent to login or role binding instead of claiming.
                        if (!RepoHelper.isLogined()) {
                            logic.loginOrBindRole(context, squareId)
                            return@setOnClickListener
                        }
                        // For game-role prizes a cached role is also required; without one the
                        // user is sent to bind a role.
                        if (TextUtils.equals(
                                resConfig.userDimension,
                                CumulativeLoginConfig.UserDimensionType.GAME_ROLE.type
                            )) {
                            if (logic.roleEntityCache == null) {
                                //没有用户，调起绑定游戏
                                logic.loginOrBindRole(context, squareId)
                                return@setOnClickListener
                            }
                        }
                        logic.applyCumulativeLoginPrize(
                            id = mBindData.config?.value,
                            cumulativeDay = cumulativeDay,
                            roleEntity = logic.getRoleEntityCache(),
                            object :
                                SimpleCallback<List<CumulativeLoginInfo.CumulativeLoginPrize.PrizeInfo>> {
                                // Runs for both success and failure; only the returned prize list
                                // matters, mapped to RewardInfo with the app key cached for this
                                // squareId.
                                override fun onResult(
                                    success: Boolean,
                                    prizeList: List<CumulativeLoginInfo.CumulativeLoginPrize.PrizeInfo>?,
                                    msg: Int
                                ) {
                                    onAppliedReward(
                                        rewardList = prizeList?.map {
                                            RewardInfo(
                                                it.prizeId, it.prizeName, it.icon, null
                                            )
                                        },
                                        appKey = Sdks.serviceConfigSdk.appInfoManager()
                                            .getCachedAppInfoBySquareId(squareId)?.appKey
                                    )
                                }
                            })
                    }
                    // Posted so it runs after layout; scrolls so the cell before this one sits at
                    // the left edge. Example: index 2 scrolls by one cell width, while index 0 or
                    // 1 stays at 0.
                    bodyBinding.hsvExpand.post {
                        bodyBinding.hsvExpand.scrollTo(
                            widthForPrize * max(index - 1, 0), 0
                        )
                    }
                }

                else -> {
                    rewardBingding.vBg.setImageResource(bgNormalId)
                    rewardBingding.vCover.setImageResource(R.drawable.bg_transparent)
                    rewardBingding.redDot.visibility = View.GONE
                    val leftValidity = resInfo.leftValidity
                    // The tomorrow marker goes only on the first uncompleted prize, only when
                    // nothing is claimable, and only when more than one day of validity remains.
                    if (toReceivePrize == null && itemCumulativePrize == unCompletePrize && leftValidity != null) {
                        if (leftValidity > 1) {
                            rewardBingding.ivNext.setImageResource(icTomorrowId)
                            rewardBingding.ivNext.visibility = View.VISIBLE
                            // Same posted scroll as for a claimable cell, so the view centres on
                            // the next upcoming prize.
                            bodyBinding.hsvExpand.post {
                                bodyBinding.hsvExpand.scrollTo(
                                    widthForPrize * max(index - 1, 0), 0
                                )
                            }
                        } else {
                            rewardBingding.ivNext.visibility = View.GONE
                        }
                    } else {
                        rewardBingding.ivNext.visibility = View.GONE
                    }
                    rewardBingding.root.setOnClickListener {
                        logClickSingle(mBindData?.config)
                    }
                }
            }
            // The explicit icon and name are used only when both are non-blank; otherwise both
            // come from the cell's first prize, and either may stay null.
            val prize = itemCumulativePrize.prizeList?.firstOrNull()
            val explicitIcon = itemCumulativePrize.explicitIcon
            val explicitPrizeName = itemCumulativePrize.explicitPrizeName
            var prizeIcon: String? = null
            var prizeName: String? = null
            if (explicitIcon.isNullOrBlank() || explicitPrizeName.isNullOrBlank()) {
                prizeIcon = prize?.icon
                prizeName = prize?.prizeName
            } else {
                prizeIcon = explicitIcon
                prizeName = explicitPrizeName
            }
            GLImageLoader.build(rewardBingding.ivIcon).displayImage(prizeIcon)
                .setPlaceHolder(R.drawable.bg_transparent).into(rewardBingding.ivIcon)
            rewardBingding.tvDay.setText(prizeName)
            // Called once per cell, so the card becomes visible as soon as the first cell is
            // built.
            show(true)
        }
    }

    /**
     * The query runs when no role is cached yet or when app info is already loaded; being signed
     * out hides the card but does not stop the query.
     */
    private fun refresh() {
        if (!RepoHelper.isLogined()) {
            show(false)
        }
        val roleEntity = logic.roleEntityLd().value
        if (roleEntity == null || logic.appInfoLd().value != null) {
            // check = true is passed only from this path; onAppliedReward queries without it.
            logic.queryCumulativeLoginPrize(
                config = mBindData?.config, roleEntity = roleEntity, check = true
            )
        }
    }

    /**
     * Re-queries first so the cell states refresh whatever the result of the claim was.
     */
    private fun onAppliedReward(rewardList: List<RewardInfo>?, appKey: String?) {
        logic.queryCumulativeLoginPrize(
            config = mBindData.config,
            roleEntity = logic.roleEntityLd().value
        )
        // The success dialog appears only when the claim returned at least one reward, and it uses
        // the parent component's ext.
        if (!rewardList.isNullOrEmpty()) {
            GiftRewardApplySuccess4ComponentWelfare(
                context,
                lifecycleOwner,
                GiftRewardApplySuccess4ComponentWelfare.Companion.TYPE.NORMAL,
                pageId,
                rewardList,
                viewModel.getParentConfig(mBindData)?.config?.extString,
                appKey,
                null,
                null,
                null,
                null,
                null,
                squareId = squareId
            ).show()
        }
    }

}
