/*
 * Shows a circle feed welfare card whose rewards depend on the user's membership level. On bind,
 * it parses the component's ext JSON into a config and header texts. It then observes role,
 * membership and circle-event LiveData and subscribes to EventBus; onViewRecycled removes the same
 * observers and unregisters. Nothing is drawn until the membership LiveData has emitted once.
 * After that, each role or membership change re-queries prizes through NeteaseVipWelfareManager on
 * an IO thread and fills up to three reward tiles on the main thread. Tapping the card records the
 * click through WelfareLogic and opens the configured link.
 */
package com.netease.gl.compfeed.circle2025.component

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
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.ItemRedBookWelfareRewardNormalBinding
import com.netease.gl.compfeed.databinding.RedBookWelfareCommonBodyLayoutBinding
import com.netease.gl.compfeed.feed.list.sub.NeteaseVipWelfareData
import com.netease.gl.compfeed.feed.list.sub.NeteaseVipWelfareManager
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleEvent
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.RefreshActEvent
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.WelfareLogic
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.model.CompWelfareVipConfig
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
import java.util.Calendar
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class RedBookWelfareVipMonthViewHolder(
    parent: ViewGroup?,
    viewModel: CircleComponentViewModel,
    pageId: String,
    squareId: String?,
    lifecycleOwner: LifecycleOwner
) : RedBookWelfareBaseViewHolder(parent, viewModel, pageId, squareId, lifecycleOwner) {

    /**
     * Inflated on first use and then reused across binds; bindView clears binding.rlBody and
     * attaches this root again each time.
     */
    private val bodyBinding: RedBookWelfareCommonBodyLayoutBinding by lazy {
        DataBindingUtil.inflate<RedBookWelfareCommonBodyLayoutBinding>(
            LayoutInflater.from(context),
            R.layout.red_book_welfare_common_body_layout,
            null,
            false
        )
    }

    /**
     * Replaced on every bind from the user-service cache, keyed by squareId or an empty string
     * when that is null. It is kept so onViewRecycled detaches vipObserver from the same instance
     * it was added to.
     */
    private var vipLiveData: LiveData<NeteaseVipInfoWrapper>? = null

    private var mData: CircleComponentEntity? = null

    // -- ext参数 --
    private var mExtConfig: CompWelfareVipConfig? = null  /// 配置列表
    /**
     * Holds only the groups with a non-empty rewardList from the latest successful query. It feeds
     * the exposure log and the asId match done on RefreshActEvent.
     */
    private var neteaseVipWelfareDataList: List<NeteaseVipWelfareData>? = null

    /**
     * Filled by parseExt. When a bind carries no ext string, these keep whatever an earlier bind
     * set.
     */
    private var redbookGiftTitle: String? = null
    private var redbookGiftMoreTitle: String? = null
    private var redbookGiftMoreButton: String? = null
    private var redbookGiftBackground: String? = null

    /**
     * Calendar day-of-week (1 to 7) written on each updatePrize; -1 means no prize list has been
     * applied yet. This class only writes it.
     */
    private var dayOfGetAppInfo = -1
    private var vipReady: Boolean = false  // 标记vip信息是否已经拉取过一次

    /**
     * parseExt runs before the header setters so the title, subtitle and background come from the
     * current ext. The observers passed below are fields, so onViewRecycled can remove exactly
     * these instances.
     */
    override fun onBindViewHolder(data: CircleComponentEntity?, payloads: MutableList<Any>?) {
        super.onBindViewHolder(data, payloads)
        mData = data

        data?.config?.extString?.let { parseExt(it) }

        setTitle(redbookGiftTitle)
        setSubTitle(redbookGiftMoreTitle, redbookGiftMoreButton)
        setBackground(redbookGiftBackground)

        // roleLd is nullable; when it is absent, only membership and circle events drive updates.
        viewModel.roleLd?.observe(lifecycleOwner, roleObserver)
        viewModel.circleEvent().observe(lifecycleOwner, circleEventObserver)
        vipLiveData = Sdks.serviceUserSdk
            .neteaseVipCache()
            .getVipInfoLiveData(squareId.orEmpty())

        vipLiveData?.observe(lifecycleOwner, vipObserver)

        EventbusUtil.register(this)
    }

    private val roleObserver = Observer<RoleEntity> {
        checkUpdateView()
    }

    /**
     * The first emission sets vipReady for good, which unlocks checkUpdateView for later role
     * changes too.
     */
    private val vipObserver = Observer<NeteaseVipInfoWrapper> {
        vipReady = true
        checkUpdateView()
    }

    override fun onViewRecycled() {
        super.onViewRecycled()
        viewModel.roleLd?.removeObserver(roleObserver)
        vipLiveData?.removeObserver(vipObserver)
        viewModel.circleEvent().removeObserver(circleEventObserver)
        EventbusUtil.unregister(this)
    }

    /**
     * Runs on the main thread. It reacts only when the event carries asIds, matching them against
     * the ext config's module ids and refreshing without force.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: WelfareRewardApplySuccessEvent?) {
        if (!event?.asIds.isNullOrEmpty()) {
            checkNeedRefresh(mExtConfig?.getModuleIds(), event?.asIds, false)
        }
    }

    private fun checkUpdateView() {
        if (vipReady) {
            // vip信息返回后才允许展示数据
            val vipInfo = vipLiveData?.value
            // A missing wrapper also yields a null level here, so the else branch always has a
            // non-null vipInfo, which the non-null assertion relies on.
            if (vipInfo?.getCurrentLv().isNullOrBlank()) {
                show(false)
            } else {
                bindView(vipInfo!!)
            }
        }
    }

    //绘制组件视图
    private fun bindView(vipInfo: NeteaseVipInfoWrapper) {
        // The query returns asynchronously, so the body is attached first and its reward list is
        // filled when results arrive.
        queryPrize(vipInfo, false)

        binding.rlBody.removeAllViews()
        binding.rlBody.addView(bodyBinding.root)

        binding.root.setOnClickListener {
            logClickSingle((mBindData as CircleComponentEntity).config)
            appliedReward()
        }
    }

    override fun logExposure(config: AppConfigEntity?) {
        super.logExposure(config)

        val mConfig = (mBindData as CircleComponentEntity?)?.config
        logExposureSingle(mConfig)
    }

    override fun getBlockPromoteInfo(config: AppConfigEntity): PromoteInfo {
        val promoteInfo = super.getBlockPromoteInfo(config)
        promoteInfo.vipInfo = getVipInfoForLog()

        return promoteInfo
    }

    /**
     * Any exception ends filling early and returns the object with whatever properties were added
     * so far. The level falls back to an empty string, and the show flag depends only on whether
     * the filtered list is empty.
     */
    private fun getVipInfoForLog(): JsonObject {
        val vipInfo = JsonObject()

        try {
            vipInfo.addProperty(
                Util.d("220I1i2t363419"),
                vipLiveData?.value?.getCurrentLv() ?: ""
            )

            val isJackpotShow =
                if (neteaseVipWelfareDataList.isNullOrEmpty()) Util.d("2N09") else Util.d("231c55")
            vipInfo.addProperty(Util.d("1F5E16272b"), isJackpotShow)

            val firstAsId = neteaseVipWelfareDataList?.firstOrNull()?.actId
            vipInfo.addProperty(Util.d("3419340Scb000737013O"), firstAsId)

            val vipIdArray = JsonArray()
            val vipIdList = neteaseVipWelfareDataList?.mapNotNull { it.asId }
            vipIdList?.forEach { vipId ->
                vipIdArray.add(vipId)
            }

            vipInfo.add(Util.d("3419324Pa1c367ea1"), vipIdArray)

        } catch (_: Throwable) {
        }
        return vipInfo
    }

    // --
    private fun parseExt(ext: String) {
        try {
            mExtConfig = JsonUtil.fromJson(ext, CompWelfareVipConfig::class.java)
            val jsonObj = JSONObject(ext)
            redbookGiftBackground = jsonObj.optString(Util.d("1J590P15162Pa13c360Z4Z021i"))
            redbookGiftMoreButton = jsonObj.optString(Util.d("1J59112Pa136252t19360K2x"))
            redbookGiftMoreTitle = jsonObj.optString(Util.d("1J59112Pa1362528410t183O03"))
            redbookGiftTitle = jsonObj.optString(Util.d("1J593P2719061V323O03"))
        } catch (e: Exception) {
        }
    }

    /**
     * giftModuleIds is split into a list, or an empty list when the config or field is null. force
     * is passed straight to the manager.
     */
    private fun queryPrize(vipInfo: NeteaseVipInfoWrapper, force: Boolean = false) {
        val ref = NeteaseVipWelfareManager.query(
            squareId, vipInfo,
            force, mExtConfig?.giftModuleIds?.split(
                Util.d("2i2P1g413k1S3610")
            ) ?: listOf()
        )
            .compose(Rx2Schedulers.observableIoToMain())
            .subscribe({
                neteaseVipWelfareDataList = it?.filter { !it.rewardList.isNullOrEmpty() }

                // 服务下发了什么数据，组件就展示什么数据
                val originRewards = mutableListOf<IReward>()
                it?.forEach {
                    if (!it.rewardList.isNullOrEmpty())
                        originRewards.addAll(it.rewardList!!)
                }

                val rewards: MutableList<Pair<String, String>> = mutableListOf()
                // Two sources: task mode shows each returned reward's icon and name. Otherwise
                // config items whose split value contains the current level in upper or lower case
                // are shown. For example, values ["V3","V4"] match level "v3" through uppercase.
                // Config items are used only when the server returned at least one reward.
                if (mExtConfig?.giftDataSourceFromTask == true) {
                    originRewards.forEach {
                        rewards.add(Pair(it.getRewardIcon(), it.getRewardName()))
                    }
                } else {
                    if (originRewards.isNotEmpty()) {
                        mData?.config?.itemList?.filter { item ->
                            val itemValues = item.value.split(Util.d("2G4O"))
                            return@filter vipInfo.getCurrentLv()?.let { lv ->
                                itemValues.contains(lv.uppercase()) ||
                                        itemValues.contains(lv.lowercase())
                            } == true
                        }?.forEach {
                            rewards.add(Pair(it.icon, it.name))
                        }
                    }
                }
                // An empty list hides the card through show(false).
                updatePrize(rewards)
            }, {
                // A failed query hides the card and leaves the previous tiles in place.
                show(false)
                it.printStackTrace()
            })

        (logic as WelfareLogic).disposeList.add(ref)
    }

    /**
     * Does nothing until membership data has a value.
     */
    private fun refreshPrize(force: Boolean = false) {
        vipLiveData?.value?.let {
            queryPrize(it, force)
        }
    }

    private fun updatePrize(prizeList: MutableList<Pair<String, String>>) {
        // 记录获取数据时是周几
        dayOfGetAppInfo = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)

        show(prizeList.isNotEmpty())

        bodyBinding.llRewardList.removeAllViews()

        // Only the first three pairs become tiles, each widthForPrize wide and full height.
        prizeList.take(3).forEach {
            val rewardBinding = DataBindingUtil.inflate<ItemRedBookWelfareRewardNormalBinding>(
                LayoutInflater.from(context),
                R.layout.item_red_book_welfare_reward_normal,
                null,
                false
            )
            val layoutParams = LinearLayout.LayoutParams(
                widthForPrize,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
            GLImageLoader.build(rewardBinding.ivIcon)
                .displayImage(it.first)
                .setPlaceHolder(R.drawable.bg_transparent)
                .into(rewardBinding.ivIcon)

            rewardBinding.vBg.setImageResource(bgNormalId)

            rewardBinding.tvDay.text = it.second

            bodyBinding.llRewardList.addView(rewardBinding.root, layoutParams)

            // Forwarding to the root means the click log and link launch stay in the single card
            // listener.
            rewardBinding.root.setOnClickListener {
                // 点击子view相当于点击整个卡片
                binding.root.performClick()
            }
        }
    }

    private val circleEventObserver = Observer<CircleEvent> {
        handleCircleEvent(it)
    }

    private fun handleCircleEvent(it: CircleEvent?) {
        when (it) {
            is RefreshActEvent -> {
                // Compares the asIds currently shown against the event's list and forces a
                // re-query on a match.
                checkNeedRefresh(neteaseVipWelfareDataList?.mapNotNull { it.asId }, it.asIdList, true)
            }

            else -> {

            }
        }
    }

    /**
     * A refresh happens only when some non-empty checkId appears in asIds; null or empty asIds
     * never refresh. For example, asIds ["a","b"] and checkIds ["","b"] match on "b". An exception
     * is tracked with checkIds serialized to JSON.
     */
    private fun checkNeedRefresh(asIds: List<String>?, checkIds: List<String>?, force: Boolean = false) {
        try {
            if (!asIds.isNullOrEmpty()) {
                val need = checkIds?.any { it.isNotEmpty() && asIds.contains(it) } == true
                if (need) {
                    refreshPrize(force)
                }
            }
        } catch (t: Exception) {
            Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
                Util.d("1B3l0L1g1g061p0M2j"),
                Util.d("3p3S0K1G"),
                JsonUtil.toJsonString(checkIds)
            )
        }
    }

    /**
     * The click is recorded first, and the link is launched only when the config value is
     * non-null.
     */
    private fun appliedReward() {
        setLastClickActTimeAndNotifyApplied()
        // 跳转配置的链接
        mData?.config?.value?.let {
            Sdks.serviceH5Sdk.webLaunchUtil().launch(context, it)
        }
    }

    /**
     * Runs in lifecycleScope, so the work is tied to the owner's lifecycle. The two WelfareLogic
     * calls run in order inside one coroutine.
     */
    private fun setLastClickActTimeAndNotifyApplied() {
        lifecycleOwner.lifecycleScope.launch {
            (logic as WelfareLogic).setLastClickActTime((mBindData as CircleComponentEntity).itemId)

            // 通知组件更新
            (logic as WelfareLogic).notifyComponentApplied(mBindData as CircleComponentEntity)
        }
    }
}
