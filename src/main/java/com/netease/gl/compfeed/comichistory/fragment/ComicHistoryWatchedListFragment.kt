/*
 * Shows one tab of a comic viewing history as a grid, with an edit mode for selecting and
 * batch-deleting entries, and on the all tab a recommendation grid beneath it. Loaded data arrives
 * through onHandleResult, which calls updateEmptyState to move the RecyclerView between a shared
 * scroll container and a plain frame, switch the empty view and re-evaluate the recommendation
 * section. Selection state lives on each ComicHistoryData.isSelected inside the view model's list, and
 * counts and deletion results go to a ComicHistoryHost found among the parent fragments or the
 * activity. Span counts are recomputed on window and configuration changes while a scroll anchor
 * is saved and restored around the change, and EventBus history events trigger a reload or a
 * UI-only refresh.
 */
package com.netease.gl.compfeed.comichistory.fragment

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.OneShotPreDrawListener
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.comic.fragment.tab.ComicHistoryTabFragment
import com.netease.gl.compfeed.comichistory.ComicHistoryEditable
import com.netease.gl.compfeed.comichistory.ComicHistoryHost
import com.netease.gl.compfeed.comichistory.adapter.ComicHistoryAdvancedDelegate
import com.netease.gl.compfeed.comichistory.adapter.ComicRecommendAdapter
import com.netease.gl.compfeed.comichistory.decoration.ComicHistoryGridItemDecoration
import com.netease.gl.compfeed.comichistory.util.ComicHistoryUtil
import com.netease.gl.compfeed.comichistory.viewmodel.ComicHistoryDataSourceViewModel
import com.netease.gl.compfeed.databinding.FragmentComicHistoryWatchedListBinding
import com.netease.gl.compfeed.feed.list.anno.FeedListType
import com.netease.gl.compfeed.feed.list.sub.FeedListBaseFragment
import com.netease.gl.compfeed.feed.list.view.MediaList
import com.netease.gl.compfeed.home.helper.HomeTabHelper
import com.netease.gl.compfeed.log.listener.RecommendLogScrollListener
import com.netease.gl.glbase.log.page.core.PageLogUtil
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate
import com.netease.gl.glbase.ui.window.AdaptiveWindowState
import com.netease.gl.servicefeed.feed.event.ComicHistoryChangedEvent
import com.netease.gl.servicefeed.feed.proto.column.model.ComicHistoryData
import com.netease.gl.servicefeed.feed.proto.column.model.TheaterComicDramaData
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.gl.servicenet.proto.result.GLResult
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.math.roundToInt

/**
 * Argument key written by newInstance and read in onCreate; an absent key falls back to TAB_ALL.
 */
private const val ARG_TAB_TYPE = "arg_tab_type"

/**
 * 历史记录已看列表Fragment
 *
 * 二次编辑功能：
 * - 支持选择/取消选择
 * - 支持全选/取消全选
 * - 支持批量删除已选项
 */
@SuppressLint("NotifyDataSetChanged")
class ComicHistoryWatchedListFragment :
    FeedListBaseFragment<FragmentComicHistoryWatchedListBinding, ComicHistoryDataSourceViewModel>(),
    ComicHistoryEditable {

    /**
     * 是否处于编辑模式
     */
    private var isEditMode: Boolean = false

    /**
     * Set once in onCreate; it decides whether the recommendation section is built, which names
     * are returned and the item threshold in placeFeedList.
     */
    private var tabType: Int = TAB_ALL
    /**
     * Written by saveScrollAnchor and read by restoreScrollAnchor around a span-count change;
     * NO_POSITION means there is nothing to restore.
     */
    private var anchorPosition = RecyclerView.NO_POSITION
    /**
     * Pixel offset whose meaning depends on the list's container: distance from the anchor item's
     * top to the outer scroll position, or decorated top minus padding when the list scrolls
     * itself.
     */
    private var anchorOffset = 0
    /**
     * The adapter and listener are only created by setupRecommendList on the all tab, so on other
     * tabs every ?. call on them does nothing.
     */
    private var recommendAdapter: ComicRecommendAdapter? = null
    private var recommendLogScrollListener: RecommendLogScrollListener? = null
    /**
     * Set by refreshVisibility and cleared on every onHandleResult, so a visibility-triggered reload
     * skips reloading recommendations.
     */
    private var isVisibilityRefresh = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are null when the fragment is built without newInstance; both that and a
        // missing key give TAB_ALL.
        tabType = arguments?.getInt(ARG_TAB_TYPE, TAB_ALL) ?: TAB_ALL
    }

    override fun initView() {
        super.initView()
        // 设置Tab类型
        dataSourceViewModel?.tabType = tabType

        setupFeedLayoutManager()
        setEmptyText()
        // 隐藏 FeedList 内部的空态和加载更多
        feedAdapter.setNeedEmpty(false)
        feedAdapter.setNeedLoadFooter(false)
        // 禁用刷新
        mBinding.refreshLayout.setRefreshEnabled(false)
        // 附加刷新
        mBinding.refreshLayout.attachRefresh(this, refreshable)
        // Inside the tab fragment both the outer scroll view and the list get a 10dp top inset,
        // computed from the system display metrics; updatePaddings below may reset the list's top
        // again depending on where the list sits.
        if (isInTabFragment()) {
            mBinding.scrollView.setPadding(
                0,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics).roundToInt(),
                0,
                0
            )
            feedList?.setPadding(
                0,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics).roundToInt(),
                0,
                0
            )
        }
        updatePaddings()
        // Only the all tab builds and observes recommendations; other tabs just set the empty
        // container's top margin from rvRecommend's current visibility.
        if (tabType == TAB_ALL) {
            setupRecommendList()
            observeDataSource()
        } else {
            updateEmptyMargin()
        }
        // Posted so the list has been measured before the span count is derived from its width;
        // the isAdded check drops the call if the fragment left in between.
        feedList?.post {
            if (!isAdded) return@post
            refreshSpanCount()
        }
    }

    /**
     * Edit mode drops the bottom-bar padding to 0, and the full rebind makes every holder re-read
     * isEditModeProvider.
     */
    override fun isInEditMode(): Boolean = isEditMode

    override fun enterEditMode() {
        isEditMode = true
        updatePaddings()
        feedAdapter?.notifyDataSetChanged()
    }

    /**
     * Checks are cleared before the rebind so no checkbox stays ticked after leaving edit mode.
     */
    override fun exitEditMode() {
        isEditMode = false
        updatePaddings()
        clearSelection()
        feedAdapter?.notifyDataSetChanged()
    }

    override fun getSelectedItems(): List<String> {
        return getSelectedColumnIds()
    }

    /**
     * An empty selection is a no-op; the host hears about the deletion only through the view
     * model's completion callback.
     */
    override fun confirmDelete() {
        // 获取所有选中项目的columnId
        val selectedItems = getSelectedColumnIds()

        // 如果没有选中任何项目，不执行删除操作
        if (selectedItems.isEmpty()) {
            return
        }

        // 调用ViewModel的删除方法
        dataSourceViewModel?.deleteWatchHistory(selectedItems, {
            // 通知父 Fragment 删除完成
            notifyParentEditChanged()
        })
    }

    /**
     * 全选或取消全选
     */
    override fun selectAll(isSelectAll: Boolean) {
        // 更新每一项的选中状态
        dataSourceViewModel?.list?.forEach { item ->
            (item as? ComicHistoryData)?.isSelected = isSelectAll
        }
        // 通知适配器更新视图
        feedAdapter?.notifyDataSetChanged()
        // 通知父Fragment更新选中数量
        notifySelectedCount()
    }

    /**
     * Any tab type other than completed or in progress maps to the all label.
     */
    override fun getTabName(): String {
        return when (tabType) {
            TAB_COMPLETED -> "已看完"
            TAB_IN_PROGRESS -> "未看完"
            else -> "全部"
        }
    }

    override fun getFragmentLayout(): Int = R.layout.fragment_comic_history_watched_list

    override fun getType(): Int = FeedListType.COMIC_HISTORY.type

    /**
     * Items left below the end when the next page is asked for.
     */
    override fun preLoadSize(): Int = 6

    /**
     * The adapter reads edit mode through a lambda, so flipping isEditMode plus a notify is
     * enough; checkbox taps arrive as adapter positions in toggleCheckAt.
     */
    override fun getSpecialDelegate(): AdvancedDelegate {
        return ComicHistoryAdvancedDelegate(
            this, // 使用 Fragment 作为 ContextProvider
            feedList, // 传递RecyclerView引用
            { isEditMode }, // 传递编辑模式状态提供者
            { position -> toggleCheckAt(position) },
            { getTabTitle() } // 传递PageName提供者
        )
    }

    override fun modelClass(): Class<ComicHistoryDataSourceViewModel> {
        return ComicHistoryDataSourceViewModel::class.java
    }

    override fun isNeedToast(isRefresh: Boolean): Boolean = false

    override fun addItemDecoration(list: MediaList) {
        // 添加自定义的装饰器
        list.addItemDecoration(ComicHistoryGridItemDecoration(context))
    }

    /**
     * Runs for refreshes and page loads alike; recommendations reload only on a refresh not
     * started by refreshVisibility, and the flag is reset each time.
     */
    override fun onHandleResult(listGLResult: GLResult<List<IFeed>>?, isRefresh: Boolean) {
        super.onHandleResult(listGLResult, isRefresh)
        updateEmptyState()
        if (isRefresh && !isVisibilityRefresh) {
            dataSourceViewModel?.fetchRecommendData()
        }
        isVisibilityRefresh = false
    }

    /**
     * 获取选中项目的columnId列表
     */
    override fun getSelectedColumnIds(): List<String> {
        // A null list gives an empty result; non-ComicHistoryData entries are skipped and ids keep list
        // order.
        val list = dataSourceViewModel?.list ?: return emptyList()
        return list
            .filterIsInstance<ComicHistoryData>()
            .filter { it.isSelected }
            .map { it.columnId }
    }

    /**
     * 设置FeedList的布局管理器
     */
    private fun setupFeedLayoutManager() {
        // Initial span count from the list's current size; refreshSpanCount and relayoutForWindow
        // adjust it later.
        feedList?.layoutManager = GridLayoutManager(
            context,
            ComicHistoryUtil.getSpanCount(context, feedList)
        )
    }

    override fun getSelectedCount(): Int {
        // Counts selected ComicHistoryData items only; 0 when the view model or list is null.
        return dataSourceViewModel?.list?.count { (it as? ComicHistoryData)?.isSelected == true } ?: 0
    }

    /**
     * 取消所有选中状态
     */
    private fun clearSelection() {
        dataSourceViewModel?.list?.forEach { item ->
            (item as? ComicHistoryData)?.isSelected = false
        }
    }

    /**
     * 通知父Fragment编辑状态变化
     */
    private fun notifyParentEditChanged() {
        // The delete callback can arrive after the fragment was removed, so nothing is forwarded
        // then.
        if (!isAdded) {
            return
        }
        findCallbackHost()?.onDeleteFinished()
    }

    private fun findCallbackHost(): ComicHistoryHost? {
        // Lookup order is direct parent, then grandparent, then activity; the first that
        // implements ComicHistoryHost wins, and null silently drops the notification.
        return parentFragment as? ComicHistoryHost
            ?: parentFragment?.parentFragment as? ComicHistoryHost
            ?: activity as? ComicHistoryHost
    }

    /**
     * 通知父Fragment选中数量变化
     */
    private fun notifySelectedCount() {
        val count = getSelectedCount()
        findCallbackHost()?.onSelectedCountChanged(count)
    }

    /**
     * 根据tabType返回对应的Tab名称
     * 用于前端埋点统计
     */
    private fun getTabTitle(): String {
        // Page names for tracking; unknown tab types reuse the all tab's name.
        return when (tabType) {
            TAB_ALL -> "历史记录-看过"
            TAB_COMPLETED -> "历史记录-已看完"
            TAB_IN_PROGRESS -> "历史记录-未看完"
            else -> "历史记录-看过"
        }
    }

    /**
     * 切换checkbox选中状态
     */
    private fun toggleCheckAt(position: Int) {
        // Negative positions such as NO_POSITION, out-of-range positions and non-ComicHistoryData rows
        // are ignored; the "checkbox" payload lets the adapter do a partial rebind.
        if (position < 0) return
        val list = dataSourceViewModel?.list ?: return
        if (position >= list.size) return
        val item = list[position] as? ComicHistoryData ?: return
        item.isSelected = !item.isSelected
        feedAdapter?.notifyItemChanged(position, "checkbox")
        notifySelectedCount()

    }

    /**
     * 更新空态显示状态
     */
    private fun updateEmptyState() {
        // A null list counts as empty; the list is placed before visibility changes, and the
        // recommendation section is re-evaluated from the LiveData's current value, an absent
        // value hiding it.
        val filteredList = dataSourceViewModel?.list
        val realDataCount = filteredList?.size ?: 0
        val isEmpty = realDataCount == 0
        placeFeedList(realDataCount)

        // 根据数据数量判断是否显示空态
        feedList?.visibility = if (isEmpty) View.GONE else View.VISIBLE
        mBinding?.emptyContainer?.visibility = if (isEmpty) View.VISIBLE else View.GONE
        val recommendList = dataSourceViewModel?.recommendListLiveData?.value ?: emptyList()
        updateRecommendSection(recommendList)
    }

    private fun updatePaddings() {
        // Outside edit mode the bottom-bar height is kept free at the bottom; clipToPadding false
        // lets content scroll through that area.
        val bottomPadding = if (isEditMode) 0 else HomeTabHelper.getNavBarPadding(this)
        val scrollView = mBinding.scrollView
        scrollView.clipToPadding = false
        scrollView.setPadding(
            scrollView.paddingLeft,
            scrollView.paddingTop,
            scrollView.paddingRight,
            bottomPadding
        )
        // When the list sits in the scroll content the scroll view owns the bottom inset and the
        // list gets 0; the list gets 10dp top only when it is in the frame and inside the tab
        // fragment.
        val inContent = feedList?.parent === mBinding.scrollContent
        feedList?.let { list ->
            val top = if (!inContent && isInTabFragment()) {
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics).roundToInt()
            } else {
                0
            }
            val bottom = if (inContent) 0 else bottomPadding
            list.setPadding(list.paddingLeft, top, list.paddingRight, bottom)
        }
    }

    private fun isInTabFragment(): Boolean {
        return parentFragment is ComicHistoryTabFragment
    }

    private fun setEmptyText() {
        mBinding?.tvEmptyText?.text = getString(R.string.comic_history_empty)
    }

    private fun setupRecommendList() {
        // Page name for logging is taken from the host activity.
        recommendAdapter = ComicRecommendAdapter(PageLogUtil.getPageName(activity))
        mBinding?.rvRecommend?.apply {
            layoutManager = GridLayoutManager(context, ComicHistoryUtil.getSpanCount(context, this))
            adapter = recommendAdapter
            addItemDecoration(ComicHistoryGridItemDecoration(context))
            // The listener wraps this grid; updateRecommendSection triggers exposure reports and
            // onVisibilityChanged forwards visibility.
            recommendLogScrollListener = RecommendLogScrollListener(this)
        }
    }

    private fun updateEmptyMargin() {
        // Top margin is 0 when recommendations are visible, otherwise 83dp; it is only applied
        // when the params are LinearLayout params.
        val container: View = mBinding?.emptyContainer ?: return
        val hasRecommend = mBinding?.rvRecommend?.visibility == View.VISIBLE
        val margin = if (hasRecommend) {
            0
        } else {
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 83f, Resources.getSystem().displayMetrics).roundToInt()
        }
        (container.layoutParams as? LinearLayout.LayoutParams)?.let { params ->
            params.topMargin = margin
            container.layoutParams = params
        }
    }

    private fun updateRecommendSection(recommendList: List<TheaterComicDramaData>) {
        // All three conditions must hold; the list is submitted only when shown, and exposure is
        // posted so it runs after the new items are laid out.
        val shouldShow = dataSourceViewModel?.shouldShowRecommend == true &&
            recommendList.isNotEmpty() &&
            tabType == TAB_ALL
        mBinding?.rvRecommend?.visibility = if (shouldShow) View.VISIBLE else View.GONE
        mBinding?.tvRecommendTitle?.visibility = if (shouldShow) View.VISIBLE else View.GONE
        updateEmptyMargin()
        if (shouldShow) {
            recommendAdapter?.submitList(recommendList)
            mBinding?.rvRecommend?.post {
                recommendLogScrollListener?.reportExposure()
            }
        }
    }

    private fun observeDataSource() {
        // Tied to viewLifecycleOwner so the observer goes away with the view; onHandleResult also
        // re-evaluates the section from the current value.
        dataSourceViewModel?.recommendListLiveData?.observe(viewLifecycleOwner) { list ->
            updateRecommendSection(list)
        }
    }

    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)
        recommendLogScrollListener?.setVisible(visible)
    }

    /**
     * The measured container width wins; a width of 0 or less, e.g. before layout, falls back to
     * the window width.
     */
    override fun onAdaptiveLayoutChanged(state: AdaptiveWindowState) {
        val containerWidthPx = ComicHistoryUtil.getContainerWidth(feedList)
        val widthPx = if (containerWidthPx > 0) containerWidthPx else state.widthPx
        relayoutForWindow(
            widthPx = widthPx,
            heightPx = state.heightPx,
            density = state.density
        )
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val list = feedList ?: return
        // Waits for the next pre-draw so the span count uses the width after the configuration
        // change.
        OneShotPreDrawListener.add(list) {
            if (!isAdded || view == null) return@add
            refreshSpanCount()
        }
    }

    private fun refreshSpanCount() {
        applySpanCount(ComicHistoryUtil.getSpanCount(context, feedList))
    }

    private fun relayoutForWindow(widthPx: Int, heightPx: Int, density: Float) {
        val info = ComicHistoryUtil.buildWindowInfo(widthPx, heightPx, density)
        val target = ComicHistoryUtil.calculateSpanCount(info)
        applySpanCount(target)
    }

    /**
     * Both grids get the same span target; only the history list saves and restores a scroll
     * anchor.
     */
    private fun applySpanCount(target: Int) {
        ComicHistoryUtil.updateSpanCount(
            feedList,
            target,
            isReady = { isFeedReady() },
            saveAnchor = { saveScrollAnchor() },
            restoreAnchor = { layoutManager -> restoreScrollAnchor(layoutManager) }
        )
        applyRecommendSpanCount(target)
    }

    private fun isFeedReady(): Boolean {
        return isAdded && view != null && feedList?.isAttachedToWindow == true
    }

    private fun applyRecommendSpanCount(target: Int) {
        val recycler = mBinding?.rvRecommend ?: return
        ComicHistoryUtil.updateSpanCount(
            recycler,
            target,
            isReady = { isRecommendReady(recycler) }
        )
    }

    private fun isRecommendReady(recycler: RecyclerView): Boolean {
        // The identity check skips a recycler that is no longer the binding's current one.
        return isAdded && view != null && mBinding?.rvRecommend === recycler && recycler.isAttachedToWindow
    }

    private fun saveScrollAnchor() {
        val list = feedList ?: return
        val container = list.parent
        val wholeScrollView = mBinding.scrollView
        // Outer-scroll mode: the anchor is the topmost child whose bottom, in scroll-content
        // coordinates (child.top + list.top), lies below scrollY. Example: list.top 200, child.top
        // 300, scrollY 450 gives offset 300 + 200 - 450 = 50, i.e. the item starts 50px below the
        // visible top.
        if (container === mBinding.scrollContent) {
            val scrollY = wholeScrollView.scrollY
            anchorPosition = RecyclerView.NO_POSITION
            var anchorTop = Int.MAX_VALUE
            val childCount = list.childCount
            for (index in 0 until childCount) {
                val child = list.getChildAt(index) ?: continue
                val childTop = child.top + list.top
                val childBottom = childTop + child.height
                if (childBottom <= scrollY) continue
                val top = child.top
                if (top < anchorTop) {
                    anchorTop = top
                    anchorPosition = list.getChildAdapterPosition(child)
                }
            }
            anchorOffset = if (anchorPosition == RecyclerView.NO_POSITION) {
                0
            } else {
                anchorTop + list.top - scrollY
            }
        } else {
            // When the list scrolls itself, the anchor is the first visible position and its
            // decorated top minus the list's top padding; a missing view gives offset 0.
            val layoutManager = list.layoutManager as? GridLayoutManager ?: return
            anchorPosition = layoutManager.findFirstVisibleItemPosition()
            anchorOffset = if (anchorPosition == RecyclerView.NO_POSITION) {
                0
            } else {
                val view = layoutManager.findViewByPosition(anchorPosition)
                if (view == null) 0 else layoutManager.getDecoratedTop(view) - list.paddingTop
            }
        }
    }

    private fun restoreScrollAnchor(layoutManager: GridLayoutManager) {
        val position = anchorPosition
        if (position == RecyclerView.NO_POSITION) return
        val list = feedList ?: return
        // In outer-scroll mode the restore waits for the next pre-draw, when items are laid out
        // with the new span count, then scrolls so the item sits at the saved offset, clamped at
        // 0. Example: item top 150, list.top 200, offset 50 gives 300; if the item has no view,
        // nothing scrolls.
        if (list.parent === mBinding.scrollContent) {
            OneShotPreDrawListener.add(list) {
                if (!isAdded || !list.isAttachedToWindow) return@add
                val view = layoutManager.findViewByPosition(position) ?: return@add
                val targetY = (view.top + list.top - anchorOffset).coerceAtLeast(0)
                mBinding.scrollView.scrollTo(0, targetY)
            }
            return
        }
        // A self-scrolling list restores directly through the layout manager.
        layoutManager.scrollToPositionWithOffset(position, anchorOffset)
    }

    private fun placeFeedList(realDataCount: Int) {
        val list = feedList ?: return
        val binding = mBinding ?: return
        // The list goes into the shared scroll content when empty or when the all tab has fewer
        // than 12 items, so it scrolls together with the recommendations; e.g. 11 on the all tab
        // scrolls, 12 uses the frame, 5 on another tab uses the frame.
        val shouldScroll = realDataCount == 0 || (tabType == TAB_ALL && realDataCount < 12)
        val target = if (shouldScroll) binding.scrollContent else binding.contentFrame
        // Re-parenting only happens when the container changes: wrap-content at index 1 of the
        // scroll content, or match-parent appended to the frame.
        if (list.parent !== target) {
            (list.parent as? ViewGroup)?.removeView(list)
            val height = if (shouldScroll) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT
            val index = if (shouldScroll) 1 else target.childCount
            target.addView(list, index, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height))
        }
        // Nested scrolling is off inside the outer scroll view, and that view is hidden when the
        // list scrolls on its own.
        list.isNestedScrollingEnabled = !shouldScroll
        binding.scrollView.visibility = if (shouldScroll) View.VISIBLE else View.GONE
        updatePaddings()
    }

    fun refreshVisibility() {
        // Ignored until the list is set up; the flag tells onHandleResult not to reload
        // recommendations for this refresh.
        if (feedAdapter == null) return
        isVisibilityRefresh = true
        refreshData(false)
    }

    /**
     * 处理专栏新增事件
     *
     * @param columnIds 新增的专栏ID列表
     */
    private fun onColumnsAdded(columnIds: List<String>?) {
        // Only a tab fragment reporting itself not visible blocks the reload; without such a
        // parent, tabFragment is null, the comparison is false, and the list always reloads.
        val tabFragment = parentFragment as? ComicHistoryTabFragment
        if (tabFragment?.isFragmentVisible() == false) {
            return
        }
        refreshData(false)
    }

    /**
     * 处理专栏删除事件
     *
     * @param columnIds 被删除的专栏ID列表
     */
    private fun onColumnsDeleted(columnIds: List<String>?) {
        // Rebinding happens only when a current item's id is among the deleted ids; a set
        // keeps each lookup cheap.
        if (columnIds.isNullOrEmpty()) {
            return
        }
        val currentList = dataSourceViewModel?.getList() ?: return
        val deletedSet = columnIds.toSet()
        val hasMatch = currentList.any { feedItem ->
            (feedItem as? ComicHistoryData)?.columnId in deletedSet
        }
        if (hasMatch) {
            // 刷新列表UI
            refreshFeedData()
        }
    }

    /**
     * 刷新列表数据（不重新请求接口，仅刷新UI）
     */
    private fun refreshFeedData() {
        // Rebinds from the view model's current list without a new request; posted and
        // isAdded-guarded, and decorations are invalidated because item positions shifted.
        val viewModel = dataSourceViewModel ?: return
        val list = viewModel.getList() ?: return
        // 在主线程中刷新UI
        feedList?.post {
            if (!isAdded) return@post
            feedAdapter?.replace(hookFeedUnActive(list), footerMoreVisible(), emptyTips, true)
            feedList?.invalidateItemDecorations()
            updateEmptyState()
        }
    }

    /**
     * 监听专栏新增/删除事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onComicHistoryChanged(event: ComicHistoryChangedEvent) {
        // 检查Fragment是否仍然附加到Activity
        if (isDetached) {
            return
        }
        // Only ADDED and DELETED actions are handled; the event is delivered on the main thread.
        when (event.action) {
            ComicHistoryChangedEvent.Action.ADDED -> onColumnsAdded(event.columnIds)
            ComicHistoryChangedEvent.Action.DELETED -> onColumnsDeleted(event.columnIds)
        }
    }

    companion object {

        /**
         * 已看列表tab类型常量
         */
        const val TAB_ALL = 0  // 全部
        const val TAB_COMPLETED = 1  // 已看完
        const val TAB_IN_PROGRESS = 2  // 未看完

        /**
         * The tab type is kept in arguments so it survives fragment recreation and is read back in
         * onCreate.
         */
        fun newInstance(tabType: Int): ComicHistoryWatchedListFragment {
            return ComicHistoryWatchedListFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_TAB_TYPE, tabType)
                }
            }
        }

    }
}
