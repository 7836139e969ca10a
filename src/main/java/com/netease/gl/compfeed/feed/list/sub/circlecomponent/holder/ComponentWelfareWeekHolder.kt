/*
 * Renders a weekly sign-in welfare card inside a circle component feed: a scrollable row of day
 * reward cells built from the config's items, a collapsed strip of upcoming rewards, a tips line
 * and an action area. Binding rebuilds the day cells, parses the ext JSON into tip, colour and
 * icon fields, and registers LiveData observers on the shared logic and view model. The app-info
 * result then drives most of the UI: it styles each day cell by its applied-log status, picks the
 * expand or collapse state, and fills the upcoming-rewards strip. Most cell clicks first go
 * through a video-stream entrance check, and only its callbacks apply a reward, show a toast or
 * log. A successful apply refreshes the logic and then opens either a milestone dialog or a normal
 * reward dialog, with todayHasApplied and the parsed ext fields shared across these paths.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder

import com.netease.gl.service.base.util.UISpecialHelper
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.helper.GameCircleHelper
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.HolderComponentWelfareWeekBinding
import com.netease.gl.compfeed.databinding.ItemDayRewardBinding
import com.netease.gl.compfeed.databinding.ItemWelfareLongRewardBinding
import com.netease.gl.compfeed.databinding.ItemWelfareNextBinding
import com.netease.gl.compfeed.discovery.vip.GiftConfig
import com.netease.gl.compfeed.exoplayer.videostream.VideoParamHelper
import com.netease.gl.compfeed.feed.list.dialog.GiftRewardApplySuccess4ComponentWelfare
import com.netease.gl.compfeed.feed.list.dialog.LargeGiftRewardApplySuccess4ComponentWelfare
import com.netease.gl.compfeed.feed.list.sub.NeteaseVipWelfareData
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.LoadingState
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.model.CompWelfareExtConfig
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.model.MileStoneTask
import com.netease.gl.compfeed.feed.log.loggers.CardLogger
import com.netease.gl.compfeed.immerseVideo.helper.VideoWelfareEntranceHelper
import com.netease.gl.compfeed.utils.VideoParamLog
import com.netease.gl.glbase.log.location.LocationNode
import com.netease.gl.glbase.log.location.PageLocationUtils
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.serviceact.bean.act.immerse.IReward
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.bean.circle.CircleComponentEntity
import com.netease.gl.servicefeed.feed.log.bean.PromoteInfo
import com.netease.gl.servicegamecenter.bean.GiftRewardBag
import com.netease.gl.servicegamecenter.bean.RewardInfo
import com.netease.gl.servicegamecenter.proto.GetAppInfoProto
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.serviceuser.proto.model.NeteaseVipInfoWrapper
import com.netease.xcrash.Util
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * binding, logic, context, fragment, mBindData and logClickSingle come from
 * ComponentWelfareBaseHolder; this holder is bound to the weekly layout and reuses one set of
 * observer fields across binds.
 */
class ComponentWelfareWeekHolder(
    parent: ViewGroup?,
    viewModel: CircleComponentViewModel,
    pageId: String,
    squareId: String?,
    lifecycleOwner: LifecycleOwner
) : ComponentWelfareBaseHolder<HolderComponentWelfareWeekBinding>(
    parent,
    R.layout.holder_component_welfare_week,
    viewModel,
    pageId,
    squareId,
    lifecycleOwner
) {
    /**
     * Set only in onAppInfoResult when the server reports today as applied; nothing in this holder
     * resets it, and it gates the collapsed strip, the tab-click collapse and the llState toggle.
     */
    private var todayHasApplied = false
    /**
     * signTipsHead and signTipsTail are filled together by parseExt only when the sign tips split
     * into exactly two parts; setTips uses them only when both are non-empty.
     */
    private var signTipsHead: String? = null
    private var signTipsTail: String? = null
    /**
     * Colour string for the completed-day count; setTips falls back to a fixed colour when it is
     * empty or fails Color.parseColor.
     */
    private var dayColor: String? = null
    private var defaultTips: String? = null
    private var refreshButton: String? = null
    private var noGiftText: String? = null
    private var tomorrowIcon: String? = null
    /**
     * Items of the bound config, indexed by weekCompletedNum to find the icon of the next day to
     * claim.
     */
    private var iconList: List<AppConfigEntity>? = null
    /**
     * Parsed from the same ext JSON as the string fields; supplies module ids for the VIP check
     * and the level-dependent action title and view-all URL.
     */
    private var compWelfareExtConfig: CompWelfareExtConfig? = null
    /**
     * Time of the last accepted refresh click, used to throttle refreshes to one per 3000 ms;
     * starting at 0 lets the first click through.
     */
    private var refreshTime: Long = 0

    /**
     * Hands both callbacks to logic.checkClickAreaAndGoToVideoStream, which decides which one
     * runs; callers put their toast or fallback in afterDisChecked.
     */
    private fun checkGoToVideoStream(
        afterChecked: (() -> Unit)? = null,
        afterDisChecked: (() -> Unit)? = null
    ) {
        logic.checkClickAreaAndGoToVideoStream(
            context,
            pageId,
            {
                afterChecked?.invoke()
            },
            afterDisChecked
        )
    }

    /**
     * Returns true only when logic finds a milestone task among the long-cycle bags and the large
     * success dialog has been shown, so the caller can skip the normal dialog.
     */
    private fun checkShowLargeDialog(
        cdKey: String?,
        rewardList: List<RewardInfo?>?,
        appKey: String?,
        longCycleRewardBag: List<GiftRewardBag>?
    ): Boolean {
        val mileStoneTask: MileStoneTask? =
            logic.getMileStoneTask(longCycleRewardBag, viewModel.getAccumulateConfigs())
        if (mileStoneTask != null) {
            LargeGiftRewardApplySuccess4ComponentWelfare(
                context,
                pageId,
                rewardList?.filterNotNull(),
                logic.getDialogExt(),
                appKey,
                mileStoneTask,
                cdKey
            ).show()
            return true
        }
        return false
    }

    /**
     * Called from the apply-reward callback; the refresh comes first so the card reloads whichever
     * dialog follows.
     */
    private fun onAppliedReward(
        cdKey: String?,
        rewardList: List<RewardInfo?>?,
        vipList: List<IReward?>?,
        appKey: String?,
        longCycleRewardBag: List<GiftRewardBag?>?
    ) {
        logic.refresh()
        // The milestone dialog takes precedence; when it shows, the normal dialog is not opened at
        // all.
        if (checkShowLargeDialog(cdKey, rewardList, appKey, longCycleRewardBag?.filterNotNull())) {
            return
        }
        // A null or empty reward list opens no dialog, so an apply that returns nothing only
        // refreshes.
        if (rewardList?.isNotEmpty() == true) {
            GiftRewardApplySuccess4ComponentWelfare(
                context,
                lifecycleOwner,
                GiftRewardApplySuccess4ComponentWelfare.Companion.TYPE.NORMAL,
                pageId,
                rewardList.filterNotNull(),
                logic.getDialogExt(), appKey,
                null, null, null, null, null,
                cdKey,
                squareId
            )
                .apply {
                    // The VIP rewards and the GiftConfig half of the daily VIP pair are attached
                    // so the dialog can show them next to the game rewards.
                    setVipWelfare(vipList?.filterNotNull(), logic.vipWelfareDailyDataWrapperLd().value?.second)
                }.show()
        }
    }

    /**
     * Does nothing until the VIP info LiveData holds a value; module ids are null if the ext JSON
     * was never parsed into compWelfareExtConfig.
     */
    private fun checkVipWelfareData() {
        viewModel.vipInfoWrapperLd?.value?.let {
            logic.checkVipWelfareDailyData(
                squareId,
                it, compWelfareExtConfig?.moduleIds
            )
        }
    }

    /**
     * 异常情况 直接隐藏组件
     */
    private val loadingObserver =
        Observer<LoadingState> {
            // NONE_CONFIG collapses the card to zero height; every other state only swaps between
            // the placeholder and the main content, keeping the card's height.
            if (it == LoadingState.NONE_CONFIG) {
                show(false)
            } else {
                // INVISIBLE rather than GONE keeps rlMain's layout space while loading, so the
                // card does not jump when content appears.
                binding.rlMain.visibility =
                    if (it == LoadingState.LOADING) View.INVISIBLE else View.VISIBLE
                binding.vFramework.visibility =
                    if (it != LoadingState.LOADING) View.INVISIBLE else View.VISIBLE
            }
        }

    /**
     * A null role resets the cells to the unbound look; the VIP check runs for every role change,
     * null included.
     */
    private val roleObserver =
        Observer<RoleEntity?> {
            if (it == null) {
                onUnbindRole()
            }
            checkVipWelfareData()
        }
    /**
     * Live updates pass checkConsume = true, so an applied state arriving later marks the
     * component consumed; the direct replay in onBindViewHolder passes false.
     */
    private val appInfoObserver =
        Observer<GetAppInfoProto?> {
            onAppInfoResult(it, true)
        }

    private val showVideoDailyWidgetObserver =
        Observer<Boolean> {
            // 展开 不需要做处理
            if (logic.expandLd().value != true) {
                // 已领取 根据节点判断
                if (todayHasApplied) {
                    // While collapsed after today's claim, the collapsed strip yields its place to
                    // the video daily widget whenever that widget is shown.
                    binding.svCollapse.visibility = if (it) View.GONE else View.VISIBLE
                }
            }
        }

    private fun getCurrentLv(): String? {
        return viewModel.vipInfoWrapperLd?.value?.currentLv
    }

    private val vipInfoObserver =
        Observer<NeteaseVipInfoWrapper?> {
            // 刷新入口
            checkVipWelfareData()
        }
    /**
     * The level comes from the GiftConfig in the daily VIP pair rather than from the VIP info
     * wrapper, and a null config passes a null level.
     */
    private val vipWelfareDailyDataWrapperObserver =
        Observer<Pair<List<NeteaseVipWelfareData>, GiftConfig?>> { (_, config) ->
            val lv = config?.vipLevel
            setActionArea(lv)
        }

    /**
     * Builds the VIP part of the exposure log: current level, whether any daily VIP welfare
     * exists, the non-null asIds of all entries and the actId of the first entry; any exception is
     * swallowed, so a partly filled object may be returned.
     */
    private fun getVipInfoForLog(): JsonObject {
        val vipInfo = JsonObject()
        try {
            vipInfo.addProperty(
                Util.d(""),
                viewModel.vipInfoWrapperLd?.value?.currentLv ?: ""
            )
            val list = logic.vipWelfareDailyDataWrapperLd().value?.first
            var isActivityWelfare = !list.isNullOrEmpty()
            vipInfo.addProperty(
                Util.d(""),
                if (isActivityWelfare) Util.d("") else Util.d("")
            )
            val jsonArray = JsonArray()
            val actId: String? = list?.firstOrNull()?.actId
            // mapNotNull drops entries without an asId, so the array can be shorter than the list.
            list?.mapNotNull {
                it.asId
            }
                ?.forEach {
                    jsonArray.add(it)
                }
            vipInfo.add(Util.d(""), jsonArray)
            vipInfo.addProperty(Util.d(""), actId)
        } catch (e: Throwable) {

        }
        return vipInfo
    }

    /**
     * Extends the base promote info with the VIP details so exposure logs carry them.
     */
    override fun getBlockPromoteInfo(config: AppConfigEntity): PromoteInfo {
        return super.getBlockPromoteInfo(config)
            .apply {
                vipInfo = getVipInfoForLog()
            }
    }

    override fun getWelfareType(): String {
        return Util.d("")
    }

    /**
     * Logs exposure only when a page id can be found for the fragment; failures are printed and
     * not rethrown, so logging never breaks binding.
     */
    override fun logExposure(config: AppConfigEntity?) {
        try {
            config?.let {
                PageUtils.findPageId(fragment)?.let { pageId ->
                    val promoteInfo = getBlockPromoteInfo(it)
                    val parentConfig = viewModel.getParentConfig(mBindData)
                    val parentIndex = if (parentConfig != null) {
                        viewModel.getParentConfigIndex(parentConfig)
                    } else {
                        -1
                    }
                    val offset = if (parentConfig != null) {
                        viewModel.getConfigIndex(parentConfig)
                    } else {
                        -1
                    }
                    // Sort is "parent position + 1" then "index within the parent". Example: the
                    // parent is first among parents (index 0) at config index 5 and this config is
                    // at index 7, giving "1.2"; without a parent both values are -1, so config
                    // index 3 gives "0.4".
                    promoteInfo.sort = "${(parentIndex + 1)}." + (viewModel.getConfigIndex(mBindData) - offset)
                    CardLogger.exposure_promote_card_general(
                        promoteInfo,
                        pageId
                    )
                    LogUtil.d(Util.d(""), Util.d("") + it.name)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onBindViewHolder(data: CircleComponentEntity?, payloads: MutableList<Any>?) {
        super.onBindViewHolder(data, payloads)
        // When the view model already holds a component of the type named by this fixed key, the
        // card hides and skips all setup, including observers.
        if (viewModel.findByType(Util.d("")) != null) {
            //日常福利和周常福利兼容
            show(false)
            return
        }
        iconList = data?.config?.itemList
        // Cells are rebuilt on every bind; without clearing, a rebind would append a second week
        // of cells.
        binding.llDayRewardList.removeAllViews()
        // Ext parsing must run before the loop and the tips below, since noGiftText, tomorrowIcon
        // and the tip fields are read afterwards.
        data?.config?.extString?.let {
            parseExt(it)
        }
        data?.config?.itemList?.forEach { config ->
            val itemBinding = DataBindingUtil.inflate<ItemDayRewardBinding>(
                LayoutInflater.from(this.context),
                R.layout.item_day_reward,
                null, false
            )
            // Fixed 64 dp width per cell; the row scrolls horizontally inside hsvExpand.
            val layoutParams = LinearLayout.LayoutParams(
                DisplayUtil.dip2px(context, 64f),
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // The tag carries the item config so later click handlers, which only have the child
            // view, can log it.
            itemBinding.root.tag = config
            binding.llDayRewardList.addView(itemBinding.root, layoutParams)

            // childCount is 1 right after the first add, so only the first cell gets the today
            // style before any app info arrives.
            if (binding.llDayRewardList.childCount == 1) {
                itemBinding.rlRewardIconContainer.background =
                    ContextCompat.getDrawable(context, R.drawable.bg_today_reward)
                itemBinding.vBg.background = null
                itemBinding.tvDay.setTextColor(ContextCompat.getColor(context, R.color.white_alpha_80))
                itemBinding.root.setOnClickListener {
                    val squareId = squareId
                    val pageId = pageId
                    // The trailing lambda is the fallback that starts login or role binding when
                    // the entrance check does not go to the video stream.
                    VideoWelfareEntranceHelper.checkAndGotoVideoStreamBySquareId(
                        context,
                        squareId,
                        pageId
                    ) {
                        logic.loginOrBindRole(context, squareId)
                    }
                    logClickSingle(config)
                }
            } else {
                itemBinding.root.setOnClickListener {
                    checkGoToVideoStream({
                        logClickSingle(config)
                    })
                }
            }

            // isEggParty squares get bold day labels, in the cells and in the completed-count text
            // below.
            if (UISpecialHelper.isEggParty(squareId)) {
                setU5FontRound(itemBinding.tvDay)
            }
            itemBinding.tvDay.text = config.name
            GLImageLoader.build(itemBinding.ivIcon).displayImage(config.icon).into(itemBinding.ivIcon)
        }
        if (!TextUtils.isEmpty(noGiftText)) {
            binding.tvDone.text = noGiftText
        }
        if (UISpecialHelper.isEggParty(squareId)) {
            setU5FontRound(binding.tvDay)
        }
        // The observers are fields, so re-registering the same instance with the same owner on a
        // rebind is ignored by LiveData instead of adding duplicates.
        logic.loadingStateLd().observe(lifecycleOwner, loadingObserver)
        logic.roleEntityLd().observe(lifecycleOwner, roleObserver)
        viewModel.vipInfoWrapperLd?.observe(lifecycleOwner, vipInfoObserver)
        logic.appInfoLd().observe(lifecycleOwner, appInfoObserver)
        logic.showVideoDailyWidget().observe(lifecycleOwner, showVideoDailyWidgetObserver)
        // After today's reward is claimed, a tap on the square tab folds the card back to its
        // collapsed view.
        viewModel.squareTabClickEvent().observe(lifecycleOwner) {
            if (todayHasApplied) {
                onCollapse()
            }
        }


        // Applies any already loaded app info at once, without the consume notification used for
        // live updates.
        logic.appInfoLd().value?.let {
            onAppInfoResult(it)
        }
        logic.vipWelfareDailyDataWrapperLd()
            .observe(lifecycleOwner, vipWelfareDailyDataWrapperObserver)
        // Toggles on hsvExpand's visibility, which onExpand and onCollapse keep in step with the
        // logic's expand flag.
        binding.llState.setOnClickListener {
            if (binding.hsvExpand.visibility == View.VISIBLE) {
                onCollapse()
            } else {
                onExpand()
            }
        }
    }

    /**
     * show(true) restores the fixed card height, which onCollapse had replaced with WRAP_CONTENT.
     */
    fun onExpand() {
        binding.hsvExpand.visibility = View.VISIBLE
        binding.svCollapse.visibility = View.GONE
        binding.tvState.text = Util.d("")
        binding.ivStateArrow.setImageResource(R.drawable.ic_game_welfare_up_arrow)
        show(true)
        logic.setExpand(true)
    }

    /**
     * The collapsed strip stays hidden while the video daily widget is showing, matching
     * showVideoDailyWidgetObserver.
     */
    fun onCollapse() {
        binding.hsvExpand.visibility = View.GONE
        binding.svCollapse.visibility =
            if (logic.showVideoDailyWidget().value == true) View.GONE else View.VISIBLE
        binding.tvState.text = Util.d("")
        binding.ivStateArrow.setImageResource(R.drawable.ic_game_welfare_down_arrow)
        binding.root.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        binding.root.requestLayout()
        logic.setExpand(false)
    }

    /**
     * Without a successful result, a missing cached role shows the unbound look and an existing
     * role shows the failure look with the refresh button.
     */
    private fun onAppInfoResult(appInfo: GetAppInfoProto?, checkConsume: Boolean = false) {
        if (appInfo == null || !appInfo.result.isSuccess()) {
            if (logic.getRoleEntityCache() == null) {
                onUnbindRole()
            } else {
                onAppInfoFail()
            }
            return
        }
        val weekRewardBagList: List<GiftRewardBag>? = appInfo.weekRewardBagList
        // No weekly bags means nothing to sign in for, so the card is hidden instead of showing
        // empty cells.
        if (weekRewardBagList.isNullOrEmpty()) {
            // 无签入数据
            show(false)
            return
        }
        show(true)
        // setTips runs before setActionArea because setActionArea returns early while the refresh
        // button is visible, and setTips sets that visibility.
        setTips(appInfo.weekCompletedNum.toString())
        // Already applied today: collapse, remember the flag and notify consumption only on live
        // updates; otherwise the card opens expanded.
        if (appInfo.todayApplied) {
            onCollapse()
            todayHasApplied = true
            setActionArea(getCurrentLv())
            if (checkConsume) {
                notifyComponentConsumed()
            }
        } else {

            setActionArea(getCurrentLv())
            onExpand()
        }
        // The upcoming-rewards strip is built only when the bound config provided icon items.
        iconList?.let { iconList ->
            val mileStoneTask: MileStoneTask? =
                appInfo.longCycleRewardBag?.let {
                    logic.getMileStoneTask(
                        it,
                        viewModel.getAccumulateConfigs()
                    )
                }
            // First accumulate config whose value matches a long-cycle bag with the fixed task
            // status that is not yet applied.
            val mileStoneConfig: CircleComponentEntity? =
                viewModel.getAccumulateConfigs().find { entity->

                    appInfo.longCycleRewardBag?.find { bag->
                        TextUtils.equals(entity.config?.value, bag.id) &&
                        TextUtils.equals(bag.taskStatus, Util.d("")) && !bag.applied
                    } != null
                }
            // && binds tighter than ||, so the strip shows when (a milestone task exists and no
            // matching config was found) or any days remain; otherwise tvDone is shown.
            if (mileStoneTask != null && mileStoneConfig == null || appInfo.weekRemainDay != 0) {
                binding.tvDone.visibility = View.GONE
                binding.llNotDone.visibility = View.VISIBLE
                binding.llNotDone.removeAllViews()
                val next = Util.d("")
                // A matching milestone config yields a single "next" item showing the icon at
                // index weekCompletedNum, guarded against an out-of-range count.
                if (mileStoneConfig != null) {
                    val itemBinding = newItemWelfareNextBinding()
                    itemBinding.tvName.text = next
                    binding.llNotDone.addView(itemBinding.root)
                    if (appInfo.weekCompletedNum >= 0 && appInfo.weekCompletedNum < iconList.size) {
                        val mile = iconList[appInfo.weekCompletedNum]
                        if (!mile.icon.isNullOrBlank()) {
                            GLImageLoader.build(context)
                                .displayImage(iconList[appInfo.weekCompletedNum].icon)
                                .into(itemBinding.ivIcon)
                        }
                    }
                } else if (appInfo.weekRemainDay > 0 && mileStoneTask == null) {
                    // At most three upcoming days are shown
                    for (i in appInfo.weekCompletedNum until
                            (appInfo.weekCompletedNum + 3.coerceAtMost(appInfo.weekRemainDay))
                                .coerceAtMost(iconList.size)) {
                        // Range example: 2 days completed, 5 remaining, 7 icons gives 2 until
                        // min(2 + min(3, 5), 7) = 5, so icons 2, 3 and 4; with 1 day remaining it
                        // is 2 until 3, a single icon.
                        val itemBinding = newItemWelfareNextBinding()
                        // The first item gets the "next" label; every later item gets another
                        // fixed label and a gap view placed before it.
                        when (binding.llNotDone.childCount) {
                            0 -> {
                                itemBinding.tvName.text = next
                            }
                            1 -> {
                                itemBinding.tvName.text = Util.d("")
                                binding.llNotDone.addView(newGapItem())
                            }
                            else -> {
                                itemBinding.tvName.text = Util.d("")
                                binding.llNotDone.addView(newGapItem())

                            }
                        }
                        binding.llNotDone.addView(itemBinding.root)
                        GLImageLoader.build(context).displayImage(iconList[i].icon)
                            .into(itemBinding.ivIcon)
                    }
                } else if (mileStoneTask != null && appInfo.weekRemainDay > 0 && iconList.isNotEmpty()) {
                    // 有里程碑信息
                    val itemBinding = newItemWelfareNextBinding()
                    itemBinding.tvName.text = next
                    if (appInfo.weekCompletedNum >= 0 && appInfo.weekCompletedNum < iconList.size) {
                        val mile = iconList[appInfo.weekCompletedNum]
                        if (!mile.icon.isNullOrBlank()) {
                            GLImageLoader.build(context)
                                .displayImage(iconList[appInfo.weekCompletedNum].icon)
                                .into(itemBinding.ivIcon)
                        }
                    }
                    binding.llNotDone.addView(itemBinding.root)
                    binding.llNotDone.addView(newGapItem())
                    // This local binding shadows the holder's binding, which is why the strip is
                    // reached through this.binding on the next line.
                    val binding = newItemWelfareLongRewardBinding(mileStoneTask)
                    this.binding.llNotDone.addView(binding.root)
                } else if (mileStoneTask != null && (appInfo.weekRemainDay == 0 || iconList.isEmpty())) {
                    val binding = newItemWelfareLongRewardBinding(mileStoneTask)
                    this.binding.llNotDone.addView(binding.root)
                }
            } else {
                binding.tvDone.visibility = View.VISIBLE
                binding.llNotDone.visibility = View.GONE
            }
        }
        // Status i styles cell i; cells past the end of the log list keep their current look and
        // listeners.
        appInfo.weekAppliedLogList?.let { weekAppliedLogList ->
            val count = binding.llDayRewardList.childCount
            // The first entry with the pending status marks today; later entries with the same
            // status are treated as future days.
            var todayChildIndex = -1
            for (i in 0 until count) {
                if (i < weekAppliedLogList.size) {
                    val child = binding.llDayRewardList.getChildAt(i)
                    val rlRewardIconContainer =
                        child?.findViewById<RelativeLayout>(R.id.rl_reward_icon_container)
                    val vBg = child?.findViewById<View>(R.id.v_bg)
                    val vCover = child?.findViewById<View>(R.id.v_cover)
                    val tvDay = child?.findViewById<TextView>(R.id.tv_day)
                    val ivNext = child?.findViewById<ImageView>(R.id.iv_next)
                    when (weekAppliedLogList[i]) {
                        Util.d("") -> {
                            vCover?.background = null
                            if (todayChildIndex == -1) {
                                // 今天
                                todayChildIndex = i
                                tvDay?.setTextColor(ContextCompat.getColor(context, R.color.white_alpha_80))
                                rlRewardIconContainer?.background =
                                    when {
                                        appInfo.todayApplied && appInfo.todayCompletedTask ->
                                            null
                                        else -> ContextCompat.getDrawable(
                                            context,
                                            R.drawable.bg_today_reward
                                        )
                                    }
                                vBg?.background =
                                    when {
                                        appInfo.todayApplied && appInfo.todayCompletedTask ->
                                            ContextCompat.getDrawable(
                                                context,
                                                R.drawable.sh_day_reward_bg
                                            )
                                        else -> null
                                    }
                                // Posted because the container's width is only known after layout;
                                // it scrolls today's cell to the left edge, e.g. a width of 120 px
                                // at index 3 scrolls to 360 px.
                                binding.hsvExpand.post {
                                    binding.hsvExpand.scrollTo(
                                        (rlRewardIconContainer?.width ?: 0) * i,
                                        0
                                    )
                                }
                                rlRewardIconContainer?.setOnClickListener {
                                    // Runs when the entrance check goes to the video stream:
                                    // pushes video params whose second entrance depends on whether
                                    // daily VIP welfare exists.
                                    val afterChecked: () -> Unit = {
                                        val hasVip =
                                            !logic.vipWelfareDailyDataWrapperLd().value?.first.isNullOrEmpty()
                                        val videoParam = VideoParamLog().apply {
                                            situation = Util.d("")
                                            firstVideoEntrance = Util.d("")
                                            secondVideoEntrance = if (hasVip) Util.d("") else Util.d("")
                                            dataSource = Util.d("")
                                        }
                                        VideoParamHelper.pushVideoParam(videoParam)
                                    }
                                    // Runs when the check declines: applies today's bag together
                                    // with VIP entries that are unapplied and have rewards, or
                                    // shows the change-role toast if today is applied but its task
                                    // is not completed.
                                    val afterDisChecked: () -> Unit = {
                                        if (!appInfo.todayApplied) {
                                            logic.applyReward(appInfo.weekRewardBagList,
                                                logic.vipWelfareDailyDataWrapperLd().value?.first?.filter {
                                                    !it.applied && !it.rewardList.isNullOrEmpty()
                                                },
                                                appInfo.appKey,
                                                appInfo.roleId,
                                                appInfo.server,
                                                { cdKey, rewardList, vipList ->
                                                    onAppliedReward(
                                                        cdKey,
                                                        rewardList,
                                                        vipList,
                                                        appInfo.appKey,
                                                        appInfo.longCycleRewardBag
                                                    )
                                                })
                                        } else if (!appInfo.todayCompletedTask) {
                                            ToastUtil.showToast(context, R.string.welfare_change_role)
                                        }
                                    }
                                    VideoWelfareEntranceHelper.checkGoToVideoStreamWithVideoParamBySquareId(
                                        context,
                                        squareId,
                                        pageId,
                                        afterChecked,
                                        afterDisChecked
                                    )

                                    // Clicks on a fully finished today cell are not logged.
                                    if (!appInfo.todayApplied || !appInfo.todayCompletedTask) {
                                        (child?.tag as? AppConfigEntity)?.let {
                                            logClickSingle(it)
                                        }
                                    }
                                }
                            } else {
                                // 未来
                                tvDay?.setTextColor(
                                    ContextCompat.getColor(
                                        context,
                                        R.color.white_alpha_60
                                    )
                                )
                                rlRewardIconContainer?.background = null
                                vBg?.background = ContextCompat.getDrawable(
                                    context,
                                    R.drawable.sh_day_reward_bg
                                )
                            }
                        }
                        // Claimed day: greyed label and drawn cover; a declined entrance check
                        // shows the already-drawn toast, and every click is logged.
                        Util.d("") -> {
                            // 已领取
                            tvDay?.setTextColor(ContextCompat.getColor(context, R.color.white_alpha_40))
                            rlRewardIconContainer?.background = null
                            vBg?.background = ContextCompat.getDrawable(context, R.drawable.sh_day_reward_bg)
                            vCover?.background = ContextCompat.getDrawable(context, R.drawable.btn_drawn_cover)
                            rlRewardIconContainer?.setOnClickListener {
                                checkGoToVideoStream(afterDisChecked = {
                                    ToastUtil.showToast(
                                        context, R.string.welfare_already_drawn_tips
                                    )
                                })
                                (child?.tag as? AppConfigEntity)?.let {
                                    logClickSingle(it)
                                }
                            }
                        }
                        // Expired day: same grey style with the expired cover and toast, and every
                        // click is logged.
                        Util.d("") -> {
                            // 已过期
                            tvDay?.setTextColor(ContextCompat.getColor(context, R.color.white_alpha_40))
                            rlRewardIconContainer?.background = null
                            vBg?.background = ContextCompat.getDrawable(context, R.drawable.sh_day_reward_bg)
                            vCover?.background = ContextCompat.getDrawable(context, R.drawable.btn_expire_cover)
                            //点击埋点
                            rlRewardIconContainer?.setOnClickListener {
                                checkGoToVideoStream(afterDisChecked = {
                                    ToastUtil.showToast(
                                        context, R.string.welfare_expired_tips
                                    )
                                })
                                (child?.tag as? AppConfigEntity)?.let {
                                    logClickSingle(it)
                                }
                            }
                        }
                    }


                    // With no tomorrow icon configured, ivNext's visibility is left untouched.
                    if (!TextUtils.isEmpty(tomorrowIcon)) {
                        GLImageLoader.build(context).displayImage(tomorrowIcon)
                            .into(ivNext)
                        // 今天已签入，未来一天会展示小图标
                        if (todayChildIndex != -1 && i == todayChildIndex && appInfo.todayApplied && appInfo.weekRemainDay != 0) {
                            ivNext?.visibility = View.VISIBLE
                        } else {
                            ivNext?.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }

    // 长期奖励Gap
    private fun newGapItem(): View {
        // Inflated without a parent, so layout params are set here for centring inside llNotDone.
        return LayoutInflater.from(context)
            .inflate(R.layout.item_welfare_next_gap, null, false).apply {
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    gravity = Gravity.CENTER
                }
            }
    }

    /**
     * Builds the milestone item for the upcoming strip; width 0 with weight 2 takes twice a next
     * item's share of llNotDone's leftover width, e.g. one next item plus this item split that
     * width one third and two thirds, the wrap-content gap aside.
     */
    private fun newItemWelfareLongRewardBinding(mileStoneTask: MileStoneTask): ItemWelfareLongRewardBinding {
        val binding = DataBindingUtil.inflate<ItemWelfareLongRewardBinding>(
            LayoutInflater.from(context),
            R.layout.item_welfare_long_reward,
            null,
            false
        )
        val layoutParams = LinearLayout.LayoutParams(
            0,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layoutParams.weight = 2f
        layoutParams.gravity = Gravity.CENTER_VERTICAL
        binding.root.layoutParams = layoutParams
        // Without a milestone text the label is built from fixed pieces around mileRemainDay;
        // otherwise a placeholder inside the text is replaced by mileRemainDay.
        binding.tvName.text =
            if (mileStoneTask.milestone_text.isNullOrBlank()) Util.d("") + mileStoneTask.mileRemainDay + Util.d("")
            else mileStoneTask.milestone_text.replace(Util.d(""), mileStoneTask.mileRemainDay)

        binding.llLongRewardList.removeAllViews()
        // One 24 dp icon per milestone picture, each with a 4 dp start margin.
        mileStoneTask.milestonePicList.forEach {
            val iconView = ImageView(context)
            val sizePx = DisplayUtil.dip2px(context, 24f)
            binding.llLongRewardList.addView(
                iconView,
                RelativeLayout.LayoutParams(sizePx, sizePx).apply {
                    marginStart = DisplayUtil.dip2px(context, 4f)
                })
            GLImageLoader.build(context).displayImage(it).into(iconView)
        }
        // Posted so the runnable sees measured widths of the name and icon row before adjusting
        // the weight.
        binding.root.post(
            LongRewardRunnable(
                binding,
                this,
                mileStoneTask
            )
        )
        return binding
    }

    /**
     * Width 0 with weight 1 makes next-day items share llNotDone's free width equally beside any
     * weight-2 long-reward item.
     */
    private fun newItemWelfareNextBinding(): ItemWelfareNextBinding {
        val binding = DataBindingUtil.inflate<ItemWelfareNextBinding>(
            LayoutInflater.from(context),
            R.layout.item_welfare_next,
            null,
            false
        )
        val layoutParams = LinearLayout.LayoutParams(
            0,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layoutParams.weight = 1f
        layoutParams.gravity = Gravity.CENTER
        binding.root.layoutParams = layoutParams
        return binding
    }

    private fun onAppInfoFail() {
        // Passing this fixed value makes setTips show the refresh button and hide the day count.
        setTips(Util.d(""))
        binding.llState.visibility = View.GONE
        binding.tvAction.visibility = View.GONE
        if (refreshButton.isNullOrEmpty()) {
            binding.ivRefresh.setImageResource(R.drawable.btn_launch_refresh)
        } else {
            GLImageLoader.build(context).displayImage(refreshButton).into(binding.ivRefresh)
        }
        binding.ivRefresh.setOnClickListener {
            // Example: an accepted refresh at 10000 ms blocks clicks at 12000 ms with a toast,
            // while a click at 13500 ms refreshes; blocked clicks do not move refreshTime.
            if (System.currentTimeMillis() - refreshTime < 3000) {
                ToastUtil.showToast(context, R.string.welfare_too_fast)
            } else {
                refreshTime = System.currentTimeMillis()
                logic.refresh()
            }
        }
    }

    private fun onUnbindRole() {
        // Cells are restyled only when the completed-count text is non-empty, i.e. after setTips
        // has shown a count.
        val text = binding.tvDay.text
        if (text.isNotEmpty()) {
            // 登录过或绑定过 再动态显示位置
            binding.hsvExpand.scrollTo(0, 0)
            val count = binding.llDayRewardList.childCount
            for (i in 0 until count) {
                val child = binding.llDayRewardList.getChildAt(i)
                val rlRewardIconContainer =
                    child?.findViewById<RelativeLayout>(R.id.rl_reward_icon_container)
                val vBg = child?.findViewById<View>(R.id.v_bg)
                val vCover = child?.findViewById<View>(R.id.v_cover)
                val tvDay = child?.findViewById<TextView>(R.id.tv_day)
                vCover?.background = null

                // The unbound look treats cell 0 as today and the rest as future days, clearing
                // every claimed or expired cover.
                tvDay?.setTextColor(
                    ContextCompat.getColor(
                        context,
                        if (i == 0) R.color.white_alpha_80 else R.color.white_alpha_60
                    )
                )
                rlRewardIconContainer?.background =
                    if (i == 0) ContextCompat.getDrawable(context, R.drawable.bg_today_reward) else null

                vBg?.background =
                    if (i == 0) null else ContextCompat.getDrawable(
                        context,
                        R.drawable.sh_day_reward_bg
                    )
                if (i == 0) {
                    // Cell 0 starts login or role binding directly, without the video-stream
                    // check, and logs its config.
                    rlRewardIconContainer?.setOnClickListener {
                        logic.loginOrBindRole(context, squareId)
                        if (child.tag is AppConfigEntity) {
                            logClickSingle(child.tag as AppConfigEntity)
                        }
                    }
                } else {
                    rlRewardIconContainer?.setOnClickListener {
                        checkGoToVideoStream()
                    }
                }
            }
        }
        // Whatever the restyle did, the unbound state always shows the expanded row, clears the
        // tips and hides the expand toggle.
        binding.hsvExpand.visibility = View.VISIBLE
        binding.svCollapse.visibility = View.GONE
        setTips(null)
        binding.llState.visibility = View.GONE
    }

    /**
     * Any parse failure is swallowed: if JSONObject throws, no field changes, and fields assigned
     * earlier in this block keep their new values.
     */
    private fun parseExt(ext: String) {
        try {
            val obj = JSONObject(ext)
            // optString yields an empty string for a missing key, and later isNullOrEmpty checks
            // treat it the same as null.
            defaultTips = obj.optString(Util.d(""))
            val signTips = obj.optString(Util.d(""))
            // Only an exact split into two parts updates the head and tail; otherwise both keep
            // their previous values.
            val splits = signTips.split(Util.d(""))
            if (splits.size == 2) {
                signTipsHead = splits[0]
                signTipsTail = splits[1]
            }
            dayColor = obj.optString(Util.d(""))
            refreshButton = obj.optString(Util.d(""))
            noGiftText = obj.optString(Util.d(""))
            tomorrowIcon = obj.optString(Util.d(""))
            // The whole ext string is parsed a second time into the typed config used by the VIP
            // check and the action area.
            compWelfareExtConfig =
                JsonUtil.fromJson(ext, CompWelfareExtConfig::class.java)
        } catch (e: Exception) {
        }
    }

    // Restyles the text on the owner's lifecycle scope
    private fun setU5FontRound(textView: TextView?) {
        // Null views are skipped so callers can pass results of optional lookups.
        if (textView == null) {
            return
        }
        lifecycleOwner.lifecycleScope.launch {
            // The bold typeface is derived from the view's current one, keeping its family.
            textView.typeface = Typeface.create(textView.typeface, Typeface.BOLD)
        }
    }

    /**
     * Hiding sets the height to zero rather than removing the item, so the list keeps its
     * position; showing uses a fixed 142 dp.
     */
    private fun show(show: Boolean) {
        binding.root.layoutParams.height =
            if (show) DisplayUtil.dip2px(context, 142f) else 0
        binding.root.requestLayout()
    }

    private fun setTips(day: String?) {
        // A real day count shows the number between the head and tail texts; null or the fixed
        // failure value shows only the default tip.
        if (day != null && day != Util.d("")) {
            binding.tvDay.visibility = View.VISIBLE
            binding.tvTips2.visibility = View.VISIBLE
            binding.tvDay.text = day
            if (!signTipsHead.isNullOrEmpty() && !signTipsTail.isNullOrEmpty()) {
                binding.tvTips1.text = signTipsHead
                binding.tvTips2.text = signTipsTail
            } else {
                binding.tvTips1.setText(R.string.welfare_week_launch_tips)
                binding.tvTips2.setText(R.string.welfare_day)
            }
            if (dayColor.isNullOrEmpty()) {
                binding.tvDay.setTextColor(
                    ContextCompat.getColor(context, R.color.color_FED002)
                )
            } else {
                try {
                    // An unparsable colour string falls back to the same default colour as an
                    // empty one.
                    binding.tvDay.setTextColor(Color.parseColor(dayColor))
                } catch (e: Exception) {
                    binding.tvDay.setTextColor(
                        ContextCompat.getColor(context, R.color.color_FED002)
                    )
                }
            }
        } else {
            binding.tvDay.visibility = View.INVISIBLE
            binding.tvTips2.visibility = View.INVISIBLE
            binding.tvDay.text = null
            if (defaultTips.isNullOrEmpty()) {
                binding.tvTips1.setText(R.string.welfare_launch_game_tips)
            } else {
                binding.tvTips1.text = defaultTips
            }

        }

        // The refresh button is visible only for the fixed failure value, so a null or real count
        // hides it.
        binding.ivRefresh.visibility =
            if (day != Util.d("")) View.INVISIBLE else View.VISIBLE
    }

    private fun setActionArea(lv: String?) {
        // In the failure state the refresh button owns the area, so neither the toggle nor the
        // action text is shown.
        if (binding.ivRefresh.visibility == View.VISIBLE) {
            return
        }
        // VIP welfare counts only if some daily entry has rewards; with that and a title for the
        // given level, the action text replaces the expand toggle.
        val hasVipWelfare =
            logic.vipWelfareDailyDataWrapperLd().value?.first?.find { !it.rewardList.isNullOrEmpty() } != null
        val title = compWelfareExtConfig?.getTitle(lv)
        if (!hasVipWelfare || title.isNullOrBlank()) {
            // Without VIP welfare the expand toggle appears only after today's claim, when the
            // card can be collapsed.
            binding.llState.visibility = if (todayHasApplied) {
                View.VISIBLE
            } else {
                View.GONE
            }
            binding.tvAction.visibility = View.GONE
        } else {
            binding.llState.visibility = View.GONE
            binding.tvAction.visibility = View.VISIBLE
            binding.tvAction.text = title
            val sizePx = DisplayUtil.dip2px(context, 16f)
            val right = ContextCompat.getDrawable(context, R.drawable.comp_welfare_area_arrow_right)
            // setCompoundDrawables needs explicit bounds, here a 16 dp square arrow on the right.
            right?.setBounds(0, 0, sizePx, sizePx)
            binding.tvAction.setCompoundDrawables(
                null, null, right,
                null
            )
            binding.tvAction.setOnClickListener {
                logClickSingle(mBindData.config)
                // The click is logged in every case, but a page opens only when a view-all URL is
                // configured.
                if (!compWelfareExtConfig?.welfareViewAllURL.isNullOrEmpty()) {
                    Sdks.serviceH5Sdk.webLaunchUtil()
                        .launch(context, compWelfareExtConfig?.welfareViewAllURL)
                }
            }
        }
    }

    override fun onFindViews() {
        // Uses the same type check as onBindViewHolder, so the location node is attached only when
        // this card is not hidden in favour of that component.
        if (viewModel.findByType(Util.d("")) == null) {
            PageLocationUtils.putInfo(
                binding.root,
                LocationNode(Util.d(""))
            )
        }
    }

    /**
     * Keeps the holder only to reach its context for screen metrics.
     */
    private class LongRewardRunnable(
        private val binding: ItemWelfareLongRewardBinding,
        private val holder: ComponentWelfareWeekHolder,
        private val mileStoneTask: MileStoneTask
    ) :
        Runnable {
        override fun run() {
            // Let the item wrap its content when name and icons need more than the free width
            val freeWidth: Int = holder.context.resources.displayMetrics.widthPixels -
                2 * DisplayUtil.dip2px(holder.context, 16f)
            val layoutParams = binding.root.layoutParams as LinearLayout.LayoutParams
            // Example: a 1080 px screen at density 3 gives 1080 - 96 = 984 px free; a 600 px name
            // plus 450 px of icons exceeds it, so the weight becomes 0, and otherwise it stays 2.
            layoutParams.weight =
                if (binding.tvName.measuredWidth + binding.llLongRewardList.measuredWidth > freeWidth) 0f else 2f
            binding.root.layoutParams = layoutParams
        }
    }
}
