/*
 * Keeps a feed's video playing in a floating window after the user leaves the in-app video pager,
 * with play/pause, previous/next, close and full-screen controls. storeMediaData copies state from
 * a MediaPagerFragment: the feed list, index, position, volume, speed and player id.
 * tryStartFloatVideo then resolves a playable URL in a coroutine, attaches the window and calls
 * startVideo. startVideo creates an ExoPlayer on first use; its listener drives the play icon, the
 * progress polling, auto-advance and play-time logging. Previous/next change currentIndex and
 * currentMedia and call tryStartFloatVideo again, while hide releases the player and
 * clearMediaData drops the saved state.
 */
package com.netease.gl.compfeed.widget

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import androidx.annotation.OptIn
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.cache.Cache
import androidx.media3.exoplayer.ExoPlayer
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.exoplayer.FloatVideoManager
import com.netease.gl.compfeed.exoplayer.GlPlayerView
import com.netease.gl.compfeed.exoplayer.buffer.GlLoadControl
import com.netease.gl.compfeed.exoplayer.cache.MediaSourceProvider
import com.netease.gl.compfeed.exoplayer.cache.PrePrepareExecutor
import com.netease.gl.compfeed.exoplayer.core.GlVideoUrlHandler
import com.netease.gl.compfeed.exoplayer.core.VideoInfo
import com.netease.gl.compfeed.exoplayer.core.log.GlPlayerAnalyticsListener
import com.netease.gl.compfeed.exoplayer.verticalList.MediaPagerFragment
import com.netease.gl.compfeed.feed.event.FloatVideoSyncEvent
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.AbsVideoStreamFragment
import com.netease.gl.compfeed.log.video.VideoStreamLogHolder
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.util.FloatWindowPermissionUtil
import com.netease.gl.service.base.video.SimpleExoPlayerFixMute
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.gl.servicefeed.feed.model.Media
import com.netease.gl.servicelog.interfaces.IEventTracker
import com.netease.xcrash.Util
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@SuppressLint("ClickableViewAccessibility")
class FloatVideoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    FloatBaseWindow(context, attrs, defStyleAttr) {
    /**
     * Set only by the hidden branch of storeMediaData and read only to find the page id and play
     * parameters for logging, so it is null until that branch has run.
     */
    private var mediaPagerFragment: MediaPagerFragment? = null

    /**
     * Pixel sizes of the window's long and short sides: portrait uses 158 wide by 280 high,
     * landscape the reverse.
     */
    private val dp280 = DisplayUtil.dip2px(context, 280f)
    private val dp158 = DisplayUtil.dip2px(context, 158f)
    /**
     * Bound to the main looper, so the progress runnable always touches the SeekBar on the UI
     * thread.
     */
    private val mHandler: Handler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * These lazy lookups only work after init has inflated the layout, which happens before any of
     * them is first read.
     */
    private val playerView: GlPlayerView by lazy { findViewById(R.id.player_view) }
    private val ivPlay: ImageView by lazy { findViewById(R.id.iv_play) }
    private val seekBar: SeekBar by lazy { findViewById(R.id.control_progress) }
    private val ivPrevious: ImageView by lazy { findViewById(R.id.iv_previous) }
    private val ivNext: ImageView by lazy { findViewById(R.id.iv_next) }

    // 以下数据，跟play音视频有关，用来保存和恢复播放
    private val feedList = mutableListOf<IFeed>()
    /**
     * Position in feedList, which also holds non-media feeds; previous/next skip those entries but
     * keep this raw index.
     */
    private var currentIndex = 0
    private var currentMedia: Media? = null
    /**
     * Offset in milliseconds that the next startVideo seeks to; previous/next reset it to 0 so a
     * new clip starts from the beginning.
     */
    private var currentMediaPosition: Long = 0L
    /**
     * Copied from the pager; when true, needShowFloatVideo reports false even if a media is saved.
     */
    private var isPauseByUser = false
    /**
     * Stays at 0.5 until storeMediaData copies the pager's volume.
     */
    private var mediaVolume = 0.5f
    /**
     * Id of one play session, attached to logs and to the sync event; previous/next replace it
     * with a new random UUID for each clip.
     */
    private var currentPlayerId: String? = null

    private var exoPlayer: ExoPlayer? = null

    // 记录开始播放的时间
    private var lastStartTime = 0L
    /**
     * Copied from the pager and reapplied on every startVideo, so speed carries over between
     * clips.
     */
    private var playbackSpeed = 1f;

    /**
     * Shows or hides all six controls together; ivFull and ivClose are inherited fields that init
     * assigns.
     */
    override fun setControllerVisible(visible: Boolean) {
        ivPlay.visibility = if (visible) View.VISIBLE else View.GONE
        ivFull.visibility = if (visible) View.VISIBLE else View.GONE
        ivClose.visibility = if (visible) View.VISIBLE else View.GONE
        seekBar.visibility = if (visible) View.VISIBLE else View.GONE
        ivNext.visibility = if (visible) View.VISIBLE else View.GONE
        ivPrevious.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * The layout must be inflated before ivClose and ivFull are assigned and before the click
     * setup below first reads the lazy views.
     */
    init {
        setFloatingDelegate(this)
        LayoutInflater.from(context).inflate(R.layout.view_float_video_layout, this, true)
        floatVideoLayout = findViewById(R.id.float_video_layout)
        ivClose = findViewById(R.id.iv_close)
        ivFull = findViewById(R.id.iv_full)

        ivClose.setOnClickListener {
            closeFloatVideo()
        }
        ivFull.setOnClickListener {
            onFullClick()
        }
        ivPlay.setOnClickListener {
            onPlayClick()
        }

        ivNext.setOnClickListener {
            logClkWindowButton(Util.d(""))
            playNextVideo()
        }

        ivPrevious.setOnClickListener {
            logClkWindowButton(Util.d(""))
            playPreviousVideo()
        }

        // Returning false does not consume the touch, so the SeekBar's own touch handling still
        // runs.
        seekBar.setOnTouchListener { _, _ -> false }
    }

    /**
     * Clearing the saved data afterwards leaves currentMedia null, so needShowFloatVideo returns
     * false until new state is stored.
     */
    private fun closeFloatVideo() {
        logClkWindowButton(Util.d(""))
        logClkMomentVideo()
        FloatVideoManager.hideFloatVideo()
        clearMediaData()
    }

    /**
     * The progress is synced first so the player's position is read before hiding; unlike close,
     * the saved feed data is kept.
     */
    private fun onFullClick() {
        logClkWindowButton(Util.d(""))
        logClkMomentVideo()
        syncVideoProgress()
        FloatVideoManager.hideFloatVideo()
        launchMainApp()
    }

    /**
     * Only flips playWhenReady; the icon, polling and logging changes come from
     * onPlayWhenReadyChanged. Does nothing when no player exists.
     */
    private fun onPlayClick() {
        val exoPlayer = exoPlayer ?: return
        exoPlayer.playWhenReady = !exoPlayer.playWhenReady
    }

    /**
     * Reposts itself every second; only removeCallbacks in startUpdateMediaProcess stops the loop.
     */
    private val updatePositionRunnable = object : Runnable {
        override fun run() {
            updateMediaProgress()
            mHandler.postDelayed(this, 1000)
        }
    }

    private fun updateFloatScaleForVideo(isPortrait: Boolean) {
        // Returns without resizing if the layout has no params yet.
        val layoutParams = floatVideoLayout.layoutParams ?: return

        if (isPortrait) {
            layoutParams.width = dp158
            layoutParams.height = dp280
        } else {
            layoutParams.width = dp280
            layoutParams.height = dp158
        }

        floatVideoLayout.layoutParams = layoutParams
    }

    @OptIn(markerClass = [UnstableApi::class])
    private fun getExoplayer(): ExoPlayer {
        LogUtil.d(Util.d(""), Util.d(""))
        val app = ContextProvider.globalApplication
        val cache: Cache = PrePrepareExecutor.getDefault().getCache(app)
        val listener = GlPlayerAnalyticsListener()
        val exoPlayer = SimpleExoPlayerFixMute.make(app, GlLoadControl(), cache, listener, listener)

        exoPlayer.apply {
            // With REPEAT_MODE_ONE, reaching the end usually shows up as a repeat transition
            // rather than STATE_ENDED, so both callbacks below advance to the next video.
            repeatMode = Player.REPEAT_MODE_ONE
            addAnalyticsListener(listener)
            addListener(object : Player.Listener {
                override fun onVideoSizeChanged(videoSize: VideoSize) {
                    super.onVideoSizeChanged(videoSize)
                    // A size of zero is reported before the real dimensions are known, and is
                    // skipped so the window keeps its size.
                    if (videoSize.width == 0 || videoSize.height == 0) return
                    // A square video counts as portrait here, whereas startVideo uses a strict
                    // comparison: a 720 by 720 clip starts landscape and turns portrait once its
                    // size is reported.
                    val isPortrait = videoSize.height >= videoSize.width
                    updateFloatScaleForVideo(isPortrait)
                }

                // mediaItem即将切换时触发
                override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
                    super.onMediaItemTransition(mediaItem, reason)
                    // Only repeat transitions advance; if playNextVideo finds no later media feed,
                    // the repeat just replays the same clip.
                    if (reason == Player.MEDIA_ITEM_TRANSITION_REASON_REPEAT) {
                        LogUtil.d(Util.d(""), Util.d(""))
                        playNextVideo()
                    }
                }

                override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
                    super.onPlayWhenReadyChanged(playWhenReady, reason)
                    Log.d(
                        Util.d(""),
                        Util.d("") + playWhenReady + Util.d("") + reason
                    )
                    if (playWhenReady) {
                        ivPlay.setImageResource(R.drawable.ic_float_video_pause)
                    } else {
                        ivPlay.setImageResource(R.drawable.ic_float_video_play)
                    }

                    // Polling starts when playback is requested and stops when it is not, in step
                    // with the icon.
                    startUpdateMediaProcess(playWhenReady)
                    if (playWhenReady) {
                        lastStartTime = System.currentTimeMillis()
                        LogUtil.d(Util.d(""), Util.d("") + lastStartTime)
                    } else {
                        // The watched time is logged before lastStartTime is zeroed, because
                        // logClkMomentVideo skips when it is zero.
                        logClkMomentVideoPause()
                        logClkMomentVideo()
                        lastStartTime = 0L
                    }
                }


                // 用于识别播完后，自动播放下一个视频
                override fun onPlaybackStateChanged(playbackState: Int) {
                    super.onPlaybackStateChanged(playbackState)
                    if (playbackState == Player.STATE_ENDED) {
                        LogUtil.d(Util.d(""), Util.d(""))
                        playNextVideo()
                    }

                    // Sets the start time only if none is recorded, so rebuffering that returns to
                    // READY does not restart the timing.
                    if (playbackState == Player.STATE_READY && lastStartTime == 0L) {
                        lastStartTime = System.currentTimeMillis()
                        LogUtil.d(Util.d(""), Util.d("") + lastStartTime)
                    }
                }
            })
        }
        return exoPlayer
    }

    /**
     * Logs the current clip's watch time first, while currentIndex and currentMedia still point at
     * the old clip.
     */
    private fun playNextVideo() {
        logClkMomentVideo()
        // 跳过非媒体动态，继续找下一个下标
        val feed = feedList.firstOrNull {
            val index = feedList.indexOf(it)
            val feed = it as? FeedEntity
            feed != null && feed.isMediaFeed() && index > currentIndex
        }
        // With no later media feed it only logs, and the current playback goes on.
        val entity = feed as? FeedEntity ?: run {
            LogUtil.d(Util.d(""), Util.d(""))
            return
        }
        val medias = entity.getMedias()
        // Only the first media is played; if getMedias is null, currentMedia becomes null and
        // tryStartFloatVideo returns without playing.
        currentMedia = medias?.getOrNull(0)
        currentIndex = feedList.indexOf(feed)
        currentMediaPosition = 0L
        currentPlayerId = UUID.randomUUID().toString()
        lastStartTime = 0L
        LogUtil.d(
            Util.d(""),
            Util.d("") + currentIndex + Util.d("") + entity.id + Util.d("") + currentMedia?.url
        )
        tryStartFloatVideo()
    }

    /**
     * Mirrors playNextVideo, but lastOrNull picks the nearest earlier media feed: with [media,
     * text, media] and currentIndex 2 it picks index 0.
     */
    private fun playPreviousVideo() {
        logClkMomentVideo()
        // 跳过非媒体动态，继续找上一个下标
        val feed = feedList.lastOrNull {
            val index = feedList.indexOf(it)
            val feed = it as? FeedEntity
            feed != null && feed.isMediaFeed() && index < currentIndex
        }
        val entity = feed as? FeedEntity ?: run {
            LogUtil.d(Util.d(""), Util.d(""))
            return
        }
        val medias = entity.getMedias()
        currentMedia = medias?.getOrNull(0)
        currentIndex = feedList.indexOf(feed)
        currentMediaPosition = 0L
        currentPlayerId = UUID.randomUUID().toString()
        lastStartTime = 0L
        LogUtil.d(
            Util.d(""),
            Util.d("") + currentIndex + Util.d("") + entity.id + Util.d("") + currentMedia?.url
        )
        tryStartFloatVideo()
    }

    /**
     * post runs the runnable at once and it then repeats every second; removeCallbacks cancels any
     * pending run.
     */
    private fun startUpdateMediaProcess(playWhenReady: Boolean) {
        if (playWhenReady) {
            mHandler.post(updatePositionRunnable)
        } else {
            mHandler.removeCallbacks(updatePositionRunnable)
        }
    }

    /**
     * Sets the SeekBar to thousandths of the duration: 30 000 ms into a 120 000 ms clip gives 250.
     * It stops when there is no player or the duration is zero.
     */
    private fun updateMediaProgress() {
        val exoPlayer = exoPlayer ?: return
        val duration = exoPlayer.duration
        val currentPosition = exoPlayer.currentPosition
        if (duration == 0L) return
        seekBar.progress = (currentPosition * 1000f / duration).toInt()
    }

    // 用于清除小窗数据
    fun clearMediaData() {
        currentMedia = null
        feedList.clear()
        currentIndex = 0
        currentMediaPosition = 0L
    }

    // 隐藏小窗
    fun hide() {
        // The player is released and set to null, so the next startVideo builds a new one before
        // the window detaches.
        exoPlayer?.release()
        exoPlayer?.playWhenReady = false
        exoPlayer = null
        detach()
        LogUtil.d(Util.d(""), Util.d(""))
    }

    /**
     * True only when a media is saved and the user had not paused it in the pager.
     */
    fun needShowFloatVideo(): Boolean {
        return currentMedia != null && !isPauseByUser
    }

    // 开始播放小窗视频
    fun startVideo(media: Media) {
        // Reuses the live player or creates and keeps a new one. The metadata sizes the window
        // before the first frame; onVideoSizeChanged corrects it later.
        val exoPlayer = exoPlayer ?: getExoplayer().also { exoPlayer = it }
        if (media.height != 0 && media.width != 0) {
            val isPortrait = media.height > media.width
            updateFloatScaleForVideo(isPortrait)
        }
        playerView.player = exoPlayer
        val mediaItem = MediaItem.fromUri(media.url)
        exoPlayer.setMediaItem(mediaItem)
        // The seek comes before prepare, so loading starts at the stored offset instead of at
        // zero.
        exoPlayer.seekTo(currentMediaPosition)
        exoPlayer.prepare()
        exoPlayer.volume = mediaVolume
        exoPlayer.playWhenReady = true
        exoPlayer.setPlaybackSpeed(playbackSpeed)
        seekBar.progress = 0
    }

    // 存储当前视频播放的位置
    fun storeMediaData(fragment: MediaPagerFragment, visible: Boolean) {
        // The visible branch only updates currentMedia; the hidden branch takes a full snapshot
        // from the pager and its parent list fragment.
        if (visible) {
            currentMedia = fragment.getMedia()
        } else {
            val wrapper = fragment.parentFragment as? AbsVideoStreamFragment
            val absList = wrapper?.dataList
            feedList.clear()
            // Items that are not IFeed are dropped. If the parent is not an
            // AbsVideoStreamFragment, the list ends up empty and the index falls back to 0.
            feedList.addAll(absList?.filterIsInstance<IFeed>() ?: emptyList())
            currentIndex = wrapper?.currentItem3 ?: 0
            // Backs off one second and clamps at zero: a position of 8000 ms resumes at 7000, and
            // 500 ms resumes at 0.
            val position = fragment.playPosition - 1000
            currentMediaPosition = if (position < 0) 0 else position
            isPauseByUser = fragment.videoContainerLayout.isPauseByUser
            mediaVolume = fragment.videoContainerLayout.getMediaVolume()
            currentPlayerId = fragment.playId
            playbackSpeed = fragment.playbackSpeed2
            mediaPagerFragment = fragment
        }
    }

    /**
     * Posts the current feed, index, position and player id so the pager can resume there.
     * Positions are backed off one second, clamped at zero as in storeMediaData. Nothing is posted
     * without a player or when the index is outside the list.
     */
    fun syncVideoProgress() {
        val exoPlayer = exoPlayer ?: return
        val feed = feedList.getOrNull(currentIndex) ?: return
        val position = exoPlayer.currentPosition - 1000
        val syncPosition = if (position < 0) 0 else position
        EventbusUtil.post(FloatVideoSyncEvent(feed, currentIndex, syncPosition, currentPlayerId))
    }

    /**
     * 开启当前视频的小窗播放
     */
    fun tryStartFloatVideo() {
        // Nothing happens without a current media. The coroutine runs on the main thread and only
        // loadCCVideoInfo moves to IO.
        val media = currentMedia ?: return
        MainScope().launch {
            val mediaSourceUrl = loadVideoUrl(media)
            // A media id goes into the URL only when the media asks for a video token.
            val mediaId = if (media.shouldRequestVideoToken()) media.mediaId else null
            val url = GlVideoUrlHandler.addVideoUrlParameter(mediaSourceUrl, mediaId)
            // The resolved URL is written back into the media, so a later start for the same media
            // begins from the rewritten URL.
            media.url = url
            // Without the overlay permission nothing is attached or played, but media.url has
            // already been updated.
            if (FloatWindowPermissionUtil.checkPermission()) {
                attachToWindowManager()
                startVideo(media)
            } else {
                LogUtil.d(Util.d(""), Util.d(""))
            }
        }
    }

    /**
     * Three cases: a blocked media yields null, a media without a video-info URL gets query
     * parameters added to its own URL, and otherwise the info is fetched.
     */
    private suspend fun loadVideoUrl(media: Media) = if (media.mediumBlock) null
    else if (media.ccVideoInfoUrl.isNullOrEmpty()) MediaSourceProvider.appendSourceQueryParameterForCCUrl(media.url)
    else {
        loadCCVideoInfo(media)
    }

    /**
     * The repository call is synchronous, so it runs on the IO dispatcher. A missing repository or
     * info gives a null value, which getUrl receives together with the original URL.
     */
    private suspend fun loadCCVideoInfo(media: Media) = withContext(Dispatchers.IO) {
        val specific = RepoHelper.getFeedRepo()?.loadVideoInfoSync(media.ccVideoInfoUrl)?.getSpecific()
        MediaSourceProvider.getUrl(specific, media.url)
    }

    private fun logClkMomentVideo() {
        val media = currentMedia ?: return
        // Skips when playback never started or its time was already logged, so a pause followed by
        // close logs the span once.
        if (lastStartTime == 0L) {
            return
        }
        val playerId = currentPlayerId
        val endTime = System.currentTimeMillis()
        // The watched span in milliseconds: a start at 10 000 and an end at 25 000 logs 15 000.
        // Zeroing lastStartTime afterwards stops double counting.
        val diffMediaTime = endTime - lastStartTime
        lastStartTime = 0L
        val pageId = PageUtils.findPageId(mediaPagerFragment)
        val playParam = VideoStreamLogHolder.getPlayParam(mediaPagerFragment)
        val feed = feedList.getOrNull(currentIndex) as? FeedEntity
        VideoStreamLogHolder.getInstance()
            .log(
                playerId,
                pageId,
                Util.d(""),
                playParam,
                diffMediaTime,
                VideoStreamLogHolder.LogDataWrapper(VideoInfo(media), media, feed, 0),
                Util.d(""),
            )
        LogUtil.d(Util.d(""), Util.d(""))
    }

    private fun logClkWindowButton(type: String) {
        // Tracks nothing unless the entry at currentIndex is a FeedEntity; the user info lookup
        // may be null and is sent as null.
        val feed = feedList.getOrNull(currentIndex) as? FeedEntity ?: return
        val userInfo = RepoHelper.getFeedRepo()?.queryUserInfo(feed.uid)
        val roleInfo = feed.getRoleEntity()
        val map = IEventTracker.MapBuilder().apply {
            put(Util.d(""), PageUtils.findPageId(mediaPagerFragment))
            put(Util.d(""), currentPlayerId)
            put(Util.d(""), feed.id)
            put(Util.d(""), feed.uid)
            put(Util.d(""), userInfo?.ursId)
            put(Util.d(""), roleInfo?.roleId)
            put(Util.d(""), type)
        }.build()
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map)
    }

    // 小窗播放状态由播放切到暂停状态时，记录暂停
    private fun logClkMomentVideoPause() {
        // Unlike the button event, this is tracked even without a feed, with null id and type.
        val feed = feedList.getOrNull(currentIndex) as? FeedEntity
        val map = IEventTracker.MapBuilder().apply {
            put(Util.d(""), feed?.id)
            put(Util.d(""), feed?.type?.toString())
            put(Util.d(""), Util.d(""))
        }.build()
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map)
    }
}
