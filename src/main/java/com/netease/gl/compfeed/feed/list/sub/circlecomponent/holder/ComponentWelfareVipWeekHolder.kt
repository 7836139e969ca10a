/*
 * Renders a weekly VIP welfare card inside a circle component list. On bind it reads the
 * component's JSON extension config and subscribes to role, VIP-level, loading-state and
 * circle-event LiveData, plus EventBus. Whenever cached VIP info with a non-blank level is
 * present, it styles the card for that level and queries rewards through NeteaseVipWelfareManager.
 * The reward icons come either from the query result or from config items matching the level.
 * Tapping the button hands off to VideoWelfareEntranceHelper, which may batch-apply the rewards
 * and open a success dialog. Subscriptions are added on bind and removed on recycle, and the card
 * is hidden by collapsing its height to zero.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.HolderComponentWelfareVipWeekBinding
import com.netease.gl.compfeed.databinding.ItemBindRoleRewardBinding
import com.netease.gl.compfeed.entity.VipWelfareRewardInfo
import com.netease.gl.compfeed.exoplayer.videostream.VideoParamHelper
import com.netease.gl.compfeed.feed.list.dialog.GiftRewardApplySuccess4ComponentWelfare
import com.netease.gl.compfeed.feed.list.sub.NeteaseVipWelfareData
import com.netease.gl.compfeed.feed.list.sub.NeteaseVipWelfareManager
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleEvent
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.RefreshActEvent
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.LoadingState
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.model.CompWelfareVipConfig
import com.netease.gl.compfeed.immerseVideo.helper.VideoWelfareEntranceHelper
import com.netease.gl.compfeed.utils.VideoParamLog
import com.netease.gl.glbase.ui.util.DisplayUtil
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

import java.util.Locale

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Card holder whose state (config, VIP LiveData, last reward query) is rebuilt on each
 * onBindViewHolder call and read by the click, event and logging paths.
 */
class ComponentWelfareVipWeekHolder(
        parent: ViewGroup?,
        viewModel: CircleComponentViewModel,
        pageId: String,
        squareId: String?,
        lifecycleOwner: LifecycleOwner,
) :
        ComponentWelfareBaseHolder<HolderComponentWelfareVipWeekBinding>(parent, R.layout.holder_component_welfare_vip_week, viewModel, pageId, squareId, lifecycleOwner) {

    /**
     * Role and VIP changes both go through checkUpdateView, so either one re-styles the card and
     * re-queries rewards.
     */
    private val roleObserver = Observer<RoleEntity> {
        checkUpdateView()
    }

    private val vipObserver = Observer<NeteaseVipInfoWrapper> {
        checkUpdateView()
    }

    private val circleEventObserver = Observer<CircleEvent> {
        handleCircleEvent(it)
    }

    /**
     * NONE_CONFIG collapses the card entirely. Otherwise exactly one of the main layout and the
     * framework placeholder is visible; INVISIBLE keeps the card's space while switching.
     */
    private val loadingObserver = Observer<LoadingState> {
        if (it == LoadingState.NONE_CONFIG) {
            show(false)
        } else {
            binding.rlMain.visibility = if (it == LoadingState.LOADING) View.INVISIBLE else View.VISIBLE
            binding.vFramework.visibility = if (it != LoadingState.LOADING) View.INVISIBLE else View.VISIBLE
        }
    }

    /**
     * Cached VIP LiveData for the current square; its current value is read synchronously by
     * refresh, apply and logging code.
     */
    private var vipLiveData: LiveData<NeteaseVipInfoWrapper>? = null

    private var mData: CircleComponentEntity? = null
    private var mExtConfig: CompWelfareVipConfig? = null
    /**
     * Only query results that carry at least one reward; reused for logging, applying and matching
     * refresh events.
     */
    private var neteaseVipWelfareDataList: List<NeteaseVipWelfareData>? = null

    override fun onBindViewHolder(data: CircleComponentEntity?, payloads: MutableList<Any>?) {
        super.onBindViewHolder(data, payloads)
        // When the view model already holds a component of the looked-up type, this card collapses
        // and skips all subscriptions.
        if (viewModel.findByType(Util.d("")) != null) {
            show(false)
            return
        }
        mData = data
        // mExtConfig is only replaced when the entity carries an extString.
        data?.config?.extString?.let { parseExt(it) }
        viewModel.circleEvent().observe(lifecycleOwner, circleEventObserver)
        logic.loadingStateLd().observe(lifecycleOwner, loadingObserver)
        viewModel.roleLd?.observe(lifecycleOwner, roleObserver)
        // A null squareId is looked up in the VIP cache as an empty key.
        vipLiveData = Sdks.serviceUserSdk.neteaseVipCache().getVipInfoLiveData(squareId.orEmpty())
        vipLiveData?.observe(lifecycleOwner, vipObserver)
        // Needed for onEvent to receive WelfareRewardApplySuccessEvent; undone in onViewRecycled.
        EventbusUtil.register(this)
    }

    /**
     * Parse errors are swallowed, leaving mExtConfig as it was.
     */
    private fun parseExt(extStr: String) {
        try {
            mExtConfig = JsonUtil.fromJson(extStr, CompWelfareVipConfig::class.java)
        } catch (e: Exception) {
        }
    }

    /**
     * Builds the VIP part of the exposure log; any exception returns the properties added up to
     * that point.
     */
    private fun getVipInfoForLog(): JsonObject {
        val logObj = JsonObject()
        try {
            val vipStatus = vipLiveData?.value?.currentLv ?: ""
            logObj.addProperty(Util.d(""), vipStatus)
            logObj.addProperty(Util.d(""), if (!neteaseVipWelfareDataList.isNullOrEmpty()) {
                Util.d("")
            } else {
                Util.d("")
            })
            logObj.addProperty(Util.d(""), neteaseVipWelfareDataList?.firstOrNull()?.actId)
            val moduleIdArray = JsonArray()
            neteaseVipWelfareDataList?.mapNotNull { it.asId }?.forEach { moduleIdArray.add(it) }
            logObj.add(Util.d(""), moduleIdArray)
        } catch (e: Throwable) {
            // do nothing
        }
        return logObj
    }

    /**
     * Query results arrive on the main thread because of the IO-to-main transformer, so the views
     * can be updated directly. The subscription is handed to logic.disposeList.
     */
    private fun queryPrize(vipInfo: NeteaseVipInfoWrapper, forceFetch: Boolean = false) {
        val neteaseWelfareObservable = NeteaseVipWelfareManager.query(squareId, vipInfo, forceFetch, mExtConfig?.getModuleIds()).compose(Rx2Schedulers.observableIoToMain())
        val disposable = neteaseWelfareObservable.subscribe({
            // Entries with null or empty reward lists are dropped before being stored.
            neteaseVipWelfareDataList = it?.filterTo(ArrayList(), { data ->
                !data.rewardList.isNullOrEmpty()
            })
            // Flattens the rewards of every returned entry into one list for the icon decision
            // below.
            val rewardList = ArrayList<IReward>()
            it?.forEach {data ->
                val list = data.rewardList
                if (!list.isNullOrEmpty()) {
                    rewardList.addAll(list)
                }
            }
            val result = ArrayList<String>()
            // With task-sourced gifts, icons are the rewards' own icons, skipping null ones;
            // otherwise icons come from config items.
            if (mExtConfig?.giftDataSourceFromTask == true) {
                rewardList.forEach { itReward ->
                    itReward.rewardIcon?.let { result.add(it) }
                }
            } else {
                if (rewardList.isNotEmpty()) { // 有接口返回下兑换福利，则从config中匹配
                    val items = mData?.config?.itemList?.filter { item ->
                        val targetVip = item.value.split(Util.d(""))
                        vipInfo.currentLv?.let {
                            // the level may be listed in either upper or lower case
                            if(targetVip.contains(it.uppercase(Locale.ROOT)) || targetVip.contains(it.lowercase(Locale.ROOT))) {
                                true
                            } else {
                                false
                            }
                        } ?: false
                    }
                    items?.forEach { itConfig ->
                        result.add(itConfig.icon)
                    }
                }
            }
            // An empty result hides the card inside updatePrize.
            updatePrize(result)
        }, {
            // A failed query hides the card instead of showing stale icons.
            show(false)
            it.printStackTrace()
        })
        (logic).disposeList.add(disposable)
    }

    /**
     * Does nothing until the VIP cache holds a value.
     */
    private fun refreshPrize(forceFetch: Boolean = false) {
        vipLiveData?.value?.let {
            queryPrize(it, forceFetch)
        }
    }

    /**
     * The card is shown only for a non-blank VIP level; a missing or blank level collapses it.
     */
    private fun checkUpdateView() {
        this.vipLiveData?.value?.let {
            if (!it.currentLv.isNullOrBlank()) {
                bindView(it)
                return
            }
        }
        show(false)
    }

    /**
     * Rebuilds the icon row from scratch on each call. Each icon is a 34dp square, and every icon
     * after the first gets an 8dp start margin, so three icons get margins 0, 8 and 8.
     */
    private fun updatePrize(prizeList: List<String>) {
        show(prizeList.isNotEmpty())
        binding.llRewardList.removeAllViews()
        prizeList.forEach {
            val prizeBinding = DataBindingUtil.inflate<ItemBindRoleRewardBinding>(LayoutInflater.from(context), R.layout.item_bind_role_reward, null, false)
            val size = DisplayUtil.dip2px(context, 34f)
            val layoutLp = RelativeLayout.LayoutParams(size, size)
            if (binding.llRewardList.childCount > 0) {
                layoutLp.marginStart = DisplayUtil.dip2px(context, 8f)
            }
            GLImageLoader.build(context).displayImage(mExtConfig?.welfareGiftBackground).setPlaceHolder(R.drawable.bg_transparent).into(prizeBinding.ivBg)
            GLImageLoader.build(context).displayImage(it).into(prizeBinding.ivIcon)
            binding.llRewardList.addView(prizeBinding.root, layoutLp)
        }
    }

    /**
     * Styles the title, background and button from per-level config values, then fetches rewards
     * for that level.
     */
    private fun bindView(vipInfo: NeteaseVipInfoWrapper) {
        val vipLv = vipInfo.currentLv ?: return

        binding.tvTitle.text = mExtConfig?.getWelfareTitle(vipLv) ?: ""
        // Color.WHITE is passed as the fallback when the config has no title color for this level.
        binding.tvTitle.setTextColor(parseToColorOr(mExtConfig?.getWelfareTitleColor(vipLv), Color.WHITE))

        GLImageLoader.build(context).displayImage(mExtConfig?.getWelfareBackground(vipLv)).setPlaceHolder(R.drawable.bg_transparent).into(binding.ivBackground)
        GLImageLoader.build(context).displayImage(mExtConfig?.getWelfareGetGiftButton(vipLv)).setPlaceHolder(R.drawable.bg_transparent).into(binding.ivBtn)
        // The listener is reassigned on every bind, so it always uses the latest bound data.
        binding.rlBtnLayout.setOnClickListener {
            logClickSingle(mBindData.config)
            checkAndApply()
        }
        queryPrize(vipInfo)
    }

    /**
     * Hides by setting the height to 0 rather than changing visibility; requestLayout makes the
     * new height take effect in the list.
     */
    private fun show(show: Boolean) {
        binding.root.layoutParams.height = if (show) {
            DisplayUtil.dip2px(context, 78f)
        } else {
            0
        }
        binding.root.requestLayout()
    }

    /**
     * Sends the module IDs from the last query and the per-level gift text to the video entry
     * helper. The helper gets two callbacks: one pushes video entry log parameters, the other
     * batch-applies every stored welfare entry.
     */
    private fun checkAndApply() {
        val moduleIds = neteaseVipWelfareDataList?.mapNotNullTo(ArrayList()) { it.asId }
        val vipLv = vipLiveData?.value?.currentLv
        val giftGetText = vipLv?.let { mExtConfig?.getGiftGetText(it) }
        VideoWelfareEntranceHelper.checkAndGotoVideoStreamBySquareId(context, squareId, pageId,
            VipWelfareRewardInfo(squareId, moduleIds, 1, giftGetText),
            {
                val paramLog = VideoParamLog()
                paramLog.situation = Util.d("")
                paramLog.firstVideoEntrance = Util.d("")
                paramLog.secondVideoEntrance = Util.d("")
                paramLog.dataSource = Util.d("")
                VideoParamHelper.pushVideoParam(paramLog)
            }, {
                NeteaseVipWelfareManager.applyVipWelfareRewardBatch(neteaseVipWelfareDataList, true)
                        .compose(Rx2Schedulers.observableIoToMain()).subscribe({
                            // The game's appKey is looked up by square for the success dialog; it
                            // may be null.
                            val game = Sdks.serviceGameCenterSdk.gameCenterCache().getBySquareId(squareId)
                            onAppliedReward(it, game?.appKey)
                        }).also { itDispose ->
                            (logic).disposeList.add(itDispose)
                        }
            })
    }

    /**
     * An empty or null result does nothing. Otherwise the component data is refreshed and the
     * success dialog lists the applied rewards.
     */
    private fun onAppliedReward(rewardList: List<IReward>?, appKey: String?) {
        if (!rewardList.isNullOrEmpty()) {
            logic.refresh()
            GiftRewardApplySuccess4ComponentWelfare(context, lifecycleOwner, GiftRewardApplySuccess4ComponentWelfare.Companion.TYPE.NORMAL, pageId, rewardList,
                    logic.dialogExt, appKey, null, null, null, null, null, squareId = squareId).show()
        }
    }

    /**
     * Runs on the main thread. Events without asIds are ignored; otherwise the card refreshes only
     * if one of the IDs is among the config's module IDs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: WelfareRewardApplySuccessEvent?) {
        if (null == event) {
            return
        }
        if (event.asIds.isNullOrEmpty()) {
            return
        }

        checkNeedRefresh(mExtConfig?.getModuleIds(), event.asIds)
    }

    /**
     * Refreshes when at least one non-empty checkId is in asIds. For example, asIds [a, b] with
     * checkIds ["", c] returns, while checkIds [b] refreshes. Exceptions are reported to the event
     * tracker with checkIds as JSON.
     */
    private fun checkNeedRefresh(asIds: List<String>?, checkIds: List<String>?, forceFetch: Boolean = false) {
        try {
            if (null == asIds || asIds.isEmpty()) {
                return
            }
            if (null == checkIds || checkIds.all {
                        !(!it.isNullOrEmpty() && asIds.contains(it))
                    }) {
                return
            }
            refreshPrize(forceFetch)
        } catch (e: Exception) {
            Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), JsonUtil.toJsonString(checkIds))
        }
    }

    /**
     * Activity refresh events are matched against the IDs from the last query and bypass any
     * cached result.
     */
    private fun handleCircleEvent(event: CircleEvent?) {
        if (event is RefreshActEvent) {
            checkNeedRefresh(neteaseVipWelfareDataList?.mapNotNullTo(ArrayList()) { it.asId }, event.asIdList, true)
        }
    }

    override fun getWelfareType(): String {
        return Util.d("")
    }

    override fun onFindViews() {
        viewModel.findByType(Util.d(""))
    }

    /**
     * Detaches what onBindViewHolder attached before the base class handles recycling.
     */
    override fun onViewRecycled() {
        viewModel.roleLd?.removeObserver(roleObserver)
        vipLiveData?.removeObserver(vipObserver)
        viewModel.circleEvent().removeObserver(circleEventObserver)
        EventbusUtil.unregister(this)
        super.onViewRecycled()
    }

    /**
     * Adds the VIP log object from getVipInfoForLog to the base promote info.
     */
    override fun getBlockPromoteInfo(config: AppConfigEntity): PromoteInfo {
        val promoteInfo = super.getBlockPromoteInfo(config)
        promoteInfo.vipInfo = getVipInfoForLog()
        return promoteInfo
    }
}
