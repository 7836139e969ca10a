/*
 * Renders a weekly gift-pack welfare card as a horizontal strip of daily reward items, built
 * inside a body layout that is inflated once and reused on every bind. Binding reads the
 * component's extension JSON for the title, the more-area text, the more button and the
 * background, then stores the config whose itemList supplies the days. Results from the welfare
 * logic's role and app-info LiveData, plus the view model's VIP info, decide whether the card is
 * hidden, shows an unbound-role layout, or shows a three-day window with each day styled as
 * claimable, pending, expired or claimed. Item clicks lead to the video stream, to a reward
 * application or to role binding, and they are reported to the event tracker.
 */
package com.netease.gl.compfeed.circle2025.component

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle2025.fragment.CircleRedBookPlayEssentialFragment
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.HolderRedBookWelfareBaseBinding
import com.netease.gl.compfeed.databinding.ItemRedBookWelfareRewardNormalBinding
import com.netease.gl.compfeed.databinding.RedBookWelfareCommonBodyLayoutBinding
import com.netease.gl.compfeed.exoplayer.videostream.VideoParamHelper
import com.netease.gl.compfeed.feed.list.dialog.GiftRewardApplySuccess4ComponentWelfare
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.WelfareLogic
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.model.CompWelfareExtConfig
import com.netease.gl.compfeed.immerseVideo.helper.VideoWelfareEntranceHelper
import com.netease.gl.compfeed.utils.IncentiveChannelMapper
import com.netease.gl.coreim.chat.common.interfaces.SimpleCallback
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.serviceact.bean.act.immerse.IReward
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.bean.circle.CircleComponentEntity
import com.netease.gl.servicegamecenter.bean.RewardInfo
import com.netease.gl.servicegamecenter.proto.GetAppInfoProto
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.serviceuser.proto.model.NeteaseVipInfoWrapper
import com.netease.xcrash.Util
import tracking.ViewClickTracker
import org.json.JSONObject

/**
 * 周常礼包福利部分
 */
class RedBookWelfareWeekViewHolder(
    parent: ViewGroup?,
    viewModel: CircleComponentViewModel,
    pageId: String,
    squareId: String?,
    lifecycleOwner: LifecycleOwner
) : RedBookWelfareBaseViewHolder(parent, viewModel, pageId, squareId, lifecycleOwner) {

    /**
     * These four strings are filled only by parseExt; when a bind has no extString they keep the
     * values from the previous bind.
     */
    private var redbookGiftTitle: String? = null// 配置的标题
    private var redbookGiftMoreTitle: String? = null// 更多区域的标题文案
    private var redbookGiftMoreButton: String? = null// 更多按钮上的文案
    private var redbookGiftBackground: String? = null// 背景图

    /**
     * Inflated without a parent on first use and kept for the holder's life; each bind detaches it
     * from rlBody and adds it again instead of inflating a new one.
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
     * The bound component config; its itemList holds one entry per reward day and must be set
     * before onAppInfoResult runs, otherwise the empty-list check hides the card.
     */
    private var config: AppConfigEntity? = null
    /**
     * Parsed from the same extension JSON; its moduleIds narrow the VIP daily welfare request and
     * are null until a bind has parsed an ext.
     */
    private var compWelfareExtConfig: CompWelfareExtConfig? = null

    /**
     * Observers are tied to lifecycleOwner, so they stop when it is destroyed; the VIP observer is
     * registered only when vipInfoWrapperLd exists.
     */
    override fun onFindViews() {
        (logic as WelfareLogic).roleEntityLd().observe(lifecycleOwner, roleObserver)
        (logic as WelfareLogic).appInfoLd().observe(lifecycleOwner, appInfoObserver)
        viewModel.vipInfoWrapperLd?.observe(lifecycleOwner, vipInfoObserver)
    }

    /**
     * Building the JSONObject first rejects malformed text before any field changes; a failure
     * later in the block can leave compWelfareExtConfig updated while the strings keep older
     * values, and every exception is swallowed.
     */
    private fun parseExt(ext: String) {
        try {
            val json = JSONObject(ext)
            compWelfareExtConfig = JsonUtil.fromJson(ext, CompWelfareExtConfig::class.java)
            // org.json optString returns an empty string for a missing key, so a present but
            // incomplete ext clears a previously set title or background.
            redbookGiftBackground = json.optString(Util.d(""))
            redbookGiftMoreButton = json.optString(Util.d(""))
            redbookGiftMoreTitle = json.optString(Util.d(""))
            redbookGiftTitle = json.optString(Util.d(""))
        } catch (ignore: Exception) {
        }
    }

    /**
     * A null role switches to the unbound layout, and the VIP check runs in every case, though it
     * does nothing until VIP info has arrived.
     */
    private val roleObserver = Observer<RoleEntity?> {
        if (it == null) { // 说明没有绑定游戏角色
            onUnbindRole()
        }
        checkVipWelfareData()
    }

    /**
     * Each new app-info value rebuilds the strip through the same path that onBindViewHolder
     * replays.
     */
    private val appInfoObserver = Observer<GetAppInfoProto?> {
        onAppInfoResult(it)
    }

    /**
     * Any VIP info change asks the logic to reload VIP daily welfare data, which a later reward
     * application reads.
     */
    private val vipInfoObserver = Observer<NeteaseVipInfoWrapper?> {
        checkVipWelfareData()
    }

    /**
     * Reports a click only when a page id can be found for the fragment; the parameter shadows the
     * config field, and callers pass the bound component config rather than the tapped item's
     * config.
     */
    override fun logClickSingle(config: AppConfigEntity?) {
        config?.let {
            try {
                val map = mutableMapOf<String, String>()
                // Any exception while building or sending the event is printed and dropped, so
                // tracking never interrupts the click.
                val sourcePageId = PageUtils.findPageId(fragment)
                if (sourcePageId != null) {
                    map[Util.d("")] = sourcePageId
                    map[Util.d("")] = it.name
                    // 推广位的信息(单个推广位)
                    val currentPromoteInfo = getSinglePromoteInfo(it)
                    // When serialization gives an empty string the promote-info key is left out of
                    // the map instead of being sent empty.
                    val currentPromteInfoStr = JsonUtil.toJsonString(currentPromoteInfo)
                    if (!TextUtils.isEmpty(currentPromteInfoStr)) {
                        map[Util.d("")] = currentPromteInfoStr
                    }
                    Sdks.serviceLogSdk.eventTracker()
                        .trackEvent(Util.d(""), map)
                    LogUtil.d(Util.d(""), Util.d("") + it.name)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The base exposure runs first, then a block-level event carries promote info for the whole
     * section rather than for one item.
     */
    override fun logExposure(config: AppConfigEntity?) {
        config?.let {
            super.logExposure(it)
            try {
                val map = mutableMapOf<String, String>()
                val sourcePageId = PageUtils.findPageId(fragment)
                if (sourcePageId != null) {
                    map[Util.d("")] = sourcePageId
                    map[Util.d("")] = it.name
                    // 推广位的信息(整个区块)
                    val currentPromoteInfo = getBlockPromoteInfo(it)
                    val currentPromteInfoStr = JsonUtil.toJsonString(currentPromoteInfo)
                    if (!TextUtils.isEmpty(currentPromteInfoStr)) {
                        map[Util.d("")] = currentPromteInfoStr
                    }
                    Sdks.serviceLogSdk.eventTracker()
                        .trackEvent(Util.d(""), map)
                    LogUtil.d(Util.d(""), Util.d("") + it.name)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onBindViewHolder(data: CircleComponentEntity?, payloads: MutableList<Any>?) {
        super.onBindViewHolder(data, payloads)
        data?.config?.extString?.let {
            parseExt(it)
        }
        config = data?.config
        setTitle(redbookGiftTitle)
        // The more-area click pushes the weekly-task video parameter only in onGo, when the stream
        // is actually entered, and it logs the config captured at bind time.
        setSubTitle(redbookGiftMoreTitle, redbookGiftMoreButton, View.OnClickListener {
            ViewClickTracker.trackClick(it)
            VideoWelfareEntranceHelper.checkGoToVideoStreamWithVideoParamBySquareId(
                context,
                squareId,
                pageId,
                onGo = {
                    VideoParamHelper.pushVideoParam(IncentiveChannelMapper.createWeekTaskVideoParamLog())
                },
                onNoGo = {}
            )
            logClickSingle(data?.config)
        })
        setBackground(redbookGiftBackground)
        // The strip is emptied so old items are not kept, and rlBody is cleared first because a
        // View can have only one parent; adding bodyBinding.root while it is still attached would
        // throw.
        bodyBinding.llRewardList.removeAllViews()
        (binding as HolderRedBookWelfareBaseBinding).rlBody.removeAllViews()
        (binding as HolderRedBookWelfareBaseBinding).rlBody.addView(bodyBinding.root)
        (binding as HolderRedBookWelfareBaseBinding).root.setOnClickListener {
            ViewClickTracker.trackClick(it)
            checkGoToVideoStream(
                actionCallback = {
                    logClickSingle(mBindData.config)
                }
            )
        }
        // Replays the cached app info so a rebound holder renders at once instead of waiting for
        // the LiveData to emit again.
        onAppInfoResult((logic as WelfareLogic).appInfoLd().value)
    }

    /**
     * Without a VIP value no request is made, and moduleIds may be null when no ext has been
     * parsed yet.
     */
    private fun checkVipWelfareData() {
        viewModel.vipInfoWrapperLd?.value?.let {
            (logic as WelfareLogic).checkVipWelfareDailyData(
                squareId,
                it,
                moduleId = compWelfareExtConfig?.moduleIds
            )
        }
    }

    /**
     * Draws the three-day window from a successful app-info result; a null or failed result falls
     * to the else branch, which picks between the unbound layout and hiding.
     */
    private fun onAppInfoResult(appInfo: GetAppInfoProto?) {
        if (appInfo != null && appInfo.result.isSuccess) {
            // Any of the three lists being null or empty hides the whole card and skips drawing.
            if (appInfo.weekRewardBagList.isNullOrEmpty()
                || appInfo.weekAppliedLogList.isNullOrEmpty()
                || config?.itemList.isNullOrEmpty()
            ) { // 数据异常，直接隐藏
                show(false)
                return
            }
            try {
                show(true)
                // The marker that weekAppliedLogList uses for a day that has not been claimed yet;
                // it is compared with each date below.
                val emptyAppliedDate = Util.d("")
                // 取第一个待领取的位置
                val appliedIndex =
                    appInfo.weekAppliedLogList?.indexOfFirst { it == emptyAppliedDate } ?: -1
                val configItemListSize = config?.itemList?.size ?: 0
                // 默认展示三个，groupIndex为展示的起始索引
                val groupIndex = if (configItemListSize - appliedIndex < 2) {
                    configItemListSize - 3
                } else {
                    maxOf(0, appliedIndex - 1)
                }
                // The same window is cut from the date list and from config.itemList, so the child
                // at position i lines up with date i; lists of three or fewer are used whole.
                val configItemList = if (configItemListSize > 3) {
                    appInfo.weekAppliedLogList?.subList(groupIndex, groupIndex + 3)
                } else {
                    appInfo.weekAppliedLogList
                }
                if (configItemList != null) {
                    // Cleared again because createPrizeItem highlights whichever child is added
                    // first, and that only holds on an empty strip.
                    bodyBinding.llRewardList.removeAllViews()
                    (if (configItemListSize > 3) {
                        config?.itemList?.subList(groupIndex, groupIndex + 3)
                    } else {
                        config?.itemList
                    })?.forEach {
                        // createPrizeItem applies default styling that the loop below overrides
                        // per date.
                        createPrizeItem(it)
                    }
                    val itemCount = bodyBinding.llRewardList.childCount
                    var collectTodayIndex = -1
                    // Each child is styled from its date; children with no matching date only get
                    // their next bubble hidden.
                    for (index in 0 until itemCount) {
                        val item = bodyBinding.llRewardList.getChildAt(index)
                        val ivBg = item?.findViewById<ImageView>(R.id.v_bg)
                        val vCover = item?.findViewById<ImageView>(R.id.v_cover)
                        val redDot = item?.findViewById<View>(R.id.red_dot)
                        val ivNext = item?.findViewById<ImageView>(R.id.iv_next)
                        if (index < configItemList.size) {
                            val date = configItemList[index]
                            if (date == emptyAppliedDate) {
                                // Only the first pending date in the window becomes today's item;
                                // any later pending dates get the plain style in the else branch.
                                if (collectTodayIndex == -1) { // 将第一个待领取的设置为今日应领
                                    // 如果已经完成今天的领取，则显示普通状态
                                    if (appInfo.todayApplied && appInfo.todayCompletedTask) {
                                        ivBg?.setImageResource(bgNormalId)
                                        redDot?.visibility = View.GONE
                                    } else {
                                        ivBg?.setImageResource(bgApplyId)
                                        redDot?.visibility = View.VISIBLE
                                    }
                                    vCover?.setImageDrawable(null)
                                    // Posted so the item has been laid out and has a width. With
                                    // index 2 and width 100 the strip scrolls to 200, or to 100
                                    // when today is already done, which leaves the previous day in
                                    // view.
                                    bodyBinding.hsvExpand.post {
                                        bodyBinding.hsvExpand.scrollTo(
                                            (if (appInfo.todayApplied && appInfo.todayCompletedTask) {
                                                maxOf(index - 1, 0)
                                            } else {
                                                index
                                            }) * (item?.width ?: 0),
                                            0
                                        )
                                    }
                                    // When today is done the click only logs. Otherwise it tries
                                    // the video stream; if that does not go, it applies the reward
                                    // when the gift is unclaimed, or shows a change-role toast
                                    // when only the task is unfinished.
                                    item?.setOnClickListener {
                                        ViewClickTracker.trackClick(it)
                                        if (!appInfo.todayApplied || !appInfo.todayCompletedTask) {
                                            VideoWelfareEntranceHelper.checkGoToVideoStreamWithVideoParamBySquareId(
                                                context,
                                                squareId,
                                                pageId,
                                                onGo = {
                                                    VideoParamHelper.pushVideoParam(
                                                        IncentiveChannelMapper.createWeekTaskVideoParamLog()
                                                    )
                                                },
                                                onNoGo = {
                                                    if (!appInfo.todayApplied) { // 今日礼包没领取
                                                        // 去掉已领取和无奖励的
                                                        val applicableVipPackageGroups =
                                                            (logic as WelfareLogic).vipWelfareDailyDataWrapperLd().value?.first
                                                                ?.filter {
                                                                    // Keeps only VIP groups that are not yet applied and
                                                                    // that have rewards, so applyReward is not asked for
                                                                    // empty or already claimed groups.
                                                                    !it.applied
                                                                            && !it.rewardList.isNullOrEmpty()
                                                                }
                                                        (logic as WelfareLogic)
                                                            .applyReward(
                                                                appInfo.weekRewardBagList,
                                                                applicableVipPackageGroups,
                                                                appInfo.appKey,
                                                                appInfo.roleId,
                                                                appInfo.server,
                                                                object : SimpleCallback<Triple<String?, List<RewardInfo>?, List<IReward>?>> {
                                                                    override fun onResult(
                                                                        success: Boolean,
                                                                        result: Triple<String?, List<RewardInfo>?, List<IReward>?>?,
                                                                        code: Int
                                                                    ) {
                                                                        // The result is forwarded whatever the success flag;
                                                                        // onAppliedReward refreshes in every case and opens
                                                                        // the dialog only when gift infos came back.
                                                                        onAppliedReward(
                                                                            result?.first,
                                                                            result?.second,
                                                                            result?.third,
                                                                            appInfo.appKey
                                                                        )
                                                                    }
                                                                })
                                                    } else if (!appInfo.todayCompletedTask) {
                                                        ToastUtil.showToast(
                                                            context,
                                                            R.string.welfare_change_role
                                                        )
                                                    }
                                                })
                                        }
                                        // createPrizeItem tags every item with its config, so this
                                        // check passes for items it built, but the bound component
                                        // config is what gets logged.
                                        if (item?.tag is AppConfigEntity) {
                                            logClickSingle(mBindData.config)
                                        }
                                    }
                                    // Recording the index stops later pending days from also being
                                    // treated as today, and it lets the check below find today's
                                    // item.
                                    collectTodayIndex = index
                                } else {
                                    // Later pending days look plain, and tapping one goes through
                                    // the normal video-stream check.
                                    ivBg?.setImageResource(bgNormalId)
                                    redDot?.visibility = View.GONE
                                    vCover?.setImageDrawable(null)
                                    item?.setOnClickListener {
                                        ViewClickTracker.trackClick(it)
                                        checkGoToVideoStream()
                                        if (item?.tag is AppConfigEntity) {
                                            logClickSingle(mBindData.config)
                                        }
                                    }
                                }
                            } else if (date == Util.d("")) { // 过期了
                                redDot?.visibility = View.GONE
                                ivBg?.setImageResource(bgNormalId)
                                vCover?.setImageDrawable(null)
                                // 已过期
                                vCover?.setImageResource(R.drawable.btn_expire_cover_normal)
                                item?.setOnClickListener {
                                    ViewClickTracker.trackClick(it)
                                    checkGoToVideoStream(
                                        beforeIntercept = {
                                            ToastUtil.showToast(
                                                context,
                                                R.string.welfare_expired_tips
                                            )
                                        })
                                    if (item?.tag is AppConfigEntity) {
                                        logClickSingle(mBindData.config)
                                    }
                                }
                            } else if (date == Util.d("")) {
                                redDot?.visibility = View.GONE
                                ivBg?.setImageResource(bgApplyId)
                                // 已领取
                                vCover?.setImageResource(bgAppliedId)
                                item?.setOnClickListener {
                                    ViewClickTracker.trackClick(it)
                                    checkGoToVideoStream(
                                        beforeIntercept = {
                                            ToastUtil.showToast(
                                                context,
                                                R.string.welfare_already_drawn_tips
                                            )
                                        })
                                    if (item?.tag is AppConfigEntity) {
                                        logClickSingle(mBindData.config)
                                    }
                                }
                            }
                            // The tomorrow bubble appears only on today's item, after today's gift
                            // is claimed, and only while weekRemainDay is not 0.
                            if (collectTodayIndex != -1
                                && index == collectTodayIndex
                                && appInfo.todayApplied
                                && appInfo.weekRemainDay != 0
                            ) {
                                ivNext?.setImageResource(icTomorrowId) // 明日气泡
                                ivNext?.visibility = View.VISIBLE
                            } else {
                                ivNext?.visibility = View.GONE
                            }
                        } else {
                            ivNext?.visibility = View.GONE
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // A failed result caused by a missing cached role shows the unbound layout; any other
            // failure hides the card.
            if ((logic as WelfareLogic).roleEntityCache == null) { // 没有绑定游戏角色导致的
                onUnbindRole()
            } else { // 其它原因直接隐藏
                onAppInfoFail()
            }
        }
    }

    /**
     * Refreshes the logic's data before anything else so the strip redraws with the claimed state,
     * then opens a success dialog only when gift infos came back. msg is passed as the cd key, and
     * the button config comes from the parent component's ext.
     */
    private fun onAppliedReward(
        msg: String?,
        successGiftInfos: List<RewardInfo>?,
        successHeroInfos: List<IReward>?,
        appKey: String?,
    ) {
        // 刷新数据
        (logic as WelfareLogic).refresh()
        if (!successGiftInfos.isNullOrEmpty()) {
            GiftRewardApplySuccess4ComponentWelfare(
                context = context,
                lifecycleOwner = lifecycleOwner,
                welfareType = GiftRewardApplySuccess4ComponentWelfare.Companion.TYPE.NORMAL,
                pageId = pageId,
                rewardInfoList = successGiftInfos,
                btnConfigExt = viewModel.getParentConfig(mBindData)?.config?.extString,
                appKey = appKey,
                cdKey = msg,
                squareId = squareId
            ).show()
        }
    }

    /**
     * Hiding goes through the overridden show, so the fragment registration step is skipped.
     */
    private fun onAppInfoFail() {
        show(false)
    }

    /**
     * Shows the first three configured days with no date states; the first one gets the claimable
     * background and leads to login or role binding when the video stream is not entered.
     */
    private fun onUnbindRole() {
        show(true)
        bodyBinding.llRewardList.removeAllViews()
        // 默认只显示三个
        config?.itemList?.take(3)?.forEach {
            createPrizeItem(it)
        }
        // The red dot on the first item is left from createPrizeItem, since this loop resets only
        // the background, the cover and the next bubble.
        val childCount = bodyBinding.llRewardList.childCount
        for (i in 0 until childCount) {
            val view = bodyBinding.llRewardList.getChildAt(i)
            view?.findViewById<ImageView>(R.id.iv_next)?.visibility = View.GONE
            val ivBg = view?.findViewById<ImageView>(R.id.v_bg)
            val vCover = view?.findViewById<ImageView>(R.id.v_cover)
            vCover?.setImageDrawable(null)
            if (i == 0) {
                ivBg?.setImageResource(bgApplyId)
            } else {
                ivBg?.setImageResource(bgNormalId)
            }
            if (i == 0) {
                view?.setOnClickListener {
                    ViewClickTracker.trackClick(it)
                    // The parameter is pushed before the check, unlike the bound state where it is
                    // pushed only in onGo.
                    VideoParamHelper.pushVideoParam(IncentiveChannelMapper.createWeekTaskVideoParamLog())
                    VideoWelfareEntranceHelper.checkAndGotoVideoStreamBySquareId(
                        context,
                        squareId,
                        pageId,
                        onNoGo = {
                            (logic as WelfareLogic).loginOrBindRole(context, squareId)
                        }
                    )
                    if (view?.tag is AppConfigEntity) {
                        logClickSingle(mBindData.config)
                    }
                }
            } else {
                view?.setOnClickListener {
                    ViewClickTracker.trackClick(it)
                    checkGoToVideoStream()
                    if (view?.tag is AppConfigEntity) {
                        logClickSingle(mBindData.config)
                    }
                }
            }
        }
    }

    /**
     * 创建单个奖励项并加入奖励列表
     */
    private fun createPrizeItem(config: AppConfigEntity?) {
        // Whether the new item gets the claimable styling depends on how many children the strip
        // already has, so callers must clear the strip before adding items.
        val layoutInflater = LayoutInflater.from(context)
        val itemRedBookWelfareRewardNormalBinding = DataBindingUtil.inflate<ItemRedBookWelfareRewardNormalBinding>(
            layoutInflater,
            R.layout.item_red_book_welfare_reward_normal,
            null,
            false
        )
        // Every item takes the width widthForPrize from the base holder and fills the strip's
        // height, which is what the scroll offset above relies on.
        val params = LinearLayout.LayoutParams(widthForPrize, ViewGroup.LayoutParams.MATCH_PARENT)
        // The tag lets click handlers tell items built here apart from other children.
        itemRedBookWelfareRewardNormalBinding.root.tag = config
        bodyBinding.llRewardList.addView(itemRedBookWelfareRewardNormalBinding.root, params)
        // childCount is 1 right after the first addView, so only the first item added after a
        // clear is styled as claimable.
        if (bodyBinding.llRewardList.childCount == 1) {
            // 第一个显示可领取背景和小红点
            itemRedBookWelfareRewardNormalBinding.vBg.setImageResource(bgApplyId)
            itemRedBookWelfareRewardNormalBinding.redDot.visibility = View.VISIBLE
            itemRedBookWelfareRewardNormalBinding.llRoot.setOnClickListener {
                ViewClickTracker.trackClick(it)
                VideoParamHelper.pushVideoParam(IncentiveChannelMapper.createWeekTaskVideoParamLog())
                VideoWelfareEntranceHelper.checkAndGotoVideoStreamBySquareId(
                    context,
                    squareId,
                    pageId,
                    onNoGo = {
                        (logic as WelfareLogic).loginOrBindRole(context, squareId)
                    }
                )
                logClickSingle(mBindData.config)
            }
        } else { // 后面几个显示普通背景
            itemRedBookWelfareRewardNormalBinding.vBg.setImageResource(bgNormalId)
            itemRedBookWelfareRewardNormalBinding.redDot.visibility = View.GONE
            itemRedBookWelfareRewardNormalBinding.llRoot.setOnClickListener {
                ViewClickTracker.trackClick(it)
                checkGoToVideoStream(
                    actionCallback = {
                        logClickSingle(mBindData.config)
                    }
                )
            }
        }
        // Cover and next bubble start cleared, and the callers set them per state afterwards.
        itemRedBookWelfareRewardNormalBinding.vCover.setImageResource(R.drawable.bg_transparent)
        itemRedBookWelfareRewardNormalBinding.ivNext.visibility = View.GONE
        itemRedBookWelfareRewardNormalBinding.tvDay.text = config?.name
        GLImageLoader.build(itemRedBookWelfareRewardNormalBinding.ivIcon)
            .displayImage(config?.icon)
            .into(itemRedBookWelfareRewardNormalBinding.ivIcon)
    }

    /**
     * Wraps the logic's click-area check; when the check proceeds, the weekly-task video parameter
     * is pushed before actionCallback runs, and beforeIntercept is passed through unchanged.
     */
    private fun checkGoToVideoStream(
        actionCallback: (() -> Unit)? = null,
        beforeIntercept: (() -> Unit)? = null,
    ) {
        (logic as WelfareLogic).checkClickAreaAndGoToVideoStream(
            context,
            pageId,
            {
                VideoParamHelper.pushVideoParam(IncentiveChannelMapper.createWeekTaskVideoParamLog())
                actionCallback?.invoke()
            },
            beforeIntercept
        )
    }

    /**
     * When shown, the holder registers its component id with the host fragment, and only when that
     * fragment is a CircleRedBookPlayEssentialFragment.
     */
    override fun show(show: Boolean) {
        super.show(show)
        if (show) {
            (fragment as? CircleRedBookPlayEssentialFragment)
                ?.addViewHolder(mBindData?.config?.id)
        }
    }
}
