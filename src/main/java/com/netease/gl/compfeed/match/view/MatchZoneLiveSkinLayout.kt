/*
 * Shows a live-stream preview for a match zone. It attaches a CC player inside flLivePlayer and
 * starts playback once a SurfaceTexture exists and the view is both visible and expanded. When
 * live data is missing or playback fails, it falls back to a match schedule card or a static
 * cover. Data arrives through setupCCLivePlayer, setMatchScheduleInfo and updateSkinConfig, while
 * fragmentVisibleChange and onExpandChanged both route into checkPlay. A separate Fudai path
 * observes LiveData from MatchZoneFudaiViewModel and, while info is present, ticks a one-second
 * countdown on a main-looper Handler. setFudaiViewModel must be called before setupCCLivePlayer
 * for that subscription to be made, and detachPlayer releases the player and the countdown.
 */
package com.netease.gl.compfeed.match.view

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.SurfaceTexture
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.cclive.log.CCLiveLogger
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.IncludeMatchZoneSingleLivePreviewBinding
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.model.MatchZoneSkinConfig
import com.netease.gl.compfeed.log.video.VideoLiveLogHolder
import com.netease.gl.compfeed.match.adapter.SurfaceTextureAdapter
import com.netease.gl.compfeed.match.helper.MatchSubjectLogHelper
import com.netease.gl.compfeed.match.viewmodel.MatchZoneFudaiViewModel
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.network.NetworkUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.libmediabase.util.ImageBlur
import com.netease.gl.service.base.util.ActivityUtils
import com.netease.gl.servicecc.CCRoomExtParams
import com.netease.gl.servicecc.ICCPlayerCallback
import com.netease.gl.servicecc.constant.CCLiveMotiveConstant
import com.netease.gl.servicecc.entity.CCLiveEntity
import com.netease.gl.servicefeed.feed.bean.match.ContestScheduleInfo
import com.netease.gl.servicefeed.feed.bean.match.FudaiInfo
import com.netease.xcrash.Util

import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.math.roundToInt

/**
 * JvmOverloads supplies the (Context, AttributeSet) constructor that XML inflation needs; every
 * constructor runs init, which inflates the layout.
 */
class MatchZoneLiveSkinLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Inflates with attachToRoot true, so the first access adds the layout's views as children of
     * this RelativeLayout; initView touches it, so this happens during construction.
     */
    private val mBinding: IncludeMatchZoneSingleLivePreviewBinding by lazy {
        IncludeMatchZoneSingleLivePreviewBinding.inflate(
            LayoutInflater.from(context), this, true
        )
    }

    // 是否有可用的 CC 直播数据
    private var mCCLiveAvailable: Boolean = true
    /**
     * Set only by setupCCLivePlayer when the entity has a usable ccId; every player, router and
     * log call reads it, and isAvailableLiveData requires it to be non-null.
     */
    private var mCCLiveEntity: CCLiveEntity? = null

    /**
     * Filled by the attach callback and cleared whenever the player is detached; checkPlay reuses
     * it only while mCCLiveAttach is true and the referent is still alive.
     */
    internal var mSurfaceTexture: WeakReference<SurfaceTexture>? = null
    /**
     * True from playerStart in play until stopPlayer runs; stopPlayer calls playerStop only when
     * it is set.
     */
    private var mCCLiveStartPlay: Boolean = false
    /**
     * Set after playerAttach inside the plugin-init callback; cleared by stopPlayer(true),
     * detachPlayer and onCCLiveError, and play does nothing while it is false.
     */
    private var mCCLiveAttach = false
    /**
     * Starts false, so nothing plays until fragmentVisibleChange(true) arrives.
     */
    internal var mVisible = false
    /**
     * Starts true, so only visibility gates playback until onExpandChanged reports a collapse.
     */
    internal var mIsExpand = true

    /**
     * 是否静音，true 静音播放；false 音频播放
     */
    private val mMute = AtomicBoolean(true)
    /**
     * Sent with click logs, and passed back to updateMatchScheduleInfo when a new skin config
     * arrives.
     */
    private var mSubjectId: String? = null
    private var mSubjectName: String? = null

    /**
     * Supplies actId and tabId for the enter-room buttons and the reserve-button colour used by
     * updateMatchScheduleInfo.
     */
    private var skinConfig: MatchZoneSkinConfig? = null
    /**
     * A non-null value makes isMatchScheduleAvailable true, which selects the schedule card as the
     * fallback view.
     */
    private var matchScheduleInfo: ContestScheduleInfo? = null
    /**
     * The elapsedRealtime value when the first frame appeared; 0 means there is no playing span to
     * log.
     */
    private var mLastPlayingTime = 0L

    /**
     * Joined with actId into the queryId sent when entering a room.
     */
    private var styleId: String? = null
    /**
     * Used to resolve the page id for logs; when it is null, the current visible page item is used
     * instead.
     */
    private var fragment: Fragment? = null
    /**
     * When set, it replaces the built-in schedule/cover fallback in onCCLiveError.
     */
    private var onLiveErrorListener: (() -> Unit)? = null
    /**
     * Limits blurred-frame capture to once per entity; reset in setupCCLivePlayer.
     */
    private var frameCaptured = false
    private var fudaiViewModel: MatchZoneFudaiViewModel? = null
    private var lifecycleOwner: LifecycleOwner? = null
    private var mCurrentFudaiInfo: FudaiInfo? = null
    /**
     * Runs on the main looper, so countdown text updates happen on the UI thread.
     */
    private val fudaiHandler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Re-posts itself every 1000 ms until stopFudaiCountDown or detachPlayer removes it;
     * updateFudaiCountDown returning early does not end the chain.
     */
    private val mCountDownRunnable = object : Runnable {
        override fun run() {
            updateFudaiCountDown()
            // 每秒更新一次
            fudaiHandler.postDelayed(this, 1000)
        }
    }

    /**
     * Runs after the property initialisers, so mMute and the handler-related fields already exist
     * when initView reads them.
     */
    init {
        initView()
    }

    /**
     * Clears the alpha byte, then sets alpha to 0x33; e.g. 0xFF3366CC gives a top of 0x003366CC
     * and a bottom of 0x333366CC, a fade from clear to about 20% opacity.
     */
    private fun applyScheduleGradient(baseColor: Int) {
        val transparentColor = baseColor and 0x00FFFFFF
        val offsetColor = transparentColor or (0x33 shl 24)
        val gd = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(transparentColor, offsetColor)
        )
        mBinding.viewScheduleGradientMask.setBackground(gd)
    }

    /**
     * Synchronized on this view. When hidden, it stops and detaches. When visible but collapsed,
     * it stops but stays attached so the surface can be reused. Otherwise it shows the cover and
     * either plays on the retained surface or calls startPlay, whose surface callback starts play
     * later.
     */
    private fun checkPlay() {
        synchronized(this) {
            when {
                !mVisible -> stopPlayer(true)
                !mIsExpand -> stopPlayer(false)
                else -> {
                    val texture = mSurfaceTexture?.get()
                    showLiveCover(true)
                    if (mCCLiveAttach && texture != null) {
                        play(texture)
                    } else {
                        startPlay()
                    }
                }
            }
        }
    }

    /**
     * Requires both roomId and channelId to be non-empty; otherwise it shows the offline toast.
     * fromLiveList only selects which entrance string is passed.
     */
    private fun enterCCLive(fromLiveList: Boolean = false) {
        if (!TextUtils.isEmpty(mCCLiveEntity?.getRoomId()) && !TextUtils.isEmpty(
                mCCLiveEntity?.getChannelId()
            )
        ) {
            val entrance = if (fromLiveList)
                Util.d("")
            else Util.d("")
            Sdks.serviceCCSdk.ccRouter().launchCCLiveRoom(context, mCCLiveEntity, "", entrance, null)
        } else {
            ToastUtil.showToast(context, R.string.cc_live_off_line2)
        }
    }

    /**
     * Uses the attached fragment if there is one; otherwise it uses the first item returned for
     * the current visible page.
     */
    private fun getPageId(): String {
        return PageUtils.findPageId(fragment ?: ActivityUtils.getCurrentVisiblePageItem(context).first())
    }

    /**
     * Depth-first search in child order that returns the first TextureView found, such as the one
     * the player placed inside flLivePlayer.
     */
    private fun findTextureView(viewGroup: ViewGroup): TextureView? {
        for (i in 0 until viewGroup.childCount) {
            val child = viewGroup.getChildAt(i)
            if (child is TextureView) {
                return child
            } else if (child is ViewGroup) {
                val result = findTextureView(child)
                if (result != null) {
                    return result
                }
            }
        }
        return null
    }

    /**
     * A non-null info starts the countdown and shows the Fudai container; null stops it and
     * switches back to the task-award container.
     */
    private fun handleFudaiData(fudaiInfo: FudaiInfo?) {
        LogUtil.d(Util.d(""), Util.d("") + fudaiInfo)
        mCurrentFudaiInfo = fudaiInfo
        if (fudaiInfo != null) {
            startFudaiCountDown()
        } else {
            stopFudaiCountDown()
        }
    }

    /**
     * Wires the click handlers, sets the mute icon from the initial muted state, applies a default
     * gradient, and shows the live area with the schedule hidden.
     */
    private fun initView() {
        mBinding.flLivePlayer.setOnClickListener {
            enterCCLive()
            MatchSubjectLogHelper.clkTournamentZoneLiveArea(
                getPageId(),
                Util.d(""),
                mSubjectId,
                mSubjectName
            )
        }
        mBinding.ivMuteToggle.setOnClickListener {
            mute()
            MatchSubjectLogHelper.clkTournamentZoneLiveArea(
                getPageId(),
                Util.d(""),
                mSubjectId,
                mSubjectName
            )
        }
        // mMute starts true, so the muted icon is shown first.
        mBinding.ivMuteToggle.setImageResource(if (mMute.get()) R.drawable.icon_live_mute else R.drawable.icon_live_unmute)
        // 先应用默认渐变，更新皮肤配置时再应用自定义渐变
        applyScheduleGradient(safeParseColor(Util.d("")))

        setupJoinCCRoomButtons()
        // 比赛日程默认隐藏，直播区域默认展示
        setMatchScheduleVisible(false)
        setPreviewVisible(true)
    }

    /**
     * 记录 cc 上次自动播放时 长
     */
    private fun logCCLive() {
        // A value of 0 means playback never showed a frame since the last stop, so nothing is
        // logged.
        if (mLastPlayingTime != 0L) {
            val duration = SystemClock.elapsedRealtime() - mLastPlayingTime
            MatchSubjectLogHelper.liveAutoPlayLog(
                getPageId(),
                mCCLiveEntity,
                !mMute.get(),
                duration
            )
        }
    }

    /**
     * Flips the state, tells the SDK, then stores and reflects it. The resize and start paths
     * re-send mMute, so the SDK keeps this choice after restarts.
     */
    private fun mute() {
        val mute = !mMute.get()
        Sdks.serviceCCSdk.businessTransfer().playerMute(context, mute)
        mMute.set(mute)
        mBinding.ivMuteToggle.setImageResource(if (mute) R.drawable.icon_live_mute else R.drawable.icon_live_unmute)
    }

    /**
     * Detaches only when the player is attached and the data was marked unavailable, which the
     * error event does only while the network is up. After that, an external listener takes over
     * if set; otherwise the schedule card is shown when available, or else the preview with its
     * cover.
     */
    internal fun onCCLiveError() {
        // SDK不可用
        if (mCCLiveAttach && !mCCLiveAvailable) {
            mCCLiveAttach = false
            Sdks.serviceCCSdk.businessTransfer().playerDetach(context)
            mSurfaceTexture = null
        }
        val errorListener = onLiveErrorListener
        if (errorListener != null) {
            errorListener()
        } else {
            // CC直播内容异常时优先展示比赛赛程
            if (isMatchScheduleAvailable()) {
                setMatchScheduleVisible(true)
                setPreviewVisible(false)
            } else {
                setMatchScheduleVisible(false)
                setPreviewVisible(true)
                showLiveCover()
            }
        }
    }

    /**
     * Does nothing unless the player is attached. The start flag is set before playerStart so that
     * a later stopPlayer issues playerStop.
     */
    internal fun play(surface: SurfaceTexture) {
        if (mCCLiveAttach) {
            mCCLiveStartPlay = true
            // 恢复直播区域
            setMatchScheduleVisible(false)
            setPreviewVisible(true)
            Sdks.serviceCCSdk.businessTransfer().playerStart(
                context,
                mCCLiveEntity?.getCcId(),
                mCCLiveEntity?.getCcUid(),
                mCCLiveEntity?.getRoomId(),
                mCCLiveEntity?.getChannelId(),
                Util.d(""),
                CCLiveMotiveConstant.buildPlayerEntrance(Util.d("")),
                mCCLiveEntity?.getGameType(),
                surface,
                object : ICCPlayerCallback {
                    // Error handling is posted to this view's message queue. Size and mute calls
                    // run directly inside the callback.
                    override fun onEvent(what: Int, arg1: Int, arg2: Int, obj: Any?) {
                        when (what) {
                            // 播放出错
                            100 -> {
                                if (NetworkUtil.isNetAvailable(context)) {
                                    // Only when the network is up is the live data marked
                                    // unavailable; with no network the flag keeps its value, so
                                    // onCCLiveError leaves the player attached.
                                    mCCLiveAvailable = false
                                }
                                post {
                                    onCCLiveError()
                                }
                            }
                            // 视频尺寸变化
                            5 -> {
                                Sdks.serviceCCSdk.businessTransfer().playerResize(
                                    context,
                                    arg1, arg2, true
                                )
                                Sdks.serviceCCSdk.businessTransfer().playerMute(
                                    context,
                                    mMute.get()
                                )
                                // Concatenates with no separator; 1920 and 1080 give "19201080".
                                VideoLiveLogHolder.getInstance().videoRatio = "$arg1$arg2"
                            }
                            // 开始出画面
                            1 -> {
                                // A first frame that arrives while hidden or collapsed stops the
                                // player but keeps it attached.
                                if (mVisible && mIsExpand
                                ) {
                                    // 去掉封面
                                    showLiveCover(false)
                                    mCCLiveAvailable = true
                                    // 记录自动播放开始时间
                                    mLastPlayingTime = SystemClock.elapsedRealtime()
                                } else {
                                    stopPlayer(false)
                                }
                            }

                            // For what 200 with arg1 2000, one frame capture is posted, guarded
                            // both here and inside tryCaptureFrame.
                            200 -> {
                                if (arg1 == 2000) {
                                    // 截取当前帧画面作为背景
                                    if (!frameCaptured) {
                                        post {
                                            tryCaptureFrame()
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            )
            // Applies the stored mute state right after start, so a new stream follows the toggle.
            Sdks.serviceCCSdk.businessTransfer().playerMute(
                context,
                mMute.get()
            )
        }
    }

    /**
     * Invalid strings return 0, which is fully transparent; a valid "#00000000" also yields 0, and
     * updateSkinConfig treats 0 as no border.
     */
    private fun safeParseColor(colorString: String): Int {
        return try {
            Color.parseColor(colorString)
        } catch (e: IllegalArgumentException) {
            0
        }
    }

    /**
     * Registers the entity's ccId exclusively with the view model and observes the returned
     * LiveData with the lifecycle owner. It returns early if either the owner or the view model is
     * unset, and it observes nothing if the LiveData is null.
     */
    private fun setupFudaiObserver() {
        val uid = mCCLiveEntity?.getCcId()
        // 使用 ccId 注册到 ViewModel 进行订阅
        LogUtil.d(Util.d(""), Util.d("") + mCCLiveEntity?.getCcId() + Util.d("") + mCCLiveEntity?.getCcUid())
        // Without an owner there is no subscription, so the countdown never starts for this
        // entity.
        val owner = lifecycleOwner ?: return
        val viewModel = fudaiViewModel ?: return
        val fudaiLiveData = viewModel.registerUidExclusively(uid)
        fudaiLiveData?.observe(owner) { fudaiInfo ->
            LogUtil.d(Util.d(""), Util.d("") + fudaiInfo)
            handleFudaiData(fudaiInfo)
        }
    }

    /**
     * Both buttons launch the room with queryId built from actId and styleId, each replaced by a
     * default when null or empty; only the task-award button also passes tabId, defaulting to
     * empty.
     */
    private fun setupJoinCCRoomButtons() {
        mBinding.tvTaskAwardEnterRoom.setOnClickListener {
            // 进入直播间日志
            val defaultString = Util.d("")
            val actId = skinConfig?.actConfig?.actId
                ?.takeIf { it.isNotEmpty() } ?: defaultString
            val styleId = styleId?.takeIf { it.isNotEmpty() } ?: defaultString
            val queryId = Util.d("") + actId + "" + styleId
            Sdks.serviceCCSdk.ccRouter().launchCCLiveRoom(
                getContext(),
                mCCLiveEntity,
                "",
                queryId, null,
                CCRoomExtParams().apply {
                    // Selects the room's initial tab; an empty string is passed when the config
                    // has none.
                    roomDefaultTabId = skinConfig?.actConfig?.tabId ?: ""
                }
            )
            val entity = mCCLiveEntity
            CCLiveLogger.clkEnterLiveRoom(
                getPageId(),
                entity?.getCcUid(),
                entity?.getCcId(),
                entity?.getNickname(),
                entity?.getRoomId(),
                entity?.getChannelId(),
                Util.d("")
            )
        }

        // Same launch as the task-award button, but without extra room parameters.
        mBinding.tvFudaiEnterRoom.setOnClickListener {
            // 进入直播间日志
            val defaultString = Util.d("")
            val actId = skinConfig?.actConfig?.actId
                ?.takeIf { it.isNotEmpty() } ?: defaultString
            val styleId = styleId?.takeIf { it.isNotEmpty() } ?: defaultString
            val queryId = Util.d("") + actId + "" + styleId
            Sdks.serviceCCSdk.ccRouter().launchCCLiveRoom(
                getContext(),
                mCCLiveEntity,
                "",
                queryId, null
            )
            val entity = mCCLiveEntity
            CCLiveLogger.clkEnterLiveRoom(
                getPageId(),
                entity?.getCcUid(),
                entity?.getNickname(),
                entity?.getRoomId(),
                entity?.getChannelId(),
                Util.d("")
            )
        }
    }

    /**
     * 改变直播封面
     */
    private fun showLiveCover(loading: Boolean = true) {
        // loading=true shows the cover and reloads it with corner radius 8; false uses INVISIBLE,
        // so the cover keeps its layout space.
        LogUtil.i(Util.d(""), Util.d("") + loading)
        mBinding.ivLiveCover.visibility = if (loading) View.VISIBLE else View.INVISIBLE
        if (loading) {
            GLImageLoader.build(this)
                .displayFeedImage(mCCLiveEntity?.getCover() ?: "", 8)
                .setDefaultPlaceHolderRound()
                .into(mBinding.ivLiveCover)
        }
    }

    /**
     * The posted runnable's first tick is asynchronous, so the text is also refreshed immediately
     * before the Fudai container is shown.
     */
    private fun startFudaiCountDown() {
        LogUtil.d(Util.d(""), Util.d(""))
        fudaiHandler.post(mCountDownRunnable)
        updateFudaiCountDown()
        updateShouldShowFudai(true)
    }

    /**
     * Needs an entity. After plugin init, it attaches the player into flLivePlayer; when the
     * surface becomes available, it stores the texture and plays only if the view is visible and
     * expanded.
     */
    private fun startPlay() {
        if (mCCLiveEntity != null) {
            Sdks.serviceCCSdk.businessTransfer().initCCLivePlugin(context, {
                Sdks.serviceCCSdk.businessTransfer().playerAttach(
                    context, mBinding.flLivePlayer,
                    object : SurfaceTextureAdapter() {
                        override fun onSurfaceTextureAvailable(
                            surface: SurfaceTexture,
                            width: Int,
                            height: Int
                        ) {
                            mSurfaceTexture = WeakReference(surface)
                            if (mVisible && mIsExpand) {
                                play(surface)
                            }
                        }
                    })
                // Set after playerAttach returns, so a surface callback fired during attach still
                // sees the old flag and play skips.
                mCCLiveAttach = true
            }, true)
        }
    }

    /**
     * Switches the UI back first, then removes any pending tick.
     */
    private fun stopFudaiCountDown() {
        LogUtil.d(Util.d(""), Util.d(""))
        // 切换为普通任务奖励
        updateShouldShowFudai(false)
        // 停止倒计时刷新
        fudaiHandler.removeCallbacks(mCountDownRunnable)
    }

    /**
     * Calls playerStop only if play started, passing detach through; detach also clears the attach
     * flag and the surface. In every case it logs the playing span and resets the start time.
     */
    private fun stopPlayer(detach: Boolean) {
        if (mCCLiveStartPlay) {
            mCCLiveStartPlay = false
            Sdks.serviceCCSdk.businessTransfer().playerStop(context, detach)
        }
        if (detach) {
            mCCLiveAttach = false
            mSurfaceTexture = null
        }
        logCCLive()
        mLastPlayingTime = 0L
    }

    /**
     * TextureView.getBitmap returns null until a frame exists, and then no flag is set so a later
     * attempt can retry. If the blur fails, the raw frame is used. The result becomes the preview
     * container's background on the main thread.
     */
    internal fun tryCaptureFrame() {
        if (frameCaptured) return
        val textureView = findTextureView(mBinding.flLivePlayer)
        val bitmap = textureView?.bitmap
        if (bitmap != null) {
            frameCaptured = true
            val blurredBitmap = try {
                ImageBlur.fastBlur(bitmap, BLUR_RADIUS, true)
            } catch (e: Exception) {
                LogUtil.e(Util.d(""), Util.d("") + e.message)
                bitmap
            }
            Handler(Looper.getMainLooper()).post {
                mBinding.flPreviewContainer.background =
                    BitmapDrawable(resources, blurredBitmap)
            }
        }
    }

    /**
     * remain = settleTs − (nowSeconds − serverTsGap); e.g. settleTs 5000, now 1275, gap 0 gives
     * 3725 s = 1 h 2 m 5 s using the hour format, while 100 s gives 1 m 40 s using the minute
     * format. At 0 or below, it asks the view model for the next entry and leaves the text
     * unchanged.
     */
    private fun updateFudaiCountDown() {
        val info = mCurrentFudaiInfo ?: return
        val serverTsGap = fudaiViewModel?.serverTsGap ?: 0
        val remainSeconds = info.settleTs - ((System.currentTimeMillis() / 1000) - serverTsGap)
        if (remainSeconds <= 0) {
            LogUtil.d(Util.d(""), Util.d(""))
            fudaiViewModel?.triggerNextAvailable(mCCLiveEntity?.getCcId())
            return
        }

        val hours = remainSeconds / 3600
        val minutes = (remainSeconds % 3600) / 60
        val seconds = remainSeconds % 60

        val timeText = if (hours > 0) {
            String.format(Util.d(""), hours, minutes, seconds)
        } else {
            String.format(Util.d(""), minutes, seconds)
        }

        mBinding.fudaiCountdownText.text = timeText
    }

    fun attachFragment(fragment: Fragment) {
        this.fragment = fragment
    }

    /**
     * 移除 CC 直播播放器
     */
    fun detachPlayer() {
        if (mCCLiveAttach) {
            mCCLiveAttach = false
            mSurfaceTexture = null
            Sdks.serviceCCSdk.businessTransfer().playerDetach(context)
        }
        // 取消 Fudai 订阅并停止倒计时
        fudaiViewModel?.unregisterUid(mCCLiveEntity?.getCcId())
        fudaiHandler.removeCallbacks(mCountDownRunnable)
    }

    /**
     * Stores the flag, then lets checkPlay start, pause or detach accordingly.
     */
    fun fragmentVisibleChange(visible: Boolean) {
        LogUtil.i(Util.d(""), Util.d("") + visible)
        mVisible = visible
        checkPlay()
    }

    /**
     * Exposes the player container that playerAttach fills.
     */
    fun getCCLiveView(): View {
        return mBinding.flLivePlayer
    }

    fun getOnLiveErrorListener(): (() -> Unit)? {
        return onLiveErrorListener
    }

    /**
     * False after a networked playback error or before any entity is set.
     */
    fun isAvailableLiveData(): Boolean {
        return mCCLiveAvailable && mCCLiveEntity != null
    }

    fun isMatchScheduleAvailable(): Boolean {
        return matchScheduleInfo != null
    }

    /**
     * A collapse stops the player but keeps it attached; an expand resumes on the retained
     * surface.
     */
    fun onExpandChanged(isExpand: Boolean) {
        mIsExpand = isExpand
        checkPlay()
    }

    /**
     * Must be called before setupCCLivePlayer, because setupFudaiObserver returns early without
     * both values.
     */
    fun setFudaiViewModel(viewModel: MatchZoneFudaiViewModel?, owner: LifecycleOwner?) {
        fudaiViewModel = viewModel
        lifecycleOwner = owner
    }

    /**
     * Stores the info before calling updateMatchScheduleInfo, so its id check matches and the
     * views are filled. If no entity exists once the live list is ready, the schedule replaces the
     * preview.
     */
    fun setMatchScheduleInfo(
        subjectId: String?,
        scheduleInfo: ContestScheduleInfo?,
        liveListInited: Boolean
    ) {
        LogUtil.i(Util.d(""), Util.d("") + subjectId + " " + scheduleInfo)
        this.matchScheduleInfo = scheduleInfo
        updateMatchScheduleInfo(subjectId, scheduleInfo)
        // liveListInited 后确认 cc 直播不可用，选择展示比赛赛程
        if (mCCLiveEntity == null && liveListInited) {
            setPreviewVisible(false)
            setMatchScheduleVisible(true)
        }
    }

    /**
     * Height is 16:9 of the screen width minus 32 dp. E.g. 1080 px with a 96 px margin gives 984
     * px, and 984×9/16 = 553 px after integer division. The margin uses system metrics, while the
     * width uses the context's.
     */
    fun setMatchScheduleVisible(show: Boolean) {
        LogUtil.i(Util.d(""), Util.d("") + show)
        mBinding.containerMatchSchedule.visibility = if (show) View.VISIBLE else View.GONE
        if (show) {
            val widthPixels = context.resources.displayMetrics.widthPixels
            val horizontalMargin = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 32f, Resources.getSystem().displayMetrics
            ).roundToInt()
            val actualWidth = widthPixels - horizontalMargin
            val newHeight = (actualWidth * 9) / 16
            val layoutParams = mBinding.containerMatchSchedule.layoutParams
            layoutParams.height = newHeight
            mBinding.containerMatchSchedule.layoutParams = layoutParams
        }
    }

    fun setOnLiveErrorListener(onLiveErrorListener: (() -> Unit)?) {
        this.onLiveErrorListener = onLiveErrorListener
    }

    /**
     * GONE removes the preview from layout, unlike the cover's INVISIBLE.
     */
    fun setPreviewVisible(show: Boolean) {
        LogUtil.i(Util.d(""), Util.d("") + show)
        mBinding.flPreviewContainer.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun setSubjectInfo(subjectId: String?, subjectName: String?) {
        mSubjectId = subjectId
        mSubjectName = subjectName
    }

    /**
     * A null or empty ccId, or one equal to the Util.d string, selects the fallback and a full
     * stop with detach. Otherwise it restores the live area, stores the entity, optionally enters
     * the room, fills the cover, title and tag, resets capture, subscribes to Fudai, shows the
     * task award, and begins attach/play.
     */
    fun setupCCLivePlayer(ccLiveEntity: CCLiveEntity?, autoEnterRoom: Boolean = false) {
        if (ccLiveEntity?.getCcId().isNullOrEmpty() || TextUtils.equals(
                ccLiveEntity.getCcId(),
                Util.d("")
            )
        ) {
            if (isMatchScheduleAvailable()) {
                setMatchScheduleVisible(true)
                setPreviewVisible(false)
            } else {
                setMatchScheduleVisible(false)
                setPreviewVisible(true)
                showLiveCover()
            }
            stopPlayer(true)
        } else {
            // 复用控件时恢复直播区域
            setMatchScheduleVisible(false)
            setPreviewVisible(true)

            this.mCCLiveEntity = ccLiveEntity
            if (autoEnterRoom) {
                // 自动进入直播间
                enterCCLive(autoEnterRoom)
            }

            // Loads the cover directly only when a URL exists; showLiveCover later reloads it
            // through the feed-image path.
            if (!ccLiveEntity.getCover().isNullOrEmpty()) {
                GLImageLoader.build(mBinding.ivLiveCover)
                    .displayImage(ccLiveEntity.getCover())
                    .into(mBinding.ivLiveCover)
            }

            // 直播标题
            mBinding.tvLiveName.text = ccLiveEntity.getTitle()
            mBinding.llLivingTag.visibility = View.VISIBLE
            mBinding.lottieLivingTag.playAnimation()
            // 重置帧截取标志
            frameCaptured = false

            // 启动 Fudai 订阅
            setupFudaiObserver()

            // 默认展示任务奖励
            updateShouldShowFudai(false)
            // 开始播放
            showLiveCover()
            // Attaches even when hidden; the surface callback still checks visibility before
            // playing.
            startPlay()
        }
    }

    /**
     * Ignores info whose id differs from the stored one; two nulls compare equal. A null info
     * leaves the views untouched, and the reserve button uses the skin's enter colour or a
     * default.
     */
    fun updateMatchScheduleInfo(subjectId: String?, scheduleInfo: ContestScheduleInfo?) {
        LogUtil.i(
            Util.d(""),
            Util.d("") + subjectId + " " + scheduleInfo
        )
        if (scheduleInfo?.id != matchScheduleInfo?.id) {
            LogUtil.i(
                Util.d(""),
                Util.d("") + scheduleInfo?.id + " " + matchScheduleInfo?.id
            )
            return
        }
        this.matchScheduleInfo = scheduleInfo
        if (scheduleInfo != null) {
            mBinding.tvMatchScheduleTitle.text = scheduleInfo.name
            // 格式化时间显示
            val dateFormat = SimpleDateFormat(Util.d(""), Locale.getDefault())
            val timeText = dateFormat.format(scheduleInfo.startTime)
            mBinding.tvMatchScheduleTime.text = timeText
            // 获取预约按钮颜色
            val buttonColor = skinConfig?.live?.enterButtonColor ?: Util.d("")
            // 初始化预约按钮
            mBinding.btnMatchScheduleReserve.initData(
                subjectId, scheduleInfo,
                MatchLivingActionView.From.SkinZoneSchedule,
                safeParseColor(buttonColor)
            )
        }
    }

    /**
     * Exactly one of the Fudai and task-award containers is visible after each call.
     */
    fun updateShouldShowFudai(boolean: Boolean) {
        LogUtil.d(Util.d(""), Util.d("") + boolean)
        if (boolean) {
            mBinding.containerFudai.visibility = View.VISIBLE
            mBinding.containerTaskAward.visibility = View.GONE
        } else {
            mBinding.containerFudai.visibility = View.GONE
            mBinding.containerTaskAward.visibility = View.VISIBLE
        }
    }

    /**
     * Applies border, overlay and button colours only for fields present in the live config; a
     * border colour that parses to 0 or is empty clears the preview's foreground. The config is
     * stored before updateMatchScheduleInfo runs, so the reserve button picks up the new colour.
     */
    fun updateSkinConfig(skinConfig: MatchZoneSkinConfig) {
        skinConfig.live?.let { liveConfig ->
            // 更新预览边框样式
            val previewBorderColor = liveConfig.previewBorderColor
            if (!previewBorderColor.isNullOrEmpty()) {
                val borderColor = safeParseColor(previewBorderColor)
                if (borderColor != 0) {
                    val borderWidth = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 0.5f, Resources.getSystem().displayMetrics
                    )
                    val cornerRadius = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 20f, Resources.getSystem().displayMetrics
                    )
                    // Each container gets its own drawable instance rather than sharing one.
                    val gradientDrawable = GradientBorderDrawable(
                        borderColor,
                        borderWidth,
                        cornerRadius
                    )

                    // 设置渐变边框
                    mBinding.flPreviewContainer.foreground = gradientDrawable
                    mBinding.containerMatchSchedule.foreground =
                        GradientBorderDrawable(
                            borderColor,
                            borderWidth,
                            cornerRadius
                        )
                } else {
                    // 重置渐变边框
                    mBinding.flPreviewContainer.foreground = null
                }
            } else {
                // 重置渐变边框
                mBinding.flPreviewContainer.foreground = null
            }

            // 更新透明区域背景颜色
            liveConfig.previewOverlayColor?.let {
                mBinding.viewTaskAwardBg.setBackgroundColor(safeParseColor(it))
            }

            // 更新进入直播间按钮颜色
            liveConfig.enterButtonColor?.let {
                val color = safeParseColor(it)
                mBinding.tvTaskAwardEnterRoom.setShapeSolidColor(color)
                mBinding.tvFudaiEnterRoom.setShapeSolidColor(color)
                // The schedule gradient follows the enter-button colour, replacing the default set
                // in initView.
                applyScheduleGradient(color)
            }
        }

        this.skinConfig = skinConfig

        // Re-runs with the stored info, so the id check always passes here.
        updateMatchScheduleInfo(mSubjectId, matchScheduleInfo)
    }

    fun updateStyleId(styleId: String?) {
        this.styleId = styleId
    }

    companion object {
        /**
         * Radius passed to ImageBlur.fastBlur for the captured frame.
         */
        private const val BLUR_RADIUS = 100
        private const val TAG = ""
    }

}
