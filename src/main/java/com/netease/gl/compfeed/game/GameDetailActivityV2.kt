/*
 * Shows a game's detail page: it reads a square id and an auto-download flag from a nested intent
 * bundle, loads the game's details through GameDetailsViewModel, then updateView fills the
 * toolbar, header media, info block, hot events, introduction, gifts and feed section. The header
 * video plays on a player taken from GLVideoPlayerManager. videoState tracks its life cycle, and a
 * per-URL VideoCache map reuses caches between clips. Scroll position, lifecycle callbacks, event
 * bus events and volume keys pause, restore or adjust that video. Rx subscriptions share one
 * CompositeDisposable that onDestroy disposes, and a game center update LiveData triggers reloads
 * after the first successful load.
 */
package com.netease.gl.compfeed.game

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.JsonParser
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.helper.GameCircleHelper
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.game.databinding.ActivityGameDetailV2Binding
import com.netease.gl.compfeed.discovery.helper.GameShareUtil
import com.netease.gl.compfeed.exoplayer.core.GLVideoPlayer
import com.netease.gl.compfeed.exoplayer.core.GLVideoPlayerManager
import com.netease.gl.compfeed.exoplayer.core.VideoCache
import com.netease.gl.compfeed.exoplayer.core.VideoInfo
import com.netease.gl.compfeed.exoplayer.core.cover.CoverListener
import com.netease.gl.compfeed.exoplayer.core.log.DefaultPlayerLogger
import com.netease.gl.compfeed.exoplayer.verticalList.GlVideoStreamActivityV2
import com.netease.gl.compfeed.exoplayer.videostream.VideoParamHelper
import com.netease.gl.compfeed.feed.detail.viewmodel.FeedDetailViewModel
import com.netease.gl.compfeed.feed.event.StopPlayOtherMediaEvent
import com.netease.gl.compfeed.feed.util.FeedContentUtil
import com.netease.gl.compfeed.game.adapter.GameDetailGiftAdapter
import com.netease.gl.compfeed.game.entity.GameContentEntity
import com.netease.gl.compfeed.game.event.VideoResumeEvent
import com.netease.gl.compfeed.game.event.VideoVolumeChangeEvent
import com.netease.gl.compfeed.game.fragment.GameDetailFeedFragment
import com.netease.gl.compfeed.game.view.GameActionViewForGameDetailToolbar
import com.netease.gl.compfeed.log.video.NetworkQualityRecorder
import com.netease.gl.compfeed.log.video.VideoRecorderProvider
import com.netease.gl.glbase.log.location.LocationNode
import com.netease.gl.glbase.log.location.PageLocationUtils
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.statusbar.QMUIStatusBarHelper
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.CollectionUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.ListUtils
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.network.NetworkUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.helper.GlobalSettingHelper
import com.netease.gl.service.base.log.CommunityParam
import com.netease.gl.service.base.parseToColor
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.model.FeedContent
import com.netease.gl.servicefeed.feed.model.Media
import com.netease.gl.servicelog.interfaces.IEventTracker
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.xcrash.Util
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.concurrent.atomic.AtomicBoolean
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The loaded game, the header video's info, state and player, and the Rx subscriptions are fields
 * shared by all the update methods; each successful loadGameDetails reruns updateView, so most
 * sections are rebuilt on every reload.
 */
class GameDetailActivityV2 : GLActivity() {

    companion object {
        val TAG: String = javaClass.simpleName
        /**
         * Caps how many reward icons updateGifts puts into the gift row; for example 9 rewards
         * show 6 icons and 4 rewards show 4.
         */
        private const val MAX_GIFT_COUNT = 6
        private const val DATA = "data"
        private const val EXTRAS_AUTO_DOWNLOAD = "extras_auto_download"

        /**
         * A null context does nothing. A non-Activity context gets FLAG_ACTIVITY_NEW_TASK because
         * Android requires it when starting an activity from outside an activity task. The square
         * id and auto-download flag travel inside one nested Bundle that parseIntent reads back.
         */
        @JvmStatic
        fun start(
            context: Context?, squareId: String?, autoDownload: Boolean = false
        ) {
            if (context == null) return
            val intent = Intent(context, GameDetailActivityV2::class.java)
            if (context !is Activity) intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            val bundle = Bundle().apply {
                putString(Util.d(""), squareId)
                putBoolean(Util.d(""), autoDownload)
            }
            intent.putExtra(Util.d(""), bundle)
            context.startActivity(intent)
        }
    }

    /**
     * Int constants for the header video's life cycle. Other code compares them by numeric order:
     * onDestroy releases the player for any value from INITIALIZED up, and isVideoInitialized is
     * true for anything above UN_INITIALIZED, STOPPED included.
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class VideoState {
        companion object {
            const val UN_INITIALIZED = 0
            const val INITIALIZED = 1
            const val STARTED = 2
            const val PAUSE_BY_USER = 3
            const val RESTORE_BY_USER = 4
            const val STOPPED = 5
        }
    }

    lateinit var binding: ActivityGameDetailV2Binding
    private var gameDetailsViewModel: GameDetailsViewModel? = null
    private var feedDetailViewModel: FeedDetailViewModel? = null
    /**
     * Stays zero until the first successful load. The game center update observer in initData
     * reloads only after that, and only when the reported update time is not earlier than this
     * value.
     */
    private var lastRefreshTime: Long = 0
    var gameInfo: GameInfoEntity? = null
        private set
    var gameActionViewForGameDetailToolbar: GameActionViewForGameDetailToolbar? = null
    var videoInfo: VideoInfo? = null

    /**
     * Written by initHeadVideo, startPlayVideo and the cover view's status listener; read by the
     * pause, resume and cover-click logic.
     */
    @VideoState
    private var videoState = VideoState.UN_INITIALIZED
    /**
     * Acquired lazily on the first startPlayVideo, keyed by this activity's hashCode, and reused
     * for every later clip on the page.
     */
    private var playerInstance: GLVideoPlayer? = null

    private val compositeDisposable = CompositeDisposable()

    var squareId: String? = null
    private var autoDownload = false

    private var isLastPlayIconShow = AtomicBoolean(false)

    /**
     * Keyed by video URL, so playing the same clip again reuses its VideoCache and only its mute
     * flag is refreshed.
     */
    private val videoCacheMap: MutableMap<String, VideoCache> = LinkedHashMap()

    private var lastClickTime: Long = -1

    /**
     * The binding must exist before initView touches its views. parseIntent must run before
     * initData because loadGameDetails requests details for squareId.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_game_detail_v2)

        EventbusUtil.register(this)

        parseIntent()
        initView()
        initData()
    }

    /**
     * URLs are compared with their query strings stripped, so a clip coming back from the
     * full-screen stream still matches when only parameters differ; for example a?x=1 and a?x=2
     * both become a. The restore and seek are posted to the video view's queue so they run on a
     * later main-thread pass.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: VideoResumeEvent) {
        if (Uri.parse(videoInfo?.url).buildUpon().clearQuery().build().toString()
            == Uri.parse(event.getUrl()).buildUpon().clearQuery().build().toString()) {
            binding.videoReceiver.post {
                binding.videoReceiver.restore(true)
                binding.videoReceiver.seekTo(event.getPosition())
            }
        }
    }

    /**
     * Volume changes reported elsewhere take the same path as the hardware volume keys in
     * onKeyDown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: VideoVolumeChangeEvent) {
        onVolumeChange()
    }

    /**
     * Another media item starting pauses this page's header video, but only if it is active and
     * playing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: StopPlayOtherMediaEvent) {
        stopPlayVideo()
    }

    /**
     * The name and id start empty; buildPageInfoAfterInit overwrites them with the game's name and
     * square id once details load.
     */
    override fun buildPageInfo(): PageViewInfo {
        return PageViewInfo(CommunityParam(Util.d(""), "", ""))
    }

    /**
     * Disposing first keeps pending Rx callbacks from touching views after destruction. The player
     * is released only when initHeadVideo has moved the state to INITIALIZED or beyond.
     */
    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.dispose()
        EventbusUtil.unregister(this)
        if (videoState >= VideoState.INITIALIZED) {
            binding.videoReceiver.release()
        }
    }

    /**
     * Pauses only when the state is STARTED or RESTORE_BY_USER and the view is actually playing,
     * so a clip that never started is left alone.
     */
    override fun onPause() {
        super.onPause()
        if (isVideoActive) {
            if (binding.videoReceiver.isPlaying) {
                binding.videoReceiver.pause()
            }
        }
    }

    /**
     * An active clip that was paused resumes through restore. In every other case the view seeks
     * one unit back from its current position, for example from 5000 to 4999, so the player seeks
     * even though the position barely moves.
     */
    override fun onResume() {
        super.onResume()
        if (isVideoActive && binding.videoReceiver.isPause) {
            binding.videoReceiver.restore(true)
        } else {
            binding.videoReceiver.seekTo(binding.videoReceiver.currentPosition - 1)
        }
    }

    /**
     * Without the bundle extra, squareId stays null and autoDownload stays false.
     */
    private fun parseIntent() {
        intent.getBundleExtra(Util.d(""))?.run {
            squareId = getString(Util.d(""))
            autoDownload = getBoolean(Util.d(""))
        }
    }

    private fun initView() {
        binding.ivBack.setOnClickListener {
            finish()
        }
        // A transparent window background and system bar let the header media show behind the
        // status bar and the toolbar.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        GLActivity.setSystemBarColor(this, android.R.color.transparent)
        QMUIStatusBarHelper.setStatusBarDarkMode(this)
        binding.ivShare.setOnClickListener {
            showShareDialog()
        }
        // Both flags start as null, so the first scroll callback always applies one toolbar style
        // and one video decision, whichever side of the thresholds it lands on.
        binding.nestedParentLayout.setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener {
            private var titleShows: Boolean? = null
            private var videoShows: Boolean? = null

            override fun onScrollChange(
                v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int
            ) {
                LogUtil.d(TAG, Util.d("") + scrollY)
                // Past 420dp the toolbar switches to its solid style with title and download
                // button; on a density-3 screen that is a scrollY above 1260px.
                val titleShows = scrollY > DisplayUtil.dip2px(this@GameDetailActivityV2, 420f)
                if (titleShows != this.titleShows) {
                    if (titleShows) {
                        binding.toolLayout.setBackgroundColor(resources.getColor(R.color.white))
                        binding.ivShare.visibility = View.GONE
                        binding.ivBack.setImageDrawable(
                            ContextCompat.getDrawable(
                                this@GameDetailActivityV2,
                                R.drawable.ic_back_black
                            )
                        )
                        binding.tvTitle.visibility = View.VISIBLE
                        binding.llDownload.visibility = View.VISIBLE
                        gameActionViewForGameDetailToolbar?.exposure_download_button_sandbox()
                        QMUIStatusBarHelper.setStatusBarLightMode(this@GameDetailActivityV2)
                    } else {
                        binding.toolLayout.setBackgroundColor(resources.getColor(R.color.transparent))
                        binding.ivBack.setImageDrawable(
                            ContextCompat.getDrawable(
                                this@GameDetailActivityV2,
                                R.drawable.ic_game_back
                            )
                        )
                        // Calls checkShowShare rather than setting VISIBLE, so a game configured
                        // to hide sharing keeps the button hidden when scrolling back up.
                        checkShowShare()
                        binding.tvTitle.visibility = View.GONE
                        binding.llDownload.visibility = View.GONE
                        QMUIStatusBarHelper.setStatusBarDarkMode(this@GameDetailActivityV2)
                    }
                    this.titleShows = titleShows
                }
                // Past 211dp the header video counts as off screen and is paused. Scrolling back
                // calls autoResumeVideo, which restarts only a clip the user did not pause.
                val videoShows = scrollY > DisplayUtil.dip2px(this@GameDetailActivityV2, 211f)
                if (videoShows != this.videoShows) {
                    if (videoShows) {
                        stopPlayVideo()
                    } else {
                        autoResumeVideo()
                    }
                    this.videoShows = videoShows
                }
            }
        })
        binding.videoReceiver.initCoverView(binding.coverView)
        // Location nodes on the root and the video view tag later log events with where on the
        // page they came from.
        val pageLocation = LocationNode(Util.d(""))
        val locationParams = HashMap<String, String>()
        locationParams[Util.d("")] = Util.d("")
        pageLocation.params = locationParams
        PageLocationUtils.putInfo(binding.root, pageLocation)
        PageLocationUtils.putInfo(binding.videoReceiver, LocationNode(Util.d("")))
    }

    /**
     * The update LiveData may emit before any load. While lastRefreshTime is 0 it only logs. After
     * a load at time 1000, an update time of 1500 reloads the details and 900 does not.
     */
    private fun initData() {
        gameDetailsViewModel = getViewModel(GameDetailsViewModel::class.java)
        feedDetailViewModel = getViewModel(FeedDetailViewModel::class.java)
        Sdks.serviceGameCenterSdk.gameCenterCache().gameCenterUpdateLd().observe(this, object : Observer<Long?> {
            override fun onChanged(newUpdateTime: Long?) {
                if (lastRefreshTime != 0L
                    && lastRefreshTime <= newUpdateTime!!
                ) {
                    loadGameDetails()
                    LogUtil.d(TAG, Util.d(""))
                } else {
                    LogUtil.d(TAG, Util.d(""))
                }
            }
        })
        loadGameDetails()
    }

    /**
     * On success it stores the game and its load time, fills the page info and rebuilds the view.
     * On failure it opens the game circle for the same square id instead and closes this page.
     */
    private fun loadGameDetails() {
        if (gameDetailsViewModel != null) {
            compositeDisposable.add(gameDetailsViewModel!!.getGameDetails(squareId).subscribe({ gameInfoEntity ->
                gameInfo = gameInfoEntity
                lastRefreshTime = System.currentTimeMillis()
                buildPageInfoAfterInit()
                updateView()
            }, { throwable ->
                Log.e(TAG, Util.d(""), throwable)
                GameCircleHelper.openGameCircle(this, squareId)
                finish()
            }))
        }
    }

    /**
     * checkShowShare runs last so the share button reflects the newly loaded game's setting.
     */
    private fun updateView() {
        if (gameInfo == null) {
            return
        }
        updateToolbar()
        updateGameMediaPreview()
        updateGameInfo()
        updateHotEvent()
        updateIntroduce()
        updateGifts()
        updateFeeds()
        checkShowShare()
    }

    private fun checkShowShare() {
        // Sharing is hidden only when details have loaded and the game asks for it; before
        // loading, the button stays visible.
        val isHideShareBtn = gameInfo != null && gameInfo!!.hideGameDetailShareBtn()
        binding.ivShare.visibility = if (isHideShareBtn) View.GONE else View.VISIBLE
    }

    private fun updateToolbar() {
        binding.tvTitle.text = gameInfo?.name
        // an empty listener keeps clicks on the toolbar from reaching the views below it
        binding.toolbar.setOnClickListener { }

        // The action view is created only on the first load, so setAutoDownload applies once;
        // later reloads pass the same instance to init with the new game info.
        if (gameActionViewForGameDetailToolbar == null) {
            gameActionViewForGameDetailToolbar = GameActionViewForGameDetailToolbar(this)
            gameActionViewForGameDetailToolbar!!.setAutoDownload(autoDownload)
        }
        binding.gameDetailsToolbarAction.init(this, gameInfo, gameActionViewForGameDetailToolbar!!)
        // The toolbar action stays visible only when androidBtnType equals one of three configured
        // values; any other value, including null, hides it.
        if (gameInfo?.androidBtnType != Util.d("") &&
            gameInfo?.androidBtnType != Util.d("") &&
            gameInfo?.androidBtnType != Util.d("")) {
            binding.gameDetailsToolbarAction.visibility = View.GONE
        }
    }

    /**
     * With no feed ids, it returns without touching the bar or the player, so whatever the
     * previous load showed remains.
     */
    private fun updateGameMediaPreview() {
        val feedIdList = gameDetailsViewModel?.getFeedIdList(gameInfo)
        if (feedIdList == null || CollectionUtil.isEmpty(feedIdList)) {
            return
        }
        val data = feedDetailViewModel!!.queryFeedList(feedIdList)
        data.observe(this, object : Observer<GLResult<List<FeedEntity>>?> {
            override fun onChanged(listGLResult: GLResult<List<FeedEntity>>?) {
                if (listGLResult == null || !listGLResult.result.isSuccess()) {
                    return
                }
                val videoList = ArrayList<Media>()
                val imageList = ArrayList<FeedEntity>()
                val feeds: List<FeedEntity>? = listGLResult.getSpecific()
                val gameContentEntityList = ArrayList<GameContentEntity>()

                // Feeds with empty content or no media add nothing. A media feed adds one type-1
                // entry for its first media, with a cover. Other feeds add a type-0 entry for each
                // media that is neither a gif nor a long image. The list stops growing at 20
                // entries.
                feeds?.forEach { feed ->
                    if (TextUtils.isEmpty(feed.content)) return@forEach
                    val content = FeedContent.build(feed.content)
                    if (gameContentEntityList.size >= 20) return@forEach
                    val body = content.body
                    if (body == null || !CollectionUtil.isNoEmpty(body.medias)) return@forEach

                    if (feed.isMediaFeed) {
                        val media = content.body.medias[0]
                        gameContentEntityList.add(
                            GameContentEntity.buildGameContentEntity(
                                feed.id, feed.uid, 1, media.cover, media.url, feed, "", media
                            )
                        )
                        return@forEach
                    }
                    imageList.add(feed)
                    // index counts only the images that were added to the list
                    var imageIndex = 0
                    for (media in content.body.medias) {
                        if (gameContentEntityList.size >= 20 || media.isGif) continue
                        // A zero height or width skips the long-image check, so images of unknown
                        // size are kept.
                        if (media.height != 0 && media.width != 0
                            && FeedContentUtil.isLongImage(this@GameDetailActivityV2, media.height, media.width)
                        ) continue

                        videoList.add(media)
                        val gameContentEntity = GameContentEntity.buildGameContentEntity(
                            feed.id, feed.uid, 0, media.url, "", feed, "", media
                        )
                        gameContentEntity.mediaIndex = imageIndex
                        gameContentEntityList.add(gameContentEntity)
                        imageIndex++
                    }
                }

                // The first entry decides the header: a video starts initHeadVideo with its
                // default of muted, and anything else hides the player and cover.
                if (CollectionUtil.isNoEmpty(gameContentEntityList)) {
                    val firstItemGameContentEntity = gameContentEntityList.first()
                    if (firstItemGameContentEntity.media.isVideo) {
                        initHeadVideo(firstItemGameContentEntity)
                    } else {
                        binding.videoReceiver.visibility = View.INVISIBLE
                        binding.coverView.visibility = View.INVISIBLE
                    }
                    binding.mediaBar.apply {
                        setDatas(gameContentEntityList)
                        // Switching clips from the bar carries over the cover view's current mute
                        // state.
                        setOnVideoClicked { gameContentEntity ->
                            initHeadVideo(gameContentEntity, binding.coverView.isMute)
                        }
                        setOnImageClicked { _ ->
                            stopPlayVideo()
                            binding.videoReceiver.visibility = View.INVISIBLE
                            binding.coverView.visibility = View.INVISIBLE
                        }
                        // Clicking the first item runs the same handler as a tap, so the bar's
                        // selection and the handlers above apply to the first entry.
                        if (vItemContainer.childCount > 0) vItemContainer.getChildAt(0).performClick()
                    }
                } else {
                    // With no usable media, the bar is cleared and the header player and cover are
                    // hidden.
                    binding.videoReceiver.visibility = View.INVISIBLE
                    binding.coverView.visibility = View.INVISIBLE
                    binding.ivImagePreview.setOnClickListener(null)
                    binding.mediaBar.setDatas(null)
                }
            }
        })
    }

    /**
     * An empty video URL leaves the header untouched. Otherwise it builds VideoInfo from the
     * entry's media, wires the cover callbacks and status listener, marks the state INITIALIZED
     * and hands off to startPlayVideo(false), which may hold off playback depending on the
     * auto-play setting.
     */
    private fun initHeadVideo(gameContentEntity: GameContentEntity, isMute: Boolean = true) {
        if (TextUtils.isEmpty(gameContentEntity.vedioUrl)) {
            return
        }
        videoInfo = VideoInfo(gameContentEntity.media)
        binding.videoReceiver.coverView.hideControlView()
        binding.videoReceiver.coverView.setShowStatusIcon(true)
        binding.videoReceiver.initVideoInfo(videoInfo, binding.ivCover)
        binding.videoReceiver.coverView.setCoverListener(object : CoverListener {
            override fun onBack(): Boolean {
                return false
            }

            override fun onCoverClick() {
                // INITIALIZED means auto-play never started this clip, so the tap starts it
                // manually. In any other state the tap replays the current clip.
                if (videoState == VideoState.INITIALIZED) {
                    startPlayVideo(true)
                } else {
                    binding.videoReceiver.replay()
                }
                Sdks.serviceLogSdk.eventTracker()
                    .trackEventWithAttributes(
                        Util.d(""),
                        Util.d(""),
                        PageUtils.findPageId(this@GameDetailActivityV2),
                        Util.d(""), squareId,
                        Util.d(""), Util.d(""),
                        Util.d(""), Util.d("")
                    )
            }

            override fun onControlVisible(isVisible: Boolean) {}
            override fun onControlPlayClick(click: Boolean) {
                if (click) {
                    Sdks.serviceLogSdk.eventTracker()
                        .trackEventWithAttributes(
                            Util.d(""),
                            Util.d(""),
                            PageUtils.findPageId(this@GameDetailActivityV2),
                            Util.d(""), squareId,
                            Util.d(""), Util.d(""),
                            Util.d(""), Util.d("")
                        )
                }
            }

            // Landscape full screen saves the player parameters, pauses, and opens the stream
            // activity at the current position with the same mute state. The VideoResumeEvent
            // handler later resumes the header at the position reported back.
            override fun onFullScreen(landscape: Boolean): Boolean {
                if (landscape) {
                    VideoParamHelper.pushVideoParam(binding.videoReceiver)
                    binding.videoReceiver.pause(true)
                    val position = binding.videoReceiver.currentPosition
                    GlVideoStreamActivityV2.Builder()
                        .setFeedEntity(gameContentEntity.feedEntity)
                        .setFetchMore(false)
                        .setFromVideoProgress(position)
                        .setImmersive(true)
                        .setLoop(false)
                        .setMute(binding.coverView.isMute)
                        .startVideoStream(this@GameDetailActivityV2)
                }
                return false
            }
        })
        // player status codes: 3 started, 4 back to initialized, 5 and 6 stopped
        binding.videoReceiver.coverView.setStatusListener { status, _ ->
            if (status == 3) {
                // Only GONE is undone here; INVISIBLE, set when an image is selected, stays until
                // initHeadVideo makes the view visible.
                if (binding.videoReceiver.visibility == View.GONE) {
                    binding.videoReceiver.visibility = View.VISIBLE
                }
                videoState = VideoState.STARTED
            } else if (status == 4) {
                videoState = VideoState.INITIALIZED
            } else if (status == 5 || status == 6) {
                videoState = VideoState.STOPPED
                // A stopped clip shows its controls so the user can start it again.
                binding.videoReceiver.coverView.setControlVisible(true)
            }
        }
        // The state is set before startPlayVideo. If auto-play declines to start, the state stays
        // INITIALIZED, and the next cover tap goes through startPlayVideo(true).
        videoState = VideoState.INITIALIZED
        startPlayVideo(false, isMute)
        binding.videoReceiver.visibility = View.VISIBLE
    }

    /**
     * Releases the current playback before anything else and requires videoInfo to be set. The
     * cache for the URL is built once and its mute flag is updated on each call. A manual start
     * plays at once. An automatic start waits for the auto-play setting: one value starts
     * unconditionally, another starts only on Wi-Fi, and any other value leaves the state
     * unchanged.
     */
    private fun startPlayVideo(
        isManual: Boolean, isMute: Boolean = true
    ) {
        binding.videoReceiver.release()
        val videoInfo = videoInfo!!
        var videoCache = videoCacheMap[videoInfo.url]
        if (videoCache == null) {
            val videoRecorder = VideoRecorderProvider.create(this, NetworkQualityRecorder::class.java)
            val logger = DefaultPlayerLogger.Builder()
                .videoRecorder(videoRecorder)
                .videoFeedLogHolder(null)
                .build()
            videoCache = VideoCache.Builder()
                .mute(isMute)
                .ignoreNetType(true)
                .continuePlaySame(true)
                .loop(false)
                .build(videoInfo, binding.videoReceiver.playerReceiver, logger)
            videoCacheMap[videoInfo.url] = videoCache
        }
        videoCache.isMute = isMute

        binding.videoReceiver.videoCache = videoCache
        if (playerInstance == null)
            playerInstance = GLVideoPlayerManager.getIdleInstanceOrHijackOne(hashCode())

        binding.videoReceiver.mute(isMute)
        if (isManual) {
            playerInstance?.startVideo(videoCache)
            videoState = VideoState.STARTED
        } else {
            GlobalSettingHelper.getAutoPlaySetting().observe(this, object : Observer<String?> {
                override fun onChanged(newSetting: String?) {
                    val shouldNoAutoPlayAlways = newSetting == Util.d("")
                    if (shouldNoAutoPlayAlways) {
                        playerInstance?.startVideo(videoCache)
                        videoState = VideoState.STARTED
                        binding.videoReceiver.coverView.setControlVisible(true)
                    } else if (newSetting == Util.d("") && NetworkUtil.isWifi(this@GameDetailActivityV2)) {
                        playerInstance?.startVideo(videoCache)
                        videoState = VideoState.STARTED
                        binding.videoReceiver.coverView.setControlVisible(true)
                    }
                }
            })
        }
    }

    /**
     * A missing or unparsable colour falls back to the default page background; for example
     * "#1A1A1A" is used as given, while an invalid string gives the resource colour.
     */
    private fun updateGameInfo() {
        val backgroundColor = gameInfo?.gameDetailPageInfo?.backgroundColor
        val bgColor = (if (backgroundColor != null) parseColor(backgroundColor) else null)
            ?: resources.getColor(R.color.game_detail_page_default_bg)
        binding.gameInfoView.apply {
            init(this@GameDetailActivityV2, gameInfo)
            setBackgroundColor(bgColor)
        }
        binding.mediaBar.setBackgroundColor(bgColor)

        //背景
        val mediaPreviewMaskColor = bgColor
        // The gradient runs from the page colour at the bottom to transparent at the top, so the
        // media preview fades into the info block below it.
        val mediaPreviewMaskDrawable = GradientDrawable().apply {
            colors = intArrayOf(mediaPreviewMaskColor, Color.TRANSPARENT)
            shape = GradientDrawable.RECTANGLE
            gradientType = GradientDrawable.LINEAR_GRADIENT
            orientation = GradientDrawable.Orientation.BOTTOM_TOP
        }
        binding.vMaskMediaPreview.background = mediaPreviewMaskDrawable
    }

    private fun updateHotEvent() {
        // The square id comes from the loaded game here, not from the intent. A blank id or a
        // missing view model skips the request, and a failed request only prints the error,
        // leaving the section as it was.
        val squareId = gameInfo?.squareId
        val gameDetailsViewModel = gameDetailsViewModel ?: return

        if (squareId.isNullOrBlank()) return

        val disposable = gameDetailsViewModel.getHotEvent(squareId).subscribe({ gameMemorabilia ->
            binding.gameHotEvent.setData(gameMemorabilia.specific)
        }, { throwable ->
            throwable.printStackTrace()
        })
        compositeDisposable.add(disposable)
    }

    /**
     * Without an introduction the whole block is hidden, manufacturer info included. The dialog
     * gets the introduction and the manufacturer JSON, or an empty string when that JSON is null.
     */
    private fun updateIntroduce() {
        val gameInfo = gameInfo

        val introduce = gameInfo?.introduce
        val manufacturerInfoJSONString = gameInfo?.manufacturerInfo
        val keyTitle = Util.d("")
        val keyInfo = Util.d("")

        if (introduce.isNullOrEmpty()) {
            binding.clGameIntroduce.visibility = View.GONE
            return
        }
        val introduceDialog = GameDetailIntroduceDialog(
            this, introduce, manufacturerInfoJSONString ?: ""
        )
        binding.clGameIntroduce.visibility = View.VISIBLE
        binding.tvIntroduceContent.text = introduce
        binding.tvCheckIntroduce.setOnClickListener { introduceDialog.show() }
        binding.ivIntroduceArrow.setOnClickListener { introduceDialog.show() }

        //将厂商信息写上去
        if (manufacturerInfoJSONString.isNullOrEmpty()) {
            binding.clManufacturerInfo.visibility = View.GONE
            return
        }
        // The JSON must be an object holding an array: the first element fills the left column and
        // an optional second element fills the right. Any parse failure, a missing key or an empty
        // array, which makes jsonArray[0] throw, hides the manufacturer block.
        try {
            binding.clManufacturerInfo.visibility = View.VISIBLE
            val jsonArray = JsonParser().parse(manufacturerInfoJSONString).asJsonObject
                .get(Util.d("")).asJsonArray
            val length = jsonArray.size()

            val firstItemJsonElement = jsonArray[0]

            binding.tvIntroduceLeftTitle.text = firstItemJsonElement.asJsonObject[keyTitle].asString
            binding.tvIntroduceLeftContent.text = firstItemJsonElement.asJsonObject[keyInfo].asString

            // The exposure log is sent only after the first element has been read successfully.
            Sdks.serviceGameCenterSdk.gameCenterLogger().logExpGameCenterDetailBriefInfo(
                PageUtils.findPageId(this),
                squareId
            )
            if (length >= 2) {
                //右面的
                val secondJsonElement = jsonArray[1]
                if (secondJsonElement != null) {
                    binding.introduceRightDivider.visibility = View.VISIBLE
                    binding.tvIntroduceRightTitle.text = secondJsonElement.asJsonObject[keyTitle].asString
                    binding.tvIntroduceRightContent.text = secondJsonElement.asJsonObject[keyInfo].asString
                }
            } else {
                //修改一些折叠样式
                binding.introduceDivider.visibility = View.GONE
                // With a single element, the left content and its divider are constrained to the
                // parent's end instead of the right column, so the one column spans the full
                // width.
                val tvIntroduceLeftContentLayoutParams =
                    binding.tvIntroduceLeftContent.layoutParams as? ConstraintLayout.LayoutParams
                if (tvIntroduceLeftContentLayoutParams != null) {
                    val introduceLeftDividerLayoutParams =
                        binding.introduceLeftDivider.layoutParams as? ConstraintLayout.LayoutParams
                    if (introduceLeftDividerLayoutParams != null) {
                        tvIntroduceLeftContentLayoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                        tvIntroduceLeftContentLayoutParams.endToStart = ConstraintLayout.LayoutParams.UNSET
                        introduceLeftDividerLayoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                        introduceLeftDividerLayoutParams.endToStart = ConstraintLayout.LayoutParams.UNSET
                        binding.tvIntroduceLeftContent.layoutParams = tvIntroduceLeftContentLayoutParams
                        binding.introduceLeftDivider.layoutParams = introduceLeftDividerLayoutParams
                    }
                }
            }
        } catch (e: Exception) {
            binding.clManufacturerInfo.visibility = View.GONE
            e.printStackTrace()
        }
    }

    private fun updateGifts() {
        val adapter = GameDetailGiftAdapter()
        // Both scroll directions are disabled so the gifts show as a fixed row inside the outer
        // scroll view.
        val layoutManager = object : LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) {
            override fun canScrollHorizontally(): Boolean {
                return false
            }

            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        binding.rvGameGift.setAdapter(adapter)
        binding.rvGameGift.setLayoutManager(layoutManager)

        var disposable: Disposable? = null
        val gameDetailsViewModel = gameDetailsViewModel

        if (null != gameDetailsViewModel) {
            disposable = gameDetailsViewModel.getGift(gameInfo?.appKey)
                ?.compose(Rx2Schedulers.observableIoToMain())
                ?.subscribe({
                    // A null response or a null reward bag returns without changing the gift
                    // section's visibility.
                    val rewardBag = it?.getRewardBag() ?: return@subscribe
                    val shouldFilter = (
                            gameInfo?.gameDetailPageInfo?.isRewardTypeBook == true)

                    if (shouldFilter) {
                        ListUtils.filter(rewardBag) { reward -> reward != null }
                    }
                    val isEmpty = rewardBag.isEmpty()
                    if (isEmpty) {
                        binding.clGameGift.visibility = View.GONE
                    } else {
                        binding.clGameGift.visibility = View.VISIBLE
                        // Each icon is inserted at position 0, so for rewards A, B, C the adapter
                        // holds C, B, A, limited to the first MAX_GIFT_COUNT rewards.
                        val count: Int = Math.min(rewardBag.size, MAX_GIFT_COUNT)
                        adapter.clear()
                        for (i in 0 until count) {
                            val reward = rewardBag[i]
                            adapter.add(0, reward?.rewordIcon)
                        }
                        adapter.notifyItemRangeChanged(0, count)
                        if (it.appInfo != null) {
                            val info = it.appInfo
                            binding.tvCheckGift.text = info.gameCenterBtn
                            binding.tvCheckGift.setOnClickListener { }
                        }
                        Sdks.serviceGameCenterSdk.gameCenterLogger()
                            .logExpGameCenterDetailWelfare(
                                PageUtils.findPageId(this),
                                squareId
                            )
                    }
                }, {
                    // Any error from the gift request hides the whole gift section.
                    binding.clGameGift.visibility = View.GONE
                    it.printStackTrace()
                })
        }
        addDispose(disposable)
    }

    private fun updateFeeds() {
        // The section shows when either feed setting is non-blank and is hidden only when both are
        // blank.
        val defaultFeed = gameInfo?.gameDetailPageInfo?.defaultFeed
        val topFeed = gameInfo?.gameDetailPageInfo?.topFeed
        if (
            defaultFeed.isNullOrBlank() && topFeed.isNullOrBlank()
        ) {
            //游戏帖子没有配置
            binding.clGameFeed.visibility = View.GONE
            return
        }
        binding.clGameFeed.visibility = View.VISIBLE
        Sdks.serviceGameCenterSdk.gameCenterLogger()
            .logExpGameCenterDetailCommunity(PageUtils.findPageId(this), squareId)
        Sdks.serviceGameCenterSdk.gameCenterLogger()
            .logExpGameCenterDetailCommunityMore(
                PageUtils.findPageId(this),
                squareId, Util.d("")
            )
        binding.tvOpenSquare.setOnClickListener { v: View? ->
            var actualSquareId = gameInfo?.gameDetailPageInfo?.actualSquareId
            if (actualSquareId.isNullOrBlank()) {
                actualSquareId = squareId
            }
            GameCircleHelper.openGameCircle(this, actualSquareId)
            Sdks.serviceGameCenterSdk.gameCenterLogger()
                .logClkGameCenterDetailCommunityMore(PageUtils.findPageId(this), actualSquareId, Util.d(""))
        }
        binding.ivFeedArrow.setOnClickListener { v: View? ->
            var actualSquareId = gameInfo?.gameDetailPageInfo?.actualSquareId
            if (actualSquareId.isNullOrBlank()) {
                actualSquareId = squareId
            }
            GameCircleHelper.openGameCircle(this, actualSquareId)
            Sdks.serviceGameCenterSdk.gameCenterLogger()
                .logClkGameCenterDetailCommunityMore(PageUtils.findPageId(this), actualSquareId, Util.d(""))
        }
        var actualSquareId = gameInfo?.gameDetailPageInfo?.actualSquareId
        if (actualSquareId.isNullOrBlank()) {
            actualSquareId = squareId
        }

        // Each reload replaces the fragment with a new instance built from the current settings.
        replaceFragment(
            R.id.feed_fragment,
            GameDetailFeedFragment.instance(
                actualSquareId,
                defaultFeed,
                topFeed
            )
        )
    }

    /**
     * The share dialog opens first; the tracked event then carries the page id plus the refer info
     * added by the event tracker.
     */
    private fun showShareDialog() {
        GameShareUtil.showGameShareDialog(this, gameInfo)
        val params = IEventTracker.MapBuilder()
        val id = PageUtils.findPageId(this)
        params.put(Util.d(""), id)
        Sdks.serviceLogSdk.eventTracker()
            .trackEvent(
                Util.d(""),
                Sdks.serviceLogSdk.eventTracker()
                    .addReferInfo(id, params.build())
            )
    }

    /**
     * Covers every state above UN_INITIALIZED, STOPPED included.
     */
    private val isVideoInitialized get() = videoState > VideoState.UN_INITIALIZED
    private val isVideoActive get() = videoState == VideoState.STARTED || videoState == VideoState.RESTORE_BY_USER
    /**
     * Color.parseColor throws on unknown formats; this maps such failures to null so callers can
     * fall back to a default.
     */
    private fun parseColor(colorStr: String): Int? {
        return try {
            Color.parseColor(colorStr)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Only pauses the view and leaves videoState as it is; the state changes only if the cover
     * view's status listener reports a new status.
     */
    private fun stopPlayVideo() {
        if (isVideoActive) {
            if (binding.videoReceiver.isPlaying) {
                binding.videoReceiver.pause()
            }
        }
    }

    /**
     * Public so callers outside this activity can collapse the feed section.
     */
    fun hideFeeds() {
        binding.clGameFeed.visibility = View.GONE
    }

    /**
     * Restarts only a visible, initialized clip that is not playing and was not paused by the
     * user. It goes through startPlayVideo(false), so the auto-play setting still applies and the
     * current mute state is kept.
     */
    private fun autoResumeVideo() {
        if (binding.videoReceiver.visibility == View.VISIBLE && isVideoInitialized && !binding.videoReceiver.getPauseByUser() && !binding.videoReceiver.isPlaying) {
            startPlayVideo(false, binding.coverView.isMute)
        }
    }

    /**
     * The volume keys update the cover view's volume display and are still passed to super, so the
     * system volume changes as usual.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_UP, KeyEvent.KEYCODE_VOLUME_DOWN -> onVolumeChange()
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun onVolumeChange() {
        binding.videoReceiver.coverView.changeVolume()
    }

    /**
     * Clicks less than 800ms after the last accepted click count as fast and do not move
     * lastClickTime. With the last click at 10000, a click at 10500 returns true, and one at 10900
     * returns false and becomes the new reference.
     */
    private fun isFastClick(): Boolean {
        var flag = false
        val nowTime = SystemClock.elapsedRealtime()
        val offset = nowTime - lastClickTime
        if (offset >= 800) {
            lastClickTime = nowTime
        } else {
            flag = true
        }
        return flag
    }

    /**
     * The cast relies on buildPageInfo creating the page info with a CommunityParam; the existing
     * param is updated in place with the game's name and square id.
     */
    private fun buildPageInfoAfterInit() {
        if (gameInfo != null) {
            val param = getSinglePageInfo().param as CommunityParam
            param.name = gameInfo?.name
            param.id = gameInfo?.squareId
        }
    }

    /**
     * A null page info, an empty colour or a colour parseToColor rejects all end in the default
     * cover drawable, because any exception is caught before the fallback.
     */
    private fun getBackground(): Drawable {
        try {
            val gameInfo = gameInfo
            if (gameInfo != null) {
                if (!TextUtils.isEmpty(gameInfo.gameDetailPageInfo.backgroundColor)) {
                    val color = gameInfo.gameDetailPageInfo.backgroundColor
                    val backgroundColor: Int
                    backgroundColor = color.parseToColor()
                    return ColorDrawable(backgroundColor)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ContextCompat.getDrawable(this, R.drawable.bg_gamecenter_default_cover)!!
    }
}
