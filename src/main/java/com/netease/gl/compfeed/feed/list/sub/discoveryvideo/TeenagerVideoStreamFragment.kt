/*
 * Shows a vertical video feed page with its app bar hidden, backed by TeenagerVideoViewModel. The
 * first page puts any imported feeds ahead of the fetched ones, and later pages are appended
 * through loadMoreData. Each load gets a fresh one-shot LiveData from the view model, and its
 * observer removes itself after the first result. A main-thread FreshFragmentEvent can trigger a
 * pull-to-refresh.
 */
package com.netease.gl.compfeed.feed.list.sub.discoveryvideo

import android.view.View
import androidx.lifecycle.Observer
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.event.FreshFragmentEvent
import com.netease.gl.compfeed.discovery.viewmodel.DiscoveryFragmentViewModel
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.log.page.core.PageManager
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.xcrash.Util
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TeenagerVideoStreamFragment : FeedVideoStreamFragment() {

    /**
     * The view model is created on first access through this lazy delegate.
     */
    private val teenagerVideoViewModelDelegate = lazy { getViewModel(TeenagerVideoViewModel::class.java) }
    private val teenagerVideoViewModel: TeenagerVideoViewModel by teenagerVideoViewModelDelegate

    /**
     * On becoming visible, starts page tracking and notifies the shared
     * DiscoveryFragmentViewModel. Exceptions are printed and swallowed so the visibility change
     * still completes.
     */
    override fun fragmentVisibleChange(isVisible: Boolean) {
        super.fragmentVisibleChange(isVisible)
        if (isVisible) {
            try {
                PageManager.start(singlePageInfo)
                getSharedViewModel(DiscoveryFragmentViewModel::class.java).onShowSpotlightPage()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun initViews(view: View) {
        super.initViews(view)

        mAppBar?.visibility = View.GONE

        val bottomHeight = resources.getDimension(R.dimen.home_nav_bar_height).toInt()
        // The home nav bar height dimension is truncated to whole pixels and used as bottom
        // padding.
        rootLayout.setPadding(0, 0, 0, bottomHeight)
    }

    override fun loadFirstPageData(importFeedList: List<IFeed>?) {
        val liveData = teenagerVideoViewModel.fetchData()
        liveData.observe(this, object : Observer<GLResult<List<FeedEntity>?>?> {
            override fun onChanged(result: GLResult<List<FeedEntity>?>?) {
                // The observer detaches on the first value, so each call handles exactly one
                // result.
                liveData.removeObserver(this)

                // A null result counts as a failure.
                val success = result?.isSuccess ?: false

                val dbFeedList: List<FeedEntity> = result?.specific ?: ArrayList()

                val totalList = ArrayList<IFeed>().apply {
                    if (!importFeedList.isNullOrEmpty()) {
                        addAll(importFeedList)
                    }
                    if (dbFeedList.isNotEmpty()) {
                        addAll(dbFeedList)
                    }
                }

                onVideoListLoaded(totalList, true, true, false)

                // The widget shows success only when the request succeeded and the combined list
                // is non-empty. For example, a successful empty fetch with no imported feeds is
                // shown as a failure.
                mLoadWidget?.let { setLoadWidgetStateByRefreshResult(success && totalList.isNotEmpty(), result?.result?.message, it) }
            }
        })
    }

    override fun loadMoreData(preload: Boolean) {
        super.loadMoreData(preload)
        // loadMore advances the view model's page before requesting.
        val liveData = teenagerVideoViewModel.loadMore()
        liveData.observe(this, object : Observer<GLResult<List<FeedEntity>?>?> {
            override fun onChanged(result: GLResult<List<FeedEntity>?>?) {
                liveData.removeObserver(this)
                // MUST reset refresh state.
                refreshLayout?.isRefreshing = false

                if (null != result && result.isSuccess) {

                    val dbFeedList: List<FeedEntity> = result.specific ?: ArrayList()

                    // 注入数据
                    onVideoListLoaded(dbFeedList, false, false, preload)

                    // The toast appears only for a user-driven load that returned an empty page,
                    // not for a preload.
                    if (!preload && dbFeedList.isEmpty()) {
                        ToastUtil.showToast(AppProfile.getContext(), Util.d(""))
                    }
                } else {
                    // A failed request still reports an empty list, so the caller sees the load
                    // finish.
                    onVideoListLoaded(ArrayList(), false, false, preload)
                }
            }
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: FreshFragmentEvent) {
        // Only events of type 11 start a refresh. Other types are ignored.
        if (event.type == 11) {
            refreshLayout?.refresh()
        }
    }

}
