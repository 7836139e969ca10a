/*
 * Shows a dual-column welfare card whose prizes depend on the user's current VIP level. bindData
 * parses the config's ext JSON into mExtConfig and display strings, observes role and VIP LiveData
 * and registers for EventBus events. Each bind and observer change goes through checkUpdateView,
 * which hides the card when there is no level and otherwise queries rewards and fills the prize
 * list. Tapping the card, a prize or the subtitle runs checkAndApply and records the click time.
 * Refresh and apply-success events re-query prizes when their ids overlap with the ones shown.
 */
package com.netease.gl.compfeed.circle2025.dual.welfare

import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.netease.gl.compfeed.circle2025.entity.DualColumnWelfarePrize
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.entity.VipWelfareRewardInfo
import com.netease.gl.compfeed.exoplayer.videostream.VideoParamHelper
import com.netease.gl.compfeed.feed.list.dialog.GiftRewardApplySuccess4ComponentWelfare
import com.netease.gl.compfeed.feed.list.dialog.GiftRewardApplySuccess4ComponentWelfare.Companion.TYPE
import com.netease.gl.compfeed.feed.list.sub.NeteaseVipWelfareData
import com.netease.gl.compfeed.feed.list.sub.NeteaseVipWelfareManager
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.model.CompWelfareVipConfig
import com.netease.gl.compfeed.immerseVideo.helper.VideoWelfareEntranceHelper
import com.netease.gl.compfeed.utils.VideoParamLog
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.event.GodLikeRefreshEvent
import com.netease.gl.serviceact.bean.act.immerse.IReward
import com.netease.gl.servicefeed.feed.model.AppConfigWrapData
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.serviceuser.event.WelfareRewardApplySuccessEvent
import com.netease.gl.serviceuser.proto.model.NeteaseVipInfoWrapper
import com.netease.xcrash.Util
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class DualColumnWelfareVipWeekViewHolder(
    parent: ViewGroup,
    val glFragment: GLFragment,
    squareId: String?,
    welfareLogic: DualColumnWelfareLogic?
) : DualColumnWelfareCommonViewHolder(parent, glFragment, squareId, welfareLogic) {

    /**
     * Looked up lazily once from welfareLogic; its current value is read on each update rather
     * than taken from the observers.
     */
    private val vipLiveData by lazy { welfareLogic?.getVipInfoWrapperLd() }
    /**
     * Filled by parseExt; while it is null, checkUpdateView does nothing, so the card stays as the
     * base class left it.
     */
    private var mExtConfig: CompWelfareVipConfig? = null
    private var redbookGiftTitle: String? = null
    private var redbookGiftMoreTitle: String? = null
    private var redbookGiftMoreButton: String? = null
    private var redbookDualGiftBg: String? = null
    /**
     * Holds only the groups with a non-empty reward list from the latest query; their asIds are
     * what apply and refresh events are matched against.
     */
    private var neteaseVipWelfareDataList: List<NeteaseVipWelfareData>? = null

    /**
     * Re-queries prizes only when at least one non-empty id in checkIds also appears in asIds; a
     * null or empty asIds never refreshes. Example: asIds ["a","b"] with checkIds ["", "b"]
     * refreshes, but checkIds ["c"] does not. Any exception is reported through the event tracker
     * with checkIds serialized as JSON.
     */
    private fun checkNeedRefresh(asIds: List<String>?, checkIds: List<String>?, forceFetch: Boolean = false) {
        try {
            if (!asIds.isNullOrEmpty() && checkIds?.any { !it.isNullOrEmpty() && asIds.contains(it) } == true) {
                refreshPrize(forceFetch)
            }
        } catch (e: Exception) {
            Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""),
                Util.d(""), JsonUtil.toJsonString(checkIds)
            )
        }
    }

    /**
     * Both observers ignore the emitted value and re-run checkUpdateView, which reads the VIP
     * LiveData itself.
     */
    private val roleObserver = Observer<RoleEntity> {
        checkUpdateView()
    }

    private val vipObserver = Observer<NeteaseVipInfoWrapper> {
        checkUpdateView()
    }

    /**
     * Undoes the registrations made in bindData so the holder stops receiving updates once
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        welfareLogic?.getRoleLd()?.removeObserver(roleObserver)
        welfareLogic?.getVipInfoWrapperLd()?.removeObserver(vipObserver)
        EventbusUtil.unregister(this)
    }

    override fun bindData(data: AppConfigWrapData?) {
        super.bindData(data)

        // Observed with mLifecycleOwner, so LiveData delivers only while that owner is active.
        welfareLogic?.getRoleLd()?.observe(mLifecycleOwner, roleObserver)
        welfareLogic?.getVipInfoWrapperLd()?.observe(mLifecycleOwner, vipObserver)
        EventbusUtil.register(this)

        // Runs before the title, subtitle and background are set, since those read the fields
        // parseExt fills; with no ext string the fields keep their earlier values.
        data?.mConfig?.extString?.let {
            parseExt(it)
        }

        setTitle(redbookGiftTitle)

        setSubTitle(redbookGiftMoreTitle, redbookGiftMoreButton) {
            appliedReward()
            logClickMore()
        }

        setBackground(redbookDualGiftBg)
        checkUpdateView()
    }

    /**
     * A blank or missing currentLv hides the card; bindView runs only with non-null VIP info.
     */
    private fun checkUpdateView() {
        if (mExtConfig == null) {
            return
        }

        val vipInfo = vipLiveData?.value
        if (vipInfo?.currentLv.isNullOrBlank()) {
            show(false)
        } else {
            // The elvis return cannot trigger once isNullOrBlank has failed, but it gives bindView
            // its non-null argument.
            bindView(vipInfo ?: return)
        }
    }

    private fun bindView(vipInfo: NeteaseVipInfoWrapper) {
        queryPrize(vipInfo)

        mBinding.root.setOnClickListener {
            appliedReward()
            logClickSingle()
        }
    }

    /**
     * A parse failure is swallowed; fields set before the failing step keep their new values and
     * the rest keep their old ones.
     */
    private fun parseExt(ext: String) {
        try {
            mExtConfig = JsonUtil.fromJson(ext, CompWelfareVipConfig::class.java)
            val extJson = JSONObject(ext)
            redbookDualGiftBg = extJson.optString(Util.d(""))
            redbookGiftMoreButton = extJson.optString(Util.d(""))
            redbookGiftMoreTitle = extJson.optString(Util.d(""))
            redbookGiftTitle = extJson.optString(Util.d(""))
        } catch (e: Exception) {

        }
    }

    private fun queryPrize(vipInfo: NeteaseVipInfoWrapper, forceFetch: Boolean = false) {
        // A missing giftModuleIds gives an empty list to the query.
        val giftModuleIdList = mExtConfig?.giftModuleIds?.split(Util.d("")) ?: emptyList()
        NeteaseVipWelfareManager.query(squareId, vipInfo, forceFetch, giftModuleIdList)
            .compose(Rx2Schedulers.observableIoToMain())
            .subscribe({
                // The filtered list is kept for applying, while giftList flattens the rewards of
                // every group.
                neteaseVipWelfareDataList = it?.filter { !it.rewardList.isNullOrEmpty() }
                val giftList = it?.flatMap { it.rewardList.orEmpty() } ?: emptyList()

                val prizeList = mutableListOf<Pair<String, String>>() //first:iconUrl, second:title
                // With giftDataSourceFromTask, the queried rewards themselves become prizes.
                // Otherwise, only when some reward exists, configured items whose split value
                // contains the current level in upper or lower case are shown. Example: level "v3"
                // matches an item whose value contains "V3".
                if (mExtConfig?.giftDataSourceFromTask == true) {
                    giftList.forEach {
                        prizeList.add(Pair(it.rewardIcon, it.rewardName))
                    }
                } else if (giftList.isNotEmpty()) {
                    mBindData?.mConfig?.itemList?.filter {
                        val ids = it.value.split(Util.d(""))
                        vipInfo.getCurrentLv()?.let { lv ->
                            ids.contains(lv.uppercase()) || ids.contains(lv.lowercase())
                        } == true
                    }?.forEach {
                        prizeList.add(Pair(it.icon, it.name))
                    }
                }

                updatePrize(prizeList)
            }, {
                // A failed query hides the card; both subscriptions go into welfareLogic's dispose
                // list.
                show(false)
                it.printStackTrace()
            }).also { welfareLogic?.disposeList?.add(it) }
    }

    /**
     * Does nothing until VIP info has loaded.
     */
    private fun refreshPrize(forceFetch: Boolean = false) {
        vipLiveData?.value?.let { vipInfo ->
            queryPrize(vipInfo, forceFetch)
        }
    }

    private fun updatePrize(prizeList: List<Pair<String, String>>) {
        // An empty list hides the card instead of showing empty slots; tapping any prize applies
        // the reward.
        if (prizeList.isEmpty()) {
            show(false)
        } else {
            updatePrizeList(
                prizeList.map {
                    DualColumnWelfarePrize(it.first, it.second)
                }
            ) {
                appliedReward()
            }
        }
    }

    /**
     * Applies first, then records the click time and notifies welfareLogic in a coroutine on the
     * owner's lifecycle scope.
     */
    private fun appliedReward() {
        checkAndApply()
        setLastClickActTimeAndNotifyApplied()
    }

    private fun checkAndApply() {
        // Groups without an asId are dropped here. The level-specific gift text is built only when
        // both currentLv and mExtConfig exist. The first lambda pushes video logging parameters;
        // the trailing lambda applies all kept groups in one batch.
        val asIds = neteaseVipWelfareDataList?.mapNotNull { it.asId }
        VideoWelfareEntranceHelper.checkAndGotoVideoStreamBySquareId(mContext, squareId, mPageId,
            VipWelfareRewardInfo(squareId, asIds, 1,
                vipLiveData?.value?.currentLv?.let { mExtConfig?.getGiftGetText(it) }),
            {
                VideoParamHelper.pushVideoParam(VideoParamLog().apply {
                    situation = Util.d("")
                    firstVideoEntrance = Util.d("")
                    secondVideoEntrance = Util.d("")
                    dataSource = Util.d("")
                })
            }) {
            //执行快速领取
            NeteaseVipWelfareManager.applyVipWelfareRewardBatch(neteaseVipWelfareDataList, true)
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe({
                    // The game app key is looked up in the game center cache by squareId and
                    // passed to the success dialog.
                    onAppliedReward(it, Sdks.serviceGameCenterSdk.gameCenterCache().getBySquareId(this@DualColumnWelfareVipWeekViewHolder.squareId)?.appKey)
                }).also { welfareLogic?.disposeList?.add(it) }
        }
    }

    private fun onAppliedReward(rewardList: List<IReward>?, gameAppKey: String?) {
        // When no reward came back, nothing is refreshed or shown; otherwise welfareLogic
        // refreshes before the dialog opens.
        if (rewardList.isNullOrEmpty()) {
            return
        }

        welfareLogic?.refresh()
        GiftRewardApplySuccess4ComponentWelfare(
            mContext,
            mLifecycleOwner,
            TYPE.NORMAL,
            mPageId,
            rewardList,
            welfareLogic?.getDialogExt(),
            gameAppKey,
            squareId = squareId,
        ).show()
    }

    private fun setLastClickActTimeAndNotifyApplied() {
        mLifecycleOwner.lifecycleScope.launch {
            welfareLogic?.setLastClickActTime(mBindData.itemId())
            welfareLogic?.notifyComponentApplied(mBindData)
        }
    }

    /**
     * Handles only refresh events with updateAct set and a param map; the id list read from the
     * map is compared with the asIds on display, and a match forces a fresh fetch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: GodLikeRefreshEvent?) {
        if (event?.updateAct == true && event.paramMap != null) {
            try {
                val moduleIds = event.paramMap?.get(Util.d("")) as? String
                val giftModuleIds =
                    event.paramMap?.get(Util.d("")) as? List<String>

                val currentAsIds = neteaseVipWelfareDataList?.mapNotNull { it.asId }
                checkNeedRefresh(currentAsIds, giftModuleIds, true)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The reverse check: asIds applied elsewhere are compared with this card's configured module
     * ids, and a match re-queries without forcing a fetch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: WelfareRewardApplySuccessEvent?) {
        if (event != null && !event.asIds.isNullOrEmpty()) {
            checkNeedRefresh(mExtConfig?.getModuleIds(), event.asIds)
        }
    }
}
