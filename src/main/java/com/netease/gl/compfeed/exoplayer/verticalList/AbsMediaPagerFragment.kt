/*
 * Base fragment for one page of a vertical video stream, whose behaviour depends mostly on the
 * parent AbsVideoStreamFragment it is nested in. It keeps show/hide flags for the comment, share
 * and pane panels and tells one listener per panel only when a flag flips. It forwards toast,
 * title and UI-visibility requests to the parent stream and reports video exposure with
 * deduplicated activity ids. Secondary-pane viewport changes flow through
 * onParentSecondaryPaneViewportChanged into setChromeVisible, which fades the clear-screen views
 * of ancestor fragments. The same path resizes the video area once on entry and again after a
 * two-frame settle check. paneVideoFitted, lastPaneColumns and paneSettleCheck carry that pane
 * state between calls and are reset when the page is hidden.
 */
package com.netease.gl.compfeed.exoplayer.verticalList

import com.netease.gl.compfeed.exoplayer.verticalList.view.SevenSplitBounds
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import com.netease.gl.compfeed.exoplayer.util.ActivityUtils
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewPropertyAnimator
import android.view.WindowManager
import com.netease.gl.compfeed.discovery.springRedPacket.helper.RedPackVideoActCache
import com.netease.gl.compfeed.exoplayer.VideoPlayerCallbacks
import com.netease.gl.compfeed.exoplayer.verticalList.core.IVideoStreamRoot
import com.netease.gl.compfeed.exoplayer.verticalList.core.VideoStreamRoot
import com.netease.gl.compfeed.exoplayer.verticalList.helper.ClearScreenChromeHelper
import com.netease.gl.compfeed.exoplayer.verticalList.helper.VideoAutoContinuousPlayHelper
import com.netease.gl.compfeed.exoplayer.verticalList.helper.VideoStreamTickHelper
import com.netease.gl.compfeed.exoplayer.verticalList.widget.AbsSideBarView
import com.netease.gl.compfeed.exoplayer.verticalList.widget.manager.WidgetVisibleManager
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.AbsVideoStreamFragment
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.FullScreenVideoStreamActivity
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.VideoStreamPageFragment
import com.netease.gl.compfeed.immerseVideo.ImmerseVideoHelper
import com.netease.gl.compfeed.immerseVideo.helper.VideoWidgetFrequencyHelper
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskCenter
import com.netease.gl.compfeed.component.ComponentRegistry
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.ui.window.GLAdaptivePaneLayout
import com.netease.gl.glbase.ui.window.GLPaneLayoutModel
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.base.ui.GLSecondaryPaneViewportModel
import com.netease.gl.service.base.base.ui.IClearScreenChromeProvider
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.helper.minor.MinorHelper
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import callback.ValueCallback2
import java.lang.ref.SoftReference
import java.util.HashSet
import kotlin.math.max
import kotlin.math.min

abstract class AbsMediaPagerFragment : GLFragment(), VideoPlayerCallbacks {

    /**
     * Slot index in the pager; setPosition stores 0 when given null.
     */
    private var mPosition = 0;
    private var isFloatDialogShowing = false;
    private var commentPanelShowing = false
    private var secondaryCommentPanelShowing = false
    private var commentPanelVisibilityChanged: ValueCallback2<Boolean>? = null
    private var sharePanelShowing = false
    private var sharePanelVisibilityChanged: ValueCallback2<Boolean>? = null
    private var panePanelShowing = false
    private var panePanelVisibilityChanged: ValueCallback2<Boolean>? = null
    /**
     * Last columns-pane state pushed to onCommentColumnsChanged. Null means nothing has been
     * pushed since the page was last hidden, which forces the next viewport change to resend pane
     * and chrome state.
     */
    private var lastPaneColumns: Boolean? = null
    /**
     * True between the first applyVideoViewHeight of an open pane and the onPaneUnfitted call when
     * the pane closes. The settle check reads it to skip a stale resize.
     */
    private var paneVideoFitted = false
    /**
     * Runnable currently queued by the two-frame settle check, either the first or the second
     * stage, so cancelPaneSettleCheck can remove whichever one is pending.
     */
    private var paneSettleCheck: Runnable? = null

    /**
     * 是否以非全屏形式显示。
     */
    /** Whether the page is laid out in portrait, from the fragment's context. */
    open fun isPortraitCompat(): Boolean = ActivityUtils.isPortrait(context)

    open fun isNotFullScreenActivity(): Boolean {
        // True for any host activity other than FullScreenVideoStreamActivity, including when the
        // fragment is detached and activity is null.
        return this.activity !is FullScreenVideoStreamActivity
    }

    /**
     * 评论侧栏面板弹窗显示可见变化
     */
    fun setCommentPanelShowing(showing: Boolean) {
        // Repeated values are dropped, so the listener sees only real transitions.
        if (commentPanelShowing == showing) return
        commentPanelShowing = showing
        commentPanelVisibilityChanged?.invoke(showing)
    }

    /**
     * 设置评论侧栏的监听，当前值立即回调
     */
    fun setCommentPanelVisibilityListener(callback: ValueCallback2<Boolean>?) {
        commentPanelVisibilityChanged = callback
        // A newly set listener is synced at once with the current value. Passing null only clears
        // the listener.
        callback?.invoke(commentPanelShowing)
    }

    fun isSecondaryCommentPanelShowing(): Boolean = secondaryCommentPanelShowing

    /**
     * 记录评论面板状态，并同步到评论侧栏状态和侧边栏视图
     */
    open fun setSecondaryCommentPanelShowing(showing: Boolean) {
        // The field is stored unconditionally. setCommentPanelShowing then filters duplicate
        // notifications, and the side bar flag is written last.
        secondaryCommentPanelShowing = showing
        setCommentPanelShowing(showing)
        getSideBarView()?.isCommentDialogShows = showing
    }

    open fun onSecondaryVisibilityChanged(visible: Boolean) {}

    /** The side bar's comment dialog closed. */
    open fun onCommentDialogDismiss() {
        setSecondaryCommentPanelShowing(false)
    }

    /** The side bar's comment dialog is dragged; [dialogState] is the dialog's last state, -1 before any. */
    open fun onCommentDialogDrag(dialogView: View?, offset: Float, dialogState: Int) {}

    /** A comment written in the side bar's dialog was published (full-screen video screen only). */
    open fun onCommentCallback() {}

    /**
     * 分享面板弹窗显示可见状态变化
     */
    fun setSharePanelShowing(showing: Boolean) {
        if (sharePanelShowing == showing) return
        sharePanelShowing = showing
        sharePanelVisibilityChanged?.invoke(showing)
    }

    /**
     * 设置分享面板的监听，当前值立即回调
     */
    fun setSharePanelVisibilityListener(callback: ValueCallback2<Boolean>?) {
        sharePanelVisibilityChanged = callback
        callback?.invoke(sharePanelShowing)
    }

    /**
     * Pane 面板显示可见状态变化。
     * 由本 fragment 在 onParentSecondaryPaneViewportChanged 根据面板状态触发。
     */
    fun setPanePanelShowing(showing: Boolean) {
        if (panePanelShowing == showing) return
        panePanelShowing = showing
        panePanelVisibilityChanged?.invoke(showing)
    }

    /**
     * 设置 Pane 面板的监听，当前值立即回调
     */
    fun setPanePanelVisibilityListener(callback: ValueCallback2<Boolean>?) {
        panePanelVisibilityChanged = callback
        callback?.invoke(panePanelShowing)
    }

    /** 容列状态；只在值翻转时回调。 */
    open fun onCommentColumnsChanged(inColumnsPane: Boolean) {}

    open fun canAutoScroll(): Boolean {
        return false
    }

    @JvmField
    var logStartTime: Long = 0

    abstract fun getStreamType(): Int

    open fun getSquareId(): String? {
        return null
    }

    open fun getFeedId(): String? {
        // Null unless the current item is a FeedEntity, which also makes reportVideoShow a no-op.
        return (getCurrentItem2() as? FeedEntity)?.id
    }

    open fun getBizInfo(): MediaPagerCommentHelper? {
        return null
    }

    @JvmField
    val mHandler = Handler(Looper.getMainLooper())
    private var mMediaStreamManager: MediaStreamManager? = null
    val widgetVisibleManager = WidgetVisibleManager()
    open fun getOverrideMuted(): Boolean? = null

    open fun setFloatDialogShowing(isPause: Boolean) {
        isFloatDialogShowing = isPause
    }

    protected fun isFloatDialogVisible(): Boolean = isFloatDialogShowing

    open fun onSideSlide(view: View?, slideOffset: Float, realDy: Int) {

    }

    open fun onOverlayHeightChanged(newHeight: Int) {}

    open fun onSideSlideFinished(view: View?, slideOffset: Float, realDy: Int) {

    }

    open fun onFragmentHidden() {}

    open fun onFragmentShown() {}

    open fun shouldHandleMute(isMute: Boolean) = false

    open fun isSideBarEnabled() = true

    /** A comment, share or float dialog of this page is open. */
    open fun hasDialogShowing(): Boolean = commentPanelShowing || sharePanelShowing || isFloatDialogShowing

    /** The page's content can be shown in the full-screen landscape stream. */
    open fun supportLandscape(): Boolean = false

    open fun getSideBarView(): AbsSideBarView? {
        return null
    }

    abstract fun getCurrentItem2(): IFeed?

    open fun isMinorMode(): Boolean {
        return MinorHelper.isMinorMode()
    }

    open fun onPageScrollStarted(position: Int, nextPosition: Int) {}

    open fun onPageResumed(){};

    open fun onPagePaused() {}

    open fun onPageChanged(position: Int, prePosition: Int) {
        clearToast()
    }

    open fun onSecondaryAlphaChanged(slideOffset: Float) {}

    open fun isScreenNearSquare(): Boolean {
        // Returns false before onAttach has stored a context. It reads real display metrics,
        // including system bars, and compares short side to long side independent of orientation.
        // Example: 1800x2200 gives 0.818, which is near square; 1080x2400 gives 0.45, which is
        // not.
        val tmpContext = mContext ?: return false
        val displayMetrics = DisplayMetrics()
        val windowManager = tmpContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager.defaultDisplay.getRealMetrics(displayMetrics)

        val screenWidth: Int = displayMetrics.widthPixels
        val screenHeight: Int = displayMetrics.heightPixels
        val width = min(screenWidth, screenHeight)
        val height = max(screenWidth, screenHeight)
        return height > 0 && (width / height.toFloat()) >= 0.78f
    }

    val pageIndex: Int
        get() {
            // The list type of a parent VideoStreamPageFragment, or 0 for any other parent.
            val parentFragment = parentFragment
            if (parentFragment is VideoStreamPageFragment) {
                return parentFragment.getListType()
            }
            return 0
        }

    /** True once when the stream page was opened to show the column dialog. */
    fun openColumnDialog(): Boolean = (parentFragment as? VideoStreamPageFragment)?.needOpenColumnDialog() == true

    private var log_isAutoNext = false

    var isAutoNext: Boolean
        get() {
            return log_isAutoNext
        }
        set(isAutoNext) {
            this.log_isAutoNext = isAutoNext
        }

    private var log_isLoop = false
    fun setLoop(isLoop: Boolean) {
        this.log_isLoop = isLoop
    }


    open fun onRecycle(selfDestroy: Boolean, realDestroy: Boolean) {
    }

    private var log_isNext: Boolean? = null
    fun getNext(): Boolean? {
        return log_isNext
    }

    fun setNext(isNext: Boolean?) {
        this.log_isNext = isNext
    }

    /**
     * 获取页列的位置
     */
    fun getPosition(): Int {
        return mPosition
    }

    /**
     * 设置页列的位置
     */
    fun setPosition(position: Int?) {
        this.mPosition = position ?: 0
    }

    fun setMediaStreamManager(manager: MediaStreamManager) {
        this.mMediaStreamManager = manager
    }

    /**
     * 上报视频曝光，并刷新激励任务
     */
    fun reportVideoShow() {
        // Without a feed id nothing is reported and no incentive task is advanced.
        val squareId = getFeedId() ?: return
        val streamSquareId = getStreamSquareId()
        val taskSquareId = (parentFragment as? AbsVideoStreamFragment)?.getTaskSquareId()
        // The act ids are collected for the stream square id, which is the parent's effective task
        // square id when it has one.
        val actIds = collectActIds(streamSquareId)
        VideoStreamTickHelper.reportShow(squareId, streamSquareId, taskSquareId, actIds)
        IncentiveTaskCenter.tryDoNext(squareId)
    }

    /**
     * 从沉浸视频任务及红包活动缓存中收集需要上报的 actId（去重）。
     */
    protected fun collectActIds(taskSquareId: String?): List<String> {
        // A HashSet removes ids shared by several sources, so the returned list has no duplicates
        // and no fixed order.
        val ids = HashSet<String>()
        ImmerseVideoHelper.getInstance().getTaskAct(taskSquareId)?.actId?.let { ids += it }

        val parent = parentFragment
        // Red-packet and scene task ids are added only under an AbsVideoStreamFragment parent;
        // otherwise just the immersive task act counts.
        if (parent is AbsVideoStreamFragment) {
            val isPublic = parent.isPublicSceneActive()
            // In the public scene the red-packet config is looked up under the global square id
            // instead of the given one.
            val mainActId = (if (isPublic) {
                RedPackVideoActCache.getActConfig(RedPackVideoActCache.globalSquareId())
            } else {
                RedPackVideoActCache.getActConfig(taskSquareId)
            })?.actId

            mainActId?.let { ids += it }
            ImmerseVideoHelper.getTaskActForScene(taskSquareId, isPublic)?.actId?.let { ids += it }
        }
        return ids.toList()
    }

    open fun getStreamSquareId(): String? {
        val parentFragment = parentFragment
        // Prefers the parent stream's effective task square id and falls back to this page's
        // getSquareId.
        if (parentFragment is AbsVideoStreamFragment) {
            return parentFragment.getEffectiveTaskSquareId()
        }
        return getSquareId()
    }

    fun showToast(title: String) {
        // Toast and title calls have no effect unless the direct parent is an
        // AbsVideoStreamFragment.
        val parent = parentFragment
        if (parent is AbsVideoStreamFragment)
            parent.updateTitle(title)
    }

    open fun clearToast() {
        // Sends an empty title through showToast; onPageChanged uses this to drop the previous
        // page's title.
        showToast("")
    }

    fun setStreamUiVisible(visible: Boolean) {
        (parentFragment as? AbsVideoStreamFragment)?.setStreamUiVisible(visible)
    }

    fun showVideoToast(
        title: CharSequence,
        leftMarkIcon: Int = 0,
        autoDismiss: Boolean = true,
        scrollHide: Boolean = false,
    ) {
        val parent = parentFragment
        if (parent is AbsVideoStreamFragment)
            parent.showToast(title, leftMarkIcon, autoDismiss, scrollHide)
    }

    fun showPlayerToast(
        prefix: String,
        definition: String,
        leftMarkIcon: Int,
        autoHide: Boolean,
        scrollHide: Boolean,
    ) {
        val parent = parentFragment
        if (parent is AbsVideoStreamFragment) {
            parent.showDefinitionToast(prefix, definition, leftMarkIcon, autoHide, scrollHide)
        }
    }

    fun showLottieToast(
        title: CharSequence,
        lottieJsonAsset: String,
        autoDismiss: Boolean,
        scrollHide: Boolean,
    ) {
        val parent = parentFragment
        if (parent is AbsVideoStreamFragment) {
            parent.showToastWithText(title, lottieJsonAsset, autoDismiss, scrollHide)
        }
    }

    fun getMediaStreamManager(): MediaStreamManager? {
        return mMediaStreamManager
    }

    open fun isSwipeEnabled(): Boolean {
        return false
    }

    open fun onBoundsChanged(bounds: SevenSplitBounds, animate: Boolean) {}

    fun isLoop(): Boolean {
        return log_isLoop
    }

    private var mCachedResourcesConfiguration: Configuration? = null
    @JvmField
    protected var mContext: Context? = null

    /**
     * 方向变化时缓存新的配置。
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Keeps newConfig only when a context is attached and its orientation differs from the
        // current resources orientation; otherwise the cache is cleared to null.
        mCachedResourcesConfiguration = if (mContext != null && resources.configuration.orientation != newConfig.orientation)
            newConfig else null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.mContext = context
    }

    open fun onFeedEntityChanged(entity: FeedEntity?) {}

    /** Pane 容列时按给定高度调整视频区域。默认空实现。 */
    open fun applyVideoViewHeight(videoViewHeightPx: Int) {}

    open fun onPaneFitted() {}

    /** 容列模式视频不再需要适配时触发。 */
    open fun onPaneUnfitted() {}

    open fun onLayoutSettled() {}

    open fun onPaneProgress(progress: Float, translationPx: Float) {}

    /** 容列模式下计算视频可见高度（屏幕像素）。 */
    private fun computeVisibleHeightPx(drawerTopScreenPx: Int): Int {
        val root = findPaneLayout()
        // The second child of the adaptive pane layout is treated as the drawer.
        val drawer = if (root != null && root.childCount > 1) root.getChildAt(1) else null
        val tmpContext = context
        if (drawer != null && tmpContext != null) {
            val loc = IntArray(2)
            drawer.getLocationInWindow(loc)
            // Visible height is screen height minus the drawer's top in window coordinates,
            // clamped at 0. Example: screen 2400, drawer top 1500 gives 900.
            return (DisplayUtil.getScreenHeight(tmpContext) - loc[1]).coerceAtLeast(0)
        }
        // Without a pane layout with a second child, or without a context, the overlay height from
        // the viewport state is used.
        return drawerTopScreenPx
    }

    /** 容列模式下计算 drawer 顶部到屏幕底边的距离（屏幕像素）。 */
    private fun computeBottomOcclusionPx(): Int {
        // -1 marks the occlusion as unknown: no pane layout, fewer than two children, no context,
        // or nothing measured yet.
        val root = findPaneLayout() ?: return -1
        val drawer = if (root.childCount > 1) root else null
        val child = drawer?.getChildAt(1) ?: return -1
        val tmpContext = context ?: return -1
        if (child.measuredHeight <= 0 || root.height <= 0) return -1
        val rootLoc = IntArray(2)
        root.getLocationInWindow(rootLoc)
        // Top of the bottom block is the layout's window top plus its height, minus bottom padding
        // and the child's measured height. Example: top 0, height 2400, padding 0, child 900 gives
        // 1500, so the result is 2400 - 1500 = 900.
        val blockTopY = rootLoc[1] + root.height - root.paddingBottom - child.measuredHeight
        return (DisplayUtil.getScreenHeight(tmpContext) - blockTopY).coerceAtLeast(0)
    }

    /** 可见时同步当前 viewport 状态，不可见时取消待执行的检查并恢复清场视图。 */
    override fun onVisibilityChanged(isVisible: Boolean) {
        super.onVisibilityChanged(isVisible)
        if (isVisible) {
            // Viewport changes arriving while hidden are ignored, so the host's current snapshot
            // is replayed on becoming visible.
            val host = findParentSecondaryPaneHost()
            val snapshot = host?.viewport?.value
            if (snapshot != null) {
                onParentSecondaryPaneViewportChanged(snapshot)
            }
        } else {
            // Clears the pending resize, asks for chrome to be restored if the pane was shown, and
            // resets lastPaneColumns so the next visible update resends everything.
            cancelPaneSettleCheck()
            if (panePanelShowing) {
                setChromeVisible(false)
            }
            lastPaneColumns = null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A recreated view starts with chrome at normal alpha, so clearing is reapplied while the
        // pane is still open.
        if (panePanelShowing && isFragmentVisible()) {
            setChromeVisible(true)
        }
    }

    override fun onBackPressed(): Boolean {
        // Starts the auto continuous play timer and returns false, so back is not consumed here.
        VideoAutoContinuousPlayHelper.startTimer()
        return false
    }

    protected val streamPaneHelper: VideoWidgetFrequencyHelper?
        get() {
            // Null unless the direct parent is an AbsVideoStreamFragment.
            return (parentFragment as? AbsVideoStreamFragment)?.getVideoWidgetFrequencyHelper()
        }

    /** COLUMNS 容列变化感知，计算视频是否需要调整并通知。 */
    protected override fun onParentSecondaryPaneViewportChanged(state: GLSecondaryPaneViewportModel) {
        if (!isFragmentVisible()) return
        Logger.log(
            "ClearScreen",
            "viewportChanged mode=${state.mode} isOverlay=${state.isOverlay} secondaryH=${state.secondaryVisibleHeightPx}"
        )
        // Uses the host's open flag when a host is found, otherwise treats any visible secondary
        // height as open.
        val paneOpen = findParentSecondaryPaneHost()?.isPaneOpen
            ?: (state.secondaryVisibleHeightPx > 0)
        // Columns mode covers COLUMNS and FOLD_COLUMNS with an open pane of positive height.
        // Example: COLUMNS at 600 px gives true; any other mode at 600 px gives paneShowing true
        // but columns false.
        val isInColumnsPane = (state.mode == GLPaneLayoutModel.Mode.COLUMNS
                || state.mode == GLPaneLayoutModel.Mode.FOLD_COLUMNS) && paneOpen
                && state.secondaryVisibleHeightPx > 0
        val paneShowing = paneOpen && state.secondaryVisibleHeightPx > 0
        // Pane and chrome state are pushed on a change, or on the first update after being hidden
        // even when unchanged.
        if (panePanelShowing != paneShowing || lastPaneColumns == null) {
            setPanePanelShowing(paneShowing)
            setChromeVisible(paneShowing)
        }
        if (isInColumnsPane != lastPaneColumns) {
            lastPaneColumns = isInColumnsPane
            onCommentColumnsChanged(isInColumnsPane)
        }
        // Only an overlay pane counts as covering the video; a side-by-side pane gives 0 and takes
        // the unfit branch.
        val drawerTopScreenPx = if (state.isOverlay) state.secondaryVisibleHeightPx else 0
        val view = getView()
        if (drawerTopScreenPx > 0 && view != null && paneOpen) {
            val visibleHeightPx = computeVisibleHeightPx(drawerTopScreenPx)
            // The first resize happens once per fitted period, preferring measured occlusion and
            // falling back to the visible height. Later updates only reschedule the settle check.
            if (!paneVideoFitted) {
                paneVideoFitted = true
                val fitHeightPx = computeBottomOcclusionPx().takeIf { it > 0 } ?: visibleHeightPx
                if (fitHeightPx > 0) {
                    applyVideoViewHeight(fitHeightPx)
                }
            }
            schedulePaneSettleCheck(view, visibleHeightPx)
        } else {
            // Closing or moving to a non-overlay pane drops any pending resize and calls
            // onPaneUnfitted once per fitted period.
            cancelPaneSettleCheck()
            if (paneVideoFitted) {
                paneVideoFitted = false
                onPaneUnfitted()
            }
        }
    }

    // 隔两帧动画后，若仍处于适配状态则按遮挡高度再调整一次视频。
    private fun schedulePaneSettleCheck(root: View, visibleHeightPx: Int) {
        // Only one check is queued at a time; a newer viewport update replaces the older height.
        cancelPaneSettleCheck()
        val settled = Runnable {
            // Second frame: clears the pending marker, then resizes only if still fitted, so
            // closing the pane in between suppresses it.
            paneSettleCheck = null
            if (paneVideoFitted && visibleHeightPx > 0) {
                applyVideoViewHeight(visibleHeightPx)
            }
        }
        val check = Runnable {
            // First frame: records the second stage as pending before posting it, so a cancel
            // between frames still finds it.
            paneSettleCheck = settled
            root.postOnAnimation(settled)
        }
        paneSettleCheck = check
        root.postOnAnimation(check)
    }

    private fun cancelPaneSettleCheck() {
        // Removes the pending runnable from the fragment's root view, which is the view it was
        // posted on by onParentSecondaryPaneViewportChanged.
        paneSettleCheck?.let { getView()?.removeCallbacks(it) }
        paneSettleCheck = null
    }

    private fun setChromeVisible(visible: Boolean) {
        val host = findParentSecondaryPaneHost()
        val snapshot = if (host != null) host.viewport?.value else null
        // Counts as visible if either this page or the video stream root fragment is visible.
        val hasViewport = isFragmentVisible()
                || (getVideoStreamRoot() as? GLFragment)?.isFragmentVisible() == true
        // 本页或视频流根页面可见，且面板已打开并有可见高度。
        val paneShowing = hasViewport
                && host != null && host.isPaneOpen
                && snapshot != null && snapshot.secondaryVisibleHeightPx > 0
        // 显式要求清场或面板正在显示时清场。
        val willPaneShow = visible || paneShowing
        for (view in collectClearScreenViews()) {
            val animator = view.animate()
            val targetAlpha: Float
            if (willPaneShow) {
                // 面板开启：清场，记录原 alpha。
                animator.cancel()
                // The running fade is cancelled before the current alpha is stashed, so a
                // half-finished fade does not keep running after the value is recorded.
                ClearScreenChromeHelper.stashAlpha(view)
                targetAlpha = 0f
            } else {
                // 面板关闭：恢复原 alpha。
                targetAlpha = ClearScreenChromeHelper.takeStashedAlpha(view) ?: continue
                animator.cancel()
            }
            // A visible page fades over 300 ms and notifies the parent when the fade ends or is
            // cancelled; a hidden page sets alpha at once and notifies straight away.
            if (isFragmentVisible()) {
                animator.alpha(targetAlpha).setDuration(300)
                    .setListener(ChromeAnimatorListener(animator, this))
                    .start()
            } else {
                view.alpha = targetAlpha
                notifyParentStream()
            }
        }
        // The parent stream is told at least once per call, even when no clear-screen views were
        // found.
        notifyParentStream()
    }

    private fun notifyParentStream() {
        // Walks up to the nearest AbsVideoStreamFragment ancestor and notifies only that one.
        var p = parentFragment
        while (p != null) {
            if (p is AbsVideoStreamFragment) {
                p.onTargetFragmentSelected(this)
                break
            }
            p = p.parentFragment
        }
    }

    /**
     * Notifies the parent stream when a chrome fade ends or is cancelled.
     */
    private class ChromeAnimatorListener(
        private val chromeAnimator: ViewPropertyAnimator,
        private val fragment: AbsMediaPagerFragment,
    ) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            animation.removeListener(this)
            fragment.notifyParentStream()
        }

        override fun onAnimationCancel(animation: Animator) {
            fragment.notifyParentStream()
        }

        override fun onAnimationStart(animation: Animator) {
            // View.animate() returns the same animator for a view each time, so this listener
            // moves itself off that shared slot onto the running Animator. Later animate() calls
            // on the view then do not inherit it, while end and cancel still reach it.
            chromeAnimator.setListener(null)
            animation.addListener(this)
        }
    }

    private fun collectClearScreenViews(): List<View> {
        val result = mutableListOf<View>()
        // Gathers views from every ancestor fragment that provides clear-screen chrome, nearest
        // ancestor first.
        var p = parentFragment
        while (p != null) {
            (p as? IClearScreenChromeProvider)?.let { result.addAll(it.viewsForClearScreenMode()) }
            p = p.parentFragment
        }
        return result.toList()
    }

    open fun onClearScreenEntered() {}

    private fun findPaneLayout(): GLAdaptivePaneLayout? {
        var v: View? = view
        // Starts at the fragment's own root view and climbs view parents; null before the view
        // exists.
        while (v != null) {
            if (v is GLAdaptivePaneLayout) return v
            v = v.parent as? View
        }
        return null
    }

    private var videoStreamRootRef: SoftReference<VideoStreamRoot>? = null

    fun getVideoStreamRoot(): VideoStreamRoot? {
        // Soft-reference cache: the root is rebuilt when the reference has been cleared. A null
        // from create is not cached, so the next call tries again.
        return videoStreamRootRef?.get() ?: createVideoStreamRoot()?.also {
            videoStreamRootRef = SoftReference(it)
        }
    }

    private fun createVideoStreamRoot(): VideoStreamRoot? {
        return VideoStreamRoot.create(this, activity)
    }

    /** The stream container (home tab, comic tab ...) that holds this page: how it was entered and whether it is full screen. */
    fun videoStreamRoot(): IVideoStreamRoot? = IVideoStreamRoot.findOrNull(this, activity)

    override fun isFragmentAttached(): Boolean {
        return isAdded
    }

    override fun isInterceptingBack(): Boolean {
        return false
    }

    override fun isCoverShown(): Boolean {
        return false
    }

    override fun isPlayerPaused(): Boolean {
        return false
    }

    override fun isAutoPlayBlocked(): Boolean {
        return false
    }

    override fun isMuted(): Boolean {
        // Muted only when a subclass override says so; otherwise false.
        return getOverrideMuted() ?: false
    }

    override fun setAudioMuted(muted: Boolean) {}

    protected fun getScreenLongSideDp(): Float {
        val tmpContext = mContext ?: return 0f
        val displayMetrics = DisplayMetrics()
        val windowManager = tmpContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager.defaultDisplay.getRealMetrics(displayMetrics)
        // A non-positive density falls back to 1 to avoid dividing by zero. Example: 2400 px at
        // density 2.75 gives about 872.7 dp; 0 is returned before onAttach.
        val density = displayMetrics.density.takeIf { it > 0f } ?: 1f
        return max(displayMetrics.widthPixels, displayMetrics.heightPixels) / density
    }

    open fun isPaneSupported(): Boolean = true

    fun pauseIfNotFullScreen() {
        // Pauses only when isNotFullScreenActivity() is false, that is, when the host activity is
        // FullScreenVideoStreamActivity.
        if (!isNotFullScreenActivity()) {
            getMediaStreamManager()?.isPaused = true
        }
    }

    fun ensureLoggedIn(): Boolean {
        // When not logged in, it applies that pause, opens login with this page's square id, and
        // returns false so the caller can stop.
        if (!RepoHelper.isLogined()) {
            pauseIfNotFullScreen()
            ComponentRegistry.getInstance().accountNavigator.showBuilder(LoginIntentBuilder.with(mContext).setSquareId(getSquareId()))
            return false
        }
        return true
    }
}
