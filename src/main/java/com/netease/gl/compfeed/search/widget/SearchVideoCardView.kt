/*
 * Renders the header card of a game search result: a cover image and a looping background video
 * over gradient masks tinted with the game's color, plus the game's icon, name, square entry, an
 * optional download action and up to three web-link buttons. The host calls showVideoCard to bind
 * data, then drives the card through onScrollChanged, onCardVisibleChange, resetVideoCard and
 * onDestroy. Whether the video plays is decided by shared state in mVideoState, isPauseByUser,
 * isMute, isCardExpand and currentProgress. The video auto-plays when the user last chose play, or
 * made no choice and the device is on Wi-Fi. Player status callbacks then swap the loading,
 * play-icon and cover views.
 */
package com.netease.gl.compfeed.search.widget

import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.PaintDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import android.os.Handler
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.SearchVideoCardLayoutBinding
import com.netease.gl.compfeed.circle.helper.GameCircleHelper
import com.netease.gl.compfeed.exoplayer.core.GLVideoPlayerManager
import com.netease.gl.compfeed.exoplayer.core.VideoCache
import com.netease.gl.compfeed.exoplayer.core.VideoInfo
import com.netease.gl.compfeed.exoplayer.core.cover.CoverListener
import com.netease.gl.compfeed.exoplayer.core.log.DefaultPlayerLogger
import com.netease.gl.compfeed.feed.log.loggers.SearchLogger
import com.netease.gl.compfeed.log.video.NetworkQualityRecorder
import com.netease.gl.compfeed.search.event.ChangeSearchHeadEvent
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.ui.widget.StatusBarView
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.network.NetworkUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.parseToColor
import com.netease.gl.service.base.base.ui.BaseAuthFragment
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.gamecenter.GameActionViewForSearch
import com.netease.gl.service.base.helper.MarketChannelHelper
import com.netease.gl.service.base.widget.CommonWebPopupDialog
import com.netease.gl.service.base.widget.refresh.GLRefreshLayout
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicesearch.proto.model.SearchCardResult
import com.netease.xcrash.Util


class SearchVideoCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val DEFAULT_BACKGROUND_COLOR = ""
    }


    // 0-默认 1-已准备未播放 2-播放进行中 3-用户点击暂停 4-用户点击重播
    @VideoState
    var mVideoState = 0

    // 是否是显示视频时的大卡片
    var isCardExpand = false

    /**
     * Host fragment. Auto-play in initHeadVideo and updateExpandState runs only when this is a
     * BaseAuthFragment that reports itself visible. It is also used for image loading and to look
     * up the page id for logging.
     */
    var fragment: GLFragment? = null

    /**
     * Receives true when playback starts or resumes and false when it pauses, either by a user tap
     * or by the player's pause status.
     */
    var onMediaStateListener: ((Boolean) -> Unit)? = null

    /**
     * Loaded once from the application context and restarted on the loading icon each time
     * startLoading runs.
     */
    private val loadingAni: Animation by lazy { AnimationUtils.loadAnimation(AppProfile.getContext(), R.anim.video_loading_anim) }

    /**
     * Fetched the first time a video is set up and then reused for every later loading state.
     */
    private var loadingStatusIcon: Drawable? = null

    /**
     * Kept from the latest showVideoCard call so that logClick can read the card type, square id
     * and title.
     */
    private var cardResult: SearchCardResult? = null
    /**
     * Playback position saved on pause status and on reset; startPlayVideo passes it to the cache
     * as the content position, so playback resumes where it left off.
     */
    private var currentProgress = 0L

    /**
     * A null value means there is nothing to play: startPlayVideo returns at once.
     */
    private var mVideoInfo: VideoInfo? = null

    // 是否静音
    private var isMute = true
    // 用户是否操作了暂停：-1-未操作 0-用户选择播放 1-用户点击暂停
    private var isPauseByUser = -1

    /**
     * Created lazily, then handed to gameSearchActionImmersion.init; its margins follow the button
     * count through updateMarginsImmersion.
     */
    private val gameActionViewImmersion by lazy { GameActionViewForSearch(context) }

    /**
     * Full header height in pixels. onScrollChanged shrinks the player and cover from this height
     * by the scroll offset.
     */
    private val mHeadLayoutSize by lazy { DisplayUtil.dip2px(context, 375f) }

    /**
     * The layout is inflated and attached as this frame's child on the first access of any binding
     * field.
     */
    private val binding by lazy {
        DataBindingUtil.inflate<SearchVideoCardLayoutBinding>(LayoutInflater.from(context),
            R.layout.search_video_card_layout,
            this,
            true)
    }

    init {
        initView()
    }

    private fun initView() {
    }

    fun showVideoCard(cardResult: SearchCardResult, refreshLayout: GLRefreshLayout) {
        // The view is made visible and the card stored before the early return, so logClick still
        // sees this card even when nothing is bound.
        visibility = View.VISIBLE
        this.cardResult = cardResult
        val gameInfoEntity = cardResult.gameInfoEntity
        // With no game info, or a refresh layout that is gone, neither the header nor the game
        // card is bound.
        if (gameInfoEntity == null || refreshLayout.visibility == View.GONE) {
            return
        }
        val detail = gameInfoEntity.gameDetailPageInfo
        // With no detail page info, the header area is hidden, but the game card below is still
        // bound.
        if (detail == null) {
            binding.layoutHeadVideo.visibility = View.GONE
            binding.statusBarViewHead.visibility = View.INVISIBLE
        } else {
            // 提前准备，自动隐藏
            adjustImmersion()

            val noVideo = TextUtils.isEmpty(detail.headBgVideo)
            // The cover image sits above the player until the first playing status hides it.
            if (!TextUtils.isEmpty(detail.headBgIcon)) {
                GLImageLoader.build(this).displayImage(detail.headBgIcon).into(binding.ivHead)
                showBigIcon()
            }
            if (!noVideo) {
                initHeadVideo(detail.headBgVideo)
            }
            // Mask colors come from the detail's background color, with a fallback when it is
            // missing or cannot be parsed.
            setupMaskShape(gameInfoEntity)
        }
        bindGameCard(cardResult)
        // This runs last so that the auto-play check inside it already sees mVideoInfo; it acts
        // only if the card was not already expanded.
        updateExpandState(true)
    }

    private fun adjustImmersion() {
        // Shows the header container and status bar view, but hides the player and cover so that
        // each appears only when its content is ready: the player on the first playing status, the
        // cover through showBigIcon.
        binding.layoutHeadVideo.visibility = View.VISIBLE
        binding.statusBarViewHead.visibility = View.VISIBLE
        // 提前准备，自动隐藏
        binding.playerHead.visibility = View.GONE
        // 默认隐藏
        binding.ivHead.visibility = View.GONE

        // 根据UI自适应视频长宽比缩放
        binding.playerHead.resizeMode = 4
    }

    /**
     * 初始化头部背景视频
     */
    private fun initHeadVideo(url: String) {
        // A blank URL leaves the player untouched. Otherwise a previously prepared player (state 1
        // or higher) is released before the new video info is loaded into it.
        if (!TextUtils.isEmpty(url)) {
            if (mVideoState >= 1) {
                binding.playerHead.release()
            }
            // 设置loading旋转图标
            if (loadingStatusIcon == null) {
                loadingStatusIcon = ContextCompat.getDrawable(context, R.drawable.ic_common_loading_large)
            }

            mVideoInfo = VideoInfo(url)

            // The cover view shows no controls, duration or status icon; this card draws its own
            // play and loading icons.
            binding.playerHead.coverView.hideControlView()
            binding.playerHead.coverView.setEnableVideoTime(false)
            binding.playerHead.coverView.setShowStatusIcon(false)
            binding.playerHead.coverView.setCoverImage(ColorDrawable(Color.parseColor(Util.d(""))))

            // Only taps are handled. Full-screen and back return false, so these events are not
            // consumed here.
            binding.playerHead.coverView.setCoverListener(object : CoverListener {
                override fun onCoverClick() {
                    clickCoverView()
                }

                override fun onControlVisible(visible: Boolean) {
                }

                override fun onFullScreen(unfold: Boolean): Boolean {
                    return false
                }

                override fun onBack(): Boolean {
                    return false
                }
            })
            // Status codes other than 2, 3 and 4 are ignored. The player view stays hidden until
            // the first playing status makes it visible.
            binding.playerHead.coverView.setStatusListener { status, _ ->
                when (status) {
                    2 -> { // onLoading
                        startLoading()
                        hidePlayIcon()
                    }
                    3 -> {// onPlaying
                        if (binding.ivHead.visibility == View.VISIBLE) {
                            // 第一次播放，隐藏封面
                            hideBigIcon()
                        }
                        hidePlayIcon()
                        stopLoading()
                        binding.playerHead.visibility = View.VISIBLE
                    }
                    4 -> {// onPause
                        stopLoading()
                        showPlayIcon()
                        // The position is saved so that a later startPlayVideo resumes from it.
                        currentProgress = binding.playerHead.currentPosition
                        onMediaStateListener?.invoke(false)
                    }
                }
            }

            // mVideoInfo was assigned just above.
            binding.playerHead.initVideoInfo(mVideoInfo!!)
            // State 1 means prepared but not playing; clickCoverView starts playback on a tap in
            // this state.
            mVideoState = 1
            // 非Wifi时，自动播放关闭
            val continuePlay: Boolean = (isPauseByUser == -1 && NetworkUtil.isWifi(context)) || isPauseByUser == 0
            // Worked cases: isPauseByUser -1 on mobile data gives false, so the play icon is
            // shown; 0 gives true on any network; 1 gives false.
            val gameDetailFragment = fragment
            if (continuePlay && gameDetailFragment is BaseAuthFragment && gameDetailFragment.isFragmentVisible()) {
                startPlayVideo()
            } else {
                showPlayIcon()
            }
            // The sound toggle appears only once a video exists; resetVideoCard hides it again.
            binding.ivGameVideoSound.visibility = View.VISIBLE
            // The play icon, the cover view and the cover image all route taps to the same
            // handler.
            binding.ivHeadVideoPlay.setOnClickListener { clickCoverView() }
            binding.playerHead.coverView.setOnClickListener { clickCoverView() }
            binding.ivHead.setOnClickListener {
                clickCoverView()
            }
        }
    }


    /**
     * 随滚动调整头部区域的透明度、尺寸与位移
     */
    fun onScrollChanged(alpha: Float, offset: Int) {
        // The card and status bar fade with alpha, and 0.05 is the threshold for the expanded
        // state. Crossing it pauses or resumes the video through updateExpandState.
        this.alpha = alpha
        binding.layoutHeadVideo.visibility = View.VISIBLE
        binding.statusBarViewHead.visibility = View.VISIBLE
        binding.statusBarViewHead.alpha = alpha
        updateExpandState(alpha > 0.05)
        // Worked case: with a 1125px header and an offset of 100, the player and cover become
        // 1025px tall. Once the offset reaches the header size, heights keep their last value.
        if (offset < mHeadLayoutSize) {
            val layoutParams = binding.playerHead.layoutParams
            layoutParams.height = mHeadLayoutSize - offset
            binding.playerHead.layoutParams = layoutParams

            val coverParams = binding.ivHead.layoutParams
            coverParams.height = mHeadLayoutSize - offset
            binding.ivHead.layoutParams = coverParams
        }
        // The info block moves up with the full offset and shrinks and fades with alpha.
        binding.llGameImmersion.translationY = -offset.toFloat()
        binding.llGameImmersion.scaleX = alpha
        binding.llGameImmersion.scaleY = alpha
        binding.llGameImmersion.alpha = alpha
        binding.ivGameVideoSound.translationY = -offset.toFloat()
        // The play icon moves only half the offset, which keeps it near the middle of the
        // shrinking header.
        binding.ivHeadVideoPlay.translationY = -(offset.toFloat() / 2)
    }

    /**
     * 重置视频卡片状态
     */
    fun resetVideoCard() {
        // The card collapses first, which may pause an active video and post a head event. Then
        // the position is saved and the player released. The flags return to their defaults, so
        // the next card follows the default auto-play rules and starts muted.
        visibility = View.INVISIBLE
        updateExpandState(false)
        if (mVideoState >= 1) {
            currentProgress = binding.playerHead.currentPosition
            binding.playerHead.release()
        }
        mVideoState = 0
        binding.ivHeadVideoPlay.visibility = View.GONE
        binding.ivGameVideoSound.visibility = View.GONE
        mVideoInfo = null
        isPauseByUser = -1
        isMute = true
    }

    /** 模糊背景渐变Shape */
    private fun setupMaskShape(gameInfoEntity: GameInfoEntity?) {
        // Both masks use the same three colors: transparent, then the game color twice. The top
        // mask runs from bottom to top: transparent at its bottom edge, full color by 25% of its
        // height, solid to the top. The shaderFactory receives the real size on resize, so each
        // gradient follows its view's size.
        val colors = getMaskGradientColor(gameInfoEntity)
        PaintDrawable().apply {
            shape = RectShape()
            shaderFactory = object : ShapeDrawable.ShaderFactory() {
                override fun resize(width: Int, height: Int): Shader {
                    return LinearGradient(
                        0f,
                        height.toFloat(),
                        0f,
                        0f,
                        colors,
                        floatArrayOf(0f, 0.25f, 1f),
                        Shader.TileMode.CLAMP
                    )
                }
            }
        }.run {
            // Posted so that the height is applied after the current layout pass: 115dp plus the
            // status bar height.
            binding.ivMaskTop.post {
                val params = binding.ivMaskTop.layoutParams
                val topHeight = DisplayUtil.dip2px(AppProfile.getContext(), 115f) + StatusBarView.getStatusBarHeight(AppProfile.getContext())
                params.height = topHeight
                binding.ivMaskTop.layoutParams = params
            }

            binding.ivMaskTop.background = this
            // The status bar and the bottom mask use the solid middle color, so they meet the
            // gradients without a visible edge.
            binding.statusBarViewHead.setBackgroundColor(colors[1])
        }

        PaintDrawable().apply {
            shape = RectShape()
            shaderFactory = object : ShapeDrawable.ShaderFactory() {
                // The shade mask runs from top to bottom: transparent at the top and full color
                // from 69% of its height downward.
                override fun resize(width: Int, height: Int): Shader {
                    return LinearGradient(
                        0f,
                        0f,
                        0f,
                        height.toFloat(),
                        colors,
                        floatArrayOf(0f, 0.69f, 1f),
                        Shader.TileMode.CLAMP
                    )
                }
            }
        }.run {
            binding.ivMaskShade.background = this
            binding.ivMaskBottom.setBackgroundColor(colors[1])
        }
    }

    /**
     * Returns three colors to match the three gradient stops in setupMaskShape. Any exception
     * while splitting or parsing falls through to the fallback array.
     */
    private fun getMaskGradientColor(gameInfoEntity: GameInfoEntity?): IntArray {
        val defaultColor = Util.d("")
        try {
            val backgroundColor =
                gameInfoEntity?.gameDetailPageInfo?.backgroundColor
            if (!TextUtils.isEmpty(backgroundColor)) {
                val hexs = backgroundColor?.split(Util.d("").toRegex())
                    ?.toTypedArray()
                var hex = hexs?.getOrNull(1) ?: ""
                // An 8-character hex value is treated as alpha plus RGB; for example, 80FF8800
                // becomes FF8800 before the prefix is added.
                if (hex.length == 8) {
                    // 去掉透明度
                    hex = hex.substring(2, hex.length)
                }
                return intArrayOf(
                    ContextCompat.getColor(context, R.color.transparent),
                    (defaultColor + hex).parseToColor(),
                    (defaultColor + hex).parseToColor()
                )
            }
        } catch (ignored: Exception) {
        }
        val topColor = ContextCompat.getColor(context, R.color.transparent)
        val bottomColor = Util.d("")
        return intArrayOf(topColor, bottomColor.parseToColor(), bottomColor.parseToColor())
    }

    /**
     * Only state 2 (playing) and state 4 (resumed by a tap) count as active. States 1 (prepared)
     * and 3 (paused) do not.
     */
    private fun isVideoActive(): Boolean {
        return mVideoState == 2 || mVideoState == 4
    }

    private fun showBigIcon() {
        binding.ivHead.visibility = View.VISIBLE
    }

    private fun hideBigIcon() {
        binding.ivHead.visibility = View.GONE
        // A paused player is restored when the cover goes away, with the current expand flag as
        // the argument.
        if (binding.playerHead.isPause) {
            binding.playerHead.restore(isCardExpand)
        }
    }

    private fun showPlayIcon() {
        binding.ivHeadVideoPlay.visibility = View.VISIBLE
    }

    fun onCardVisibleChange(visible: Boolean) {
        // When the card becomes visible, a prepared video is checked again after 100ms. This check
        // needs the card to be expanded, not the fragment to be visible. Handler() posts to the
        // calling thread's looper.
        if (visible) {
            if (mVideoState >= 1) {
                Handler().postDelayed({
                    // 非Wifi时，自动播放关闭
                    val continuePlay: Boolean = (isPauseByUser == -1 && NetworkUtil.isWifi(context)) || isPauseByUser == 0
                    if (continuePlay && isCardExpand) {
                        startPlayVideo()
                    } else {
                        showPlayIcon()
                    }
                }, 100)
            }
            EventbusUtil.post(ChangeSearchHeadEvent(isCardExpand))
        } else {
            // pauseVideo leaves isPauseByUser unchanged, so when the card becomes visible again
            // the same auto-play rules apply.
            if (isVideoActive()) {
                pauseVideo()
            }
            EventbusUtil.post(ChangeSearchHeadEvent(false))
        }
    }

    private fun hidePlayIcon() {
        binding.ivHeadVideoPlay.visibility = View.GONE
    }

    private fun startLoading() {
        // The old animation is cleared first, so repeated loading statuses restart the spin
        // cleanly instead of stacking.
        binding.ivHeadVideoLoading.clearAnimation()
        binding.ivHeadVideoLoading.visibility = View.VISIBLE
        binding.ivHeadVideoLoading.setImageDrawable(loadingStatusIcon)
        binding.ivHeadVideoLoading.startAnimation(loadingAni)
    }

    private fun stopLoading() {
        binding.ivHeadVideoLoading.clearAnimation()
        binding.ivHeadVideoLoading.visibility = View.GONE
    }

    fun clickCoverView() {
        // State 0 ignores taps. State 1 starts playback as a user choice. From state 2 on, taps
        // work only when the cover is hidden. A hidden play icon means the video is playing, so a
        // tap pauses it (state 3). A visible play icon means it is paused, so a tap resumes it
        // (state 4) and applies the mute flag again.
        if (mVideoState >= 1) {
            if (mVideoState < 2) {
                isPauseByUser = 0
                startPlayVideo()
                hidePlayIcon()
                hideBigIcon()
            } else if (binding.ivHead.visibility != View.VISIBLE) {
                // 播放中，点击暂停
                if (binding.ivHeadVideoPlay.visibility == View.GONE) {
                    // Recording a user pause stops every later auto-play until the user taps play
                    // again.
                    isPauseByUser = 1
                    mVideoState = 3
                    binding.playerHead.pause()
                    onMediaStateListener?.invoke(false)
                } else {
                    // 停止状态点击继播
                    isPauseByUser = 0
                    mVideoState = 4
                    binding.playerHead.restore(true)
                    binding.playerHead.mute(isMute)
                    onMediaStateListener?.invoke(true)

                }
            }
        }
    }

    private fun pauseVideo() {
        // Used for pauses caused by the system, such as leaving the screen or collapsing the card.
        // The play icon is shown and state 3 is set even if the player was not playing.
        if (binding.playerHead.isPlaying) {
            binding.playerHead.pause()
        }
        showPlayIcon()
        mVideoState = 3
    }


    private fun updateExpandState(isExpand: Boolean) {
        // Does nothing when the flag is unchanged. The flag is always updated, but the head event
        // and any playback change happen only while the host fragment is visible. Expanding plays
        // when the auto-play rule allows it and otherwise pauses an active video; collapsing
        // pauses an active video.
        if (isCardExpand != isExpand) {
            isCardExpand = isExpand
            val gameDetailFragment = fragment
            if (gameDetailFragment is BaseAuthFragment && gameDetailFragment.isFragmentVisible()) {
                EventbusUtil.post(ChangeSearchHeadEvent(isCardExpand))
                if (isExpand) {
                    val continuePlay: Boolean = (isPauseByUser == -1 && NetworkUtil.isWifi(context)) || isPauseByUser == 0
                    if (continuePlay) {
                        startPlayVideo()
                    } else if (isVideoActive()) {
                        pauseVideo()
                    }
                } else if (isVideoActive()) {
                    // 暂停视频
                    pauseVideo()
                }
            }
        }
    }

    private fun startPlayVideo() {
        // Returns early when already playing or when there is no video.
        if (mVideoState == 2 || mVideoInfo == null) {
            return
        }
        (context as? FragmentActivity)
        // The logger records network quality and has no feed log holder.
        val recorder = NetworkQualityRecorder.create(context)
        val logger = DefaultPlayerLogger.Builder()
            .videoRecorder(recorder)
            .videoFeedLogHolder(null)
            .build()
        // The player is released before a new cache is attached, so each start rebuilds playback
        // from currentProgress.
        binding.playerHead.release()
        val detailFragment = fragment
        if (!(detailFragment is BaseAuthFragment && detailFragment.isFragmentVisible())) {
            isMute = false
        }
        // The cache loops, does not continue the same video, and starts with the current mute
        // flag.
        val cache =
            VideoCache.Builder()
                .mute(isMute)
                .continuePlaySame(false)
                .loop(true)
                .build(mVideoInfo!!, binding.playerHead.getPlayerReceiver(), logger)
        cache.contentPosition = currentProgress
        binding.playerHead.setVideoCache(cache)
        // Gets a player instance from the shared manager, keyed by this view's hashCode, and
        // starts it with the cache.
        GLVideoPlayerManager.getIdleInstanceOrHijackOne(hashCode()).startVideo(cache)
        mVideoState = 2
        onMediaStateListener?.invoke(true)
    }

    private fun bindGameCard(cardResult: SearchCardResult) {
        // The sound icon reflects isMute. A tap flips the flag first, then redraws the icon and
        // logs using the new value.
        binding.ivGameVideoSound.setImageResource(if (isMute) R.drawable.search_game_video_voice_off else R.drawable.search_game_video_voice_on)
        binding.ivGameVideoSound.setOnClickListener {
            clickGameVideoMute()
            val resId = if (isMute) R.drawable.search_game_video_voice_off else R.drawable.search_game_video_voice_on
            binding.ivGameVideoSound.setImageResource(resId)
            logClick(if (isMute) Util.d("") else Util.d(""), Util.d(""))
        }

        // InfoBg
        GLImageLoader.build(fragment).displayRoundImage(cardResult.icon, 8).into(binding.ivGameIconImmersion)
        binding.tvGameNameImmersion.text = cardResult.title

        // Square
        binding.tvEnterSquareImmersion.setOnClickListener {
            // The square entry opens the game circle for the card's squareId.
            GameCircleHelper.openGameCircle(it.context, cardResult.squareId)
            logClick(Util.d(""), Util.d(""))
        }

        // GameConfig
        val entrance = cardResult.entrance
        // 是否显示下载游戏按钮
        val showGameEntrance =
            entrance?.showGameEntrance ?: false && !MarketChannelHelper.isHardcoreAlliance(Util.d(""))
        // The download action is shown only when the entrance allows it, the market channel check
        // is false, and game info exists.
        val noGameEntrance = cardResult.gameInfoEntity == null
        val realShowGameEntrance = showGameEntrance && !noGameEntrance
        if (realShowGameEntrance) {
            binding.gameSearchActionImmersion.visibility = View.VISIBLE
            // The action view is initialized only when the context is a GLActivity.
            if (context is GLActivity) {
                gameActionViewImmersion.setTextSize(12f)
                binding.gameSearchActionImmersion.init(context as GLActivity, cardResult.gameInfoEntity, gameActionViewImmersion)
                gameActionViewImmersion.logFragment = fragment
            }
        } else {
            binding.gameSearchActionImmersion.visibility = View.GONE
        }
        // Worked cases: download shown with 2 buttons gives 3; no download with 2 buttons gives 2;
        // a null entrance gives 0.
        val configCount = if (realShowGameEntrance) {
            (entrance?.buttons?.size ?: 0) + 1
        } else entrance?.buttons?.size ?: 0
        binding.llGameConfigImmersion.visibility = if (configCount > 0) View.VISIBLE else View.GONE
        // 调整Margin
        when (configCount) {
            // One item gets 24dp and -5dp, two get 32dp and -6.5dp, and three or four get 8dp and
            // -6.5dp. Other counts leave the margins as they were.
            1 -> updateMarginsImmersion(DisplayUtil.dp2px(context, 24f), DisplayUtil.dp2px(context, -5f))
            2 -> updateMarginsImmersion(DisplayUtil.dp2px(context, 32f), DisplayUtil.dp2px(context, -6.5f))
            3, 4 -> updateMarginsImmersion(DisplayUtil.dp2px(context, 8f), DisplayUtil.dp2px(context, -6.5f))
        }

        // All three slots are hidden first, so slots from a previously bound card do not stay
        // visible.
        binding.flConfig0Immersion.visibility = View.GONE
        binding.flConfig1Immersion.visibility = View.GONE
        binding.flConfig2Immersion.visibility = View.GONE

        val buttons = cardResult.entrance?.buttons
        buttons?.forEachIndexed { index, buttonsBean ->
            // 不显示下载按钮且配置不少于3个时，从第一个位置开始排列
            val fromFirst = !realShowGameEntrance && buttons.size >= 3
            when (index) {
                0 -> if (fromFirst) {
                    setFlConfig(buttonsBean!!, binding.flConfig0Immersion, binding.tvSearchGameConfig0Immersion)
                } else {
                    setFlConfig(buttonsBean!!, binding.flConfig1Immersion, binding.tvSearchGameConfig1Immersion)
                }
                1 -> if (fromFirst) {
                    setFlConfig(buttonsBean!!, binding.flConfig1Immersion, binding.tvSearchGameConfig1Immersion)
                } else {
                    setFlConfig(buttonsBean!!, binding.flConfig2Immersion, binding.tvSearchGameConfig2Immersion)
                }
                2 -> if (fromFirst) {
                    setFlConfig(buttonsBean!!, binding.flConfig2Immersion, binding.tvSearchGameConfig2Immersion)
                }
            }
        }
    }

    private fun updateMarginsImmersion(startMargin: Int, endMargin: Int) {
        // Applies one start margin to all three labels and one end margin to all three icons.
        // Assigning layoutParams again makes the views lay out with the new values.
        gameActionViewImmersion.updateMargin(startMargin, endMargin)
        val layoutParams0Immersion = binding.tvSearchGameConfig0Immersion.layoutParams as ViewGroup.MarginLayoutParams
        val layoutParamsIcon0Immersion = binding.ivSearchGameConfig0Immersion.layoutParams as ViewGroup.MarginLayoutParams
        val layoutParams1Immersion = binding.tvSearchGameConfig1Immersion.layoutParams as ViewGroup.MarginLayoutParams
        val layoutParamsIcon1Immersion = binding.ivSearchGameConfig1Immersion.layoutParams as ViewGroup.MarginLayoutParams
        val layoutParams2Immersion = binding.tvSearchGameConfig2Immersion.layoutParams as ViewGroup.MarginLayoutParams
        val layoutParamsIcon2Immersion = binding.ivSearchGameConfig2Immersion.layoutParams as ViewGroup.MarginLayoutParams

        layoutParams0Immersion.marginStart = startMargin
        layoutParams1Immersion.marginStart = startMargin
        layoutParams2Immersion.marginStart = startMargin

        layoutParamsIcon0Immersion.marginEnd = endMargin
        layoutParamsIcon1Immersion.marginEnd = endMargin
        layoutParamsIcon2Immersion.marginEnd = endMargin

        binding.tvSearchGameConfig0Immersion.layoutParams = layoutParams0Immersion
        binding.ivSearchGameConfig0Immersion.layoutParams = layoutParamsIcon0Immersion
        binding.tvSearchGameConfig1Immersion.layoutParams = layoutParams1Immersion
        binding.ivSearchGameConfig1Immersion.layoutParams = layoutParamsIcon1Immersion
        binding.tvSearchGameConfig2Immersion.layoutParams = layoutParams2Immersion
        binding.ivSearchGameConfig2Immersion.layoutParams = layoutParamsIcon2Immersion
    }

    private fun setFlConfig(
        buttonsBean: SearchCardResult.EntranceBean.ButtonsBean,
        configView: View,
        configTextView: TextView
    ) {
        // Shows the slot and its label. A tap opens the button's URL through the H5 SDK and logs
        // its text and URL, using an empty string for null values.
        configView.visibility = View.VISIBLE
        configTextView.text = buttonsBean.text
        configView.setOnClickListener {
            Sdks.serviceH5Sdk.webLaunchUtil().launch(it.context, buttonsBean.url)
            logClick(buttonsBean.text ?: "", buttonsBean.url ?: "")
        }
    }

    private fun logClick(location: String, linkUrl: String) {
        // The video type depends on whether the game has a header video. Game-type cards log the
        // game name, other cards the card title.
        val hasXm = !TextUtils.isEmpty(cardResult?.gameInfoEntity?.gameDetailPageInfo?.headBgVideo)
        val videoType = if (hasXm) Util.d("") else Util.d("")
        val pageId = PageUtils.findPageId(fragment)
        val card = if (cardResult != null && cardResult!!.isCardTypeGame) Util.d("") else Util.d("")
        val gameId = cardResult?.squareId
        val contentTitle = if (cardResult != null && cardResult!!.isCardTypeGame) cardResult?.gameInfoEntity?.name else cardResult?.title
        SearchLogger.clk_search_community_tool_card(pageId, card, gameId, contentTitle, location, linkUrl, videoType)
        // Clicks on either of the two CommonWebPopupDialog URLs also send an extra tracking event.
        if (linkUrl == CommonWebPopupDialog.KEFU_DEV_URL || linkUrl == CommonWebPopupDialog.KEFU_URL) {
            val sdk = Sdks.serviceLogSdk
            sdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), PageUtils.findPageId(fragment), Util.d(""), linkUrl)
        }
    }

    private fun clickGameVideoMute() {
        // The flag always flips, but reaches the player only while the video is active. Otherwise
        // it takes effect through the cache at the next startPlayVideo, or through mute on resume.
        isMute = !isMute
        if (isVideoActive()) {
            binding.playerHead.mute(isMute)
        }
    }

    fun onDestroy() {
        // Releases the player if a video was prepared; mVideoState is left unchanged.
        if (mVideoState >= 1) {
            binding.playerHead.release()
        }
    }

    /** The states of the card's video, the values mVideoState takes. */
    @Retention(AnnotationRetention.SOURCE)
    annotation class VideoState
}
