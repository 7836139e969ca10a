/*
 * Runs an immersive vertical video stream for one square, tag or channel on top of
 * FeedVideoStreamFragment. onCreate reads the query parameters from the fragment arguments.
 * loadFirstPageData then merges preloaded feeds with a first-page fetch from the view model, and
 * loadMoreData pages on through loadMoreInternal. Each fetch observes its LiveData only until the
 * first result and hands the list to onVideoListLoaded, which fetches the next page at once when a
 * refresh produced only preloaded feeds. EventBus handlers trigger refreshes, reset isAdClosed, or
 * jump to a requested start feed, and the logging parameters are rebuilt on view creation, on
 * becoming visible and on checkout events.
 */
package com.netease.gl.compfeed.feed.list.sub.discoveryvideo

import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.netease.gl.compfeed.circle.event.FreshFragmentEvent
import com.netease.gl.compfeed.discovery.event.DiscoveryChildTabCheckoutEvent
import com.netease.gl.compfeed.discovery.event.HomePageCheckoutVideoStreamEvent
import com.netease.gl.compfeed.discovery.fragment.DiscoveryFragment
import com.netease.gl.compfeed.exoplayer.verticalList.GlVideoStreamActivityV2
import com.netease.gl.compfeed.feed.list.sub.IDiscoveryPageContainer
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.preload.VideoPreloadHelper
import com.netease.gl.compfeed.utils.VideoParamLog
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.gl.servicefeed.feed.event.feed.HomeDiscoveryTabChangedEvent
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.xcrash.Util
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Desc:聚光——沉浸式视频流
 */
class SpotLightVideoStreamFragment : FeedVideoStreamFragment() {

    /**
     * Declared nullable, so every fetch goes through a safe call and silently does nothing when no
     * model is obtained.
     */
    private val spotLightVideoStreamViewModel: SpotLightVideoStreamViewModel? by lazy {
        getViewModel(SpotLightVideoStreamViewModel::class.java)
    }

    /**
     * Preloaded feeds are offered only when the page has no source, no feed id and no stream info;
     * otherwise null is returned and the first page is fetched without preload entries. The square
     * id, not the tabId field, is what gets passed as the tab id.
     */
    private fun getPreparedVideoFeed(squareId: String?): List<FeedEntity>? {
        return if (source == null
            //存在url和feedId的不需要获取预加载信息
            && feedIdFromIntent.isNullOrBlank()
            && streamInfo.isNullOrBlank()
        ) {
            val tabId = squareId
            VideoPreloadHelper.offerVideoFeedList(isRecommendTab(), tabId)
        } else {
            null
        }
    }

    /**
     * A new VideoParamLog is built only when some ancestor fragment is an IDiscoveryPageContainer;
     * otherwise the previous log stays in place and the task is not updated. dataId carries the
     * square id only when it is non-empty and the container did not come from a ULink.
     */
    private fun initVideoParamLog() {
        val container = tryGetVideoStreamContainer(this)
        if (container != null) {
            videoParamLog = VideoParamLog().apply {
                if (container.isFromULink()) {
                    situation = Util.d("")
                    firstVideoEntrance = Util.d("")
                } else {
                    situation = Util.d("")
                    firstVideoEntrance = Util.d("")
                }
                secondVideoEntrance = tabName

                if (squareId.isNullOrEmpty()) {
                    dataSource = Util.d("")
                    dataId = null
                } else {
                    dataSource = Util.d("")
                    dataId = if (!container.isFromULink()) squareId else null
                }
            }

            videoFragmentTask.setVideoParamLog(videoParamLog)
        }
    }

    /**
     * The observer removes itself on the first emission, so each call handles exactly one result.
     * A failed or null result still delivers an empty list, so the base class can finish its
     * loading state. hasPreLoad is passed inverted to fetchData.
     */
    private fun loadMoreInternal(preload: Boolean, hasPreLoad: Boolean = false) {
        loadDataStartTimeMs = SystemClock.elapsedRealtime()
        spotLightVideoStreamViewModel?.fetchData(squareId, tagId, streamInfo, !hasPreLoad, listType, channelId, channelTags)?.let { liveData ->
            liveData.observe(this,
                object : Observer<GLResult<List<IFeed>>?> {
                    override fun onChanged(t: GLResult<List<IFeed>>?) {
                        liveData.removeObserver(this)
                        refreshLayout?.isRefreshing = false
                        if (t?.isSuccess() == true) {
                            val list = t.getSpecific() ?: ArrayList()
                            onVideoListLoaded(list, false, false, preload)
                            // The empty-result toast is shown only for user-driven loads, not for
                            // background preloads.
                            if (!preload && list.isEmpty()) {
                                ToastUtil.showToast(AppProfile.getContext(), Util.d(""))
                            }
                        } else {
                            onVideoListLoaded(ArrayList(), false, false, preload)
                        }
                    }
                })
        }
    }

    /**
     * Hiding clears ulinkValue so a link value from the last visit is not reused. Both branches
     * run before the base class handles the change.
     */
    override fun fragmentVisibleChange(visible: Boolean) {
        if (visible) {
            initVideoParamLog()
        } else {
            ulinkValue = null
        }
        super.fragmentVisibleChange(visible)
    }

    /**
     * The parent check is tested first, so a listType of 5 inside a SpotlightContainerFragment
     * still yields SPOTLIGHT_VIDEO.
     */
    override fun getSceneType(): VideoStreamScene {
        return when {
            (parentFragment is SpotlightContainerFragment) -> VideoStreamScene.SPOTLIGHT_VIDEO
            (listType == 5) -> VideoStreamScene.DISCOVERY_VIDEO
            else -> super.getSceneType()
        }
    }

    override fun initViews(root: View) {
        super.initViews(root)
        // style defaults to 0 from the arguments, so the app bar is hidden unless the discovery
        // activity value was passed.
        if (style != GlVideoStreamActivityV2.Type.DISCOVERY_ACTIVITY.value) {
            mAppBar?.visibility = View.GONE
        }
    }

    /**
     * Example: imported [A(preload), B, C] gives importSourceList [A] and feeds [B, C], and the
     * final list is B, C followed by the fetched data. If every imported item is a preload feed,
     * takeIf turns feeds into null. If none is, feeds is kept whole and the preload list comes
     * from VideoPreloadHelper.
     */
    override fun loadFirstPageData(importFeedList: List<IFeed>?) {
        var feeds = importFeedList
        var importSourceList = feeds?.filterIsInstance<FeedEntity>()?.filter { it.isPreloadFeed }
        if (importSourceList.isNullOrEmpty()) {
            importSourceList = getPreparedVideoFeed(squareId)
        } else {
            //利用list获取ok，需要将自己对应element过滤掉
            feeds = feeds?.filter { !(it is FeedEntity && it.isPreloadFeed) }?.toList()?.takeIf { it.isNotEmpty() }
        }

        Log.d(Util.d(""), "${Util.d("")}${importSourceList?.map { it.id }?.joinToString()}")

        spotLightVideoStreamViewModel?.fetchWithPreloadFeed(squareId, tagId, streamInfo,
            importSourceList, listType, channelId, channelTags)?.let { liveData ->
            liveData.observe(this, object : Observer<GLResult<List<IFeed>>?> {
                override fun onChanged(value: GLResult<List<IFeed>>?) {
                    liveData.removeObserver(this)
                    val isSuccess = value?.isSuccess() == true
                    val data = value?.getSpecific() ?: ArrayList()

                    val allData = mutableListOf<IFeed>()
                    feeds?.let {  allData.addAll(it) }
                    if (data.isNotEmpty()) {
                        allData.addAll(data)
                    }

                    // Passing isRefresh and replaceData as true lets the override below check
                    // whether only preloaded feeds arrived.
                    onVideoListLoaded(allData, true, true, false)

                    //刷新结束后应该以最终展示的列表长度为准，要被移除的PreloadFeed无意义
                    mLoadWidget?.let {
                        // A successful fetch that leaves nothing to show is still reported to the
                        // load widget as an unsuccessful refresh.
                        setLoadWidgetStateByRefreshResult(isSuccess && allData.isNotEmpty(), value?.getResult()?.message, it)
                    }
                }
            })
        }

        // This runs right after the fetch is started, without waiting for its result.
        if (streamInfo.isNullOrEmpty()) {
            videoStreamViewModel?.postRecommendVideoExposureHistory()
        }
    }

    /**
     * Subsequent pages always go through loadMoreInternal with hasPreLoad false.
     */
    override fun loadMoreData(preload: Boolean) {
        super.loadMoreData(preload)
        loadMoreInternal(preload)
    }

    override fun needAutoLoadMore(): Boolean {
        return true
    }

    /**
     * When an argument is missing, widgetLimit defaults to true, style to 0 and listType to 1.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            squareId = getString(Util.d(""))
            tagId = getString(Util.d(""))
            tabName = getString(Util.d(""))
            tabId = getString(Util.d(""))
            widgetLimit = getBoolean(Util.d(""), true)
            style = getInt(Util.d(""), 0)
            feedIdFromIntent = getString(Util.d(""))
            this@SpotLightVideoStreamFragment.fromPage = getString(Util.d(""))
            listType = getInt(Util.d(""), 1)
            channelId = getString(Util.d(""))
            channelTags = getStringArrayList(Util.d(""))
        }
    }

    @Subscribe
    fun onEvent(event: FreshFragmentEvent) {
        // Only type 11 is handled. It matches when both square ids are empty, or when they are
        // equal.
        if (event.type == 11) {
            if ((squareId.isNullOrEmpty() && event.squareId.isNullOrEmpty())
                || TextUtils.equals(squareId, event.squareId)) {
                refreshData()
            }
        }
    }


    @Subscribe
    fun onEvent(checkoutEvent: DiscoveryChildTabCheckoutEvent) {
        // Switching to any child tab other than the spotlight index resets isAdClosed.
        if (checkoutEvent.tabIndex != DiscoveryFragment.getSpotLightIndex()) {
            isAdClosed = false
        }
    }

    /**
     * Being sticky, the last posted event is also delivered when this fragment registers. Any
     * instance whose squareId is null accepts it, as well as an instance with the matching id.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(checkoutEvent: HomePageCheckoutVideoStreamEvent) {
        initVideoParamLog()
        val reqSquareId = checkoutEvent.data[Util.d("")] as String?
        if (squareId == reqSquareId || squareId == null) {
            val startId = checkoutEvent.data[Util.d("")] as String?
            if (!TextUtils.isEmpty(startId) && RepoHelper.getFeedRepo() != null) {
                // Once the start feed is found, it becomes the import source and a refresh reloads
                // the stream, so loadFirstPageData sees it.
                RepoHelper.getFeedRepo()?.queryFeedAsyncV2(startId, "", "")?.observe(this) { onValueChanged ->
                    if (onValueChanged.isSuccess() && onValueChanged.specific != null) {
                        resetImportSource(onValueChanged.specific)
                        refreshData()
                    }
                }
            }
            // openPendant is only ever set to true here and is never cleared by this handler.
            val openPendantValue = checkoutEvent.data[Util.d("")] as? Boolean
            if (openPendantValue == true) {
                openPendant = true
                openPendantFeedId = startId
            }

            // ulinkValue is overwritten even when the event carries no string, leaving it null.
            val data = checkoutEvent.data[Util.d("")] as? String
            ulinkValue = data

        }
    }

    @Subscribe
    fun onEvent(event: HomeDiscoveryTabChangedEvent) {
        // isAdClosed is reset only when the discovery tab is hidden.
        if (!event.isShowing) {
            isAdClosed = false
        }
    }

    /**
     * all() is true on an empty list, so an empty refresh also triggers an immediate next-page
     * load, marked as a preload with hasPreLoad true.
     */
    override fun onVideoListLoaded(feedEntities: List<IFeed>, isRefresh: Boolean, replaceData: Boolean, preload: Boolean) {
        super.onVideoListLoaded(feedEntities, isRefresh, replaceData, preload)
        // only preloaded feeds were loaded, so fetch the following page right away
        if (isRefresh && replaceData) {
            val allMatch = feedEntities.all { it is FeedEntity && it.isPreloadFeed }
            if (allMatch) {
                loadMoreInternal(true, true)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initVideoParamLog()
    }

    /**
     * The request goes both to the view's parent and to a SpotlightContainerFragment parent, so
     * both stop intercepting the gesture.
     */
    fun requestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        view?.parent?.requestDisallowInterceptTouchEvent(disallowIntercept)
        val spotlightFragment = parentFragment as? SpotlightContainerFragment
        spotlightFragment?.requestDisallowInterceptTouchEvent(disallowIntercept)
    }

    /**
     * Walks up the parentFragment chain recursively and returns null once the root is passed
     * without finding a DiscoveryFragment.
     */
    override fun tryGetDiscoveryFragment(fragment: Fragment?): DiscoveryFragment? {
        if (fragment == null) return null
        val tmp = fragment.parentFragment
        return if (tmp is DiscoveryFragment) {
            tmp
        } else {
            tryGetDiscoveryFragment(tmp)
        }
    }

    /**
     * Uses the same upward walk as above, stopping at the first ancestor that implements
     * IDiscoveryPageContainer.
     */
    override fun tryGetVideoStreamContainer(fragment: Fragment?): IDiscoveryPageContainer? {
        if (fragment == null) return null
        val tmp = fragment.parentFragment
        return if (tmp is IDiscoveryPageContainer) {
            tmp
        } else {
            tryGetVideoStreamContainer(tmp)
        }
    }
}
