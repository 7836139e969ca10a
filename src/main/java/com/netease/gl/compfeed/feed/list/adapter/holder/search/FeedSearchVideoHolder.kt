/*
 * Shows a search-result feed card whose body is a video player and decides when and how that video
 * plays. On bind, the first media of the feed becomes `video`. The cover, title highlight and
 * click handlers are then set up, and a CC video info or a cloud-music real URL may be fetched
 * through LiveData. Playback runs `playVideo` (which resolves the URL or checks
 * `handleVideoInfo`), then `doPlayVideo`, which builds a logger and a `VideoCache` and hands them
 * to the player manager. `video`, `videoInfo`, `ccVideoInfo`, `realCloudMusicUrl` and `videoCache`
 * are shared across these steps, and `loadContent` must run before `initVideoInfo` because it sets
 * `video` and clears `ccVideoInfo`.
 */
package com.netease.gl.compfeed.feed.list.adapter.holder.search

import android.graphics.Rect
import android.text.TextUtils
import android.util.Pair
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.ItemSearchFeedVideoBinding
import com.netease.gl.compfeed.databinding.MergeSearchFeedRepostVideoBinding
import com.netease.gl.compfeed.exoplayer.cache.MediaSourceProvider
import com.netease.gl.compfeed.exoplayer.core.GLVideoPlayerManager
import com.netease.gl.compfeed.exoplayer.core.VideoCache
import com.netease.gl.compfeed.exoplayer.core.VideoInfo
import com.netease.gl.compfeed.exoplayer.core.cover.CoverListener
import com.netease.gl.compfeed.exoplayer.core.log.DefaultPlayerLogger
import com.netease.gl.compfeed.exoplayer.core.sample.DefaultVideoReceiver
import com.netease.gl.compfeed.exoplayer.interfaces.callback.StatusCallback
import com.netease.gl.compfeed.exoplayer.verticalList.GlVideoStreamActivityV2
import com.netease.gl.compfeed.exoplayer.videostream.VideoParamHelper
import com.netease.gl.compfeed.feed.LogTimer
import com.netease.gl.compfeed.feed.detail.activity.ColumnDetailActivity
import com.netease.gl.compfeed.feed.list.NetControlManager
import com.netease.gl.compfeed.feed.list.adapter.item.ItemAdvertisingViewSearch
import com.netease.gl.compfeed.feed.list.adapter.item.ItemLiveView
import com.netease.gl.compfeed.feed.list.anno.FeedListType
import com.netease.gl.compfeed.feed.list.interfaces.IVideoItem
import com.netease.gl.compfeed.feed.list.sub.FeedListBaseFragment
import com.netease.gl.compfeed.feed.list.sub.FeedListBaseUtils
import com.netease.gl.compfeed.feed.list.sub.circle.fragment.IFeedCommission
import com.netease.gl.compfeed.feed.list.sub.column.ColumnFeedListFragment
import com.netease.gl.compfeed.feed.list.sub.search.ChildSearchCompositeFragmentV3
import com.netease.gl.compfeed.feed.list.sub.search.ChildSearchVideoFragment
import com.netease.gl.compfeed.feed.list.sub.topic.TopicFeedListFragment
import com.netease.gl.compfeed.feed.log.loggers.CardLogger
import com.netease.gl.compfeed.home.activity.HomePageActivity
import com.netease.gl.compfeed.log.VisitLocationLogHelper
import com.netease.gl.compfeed.log.video.IVideoRecorder
import com.netease.gl.compfeed.log.video.NetworkQualityRecorder
import com.netease.gl.compfeed.log.video.VideoFeedLogHolder
import com.netease.gl.glbase.log.location.LocationNode
import com.netease.gl.glbase.log.location.PageLocationUtils
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.util.sys.ScreenUtil
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.helper.GlobalSettingHelper
import com.netease.gl.service.base.helper.minor.MinorHelper
import com.netease.gl.service.base.util.SearchMatchHelper
import com.netease.gl.servicecc.model.CCVideoInfo
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.model.Media
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.xcrash.Util
import java.util.LinkedList

class FeedSearchVideoHolder : FeedSearchBaseHolder<ItemSearchFeedVideoBinding>, IVideoItem {

    companion object {
        private const val TAG = "FeedSearchVideoHolder"
    }

    /**
     * Playback URL for cloud-music videos. It starts as the raw media URL on each bind and is
     * overwritten by the resolved value. An empty value makes `playVideo` show the load-error tip
     * instead of playing.
     */
    private var realCloudMusicUrl: String? = null
    private var video: Media? = null
    /**
     * The cache built by the last `doPlayVideo`; the status callback takes its player logger when
     * status 5 arrives.
     */
    private var videoCache: VideoCache? = null
    private var videoInfo: VideoInfo? = null    // 每次刷新的时候 videoInfo 需要重置
    /**
     * Cleared by `loadContent` on every bind and filled by the load-video-info observers. Its
     * `state` decides between the taken-down tip and playback.
     */
    private var ccVideoInfo: CCVideoInfo? = null
    /**
     * The constructor inflates `item_search_feed_video`, so `rootBinding` is that binding; the
     * included layout holds the player, title, time and failure views.
     */
    private val videoLayout: MergeSearchFeedRepostVideoBinding = (rootBinding as ItemSearchFeedVideoBinding).includeVideo
    internal val playerReceiver: DefaultVideoReceiver = videoLayout.glPlayerReceiver
    // LiveData observed by playVideo, cleared when the view detaches
    private val cleanOnDetach = LinkedList<LiveData<*>>()

    constructor(parent: ViewGroup, glFragment: GLFragment, type: Int) :
            super(parent, R.layout.item_search_feed_video, glFragment, type)

    override fun createBottomActionHolder(): DefaultBottomActions {
        return DefaultBottomActions((rootBinding as ItemSearchFeedVideoBinding).bottomActions)
    }

    override fun createItemAdvertisingView(): ItemAdvertisingViewSearch {
        return (rootBinding as ItemSearchFeedVideoBinding).advertisingView
    }

    override fun createItemLiveView(): ItemLiveView {
        return (rootBinding as ItemSearchFeedVideoBinding).ccLiveView
    }

    /**
     * Concatenates the adapter position and the identity hash, so the key changes when the same
     * holder moves to another position.
     */
    override fun itemKey(): String {
        return Util.d("") + adapterPosition + hashCode()
    }

    override fun itemType(): Int {
        return 1
    }

    /**
     * Returns the player view rather than the whole item view.
     */
    override fun measureView(): View {
        return playerReceiver
    }

    /**
     * Returns false when the feed, its body or its media list is null or empty (`getOrNull(0)`
     * yields null), and `onBindViewHolder` then skips `initVideoInfo`. Clearing `ccVideoInfo` here
     * keeps a recycled holder from reusing the previous feed's CC data.
     */
    fun loadContent(feed: FeedEntity?): Boolean {
        commonSetFeedText(videoLayout.tvVideoContent)
        ccVideoInfo = null
        video = feed?.feedContent?.body?.medias?.getOrNull(0)
        return video != null
    }

    private fun initVideoInfo() {
        // Resetting first makes `getVideoInfo` build a fresh `VideoInfo` from the current media
        // instead of returning the one cached for the previously bound feed.
        videoInfo = null
        // init cover view
        val cover = playerReceiver.getCoverView()
        cover.hideControlView()
        cover.setEnableVideoTime(true)
        cover.setCoverColor(R.drawable.shape_player_cover_bg)
        cover.setLoadingStatusIcon(R.drawable.ic_common_loading_small)
        cover.setPauseStatusIcon(R.drawable.video_pause)
        cover.setPlayStatusIcon(R.drawable.ic_feed_search_play)
        cover.replaceVideoTimeTip(videoLayout.tvVideoTime)
        cover.setCoverListener(object : CoverListener {
            override fun onCoverClick() {
                startVideoStreamActivity()
            }
        })
        // Status 6 shows the load-error tip; any other status hides the failure group. Status 5
        // additionally records the current position as play duration and logs a play through the
        // current cache's logger, if both exist.
        cover.setStatusListener(object : StatusCallback {
            override fun onStatus(state: Int, extra: String?) {
                if (state == 6) {
                    videoLayout.tvFailTip.setText(R.string.video_load_error)
                    videoLayout.groupVideoState.visibility = View.VISIBLE
                } else {
                    videoLayout.groupVideoState.visibility = View.GONE
                    if (state == 5) {
                        videoCache?.let {
                            it.defaultPlayerLogger?.let { logger ->
                                logger.setPlayDuration(playerReceiver.getCurrentPosition())
                                logger.logVideoPlay(playerReceiver.getCurrentPosition())
                            }
                        }
                    }
                }
            }
        })
        // A null or empty media text hides the title; otherwise the text is shown with every
        // keyword of the feed highlighted.
        val text = video?.text.orEmpty()
        videoLayout.tvVideoTitle.apply {
            visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
            setText(SearchMatchHelper.getMultiHighlightKeyword(this@FeedSearchVideoHolder.context, text, feedEntity?.keyWordList))
        }
        playerReceiver.setOnClickListener {
            startVideoStreamActivity()
        }
        videoLayout.vFailBg.setOnClickListener {
            startVideoStreamActivity()
        }
        videoLayout.groupVideoState.visibility =
                View.GONE   // 每次刷新将视频状态恢复为 默认播放，假定视频播放是正常的，等播放后再根据播放结果切换错误UI
        // init video info
        playerReceiver.initVideoInfo(getVideoInfo(video))
        // The CC info is requested already at bind so the failure UI can appear before any play
        // attempt. With info present, a state below 6 shows the taken-down tip (e.g. state 3 makes
        // it visible) and 6 or more hides it; without info the load-error tip shows.
        if (video?.ccVideoInfoUrl != null) {
            val data = feedViewModel.getGlobalRepos().userRepos.feedRepo.loadVideoInfo(video?.ccVideoInfoUrl)
            val observer = Observer<GLResult<CCVideoInfo>?> { t ->
                if (ccVideoInfo != null || t?.specific != null) {
                    ccVideoInfo = t?.specific
                }
                if (ccVideoInfo != null) {
                    videoLayout.tvFailTip.setText(R.string.video_has_been_down)
                    videoLayout.groupVideoState.visibility =
                            if (ccVideoInfo!!.state < 6)
                                View.VISIBLE
                            else View.GONE
                } else {
                    videoLayout.tvFailTip.setText(R.string.video_load_error)
                    videoLayout.groupVideoState.visibility = View.VISIBLE
                }
            }
            data.observe(lifecycle, observer)
            willRecycleAsyncCalls.add(Pair(data, observer))
        }
        // Starts as the media URL, or empty when it is null. For cloud-music feeds the observer
        // then writes the resolved URL into this field, the media and the cached `VideoInfo`, so
        // all three agree.
        realCloudMusicUrl = video?.url.orEmpty()
        if (feedEntity?.isCloudMusicVideo == true && video?.isCloudMusicUrl() == true) {
            val data = feedViewModel.getRealCloudMusicVideoUrl(realCloudMusicUrl)
            val observer = Observer<String?> {
                realCloudMusicUrl = it
                video?.url = it
                getVideoInfo(video).url = it
            }
            data.observe(lifecycle, observer)
            willRecycleAsyncCalls.add(Pair(data, observer))
        }
        // autoplay
        if (isFirstItem()) {
            // 仅处理搜索”视频的Tab，全部TAB不变
            if (glFragment is ChildSearchVideoFragment && !glFragment.isFragmentVisible()) {
                return
            }
            var fragment: FeedListBaseFragment<*, *>? = null
            if (glFragment is FeedListBaseFragment<*, *>) {
                fragment = glFragment as FeedListBaseFragment<*, *>
            }
            // When `glFragment` is not a `FeedListBaseFragment` there is no list to measure, and
            // the first item is selected unconditionally.
            val list = fragment?.feedList
            if (list != null) {
                val rect = Rect()
                list.getGlobalVisibleRect(rect)
                // The list's top edge must lie strictly inside the screen. On a 2000 px screen, a
                // top of 300 autoplays, while a top of 0 or a negative top does not.
                if (rect.top < ScreenUtil.screenHeight && rect.top > 0) {
                    onSelected()
                }
            } else {
                onSelected()
            }
        }
    }

    /**
     * True only in minor mode for a feed that is an anim-type column; a null feed gives false. It
     * blocks autoplay in `onResume` and `onSelected`.
     */
    internal fun isTeenMode(): Boolean {
        if (MinorHelper.isMinorMode() && feedEntity != null) {
            if (feedEntity!!.isAnimTypeColumn) {
                return true
            }
        }
        return false
    }

    /**
     * Chooses among three sources: cloud-music resolution, the plain media URL when there is no CC
     * info URL, or the CC info (cached or fetched). `playAutoForLog` flows through unchanged to
     * the log holder as the autoplay flag.
     */
    internal fun playVideo(playAutoForLog: Boolean) {
        if (feedEntity?.isCloudMusicVideo == true && video?.isCloudMusicUrl() == true) {
            // With an empty resolved URL, the only visible effect is the load-error tip, since
            // `doPlayVideo` ignores a null URL.
            if (TextUtils.isEmpty(realCloudMusicUrl)) {
                videoLayout.tvFailTip.setText(R.string.video_load_error)
                videoLayout.groupVideoState.visibility = View.VISIBLE
                doPlayVideo(playAutoForLog, null)
                return
            } else if (realCloudMusicUrl != null && realCloudMusicUrl == video?.url) {
                val data = feedViewModel.getRealCloudMusicVideoUrl(video?.url)
                data.observe(lifecycle, Observer {
                        realCloudMusicUrl = it
                        video?.url = it
                        getVideoInfo(video).url = it
                        if (TextUtils.isEmpty(it)) {
                            videoLayout.tvFailTip.setText(R.string.video_load_error)
                            videoLayout.groupVideoState.visibility = View.VISIBLE
                        } else {
                            videoLayout.groupVideoState.visibility = View.GONE
                            doPlayVideo(playAutoForLog, realCloudMusicUrl)
                        }
                    })
                cleanOnDetach.add(data)
                return
            } else {
                // Here the resolved URL differs from the media URL and is not empty, so it plays
                // directly.
                videoLayout.groupVideoState.visibility = View.GONE
                doPlayVideo(playAutoForLog, realCloudMusicUrl)
                return
            }
        }
        val ccUrl = video?.ccVideoInfoUrl
        // No CC info URL: the media URL gets the source query parameter appended and is played as
        // is.
        if (ccUrl.isNullOrEmpty()) {
            val url = video?.url
            val videoUrl = MediaSourceProvider.appendSourceQueryParameterForCCUrl(url)
            doPlayVideo(playAutoForLog, videoUrl)
        } else if (ccVideoInfo != null) {
            handleVideoInfo(playAutoForLog)
        } else {    // use api query cc video info
            // A null result or a null `specific` shows the load-error tip and calls `doPlayVideo`
            // with null, which starts nothing.
            val data = feedViewModel.getGlobalRepos().userRepos.feedRepo.loadVideoInfo(video?.ccVideoInfoUrl)
            data.observe(lifecycle, Observer { t ->
                if (t != null && t.specific != null) {
                    ccVideoInfo = t.specific
                    handleVideoInfo(playAutoForLog)
                } else {
                    videoLayout.tvFailTip.setText(R.string.video_load_error)
                    videoLayout.groupVideoState.visibility = View.VISIBLE
                    doPlayVideo(playAutoForLog, null)
                }
            })
            cleanOnDetach.add(data)
        }
    }

    private fun handleVideoInfo(playAutoForLog: Boolean) {
        // A missing info or state counts as 0 and so shows the taken-down tip. For example, state
        // 5 shows the tip, and state 6 plays the URL `MediaSourceProvider` derives from the info
        // and the media URL.
        if ((ccVideoInfo?.state ?: 0) < 6) {
            videoLayout.tvFailTip.setText(R.string.video_has_been_down)
            videoLayout.groupVideoState.visibility = View.VISIBLE
        } else {
            videoLayout.groupVideoState.visibility = View.GONE
            doPlayVideo(playAutoForLog, MediaSourceProvider.getUrl(ccVideoInfo, video?.url))
        }
    }

    private fun createVideoLogHolder(isAutoplay: Boolean, video: Media?): VideoFeedLogHolder? {
        // Without a bound feed no log holder is built and the logger receives null. Author name,
        // URS id and uid stay empty when `userInfo` is null.
        val feed = feedEntity ?: return null
        val videoLogHolder = VideoFeedLogHolder()
        var username = ""
        var ursid = ""
        var uid = ""
        val user = userInfo
        if (user != null) {
            username = user.getNick().orEmpty()
            ursid = user.getUrsId().orEmpty()
            uid = user.getUid()
        }
        var roleId = ""
        if (feed.roleEntity != null) {
            roleId = feed.roleEntity.roleId
        }
        var videoUrl = ""
        var videoDuration: Long = 0
        if (video != null) {
            videoUrl = video.url
            videoDuration = video.duration
            // Durations under 1000 are multiplied by 1000, so 45 becomes 45000 while 1500 is kept
            // as is.
            if (videoDuration < 1000) {
                videoDuration *= 1000
            }
        }
        videoLogHolder.apply {
            setFeedId(feed.id)
                .setFeedSquareId(feed.squareId)
                .setFeedAuthorName(username)
                .setFeedAuthorUrs(ursid)
                .setFeedAuthorUid(uid)
                .setFeedAuthorRoleid(roleId)
                .setForwardingCount(feed.record.repostCount)
                .setLikeCount(feed.record.likeCount)
                .setCommentCount(feed.record.commentCount)
                .setVideoUrl(videoUrl)
                .setVisitLocation(VisitLocationLogHelper.getClickMomentPicEventVisitLocation(glFragment))
                .setVideoDuration(videoDuration)
                .setPageId(PageUtils.findPageId(glFragment))
                .setIsAutoplay(isAutoplay)
        }
        // Recommendation strategies are set only when both the recommendation data and its
        // strategy element exist.
        val recommentData = feed.feedRecommentData
        if (recommentData != null) {
            val jsonElement = recommentData.airecStrategys
            if (jsonElement != null) {
                videoLogHolder.setAirecStrategys(jsonElement)
            }
        }
        videoLogHolder.pageKey = PageUtils.getPageKey(glFragment)
        // Topic name, type and tab name are filled only when the card sits in a topic feed list.
        if (glFragment is TopicFeedListFragment) {
            val topicEntity = (glFragment as TopicFeedListFragment).getTopicEntity()
            videoLogHolder.setTopicName(topicEntity.topicName)
            videoLogHolder.setTopicType(topicEntity.type)
            videoLogHolder.setTopicTabName((glFragment as TopicFeedListFragment).getTopicTabInfo().listTypeName)
        }
        return videoLogHolder
    }

    /**
     * Creates the `VideoInfo` once and ignores the argument afterwards, so every caller until the
     * next `initVideoInfo` shares and mutates the same instance, including its `url`.
     */
    fun getVideoInfo(video: Media?): VideoInfo {
        if (videoInfo == null) {
            videoInfo = VideoInfo(video)
        }
        return videoInfo!!
    }

    override fun onViewAttach() {
        super.onViewAttach()
    }

    /**
     * `removeObservers(lifecycle)` removes every observer registered with this holder's lifecycle
     * on each listed LiveData, not only the one `playVideo` added.
     */
    override fun onViewDetach() {
        super.onViewDetach()
        for (data in cleanOnDetach) {
            data.removeObservers(lifecycle)
        }
        cleanOnDetach.clear()
    }

    /**
     * Clears the cover so a recycled holder does not show the previous video's frame.
     */
    override fun onViewRecycled() {
        super.onViewRecycled()
        playerReceiver.getCoverView().clearCover()
    }

    private fun doPlayVideo(playAutoForLog: Boolean, url: String?) {
        // A null or empty URL does nothing at all, so callers that pass null only change the
        // failure UI.
        if (!TextUtils.isEmpty(url)) {
            // While the composite search fragment has its card expanded, no playback starts and
            // the cached `VideoInfo` URL is left unchanged.
            if (glFragment is ChildSearchCompositeFragmentV3
                && (glFragment as ChildSearchCompositeFragmentV3).isCardExpand()
            ) {
                return
            }
            // Writes the chosen URL into the shared `VideoInfo`, which the cache below is built
            // from.
            getVideoInfo(video).url = url
            // The log holder receives a copy holding the media's own URL and duration, which can
            // differ from the URL actually played (e.g. a CC-derived one).
            val media = video?.let {
                Media().apply {
                    this.url = it.url
                    this.duration = it.duration
                }
            }
            val videoLogger: IVideoRecorder? = NetworkQualityRecorder.create(context)
            val logger = DefaultPlayerLogger.Builder()
                .videoRecorder(videoLogger)
                .videoFeedLogHolder(createVideoLogHolder(playAutoForLog, media))
                .build()
            // Releases the receiver before attaching a new cache, so a previous playback in this
            // holder is stopped before the next one starts.
            playerReceiver.release()
            val cache = VideoCache.Builder()
                .build(getVideoInfo(video), playerReceiver.getPlayerReceiver(), logger)
            playerReceiver.setVideoCache(cache)
            // The player instance is requested under this holder's hash code, and the cache is
            // kept for status logging afterwards.
            GLVideoPlayerManager.getIdleInstanceOrHijackOne(hashCode()).startVideo(cache)
            videoCache = cache
        }
    }

    override fun onResume() {
        val data = GlobalSettingHelper.getAutoPlaySetting()
        // `observeForever` runs without a lifecycle owner, and removing itself in the first
        // `onChanged` turns this into a one-shot read of the setting.
        data.observeForever(object : Observer<String?> {
            override fun onChanged(autoState: String?) {
                data.removeObserver(this)
                var autoPlay = false
                // Auto-resume stays off under the grey-mode switch, in teen mode, when autoplay is
                // forbidden, or when the network check refuses video. Otherwise `restore` gets
                // true.
                if (!Sdks.serviceGreymodeSdk.isSwitchOpen) {
                    autoPlay = !isTeenMode()
                    if (autoPlay) {
                        autoPlay = !GlobalSettingHelper.isForbidAutoPlay()
                    }
                    if (autoPlay) {
                        autoPlay = NetControlManager.enablePlayVideo(context)
                    }
                }
                playerReceiver.restore(autoPlay)
            }
        })
    }

    override fun onPause() {
        playerReceiver.pause()
    }

    override fun onRelease() {
        playerReceiver.release()
        playerReceiver.setOnClickListener(null)
    }

    /**
     * Autoplay needs a non-empty media URL, then passes the same one-shot gates as `onResume`
     * before calling `playVideo(true)`.
     */
    override fun onSelected() {
        val url = video?.url
        if (!url.isNullOrEmpty()) {
            val data = GlobalSettingHelper.getAutoPlaySetting()
            data.observeForever(object : Observer<String?> {
                override fun onChanged(autoState: String?) {
                    data.removeObserver(this)
                    if (!Sdks.serviceGreymodeSdk.isSwitchOpen) {
                        if (!isTeenMode() && !GlobalSettingHelper.isForbidAutoPlay()) {
                            if (NetControlManager.enablePlayVideo(context)) {
                                playVideo(true)
                            }
                        }
                    }
                }
            })
        }
    }

    /**
     * Pausing alone would leave the playing-state cover, so the cover is reset as well.
     */
    override fun onUnselected() {
        playerReceiver.pause()
        playerReceiver.getCoverView().resetCover()
    }

    /**
     * Content is rebuilt only on a full bind (null or empty payloads). Partial payload updates
     * skip `loadContent`, `initVideoInfo` and the timer end, although the timer is still started.
     */
    override fun onBindViewHolder(feed: FeedEntity?, payloads: List<Any>?) {
        val timerKey = Util.d("")
        LogTimer.start(this, timerKey)
        super.onBindViewHolder(feed, payloads)
        if (payloads.isNullOrEmpty()) {
            if (loadContent(feed)) {
                initVideoInfo()
            }
            LogTimer.end(this, timerKey)
            PageLocationUtils.putInfo(itemView, LocationNode(Util.d("")))
        }
    }

    override fun logExposure() {
        super.logExposure()
    }

    /**
     * The click type is set only when log info exists, but the card click is logged in either
     * case.
     */
    fun logCardVideoClick() {
        val info = logFeedLogInfo()
        if (info != null) {
            info.clickType = Util.d("")
        }
        CardLogger.card_click(info, PageUtils.findPageId(glFragment))
    }

    /**
     * Reached from the cover, the player and the failure background. It does nothing while the
     * feed is still posting.
     */
    private fun startVideoStreamActivity() {
        if (feedEntity != null && feedEntity!!.isPosting) {
            return
        }
        var query: String? = null
        if (glFragment is IFeedCommission) {
            query = (glFragment as IFeedCommission).getQueryString()
        }
        val fromPageKey = PageUtils.getPageKey(glFragment)
        var feedDetailEntrance = Util.d("")
        var extParams: String? = null
        if (context !is HomePageActivity && context !is ColumnDetailActivity) {
            feedDetailEntrance = Util.d("")
        }
        // List type defaults to 1. In a column feed list it becomes 3 and the sort type travels as
        // extra parameters.
        var listType = 1
        if (glFragment is ColumnFeedListFragment) {
            extParams = (glFragment as ColumnFeedListFragment).getFeedListSortType()
            listType = 3
        }
        val isFromCircle = FeedListBaseUtils.isCircleTabFragment(glFragment)
        // Circle-tab cards and feeds with a non-empty group id use the cached last game square id;
        // all others use the feed's own square id.
        val gameSquareId = if (isFromCircle || !TextUtils.isEmpty(feedEntity?.getGroupId())) {
            Sdks.serviceFeedSdk.squareCache().lastGameSquareId
        } else {
            feedEntity?.getSquareId()
        }
        // The item view's video parameters are pushed before the stream screen starts. The current
        // player position is handed over so playback can continue from it.
        VideoParamHelper.pushVideoParam(itemView)
        GlVideoStreamActivityV2.Builder()
            .setFeedEntity(feedEntity)
            .setFromVideoProgress(playerReceiver.currentPosition)
            .setCcVideoInfo(ccVideoInfo)
            .setFetchMore(type != FeedListType.GC_VIDEO.type)
            .setFromPageKey(fromPageKey)
            .setQuery(query)
            .setExtParams(extParams)
            .setFeedDetailEntrance(feedDetailEntrance)
            .setResultNo(logFeedLogInfo()?.result_no)
            .setInfo(logFeedLogInfo()?.info)
            .setFromCircle(isFromCircle)
            .setSquareId(gameSquareId)
            .setListType(listType)
            .startVideoStream(context)
        // The click is logged after the stream screen has been requested.
        logCardVideoClick()
    }
}
