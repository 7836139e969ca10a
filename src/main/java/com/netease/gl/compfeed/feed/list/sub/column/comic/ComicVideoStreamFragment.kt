/*
 * Runs the comic-column vertical video stream. onCreate reads the fragment's configuration from
 * its arguments. The first page is built by combining preloaded or cached feeds with a view-model
 * request, and later pages come through the same view model. The pending first-page request keeps
 * its LiveData and observer in two fields, so cancelLoadFirstPageData can detach them before a new
 * request starts or when the view is destroyed. When an item is selected, a preloaded feed is
 * handed back to ComicPreloadHelper and a continue-play feed is consumed from
 * ComicColumnCacheManager.
 */
package com.netease.gl.compfeed.feed.list.sub.column.comic

import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.netease.gl.compfeed.cache.ComicColumnCacheManager
import com.netease.gl.compfeed.comic.fragment.ComicFragment
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.discovery.fragment.ComicTabFragment
import com.netease.gl.compfeed.discovery.fragment.DiscoveryFragment
import com.netease.gl.compfeed.exoplayer.verticalList.GlVideoStreamActivityV2
import com.netease.gl.compfeed.exoplayer.videostream.VideoStreamParam
import com.netease.gl.compfeed.feed.list.sub.IDiscoveryPageContainer
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.FeedVideoStreamFragment
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.VideoStreamScene
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.preload.ComicPreloadHelper
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.viewmodel.ComicVideoStreamViewModel
import com.netease.gl.compfeed.theater.TheaterFragment
import com.netease.gl.compfeed.utils.VideoParamLog
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.gl.serviceh5.webview.GlWebViewBase
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.xcrash.Util

class ComicVideoStreamFragment : FeedVideoStreamFragment() {
    /**
     * Lazy, so the view model is created on the first read of comicVideoStreamViewModel and not
     * when the fragment is constructed.
     */
    private val comicVideoStreamViewModelDelegate =
        lazy { getViewModel(ComicVideoStreamViewModel::class.java) }

    /**
     * Set together in fetchFirstPageData and cleared together when the result arrives or the
     * request is cancelled, so both are non-null only while a first-page request is pending.
     */
    private var currentFirstPageLiveData: LiveData<GLResult<List<IFeed>>>? = null
    private var currentFirstPageObserver: Observer<GLResult<List<IFeed>>>? = null

    override fun initViews(root: View) {
        super.initViews(root)
        // The app bar stays visible only for the comic-recommend style and is hidden for every
        // other style.
        if (style != GlVideoStreamActivityV2.Type.COMIC_RECOMMEND.value) {
            mAppBar?.visibility = View.GONE
        }
    }


    override fun getLoadedWebView(): GlWebViewBase? {
        // When the direct parent is a ComicTabFragment, the tab's already loaded web view is
        // reused instead of the base lookup.
        return if (parentFragment is ComicTabFragment) {
            (parentFragment as ComicTabFragment).getLoadedWebView()
        } else {
            super.getLoadedWebView()
        }
    }

    override fun isRecommendTab(): Boolean {
        // Returns false only for a circle stream that has a squareId; onCreate replaces squareId
        // with circleSquareId in that case.
        return !(isFromCircle && squareId != null)
    }

    override fun loadDataWithAuth(auth: Boolean) {
        super.loadDataWithAuth(auth)
        // After the base load starts, a hidden TheaterFragment in the comic container is asked to
        // refresh ahead of time.
        preloadTheaterFragmentIfNeeded()
    }

    /**
     * Preloaded feeds in the import list take priority and are split out. For example,
     * [A(preload), B, C(preload)] gives prepared [A, C] and import [B]. If every imported feed is
     * preloaded, the filtered list is empty and takeIf turns it into null. With no preloaded
     * imports, the cached last-played feed is used, otherwise getPreparedVideoFeed.
     */
    override fun loadFirstPageData(importFeedList: List<IFeed>?) {
        val preloadFeeds = importFeedList?.filterIsInstance<FeedEntity>()
            ?.filter { it.isPreloadFeed }
            ?.toMutableList()
        val finalImportFeedList: List<IFeed>?
        val preparedFeeds: List<FeedEntity>? = if (!(preloadFeeds.isNullOrEmpty())) {
            finalImportFeedList = importFeedList?.filter { !(it is FeedEntity && it.isPreloadFeed) }
                ?.takeIf { it.isNotEmpty() }
            preloadFeeds
        } else {
            finalImportFeedList = importFeedList
            ComicColumnCacheManager.getLastPlayedComicFeedEntity()?.let { listOf(it) }
                ?: getPreparedVideoFeed()
        }
        // Every prepared feed is flagged as preloaded, including the cached last-played entity.
        // This lets onVideoListLoaded and checkPreloadVideoConsume recognise it later.
        preparedFeeds?.forEach {
            it.isPreloadFeed = true
        }
        Log.d(
            TAG, Util.d("") + preparedFeeds?.joinToString { it.id }
        )
        fetchFirstPageData(finalImportFeedList, preparedFeeds)
    }

    private fun getPreparedVideoFeed(): List<FeedEntity>? {
        // Applies only when neither a source nor a feed id was passed in. A circle stream with a
        // squareId takes that square's preloaded feed; otherwise the shared comic feed is taken.
        if (source == null && feedIdFromIntent.isNullOrBlank()) {
            return if (isFromCircle && squareId != null) {
                ComicPreloadHelper.getPreloadedFeed(squareId!!)
            } else {
                ComicPreloadHelper.takeComicFeed()
            }
        }
        return null
    }

    override fun loadMoreData(preload: Boolean) {
        super.loadMoreData(preload)
        loadMoreInternal(preload)
    }

    /**
     * Records the load start time, then handles exactly one response. The observer removes itself
     * on its first delivery, so repeated calls never stack handlers. If the view model is null,
     * the method returns before touching the refresh state.
     */
    private fun loadMoreInternal(preload: Boolean, hasPreLoad: Boolean = false) {
        loadDataStartTimeMs = SystemClock.elapsedRealtime()
        var liveData = comicVideoStreamViewModel?.fetchData(circleSquareId) ?: return
        liveData.observe(this, object : Observer<GLResult<List<IFeed>>> {
            override fun onChanged(result: GLResult<List<IFeed>>?) {
                liveData.removeObserver(this)
                refreshLayout?.isRefreshing = false
                if (result != null && result.isSuccess) {
                    val feedEntities = result.specific ?: mutableListOf<IFeed>()
                    onVideoListLoaded(feedEntities, false, false, preload)
                    // The toast appears only for a non-preload load that returns nothing; preload
                    // requests stay silent.
                    if (!preload && feedEntities.isEmpty()) {
                        ToastUtil.showToast(
                            AppProfile.getContext(),
                            Util.d("")
                        )
                    }
                } else {
                    // A failed or null result is passed on as an empty list, so the base class
                    // still finishes its loading state.
                    onVideoListLoaded(ArrayList<IFeed>(), false, false, preload)
                }
            }
        })
    }

    override fun fragmentVisibleChange(visible: Boolean) {
        if (visible) {
            // A fresh log is built on every show, and it is in place before the base class's
            // visibility handling runs.
            initVideoParamLog()
        }
        super.fragmentVisibleChange(visible)
    }

    private fun preloadTheaterFragmentIfNeeded() {
        // Checks two levels up for ComicFragment first, then one level up for ComicTabFragment.
        // Only the first TheaterFragment child that is not visible is refreshed.
        val parentFragment = if (parentFragment?.parentFragment is ComicFragment) {
            parentFragment?.parentFragment
        } else if (parentFragment is ComicTabFragment) {
            parentFragment
        } else {
            null
        }
        if (parentFragment != null) {
            val theaterTabs = parentFragment.childFragmentManager.fragments
                .filterIsInstance<TheaterFragment>()
                .filter { it.isFragmentVisible.not() }
            theaterTabs.firstOrNull()?.refreshForPreload()
        }
    }

    /**
     * Walks up the parent chain recursively and returns the nearest DiscoveryFragment ancestor, or
     * null once the top is reached. The fragment passed in is never tested itself, only its
     * parents.
     */
    override fun tryGetDiscoveryFragment(fragment: Fragment?): DiscoveryFragment? {
        return if (fragment == null) {
            null
        } else if (fragment.parentFragment is DiscoveryFragment) {
            fragment.parentFragment as DiscoveryFragment
        } else {
            tryGetDiscoveryFragment(fragment.parentFragment)
        }
    }

    /**
     * Same parent-chain walk as tryGetDiscoveryFragment, but it matches any
     * IDiscoveryPageContainer.
     */
    override fun tryGetVideoStreamContainer(fragment: Fragment?): IDiscoveryPageContainer? {
        return if (fragment == null) {
            null
        } else if (fragment.parentFragment is IDiscoveryPageContainer) {
            fragment.parentFragment as IDiscoveryPageContainer
        } else {
            tryGetVideoStreamContainer(fragment.parentFragment)
        }
    }

    /**
     * Read from arguments on every access; it is null when the fragment has no arguments.
     */
    private val circleSquareId: String?
        get() =
            if (arguments == null) null else requireArguments().getString(
                Util.d("")
            )
    /**
     * False when there are no arguments or the flag is absent.
     */
    private val isFromCircle: Boolean
        get() =
            if (arguments == null) false else requireArguments().getBoolean(
                Util.d(""), false
            )

    override fun getSceneType(): VideoStreamScene {
        return VideoStreamScene.COMIC_VIDEO
    }

    override fun needAutoLoadMore(): Boolean {
        return true
    }

    /**
     * Copies the arguments into base-class fields. When a key is absent, widgetLimit defaults to
     * true, style to 0 and listType to 1.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        if (bundle != null) {
            squareId = bundle.getString(Util.d(""))
            tagId = bundle.getString(Util.d(""))
            tabName = bundle.getString(Util.d(""))
            tabId = bundle.getString(Util.d(""))
            widgetLimit = bundle.getBoolean(Util.d(""), true)
            style = bundle.getInt(Util.d(""), 0)
            feedIdFromIntent = bundle.getString(Util.d(""))
            fromPage = bundle.getString(Util.d(""))
            listType = bundle.getInt(Util.d(""), 1)
            channelId = bundle.getString(Util.d(""))
            channelTags = bundle.getStringArrayList(Util.d(""))
        }
        // For a circle stream, the circle's square id overrides the squareId read above.
        if (isFromCircle && circleSquareId != null) {
            squareId = circleSquareId
        }
    }

    override fun onDestroyView() {
        // Detaches any pending first-page observer before the base class tears down the view.
        cancelLoadFirstPageData()
        super.onDestroyView()
    }

    override fun getWebView(): GlWebViewBase? {
        return if (parentFragment is ComicTabFragment) {
            (parentFragment as ComicTabFragment).getWebView()
        } else {
            super.getWebView()
        }
    }

    override fun createFullScreenParam(orientation: Int): VideoStreamParam {
        return super.createFullScreenParam(orientation).apply {
            // Copies the base full-screen parameters and sets the stream type to 1.
            fullScreenStreamType = 1
        }
    }

    override fun setLoadWidgetStateByRefreshResult(
        success: Boolean,
        isEmpty: Boolean,
        errorMsg: String?,
        loadingWidget: ListItemLoadWidget
    ) {
        super.setLoadWidgetStateByRefreshResult(success, isEmpty, errorMsg, loadingWidget)
        // The task center is shown only after a successful, non-empty refresh; failures and empty
        // lists hide it.
        if (success && !isEmpty) {
            videoFragmentTask.showTaskCenter()
        } else {
            videoFragmentTask.hideTaskCenter()
        }
    }

    override fun whenSelected(position: Int) {
        super.whenSelected(position)
        // Runs after the base selection handling so the newly selected item is checked for preload
        // or continue-play state.
        checkPreloadVideoConsume()
    }

    private val comicVideoStreamViewModel: ComicVideoStreamViewModel?
        get() = comicVideoStreamViewModelDelegate.value

    /**
     * Returns the Util.d fallback when the ulink is null or empty, cannot be parsed, or has an
     * empty or missing query parameter.
     */
    private fun getUtmSourceFromUlink(): String {
        val ulinkValue = this.ulinkValue
        val empty = Util.d("")
        if (ulinkValue.isNullOrEmpty()) {
            return empty
        }
        return try {
            var str: String = Uri.parse(ulinkValue).getQueryParameter(Util.d("")) ?: ""
            if (str.isNotEmpty()) str else empty
        } catch (_: Exception) {
            empty
        }
    }

    /**
     * Log fields depend on the entry point: comic-recommend style, circle, or other. Only the
     * recommend branch takes its second entrance from the ulink; the other two use the tab name
     * when it is non-empty. dataId is cleared, and the log is stored both on this fragment and in
     * videoFragmentTask.
     */
    private fun initVideoParamLog() {
        val videoParamLog = VideoParamLog()
        val isComicRecommend = style == GlVideoStreamActivityV2.Type.COMIC_RECOMMEND.value
        if (isComicRecommend) {
            videoParamLog.situation = Util.d("")
            videoParamLog.firstVideoEntrance = Util.d("")
            videoParamLog.secondVideoEntrance = getUtmSourceFromUlink()
            videoParamLog.dataSource = Util.d("")
        } else {
            if (isFromCircle) {
                videoParamLog.situation = Util.d("")
                videoParamLog.firstVideoEntrance = Util.d("")
                videoParamLog.secondVideoEntrance = tabName.takeIf { !it.isNullOrEmpty() } ?: Util.d("")
                videoParamLog.dataSource = Util.d("")
            } else {
                videoParamLog.situation = Util.d("")
                videoParamLog.firstVideoEntrance = Util.d("")
                videoParamLog.secondVideoEntrance = tabName.takeIf { !it.isNullOrEmpty() } ?: Util.d("")
                videoParamLog.dataSource = Util.d("")
            }
        }
        videoParamLog.dataId = null
        this.videoParamLog = videoParamLog
        videoFragmentTask.setVideoParamLog(videoParamLog)
    }

    override fun onNetworkReconnected() {
        // The retry start is marked and the event tracked only when the list is empty and the
        // fragment is visible. Base reconnect handling runs in every case.
        if (adapter?.data.isNullOrEmpty() && isFragmentVisible) {
            LogUtil.i(TAG, Util.d(""))
            markNetworkRetryStart()
            Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), Util.d(""))
        }
        super.onNetworkReconnected()
    }

    private fun fetchFirstPageData(
        importFeedList: List<IFeed>?,
        preparedFeeds: List<FeedEntity>?
    ) {
        // Any earlier first-page request is detached first, so an older result cannot overwrite a
        // newer one.
        cancelLoadFirstPageData()
        val liveData = comicVideoStreamViewModel?.fetchWithPreloadFeed(
            preparedFeeds,
            circleSquareId
        )
        currentFirstPageLiveData = liveData
        val observer = object : Observer<GLResult<List<IFeed>>> {
            override fun onChanged(result: GLResult<List<IFeed>>?) {
                liveData?.removeObserver(this)
                currentFirstPageObserver = null
                currentFirstPageLiveData = null
                // A null result counts as a failure, and its data is treated as empty.
                val success = result?.isSuccess == true
                val videoEntities = result?.specific ?: mutableListOf()
                val feedList = mutableListOf<IFeed>()
                // Imported feeds come first. For example, import [B] plus fetched [X, Y] gives [B,
                // X, Y], which replaces the list as a refresh.
                if (!importFeedList.isNullOrEmpty()) {
                    feedList.addAll(importFeedList)
                }
                if (videoEntities.isNotEmpty()) {
                    feedList.addAll(videoEntities)
                }
                onVideoListLoaded(
                    feedList,
                    true,
                    true,
                    false
                )
                // Emptiness is judged on the merged list, so a failed fetch with imported feeds is
                // still not empty.
                val isEmpty = feedList.isEmpty()
                val errorMsg = result?.result?.message
                mLoadWidget?.let {
                    setLoadWidgetStateByRefreshResult(
                        success, isEmpty, errorMsg, it
                    )
                }
            }
        }
        currentFirstPageObserver = observer
        liveData?.observe(this, observer)
    }

    override fun onVideoListLoaded(
        feedEntities: List<IFeed>,
        isRefresh: Boolean,
        replaceData: Boolean,
        preload: Boolean
    ) {
        super.onVideoListLoaded(feedEntities, isRefresh, replaceData, preload)
        if (isRefresh && replaceData) {
            // a refreshed list made up only of preloaded feeds is followed by an immediate load of more
            if (feedEntities.all { it is FeedEntity && it.isPreloadFeed }) {
                // Uses preload=true, so an empty follow-up shows no toast. Because all() is true
                // on an empty list, an empty refreshed list also triggers this load.
                loadMoreInternal(true, true)
            }
        }
    }

    /**
     * Can be called repeatedly and does nothing when no request is pending.
     */
    override fun cancelLoadFirstPageData() {
        currentFirstPageObserver?.let { observer ->
            currentFirstPageLiveData?.removeObserver(observer)
        }
        currentFirstPageObserver = null
        currentFirstPageLiveData = null
    }

    private fun checkPreloadVideoConsume() {
        // The fallbacks of -1 and 0 make the range check fail when there is no pager or adapter.
        val position = viewPager?.currentItem ?: -1
        val dataSize = adapter?.count ?: 0
        if (position in 0 until dataSize) {
            val currentFeed = adapter?.data?.getOrNull(position)
            if (currentFeed is FeedEntity) {
                if (currentFeed.isPreloadFeed) {
                    // A circle stream with a squareId returns the feed to that square's cache;
                    // every other case uses the shared comic cache, matching the lookups in
                    // getPreparedVideoFeed.
                    if (isFromCircle) {
                        if (squareId != null) {
                            ComicPreloadHelper.cachePlayingFeed(squareId!!, currentFeed)
                        } else {
                            ComicPreloadHelper.cacheComicFeed(currentFeed)
                        }
                    } else {
                        ComicPreloadHelper.cacheComicFeed(currentFeed)
                    }
                }
                // Checked independently of the preload flag, so a feed can trigger both actions.
                if (currentFeed.isFromContinuePlay) {
                    ComicColumnCacheManager.consumeContinuePlayFeed()
                }
            }
        }
    }

    companion object {
        val TAG = ComicVideoStreamFragment::class.java.getSimpleName()
        private const val ARG_FROM_CIRCLE = ""
        private const val ARG_SQUARE_ID = ""
        /**
         * With the defaults, the fragment is a non-circle stream with no square id, so
         * isRecommendTab returns true.
         */
        fun newInstance(
            isFromCircle: Boolean = false, squareId: String? = null
        ): ComicVideoStreamFragment {
            return ComicVideoStreamFragment().apply {
                this.arguments = Bundle().apply {
                    putBoolean(Util.d(""), isFromCircle)
                    putString(Util.d(""), squareId)
                }
            }
        }
    }
}
