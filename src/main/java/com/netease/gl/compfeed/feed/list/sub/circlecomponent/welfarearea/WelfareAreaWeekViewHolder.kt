/*
 * Draws a week-long daily reward strip inside a circle-component card and keeps it in step with
 * the user's role, app info and VIP state. onBindViewHolder first reads styling from the item's
 * ext JSON. It then builds one cell per config item with a default look and applies the cached app
 * info. onAppInfoResult marks each cell as pending, claimed or expired and picks today's cell.
 * Observers on role, app info, VIP info and daily VIP welfare data repaint the cells or the header
 * when those LiveData values change. Every click pushes a video parameter log and routes through
 * logic toward the video stream, then logs the click.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.welfarearea

import com.netease.gl.service.base.util.UISpecialHelper
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.helper.GameCircleHelper
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.ItemWelfareAreaRewardNormalBinding
import com.netease.gl.compfeed.databinding.WelfareAreaWeekBodyLayoutBinding
import com.netease.gl.compfeed.discovery.vip.GiftConfig
import com.netease.gl.compfeed.exoplayer.videostream.VideoParamHelper
import com.netease.gl.compfeed.feed.list.dialog.GiftRewardApplySuccess4ComponentWelfare
import com.netease.gl.compfeed.feed.list.sub.NeteaseVipWelfareData
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.model.CompWelfareExtConfig
import com.netease.gl.compfeed.immerseVideo.helper.VideoWelfareEntranceHelper
import com.netease.gl.compfeed.utils.IncentiveChannelMapper
import com.netease.gl.compfeed.utils.VideoParamLog
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.util.addBrightnessTransformation
import com.netease.gl.serviceact.bean.act.immerse.IReward
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.bean.circle.CircleComponentEntity
import com.netease.gl.servicefeed.feed.log.bean.PromoteInfo
import com.netease.gl.servicegamecenter.bean.RewardInfo
import com.netease.gl.servicegamecenter.proto.GetAppInfoProto
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.serviceuser.proto.model.NeteaseVipInfoWrapper
import com.netease.xcrash.Util
import org.json.JSONObject
import kotlin.Pair

/**
 * View holder for the weekly variant of the welfare area; all constructor arguments are passed
 * straight to WelfareAreaBaseViewHolder, which supplies binding, logic, context and mBindData.
 */
class WelfareAreaWeekViewHolder(
    parent: ViewGroup?, viewModel: CircleComponentViewModel,
    pageId: String,
    squareId: String?,
    lifecycleOwner: LifecycleOwner,
) :
    WelfareAreaBaseViewHolder(parent, viewModel, pageId, squareId, lifecycleOwner) {
    /**
     * The welfare* fields are filled only by parseExt. JSONObject.optString gives an empty string
     * for a missing key, so after a successful parse these hold "" rather than null.
     */
    private var welfareAreaTitlePhoto: String? = null
    private var welfareAreaBackground: String? = null

    /**
     * Three cell images are used together: the will-get background marks the cell that can be
     * claimed now, the plain gift background marks the other cells, and have-get is drawn over
     * claimed days in v_cover.
     */
    private var welfareAreaGiftWillGetBackground: String? = null
    private var welfareAreaGiftHaveGet: String? = null
    private var welfareAreaGiftBackground: String? = null
    private var welfareAreaGiftBackgroundColor: String? = null
    private var welfareAreaSignText: String? = null
    private var welfareAreaSignTextColor: String? = null
    /**
     * Only when this is non-empty does onAppInfoResult touch the iv_next view of each cell.
     */
    private var welfareAreaTomorrowIcon: String? = null
    /**
     * Parsed from the same ext string as the fields above. It supplies the module ids for the VIP
     * data request, the VIP header title and title image, and the view-all URL.
     */
    private var compWelfareExtConfig: CompWelfareExtConfig? = null

    /**
     * Inflated once per holder without a parent. Each bind empties its llDayRewardList and refills
     * it, and re-attaches its root under binding.rlBody.
     */
    internal val bodyBinding: WelfareAreaWeekBodyLayoutBinding by lazy {
        DataBindingUtil.inflate<WelfareAreaWeekBodyLayoutBinding>(
            LayoutInflater.from(context),
            R.layout.welfare_area_week_body_layout,
            null,
            false
        )
    }

    /**
     * A null role switches the cells to the unbound layout. In both cases the daily VIP data is
     * requested again, because it depends on who is logged in.
     */
    private val roleObserver = object : Observer<RoleEntity> {
        override fun onChanged(t: RoleEntity?) {
            if (t == null) {
                onUnbindRole()

            }
            checkVipWelfareData()
        }
    }
    /**
     * Delivers every app-info result, success or failure, to onAppInfoResult, the same path
     * onBindViewHolder uses for the cached value.
     */
    private val appInfoObserver: Observer<GetAppInfoProto> = object : Observer<GetAppInfoProto> {
        override fun onChanged(t: GetAppInfoProto?) {
            onAppInfoResult(t)
        }
    }
    /**
     * The emitted pair is not used directly. setActonArea reads the current value of the same
     * LiveData again and rebuilds the header action area from it.
     */
    private val vipWelfareDailyDataWrapperObserver: Observer<Pair<List<NeteaseVipWelfareData?>?, GiftConfig?>> =
        object :
            Observer<Pair<List<NeteaseVipWelfareData?>?, GiftConfig?>> {
            override fun onChanged(t: Pair<List<NeteaseVipWelfareData?>?, GiftConfig?>?) {
                val (welfareDataList, giftConfig) = t!!
                setActonArea()
            }
        }

    /**
     * When VIP info changes, the daily VIP welfare data is requested again with the new wrapper.
     */
    private val vipInfoObserver = object : Observer<NeteaseVipInfoWrapper> {

        override fun onChanged(t: NeteaseVipInfoWrapper?) {
            checkVipWelfareData()
        }
    };

    /**
     * Wraps the shared click path. The action picks a video parameter log built here when daily
     * VIP data is non-empty, and the week-task log from IncentiveChannelMapper otherwise. It
     * pushes that log and then runs checkCallback. logic.checkClickAreaAndGoToVideoStream decides
     * whether the action or failCallback runs.
     */
    private fun checkGoToVideoStream(checkCallback: (() -> Unit)? = null, failCallback: (() -> Unit)? = null) {
        val action: () -> Unit = {
            val dailyData = logic.vipWelfareDailyDataWrapperLd().value?.first
            val videoParam = if (!dailyData.isNullOrEmpty()) {
                VideoParamLog().apply {
                    situation = Util.d("")
                    firstVideoEntrance = Util.d("")
                    secondVideoEntrance = Util.d("")
                    dataSource = Util.d("")
                }
            } else {
                IncentiveChannelMapper.createWeekTaskVideoParamLog()
            }
            VideoParamHelper.pushVideoParam(videoParam)
            checkCallback?.invoke()
        }

        logic.checkClickAreaAndGoToVideoStream(context, pageId, action, failCallback)
    }

    /**
     * Does nothing until the VIP wrapper LiveData has a value. moduleIds is null if parseExt has
     * not produced a CompWelfareExtConfig.
     */
    private fun checkVipWelfareData() {
        viewModel?.vipInfoWrapperLd?.value?.let { wrapper ->
            logic.checkVipWelfareDailyData(
                squareId,
                wrapper,
                compWelfareExtConfig?.moduleIds
            )
        }
    }


    /**
     * Can run many times for the same holder. LiveData ignores a repeat observe call with the same
     * observer and the same owner, so re-registering these fixed observer instances does not stack
     * callbacks.
     */
    override fun onBindViewHolder(item: CircleComponentEntity?, payloads: MutableList<Any>?) {
        super.onBindViewHolder(item, payloads)
        logic.roleEntityLd().observe(lifecycleOwner, roleObserver)
        logic.appInfoLd().observe(lifecycleOwner, appInfoObserver)

        (item?.config?.extString)?.let {
            // Must run before the image and colour calls below, since they read the fields this
            // fills. A bind with no ext string keeps the values from the previous bind.
            parseExt(it)
        }

        viewModel.vipInfoWrapperLd?.observe(lifecycleOwner, vipInfoObserver)

        logic.vipWelfareDailyDataWrapperLd().observe(lifecycleOwner, vipWelfareDailyDataWrapperObserver)

        binding.rlHeader.setTitleUrl(welfareAreaTitlePhoto, null)
        GLImageLoader.build(binding.ivBg).displayImage(welfareAreaBackground).addBrightnessTransformation(context)
            .setPlaceHolder(R.drawable.bg_transparent).into(binding.ivBg)

        // mutate() gives this view its own drawable state, so the tint does not spread to other
        // views that share the same background drawable. Color.WHITE is the fallback passed to
        // parseToColorOr.
        binding.rlBody.background.mutate().setTint(parseToColorOr(welfareAreaGiftBackgroundColor, Color.WHITE))

        // Clearing first stops a rebind from appending a second set of cells to the reused body
        // layout.
        bodyBinding.llDayRewardList.removeAllViews()
        item?.config?.itemList?.forEach { config ->
            val itemBinding = DataBindingUtil.inflate<ItemWelfareAreaRewardNormalBinding>(
                LayoutInflater.from(context),
                R.layout.item_welfare_area_reward_normal,
                null,
                false
            )
            // Each cell is 52dp wide and fills the strip's height. For example, seven items give a
            // 364dp row inside the horizontal scroll view.
            val layoutParams =
                LinearLayout.LayoutParams(
                    DisplayUtil.dip2px(context, 52f),
                    LinearLayout.LayoutParams.MATCH_PARENT
                )
            // The config is kept as the tag. Later click listeners log a click only when the tag
            // is an AppConfigEntity.
            itemBinding.root.tag = config
            bodyBinding.llDayRewardList.addView(itemBinding.root, layoutParams)
            // childCount equals 1 only right after the first cell is added. That cell gets the
            // claimable look and a red dot before any app info arrives; onAppInfoResult or
            // onUnbindRole may later restyle every cell.
            if (bodyBinding.llDayRewardList.childCount == 1) {
                GLImageLoader.build(context).displayImage(welfareAreaGiftWillGetBackground)
                    .setPlaceHolder(R.drawable.bg_transparent).into(itemBinding.vBg)
                itemBinding.redDot.visibility = View.VISIBLE
                itemBinding.llRoot.setOnClickListener {
                    // This repeats the parameter choice in checkGoToVideoStream but goes through
                    // VideoWelfareEntranceHelper by square id. Its trailing lambda calls
                    // logic.loginOrBindRole.
                    val dailyData = logic.vipWelfareDailyDataWrapperLd().value?.first
                    val videoParam = if (!dailyData.isNullOrEmpty()) {
                        VideoParamLog().apply {
                            situation = Util.d("")
                            firstVideoEntrance = Util.d("")
                            secondVideoEntrance = Util.d("")
                            dataSource = Util.d("")
                        }
                    } else {
                        IncentiveChannelMapper.createWeekTaskVideoParamLog()
                    }
                    VideoParamHelper.pushVideoParam(videoParam)
                    VideoWelfareEntranceHelper.checkAndGotoVideoStreamBySquareId(context, squareId, pageId) {
                        logic.loginOrBindRole(context, squareId)
                    }
                    logClickSingle(mBindData.config)
                }
            } else {
                // Cells after the first start plain, with no red dot, and use the shared click
                // path.
                GLImageLoader.build(context).displayImage(welfareAreaGiftBackground)
                    .setPlaceHolder(R.drawable.bg_transparent).into(itemBinding.vBg)
                itemBinding.redDot.visibility = View.GONE
                itemBinding.llRoot.setOnClickListener {
                    checkGoToVideoStream({
                        logClickSingle(mBindData.config)
                    })
                }
            }
            // Resets the cover and the next arrow from any earlier state. Only onAppInfoResult
            // sets them again.
            itemBinding.vCover.setImageResource(R.drawable.bg_transparent)
            itemBinding.ivNext.visibility = View.GONE
            // Egg Party squares use the U5 rounded font on the day label.
            if (UISpecialHelper.isEggParty(squareId)) {
                setU5FontRound(itemBinding.tvDay)
            }
            itemBinding.tvDay.text = config.name
            GLImageLoader.build(itemBinding.ivIcon).displayImage(config.icon).into(itemBinding.ivIcon)
        }

        // The same lazily inflated root is re-added on every bind. Removing all children first
        // detaches it, so addView does not throw for a child that already has a parent.
        binding.rlBody.removeAllViews()
        binding.rlBody.addView(bodyBinding.root)

        // A click anywhere on the card takes the shared path, with no fail callback.
        binding.root.setOnClickListener {
            checkGoToVideoStream({
                logClickSingle(mBindData.config)
            },null)
        }

        // Applies the cached app info now, because the freshly built cells would otherwise keep
        // their default look until LiveData emits again.
        onAppInfoResult(logic.appInfoLd().value)
    }


    /**
     * A missing or failed result shows the unbound layout when there is no cached role, and hides
     * the area when a role exists. An empty reward bag list or applied log list also hides the
     * area. Only a complete result shows the area, refreshes the header and restyles the cells.
     */
    private fun onAppInfoResult(appInfo: GetAppInfoProto?) {
        if (appInfo == null || !appInfo.result.isSuccess) {
            if (logic.roleEntityCache == null) {
                onUnbindRole()
            } else {
                onAppInfoFail()
            }
            return
        }
        if (appInfo.weekRewardBagList.isNullOrEmpty() || appInfo.weekAppliedLogList.isNullOrEmpty()) {
            show(false)
            return
        }
        show(true)
        setActonArea()

        appInfo.weekAppliedLogList?.let { weekAppliedLogList ->
            // index of the first pending day, -1 until found
            var todayIndex = -1
            val childCount = bodyBinding.llDayRewardList.childCount

            // Only cells that have a matching log entry are restyled. With 7 cells and 5 entries,
            // cells 5 and 6 keep whatever look they last had.
            for (i in 0 until childCount) {
                if (i < weekAppliedLogList.size) {
                    val child = bodyBinding.llDayRewardList.getChildAt(i)
                    val vbg = child?.findViewById<ImageView>(R.id.v_bg)
                    val vCover = child?.findViewById<ImageView>(R.id.v_cover)
                    val redDot = child?.findViewById<View>(R.id.red_dot)
                    val next = child?.findViewById<ImageView>(R.id.iv_next)
                    // Each entry is compared with three status values: pending, claimed and
                    // expired. An entry that matches none of them leaves its cell and its click
                    // listener unchanged.
                    when (weekAppliedLogList[i]) {
                        Util.d("") -> {
                            //待领取
                            if (todayIndex == -1) {
                                if (appInfo.todayApplied && appInfo.todayCompletedTask) {
                                    GLImageLoader.build(context).displayImage(welfareAreaGiftBackground)
                                        .setPlaceHolder(R.drawable.bg_transparent).into(vbg)
                                    redDot?.visibility = View.GONE
                                } else {
                                    GLImageLoader.build(context).displayImage(welfareAreaGiftWillGetBackground)
                                        .setPlaceHolder(R.drawable.bg_transparent).into(vbg)
                                    redDot?.visibility = View.VISIBLE
                                }
                                vCover?.setImageDrawable(null)
                                // scroll the current day into view
                                bodyBinding.hsvExpand.post(WelfareAreaWeekScrollRunnable(appInfo, i, this, child))
                                // Today's cell gets its own listener object holding the app info
                                // and this holder, in place of the listener set in
                                // onBindViewHolder.
                                child?.let { it.setOnClickListener(WelfareAreaWeekClickListener(appInfo, this, it)) }
                                todayIndex = i
                            } else {
                                // A pending day after today cannot be claimed yet, so it gets the
                                // plain look and the shared click path.
                                GLImageLoader.build(context).displayImage(welfareAreaGiftBackground)
                                    .setPlaceHolder(R.drawable.bg_transparent).into(vbg)
                                redDot?.visibility = View.GONE
                                vCover?.setImageDrawable(null)
                                child?.setOnClickListener {
                                    checkGoToVideoStream()
                                    if (child.tag is AppConfigEntity) {
                                        logClickSingle((mBindData).config)
                                    }
                                }
                            }
                        }

                        Util.d("") -> {
                            //已领取
                            redDot?.visibility = View.GONE
                            // A claimed day keeps the will-get background with the have-get image
                            // over it. If the video path is refused, a toast says the reward was
                            // already drawn.
                            GLImageLoader.build(context).displayImage(welfareAreaGiftWillGetBackground)
                                .setPlaceHolder(R.drawable.bg_transparent).into(vbg)
                            GLImageLoader.build(context).displayImage(welfareAreaGiftHaveGet)
                                .setPlaceHolder(R.drawable.bg_transparent).into(vCover)
                            child?.setOnClickListener {
                                checkGoToVideoStream(failCallback = {
                                    ToastUtil.showToast(context, R.string.welfare_already_drawn_tips)
                                })
                                if (child.tag is AppConfigEntity) {
                                    logClickSingle((mBindData).config)
                                }
                            }
                        }

                        Util.d("") -> {
                            //已过期
                            redDot?.visibility = View.GONE
                            // An expired day shows the plain background with the expire cover. If
                            // the video path is refused, a toast explains that it expired.
                            GLImageLoader.build(context).displayImage(welfareAreaGiftBackground)
                                .setPlaceHolder(R.drawable.bg_transparent).into(vbg)
                            vCover?.setImageDrawable(null)
                            vCover?.setImageResource(R.drawable.btn_expire_cover_normal)

                            child?.setOnClickListener {
                                checkGoToVideoStream(failCallback = {
                                    ToastUtil.showToast(context, R.string.welfare_expired_tips)
                                })
                                if (child.tag is AppConfigEntity) {
                                    logClickSingle((mBindData).config)
                                }
                            }
                        }
                    }
                    // The next-day icon shows only on today's cell, and only when today is applied
                    // and weekRemainDay is not 0. For example, with today at index 2, todayApplied
                    // true and weekRemainDay 3, cell 2 shows the icon and every other cell hides
                    // it.
                    if (TextUtils.isEmpty(welfareAreaTomorrowIcon).not()) {
                        if (todayIndex != -1 && i == todayIndex && appInfo.todayApplied && appInfo.weekRemainDay != 0) {
                            GLImageLoader.build(context).displayImage(welfareAreaTomorrowIcon)
                                .setPlaceHolder(R.drawable.bg_transparent).into(next)
                            next?.visibility = View.VISIBLE
                        } else {
                            next?.visibility = View.GONE
                        }
                    }

                }
            }
        }
    }


    /**
     * Hides the whole area. It is reached only when app info fails while a role is cached.
     */
    private fun onAppInfoFail() {
        show(false)
    }

    /**
     * 展示领取成功弹窗
     */
    internal fun onAppliedReward(
        cdKey: String?,
        rewardList: List<RewardInfo>?,
        vipList: List<IReward>?,
        appKey: String?
    ) {
        // Asks logic to refresh, then shows the success dialog only when there are normal rewards.
        // VIP rewards and the gift config from the daily data pair ride along on the same dialog.
        logic.refresh()
        if (!rewardList.isNullOrEmpty()) {
            GiftRewardApplySuccess4ComponentWelfare(
                context,
                lifecycleOwner,
                welfareType = GiftRewardApplySuccess4ComponentWelfare.Companion.TYPE.NORMAL,
                pageId = pageId,
                rewardList,
                viewModel.getParentConfig(mBindData)?.config?.extString,
                appKey,
                cdKey = cdKey,
                squareId = squareId
            ).apply {
                setVipWelfare(vipList, logic.vipWelfareDailyDataWrapperLd().value?.second)
            }.show()
        }
    }

    /**
     * Shows the area in its not-logged-in form: scrolled back to the start, covers cleared, and
     * cell 0 claimable with the login-or-bind fallback while the rest are plain. Red dots and next
     * icons are left as they were, and the header tips are cleared.
     */
    private fun onUnbindRole() {
        show(true)
        bodyBinding.hsvExpand.scrollTo(0, 0)
        val childCount = bodyBinding.llDayRewardList.childCount

        for (i in 0 until childCount) {
            val child = bodyBinding.llDayRewardList.getChildAt(i)
            val vbg = child?.findViewById<ImageView>(R.id.v_bg)
            val vCover = child?.findViewById<ImageView>(R.id.v_cover)
            vCover?.setImageDrawable(null)
            if (0 == i) {
                GLImageLoader.build(context).displayImage(welfareAreaGiftWillGetBackground)
                    .setPlaceHolder(R.drawable.bg_transparent).into(vbg)
            } else {
                GLImageLoader.build(context).displayImage(welfareAreaGiftBackground)
                    .setPlaceHolder(R.drawable.bg_transparent).into(vbg)
            }
            if (0 == i) {
                child?.setOnClickListener {
                    val dailyData = logic.vipWelfareDailyDataWrapperLd().value?.first
                    val videoParam = if (!dailyData.isNullOrEmpty()) {
                        VideoParamLog().apply {
                            situation = Util.d("")
                            firstVideoEntrance = Util.d("")
                            secondVideoEntrance = Util.d("")
                            dataSource = Util.d("")
                        }
                    } else {
                        IncentiveChannelMapper.createWeekTaskVideoParamLog()
                    }
                    VideoParamHelper.pushVideoParam(videoParam)
                    VideoWelfareEntranceHelper.checkAndGotoVideoStreamBySquareId(context, squareId, pageId) {
                        logic.loginOrBindRole(context, squareId)
                    }
                    if (child.tag is AppConfigEntity) {
                        logClickSingle((mBindData).config)
                    }
                }
            } else {
                child?.setOnClickListener {
                    checkGoToVideoStream(null, null)
                    if (child.tag is AppConfigEntity) {
                        logClickSingle((mBindData).config)
                    }
                }
            }

        }

        setTips(null)
    }

    /**
     * Reads all styling keys and then maps the whole ext again into CompWelfareExtConfig. Invalid
     * JSON makes the JSONObject constructor throw before any assignment, so every field keeps its
     * earlier value.
     */
    private fun parseExt(ext: String) {
        try {
            JSONObject(ext).apply {
                welfareAreaTitlePhoto = optString(Util.d(""))
                welfareAreaBackground = optString(Util.d(""))
                welfareAreaGiftWillGetBackground = optString(Util.d(""))
                welfareAreaGiftHaveGet = optString(Util.d(""))
                welfareAreaGiftBackground = optString(Util.d(""))
                welfareAreaGiftBackgroundColor = optString(Util.d(""))
                welfareAreaSignText = optString(Util.d(""))
                welfareAreaSignTextColor = optString(Util.d(""))
                welfareAreaTomorrowIcon = optString(Util.d(""))
                compWelfareExtConfig = JsonUtil.fromJson(ext, CompWelfareExtConfig::class.java)
            }
        } catch (ex: Exception) {
        }
    }

    /**
     * Picks the header action. The VIP header appears only when daily data is non-empty, at least
     * one entry has rewards, and giftConfig has a vipLevel. Every other case resets the title and
     * shows the sign tip with weekCompletedNum. For example, two entries whose rewardLists are
     * both empty lead to the sign tip.
     */
    private fun setActonArea() {
        val successAction = {
            binding.rlHeader.setTitleUrl(welfareAreaTitlePhoto, null)

            val day = logic.appInfoLd().value?.weekCompletedNum?.toString()
            setTips(day)
        }

        // No value yet is treated as an empty pair, which leads to the sign-tip branch.
        val (vipWelfareDailyData, giftConfig) = logic.vipWelfareDailyDataWrapperLd().value ?: Pair(null, null)
        if (vipWelfareDailyData != null && vipWelfareDailyData.isNotEmpty()) {
            val isRewardEmpty = vipWelfareDailyData.none {
                !it.rewardList.isNullOrEmpty()
            }
            if (isRewardEmpty) {
                successAction?.invoke()
            } else {
                if (giftConfig?.vipLevel != null) {
                    giftConfig?.vipLevel?.let { setVipWelfare(it) }
                } else {
                    successAction?.invoke()
                }
            }
        } else {
            successAction?.invoke()
        }
    }

    /**
     * Shows no action text when the day is blank, the sign template is blank, or the day equals a
     * fixed value. Otherwise the placeholder in the template is replaced by the day, and colouring
     * starts where the placeholder was.
     */
    private fun setTips(day: String?) {
        if (day.isNullOrBlank() || welfareAreaSignText.isNullOrBlank() || TextUtils.equals(day, Util.d(""))) {
            binding.rlHeader.setActionText(null)
        } else {
            // The configured colour is tried first, with a fixed parsed colour as the fallback.
            val signTextColor = parseToColorOr(welfareAreaSignTextColor, Color.parseColor(Util.d("")))
            val colorSpan = ForegroundColorSpan(signTextColor)
            // The start index comes from the template before replacement. When the placeholder is
            // absent it is -1, setSpan throws, and the catch leaves the text uncoloured.
            val startIndex = welfareAreaSignText!!.indexOf(Util.d(""), 0)
            val replaceSignText = welfareAreaSignText!!.replace(Util.d(""), day)
            val spannableString = SpannableString(replaceSignText)
            try {
                spannableString.setSpan(colorSpan, startIndex, spannableString.length - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            } catch (e: Exception) {

            }

            binding.rlHeader.setActionText(spannableString)
        }
    }

    /**
     * Header title text comes from the ext config for this VIP level, or a fixed string when there
     * is none. A 16dp right-arrow drawable sits beside it. Clicking opens the view-all URL through
     * the H5 SDK only when one is set. The title image is replaced only when a VIP title image is
     * configured.
     */
    private fun setVipWelfare(lv: String) {
        val allVipText = compWelfareExtConfig?.getTitle(lv) ?: Util.d("")

        val useWidth = DisplayUtil.dip2px(context, 16f)
        val drawable = ContextCompat.getDrawable(context, R.drawable.comp_welfare_area_arrow_right)
        drawable?.setBounds(0, 0, useWidth, useWidth)
        binding.rlHeader.setActionText(allVipText, drawable) {
            if (!compWelfareExtConfig?.welfareViewAllURL.isNullOrEmpty()) {
                Sdks.serviceH5Sdk.webLaunchUtil().launch(context, compWelfareExtConfig?.welfareViewAllURL)
            }
        }


        if (!compWelfareExtConfig?.welfareAreaVipTitleImage.isNullOrEmpty()) {
            binding.rlHeader.setTitleUrl(compWelfareExtConfig?.welfareAreaVipTitleImage, null)
        }
    }

    /**
     * Fixed type string reported to the base holder for this weekly variant.
     */
    override fun getWelfareType(): String = Util.d("")

    /**
     * Sends nothing when config is null or no page id is found for the fragment. The promote info
     * JSON, which includes VIP info, is added only when it serialises to a non-empty string. Any
     * exception is printed and the event is dropped.
     */
    override fun logExposure(config: AppConfigEntity?) {
        config?.let {
            try {
                val parameters: MutableMap<String, String?> = mutableMapOf()
                PageUtils.findPageId(fragment)?.let { pid ->
                    parameters[Util.d("")] = pid
                    parameters[Util.d("")] = config.name
                    val msgLabelValue = JsonUtil.toJsonString(getBlockPromoteInfo(it))
                    if (!TextUtils.isEmpty(msgLabelValue)) {
                        parameters[Util.d("")] = msgLabelValue
                    }
                    Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), parameters)
                    LogUtil.d(Util.d(""), Util.d("") + config.name)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Same parameters as logExposure but with the click event name. The cell listeners above call
     * it with mBindData.config rather than the cell's own tag.
     */
    override fun logClickSingle(config: AppConfigEntity?) {
        config?.let {
            try {
                val parameters: MutableMap<String, String?> = mutableMapOf()
                PageUtils.findPageId(fragment)?.let { pid ->
                    parameters[Util.d("")] = pid
                    parameters[Util.d("")] = config.name
                    val msgLabelValue = JsonUtil.toJsonString(getBlockPromoteInfo(it))
                    if (!TextUtils.isEmpty(msgLabelValue)) {
                        parameters[Util.d("")] = msgLabelValue
                    }
                    Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), parameters)
                    LogUtil.d(Util.d(""), Util.d("") + config.name)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Adds VIP details to the base promote info, so both exposure and click events carry them.
     */
    override fun getBlockPromoteInfo(config: AppConfigEntity): PromoteInfo {

        val info = super.getBlockPromoteInfo(config)
        info.vipInfo = getVipInfoForLog()
        return info
    }

    /**
     * Builds the VIP part of the log: the current level, or "" when unknown, and a flag for
     * whether daily VIP data exists. It also records the non-null asId values of every entry and
     * the actId of the first entry. A failure partway returns whatever properties were already
     * added.
     */
    private fun getVipInfoForLog(): JsonObject {
        val result = JsonObject()
        try {
            val vipLevel = viewModel.vipInfoWrapperLd?.value?.currentLv ?: ""
            result.addProperty(Util.d(""), vipLevel)
            val (vipWelfareData, _) = this.logic.vipWelfareDailyDataWrapperLd().value ?: Pair(null, null)
            // The flag takes one of two fixed values depending only on whether the daily data list
            // is non-empty.
            val gk = if (vipWelfareData != null && vipWelfareData.isNotEmpty()) Util.d("") else Util.d("")
            result.addProperty(Util.d(""), gk)
            val array = JsonArray()
            val oldGiftId = vipWelfareData?.firstOrNull()?.actId
            vipWelfareData?.mapNotNull { it.asId }?.forEach { array.add(it) }
            result.add(Util.d(""), array)
            result.addProperty(Util.d(""), oldGiftId)
        } catch (e: Throwable) {
        }
        return result
    }
}
