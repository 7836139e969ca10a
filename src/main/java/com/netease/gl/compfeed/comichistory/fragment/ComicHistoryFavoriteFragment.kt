/*
 * Shows followed comic columns in a grid whose span count follows the available width, with an
 * edit mode for multi-select and batch unfollow. Selection lives as isSelected on the
 * ComicHistoryData items in the view model's list, so the adapter, selected counts and deletion
 * all read that one shared list. The adapter delegate reads isEditMode through a lambda and routes
 * taps back to toggleItemSelection. Span changes go through ComicHistoryUtil.updateSpanCount,
 * which is given callbacks to save and restore the scroll anchor. Main-thread follow events patch
 * the list in place, and selection changes and finished deletes are reported to the nearest
 * ComicHistoryHost.
 */
package com.netease.gl.compfeed.comichistory.fragment

import android.content.res.Configuration
import android.view.View
import androidx.core.view.OneShotPreDrawListener
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.comichistory.ComicHistoryEditable
import com.netease.gl.compfeed.comichistory.ComicHistoryHost
import com.netease.gl.compfeed.comichistory.adapter.ComicHistoryAdvancedDelegate
import com.netease.gl.compfeed.comichistory.decoration.ComicHistoryGridItemDecoration
import com.netease.gl.compfeed.comichistory.util.ComicHistoryUtil
import com.netease.gl.compfeed.comichistory.viewmodel.ComicHistoryDataSourceViewModel
import com.netease.gl.compfeed.databinding.FragmentComicHistoryFavoriteLikeBinding
import com.netease.gl.compfeed.feed.list.anno.FeedListType
import com.netease.gl.compfeed.feed.list.sub.FeedListBaseFragment
import com.netease.gl.compfeed.feed.list.view.MediaList
import com.netease.gl.compfeed.home.helper.HomeTabHelper
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate
import com.netease.gl.glbase.ui.window.AdaptiveWindowState
import com.netease.gl.servicefeed.feed.proto.column.model.ComicHistoryData
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import event.ColumnFavEvent
import com.netease.gl.servicenet.proto.result.GLResult
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @description 漫画历史页面 - 关注/收藏 Fragment
 *
 * 展示已关注漫画的 Grid 列表，支持编辑模式下的多选删除。
 */
class ComicHistoryFavoriteFragment : FeedListBaseFragment<FragmentComicHistoryFavoriteLikeBinding, ComicHistoryDataSourceViewModel>(), ComicHistoryEditable {

    override fun getFragmentLayout(): Int = R.layout.fragment_comic_history_favorite_like

    /**
     * The lambda lets the delegate read the current isEditMode each time it asks, not the value at
     * construction, and taps come back as adapter positions.
     */
    override fun getSpecialDelegate(): AdvancedDelegate =
        ComicHistoryAdvancedDelegate(this, feedList, { isEditMode }, { position -> toggleItemSelection(position) })

    override fun getType(): Int = FeedListType.COMIC_HISTORY_FAVORITE.type

    override fun modelClass(): Class<ComicHistoryDataSourceViewModel> = ComicHistoryDataSourceViewModel::class.java

    override fun isNeedToast(isRefresh: Boolean): Boolean = false

    private var isEditMode = false
    /**
     * Together with anchorOffset, this holds the first visible item saved before a span change;
     * NO_POSITION means there is nothing to restore.
     */
    private var anchorPosition = RecyclerView.NO_POSITION
    private var anchorOffset = 0

    override fun initView() {
        super.initView()
        updateListPadding()

        dataSourceViewModel.fetchMode = ComicHistoryDataSourceViewModel.FetchMode.FAVORITE
        updateGridLayoutManager()
        updateEmptyText()
        // The adapter's empty view and footer are off because updateEmptyState swaps the grid for
        // emptyContainer instead.
        feedAdapter.setNeedEmpty(false)
        feedAdapter.setNeedLoadFooter(false)
        mBinding.refreshLayout.setRefreshEnabled(false)
        mBinding.refreshLayout.attachRefresh(this, refreshable)
        // Posting defers the span calculation until after work already queued on the list. It is
        // skipped if the fragment is no longer added by then.
        feedList?.post {
            if (!isAdded) return@post
            onLayoutReady()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        feedList?.let {
            // Rotation or a resize changes the width, so the span count is recomputed just before
            // the next draw; the listener runs once and removes itself.
            OneShotPreDrawListener.add(it, PreDrawRunnable(it, this))
        }
    }

    /**
     * This nested class is not inner, so it holds the fragment only through its field. It checks
     * isAdded and view because the draw can come after the fragment's view is gone.
     */
    private class PreDrawRunnable(
        private val view: View,
        private val fragment: ComicHistoryFavoriteFragment,
    ) : Runnable {
        override fun run() {
            if (!fragment.isAdded || fragment.view == null) return
            fragment.onLayoutReady()
        }
    }

    override fun addItemDecoration(list: MediaList) {
        list.addItemDecoration(ComicHistoryGridItemDecoration(context))
    }

    override fun onHandleResult(listGLResult: GLResult<List<IFeed>>?, isRefresh: Boolean) {
        super.onHandleResult(listGLResult, isRefresh)
        updateEmptyState()
    }

    override fun onAdaptiveLayoutChanged(state: AdaptiveWindowState) {
        val availableWidth = ComicHistoryUtil.getContainerWidth(feedList)
        // A container width of 0 or less means the list is not measured yet, so the window width
        // is used instead.
        val effectiveWindowWidth = if (availableWidth <= 0) state.widthPx else availableWidth
        updateSpanCountForWindow(
            effectiveWindowWidth,
            state.heightPx,
            state.density
        )
    }

    override fun isInEditMode(): Boolean = isEditMode

    override fun enterEditMode() {
        isEditMode = true
        updateListPadding()
        feedAdapter?.notifyDataSetChanged()
    }

    override fun exitEditMode() {
        isEditMode = false
        updateListPadding()
        clearSelection()
        feedAdapter?.notifyDataSetChanged()
    }

    override fun setSelectAll(isSelectAll: Boolean) {
        // Only ComicHistoryData items carry selection; other feed items are left alone.
        dataSourceViewModel.list?.filterIsInstance<ComicHistoryData>()?.forEach { it.isSelected = isSelectAll }
        feedAdapter?.notifyDataSetChanged()
        // Even when no item is a ComicHistoryData, the host still receives the recount, which is
        // then 0.
        notifySelectedCount()
    }

    override fun deleteSelected() {
        val columnIds = collectSelectedColumnIds()
        // With nothing selected, no request is made and the host is not told that a delete
        // finished.
        if (columnIds.isEmpty()) return
        // Null column ids are dropped here. The callback reloads data and notifies the host once
        // the view model invokes it.
        dataSourceViewModel.batchUnfavColumn(columnIds.filterNotNull(), {
            notifyDeleteCompleted()
        })
    }

    override fun getSelectedCount() = dataSourceViewModel
        .list
        ?.count { item -> (item as? ComicHistoryData)?.isSelected == true }
        ?: 0

    override fun getSelectedColumnIds(): List<String?> = collectSelectedColumnIds()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onColumnCollectChanged(event: ColumnFavEvent) {
        // Events that arrive after detach, or that are for a columnType other than "COMIC", are
        // ignored. An unfollow with a null columnId does nothing.
        if (isDetached) return
        val fav = event.columnFav ?: return
        if (fav.columnType != "COMIC") return
        if (event.isCollected) {
            onColumnCollected(event)
        } else {
            removeColumnItem(fav.columnId ?: return)
        }
    }

    private fun onColumnCollected(event: ColumnFavEvent) {
        val fav = event.columnFav ?: return
        val columnId = fav.columnId ?: return
        val list = dataSourceViewModel.list ?: return
        // The list reference is captured before the asynchronous detail load, and the callback
        // writes into that same instance.
        dataSourceViewModel.loadFavoriteByColumnDetail(columnId) { item ->
            upsertColumnItem(list, columnId, item)
        }
    }

    /**
     * The isAdded guard drops results that arrive after removal. An existing entry is replaced at
     * its index, while a new follow goes to index 0 so it shows first.
     */
    private fun upsertColumnItem(list: MutableList<IFeed>, columnId: String, item: IFeed) {
        if (!isAdded) return
        val index = list.indexOfFirst { isSameColumn(columnId, it) }
        if (index >= 0) {
            list[index] = item
        } else {
            list.add(0, item)
        }
        refreshItems()
    }

    private fun removeColumnItem(columnId: String) {
        val list = dataSourceViewModel.list ?: return
        // removeAll returns true only when something was removed, so the adapter is left alone for
        // unknown ids.
        if (list.removeAll { isSameColumn(columnId, it) }) {
            refreshItems()
        }
    }

    private fun isSameColumn(columnId: String, item: IFeed): Boolean {
        // Other item types never match, because a null id can't equal the non-null columnId.
        return (item as? ComicHistoryData)?.columnId == columnId
    }

    private fun refreshItems() {
        val list = dataSourceViewModel.list ?: return
        // Positions shift after an insert or remove, so item decorations are invalidated on the
        // next post and grid spacing is recomputed.
        feedAdapter?.replace(hookFeedUnActive(list), footerMoreVisible(), emptyTips, true)
        feedList?.post {
            feedList?.invalidateItemDecorations()
        }
        updateEmptyState()
    }

    private fun onLayoutReady() {
        refreshGridSpanCount()
    }

    private fun updateSpanCountForWindow(windowWidth: Int, windowHeight: Int, density: Float) {
        val layout = ComicHistoryUtil.buildWindowInfo(windowWidth, windowHeight, density)
        applySpanCount(ComicHistoryUtil.calculateSpanCount(layout))
    }

    private fun refreshGridSpanCount() {
        applySpanCount(ComicHistoryUtil.getSpanCount(context, feedList))
    }

    // 重建 Grid 布局时保存并恢复滚动位置
    private fun applySpanCount(target: Int) {
        ComicHistoryUtil.updateSpanCount(
            feedList,
            target,
            { isFeedListReady() },
            { saveScrollAnchorTask() },
            { restoreScrollAnchorTask(it) }
        )
    }

    /**
     * Given to ComicHistoryUtil as the readiness check: the fragment is added, its view exists and
     * the list is attached to a window.
     */
    private fun isFeedListReady(): Boolean = isAdded && view != null && feedList?.isAttachedToWindow == true

    private fun saveScrollAnchorTask() {
        saveScrollAnchor()
    }

    private fun restoreScrollAnchorTask(layoutManager: GridLayoutManager) {
        restoreScrollAnchor(layoutManager)
    }

    private fun clearSelection() {
        dataSourceViewModel
            .list
            ?.filterIsInstance<ComicHistoryData>()
            ?.forEach { it.isSelected = false }
    }

    private fun notifyDeleteCompleted() {
        if (!isAdded) return
        refreshData(false)
        findHostFragment()?.onDeleteFinished()
    }

    /**
     * The host is searched for in the parent, then the grandparent, then the activity. If none
     * implements ComicHistoryHost, the callbacks are skipped.
     */
    private fun findHostFragment(): ComicHistoryHost? {
        return parentFragment as? ComicHistoryHost
            ?: (parentFragment?.parentFragment as? ComicHistoryHost)
            ?: (activity as? FragmentActivity) as? ComicHistoryHost
    }

    /**
     * The result can contain nulls for items without a columnId.
     */
    private fun collectSelectedColumnIds(): List<String?> {
        val list = dataSourceViewModel.list ?: return emptyList()
        return list.filterIsInstance<ComicHistoryData>()
            .filter { it.isSelected }
            .map { it.columnId }
    }

    private fun notifySelectedCount() {
        val count = getSelectedCount()
        findHostFragment()?.onSelectedCountChanged(count)
    }

    private fun saveScrollAnchor() {
        val list = feedList ?: return
        val layoutManager = list.layoutManager as? GridLayoutManager ?: return
        anchorPosition = layoutManager.findFirstVisibleItemPosition()
        val first = if (anchorPosition != RecyclerView.NO_POSITION) layoutManager.findViewByPosition(anchorPosition) else null
        // The offset is the first item's decorated top minus the top padding, for example 40 − 16
        // = 24. It stays 0 when that view isn't laid out.
        anchorOffset = first?.let { view -> layoutManager.getDecoratedTop(view) - list.paddingTop } ?: 0
    }

    private fun restoreScrollAnchor(layoutManager: GridLayoutManager) {
        // If no position was saved, the scroll is left where the rebuilt layout puts it.
        if (anchorPosition == RecyclerView.NO_POSITION) return
        layoutManager.scrollToPositionWithOffset(anchorPosition, anchorOffset)
    }

    private fun updateEmptyText() {
        mBinding?.tvEmptyText?.text = getString(R.string.comic_history_empty_favorite)
    }

    private fun updateGridLayoutManager() {
        // This is the initial span count, and it may be corrected later by onLayoutReady once the
        // width is known.
        feedList?.layoutManager = GridLayoutManager(context, ComicHistoryUtil.getSpanCount(context, feedList))
    }

    private fun toggleItemSelection(position: Int) {
        if (position < 0) return
        val list = dataSourceViewModel.list ?: return
        if (position >= list.size) return
        // Out-of-range positions and items that are not ComicHistoryData are ignored.
        val item = list[position] as? ComicHistoryData ?: return
        item.isSelected = !item.isSelected
        // The "checkbox" payload lets a payload-aware binder update just the checkmark rather than
        // rebind the whole cell.
        feedAdapter?.notifyItemChanged(position, "checkbox")
        notifySelectedCount()
    }

    private fun updateEmptyState() {
        val list = dataSourceViewModel.list
        // A null list counts as empty.
        val isEmpty = list == null || list.isEmpty()
        feedList?.visibility = if (isEmpty) View.GONE else View.VISIBLE
        mBinding?.emptyContainer?.visibility = if (isEmpty) View.VISIBLE else View.GONE
    }

    private fun updateListPadding() {
        feedList?.apply {
            clipToPadding = false
            // In edit mode there is no bottom padding. Otherwise the nav-bar padding keeps the
            // last row clear, and clipToPadding=false lets items scroll through it.
            val bottomPadding = if (isEditMode) 0 else HomeTabHelper.getNavBarPadding(this@ComicHistoryFavoriteFragment)
            setPadding(paddingLeft, paddingTop, paddingRight, bottomPadding)
        }
    }
}
