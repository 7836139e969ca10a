/*
 * Shows a monthly VIP welfare card in a two-column feed, listing the prizes that the user's
 * current VIP level can claim. bindData parses the config's ext JSON into CompWelfareVipConfig and
 * the header texts, then subscribes to the role and VIP LiveData from welfareLogic and to
 * EventBus, and each change runs checkUpdateView. The card is shown only once a VIP level is
 * known. queryPrize fetches welfare data from NeteaseVipWelfareManager off the main thread, turns
 * it into icon and name pairs and passes them to updatePrize. Reward-applied and act-refresh
 * events query the prizes again when their ids overlap the local ones, and onDestroy undoes the
 * subscriptions that bindData made.
 */
package com.netease.gl.compfeed.circle2025.dual.welfare

import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.netease.gl.compfeed.circle2025.entity.DualColumnWelfarePrize
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.feed.list.sub.NeteaseVipWelfareData
import com.netease.gl.compfeed.feed.list.sub.NeteaseVipWelfareManager
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.model.CompWelfareVipConfig
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.event.GodLikeRefreshEvent
import com.netease.gl.serviceact.bean.act.immerse.IReward
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.model.AppConfigWrapData
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.serviceuser.event.WelfareRewardApplySuccessEvent
import com.netease.gl.serviceuser.proto.model.NeteaseVipInfoWrapper
import com.netease.xcrash.Util
import tracking.ViewClickTracker
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class DualColumnWelfareVipMonthViewHolder(
    parent: ViewGroup,
    val glFragment: GLFragment,
    squareId: String?,
    welfareLogic: DualColumnWelfareLogic?,
) : DualColumnWelfareCommonViewHolder(parent, glFragment, squareId, welfareLogic) {

    /**
     * Stays null until parseExt succeeds, and checkUpdateView does nothing while it is null, so a
     * missing or malformed ext leaves the card's visibility unchanged.
     */
    private var mExtConfig: CompWelfareVipConfig? = null
    /**
     * Holds only the entries that have rewards, and their asId values are matched against ids from
     * GodLikeRefreshEvent.
     */
    private var neteaseVipWelfareDataList: List<NeteaseVipWelfareData>? = null

    private var redbookGiftTitle: String? = null
    private var redbookGiftMoreTitle: String? = null
    private var redbookGiftMoreButton: String? = null
    private var redbookDualGiftBg: String? = null

    /**
     * Resolved once, on first read, and then read by value in checkUpdateView and refreshPrize
     * instead of using the observers' payloads.
     */
    private val vipLiveData: LiveData<NeteaseVipInfoWrapper>? by lazy { welfareLogic?.getVipInfoWrapperLd() }

    /**
     * Both observers ignore their argument and re-evaluate from the current config and VIP value.
     */
    private val roleObserver: Observer<RoleEntity?> = Observer {
        checkUpdateView()
    }

    private val vipObserver: Observer<NeteaseVipInfoWrapper?> = Observer {
        checkUpdateView()
    }

    override fun bindData(data: AppConfigWrapData?) {
        super.bindData(data)
        welfareLogic?.getRoleLd()?.observe(mLifecycleOwner, roleObserver)
        welfareLogic?.getVipInfoWrapperLd()?.observe(mLifecycleOwner, vipObserver)
        EventbusUtil.register(this)

        // On a rebind whose data has no ext, the config and texts from the previous binding stay
        // in place.
        data?.mConfig?.extString?.let { parseExt(it) }

        setTitle(redbookGiftTitle)
        setSubTitle(redbookGiftMoreTitle, redbookGiftMoreButton) {
            ViewClickTracker.trackClick(it)
            appliedReward()
            logClickMore()
        }

        setBackground(redbookDualGiftBg)

        // LiveData can deliver its current value during observe, before parseExt has set
        // mExtConfig, so the check runs again here once the config is in place.
        checkUpdateView()
    }

    override fun onDestroy() {
        super.onDestroy()
        welfareLogic?.getRoleLd()?.removeObserver(roleObserver)
        welfareLogic?.getVipInfoWrapperLd()?.removeObserver(vipObserver)
        EventbusUtil.unregister(this)
    }

    /**
     * There are three outcomes: config and a non-blank level bind the view, config without a level
     * hides the card, and no config does nothing.
     */
    private fun checkUpdateView() {
        mExtConfig?.also { config ->
            vipLiveData?.value?.let { vipInfo ->
                val lv = vipInfo.getCurrentLv()
                if (!lv.isNullOrBlank()) {
                    bindView(vipInfo)
                    return
                }
            }
            show(false)
        }
    }

    private fun bindView(vipInfo: NeteaseVipInfoWrapper) {
        queryPrize(vipInfo)
        itemView.setOnClickListener {
            ViewClickTracker.trackClick(it)
            logClickSingle()
            appliedReward()
        }
    }

    private fun queryPrize(vipInfo: NeteaseVipInfoWrapper, clearCache: Boolean = false) {
        // A null giftModuleIds becomes an empty list instead of a null argument.
        val giftModuleIds = mExtConfig?.giftModuleIds?.split(Util.d("")) ?: emptyList<String>()
        // compose moves delivery to the main thread, and the disposable is handed to
        // welfareLogic.disposeList so the logic can dispose of it.
        NeteaseVipWelfareManager.query(squareId, vipInfo, true, giftModuleIds)
                .compose(Rx2Schedulers.observableIoToMain<List<NeteaseVipWelfareData>?>())
                .subscribe({
                    neteaseVipWelfareDataList = it?.filter { it.rewardList.isNullOrEmpty().not() }
                    val rewardList = mutableListOf<IReward>()
                    it?.forEach { wd ->
                        wd.rewardList?.takeIf { list -> list.isNotEmpty() }?.let { rl ->
                            rewardList.addAll(rl)
                        }
                    }

                    val prizeIconNameList = mutableListOf<Pair<String?, String?>>()
                    // Prizes come either from the fetched rewards themselves or from config items
                    // whose value lists the user's level.
                    if (mExtConfig?.giftDataSourceFromTask == true) {
                        rewardList.forEach { reward ->
                            prizeIconNameList.add(Pair(reward.rewardIcon, reward.rewardName))
                        }
                    } else {
                        // Config items are used only when the query returned at least one reward;
                        // otherwise the list stays empty and updatePrize hides the card.
                        if (rewardList.isNotEmpty()) {
                            mBindData?.mConfig?.itemList?.let { itemList ->
                                val list = mutableListOf<AppConfigEntity>()
                                itemList.forEach { entity ->
                                    val levels = entity.value.split(Util.d(""))
                                    // The level is tested in upper and lower case. For example,
                                    // level "v3" against a value that splits into [V3, V4] matches
                                    // through uppercase, while a mixed-case entry like "vIp3"
                                    // would not match either form.
                                    if (vipInfo.getCurrentLv()?.uppercase()?.let { levels.contains(it) } == true
                                            || vipInfo.getCurrentLv()?.lowercase()?.let { levels.contains(it) } == true) {
                                        list.add(entity)
                                    }
                                }
                                list.forEach { itemEntity ->
                                    prizeIconNameList.add(Pair(itemEntity.icon, itemEntity.name))
                                }
                            }
                        }
                    }
                    updatePrize(prizeIconNameList)
                }, { exception ->
                    show(false)
                    exception.printStackTrace()
                }).also {
                    // The error path above hides the card, so a failed query never leaves stale
                    // prizes visible.
                    welfareLogic?.disposeList?.add(it)
                }
    }

    private fun refreshPrize(clearCache: Boolean = false) {
        vipLiveData?.value?.let { queryPrize(it, clearCache) }
    }

    private fun updatePrize(prizeList: List<Pair<String?, String?>>) {
        if (prizeList.isEmpty()) {
            show(false)
        } else {
            // Tapping a prize runs the card's own click listener set in bindView, so it is tracked
            // and applied like a tap on the card.
            updatePrizeList(prizeList.map { pair -> DualColumnWelfarePrize(pair.first, pair.second) }) {
                itemView.callOnClick()
            }
        }
    }

    /**
     * The typed config and the four loose strings come from the same JSON. If the second parse
     * throws after the first succeeds, mExtConfig is updated but the strings keep their old
     * values.
     */
    private fun parseExt(extStr: String) {
        try {
            mExtConfig = JsonUtil.fromJson(extStr, CompWelfareVipConfig::class.java)
            val extObj = JSONObject(extStr)
            redbookDualGiftBg = extObj.optString(Util.d(""))
            redbookGiftMoreButton = extObj.optString(Util.d(""))
            redbookGiftMoreTitle = extObj.optString(Util.d(""))
            redbookGiftTitle = extObj.optString(Util.d(""))
        } catch (e: Exception) {
            // malformed ext is ignored
        }
    }

    /**
     * The click time is recorded first, then the config value is opened as a web page when
     * present.
     */
    private fun appliedReward() {
        setLastClickActTimeAndNotifyApplied()
        mBindData?.mConfig?.value?.let {
            Sdks.serviceH5Sdk.webLaunchUtil().launch(mContext, it)
        }
    }

    private fun setLastClickActTimeAndNotifyApplied() {
        // Runs in the owner's lifecycleScope, so the work is cancelled if the owner is destroyed,
        // and the click time is stored before the applied notification is sent.
        mLifecycleOwner.lifecycleScope.launch {
            welfareLogic?.setLastClickActTime(mBindData.itemId())
            welfareLogic?.notifyComponentApplied(mBindData)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: GodLikeRefreshEvent?) {
        // Only act updates that carry a parameter map are checked, and their item ids are compared
        // with the asIds of the welfare data that has loaded.
        if (event?.updateAct == true) {
            event.paramMap?.also { paramMap ->
                try {
                    val actId = paramMap[Util.d("")] as? String
                    val itemsIdList = paramMap[Util.d("")] as? List<String>
                    val localWelfareIdList = neteaseVipWelfareDataList?.mapNotNull { it.asId }
                    checkNeedRefresh(localWelfareIdList, itemsIdList, true)
                } catch (t: Exception) {
                    t.printStackTrace()
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: WelfareRewardApplySuccessEvent?) {
        // Applied reward ids are compared with the module ids from the ext config, not with the
        // loaded welfare ids.
        if (event?.asIds.isNullOrEmpty().not()) {
            checkNeedRefresh(mExtConfig?.getModuleIds(), event?.asIds)
        }
    }

    // Refreshes when any non-empty id in idList belongs to localWelfareIdList.
    private fun checkNeedRefresh(localWelfareIdList: List<String>?, idList: List<String>?, clearCache: Boolean = false) {
        try {
            // With nothing local to match, no event can trigger a refresh. For example, local [a,
            // b] and incoming ["", "b"] refresh because "b" matches.
            if (localWelfareIdList.isNullOrEmpty()) {
                return
            }
            if (idList?.any { !it.isNullOrEmpty() && localWelfareIdList.contains(it) } == true) {
                refreshPrize(clearCache)
            }
        } catch (e: Exception) {
            // Any failure during matching is reported to the event tracker with the incoming ids
            // serialized as JSON.
            Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), JsonUtil.toJsonString(idList))
        }
    }

}
