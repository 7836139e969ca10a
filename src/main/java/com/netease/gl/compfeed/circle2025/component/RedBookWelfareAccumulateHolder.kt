/*
 * Shows a cumulative-progress reward card inside a circle component and lets the user claim its
 * gift bag. On bind, the holder reads display settings from the config's ext JSON, remembers which
 * bag it represents, observes the role and app-info LiveData from `logic`, and renders at once
 * from the current app info. `onAppInfoResult` picks one bag to feature. The card stays visible
 * only when that bag is this holder's own bag; otherwise, or on any failed lookup, it is hidden. A
 * tap either opens the video stream or claims the reward, and a successful claim leads to either a
 * milestone dialog or a normal success dialog.
 */
package com.netease.gl.compfeed.circle2025.component

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle2025.fragment.CircleRedBookPlayEssentialFragment
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.ItemRedBookWelfareRewardNormalBinding
import com.netease.gl.compfeed.databinding.RedBookWelfareCommonBodyLayoutBinding
import com.netease.gl.compfeed.feed.list.dialog.GiftRewardApplySuccess4ComponentWelfare
import com.netease.gl.compfeed.feed.list.dialog.LargeGiftRewardApplySuccess4ComponentWelfare
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.WelfareLogic
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.model.CompWelfareExtConfig
import com.netease.gl.compfeed.exoplayer.videostream.VideoParamHelper
import com.netease.gl.compfeed.immerseVideo.helper.VideoWelfareEntranceHelper
import com.netease.gl.compfeed.utils.VideoParamLog
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.bean.circle.CircleComponentEntity
import com.netease.gl.servicegamecenter.bean.GiftRewardBag
import com.netease.gl.servicegamecenter.bean.RewardInfo
import com.netease.gl.servicegamecenter.proto.GetAppInfoProto
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.xcrash.Util
import org.json.JSONObject

class RedBookWelfareAccumulateHolder(
    parent: ViewGroup?,
    viewModel: CircleComponentViewModel,
    pageId: String,
    squareId: String?,
    lifecycleOwner: LifecycleOwner,
    isOnceAccumulate: Boolean = false
) : RedBookWelfareBaseViewHolder(parent, viewModel, pageId, squareId, lifecycleOwner) {

    /**
     * Inflated once on first use and re-attached to `rlBody` on every bind, so the reward row
     * views are reused across rebinds rather than rebuilt from layout.
     */
    private val bodyBinding: RedBookWelfareCommonBodyLayoutBinding by lazy {
        DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.red_book_welfare_common_body_layout,
            null,
            false
        )
    }

    /**
     * Id of the bag this holder represents, taken from the bound config's value; `onAppInfoResult`
     * shows the card only when the chosen bag has this id.
     */
    private var bagId: String? = null

    /**
     * Text pattern for a bag still in progress; the remaining count is substituted into it by
     * `formatColored`.
     */
    private var redbookRemainText: String? = null
    private var redbookFinishText: String? = null
    private var redbookGiftBackground: String? = null
    private var redbookTextColor: String? = null
    /**
     * Parsed form of the ext JSON; `parseExt` rewrites it on every call.
     */
    private var compWelfareExtConfig: CompWelfareExtConfig? = null

    private fun applyReward(
        appKey: String?,
        rewardBagId: String?,
        roleId: String?,
        server: String?,
        longCycleRewardBag: List<GiftRewardBag>?
    ) {
        // A null result from `logic.applyReward` skips the whole chain, so neither the success
        // handling nor the error toast runs.
        logic.applyReward(appKey, rewardBagId, roleId, server)?.subscribe({
            val applyCdKey = it.first as String?
            val rewardList = it.second as List<RewardInfo>?

            // 处理成功
            logic.refresh()
            if (rewardList?.isNotEmpty() == true) {
                // The card is hidden before a dialog opens, because the claimed bag no longer
                // needs its entry point.
                show(false)
                val isShowMileStone = checkShowLargeDialog(applyCdKey,
                    rewardList,
                    appKey,
                    longCycleRewardBag ?: emptyList()
                )
                // The normal success dialog appears only when `checkShowLargeDialog` found no
                // milestone bag, so at most one dialog opens per claim.
                if (!isShowMileStone) {
                    GiftRewardApplySuccess4ComponentWelfare(
                        context,
                        lifecycleOwner,
                        GiftRewardApplySuccess4ComponentWelfare.Companion.TYPE.NORMAL,
                        pageId,
                        rewardList,
                        (logic as WelfareLogic).getDialogExt(),
                        appKey,
                        cdKey = applyCdKey,
                        squareId = squareId,
                    ).show()
                }
            }
        }, {
            // Any error from the claim request ends here as a toast; the card's state is left
            // unchanged.
            ToastUtil.showToast(context, Util.d(""))
        })
    }


    /**
     * Returns true only after it has shown the large milestone dialog. The milestone bag is looked
     * up by `WelfareLogic.getMileStoneTask` from the long-cycle bags and the view model's
     * accumulate configs.
     */
    private fun checkShowLargeDialog(
        cdKey: String?,
        rewardList: List<RewardInfo>?,
        appKey: String?,
        longCycleRewardBag: List<GiftRewardBag>?
    ): Boolean {
        val giftRewardBag = (logic as WelfareLogic)
            .getMileStoneTask(
                longCycleRewardBag,
                viewModel.accumulateConfigs
            )
        if (giftRewardBag != null) {
            LargeGiftRewardApplySuccess4ComponentWelfare(
                context,
                pageId,
                rewardList,
                (logic as WelfareLogic).getDialogExt(),
                appKey,
                giftRewardBag,
                cdKey
            ).show()
            return true
        }
        return false
    }

    /**
     * Builds the title text: every occurrence of a fixed token in `origin` becomes `value`, and
     * the first place `value` appears is coloured. For example, a value of "3" in a pattern with
     * no other "3" colours just that digit. If the pattern text already holds a "3" earlier on,
     * that earlier one is coloured instead.
     */
    private fun formatColored(origin: String?, value: String, colorString: String?): SpannableString {
        if (origin == null) return SpannableString("")

        // A colour string that `Color.parseColor` rejects falls back to black instead of breaking
        // the bind.
        val color = try {
            Color.parseColor(colorString)
        } catch (e: IllegalArgumentException) {
            Color.BLACK
        }

        val cleanStr = origin.replace(Util.d(""), value)
        val spanStr = SpannableString(cleanStr)

        val start = cleanStr.indexOf(value)
        if (start != -1) {
            spanStr.setSpan(
                ForegroundColorSpan(color),
                start,
                start + value.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spanStr
    }

    /**
     * A null role hides the card; a non-null role leaves visibility to the app-info path.
     */
    private val roleObserver = Observer<RoleEntity?> {
        if (it == null) show(false)
    }

    private fun onAppInfoResult(registerInfo: GetAppInfoProto?) {
        if (registerInfo?.result?.isSuccess == true) {
            // Only bags whose id matches the value of one of the view model's accumulate configs
            // take part in the selection below.
            val longCycleRewardBag = registerInfo.longCycleRewardBag
                ?.filter { help ->
                    viewModel.accumulateConfigs.any {
                        it.config?.value == help.id
                    }
                }

            val listCandidates = mutableListOf<GiftRewardBag>()
            val taskHasPending = Util.d("")
            val taskHasFinish = Util.d("")

            if (longCycleRewardBag != null) {
                // Bags that are finished but not yet claimed come first, so a claimable reward
                // wins over any bag still in progress.
                listCandidates.addAll(longCycleRewardBag.filter {
                    it.taskStatus == taskHasFinish && !it.applied
                })

                if (listCandidates.isEmpty()) {
                    // With nothing to claim, the bags closest to completion are chosen. For
                    // example, pending bags at (target, actual) of (10, 7), (5, 2) and (8, 3)
                    // leave 3, 3 and 5, so both bags at 3 become candidates. With no pending bags
                    // the minimum is `Int.MAX_VALUE`, and a bag matches only if its difference
                    // equals that.
                    val minRemain = longCycleRewardBag
                        .filter { it.taskStatus == taskHasPending }
                        .map { it.target - it.actual }
                        .minOrNull() ?: Int.MAX_VALUE
                    listCandidates.addAll(longCycleRewardBag.filter {
                        it.target - it.actual == minRemain
                    })
                }
            }

            if (registerInfo.result?.isSuccess == true && listCandidates.isNotEmpty()) {
                // Ties are broken by config order: the first config whose value matches any
                // candidate decides the bag.
                val giftRewardBag = viewModel.accumulateConfigs
                    .firstNotNullOfOrNull { config ->
                        listCandidates.firstOrNull { it.id == config.config?.value }
                    }

                // Several holders can share the same app info. Each one shows the card only when
                // the chosen bag is its own, so at most one of them displays it.
                if (giftRewardBag != null && giftRewardBag.id == bagId) {
                    show(true)
                    if (giftRewardBag.taskStatus == taskHasPending) {

                    }

                    val config = viewModel.accumulateConfigs
                        .find { it.config?.value == bagId }?.config

                    if (config != null) {
                        val ext = config.extString
                        // The ext of the matching config is parsed again here, so its texts and
                        // colour override those read during bind.
                        parseExt(ext)

                        // A finished bag shows its achieved count; otherwise it shows what is
                        // left. For example, target 7 with actual 4 shows 3 with the
                        // remaining-text pattern.
                        val value = if (giftRewardBag.taskStatus == taskHasFinish) {
                            giftRewardBag.actual
                        } else {
                            giftRewardBag.target - giftRewardBag.actual
                        }

                        val pattern = if (giftRewardBag.taskStatus == taskHasFinish) {
                            redbookFinishText
                        } else {
                            redbookRemainText
                        }

                        binding.tvTitle.apply {
                            this.text = formatColored(
                                origin = pattern,
                                value = value.toString(),
                                colorString = this@RedBookWelfareAccumulateHolder.redbookTextColor ?: Util.d("")
                            )
                        }

                        // Cleared before refilling, so repeated app-info emissions don't pile up
                        // duplicate reward items.
                        bodyBinding.llRewardList.removeAllViews()

                        // At most the first three reward items of the config are shown.
                        config.itemList?.take(3)?.forEach { reward ->

                            val itemBind = DataBindingUtil.inflate<ItemRedBookWelfareRewardNormalBinding>(
                                LayoutInflater.from(context),
                                R.layout.item_red_book_welfare_reward_normal,
                                null,
                                false
                            )

                            val layoutParams = LinearLayout.LayoutParams(widthForPrize, ViewGroup.LayoutParams.MATCH_PARENT)

                            itemBind.root.tag = config

                            itemBind.vBg.setImageResource(bgNormalId)

                            bodyBinding.llRewardList.addView(
                                itemBind.root,
                                layoutParams
                            )

                            itemBind.tvDay.text = reward.name
                            GLImageLoader.build(context)
                                .displayImage(reward.icon)
                                .into(itemBind.ivIcon)
                        }

                        // The listener captures this `registerInfo` and `giftRewardBag`, so a tap
                        // claims with the values from the latest render.
                        this.binding.root.setOnClickListener {
                            // The video route needs three things: the config type differs from a
                            // fixed value, the ext enabled `dumpVideoStream`, and the helper
                            // accepts this square. Otherwise the tap claims the reward.
                            if (!TextUtils.equals(config.type, Util.d("")) && dumpVideoStream &&
                                VideoWelfareEntranceHelper.checkGoToVideoStreamBySquareId(squareId)
                            ) {
                                val videoParamLog = VideoParamLog()
                                videoParamLog.situation = Util.d("")
                                videoParamLog.firstVideoEntrance = Util.d("")
                                videoParamLog.secondVideoEntrance = Util.d("")
                                videoParamLog.dataSource = Util.d("")
                                // The video parameters are pushed before navigation, presumably
                                // for the opened stream to read.
                                VideoParamHelper.pushVideoParam(videoParamLog)
                                VideoWelfareEntranceHelper.goToVideoStreamBySquareId(context, squareId, null, pageId)
                            } else {
                                applyReward(
                                    registerInfo.appKey,
                                    giftRewardBag.id,
                                    registerInfo.roleId,
                                    registerInfo.server,
                                    registerInfo.longCycleRewardBag
                                )
                            }
                            // The click is logged on both routes, using the bound data's config
                            // rather than the matched config.
                            logClickSingle(mBindData?.config)
                        }
                    }
                } else {
                    show(false)
                }
            } else {
                show(false)
            }
        } else {
            show(false)
        }
    }

    private val appInfoObserver = Observer<GetAppInfoProto?> { onAppInfoResult(it) }

    /**
     * Observing with the same observer instances and the same owner means rebinding doesn't
     * register duplicate callbacks with `logic`'s LiveData.
     */
    override fun onBindViewHolder(data: CircleComponentEntity?, payloads: MutableList<Any>?) {
        super.onBindViewHolder(data, payloads)

        logic.roleEntityLd().observe(lifecycleOwner, roleObserver)
        logic.appInfoLd().observe(lifecycleOwner, appInfoObserver)

        // Ext values must be parsed before `setBackground`, which uses the parsed background.
        data?.config?.extString?.let { parseExt(it) }
        bagId = data?.config?.value
        setBackground(redbookGiftBackground)
        bodyBinding.llRewardList.removeAllViews()

        // Removing all children first detaches `bodyBinding.root` if it is still attached, so
        // adding it again doesn't fail because the view already has a parent.
        binding.rlBody.removeAllViews()
        binding.rlBody.addView(bodyBinding.root)

        // Renders from the current app info right away, without waiting for the observer's next
        // emission.
        onAppInfoResult(logic.appInfoLd().value)
    }

    /**
     * Kept from earlier binds unless a later ext contains the key, since `parseExt` only writes it
     * when the key is present.
     */
    private var dumpVideoStream = false

    /**
     * `optString` yields an empty string for a missing key, so each call overwrites every text
     * field. A malformed ext stops at the JSON parse and leaves the previous values in place.
     */
    private fun parseExt(ext: String) {
        val dumpVideoStreamKey = Util.d("")
        try {
            val extJson = JSONObject(ext)
            compWelfareExtConfig = JsonUtil.fromJson(ext, CompWelfareExtConfig::class.java)
            redbookGiftBackground = extJson.optString(Util.d(""))
            redbookRemainText = extJson.optString(Util.d(""))
            redbookFinishText = extJson.optString(Util.d(""))
            redbookTextColor = extJson.optString(Util.d(""))
            if (extJson.has(dumpVideoStreamKey)) {
                dumpVideoStream = extJson.optBoolean(dumpVideoStreamKey)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * A null config returns before the base exposure logging runs. If no page id is found for the
     * fragment, the custom tracking event is skipped.
     */
    override fun logExposure(config: AppConfigEntity?) {
        config ?: return
        super.logExposure(config)

        try {
            val params = LinkedHashMap<String, String>()
            val pageId = PageUtils.findPageId(fragment) ?: return
            params[Util.d("")] = pageId
            params[Util.d("")] = config.name
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), params)
            LogUtil.d(Util.d(""), Util.d("") + config.name)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Showing the card also registers the bound config's id with the hosting fragment, but only
     * when that fragment is a `CircleRedBookPlayEssentialFragment`; hiding registers nothing.
     */
    override fun show(show: Boolean) {
        super.show(show)
        if (show) {
            (fragment as? CircleRedBookPlayEssentialFragment)?.addViewHolder(mBindData?.config?.id)
        }
    }
}
