/*
 * Shows a vertical video feed whose pages come from LiveStreamViewModel.fetchData, using the
 * squareId and recommendId read from the fragment arguments. The first page puts any imported
 * feeds ahead of the fetched ones and replaces the list. Later pages are appended through
 * loadMoreInternal. When a replacing refresh holds only preload feeds, onVideoListLoaded fetches
 * the next page straight away as a preload.
 */
package com.netease.gl.compfeed.feed.list.sub.discoveryvideo

import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import com.netease.gl.compfeed.exoplayer.verticalList.GlVideoStreamActivityV2
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.xcrash.Util

class LiveStreamFragment : FeedVideoStreamFragment() {

  private val logTag = Util.d("")

  private var recommendId: String? = null

  /**
   * Lazy, so the view model is only looked up when a load first needs it.
   */
  private val liveStreamViewModelLazy = lazy {
    getViewModel(LiveStreamViewModel::class.java)
  }

  private val liveStreamViewModel: LiveStreamViewModel?
    get() = liveStreamViewModelLazy.value

  override fun loadFirstPageData(importFeedList: List<IFeed>?) {

    // fetch
    val data = liveStreamViewModel?.fetchData(squareId, recommendId, false)
    data?.observe(this, object :
      Observer<GLResult<List<IFeed>>> {
      override fun onChanged(result: GLResult<List<IFeed>>?) {
        // The observer removes itself on its first result, so each fetch is handled exactly once.
        data.removeObserver(this)

        val isSuccess = result?.isSuccess() == true
        val list: List<IFeed> = result?.specific ?: arrayListOf()
        // Imported feeds come first, then fetched ones. For example, 2 imported and 3 fetched give
        // 5 entries in that order, and a failed fetch still shows the 2 imported.
        val finalList = arrayListOf<IFeed>().apply {
          if (importFeedList.isNullOrEmpty().not()) {
            addAll(importFeedList!!)
          }
          if (list.isNotEmpty()) {
            addAll(list)
          }
        }
        onVideoListLoaded(finalList, true, true, false)
        val isEmpty = finalList.isEmpty()
        val exceptionMsg = result?.result?.message
        val loadWidget = mLoadWidget
        if (loadWidget != null) {
          // Emptiness is judged on the merged list, so imported feeds keep the widget from showing
          // an empty state.
          setLoadWidgetStateByRefreshResult(isSuccess, isEmpty, exceptionMsg, loadWidget)
        }
      }
    })

    // The exposure history is posted only when streamInfo is null or empty.
    if (streamInfo.isNullOrEmpty()) {

      videoStreamViewModel?.postRecommendVideoExposureHistory()
    }
  }

  private fun loadMoreInternal(
    preload: Boolean,
    hasPreLoad: Boolean
  ) {
    loadDataStartTimeMs = SystemClock.elapsedRealtime()
    val data = liveStreamViewModel?.fetchData(
      squareId,
      recommendId, !hasPreLoad)
    data?.observe(this, object :
      Observer<GLResult<List<IFeed>>> {
      override fun onChanged(result: GLResult<List<IFeed>>?) {
        data.removeObserver(this)
        val refreshLayout = refreshLayout
        refreshLayout?.isRefreshing = false

        if (result != null && result.isSuccess()) {
          val list = result.specific ?: arrayListOf()
          onVideoListLoaded(list, false, false, preload)
          // The empty-result toast is shown only for a visible load-more, never for a preload.
          if (!preload) {
            if (list.isEmpty()) {
              ToastUtil.showToast(
                AppProfile.getContext(),
                Util.d("")
              )
            }
          }
        } else {
          // A null or failed result is still reported, as an empty list with the same preload
          // flag.
          onVideoListLoaded(arrayListOf(), false, false, preload)
        }
      }
    })
  }

  override fun needAutoLoadMore(): Boolean {
    return true
  }

  override fun loadMoreData(preload: Boolean) {
    super.loadMoreData(preload)
    loadMoreInternal(preload, false)
  }

  override fun initViews(root: View) {
    super.initViews(root)
    if (style != GlVideoStreamActivityV2.Type.DISCOVERY_ACTIVITY.value) {
      mAppBar?.visibility = View.GONE
    }
  }

  override fun onVideoListLoaded(
    feedEntities: List<IFeed>,
    isRefresh: Boolean,
    replaceData: Boolean,
    preload: Boolean
  ) {
    super.onVideoListLoaded(feedEntities, isRefresh, replaceData, preload)
    if (isRefresh && replaceData) {
      // 判断请求到的数据是否都是预加载视频
      val preloadIsAll = feedEntities.all { it is FeedEntity && it.isPreloadFeed }
      // all() is true for an empty list too, so an empty refresh also triggers this preload. That
      // call passes hasPreLoad as true, which sends false as fetchData's third argument.
      if (preloadIsAll) {
        loadMoreInternal(true, true)
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // These values must be set before any load, because every fetch passes squareId and
    // recommendId. A missing key leaves the value null.
    arguments?.let {
      squareId = it.getString(Util.d(""))
      tabName = it.getString(Util.d(""))
      recommendId = it.getString(Util.d(""))
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    Log.d(TAG, Util.d(""))
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    Log.d(TAG, Util.d(""))
  }
}
