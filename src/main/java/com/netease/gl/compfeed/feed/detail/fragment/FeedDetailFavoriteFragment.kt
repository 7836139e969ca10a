/*
 * Shows the favorites list for one feed and keeps it in step with page loads and social events. A
 * load or refresh asks favoriteViewModel for the first page of the inherited feedEntity, and
 * fetchOld asks for the next page. Results come back through LiveData observers that initImpl
 * attaches, and these either replace or extend the adapter's data and set the error or empty
 * state. A refresh signal from the inherited viewModel also reloads the list. EventBus alias and
 * follow events reach the adapter while the fragment exists.
 */
package com.netease.gl.compfeed.feed.detail.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.feed.detail.adapter.FeedFavoriteAdapter
import com.netease.gl.compfeed.feed.detail.viewmodel.FeedDetailFavoriteViewModel
import com.netease.gl.glbase.log.page.core.PageItemProxy
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.service.base.model.RefreshModel
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.model.FeedFavorite
import com.netease.gl.serviceuser.event.follow.AliasUpdateEvent
import com.netease.gl.serviceuser.event.follow.FollowActionEvent
import com.netease.xcrash.Util
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 收藏列表
 */
internal class FeedDetailFavoriteFragment : FeedDetailFragmentVM(), PageItemProxy {

    /**
     * Lazy, so it is built on first use in initImpl with the inherited viewModel and
     * godlikeViewModel.
     */
    private val adapter: FeedFavoriteAdapter by lazy {
        FeedFavoriteAdapter(this, viewModel, godlikeViewModel)
    }

    /**
     * Resolved through getViewModel on first access.
     */
    private val favoriteViewModel: FeedDetailFavoriteViewModel by lazy {
        getViewModel(FeedDetailFavoriteViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy, so events arrive for the whole fragment
        // lifetime, not only while a view exists.
        EventbusUtil.register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_feed_detail_common, container, false)
    }

    /**
     * After the base handling, the first page is reloaded whatever the auth value is.
     */
    override fun loadDataWithAuth(auth: Boolean) {
        super.loadDataWithAuth(auth)
        refresh()
    }

    /**
     * Kept as fields so each observe call in initImpl reuses the same observer instance.
     */
    private val firstPageObserver =
        Observer<List<FeedFavorite>?> {
            handleFirstPage(it)
        }

    private val nextPageObserver =
        Observer<List<FeedFavorite>?> {
            handleNextPage(it)
        }

    private val refreshObserver = Observer<RefreshModel?> {
        handleRefresh(it)
    }

    private fun handleRefresh(model: RefreshModel?) {
        // Reacts only when refreshing is true and pageIndex is 2. A null model, or pageIndex 1,
        // does nothing.
        if (model?.refreshing == true && model.pageIndex == 2) {
            refresh()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun handleFirstPage(list: List<FeedFavorite>?) {
        when {
            // A null first page counts as a failed load. An empty list shows the empty state and
            // is still handed to the adapter.
            list == null -> {
                showError()
            }
            else -> {
                showEmpty(list.isEmpty())
                adapter.updateData(list)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun handleNextPage(list: List<FeedFavorite>?) {
        // A null or empty next page leaves the adapter alone. stopRefresh still runs in every
        // case, so loading ends even when nothing more came back.
        if (!list.isNullOrEmpty())
            adapter.appendData(list)

        stopRefresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AliasUpdateEvent) {
        // ThreadMode.MAIN delivers the event on the main thread, so the adapter's
        // replaceDataAndNotify runs there.
        adapter.replaceDataAndNotify(event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: FollowActionEvent) {
        adapter.replaceDataAndNotify(event)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventbusUtil.unregister(this)
    }

    override fun emptyDesc(): String {
        return Util.d("")
    }

    override fun emptyImageResId(): Int {
        return R.drawable.pic_nothing
    }

    override fun errorImageResId(): Int {
        return R.drawable.pic_net_error
    }

    /**
     * Observers use viewLifecycleOwner, so they detach when the view is destroyed while the
     * fragment lives on.
     */
    override fun initImpl() {
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        favoriteViewModel.firstPageLd().observe(viewLifecycleOwner, firstPageObserver)
        favoriteViewModel.nextPageLd().observe(viewLifecycleOwner, nextPageObserver)
        viewModel.observeRefresh().observe(viewLifecycleOwner, refreshObserver)
    }

    /**
     * Results do not come back from this call; they arrive later through firstPageObserver or
     * nextPageObserver.
     */
    override fun refresh() {
        favoriteViewModel.loadFirstPage(feedEntity)
    }

    override fun fetchOld() {
        favoriteViewModel.loadNextPage(feedEntity)
    }

    override fun getProxyPageId(): String {
        // Inside a FeedCommentDialogFragment this reuses the dialog's page id; otherwise the id is
        // looked up from the activity.
        return if (parentFragment is FeedCommentDialogFragment) {
            (parentFragment as FeedCommentDialogFragment).getProxyPageId()
        } else {
            PageUtils.findPageId(activity)
        }
    }

    companion object {

        @JvmStatic
        fun newInstance(feed: FeedEntity): FeedDetailFavoriteFragment {
            val fragment = FeedDetailFavoriteFragment()
            val args = Bundle()
            // The feed goes into the arguments bundle, so it is restored when the fragment is
            // recreated.
            args.putParcelable(Util.d(""), feed)

            fragment.arguments = args
            return fragment
        }
    }

}
