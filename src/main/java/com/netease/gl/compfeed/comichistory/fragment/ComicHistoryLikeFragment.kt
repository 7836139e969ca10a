/*
 * Shows the user's liked comics in a three-column grid, loading them through
 * ComicHistoryDataSourceViewModel in LIKE mode. initView sets that mode and turns off
 * pull-to-refresh, the adapter's own empty view and its load footer. Loaded results pass through
 * onHandleResult, which toggles between the grid and the empty-text container. Like and unlike
 * events from EventBus edit the view model's list in place, then notifyListChanged pushes that
 * list back into the adapter and refreshes decorations and the empty state.
 */
package com.netease.gl.compfeed.comichistory.fragment

import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.comichistory.adapter.ComicHistoryAdvancedDelegate
import com.netease.gl.compfeed.comichistory.decoration.ComicHistoryGridItemDecoration
import com.netease.gl.compfeed.comichistory.viewmodel.ComicHistoryDataSourceViewModel
import com.netease.gl.compfeed.databinding.FragmentComicHistoryFavoriteLikeBinding
import com.netease.gl.compfeed.feed.list.anno.FeedListType
import com.netease.gl.compfeed.feed.list.sub.FeedListBaseFragment
import com.netease.gl.compfeed.feed.list.view.MediaList
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.gl.servicefeed.feed.model.FeedObservable
import com.netease.gl.servicefeed.feed.proto.column.model.ComicHistoryData
import com.netease.gl.servicefeed.feed.proto.column.model.ComicLikedData
import com.netease.gl.servicenet.proto.result.GLResult

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 漫画点赞页面
 * 使用 ComicHistoryAdvancedDelegate 处理漫画专属布局
 */
class ComicHistoryLikeFragment :
    FeedListBaseFragment<FragmentComicHistoryFavoriteLikeBinding, ComicHistoryDataSourceViewModel>() {

    /**
     * Keeps the delegate most recently built by getSpecialDelegate.
     */
    private var comicHistoryDelegate: ComicHistoryAdvancedDelegate? = null

    override fun initView() {
        super.initView()
        dataSourceViewModel.fetchMode = ComicHistoryDataSourceViewModel.FetchMode.LIKE
        setupLayoutManager()
        setupEmptyView()
        // The adapter's empty view is off because updateEmptyState shows emptyContainer instead.
        feedAdapter.setNeedEmpty(false)
        feedAdapter.setNeedLoadFooter(false)
        mBinding.refreshLayout.setRefreshEnabled(false)
        mBinding.refreshLayout.attachRefresh(this, refreshable)
    }

    override fun getType(): Int = FeedListType.COMIC_HISTORY_LIKE.type

    override fun getFragmentLayout(): Int = R.layout.fragment_comic_history_favorite_like

    override fun isNeedToast(isRefresh: Boolean): Boolean = false

    override fun modelClass(): Class<ComicHistoryDataSourceViewModel> = ComicHistoryDataSourceViewModel::class.java

    override fun getSpecialDelegate(): AdvancedDelegate {
        val list: MediaList = feedList
        val delegate = ComicHistoryAdvancedDelegate(this, list)
        comicHistoryDelegate = delegate
        return delegate
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFeedObservableEvent(feedObservable: FeedObservable) {
        // Events are ignored once the fragment is detached, so the list is not edited for a
        // fragment that is no longer shown.
        if (isDetached) return
        val feedEntity = feedObservable.feed
        val columnInfo = feedEntity.columnInfo
        // A null columnInfo yields null, which is not true, so only comic-type feeds get through.
        if (columnInfo?.isComicType() != true) return
        // 4: 点赞, 5: 取消点赞
        when (feedObservable.action) {
            4 -> handleLikeAdded(feedEntity!!)
            5 -> handleLikeRemoved(feedEntity.id)
        }
    }

    private fun setupLayoutManager() {
        feedList?.layoutManager = GridLayoutManager(context, 3)
    }

    private fun setupEmptyView() {
        mBinding?.tvEmptyText?.text = getString(R.string.comic_history_empty_like)
    }

    override fun onHandleResult(listGLResult: GLResult<List<IFeed>>?, isRefresh: Boolean) {
        super.onHandleResult(listGLResult, isRefresh)
        updateEmptyState()
    }

    private fun updateEmptyState() {
        val list = dataSourceViewModel.list
        // A null list and an empty list both hide the grid and show emptyContainer.
        val isEmpty = list.isNullOrEmpty()
        feedList?.visibility = if (isEmpty) View.GONE else View.VISIBLE
        mBinding?.emptyContainer?.visibility = if (isEmpty) View.VISIBLE else View.GONE
    }

    private fun handleLikeAdded(feedEntity: FeedEntity) {
        val currentList = dataSourceViewModel.list ?: return
        val feedId: String = feedEntity.id
        val indexOfFirst = currentList.indexOfFirst { feed ->
            (feed as? ComicHistoryData)?.feedId == feedId
        }
        // Inserts only when no ComicHistoryData entry already has this feedId, so repeated like
        // events add nothing; for example, a like for B on [A, B] finds index 1 and changes
        // nothing, while a like for C gives [C, A, B].
        if (indexOfFirst < 0) {
            currentList.add(0, ComicLikedData.fromFeedEntity(feedEntity))
            notifyListChanged()
        }
    }

    private fun handleLikeRemoved(feedId: String?) {
        // Without this guard a null id would equal the null from the safe cast, and every entry
        // that is not ComicHistoryData would be removed.
        if (feedId.isNullOrEmpty()) return
        val currentList = dataSourceViewModel.list ?: return
        // removeAll drops every entry with the id and reports whether any went, so the adapter is
        // redrawn only on a real change.
        val removed = currentList.removeAll { feed ->
            (feed as? ComicHistoryData)?.feedId == feedId
        }
        if (removed) notifyListChanged()
    }

    private fun notifyListChanged() {
        val currentList = dataSourceViewModel.list ?: return
        // Both edit paths end here, handing the whole mutated list to the adapter again.
        feedAdapter?.replace(hookFeedUnActive(currentList), footerMoreVisible(), emptyTips, true)
        // Insert or removal shifts grid positions, so decorations are recomputed after the replace
        // has been queued.
        feedList?.post { feedList?.invalidateItemDecorations() }
        updateEmptyState()
    }

    override fun addItemDecoration(list: MediaList) {
        list.addItemDecoration(ComicHistoryGridItemDecoration(context))
    }

    /**
     * Six is two full rows of the three-column grid set in setupLayoutManager.
     */
    override fun preLoadSize(): Int = 6
}
