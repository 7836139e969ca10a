/*
 * Shows a welfare block whose look and reward row depend on the user's VIP level for the square.
 * On bind it parses the component's JSON config, observes role, VIP and circle-event LiveData and
 * registers on EventBus; recycling undoes all four. Any role or VIP change re-renders from the
 * cached VIP info: the header and background are themed by level, welfare data is queried, and the
 * reward row is rebuilt. Tapping the block applies rewards, clears the red dot and stores the
 * click time. Reward-applied or refresh events whose ids overlap the current ones trigger a new
 * query, and coming to the foreground on a different weekday re-checks the red dot.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.welfarearea

import com.netease.gl.service.base.util.UISpecialHelper
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.helper.GameCircleHelper
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.ItemWelfareAreaRewardNormalBinding
import com.netease.gl.compfeed.databinding.WelfareAreaWeekBodyLayoutBinding
import com.netease.gl.compfeed.entity.VipWelfareRewardInfo
import com.netease.gl.compfeed.exoplayer.videostream.VideoParamHelper
import com.netease.gl.compfeed.feed.list.dialog.GiftRewardApplySuccess4ComponentWelfare
import com.netease.gl.compfeed.feed.list.sub.NeteaseVipWelfareData
import com.netease.gl.compfeed.feed.list.sub.NeteaseVipWelfareManager
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleEvent
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.OnForegroundCircleEvent
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.RefreshActEvent
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.model.CompWelfareVipConfig
import com.netease.gl.compfeed.immerseVideo.helper.VideoWelfareEntranceHelper
import com.netease.gl.compfeed.utils.VideoParamLog
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.TimeUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.serviceact.bean.act.immerse.IReward
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.bean.circle.CircleComponentEntity
import com.netease.gl.servicefeed.feed.log.bean.PromoteInfo
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.serviceuser.event.WelfareRewardApplySuccessEvent
import com.netease.gl.serviceuser.proto.model.NeteaseVipInfoWrapper
import com.netease.xcrash.Util

import tracking.ViewClickTracker

import kotlinx.coroutines.launch

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import java.util.Calendar

class WelfareAreaVipWeekViewHolder(
    parent: ViewGroup?,
    viewModel: CircleComponentViewModel,
    pageId: String,
    squareId: String?,
    lifecycleOwner: LifecycleOwner
) : WelfareAreaBaseViewHolder(parent, viewModel, pageId, squareId, lifecycleOwner) {

    override fun getWelfareType(): String {
        return Util.d("")
    }

    /**
     * Entity from the latest bind; its config item list supplies icons and names when rewards are
     * not taken from the task data.
     */
    private var mData: CircleComponentEntity? = null

    /**
     * Welfare entries from the last query, keeping only those with at least one reward; their
     * asIds drive applying, refresh matching and logging.
     */
    private var neteaseVipWelfareDataList: List<NeteaseVipWelfareData>? = null

    /**
     * Parsed from the bound entity's extString; stays null until a parse succeeds, and every
     * config-driven branch then falls back to hidden or empty values.
     */
    private var mExtConfig: CompWelfareVipConfig? = null

    /**
     * Replaced on each bind with the VIP LiveData for the current squareId, so recycling must
     * remove vipObserver from this same instance.
     */
    private var vipLiveData: LiveData<NeteaseVipInfoWrapper>? = null

    private var dayOfGetAppInfo = -1 //appKey的当周第几天

    private val bodyBinding by lazy {
        DataBindingUtil.inflate<WelfareAreaWeekBodyLayoutBinding>(LayoutInflater.from(context), R
            .layout.welfare_area_week_body_layout, null, false)
    }

    /**
     * Role and VIP changes ignore the emitted value and re-render from vipLiveData's current
     * value.
     */
    private val roleObserver: Observer<RoleEntity> = Observer {
        checkUpdateView()
    }

    private val vipObserver: Observer<NeteaseVipInfoWrapper> = Observer {
        checkUpdateView()
    }

    private val circleEventObserver: Observer<CircleEvent> = Observer {
        handleCircleEvent(it)
    }

    /**
     * Runs on the main thread; it is only registered between bind and recycle.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(e: WelfareRewardApplySuccessEvent?) {
        e?.let {
            //只关心本业务的通知
            val ids: Collection<String>? = e.asIds
            // Events without ids cannot match a module, so they are skipped; otherwise a query
            // runs when any id is among the config's module ids.
            if (ids.isNullOrEmpty().not()) {
                checkNeedRefresh(mExtConfig?.getModuleIds(), e.asIds)
            }
        }
    }

    /**
     * Mirrors onBindViewHolder: the observer fields are the same instances that were observed, so
     * removal finds them, and unregistering stops onEvent for a recycled holder.
     */
    override fun onViewRecycled() {
        super.onViewRecycled()
        viewModel.roleLd?.removeObserver(roleObserver)
        vipLiveData?.removeObserver(vipObserver)
        viewModel.circleEvent().removeObserver(circleEventObserver)
        EventbusUtil.unregister(this)
    }

    override fun onBindViewHolder(data: CircleComponentEntity?, payloads: MutableList<Any>?) {
        super.onBindViewHolder(data, payloads)
        mData = data
        data?.config?.extString?.let {
            parseExt(it)
        }
        // Binding order matters: mExtConfig is parsed before the observers are attached, because
        // an observer can fire at once with a cached value and read the config.
        viewModel.roleLd?.observe(lifecycleOwner, roleObserver)
        viewModel.circleEvent().observe(lifecycleOwner, circleEventObserver)
        vipLiveData = Sdks.serviceUserSdk.neteaseVipCache().getVipInfoLiveData(squareId.orEmpty())
        vipLiveData?.observe(lifecycleOwner, vipObserver)
        EventbusUtil.register(this)
    }

    /**
     * Adds the VIP summary from getVipInfoForLog to the base promote info used for logging.
     */
    override fun getBlockPromoteInfo(config: AppConfigEntity): PromoteInfo {
        return super.getBlockPromoteInfo(config).apply {
            vipInfo = getVipInfoForLog()
        }
    }

    private fun parseExt(ext: String) {
        // A malformed string is swallowed, and mExtConfig then keeps its previous value.
        try {
            mExtConfig = JsonUtil.fromJson(ext, CompWelfareVipConfig::class.java)
        } catch (e: Exception) {
        }
    }

    /**
     * Shows content only when a VIP value with a non-blank level exists; for example, a null value
     * or a currentLv of "" hides the block.
     */
    private fun checkUpdateView() {
        vipLiveData?.value?.let {
            val currentLv = it.currentLv
            if (currentLv.isNullOrBlank().not()) {
                bindView(it)
                return
            }
        }
        show(false)
    }

    private fun queryPrize(vipInfo: NeteaseVipInfoWrapper, qryNow: Boolean = false) {
        // With no config or no giftModuleIds, the list is empty and the query is passed no module
        // filter ids.
        val moduleIds = mExtConfig?.giftModuleIds?.split(Util.d("")) ?: listOf()
        NeteaseVipWelfareManager.query(squareId, vipInfo, qryNow, moduleIds)
            .compose(Rx2Schedulers.observableIoToMain())
            .subscribe({ welfareList: List<NeteaseVipWelfareData>? ->
                neteaseVipWelfareDataList = welfareList?.filter {
                            // Entries with null or empty reward lists are dropped, so later apply
                            // and log steps see only entries that give something.
                            it.rewardList?.isNotEmpty() == true
                        }
                val rewardList = mutableListOf<IReward>()
                welfareList?.forEach { item ->
                    item.rewardList?.let {
                        rewardList.addAll(it)
                    }
                }

                val rewardDetailList = mutableListOf<Pair<String?, String?>>()
                // Two sources for the row: with giftDataSourceFromTask, each returned reward gives
                // its own icon and name; otherwise config items are used, but only when the query
                // returned at least one reward.
                if (mExtConfig?.giftDataSourceFromTask == true) {
                    rewardList.forEach {
                        rewardDetailList.add(Pair(it.rewardIcon, it.rewardName))
                    }
                } else if (rewardList.isNotEmpty()) {
                    //根据用户的vip等级来确定礼包奖励
                    val filterList = mData?.config?.itemList?.let { list ->
                        list.filter { entity ->
                            val canShow = entity.value.split(Util.d("")).run {
                                val currentLv = vipInfo?.currentLv
                                // Level match ignores case, e.g. level "v3" matches an item whose
                                // split value list contains "V3" via uppercase().
                                currentLv != null && (contains(currentLv.uppercase()) || contains(currentLv.lowercase()))
                            }
                            canShow
                        }
                    }
                    filterList?.forEach {
                        rewardDetailList.add(Pair(it.icon, it.name))
                    }
                }
                updatePrize(rewardDetailList)
            }, {
                // A failed query hides the whole block rather than leaving an old reward row
                // visible.
                show(false)
                it.printStackTrace()
            }).let {
                // Kept in logic.disposeList together with the other subscriptions of this holder.
                logic.disposeList.add(it)
            }
    }

    /**
     * Does nothing until VIP info has arrived, since the query needs it.
     */
    private fun refreshPrize(qryNow: Boolean = false) {
        vipLiveData?.value?.let {
            queryPrize(it, qryNow)
        }
    }

    private fun updatePrize(prizeList: List<Pair<String?, String?>>) {
        // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday); handleCircleEvent compares it
        // on foreground to spot a new day.
        dayOfGetAppInfo = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
        show(prizeList.isNotEmpty())
        // The row is rebuilt from scratch each time, so repeated queries never stack duplicate
        // items.
        bodyBinding.llDayRewardList.removeAllViews()
        prizeList.forEach {
            val inflate = DataBindingUtil.inflate<ItemWelfareAreaRewardNormalBinding>(LayoutInflater.from(context), R.layout.item_welfare_area_reward_normal, null, false)
            // Each reward takes a fixed 52dp wide slot at the row's full height.
            val layoutParams = LinearLayout.LayoutParams(DisplayUtil.dip2px(context, 52f), ViewGroup.LayoutParams.MATCH_PARENT)
            GLImageLoader.build(inflate.ivIcon).displayImage(it.first).setPlaceHolder(R.drawable.bg_transparent).into(inflate.ivIcon)
            GLImageLoader.build(inflate.vBg).displayImage(mExtConfig?.welfareAreaGiftBackground).setPlaceHolder(R.drawable.bg_transparent).into(inflate.vBg)
            inflate.tvDay.text = it.second
            bodyBinding.llDayRewardList.addView(inflate.root, layoutParams)
            // Egg Party squares get the rounded U5 font on reward names.
            if (UISpecialHelper.isEggParty(squareId)) {
                setU5FontRound(inflate.tvDay)
            }
        }
    }

    private fun bindView(vipInfo: NeteaseVipInfoWrapper) {
        vipInfo.currentLv?.let {
            binding.rlHeader.setTitleUrl(mExtConfig?.getWelfareAreaTitlePhoto(it), null)
            GLImageLoader.build(binding.ivBg).displayImage(mExtConfig?.getWelfareAreaBackground(it)).setPlaceHolder(R.drawable.bg_transparent).into(binding.ivBg)
            val drawable = binding.rlBody.background.mutate()
            drawable.setTint(parseToColorOr(mExtConfig?.getWelfareAreaBackground(it), Color.WHITE))
            // Cleared first so the dot only shows again when the config enables it and
            // checkShowRedDot finds no click today.
            binding.rlHeader.setRedDot(false)
            if (mExtConfig?.welfareAreaShowButtonRedDot == true) {
                checkShowRedDot()
            }
            binding.rlHeader.setActionUrl(mExtConfig?.getWelfareAreaGetGiftButton(it))
            // The query finishes asynchronously; updatePrize later fills bodyBinding, which is
            // attached below.
            queryPrize(vipInfo)
            // bodyBinding.root is a single lazily inflated view; adding it again while it is still
            // a child of rlBody would throw IllegalStateException, so the container is emptied
            // first.
            binding.rlBody.removeAllViews()
            binding.rlBody.addView(bodyBinding.root)
            binding.root.setOnClickListener { v ->
                ViewClickTracker.trackClick(v)
                logClickSingle(mBindData.config)
                appliedReward()
            }
        }
    }

    override fun logExposure() {
        logExposureSingle(mBindData?.config)
    }

    /**
     * Applies first, then hides the dot at once, then stores today's click so checkShowRedDot
     * keeps the dot hidden until another day.
     */
    private fun appliedReward() {
        checkAndApply()
        binding.rlHeader.setRedDot(false)
        setLastClickActTimeAndNotifyApplied()
    }

    private fun checkAndApply() {
        // Only asIds of entries that have rewards are sent, matching the filtered list built in
        // queryPrize.
        val remoteAsIdList = neteaseVipWelfareDataList?.mapNotNull { it.asId }
        val appDetailInfo = vipLiveData?.value?.currentLv?.let { mExtConfig?.getGiftGetText(it) }
        // The helper receives two callbacks: one records video parameters before entering the
        // video stream, and the other applies every listed welfare in one batch.
        VideoWelfareEntranceHelper.checkAndGotoVideoStreamBySquareId(context, squareId, pageId, VipWelfareRewardInfo(squareId, remoteAsIdList, 1, appDetailInfo), {
            //跳转视频流前记录视频参数
            val videoParamLog = VideoParamLog()
            videoParamLog.situation = Util.d("")
            videoParamLog.firstVideoEntrance = Util.d("")
            videoParamLog.secondVideoEntrance = Util.d("")
            videoParamLog.dataSource = Util.d("")
            VideoParamHelper.pushVideoParam(videoParamLog)
        }, {
            //直接批量领取奖励
            NeteaseVipWelfareManager.applyVipWelfareRewardBatch(neteaseVipWelfareDataList, true)
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe { rewardList ->
                    val appInfo = Sdks.serviceGameCenterSdk.gameCenterCache().getBySquareId(squareId)
                    onAppliedReward(rewardList, appInfo?.appKey)
                }.let {
                    logic.disposeList.add(it)
                }
        })
    }

    private fun onAppliedReward(
        rewardList: List<IReward>?,
        appKey: String?
    ) {
        // An empty or null result changes nothing; otherwise the logic refreshes and a success
        // dialog lists the rewards, using the parent component's ext config.
        if (rewardList.isNullOrEmpty().not()) {
            logic.refresh()
            GiftRewardApplySuccess4ComponentWelfare(context, lifecycleOwner, GiftRewardApplySuccess4ComponentWelfare.Companion.TYPE.NORMAL, pageId, rewardList,
                viewModel.getParentConfig(mBindData)?.config?.extString,
                appKey, null, null, null, null, null, squareId = squareId).show()
        }
    }

    private fun checkShowRedDot() {
        // The last click time is read in lifecycleScope, and the dot is shown only if that time is
        // not on today's date.
        lifecycleOwner.lifecycleScope.launch {
            val itemId = mBindData.itemId
            val lastClickActTime = logic.getLastClickActTime(itemId)
            if (!TimeUtil.isSameDay(lastClickActTime, System.currentTimeMillis())) {
                binding.rlHeader.setRedDot(true)
            }
        }
    }

    /**
     * Stores the click time before notifying, both within one coroutine, so other components see
     * the applied state after the time is saved.
     */
    private fun setLastClickActTimeAndNotifyApplied() {
        lifecycleOwner.lifecycleScope.launch {
            val itemId = mBindData.itemId
            logic.setLastClickActTime(itemId)
            logic.notifyComponentApplied(mBindData)
        }
    }

    private fun checkNeedRefresh(remoteAsIda: List<String>?, remoteAsIdb: List<String>?, qryNow: Boolean = false) {
        try {
            //判断两条数据是否有交集 若有则刷新
            if (remoteAsIda.isNullOrEmpty()) return
            // True when any non-empty id in the second list is in the first; e.g. ["a","b"] vs
            // ["c","b"] matches on "b" and refreshes, while ["c"] does not.
            remoteAsIdb?.any { !it.isNullOrEmpty() && remoteAsIda.contains(it) }?.apply {
                if (this) {
                    refreshPrize(qryNow)
                }
            }
        } catch (e: Exception) {
            // Any failure is reported to the event tracker with the incoming ids as JSON instead
            // of being thrown.
            Sdks.serviceLogSdk.eventTracker()
                .trackEventWithAttributes(Util.d(""), Util.d(""),
                    JsonUtil.toJsonString(remoteAsIdb))
        }
    }

    private fun handleCircleEvent(event: CircleEvent) {
        when (event) {
            is OnForegroundCircleEvent -> {
                // Skipped before the first reward row is drawn (-1); e.g. drawn on Monday (2) and
                // foregrounded on Tuesday (3) leads to a red dot re-check.
                if (dayOfGetAppInfo != -1 && dayOfGetAppInfo != Calendar.getInstance().get(Calendar.DAY_OF_WEEK)) {
                    if (mExtConfig?.welfareAreaShowButtonRedDot == true) {
                        checkShowRedDot()
                    }
                }
            }
            is RefreshActEvent -> {
                // A refresh event queries at once (qryNow) when its ids overlap the asIds
                // currently shown.
                val remoteAsIda = neteaseVipWelfareDataList?.mapNotNull { it.asId }
                checkNeedRefresh(remoteAsIda, event.asIdList, true)
            }
        }
    }

    /**
     * Collects level, whether welfare entries exist, the first entry's actId and all asIds; a
     * throwable part way returns the fields filled so far.
     */
    private fun getVipInfoForLog(): JsonObject {
        val jsonObject = JsonObject()
        try {
            val currentLv = vipLiveData?.value?.currentLv ?: ""
            jsonObject.addProperty(Util.d(""), currentLv)
            val isDrawn = if (neteaseVipWelfareDataList.isNullOrEmpty()) Util.d("") else Util.d("")
            jsonObject.addProperty(Util.d(""), isDrawn)
            val packageId = neteaseVipWelfareDataList?.firstOrNull()?.actId
            jsonObject.addProperty(Util.d(""), packageId)
            val actIds = JsonArray()
            neteaseVipWelfareDataList?.mapNotNull { it.asId }?.forEach {
                actIds.add(it)
            }
            jsonObject.add(Util.d(""), actIds)
        } catch (e: Throwable) {

        }
        return jsonObject
    }
}
