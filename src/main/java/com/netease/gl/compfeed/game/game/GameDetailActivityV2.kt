/*
 * Shows a detail page for one game, identified by the square ID passed to start, with a header
 * video or image, basic info, hot events, introduction, gifts and community feeds. onCreate reads
 * the intent, sets up the toolbar and scroll behaviour, then loads the game through
 * GameDetailsViewModel; a successful load stores gameInfo and lets updateView fill every section,
 * while a failed load opens the game circle and closes the page. The header video is driven by the
 * videoState integer, which the cover and status callbacks update and which lifecycle callbacks,
 * scrolling and bus events read to pause or resume. After the first load, game-center cache
 * updates trigger reloads. Rx subscriptions go into one CompositeDisposable that is disposed in
 * onDestroy.
 */
package com.netease.gl.compfeed.game.game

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
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.google.gson.annotations.SerializedName
import com.netease.gl.compfeed.circle.helper.GameCircleHelper
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.discovery.helper.GameShareUtil
import com.netease.gl.compfeed.exoplayer.core.GLVideoPlayer
import com.netease.gl.compfeed.exoplayer.core.GLVideoPlayerManager
import com.netease.gl.compfeed.exoplayer.core.VideoCache
import com.netease.gl.compfeed.exoplayer.core.VideoInfo
import com.netease.gl.compfeed.exoplayer.core.cover.CoverListener
import com.netease.gl.compfeed.exoplayer.core.log.DefaultPlayerLogger
import com.netease.gl.compfeed.exoplayer.interfaces.callback.StatusCallback
import com.netease.gl.compfeed.exoplayer.verticalList.GlVideoStreamActivityV2
import com.netease.gl.compfeed.exoplayer.videostream.VideoParamHelper
import com.netease.gl.compfeed.feed.detail.viewmodel.FeedDetailViewModel
import com.netease.gl.compfeed.feed.event.StopPlayOtherMediaEvent
import com.netease.gl.compfeed.feed.util.FeedContentUtil
import com.netease.gl.compfeed.game.R
import com.netease.gl.compfeed.game.databinding.ActivityGameDetailV2Binding
import com.netease.gl.compfeed.game.event.VideoResumeEvent
import com.netease.gl.compfeed.game.event.VideoVolumeChangeEvent
import com.netease.gl.compfeed.game.game.adapter.GameDetailGiftAdapter
import com.netease.gl.compfeed.game.game.fragment.GameDetailFeedFragment
import com.netease.gl.compfeed.game.game.view.GameActionViewForGameDetailToolbar
import com.netease.gl.compfeed.game.sdk.entity.GameContentEntity
import com.netease.gl.compfeed.game.widget.game.GameDetailMediaListBar
import com.netease.gl.compfeed.log.GameDetailLogHelper
import com.netease.gl.compfeed.log.GameDetailVisitLogHelper
import com.netease.gl.compfeed.log.video.NetworkQualityRecorder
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
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.helper.GlobalSettingHelper
import com.netease.gl.service.base.log.CommunityParam
import com.netease.gl.service.base.parseToColor
import com.netease.gl.service.base.util.setStatusBarLightMode
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicefeed.feed.bean.discovery.GameMemorabilia
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.model.FeedContent
import com.netease.gl.servicefeed.feed.model.Media
import com.netease.gl.servicegamecenter.bean.GiftAppInfo
import com.netease.gl.servicegamecenter.bean.GiftRewardBag
import com.netease.gl.servicelog.interfaces.IEventTracker
import com.netease.xcrash.Util
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.io.Serializable
import java.util.concurrent.atomic.AtomicBoolean
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GameDetailActivityV2 : GLActivity() {

    companion object {

        private val TAG = GameDetailActivityV2.javaClass.simpleName
        private const val EXTRAS_AUTO_DOWNLOAD = "extras_auto_download"
        private const val DATA = "data"
        private const val MAX_GIFT_COUNT = 6

        @JvmStatic
        fun start(context: Context?, squareId: String?, autoDownload: Boolean = false) {
            if (null == context) {
                return
            }
            val intent = Intent(context, GameDetailActivityV2::class.java)
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
            // non-Activity context such as an Application or Service.
            if (context !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            val data = Bundle()
            with(data) {
                putString(Util.d(""), squareId)
                putBoolean(Util.d(""), autoDownload)
            }
            intent.putExtra(Util.d(""), data)
            context.startActivity(intent)
        }
    }

    /**
     * Created lazily in updateToolbar and kept for the activity's lifetime; the scroll listener
     * calls its exposure method whenever the collapsed toolbar with the download button appears.
     */
    var gameActionViewForGameDetailToolbar: GameActionViewForGameDetailToolbar? = null
    /**
     * Obtained from GLVideoPlayerManager the first time startPlayVideo runs and then reused for
     * every later start.
     */
    private var playerInstance: GLVideoPlayer? = null
    @VideoState
    private var videoState: Int = VideoState.UN_INITIALIZED
    /**
     * Describes the header video that is currently loaded, or null until initHeadVideo runs with a
     * non-empty URL. startPlayVideo dereferences it with !!, so it must be set before that method
     * is called.
     */
    private var videoInfo: VideoInfo? = null
    var gameInfo: GameInfoEntity? = null
        private set
    var squareId: String? = null
    private var autoDownload = false
    private var gameDetailsViewModel: GameDetailsViewModel? = null
    private var feedDetailViewModel: FeedDetailViewModel? = null
    private val compositeDisposable = CompositeDisposable()
    /**
     * Wall-clock time in milliseconds of the last successful detail load. Zero means no load has
     * succeeded yet, which makes initData ignore cache updates.
     */
    private var lastRefreshTime: Long = 0

    private var isLastPlayIconShow = AtomicBoolean(false)
    /**
     * Keyed by video URL so that replaying a clip reuses its VideoCache. Only the mute flag is
     * refreshed on reuse.
     */
    private val videoCacheMap = LinkedHashMap<String, VideoCache>()
    /**
     * Starting at -1 makes the first call count as a normal click, because elapsedRealtime is far
     * more than 800 ms above it.
     */
    private var lastClickTime: Long = -1

    lateinit var binding: ActivityGameDetailV2Binding

    /**
     * Relies on the numeric order of VideoState: every state except UN_INITIALIZED (0) is greater
     * than zero, including STARTED (2) and STOPPED (5).
     */
    private fun isVideoInitialized(): Boolean = videoState > VideoState.UN_INITIALIZED

    private fun isVideoActive(): Boolean =
        videoState == VideoState.STARTED || videoState == VideoState.RESTORE_BY_USER

    // 两次点击间隔小于800ms视为快速点击
    private fun isFastClick(): Boolean {
        // lastClickTime moves only when a click is accepted. For example, clicks at 1000 and 1500
        // ms are 500 ms apart, so the second is fast and the reference stays at 1000; a click at
        // 1900 ms is then 900 ms later and is accepted.
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime >= 800L) {
            lastClickTime = now
            return false
        }
        return true
    }

    private fun autoResumeVideo() {
        // Restarts the header video without forcing it when the view is visible, a video has been
        // set up, the user did not pause it and it is not already playing. startPlayVideo then
        // still applies the auto-play setting, and the current mute state of the cover is kept.
        val videoView = binding.videoReceiver
        if (videoView.visibility == View.VISIBLE
            && isVideoInitialized()
            && !videoView.pauseByUser
            && !videoView.isPlaying()) {
            startPlayVideo(false, binding.coverView.isMute)
        }
    }

    override fun buildPageInfo(): PageViewInfo {
        // The id and name start empty because the game is not loaded yet; buildPageInfoAfterInit
        // fills them once gameInfo arrives.
        val commonParam = GameDetailParam(Util.d(""), "", "")
        return PageViewInfo(commonParam)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(
            this@GameDetailActivityV2,
            R.layout.activity_game_detail_v2
        )
        // Registered before any loading so that the StopPlayOtherMediaEvent,
        // VideoVolumeChangeEvent and VideoResumeEvent handlers can act on the video; onDestroy
        // unregisters it.
        EventbusUtil.register(this)

        // The order matters: parseIntent sets squareId, which initData needs for its first
        // request, and initView must bind the views before updateView writes to them.
        parseIntent()
        initView()
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing drops pending detail, hot-event and gift callbacks, so they do not touch the
        // binding after the activity is gone.
        compositeDisposable.dispose()
        EventbusUtil.unregister(this)
        // The receiver is released only when a video was set up, meaning any state from
        // INITIALIZED (1) up to STOPPED (5).
        if (videoState >= VideoState.INITIALIZED) {
            binding.videoReceiver.release()
        }
    }

    override fun onPause() {
        super.onPause()
        // Pausing here means the video stops whenever the page leaves the foreground, for example
        // when the full-screen stream activity opens on top of it.
        stopPlayVideo()
    }

    override fun onResume() {
        super.onResume()
        // A video counts as active in STARTED or RESTORE_BY_USER. If such a video is paused, it is
        // restored and the method returns before the seek. In every other case, including a video
        // that was never set up, only the seek below runs.
        if (isVideoActive() && binding.videoReceiver.isPause()) {
            binding.videoReceiver.restore(true)
            return
        }
        // 把播放进度调整到progress-1
        binding.videoReceiver.seekTo(binding.videoReceiver.getCurrentPosition() - 1L)
    }

    // 停止播放视频
    private fun stopPlayVideo() {
        // Pauses only an active video that is actually playing, so a stopped or never-started
        // video is left alone. The state is not changed, which lets onResume and autoResumeVideo
        // bring the video back later.
        if (isVideoActive()) {
            if (binding.videoReceiver.isPlaying()) {
                binding.videoReceiver.pause()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: StopPlayOtherMediaEvent) {
        stopPlayVideo()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: VideoVolumeChangeEvent) {
        // Lets another component that changed the volume keep the cover's volume display in sync.
        onVolumeChange()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: VideoResumeEvent) {
        // Query strings are removed before comparing, so two URLs with the same scheme, host and
        // path but different query parameters count as the same video. On a match, restore and
        // seek are posted to the view's queue so they run on a later pass of the main thread.
        val currentVideoUrl = Uri.parse(videoInfo?.url).buildUpon().clearQuery().build().toString()
        val entranceVideoUrl = Uri.parse(event.url).buildUpon().clearQuery().build().toString()
        if (currentVideoUrl == entranceVideoUrl) {
            binding.videoReceiver.post {
                binding.videoReceiver.restore(true)
                binding.videoReceiver.seekTo(event.position)
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return when (keyCode) {
            // The volume keys update the cover's volume display and then still go to the default
            // handling, so the system volume changes as usual.
            KeyEvent.KEYCODE_VOLUME_UP, KeyEvent.KEYCODE_VOLUME_DOWN -> {
                onVolumeChange()
                super.onKeyDown(keyCode, event)
            }
            else -> super.onKeyDown(keyCode, event)
        }
    }

    private fun onVolumeChange() {
        binding.videoReceiver.coverView.changeVolume()
    }

    private fun initData() {
        // Both view models must exist before any load, because loadGameDetails and
        // updateGameMediaPreview use them through safe calls and !!.
        gameDetailsViewModel = getViewModel(GameDetailsViewModel::class.java)
        feedDetailViewModel = getViewModel(FeedDetailViewModel::class.java)

        Sdks.serviceGameCenterSdk.gameCenterCache()
            .gameCenterUpdateLd().observe(this) {
                // The emitted value is compared with lastRefreshTime. Updates before the first
                // successful load (time 0) and updates older than the last load are ignored. For
                // example, with lastRefreshTime 5000, an update carrying 4000 is skipped and one
                // carrying 6000 triggers a reload.
                if (lastRefreshTime == 0L || lastRefreshTime > it) {
                    LogUtil.d(TAG, Util.d(""))
                    return@observe
                }
                loadGameDetails()
                LogUtil.d(TAG, Util.d(""))
            }

        // The first load runs directly; the observer above only handles later refreshes.
        loadGameDetails()
    }

    private fun loadGameDetails() {
        // If the view model is missing or returns no stream, nothing is loaded and the page stays
        // empty.
        gameDetailsViewModel?.getGameDetails(squareId)
            ?.let {
                compositeDisposable.add(
                    it.subscribe(
                        { entity ->
                            gameInfo = entity
                            // Recording the time after success is what makes later cache updates
                            // eligible for a reload in initData.
                            lastRefreshTime = System.currentTimeMillis()
                            buildPageInfoAfterInit()
                            updateView()
                        },
                        { e ->
                            Log.e(TAG, Util.d(""), e)
                            // 打开游戏圈
                            GameCircleHelper.openGameCircle(this, squareId)
                            // On failure the user is sent to the game circle for the same squareId
                            // and this page closes, so no empty detail page stays on screen.
                            finish()
                        }
                    )
                )
            }
    }

    // 在获取到GameInfoEntity后填充某些为空的字段
    private fun buildPageInfoAfterInit() {
        // Page info can only be completed once the game is loaded; until then the empty values
        // from buildPageInfo remain.
        if (gameInfo == null) {
            return
        }
        val commonParam = singlePageInfo.param as? GameDetailParam
        commonParam?.let {
            it.name = gameInfo?.name
            it.id = gameInfo?.squareId
            // The visit location is copied only when GameDetailVisitLogHelper holds the same
            // square ID, so a location recorded for another game is not attached to this page.
            val fromSquareId = gameInfo?.squareId?.equals(GameDetailVisitLogHelper.squareId) == true
            if (fromSquareId) {
                it.visitLocation = GameDetailVisitLogHelper.visitLocation
                it.locationInfo = GameDetailVisitLogHelper.visitLocationInfo
            }
            // The helper is reset after every successful fill, whether or not the IDs matched, so
            // its values are used at most once.
            GameDetailVisitLogHelper.reset()
        }
    }

    private fun initView() {
        binding.ivBack.setOnClickListener {
            finish()
        }
        // A transparent window background together with a transparent status bar lets the header
        // media draw behind the system bar.
        window.setBackgroundDrawable(ColorDrawable(0))
        setSystemBarColor(this, android.R.color.transparent)
        QMUIStatusBarHelper.setStatusBarDarkMode(this)

        binding.ivShare.setOnClickListener {
            showShareDialog()
        }

        this.binding.nestedParentLayout.setOnScrollChangeListener(
            object : NestedScrollView.OnScrollChangeListener {
                // Both flags start as null so that the first scroll callback always applies one
                // branch, because null never equals true or false. After that, work is done only
                // when a threshold is crossed.
                private var titleShows: Boolean? = null
                private var videoShows: Boolean? = null

                override fun onScrollChange(
                    v: NestedScrollView,
                    scrollX: Int,
                    scrollY: Int,
                    oldScrollX: Int,
                    oldScrollY: Int
                ) {
                    LogUtil.d(TAG, Util.d("") + scrollY)
                    // The toolbar switches at 420 dp. At density 3.0 that is 1260 px: scrollY 1300
                    // shows the white toolbar with title and download button, and scrollY 1200
                    // brings back the transparent one.
                    val showTitle = scrollY > DisplayUtil.dip2px(this@GameDetailActivityV2, 420f)
                    if (showTitle != titleShows) {
                        if (showTitle) {
                            binding.toolLayout.setBackgroundColor(
                                resources.getColor(R.color.gl_color_bg_primary_FFFFFF)
                            )
                            binding.ivShare.visibility = View.GONE
                            binding.ivBack.setImageDrawable(
                                ContextCompat.getDrawable(this@GameDetailActivityV2, R.drawable.ic_back_black)
                            )

                            binding.tvTitle.visibility = View.VISIBLE
                            binding.llDownload.visibility = View.VISIBLE
                            gameActionViewForGameDetailToolbar?.exposure_download_button_sandbox()

                            setStatusBarLightMode(this@GameDetailActivityV2)
                        } else {
                            binding.toolLayout.setBackgroundColor(
                                resources.getColor(R.color.transparent)
                            )
                            binding.ivBack.setImageDrawable(
                                ContextCompat.getDrawable(this@GameDetailActivityV2, R.drawable.ic_game_back)
                            )
                            // Returning to the transparent toolbar asks checkShowShare whether the
                            // share icon should come back, instead of always showing it, so a game
                            // that hides sharing stays without the button.
                            checkShowShare()
                            binding.tvTitle.visibility = View.GONE
                            binding.llDownload.visibility = View.GONE

                            QMUIStatusBarHelper.setStatusBarDarkMode(this@GameDetailActivityV2)
                        }
                        titleShows = showTitle
                    }

                    // 滑过视频区域时暂停，回到视频区域时自动恢复
                    val scrolledPastVideo = scrollY > DisplayUtil.dip2px(this@GameDetailActivityV2, 211f)
                    if (scrolledPastVideo != videoShows) {
                        if (scrolledPastVideo) stopPlayVideo() else autoResumeVideo()
                        videoShows = scrolledPastVideo
                    }
                }
            }
        )

        // The receiver must be tied to its cover view before initHeadVideo or onVolumeChange use
        // videoReceiver.coverView.
        binding.videoReceiver.initCoverView(binding.coverView)

        val locationNode = LocationNode(Util.d(""))
        val locationParam: HashMap<String, String> = HashMap()
        locationParam[Util.d("")] = Util.d("")
        locationNode.params = locationParam
        // Location nodes are attached to the root and to the video receiver so that logs from
        // inside them carry this page's location information.
        PageLocationUtils.putInfo(binding.root, locationNode)
        PageLocationUtils.putInfo(binding.videoReceiver, LocationNode(Util.d("")))
    }

    private fun checkShowShare() {
        // The share icon is hidden only when the game asks for it; with no gameInfo yet,
        // hideGameDetailShareBtn is not reached and the icon is visible.
        binding.ivShare.visibility = if (gameInfo?.hideGameDetailShareBtn() == true) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    /**
     * Uses the configured background colour when it is present and can be parsed; an empty value
     * or a parsing exception falls back to the default cover drawable.
     */
    private fun getBackground(): Drawable {
        try {
            if (gameInfo != null && !TextUtils.isEmpty(gameInfo!!.gameDetailPageInfo?.backgroundColor)) {
                val color = gameInfo!!.gameDetailPageInfo?.backgroundColor.parseToColor()
                return ColorDrawable(color)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return ContextCompat.getDrawable(this, R.drawable.bg_gamecenter_default_cover)!!
    }


    /**
     * Does nothing when the content has no video URL, which leaves the previous video and its
     * listeners in place. Otherwise it loads the clip into the receiver, installs cover and status
     * callbacks, marks the state INITIALIZED and asks startPlayVideo to begin without forcing it.
     */
    private fun initHeadVideo(gameContent: GameContentEntity, isMute: Boolean = true) {
        if (!TextUtils.isEmpty(gameContent.vedioUrl)) {
            videoInfo = VideoInfo(gameContent.media)
            binding.videoReceiver.coverView.hideControlView()
            binding.videoReceiver.coverView.setShowStatusIcon(true)
            binding.videoReceiver.initVideoInfo(videoInfo!!, binding.ivCover)
            binding.videoReceiver.coverView.setCoverListener(object : CoverListener {
                override fun onCoverClick() {
                    // A first tap on a video that is set up but was never started goes through
                    // startPlayVideo with force, which skips the auto-play check. In any later
                    // state the tap replays the clip.
                    if (videoState == VideoState.INITIALIZED) {
                        startPlayVideo(true)
                    } else {
                        binding.videoReceiver.replay()
                    }

                    Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
                        Util.d(""),
                        Util.d(""),
                        PageUtils.findPageId(this@GameDetailActivityV2),
                        Util.d(""),
                        squareId,
                        Util.d(""),
                        Util.d(""),
                        Util.d(""),
                        Util.d("")
                    )
                }

                override fun onBack(): Boolean {
                    return false
                }

                // On entering full screen, the current parameters and position are handed to a
                // stream activity that plays only this feed, with no extra loading and no loop, at
                // the same mute state. The inline player is paused first so two players do not
                // play at once. The callback returns false in every case.
                override fun onFullScreen(b: Boolean): Boolean {
                    if (b) {
                        VideoParamHelper.pushVideoParam(binding.videoReceiver)

                        binding.videoReceiver.pause(true)

                        val progress = binding.videoReceiver.getCurrentPosition()

                        GlVideoStreamActivityV2.Builder()
                            .setFeedEntity(gameContent.feedEntity)
                            .setFetchMore(false)
                            .setFromVideoProgress(progress)
                            .setImmersive(true)
                            .setLoop(false)
                            .setMute(binding.coverView.isMute)
                            .startVideoStream(this@GameDetailActivityV2)
                    }
                    return false
                }

                override fun onControlVisible(b: Boolean) {}

                override fun onControlPlayClick(isPlay: Boolean) {
                    if (isPlay) {
                        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
                            Util.d(""),
                            Util.d(""),
                            PageUtils.findPageId(this@GameDetailActivityV2),
                            Util.d(""),
                            squareId,
                            Util.d(""),
                            Util.d(""),
                            Util.d(""),
                            Util.d("")
                        )
                    }
                }
            })
            binding.videoReceiver.coverView.setStatusListener(object : StatusCallback {
                override fun onStatus(code: Int, msg: String) {
                    // Maps player status codes to videoState: 3 makes the receiver visible and
                    // sets STARTED, 4 sets INITIALIZED, and 5 or 6 set STOPPED and show the
                    // controls. Any other code leaves the state unchanged.
                    when (code) {
                        3 -> {
                            if (binding.videoReceiver.visibility == View.GONE) {
                                binding.videoReceiver.visibility = View.VISIBLE
                            }
                            videoState = VideoState.STARTED
                        }
                        4 -> {
                            videoState = VideoState.INITIALIZED
                        }
                        5, 6 -> {
                            videoState = VideoState.STOPPED
                            binding.videoReceiver.coverView.setControlVisible(true)
                        }
                    }
                }
            })
            // The state is set to INITIALIZED before the call below, because startPlayVideo may
            // set STARTED while it runs; the reverse order would overwrite STARTED.
            videoState = VideoState.INITIALIZED
            startPlayVideo(false, isMute)
            binding.videoReceiver.visibility = View.VISIBLE
        }
    }

    private fun startPlayVideo(force: Boolean, isMute: Boolean = true) {
        // The receiver is released before every start, so a previously loaded clip does not keep
        // playing when another one is chosen.
        binding.videoReceiver.release()
        // Throws if no video was set up, so callers must ensure initHeadVideo has stored
        // videoInfo.
        val videoInfo = this.videoInfo!!
        val url = videoInfo.url
        var cache = videoCacheMap[url]
        if (cache == null) {
            val videoRecorder = NetworkQualityRecorder.create(this)
            val logger = DefaultPlayerLogger.Builder()
                .videoRecorder(videoRecorder)
                .videoFeedLogHolder(null)
                .build()
            // A new cache is built once per URL with looping off. Its mute flag is the caller's
            // value at first use and is overwritten on every later call.
            cache = VideoCache.Builder()
                .mute(isMute)
                .ignoreNetType(true)
                .continuePlaySame(true)
                .loop(false)
                .build(videoInfo, binding.videoReceiver.getPlayerReceiver(), logger)
            videoCacheMap[url] = cache
        }
        val videoCache = cache
        videoCache?.isMute = isMute
        binding.videoReceiver.videoCache = videoCache!!
        if (playerInstance == null) {
            // The player is requested with this activity's hashCode and kept afterwards, so later
            // starts on this page reuse the same instance.
            playerInstance = GLVideoPlayerManager.getIdleInstanceOrHijackOne(hashCode())
        }
        binding.videoReceiver.mute(isMute)
        // Forced starts, used for a direct tap on the cover, ignore the auto-play setting. Other
        // starts wait for the setting value: the first matching value plays on any network, the
        // second only on Wi-Fi, and any other value leaves the video unstarted in its current
        // state.
        if (force) {
            playerInstance?.startVideo(videoCache)
            videoState = VideoState.STARTED
        } else {
            GlobalSettingHelper.getAutoPlaySetting()
                .observe(this) { s ->
                    if (s == Util.d("")) {
                        playerInstance?.startVideo(videoCache)
                        videoState = VideoState.STARTED
                        binding.videoReceiver.coverView.setControlVisible(true)
                    } else if (s == Util.d("") && NetworkUtil.isWifi(this)) {
                        playerInstance?.startVideo(videoCache)
                        videoState = VideoState.STARTED
                        binding.videoReceiver.coverView.setControlVisible(true)
                    }
                }
        }
    }

    private fun updateView() {
        // Every section reads gameInfo, so nothing is redrawn until a load has succeeded. The
        // share icon check runs last, once gameInfo is present.
        if (gameInfo != null) {
            updateToolbar()
            updateGameMediaPreview()
            updateGameInfo()
            updateHotEvent()
            updateIntroduce()
            updateGifts()
            updateFeeds()

            checkShowShare()
        }
    }

    private fun updateGameInfo() {

        // Falls back to the page's default colour when the configured colour is missing or cannot
        // be parsed, because parseColor returns null in both cases.
        var backgroundColor: Int? = gameInfo?.gameDetailPageInfo?.backgroundColor?.let { parseColor(it) }
        if (backgroundColor == null) {
            backgroundColor = resources.getColor(R.color.game_detail_page_default_bg)
        }

        // 游戏基本信息
        binding.gameInfoView.init(this, gameInfo)
        binding.gameInfoView.setBackgroundColor(backgroundColor)
        binding.mediaBar.setBackgroundColor(backgroundColor)
        GradientDrawable().run {
            // With BOTTOM_TOP the first colour is drawn at the bottom, so the mask blends from the
            // info panel's colour into full transparency over the media preview above it.
            colors = intArrayOf(backgroundColor, 0) // 将颜色绑定到新定义的shape
            shape = GradientDrawable.RECTANGLE // 设置形状为矩形
            gradientType = GradientDrawable.LINEAR_GRADIENT // 设置渐变类型为线性渐变
            orientation = GradientDrawable.Orientation.BOTTOM_TOP // 设置渐变方向为从下到上

            binding.vMaskMediaPreview.background = this
        }
    }

    /**
     * Returns null instead of throwing for strings that Color.parseColor rejects. For example,
     * "#1A1A1A" becomes 0xFF1A1A1A, while "#12" makes it throw, so null is returned.
     */
    private fun parseColor(colorStr: String): Int? {
        var color: Int? = null
        try {
            color = Color.parseColor(colorStr)
        } catch (e: Exception) {

        }
        return color
    }


    private fun updateGameMediaPreview() {
        // Builds the header gallery from the game's feeds. The feed IDs come from the view model,
        // and an empty or missing list leaves the gallery untouched.
        gameDetailsViewModel?.getFeedIdList(gameInfo)?.let { feedIdList ->
            if (!CollectionUtil.isEmpty(feedIdList)) {
                feedDetailViewModel!!.queryFeedList(feedIdList).observe(this) { result ->
                    if (result != null && result.result.isSuccess) {
                        val gameFeedList = mutableListOf<Media>()
                        val feedList = ArrayList<FeedEntity>()
                        val galleryList = mutableListOf<GameContentEntity>()
                        (result.specific as List<FeedEntity>?)?.let { entityList ->
                            //filter 过滤feed
                            for (entity in entityList) {
                                if (!TextUtils.isEmpty(entity.content)) {
                                    val feedContent: FeedContent = FeedContent.build(entity.content)
                                    // The gallery is capped at 20 entries. This check stops new
                                    // feeds from adding entries, and the one inside the media loop
                                    // stops a single feed from going past the cap.
                                    if (galleryList.size < 20) {
                                        val feedBody = feedContent.body
                                        if (feedBody != null && CollectionUtil.isNoEmpty(feedBody.medias)) {
                                            // 更新mediaList，根据是否是视频区别处理
                                            if (entity.isMediaFeed) {
                                                val media = feedContent.body.medias[0]
                                                galleryList.add(
                                                    GameContentEntity.buildGameContentEntity(
                                                        entity.id,
                                                        entity.uid,
                                                        1,
                                                        media.cover,
                                                        media.url,
                                                        entity,
                                                        "",
                                                        media
                                                    )
                                                )
                                            } else {
                                                feedList.add(entity)
                                                var mediaIndex = 0
                                                for (media in feedContent.body.medias) {
                                                    if (galleryList.size < 20) {
                                                        //过滤Gif、长图
                                                        if (media.isGif
                                                            || (media.height != 0 && media.width != 0 && FeedContentUtil.isLongImage(
                                                                this@GameDetailActivityV2, media.height, media.width
                                                            ))
                                                        ) {
                                                            continue
                                                        }

                                                        gameFeedList.add(media)
                                                        val gameContentEntity =
                                                            GameContentEntity.buildGameContentEntity(
                                                                entity.id,
                                                                entity.uid,
                                                                0,
                                                                media.url,
                                                                "",
                                                                entity,
                                                                "",
                                                                media
                                                            )
                                                        // mediaIndex counts only the images that are kept,
                                                        // because skipped ones continue before the
                                                        // increment. For example, medias [gif, image, image]
                                                        // give the two images indices 0 and 1.
                                                        gameContentEntity.mediaIndex = mediaIndex
                                                        galleryList.add(gameContentEntity)
                                                        mediaIndex++
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        if (CollectionUtil.isNoEmpty(galleryList)) {
                            val firstMedia = galleryList.first()
                            // A video as first entry is set up at once; an image first hides the
                            // video and cover views until an item is selected.
                            if (firstMedia.media.isVideo) {
                                initHeadVideo(firstMedia)
                            } else {
                                binding.videoReceiver.visibility = View.INVISIBLE
                                binding.coverView.visibility = View.INVISIBLE
                            }
                            val mediaBar: GameDetailMediaListBar = binding.mediaBar
                            mediaBar.setDatas(galleryList)
                            // For the video that is already loaded, tapping it again only resumes
                            // playback, following the auto-play setting. A different video is set
                            // up afresh with the cover's current mute state.
                            mediaBar.onVideoClicked = { contentEntity ->

                                //展示video
                                binding.videoReceiver.visibility = View.VISIBLE
                                binding.coverView.visibility = View.VISIBLE
                                //隐藏ImageView
                                binding.ivImagePreview.visibility = View.GONE

                                val videoInfo = videoInfo
                                if (videoInfo != null && videoInfo.url == contentEntity.media.url) {

                                    GlobalSettingHelper.getAutoPlaySetting()
                                        .observe(this@GameDetailActivityV2) { s ->
                                            if (s == Util.d("")) {
                                                binding.videoReceiver.play()
                                            } else if (s == Util.d("")) {
                                                if (NetworkUtil.isWifi(this@GameDetailActivityV2)) {
                                                    binding.videoReceiver.play()
                                                }
                                            }
                                        }
                                } else {
                                    initHeadVideo(contentEntity, binding.coverView.isMute)
                                }
                                GameDetailLogHelper.clk_game_center_detail_video_picture(
                                    PageUtils.findPageId(this@GameDetailActivityV2),
                                    squareId,
                                    Util.d(""),
                                    Util.d("")
                                )
                            }
                            // Showing an image hides the video views, loads the image with the
                            // default cover as placeholder and error image, and pauses the video
                            // so its sound stops. Tapping the preview then goes to
                            // GameMediaPreviewClickListener with the whole feedList.
                            mediaBar.onImageClicked = { gameContentEntity ->
                                binding.videoReceiver.visibility = View.INVISIBLE
                                binding.coverView.visibility = View.INVISIBLE
                                binding.ivImagePreview.visibility = View.VISIBLE


                                gameContentEntity.displayUrl.let {
                                    GLImageLoader.build(binding.ivImagePreview)
                                        .displayImage(it)
                                        .setPlaceHolder(R.drawable.bg_gamecenter_default_cover)
                                        .setErrorPlaceHolder(R.drawable.bg_gamecenter_default_cover)
                                        .into(binding.ivImagePreview)

                                }
                                binding.ivImagePreview.setOnClickListener(
                                    GameMediaPreviewClickListener(mediaBar, gameContentEntity, feedList, this@GameDetailActivityV2)
                                )

                                binding.videoReceiver.pause(true)

                                GameDetailLogHelper.clk_game_center_detail_video_picture(
                                    PageUtils.findPageId(this@GameDetailActivityV2),
                                    squareId,
                                    Util.d(""),
                                    Util.d("")
                                )
                            }

                            // Clicking the bar's first child runs that child's click handler, so
                            // the first item is selected without a user tap.
                            if (mediaBar.vItemContainer.childCount > 0) {
                                mediaBar.vItemContainer.getChildAt(0).performClick()
                            }
                        } else {
                            // When no usable media is found, the preview is hidden, its click
                            // listener removed and the bar given null data.
                            binding.videoReceiver.visibility = View.INVISIBLE
                            binding.coverView.visibility = View.INVISIBLE
                            binding.ivImagePreview.setOnClickListener(null)

                            binding.mediaBar.setDatas(null)
                        }
                    }
                }
            }
        }
    }

    private fun updateHotEvent() {
        val squareId = gameInfo?.squareId
        val viewModel = gameDetailsViewModel
        // The request is skipped when the game has no usable square ID or the view model is
        // missing, which leaves the hot-event view without data.
        if (!squareId.isNullOrBlank() && viewModel != null) {
            val disposable = viewModel.getHotEvent(squareId).subscribe(
                {
                    binding.gameHotEvent.setData(it.specific as GameMemorabilia?)
                },
                {
                    Log.e(TAG, Util.d(""), it)
                }
            )
            compositeDisposable.add(disposable)
        }
    }

    private fun updateIntroduce() {
        // 游戏介绍
        var desc: String? = gameInfo?.getIntroduce()
        var descBasicInfo: String? = gameInfo?.getManufacturerInfo()
        // An empty introduction hides the whole section, including the manufacturer info, so the
        // manufacturer JSON is only parsed when an introduction exists.
        if (TextUtils.isEmpty(desc)) {
            binding.clGameIntroduce.visibility = View.GONE
        } else {
            val manufacturerInfo = descBasicInfo ?: ""
            val introduce = desc ?: ""
            // The dialog gets non-null strings and is created before the listeners that share it,
            // so the text link and the arrow open the same dialog.
            val dialog = GameDetailIntroduceDialog(this, introduce, manufacturerInfo)
            binding.clGameIntroduce.visibility = View.VISIBLE
            binding.tvIntroduceContent.text = desc
            binding.tvCheckIntroduce.setOnClickListener(GameDetailActivityV2UpdateIntroduceListener(dialog, this))
            binding.ivIntroduceArrow.setOnClickListener(BriefInfoMoreClickListener(dialog, this))
            if (descBasicInfo.isNullOrEmpty()) {
                binding.clManufacturerInfo.visibility = View.GONE
            } else {
                try {
                    binding.clManufacturerInfo.visibility = View.VISIBLE
                    // The manufacturer info is parsed as a JSON object holding an array; the first
                    // element fills the left title and content. Text that is not JSON, a missing
                    // key or an empty array throws, and the catch below then hides the
                    // manufacturer block.
                    val infoJsonArray: JsonArray =
                        JsonParser().parse(descBasicInfo).asJsonObject.get(Util.d("")).asJsonArray
                    val infoNum: Int = infoJsonArray.size()

                    val firstJsonObject: JsonElement = infoJsonArray.get(0)
                    binding.tvIntroduceLeftTitle.text = firstJsonObject.asJsonObject.get(Util.d("")).asString
                    binding.tvIntroduceLeftContent.text = firstJsonObject.asJsonObject.get(Util.d("")).asString

                    Sdks.serviceGameCenterSdk.gameCenterLogger().logExpGameCenterDetailBriefInfo(
                        PageUtils.findPageId(this), squareId.orEmpty()
                    )
                    // With two or more elements, the second fills the right column and the right
                    // divider is shown. With one element, the middle divider is hidden and the
                    // left content and left divider are pinned to the parent's end so they span
                    // the full width.
                    if (infoNum >= 2) {
                        val secondEntity: JsonElement? = infoJsonArray.get(1)
                        if (secondEntity == null) {
                            return
                        }
                        binding.introduceRightDivider.visibility = View.VISIBLE
                        binding.tvIntroduceRightTitle.text = secondEntity.asJsonObject.get(Util.d("")).asString
                        binding.tvIntroduceRightContent.text = secondEntity.asJsonObject.get(Util.d("")).asString
                    } else {
                        binding.introduceDivider.visibility = View.GONE

                        val rightContentParams = binding.tvIntroduceLeftContent.layoutParams as? ConstraintLayout.LayoutParams
                        val rightDividerParams = binding.introduceLeftDivider.layoutParams as? ConstraintLayout.LayoutParams

                        // If either view does not use ConstraintLayout parameters, the method
                        // returns and the layout stays as defined.
                        if (rightContentParams == null || rightDividerParams == null) return
                        rightContentParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                        rightContentParams.endToStart = ConstraintLayout.LayoutParams.UNSET

                        rightDividerParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                        rightDividerParams.endToStart = ConstraintLayout.LayoutParams.UNSET

                        // Setting the layoutParams again makes the views apply the changed
                        // constraints.
                        binding.tvIntroduceLeftContent.layoutParams = rightContentParams
                        binding.introduceLeftDivider.layoutParams = rightDividerParams

                    }
                } catch (e: Exception) {
                    binding.clManufacturerInfo.visibility = View.GONE
                    e.printStackTrace()
                }
            }
        }
    }

    private fun updateGifts() {

        val adapter = GameDetailGiftAdapter()
        // Scrolling is turned off in both directions, so the gift row is a fixed strip instead of
        // a scrollable list.
        val layoutManager: LinearLayoutManager = object : LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) {
            override fun canScrollHorizontally(): Boolean {
                return false
            }

            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        binding.rvGameGift.adapter = adapter
        binding.rvGameGift.layoutManager = layoutManager

        var disposable: Disposable? = null
        // The gift stream is moved to the IO scheduler and its results delivered on the main
        // thread, because the callbacks change views. Without a view model or stream no request is
        // made and the gift section stays as it is.
        gameDetailsViewModel?.getGift(gameInfo?.appKey)?.compose(Rx2Schedulers.observableIoToMain())?.let {
            disposable = it.subscribe(
                { giftInfo ->
                    if (giftInfo == null) {
                        // A null response or a null reward list returns without changing the
                        // section's visibility.
                        return@subscribe
                    }
                    val rewordBagList: MutableList<GiftRewardBag?>? = giftInfo.rewardBag
                    if (rewordBagList == null) {
                        return@subscribe
                    }

                    // isRewardTypeBook 时过滤奖励列表
                    if (gameInfo?.gameDetailPageInfo?.isRewardTypeBook == true) {
                        ListUtils.filter(rewordBagList) { it?.type == 1 }
                    }

                    // An empty list hides the whole gift block.
                    if (rewordBagList.isEmpty()) {
                        binding.clGameGift.visibility = View.GONE
                        return@subscribe
                    }

                    binding.clGameGift.visibility = View.VISIBLE
                    // At most MAX_GIFT_COUNT icons are shown: 9 bags give 6 icons and 2 bags give
                    // 2. Each icon is added at index 0 of the adapter.
                    val maxShowCount: Int = Math.min(rewordBagList.size, MAX_GIFT_COUNT)
                    adapter.clear()
                    for (i in 0 until maxShowCount) {
                        val reword: GiftRewardBag? = rewordBagList[i]
                        adapter.add(0, reword?.rewordIcon)
                    }
                    adapter.notifyItemRangeChanged(0, maxShowCount)

                    // The action button's text and click handler are set only when app info is
                    // present; otherwise they keep their layout defaults.
                    if (giftInfo.appInfo != null) {
                        val appInfo: GiftAppInfo = giftInfo.appInfo
                        binding.tvCheckGift.text = appInfo.gameCenterBtn

                        binding.tvCheckGift.setOnClickListener(GiftActionClickListener(appInfo, this, giftInfo))
                    }

                    Sdks.serviceGameCenterSdk.gameCenterLogger().logExpGameCenterDetailWelfare(
                        PageUtils.findPageId(this), squareId.orEmpty()
                    )
                },
                {
                    binding.clGameGift.visibility = View.GONE
                    it.printStackTrace()
                }
            )

        }
        addDispose(disposable)
    }

    private fun updateFeeds() {
        // The community block is shown only if a default feed or a top feed is configured; with
        // both blank it is hidden and no fragment is added.
        if (gameInfo?.gameDetailPageInfo?.defaultFeed.isNullOrBlank()
            && gameInfo?.gameDetailPageInfo?.topFeed.isNullOrBlank()
        ) {
            binding.clGameFeed.visibility = View.GONE
            return
        } else {
            binding.clGameFeed.visibility = View.VISIBLE

            Sdks.serviceGameCenterSdk.gameCenterLogger().logExpGameCenterDetailCommunity(
                PageUtils.findPageId(this), squareId.orEmpty()
            )
            Sdks.serviceGameCenterSdk.gameCenterLogger().logExpGameCenterDetailCommunityMore(
                PageUtils.findPageId(this), squareId, Util.d("")
            )

            binding.tvOpenSquare.setOnClickListener {
                // The game circle opened from here uses actualSquareId when it is not blank and
                // falls back to the page's squareId otherwise. For example, an actualSquareId of
                // "" opens the circle for squareId.
                val feedSquareId = gameInfo?.gameDetailPageInfo?.actualSquareId.let {
                    if (it.isNullOrBlank()) {
                        squareId
                    } else it
                }
                GameCircleHelper.openGameCircle(this, feedSquareId)
                Sdks.serviceGameCenterSdk.gameCenterLogger().logClkGameCenterDetailCommunityMore(
                    PageUtils.findPageId(this@GameDetailActivityV2),
                    feedSquareId.orEmpty(),
                    Util.d("")
                )
            }
            binding.ivFeedArrow.setOnClickListener {
                val feedSquareId = gameInfo?.gameDetailPageInfo?.actualSquareId.let {
                    if (it.isNullOrBlank()) {
                        squareId
                    } else it
                }
                GameCircleHelper.openGameCircle(this, feedSquareId)
                Sdks.serviceGameCenterSdk.gameCenterLogger().logClkGameCenterDetailCommunityMore(
                    PageUtils.findPageId(this@GameDetailActivityV2),
                    feedSquareId.orEmpty(),
                    Util.d("")
                )
            }

            // The embedded feed fragment uses the same fallback, so the list and the "more" links
            // point to the same square.
            var feedSquareId = gameInfo?.gameDetailPageInfo?.actualSquareId.let { actualSquareId ->
                if (actualSquareId.isNullOrBlank()) squareId else actualSquareId
            }
            replaceFragment(
                R.id.feed_fragment,
                GameDetailFeedFragment.instance(
                    squareId = feedSquareId,
                    defaultFeedId = gameInfo?.gameDetailPageInfo?.defaultFeed,
                    topFeedId = gameInfo?.gameDetailPageInfo?.topFeed,
                )
            )

        }
    }

    fun hideFeeds() {
        binding.clGameFeed.visibility = View.GONE
    }

    private fun updateToolbar() {
        binding.tvTitle.text = gameInfo?.name
        // An empty listener still makes the toolbar clickable, so taps on it are consumed by the
        // toolbar and do not reach views beneath it.
        binding.toolbar.setOnClickListener {
        }

        //装饰一个下载按钮
        if (gameActionViewForGameDetailToolbar == null) {
            // The download action view is created once and gets the autoDownload flag from the
            // intent; later updates pass the same instance to init.
            gameActionViewForGameDetailToolbar = GameActionViewForGameDetailToolbar(this).apply {
                autoDownload = this@GameDetailActivityV2.autoDownload
            }
        }

        binding.gameDetailsToolbarAction.init(this, gameInfo, gameActionViewForGameDetailToolbar!!)
        // The toolbar action stays visible only for the three button types listed here; every
        // other type, or a null gameInfo, hides it. The matching branch does not set it visible
        // again.
        when (gameInfo?.androidBtnType) {
            Util.d(""), Util.d(""), Util.d("") -> {
            }
            else -> {
                binding.gameDetailsToolbarAction.visibility = View.GONE
            }
        }
    }

    private fun showShareDialog() {
        // The dialog is shown first and the share event is then tracked with the page ID plus its
        // refer information.
        GameShareUtil.showGameShareDialog(this, gameInfo)
        val mapBuilder = IEventTracker.MapBuilder()
        val pageId = PageUtils.findPageId(this)

        mapBuilder.put(Util.d(""), pageId)
        Sdks.serviceLogSdk.eventTracker().trackEvent(
            Util.d(""),
            Sdks.serviceLogSdk.eventTracker().addReferInfo(pageId, mapBuilder.build())
        )
    }

    private fun parseIntent() {
        val intent = intent
        // Without the nested bundle, squareId stays null and autoDownload stays false.
        val data = intent.getBundleExtra(Util.d(""))
        if (data != null) {
            squareId = data.getString(Util.d(""))
            autoDownload = data.getBoolean(Util.d(""))
        }
    }

    /**
     * Page parameters for logging; the two extra fields are serialized as visit_location and
     * location_info and are filled by buildPageInfoAfterInit.
     */
    class GameDetailParam(key: String, id: String, name: String) : CommunityParam(key, id, name) {
        @SerializedName("visit_location")
        var visitLocation: String? = null

        @SerializedName("location_info")
        var locationInfo: Any? = null
    }

    /**
     * Works as an integer definition for videoState. The numeric values matter: isVideoInitialized
     * and onDestroy compare with > and >=, and STARTED (2) lies between INITIALIZED (1) and the
     * later states.
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class VideoState {
        companion object {
            const val UN_INITIALIZED = 0
            const val INITIALIZED = 1
            const val PAUSE_BY_USER = 3
            const val RESTORE_BY_USER = 4
            const val STARTED = 2
            const val STOPPED = 5
        }
    }
}
