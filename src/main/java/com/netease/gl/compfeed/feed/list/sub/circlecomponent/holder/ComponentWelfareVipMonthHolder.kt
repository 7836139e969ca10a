/*
 * Shows a member monthly-welfare card inside a circle component list, sized 78dp when it has
 * reward icons and collapsed to zero height otherwise. On bind it parses the component's ext JSON
 * into a config, then observes circle events, the logic's loading state, the role LiveData and a
 * per-square VIP info LiveData, and registers on EventBus. Role or VIP changes lead to
 * checkUpdateView, which binds title, images and click for the current level and then queries
 * welfare data on IO, turning it into icons on the main thread. Refresh events whose ids match
 * known module or activity ids query again. onViewRecycled removes most observers and unregisters
 * from EventBus.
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
import com.netease.gl.compfeed.databinding.HolderComponentWelfareVipMonthBinding
import com.netease.gl.compfeed.databinding.ItemBindRoleRewardBinding
import com.netease.gl.compfeed.feed.list.sub.NeteaseVipWelfareData
import com.netease.gl.compfeed.feed.list.sub.NeteaseVipWelfareManager
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleEvent
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.RefreshActEvent
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.LoadingState
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.WelfareLogic
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.model.CompWelfareVipConfig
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
 * 会员月度福利
 * */
internal class ComponentWelfareVipMonthHolder(
    parent: ViewGroup?,
    viewModel: CircleComponentViewModel,
    pageId: String,
    squareId: String?,
    lifecycleOwner: LifecycleOwner,
) : ComponentWelfareBaseHolder<HolderComponentWelfareVipMonthBinding>(
    parent,
    R.layout.holder_component_welfare_vip_month,
    viewModel,
    pageId,
    squareId,
    lifecycleOwner,
) {

    /**
     * Last bound entity; its config supplies the click target and the itemList used as an icon
     * source.
     */
    private var mData: CircleComponentEntity? = null
    /**
     * Parsed from the entity's ext string; when parsing throws, the earlier config stays in place.
     */
    private var mExtConfig: CompWelfareVipConfig? = null
    /**
     * Holds only query results that have rewards; used to match refresh events and to build log
     * data.
     */
    private var neteaseVipWelfareDataList: List<NeteaseVipWelfareData>? = null
    /**
     * Fetched per squareId on each bind, so refreshPrize and logging read its latest value.
     */
    private var vipLiveData: LiveData<NeteaseVipInfoWrapper>? = null

    /**
     * Both observers ignore their payload and re-read the VIP LiveData value through
     * checkUpdateView.
     */
    private val roleObserver = Observer<RoleEntity> {
        checkUpdateView()
    }
    private val vipObserver: Observer<NeteaseVipInfoWrapper> = Observer {
        checkUpdateView()
    }
    private val circleEventObserver = Observer<CircleEvent> { event ->
        handleCircleEvent(event)
    }
    /**
     * With NONE_CONFIG the card collapses; otherwise LOADING shows vFramework and hides rlMain,
     * and any other state does the reverse.
     */
    private val loadingObserver = Observer<LoadingState> { loadingState ->
        if (loadingState == LoadingState.NONE_CONFIG) {
            show(false)
        } else {
            binding.rlMain.visibility = if (loadingState == LoadingState.LOADING) View.INVISIBLE else View.VISIBLE
            binding.vFramework.visibility = if (loadingState != LoadingState.LOADING) View.INVISIBLE else View.VISIBLE
        }
    }

    override fun onFindViews() {
        viewModel.findByType(Util.d(""))
    }

    override fun getWelfareType(): String {
        return Util.d("")
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(data: CircleComponentEntity?, payloads: MutableList<Any>?) {
        super.onBindViewHolder(data, payloads)

        // A non-null findByType result collapses the card and skips all observing and EventBus
        // registration for this bind.
        if (viewModel.findByType(Util.d("")) != null) {
            show(false)
            return
        }

        mData = data
        // The ext string is parsed only when present; a null one leaves mExtConfig from an earlier
        // bind.
        data?.config?.extString?.run { parseExt(this) }
        viewModel.circleEvent().observe(lifecycleOwner, circleEventObserver)
        (logic as WelfareLogic).loadingStateLd().observe(lifecycleOwner, loadingObserver)
        viewModel.roleLd?.observe(lifecycleOwner, roleObserver)
        // A null squareId becomes an empty string before the cache lookup.
        vipLiveData = Sdks.serviceUserSdk.neteaseVipCache().getVipInfoLiveData(squareId.orEmpty())
        vipLiveData?.observe(lifecycleOwner, vipObserver)

        // Paired with unregister in onViewRecycled.
        EventbusUtil.register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: WelfareRewardApplySuccessEvent?) {
        if (event == null) {
            return
        }
        if (event.asIds.isNullOrEmpty()) {
            return
        }
        // Matches against the config's module ids with forceFetch false, unlike circle refresh
        // events.
        checkNeedRefresh(mExtConfig?.getModuleIds(), event.asIds, false)
    }

    private fun checkUpdateView() {
        // Missing VIP info or a blank current level collapses the card.
        vipLiveData?.value?.run {
            if (currentLv.isNullOrBlank()) {
                show(false)
            } else {
                bindView(this)
            }
        } ?: show(false)
    }

    private fun handleCircleEvent(event: CircleEvent) {
        if (event is RefreshActEvent) {
            // Compares the event's ids with asIds from the last query and forces a fetch on a
            // match.
            checkNeedRefresh(neteaseVipWelfareDataList?.mapNotNull { it.asId }, event.asIdList, true)
        }
    }

    /**
     * Refreshes when any non-empty checkId is in asIds, e.g. asIds [a, b] and checkIds [null, b]
     * match on b. Empty asIds return without a refresh, and any exception is only tracked with
     * checkIds as JSON.
     */
    private fun checkNeedRefresh(asIds: List<String?>?, checkIds: List<String?>?, forceFetch: Boolean = false) {
        try {
            if (asIds.isNullOrEmpty()) {
                return
            }

            if (checkIds?.any { it.isNullOrEmpty().not() && asIds.contains(it) } == true) {
                refreshPrize(forceFetch)
            }
        } catch (e: Exception) {
            Sdks.serviceLogSdk.eventTracker()
                .trackEventWithAttributes(Util.d(""), Util.d(""), JsonUtil.toJsonString(checkIds))
        }
    }

    private fun parseExt(ext: String) {
        try {
            mExtConfig = JsonUtil.fromJson(ext, CompWelfareVipConfig::class.java)
        } catch (e: Exception) {
            // malformed ext keeps the previous config
        }
    }

    private fun bindView(neteaseVipInfo: NeteaseVipInfoWrapper) {
        // The current level is the key for every per-level config getter below.
        neteaseVipInfo.currentLv?.run {
            binding.tvTitle.text = mExtConfig?.getWelfareTitle(this) ?: ""
            // Falls back to white when the config color is missing or cannot be parsed.
            binding.tvTitle.setTextColor(parseToColorOr(mExtConfig?.getWelfareTitleColor(this), Color.WHITE))

            GLImageLoader.build(context).displayImage(mExtConfig?.getWelfareBackground(this))
                .setPlaceHolder(R.drawable.bg_transparent)
                .into(binding.ivBackground)

            GLImageLoader.build(context).displayImage(mExtConfig?.getWelfareGetGiftButton(this))
                .setPlaceHolder(R.drawable.bg_transparent)
                .into(binding.ivBtn)

            // The listener is set again on each bind and opens the config value through the web
            // launcher.
            binding.rlBtnLayout.setOnClickListener {
                logClickSingle(mBindData.config)
                mData?.config?.value?.let {
                    Sdks.serviceH5Sdk.webLaunchUtil().launch(context, it)
                }
            }

            queryPrize(neteaseVipInfo)
        }
    }

    private fun queryPrize(neteaseVipInfo: NeteaseVipInfoWrapper, forceFetch: Boolean = false) {
        // A null config or a null giftModuleIds gives an empty limit list.
        val limitActIds = mExtConfig?.giftModuleIds?.split(Util.d("")) ?: emptyList()
        (logic as WelfareLogic).disposeList.add(
            NeteaseVipWelfareManager
                .query(squareId, neteaseVipInfo, forceFetch, limitActIds)
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(
                    {
                        // The stored list drops entries without rewards; rewardList below still
                        // gathers rewards from every entry.
                        neteaseVipWelfareDataList = it?.filter { data -> !data.rewardList.isNullOrEmpty() }
                        val rewardList = mutableListOf<IReward>()
                        it?.forEach { data ->
                            if (!data.rewardList.isNullOrEmpty()) {
                                rewardList.addAll(data.rewardList!!)
                            }
                        }
                        val rewardIconList = mutableListOf<String>()
                        // Icons come either from the task rewards themselves or, only when some
                        // reward exists, from config items valid for the level.
                        if (mExtConfig?.giftDataSourceFromTask == true) {
                            rewardList.forEach { reward ->
                                reward.rewardIcon?.run { rewardIconList.add(this) }
                            }
                        } else if (rewardList.isNotEmpty()) {
                            mData?.config?.itemList?.filter { item ->
                                val validLevel = item.value.split(Util.d(""))
                                validLevel.contains(neteaseVipInfo.currentLv?.uppercase(Locale.ROOT)) || validLevel.contains(neteaseVipInfo.currentLv?.lowercase(Locale.ROOT))
                            }?.forEach { item ->
                                rewardIconList.add(item.icon)
                            }
                        }
                        // An empty icon list collapses the card inside updatePrize.
                        updatePrize(rewardIconList)
                    },
                    {
                        // A failed query collapses the card.
                        show(false)
                        it.printStackTrace()
                    },
                ),
        )
    }

    private fun show(show: Boolean) {
        // Collapsing sets height to 0 instead of changing visibility, so the item keeps its place
        // in the list.
        binding.root.layoutParams.height = if (show) {
            DisplayUtil.dip2px(context, 78f)
        } else {
            0
        }
        binding.root.requestLayout()
    }

    private fun updatePrize(prizeList: List<String>) {
        show(prizeList.isNotEmpty())
        // Old icons are cleared first so repeated queries do not stack duplicates.
        binding.llRewardList.removeAllViews()
        prizeList.forEach {
            val view = DataBindingUtil.inflate<ItemBindRoleRewardBinding>(LayoutInflater.from(context), R.layout.item_bind_role_reward, null, false)
            val size = DisplayUtil.dip2px(context, 34f)
            val layoutParams = RelativeLayout.LayoutParams(size, size)
            // Every icon is 34dp square, and only icons after the first get an 8dp start margin.
            if (binding.llRewardList.childCount > 0) {
                layoutParams.marginStart = DisplayUtil.dip2px(context, 8f)
            }

            // Each icon shares the config's gift background under its own image.
            GLImageLoader.build(context).displayImage(mExtConfig?.welfareGiftBackground)
                .setPlaceHolder(R.drawable.bg_transparent)
                .into(view.ivBg)

            GLImageLoader.build(context).displayImage(it)
                .into(view.ivIcon)
            binding.llRewardList.addView(view.root, layoutParams)
        }
    }

    private fun refreshPrize(forceFetch: Boolean) {
        vipLiveData?.value?.let {
            queryPrize(it, forceFetch)
        }
    }

    /**
     * Builds VIP log data from the current level, whether welfare data exists, the first entry's
     * actId and all asIds. A Throwable midway returns the partly filled object.
     */
    private fun getVipInfoForLog(): JsonObject {
        val jsonObject = JsonObject()
        try {
            jsonObject.addProperty(Util.d(""), vipLiveData?.value?.currentLv ?: "")
            jsonObject.addProperty(Util.d(""), if (neteaseVipWelfareDataList.isNullOrEmpty()) Util.d("") else Util.d(""))
            jsonObject.addProperty(Util.d(""), neteaseVipWelfareDataList?.firstOrNull()?.actId)

            val asIdArray = JsonArray()
            neteaseVipWelfareDataList?.mapNotNull { it.asId }?.forEach {
                asIdArray.add(it)
            }
            jsonObject.add(Util.d(""), asIdArray)

        } catch (ignore: Throwable) {
        }

        return jsonObject
    }

    override fun getBlockPromoteInfo(config: AppConfigEntity): PromoteInfo {
        // Adds the VIP log data to the promote info built by the base holder.
        return super.getBlockPromoteInfo(config).apply {
            this.vipInfo = getVipInfoForLog()
        }
    }

    /**
     * Detaches role, VIP and circle event observers and EventBus before the base recycle step.
     */
    override fun onViewRecycled() {
        viewModel.roleLd?.removeObserver(roleObserver)
        vipLiveData?.removeObserver(vipObserver)

        viewModel.circleEvent().removeObserver(circleEventObserver)
        EventbusUtil.unregister(this)
        super.onViewRecycled()
    }
}
