/*
 * Shows a cumulative-login reward card in a circle feed. On bind it reads the component's ext JSON
 * into image URLs, header texts and a tint color, and styles the header, background and body. It
 * then draws one cell per cumulative-login prize from the logic's LiveData, and redraws whenever
 * that LiveData emits. Each cell's images and click behaviour depend on the prize state. A
 * to-receive cell either routes the user to login or role binding, or applies for the prize; the
 * apply callback re-queries prize state and may show a reward dialog.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.welfarearea

import com.netease.gl.service.base.util.UISpecialHelper
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.helper.GameCircleHelper
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.ItemWelfareAreaRewardNormalBinding
import com.netease.gl.compfeed.databinding.WelfareAreaWeekBodyLayoutBinding
import com.netease.gl.compfeed.feed.list.dialog.GiftRewardApplySuccess4ComponentWelfare
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.coreim.chat.common.interfaces.SimpleCallback
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.util.addBrightnessTransformation
import com.netease.gl.serviceact.bean.act.welfare.CumulativeLoginConfig
import com.netease.gl.serviceact.bean.act.welfare.CumulativeLoginInfo
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.bean.circle.CircleComponentEntity
import com.netease.gl.servicegamecenter.bean.RewardInfo
import com.netease.xcrash.Util
import org.json.JSONObject

class WelfareAreaFresherViewHolder(parent: ViewGroup?, viewModel: CircleComponentViewModel, pageId: String, squareId: String?, lifecycleOwner: LifecycleOwner) : WelfareAreaBaseViewHolder(parent, viewModel, pageId, squareId, lifecycleOwner) {
    /**
     * Inflated once on first use and reused for every bind; onBindViewHolder detaches everything
     * from rlBody and re-adds this root, so the same body view is rebuilt in place rather than
     * recreated.
     */
    private val bodyBinding: WelfareAreaWeekBodyLayoutBinding by lazy {
        DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.welfare_area_week_body_layout, null, false
        )
    }

    /**
     * Kept as a single field instance so that registering it again on each bind with the same
     * lifecycleOwner is ignored by LiveData instead of stacking duplicate observers.
     */
    private val observer =
        Observer<Pair<CumulativeLoginInfo?, CumulativeLoginConfig?>?> { updatePrize(it) }

    /**
     * These styling fields are filled by parseExt and outlive a single bind, so a bind whose
     * config has no ext keeps the previous values.
     */
    private var welfareAreaBackground: String? = null

    private var welfareAreaTitlePhoto: String? = null
    private var welfareAreaGiftBackground: String? = null
    private var welfareAreaGiftWillGetBackground: String? = null
    private var welfareAreaGiftHaveGet: String? = null
    private var timeTextMoren: String? = null
    private var timeText: String? = null
    private var welfareAreaTomorrowIcon: String? = null
    private var welfareAreaGiftBackgroundColor: String? = null

    /**
     * Re-queries prize state for the current config and role whatever the apply result was, so the
     * observer redraws the cells; the success dialog appears only when at least one reward came
     * back.
     */
    private fun onAppliedReward(rewardList: List<RewardInfo>?, appKey: String?) {
        logic.queryCumulativeLoginPrize(mBindData.config, logic.roleEntityLd().value)
        if (!rewardList.isNullOrEmpty()) {
            val parentCircleComponentEntity = viewModel.getParentConfig(mBindData)
            GiftRewardApplySuccess4ComponentWelfare(context, lifecycleOwner, GiftRewardApplySuccess4ComponentWelfare.Companion.TYPE.NORMAL,
                pageId, rewardList, parentCircleComponentEntity?.config?.extString, appKey, null, null, null, null, null, squareId = squareId).show()
        }
    }

    /**
     * 解析ext
     */
    private fun parseExt(ext: String?) {
        // A null ext leaves all styling fields untouched.
        ext ?: return
        // optString yields an empty string for absent keys, so missing entries become "" rather
        // than null; malformed JSON throws in the constructor and is swallowed before any field is
        // assigned.
        try {
            val jsonObject = JSONObject(ext)
            welfareAreaTitlePhoto = jsonObject.optString(Util.d(""))
            welfareAreaBackground = jsonObject.optString(Util.d(""))
            welfareAreaGiftBackground = jsonObject.optString(Util.d(""))
            welfareAreaGiftWillGetBackground = jsonObject.optString(Util.d(""))
            welfareAreaGiftHaveGet = jsonObject.optString(Util.d(""))
            timeTextMoren = jsonObject.optString(Util.d(""))
            timeText = jsonObject.optString(Util.d(""))
            welfareAreaTomorrowIcon = jsonObject.optString(Util.d(""))
            welfareAreaGiftBackgroundColor = jsonObject.optString(Util.d(""))
        } catch (e: Exception) {
        }
    }

    /**
     * Invoked both directly on bind and by the LiveData observer; every early return hides the
     * whole card via show(false).
     */
    private fun updatePrize(pair: (Pair<CumulativeLoginInfo?, CumulativeLoginConfig?>)?) {
        val info = pair?.first
        val config = pair?.second
        if (info == null || config == null) {
            show(false)
            return
        }
        // Hidden when every prize has been granted or the validity has run out, e.g. leftValidity
        // 0 or -1; a null leftValidity does not hide the card here.
        if (info.allGrant || (info.leftValidity != null && info.leftValidity!! <= 0)) {
            show(false)
            return
        }
        //累计奖励列表
        val prizeList = info.cumulativeLoginPrizeList
        if (prizeList.isNullOrEmpty()) {
            show(false)
            return
        }
        // The header falls back to the default text when the template is blank (including the ""
        // from a missing key) or no validity is known; otherwise the placeholder in the template
        // is replaced with the remaining days.
        if (timeText.isNullOrBlank() || info.leftValidity == null) {
            binding.rlHeader.setActionText(timeTextMoren)
        } else {
            binding.rlHeader.setActionText(timeText!!.replace(Util.d(""), info.leftValidity!!.toString()))
        }

        // Both containers are cleared because this method runs again on every emission, and only
        // one of them is filled depending on the prize count.
        bodyBinding.llDayRewardList.removeAllViews()
        bodyBinding.llRewardList.removeAllViews()
        // Sorting by cumulativeDay ascending makes the two firstOrNull lookups pick the lowest-day
        // to-receive and un-complete prizes.
        prizeList.sortedBy { reward -> reward.cumulativeDay }.let { prizes ->
            //找出待领取和未完成的奖励
            val toReceiveReward = prizes.firstOrNull{
                it.state == CumulativeLoginInfo.PrizeState.TO_RECEIVE.state
            }
            val unCompleteReward = prizes.firstOrNull{
                it.state == CumulativeLoginInfo.PrizeState.UN_COMPLETE.state
            }
            // Fewer than 4 prizes use the static row with 60dp cells; 4 or more go into the
            // horizontal scroll with 52dp cells. For example, 3 prizes fill llRewardList and 5
            // prizes fill llDayRewardList.
            val collapseTab = prizes.size < 4
            if (collapseTab) {
                bodyBinding.hsvExpand.visibility = View.GONE
                bodyBinding.llRewardList.visibility = View.VISIBLE
            } else {
                bodyBinding.hsvExpand.visibility = View.VISIBLE
                bodyBinding.llRewardList.visibility = View.GONE
            }
            prizes.forEach { reward->
                val item = DataBindingUtil.inflate<ItemWelfareAreaRewardNormalBinding>(
                    LayoutInflater.from(context), R.layout.item_welfare_area_reward_normal, null, false)
                val itemLp = LinearLayout.LayoutParams(DisplayUtil.dip2px(context, if (collapseTab) 60f else 52f), LinearLayout.LayoutParams.MATCH_PARENT)
                if (collapseTab) {
                    bodyBinding.llRewardList.addView(item.root, itemLp)
                } else {
                    bodyBinding.llDayRewardList.addView(item.root, itemLp)
                }

                val day = reward.cumulativeDay
                when (reward.state) {
                    // Already received: gift background plus the have-got cover, no red dot or
                    // next marker, and a click only logs.
                    CumulativeLoginInfo.PrizeState.RECEIVE.state -> {
                        GLImageLoader.build(item.ivIcon)
                            .displayImage(welfareAreaGiftBackground)
                            .setPlaceHolder(R.drawable.bg_transparent)
                            .into(item.vBg)
                        GLImageLoader.build(item.ivIcon)
                            .displayImage(welfareAreaGiftHaveGet)
                            .setPlaceHolder(R.drawable.bg_transparent)
                            .into(item.vCover)
                        item.redDot.visibility = View.GONE
                        item.ivNext.visibility = View.GONE
                        item.root.setOnClickListener {
                            logClickSingle(mBindData?.config)
                        }
                    }
                    // Ready to receive: highlighted background, empty cover and a red dot.
                    CumulativeLoginInfo.PrizeState.TO_RECEIVE.state -> {
                        GLImageLoader.build(item.ivIcon)
                            .displayImage(welfareAreaGiftWillGetBackground)
                            .setPlaceHolder(R.drawable.bg_transparent)
                            .into(item.vBg)
                        item.vCover.setImageResource(R.drawable.bg_transparent)

                        item.redDot.visibility = View.VISIBLE
                        item.ivNext.visibility = View.GONE
                        item.root.setOnClickListener {
                            logClickSingle(mBindData?.config)
                            // The click logs first, then gates the apply. A user who is not logged
                            // in, or a role-based config with no cached role, is sent to
                            // loginOrBindRole. Otherwise it applies for this cell's day with the
                            // cached role.
                            if (RepoHelper.isLogined().not()) {
                                logic.loginOrBindRole(context, squareId)
                            } else if (TextUtils.equals(config.userDimension, CumulativeLoginConfig.UserDimensionType.GAME_ROLE.type)
                                && logic.roleEntityCache == null) {
                                logic.loginOrBindRole(context, squareId)
                            } else {
                                logic.applyCumulativeLoginPrize(mBindData.config?.value, day,  logic.roleEntityCache, object : SimpleCallback<List<CumulativeLoginInfo.CumulativeLoginPrize.PrizeInfo>> {
                                    override fun onResult(
                                        success: Boolean,
                                        prizes: List<CumulativeLoginInfo.CumulativeLoginPrize.PrizeInfo>?,
                                        stateCode: Int
                                    ) {
                                        // A null prize list maps to null, which makes
                                        // onAppliedReward skip the dialog; the last RewardInfo
                                        // argument is always null here.
                                        var rewardInfos = prizes?.map {
                                            RewardInfo(it.prizeId, it.prizeName, it.icon, null)
                                        }
                                        onAppliedReward(rewardInfos, Sdks.serviceConfigSdk.appInfoManager().getCachedAppInfoBySquareId(squareId)?.appKey)
                                    }
                                })
                            }
                        }
                    }
                    else -> {
                        GLImageLoader.build(item.ivIcon)
                            .displayImage(welfareAreaGiftBackground)
                            .setPlaceHolder(R.drawable.bg_transparent)
                            .into(item.vBg)
                        // Every other state (including un-complete) gets the plain gift
                        // background, no cover and no red dot.
                        item.vCover.setImageResource(R.drawable.bg_transparent)

                        item.redDot.visibility = View.GONE
                        // The next-day marker shows only on the first un-complete cell, only when
                        // nothing is claimable, and only with more than one day of validity left.
                        // Example: day 1 received, day 2 un-complete, leftValidity 3 puts the
                        // marker on day 2; with leftValidity 1 it stays hidden.
                        if (toReceiveReward == null && reward == unCompleteReward
                            && info.leftValidity != null) {
                            if (info.leftValidity!! > 1) {
                                GLImageLoader.build(item.ivIcon)
                                    .displayImage(welfareAreaTomorrowIcon)
                                    .setPlaceHolder(R.drawable.bg_transparent)
                                    .into(item.ivNext)
                                item.ivNext.visibility = View.VISIBLE
                            } else {
                                item.ivNext.visibility = View.GONE
                            }
                        } else {
                            item.ivNext.visibility = View.GONE
                        }
                        item.root.setOnClickListener{
                            logClickSingle(mBindData?.config)
                        }
                    }
                }

                //优先使用显式配置的图标和名称，否则取第一个奖品的
                val prizeInfo = reward.prizeList?.firstOrNull()
                // Explicit icon and name win only when both are non-blank; otherwise both come
                // from the first prize, so an explicit icon paired with a blank name is ignored.
                val iAndName = if (reward.explicitIcon.isNullOrBlank() || reward.explicitPrizeName.isNullOrBlank()) {
                    Pair(prizeInfo?.icon, prizeInfo?.prizeName)
                } else {
                    Pair(reward.explicitIcon, reward.explicitPrizeName)
                }
                val icon = iAndName.first
                val prizeName = iAndName.second

                GLImageLoader.build(item.ivIcon).displayImage(icon).setPlaceHolder(R.drawable.bg_transparent).into(item.ivIcon)
                item.tvDay.text = prizeName
                // The round font is applied only for the square identified by isEggParty.
                if (UISpecialHelper.isEggParty(squareId)) {
                    setU5FontRound(item.tvDay)
                }

                // Called once per drawn cell; the card becomes visible as soon as at least one
                // prize cell is added.
                show(true)
            }
        }
    }

    override fun onBindViewHolder(data: CircleComponentEntity?, payloads: MutableList<Any>?) {
        super.onBindViewHolder(data, payloads)
        // The card is hidden up front so it stays invisible until updatePrize finds a drawable
        // prize list.
        show(false)
        // With no config, ext parsing and header/background styling are skipped, but the body is
        // still attached and prizes are still drawn using any earlier styling values.
        data?.config?.let {
            parseExt(it.extString)

            binding.rlHeader.setTitleUrl(welfareAreaTitlePhoto, null)
            binding.rlHeader.setActionText(timeTextMoren)

            GLImageLoader.build(binding.ivBg)
                .displayImage(welfareAreaBackground)
                .addBrightnessTransformation(context)
                .setPlaceHolder(R.drawable.bg_transparent)
                .into(binding.ivBg)

            // mutate() keeps the tint from leaking into other views sharing the same background
            // drawable; an unparsable or missing color falls back to white.
            binding.rlBody.background.mutate().setTint(welfareAreaGiftBackgroundColor.parseToColorOr(Color.WHITE))
        }

        binding.rlBody.removeAllViews()
        binding.rlBody.addView(bodyBinding.root)
        // Draws the current value immediately so the card does not wait for the next emission,
        // then subscribes for later changes.
        updatePrize(logic.cumulativeLoginInfoLd().value)
        logic.cumulativeLoginInfoLd().observe(lifecycleOwner, observer)
    }

    override fun getWelfareType(): String {
        return Util.d("")
    }

    /**
     * Returns silently when the config is null or no page id can be found from the fragment;
     * tracker errors are printed, not rethrown.
     */
    override fun logExposure(config: AppConfigEntity?) {
        try {
            if (config == null) return
            val pageId = PageUtils.findPageId(fragment) ?: return
            mapOf<String, String>(
                Util.d("") to pageId,
                Util.d("") to config.name
            ).let { params ->
                Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), params)
                LogUtil.d(Util.d(""), Util.d("") + config.name)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same event shape as exposure, sent from every cell's click listener before any login or
     * apply step runs.
     */
    override fun logClickSingle(config: AppConfigEntity?) {
        try {
            if (config == null) return
            val pageId = PageUtils.findPageId(fragment) ?: return
            mapOf<String, String>(
                Util.d("") to pageId,
                Util.d("") to config.name
            ).let { params ->
                Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), params)
                LogUtil.d(Util.d(""), Util.d("") + config.name)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
