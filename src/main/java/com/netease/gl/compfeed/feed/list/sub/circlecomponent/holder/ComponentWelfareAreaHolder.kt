/*
 * Shows a horizontal strip of welfare cards inside a circle component feed, driven by LiveData
 * from its WelfareLogic. onFindViews must run first: it sets up the RecyclerView, adapter,
 * delegate and exposure listener, and fills the strip with loading placeholders. onBindViewHolder
 * then registers observers. A loaded sub-config list goes through onSubConfigLoaded into
 * WelfareAreaAdapter, and the holder is shown or collapsed by whether any config's itemId is in
 * the show set. WelfareAreaDelegate turns each entry's viewType code into the card holder for that
 * code.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder

import com.netease.gl.compfeed.databinding.HolderComponentWelfareAreaBinding
import android.annotation.SuppressLint
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.helper.VideoTaskCircleHelper
import com.netease.gl.compfeed.circle.interfaces.ICircleComponentContainer
import com.netease.gl.compfeed.feed.list.dialog.GiftRewardApplySuccess4ComponentWelfare
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.AutoApplyRewardCircleEvent
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleEvent
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.ComponentDiffCallback
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.LoadDataWithAuthEvent
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.LoadingState
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.WelfareLogic
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.welfarearea.WelfareAreaActViewHolder
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.welfarearea.WelfareAreaBindRoleViewHolder
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.welfarearea.WelfareAreaEmptyViewHolder
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.welfarearea.WelfareAreaFlatbreadViewHolder
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.welfarearea.WelfareAreaFresherViewHolder
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.welfarearea.WelfareAreaMonthViewHolder
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.welfarearea.WelfareAreaVideoViewHolder
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.welfarearea.WelfareAreaVipCurrencyViewHolder
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.welfarearea.WelfareAreaVipMonthViewHolder
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.welfarearea.WelfareAreaVipWeekViewHolder
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.welfarearea.WelfareAreaWeekViewHolder
import com.netease.gl.compfeed.log.listener.CommonCardLogScrollListener
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.log.page.view.OnFragmentVisibilityChangedListener
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceact.bean.act.welfare.CumulativeLoginConfig
import com.netease.gl.serviceact.bean.act.welfare.CumulativeLoginInfo
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.bean.circle.CircleComponentEntity
import com.netease.gl.servicegamecenter.bean.RewardInfo
import com.netease.gl.servicegamecenter.proto.GetAppInfoProto
import com.netease.xcrash.StringDecrept
import com.netease.xcrash.Util
import io.reactivex.observers.DisposableObserver

/**
 * Feed holder whose whole height is switched between a fixed size and zero by show(), instead of
 * being added to or removed from the feed.
 */
class ComponentWelfareAreaHolder(
    val parent: ViewGroup?,
    viewModel: CircleComponentViewModel,
    pageId: String,
    squareId: String?,
    lifecycleOwner: LifecycleOwner
) : AbsComponentVH<WelfareLogic, HolderComponentWelfareAreaBinding>(
    parent,
    R.layout.holder_component_welfare_area,
    viewModel,
    pageId,
    squareId,
    lifecycleOwner
) {

    companion object {
        /**
         * Kept in the companion object so the nested WelfareAreaAdapter can log under the same
         * tag.
         */
        val TAG = StringDecrept.de("")
    }

    /**
     * Lazy, so it is first created when onFindViews attaches it to the RecyclerView.
     */
    private val cardPageAdapter: WelfareAreaAdapter by lazy { WelfareAreaAdapter() }

    private val handler = Handler(Looper.getMainLooper())

    /**
     * With lastRoleId, remembers the account and role of the last applied list, so
     * onSubConfigLoaded can tell an account or role switch from a plain refresh.
     */
    private var lastUid: String? = null

    private var lastRoleId: String? = null

    /**
     * Three states: null means show() has not run yet, so the first call always sets the height,
     * whether to shown or hidden.
     */
    private var show: Boolean? = null

    /**
     * NONE_CONFIG collapses the holder and LOADING swaps the cards for placeholders; every other
     * state is ignored here.
     */
    private val loadingObserver = Observer<LoadingState> { config ->
        if (config == LoadingState.NONE_CONFIG) {
            show(false)
        } else if (config == LoadingState.LOADING) {
            setLoadingState()
        }
    }

    /**
     * Any non-null app info makes the logic re-check its sub-config list, which may in turn emit
     * to subConfigObserver.
     */
    private val appInfoObserver = Observer<GetAppInfoProto?> { data ->
        if (data != null) {
            LogUtil.i(TAG, Util.d("") + this)
            logic.checkSubConfigList()
        }
    }

    /**
     * Like appInfoObserver, any non-null login-info pair only makes the logic re-check the
     * sub-config list.
     */
    private val cumulativeLoginInfoObserver =
        Observer<Pair<CumulativeLoginInfo?, CumulativeLoginConfig?>> { data ->
            if (data != null) {
                LogUtil.i(TAG, Util.d(""))
                logic.checkSubConfigList()
            }
        }

    /**
     * An empty list leaves the adapter as it is, but checkShow still runs, so the holder can be
     * hidden even when no cards changed.
     */
    private val subConfigObserver = Observer<List<CircleComponentEntity>> { list ->
        if (list.isNotEmpty()) {
            onSubConfigLoaded(list)
        }
        checkShow(list, logic.showSubConfigListLd().value)
    }

    /**
     * Re-runs the same visibility check when only the set of ids to show changes, using the
     * current sub-config list.
     */
    private val showSubConfigObserver = Observer<Set<String>?> { set ->
        checkShow(logic.subConfigListLd().value, set)
    }

    /**
     * Visible only when at least one config's itemId is in showIds. Example: configs with itemIds
     * a and b and showIds {b} shows the holder, while showIds null or {c} hides it.
     */
    private fun checkShow(configList: List<CircleComponentEntity>?, showIds: Set<String>?) {
        // While the last adapter item is a -1 loading placeholder, the visibility is left
        // unchanged; an empty adapter gives null here, so the check still runs.
        if (cardPageAdapter.dataList.lastOrNull()?.viewType != -1) {
            val entity = configList?.firstOrNull { entity ->
                showIds?.any { it == entity.itemId } == true
            }
            show(entity != null)
        }
    }

    private val circleEventObserverForReloadTask = Observer<CircleEvent> { data ->
        if (data is LoadDataWithAuthEvent) {
        }
    }

    /**
     * Acts only on AutoApplyRewardCircleEvent for this holder's squareId; TextUtils.equals also
     * counts two nulls as a match.
     */
    private val circleEventObserverForBindRole = Observer<CircleEvent> {
        if (it is AutoApplyRewardCircleEvent) {
            LogUtil.d(
                Util.d(""), Util.d("")
            )
            if (TextUtils.equals(squareId, it.squareId)) {
                autoApplyReward(it.appKey, it.roleId, it.server)
            }
        }
    }

    /**
     * If the logic returns null, nothing is subscribed and no request is made. A failure only logs
     * and shows a toast.
     */
    private fun autoApplyReward(appKey: String?, roleId: String?, server: String?) {
        LogUtil.d(Util.d(""), Util.d(""))
        logic.autoApplyBindRoleReward(appKey, roleId, server)?.subscribeWith(object :
            DisposableObserver<Pair<String?, List<RewardInfo>>>() {
            override fun onComplete() {

            }

            override fun onError(e: Throwable) {
                LogUtil.d(Util.d(""), Util.d("") + e.toString())
                e.printStackTrace()
                ToastUtil.showToast(context, Util.d(""))
            }

            // An empty reward list does nothing, so the logic is not refreshed and no dialog
            // opens.
            override fun onNext(data: Pair<String?, List<RewardInfo>>) {
                // cdKey may be null; it is passed on to the dialog unchanged.
                val (cdKey, rewardList) = data
                if (rewardList.isNotEmpty()) {
                    LogUtil.d(Util.d(""), Util.d(""))
                    logic.refresh()
                    // The dialog opens 500 ms later through the root view's message queue, after
                    // logic.refresh() has been started.
                    binding.root.postDelayed({
                        GiftRewardApplySuccess4ComponentWelfare(
                            context,
                            lifecycleOwner,
                            GiftRewardApplySuccess4ComponentWelfare.Companion.TYPE.BIND_ROLE,
                            pageId,
                            rewardList,
                            logic.dialogExt,
                            appKey,
                            cdKey = cdKey,
                            squareId = squareId
                        ).show()
                    }, 500)
                }
            }
        })
    }

    /**
     * Wires extra behaviour according to which card types the list contains, then swaps the
     * adapter's contents while keeping the horizontal scroll position.
     */
    private fun onSubConfigLoaded(subConfigList: List<CircleComponentEntity>) {
        subConfigList.firstOrNull { it.viewType == 1001 }?.apply {
            // LiveData ignores a second observe of the same observer instance with the same owner,
            // so repeated loads do not stack this observer.
            viewModel.circleEvent().observe(lifecycleOwner, circleEventObserverForBindRole)
        }
        // A video card (1020) registers the component-widget status with the video task helper;
        // onViewRecycled removes that status again.
        if (subConfigList.firstOrNull { it.viewType == 1020 } != null) {
            (fragment as? ICircleComponentContainer)?.videoTaskCircleHelper()?.addStatusAndReloadIfFirst(
                VideoTaskCircleHelper.STATUS.COMPONENT_WIDGET
            )
            viewModel.circleEvent().observe(lifecycleOwner, circleEventObserverForReloadTask)
        }
        subConfigList.firstOrNull { it.viewType == 1025 }?.also {
            val roleEntity = logic.roleEntityLd().value
            // The cumulative login prize is queried when no role is known yet, or when app info
            // has already arrived.
            if (roleEntity == null || logic.appInfoLd().value != null) {
                logic.queryCumulativeLoginPrize(
                    it.config,
                    roleEntity,
                    true)
            }
        }
        val recyclerView = binding.welfareAreaRecyclerView
        // Scroll state is saved before the list is replaced and restored after it, so the
        // horizontal position survives updates.
        val scrollState = recyclerView.layoutManager?.onSaveInstanceState()
        val userId = RepoHelper.getUid()
        val roleId = logic.roleEntityLd().value?.roleId
        // Same user and role gives a DiffUtil update. A change forces notifyDataSetChanged so
        // every card rebinds for the new account or role. On the first load lastUid is null, so a
        // non-null uid takes the full-notify path.
        if (userId == lastUid && roleId == lastRoleId) {
            cardPageAdapter.setCompList(subConfigList)
        } else {
            cardPageAdapter.setCompList(subConfigList, notify = true)
        }
        // Recorded only after the adapter is updated, so the next load compares against the list
        // that was actually applied.
        lastUid = RepoHelper.getUid()
        lastRoleId = logic.roleEntityLd().value?.roleId
        scrollState?.let {
            binding.welfareAreaRecyclerView.layoutManager?.onRestoreInstanceState(it)
        }
    }

    /**
     * The observers are fields, so LiveData ignores their re-registration on a rebind. Any change
     * to the full component list makes the logic rebuild its sub-configs from the view model.
     */
    override fun onBindViewHolder(data: CircleComponentEntity?, payloads: MutableList<Any>?) {
        logic.loadingStateLd().observe(lifecycleOwner, loadingObserver)
        logic.appInfoLd().observe(lifecycleOwner, appInfoObserver)
        logic.subConfigListLd().observe(lifecycleOwner, subConfigObserver)
        logic.showSubConfigListLd().observe(lifecycleOwner, showSubConfigObserver)
        logic.cumulativeLoginInfoLd().observe(lifecycleOwner, cumulativeLoginInfoObserver)
        viewModel.allComponentLd().observe(lifecycleOwner) {
            LogUtil.i(TAG, Util.d(""))
            logic.initSubConfig(viewModel)
        }
    }

    override fun onViewRecycled() {
        if (viewModel.circleEvent().value is AutoApplyRewardCircleEvent) {
            viewModel.postCircleEvent(null)
            // 清除该 event，避免它一直被保留而在下次初始化时被再次触发
        }
        (fragment as? ICircleComponentContainer)?.videoTaskCircleHelper()?.removeStatus(
            VideoTaskCircleHelper.STATUS.COMPONENT_WIDGET
        )
        super.onViewRecycled()
    }

    /**
     * The two entries with viewType -1 are what checkShow treats as loading; the delegate has no
     * case for -1 and gives them WelfareAreaEmptyViewHolder.
     */
    private fun setLoadingState() {
        val loadingList = listOf(
            CircleComponentEntity(-1, null),
            CircleComponentEntity(-1, null)
        )
        // Type filtering is turned off so the placeholder entries are kept whatever their type.
        cardPageAdapter.setCompList(loadingList, filterSupport = false)
    }

    /**
     * Assigned in onFindViews, so logExposure and the visibility callback must not run before it.
     */
    private lateinit var cardLogScrollListener: CommonCardLogScrollListener

    override fun onFindViews() {
        val layoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        // The layout manager recycles its child views when the RecyclerView is detached from the
        // window.
        layoutManager.recycleChildrenOnDetach = true
        // With no item animator, diff updates and the swap from placeholders to cards happen
        // without change animations.
        binding.welfareAreaRecyclerView.itemAnimator = null
        binding.welfareAreaRecyclerView.layoutManager = layoutManager
        binding.welfareAreaRecyclerView.addItemDecoration(ItemDecoration())
        // Must run before the adapter is attached. If the fragment is not a GLFragment, no
        // delegate is set.
        cardPageAdapter.initDelegate(fragment as? GLFragment, viewModel, squareId)
        binding.welfareAreaRecyclerView.adapter = cardPageAdapter
        cardLogScrollListener = CommonCardLogScrollListener(binding.welfareAreaRecyclerView)
        // The strip starts with placeholders, so checkShow leaves the visibility alone until real
        // configs arrive.
        setLoadingState()
        (fragment as? GLFragment)?.addOnVisibilityChangedListener(object: OnFragmentVisibilityChangedListener {
            override fun onFragmentVisibilityChanged(isCheckOut: Boolean) {
                cardLogScrollListener.logWhenPagerCheckoutVisible(isCheckOut)
            }
        })
    }

    override fun getLogicClass(): Class<WelfareLogic> = WelfareLogic::class.java


    /**
     * Exposure is logged only when the holder is currently shown (true); null or false skips it.
     */
    override fun logExposure(config: AppConfigEntity?) {
        if (show == true) {
            cardLogScrollListener.initVisibleCardAndExposureWithFilter()
        }
    }

    /**
     * The height changes only when the value differs, which avoids extra layout passes. Hiding
     * sets the height to 0 rather than removing the view.
     */
    private fun show(show: Boolean) {
        if (this.show != show) {
            this.show = show
            val layoutParams = binding.root.layoutParams
            layoutParams.height = if (show) DisplayUtil.dip2px(context, 124F) else 0
            binding.root.requestLayout()
        }
    }

    /**
     * Gives the first card left padding and the last card right padding, and no spacing in
     * between. With a single card, position 0 matches the first branch only, so it gets the left
     * padding and no right padding.
     */
    inner class ItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            val position = parent.getChildLayoutPosition(view)
            if (position == 0) {
                outRect.left = DisplayUtil.dip2px(context, 4F)
                outRect.right = 0
            } else if (position == parent.adapter?.itemCount?.minus(1)) {
                outRect.left = 0
                outRect.right = DisplayUtil.dip2px(context, 16F)
            } else {
                outRect.left = 0
                outRect.right = 0
            }
        }
    }

    /**
     * Holds the cards as CircleComponentEntity rows keyed by viewType, and forwards recycling to
     * its items.
     */
    class WelfareAreaAdapter : AdvancedAdapter() {

        /**
         * Entries whose type is not in this set are dropped when setCompList filters.
         */
        private val supportType = setOf(
            Util.d(""),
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

        fun initDelegate(glFragment: GLFragment?, componentViewModel: CircleComponentViewModel, squareId: String?) {
            if (glFragment != null) {
                // A null squareId is replaced because the delegate takes a non-null String.
                setDelegate(WelfareAreaDelegate(glFragment, componentViewModel, PageUtils.findPageId(glFragment), squareId ?: ""))
            }
        }

        /**
         * Only holders that implement IComponentItem get the recycle callback.
         */
        override fun onViewRecycled(holder: BaseViewHolder<*>) {
            super.onViewRecycled(holder)
            if (holder is IComponentItem) {
                holder.onViewRecycled()
            }
        }

        /**
         * Replaces all items. notify forces a full refresh; otherwise only the difference is
         * dispatched. filterSupport false keeps every entry. Example: types [x, y] where only x is
         * supported gives a one-item list when filtering and two items otherwise.
         */
        @SuppressLint("NotifyDataSetChanged")
        fun setCompList(
            compEntityList: List<CircleComponentEntity>?,
            filterSupport: Boolean = true,
            notify: Boolean = false
        ) {
            LogUtil.i(TAG, Util.d("") + compEntityList?.map { it.type })
            try {
                // The old contents are copied before clear() empties dataList, because DiffUtil
                // needs both snapshots.
                val oldList = dataList.toList()
                clear()
                if (compEntityList != null) {
                    val filterList =
                        compEntityList.filter { !filterSupport || it.type in supportType }
                    filterList.forEach { entity ->
                        add(entity.viewType, entity)
                    }
                }
                val newList = dataList.toList()
                if (notify) {
                    notifyDataSetChanged()
                } else {
                    // ComponentDiffCallback compares the two snapshots, and the resulting insert,
                    // remove and change events are sent to this adapter.
                    val diff = DiffUtil.calculateDiff(ComponentDiffCallback(oldList, newList))
                    diff.dispatchUpdatesTo(this)
                }
            } catch (e: Exception) {

            }
        }
    }

    /**
     * Creates one holder type per viewType code, giving each the same view model, page id, square
     * id and lifecycle owner.
     */
    class WelfareAreaDelegate(
        val lifecycleOwner: LifecycleOwner,
        val viewModel: CircleComponentViewModel,
        val pageId: String,
        val squareId: String
    ) : AdvancedDelegate() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
            // Codes with no case, including the -1 loading placeholders, fall through to the empty
            // card.
            return when (viewType) {
                1001 -> {
                    WelfareAreaBindRoleViewHolder(
                        parent,
                        viewModel,
                        pageId,
                        squareId,
                        lifecycleOwner
                    )
                }

                1024 -> {
                    WelfareAreaActViewHolder(
                        parent,
                        viewModel,
                        pageId,
                        squareId,
                        lifecycleOwner
                    )
                }

                1025 -> {
                    WelfareAreaFresherViewHolder(
                        parent,
                        viewModel,
                        pageId,
                        squareId,
                        lifecycleOwner
                    )
                }

                1002 -> {
                    WelfareAreaWeekViewHolder(
                        parent,
                        viewModel,
                        pageId,
                        squareId,
                        lifecycleOwner
                    )
                }

                1004 -> {
                    WelfareAreaMonthViewHolder(
                        parent,
                        viewModel,
                        pageId,
                        squareId,
                        lifecycleOwner
                    )
                }

                1028 -> {
                    WelfareAreaVipWeekViewHolder(
                        parent,
                        viewModel,
                        pageId,
                        squareId,
                        lifecycleOwner
                    )
                }

                1029 -> {
                    WelfareAreaVipMonthViewHolder(
                        parent,
                        viewModel,
                        pageId,
                        squareId,
                        lifecycleOwner
                    )
                }

                1035 -> {
                    WelfareAreaVipCurrencyViewHolder(
                        parent,
                        viewModel,
                        pageId,
                        squareId,
                        lifecycleOwner
                    )
                }

                1020 -> {
                    WelfareAreaVideoViewHolder(
                        parent,
                        viewModel,
                        pageId,
                        squareId,
                        lifecycleOwner
                    )
                }

                1030 -> {
                    WelfareAreaFlatbreadViewHolder(
                        parent,
                        viewModel,
                        pageId,
                        squareId,
                        lifecycleOwner
                    )
                }

                else -> {
                    // Fallback holder for every unmatched viewType.
                    WelfareAreaEmptyViewHolder(
                        parent,
                        viewModel,
                        pageId,
                        squareId,
                        lifecycleOwner
                    )
                }
            }
        }

    }

}
