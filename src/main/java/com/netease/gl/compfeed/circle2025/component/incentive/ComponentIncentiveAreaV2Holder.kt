/*
 * Shows a horizontal strip of welfare sub-cards for one circle component and decides whether the
 * whole strip is visible. When bound, the holder observes two LiveData values from
 * IncentiveAreaLogic. The sub-config list is filtered into IncentiveAreaV2Adapter. A set of item
 * ids, checked against that list, decides whether the strip is 124dp tall or collapsed to zero
 * height. IncentiveAreaDelegate turns each entity's viewType into a concrete card holder. A
 * sub-config with viewType 1001 also makes the holder listen for auto-apply circle events, which
 * request a reward and show a success dialog after it arrives.
 */
package com.netease.gl.compfeed.circle2025.component.incentive

import android.annotation.SuppressLint
import android.graphics.Rect
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle2025.logic.IncentiveAreaLogic
import com.netease.gl.compfeed.databinding.HolderComponentWelfareAreaBinding
import com.netease.gl.compfeed.feed.list.dialog.GiftRewardApplySuccess4ComponentWelfare
import com.netease.gl.compfeed.feed.list.dialog.GiftRewardApplySuccess4ComponentWelfare.Companion.TYPE
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.AutoApplyRewardCircleEvent
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleEvent
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.ComponentDiffCallback
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.AbsComponentVH
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.IComponentItem
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.welfarearea.WelfareAreaActViewHolder
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.welfarearea.WelfareAreaBindRoleViewHolder
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.welfarearea.WelfareAreaEmptyViewHolder
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.welfarearea.WelfareAreaFresherViewHolder
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.welfarearea.WelfareAreaMonthViewHolder
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.welfarearea.WelfareAreaVipMonthViewHolder
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.welfarearea.WelfareAreaVipWeekViewHolder
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.welfarearea.WelfareAreaWeekViewHolder
import com.netease.gl.compfeed.log.listener.CommonCardLogScrollListener
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicefeed.feed.bean.circle.CircleComponentEntity
import com.netease.gl.servicegamecenter.bean.RewardInfo
import com.netease.xcrash.Util

import io.reactivex.observers.DisposableObserver

class ComponentIncentiveAreaV2Holder(
    parent: ViewGroup?, viewModel: CircleComponentViewModel,
    pageId: String, squareId: String?, lifecycleOwner: LifecycleOwner
) : AbsComponentVH<IncentiveAreaLogic, HolderComponentWelfareAreaBinding>(
    parent, R.layout.holder_component_welfare_area, viewModel,
    pageId, squareId, lifecycleOwner
) {

    /**
     * User id and role id seen at the last sub-config load; onSubConfigLoaded compares them with
     * the current ones to choose between a diffed update and a full notifyDataSetChanged.
     */
    private var lastUid: String? = null
    private var lastRoleId: String? = null
    /**
     * Last visibility applied by show(); null means none has been applied yet, so the first call
     * always sets the height.
     */
    private var show: Boolean? = null
    private val cardPageAdapter: IncentiveAreaV2Adapter by lazy { IncentiveAreaV2Adapter() }

    /**
     * An empty list skips the adapter update, so the previous cards stay in the adapter, but
     * visibility is still rechecked; with an empty list checkShow finds no match and collapses the
     * strip, unless the old first card has viewType -1.
     */
    private val subConfigObserver =
        Observer<List<CircleComponentEntity>> { subConfigList ->
            if (subConfigList.isNotEmpty()) {
                onSubConfigLoaded(subConfigList)
            }
            checkShow(subConfigList, logic.showSubConfigListLd.value)
        }
    /**
     * Rechecks visibility against the current sub-config list whenever the set of ids to show
     * changes, so either LiveData arriving first gives the same result.
     */
    private val showSubConfigObserver =
        Observer<Set<String>> { showSubConfigList ->
            checkShow(logic.subConfigListLd.value, showSubConfigList)
        }
    /**
     * Only AutoApplyRewardCircleEvent for this holder's squareId triggers a reward request;
     * TextUtils.equals also counts two null square ids as a match.
     */
    private val circleEventObserverForBindRole: Observer<CircleEvent> =
        Observer { circleEvent ->
            if (circleEvent is AutoApplyRewardCircleEvent) {
                LogUtil.d(Util.d(""), Util.d(""))
                if (TextUtils.equals(squareId, circleEvent.squareId)) {
                    autoApplyReward(circleEvent.appKey, circleEvent.roleId, circleEvent.server)
                }
            }
        }

    private fun autoApplyReward(
        appKey: String?,
        roleId: String?,
        server: String?
    ) {

        LogUtil.d(Util.d(""), Util.d(""))
        // autoApplyBindRoleReward may return null, in which case nothing is subscribed and no
        // request is made.
        logic.autoApplyBindRoleReward(appKey, roleId, server)
            ?.subscribeWith(object : DisposableObserver<Pair<String?, List<RewardInfo>>>() {
                override fun onComplete() {}

                override fun onError(e: Throwable) {
                    LogUtil.d(Util.d(""), Util.d("") + e.toString())
                    e.printStackTrace()
                    ToastUtil.showToast(context, Util.d(""))
                }

                // The pair carries the key passed to the dialog as rewardName and the granted
                // rewards; an empty reward list does nothing, so no refresh or dialog happens.
                override fun onNext(pair: Pair<String?, List<RewardInfo>>) {
                    val cdKey = pair.first
                    val data = pair.second
                    if (data.isNotEmpty()) {
                        // 刷新礼包列表
                        LogUtil.d(Util.d(""), Util.d(""))
                        logic.refresh()
                        // The dialog is posted on the root view 500 ms after logic.refresh() is
                        // called.
                        binding.root.postDelayed({
                            GiftRewardApplySuccess4ComponentWelfare(
                                context, lifecycleOwner, TYPE.BIND_ROLE, pageId,
                                data, viewModel.getParentConfig(mBindData)?.config?.extString, appKey,
                                rewardName = cdKey,
                                squareId = squareId,
                            ).show()
                        }, 500)
                    }
                }
            })
    }

    /**
     * Visibility is true when at least one config's itemId is in showIds. Example: configs with
     * itemIds "a" and "b" and showIds {"b"} give true, so the strip becomes 124dp; showIds null or
     * {} give false, so the height becomes 0.
     */
    private fun checkShow(configList: List<CircleComponentEntity>?, showIds: Set<String>?) {
        if (cardPageAdapter.dataList.firstOrNull()?.viewType == -1) {
            // 首个条目类型为 -1 时不改变展示状态
            return
        }
        val show = configList?.find { showIds?.contains(it.itemId) == true } != null
        this.show(show)
    }

    private fun onSubConfigLoaded(subConfigList: List<CircleComponentEntity>) {
        // Registers the bind-role event listener only when a viewType 1001 card is present.
        if (subConfigList.any { it.viewType == 1001 }) {
            viewModel.circleEvent().observe(lifecycleOwner, circleEventObserverForBindRole)
        }

        subConfigList.find { it.viewType == 1025 }?.let {
            val roleEntity = logic.roleEntityLd.value
            // Queries the login prize for the viewType 1025 card when no role is known yet, or
            // when app info is already loaded.
            if (roleEntity == null || logic.appInfoLd.value != null) {
                logic.queryCumulativeLoginPrize(it.config, roleEntity, true)
            }
        }

        // The horizontal scroll position is saved before the adapter changes and restored
        // afterwards, so refreshing the cards does not jump the strip back to its start.
        val savedState = binding.welfareAreaRecyclerView.layoutManager?.onSaveInstanceState()

        // 极限计算刷新时机，减少刷新范围
        val uid = RepoHelper.getUid()
        val roleId = logic.roleEntityLd.value?.roleId
        // Example: with the same uid and roleId as the last load, only changed rows are updated
        // through DiffUtil; after a user or role switch, every row is rebound.
        if (uid == lastUid && roleId == lastRoleId) {
            // 同个角色刷新只notifyItemChange，不notifyDataChange
            cardPageAdapter.setCompList(subConfigList)
        } else {
            cardPageAdapter.setCompList(subConfigList, notify = true)
        }
        lastUid = RepoHelper.getUid()
        lastRoleId = logic.roleEntityLd.value?.roleId

        if (savedState != null) {
            binding.welfareAreaRecyclerView.layoutManager?.onRestoreInstanceState(savedState)
        }
    }

    /**
     * Skips the layout pass when visibility has not changed; the height is set directly on the
     * root's layout params, so the strip collapses without removing the view.
     */
    private fun show(show: Boolean) {
        if (this.show != show) {
            this.show = show
            binding.root.layoutParams.height = if (show) DisplayUtil.dip2px(context, 124f) else 0
            binding.root.requestLayout()
        }
    }

    override fun onFindViews() {
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // recycleChildrenOnDetach lets the horizontal list return its cards to the shared pool
        // when it is detached from the window.
        layoutManager.recycleChildrenOnDetach = true
        binding.welfareAreaRecyclerView.itemAnimator = null // 禁止默认刷新动画
        binding.welfareAreaRecyclerView.layoutManager = layoutManager
        binding.welfareAreaRecyclerView.addItemDecoration(ItemDecoration())
        // 数据源
        cardPageAdapter.initDelegate(
            fragment as? GLFragment,
            viewModel,
            squareId
        )
        binding.welfareAreaRecyclerView.adapter = cardPageAdapter

        // Created after the adapter is set; logExposure depends on this lateinit field, and the
        // fragment's visibility changes are forwarded to it.
        cardLogScrollListener = CommonCardLogScrollListener(binding.welfareAreaRecyclerView)
        (fragment as? GLFragment)?.addOnVisibilityChangedListener {
            cardLogScrollListener.logWhenPagerCheckoutVisible(it)
        }
    }

    private lateinit var cardLogScrollListener: CommonCardLogScrollListener

    override fun logExposure() {
        super.logExposure()
        // Exposure is logged only when the strip is currently shown, so a collapsed or never-shown
        // strip reports no card exposure.
        if (show == true) {
            cardLogScrollListener.initVisibleCardAndExposureWithFilter()
        }
    }

    override fun getLogicClass(): Class<IncentiveAreaLogic> {
        return IncentiveAreaLogic::class.java
    }

    override fun onBindViewHolder(data: CircleComponentEntity?, payloads: MutableList<Any>?) {
        super.onBindViewHolder(data, payloads)
        // A component with no items collapses at once and never registers the LiveData observers
        // or calls initConfig.
        if (data?.config?.itemList.isNullOrEmpty()) {
            show(false)
        } else {
            // The observers are registered before initConfig, so the lists that initConfig
            // produces reach subConfigObserver and showSubConfigObserver.
            logic.subConfigListLd.observe(lifecycleOwner, subConfigObserver)
            logic.showSubConfigListLd.observe(lifecycleOwner, showSubConfigObserver)
            logic.initConfig(data, viewModel)
        }
    }

    inner class ItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)

            val itemPosition: Int = parent.getChildLayoutPosition(view)
            // Branches are tried in order, so with a single item position 0 wins and gets 16dp on
            // the left and 8dp on the right. With several items, neighbours are 8dp plus 8dp, or
            // 16dp, apart, and the list has 16dp at both outer edges.
            when (itemPosition) {
                0 -> {
                    outRect.left = DisplayUtil.dip2px(context, 16f)
                    outRect.right = DisplayUtil.dip2px(context, 8f)
                }

                parent.adapter?.itemCount?.minus(1) -> {
                    outRect.left = DisplayUtil.dip2px(context, 8f)
                    outRect.right = DisplayUtil.dip2px(context, 16f)
                }

                else -> {
                    outRect.left = DisplayUtil.dip2px(context, 8f)
                    outRect.right = DisplayUtil.dip2px(context, 8f)
                }
            }
        }
    }

    class IncentiveAreaV2Adapter : AdvancedAdapter() {
        /**
         * Only entities whose type is in this set are added when filtering is on; any other type
         * is dropped before it reaches the delegate.
         */
        private val supportType =
            setOf(
                Util.d(""),
                Util.d(""),
                Util.d(""),
                Util.d(""),
                Util.d(""),
                Util.d(""),
                Util.d(""),
                Util.d(""),
                Util.d(""),
            )

        fun initDelegate(
            glFragment: GLFragment?,
            componentViewModel: CircleComponentViewModel,
            squareId: String?
        ) {
            // Without a GLFragment no delegate is installed; the fragment itself serves as the
            // LifecycleOwner for every card, and a null squareId becomes an empty string.
            if (glFragment == null) return
            super.setDelegate(
                IncentiveAreaDelegate(
                    glFragment,
                    componentViewModel,
                    PageUtils.findPageId(glFragment),
                    squareId ?: ""
                )
            )
        }

        override fun onViewRecycled(holder: BaseViewHolder<*>) {
            super.onViewRecycled(holder)
            // Forwards recycling to card holders that implement IComponentItem, so they can
            // release their own state.
            if (holder is IComponentItem) {
                holder.onViewRecycled()
            }
        }

        @SuppressLint("NotifyDataSetChanged")
        fun setCompList(
            compEntityList: List<CircleComponentEntity>?,
            // 过滤当前组件暂时不支持的类型
            filterSupport: Boolean = true,
            // 是否强制走NotifyDataSetChanged逻辑
            notify: Boolean = false,
        ) {
            LogUtil.i(Util.d(""), "${Util.d("")}${compEntityList?.map { it.type }}")
            try {
                // The old rows are copied before clear(), because clear() and add() rewrite
                // dataList and DiffUtil needs the previous contents for comparison.
                val oldItems = dataList.toList()
                clear()
                compEntityList?.filter { !filterSupport || supportType.contains(it.type) }
                    ?.forEach {
                        // Each row is keyed by the entity's viewType, which
                        // IncentiveAreaDelegate.onCreateViewHolder later receives to pick the card
                        // class.
                        add(it.viewType, it)
                    }
                val newItems = dataList.toList()
                if (notify) {
                    notifyDataSetChanged()
                } else {
                    val diffResult = DiffUtil.calculateDiff(ComponentDiffCallback(oldItems, newItems))
                    diffResult.dispatchUpdatesTo(this)
                }
            } catch (e: Exception) {
                // 刷新失败时忽略异常
            }
        }

    }

    /**
     * Maps each row viewType to a card holder sharing the same view model, page id, square id and
     * lifecycle owner; viewTypes not listed get WelfareAreaEmptyViewHolder, so a row is still
     * created.
     */
    class IncentiveAreaDelegate(
        val lifecycleOwner: LifecycleOwner,
        val viewModel: CircleComponentViewModel,
        val pageId: String,
        val squareId: String
    ) : AdvancedDelegate() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
            return when (viewType) {
                1025 -> WelfareAreaFresherViewHolder(
                    parent,
                    viewModel,
                    pageId,
                    squareId,
                    lifecycleOwner
                )

                1002 -> WelfareAreaWeekViewHolder(
                    parent,
                    viewModel,
                    pageId,
                    squareId,
                    lifecycleOwner
                )

                1004 -> WelfareAreaMonthViewHolder(
                    parent,
                    viewModel,
                    pageId,
                    squareId,
                    lifecycleOwner
                )

                1001 -> WelfareAreaBindRoleViewHolder(
                    parent,
                    viewModel,
                    pageId,
                    squareId,
                    lifecycleOwner
                )

                2016 -> ComponentIncentiveWatchVideoV2Holder(
                    parent,
                    viewModel,
                    pageId,
                    squareId,
                    lifecycleOwner
                )

                2017 -> ComponentIncentiveWelfareV2Holder(
                    parent,
                    viewModel,
                    pageId,
                    squareId,
                    lifecycleOwner
                )

                1024 -> WelfareAreaActViewHolder(
                    parent,
                    viewModel,
                    pageId,
                    squareId,
                    lifecycleOwner
                )

                1028 -> WelfareAreaVipWeekViewHolder(
                    parent,
                    viewModel,
                    pageId,
                    squareId,
                    lifecycleOwner
                )

                1029 -> WelfareAreaVipMonthViewHolder(
                    parent,
                    viewModel,
                    pageId,
                    squareId,
                    lifecycleOwner
                )
                // 未知类型，使用空视图
                else -> WelfareAreaEmptyViewHolder(
                    parent,
                    viewModel, pageId,
                    squareId,
                    lifecycleOwner
                )
            }
        }
    }

    companion object {
        const val TAG: String = ""
    }
}
