/*
 * Shows a VIP-level-specific welfare card in a feed list item and keeps it in step with the user's
 * VIP level, their role and reward-claim events. Binding parses the component's ext JSON into a
 * config and subscribes to role, VIP-info and circle-event LiveData and to the event bus. Each
 * role or VIP update re-renders through checkUpdateView, which hides the card unless a non-blank
 * VIP level is cached. Rendering loads level-specific images and then queries prizes
 * asynchronously to fill the reward row. Tapping the card clears the red dot, stores the click
 * time and opens the configured page. onViewRecycled must undo every subscription that the bind
 * added.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.welfarearea

import com.netease.gl.service.base.util.UISpecialHelper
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
import com.netease.gl.compfeed.circle.helper.GameCircleHelper
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.HolderWelfareAreaBaseBinding
import com.netease.gl.compfeed.databinding.ItemWelfareAreaRewardNormalBinding
import com.netease.gl.compfeed.databinding.WelfareAreaVipMonthBodyLayoutBinding
import com.netease.gl.compfeed.feed.list.sub.NeteaseVipWelfareData
import com.netease.gl.compfeed.feed.list.sub.NeteaseVipWelfareManager
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleEvent
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.OnForegroundCircleEvent
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.RefreshActEvent
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.WelfareLogic
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.model.CompWelfareVipConfig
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
import java.util.Locale

class WelfareAreaVipMonthViewHolder(
    parent: ViewGroup?,
    viewModel: CircleComponentViewModel,
    pageId: String,
    squareId: String?,
    lifecycleOwner: LifecycleOwner
) : WelfareAreaBaseViewHolder(parent, viewModel, pageId, squareId, lifecycleOwner) {

    /**
     * Inflated once on first use and reused across binds. bindView empties rlBody before re-adding
     * this root, so repeated renders never stack duplicate bodies.
     */
    private val bodyBinding: WelfareAreaVipMonthBodyLayoutBinding by lazy {
        DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.welfare_area_vip_month_body_layout, null, false
        )
    }

    private var mData: CircleComponentEntity? = null
    /**
     * Keeps the previous bind's value when the new entity has no ext string or its JSON fails to
     * parse, because parseExt neither resets nor reports errors.
     */
    private var mExtConfig: CompWelfareVipConfig? = null
    private var vipLiveData: LiveData<NeteaseVipInfoWrapper>? = null

    /**
     * Holds only the entries whose reward list is non-empty. It feeds both the RefreshActEvent
     * asId matching and the exposure log.
     */
    private var neteaseVipWelfareDataList: List<NeteaseVipWelfareData>? = null
    /**
     * It stays -1 until the first prize query succeeds. Until then, foreground events are ignored.
     */
    private var dayOfGetAppInfo: Int = -1 // 最近一次更新奖励时是星期几，回到前台时若已变化则重新检查红点

    /**
     * The observers are fields so that onViewRecycled can remove these exact instances.
     * Re-observing the same instance with the same owner adds no second subscription in LiveData.
     */
    private val roleObserver = Observer<RoleEntity> {
        checkUpdateView()
    }

    private val vipObserver = Observer<NeteaseVipInfoWrapper?> {
        checkUpdateView()
    }

    private val circleEventObserver = Observer<CircleEvent> {
        handleCircleEvent(it)
    }

    override fun onFindViews() {
        super.onFindViews()
    }

    override fun getWelfareType(): String {
        return Util.d("")
    }

    /**
     * mData and mExtConfig are set before the observers attach. LiveData can deliver its current
     * value during observe, and checkUpdateView reads mExtConfig immediately.
     */
    override fun onBindViewHolder(data: CircleComponentEntity?, payloads: MutableList<Any>?) {
        super.onBindViewHolder(data, payloads)
        mData = data
        mData?.config?.extString?.let {
            parseExt(it)
        }

        viewModel.roleLd?.observe(lifecycleOwner, roleObserver)
        viewModel.circleEvent().observe(lifecycleOwner, circleEventObserver)
        // The cache is keyed by squareId, and a null squareId becomes an empty key.
        vipLiveData = Sdks.serviceUserSdk.neteaseVipCache().getVipInfoLiveData(squareId.orEmpty())
        vipLiveData?.observe(lifecycleOwner, vipObserver)

        EventbusUtil.register(this)
    }

    /**
     * checkUpdateView already guarantees a non-blank level, so the null return only guards direct
     * calls.
     */
    private fun bindView(vipInfoWrapper: NeteaseVipInfoWrapper) {
        val vipLevelStr = vipInfoWrapper.currentLv ?: return

        (binding as HolderWelfareAreaBaseBinding).rlHeader.setTitleUrl(mExtConfig?.getWelfareAreaTitlePhoto(vipLevelStr), null)

        // body部分
        GLImageLoader.build((binding as HolderWelfareAreaBaseBinding).ivBg).displayImage(
            mExtConfig?.getWelfareAreaBackground(
                vipLevelStr
            )
        ).setPlaceHolder(R.drawable.bg_transparent).into((binding as HolderWelfareAreaBaseBinding).ivBg)
        (binding as HolderWelfareAreaBaseBinding).rlBody.background.mutate()
            .setTint(parseToColorOr(mExtConfig?.getWelfareAreaBackground(vipLevelStr), -1))

        // The dot is hidden first and only re-shown by checkShowRedDot. When the config flag is
        // off, it stays hidden.
        bodyBinding.layoutRedDot.visibility = View.GONE
        if (mExtConfig?.welfareAreaShowButtonRedDot == true) {
            checkShowRedDot()
        }

        GLImageLoader.build(context)
            .displayImage(mExtConfig?.getWelfareAreaGetGiftButton(vipLevelStr))
            .setPlaceHolder(R.drawable.bg_transparent).into(bodyBinding.ivBtn)

        // Whether the card is visible is decided later, in updatePrize or the query's error
        // branch, not here.
        queryPrize(vipInfoWrapper)

        (binding as HolderWelfareAreaBaseBinding).rlBody.removeAllViews()
        (binding as HolderWelfareAreaBaseBinding).rlBody.addView(bodyBinding.root)

        (binding as HolderWelfareAreaBaseBinding).root.setOnClickListener {
            ViewClickTracker.trackClick(it)
            logClickSingle(mBindData.config)
            appliedReward()
        }
    }

    /**
     * Adds the VIP snapshot from getVipInfoForLog to the base class's promote info.
     */
    override fun getBlockPromoteInfo(configEntity: AppConfigEntity): PromoteInfo {
        val promoteInfo = super.getBlockPromoteInfo(configEntity)
        promoteInfo.vipInfo = getVipInfoForLog()
        return promoteInfo
    }

    override fun logExposure() {
        logExposureSingle(mBindData?.config)
    }

    /**
     * Reads the stored last-click time for this item in the owner's coroutine scope. The dot shows
     * when that time is not the same day as now, including when nothing was stored. This method
     * never hides the dot.
     */
    private fun checkShowRedDot() {
        lifecycleOwner.lifecycleScope.launch {
            val savedClickTime = (logic as WelfareLogic).getLastClickActTime(mBindData.itemId)
            if (!TimeUtil.isSameDay(savedClickTime.toLong(), System.currentTimeMillis())) {
                bodyBinding.layoutRedDot.visibility = View.VISIBLE
            }
        }
    }

    private fun parseExt(ext: String) {
        try {
            mExtConfig = JsonUtil.fromJson(ext, CompWelfareVipConfig::class.java)

        } catch (ex: Exception) {
        }
    }

    /**
     * The card is hidden when no VIP value is cached or the level is null or blank.
     */
    private fun checkUpdateView() {
        vipLiveData?.value?.let {
            if (!it.currentLv.isNullOrBlank()) {
                bindView(it)
                return
            }
        }
        show(false)
    }

    /**
     * Module ids come from splitting giftModuleIds, with an empty list when that is null. The
     * result is delivered on the main thread, and the disposable goes into the logic's list. On
     * error the card is hidden.
     */
    private fun queryPrize(vipInfoWrapper: NeteaseVipInfoWrapper, forceUpdate: Boolean = false) {
        val sequences = mExtConfig?.giftModuleIds?.split(Util.d("")) ?: listOf()
        val disposable = NeteaseVipWelfareManager.query(
            squareId, vipInfoWrapper, forceUpdate, sequences
        ).compose(Rx2Schedulers.observableIoToMain()).subscribe({ prizeList ->
            neteaseVipWelfareDataList =
                prizeList?.filter { !it.rewardList.isNullOrEmpty() }

            val prizes = mutableListOf<IReward>()
            prizeList?.forEach {
                val rewardList = it.rewardList
                if (!rewardList.isNullOrEmpty()) {
                    prizes.addAll(rewardList)
                }
            }

            val giftRewardList = mutableListOf<Pair<String?, String?>>()
            // 直接使用接口返回的奖励
            if (mExtConfig?.giftDataSourceFromTask == true) {
                prizes.forEach {
                    giftRewardList.add(Pair(it.getRewardIcon(), it.getRewardName()))
                }
            } else if (prizes.isNotEmpty()) {
                //按VIP等级从组件配置的itemList中筛选出奖励
                mData?.config?.itemList?.filter {
                    vipInfoWrapper.currentLv?.let { currentLv ->
                        it.value.split(Util.d("")).let { values ->
                            values.contains(currentLv.uppercase(Locale.ROOT)) || values.contains(
                                currentLv.lowercase(Locale.ROOT)
                            )
                        }
                    } ?: false
                }?.forEach {
                    giftRewardList.add(Pair(it.icon, it.name))
                }
            }

            updatePrize(giftRewardList)
        }, { e ->
            show(false)
            e.printStackTrace()
        })
        (logic as WelfareLogic).disposeList.add(disposable)
    }

    /**
     * Records the weekday for the foreground check and shows the card only when the list is
     * non-empty. The reward row is rebuilt from scratch, with each item 52dp wide and full height.
     */
    private fun updatePrize(prizeList: List<Pair<String?, String?>>) {
        dayOfGetAppInfo = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)

        show(prizeList.isNotEmpty())

        bodyBinding.llRewardList.removeAllViews()
        prizeList.forEach {
            val itemBinding = DataBindingUtil.inflate<ItemWelfareAreaRewardNormalBinding>(
                LayoutInflater.from(context),
                R.layout.item_welfare_area_reward_normal,
                null,
                false
            )
            val itemParams = LinearLayout.LayoutParams(
                DisplayUtil.dip2px(context, 52f), ViewGroup.LayoutParams.MATCH_PARENT
            )

            GLImageLoader.build(itemBinding.ivIcon).displayImage(it.first)
                .setPlaceHolder(R.drawable.bg_transparent).into(itemBinding.ivIcon)

            GLImageLoader.build(itemBinding.vBg)
                .displayImage(mExtConfig?.welfareAreaGiftBackground)
                .setPlaceHolder(R.drawable.bg_transparent).into(itemBinding.vBg)

            itemBinding.tvDay.text = it.second

            bodyBinding.llRewardList.addView(itemBinding.root, itemParams)

            if (UISpecialHelper.isEggParty(squareId)) {
                setU5FontRound(itemBinding.tvDay)
            }

            // An item tap is forwarded to the card root, so it takes the same tracking and claim
            // path as a card tap.
            itemBinding.root.setOnClickListener { it2 ->
                ViewClickTracker.trackClick(it2)
                (binding as HolderWelfareAreaBaseBinding).root.performClick()
            }
        }
    }

    /**
     * Nothing is launched when the config has no value, but the red dot and click time are still
     * updated.
     */
    private fun appliedReward() {
        bodyBinding.layoutRedDot.visibility = View.GONE
        setLastClickActTimeAndNotifyApplied()

        mData?.config?.value?.let {
            Sdks.serviceH5Sdk.webLaunchUtil().launch(context, it)
        }
    }

    /**
     * Sets the click time before notifying that the component was applied, so anything reacting to
     * the notice finds the new time already stored.
     */
    private fun setLastClickActTimeAndNotifyApplied() {
        lifecycleOwner.lifecycleScope.launch {
            (logic as WelfareLogic).setLastClickActTime(mBindData.itemId)
            (logic as WelfareLogic).notifyComponentApplied(mBindData)
        }
    }

    /**
     * Removes the same observer instances that onBindViewHolder attached and leaves the event bus.
     */
    override fun onViewRecycled() {
        super.onViewRecycled()

        viewModel.roleLd?.removeObserver(roleObserver)
        vipLiveData?.removeObserver(vipObserver)
        viewModel.circleEvent().removeObserver(circleEventObserver)

        EventbusUtil.unregister(this)
    }

    /**
     * Runs on the main thread. It compares the configured module ids with the applied ids, without
     * forcing a fresh query.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: WelfareRewardApplySuccessEvent?) {
        if (event?.asIds.isNullOrEmpty()) return

        checkNeedRefresh(mExtConfig?.getModuleIds(), event?.asIds)
    }

    private fun handleCircleEvent(event: CircleEvent) {
        when (event) {
            is OnForegroundCircleEvent -> {
                // A foreground event only rechecks the dot when the weekday differs from the one
                // stored at the last prize update.
                if (dayOfGetAppInfo == -1) {
                    return
                }
                val dayOfToday = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
                if (dayOfGetAppInfo != dayOfToday && mExtConfig?.welfareAreaShowButtonRedDot == true) {
                    checkShowRedDot()
                }
            }

            is RefreshActEvent -> {
                // The asIds from the last successful query are matched against the event's ids,
                // and a match forces a fresh query.
                val vipAsIdList = neteaseVipWelfareDataList?.mapNotNull { it.asId }
                checkNeedRefresh(vipAsIdList, event.asIdList, forceUpdate = true)
            }
        }
    }

    /**
     * Nothing happens when asIds is null or empty. Null or empty check ids are skipped. For
     * example, asIds ["a","b"] with checkIds [null,"b"] refreshes, while [null,"c"] does not. Any
     * exception is reported through the event tracker along with checkIds as JSON.
     */
    private fun checkNeedRefresh(
        asIds: List<String>?, checkIds: List<String?>?, forceUpdate: Boolean = false
    ) {
        try {
            if (asIds.isNullOrEmpty()) return
            val needRefresh = checkIds?.any { it.isNullOrEmpty().not() && asIds.contains(it) } == true
            if (needRefresh) {
                refreshPrize(forceUpdate)
            }
        } catch (ex: Exception) {
            Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
                Util.d(""), Util.d(""), JsonUtil.toJsonString(checkIds)
            )
        }
    }

    /**
     * Does nothing while no VIP value is cached.
     */
    private fun refreshPrize(forceUpdate: Boolean = false) {
        vipLiveData?.value?.let {
            queryPrize(it, forceUpdate)
        }
    }

    /**
     * Builds the log object from the current level (empty when unknown), a flag chosen by whether
     * the filtered welfare list is non-empty, the first entry's actId and all non-null asIds. Any
     * throwable is swallowed, leaving whatever properties were already added.
     */
    private fun getVipInfoForLog(): JsonObject {
        val vipInfo = JsonObject()
        try {
            //当前vip级别
            val vipLevel = vipLiveData?.value?.currentLv ?: ""
            vipInfo.addProperty(Util.d(""), vipLevel)

            val isApplied =
                if (!neteaseVipWelfareDataList.isNullOrEmpty()) Util.d("") else Util.d("")
            vipInfo.addProperty(Util.d(""), isApplied)

            val actId = neteaseVipWelfareDataList?.firstOrNull()?.actId
            vipInfo.addProperty(Util.d(""), actId)

            //福利数据对应的asId列表
            val asIds = JsonArray()
            neteaseVipWelfareDataList?.mapNotNull { it.asId }?.forEach {
                asIds.add(it)
            }
            vipInfo.add(Util.d(""), asIds)

        } catch (e: Throwable) {
        }

        return vipInfo
    }
}
