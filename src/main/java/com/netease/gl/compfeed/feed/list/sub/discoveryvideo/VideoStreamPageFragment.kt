/*
 * Shows a vertically paged stream of feed items (videos, ad cards, rich feeds and painted-egg
 * items) and pages more items in one of four modes chosen by listType: column episodes, one user's
 * feeds, a page cursor over a top list, or a default recommendation stream. parseIntent fills the
 * fields first. loadDataWithAuth then resolves the source feed and an optional highlight video and
 * calls refreshData, which seeds the adapter according to dataForm and starts loadVideoList. Each
 * load delivers a LiveData result to onVideoListLoaded, which filters and caches the items, adds
 * them to the adapter and moves the pager. Event-bus messages jump to episodes or highlight
 * videos, and an accelerometer listener, active between onResume and onPause, drives screen
 * rotation.
 */
package com.netease.gl.compfeed.feed.list.sub.discoveryvideo

import android.content.Intent
import android.content.pm.ActivityInfo
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.exoplayer.event.JumpToColumnEpisodeEvent
import com.netease.gl.compfeed.exoplayer.event.VideoColumnClickEvent
import com.netease.gl.compfeed.exoplayer.util.ActivityUtils
import com.netease.gl.compfeed.exoplayer.verticalList.AbsMediaPagerFragment
import com.netease.gl.compfeed.exoplayer.verticalList.GlVideoStreamActivityV2
import com.netease.gl.compfeed.exoplayer.verticalList.MediaLivePagerFragment
import com.netease.gl.compfeed.exoplayer.verticalList.MediaPagerFragment
import com.netease.gl.compfeed.exoplayer.verticalList.adapter.MediaPagerAdapter
import com.netease.gl.compfeed.exoplayer.verticalList.helper.ColumnPlaybackSpeedHelper
import com.netease.gl.compfeed.exoplayer.verticalList.helper.VideoVolumeHelper
import com.netease.gl.compfeed.exoplayer.videostream.VideoStreamLogPageParam
import com.netease.gl.compfeed.feed.detail.activity.FeedDetailActivityVM
import com.netease.gl.compfeed.feed.list.bean.PaintedEggData
import com.netease.gl.compfeed.feed.log.FeedLogger
import com.netease.gl.compfeed.immerseVideo.image.ImmerseFeedImageFragment
import com.netease.gl.compfeed.log.video.VideoLiveLogHolder
import com.netease.gl.compfeed.log.video.VideoStreamEnterLogHelper
import com.netease.gl.compfeed.log.video.VideoStreamLogHolder
import com.netease.gl.glbase.build.YXFDeviceInfo
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget
import com.netease.gl.glbase.util.CollectionUtil
import com.netease.gl.glbase.util.ListUtils
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.network.NetworkUtil
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicecc.model.CCVideoInfo
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdCard
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.xcrash.Util
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.ArrayList
import java.util.concurrent.CancellationException
import kotlin.math.max

class VideoStreamPageFragment : AbsVideoStreamFragment() {
    private var feedIdFromIntent: String? = null
    private var ccVideoInfo: CCVideoInfo? = null
    private var visitLocation: String? = null
    /**
     * Selects how refreshData seeds the adapter (1 to 4); when the intent has no value it stays 1,
     * so only the source feed is shown.
     */
    private var dataForm = 1
    private var fromPageKey: String? = PageUtils.getPageKey(null)
    @FeedDetailActivityVM.Entrance
    private var feedDetailEntrance: String? = Util.d("")
    private var resultNo: String? = Util.d("")
    private var info: String? = Util.d("")
    private var reqId: String? = null
    private var queryString: String? = null
    private var extParams: String? = null
    private var openColumnDialog = false
    /**
     * Paging mode: 3 loads column episodes, 2 loads a user's feeds, 4 loads a top list by page
     * cursor, and any other value loads the default stream. The intent default is 1.
     */
    private var listType = 0
    private var keywords: String? = null
    private var number = -1
    var columnId: String? = null
    /**
     * Explicit episode to start a column at; -1 means the start position comes from read history
     * in getCacheMinIndexOrZero.
     */
    private var columnStartIndex = -1
    private var intentHighlightVideoId: String? = null
    /**
     * Highlight feed once it is loaded. onVideoListLoaded drops its id from every later result so
     * that it appears only once even after being inserted separately.
     */
    private var highlightVideoSource: FeedEntity? = null
    /**
     * Highlight id whose page was not in the adapter when a jump was requested. The next
     * onVideoListLoaded consumes it and clears it.
     */
    private var pendingHighlightJumpId: String? = null
    private var isFirstLoad = true
    private var mOrientationListener: OrientationListener? = null
    private var mSensorManager: SensorManager? = null
    private var mSensor: Sensor? = null
    /**
     * Low bit of the current orientation: 1 for the portrait family, 0 for landscape. It is
     * compared with sensor results in onOrientationChanged.
     */
    private var mCurrentOrientation = 0
    private var mChangeOrientationRunnable: ActivityUtils.ChangeOrientationRunnable? = null
    /**
     * Inclusive page range already requested for listType 4; both stay -1 until the first request
     * takes its start page from extParams.
     */
    private var pageMin = -1
    private var pageMax = -1
    /**
     * Created in onViewCreated, so whenSelected and checkColumnVideoListTip must not run before
     * the view exists, or the lateinit access throws.
     */
    private lateinit var columnPreloadManager: ColumnPreloadRecommender

    private var immersiveMode = false
    private var mute = false
    private var loop = false
    private var mLoadWidget: ListItemLoadWidget? = null

    /**
     * Both checks compare fromPageKey with fixed keys from Util.d; no other field takes part.
     */
    fun isFromHomePage(): Boolean = TextUtils.equals(fromPageKey, Util.d(""))
    fun isFromColumn(): Boolean = TextUtils.equals(fromPageKey, Util.d(""))

    /**
     * These getters turn a null field into an empty string, so callers never receive null.
     */
    fun getResultNo(): String = resultNo.orEmpty()

    fun setResultNo(resultNo: String) {
        this.resultNo = resultNo
    }

    fun getReqId(): String? = reqId

    fun setReqId(reqId: String?) {
        this.reqId = reqId
    }

    fun getFeedDetailEntrance(): String = feedDetailEntrance.orEmpty()

    fun setFeedDetailEntrance(feedDetailEntrance: String) {
        this.feedDetailEntrance = feedDetailEntrance
    }

    fun getInfo(): String = info.orEmpty()

    fun setInfo(info: String) {
        this.info = info
    }

    fun getListType(): Int = listType

    fun getIntentHighlightVideoId(): String? = intentHighlightVideoId

    fun setIntentHighlightVideoId(id: String?) {
        intentHighlightVideoId = id
    }

    /**
     * Returns the 0-based start position from the read history of one column. A stored show index
     * of 5 gives 4, while a missing record, an index of 0 or less, an empty id or a missing
     * repository all give 0. The repository call blocks, so it runs on the IO dispatcher.
     */
    private suspend fun getCacheMinIndexOrZero(columnShowId: String): Int {
        if (columnShowId.isEmpty()) return 0
        try {
            val feedRepo = RepoHelper.getFeedRepo() ?: return 0
            val items = withContext(Dispatchers.IO) {
                feedRepo.getComicReadHistoryListByColumnIds(listOf(columnShowId)).blockingFirst()
            }
            val item = items.firstOrNull { it.columnId == columnShowId }
            return if (item != null && item.columnShowIndex > 0) {
                (item.columnShowIndex - 1).coerceAtLeast(0)
            } else 0
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that a cancelled coroutine stops instead of being
            // treated as a failed read returning 0.
            throw e
        } catch (e: Exception) {
            LogUtil.w(Util.d(""), Util.d("") + e.message)
            return 0
        }
    }

    /**
     * Resolves the first feed to show for columnId. It starts at columnStartIndex if one was set,
     * otherwise at the history position. Any exception, including a null columnId when history
     * must be read, yields null.
     */
    internal suspend fun loadFirstFeedFromColumnId(): com.netease.gl.servicefeed.feed.db.entity.FeedEntity? {
        val columnRepo = RepoHelper.getUserRepos()?.columnRepo ?: return null
        return withContext(Dispatchers.IO) {
            try {
                val lastReadFeedPos = if (columnStartIndex >= 0) columnStartIndex else getCacheMinIndexOrZero(columnId!!)
                // The start index is checked against the column's feed count. For example, a start
                // of 3 in a 10-feed column gives offset 2, and a start of 12 gives offset 0. A
                // failed detail request also gives 0.
                val position = if (lastReadFeedPos >= 0) {
                    columnRepo.loadColumnDetail(columnId)
                        .map { detail ->
                            if (lastReadFeedPos > detail.record.feedCount) {
                                0
                            } else {
                                (lastReadFeedPos - 1).coerceAtLeast(0)
                            }
                        }
                        .onErrorReturn { 0 }
                        .blockingFirst()
                } else {
                    0
                }
                // Requests the column feed list from the computed offset and keeps only its first
                // entry as the source.
                val feedList: List<FeedEntity>? = columnRepo.loadColumnFeedList(
                    columnId, Util.d(""), intArrayOf(3), Int.MAX_VALUE.toLong(), position.toLong(), null
                ).blockingFirst()
                feedList?.firstOrNull()
            } catch (e: Exception) {
                null
            }
        }
    }

    /**
     * Runs the synchronous repository query on the IO dispatcher and returns only its specific
     * entity, which may be null.
     */
    private suspend fun loadFeedDetail(feedId: String): FeedEntity? {
        return withContext(Dispatchers.IO) {
            val result = defaultViewModel.feedRepo.queryFeedV2Sync(feedId, "")
            result.specific
        }
    }

    /**
     * Loads the intent highlight and inserts it at index 0 of the adapter. Every existing page
     * shifts down by one, so the current item is advanced by one to keep the same page selected.
     * For example, a viewer on item 2 stays on that page, which is now item 3.
     */
    private fun loadAndInsertHighlightVideo() {
        val highlightId = intentHighlightVideoId ?: return
        lifecycleScope.launch {
            val entity = loadFeedDetail(highlightId) ?: return@launch
            highlightVideoSource = entity
            videoStreamViewModel?.cacheFeeds(listOf(entity))
            val savedIndex = viewPager?.currentItem ?: 0
            adapter?.insertData(0, listOf(entity), true)
            viewPager?.setCurrentItem(savedIndex + 1, false)
        }
    }

    /**
     * Switches a column view to a highlight outside the current list. columnStartIndex is reset to
     * -1 so the column start comes from read history again, the source is reloaded, and
     * refreshData rebuilds the list. If either load yields nothing, the coroutine ends without
     * refreshing.
     */
    private fun loadHighlightVideoWithEpisodes(highlightVideoId: String) {
        lifecycleScope.launch {
            val highlightEntity = loadFeedDetail(highlightVideoId) ?: return@launch
            highlightVideoSource = highlightEntity
            intentHighlightVideoId = highlightVideoId
            columnStartIndex = -1
            source = loadFirstFeedFromColumnId()
            if (source == null) return@launch
            dismissCurrentPageComicDialog()
            refreshData()
        }
    }

    /**
     * Moves to another column at the given episode, reloading the source before refreshing. A
     * failed load shows a toast and leaves the current pages in place.
     */
    private fun loadNewColumn(newColumnId: String?, episode: Int) {
        lifecycleScope.launch {
            columnId = newColumnId
            columnStartIndex = episode
            source = loadFirstFeedFromColumnId()
            if (source == null) {
                ToastUtil.showToast(context, Util.d(""))
                return@launch
            }
            refreshData()
        }
    }

    /**
     * Any failure while closing the current page's dialogs is logged and not rethrown, so a jump
     * still goes ahead.
     */
    internal fun dismissCurrentPageComicDialog() {
        try {
            getCurrentMediaPager()?.dismissCollectionDialogs()
        } catch (e: Exception) {
            LogUtil.e(TAG, Util.d(""), e)
        }
    }

    /**
     * For a column list that already holds items, a pull-to-refresh fetches earlier episodes
     * instead of rebuilding the list. Returning true tells refreshData to stop. It returns false
     * when the adapter is empty or the list is not a column, which lets the full rebuild run.
     */
    private fun handleColumnRefreshAsPagination(): Boolean {
        val firstCache = adapter?.firstFeed
        if (firstCache == null || listType != 3) return false

        val firstCacheIndex = firstCache.columnInfo?.columnShowIndex ?: 0
        // True whenever extParams differs from a fixed key; the same test is repeated in
        // onVideoListLoaded.
        val isFirstRefresh = !TextUtils.equals(extParams, Util.d(""))

        // At the first episode (or an unknown one), a pending highlight that is not yet shown is
        // inserted in place of loading earlier pages. The spinner and loading flag are reset here
        // because no load result will arrive to reset them.
        if (isFirstRefresh && firstCacheIndex <= 1) {
            if (highlightVideoSource == null && !intentHighlightVideoId.isNullOrEmpty()) {
                val isHighlight = firstCache.id == intentHighlightVideoId
                if (!isHighlight) {
                    loadAndInsertHighlightVideo()
                    refreshLayout?.setRefreshing(false)
                    isLoadingData = false
                    return true
                }
            }
        }

        // An index of 0 means nothing earlier can be fetched, so the refresh ends at once.
        if (isFirstRefresh && firstCacheIndex == 0) {
            refreshLayout?.setRefreshing(false)
            isLoadingData = false
            return true
        }

        loadVideoList(false, true, false)
        return true
    }

    /**
     * Looks for a cached page whose column id and show index both match. If one is found, the
     * pager scrolls there with animation; otherwise the episode is fetched from the server.
     */
    private fun jumpToEpisode(targetColumnId: String?, episode: Int) {
        val cache = adapter?.data ?: return
        val targetIndex = cache.indexOfFirst {
            it is FeedEntity && it.columnInfo?.columnId != null
                && it.columnInfo?.columnShowIndex == episode && it.columnInfo?.columnId == targetColumnId
        }
        if (targetIndex >= 0) {
            LogUtil.i(TAG, Util.d(""))
            dismissCurrentPageComicDialog()
            viewPager?.setCurrentItem(targetIndex, true)
        } else {
            LogUtil.i(TAG, Util.d(""))
            loadEpisodeFromServer(targetColumnId, episode)
        }
    }

    /**
     * Fetches the column list at offset episode - 1, clamped at 0, so episode 1 and episode 0 both
     * start at offset 0. The first feed becomes the new source and the list is rebuilt. A failed
     * or empty fetch changes nothing.
     */
    private fun loadEpisodeFromServer(targetColumnId: String?, episode: Int) {
        val columnRepo = RepoHelper.getUserRepos()?.columnRepo ?: return
        lifecycleScope.launch {
            val feedList: List<FeedEntity>? = withContext(Dispatchers.IO) {
                try {
                    columnRepo.loadColumnFeedList(
                        targetColumnId, Util.d(""), intArrayOf(3), Int.MAX_VALUE.toLong(),
                        (episode - 1).coerceAtLeast(0).toLong(), null
                    ).blockingFirst()
                } catch (e: Exception) {
                    null
                }
            }
            val episodeFeed = feedList?.firstOrNull() ?: return@launch
            source = episodeFeed
            dismissCurrentPageComicDialog()
            refreshData()
        }
    }

    /**
     * Scrolls to the highlight if it is already in the adapter. Otherwise the id is kept as
     * pending so that onVideoListLoaded can scroll to it once the rebuilt list arrives.
     */
    private fun jumpToHighlightVideo(highlightVideoId: String?) {
        val cache = adapter?.data ?: emptyList()
        val targetIndex = cache.indexOfFirst {
            (it as? FeedEntity)?.id == highlightVideoId
        }
        if (targetIndex >= 0) {
            dismissCurrentPageComicDialog()
            viewPager?.setCurrentItem(targetIndex, true)
        } else {
            LogUtil.i(TAG, Util.d("") + highlightVideoId)
            pendingHighlightJumpId = highlightVideoId
            loadHighlightVideoWithEpisodes(highlightVideoId!!)
        }
    }

    /**
     * Sends the load to the handler for the current listType. For every type except 4, the player
     * type in the stream log is also set.
     */
    private fun loadVideoList(isInit: Boolean, isRefresh: Boolean, isPreloadOnly: Boolean) {
        when (listType) {
            3 -> {
                loadVideoListFromColumn(isInit, isRefresh, isPreloadOnly)
                VideoStreamLogHolder.getInstance().videoPlayerType = Util.d("")
            }
            2 -> {
                loadVideoListFromUid(isRefresh, isPreloadOnly)
                VideoStreamLogHolder.getInstance().videoPlayerType = Util.d("")
            }
            4 -> {
                loadVideoListFromTopVideoList(isInit, isRefresh, isPreloadOnly)
            }
            else -> {
                loadVideoListDefault(isRefresh, isPreloadOnly)
                VideoStreamLogHolder.getInstance().videoPlayerType = Util.d("")
            }
        }
    }

    /**
     * The default stream needs a source with an id. Without one, a toast is shown and the activity
     * is finished.
     */
    private fun loadVideoListDefault(isRefresh: Boolean, isPreloadOnly: Boolean) {
        if (source != null && !TextUtils.isEmpty(source?.id)) {
            // A load-more request is anchored on the adapter's last id and a refresh on its first
            // id. If the last id equals the source id, it is sent as null.
            val lastId = if (!isRefresh && adapter != null) adapter?.lastFeedId else null
            val preLastId = if (TextUtils.equals(source?.id, lastId)) null else lastId
            val preFirstId = if (isRefresh && adapter != null) adapter?.firstFeedId else null
            var square: AppConfigEntity? = null
            // The source's own square is preferred, with the last game square from the cache as
            // the fallback. Both the intent squareId and this resolved id are passed on.
            if (source != null && !TextUtils.isEmpty(source?.squareId)) {
                square = Sdks.serviceFeedSdk.squareCache().getSquare(source?.squareId)
            }
            if (square == null) {
                square = Sdks.serviceFeedSdk.squareCache().lastGameSquare
            }
            var squareId2: String? = null
            var squareTag2: String? = null
            if (square != null) {
                squareTag2 = square.tag
                squareId2 = square.id
            }
            var videoListData: LiveData<List<IFeed>>? = null
            if (videoStreamViewModel != null) {
                videoListData = videoStreamViewModel.fetchVideoStreamData(
                    source?.id, preLastId, preFirstId, fromPageKey, queryString,
                    squareTag2, squareId, squareId2
                )
            }
            // Each call observes a new LiveData with this fragment as the owner. An empty refresh
            // result also shows the no-more toast.
            videoListData?.observe(this) { feedEntities ->
                onVideoListLoaded(feedEntities, isRefresh, false, isPreloadOnly)
                if (isRefresh && CollectionUtil.isEmpty(feedEntities)) {
                    ToastUtil.showToast(context, R.string.no_more)
                }
            }
            videoStreamViewModel?.postRecommendVideoExposureHistory()
            return
        }

        ToastUtil.showToast(context, ContextProvider.getGlobalContext().getString(R.string.main_gl_video_stream_activity_v2_failed_to_load))
        activity?.finish()
    }

    /**
     * A column load is anchored on the first cached feed for a refresh and on the last one for
     * load-more. The anchor's column id and show index drive the request.
     */
    private fun loadVideoListFromColumn(isInit: Boolean, isRefresh: Boolean, isPreloadOnly: Boolean) {
        val targetFeed = if (isRefresh) adapter?.firstFeed else adapter?.lastFeed
        val targetFeedColumnId = if (targetFeed?.columnInfo != null) targetFeed.columnInfo!!.columnId else ""
        var columnShowIndex = if (targetFeed?.columnInfo != null) targetFeed.columnInfo!!.columnShowIndex.toLong() else 0L
        val condition = TextUtils.equals(extParams, Util.d(""))
        var visitLocation = extParams
        // The anchor index and Long.MAX_VALUE swap places depending on direction and on whether
        // extParams matches the fixed key. For example, with an anchor at episode 5, a refresh
        // with a match sends (MAX, 5), while a refresh without a match sends (5, 0).
        var countNum = if (isRefresh) { if (condition) columnShowIndex else 0L } else { if (!condition) columnShowIndex else 0L }
        columnShowIndex = if (isRefresh) { if (condition) Long.MAX_VALUE else columnShowIndex } else { if (!condition) Long.MAX_VALUE else columnShowIndex }
        // This local visitLocation shadows the field. On a refresh it is replaced by one of two
        // fixed keys chosen by the same match.
        if (isRefresh) { visitLocation = if (condition) Util.d("") else Util.d("") }
        val videoListData: LiveData<List<FeedEntity>>? = videoStreamViewModel?.fetchColumnFeeds(targetFeedColumnId, visitLocation, columnShowIndex, countNum)
        videoListData?.observe(this) { feedEntities ->
            onVideoListLoaded(feedEntities, isRefresh, true, isPreloadOnly)
            checkColumnVideoListTip(isRefresh, feedEntities)
            // Only the initial load checks the next-video tip. It starts from dataStart after a
            // refresh and from 0 otherwise.
            if (isInit && adapter != null && !CollectionUtil.isEmpty(adapter!!.getData())) {
                val startIndex = if (isRefresh) dataStart else 0
                checkNextVideoTip(startIndex, adapter!!.getData())
            }
        }
    }

    /**
     * Pages the top list by an integer cursor. The first call parses extParams as the start page,
     * falling back to 0 when it is missing or not a number. After that, a refresh steps pageMin
     * down and load-more steps pageMax up, before the result arrives. For example, with extParams
     * 3 the first call requests page 3, a refresh requests 2, and load-more requests 4.
     */
    private fun loadVideoListFromTopVideoList(isInit: Boolean, isRefresh: Boolean, isPreloadOnly: Boolean) {
        var cursor = 0
        if (pageMin != -1 && pageMax != -1) {
            if (isRefresh) {
                // Nothing lies before page 0, so an empty result is delivered right away to end
                // the refresh.
                if (pageMin == 0) {
                    onVideoListLoaded(ArrayList<IFeed>(), true, false, isPreloadOnly)
                    return
                }
                cursor = max(0, pageMin - 1)
                pageMin = cursor
            } else {
                cursor = max(0, pageMax + 1)
                pageMax = cursor
            }
        } else {
            try { cursor = Integer.parseInt(extParams!!) } catch (e: Exception) { cursor = 0 }
            pageMin = cursor
            pageMax = cursor
        }
        val square = Sdks.serviceFeedSdk.squareCache().getSquare(squareId)
        val tag = if (square == null) "" else square.tag
        val videoListData: LiveData<List<FeedEntity>>? =
            videoStreamViewModel?.loadFeedList(squareId, tag, cursor)
        videoListData?.observe(this) { feedEntities ->
            onVideoListLoaded(feedEntities, isRefresh, true, isPreloadOnly)
            if (isInit && adapter != null && !CollectionUtil.isEmpty(adapter!!.getData())) {
                val startIndex = if (isRefresh) dataStart else 0
                checkNextVideoTip(startIndex, adapter!!.getData())
            }
        }
    }

    /**
     * Pages a user's feeds using the last cached feed's create time and uid, and does nothing when
     * the adapter is empty. A null result is treated as an empty list.
     */
    private fun loadVideoListFromUid(isRefresh: Boolean, isPreloadOnly: Boolean) {
        val lastFeed = adapter?.lastFeed ?: return
        val videoListData: LiveData<List<FeedEntity>>? = videoStreamViewModel?.observeUserFeeds(lastFeed.createTime, lastFeed.uid)
        videoListData?.observe(this) { feedEntities ->
            onVideoListLoaded(feedEntities ?: emptyList(), isRefresh, false, isPreloadOnly)
            if (isRefresh && CollectionUtil.isEmpty(feedEntities)) {
                ToastUtil.showToast(context, R.string.no_more)
            }
        }
    }

    /**
     * Acts only on an empty result for a column list. A comic column, while no preload is running,
     * shows a boundary toast at episode 1 on refresh or at the final episode on load-more. A
     * non-comic column only shows the no-more toast, and only on refresh.
     */
    internal fun checkColumnVideoListTip(isRefresh: Boolean, feedEntities: List<FeedEntity>?) {
        if (listType != 3 || !CollectionUtil.isEmpty(feedEntities)) return
        val feedEntity = getCurrentFeed()
        val columnInfo = feedEntity?.columnInfo
        if (columnInfo != null && columnInfo.isComicType) {
            if (!columnPreloadManager.isPreloading()) {
                if (isRefresh && columnInfo.columnShowIndex == 1) {
                    ToastUtil.showToast(context, Util.d(""))
                } else if (!isRefresh && columnInfo.columnShowIndex == columnInfo.columnFeedCount) {
                    ToastUtil.showToast(context, Util.d(""))
                }
            }
        } else if (isRefresh) {
            ToastUtil.showToast(context, R.string.no_more)
        }
    }

    /**
     * Called back by the column preloader. It filters, caches and appends items without the
     * highlight filter, pager moves or spinner resets that onVideoListLoaded performs.
     */
    private fun appendColumnVideoListSilently(source: List<IFeed>) {
        if (listType != 3) return
        val feedList = videoStreamViewModel.filterDisplayItems(source, isLandscape)
        videoStreamViewModel?.cacheFeeds(feedList.filterIsInstance<FeedEntity>())
        videoStreamViewModel?.cacheCards(feedList.filterIsInstance<AdCard<*>>())
        adapter?.appendData(feedList.toMutableList())
    }

    /**
     * Sets the title to the current episode number only for a comic column with a non-empty column
     * id and a show index above 0.
     */
    private fun initComicTitleIfNeed() {
        val feedEntity = getCurrentFeed() ?: return
        val columnModel = feedEntity.columnInfo ?: return
        val columnInfo = columnModel.columnInfo ?: return
        if (!columnInfo.isComicType) return
        val columnShowId = columnModel.columnId
        if (columnShowId.isNullOrEmpty()) return
        val showIndex = columnModel.columnShowIndex
        if (showIndex <= 0) return
        setVideoTitle("" + showIndex + "")
    }

    /**
     * Fills the fields from the intent extras. Missing values fall back to dataForm 1, listType 1,
     * number -1, loop true and columnStartIndex -1. The entrance, result number and info fields
     * are never left null.
     */
    override fun parseIntent(intent: Intent) {
        super.parseIntent(intent)
        feedIdFromIntent = intent.getStringExtra(Util.d(""))
        ccVideoInfo = intent.getParcelableExtra(Util.d(""))
        visitLocation = intent.getStringExtra(Util.d(""))
        dataForm = intent.getIntExtra(Util.d(""), 1)
        fromPageKey = intent.getStringExtra(Util.d(""))
        queryString = intent.getStringExtra(Util.d(""))
        extParams = intent.getStringExtra(Util.d(""))
        openColumnDialog = intent.getBooleanExtra(Util.d(""), false)
        feedDetailEntrance = intent.getStringExtra(Util.d(""))
        feedDetailEntrance = feedDetailEntrance ?: Util.d("")
        resultNo = intent.getStringExtra(Util.d(""))
        resultNo = resultNo ?: Util.d("")
        info = intent.getStringExtra(Util.d(""))
        info = info ?: Util.d("")
        reqId = intent.getStringExtra(Util.d(""))
        fromCircle = intent.getBooleanExtra(Util.d(""), false)
        squareId = intent.getStringExtra(Util.d(""))
        setTaskSquareId(intent.getStringExtra(Util.d("")))
        listType = intent.getIntExtra(Util.d(""), 1)
        keywords = intent.getStringExtra(Util.d(""))
        number = intent.getIntExtra(Util.d(""), -1)
        immersiveMode = intent.getBooleanExtra(Util.d(""), false)
        mute = intent.getBooleanExtra(Util.d(""), false)
        loop = intent.getBooleanExtra(Util.d(""), true)
        columnId = intent.getStringExtra(Util.d(""))
        columnStartIndex = intent.getIntExtra(Util.d(""), -1)
        intentHighlightVideoId = intent.getStringExtra(Util.d(""))
    }

    /**
     * The entrance feed id is the source id once a source exists, and the intent feed id before
     * that.
     */
    override fun initMediaPagerLogParam(logParam: VideoStreamLogPageParam) {
        if (TextUtils.equals(feedDetailEntrance, Util.d(""))) {
            logParam.fromPos = feedDetailEntrance
        }
        if (!TextUtils.isEmpty(keywords) && TextUtils.equals(fromPageKey, Util.d(""))) {
            logParam.setKeywords(keywords)
        }
        if (number != -1 && TextUtils.equals(fromPageKey, Util.d(""))) {
            logParam.setNumber(number)
        }

        logParam.withEntrancePageKey(fromPageKey ?: Util.d(""))
        logParam.withEntrance(feedDetailEntrance)
        logParam.withReqId(reqId)
        logParam.withResultNo(resultNo)
        logParam.withInfo(info)
        logParam.withAutoGoStream(if (autoGoStream) Util.d("") else Util.d(""))
        logParam.withUlink(ulinkValue)
        if (source == null) {
            val feedId = feedIdFromIntent
            logParam.withEntranceFeedId(feedId ?: Util.d(""))
        } else {
            logParam.withEntranceFeedId(source?.id)
        }
        if (videoParamLog != null) {
            logParam.videoParam = videoParamLog
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mOrientationListener = OrientationListener()
        // The accelerometer listener is only built here; it is registered in onResume and
        // unregistered in onPause.
        mSensorManager = context?.getSystemService(Util.d("")) as SensorManager
        mSensor = mSensorManager!!.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
    }

    override fun init() {
        super.init()
        // The network type is logged only when a connection is available.
        if (NetworkUtil.isNetAvailable(context)) {
            FeedLogger.videoPlayNetwork(NetworkUtil.isWifi(context))
        }
    }

    /**
     * Resolves the source in order: the existing source, then the intent feed id, then the first
     * feed of the column. A failed column load shows the error state and stops. Without any
     * source, the activity finishes; with one, refreshData runs.
     */
    override fun loadDataWithAuth(showLoading: Boolean) {
        super.loadDataWithAuth(showLoading)
        lifecycleScope.launch {
            if (source == null && !TextUtils.isEmpty(feedIdFromIntent)) {
                source = loadFeedDetail(feedIdFromIntent!!)
            }
            if (source == null && !columnId.isNullOrBlank()) {
                setupLoadWidgetForColumn()
                source = loadFirstFeedFromColumnId()
                if (source == null) {
                    showColumnLoadError()
                    return@launch
                }
            }
            if (source != null) {
                // A separate highlight is loaded only when no explicit episode was requested and
                // the source is not already the highlight.
                if (!intentHighlightVideoId.isNullOrEmpty() && columnStartIndex < 0) {
                    if (source?.id != intentHighlightVideoId) {
                        highlightVideoSource = loadFeedDetail(intentHighlightVideoId!!)
                    }
                }
            }
            if (source == null) {
                finishActivity()
                return@launch
            }
            if (source!!.isHighlightVideo) {
                LogUtil.i(Util.d(""), Util.d("") + source?.id + Util.d("") + (source as? FeedEntity)?.columnInfo?.columnId)
            }
            mLoadWidget?.onStateChanged(1)
            refreshData()
        }
    }

    override fun createAdapter(): MediaPagerAdapter {
        return Adapter(childFragmentManager)
    }

    /**
     * The retry action sets the widget back to state 1 and runs the whole loadDataWithAuth
     * sequence again.
     */
    private fun setupLoadWidgetForColumn() {
        val widget = mLoadWidget ?: return
        val retry = R.string.retry
        // state 8: load failed with network, state 16: no network
        widget.putActionText(8, retry)
        widget.putActionText(16, retry)
        widget.putStateText(16, R.string.not_net_tip)
        widget.putStateText(8, R.string.load_network_error_retry)
        widget.setOnActionClickedListener {
            widget.onStateChanged(1)
            loadDataWithAuth(true)
        }
    }

    private fun showColumnLoadError() {
        // The state is chosen from current connectivity.
        val state = if (NetworkUtil.isNetAvailable(context)) 8 else 16
        mLoadWidget?.onStateChanged(state)
    }

    /**
     * Runs on every resume. Entrances with dataForm 4 are not added to the enter log. The entrance
     * id prefers the intent feed id and falls back to the source id.
     */
    private fun setupLog() {
        val feed = source
        if (feed != null) {
            if (dataForm != 4) {
                VideoStreamEnterLogHelper.getInstance().addFeedId(feed.id)
            }
            FeedLogger.recordCommentFeedType(feed.type)
        }
        val pageKey = fromPageKey
        val entranceId = if (TextUtils.isEmpty(feedIdFromIntent)) {
            source?.id ?: Util.d("")
        } else {
            feedIdFromIntent
        }
        VideoStreamLogHolder.getInstance().entrancePageKey = pageKey
        VideoStreamLogHolder.getInstance().entranceFeedId = entranceId
        VideoLiveLogHolder.getInstance().entrancePageKey = pageKey
        VideoLiveLogHolder.getInstance().entranceFeedId = entranceId
    }

    /**
     * Common sink for every load. It removes the highlight id, filters items for the current
     * orientation, caches feeds and ad cards, then replaces, prepends or appends them. addNum is
     * the count the adapter reports, or 0 without an adapter. After that it moves the pager and
     * resets both spinners.
     */
    override fun onVideoListLoaded(feedEntities: List<IFeed>, isRefresh: Boolean, replaceData: Boolean, isPreloadOnly: Boolean) {
        super.onVideoListLoaded(feedEntities, isRefresh, replaceData, isPreloadOnly)
        isLoadingData = false

        val highlightId = highlightVideoSource?.id
        val filteredFeeds = if (highlightId.isNullOrEmpty()) {
            feedEntities
        } else {
            feedEntities.filter { (it as? FeedEntity)?.id != highlightId }
        }
        val feedList = videoStreamViewModel.filterDisplayItems(filteredFeeds, isLandscape)

        videoStreamViewModel?.cacheFeeds(feedList.filterIsInstance<FeedEntity>())
        videoStreamViewModel?.cacheCards(feedList.filterIsInstance<AdCard<*>>())

        val addNum = when {
            replaceData -> adapter?.setData(feedList.toMutableList())
            isRefresh -> adapter?.insertData(feedList.toMutableList())
            else -> adapter?.appendData(feedList.toMutableList())
        } ?: 0

        // A pending highlight jump takes priority. It is cleared first so that it runs once. The
        // pager scrolls to the highlight if it is cached, otherwise inserts it at index 0 when the
        // loaded highlight matches.
        val pendingId = pendingHighlightJumpId
        if (!pendingId.isNullOrEmpty()) {
            pendingHighlightJumpId = null
            val cacheData = adapter?.data ?: emptyList()
            val targetIndex = cacheData.indexOfFirst { (it as? FeedEntity)?.id == pendingId }
            if (targetIndex >= 0) {
                viewPager?.setCurrentItem(targetIndex, false)
            } else {
                val highlightSource = highlightVideoSource
                if (highlightSource != null && highlightSource.id == pendingId) {
                    videoStreamViewModel?.cacheFeeds(listOf(highlightSource))
                    adapter?.insertData(0, listOf<IFeed>(highlightSource), true)
                    viewPager?.setCurrentItem(0, false)
                }
            }
        } else if (isFirstLoad) {
            if (dataStart > 0) {
                if (dataStart < (adapter?.count ?: 0)) {
                    viewPager?.setCurrentItem(dataStart)
                } else {
                    videoFragmentTask.checkTask()
                }
            } else {
                videoFragmentTask.checkTask()
            }
            isFirstLoad = false
        } else if (addNum > 0) {
            if (isRefresh) {
                // After a prepend, index addNum - 1 is the newest item just above the old first
                // one. For example, 3 prepended items give index 2.
                viewPager?.setCurrentItem(addNum - 1, true)
            } else {
                if (!isPreloadOnly) {
                    // After an append, the target is count - addNum - 1. For example, 10 items
                    // after appending 4 gives index 5. Preload-only loads leave the pager where it
                    // is.
                    viewPager?.setCurrentItem(max(0, (adapter?.count ?: 0) - addNum - 1), true)
                }
            }
        }

        if (listType == 3) {
            if (isRefresh && targetView is MediaPagerFragment) {
                initComicTitleIfNeed()
            }

            // On a column refresh, a highlight that was requested but not yet loaded is inserted
            // when the first cached feed is at episode 1 or below and is not the highlight itself.
            if (isRefresh && highlightVideoSource == null && !intentHighlightVideoId.isNullOrEmpty()) {
                val firstCacheForHighlight = adapter?.firstFeed
                val firstCacheIndex = firstCacheForHighlight?.columnInfo?.columnShowIndex ?: 0
                val isFirstRefresh = !TextUtils.equals(extParams, Util.d(""))
                if (isFirstRefresh && firstCacheIndex <= 1) {
                    if (firstCacheForHighlight?.id != intentHighlightVideoId) {
                        loadAndInsertHighlightVideo()
                    }
                }
            }
        } else {
            checkNextVideoTip(dataStart, adapter!!.data)
        }
        refreshLayout?.setRefreshing(false)
        refreshLayout?.setLoadMore(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        mLoadWidget = view.findViewById(R.id.load_widget)
        // The configuration orientation is 1 for portrait and 2 for landscape, so its low bit
        // matches the portrait-family bit used by the sensor path.
        mCurrentOrientation = resources.configuration.orientation and 1
        val isColumn = listType == 3
        // The preloader is created here because it needs the view model. Duplicate items are
        // allowed only for column lists.
        columnPreloadManager = ColumnPreloadRecommender(isColumn, this, videoStreamViewModel) { feedEntities ->
            appendColumnVideoListSilently(feedEntities)
        }
        adapter?.setCanDuplicate(isColumn)
    }

    /**
     * A missing refresh layout finishes the activity. A column list with items may be handled
     * entirely as pagination, so the seeding below runs only on a full rebuild.
     */
    override fun refreshData() {
        super.refreshData()
        if (refreshLayout == null) { finishActivity(); return }
        if (handleColumnRefreshAsPagination()) return

        enableRefreshLayout(false)
        when (dataForm) {
            // Shows only the source, with refresh disabled. The empty onVideoListLoaded call runs
            // the first-load positioning and resets the spinners.
            1 -> {
                val newFeed = ArrayList<FeedEntity>()
                newFeed.add(source!!)
                videoStreamViewModel?.cacheFeeds(newFeed)
                adapter?.setData(newFeed.toMutableList<IFeed>())
                videoFragmentTask.checkTask()
                onVideoListLoaded(emptyList(), false, false, false)
            }
            // Seeds the highlight, if any, ahead of the source, then loads more items and enables
            // refresh. Forms 1 and 2 both need a non-null source.
            2 -> {
                val homeFeed = ArrayList<FeedEntity>()
                if (highlightVideoSource != null) {
                    homeFeed.add(highlightVideoSource!!)
                }
                homeFeed.add(source!!)
                videoStreamViewModel?.cacheFeeds(homeFeed)
                adapter?.setData(homeFeed.toMutableList<IFeed>())
                videoFragmentTask.checkTask()
                loadVideoList(true, false, false)
                enableRefreshLayout(true)
            }
            // Seeds the list from the shared static list, jumps to dataStart when it is in range,
            // then loads more. Refresh is enabled only for column lists.
            3 -> {
                videoStreamViewModel?.cacheFeeds(onlyVideoShowList)
                val colAdapter = adapter
                if (colAdapter != null) {
                    colAdapter.setData(onlyVideoShowList.toMutableList<IFeed>())
                    if (dataStart > 0 && dataStart < colAdapter.count) {
                        viewPager?.setCurrentItem(dataStart)
                    }
                }
                videoFragmentTask.checkTask()
                loadVideoList(true, false, false)
                enableRefreshLayout(listType == 3)
            }
            // Uses the shared list only when it is not empty and starts no load of its own, so
            // refresh stays disabled.
            4 -> {
                if (!onlyVideoShowList.isEmpty()) {
                    videoStreamViewModel?.cacheFeeds(onlyVideoShowList)
                    val colAdapter = adapter
                    if (colAdapter != null) {
                        colAdapter.setData(onlyVideoShowList.toMutableList<IFeed>())
                        if (dataStart > 0 && dataStart < colAdapter.count) {
                            viewPager?.setCurrentItem(dataStart)
                        }
                    }
                    videoFragmentTask.checkTask()
                }
            }
        }
    }

    /**
     * Maps accelerometer x and y to one of four orientations. For example, x = 7 and y = 0 gives
     * landscape. Readings that fall between the thresholds give -1 and are ignored. A callback
     * fires only when the orientation changes, and none fires while disabled.
     */
    inner class OrientationListener : SensorEventListener {
        private var mOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        private var mEnable = true

        override fun onSensorChanged(event: SensorEvent) {
            if (!mEnable) return
            val sensorType = event.sensor.type
            if (Sensor.TYPE_ACCELEROMETER == sensorType) {
                val values = event.values
                val x = values[0]
                val y = values[1]
                var oriention = -1
                if (x < 3 && x >= -3 && y >= 6) {
                    oriention = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                } else if (x >= 6 && y < 3 && y >= -3) {
                    oriention = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                } else if (x <= -6 && y < 3 && y >= -3) {
                    oriention = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                } else if (x < 3 && x >= -3 && y <= -6) {
                    oriention = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
                }
                if (oriention != -1 && mOrientation != oriention) {
                    onOrientationChanged(oriention)
                    mOrientation = oriention
                }
            }
        }

        override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        }

        fun setEnable(on: Boolean) {
            mEnable = on
        }
    }

    fun onOrientationChanged(orientation: Int) {
        if (view == null) return
        // The low bit separates the two orientation families: portrait (1) and reverse portrait
        // (9) give 1, while landscape (0) and reverse landscape (8) give 0.
        val sourceOreintation = orientation and 1
        if (hasPaintedEggAtCurrentItem()) return
        if (sourceOreintation != mCurrentOrientation) {
            var currentOrientation: Int
            try {
                // The system setting is read with a fixed key, and portrait is assumed if it is
                // missing. Rotation applies only when this value equals the portrait constant, a
                // target page exists and no dialog is showing.
                currentOrientation = Settings.System.getInt(context?.contentResolver, Util.d(""))
            } catch (e: Settings.SettingNotFoundException) {
                currentOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                e.printStackTrace()
            }
            if (currentOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT && targetView != null && !targetView.hasDialogShowing()) {
                activity?.requestedOrientation = orientation
                updateOrientationView(sourceOreintation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            }
        }
        // The stored orientation is updated even when no rotation was applied. Only a missing view
        // or a painted-egg page returns early and skips this update.
        mCurrentOrientation = sourceOreintation
    }

    /**
     * The earlier orientation runnable is cleared before a new asynchronous request replaces it in
     * the field, and the layout is updated at once.
     */
    override fun requestOrientation(isPortrait: Boolean) {
        if (view == null || hasPaintedEggAtCurrentItem()) return
        (activity as? GlVideoStreamActivityV2)?.reapplyWindowFlags()
        if (!isPortrait) {
            if (mChangeOrientationRunnable != null) mChangeOrientationRunnable!!.clear()
            mChangeOrientationRunnable = ActivityUtils.requestOrientationAsync(activity, ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE)
        } else {
            if (mChangeOrientationRunnable != null) mChangeOrientationRunnable!!.clear()
            mChangeOrientationRunnable = ActivityUtils.requestOrientationAsync(activity, ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT)
        }
        updateOrientationView(isPortrait)
    }

    override fun updateOrientationView(portrait: Boolean) {
        super.updateOrientationView(portrait)
        // The app bar is hidden in landscape.
        mAppBar?.visibility = if (!portrait) View.GONE else View.VISIBLE
    }

    override fun onResume() {
        super.onResume()
        VideoVolumeHelper.checkAndSetVolumeWhenPlay(context)
        mSensorManager?.registerListener(mOrientationListener, mSensor, SensorManager.SENSOR_DELAY_NORMAL)
        setupLog()
    }

    override fun onPause() {
        super.onPause()
        // This matches the registration in onResume. It also drops the keep-screen-on flag and
        // writes the enter log with the uid, or a fixed fallback.
        mSensorManager?.unregisterListener(mOrientationListener)
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        val uid = defaultViewModel?.globalRepos?.uid ?: Util.d("")
        VideoStreamEnterLogHelper.getInstance().log_message(uid, YXFDeviceInfo.getDeviceId())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: VideoColumnClickEvent?) {
        // A column click finishes this screen only when it was opened from a column.
        if (isFromColumn()) activity?.finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: JumpToColumnEpisodeEvent?) {
        if (event == null) return
        val currentFeed = getCurrentFeed()
        val loadedColumnId = currentFeed?.columnInfo?.columnId
        LogUtil.i(TAG, Util.d("") + event.columnId + Util.d("") + event.episode + Util.d("") + event.highlightVideoId)
        if (event.highlightVideoId != null) {
            intentHighlightVideoId = event.highlightVideoId
        }
        if (event.episode != null) {
            if (TextUtils.equals(loadedColumnId, event.columnId)) {
                LogUtil.i(TAG, Util.d(""))
                jumpToEpisode(event.columnId, event.episode!!)
            } else {
                LogUtil.i(TAG, Util.d(""))
                loadNewColumn(event.columnId, event.episode!!)
            }
        } else if (event.highlightVideoId != null) {
            if (TextUtils.equals(loadedColumnId, event.columnId)) {
                LogUtil.i(TAG, Util.d("") + event.highlightVideoId)
                jumpToHighlightVideo(event.highlightVideoId)
            }
        }
    }

    /**
     * For column lists, a toast is shown when the preloader reports a column switch at this
     * position, and the next preload is checked.
     */
    override fun whenSelected(position: Int) {
        super.whenSelected(position)
        if (listType == 3) {
            if (columnPreloadManager.checkColumnSwitch(getCurrentFeed(), position)) {
                ToastUtil.showToast(context, Util.d(""))
            }
            columnPreloadManager.checkAndPreload(getCurrentFeed())
        }
    }

    override fun pageScrollStateChanged(state: Int) {
        super.pageScrollStateChanged(state)
        if (mOrientationListener != null) {
            // Sensor-driven rotation is disabled while the pager is being dragged or is settling.
            mOrientationListener!!.setEnable(state == ViewPager.SCROLL_STATE_IDLE)
        }
    }

    override fun pageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        super.pageScrolled(position, positionOffset, positionOffsetPixels)
        // The static openColumn flag is cleared once the pager is off the first item.
        if (currentItem != 0) {
            openColumn = false
        }
    }

    override fun updatePageParam() {
        val mediaPagerFragment = targetView
        val param = mediaPagerFragment?.singlePageInfo?.param
        if (param is VideoStreamLogPageParam) {
            videoFragmentTask.updatePageParam(param)
        }
    }

    /**
     * Returns true only on the first call after the intent asked for it.
     */
    fun needOpenColumnDialog(): Boolean {
        if (openColumnDialog) {
            openColumnDialog = false
            return true
        }
        return false
    }

    /**
     * Automatic load-more is used only for dataForm 2.
     */
    override fun needAutoLoadMore(): Boolean = dataForm == 2

    override fun loadMoreData(isPreloadOnly: Boolean) {
        super.loadMoreData(isPreloadOnly)
        loadVideoList(false, false, isPreloadOnly)
    }

    inner class Adapter(fm: FragmentManager) : MediaPagerAdapter(fm) {
        /**
         * A position beyond the data gets an empty Fragment. AdCard, PaintedEggData and rich
         * FeedEntity items each get their own fragment type, and everything else gets a media
         * page. Every fragment receives the stream manager and is stored in cacheFragments by
         * position.
         */
        override fun getItem(position: Int): Fragment {
            if (!CollectionUtil.hasCapacity(data, position + 1)) return Fragment()
            val isFromColumn = isFromColumn()
            val isFromHomePage = isFromHomePage()
            val iFeed = data[position]
            var fragment: AbsMediaPagerFragment? = null
            if (iFeed is AdCard<*>) {
                val adCard = iFeed
                fragment = MediaLivePagerFragment.create(adCard.key() ?: "", position, squareId)
            } else if (iFeed is PaintedEggData) {
                fragment = PaintedEggFragment.create(iFeed, position)
            } else if (iFeed is FeedEntity && iFeed.isRichFeed()) {
                fragment = ImmerseFeedImageFragment.start(iFeed, fromCircle, squareId, true, position)
                fragment.setMediaStreamManager(getMediaStreamManager())
            } else {
                val videoId = (iFeed as? FeedEntity)?.id
                val syncMediaEvent = adapter.getSyncMediaEvent(videoId)
                // With dataForm 4, every page resumes from its synced position. Otherwise page 0
                // uses the intent's mediaPosition and ccVideoInfo.
                if (dataForm == 4) {
                    fragment = MediaPagerFragment.newInstance(videoId, position, syncMediaEvent?.videoPosition ?: 0L, null, extParams, isFromColumn, fromCircle, isFromHomePage, squareId, immersiveMode, true, mute, loop, false)
                } else {
                    val mediaFragment = if (position == 0) {
                        MediaPagerFragment.newInstance(videoId, position, mediaPosition, ccVideoInfo, extParams, isFromColumn, fromCircle, isFromHomePage, squareId, immersiveMode, true, mute, loop, false)
                    } else {
                        MediaPagerFragment.newInstance(videoId, position, syncMediaEvent?.videoPosition ?: 0L, null, extParams, isFromColumn, fromCircle, isFromHomePage, squareId, immersiveMode, true, mute, loop, false)
                    }
                    fragment = mediaFragment
                    // Continue-play info is applied to the one page whose id matches and is then
                    // cleared, so it is used once.
                    if (continuePlayInfo != null && TextUtils.equals(videoId, continuePlayInfo?.feedId)) {
                        mediaFragment.setPrePlayParams(continuePlayInfo?.playerHash ?: -1, continuePlayInfo?.videoInfo?.url)
                        mediaFragment.setPreferPlaybackSpeed(ColumnPlaybackSpeedHelper.getResumeSpeed(continuePlayInfo?.videoInfo?.playbackSpeed, mediaFragment.hasColumnInfo()))
                        continuePlayInfo = null
                    }
                    mediaFragment.setPreLoadEnable(true)
                    mediaFragment.setSyncPlayerId(syncMediaEvent?.playerId)
                }
            }
            fragment!!.setMediaStreamManager(getMediaStreamManager())
            cacheFragments.put(position, fragment)
            return fragment
        }
    }

    /**
     * State held here is shared by every instance. setVideoCacheList must be called before a
     * fragment with dataForm 3 or 4 runs refreshData.
     */
    companion object {
        @JvmField
        var openColumn = false
        private val onlyVideoShowList = ArrayList<FeedEntity>()

        @JvmStatic
        fun setVideoCacheList(feedEntities: List<FeedEntity>?) {
            // The list is cleared first, so a null or empty argument leaves it empty. A non-empty
            // list is run through ListUtils.filter with VideoCacheFilter before it is added.
            onlyVideoShowList.clear()
            if (!feedEntities.isNullOrEmpty()) {
                ListUtils.filter(feedEntities, VideoCacheFilter())
                onlyVideoShowList.addAll(feedEntities)
            }
        }
    }
}
