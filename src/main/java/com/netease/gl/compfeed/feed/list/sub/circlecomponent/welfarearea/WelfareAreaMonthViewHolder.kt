/*
 * Renders a month-long daily reward strip inside a welfare area card and decides what tapping each
 * day cell does: enter the video stream, bind a role, or claim today's reward. Each bind parses
 * the config's ext JSON into the string fields, builds one cell per config item, then repaints the
 * cells from the current app info. LiveData observers on role, app info and VIP info call back
 * into onAppInfoResult or checkVip. checkVip queries VIP welfare and resets the header action
 * through showVipView. Click and exposure events attach VIP data from neteaseVipWelfareDataList to
 * their promote info.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.welfarearea

import com.netease.gl.service.base.util.UISpecialHelper
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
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
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.helper.GameCircleHelper
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.ItemWelfareAreaRewardNormalBinding
import com.netease.gl.compfeed.databinding.WelfareAreaMonthBodyLayoutBinding
import com.netease.gl.compfeed.exoplayer.videostream.VideoParamHelper
import com.netease.gl.compfeed.feed.list.dialog.GiftRewardApplySuccess4ComponentWelfare
import com.netease.gl.compfeed.feed.list.sub.NeteaseVipWelfareData
import com.netease.gl.compfeed.feed.list.sub.NeteaseVipWelfareManager
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleEvent
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.RefreshWelfareAreaCircleEvent
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.model.CompWelfareVipConfig
import com.netease.gl.compfeed.immerseVideo.helper.VideoWelfareEntranceHelper
import com.netease.gl.compfeed.utils.IncentiveChannelMapper
import com.netease.gl.compfeed.utils.VideoParamLog
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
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
import kotlin.math.max
import org.json.JSONObject

/**
 * Holds one reusable body layout plus strings parsed from the bound config; all painting runs on
 * bind or on observer callbacks, and later repaints reuse the cells built at bind time.
 */
class WelfareAreaMonthViewHolder(
    parent: ViewGroup?,
    viewModel: CircleComponentViewModel,
    pageId: String,
    squareId: String?,
    lifecycleOwner: LifecycleOwner
) : WelfareAreaBaseViewHolder(
    parent,
    viewModel,
    pageId,
    squareId,
    lifecycleOwner
) {

    /**
     * Inflated once per holder with no parent; each bind empties and refills its day list and
     * re-adds its root to binding.rlBody.
     */
    private val bodyBinding: WelfareAreaMonthBodyLayoutBinding by lazy {
        DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.welfare_area_month_body_layout,
            null,
            false
        )
    }

    /**
     * Set from data.config on every bind; showVipView passes its items and ext string to
     * WelfareAreaFloatActivity.
     */
    private var giftConfig: AppConfigEntity? = null
    /**
     * These image, color and text fields are filled by parseExt and stay null until a bind
     * supplies an extString; the cell painting in onAppInfoResult, onUnbindRole and
     * onBindViewHolder reads them.
     */
    private var welfareAreaTitlePhoto: String? = null
    private var welfareAreaBackground: String? = null
    private var welfareAreaGiftWillGetBackground: String? = null
    private var welfareAreaGiftHaveGet: String? = null
    private var welfareAreaGiftBackground: String? = null
    private var welfareAreaGiftBackgroundColor: String? = null
    private var welfareAreaSignText: String? = null
    private var welfareAreaSignTextColor: String? = null
    private var welfareAreaTomorrowIcon: String? = null

    /**
     * Split into module ids by checkVip; the view-all title and URL feed the header action in
     * showVipView.
     */
    private var vipDailyGiftModuleId: String? = null
    private var welfareViewAllTitle: String? = null
    private var welfareViewAllURL: String? = null

    /**
     * Obtained in onFindViews for this squareId; onViewRecycled removes vipObserver from it.
     */
    private var vipLiveData: LiveData<NeteaseVipInfoWrapper>? = null
    /**
     * Holds only entries with a non-empty rewardList, written by checkVipSuccess; null or empty
     * makes every click path push the month-task video log instead of the VIP one.
     */
    private var neteaseVipWelfareDataList: List<NeteaseVipWelfareData>? = null

    /**
     * Wraps onGoVideoStream so a VideoParamLog is pushed before it runs;
     * logic.checkClickAreaAndGoToVideoStream receives both callbacks and chooses which path to
     * take.
     */
    private fun checkGoToVideoStream(
        onGoVideoStream: (() -> Unit)? = null,
        onNotGoVideoStream: (() -> Unit)? = null
    ) {
        // The lambda reads neteaseVipWelfareDataList when invoked, so the pushed log reflects the
        // latest VIP query rather than the state at click-handler creation.
        val goVideoStream: () -> Unit = {
            val log: VideoParamLog
            if (neteaseVipWelfareDataList.isNullOrEmpty()) {
                // 自任务
                log = IncentiveChannelMapper.createMonthTaskVideoParamLog()
            } else {
                // VIP path: a fresh log with its four channel fields set.
                log = VideoParamLog()
                log.situation = Util.d("")
                log.firstVideoEntrance = Util.d("")
                log.secondVideoEntrance = Util.d("")
                log.dataSource = Util.d("")
            }
            VideoParamHelper.pushVideoParam(log)
            onGoVideoStream?.invoke()
        }

        logic.checkClickAreaAndGoToVideoStream(context, pageId, goVideoStream, onNotGoVideoStream)
    }

    /**
     * Refreshes the header action from VIP state, but only once app info has loaded successfully.
     * When app info is missing or failed, the header is left untouched.
     */
    private fun checkVip() {

        val appInfo = logic.appInfoLd().value
        if (appInfo == null || !appInfo.result.isSuccess) {
            return
        }
        val vip = vipLiveData?.value
        // No VIP info yet, so showVipView falls back to the default text and the float-activity
        // click.
        if (vip == null) {
            showVipView(null, null)
            return
        }

        val level = vip.currentLv
        // Kotlin split always returns at least one element, so the list is empty here only when
        // vipDailyGiftModuleId is null.
        val vipDailyModuleIds =
            vipDailyGiftModuleId?.split(Util.d("")) ?: listOf()
        if (level.isNullOrBlank() || vipDailyModuleIds.isEmpty()) {
            showVipView(null, null)
            return
        }

        // The query runs on the IO scheduler and delivers on main. Its disposable goes into
        // logic.disposeList with the logic's other subscriptions.
        if (NeteaseVipWelfareManager.welfareDailyEnable(squareId)) {
            val disposable = NeteaseVipWelfareManager
                .query(squareId, vip, false, vipDailyModuleIds, true)
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe({ dataList ->
                    checkVipSuccess(level, dataList)
                }) { error ->
                    checkVipError(level, error)
                }
            logic.disposeList.add(disposable)
        } else {
            showVipView(null, null)
        }
    }

    /**
     * Stores the entries that have rewards and flattens their rewards for the header. Example:
     * entries with rewards [a, b], an empty list and null give a stored list of just the first
     * entry, and showVipView receives [a, b].
     */
    private fun checkVipSuccess(vipLevel: String, dataList: List<NeteaseVipWelfareData>?) {
        neteaseVipWelfareDataList = dataList?.filter {
            !it.rewardList.isNullOrEmpty()
        }
        val tempDataList = mutableListOf<IReward>()
        dataList?.forEach {
            if (!it.rewardList.isNullOrEmpty()) {
                tempDataList.addAll(it.rewardList!!)
            }
        }
        showVipView(vipLevel, tempDataList)
    }

    /**
     * The level is still passed, but with no rewards showVipView takes its default branch.
     */
    private fun checkVipError(vipLevel: String, error: Throwable) {
        showVipView(vipLevel, null)
    }

    /**
     * A null role first repaints the cells in the unbound layout; checkVip then returns early
     * unless app info has succeeded.
     */
    private val roleObserver = Observer<RoleEntity?> { t ->
        if (t == null) {
            onUnbindRole()
        }
        checkVip()
    }

    private val appInfoObserver = Observer<GetAppInfoProto?> {
        onAppInfoResult(it)
    }

    private val vipObserver = Observer<NeteaseVipInfoWrapper?> {
        checkVip()
    }

    /**
     * Builds the VIP part of the promote info: the current level (or an empty string), a flag
     * chosen by whether any VIP welfare exists, an array of non-null asId values, and an actId.
     * Any throwable is swallowed, so the object keeps whatever was added before the failure.
     */
    private fun getVipInfoForLog(): JsonObject {
        val json = JsonObject()
        try {
            json.addProperty(Util.d(""), vipLiveData?.value?.currentLv ?: "")
            val hasVipWelfare = !neteaseVipWelfareDataList.isNullOrEmpty()
            json.addProperty(Util.d(""), if (hasVipWelfare) Util.d("") else Util.d(""))
            val array = JsonArray()
            // actId comes from the first entry only.
            val actId = neteaseVipWelfareDataList?.firstOrNull()?.actId
            neteaseVipWelfareDataList?.mapNotNull { it.asId }?.forEach {
                array.add(it)
            }
            json.add(Util.d(""), array)
            json.addProperty(Util.d(""), actId)
        } catch (ignore: Throwable) {
        }
        return json
    }

    private fun onAppInfoFail() {
        show(false)
    }

    /**
     * Central repaint. On successful app info that carries a monthly bag, each cell index i is
     * compared with the bag's actual count. Cells with i < actual are claimed, i == actual is
     * today, and the rest are upcoming. Example: actual = 3 and applied = false makes cells 0 to 2
     * claimed, cell 3 claimable with a red dot, and scrolls to x = 3 × cell width. With applied =
     * true, cell 3 shows the tomorrow icon and the scroll goes to 2 × width. Failed or null app
     * info shows the unbound layout when no role is cached, otherwise hides the card.
     */
    private fun onAppInfoResult(proto: GetAppInfoProto?) {
        if (proto != null && proto.result.isSuccess) {
            // Success without a monthly bag hides the whole card.
            if (proto.monthDailyRewardBag == null) {
                show(false)
            } else {
                show(true)
                val monthReward = proto.monthDailyRewardBag
                if (monthReward != null) {
                    val applied = monthReward.applied
                    val actual = monthReward.actual
                    // Walks the cells built in onBindViewHolder; with no cells nothing is painted
                    // but checkVip still runs.
                    val childCount = bodyBinding.llDayRewardList.childCount
                    for (i in 0 until childCount) {
                        val child: View? = bodyBinding.llDayRewardList.getChildAt(i)
                        val bgView = child?.findViewById<ImageView>(R.id.v_bg)
                        val coverView = child?.findViewById<ImageView>(R.id.v_cover)
                        val redDot = child?.findViewById<View>(R.id.red_dot)
                        val nextView = child?.findViewById<ImageView>(R.id.iv_next)
                        // When actual is 0 or less, this range is empty and no cell counts as
                        // claimed.
                        if (i in 0 until actual) {
                            // 已领取的天数
                            redDot?.visibility = View.GONE
                            GLImageLoader.build(context).displayImage(welfareAreaGiftWillGetBackground).apply {
                                setPlaceHolder(R.drawable.bg_transparent)
                            }.into(bgView)
                            GLImageLoader.build(context).displayImage(welfareAreaGiftHaveGet).apply {
                                setPlaceHolder(R.drawable.bg_transparent)
                            }.into(coverView)
                            // Claimed cell: tapping may enter the video stream, otherwise a toast
                            // reports the reward as already drawn.
                            if (child != null) {
                                child.setOnClickListener {
                                    checkGoToVideoStream(onNotGoVideoStream = {
                                        ToastUtil.showToast(context, R.string.welfare_already_drawn_tips)
                                    })
                                    // Cells are tagged with their config item at bind time; the
                                    // click is logged against the whole card's config, not the
                                    // tapped item.
                                    if (child.tag is AppConfigEntity) {
                                        logClickSingle(mBindData.config)
                                    }
                                }
                            }
                        } else if (i == actual) {
                            // Today already claimed: the cell looks like an upcoming one but
                            // carries the tomorrow icon.
                            if (applied) {
                                // 今日已领取，展示明日图标
                                GLImageLoader.build(context).displayImage(welfareAreaGiftBackground).apply {
                                    setPlaceHolder(R.drawable.bg_transparent)
                                }.into(bgView)
                                // Cells persist across repaints, so stale cover images and red
                                // dots must be cleared explicitly.
                                coverView?.setImageDrawable(null)
                                redDot?.visibility = View.GONE
                                if (child != null) {
                                    child.setOnClickListener {
                                        // Refreshes the data before checking the video-stream
                                        // entry.
                                        logic.refresh()
                                        checkGoToVideoStream()
                                        if (child.tag is AppConfigEntity) {
                                            logClickSingle(mBindData.config)
                                        }
                                    }
                                }
                                GLImageLoader.build(context).displayImage(welfareAreaTomorrowIcon).apply {
                                    setPlaceHolder(R.drawable.bg_transparent)
                                }.into(nextView)
                                nextView?.visibility = View.VISIBLE
                                // Posted so the child has its measured width. max keeps index 0
                                // from scrolling to a negative offset, leaving the cell before
                                // today at the left edge.
                                bodyBinding.hsvExpand.post {
                                    bodyBinding.hsvExpand.scrollTo(
                                        if (child != null) child.width * max(i - 1, 0) else 0,
                                        0
                                    )
                                }
                            } else {
                                // 今日可领取
                                GLImageLoader.build(context).displayImage(welfareAreaGiftWillGetBackground).apply {
                                    setPlaceHolder(R.drawable.bg_transparent)
                                }.into(bgView)
                                coverView?.setImageDrawable(null)
                                redDot?.visibility = View.VISIBLE
                                if (child != null) {
                                    child.setOnClickListener {
                                        // Claimable today: the first callback pushes the video
                                        // log; the second, when the helper invokes it, binds a
                                        // role or applies the reward.
                                        VideoWelfareEntranceHelper.checkGoToVideoStreamWithVideoParamBySquareId(
                                            context,
                                            squareId,
                                            pageId,
                                            {
                                                val log: VideoParamLog
                                                if (neteaseVipWelfareDataList.isNullOrEmpty()) {
                                                    // 自任务
                                                    log = IncentiveChannelMapper.createMonthTaskVideoParamLog()
                                                } else {
                                                    log = VideoParamLog()
                                                    log.situation = Util.d("")
                                                    log.firstVideoEntrance = Util.d("")
                                                    log.secondVideoEntrance = Util.d("")
                                                    log.dataSource = Util.d("")
                                                }
                                                VideoParamHelper.pushVideoParam(log)
                                            },
                                            {
                                                // Without a role, the user is sent to login or role
                                                // binding instead of claiming.
                                                if (logic.roleEntityLd().value == null) {
                                                    logic.loginOrBindRole(context, squareId)
                                                } else {
                                                    // Only VIP welfare not yet applied is claimed
                                                    // together with the month reward; this is null when
                                                    // no VIP list is held.
                                                    val notAppliedList = neteaseVipWelfareDataList?.filter {
                                                        !it.applied
                                                    }
                                                    // Applies the month bag with the app key, role and
                                                    // server from the same proto; the result goes to
                                                    // onAppliedReward.
                                                    logic.applyReward(
                                                        listOf(monthReward),
                                                        notAppliedList,
                                                        proto.appKey,
                                                        proto.roleId,
                                                        proto.server
                                                    ) { cdKey, rewardList, vipList ->
                                                        onAppliedReward(cdKey, rewardList, vipList, proto.appKey)
                                                    }
                                                }
                                            }
                                        )
                                        if (child.tag is AppConfigEntity) {
                                            logClickSingle(mBindData.config)
                                        }
                                    }
                                }
                                // Hidden because a previous repaint may have shown the tomorrow
                                // icon on this cell.
                                nextView?.visibility = View.GONE
                                // Scrolls so today's cell sits at the left edge.
                                bodyBinding.hsvExpand.post {
                                    bodyBinding.hsvExpand.scrollTo(
                                        if (child != null) child.width * i else 0,
                                        0
                                    )
                                }
                            }
                        } else {
                            // 之后的天数
                            GLImageLoader.build(context).displayImage(welfareAreaGiftBackground).apply {
                                setPlaceHolder(R.drawable.bg_transparent)
                            }.into(bgView)
                            coverView?.setImageDrawable(null)
                            redDot?.visibility = View.GONE
                            if (child != null) {
                                child.setOnClickListener {
                                    checkGoToVideoStream()
                                    if (child.tag is AppConfigEntity) {
                                        logClickSingle(mBindData.config)
                                    }
                                }
                            }
                            nextView?.visibility = View.GONE
                        }
                    }
                }
                // Runs only after a successful repaint, so checkVip's app-info gate passes.
                checkVip()
            }
        } else if (logic.roleEntityCache == null) {
            onUnbindRole()
        } else {
            onAppInfoFail()
        }
    }

    /**
     * Refreshes first so the strip reloads its counts. The success dialog opens only when normal
     * rewards came back, with any VIP rewards and the gift config added to it.
     */
    private fun onAppliedReward(
        cdKey: String?,
        rewardList: List<RewardInfo>?,
        vipList: List<IReward>?,
        appKey: String?
    ) {
        logic.refresh()
        if (!rewardList.isNullOrEmpty()) {
            val dialog = GiftRewardApplySuccess4ComponentWelfare(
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
                cdKey,
                squareId
            )
            dialog.setVipWelfare(vipList, logic.giftConfigLd().value)
            dialog.show()
        }
    }

    /**
     * Shows the card scrolled to the start, with the first cell styled as claimable and every
     * other cell as upcoming; all cover images are cleared.
     */
    private fun onUnbindRole() {
        show(true)
        bodyBinding.hsvExpand.scrollTo(0, 0)
        val childCount = bodyBinding.llDayRewardList.childCount
        for (i in 0 until childCount) {
            val child: View? = bodyBinding.llDayRewardList.getChildAt(i)
            val bgView = child?.findViewById<ImageView>(R.id.v_bg)
            val coverView = child?.findViewById<ImageView>(R.id.v_cover)
            coverView?.setImageDrawable(null)
            if (i == 0) {
                GLImageLoader.build(context).displayImage(welfareAreaGiftWillGetBackground).apply {
                    setPlaceHolder(R.drawable.bg_transparent)
                }.into(bgView)
            } else {
                GLImageLoader.build(context).displayImage(welfareAreaGiftBackground).apply {
                    setPlaceHolder(R.drawable.bg_transparent)
                }.into(bgView)
            }
            if (i == 0) {
                if (child != null) {
                    // The first cell pushes the video log, then either enters the video stream or,
                    // through the callback, starts login or role binding.
                    child.setOnClickListener {
                        // 进入视频流 上报埋点
                        VideoParamHelper.pushVideoParam(
                            if (neteaseVipWelfareDataList.isNullOrEmpty()) {
                                // 自任务
                                IncentiveChannelMapper.createMonthTaskVideoParamLog()
                            } else {
                                VideoParamLog().apply {
                                    this.situation = Util.d("")
                                    this.firstVideoEntrance = Util.d("")
                                    this.secondVideoEntrance = Util.d("")
                                    this.dataSource = Util.d("")
                                }
                            }
                        )
                        VideoWelfareEntranceHelper.checkAndGotoVideoStreamBySquareId(context, squareId, pageId) {
                            logic.loginOrBindRole(context, squareId)
                        }
                        if (child.tag is AppConfigEntity) {
                            logClickSingle(mBindData.config)
                        }
                    }
                }
            } else if (child != null) {
                child.setOnClickListener {
                    checkGoToVideoStream()
                    if (child.tag is AppConfigEntity) {
                        logClickSingle(mBindData.config)
                    }
                }
            }
        }
    }

    /**
     * Fills the fields above from the ext JSON. org.json's optString yields an empty string, not
     * null, for a missing key. Malformed JSON throws before any assignment, so all fields keep the
     * values from the previous bind.
     */
    private fun parseExt(data: String) {
        try {
            val json = JSONObject(data)
            welfareAreaTitlePhoto = json.optString(Util.d(""))
            welfareAreaBackground = json.optString(Util.d(""))
            welfareAreaGiftWillGetBackground = json.optString(Util.d(""))
            welfareAreaGiftHaveGet = json.optString(Util.d(""))
            welfareAreaGiftBackground = json.optString(Util.d(""))
            welfareAreaGiftBackgroundColor = json.optString(Util.d(""))
            welfareAreaSignText = json.optString(Util.d(""))
            welfareAreaSignTextColor = json.optString(Util.d(""))
            welfareAreaTomorrowIcon = json.optString(Util.d(""))
            vipDailyGiftModuleId = json.optString(Util.d(""))
            welfareViewAllTitle = json.optString(Util.d(""))
            welfareViewAllURL = json.optString(Util.d(""))
        } catch (ignore: Exception) {
        }
    }

    /**
     * Subscribes to circle events for refresh requests and starts observing the VIP LiveData for
     * this squareId.
     */
    override fun onFindViews() {
        viewModel.circleEvent().observeForever {
            onCircleEvent(it)
        }
        vipLiveData = Sdks.serviceUserSdk.neteaseVipCache().getVipInfoLiveData(squareId.orEmpty())
        vipLiveData?.observe(lifecycleOwner, vipObserver)
    }

    /**
     * Adds the VIP log object to the base promote info.
     */
    override fun getBlockPromoteInfo(config: AppConfigEntity): PromoteInfo {
        return super.getBlockPromoteInfo(config).apply {
            vipInfo = getVipInfoForLog()
        }
    }

    /**
     * Tracks a click only when a config exists and a page id can be found from the fragment. The
     * promote info is added only when it serializes to a non-empty string. Any exception is
     * printed and the event is dropped.
     */
    override fun logClickSingle(config: AppConfigEntity?) {
        if (config == null) {
            return
        }
        try {
            val map: MutableMap<String, String> = LinkedHashMap()
            val pageId = PageUtils.findPageId(fragment)
            if (pageId != null) {
                map[Util.d("")] = pageId
                map[Util.d("")] = config.name
                val promoteInfo = JsonUtil.toJsonString(getBlockPromoteInfo(config))
                if (!TextUtils.isEmpty(promoteInfo)) {
                    map[Util.d("")] = promoteInfo
                }
                Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map)
                LogUtil.d(Util.d(""), Util.d("") + config.name)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same shape as logClickSingle, but sends the exposure event.
     */
    override fun logExposure(config: AppConfigEntity?) {
        if (config == null) {
            return
        }
        try {
            val map: MutableMap<String, String> = LinkedHashMap()
            val pageId = PageUtils.findPageId(fragment)
            if (pageId != null) {
                map[Util.d("")] = pageId
                map[Util.d("")] = config.name
                val promoteInfo = JsonUtil.toJsonString(getBlockPromoteInfo(config))
                if (!TextUtils.isEmpty(promoteInfo)) {
                    map[Util.d("")] = promoteInfo
                }
                Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map)
                LogUtil.d(Util.d(""), Util.d("") + config.name)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * parseExt must run before any image load here, since the cells read the parsed fields. Cells
     * are then rebuilt from config.itemList and attached. Finally the current app info value is
     * applied directly, so cached state shows without waiting for an observer callback.
     */
    override fun onBindViewHolder(data: CircleComponentEntity?, payloads: MutableList<Any>?) {
        super.onBindViewHolder(data, payloads)

        // Observers are registered on every bind with this lifecycleOwner.
        logic.roleEntityLd().observe(lifecycleOwner, roleObserver)
        logic.appInfoLd().observe(lifecycleOwner, appInfoObserver)

        val config = data?.config
        config?.extString?.let {
            parseExt(it)
        }

        giftConfig = data?.config
        binding.rlHeader.setTitleUrl(welfareAreaTitlePhoto, null)
        GLImageLoader.build(binding.ivBg).displayImage(welfareAreaBackground)
            .addBrightnessTransformation(context)
            .setPlaceHolder(R.drawable.bg_transparent)
            .into(binding.ivBg)
        // mutate() keeps the tint from spreading to other views that share the same drawable
        // state; Color.WHITE is the fallback when the parsed color is missing.
        binding.rlBody.background.mutate()
            .setTint(parseToColorOr(welfareAreaGiftBackgroundColor, Color.WHITE))
        // Clears the previous bind's cells, since bodyBinding is reused.
        bodyBinding.llDayRewardList.removeAllViews()
        config?.itemList?.forEach { item ->
            val binding = DataBindingUtil.inflate<ItemWelfareAreaRewardNormalBinding>(
                LayoutInflater.from(context),
                R.layout.item_welfare_area_reward_normal,
                null,
                false
            )
            // Each day cell is 52dp wide. The scroll offsets in onAppInfoResult multiply this
            // measured width by the cell index.
            val width = DisplayUtil.dip2px(context, 52f)
            val params = LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT)
            // The tag is what the click handlers check before logging.
            binding.root.tag = item
            bodyBinding.llDayRewardList.addView(binding.root, params)
            // A count of 1 means the cell just added is the first day; before app info arrives it
            // is shown as claimable with a red dot.
            if (bodyBinding.llDayRewardList.childCount == 1) {
                GLImageLoader.build(context).displayImage(welfareAreaGiftWillGetBackground).apply {
                    setPlaceHolder(R.drawable.bg_transparent)
                }.into(binding.vBg)

                binding.redDot.visibility = View.VISIBLE
                binding.llRoot.setOnClickListener {
                    // 进入视频流 上报埋点
                    VideoParamHelper.pushVideoParam(
                        if (neteaseVipWelfareDataList.isNullOrEmpty()) {
                            // 自任务
                            IncentiveChannelMapper.createMonthTaskVideoParamLog()
                        } else {
                            VideoParamLog().apply {
                                this.situation = Util.d("")
                                this.firstVideoEntrance = Util.d("")
                                this.secondVideoEntrance = Util.d("")
                                this.dataSource = Util.d("")
                            }
                        }
                    )
                    VideoWelfareEntranceHelper.checkAndGotoVideoStreamBySquareId(context, squareId, pageId) {
                        logic.loginOrBindRole(context, squareId)
                    }
                    // The first cell logs its click unconditionally, unlike the other cells.
                    logClickSingle(mBindData.config)
                }
            } else {
                GLImageLoader.build(context).displayImage(welfareAreaGiftBackground).apply {
                    setPlaceHolder(R.drawable.bg_transparent)
                }.into(binding.vBg)

                binding.redDot.visibility = View.GONE
                binding.llRoot.setOnClickListener {
                    // Other cells log only when the video-stream path is taken.
                    checkGoToVideoStream(onGoVideoStream = {
                        logClickSingle(mBindData.config)
                    })
                }
            }

            // Egg Party squares get a rounded font on the day label.
            if (UISpecialHelper.isEggParty(squareId)) {// 蛋蛋派对 圆角字体
                setU5FontRound(binding.tvDay)
            }
            binding.tvDay.text = item.name
            GLImageLoader.build(binding.ivIcon).displayImage(item.icon).into(binding.ivIcon)
            // Resets the cover and the tomorrow icon, since onAppInfoResult sets them per state.
            binding.vCover.setImageResource(R.drawable.bg_transparent)
            binding.ivNext.visibility = View.GONE
        }

        // rlBody is emptied first, so the reused body root never has a parent when it is added
        // again.
        binding.rlBody.removeAllViews()
        binding.rlBody.addView(bodyBinding.root)

        // Tapping the card outside the cells also checks the video-stream entry, and logs only
        // when it goes.
        binding.root.setOnClickListener {
            checkGoToVideoStream(onGoVideoStream = {
                logClickSingle(mBindData.config)
            })
        }

        onAppInfoResult(logic.appInfoLd().value)
    }

    /**
     * Only the VIP observer is removed here; the role and app info observers are tied to
     * lifecycleOwner.
     */
    override fun onViewRecycled() {
        super.onViewRecycled()
        vipLiveData?.removeObserver(vipObserver)
    }

    /**
     * Refreshes only for refresh events whose squareId matches this card.
     */
    private fun onCircleEvent(event: CircleEvent?) {
        when (event) {
            is RefreshWelfareAreaCircleEvent -> {
                if (TextUtils.equals(squareId, event.squareId)) {
                    logic.refresh()
                }
            }
        }
    }

    private fun setTips(day: String?) {
        if (day.isNullOrBlank() || welfareAreaSignText.isNullOrBlank() || TextUtils.equals(day, Util.d(""))) {
            // 隐藏Tips
            binding.rlHeader.setActionText(null)
            return
        }
        // 显示Tips
        // 替换文案中的天数并变色
        val color = parseToColorOr(welfareAreaSignTextColor, Color.parseColor(Util.d("")))
        val colorSpan = ForegroundColorSpan(color)

        val start = welfareAreaSignText!!.indexOf(Util.d(""))
        val text = welfareAreaSignText!!.replace(Util.d(""), day)

        val span = SpannableString(text)
        try {
            span.setSpan(colorSpan, start, span.length - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        } catch (ignore: Exception) {
        } finally {
            binding.rlHeader.setActionText(span)
        }
    }

    /**
     * Sets the header action. With a VIP level and rewards, the text comes from the view-all title
     * for that level, and tapping opens welfareViewAllURL when it is set. Otherwise the text is
     * the default one, and tapping opens WelfareAreaFloatActivity with the bound items. Every tap
     * is logged first.
     */
    private fun showVipView(vipLevel: String?, rewardList: List<IReward>?) {
        // The arrow drawable is sized to a 16dp square.
        val offset = DisplayUtil.dip2px(context, 16f)
        val drawable =
            ContextCompat.getDrawable(context, R.drawable.comp_welfare_area_arrow_right)?.apply {
                setBounds(0, 0, offset, offset)
            }

        var text = Util.d("")

        if (vipLevel != null && !rewardList.isNullOrEmpty()) {
            text =
                CompWelfareVipConfig.parseFromVipJson(welfareViewAllTitle, vipLevel).takeIf {
                    !it.isNullOrBlank()
                } ?: Util.d("")
        }

        binding.rlHeader.setActionText(
            text,
            drawable,
            View.OnClickListener {
                logClickSingle(mBindData.config)
                if (vipLevel != null && !rewardList.isNullOrEmpty()) {
                    val url = welfareViewAllURL
                    if (url != null) {
                        Sdks.serviceH5Sdk.webLaunchUtil()
                            .launch(context, url)
                    }
                    return@OnClickListener
                }

                WelfareAreaFloatActivity.start(
                    context,
                    giftConfig?.itemList,
                    giftConfig?.extString,
                    viewModel.getParentConfig(mBindData)?.config?.extString,
                    squareId,
                    pageId
                )
            })
    }

    /**
     * Returns the fixed welfare type string for this month-view holder.
     */
    override fun getWelfareType(): String {
        return Util.d("")
    }
}
