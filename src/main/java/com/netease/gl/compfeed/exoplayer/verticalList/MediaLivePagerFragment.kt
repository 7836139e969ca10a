/*
 * Shows one live-stream card as a page in a vertical media pager: it fills cover, name and title
 * from the cached card, previews the live stream while the page is visible, and opens the full
 * live room on tap or after a countdown. Visibility changes drive the player: becoming visible
 * attaches the player to a TextureView and starts it once a surface exists, and hiding detaches
 * and stops it. A coroutine on the main thread waits ten seconds on a visible portrait page and
 * then either moves the pager on or starts the auto-enter countdown. EventBus events about pager
 * scrolls, room animations and room exits feed back into the pager through
 * getMediaStreamManager().
 */
package com.netease.gl.compfeed.exoplayer.verticalList

import android.content.res.Configuration
import android.graphics.SurfaceTexture
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.netease.cc.svgaplayer.SVGADrawable
import com.netease.cc.svgaplayer.SVGAImageView
import com.netease.cc.svgaplayer.SVGAParser
import com.netease.cc.svgaplayer.SVGAVideoEntity
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.cclive.log.CCLiveLogger
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.FragmentLiveUnitLayoutBinding
import com.netease.gl.compfeed.exoplayer.FloatVideoManager
import com.netease.gl.compfeed.exoplayer.core.OnPagerScrollEvent
import com.netease.gl.compfeed.exoplayer.core.log.MediaPagerLogHelper
import com.netease.gl.compfeed.exoplayer.event.VideoAdCardRemoveEvent
import com.netease.gl.compfeed.exoplayer.util.ActivityUtils
import com.netease.gl.compfeed.exoplayer.verticalList.core.IVideoStreamRoot
import com.netease.gl.compfeed.exoplayer.verticalList.dialog.LiveFeedbackDialog
import com.netease.gl.compfeed.exoplayer.verticalList.helper.VideoAutoContinuousPlayHelper
import com.netease.gl.compfeed.exoplayer.videostream.VideoStreamLogPageParam
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.AbsVideoStreamFragment
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.LiveStreamContainerFragment
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.LiveStreamFragment
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.SpotLightVideoStreamFragment
import com.netease.gl.compfeed.immerseVideo.helper.VideoSceneOptAbtHelper
import com.netease.gl.compfeed.log.video.VideoLiveLogHolder
import com.netease.gl.compfeed.log.video.VideoStreamLogHolder
import com.netease.gl.compfeed.utils.VideoParamLog
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.log.page.core.PageManager
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.storage.GodLikeTargetDirCreatorHelper
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.runtime.bigscenes.BigScenesManagerSdk
import com.netease.gl.servicecc.ICCPlayerCallback
import com.netease.gl.servicecc.constant.CCLiveMotiveConstant
import com.netease.gl.servicecc.entity.CCLiveEntity
import com.netease.gl.servicecc.event.LiveRoomAnimEndEvent
import com.netease.gl.servicecc.event.OnExitLiveEvent
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdCard
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdCcLiveNewData
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.xcrash.Util
import java.lang.ref.SoftReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

class MediaLivePagerFragment : AbsMediaPagerFragment() {

    /**
     * Created lazily with the global context, so no parser exists until the first SVGA decode.
     */
    private val svgaParser: SVGAParser by lazy {
        SVGAParser(ContextProvider.getGlobalContext())
    }

    /**
     * Length of the auto-enter countdown in milliseconds; progress is elapsed * 100 / 5000, so
     * 2500 ms elapsed gives 50.
     */
    private val autoEnterDuration = 5000L
    /**
     * Runs on the main thread so its coroutines can touch views directly; checkAutoNextMedia
     * cancels all of its children, including the countdown job.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    private val autoEnterHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Card id read from arguments; mData is then looked up by this id in the shared view model's
     * cache.
     */
    var mId: String? = null
    var mSquareId: String? = null
    var mData: AdCard<*>? = null
    var mCCLiveEntity: CCLiveEntity? = null
    var mBinding: FragmentLiveUnitLayoutBinding? = null
    val feed: IFeed?
        get() = mData

    /**
     * Cleared when the player reports code 100; after that, room launches do nothing and hiding
     * the page skips the detach and stop calls.
     */
    private var mCCLiveAvailable = true
    private val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Set when this page opens a live room; the next LiveRoomAnimEndEvent consumes it and moves
     * the pager on.
     */
    private var needCheckoutNext = false
    /**
     * Elapsed-realtime stamp taken when the player reports code 1; 0 means playback never started,
     * so logged playing time is 0.
     */
    private var mLastPlayingTime: Long = 0
    /**
     * Set in play() and cleared on hide, so playerStop is only called after a start.
     */
    private var mCCLiveStartPlay = false
    /**
     * Set after playerAttach, so playerDetach runs only once per attach.
     */
    private var mCCLiveAttach = false
    /**
     * Argument flag, used once in initViews to move to the next page after one second.
     */
    private var isLiveAdd = false
    private var mVideoStreamViewModel: VideoStreamViewModel? = null
    /**
     * Derived from the card's hashCode, or -1 when no card is loaded.
     */
    val playerHash: Int
        get() = mData?.hashCode() ?: -1

    /**
     * Soft reference so the decoded animation can be reclaimed under memory pressure; a cleared
     * reference only forces a new decode.
     */
    private var svgaVideoEntityRef: SoftReference<SVGAVideoEntity>? = null

    override fun isPortraitCompat(): Boolean = ActivityUtils.isPortrait(context)

    /** No stream player is handed back from this page, as when a video page has no view. */
    override fun getStreamType(): Int = -1

    override fun getCurrentItem2(): IFeed? = mData

    /**
     * Reapplies the portrait or landscape info layout after rotation.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        setPortraitView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy, so events can arrive while mBinding is
        // still null; every view access goes through ?.
        EventbusUtil.register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_live_unit_layout, container, false)
        mVideoStreamViewModel = getSharedViewModel(VideoStreamViewModel::class.java)
        return mBinding?.root
    }

    /**
     * Order matters: initArguments loads mData, initViews reads it and sets mCCLiveEntity, and
     * cacheCCLive needs that entity.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initArguments()
        initViews()
        cacheCCLive()
    }

    /**
     * Playing time is now minus the start stamp, e.g. started at 10000 ms and logged at 25000 ms
     * gives 15000; in a live-stream tab the page id and key come from the grandparent container.
     */
    fun logClkVideoStream(windowType: String = Util.d("")) {
        val playingTime = if (mLastPlayingTime == 0L) 0L else SystemClock.elapsedRealtime() - mLastPlayingTime
        var pageId = VideoLiveLogHolder.getPageId(this)
        var pageKey = VideoLiveLogHolder.getPageKey(this)
        if (isLiveStream) {
            pageId = VideoLiveLogHolder.getPageId(parentFragment?.parentFragment as? LiveStreamContainerFragment)
            pageKey = VideoLiveLogHolder.getPageKey(parentFragment?.parentFragment as? LiveStreamContainerFragment)
        }
        VideoLiveLogHolder.getInstance()
                    .log(pageId, pageKey, VideoLiveLogHolder.getPlayParam(this), playingTime,
                            mCCLiveEntity, logSlot, oriSlot, windowType, getPosition())
    }

    /**
     * Called only from the surface listener in startPlay, once a SurfaceTexture is available; the
     * callback below handles three player codes and ignores all others.
     */
    internal fun play(surface: SurfaceTexture) {
        mCCLiveStartPlay = true
        Sdks.serviceCCSdk.businessTransfer()
                .playerStart(context, mCCLiveEntity?.ccId, mCCLiveEntity?.ccUid, mCCLiveEntity?.roomId, mCCLiveEntity?.channelId, null,
                        CCLiveMotiveConstant.buildPlayerEntrance(getMotive()), mCCLiveEntity?.gameType, surface,
                        object : ICCPlayerCallback {
                            override fun onEvent(what: Int, arg1: Int, arg2: Int, obj: Any?) {
                                when (what) {
                                    // Code 1 hides the cover so the video shows through and stores
                                    // the start time used by logClkVideoStream.
                                    1 -> {
                                        mBinding?.ivCover?.visibility = View.INVISIBLE
                                        mLastPlayingTime = SystemClock.elapsedRealtime()
                                    }
                                    // Code 5 passes arg1 and arg2 to playerResize and records them
                                    // for logging.
                                    5 -> {
                                        Sdks.serviceCCSdk.businessTransfer().playerResize(context, arg1, arg2)
                                        VideoLiveLogHolder.getInstance().videoRatio = "$arg1$arg2"
                                    }
                                    // Code 100 marks the stream unusable, logs the watch time,
                                    // stops the player, shows the cover again and posts a removal
                                    // event for this card id.
                                    100 -> {
                                        mCCLiveAvailable = false
                                        logClkVideoStream()
                                        mBinding?.llEnter?.visibility = View.GONE
                                        Sdks.serviceCCSdk.businessTransfer().playerStop(context)
                                        mBinding?.layoutCcVideo?.visibility = View.INVISIBLE
                                        mBinding?.ivCover?.visibility = View.VISIBLE
                                        EventbusUtil.post(VideoAdCardRemoveEvent(mId, Util.d("")))
                                    }
                                }
                            }
                        })
    }

    /**
     * One-based slot for logs: position 0 logs as slot 1.
     */
    private val logSlot: Int
        get() = getPosition() + 1

    /**
     * Uses the grandparent's page id in a live-stream tab, otherwise this fragment's own.
     */
    private val tabPageId: String
        get() = if (isLiveStream) {
            PageUtils.findPageId(parentFragment?.parentFragment)
        } else {
            PageUtils.findPageId(this)
        }

    /**
     * Fills views only when the card payload is AdCcLiveNewData; otherwise mCCLiveEntity stays
     * null and fragmentVisibleChange never starts playback.
     */
    private fun initViews() {
        val cardDto = mData?.obj as? AdCcLiveNewData
        if (cardDto != null) {
            VideoLiveLogHolder.getInstance().updatePlayId()
            setPortraitView()
            mCCLiveEntity = cardDto.ccLiveInfo
            // Clears the drawable when there is no cover, so no earlier image stays in the view.
            if (TextUtils.isEmpty(cardDto.ccLiveInfo?.cover)) {
                mBinding?.ivCover?.setImageDrawable(null)
            } else {
                GLImageLoader.build(context).asBitmap().displayImage(cardDto.ccLiveInfo?.cover)
                        .setPlaceHolder(R.drawable.default_transparent).into(mBinding?.ivCover)
            }
            mBinding?.ivCover?.visibility = View.VISIBLE
            mBinding?.tvName?.text = "@" + cardDto.ccLiveInfo?.nickname
            mBinding?.tvLandscapeName?.text = "@" + cardDto.ccLiveInfo?.nickname
            mBinding?.tvContent?.text = cardDto.ccLiveInfo?.title
            mBinding?.tvLandscapeContent?.text = cardDto.ccLiveInfo?.title
            mBinding?.back?.setOnClickListener {
                activity?.finish()
            }
            mBinding?.llEnter?.visibility = View.VISIBLE
            // Both the enter button and the video area open the same live room.
            mBinding?.llEnter?.setOnClickListener {
                launchCCLiveRoom(cardDto.ccLiveInfo)
            }
            mBinding?.videoContainer?.setOnClickListener {
                launchCCLiveRoom(cardDto.ccLiveInfo)
            }
            mBinding?.tvCancelAutoEnter?.setOnClickListener {
                cancelAutoEnter()
            }
            mBinding?.svgaEnterLive?.let { startSvgaAnim(it) }
            // Long press opens the feedback dialog, with the video log param taken from the parent
            // page info only when it is a VideoStreamLogPageParam; returning true consumes the
            // press.
            mBinding?.videoContainer?.setOnLongClickListener {
                val pageInfo = PageManager.getInfo(PageUtils.findPageId(parentFragment))
                var param: VideoParamLog? = null
                if (pageInfo != null && pageInfo.param is VideoStreamLogPageParam) {
                    param = (pageInfo.param as VideoStreamLogPageParam).videoParam
                }
                val dialog = LiveFeedbackDialog(context, cardDto.ccLiveInfo?.ccId, mId, VideoStreamLogHolder.getPageId(this@MediaLivePagerFragment), param)
                dialog.show()
                true
            }
            // Cleared before posting, so a repeat of initViews does not schedule a second move.
            if (isLiveAdd) {
                isLiveAdd = false
                handler.postDelayed({ getMediaStreamManager()?.checkoutNext() }, 1000)
            }
        }
    }

    /**
     * True only when the parent is a LiveStreamFragment and the grandparent is a
     * LiveStreamContainerFragment.
     */
    private val isLiveStream: Boolean
        get() = if (parentFragment is LiveStreamFragment) {
            parentFragment?.parentFragment is LiveStreamContainerFragment
        } else {
            false
        }

    /**
     * Does nothing once the stream is unavailable; the room opens only after the big-scenes check
     * calls back to continue, and a cancel leaves everything unchanged.
     */
    private fun launchCCLiveRoom(ccLiveInfo: CCLiveEntity, isAutoEnter: Boolean? = false) {
        if (mCCLiveAvailable) {
            Sdks.serviceRuntime.bigScenesManager().checkBigScenes(context, Util.d(""), object : BigScenesManagerSdk.CheckScenesResult {
                override fun hasDisposeOtherScenesAndContinue(hasInOtherSecnes: Boolean) {
                    val appInfoEntity = Sdks.serviceConfigSdk.appInfoManager().getCachedAppInfoBySquareId(mSquareId)
                    val appKey = appInfoEntity?.appKey
                    val enterLiveRoomSpeedUp = VideoSceneOptAbtHelper.videoStreamLoadingSpeedUp()
                    FloatVideoManager.enterLivingRoom(this@MediaLivePagerFragment)
                    // The last argument is the negation of the speed-up experiment flag.
                    Sdks.serviceCCSdk.ccRouter().launchCCLiveRoom(context, ccLiveInfo, null, getMotive(isAutoEnter), appKey, !enterLiveRoomSpeedUp)
                    MediaPagerLogHelper.clkLiveCard(PageUtils.findPageId(this@MediaLivePagerFragment), mCCLiveEntity, logSlot, oriSlot)
                    // Lets the LiveRoomAnimEndEvent handler know this page started the room.
                    needCheckoutNext = true
                    CCLiveLogger.clkEnterLiveRoom(tabPageId, mCCLiveEntity?.ccUid, mCCLiveEntity?.nickname, mCCLiveEntity?.roomId, mCCLiveEntity?.channelId, getMotive(isAutoEnter))
                }

                override fun hasCancel() {}
            })
        }
    }

    /**
     * Chooses the motive by priority: auto-enter first (split by live-stream tab), then the
     * hosting activity, then the recommend tab of a spotlight parent, then live-stream tab or not.
     */
    private fun getMotive(isAutoEnter: Boolean? = false): String {
        return if (isAutoEnter == true) {
            if (isLiveStream) {
                Util.d("")
            } else {
                Util.d("")
            }
        } else if (activity is GlVideoStreamActivityV2) {
            Util.d("")
        } else if (parentFragment is SpotLightVideoStreamFragment && (parentFragment as SpotLightVideoStreamFragment).isRecommendTab) {
            Util.d("")
        } else {
            if (isLiveStream) Util.d("") else Util.d("")
        }
    }

    /**
     * Card's own position for logs, 0 when there is no card.
     */
    private val oriSlot: Int
        get() = mData?.position ?: 0

    override fun getSquareId(): String? = mSquareId

    /**
     * Delivered on a background thread; direction 1 on the visible page cancels a running
     * countdown.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(event: OnPagerScrollEvent) {
        if (event.direction() == 1 && isFragmentVisible) {
            cancelAutoEnter()
        }
    }

    fun adjustLayoutForBottomTask(showBottomTask: Boolean) {
        //不用调整高度
    }

    /**
     * Only the page that opened the room reacts: it records an auto swipe and moves the pager to
     * the next item 500 ms later.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: LiveRoomAnimEndEvent?) {
        if (event != null && needCheckoutNext) {
            needCheckoutNext = false
            isAutoSwipeDown = true
            handler.postDelayed({ getMediaStreamManager()?.checkoutNext() }, 500)
        }
    }

    private var isAutoSwipeDown = false

    /**
     * Every registered page receives this; a hidden page that auto-swiped moves the pager back one
     * item on a non-swipe-down exit, and a swipe-down exit is tracked with the stream's ids.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Throws(JSONException::class)
    fun onEvent(event: OnExitLiveEvent?) {
        if (!(event?.isSwipeDown() ?: false) && !isFragmentVisible && isAutoSwipeDown) {
            getMediaStreamManager()?.movePrevious(false)
        }
        if (event?.isSwipeDown() == true) {
            val extra = JSONObject()
            extra.put(Util.d(""), mCCLiveEntity?.roomId)
            extra.put(Util.d(""), mCCLiveEntity?.channelId)
            extra.put(Util.d(""), mCCLiveEntity?.gameType)
            extra.put(Util.d(""), mCCLiveEntity?.ccId)
            Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), extra.toString())
        }
        // Runs on every exit event, swipe-down or not.
        FloatVideoManager.leaveLivingRoom()
    }

    /**
     * The parent, when it is an AbsVideoStreamFragment, fills the page log param before it is
     * wrapped.
     */
    override fun buildPageInfo(): PageViewInfo {
        val param = VideoStreamLogPageParam(Util.d(""))
        initPageParamFromParent(param)
        return PageViewInfo(param)
    }

    private fun initPageParamFromParent(param: VideoStreamLogPageParam) {
        val parent = parentFragment
        if (parent is AbsVideoStreamFragment) {
            parent.initMediaPagerLogParam(param)
        }
    }

    /**
     * Visible with a loaded entity: log exposure, reset the views and start playback if there is a
     * cc id. Hidden while still available: detach, stop, log and cancel a running countdown.
     * Because cancelAutoEnter sets the shared disable flag, leaving the page mid-countdown turns
     * off auto-enter for every instance. checkAutoNextMedia runs in both cases.
     */
    override fun fragmentVisibleChange(visible: Boolean) {
        super.fragmentVisibleChange(visible)
        if (visible && mCCLiveEntity != null) {
            MediaPagerLogHelper.expLiveCard(PageUtils.findPageId(this), mCCLiveEntity, logSlot, oriSlot)
            resetView()
            if (!TextUtils.isEmpty(mCCLiveEntity?.ccId)) {
                startPlay()
            }
        } else if (!visible && mCCLiveAvailable) {
            if (mCCLiveAttach) {
                mCCLiveAttach = false
                Sdks.serviceCCSdk.businessTransfer().playerDetach(context)
            }
            if (mCCLiveStartPlay) {
                mCCLiveStartPlay = false
                Sdks.serviceCCSdk.businessTransfer().playerStop(context)
            }
            logClkVideoStream()
            if (isAutoEnterCountdownStarted) {
                cancelAutoEnter()
            }
        }

        checkAutoNextMedia()
    }

    /**
     * Countdown coroutine; cleared in resetAutoEnterUI and cancelled in onDestroy.
     */
    private var autoEnterJob: Job? = null

    // 可见停留 10 秒后自动播放下一个，或开始自动进入直播间倒计时
    private fun checkAutoNextMedia() {
        // Cancelling first means that only the latest visibility change leaves a pending timer.
        scope.coroutineContext.cancelChildren()
        if (isFragmentVisible) {
            scope.launch {
                delay(10000)
                // Checked again after the delay, because the page may have been hidden or rotated
                // during the 10000 ms.
                if (isFragmentVisible && isPortraitCompat()) {
                    if (VideoAutoContinuousPlayHelper.canContinueNormalPlay()) {
                        getMediaStreamManager()?.checkoutNext()
                    } else if (!isAutoEnterDisabled && !alreadyAutoEnterRoom) {
                        startAutoEnterCountdown()
                    }
                }
            }
        }
    }

    /**
     * Guards startAutoEnterCountdown against a second start and lets hiding the page cancel a
     * running countdown.
     */
    private var isAutoEnterCountdownStarted = false
    /**
     * Per instance, so each page enters its room automatically at most once.
     */
    private var alreadyAutoEnterRoom = false

    private fun startAutoEnterCountdown() {
        // Ignored while a countdown runs or when the page is hidden.
        if (isAutoEnterCountdownStarted || !isFragmentVisible) {
            return
        }
        isAutoEnterCountdownStarted = true
        mBinding?.tvBtnFullScreen?.text = Util.d("")
        mBinding?.tvCancelAutoEnter?.visibility = View.VISIBLE
        mBinding?.progressAutoEnter?.visibility = View.VISIBLE
        mBinding?.progressAutoEnter?.setProgress(0)
        autoEnterJob?.cancel()
        // Updates the bar about every 16 ms; at 5000 ms elapsed progress reaches 100 and the room
        // opens. resetAutoEnterUI cancels this same job, but no suspension point follows, so the
        // break and the final log still run.
        autoEnterJob = scope.launch {
            val startTime = System.currentTimeMillis()
            while (isActive) {
                val timeDiff = System.currentTimeMillis() - startTime
                val progress = (timeDiff * 100 / autoEnterDuration).toInt()
                mBinding?.progressAutoEnter?.setProgress(progress.coerceAtMost(100))

                if (progress < 100) {
                    // 继续等待
                    delay(16)  // 每 16ms 更新一次进度（约 60fps）
                } else {
                    // 倒计时结束，执行操作
                    mData?.let {
                        (it.obj as? AdCcLiveNewData)?.ccLiveInfo?.let { ccLiveEntity ->
                            alreadyAutoEnterRoom = true
                            launchCCLiveRoom(ccLiveEntity, true)
                            resetAutoEnterUI()
                        }
                    }
                    break
                }
            }
            // Reached whenever the loop breaks; cancellation during delay throws out of the
            // coroutine and skips it.
            CCLiveLogger.expAutoJoinRoomTime(tabPageId, mCCLiveEntity?.ccUid, mCCLiveEntity?.nickname, mCCLiveEntity?.roomId, mCCLiveEntity?.channelId)
        }
    }

    /**
     * No-op unless a countdown is running; sets the companion flag, so no page of this class
     * starts another countdown in this process.
     */
    private fun cancelAutoEnter() {
        if (!isAutoEnterCountdownStarted) return
        isAutoEnterDisabled = true
        resetAutoEnterUI()
        // 取消倒计时UI
        CCLiveLogger.clkCancelAutoJoinRoomTime(tabPageId, mCCLiveEntity?.ccUid, mCCLiveEntity?.nickname, mCCLiveEntity?.roomId, mCCLiveEntity?.channelId)
    }

    /**
     * Also cancels the countdown job, so calling it stops the timer as well as hiding the UI.
     */
    private fun resetAutoEnterUI() {
        isAutoEnterCountdownStarted = false
        autoEnterJob?.cancel()
        autoEnterJob = null
        mBinding?.tvBtnFullScreen?.text = Util.d("")
        mBinding?.tvCancelAutoEnter?.visibility = View.GONE
        mBinding?.progressAutoEnter?.visibility = View.GONE
        mBinding?.llPortrait?.visibility = View.VISIBLE
    }

    /**
     * Returns to the pre-playback state: cover shown, video layer hidden, full info alpha and no
     * countdown.
     */
    private fun resetView() {
        mBinding?.ivCover?.visibility = View.VISIBLE
        mBinding?.llEnter?.visibility = View.VISIBLE
        mBinding?.layoutCcVideo?.visibility = View.INVISIBLE
        setInfoLayoutAlpha(1.0f)
        resetAutoEnterUI()
    }

    /**
     * In a full-screen root the portrait spacer takes the nav bar height.
     */
    private fun setPortraitView() {
        if (isPortraitCompat()) {
            mBinding?.llPortrait?.visibility = View.VISIBLE
            mBinding?.clLandscape?.visibility = View.GONE
            val root: IVideoStreamRoot? = videoStreamRoot()
            if (root != null && root.isRootFullScreen) {
                mBinding?.viewSpace?.setSpaceHeightRes(R.dimen.home_nav_bar_height)
            }
        } else {
            mBinding?.llPortrait?.visibility = View.INVISIBLE
            mBinding?.clLandscape?.visibility = View.VISIBLE
        }
    }

    /**
     * Forwards the alpha to the base class and applies it to the info block.
     */
    fun setInfoLayoutAlpha(alpha: Float) {
        super.onSecondaryAlphaChanged(alpha)
        mBinding?.let { it.llInfo.alpha = alpha }
    }

    override fun onDestroy() {
        mBinding?.svgaEnterLive?.stopAnimation()
        // Drops pending delayed checkoutNext calls so they cannot run after destroy.
        handler.removeCallbacksAndMessages(null)
        autoEnterHandler.removeCallbacksAndMessages(null)
        autoEnterJob?.cancel()
        EventbusUtil.unregister(this)
        super.onDestroy()
    }

    /**
     * The player is attached only after the plugin init callback, and play() runs once the
     * TextureView surface exists; mCCLiveAttach is set right after attach, even before a surface
     * arrives.
     */
    private fun startPlay() {
        Sdks.serviceCCSdk.businessTransfer().initCCLivePlugin(context) {
            val layout: FrameLayout? = mBinding?.layoutCcVideo
            if (layout != null) {
                layout.visibility = View.VISIBLE
                Sdks.serviceCCSdk.businessTransfer().playerAttach(context, layout, object : TextureView.SurfaceTextureListener {
                    override fun onSurfaceTextureAvailable(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
                        play(surfaceTexture)
                    }

                    override fun onSurfaceTextureSizeChanged(surfaceTexture: SurfaceTexture, width: Int, height: Int) {}

                    // Returning true lets the TextureView release the SurfaceTexture itself.
                    override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture): Boolean = true

                    override fun onSurfaceTextureUpdated(surfaceTexture: SurfaceTexture) {}
                })
                mCCLiveAttach = true
            }
        }

    }

    /**
     * mData comes from the shared view model's cache, so the view model must be set in
     * onCreateView first.
     */
    private fun initArguments() {
        arguments?.let {
            mId = it.getString(Util.d(""))
            mSquareId = it.getString(Util.d(""))
            mData = mVideoStreamViewModel?.getCachedCard(mId)
            isLiveAdd = it.getBoolean(Util.d(""), false)
            setPosition(it.getInt(Util.d("")))
        }
    }

    /**
     * Decodes from assets only when no cached entity survives in the soft reference; a decode
     * error is printed and the view stays as it was.
     */
    private fun startSvgaAnim(svgaView: SVGAImageView) {
        val svgaVideoEntity = svgaVideoEntityRef?.get()
        if (svgaVideoEntity == null) {
            svgaParser.decodeFromAssets(Util.d(""), object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    svgaVideoEntityRef = SoftReference(videoItem)
                    updateSVGADrawable(svgaView, videoItem)
                }

                override fun onError(e: Exception) {
                    e.printStackTrace()
                }
            })
        } else {
            updateSVGADrawable(svgaView, svgaVideoEntity)
        }
    }

    private fun updateSVGADrawable(svgaView: SVGAImageView, svgaVideoEntity: SVGAVideoEntity) {
        svgaView.visibility = View.VISIBLE
        svgaView.setImageDrawable(SVGADrawable(svgaVideoEntity))
        svgaView.startAnimation()
    }

    private fun cacheCCLive() {
        mCCLiveEntity?.let { ccLiveEntity ->
            if (TextUtils.isEmpty(ccLiveEntity.ccId)) return
            // Preload mode (1) when there is no pager manager or this page lies after the current
            // item, e.g. position 3 with current 2 gives 1, position 2 with current 2 gives 0.
            val isPreLoad = getMediaStreamManager() == null || getPosition() > getMediaStreamManager()!!.currentItem
            Sdks.serviceCCSdk.businessTransfer().playerCache(context, ccLiveEntity.ccId,
                    GodLikeTargetDirCreatorHelper.getTempDir(AppProfile.getContext()), if (isPreLoad) 1 else 0)
        }
    }


    companion object {
        const val MEDIA_STREAM_LIVE_ENTER_PATH = ""

        /**
         * Shared by all instances, so one cancel disables auto-enter process-wide.
         */
        private var isAutoEnterDisabled = false

        /**
         * The card itself is not bundled, only its id; initArguments resolves it from the view
         * model cache.
         */
        fun create(adCardId: String, position: Int, squareId: String?, isFromLiveAdd: Boolean = false): MediaLivePagerFragment {
            val bundle = Bundle()
            bundle.putString(Util.d(""), adCardId)
            bundle.putString(Util.d(""), squareId)
            bundle.putInt(Util.d(""), position)
            bundle.putBoolean(Util.d(""), isFromLiveAdd)
            val fragment = MediaLivePagerFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
