/*
 * Binds one feed card in a two-column list and, when the feed's first media is a video that is not
 * still posting, runs an inline preview player over the cover. onBindViewHolder resets per-item
 * state, binds the shared card views and, through checkVideo and initVideo, prepares a VideoInfo
 * and the cover listeners. Selection from the IVideoAction, idle scrolling and resume each observe
 * the global auto-play setting. playVideo resolves a URL directly, through CCVideoInfo state, or
 * through realCloudMusicUrl, and then builds a VideoCache for a pooled GLVideoPlayer. holderState,
 * EventBus events and taps that open the video stream activity keep playback in step with the
 * page.
 */
package com.netease.gl.compfeed.circle2025.dual

import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.annotation.OptIn
import androidx.core.util.Pair
import androidx.lifecycle.Observer
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.common.util.UnstableApi
import androidx.media3.ui.AspectRatioFrameLayout
import com.google.gson.JsonObject
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.helper.SquareHomeVideoAutoPlayHelper
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.discovery.spotlight.FeedOptionActivity
import com.netease.gl.compfeed.exoplayer.cache.MediaSourceProvider
import com.netease.gl.compfeed.exoplayer.core.GLVideoPlayer
import com.netease.gl.compfeed.exoplayer.core.GLVideoPlayerManager
import com.netease.gl.compfeed.exoplayer.core.VideoCache
import com.netease.gl.compfeed.exoplayer.core.VideoInfo
import com.netease.gl.compfeed.exoplayer.core.cover.CoverListener
import com.netease.gl.compfeed.exoplayer.core.log.DefaultPlayerLogger
import com.netease.gl.compfeed.exoplayer.interfaces.callback.ProcessListener
import com.netease.gl.compfeed.exoplayer.interfaces.callback.ReadyCallback
import com.netease.gl.compfeed.exoplayer.interfaces.callback.StatusCallback
import com.netease.gl.compfeed.exoplayer.verticalList.GlVideoStreamActivityV2
import com.netease.gl.compfeed.exoplayer.verticalList.helper.VideoVolumeHelper
import com.netease.gl.compfeed.feed.detail.FeedDetailLauncher
import com.netease.gl.compfeed.feed.detail.activity.FeedDetailActivity
import com.netease.gl.compfeed.feed.detail.activity.FeedDetailActivityVM
import com.netease.gl.compfeed.feed.detail.activity.FeedLongTextActivity
import com.netease.gl.compfeed.feed.event.StopPlayOtherMediaEvent
import com.netease.gl.compfeed.feed.list.interfaces.IVideoItem
import com.netease.gl.compfeed.feed.list.sub.search.ChildSearchCompositeFragmentV3
import com.netease.gl.compfeed.feed.list.view.IVideoAction
import com.netease.gl.compfeed.feed.list.view.StaggeredScrollMediaList
import com.netease.gl.compfeed.feed.log.loggers.CardLogger
import com.netease.gl.compfeed.home.helper.FragmentFinderHelper
import com.netease.gl.compfeed.home.helper.HomeTabHelper
import com.netease.gl.compfeed.log.VisitLocationLogHelper
import com.netease.gl.compfeed.log.video.NetworkQualityRecorder
import com.netease.gl.compfeed.log.video.VideoFeedLogHolder
import com.netease.gl.compfeed.post.event.PauseFeedMediaEvent
import com.netease.gl.compfeed.post.event.SyncFeedMediaProgressEvent
import com.netease.gl.compfeed.search.fragment.ChildSearchComicFragment
import com.netease.gl.compfeed.sidebar.helper.GLCircleDrawerHelper
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.SkinUtils
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.helper.GlobalSettingHelper
import com.netease.gl.service.base.helper.minor.MinorHelper
import com.netease.gl.servicecc.model.CCVideoInfo
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.db.entity.SocialRecommendReason
import com.netease.gl.servicefeed.feed.log.bean.FeedLogInfo
import com.netease.gl.servicefeed.feed.model.Media
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.gl.serviceuser.db.entity.UserInfoEntity
import com.netease.xcrash.Util
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Video-capable card holder; videoAction is the list controller that selects and unselects items,
 * and a StaggeredScrollMediaList one also has scrolling locked on long press.
 */
@OptIn(UnstableApi::class)
class DualColumnFeedHolder(
    parent: ViewGroup,
    glFragment: GLFragment,
    squareId: String?,
    private val videoAction: IVideoAction?
) : DualColumnFeedBaseHolder(parent, glFragment, squareId), IVideoItem {

    /**
     * Player taken from GLVideoPlayerManager on each play; the same instance is later used to
     * detach mVideoListener and is set to null in release.
     */
    private var glPlayer: GLVideoPlayer? = null
    /**
     * Set only by startVideoStreamActivity; while true, onPause keeps the player running and the
     * next onVideoPause call clears it instead of showing the play icon.
     */
    private var isAutoToFullScreen = false
    /**
     * Becomes true once a play URL passes the checks in the private playVideo; reset on every
     * bind.
     */
    internal var isEverPlayVideo = false
    /**
     * Loaded at most once by getLoadingAnimation and reused on each loading start.
     */
    private var loadingAni: Animation? = null

    /**
     * Starts equal to the raw media URL in initVideo; playVideo treats "still equal to video.url"
     * as not yet resolved and empty as failed.
     */
    var realCloudMusicUrl: String? = null

    /**
     * One VideoInfo per bind: initVideo clears it, and getVideoInfo rebuilds it lazily so the
     * receiver and the VideoCache share the same instance and URL updates.
     */
    var videoInfo: VideoInfo? = null

    /**
     * Rebuilt on every call to the private playVideo and handed both to the receiver and to the
     * player.
     */
    var videoCache: VideoCache? = null

    /**
     * First media of the feed when it is a video and the feed is not posting; null means this card
     * has no inline player.
     */
    private var _video: Media? = null
    /**
     * Decoded frame size reported by mVideoListener, 0 until the first report; used as the
     * fallback size for the full-screen transition.
     */
    private var _videoWidth = 0
    private var _videoHeight = 0
    /**
     * Cleared by checkVideo on each bind and filled asynchronously from ccVideoInfoUrl;
     * handleVideoInfo decides from its state.
     */
    private var _ccVideoInfo: CCVideoInfo? = null
    private var _userInfoEntity: UserInfoEntity? = null

    /**
     * 按视频尺寸调整播放器尺寸与位置
     */
    @OptIn(UnstableApi::class)
    private fun asyncVideoAndCoverLayout() {
        // 封面图 参数
        val imageParams = binding.ivCover.layoutParams
        // 封面图 宽度(各图宽度一致)
        val coverWidth = (DisplayUtil.getWindowWidth(context) - DisplayUtil.dip2px(context, 13f)) / 2
        // 封面图 高度
        val coverHeight = imageParams.height

        // 视频 参数
        val videoParams = binding.glPlayerReceiver.layoutParams

        // 视频播放器宽高缩放类型
        val scaleMode: Int
        // Local copy so the null and size checks below smart-cast on a stable value.
        val video = _video
        // 若有视频尺寸，则根据视频尺寸设置播放器宽高
        if (video != null && video.width > 0 && video.height > 0) {
            // Fit test, e.g. cover 520x700 gives 0.743; a 1920x1080 video (1.778) is wider and a
            // 720x1280 one (0.5625) is taller.
            val videoRatio = video.width.toFloat() / video.height.toFloat()
            if (videoRatio > coverWidth.toFloat() / coverHeight.toFloat()) {
                // 视频更宽，适配宽度
                val targetHeight = (coverWidth / videoRatio).toInt()
                // Wider case: 520 / 1.778 gives 292 high, centred vertically with topMargin (700 -
                // 292) / 2 = 204.
                videoParams.width = coverWidth
                videoParams.height = targetHeight
                (videoParams as? ViewGroup.MarginLayoutParams)?.let {
                    it.topMargin = (coverHeight - targetHeight) / 2
                    it.leftMargin = 0
                }
            } else {
                // 视频更高，顶格、居中
                val targetWidth = (coverHeight * videoRatio).toInt()
                // Taller case: 700 * 0.5625 gives 393 wide, centred horizontally with leftMargin
                // (520 - 393) / 2 = 63.
                videoParams.height = coverHeight
                videoParams.width = targetWidth
                (videoParams as? ViewGroup.MarginLayoutParams)?.let {
                    it.topMargin = 0
                    it.leftMargin = (coverWidth - targetWidth) / 2
                }
            }
            // 通过视频尺寸设置播放器宽高
            scaleMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
        } else {
            // 无视频尺寸，播放器与封面同尺寸
            videoParams.width = coverWidth
            // Without a known size the player fills the whole cover and ZOOM crops the video to
            // that box instead of letterboxing.
            videoParams.height = coverHeight
            // 重置边距
            (videoParams as? ViewGroup.MarginLayoutParams)?.let {
                it.setMargins(0, 0, 0, 0)
            }
            scaleMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        }
        // The ratio passed here is the box just computed, not the raw video ratio, so the
        // receiver's aspect matches its new layout params.
        binding.glPlayerReceiver.setVideoRatioAndResizeMode(
            videoParams.width.toFloat() / videoParams.height.toFloat(),
            scaleMode
        )
        binding.glPlayerReceiver.setLayoutParams(videoParams)
    }

    /**
     * Picks _video from the first media only; a feed whose first media is an image, an empty list,
     * or a posting feed yields false, and _ccVideoInfo is cleared whatever the result.
     */
    private fun checkVideo(): Boolean {
        _ccVideoInfo = null
        _video = _feed?.feedContent?.body?.medias?.let { list ->
            if (list.isNotEmpty() && list[0].isVideo && _feed?.isPosting != true) {
                list[0]
            } else {
                null
            }
        }
        return _video != null
    }

    /**
     * Builds the playback log record for the player logger; returns null when no feed is bound,
     * and author fields fall back to empty strings when _userInfoEntity is null.
     */
    private fun createVideoLogHolder(isAutoplay: Boolean, video: Media?): VideoFeedLogHolder? {
        val entity = _feed ?: return null
        val holder = VideoFeedLogHolder()
        val feedId = entity.id
        val feedAuthorName = _userInfoEntity?.nick ?: ""
        val feedAuthorUrs = _userInfoEntity?.ursId ?: ""
        val feedAuthorUid = _userInfoEntity?.uid ?: ""
        val roleEntity = entity.roleEntity
        val roleId: String? = if (roleEntity != null) roleEntity.roleId else ""
        val counter = entity.record
        val likeCount = counter.likeCount
        val commentCount = counter.commentCount
        val forwardingCount = counter.repostCount

        var videoUrl = ""
        var videoDuration = 0L
        // Durations below 1000 are scaled up by 1000, e.g. 45 becomes 45000 while 60000 stays as
        // is; a null media leaves an empty URL and 0.
        video?.let {
            videoUrl = it.url
            videoDuration = it.duration
            if (videoDuration < 1000) {
                videoDuration *= 1000
            }
        }

        holder.setFeedId(feedId)
            .setFeedSquareId(_feed!!.squareId)
            .setFeedAuthorName(feedAuthorName)
            .setFeedAuthorUrs(feedAuthorUrs)
            .setFeedAuthorUid(feedAuthorUid)
            .setFeedAuthorRoleid(roleId)
            .setForwardingCount(forwardingCount)
            .setLikeCount(likeCount)
            .setCommentCount(commentCount)
            .setVideoUrl(videoUrl)
            .setVisitLocation(VisitLocationLogHelper.getClickMomentPicEventVisitLocation(getGlFragment()))
            .setVideoDuration(videoDuration)
            .setPageId(PageUtils.findPageId(getGlFragment()))
            .setIsAutoplay(isAutoplay)
        // Strategy data is copied only when both the recommend data and its strategies are
        // present.
        if (_feed!!.feedRecommentData != null && _feed!!.feedRecommentData.airecStrategys != null) {
            holder.setAirecStrategys(_feed!!.feedRecommentData.airecStrategys)
        }
        holder.pageKey = PageUtils.getPageKey(getGlFragment())
        // Tab indexes are read only while the fragment is attached to an activity; either tab
        // stays unset when its helper returns null.
        if (getGlFragment().activity != null) {
            var tab = HomeTabHelper.getCurrentHomeTab()
            if (tab != null) {
                holder.setUnderTab(HomeTabHelper.getTabIndex(tab))
            }
            tab = FragmentFinderHelper.getCurrentTabId()
            if (tab != null) {
                holder.setUpTab(tab)
            }
        }
        return holder
    }

    /**
     * Serializes feed fields into an inner JSON object, stores that object as a string property of
     * the outer object, then adds list position and recommend fields; used by card click, play and
     * auto full-screen logs.
     */
    private fun getCardInfoLog(): String {
        val logObject = JsonObject()

        val infoObject = JsonObject()
        infoObject.addProperty(
            Util.d(""),
            _feed?.id
        )
        infoObject.addProperty(
            Util.d(""),
            _feed?.type
        )
        infoObject.addProperty(
            Util.d(""),
            _feed?.uid
        )
        infoObject.addProperty(
            Util.d(""),
            Sdks.serviceUserSdk.userInfoCache().getUserInfoEntity(_feed?.uid)?.nick
        )
        infoObject.addProperty(
            Util.d(""),
            getCoverUrl()
        )
        infoObject.addProperty(
            Util.d(""),
            _feed?.showTitle
        )
        _video?.let {
            infoObject.addProperty(
                Util.d(""),
                it.duration / 1000f
            )
        }
        infoObject.addProperty(
            Util.d(""),
            _feed?.record?.likeCount
        )
        logObject.addProperty(
            Util.d(""),
            JsonUtil.toJsonString(infoObject)
        )

        val fragment = fragment
        // In the composite search fragment the position is relative to its feed block, e.g.
        // adapterPosition 12 with start index 5 logs 7.
        var adpPos = if (fragment is ChildSearchCompositeFragmentV3) {
            // 兼容搜索多类型tab，取在该子tab内部的首个index
            adapterPosition - fragment.getFeedStartIndex()
        } else {
            adapterPosition
        }

        // A negative relative position, e.g. 3 - 5, falls back to the raw adapterPosition.
        if (adpPos < 0) {
            adpPos = adapterPosition
        }
        logObject.addProperty(Util.d(""), adpPos)

        val tag = buildLabelJson(_feed)

        val newRecommendReasonView = binding.newRecommendReasonView
        // Three cases: the new recommend view is visible, no label JSON exists (null), or label
        // JSON exists without that view.
        val recommendType: String? = if (newRecommendReasonView.visibility == View.VISIBLE) {
            Util.d("")
        } else if (tag.isEmpty()) {
            // 无推荐来源
            null
        } else {
            Util.d("")
        }
        logObject.addProperty(
            Util.d(""),
            recommendType
        )

        // 新的推荐
        if (_feed?.newSocialRecommendReason != null) {
            logObject.addProperty(
                Util.d(""),
                _feed?.newSocialRecommendReason?.actionType
            )
            logObject.addProperty(
                Util.d(""),
                _feed?.newSocialRecommendReason?.socialReasonNoNick
            )
        }

        return JsonUtil.toJsonString(logObject)
    }

    /**
     * Lazy loader for the loading spinner animation, cached in loadingAni.
     */
    private fun getLoadingAnimation(): Animation {
        if (loadingAni == null) {
            loadingAni = AnimationUtils.loadAnimation(context, R.anim.video_loading_anim)
        }
        return loadingAni!!
    }

    /**
     * Synchronized lazy creation so concurrent callers get the same VideoInfo; the media argument
     * is used only when none exists yet.
     */
    private fun getVideoInfo(media: Media?): VideoInfo {
        synchronized(this) {
            if (videoInfo == null) {
                videoInfo = VideoInfo(media)
            }
            return videoInfo!!
        }
    }

    /**
     * Plays when no CC info is known or its state is 6 or higher; lower states show the error view
     * and log the state instead of playing.
     */
    private fun handleVideoInfo(playAuto: Boolean) {
        if (_ccVideoInfo == null || _ccVideoInfo!!.state >= 6) {
            binding.flMediaState2.visibility = View.GONE
            playVideo(
                playAuto,
                MediaSourceProvider.getUrl(_ccVideoInfo, if (_video != null) _video!!.url else "")
            )
        } else {
            setVideoErrorView()
            Sdks.serviceCCSdk.ccLogHelper().exp_video_status(
                PageUtils.findPageId(getGlFragment()),
                if (_feed != null) _feed!!.id else Util.d(""),
                _ccVideoInfo!!.state.toString()
            )
        }
    }

    /**
     * Records the decoded video size whenever the player reports it; attached in the private
     * playVideo and removed on unselect and release.
     */
    private val mVideoListener: Player.Listener = object : Player.Listener {
        override fun onVideoSizeChanged(videoSize: VideoSize) {
            super.onVideoSizeChanged(videoSize)
            _videoWidth = videoSize.width
            _videoHeight = videoSize.height
        }
    }

    /**
     * Sets up the inline preview for the current _video; called from onBindViewHolder only when
     * isAbAutoPlay holds.
     */
    private fun initVideo() {
        // Cleared so getVideoInfo builds a fresh VideoInfo from the newly bound media instead of
        // reusing the previous item's.
        videoInfo = null
        val coverView = binding.glPlayerReceiver.getCoverView()
        coverView.hideControlView()
        coverView.setShowStatusIcon(false)
        coverView.setEnableVideoTime(false)
        // Full screen and back are left unhandled by returning false; a tap on the cover opens the
        // stream activity.
        coverView.setCoverListener(object : CoverListener {

            override fun onFullScreen(unfold: Boolean): Boolean {
                return false
            }

            override fun onBack(): Boolean {
                return false
            }

            override fun onCoverClick() {
                startVideoStreamActivity()
            }
        })
        // The receiver may start INVISIBLE from updateVideoView; it is shown only once the first
        // frame is ready.
        coverView.setReadyListener(object : ReadyCallback {

            override fun onStateReady() {
                binding.glPlayerReceiver.visibility = View.VISIBLE
            }
        })

        // Maps player states to the overlay, and also accumulates time spent in READY for
        // logVideoPlay.
        coverView.setStatusListener(object : StatusCallback {
            override fun onStatus(i: Int, url: String?) {
                when (i) {
                    0, Player.STATE_BUFFERING -> updateVideoLoading(true)
                    Player.STATE_READY -> {
                        SquareHomeVideoAutoPlayHelper.setNowForPlayStartTimeWhenStay()
                        updateVideoLoading(false)
                        binding.ivPlay.visibility = View.GONE
                        binding.ivVideoVolumeSwitch.visibility = View.VISIBLE
                        updateNewBottomLeftTagVisible()
                    }

                    // Playback end clears the stay timer and restores the play icon through
                    // onVideoPause.
                    Player.STATE_ENDED -> {
                        SquareHomeVideoAutoPlayHelper.resetValuePlayStartTimeWhenStay()
                        onVideoPause()
                    }

                    else -> updateVideoLoading(false)
                }
                // 6 为播放出错
                if (i == 6) {
                    setVideoErrorView()
                } else {
                    binding.flMediaState2.visibility = View.GONE
                }
                // Entering READY starts a timer; any other state adds the elapsed time, e.g. READY
                // at 1000 ms and BUFFERING at 3500 ms adds 2500.
                if (i == Player.STATE_READY) {
                    if (lastPlayTimeForLog == 0L) {
                        lastPlayTimeForLog = System.currentTimeMillis()
                    }
                } else {
                    if (lastPlayTimeForLog != 0L) {
                        playDurationForLog += System.currentTimeMillis() - lastPlayTimeForLog
                        lastPlayTimeForLog = 0L
                    }
                    // On end the accumulated duration is logged, and logVideoPlay resets both
                    // counters.
                    if (i == Player.STATE_ENDED) {
                        logVideoPlay(playDurationForLog)
                    }
                }
            }
        })

        // Watches progress to let the helper decide on auto full screen; duration and buffer
        // callbacks are ignored.
        coverView.setProcessListener(object : ProcessListener {
            // Last seen position, kept per listener so a drop can be detected.
            var playPosition: Long = 0

            override fun onDuration(position: Long) {
            }

            override fun onCurrentPosition(position: Long) {
                // A position lower than the previous one means the video looped, e.g. 9800 then
                // 200.
                val isLoop = position < playPosition
                playPosition = position
                // Auto full screen is checked when no staggered plugin is present or the plugin
                // allows it; the helper callback opens the stream in auto mode.
                if (staggeredPlugin == null || staggeredPlugin!!.autoToFullScreen()) {
                    SquareHomeVideoAutoPlayHelper.checkAutoPlayToFullScreen(
                        PageUtils.findPageId(getGlFragment()),
                        getCardInfoLog(),
                        Util.d(""),
                        getSquareId(),
                        isLoop
                    ) {
                        startVideoStreamActivity(
                            true
                        )
                    }
                }
            }

            override fun onBufferPosition(position: Long) {
            }
        })

        // Tap and long-press on the player and on the error overlay behave like the card: open the
        // stream, or lock list scrolling and show the options sheet.
        binding.glPlayerReceiver.setOnClickListener { v: View? ->
            startVideoStreamActivity()
        }
        binding.glPlayerReceiver.setOnLongClickListener(View.OnLongClickListener { v ->
            if (videoAction is StaggeredScrollMediaList) {
                videoAction.setCanScroll(false)
            }
            FeedOptionActivity.Companion.show(getGlFragment(), context, v, _feed)
            true
        })
        binding.flMediaState2.setOnClickListener { v: View? ->
            startVideoStreamActivity()
        }
        binding.flMediaState2.setOnLongClickListener(View.OnLongClickListener { v ->
            if (videoAction is StaggeredScrollMediaList) {
                videoAction.setCanScroll(false)
            }
            FeedOptionActivity.Companion.show(getGlFragment(), context, v, _feed)
            true
        })
        binding.flMediaState2.visibility = View.GONE
        // The blur mask is bound to the cover layout, clipped to its background outline, and
        // hidden until updateVideoView shows it.
        binding.bvCoverMask.setupWith(binding.layoutCover).setBlurRadius(4f)
        binding.bvCoverMask.setBackgroundDrawable(
            SkinUtils.getDrawable(
                context,
                R.drawable.sh_dual_colum_feed_holder_mask
            )
        )
        binding.bvCoverMask.setOutlineProvider(ViewOutlineProvider.BACKGROUND)
        binding.bvCoverMask.setClipToOutline(true)
        binding.bvCoverMask.setVisibility(View.GONE)
        // Layout must be set before initVideoInfo so the receiver gets its final size and resize
        // mode.
        asyncVideoAndCoverLayout()

        //Do init
        binding.glPlayerReceiver.initVideoInfo(getVideoInfo(_video))

        // CC info is requested ahead of time so a later playVideo can go straight to
        // handleVideoInfo.
        if (_video?.ccVideoInfoUrl != null) {
            observeAsync(
                viewModel.globalRepos.userRepos.feedRepo.loadVideoInfo(_video?.ccVideoInfoUrl),
                object : Observer<GLResult<CCVideoInfo>> {
                    override fun onChanged(result: GLResult<CCVideoInfo>?) {
                        if (result?.specific != null) {
                            _ccVideoInfo = result.specific
                        }
                    }
                }, getGlFragment()
            )
        }

        realCloudMusicUrl = _video?.url
        // For this media kind the real URL is resolved ahead of time and written back into both
        // _video and the shared VideoInfo.
        if (_feed != null && _feed!!.isCloudMusicVideo() && _video?.isCloudMusicUrl() == true) {

            observeAsync(
                viewModel.getRealCloudMusicVideoUrl(_video?.url),
                object : Observer<String?> {
                    override fun onChanged(s: String?) {
                        realCloudMusicUrl = s
                        _video?.url = realCloudMusicUrl
                        getVideoInfo(_video).url = realCloudMusicUrl
                    }
                }, getGlFragment()
            )
        }
        // Tapping flips the switch, treating null as off, so null and false both turn sound on and
        // true turns it off; the choice is saved through the view model.
        binding.ivVideoVolumeSwitch.setOnClickListener { v ->
            val switchOpen = isVideoVolumeSwitchOpen
            updateVideoVolume(switchOpen != true)
            viewModel.updateVideoVolumeSwitch(switchOpen != true)
        }
        updateVideoVolume(isVideoVolumeSwitchOpen)
    }

    /**
     * True when the square's auto-play mode equals either of two compared values; gates initVideo
     * on bind.
     */
    val isAbAutoPlay: Boolean
        get() {
            val mode = SquareHomeVideoAutoPlayHelper.getAutoPlayMode(
                getSquareId()
            )
            return TextUtils.equals(mode, Util.d("")) || TextUtils.equals(
                mode,
                Util.d("")
            )
        }

    /**
     * True only in minor mode for an isAnimTypeColumn feed.
     */
    val isTeenMode: Boolean
        get() = MinorHelper.isMinorMode() && _feed?.isAnimTypeColumn == true

    /**
     * Three-valued sound switch: null when the auto-play mode matches neither compared value,
     * otherwise decided by the global volume switch.
     */
    private val isVideoVolumeSwitchOpen: Boolean?
        get() {
            val mode = SquareHomeVideoAutoPlayHelper.getAutoPlayMode(
                getSquareId()
            )
            if (TextUtils.equals(mode, Util.d("")) || TextUtils.equals(
                    mode,
                    Util.d("")
                )
            ) {
                val switch = SquareHomeVideoAutoPlayHelper.getAutoPlayVolumeSwitch()
                if (TextUtils.equals(switch, Util.d(""))) {
                    return true
                } else if (TextUtils.equals(switch, Util.d("")))
                    return false
                else {
                    // When the global switch matches neither value, sound is on only for one
                    // specific auto-play mode.
                    return TextUtils.equals(mode, Util.d(""))
                }
            }
            return null
        }

    /**
     * Card click log built from logFeedLogInfo; used before opening the stream or a detail page.
     */
    private fun logCardClick() {
        CardLogger.card_click(logFeedLogInfo(), PageUtils.findPageId(fragment))
    }

    /**
     * Sends one play event with the duration in seconds, e.g. 2500 ms becomes 2.5; zero or
     * negative durations send nothing.
     */
    private fun logVideoPlay(duration: Long) {
        val durationS = duration / 1000f
        if (durationS > 0) {
            try {
                val switchOpen = isVideoVolumeSwitchOpen == true
                val content = if (switchOpen) Util.d("") else Util.d("")
                Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
                    Util.d(""),
                    Util.d(""),
                    PageUtils.findPageId(getGlFragment()),
                    Util.d(""),
                    getCardInfoLog(),
                    Util.d(""),
                    content,
                    Util.d(""),
                    SquareHomeVideoAutoPlayHelper.getAutoPlayMode(getSquareId()),
                    Util.d(""),
                    durationS.toString()
                )
            } catch (ig: Throwable) {
                ig.printStackTrace()
            }
        }
        // Counters are cleared whether or not an event was sent, so the next play counts from
        // zero.
        playDurationForLog = 0
        lastPlayTimeForLog = 0
    }

    /**
     * Set by onSelected and cleared by onUnselected; both playVideo overloads return at once when
     * it is false.
     */
    val isSelected: AtomicBoolean = AtomicBoolean(false)
    /**
     * Lifecycle guard changed with compareAndSet so a pause or resume is applied once per
     * transition.
     */
    private val holderState: AtomicInteger =
        AtomicInteger(STATE_INIT)//0 init, 1 pause, 2 resume

    /**
     * Start time of the current READY span, 0 when not timing.
     */
    private var lastPlayTimeForLog: Long = 0
    /**
     * Sum of READY spans in milliseconds since the last log.
     */
    private var playDurationForLog: Long = 0

    /**
     * Restores the idle card look after playback ends.
     */
    private fun onVideoPause() {
        // One call is swallowed after an auto full-screen jump so the card keeps its playing look
        // during the transition.
        if (isAutoToFullScreen) {
            isAutoToFullScreen = false
            return
        }
        updateVideoLoading(false)
        binding.ivPlay.visibility = View.VISIBLE
        binding.ivVideoVolumeSwitch.visibility = View.GONE
        updateNewBottomLeftTagVisible()
    }

    /**
     * 按条件判断是否自动播放
     */
    fun playVideo(playAuto: Boolean) {
        // Does nothing unless this item is selected and the fragment is visible.
        if (!isSelected.get() || !getGlFragment().isFragmentVisible()) return
        // Loading and player views are shown before the URL is known, since resolution may finish
        // asynchronously.
        updateVideoLoading(true)
        updateVideoView(true)
        updateVideoVolume(isVideoVolumeSwitchOpen)

        val feedItem = _feed
        val video = _video
        if (feedItem != null && video != null) {
            // Ordinary video unless the feed is marked isCloudMusicVideo and the URL also passes
            // isCloudMusicUrl.
            if (!feedItem.isCloudMusicVideo || !video.isCloudMusicUrl()) {//普通视频
                // Without a CC info URL the media URL is played directly after
                // appendSourceQueryParameterForCCUrl.
                if (video.ccVideoInfoUrl == null || video.ccVideoInfoUrl.isEmpty()) {
                    playVideo(
                        playAuto,
                        MediaSourceProvider.appendSourceQueryParameterForCCUrl(video.url)
                    )
                } else {
                    // Cached CC info from initVideo is reused; otherwise it is loaded here before
                    // playing.
                    if (_ccVideoInfo != null) {
                        handleVideoInfo(playAuto)
                    } else {
                        observeAsync(
                            viewModel.globalRepos.userRepos.feedRepo.loadVideoInfo(video.ccVideoInfoUrl),
                            object : Observer<GLResult<CCVideoInfo>> {
                                override fun onChanged(result: GLResult<CCVideoInfo>?) {
                                    if (result?.specific != null) {
                                        _ccVideoInfo = result.specific
                                        handleVideoInfo(playAuto)
                                    } else {
                                        // A null URL makes the inner playVideo return at once, so
                                        // only the error view remains.
                                        setVideoErrorView()
                                        playVideo(playAuto, null)
                                    }
                                }
                            }, getGlFragment()
                        )
                    }
                }
            } else {//云音乐
                // An empty resolved URL means resolution failed, so the error view is shown and
                // nothing plays.
                if (TextUtils.isEmpty(realCloudMusicUrl)) {
                    setVideoErrorView()
                    playVideo(playAuto, null)
                } else if (TextUtils.equals(video.url, realCloudMusicUrl)) {//尚未取得真实地址，重新获取
                    // Still equal to the raw URL means no resolved value yet, so it is requested
                    // again and played when it arrives.
                    observeAsync(
                        viewModel.getRealCloudMusicVideoUrl(video.url),
                        object : Observer<String?> {
                            override fun onChanged(s: String?) {
                                realCloudMusicUrl = s
                                _video?.url = realCloudMusicUrl
                                getVideoInfo(_video).url = realCloudMusicUrl
                                if (TextUtils.isEmpty(realCloudMusicUrl)) {
                                    setVideoErrorView()
                                } else {
                                    binding.flMediaState2.visibility = View.GONE
                                    playVideo(playAuto, realCloudMusicUrl)
                                }
                            }
                        }, getGlFragment()
                    )
                } else {
                    // Already resolved: hide the error overlay and play it.
                    binding.flMediaState2.visibility = View.GONE
                    playVideo(playAuto, realCloudMusicUrl)
                }
            }
        }
    }

    /**
     * Builds a fresh logger and VideoCache and starts a pooled player; returns early when not
     * selected, the URL is null or empty, or the fragment is hidden.
     */
    private fun playVideo(playAuto: Boolean, playUrl: String?) {
        if (!isSelected.get() || TextUtils.isEmpty(playUrl) || !getGlFragment().isFragmentVisible()) {
            return
        }
        isEverPlayVideo = true
        // The shared VideoInfo gets the final URL so the cache built below plays it.
        getVideoInfo(_video).url = playUrl
        val videoRecorder = NetworkQualityRecorder.create(context)
        val logger = DefaultPlayerLogger.Builder()
            .videoRecorder(videoRecorder)
            .videoFeedLogHolder(createVideoLogHolder(playAuto, _video?.let { video ->
                Media().also {
                    it.url = playUrl
                    it.duration = video.duration
                }
            }))
            .build()
        // The receiver's previous playback is released before the new cache is attached.
        binding.glPlayerReceiver.release()
        val videoSwitchOpen = isVideoVolumeSwitchOpen
        val videoCacheBuilder = VideoCache.Builder()
        // Muted unless the switch is true, so null and false both start muted.
        videoCacheBuilder.mute(if (videoSwitchOpen != null) !videoSwitchOpen else true)
        videoCacheBuilder.initAudioVolume(DEFAULT_PLAYER_VOLUME)
        videoCache = videoCacheBuilder.build(
            getVideoInfo(_video), binding.glPlayerReceiver.getPlayerReceiver(), logger
        )

        //Do set
        binding.glPlayerReceiver.setVideoCache(videoCache)

        //Do play
        glPlayer = GLVideoPlayerManager.getIdleInstanceOrHijackOne(playUrl.hashCode())
        // The player instance is keyed by playUrl.hashCode(); the size listener is attached before
        // starting.
        glPlayer?.setVideoListener(mVideoListener)
        glPlayer?.startVideo(videoCache!!)
        // Tells other media players through EventBus to stop now that this one started.
        EventbusUtil.post(StopPlayOtherMediaEvent())
    }

    /**
     * Clears play and logging state for a recycled holder; if still selected, the list controller
     * is told to drop it first.
     */
    private fun reset() {
        isEverPlayVideo = false
        if (isSelected.get()) {
            videoAction?.unSelectItem(this)
        }
        holderState.set(STATE_INIT)
        isAutoToFullScreen = false
        playDurationForLog = 0
        lastPlayTimeForLog = 0
    }

    /**
     * Shows the error overlay and stops the spinner; the player views are left as they are.
     */
    private fun setVideoErrorView() {
        binding.flMediaState2.visibility = View.VISIBLE
        updateVideoLoading(false)
    }

    /**
     * Avatars come from socialReasonIcon, or else from the non-null icons of socialUserList; the
     * view shows only when both reason text and actionType are non-empty.
     */
    private fun setupNewRecommendReasonView(newData: SocialRecommendReason) {

        val avatars = newData.socialReasonIcon ?: newData.socialUserList?.let {
            val s = ArrayList<String>()
            for (u in it) {
                u.icon?.let {
                    s.add(it)
                }
            }
            s
        }

        val isShow = !newData.socialReasonNoNick.isNullOrEmpty() && !newData.actionType.isNullOrEmpty()
        if (!isShow) {
            binding.newRecommendReasonView.visibility = View.GONE
        } else {
            binding.newRecommendReasonView.setRecommendReason(
                newData.socialReasonNoNick, avatars?.toMutableList()
            )
            // Made non-clickable so taps fall through to the card.
            binding.newRecommendReasonView.setClickable(false, null)
            binding.newRecommendReasonView.visibility = View.VISIBLE
        }
    }

    /**
     * Opens the video stream activity for the bound feed; the auto flag switches to a
     * shared-element transition that continues playback.
     */
    private fun startVideoStreamActivity(isAutoToFullScreen: Boolean = false) {
        // Posting feeds cannot be opened.
        if (isFeedPosting(_feed)) {
            return
        }
        logCardClick()
        // Stored before navigating so the following onPause and onVideoPause see the auto jump.
        this.isAutoToFullScreen = isAutoToFullScreen
        staggeredPlugin?.pushVideoParam()
        // Falls back to the feed's own square when this list has no square id.
        var squareId = this@DualColumnFeedHolder.getSquareId()
        if (squareId.isNullOrBlank()) {
            squareId = _feed?.squareId
        }
        val squareEntity = Sdks.serviceFeedSdk.squareCache().getSquareFromCache(squareId)
        val squareTag = squareEntity?.tag
        val starter =
            GlVideoStreamActivityV2.Builder().setFeedEntity(_feed).setFromPageKey(PageUtils.getPageKey(fragment))
                .setSquareId(squareId).setSquareTag(squareTag)
                .setFromCircle(isJumpFromGameCircle()).setAutoGoStream(isAutoToFullScreen)
                .setDisableClearScreenInherit(true)
        staggeredPlugin?.hookVideoStreamStarter(starter)
        // Position read before navigating so the stream can continue from where the preview is.
        val fromLocalProgress = binding.glPlayerReceiver.getCurrentPosition()
        if (isAutoToFullScreen) {
            val transitionViews = arrayListOf(
                Pair.create<View, String>(binding.glPlayerReceiver, Util.d(""))
            )
            // Starts 3 s ahead and wraps once past the end, e.g. position 8000 in a 10000 ms video
            // gives 11000, then 1000.
            var startMSProgress = fromLocalProgress + 3000
            if (startMSProgress >= binding.glPlayerReceiver.getDuration()) {
                startMSProgress -= binding.glPlayerReceiver.getDuration()
            }
            starter.setTransitionView(transitionViews).setFromVideoProgress(startMSProgress)
                .setRequestCode(1001)
            // Size comes from media metadata when both sides are positive, otherwise from the
            // decoded size in _videoWidth/_videoHeight.
            _video?.let {
                if (it.width > 0 && it.height > 0) {
                    starter.setVideoWidth(it.width).setVideoHeight(it.height)
                } else {
                    starter.setVideoWidth(_videoWidth).setVideoHeight(_videoHeight)
                }
            } ?: run {
                starter.setVideoWidth(_videoWidth).setVideoHeight(_videoHeight)
            }
        } else {
            // Manual taps resume at the current position without the transition.
            starter.setFromVideoProgress(fromLocalProgress)
        }
        starter.startDiscoveryStream(context)
    }

    /**
     * Moves INIT or PAUSE to RESUME and then asks the auto-play setting whether to play; a second
     * resume while already in RESUME does nothing.
     */
    private fun tryResumePlayer() {
        // An open side drawer blocks resuming.
        if (GLCircleDrawerHelper.isDrawerOpen(context)) {
            return
        }
        if (holderState.compareAndSet(STATE_PAUSE, STATE_RESUME)
            || holderState.compareAndSet(
                STATE_INIT,
                STATE_RESUME
            )
        ) {
            // Each successful resume registers a new observer on the setting LiveData, bound to
            // the fragment lifecycle.
            if (_video != null) {
                val liveData = GlobalSettingHelper.getAutoPlaySetting()
                liveData.observe(
                    getGlFragment(),
                    DualColumnFeedHolderResumeObserver(liveData, this)
                )

            }
        }
    }

    /**
     * Start path used on selection; needs a video with a non-empty URL, then defers to the
     * auto-play setting through its observer.
     */
    private fun tryStartPlayer() {
        if (_video == null || TextUtils.isEmpty(_video!!.url)) {
            return
        }
        val liveData = GlobalSettingHelper.getAutoPlaySetting()
        liveData.observe(getGlFragment(), DualColumnFeedHolderStartObserver(liveData, this))
    }

    /**
     * Refreshes the recommend-reason tag from the feed; hidden when the feed has none.
     */
    private fun updateNewBottomLeftTagVisible() {
        // 新的推荐原因角标
        val newSocialReason: SocialRecommendReason? = _feed?.newSocialRecommendReason
        if (newSocialReason == null) {
            binding.newRecommendReasonView.visibility = View.GONE
        } else {
            // 新的推荐原因，展示新的角标
            setupNewRecommendReasonView(newSocialReason)
        }
    }

    /**
     * 更新播放器loading显隐状态
     *
     * @param isShow
     */
    private fun updateVideoLoading(isShow: Boolean) {
        // Animation is cleared before restarting so repeated calls do not stack it.
        if (isShow) {
            binding.ivLoading.clearAnimation()
            binding.ivLoading.visibility = View.VISIBLE
            binding.ivLoading.startAnimation(getLoadingAnimation())
        } else {
            binding.ivLoading.clearAnimation()
            binding.ivLoading.visibility = View.GONE
        }
    }

    /**
     * 更新播放器显隐状态
     */
    internal fun updateVideoView(isShow: Boolean) {
        // Receiver stays INVISIBLE until a video has loaded, keeping its layout without showing a
        // blank surface; the ready callback makes it visible.
        if (isShow) {
            binding.bvCoverMask.setVisibility(View.VISIBLE)
            if (binding.glPlayerReceiver.isVideoLoaded()) {
                binding.glPlayerReceiver.setVisibility(View.VISIBLE)
            } else {
                binding.glPlayerReceiver.setVisibility(View.INVISIBLE)
            }
            binding.cornerTopLeft.setVisibility(View.VISIBLE)
            binding.cornerTopRight.setVisibility(View.VISIBLE)
        } else {
            binding.bvCoverMask.setVisibility(View.GONE)
            binding.glPlayerReceiver.setVisibility(View.GONE)
            binding.cornerTopLeft.setVisibility(View.GONE)
            binding.cornerTopRight.setVisibility(View.GONE)
        }
        // Error overlay and sound button are always hidden here; the READY status brings the
        // button back.
        binding.flMediaState2.visibility = View.GONE
        //视频播放器静音按钮
        binding.ivVideoVolumeSwitch.visibility = View.GONE
    }

    /**
     * Mutes when the switch is null or false; when true it sets volume through VideoVolumeHelper
     * and the receiver volume to DEFAULT_PLAYER_VOLUME.
     */
    private fun updateVideoVolume(isVideoVolumeSwitchOpen: Boolean?) {
        binding.glPlayerReceiver.mute(isVideoVolumeSwitchOpen == null || !isVideoVolumeSwitchOpen)
        if (isVideoVolumeSwitchOpen == true) {
            VideoVolumeHelper.checkAndSetVolumeWhenPlay(context)
            binding.glPlayerReceiver.setVolume(DEFAULT_PLAYER_VOLUME)
        }
        updateVolumeView(isVideoVolumeSwitchOpen)
    }

    /**
     * Null hides the button; true and false only change the icon, so visibility is left to the
     * player states.
     */
    private fun updateVolumeView(isVideoVolumeSwitchOpen: Boolean?) {
        if (isVideoVolumeSwitchOpen == null) {
            binding.ivVideoVolumeSwitch.visibility = View.GONE
        } else if (isVideoVolumeSwitchOpen) {
            binding.ivVideoVolumeSwitch.setImageResource(R.drawable.ic_feed_video_volume_open)
        } else {
            binding.ivVideoVolumeSwitch.setImageResource(R.drawable.ic_feed_video_volume_close)
        }
    }

    override fun clickItemView(data: FeedEntity) {
        // Media feeds open the stream; other feeds open the detail page, with the long-text page
        // for long-text feeds.
        if (data.isMediaFeed) {
            this.startVideoStreamActivity()
        } else {
            var clazz: Class<out FeedDetailActivityVM<*>> = FeedDetailActivity::class.java
            if (data.isLongTextFeed) {
                clazz = FeedLongTextActivity::class.java
            }
            FeedDetailLauncher.with(clazz)
                .squareId(this.getSquareId())
                .fromSquareId(if (TextUtils.isEmpty(this.getSquareId())) data.squareId else this.getSquareId())
                .isJumpFromGameCircle(this.isJumpFromGameCircle()).start(context, data)
            logCardClick()
        }
    }

    override fun findViews() {
        super.findViews()
        // The receiver renders into a TextureView.
        binding.glPlayerReceiver.setUseTextureView(true)
    }

    /**
     * Key is a fixed prefix plus adapterPosition plus this holder's hashCode, so equal positions
     * in two holders give different keys.
     */
    override fun itemKey(): String {
        return Util.d("") + adapterPosition + hashCode()
    }

    override fun itemType(): Int {
        return 1
    }

    /**
     * Returns null with no feed; otherwise fills log fields from the feed, serializing strategies
     * and reasons to JSON and adding getCardInfoLog.
     */
    override fun logFeedLogInfo(): FeedLogInfo? {
        if (_feed == null) return null
        val feedLogInfo = FeedLogInfo()
        feedLogInfo.id = _feed?.id ?: ""
        feedLogInfo.type = _feed?.type.toString()
        feedLogInfo.reqId =
            _feed?.feedProtoExt?.reqId
        feedLogInfo.airecStrategys =
            JsonUtil.toJsonString(_feed?.feedRecommentData?.airecStrategys)
        feedLogInfo.recInfo = JsonUtil.toJsonString(_feed?.feedReason)
        feedLogInfo.cardType = Util.d("")
        feedLogInfo.labelContent = buildLabelJson(_feed)
        feedLogInfo.cardInfo = getCardInfoLog()
        return feedLogInfo
    }

    /**
     * Cover view is the view measured for this item.
     */
    override fun measureView(): View {
        return binding.ivCover
    }

    override fun onBindViewHolder(entity: FeedEntity, payloads: List<Any>?) {
        this._feed = entity
        // Reset runs after the new entity is set, so unselectItem is called for the new data while
        // the holder was still selected.
        this.reset()
        // The callback removes this item from the adapter only when hosted in
        // ChildSearchCompositeFragmentV3.
        loadCover(entity) {
            if (fragment is ChildSearchCompositeFragmentV3) {
                removeFromAdapter()
            }
        }
        bindTitle(entity)
        loadAuthorInfo(entity)
        bindLikeState(entity)
        initListener(entity)
        // Payload binds refresh only the shared card views; video setup and tags run on full binds
        // only.
        if (payloads.isNullOrEmpty()) {
            if (checkVideo()) {
                //检测是否可以自动播放
                if (isAbAutoPlay) {
                    initVideo()
                }
                updateVideoView(false)
                // The first item selects itself so it can start playing without a scroll.
                if (this.isFirstItem()) {
                    videoAction?.selectedItem(this)
                }
            }

            // A posting media feed shows the transcoding label.
            if (entity.isMediaFeed && entity.isPosting) {
                binding.tvTranscode.visibility = View.VISIBLE
            } else {
                binding.tvTranscode.visibility = View.GONE
            }

            updateNewBottomLeftTagVisible()
        }

    }

    /**
     * Player is paused while the list is dragged; errors from the receiver are printed and
     * ignored.
     */
    override fun onDrag() {
        super<IVideoItem>.onDrag()
        try {
            binding.glPlayerReceiver.pause()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * When scrolling stops, a video card observes the auto-play setting again through the idle
     * observer.
     */
    override fun onIdle() {
        super<IVideoItem>.onIdle()
        if (_video != null) {
            val liveData = GlobalSettingHelper.getAutoPlaySetting()
            liveData.observe(
                getGlFragment(),
                DualColumnFeedHolderIdleObserver(liveData, this)
            )
        }
    }

    /**
     * Locks list scrolling if the controller supports it, then opens the options sheet.
     */
    override fun onItemLongClicked(view: View) {
        var scrollViewAction = videoAction as? StaggeredScrollMediaList
        scrollViewAction?.setCanScroll(false)
        FeedOptionActivity.Companion.show(getGlFragment(), context, view, _feed)
    }

    override fun onPause() {
        // During an auto full-screen jump only the state is marked as paused, leaving the player
        // untouched for the transition.
        if (isAutoToFullScreen) {
            holderState.set(STATE_PAUSE)
            return
        }
        // Moves RESUME or INIT to PAUSE and pauses once; an already paused holder skips the pause
        // call.
        if (holderState.compareAndSet(STATE_RESUME, STATE_PAUSE)
            || holderState.compareAndSet(
                STATE_INIT,
                STATE_PAUSE
            )
        ) {
            try {
                if (_video != null) {
                    binding.glPlayerReceiver.pause()
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Release failures are printed and swallowed so recycling continues.
     */
    override fun onRelease() {
        try {
            this.release()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        this.tryResumePlayer()
    }

    /**
     * Marks selected before starting, since both playVideo overloads check isSelected.
     */
    override fun onSelected() {
        isSelected.set(true)
        if (_video != null) {
            tryStartPlayer()
        }
    }

    override fun onUnselected() {
        isSelected.set(false)
        if (_video != null) {
            try {
                binding.glPlayerReceiver.pause()
                // The size listener is detached so a pooled player reused elsewhere does not
                // update this card.
                glPlayer?.removeVideoListener(mVideoListener)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            updateVideoView(false)
            updateVideoLoading(false)
        }
    }

    override fun onViewAttach() {
        super.onViewAttach()
        // Paired with the unregister in release; EventBus delivers both onEvent handlers while
        // registered.
        EventbusUtil.register(this)
    }

    /**
     * Undoes onViewAttach and playback setup: EventBus, cover, receiver and player listener.
     */
    override fun release() {
        super.release()
        EventbusUtil.unregister(this)
        if (binding?.glPlayerReceiver?.getCoverView() != null) {
            binding?.glPlayerReceiver?.getCoverView()?.clearCover()
        }
        if (binding?.glPlayerReceiver != null) {
            binding?.glPlayerReceiver?.release()
        }
        glPlayer?.removeVideoListener(mVideoListener)
        glPlayer = null
    }

    /**
     * Pauses this card when the event names its feed; the PAUSE state lets a later resume restart
     * it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PauseFeedMediaEvent) {
        val entity = _feed ?: return
        if (entity.id.isNullOrEmpty()) {
            return
        }
        if (TextUtils.equals(event.sourceFeedId, entity.id)) {
            try {
                binding.glPlayerReceiver.pause()
                holderState.set(STATE_PAUSE)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Seeks this card when it is the current feed and plays it when it is the source feed; both
     * can apply to one event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SyncFeedMediaProgressEvent) {
        val entity = _feed ?: return
        if (entity.id.isNullOrEmpty()) {
            return
        }

        try {
            if (TextUtils.equals(event.curFeedId, entity.id)) {
                event.progress?.let {
                    binding.glPlayerReceiver.seekTo(it.toLong())
                }
            }
            if (TextUtils.equals(event.sourceFeedId, entity.id)) {
                binding.glPlayerReceiver.play()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun bindTitle(data: FeedEntity) {
        // Token highlighting applies only in ChildSearchComicFragment with highlighting enabled
        // and at least one token; otherwise the base title is used.
        val fragment = getGlFragment() as? ChildSearchComicFragment
        if (fragment != null) {
            val tokens: List<String> = fragment.searchTokens
            if (fragment.isHighlightEnabled && tokens.isNotEmpty()) {
                val rawTitle = buildTitleText(data)
                val text = rawTitle?.toString() ?: ""
                binding.tvTitle.setText(highlightByTokens(text, tokens))
                return
            }
        }
        super.bindTitle(data)
    }

    /**
     * Case-insensitive search through Locale.ROOT lowercasing; each match is coloured and the
     * search resumes after it, e.g. text "Abcabc" with token "bc" colours 1..3 and 4..6; empty
     * tokens are skipped.
     */
    private fun highlightByTokens(text: String, tokens: List<String>): CharSequence {
        if (text.isEmpty()) return text
        val spannable = SpannableString(text)
        val lower = text.lowercase(Locale.ROOT)
        for (tk in tokens) {
            if (tk.isEmpty()) continue
            val t = tk.lowercase(Locale.ROOT)
            var idx = lower.indexOf(t, 0)
            while (idx >= 0) {
                spannable.setSpan(
                    ForegroundColorSpan(HIGHLIGHT_COLOR),
                    idx,
                    idx + tk.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                idx = lower.indexOf(t, idx + tk.length)
            }
        }
        return spannable
    }

    companion object {

        /**
         * ARGB colour with full alpha; toInt is needed because the literal is above Int range.
         */
        private const val HIGHLIGHT_COLOR: Int = 0xFFE53434.toInt()

        /**
         * Volume applied when a cache is built and whenever sound is switched on.
         */
        const val DEFAULT_PLAYER_VOLUME: Float = 0.1f

        /**
         * holderState values: INIT after bind, PAUSE after onPause or a pause event, RESUME after
         * tryResumePlayer.
         */
        const val STATE_INIT: Int = 0

        const val STATE_PAUSE: Int = 1

        const val STATE_RESUME: Int = 2
    }
}
