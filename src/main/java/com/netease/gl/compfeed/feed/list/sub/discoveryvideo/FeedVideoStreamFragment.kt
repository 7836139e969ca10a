/*
 * Drives a vertical, paged video feed. It fills a pager adapter from loaded lists and builds one
 * child page per item: a live ad card, a painted egg, a rich image feed or a video. When the phone
 * is turned, it hands the stream to a full-screen activity. Data enters through refreshData, which
 * first fast-shows the imported source feed and then calls the subclass's loadFirstPageData;
 * results come back through onVideoListLoaded. videoListForSync is shared state: the full-screen
 * activity pulls the current items into it through a Callable, and onActivityResult or a deferred
 * setDataList reads it back. The accelerometer listener is registered in onResume, unregistered in
 * onPause and muted while the pager scrolls.
 */
package com.netease.gl.compfeed.feed.list.sub.discoveryvideo

import android.app.Activity
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.event.ChildFragmentRefreshedEvent
import com.netease.gl.compfeed.exoplayer.util.ActivityUtils
import com.netease.gl.compfeed.exoplayer.verticalList.AbsMediaPagerFragment
import com.netease.gl.compfeed.exoplayer.verticalList.MediaLivePagerFragment
import com.netease.gl.compfeed.exoplayer.verticalList.MediaPagerFragment
import com.netease.gl.compfeed.exoplayer.verticalList.adapter.MediaPagerAdapter
import com.netease.gl.compfeed.exoplayer.verticalList.helper.ColumnPlaybackSpeedHelper
import com.netease.gl.compfeed.exoplayer.verticalList.helper.VideoVolumeHelper
import com.netease.gl.compfeed.exoplayer.videostream.VideoStreamLogPageParam
import com.netease.gl.compfeed.exoplayer.videostream.VideoStreamParam
import com.netease.gl.compfeed.feed.list.GifManager
import com.netease.gl.compfeed.feed.list.bean.PaintedEggData
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.helper.OrientationSensorHelper
import com.netease.gl.compfeed.feed.log.FeedLogger
import com.netease.gl.compfeed.immerseVideo.image.ImmerseFeedImageFragment
import com.netease.gl.compfeed.log.video.VideoLiveLogHolder
import com.netease.gl.compfeed.log.video.VideoStreamLogHolder
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.widget.load.ILoadWidget
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget
import com.netease.gl.glbase.util.CollectionUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.network.NetworkUtil
import com.netease.gl.service.base.helper.GlobalSettingHelper
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicecc.entity.CCLiveEntity
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdCard
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdCcLiveNewData
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.xcrash.Util

import java.util.concurrent.Callable

import kotlin.math.min

abstract class FeedVideoStreamFragment : AbsVideoStreamFragment() {

    /**
     * While true, the next onVideoListLoaded takes the first-load branch (live-card check and task
     * check) instead of moving the pager; the retry action sets it back to true.
     */
    var isFirstLoad: Boolean = true

    /**
     * 与全屏播放页同步的视频列表
     */
    private val videoListForSync = ArrayList<IFeed>()
    /**
     * Page to open when a deferred list is replayed by loadDataWithAuth; -1 means keep the pager
     * where it is.
     */
    private var jumpToIndex = -1

    private var mOrientationListener: OrientationListener? = null
    var tagId: String? = null
    var tabId: String? = null
    var tabName: String? = null
    var fromPage: String? = null
    var feedIdFromIntent: String? = null
    /**
     * Set once tryFastShowImportSource has put the source feed into an empty adapter, so it is not
     * shown twice; anchoring or resetting the source clears it.
     */
    private var hasFastShowFeedSource = false
    var needShowAd = false
    var channelId: String? = null
    var style = 0
    var isAdClosed = false
    var gifManager: GifManager? = null
    var adCCLiveData: AdCcLiveNewData? = null
    /**
     * Room id of the live entity from the intent; compared with the first card's key on the first
     * load and cleared once matched.
     */
    var adCCLiveAddId: String? = null
    var listType: Int = 1
    /**
     * Set by setDataList when the adapter or pager did not exist yet; loadDataWithAuth then
     * replays videoListForSync instead of loading.
     */
    private var pendingInitVideoList = false
    var mLoadWidget: ListItemLoadWidget? = null
    var channelTags: List<String>?=null
    var widgetLimit = true

    override fun isRecommendTab(): Boolean {
        return tabId == Util.d("")
    }

    /** A stream opened by its recommend id (a task's or a router's custom video stream). */
    fun isCustomVideoStream(): Boolean = !streamId.isNullOrEmpty()

    override fun initViews(root: View) {
        super.initViews(root)
        mLoadWidget = root.findViewById(R.id.load_widget)
        mLoadWidget?.run {
            setupLoadWidget(this)
        }
    }

    /**
     * Each of squareId, tagId, tabName, tabId and fromPage is read from the intent only when still
     * null or empty, so values set on the fragment beforehand win. The task square id and
     * widgetLimit (default true) are always read.
     */
    override fun parseIntent(intent: Intent) {
        super.parseIntent(intent)
        if (squareId.isNullOrEmpty()) squareId = intent.getStringExtra(Util.d(""))
        setTaskSquareId(intent.getStringExtra(Util.d("")))
        if (tagId.isNullOrEmpty()) tagId = intent.getStringExtra(Util.d(""))
        if (tabName.isNullOrEmpty()) tabName = intent.getStringExtra(Util.d(""))
        if (tabId.isNullOrEmpty()) tabId = intent.getStringExtra(Util.d(""))
        if (fromPage.isNullOrEmpty()) {
            fromPage = intent.getStringExtra(Util.d(""))
        }
        widgetLimit = intent.getBooleanExtra(Util.d(""), true)
        // A live entity in the intent is wrapped as the ad live data, which fast-show and
        // anchoring turn into an AdCard.
        val live = intent.getParcelableExtra<CCLiveEntity>(Util.d(""))
        live?.let {
            adCCLiveData = AdCcLiveNewData().apply { ccLiveInfo = live }
            adCCLiveAddId = live.roomId
        }
    }

    /**
     * A list handed over through setDataList before the views existed takes priority and skips
     * loading. Otherwise the source feed is fetched by id first when only its id is known; when
     * the fetch fails, a toast is shown and no refresh follows.
     */
    override fun loadDataWithAuth(needAuthorize: Boolean) {
        super.loadDataWithAuth(needAuthorize)
        if (pendingInitVideoList) {
            setDataList(videoListForSync, jumpToIndex)
            return
        }
        if (needLoadDataAsync()) {
            loadFeedData()
        } else {
            refreshData()
        }
    }

    private fun loadFeedData() {
        RepoHelper.getFeedRepo()?.let {
            // Observed with this fragment as lifecycle owner; only a successful state with a
            // non-null entity sets source and starts the refresh.
            it.queryFeedAsyncV2(feedIdFromIntent, "", "").observe(this) { state ->
                if (state.isSuccess && state.specific != null) {
                    source = state.specific as FeedEntity?
                    refreshData()
                } else {
                    ToastUtil.showToast(context, Util.d(""))
                }
            }
        } ?: ToastUtil.showToast(context, Util.d(""))
    }

    /**
     * True only when an id came with the intent but no source entity is known yet.
     */
    private fun needLoadDataAsync(): Boolean {
        return !TextUtils.isEmpty(feedIdFromIntent) && source == null
    }

    override fun createAdapter(): MediaPagerAdapter {
        return Adapter(childFragmentManager)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ivAd = view.findViewById(R.id.iv_ad)
        init()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Same request code that createFullScreenParam puts into the full-screen param. By the
        // time this runs, videoListForSync holds what the takeBackData callable collected.
        if (requestCode == 12231) {
            if (resultCode == Activity.RESULT_OK && null != data) {
                val position = data.getIntExtra(Util.d(""), -1)
                val info = parseContinuePlayInfo(data)
                if (null != info) {
                    viewPager?.let { pager ->
                        adapter?.let { adapter ->
                            if (videoListForSync.size == adapter.data.size && isVideoListSame(adapter.data, videoListForSync)) {
                                if (position == currentItem) {
                                    // 不需要更新
                                } else {
                                    pager.setCurrentItem(position)
                                }
                            } else {
                                setDataList(videoListForSync, position)
                            }
                        }
                    }
                }
            }
            // Runs for every result code of this request, including a cancel.
            updateOrientationView(true)
        }
    }

    /**
     * True only when both lists have the same runtime class and size and every element of list1 is
     * non-null and has the same id and content as the element at the same index in list2; two null
     * lists also count as the same.
     */
    private fun isVideoListSame(list1: List<IFeed>?, list2: List<IFeed>?): Boolean {
        return list1?.javaClass == list2?.javaClass && list1?.size == list2?.size && (list1 == null || list1.filterIndexed { i, iFeed ->
            !(null == iFeed || !iFeed.isIdSame(list2?.get(i)) || !iFeed.isContentSame(list2?.get(i)))
        }.size == list1.size)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        gifManager = GifManager(context)
        GlobalSettingHelper.getAutoPlaySetting()
        mOrientationListener = OrientationListener()
    }


    /**
     * Caches feeds and cards in the view model, which the full-screen hand-off later reads.
     * replaceData replaces all items, isRefresh inserts them and anything else appends them; the
     * first two reset previousItem. After an append that is not a preload, the pager moves to
     * count − addCount − 1. For example, 5 items appended to 10 give a count of 15, so it moves to
     * index 9, the last old item. A refresh moves it to the top.
     */
    override fun onVideoListLoaded(dataList: List<IFeed>, isRefresh: Boolean, replaceData: Boolean, preload: Boolean) {
        super.onVideoListLoaded(dataList, isRefresh, replaceData, preload)
        val processDataList = dataList.toMutableList()
        videoStreamViewModel?.cacheFeeds(processDataList.filterIsInstance<FeedEntity>())
        videoStreamViewModel?.cacheCards(processDataList.filterIsInstance<AdCard<*>>())
        if (isRefresh){
            EventbusUtil.post(ChildFragmentRefreshedEvent())
        }
        val addCount = if (replaceData) {
            previousItem = -1
            adapter?.setData(processDataList)?:0
        } else if (isRefresh) {
            previousItem = -1
            adapter?.insertData(processDataList)?:0
        } else {
            adapter?.appendData(processDataList)?:0
        }

        if (isFirstLoad) {
            isFirstLoad = false
            // Skips past a leading live card that came with the intent before the task check runs.
            tryCheckNextWhenAddCCLive(processDataList)
            videoFragmentTask.checkTask()
        } else if (addCount > 0) {
            if (isRefresh) {
                viewPager?.setCurrentItem(0, true)
            } else if (!preload) {
                viewPager?.setCurrentItem(((adapter?.count?:0) - addCount - 1).coerceAtLeast(0), true)
            }
        }
        // Loading flags and refresh/load-more spinners are cleared only after the adapter holds
        // the new data.
        checkNextVideoTip(dataStart, adapter!!.data)
        isLoadingData = false
        refreshLayout?.setRefreshing(false)
        refreshLayout?.setLoadMore(false)
    }


    /**
     * When the first loaded item is the live card whose key equals the room id from the intent,
     * the pager moves to index min(1, size) once, and the id is cleared so later loads do not
     * repeat this.
     */
    private fun tryCheckNextWhenAddCCLive(dataList: List<IFeed>) {
        val keyOfFirst = (dataList.firstOrNull() as? AdCard<*>)?.key() ?: ""
        if (keyOfFirst == adCCLiveAddId) {
            adCCLiveAddId = null
            viewPager?.setCurrentItem(min(1, dataList.size), true)
            viewPager?.requestLayout()
        }
    }

    /**
     * States 8 and 16 get a retry action; 16 shows the no-network text, 8 the network-error text
     * and 4 the no-content text and image. Any action click shows state 2, marks the next load as
     * a first load and refreshes.
     */
    fun setupLoadWidget(loadWidget: ListItemLoadWidget) {
        loadWidget.isClickable = false
        loadWidget.isFocusable = false
        loadWidget.putActionText(8, R.string.retry)
        loadWidget.putActionText(16, R.string.retry)
        loadWidget.putStateText(16, R.string.not_net_tip)
        loadWidget.putStateText(8, R.string.load_network_error_retry)
        loadWidget.putStateText(4, R.string.no_content)
        loadWidget.putImageRes(4, R.drawable.pic_nothing)
        loadWidget.setOnActionClickedListener(object : ILoadWidget.OnActionClickedListener {
            override fun onActionClicked(action: Int) {
                loadWidget.onStateChanged(2)
                isFirstLoad = true
                refreshData()
            }
        })
    }

    /**
     * Inside the full-screen activity, a stored orientation is applied again on return; with none
     * stored (-1), the activity's current requested orientation is kept as the starting value.
     */
    override fun onResume() {
        super.onResume()
        VideoVolumeHelper.checkAndSetVolumeWhenPlay(context)
        OrientationSensorHelper.registerOrientationListener(mOrientationListener)
        activity?.let {
            if (it is FullScreenVideoStreamActivity) {
                if (mCurrentOrientation >= 0) {
                    ActivityUtils.requestOrientationAsync(it, mCurrentOrientation)
                } else {
                    mCurrentOrientation = it.requestedOrientation
                }
            }
        }
        setupLog()
    }

    /**
     * Holds orientation and 1, so after the first sensor change it is 0 or 1; -1 means nothing
     * stored yet.
     */
    private var mCurrentOrientation = -1
    /**
     * Ignored while the view is gone, the fragment is hidden or the current page is a painted egg.
     * The sensor values 1 and 9 both give 1 here (9 and 1 = 1), which counts as portrait; 0 and 8
     * give 0.
     */
    fun onOrientationChanged(orientation: Int) {
        if (view == null || !isFragmentVisible) {
            return
        }
        if (hasPaintedEggAtCurrentItem()) {
            return
        }
        mCurrentOrientation = (orientation and 1)
        val logicPortrait = (mCurrentOrientation % 2) == 1
        // In landscape, only a turn back to portrait matters, and it closes the activity.
        if (isLandscape) {
            if (!logicPortrait) {
                return
            }
            finishActivity()
        } else {
            // Defaults to 1 when the system setting is missing, so rotation then behaves as
            // enabled.
            var orientationRotate = 1
            try {
                orientationRotate = Settings.System.getInt(context?.contentResolver, Util.d(""))
            } catch (e1: Settings.SettingNotFoundException) {
                e1.printStackTrace()
            }
            if (orientationRotate == 1) {
                // Full screen opens only when the current page has no dialog, the activity is not
                // finishing, the page is resumed and its window has focus, and the page supports
                // landscape.
                targetView?.takeIf { !it.hasDialogShowing() && !isActivityFinishing && it.isResumed && it.activity?.hasWindowFocus() == true }
                        ?.takeIf { it.supportLandscape() }
                        ?.let {
                            startFullScreenVideoStreamActivity(orientation)
                        }
            }
        }
    }

    /**
     * Landscape opens the full-screen activity with orientation 6; portrait is requested only when
     * already inside that activity.
     */
    override fun requestOrientation(portrait: Boolean) {
        if (view == null || hasPaintedEggAtCurrentItem()) {
            return
        }
        if (!portrait) {
            startFullScreenVideoStreamActivity(6)
        } else if (activity is FullScreenVideoStreamActivity) {
            ActivityUtils.requestOrientationAsync(activity, 7)
        }
    }

    private fun setupLog() {
        source?.let {
            //记录评论页的来源类型
            FeedLogger.recordCommentFeedType(it.type)
        }
        val pageCode = fromPage
        // Uses the intent's feed id when present, else the source's id, else a fixed fallback;
        // both log holders get the same entrance page and feed id.
        val feedId = if (TextUtils.isEmpty(feedIdFromIntent)) {
            source?.id ?: Util.d("")
        } else {
            feedIdFromIntent
        }
        VideoStreamLogHolder.getInstance().entrancePageKey = pageCode
        VideoStreamLogHolder.getInstance().entranceFeedId = feedId
        VideoLiveLogHolder.getInstance().entrancePageKey = pageCode
        VideoLiveLogHolder.getInstance().entranceFeedId = feedId
    }

    override fun pageScrollStateChanged(state: Int) {
        super.pageScrollStateChanged(state)
        // Sensor changes are dropped unless the pager is idle, so a swipe does not trigger
        // rotation.
        mOrientationListener?.setEnable(state == ViewPager.SCROLL_STATE_IDLE)
    }

    override fun onPause() {
        super.onPause()
        OrientationSensorHelper.unRegisterOrientationListener(mOrientationListener)
    }

    /**
     * The listener is created in onCreate, so it stays null if the view is created again without a
     * new onCreate.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mOrientationListener = null
    }

    /**
     * Turns accelerometer readings into one of four orientation values and calls
     * onOrientationChanged only when the value changes.
     */
    inner class OrientationListener : SensorEventListener {
        /**
         * Starts at 1, so the first portrait reading sends no change.
         */
        private var mOrientation = 1
        private var mEnable = true
        override fun onSensorChanged(event: SensorEvent) {
            if (!mEnable) {
                return
            }
            if (Sensor.TYPE_ACCELEROMETER == event.sensor.type) {
                val x = event.values[0]
                val y = event.values[1]
                val z = event.values[2]
                // Skips readings where the device lies nearly flat, meaning gravity in the screen
                // plane is under half of z. For example, x=1, y=2, z=9.6 gives 20 < 92.16, so it
                // is ignored.
                if ((x * x + y * y) * 4 < z * z) {
                    return
                }
                // Each value needs one axis of at least 6 (in m/s²) and the other within [-3, 3).
                // For example, x=0.5, y=9.5 gives 1 and x=7, y=1 gives 0. Readings between these
                // bands return without changing the state.
                val orientation: Int = if (x < 3 && x >= -3 && y >= 6) {
                    1
                } else if (x >= 6 && y < 3 && y >= -3) {
                    0
                } else if (x <= -6 && y < 3 && y >= -3) {
                    8
                } else if (x < 3 && x >= -3 && y <= -6) {
                    9
                } else {
                    return
                }
                if (mOrientation != orientation) {
                    mOrientation = orientation
                    onOrientationChanged(mOrientation)
                }
            }
        }

        override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        }

        fun setEnable(enable: Boolean) {
            mEnable = enable
        }
    }

    /**
     * The player hash is -1 and the video info is null unless the current page is a
     * MediaPagerFragment. feedList is left null, and the feed entity and source id are filled only
     * when the current item is a FeedEntity.
     */
    open fun createFullScreenParam(orientation: Int): VideoStreamParam {
        val feed = targetView?.getCurrentItem2()
        val playerHash = (targetView as? MediaPagerFragment)?.getStreamType() ?: -1
        val videoInfo = (targetView as? MediaPagerFragment)?.getVideoInfo()
        return VideoStreamParam(
            dataStartIndex = currentItem,
            squareId = squareId,
            takeMyPlayerByHashcode = playerHash,
            activityRequestCode = 12231,
            orientation = orientation,
            feedList = null,
            feedEntity = feed as? FeedEntity,
            sourceFeedId = (feed as? FeedEntity)?.id,
            videoInfo = videoInfo,
            tagId = tagId,
            streamId = streamId,
            videoParamLog = videoParamLog,
            publicScene = isPublicScene()
        )
    }

    open fun startFullScreenVideoStreamActivity(orientation: Int) {
        // Only 0, 6 and 8 open full screen, so portrait sensor values 1 and 9 do nothing here.
        if (orientation == 0 ||
            orientation == 6 ||
            orientation == 8) {
            val param = createFullScreenParam(orientation)
            val activity = activity
            // Runs when invoked by the full-screen side. It refills the shared videoListForSync
            // from the adapter, swapping each feed or card for its view-model cached copy by id or
            // key, and returns that same list instance, which onActivityResult later compares.
            val takeBackData = Callable<List<IFeed>> {
                videoListForSync.clear()
                val adapter = adapter ?: return@Callable videoListForSync
                val data = adapter.data ?: return@Callable videoListForSync
                val cacheData = data.map { feed ->
                    when (feed) {
                        is FeedEntity -> videoStreamViewModel.getCachedFeed(feed.id) ?: feed
                        is AdCard<*> -> videoStreamViewModel.getCachedCard(feed.key()) ?: feed
                        else -> feed
                    }
                }
                videoListForSync.addAll(cacheData)
                videoListForSync
            }
            FullScreenVideoStreamActivity.start(activity, this,param, takeBackData,
                (watchTimeTaskManager?.getLocalElapsedMs() ?: 0L), watchTimeTaskManager?.getPlayTimeSnapshot())
        }
    }

    inner class Adapter(fm: FragmentManager) : MediaPagerAdapter(fm) {

        /**
         * A position past the data returns a blank Fragment that is not cached. Otherwise it
         * picks, in order: a live page for an AdCard, an egg page for PaintedEggData, an image
         * page for a rich FeedEntity, and a video page for everything else.
         */
        override fun getItem(position: Int): Fragment {
            val currentFragment: AbsMediaPagerFragment
            if (!CollectionUtil.hasCapacity(data, position + 1)) {
                return Fragment()
            }
            when (val feed = data[position]) {
                is AdCard<*> -> {
                    currentFragment = MediaLivePagerFragment.create(feed.key() ?: "", position, squareId, false)
                    currentFragment.setMediaStreamManager(getMediaStreamManager())
                }
                is PaintedEggData -> {
                    currentFragment = PaintedEggFragment.create(feed, position)
                }
                else -> {
                    val feedEntity = feed as? FeedEntity
                    if(feedEntity?.isRichFeed == true){
                        currentFragment = ImmerseFeedImageFragment.start(feedEntity, false, squareId, widgetLimit, position)
                        currentFragment.setMediaStreamManager(getMediaStreamManager())
                    }else {
                        val feedId = (data[position] as? FeedEntity)?.id ?: ""
                        val syncEvent = adapter.getSyncMediaEvent(feedId)
                        // 视频位置同步
                        val videoPosition = if (null != source && TextUtils.equals(source!!.id, feedId)) {
                            mediaPosition
                        } else {
                            syncEvent?.videoPosition ?: 0L
                        }
                        currentFragment = MediaPagerFragment.newInstance(feedId, position, videoPosition, null, null, false,
                            fromCircle, false, squareId, false, widgetLimit, false, true, false)

                        currentFragment.setMediaStreamManager(getMediaStreamManager())
                        // The continue-play info is used by at most one page: the first one built
                        // with a matching feed id takes the player and speed and clears it.
                        continuePlayInfo?.let {
                            if (TextUtils.equals(feedId, it.feedId)) {
                                currentFragment.setPrePlayParams(continuePlayInfo?.playerHash ?: -1, continuePlayInfo?.videoInfo?.url)
                                currentFragment.setPreferPlaybackSpeed(
                                    ColumnPlaybackSpeedHelper.getResumeSpeed(continuePlayInfo?.videoInfo?.playbackSpeed, currentFragment.hasColumnInfo())
                                )
                                continuePlayInfo = null
                            }
                        }
                        currentFragment.setPreLoadEnable(true)
                        currentFragment.setSyncPlayerId(syncEvent?.playerId)
                    }
                }
            }
            cacheFragments.put(position, currentFragment)
            return currentFragment
        }

    }

    override fun updatePageParam() {
        val pageViewInfo = targetView?.singlePageInfo
        // Only a VideoStreamLogPageParam from the current page is passed to the task.
        if (pageViewInfo != null && pageViewInfo.param is VideoStreamLogPageParam) {
            videoFragmentTask.updatePageParam(pageViewInfo.param as VideoStreamLogPageParam)
        }
    }

    override fun initMediaPagerLogParam(param: VideoStreamLogPageParam) {
        param.withTabName(tabName)
        param.withEntrancePageKey(fromPage ?: Util.d(""))
        param.withAutoGoStream(if (autoGoStream) Util.d("") else Util.d(""))
        param.withUlink(ulinkValue)
        param.videoParam = videoParamLog
    }

    /**
     * Makes the feed the source. With an empty or missing adapter, refreshData fast-shows it.
     * Otherwise every FeedEntity with the same id is removed, the feed goes to index 0 and the
     * pager jumps there without animation.
     */
    fun anchorFeedToFirst(feed: FeedEntity) {
        val adapter = adapter
        source = feed
        hasFastShowFeedSource = false
        if(adapter == null || adapter.data.isNullOrEmpty()){
            refreshData()
            return
        }
        videoStreamViewModel?.updateCachedFeed(feed)
        val listData = adapter.data.toMutableList()
        listData.removeAll { it is FeedEntity && it.id == feed.id }
        listData.add(0, feed)
        adapter.setData(listData)
        viewPager?.setCurrentItem(0, false)
    }

    /**
     * Same as anchorFeedToFirst for a live card. Cards whose live info has the same ccId are
     * removed first; when the new ccId is null, cards whose ccId is null or whose live info is
     * null are removed as well.
     */
    fun anchorLiveToFirst(live: AdCcLiveNewData){
        val adapter = adapter
        hasFastShowFeedSource = false
        adCCLiveData = live
        if(adapter == null || adapter.data.isNullOrEmpty()){
            refreshData()
            return
        }
        val card = AdCard(live, Util.d(""), null, 0, null, null)
        videoStreamViewModel?.cacheCards(listOf(card))
        val data = adapter.data.toMutableList()
        val liveId = live.ccLiveInfo?.ccId
        data.removeAll { it is AdCard<*> && ((it.obj as? AdCcLiveNewData)?.let { obj -> obj.ccLiveInfo?.ccId == liveId } ?: false) }
        data.add(0, card)
        adapter.setData(data)
        viewPager?.setCurrentItem(0, false)
    }

    fun resetImportSource(feed: FeedEntity) {
        source = feed
        hasFastShowFeedSource = false
    }

    open fun cancelLoadFirstPageData() {

    }

    abstract fun loadFirstPageData(importFeedList: List<IFeed>?)

    /**
     * Only runs while the adapter is empty and nothing was fast-shown. With ad live data, the list
     * of source plus card is returned without being cached or shown and without setting the flag.
     * With only a source, that one feed is cached and shown, the first-page load is cancelled, and
     * the list is returned. Otherwise it returns null.
     */
    private fun tryFastShowImportSource(): List<IFeed>? {
        if (adapter?.data.isNullOrEmpty() && !hasFastShowFeedSource) {
            val fastShowList = mutableListOf<IFeed>()
            source?.let { fastShowList.add(it) }
            adCCLiveData?.let {
                fastShowList.add(AdCard(it, Util.d(""), null, 0, null, null))
                return fastShowList
            }
            hasFastShowFeedSource = true
            if (fastShowList.isNotEmpty()) {
                videoStreamViewModel?.cacheFeeds(fastShowList.filterIsInstance<FeedEntity>())
                videoStreamViewModel?.cacheCards(fastShowList.filterIsInstance<AdCard<*>>())
                cancelLoadFirstPageData()
                adapter.setData(fastShowList)
                return fastShowList
            }
        }
        return null
    }

    /**
     * The fast-shown list, or null, is passed to the subclass so it can place its first page
     * around it; state 2 shows only while the adapter is still empty.
     */
    override fun refreshData() {
        super.refreshData()
        val fastShowList = tryFastShowImportSource()
        if (adapter?.data.isNullOrEmpty()) {
            mLoadWidget?.onStateChanged(2)
        }
        loadFirstPageData(fastShowList)
    }

    /**
     * A null or empty list is ignored. Once the pager exists, the list replaces the current data
     * and a non-negative index is selected without animation; before that, it is stored for
     * loadDataWithAuth.
     */
    fun setDataList(dataList: List<IFeed>?, jumpToIndex: Int?) {
        if (!dataList.isNullOrEmpty()) {
            if (adapter != null && this.viewPager != null){
                onVideoListLoaded(dataList, false, true, false)
                jumpToIndex?.takeIf { it >= 0 }?.run {
                    viewPager?.setCurrentItem(this, false)
                }
            } else {
                videoListForSync.apply {
                    clear()
                    addAll(dataList)
                }
                pendingInitVideoList = true
                this.jumpToIndex = jumpToIndex ?: -1
            }
        }
    }

    fun setLoadWidgetStateByRefreshResult(
        success: Boolean,
        errorMsg: String?,
        loadingWidget: ListItemLoadWidget
    ) {
        setLoadWidgetStateByRefreshResult(success, false, errorMsg, loadingWidget)
    }

    /**
     * Reports a completed retry only for a non-empty success. A blank error message falls back to
     * the network-error string, which replaces the text of state 8. State 16 is shown when no
     * network is available and 8 otherwise.
     */
    open fun setLoadWidgetStateByRefreshResult(
        success: Boolean,
        isEmpty: Boolean = false,
        errorMsg: String?,
        loadingWidget: ListItemLoadWidget
    ) {
        onNetworkRetryComplete(success && !isEmpty)
        if (success) {
            if (isEmpty) {
                loadingWidget.onStateChanged(4)
            } else {
                loadingWidget.onStateChanged(1)
            }
        } else {
            val hasAvailableNetwork = NetworkUtil.isNetAvailable(context)
            val loadErrorMsg = if (errorMsg.isNullOrBlank()) {
                context?.resources?.getString(R.string.load_network_error_retry)
            } else {
                errorMsg
            }
            loadingWidget.putStateText(8, loadErrorMsg)
            loadingWidget.onStateChanged(if (!hasAvailableNetwork) 16 else 8)
        }
    }

}
