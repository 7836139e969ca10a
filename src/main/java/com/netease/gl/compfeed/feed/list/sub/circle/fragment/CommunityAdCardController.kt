/*
 * Shows one community ad card in a stub container above a RecyclerView feed and keeps the feed's
 * top space in step with it. Ad data comes from a fragment-scoped CommunityAdViewModel, a
 * daily-closed flag from CommunityAdHelper, and a top live-slot decision from the caller;
 * buildAdUiState combines all three and applyUiState shows or hides the card. While the card is
 * shown, its height is reserved at the top of the list as extra padding or as decoration head
 * space, and the stub is moved upward as the list scrolls. Callers set the squareId, call attach,
 * and call releaseAdCard when the view is destroyed.
 */
package com.netease.gl.compfeed.feed.list.sub.circle.fragment

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.netease.gl.compfeed.circle2025.FeedLayoutHelper
import com.netease.gl.compfeed.feed.list.sub.circle.fragment.helper.CommunityAdHelper
import com.netease.gl.compfeed.feed.list.sub.circle.viewmodel.CommunityAdViewModel
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.glbase.util.rxjava.RxSchedulers
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData

/**
 * One instance serves one fragment. Its view references are swapped by attach and cleared by
 * releaseAdCard. Its ViewModel and closedToday flag outlive those calls.
 */
class CommunityAdCardController(
    private val fragment: Fragment,
    private val cardStyle: CommunityAdCardStyle = CommunityAdCardStyle.DEFAULT,
) {

    companion object {
        private const val TAG = "CommunityAdCard"
    }

    /**
     * The XML stub that holds the card. Its height is the amount reserved at the top of the list,
     * and its translationY follows the scroll.
     */
    private var adStubContainer: FrameLayout? = null
    private var adCardContainer: CommunityAdCardContainer? = null
    /**
     * The list whose padding, decorations and scroll listener this controller changes while bound.
     */
    private var scrollCarrier: RecyclerView? = null
    /**
     * True when the stub is narrowed to two spans of a four-span grid. In that case the reserved
     * space goes into adCardHeadDecoration instead of the list's top padding.
     */
    private var adCardInLeftColumns = false
    /**
     * Top space currently added for the card, in pixels, and 0 when none is added.
     * applyExtraTopSpace adds or removes only the difference from this value.
     */
    private var appliedExtraTopSpace = 0
    private var originalScrollPaddingTop = 0
    private var originalClipToPadding = true
    /** 已渲染的广告，避免重复渲染 */
    private var renderedAdItem: AdData? = null

    /**
     * 广告卡当前 UI 状态
     *
     * 详见 [CommunityAdUiState]
     */
    private var adUiState: CommunityAdUiState = CommunityAdUiState.empty()

    /**
     * 当前卡片对应的 squareId。
     *
     * 用于读取/写入单社区每日关闭状态。
     */
    private var squareId: String? = null

    /**
     * Top-1 顶踢最终决策。
     *
     * [topLiveSlotDecided] 标记 Top-1 决策是否已产出；
     * [topLiveWillShow] 表示 Top-1 是否最终要占住顶部位置（true → 广告卡让贤）。
     */
    private var topLiveSlotDecided: Boolean = false
    private var topLiveWillShow: Boolean = false

    /**
     * Top-1 是否曾经真正占过顶部位置。
     *
     * 用于区分两类 decided=true 状态：
     * - 首次顶踢决策已经完成，且 Top-1 不给广告卡让位，此时允许广告卡回归；
     * - Top-1 刚上屏时的瞬态，decided=true 但 willShow=false，此时不能提前复活广告卡。
     *
     * 只要 Top-1 曾在某次决策中返回 true，本轮页面内就锁定隐藏，直到视图销毁。
     */
    private var topLiveEverClaimedSlot: Boolean = false

    /**
     * A one-shot retry used when updateAdVisibility runs before the stub has a height. It removes
     * itself first and re-runs only if the owner is still bound to the same container. It reads
     * the current adUiState, not the state at the time it was registered. Returning true lets the
     * frame draw.
     */
    private class AdStubPreDrawListener(
        private val container: FrameLayout,
        private val owner: CommunityAdCardController,
    ) : ViewTreeObserver.OnPreDrawListener {
        override fun onPreDraw(): Boolean {
            container.viewTreeObserver.removeOnPreDrawListener(this)
            if (owner.adStubContainer == container) {
                owner.updateAdVisibility(owner.adUiState.isVisible)
            }
            return true
        }
    }

    /**
     * Scoped to the fragment rather than its view, so ad data and registered disposables survive
     * releaseAdCard.
     */
    private val cardViewModel: CommunityAdViewModel by lazy {
        ViewModelProvider(fragment).get(CommunityAdViewModel::class.java)
    }

    /**
     * Kept as a field so that the same instance can be removed before it is posted again, which
     * avoids queuing duplicate width syncs.
     */
    private val adCardWidthSyncRunnable = Runnable {
        syncAdCardWidth()
    }

    // region --- 广告卡宽度 ---

    private fun syncAdCardWidth() {
        val container = adStubContainer ?: return
        val carrier = scrollCarrier ?: return
        // Widths are only adjusted for a staggered grid; with any other layout manager, the stub
        // keeps its current width.
        val layoutManager = carrier.layoutManager as? StaggeredGridLayoutManager ?: return
        // With four spans, the stub spans two columns plus its side margins. For example, a
        // two-span width of 500px and a margin of 24px give 548px. Any other span count gives
        // MATCH_PARENT.
        val in2Columns = if (layoutManager.spanCount == 4) {
            FeedLayoutHelper.computeSpanWidth(carrier, 2)
        } else {
            null
        }
        val horizontalMarginPx = DisplayUtil.dp2px(container.context, cardStyle.marginDp)
        val targetWidth = if (in2Columns != null) {
            in2Columns + horizontalMarginPx * 2
        } else {
            ViewGroup.LayoutParams.MATCH_PARENT
        }
        container.layoutParams?.let { lp ->
            if (lp.width != targetWidth) {
                lp.width = targetWidth
                container.layoutParams = lp
            }
        }
        // 宽度同步会影响占位卡高度与可视区域计算，宽度确定后同步一次偏移
        val newInLeft = in2Columns != null
        // A change of mode moves the already applied extra space between padding and decoration,
        // so the amount reserved stays the same.
        if (adCardInLeftColumns != newInLeft) {
            adCardInLeftColumns = newInLeft
            applyCarrierPadding()
        }
        // The offset is read after the new width has been laid out, because the stub height and
        // clamp range can change with the width.
        carrier.removeCallbacks(scrollOffsetSyncRunnable)
        carrier.post(scrollOffsetSyncRunnable)
    }

    // endregion

    // region --- 数据流 ---

    /**
     * 记录 Top-1 直播位决策。
     *
     * Top-1 分流消息只应用于解析可见性控制，不改变广告创意内容。
     * 收到后重新计算 UI 状态以响应：
     * - Top-1 占据 → 广告卡隐藏
     * - Top-1 不占据 → 同日没关闭就恢复显示
     *
     * @param decided 决策是否已产出（false = Top-1 尚未出现，视为尚未 decided）
     * @param willShow 决策结果（true = Top-1 要顶上直播卡，广告卡让贤）
     */
    fun onTopLiveSlotDecision(decided: Boolean, willShow: Boolean) {
        // The previous value is captured before the fields are overwritten, so that the code can
        // detect a change from false to true.
        val prevWillShow = topLiveWillShow
        topLiveSlotDecided = decided
        topLiveWillShow = willShow
        Logger.debug(TAG, "onTopLiveSlotDecision: decided=$decided, willShow=$willShow, wasWillShow=$prevWillShow, everClaimed=$topLiveEverClaimedSlot")
        if (willShow) {
            // willShow = true：Top-1 要占住位置。已决策时锁住隐藏，直到视图销毁。
            if (decided) {
                // Once set, this lock makes buildAdUiState return empty until releaseAdCard clears
                // it, whatever later decisions arrive.
                topLiveEverClaimedSlot = true
            }
            if (!prevWillShow) {
                // The state is rebuilt only when the decision changes to willShow. buildAdUiState
                // then returns empty, which hides the card and removes its reserved space.
                applyUiState(buildAdUiState())
            }
        } else {
            // willShow = false 区分两种情况：
            // (a) 初始态 decided=false：Top-1 还没出现。必须无条件保持隐藏，不能提前解锁。
            // (b) decided=true, willShow=false：Top-1 要么尚未占住位置、要么本轮不用上。
            //     此时只有 Top-1 从未在当前会话中真正占过位置，才允许让广告卡回归。
            //     如果 Top-1 已经上过直播卡，这里先保持隐藏，等待视图销毁后再清锁。
            if (decided && !topLiveEverClaimedSlot) {
                // When decided is false, nothing is refreshed, so the card keeps whatever state it
                // already had, usually hidden.
                applyUiState(buildAdUiState())
            }
            // 未 decided 时不刷新 UI：保持初始 invisible 状态
        }
    }

    private fun observeAdData() {
        // The observer is bound to the view lifecycle, so it stops with the view. Each emission
        // replaces latestAdItem and rebuilds the state.
        cardViewModel.adCardList().observe(fragment.viewLifecycleOwner) { ads ->
            // 取第一条有效 item 用于渲染
            val item = ads?.firstOrNull { !it.image.isNullOrEmpty() }
            latestAdItem = item
            if (item == null) {
                Logger.debug(TAG, "observeAdData: no valid ad item")
            }
            applyUiState(buildAdUiState())
        }
    }

    /**
     * The last valid ad received. It is read by buildAdUiState whenever any other input changes,
     * and releaseAdCard clears it.
     */
    private var latestAdItem: AdData? = null

    /**
     * 根据当前最新数据和决策信号，计算目标 UI 状态。
     */
    private fun buildAdUiState(): CommunityAdUiState {
        // 顶踢未就绪或决策结论要让位直播卡：直接隐藏。
        // 注意：Top-1 刚上屏后 decided=true,willShow=false，但此时还不能复活广告卡——
        // 复活需等视图销毁后才算真正释放。通过 topLiveEverClaimedSlot 做持久锁定。
        if (!topLiveSlotDecided || topLiveWillShow || topLiveEverClaimedSlot) {
            Logger.debug(TAG, "buildAdUiState: live slot not released, EMPTY (decided=$topLiveSlotDecided, willShow=$topLiveWillShow, everClaimed=$topLiveEverClaimedSlot)")
            return CommunityAdUiState.empty()
        }
        // 当日已关闭：直接隐藏，本轮会话不再回归。
        if (closedToday) {
            Logger.debug(TAG, "buildAdUiState: squareId=$squareId closed today, EMPTY")
            return CommunityAdUiState.empty()
        }
        // 否则仅在有有效广告数据时显示广告卡
        val item = latestAdItem
        return if (item != null) {
            CommunityAdUiState(true, item)
        } else {
            CommunityAdUiState.empty()
        }
    }

    // endregion

    // region --- 生命周期入口 ---

    /**
     * 绑定布局中的广告容器。
     *
     * 负责关联 view 和 ViewModel 观察，并触发一次广告请求。
     * 渲染由 [applyUiState] 在明确的状态转换中驱动。
     */
    fun attach(adContainer: FrameLayout, scrollCarrier: RecyclerView) {
        // Order matters here. The stub must be bound before bindScrollCarrier, because that method
        // schedules the width sync on the stub and hands the carrier to the new card container.
        ensureAdContainer(adContainer)
        bindScrollCarrier(scrollCarrier)
        observeAdData()
        // This uses the squareId set earlier. If none is set, the fetch is skipped with a warning.
        fetchCommunityAd(false)
    }

    /**
     * 释放广告卡视图资源（不释放 ViewModel）。
     */
    fun releaseAdCard() {
        // Listeners and posted runnables are removed while the fields still hold the views.
        // restoreCarrierPadding also needs scrollCarrier, so it runs before the references are
        // nulled.
        scrollCarrier?.removeOnScrollListener(adCardScrollListener)
        scrollCarrier?.removeCallbacks(scrollOffsetSyncRunnable)
        adStubContainer?.removeOnLayoutChangeListener(cardHeightChangeListener)
        adStubContainer?.removeCallbacks(cardHeightSyncRunnable)
        adStubContainer?.removeCallbacks(adCardWidthSyncRunnable)
        restoreCarrierPadding()
        scrollCarrier?.removeItemDecoration(adCardHeadDecoration)
        adCardInLeftColumns = false
        adCardContainer?.attachScrollCarrier(null)
        adCardContainer = null
        scrollCarrier = null
        adStubContainer = null
        latestAdItem = null
        renderedAdItem = null
        // The live-slot flags are reset so that the next view starts hidden until a new
        // decided=true, willShow=false decision arrives. closedToday and squareId are kept.
        topLiveSlotDecided = false
        topLiveWillShow = false
        topLiveEverClaimedSlot = false
        Logger.info(TAG, "onDestroyView: release community ad card")
    }

    /**
     * 设置当前卡片对应的 squareId。
     *
     * 每日关闭状态按单社区 squareId 维护。
     *
     * @param squareId 当前广告卡所属社区 id；后续广告位接口和每日关闭状态均按该值计算。
     */
    fun setSquareId(squareId: String?) {
        this.squareId = squareId
    }

    fun onFeedRefreshStarted() {
        // Does nothing unless a list is bound.
        val carrier = scrollCarrier ?: return
        // 刷新开始时重新请求社区广告数据
        fetchCommunityAd(true)
        // The translation is recomputed after the current frame. The guard skips it if another
        // list was bound in the meantime.
        carrier.post {
            if (scrollCarrier != carrier) return@post
            syncStubTranslation(carrier.computeVerticalScrollOffset())
            Logger.info(TAG, "onFeedRefreshStarted: refetch ad + recompute position")
        }
    }

    fun onFeedRefreshFinished() {
    }

    fun onFeedListUpdated() {
        // A non-forced load. The state is rebuilt at once from the cached inputs, and the fetch
        // result arrives later through the observer.
        fetchCommunityAd(false)
        applyUiState(buildAdUiState())
        // 广告卡恢复显示后触发一次位置同步
        val carrier = scrollCarrier ?: return
        // The sync is posted so that it reads the scroll offset after the updated list has been
        // laid out.
        carrier.removeCallbacks(scrollOffsetSyncRunnable)
        carrier.post(scrollOffsetSyncRunnable)
    }

    fun onFeedPaused() {
    }

    // region --- 广告卡 UI 状态机 ---

    /**
     * 广告卡 UI 状态。
     */
    private data class CommunityAdUiState(
        val isVisible: Boolean,
        val adItem: AdData?
    ) {
        companion object {
            /**
             * A single shared hidden state. Since this is a data class, equality checks against it
             * compare field values.
             */
            private val EMPTY = CommunityAdUiState(false, null)
            fun empty() = EMPTY
        }
    }

    private fun applyUiState(state: CommunityAdUiState) {
        adUiState = state
        // Both views are toggled, because the stub and the card inside it each carry their own
        // visibility.
        adStubContainer?.visibility = if (state.isVisible) View.VISIBLE else View.GONE
        adCardContainer?.visibility = if (state.isVisible) View.VISIBLE else View.GONE

        if (state.isVisible) {
            // 广告项变化时才重新渲染
            state.adItem?.let { item ->
                if (renderedAdItem != item) {
                    adCardContainer?.bindAdItem(item, fragment)
                    renderedAdItem = item
                }
            }
            updateAdVisibility(true)
            // 等布局完成后再通知广告卡已展示
            val container = adCardContainer
            // onShown runs after the stub's queued layout. It is skipped if the card container was
            // replaced or the state turned hidden in the meantime.
            adStubContainer?.post {
                if (adCardContainer === container && adUiState.isVisible) {
                    container?.onShown()
                }
            }
        } else {
            // 不可见：清除渲染记录
            renderedAdItem = null
            adCardContainer?.onHidden()
            updateAdVisibility(false)
        }
    }

    // endregion

    // endregion

    // region --- 反馈流 Signal ---

    /**
     * 读取当日关闭状态后再拉取广告数据
     */
    private fun fetchCommunityAd(forceFetch: Boolean) {
        // A null or empty squareId skips both the closed check and the ad load.
        val squareIdNonNull = squareId ?: ""
        if (squareIdNonNull.isEmpty()) {
            Logger.warn(TAG, "refreshClosedTodayThenFetch: squareId is empty")
        } else {
            CommunityAdHelper.isClosedToday(squareIdNonNull)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(
                    { closed ->
                        closedToday = closed
                        if (closed) {
                            Logger.debug(TAG, "refreshClosedTodayThenFetch: squareId=$squareIdNonNull closed today")
                            // When the card is closed today, no ad request is made and the card is
                            // hidden.
                            applyUiState(CommunityAdUiState.empty())
                        } else {
                            if (forceFetch) {
                                cardViewModel.refreshAdCards(squareIdNonNull)
                            } else {
                                cardViewModel.loadAdCards(squareIdNonNull)
                            }
                            // This rebuild uses the ad already cached. Fresh data triggers another
                            // rebuild through the observer.
                            applyUiState(buildAdUiState())
                        }
                    },
                    { e ->
                        Logger.error(TAG, "refreshClosedTodayThenFetch error: ${e.message}")
                        // When the check fails, the card is treated as not closed and ads are
                        // still requested. No rebuild happens here, so the UI changes only when
                        // the observer fires.
                        closedToday = false
                        // 检查失败时仍尝试拉广告数据
                        if (forceFetch) {
                            cardViewModel.refreshAdCards(squareIdNonNull)
                        } else {
                            cardViewModel.loadAdCards(squareIdNonNull)
                        }
                    }
                ).let(cardViewModel::addDispose)
        }
    }

    // endregion

    // region --- 内部基础设施 ---

    /**
     * 当前卡片的"当日是否已关闭"缓存。
     *
     * 在广告请求时异步读取；关闭后由 [notifyAdCardClosed] 立刻置 true。
     *
     * 读取失败时默认为 false。
     */
    private var closedToday: Boolean = false

    private fun ensureAdContainer(adContainer: FrameLayout) {
        // The same stub with an existing card is reused as is. Any other case replaces the stub's
        // children with a fresh card container.
        if (adStubContainer === adContainer && adCardContainer != null) return

        // 清除渲染标记，确保新 container 收到数据后能重新渲染。
        renderedAdItem = null
        adContainer.removeAllViews()
        adContainer.visibility = View.GONE
        val cardContainer = CommunityAdCardContainer(adContainer.context, cardStyle).apply {
            attachFragment(fragment)
            // This passes the currently bound list. When attach switches lists, bindScrollCarrier
            // then hands the new one to this container.
            attachScrollCarrier(scrollCarrier)
            visibility = View.GONE
            setOnCloseListener {
                notifyAdCardClosed()
            }
        }
        adContainer.addView(
            cardContainer,
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
        )
        // Listeners and runnables are detached from the previous stub before the field points to
        // the new one.
        adStubContainer?.removeOnLayoutChangeListener(cardHeightChangeListener)
        adStubContainer?.removeCallbacks(cardHeightSyncRunnable)
        adStubContainer?.removeCallbacks(adCardWidthSyncRunnable)
        adStubContainer = adContainer
        adCardContainer = cardContainer
        adContainer.addOnLayoutChangeListener(cardHeightChangeListener)
        Logger.debug(TAG, "ensureAdContainer: bind xml community ad container")
    }

    /**
     * 通知广告卡已关闭。
     *
     * 同时记录到单社区每日关闭状态。后续页面刷新时，[fetchCommunityAd] 会重新读取
     * 关闭状态，并把 [closedToday] 置为 true，避免广告卡再次显示。
     *
     * 仅在广告卡的关闭回调中调用。
     */
    private fun notifyAdCardClosed() {
        adCardContainer?.onClosed()
        // The close is persisted per squareId, so later fetches read it back through
        // isClosedToday.
        CommunityAdHelper.markClosedToday(squareId)
        // 立刻标记当日关闭，避免 buildAdUiState 再次拉起广告卡
        closedToday = true
        applyUiState(CommunityAdUiState.empty())
        Logger.debug(TAG, "notifyAdCardClosed: squareId=$squareId")
    }

    private val cardHeightChangeListener = object : View.OnLayoutChangeListener {
        override fun onLayoutChange(
            v: View, left: Int, top: Int, right: Int,
            bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
        ) {
            val newHeight = bottom - top
            // Reacts only while space is reserved and the stub's new positive height differs from
            // it, so hidden or unmeasured states are ignored.
            if (appliedExtraTopSpace <= 0 || newHeight <= 0 || newHeight == appliedExtraTopSpace) return
            v.removeCallbacks(cardHeightSyncRunnable)
            // The update is deferred until after the current layout pass, and pending copies are
            // collapsed into one.
            v.post(cardHeightSyncRunnable)
        }
    }

    private val cardHeightSyncRunnable = Runnable {
        val carrier = scrollCarrier ?: return@Runnable
        val container = adStubContainer ?: return@Runnable
        val newHeight = container.height
        // The same checks are repeated because the height may have changed again before this ran.
        if (appliedExtraTopSpace <= 0 || newHeight <= 0 || newHeight == appliedExtraTopSpace) return@Runnable
        // Adjusts the reserved space by the height difference. For example, growing from 300 to
        // 340 adds 40px.
        applyExtraTopSpace(carrier, newHeight)
        carrier.removeCallbacks(scrollOffsetSyncRunnable)
        carrier.post(scrollOffsetSyncRunnable)
    }

    private val adCardHeadDecoration = AdCardHeadDecoration(2)

    private val scrollOffsetSyncRunnable = Runnable {
        val carrier = scrollCarrier ?: return@Runnable
        syncStubTranslation(carrier.computeVerticalScrollOffset())
    }

    private val adCardScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Events with no vertical movement are ignored. The idle callback below re-syncs once
            // the scroll settles.
            if (dy != 0) {
                syncStubTranslation(recyclerView.computeVerticalScrollOffset())
            }
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                syncStubTranslation(recyclerView.computeVerticalScrollOffset())
            }
        }
    }

    private fun syncStubTranslation(scrollY: Int) {
        val container = adStubContainer ?: return
        val h = container.height
        // An unmeasured stub is left untouched. updateAdVisibility retries when a height is
        // available.
        if (h <= 0) return
        val offset = clampScrollOffset(scrollY, h)
        // The stub moves up with the content until it is fully off screen. With a height of 300, a
        // scroll of 120 gives -120, and a scroll of 500 gives -300.
        container.translationY = -offset.toFloat()
    }

    private fun clampScrollOffset(scrollY: Int, maxOffset: Int): Int {
        val carrier = scrollCarrier ?: return scrollY.coerceIn(0, maxOffset)
        // Any scroll at or beyond the stub height hides the stub fully, without inspecting the
        // children.
        if (scrollY >= maxOffset) {
            return maxOffset
        }
        // While space is reserved, the offset comes from how far the topmost laid-out child sits
        // above the list's padding top, not from the offset value passed in. For example, a
        // padding top of 320 and a topmost decorated top of 200 give 120.
        if (appliedExtraTopSpace > 0 && carrier.childCount > 0) {
            val lm = carrier.layoutManager
            var minDecoratedTop = Int.MAX_VALUE
            for (i in 0 until carrier.childCount) {
                val child = carrier.getChildAt(i) ?: continue
                val decoratedTop = if (lm != null) {
                    lm.getDecoratedTop(child)
                } else {
                    child.top
                }
                if (decoratedTop < minDecoratedTop) {
                    minDecoratedTop = decoratedTop
                }
            }
            if (minDecoratedTop != Int.MAX_VALUE) {
                val visibleContentTop = carrier.paddingTop
                return (visibleContentTop - minDecoratedTop).coerceIn(0, maxOffset)
            }
        }
        // Used when no space is reserved or no children exist.
        return scrollY.coerceIn(0, maxOffset)
    }

    private fun updateAdVisibility(shouldShow: Boolean) {
        val carrier = scrollCarrier ?: return
        val container = adStubContainer ?: return

        if (!shouldShow) {
            applyExtraTopSpace(carrier, 0)
            container.translationY = 0f
            return
        }

        val stubHeight = container.height
        // Before the stub is measured, the work waits for the next pre-draw instead of reserving
        // zero space.
        if (stubHeight <= 0) {
            container.viewTreeObserver.addOnPreDrawListener(AdStubPreDrawListener(container, this))
            return
        }

        if (appliedExtraTopSpace != stubHeight) {
            // A positive result means space was added. The opposite scroll is posted and skipped
            // if the list changed or the card was hidden before it ran.
            val scrollCorrection = applyExtraTopSpace(carrier, stubHeight)
            container.translationY = 0f
            if (scrollCorrection != 0) {
                carrier.post {
                    if (scrollCarrier !== carrier || !adUiState.isVisible) return@post
                    carrier.scrollBy(0, -scrollCorrection)
                }
            }
            return
        }

        // When the space already matches the stub height, only the translation is refreshed.
        syncStubTranslation(carrier.computeVerticalScrollOffset())
    }

    private fun applyExtraTopSpace(carrier: RecyclerView, targetExtra: Int): Int {
        val delta = targetExtra - appliedExtraTopSpace
        // Nothing changes when the target equals the current amount, and the returned 0 means no
        // scroll correction is needed.
        if (delta == 0) return 0
        appliedExtraTopSpace = targetExtra
        // In two-column mode, the absolute value goes to the decoration. Otherwise only the delta
        // is added to the padding. For example, going from 0 to 300 adds 300px, and going from 300
        // to 280 removes 20px.
        if (adCardInLeftColumns) {
            adCardHeadDecoration.setHeadSpace(targetExtra)
            carrier.invalidateItemDecorations()
        } else {
            carrier.setPadding(
                carrier.paddingLeft, carrier.paddingTop + delta,
                carrier.paddingRight, carrier.paddingBottom
            )
        }
        return delta
    }

    private fun applyCarrierPadding() {
        val carrier = scrollCarrier ?: return
        val extra = appliedExtraTopSpace
        // When switching into two-column mode, the extra space is taken out of the padding and
        // given to the decoration. When switching out, it goes back into the padding. With a
        // padding of 20 and extra space of 300, this means padding 20 plus head space 300, or
        // padding 320.
        val currentPaddingTop = if (adCardInLeftColumns) {
            (carrier.paddingTop - extra).coerceAtLeast(0)
        } else {
            carrier.paddingTop
        }
        adCardHeadDecoration.setHeadSpace(if (adCardInLeftColumns) extra else 0)
        val targetPaddingTop = if (adCardInLeftColumns) currentPaddingTop else currentPaddingTop + extra
        carrier.setPadding(carrier.paddingLeft, targetPaddingTop, carrier.paddingRight, carrier.paddingBottom)
        carrier.invalidateItemDecorations()
    }

    private fun restoreCarrierPadding() {
        val carrier = scrollCarrier ?: return
        // Padding is reduced only in full-width mode, because in two-column mode the reserved
        // space lives in the decoration.
        if (!adCardInLeftColumns && appliedExtraTopSpace != 0) {
            carrier.setPadding(
                carrier.paddingLeft,
                (carrier.paddingTop - appliedExtraTopSpace).coerceAtLeast(0),
                carrier.paddingRight,
                carrier.paddingBottom
            )
        }
        appliedExtraTopSpace = 0
        adCardHeadDecoration.setHeadSpace(0)
        carrier.invalidateItemDecorations()
        carrier.clipToPadding = originalClipToPadding
    }

    private fun bindScrollCarrier(carrier: RecyclerView) {
        // Rebinding the same list is a no-op, which keeps listeners and decoration from being
        // added twice.
        if (scrollCarrier === carrier) return
        scrollCarrier?.removeOnScrollListener(adCardScrollListener)
        scrollCarrier?.removeCallbacks(scrollOffsetSyncRunnable)
        // This runs while scrollCarrier still points to the old list and adCardInLeftColumns still
        // holds its mode, which is why the flag is reset only afterwards.
        restoreCarrierPadding()
        scrollCarrier?.removeItemDecoration(adCardHeadDecoration)
        adCardInLeftColumns = false

        scrollCarrier = carrier
        originalScrollPaddingTop = carrier.paddingTop
        originalClipToPadding = carrier.clipToPadding

        // Lets list content draw into the padding area that is reserved for the card.
        carrier.clipToPadding = false

        carrier.addOnScrollListener(adCardScrollListener)
        carrier.addItemDecoration(adCardHeadDecoration)
        // The width sync is posted on the stub, so it needs ensureAdContainer to have run first.
        // It later decides between padding mode and decoration mode.
        scheduleAdCardWidthSync()
        adCardContainer?.attachScrollCarrier(carrier)
        syncStubTranslation(carrier.computeVerticalScrollOffset())
    }

    // endregion

    fun scheduleAdCardWidthSync() {
        // Does nothing until a stub is bound. Any pending sync is replaced, so several calls
        // within one frame cause a single sync.
        val container = adStubContainer ?: return
        container.removeCallbacks(adCardWidthSyncRunnable)
        container.post(adCardWidthSyncRunnable)
    }
}
