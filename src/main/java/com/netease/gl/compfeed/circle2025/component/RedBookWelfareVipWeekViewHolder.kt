/*
 * Shows a feed component card that lists up to three VIP welfare rewards for the current square
 * and lets the user apply for them. On bind it parses the component's ext config for the title,
 * subtitle and background strings. It then registers observers on the role data, the circle events
 * and the square's cached VIP info LiveData, plus an EventBus subscription, and recycling removes
 * them again. Once VIP info has arrived with a current level, the welfare manager is queried. The
 * result fills the reward row and the welfare data list that later drives applying, logging and
 * refresh matching. Clicking the card or the subtitle goes through the video entrance helper,
 * whose apply callback batch-applies the rewards and opens a success dialog.
 */
package com.netease.gl.compfeed.circle2025.component

import android.view.LayoutInflater
import android.view.View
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
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.ItemRedBookWelfareRewardNormalBinding
import com.netease.gl.compfeed.databinding.RedBookWelfareCommonBodyLayoutBinding
import com.netease.gl.compfeed.entity.VipWelfareRewardInfo
import com.netease.gl.compfeed.exoplayer.videostream.VideoParamHelper
import com.netease.gl.compfeed.feed.list.dialog.GiftRewardApplySuccess4ComponentWelfare
import com.netease.gl.compfeed.feed.list.sub.NeteaseVipWelfareData
import com.netease.gl.compfeed.feed.list.sub.NeteaseVipWelfareManager
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleEvent
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.RefreshActEvent
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.model.CompWelfareVipConfig
import com.netease.gl.compfeed.immerseVideo.helper.VideoWelfareEntranceHelper
import com.netease.gl.compfeed.utils.VideoParamLog
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.JsonUtil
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
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import java.util.Calendar
import java.util.Locale

internal class RedBookWelfareVipWeekViewHolder(parent: ViewGroup?, viewModel: CircleComponentViewModel, pageId: String, squareId: String?, lifecycleOwner: LifecycleOwner) : RedBookWelfareBaseViewHolder(parent, viewModel, pageId, squareId, lifecycleOwner) {
    /**
     * Parsed ext config, null until parseExt succeeds; while null, gift module ids default to an
     * empty list and the task-data-source flag reads as false.
     */
    private var mExtConfig: CompWelfareVipConfig? = null
    private var redbookGiftTitle: String? = null
    private var redbookGiftMoreTitle: String? = null
    private var redbookGiftMoreButton: String? = null
    private var redbookGiftBackground: String? = null
    private var mData: CircleComponentEntity? = null
    /**
     * Welfare entries from the last query, kept only when they carry at least one reward; their
     * asId values drive refresh matching, applying and logging.
     */
    private var neteaseVipWelfareDataList: List<NeteaseVipWelfareData>? = null
    /**
     * Inflated once per holder with no parent, then re-attached into rlBody on each bindView.
     */
    private val bodyBinding by lazy {
        DataBindingUtil.inflate<RedBookWelfareCommonBodyLayoutBinding>(
            LayoutInflater.from(context),
            R.layout.red_book_welfare_common_body_layout,
            null,
            false,
        )
    }

    /**
     * Day of week recorded when rewards were last shown; -1 until then.
     */
    private var dayOfGetAppInfo = -1
    /**
     * Set by the first VIP emission; until then checkUpdateView does nothing, so the card is
     * neither shown nor hidden by this holder.
     */
    private var vipReady = false
    private var vipLiveData: LiveData<NeteaseVipInfoWrapper>? = null
    private val vipObserver = Observer<NeteaseVipInfoWrapper> { vipInfo ->
        vipReady = true
        checkUpdateView()
    }

    /**
     * Role changes only retrigger checkUpdateView; the role value itself is not read here.
     */
    private val roleObserver =
        Observer<RoleEntity> {
            checkUpdateView()
        }

    private val circleEventObserver = Observer<CircleEvent> { it ->
        handleCircleEvent(it)
    }

    override fun onBindViewHolder(data: CircleComponentEntity?, payloads: MutableList<Any>?) {
        super.onBindViewHolder(data, payloads)
        mData = data
        // Ext parsing runs before the title, subtitle and background setters so they receive this
        // bind's values; with no ext string the fields keep values from an earlier bind, starting
        // as null.
        data?.config?.extString?.let {
            parseExt(it)
        }
        setTitle(redbookGiftTitle)
        setSubTitle(redbookGiftMoreTitle, redbookGiftMoreButton, View.OnClickListener {
            logClickSingle(mBindData.config)
            appliedReward()
        })
        setBackground(redbookGiftBackground)

        viewModel.roleLd?.observe(lifecycleOwner, roleObserver)
        viewModel.circleEvent().observe(lifecycleOwner, circleEventObserver)

        // A null squareId becomes an empty key for the VIP cache lookup.
        vipLiveData = Sdks.serviceUserSdk.neteaseVipCache().getVipInfoLiveData(squareId.orEmpty())
        vipLiveData?.observe(lifecycleOwner, vipObserver)
        EventbusUtil.register(this)
    }

    override fun onViewRecycled() {
        super.onViewRecycled()
        viewModel.roleLd?.removeObserver(roleObserver)
        vipLiveData?.removeObserver(vipObserver)
        viewModel.circleEvent().removeObserver(circleEventObserver)
        EventbusUtil.unregister(this)
    }

    /**
     * Decides from the latest cached VIP value rather than the emitted one: a non-blank current
     * level binds and queries, while a null value or a blank level hides the card.
     */
    private fun checkUpdateView() {
        if (vipReady) {
            vipLiveData?.value?.let {
                if (!it.getCurrentLv().isNullOrBlank()) {
                    bindView(it)
                    return
                }
            }
            show(false)
        }
    }

    private fun bindView(vipInfo: NeteaseVipInfoWrapper) {
        queryPrize(vipInfo)
        // Clearing rlBody before adding keeps the single body view from being added twice, which
        // would fail because it already has a parent.
        binding.rlBody.removeAllViews()
        binding.rlBody.addView(bodyBinding.root)
        binding.root.setOnClickListener {
            logClickSingle(mBindData.config)
            appliedReward()
        }
    }

    /**
     * Builds the VIP section of the promote log: the current level (empty when unknown), a marker
     * chosen by whether any welfare data is loaded, the first entry's actId, and an array of every
     * asId. An exception leaves the partly filled object as it is.
     */
    private fun getVipInfoForLog(): JsonObject {
        val ret = JsonObject()
        try {
            ret.addProperty(Util.d(""), vipLiveData?.value?.getCurrentLv() ?: "")
            val asId = if (!neteaseVipWelfareDataList.isNullOrEmpty()) Util.d("") else Util.d("")
            ret.addProperty(Util.d(""), asId)
            ret.addProperty(Util.d(""), neteaseVipWelfareDataList?.firstOrNull()?.actId)
            ret.add(Util.d(""), JsonArray().apply {
                neteaseVipWelfareDataList?.mapNotNull { it.asId }?.forEach { add(it) }
            })
        } catch (_: Throwable) {

        }
        return ret
    }

    /**
     * forceFetch passes straight to the manager; it is true only for refreshes after a
     * RefreshActEvent. Module ids come from splitting the config's giftModuleIds string, or an
     * empty list when no config was parsed.
     */
    private fun queryPrize(vipInfo: NeteaseVipInfoWrapper, forceFetch: Boolean = false) {
        NeteaseVipWelfareManager.query(squareId, vipInfo, forceFetch, mExtConfig?.giftModuleIds?.split(Util.d("")) ?: listOf())
            .compose(Rx2Schedulers.observableIoToMain())
            .subscribe({ neteaseList ->
                neteaseVipWelfareDataList = neteaseList?.filter { !it.rewardList.isNullOrEmpty() }
                // Flattens every entry's rewards in order, e.g. entries with 2 and 3 rewards give
                // 5 prizes, of which updatePrize shows only the first three.
                val prizeList = mutableListOf<IReward>()
                neteaseList?.forEach {
                    if (!it.rewardList.isNullOrEmpty()) {
                        prizeList.addAll(it.rewardList)
                    }
                }
                val formatIconNamePairList = mutableListOf<Pair<String, String>>()
                // With the task data source flag, icon and name come from the rewards themselves.
                // Otherwise, if at least one reward exists, they come from config items whose
                // split value contains the user's level in upper or lower case, regardless of how
                // many rewards there are. An empty query result therefore hides the card in both
                // branches.
                if (mExtConfig?.giftDataSourceFromTask == true) {
                    prizeList.forEach {
                        formatIconNamePairList.add(Pair(it.rewardIcon, it.rewardName))
                    }
                } else if (prizeList.isNotEmpty()) {
                    mData?.config?.itemList?.filter { entity ->
                        val levels = entity.value.split(Util.d(""))
                        vipInfo.getCurrentLv()?.let {
                            levels.contains(it.uppercase(Locale.ROOT))
                                    || levels.contains(it.lowercase())
                        } == true
                    }?.forEach {
                        formatIconNamePairList.add(Pair(it.icon, it.name))
                    }
                }
                updatePrize(formatIconNamePairList)
            }, {
                // A failed query hides the card; in both outcomes the subscription is kept in
                // logic.disposeList.
                show(false)
                it.printStackTrace()
            }).let {
                logic.disposeList.add(it)
            }
    }

    /**
     * Every click runs both steps: the entrance check and apply path, then recording the last
     * click time and the applied notification.
     */
    private fun appliedReward() {
        checkAndApply()
        setLastClickActTimeAndNotifyApplied()
    }

    /**
     * Visibility follows whether any pair exists, so an empty list hides the card and leaves the
     * reward row cleared.
     */
    private fun updatePrize(prizeList: List<Pair<String, String>>) {
        dayOfGetAppInfo = Calendar.getInstance()[Calendar.DAY_OF_WEEK]
        show(prizeList.isNotEmpty())
        bodyBinding.llRewardList.removeAllViews()
        //只显示前3个
        prizeList.take(3).forEach {
            val itemBinding = DataBindingUtil.inflate<ItemRedBookWelfareRewardNormalBinding>(
                LayoutInflater.from(context),
                R.layout.item_red_book_welfare_reward_normal, null, false
            )
            // widthForPrize and bgNormalId come from the base holder; each item gets that width
            // and full height.
            val width = widthForPrize
            val layoutParams = LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT)

            GLImageLoader.build(itemBinding.ivIcon)
                .displayImage(it.first)
                .setPlaceHolder(R.drawable.bg_transparent)
                .into(itemBinding.ivIcon)
            itemBinding.vBg.setImageResource(bgNormalId)
            itemBinding.tvDay.text = it.second
            bodyBinding.llRewardList.addView(itemBinding.root, layoutParams)
        }

    }

    /**
     * Reads the ext JSON twice: Gson into CompWelfareVipConfig, and org.json for the four display
     * strings. optString yields an empty string for absent keys. Any exception stops parsing where
     * it happened, so a Gson failure leaves the old config and all four strings unchanged.
     */
    private fun parseExt(ext: String) {
        try {
            mExtConfig = JsonUtil.fromJson(ext, CompWelfareVipConfig::class.java)
            val obj = JSONObject(ext)
            redbookGiftBackground = obj.optString(Util.d(""))
            redbookGiftMoreButton = obj.optString(Util.d(""))
            redbookGiftMoreTitle = obj.optString(Util.d(""))
            redbookGiftTitle = obj.optString(Util.d(""))
        } catch (_: Exception) {
        }
    }

    private fun setLastClickActTimeAndNotifyApplied() {
        // Runs in the lifecycle owner's coroutine scope, so the two logic calls happen in order
        // and stop if that scope is cancelled.
        lifecycleOwner.lifecycleScope.launch {
            logic.setLastClickActTime(mBindData.itemId)
            logic.notifyComponentApplied(mBindData)
        }
    }

    /**
     * A RefreshActEvent forces a re-query when it names any asId held in the loaded welfare data.
     */
    private fun handleCircleEvent(event: CircleEvent) {
        if (event is RefreshActEvent) {
            checkNeedRefresh(neteaseVipWelfareDataList?.mapNotNull { it.asId }, event.asIdList, true)
        }
    }

    /**
     * Apply-success events are matched against the configured module ids, not the loaded asIds,
     * and re-query without forcing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: WelfareRewardApplySuccessEvent?) {
        if (event != null && !event.asIds.isNullOrEmpty()) {
            checkNeedRefresh(mExtConfig?.getModuleIds(), event.asIds)
        }
    }

    /**
     * 申请了此小组件绑定的礼包后，需要刷新当前礼包内容
     * 当前绑定的asId，包含匹配asIds里的某一个，则需要刷新
     */
    private fun checkNeedRefresh(asIds: List<String>?, checkAsIds: List<String>?, forceFetch: Boolean = false) {
        // With nothing to match against there is no refresh. Null or empty candidate ids are
        // ignored and one hit is enough, e.g. current [a, b] and event [c, b] refreshes once. On
        // exception the candidate list is tracked as JSON instead of refreshing.
        if (asIds.isNullOrEmpty()) {
            return
        }
        try {
            var containsCurrentAsId = false
            checkAsIds?.forEach {
                if (!it.isNullOrEmpty() && asIds.contains(it)) {
                    containsCurrentAsId = true
                }
            }
            if (containsCurrentAsId) {
                refreshPrize(forceFetch)
            }
        } catch (e: Exception) {
            Sdks.serviceLogSdk.eventTracker()
                .trackEventWithAttributes(
                    Util.d(""),
                    Util.d(""),
                    JsonUtil.toJsonString(checkAsIds),
                )
        }
    }

    /**
     * Without a cached VIP value no query is made.
     */
    private fun refreshPrize(forceFetch: Boolean = false) {
        vipLiveData?.value?.let { queryPrize(it, forceFetch) }
    }

    /**
     * The request carries the square, the loaded asIds, the count 1 and the level-specific gift
     * text when both a level and a config exist. The first callback pushes video parameters. The
     * second applies all loaded welfare entries in one batch and passes the result, with the
     * square's game appKey, to onAppliedReward.
     */
    private fun checkAndApply() {
        VideoWelfareEntranceHelper.checkAndGotoVideoStreamBySquareId(
            context,
            squareId,
            pageId,
            VipWelfareRewardInfo(
                squareId,
                neteaseVipWelfareDataList?.mapNotNull { it.asId },
                1,
                vipLiveData?.value?.getCurrentLv()?.let { lv -> mExtConfig?.getGiftGetText(lv) },
            ),
            {
                VideoParamLog().also {
                    it.situation = Util.d("")
                    it.firstVideoEntrance = Util.d("")
                    it.secondVideoEntrance = Util.d("")
                    it.dataSource = Util.d("")
                }.let {
                    VideoParamHelper.pushVideoParam(it)
                }
            },
            {
                NeteaseVipWelfareManager.applyVipWelfareRewardBatch(neteaseVipWelfareDataList, true)
                    .compose(Rx2Schedulers.observableIoToMain())
                    .subscribe { rewardList ->
                        onAppliedReward(rewardList, Sdks.serviceGameCenterSdk.gameCenterCache().getBySquareId(squareId)?.appKey)
                    }
                    .let {
                        logic.disposeList.add(it)
                    }
            }
        )
    }

    /**
     * A null or empty result does nothing; otherwise the component logic refreshes before the
     * success dialog opens with the parent config's ext string.
     */
    private fun onAppliedReward(rewardList: List<IReward>?, appKey: String?) {
        if (rewardList.isNullOrEmpty()) {
            return
        }
        logic.refresh()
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
            squareId = squareId,
        ).show()
    }

    /**
     * Adds the VIP log object to the promote info built by the base class.
     */
    override fun getBlockPromoteInfo(config: AppConfigEntity): PromoteInfo {
        return super.getBlockPromoteInfo(config).also {
            it.vipInfo = getVipInfoForLog()
        }
    }

    /**
     * Logs both the base exposure and a single exposure for the bound config.
     */
    override fun logExposure(config: AppConfigEntity?) {
        super.logExposure(config)
        logExposureSingle(mBindData?.config)
    }
}
