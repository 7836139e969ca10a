/*
 * Shows a floating live window that plays one of two kinds of stream: a live view handed in from a
 * room's pager (startLive), or a community card's stream that the shared player engine renders
 * into a texture view (startCommunityCardLive). The field cardLive records which kind is playing,
 * and mute toggling, player events and full-screen clicks branch on it. Each start call attaches
 * the window, shows a mask, sizes the video layout and passes the resulting size to the player
 * view, then hides the mask after a delay. A click on the window either re-enters the room after
 * releasing the player, or brings the app to the front.
 */
package com.netease.gl.compfeed.widget

import android.content.Context
import android.graphics.SurfaceTexture
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.Fragment
import tracking.ViewClickTracker
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.ComponentRegistry
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.exoplayer.FloatVideoManager
import com.netease.gl.compfeed.exoplayer.verticalList.MediaLivePagerFragment
import com.netease.gl.compfeed.match.adapter.SurfaceTextureAdapter
import com.netease.gl.compfeed.utils.FloatLiveSource
import com.netease.gl.compfeed.utils.LiveInfo
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.floatingview.FloatingBaseView
import com.netease.gl.service.base.floatingview.FloatingDelegate
import com.netease.gl.servicecc.CCRoomExtParams
import com.netease.gl.servicelog.interfaces.IEventTracker
import tracking.ClickTrackIds
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean
import com.netease.xcrash.Util

/**
 * 悬浮直播窗口
 *
 * 承载沉浸直播（MediaLivePagerFragment）传入的直播视图，
 * 以及社区评论卡片直播的播放视图。
 */
class FloatLiveView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    FloatBaseWindow(context, attrs, defStyle),
    FloatingDelegate {

    /**
     * The pager fragment whose room was entered (enterLivingRoom). A weak reference does not keep
     * the fragment alive. Calls through it do nothing once it has been collected or cleared.
     */
    private var weakMediaLivePagerFragment: WeakReference<MediaLivePagerFragment>? = null

    /**
     * Shown at each start and hidden later, either after a delay or when handleEvent receives
     * event 1.
     */
    private val ivMask: ImageView by lazy {
        findViewById(R.id.ivMask)
    }

    private val ivMute: ImageView by lazy {
        findViewById(R.id.iv_mute)
    }

    /**
     * The view handed to startLive, which stopLive removes from floatVideoLayout. It is set to
     * null when a card stream starts, so stopLive then removes no view.
     */
    private var liveView: FrameLayout? = null

    /** The community card whose stream plays here; null while a room's live view plays. */
    private var cardLive: LiveInfo? = null

    private val playerContainer: FrameLayout by lazy {
        findViewById(R.id.float_player_container)
    }

    /**
     * Drives the mute icon. It is set by the mute button and by startCommunityCardLive's argument,
     * and each startLive call resets it to false. Player event 5 and the card's surface callback
     * push it to the engine again.
     */
    private val mMute = AtomicBoolean(false)

    /**
     * The layout must be inflated before floatVideoLayout and ivClose are looked up; the lazy
     * views resolve on first use, which comes after this inflate.
     */
    init {
        setFloatingDelegate(this)
        LayoutInflater.from(context).inflate(R.layout.view_float_live_layout, this, true)
        floatVideoLayout = findViewById(R.id.float_video_layout)
        ivClose = findViewById(R.id.iv_close)
        ivClose.setOnClickListener {
            ViewClickTracker.trackViewOnClick(it)
            stopVideo()
        }
        ivMute.setOnClickListener {
            ViewClickTracker.trackViewOnClick(it)
            // The new state is the negation of the stored flag, so each click flips between muted
            // and unmuted.
            applyMuteState(!mMute.get())
        }
    }

    private fun notifyPagerFragment() {
        // Window type "2": the pager's live play is logged as going on in the float window.
        weakMediaLivePagerFragment?.get()?.logClkVideoStream("2")
    }

    /**
     * 关闭按钮：停止悬浮视频
     */
    private fun stopVideo() {
        FloatVideoManager.hideFloatLive()
    }

    /**
     * 播放器事件处理（社区卡片直播回调）
     */
    private fun handleEvent(event: Int, arg1: Int, arg2: Int) {
        val context = ContextProvider.getGlobalApplication()
        // Events other than 1 and 5 are ignored. Event 1 hides the mask before its delayed hide
        // runs. Event 5 is handed to the engine, and then the window's mute flag is pushed to the
        // engine again.
        when (event) {
            1 -> {
                ivMask.visibility = GONE
            }

            5 -> {
                ComponentRegistry.instance().videoPlayerEngine.onPlayerEvent(context, arg1, arg2, true)
                ComponentRegistry.instance().videoPlayerEngine.muteVideoView(context, mMute.get())
            }
        }
    }

    private fun handleFullScreenClick() {
        notifyPagerFragment()
        val appCtx = ContextProvider.getGlobalApplication()

        val live = FloatVideoManager.getFloatLiveContext()
        val card = cardLive

        // Only a live context whose source is EXIT_ROOM leads back into a room. With no context,
        // or any other source, the app is simply brought to the front.
        if (live != null && live.source == FloatLiveSource.EXIT_ROOM) {
            // 退出房间后的 FloatView：重新进入房间
            Logger.info(
                "FloatWindowPlayer",
                "onFullScreenClick: EXIT_ROOM, re-enter room: roomId=${live.roomId}, channelId=${live.channelId}"
            )
            // The live context was read before it is cleared, so its fields stay usable for
            // tracking and for entering the room after the player is released.
            FloatVideoManager.hideFloatLive()

            // A card stream is stopped and then released through the context-taking engine calls.
            // A room's view is released through the float window player instead.
            if (card != null) {
                ComponentRegistry.instance().videoPlayerEngine.let { engine ->
                    engine.stopPlay(appCtx, true)
                    engine.release(appCtx)
                }
            } else {
                ComponentRegistry.instance().videoPlayerEngine.releaseFloatWindowPlayer()
            }

            // Cleared only after the player is released. The local live variable still holds the
            // room values used below.
            FloatVideoManager.clearFloatLiveContext()

            // The click is tracked only for a card stream, with the card's content and cc ids and
            // the room and channel ids.
            if (card != null) {
                Sdks.serviceLogSdk.eventTracker().trackEvent(
                    "clk_qz_main_live_room_window",
                    IEventTracker.MapBuilder()
                        .put(Util.d(""), card.contentId)
                        .put(Util.d(""), card.ccId)
                        .put(Util.d(""), live.roomId.toString())
                        .put(Util.d(""), live.channelId.toString())
                        .build()
                )
            }

            // The room is opened with a source string that tells a card window apart from a room
            // window.
            Sdks.serviceCCSdk.ccRouter().viewCCLiveRoom(
                ContextProvider.getGlobalApplication(),
                live.roomId.toString(),
                live.channelId.toString(),
                live.roomType,
                if (card != null) "clk_qz_main_live_room_window" else "common_float_window",
                live.appKey,
                CCRoomExtParams()
            )

        } else {
            Logger.debug("FloatLiveView", "onFullScreenClick: BACKGROUND, launch app to front")
            launchMainApp()
        }
    }

    /**
     * 重置静音状态为初始值（unmuted），并同步 UI 图标
     */
    private fun resetMuteState() {
        Logger.info("FloatWindowPlayer", "resetMuteState: resetting to unmuted")
        mMute.set(false)
        ivMute.setImageResource(R.drawable.ic_float_video_un_mute)
    }

    /**
     * 应用静音状态到播放器，同步 UI 图标
     *
     * 用户在 FloatView 内点击静音按钮时调用，根据当前直播来源选择对应的静音方式。
     */
    private fun applyMuteState(muted: Boolean) {
        mMute.set(muted)
        // The engine overload follows cardLive. A card stream is muted with the app context, and a
        // room's view is muted without it.
        if (cardLive != null) {
            val ctx = ContextProvider.getGlobalApplication()
            ComponentRegistry.instance().videoPlayerEngine.muteVideoView(ctx, muted)
        } else {
            ComponentRegistry.instance().videoPlayerEngine.muteVideoView(muted)
        }

        if (muted) {
            ivMute.setImageResource(R.drawable.ic_float_video_mute)
        } else {
            ivMute.setImageResource(R.drawable.ic_float_video_un_mute)
        }
    }

    fun enterLivingRoom(fragment: Fragment?) {
        // Any other fragment type, or null, is ignored, and the earlier reference is kept. Use
        // leaveLivingRoom to drop it.
        if (fragment is MediaLivePagerFragment) {
            weakMediaLivePagerFragment = WeakReference(fragment)
        }
    }

    /**
     * @return true 表示当前 FloatView 被静音
     */
    fun isMuted(): Boolean = mMute.get()


    fun leaveLivingRoom() {
        weakMediaLivePagerFragment = null
    }

    /**
     * 播放评论卡片正在直播的直播间直播流
     */
    fun startCommunityCardLive(width: Int, height: Int, context: LiveInfo, mute: Boolean) {
        Logger.info(
            "FloatWindowPlayer",
            "startCommunityCardLive: width=$width, height=$height, ccId=${context.ccId}, mute=$mute"
        )
        // From here on, liveView is null and cardLive is set, so stopLive, mute and click handling
        // treat the window as a card stream.
        attachToWindowManager()
        ivMask.visibility = VISIBLE
        liveView = null
        cardLive = context

        // Stores the requested mute flag now. It reaches the player only once the surface is
        // available.
        updateMuteIcon(mute)
        resizeVideoLayout(width, height)

        // 从 floatVideoLayout 读回 resizeVideoLayout 后的实际尺寸设置给播放器视图
        val adjustedParams = floatVideoLayout.layoutParams
        ComponentRegistry.instance().videoPlayerEngine.setPlayerViewLayoutParam(
            adjustedParams.width,
            adjustedParams.height
        )
        // Clears any earlier texture view, so only the one attached below lives in the container.
        playerContainer.removeAllViews()
        val appContext = ContextProvider.getGlobalApplication()
        // Playback starts in two steps. Prepare's callback attaches a texture view, and that
        // view's surface callback starts the stream on the surface. Nothing plays until the
        // surface exists.
        ComponentRegistry.instance().videoPlayerEngine.prepare(
            appContext,
            {
                ComponentRegistry.instance().videoPlayerEngine.attachTextureView(
                    appContext,
                    playerContainer,
                    object : SurfaceTextureAdapter() {
                        override fun onSurfaceTextureAvailable(
                            surface: SurfaceTexture,
                            w: Int,
                            h: Int,
                        ) {
                            val motive = ClickTrackIds.outRoomMotive("clk_qz_main_live_room_window")
                            Logger.info(
                                "FloatWindowPlayer",
                                "startCommunityCardLive onSurfaceTextureAvailable: w=$w, h=$h, ccId=${context.ccId}, motive=$motive"
                            )
                            // Player events come back through handleEvent, which can hide the mask
                            // before the delayed hide below.
                            ComponentRegistry.instance().videoPlayerEngine.startPlay(
                                appContext,
                                context.ccId,
                                context.contentId,
                                context.roomId.toString(),
                                context.channelId.toString(),
                                "communityCardFloat",
                                motive,
                                context.liveType.toString(),
                                surface,
                                { what, arg1, arg2 -> handleEvent(what, arg1, arg2) }
                            )
                            // 同步当前静音状态
                            ComponentRegistry.instance().videoPlayerEngine.muteVideoView(appContext, isMuted())
                            // Hides the mask 1000 ms after the surface is ready, even if event 1
                            // never arrives.
                            ivMask.postDelayed({
                                ivMask.visibility = GONE
                            }, 1000)
                        }
                    }
                )
            },
            true
        )
    }

    /**
     * 将外部传入的直播视图挂载到悬浮窗中播放
     *
     */
    fun startLive(
        view: FrameLayout,
        width: Int,
        height: Int,
        dismissMaskDelay: Long = DISMISS_MASK_DELAY_DEFAULT,
    ) {
        Logger.debug("FloatWindowPlayer", "startLive: width=$width, height=$height, view=$view")
        // Attaching comes first, so the window is in place before its views are changed or sized.
        attachToWindowManager()
        Logger.debug("FloatWindowPlayer", "startLive: attach done, isAttachToSysWindow=$isAttachToSysWindow")
        ivMask.visibility = VISIBLE
        liveView = view
        // Clearing cardLive makes mute, player handling and full-screen clicks take the room-view
        // branches.
        cardLive = null
        // 仅在该视图尚未挂载时添加
        if (floatVideoLayout.indexOfChild(view) < 0) {
            // The pager's live play now goes on in the float window.
            notifyPagerFragment()
            resizeVideoLayout(width, height)
            // 从 floatVideoLayout 读回 resizeVideoLayout 后的实际尺寸设置给播放器视图
            val adjustedParams = floatVideoLayout.layoutParams
            ComponentRegistry.instance().videoPlayerEngine.setPlayerViewLayoutParam(
                adjustedParams.width,
                adjustedParams.height
            )
            // Index 0 places the view beneath any children that floatVideoLayout already holds.
            floatVideoLayout.addView(view, 0)
            // The delay defaults to 150 ms. Callers may pass another value, such as the community
            // card constant.
            ivMask.postDelayed({
                ivMask.visibility = GONE
            }, dismissMaskDelay)
        }
        // Runs on every call, even when the view was already attached, so a room's view always
        // starts unmuted in the window.
        resetMuteState()
    }

    /**
     * 移除挂载的直播视图并关闭悬浮窗
     */
    fun stopLive() {
        // The pager is logged first. Then only the view from startLive is removed, and detach
        // takes the window down.
        notifyPagerFragment()
        liveView?.let {
            floatVideoLayout.removeView(it)
        }
        detach()
    }

    override fun onFloatingClick(view: FloatingBaseView?) {
        handleFullScreenClick()
    }

    /**
     * The mute and close buttons always show and hide together.
     */
    override fun setControllerVisible(visible: Boolean) {
        ivMute.visibility = if (visible) VISIBLE else GONE
        ivClose.visibility = if (visible) VISIBLE else GONE
    }

    fun setVisible(visible: Boolean) {
        Logger.info("FloatWindowPlayer", "FloatLiveView.setVisible: visible=$visible")
        setWindowVisible(visible)
    }

    /**
     * 设置静音状态并同步静音图标
     */
    private fun updateMuteIcon(muted: Boolean) {
        // Unlike applyMuteState, only the flag and icon change here; the player engine is not
        // called.
        mMute.set(muted)
        if (muted) {
            ivMute.setImageResource(R.drawable.ic_float_video_mute)
        } else {
            ivMute.setImageResource(R.drawable.ic_float_video_un_mute)
        }
    }

    companion object {
        /** 通用直播 mask 自动消失延迟 */
        private const val DISMISS_MASK_DELAY_DEFAULT = 150L
        /** 评论卡片 mask 自动消失延迟 */
        const val DISMISS_MASK_DELAY_COMMUNITY_CARD = 1000L
    }
}
