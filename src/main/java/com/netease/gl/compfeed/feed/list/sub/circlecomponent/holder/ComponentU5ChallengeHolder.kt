/*
 * Renders a collapsible challenge card in a circle feed list. It observes the logic object's
 * loading, expand and challenge-info LiveData and the view model's role, then binds a title, a
 * countdown, two backgrounds and either a record map panel or a reward panel. A role change, or
 * the fragment becoming visible again after the banner was clicked, calls loadChallengeData, which
 * asks the logic to reload. Fold-bar clicks toggle expand and collapse and are logged, and banner
 * clicks open a URL built from config and role. Exposure logging waits until the fold status is
 * non-blank, and bindReward sends any exposure that was held back.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.HolderComponentU5ChallengeBinding
import com.netease.gl.compfeed.databinding.HolderU5ChallengeRewardBinding
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.LoadingState
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.U5ChallengeLogic
import com.netease.gl.compfeed.feed.log.loggers.CardLogger
import com.netease.gl.compfeed.widget.pk.SGTextView
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.util.sys.ScreenUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.helper.WebComponentLaunchUtil
import com.netease.gl.service.base.util.UnShiveringClickListener
import com.netease.gl.serviceact.bean.act.u5.U5ChallengeInfo
import com.netease.gl.serviceact.bean.act.u5.U5ChallengeRecord
import com.netease.gl.servicefeed.feed.bean.circle.CircleComponentEntity
import com.netease.xcrash.Util
import density.dp2px
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.math.RoundingMode
import java.text.DecimalFormat
import kotlin.math.abs

/**
 * Passes the challenge layout and shared view model up to AbsComponentVH, and every logic cast
 * below assumes the logic is a U5ChallengeLogic.
 */
class ComponentU5ChallengeHolder(parent: ViewGroup?, viewModel: CircleComponentViewModel, pageId: String, squareId: String?, lifecycleOwner: LifecycleOwner) : AbsComponentVH<U5ChallengeLogic, HolderComponentU5ChallengeBinding>(parent, R.layout.holder_component_u5_challenge, viewModel, pageId, squareId, lifecycleOwner) {
    //region 折叠条日志状态
    class FoldBannerLogState {
        /**
         * URL last opened from the banner, set just before launch and sent as singleValue by
         * clkFoldExpandBanner.
         */
        var url = ""//折叠条上一次的超链（逻辑状态）
        /**
         * Written by collapse() and expand(), and read by both loggers; while blank, logExposure
         * only records that an exposure is pending.
         */
        var status = "" //折叠条目前的状态（逻辑状态）
        /**
         * Chosen in bindReward by whether the user has a record, and copied into status by
         * expand() and by the delayed exposure.
         */
        var tempExpandType = "" //挑战框内容可以展示的状态
    }

    private val foldBannerLogState = FoldBannerLogState()
    /**
     * Set by logExposure when the status was blank, and cleared by bindReward once it reports the
     * exposure.
     */
    private var hasExposure = false // 曝光时状态为空，需等状态就绪后再补报

    //endregion

    private var shouldRefreshState = true
    /**
     * Set by a banner click and cleared in fragmentVisibleChange, so that coming back from the web
     * page reloads once.
     */
    private var isChallengeWebPageClicked = false
    /**
     * One adapter is kept for the holder's lifetime, and setData replaces its contents on each
     * reward bind.
     */
    private val rewardAdapter = ChallengeRewardAdapter() //奖品列表

    /**
     * Casts the base binding to this layout's type, and every view access in the holder goes
     * through it.
     */
    private val itemBinding: HolderComponentU5ChallengeBinding
        get() = binding as HolderComponentU5ChallengeBinding

    override fun getLogicClass(): Class<U5ChallengeLogic> = U5ChallengeLogic::class.java

    /**
     * Views and listeners are set up before observing, because a LiveData that already has a value
     * delivers it as soon as the owner is active, and the handlers need the adapter and fonts in
     * place.
     */
    override fun onFindViews() {
        initViews()
        initListener()

        (logic as U5ChallengeLogic).loadingStateLd().observe(lifecycleOwner, loadingObserver)
        (logic as U5ChallengeLogic).expandStateLd().observe(lifecycleOwner) {
            // The logic drives the fold state, and a true value expands the card.
            if (it) expand() else collapse()
        }

        //logic角色数据同步
        viewModel.roleLd?.observe(lifecycleOwner) {
            (logic as U5ChallengeLogic).roleEntity = it
            // The role is stored first, because both the reload and buildActivityUrl read
            // roleEntity from the logic.
            loadChallengeData() //触发数据更新
        }

        //数据绑定
        (logic as U5ChallengeLogic).challengeInfoLd().observe(lifecycleOwner) {
            // Each new challenge info rebinds the countdown and then the panels.
            bindChallengeTip(it.startTime, it.endTime)

            bindRewardContent(it)
        }
    }

    /**
     * 显示挑战周期
     */
    private fun bindChallengeTip(startTime: Long, endTime: Long) {
        // A missing or non-positive start or end time hides the whole tip row.
        if (startTime <= 0 || endTime <= 0) {
            itemBinding.llTip.visibility = View.GONE
            return
        }
        itemBinding.llTip.visibility = View.VISIBLE
        val nowTime = System.currentTimeMillis()
        // Within the window the countdown runs to the end, before the start it runs to the start,
        // and after the end it gets zeros. For example, if the end is 2 days, 3 hours and 30
        // minutes away, the triple is (2, 3, 30).
        if (nowTime in startTime..endTime) {
            val (remainDay, remainHour, remainMin) = formatRemainingTime(endTime - nowTime)
            setActivityTitle(Util.d(""), remainDay, remainHour, remainMin)
        } else if (nowTime < startTime) {
            val (remainDay, remainHour, remainMin) = formatRemainingTime(startTime - nowTime)
            setActivityTitle(Util.d(""), remainDay, remainHour, remainMin)
        } else {
            setActivityTitle(Util.d(""), 0L, 0L, 0L)
        }
    }

    /**
     * Splits milliseconds into whole days, hours within the day and minutes within the hour. For
     * example, 90,061,000 ms gives (1, 1, 1). A minute value of 0, such as for 30 seconds left, is
     * raised to 1, so a running countdown never shows zero minutes.
     */
    private fun formatRemainingTime(remainingTime: Long): Triple<Long, Long, Long> {
        val day = remainingTime / DateUtils.DAY_IN_MILLIS
        val hour = (remainingTime % DateUtils.DAY_IN_MILLIS) / DateUtils.HOUR_IN_MILLIS
        val min = (remainingTime % DateUtils.HOUR_IN_MILLIS) / DateUtils.MINUTE_IN_MILLIS
        return Triple(day, hour, if (min <= 0) 1L else min)
    }

    /**
     * Under an hour (day and hour both 0, minute above 0), the day views are reused to show
     * minutes. Otherwise days and hours are shown only when positive, and minutes are not shown.
     * With (0, 0, 0) only the tip text remains, and (0, 5, 12) shows just "5" in the hour view.
     */
    private fun setActivityTitle(
        tip: String,
        day: Long,
        hour: Long,
        min: Long
    ) {
        itemBinding.tvTip.text = tip
        if (day <= 0 && hour <= 0 && min > 0) {
            itemBinding.tvHour.visibility = View.GONE
            itemBinding.tvUnit2.visibility = View.GONE

            itemBinding.tvDay.visibility = View.VISIBLE
            itemBinding.tvUnit1.visibility = View.VISIBLE
            itemBinding.tvUnit1.text = Util.d("")
            itemBinding.tvDay.text = min.toString()
        } else {
            if (day <= 0) {
                itemBinding.tvDay.visibility = View.GONE
                itemBinding.tvUnit1.visibility = View.GONE
            } else {
                itemBinding.tvDay.visibility = View.VISIBLE
                itemBinding.tvUnit1.visibility = View.VISIBLE
                itemBinding.tvUnit1.text = Util.d("")
                itemBinding.tvDay.text = day.toString()
            }

            if (hour <= 0) {
                itemBinding.tvHour.visibility = View.GONE
                itemBinding.tvUnit2.visibility = View.GONE
            } else {
                itemBinding.tvHour.visibility = View.VISIBLE
                itemBinding.tvUnit2.visibility = View.VISIBLE

                itemBinding.tvUnit2.text = Util.d("")
                itemBinding.tvHour.text = hour.toString()
            }
        }


    }

    /**
     * A null entity returns after super, so the title keeps whatever was bound before.
     */
    override fun onBindViewHolder(data: CircleComponentEntity?, payloads: MutableList<Any>?) {
        super.onBindViewHolder(data, payloads)
        data ?: return
        bindComponentTitle(data)
    }

    /**
     * A blank icon URL gives the text title at once. Otherwise the bitmap loads asynchronously,
     * and a failure or a zero-sized bitmap falls back to the config name.
     */
    private fun bindComponentTitle(componentEntity: CircleComponentEntity) {
        val url = componentEntity.config?.icon
        val defaultTitle = componentEntity.config?.name ?: Util.d("")
        if (url.isNullOrBlank()) {
            setDefaultTitle(defaultTitle)
            return
        }

        GLImageLoader.build(context)
            .asBitmap()
            .options()
            .load(url)
            .into(object : SimpleTarget<Bitmap>() {
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    setDefaultTitle(defaultTitle)
                }

                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    if (resource.width > 0 && resource.height > 0) {
                        // The width keeps the bitmap's aspect ratio at a 24dp height. For example,
                        // a 300x100 bitmap gets a width of three times the target height in
                        // pixels.
                        val targetHeight = context.dp2px(24f)
                        val targetWidth = targetHeight * resource.width / (resource.height * 1f)
                        itemBinding.ivTitle.layoutParams.width = targetWidth.toInt()
                        itemBinding.ivTitle.setImageBitmap(resource)
                        itemBinding.ivTitle.visibility = View.VISIBLE
                        itemBinding.tvTitle.visibility = View.GONE
                    } else {
                        setDefaultTitle(defaultTitle)
                    }
                }
            })
    }

    /**
     * The font is applied asynchronously, so the text may show in the default typeface briefly.
     */
    private fun setDefaultTitle(defaultTitle: String) {
        itemBinding.tvTitle.visibility = View.VISIBLE
        itemBinding.ivTitle.visibility = View.GONE
        setU5FontRound(itemBinding.tvTitle)
        itemBinding.tvTitle.text = defaultTitle
    }

    /**
     * Both backgrounds are loaded with corner radius 8 and the same placeholder, and expand() or
     * collapse() decides which one is visible.
     */
    private fun bindRewardContent(challengeInfo: U5ChallengeInfo) {
        //背景图
        val defaultPlaceholder = R.drawable.sh_component_framework_content_bg
        GLImageLoader.build(context)
            .displayRoundImage(
                challengeInfo.backgroundImageExpand,
                8
            )
            .setPlaceHolder(defaultPlaceholder)
            .into(itemBinding.ivExpandBg)
        GLImageLoader.build(context)
            .displayRoundImage(
                challengeInfo.backgroundImageCollapse,
                8
            )
            .setPlaceHolder(defaultPlaceholder)
            .into(itemBinding.ivCollapseBg)

        //根据active状态隐藏折叠条
        if (challengeInfo.prizePool?.active == false) {
            // An inactive prize pool hides the fold bar and forces collapse, so the card can't be
            // expanded from its bar.
            itemBinding.llState.visibility = View.GONE
            collapse()
        } else {
            itemBinding.llState.visibility = View.VISIBLE
        }

        //地图/奖励框切换
        val challengeRecord = (logic as U5ChallengeLogic).challengeRecord
        // A record with a positive time shows the map panel, and no record or a zero time shows
        // the reward panel.
        if (challengeRecord != null && challengeRecord.recordTime > 0.0) {
            bindMap(challengeInfo, challengeRecord)
        } else {
            bindReward(challengeInfo)
        }
    }

    /**
     * Shows the user's best time, the region and total ranks, and the city from the record, along
     * with the overall challenge count.
     */
    private fun bindMap(
        challengeInfo: U5ChallengeInfo,
        challengeRecord: U5ChallengeRecord
    ) {
        //显示地图布局
        itemBinding.rewardLayout.root.visibility = View.GONE
        itemBinding.mapLayout.root.visibility = View.VISIBLE

        val mapBinding = itemBinding.mapLayout
        //地图横幅
        GLImageLoader.build(context)
            .displayRoundImage(challengeInfo.mapImgUrl, 4)
            .setPlaceHolder(R.drawable.ic_u5_map_default_cover)
            .into(mapBinding.rivMap)

        //挑战次数
        mapBinding.tvU5ChallengeNum.text = challengeInfo.challengeRecordCount.getShowCountText()
        mapBinding.tvU5ChallengeNum.setStyle(
            Util.d(""),
            Util.d(""),
            Util.d(""),
            2.0f,
            0
        )
        mapBinding.tvU5ChallengeNum.setShadowLayer(2f, 0f, 2f, Util.d(""))

        //地区
        mapBinding.tvLocal.text =
            if (challengeRecord.recordAddress?.city.isNullOrBlank()) Util.d("")
            else challengeRecord.recordAddress?.city + Util.d("")

        //记录集合
        mapBinding.tvRecord.setRecordText(challengeRecord.recordTime.getShowRecordTime())
        // Region ranks are capped at 9999 and total ranks at 999999. For example, a region rank of
        // 12345 shows "9999", and a rank of 0 or less shows fixed text.
        mapBinding.tvLocalRank.setRecordText(challengeRecord.regionRanking.getShowRecordRank(9999))
        mapBinding.tvCountryRank.setRecordText(challengeRecord.totalRanking.getShowRecordRank(999999))
    }

    /**
     * Chooses the top margin of the list and the panel height from whether an assured reward
     * exists, marks the reward range that contains the user's rank, and sets the state area and
     * tempExpandType.
     */
    private fun bindReward(challengeInfo: U5ChallengeInfo) {
        itemBinding.rewardLayout.root.visibility = View.VISIBLE
        itemBinding.mapLayout.root.visibility = View.GONE

        // Without an assured reward, its row is hidden and the list gets a 24dp top margin instead
        // of 8dp.
        if (challengeInfo.prizePool?.assuredReward.isNullOrBlank()) {
            itemBinding.rewardLayout.llRewardEveryone.visibility = View.GONE
            (itemBinding.rewardLayout.rvRewardList.layoutParams as? LinearLayout.LayoutParams)?.setMargins(
                0,
                context.dp2px(24f),
                0,
                0
            )
        } else {
            itemBinding.rewardLayout.llRewardEveryone.visibility = View.VISIBLE
            (itemBinding.rewardLayout.rvRewardList.layoutParams as? LinearLayout.LayoutParams)?.setMargins(
                0,
                context.dp2px(8f),
                0,
                0
            )
            //全员奖
            GLImageLoader.build(context).displayImage(challengeInfo.prizePool?.assuredReward)
                .setPlaceHolder(R.drawable.bg_transparent)
                .into(itemBinding.rewardLayout.ivRewardToAll)
        }

        //最高记录与名次
        val recordTime = (logic as U5ChallengeLogic).challengeRecord?.recordTime ?: 0.0
        // Without a record the ranking is 0, so only a range whose start is 0 or less can contain
        // it.
        val ranking = (logic as U5ChallengeLogic).challengeRecord?.totalRanking ?: 0

        //奖励列表
        var activeReward: RewardData? = null
        val rewardList = mutableListOf<RewardData>()

        //解析配置的奖励条件
        val rewardConfList = challengeInfo.prizePool?.rewardConf
        // For each conf, the ranks are converted, and any conf whose conversion throws is skipped.
        // The first range that contains the ranking is marked active, and later overlapping ranges
        // stay inactive. For example, ranking 5 against 1..3, 4..10 and 5..20 marks 4..10. A range
        // with its start above its end is empty and never matches.
        if (rewardConfList != null) {
            for (conf in rewardConfList) {
                try {
                    val start = conf.lowRanking.toInt()
                    val end = conf.highRanking.toInt()
                    val rewardData = RewardData(conf.reward, start, end)
                    if (activeReward == null && ranking in start..end) {
                        rewardData.isActive = true
                        activeReward = rewardData
                    }
                    rewardList.add(rewardData)
                } catch (e: Exception) {
                }
            }
        }
        //RV绑定
        rewardAdapter.setData(rewardList)

        //有成绩但未进入奖励名次时隐藏奖励状态区
        if (recordTime > 0 && activeReward == null) {
            itemBinding.rewardLayout.rlRewardState.visibility = View.INVISIBLE
            itemBinding.rewardLayout.root.layoutParams.height =
                if (itemBinding.rewardLayout.llRewardEveryone.visibility == View.VISIBLE) context.dp2px(153f) else context.dp2px(137f)
        } else {
            itemBinding.rewardLayout.rlRewardState.visibility = View.VISIBLE
            itemBinding.rewardLayout.root.layoutParams.height = context.dp2px(162f)
        }

        //奖励状态区显示
        if (recordTime > 0) {
            //达成了，优先显示已达成的条件中的第一个
            if (activeReward != null) {
                // A one-rank range and a wider range get different descriptions, and the wider one
                // includes the range size. For example, 4..10 gives abs(10 - 4) + 1 = 7.
                if (activeReward.highRank == activeReward.lowRank) {
                    itemBinding.rewardLayout.tvDesc.text =
                        Util.d("") + ranking + Util.d("")
                } else {
                    itemBinding.rewardLayout.tvDesc.text =
                        Util.d("") + ranking + Util.d("") + (abs(
                            activeReward.highRank - activeReward.lowRank
                        ) + 1) + Util.d("")
                }
                itemBinding.rewardLayout.tvGrade.visibility = View.GONE
                itemBinding.rewardLayout.ivStateReward.visibility = View.VISIBLE
                GLImageLoader.build(context).displayImage(activeReward.rewardUrl)
                    .into(itemBinding.rewardLayout.ivStateReward)
            }
            // With a record, tempExpandType takes one value here and another in the no-record
            // branch, and that value becomes the status once the card is expanded.
            foldBannerLogState.tempExpandType = Util.d("")
        } else {
            itemBinding.rewardLayout.tvDesc.text = Util.d("")
            itemBinding.rewardLayout.tvGrade.visibility = View.VISIBLE
            itemBinding.rewardLayout.ivStateReward.visibility = View.GONE
            itemBinding.rewardLayout.tvGrade.text =
                challengeInfo.challengeRecordCount.getShowCountText()
            foldBannerLogState.tempExpandType = Util.d("")
        }

        //补报之前因状态为空而延后的曝光
        if (hasExposure) {
            if (foldBannerLogState.status.isBlank()) {
                hasExposure = false
                foldBannerLogState.status = foldBannerLogState.tempExpandType
                logExposure()
            }
        }

    }

    /**
     * 显示挑战区内部排名记录
     */
    private fun SGTextView.setRecordText(text: String) {
        this.text = text
        this.setStyle(
            Util.d(""),
            Util.d(""),
            Util.d(""),
            2.0f,
            0
        )
        this.setShadowLayer(2f, 0f, 2f, Util.d(""))
    }

    /**
     * A null count returns fixed text. Counts of 99,999,500 or more are divided by 100,000,000,
     * counts of 10,000 or more by 10,000, and both are formatted with HALF_UP rounding. For
     * example, 123,456 is formatted from 12.3456 and 150,000,000 from 1.5. Smaller counts show as
     * plain integers.
     */
    private fun Long?.getShowCountText(): String {
        if (this == null) {
            return Util.d("")
        }
        val pattern = Util.d("")
        return if (this >= 99999500L) {
            val format = DecimalFormat(pattern)
            format.roundingMode = RoundingMode.HALF_UP
            format.format(this.toDouble() / 100000000)
        } else if (this >= 10000L) {
            val format = DecimalFormat(pattern)
            format.roundingMode = RoundingMode.HALF_UP
            format.format(this.toDouble() / 10000)
        } else {
            this.toString()
        }
    }

    /**
     * Non-positive ranks return fixed text, and ranks above max are clamped to max.
     */
    private fun Int.getShowRecordRank(max: Int): String {
        return if (this <= 0) Util.d("") else if (this > max) max.toString() else this.toString()
    }

    /**
     * Treats the value as seconds and passes minutes, seconds and milliseconds to the format. For
     * example, 83.5 gives 1, 23 and 83500 % 1000 = 500, and a value of 0 or less returns fixed
     * text.
     */
    private fun Double.getShowRecordTime(): String {
        if (this <= 0.0) {
            return Util.d("")
        }
        val totalSeconds = this.toInt()
        // 分、秒、毫秒
        return String.format(Util.d(""), totalSeconds / 60, totalSeconds % 60, (1000 * this).toInt() % 1000)
    }

    /**
     * An arrow rotation of 0 means expanded, as set by expand(), so this toggles to the opposite
     * state.
     */
    private fun switchState() {
        if (itemBinding.ivStateArrow.rotation == 0.0f) {
            collapse()
        } else {
            expand()
        }
    }

    /**
     * The status gets a fixed value here, so after a collapse logExposure never waits.
     */
    private fun collapse() {
        itemBinding.tvState.text = Util.d("")
        itemBinding.ivStateArrow.rotation = 180.0f
        itemBinding.flExpand.visibility = View.GONE
        itemBinding.ivCollapseBg.visibility = View.VISIBLE
        foldBannerLogState.status = Util.d("")
    }


    /**
     * The status copies tempExpandType, so it stays blank if expand runs before bindReward has set
     * that value.
     */
    private fun expand() {
        itemBinding.tvState.text = Util.d("")
        itemBinding.ivStateArrow.rotation = 0.0f
        itemBinding.flExpand.visibility = View.VISIBLE
        itemBinding.ivCollapseBg.visibility = View.GONE
        foldBannerLogState.status = foldBannerLogState.tempExpandType
    }

    /**
     * One listener serves the fold bar and both banner views, and tells them apart by view id.
     */
    private val unShiveringClickListener = object : UnShiveringClickListener(500) {
        override fun onUnShiveringClick(v: View?) {
            v ?: return
            when (v.id) {
                R.id.ll_state -> {
                    // The click is logged with the state before the toggle, then switchState flips
                    // it.
                    clkFoldExpandBtn(itemBinding.ivStateArrow.rotation == 0.0f)
                    switchState()
                }
                // Marks the click so the data reloads on return, and stores the URL so the click
                // log reports the address that was opened.
                R.id.iv_collapse_bg, R.id.fl_expand -> {
                    isChallengeWebPageClicked = true
                    foldBannerLogState.url = buildActivityUrl()
                    WebComponentLaunchUtil.launch(context, foldBannerLogState.url)
                    clkFoldExpandBanner()
                }
            }
        }
    }

    /**
     * The host depends on the test-build flag and is followed by the config value and the role's
     * appKey, server and roleId, joined by fixed separators. Any missing part becomes an empty
     * string.
     */
    private fun buildActivityUrl(): String {
        val url = (mBindData.config?.value ?: "")
        val appKey = ((logic as U5ChallengeLogic).roleEntity?.appKey ?: "")
        val serverKey = (logic as U5ChallengeLogic).roleEntity?.server ?: ""
        val roleId = ((logic as U5ChallengeLogic).roleEntity?.roleId ?: "")
        val host =
            if (Sdks.serviceBaseSdk.buildConfigHelper().isTest) Util.d("") else Util.d("")
        return host + url + Util.d("") + appKey + Util.d("") + serverKey + Util.d("") + roleId
    }

    /**
     * Logs a banner click with the current fold status and the URL just opened.
     */
    private fun clkFoldExpandBanner() {  //点击折叠条
        getBlockPromoteInfo()?.apply {
            singleId = Util.d("")
            singleName = Util.d("")
            singleType = Util.d("")
            status = foldBannerLogState.status
            singleValue = foldBannerLogState.url
            CardLogger.clk_promote_card_single(this, pageId)
        }
    }

    /**
     * Logs which fold state the user clicked from, chosen by isCurrentExpand.
     */
    private fun clkFoldExpandBtn(isCurrentExpand: Boolean) { //当前的展开折叠状态的一个点击
        getBlockPromoteInfo()?.apply {
            singleId = Util.d("")
            singleName = Util.d("")
            singleType = Util.d("")
            singleValue = if (isCurrentExpand) Util.d("") else Util.d("")
            CardLogger.clk_promote_card_single(this, pageId)
        }
    }

    /**
     * A blank status stores a pending exposure for bindReward to send. Otherwise it logs with a
     * 1-based sort from the parent config index, so index 2 is sent as "3", and any exception is
     * printed and dropped.
     */
    override fun logExposure() {
        //状态为空时先记下，等状态就绪后再补报
        if (foldBannerLogState.status.isBlank()) {
            hasExposure = true
            return
        }
        mBindData?.config?.let {
            try {
                PageUtils.findPageId(fragment)?.let { _pageId ->
                    val configIndex = viewModel.getParentConfigIndex(mBindData)
                    val promoteInfo = getBlockPromoteInfo(it).apply {
                        sort = (configIndex + 1).toString() // 从1开始排序
                        status = foldBannerLogState.status
                    }
                    CardLogger.exposure_promote_card_general(promoteInfo, _pageId)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Sets up the horizontal reward list and fonts, then sizes the backgrounds from the screen
     * width minus 32dp. For example, a 360dp screen leaves 328dp, which gives about 288dp for the
     * expanded background and 99dp for the collapsed one. The inner panels then get a top margin
     * of 288 - 200 = 88dp.
     */
    private fun initViews() {
        itemBinding.rewardLayout.rvRewardList.adapter = rewardAdapter
        itemBinding.rewardLayout.rvRewardList.layoutManager = LinearLayoutManager(
            context,
            RecyclerView.HORIZONTAL, false
        )

        setU5FontRound(itemBinding.tvTip)
        setU5FontRound(itemBinding.tvDay)
        setU5FontRound(itemBinding.tvUnit1)
        setU5FontRound(itemBinding.tvHour)
        setU5FontRound(itemBinding.tvUnit2)
        setU5FontRound(itemBinding.rewardLayout.tvChallengeTitle)
        setU5FontRound(itemBinding.rewardLayout.tvDesc)
        setU5FontRound(itemBinding.rewardLayout.tvGrade)
        setU5FontBlack(itemBinding.mapLayout.tvMyRecord)
        setU5FontBlack(itemBinding.mapLayout.tvLocal)
        setU5FontBlack(itemBinding.mapLayout.tvCountry)
        setU5FontBlack(itemBinding.mapLayout.tvU5ChallengeNum)
        setU5FontBlack(itemBinding.mapLayout.tvRecord)
        setU5FontBlack(itemBinding.mapLayout.tvLocalRank)
        setU5FontBlack(itemBinding.mapLayout.tvCountryRank)

        //动态内容区域尺寸处理
        var totalWidth: Int
        with(ScreenUtil.screenWidth) {
            val paddingHorizontal = context.dp2px(16f)
            totalWidth = this - paddingHorizontal * 2
        }

        if (totalWidth > 0) {
            //宽100%时高度
            itemBinding.ivExpandBg.layoutParams.height = (totalWidth * 0.88046646f).toInt()
            itemBinding.ivCollapseBg.layoutParams.height = (totalWidth * 0.303207f).toInt()

            //宽高都按默认计算，执行margin、最大尺寸
            val margin = context.dp2px(12f)
            val topMargin = itemBinding.ivExpandBg.layoutParams.height - context.dp2px(200f)
            (itemBinding.mapLayout.root.layoutParams as? RelativeLayout.LayoutParams)?.setMargins(
                margin, topMargin, margin, 0
            )
            (itemBinding.rewardLayout.root.layoutParams as? RelativeLayout.LayoutParams)?.setMargins(
                margin, topMargin, margin, 0
            )

            // Panels are limited to 343dp, which only applies when the width left after padding is
            // wider than that.
            val maxWidth = context.dp2px(343f)
            //超过最大宽度时固定为最大宽度
            if (totalWidth > maxWidth) {
                itemBinding.mapLayout.root.layoutParams.width = maxWidth
                itemBinding.rewardLayout.root.layoutParams.width = maxWidth
            }
        }
    }

    /**
     * The font loads on the IO dispatcher and is set back on the lifecycle scope's thread. If that
     * lifecycle ends first, the coroutine is cancelled and the typeface is never applied.
     */
    private fun setU5FontRound(textView: TextView?) {
        textView ?: return
        lifecycleOwner.lifecycleScope.launch {
            val typeface = withContext(Dispatchers.IO) {
                ResourcesCompat.getFont(textView.context, R.font.u5_round)
            }
            textView.typeface = typeface
        }
    }

    private fun setU5FontBlack(textView: TextView?) {
        textView ?: return
        lifecycleOwner.lifecycleScope.launch {
            val typeface = withContext(Dispatchers.IO) {
                ResourcesCompat.getFont(textView.context, R.font.u5_black)
            }
            textView.typeface = typeface
        }
    }

    /**
     * The fold bar and both banner views share the same listener instance.
     */
    private fun initListener() {
        //折叠展开点击事件
        itemBinding.llState.setOnClickListener(unShiveringClickListener)
        itemBinding.ivCollapseBg.setOnClickListener(unShiveringClickListener)
        //活动页点击
        itemBinding.flExpand.setOnClickListener(unShiveringClickListener)
    }

    /**
     * An error or missing config removes the item from the list by setting its height to 0.
     * Loading shows the title and content placeholders and hides the toolbar, and any other state
     * does the reverse.
     */
    private val loadingObserver = Observer<LoadingState> {
        if (it == LoadingState.ERROR || it == LoadingState.NONE_CONFIG) {
            setViewItemVisible(itemView, displayVisibility = false)
        } else {
            setViewItemVisible(itemView, displayVisibility = true)
            val showLoading = it == LoadingState.LOADING
            itemBinding.rlFrameworkTitle.visibility = if (showLoading) View.VISIBLE else View.GONE
            itemBinding.vFrameworkContent.visibility = if (showLoading) View.VISIBLE else View.GONE
            itemBinding.rlChallengeToolbar.visibility = if (showLoading) View.GONE else View.VISIBLE
        }
    }

    /**
     * The height change is needed as well as GONE, so the item takes no space in the list.
     */
    private fun setViewItemVisible(view: View, displayVisibility: Boolean) {
        view.visibility = if (displayVisibility) View.VISIBLE else View.GONE
        itemView.layoutParams.height = if (displayVisibility) ViewGroup.LayoutParams.WRAP_CONTENT else 0
    }

    /**
     * isActive is set only by bindReward, for at most one entry per bind.
     */
    class RewardData(val rewardUrl: String, val lowRank: Int, val highRank: Int) {
        var isActive: Boolean = false
    }

    /**
     * When this component's config value is blank, the value of the first component in the list
     * with viewType 1016 is used, or an empty string if there is none. shouldRefreshState is true
     * only for the first call made by this holder.
     */
    private fun loadChallengeData() {
        val bindValue = mBindData?.config?.value ?: ""
        // 本组件未配置时，取列表中同类组件的配置
        val componentValue = if (bindValue.isBlank()) {
            viewModel.allComponentLd().value?.firstOrNull { it.viewType == 1016 }?.config?.value ?: ""
        } else {
            bindValue
        }
        (logic as U5ChallengeLogic).loadChallengeData(componentValue, shouldRefreshState)
        shouldRefreshState = false
    }

    /**
     * Reloads only on the first visible change after a banner click, and the flag is cleared
     * before the reload.
     */
    override fun fragmentVisibleChange(visible: Boolean) {
        super.fragmentVisibleChange(visible)
        if (isChallengeWebPageClicked && visible) {
            isChallengeWebPageClicked = false
            loadChallengeData()
        }
    }

    /**
     * Holds its own copy of the reward list, and uses the outer holder's context and font helpers.
     */
    inner class ChallengeRewardAdapter : RecyclerView.Adapter<ChallengeRewardVH>() {
        private val rewardDataList = ArrayList<RewardData>()

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): ChallengeRewardVH {
            val rewardBinding = HolderU5ChallengeRewardBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
            setU5FontRound(rewardBinding.tvRewardRank)
            setU5FontRound(rewardBinding.tvRewardDesc)
            return ChallengeRewardVH(rewardBinding)
        }

        override fun getItemCount() = rewardDataList.size

        override fun onBindViewHolder(holder: ChallengeRewardVH, position: Int) {
            holder.bind(rewardDataList[position])
        }

        /**
         * Copies the list and refreshes every row, so an empty list clears the list view.
         */
        fun setData(dataList: List<RewardData>) {
            rewardDataList.clear()
            rewardDataList.addAll(dataList)
            notifyDataSetChanged()
        }
    }

    inner class ChallengeRewardVH(private val rewardBinding: HolderU5ChallengeRewardBinding) :
        RecyclerView.ViewHolder(rewardBinding.root) {
        /**
         * A range shows both ranks and a single rank shows one, and the active entry gets its own
         * background.
         */
        fun bind(rewardData: RewardData) {
            if (rewardData.lowRank != rewardData.highRank) {
                rewardBinding.tvRewardRank.text =
                    "${rewardData.lowRank}${rewardData.highRank}"
                rewardBinding.tvRewardDesc.text = Util.d("")
            } else {
                rewardBinding.tvRewardRank.text = "${rewardData.lowRank}"
                rewardBinding.tvRewardDesc.text = Util.d("")
            }

            rewardBinding.ivChallengeBg.background =
                if (rewardData.isActive) context.getDrawable(
                    R.drawable.bg_u5_challenge_item_active
                )
                else context.getDrawable(R.drawable.bg_u5_challenge_item_inactive)

            //奖品
            GLImageLoader.build(context).displayImage(rewardData.rewardUrl)
                .setPlaceHolder(R.drawable.bg_transparent)
                .into(rewardBinding.ivChallengeReward)
        }

    }
}
