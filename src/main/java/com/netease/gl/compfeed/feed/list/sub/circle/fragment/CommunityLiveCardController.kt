/*
 * Drives a fixed-top live card inside a fragment's feed. It builds the card view inside a host
 * FrameLayout, loads live config through a fragment-scoped ViewModel, and renders either a visible
 * state or EMPTY. Visibility is layered: the rendered state, item attachment and float-window mode
 * merge into an "actually visible" flag, and that flag combined with fragment resume and
 * visibility gives a "player visible" flag. The player visible flag drives player activation,
 * exposure logging, exposure-session timing and the delayed gesture guide. Token counters drop
 * stale ViewModel results after account switches, and setSquareId should run before bindContainers
 * because data requests wait for a square id.
 */
package com.netease.gl.compfeed.feed.list.sub.circle.fragment

import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compfeed.aiassistant.trigger.VolumeSettingParser
import com.netease.gl.compfeed.feed.list.sub.circle.strategy.CommunityLiveCardExperimentPolicy
import com.netease.gl.compfeed.feed.list.sub.circle.strategy.ExposureFrequencyControl
import com.netease.gl.compfeed.feed.list.sub.circle.viewmodel.CommunityLiveViewModel
import com.netease.gl.compfeed.match.helper.MatchSubjectLogHelper
import com.netease.gl.glbase.log.page.core.PageLogUtil
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.servicecc.entity.CCLiveEntity
import tracker.LiveTracker

/**
 * Holds only the fragment. All other state is mutable and is rebuilt through bindContainers,
 * onAccountChanged or the float-window close path, then cleared in onDestroyView.
 */
internal class CommunityLiveCardController(private val fragment: Fragment) {
    /**
     * Recomputed from the fragment on every read. It is used only for tracker calls.
     */
    private val pageName: String
        get() = PageLogUtil.getPageName(fragment)

    /**
     * Host frame that receives the card view. It also serves as a post target and as a fallback
     * for height checks in dispatchInitialVisibleIfNeeded.
     */
    private var communityLiveStubContainer: FrameLayout? = null
    /**
     * Card view created by ensureContainer and set to null on destroy, account switch and
     * float-window close, so every use goes through a null-safe call.
     */
    private var  communityLiveChromeLayout: CommunityLiveCardContainer? = null
    private var  communityLiveScrollCarrier: RecyclerView? = null
    /**
     * Receives the merged actual visibility only when it changes, plus the current value once at
     * registration.
     */
    private var  visibilityCallback: ((Boolean) -> Unit)? = null
    /**
     * Posted to the fragment's view whenever cardItemVisible flips in renderCard.
     */
    private var  onCardItemVisibilityChanged: (() -> Unit)? = null
    /**
     * Invoked with (accountScopeKey, decided, shouldKeepSlot) from
     * dispatchTopLiveCardSlotDecision.
     */
    private var  topLiveSlotDecisionCallback: ((String, Boolean, Boolean) -> Unit)? = null
    /**
     * Together with the data flag, feeds the slot decision. Both are set back to false on account
     * change and destroy.
     */
    private var  communityLiveSwitchResolved = false
    private var  communityLiveDataResolved = false
    /**
     * Blocks duplicate loads. It is cleared by a result with a matching token, or by an account
     * change or destroy.
     */
    private var  communityLiveDataRequestInFlight = false
    private var  communityLiveDataObserverRegistered = false
    /**
     * Incremented for each data request and on account change. Results carrying any other token
     * are ignored.
     */
    private var  liveDataRequestToken = 0L
    /**
     * Incremented before each act-entrance load and on account change, so only the newest entrance
     * result is applied.
     */
    private var  actEntranceRequestToken = 0L
    /**
     * Ensures one exposure log per visible period. It is cleared when the card hides, when the
     * float window starts, and on resets.
     */
    private var  communityLiveExposureSent = false
    /**
     * Last visibility reported through onCardItemVisibilityChanged. resetCommunityLiveState does
     * not touch it.
     */
    private var  cardItemVisible = false
    /**
     * Set by onAttached and cleared by onDetached and onRecycled. maybeSendExposure requires it.
     */
    private var  cardItemAttached = false
    /**
     * Holds the requested visibility AND the negation of floatWindowActive, as computed in
     * updateCommunityLiveActualVisibility.
     */
    private var  communityLiveActuallyVisible = false
    /**
     * Holds actual visibility AND fragment resumed AND fragment visible. Changes to it activate or
     * deactivate the player and the guide.
     */
    private var  communityLivePlayerVisible = false
    /**
     * While true, renderCard stores the new state but returns before touching any views.
     */
    private var  floatWindowActive = false

    private var currentBoundLiveId: String? = null
    private var squareId: String? = null
    /**
     * Set to "anonymous" when the user is not authenticated or the uid is blank. It keys the
     * per-account closed and guide-shown sets.
     */
    private var accountScopeKey: String = "anonymous"
    private var accountSessionGeneration: Long = 0L
    private var communityLiveEntity: CCLiveEntity? = null
    private var enableDanmu = false
    private var supportPip = false
    private var jumpToMatchPage = false
    private var showGestureGuide = false
    /**
     * Stored in seconds and converted by computeGuideDelayMs. A value of zero or less stops the
     * guide from being scheduled.
     */
    private var showGestureGuideDelaySeconds = 0L
    /**
     * This parameter and the next two come from config and are passed unchanged to the experiment
     * policy and the frequency control.
     */
    private var exposureExitThreshold = 0
    private var exposureExitWindowDays = 0
    private var previewDurationThresholdSeconds = 0
    /**
     * SystemClock.elapsedRealtime at the start of the current preview session. A value of 0 means
     * no session is running.
     */
    private var previewSessionStartElapsed = 0L
    private var communityLiveUiState: CommunityLiveUiState = CommunityLiveUiState.EMPTY
    /**
     * Set when a new live is bound. It is consumed once the card has a positive height, at which
     * point actual visibility is raised.
     */
    private var pendingInitialVisibleDispatch = false
    /**
     * Stops pendingLayoutDispatchListener from being added more than once before it fires.
     */
    private var pendingLayoutDispatchRegistered = false
    /**
     * Private copy of the ACTION_DOWN event, obtained with MotionEvent.obtain. It must be
     * recycled, which resetLivePlayerTouchState does.
     */
    private var livePlayerDownEvent: MotionEvent? = null
    private var livePlayerTouchSlop = 0
    /**
     * Becomes true once a drag is handed to the scroll carrier. From then until UP or CANCEL,
     * events go to the carrier.
     */
    private var livePlayerForwardingScroll = false
    /**
     * Set to true only by enableCommunityLive and to false on account change. While false,
     * refreshCommunityLiveCardState renders EMPTY.
     */
    private var communityLiveCardEnabled = false

    /**
     * One-shot listener. It ignores layouts with zero height, then removes itself and retries the
     * initial visible dispatch once a real height exists.
     */
    private val pendingLayoutDispatchListener = object : View.OnLayoutChangeListener {
        override fun onLayoutChange(
            v: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
        ) {
            // A collapsed or GONE layout reports zero height, so the listener keeps waiting for a
            // later pass.
            if (bottom - top <= 0) return
            // Removes itself before dispatching, so a later layout pass cannot trigger the
            // dispatch a second time.
            v.removeOnLayoutChangeListener(this)
            pendingLayoutDispatchRegistered = false
            dispatchInitialVisibleIfNeeded()
        }
    }
    /**
     * Created lazily with the fragment as the ViewModelStoreOwner, so repeated lookups from the
     * same fragment return one instance.
     */
    private val communityLiveCardViewModel: CommunityLiveViewModel by lazy {
        ViewModelProvider(fragment).get(CommunityLiveViewModel::class.java)
    }

    /**
     * Posted on the card view with the computed delay. While the cold-start guide is showing, it
     * reposts itself every 300 ms.
     */
    private val communityGuideShowRunnable = Runnable {
        showCommunityLiveGuideIfNeed()
    }

    /**
     * Posted after the guide is shown, using guideAutoDismissMs from the current UI state.
     */
    private val communityGuideDismissRunnable = Runnable {
        communityLiveChromeLayout?.setGuideShowing(false)
        Logger.debug("CommunityLiveCard", "community guide auto dismiss")
    }

    /**
     * Attached to cCLiveView by bindLivePlayerTouch and removed before the card view is destroyed.
     */
    private val livePlayerTouchListener = View.OnTouchListener { view, event ->
        handleLivePlayerTouch(view, event)
    }

    /**
     * Only vertical scrolling moves the guide. Horizontal-only scroll events are ignored.
     */
    private val guideFollowScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (dy != 0) {
                communityLiveChromeLayout?.followGuideScroll()
            }
        }
    }

    /**
     * Reads the last rendered state. It reflects a render even when float-window mode skipped the
     * view updates.
     */
    val isCardVisible: Boolean
        get() = communityLiveUiState.isVisible

    // ===== 生命周期钩子 =====

    fun onPause() {
        Logger.info("CommunityLiveCard", "cancelCommunityLiveGuide: onPause")
        // Cancels before visibility drops, so no guide can appear on a paused page.
        cancelGuide()
        // Ends the session before visibility changes, so the elapsed preview time up to the pause
        // is counted.
        endExposureSession("onPause")
        communityLiveChromeLayout?.setPlayerActive(false)
        // Forcing actual visibility to false also drops player visibility, which deactivates the
        // player and cancels the guide.
        updateCommunityLiveActualVisibility(false)
    }

    fun onResume() {
        // Used only for the log line below.
        val isVisible =
            if (fragment is GLFragment) { fragment.isFragmentVisible() } else { fragment.isVisible }

        Logger.info(
            "CommunityLiveCard", "onResume: stateVisible=${communityLiveUiState.isVisible}, " +
                    "actuallyVisible=$communityLiveActuallyVisible, playerVisible=$communityLivePlayerVisible, fragmentVisible=${isVisible}"
        )
        // Requests data only if there is no entity and no request in flight, then re-renders from
        // the current entity.
        enableCommunityLive()
        // Restores actual visibility from the rendered state. floatWindowActive still forces it to
        // false.
        updateCommunityLiveActualVisibility(communityLiveUiState.isVisible)
        dispatchCommunityLivePlayerVisibility()
        // Does nothing if a session is already running, the card is hidden, or counting is
        // disabled.
        startExposureSession("onResume")
        scheduleCommunityLiveGuide(communityLiveUiState)
    }

    fun onStop() {
        Logger.info("CommunityLiveCard", "onStop: force stop community live")
        // Only deactivates the player. The visibility flags stay unchanged until onPause or other
        // hooks update them.
        communityLiveChromeLayout?.setPlayerActive(false)
    }

    fun onDestroyView() {
        // The guide runnables are posted on the card view, so they must be removed before that
        // view is destroyed and released.
        cancelGuide()
        updateCommunityLiveActualVisibility(false)
        communityLiveScrollCarrier?.removeOnScrollListener(guideFollowScrollListener)
        communityLiveChromeLayout?.cCLiveView?.setOnTouchListener(null)
        resetLivePlayerTouchState()
        // The layout listener may be on either the host or the card view, so it is removed from
        // both.
        communityLiveStubContainer?.removeOnLayoutChangeListener(pendingLayoutDispatchListener)
        communityLiveChromeLayout?.removeOnLayoutChangeListener(pendingLayoutDispatchListener)
        pendingLayoutDispatchRegistered = false
        Logger.info("CommunityLiveCard", "onDestroyView: release community live card")
        communityLiveChromeLayout?.destroy()
        communityLiveChromeLayout = null
        communityLiveScrollCarrier = null
        communityLiveStubContainer = null
        visibilityCallback = null
        topLiveSlotDecisionCallback = null
        communityLiveSwitchResolved = false
        communityLiveDataResolved = false
        communityLiveDataRequestInFlight = false
        communityLiveExposureSent = false
        currentBoundLiveId = null
        pendingInitialVisibleDispatch = false
        communityLiveDataObserverRegistered = false
        previewSessionStartElapsed = 0L
        floatWindowActive = false
        // Clears the data and visibility state. cardItemAttached, cardItemVisible, the tokens and
        // onCardItemVisibilityChanged are kept.
        resetCommunityLiveState()
    }

    /**
     * Re-checks fragment resume and visibility against actual visibility. It has no effect when
     * the result is unchanged.
     */
    fun refreshPlayerVisibility() {
        dispatchCommunityLivePlayerVisibility()
    }

    // ===== 回收复用钩子 =====

    fun onAttached() {
        CommunityLiveCardLogger.log("controller.attached uiVisible=${communityLiveUiState.isVisible}")
        cardItemAttached = true
        // Re-applies the rendered visibility now that the list item is attached again.
        updateCommunityLiveActualVisibility(communityLiveUiState.isVisible)
        // Can log only when the player is already visible and no exposure has been sent in this
        // visible period.
        maybeSendExposure()
    }

    fun onDetached() {
        CommunityLiveCardLogger.log("controller.detached")
        cardItemAttached = false
        // A detached item cannot be actually visible. This drops player visibility and cancels the
        // guide.
        updateCommunityLiveActualVisibility(false)
    }

    fun onRecycled() {
        CommunityLiveCardLogger.log("controller.recycled")
        // Same effect as onDetached, for a recycled view holder.
        cardItemAttached = false
        updateCommunityLiveActualVisibility(false)
    }

    // ===== 账号变更 =====

    fun onAccountChanged(auth: Boolean, uid: String) {
        // Example: auth=true with uid=" " gives "anonymous", and auth=false with any uid gives
        // "anonymous".
        val newKey = if (auth && uid.isNotBlank()) uid else "anonymous"

        // Repeated calls for the same account, including anonymous to anonymous, leave all state
        // untouched.
        if (accountScopeKey == newKey) return

        accountScopeKey = newKey
        // Bumping the tokens makes any result still in flight for the previous account fail the
        // token check in observeLiveData.
        accountSessionGeneration++
        liveDataRequestToken++
        actEntranceRequestToken++
        cancelGuide()
        // Drops visibility before the state reset so callbacks see the card as not visible.
        updateCommunityLiveActualVisibility(false)
        resetCommunityLiveState()
        communityLiveSwitchResolved = false
        communityLiveDataResolved = false
        communityLiveDataRequestInFlight = false
        communityLiveCardEnabled = false

        // If nothing is bound yet, the method stops after the reset and leaves setup to
        // bindContainers. The LiveData observers stay registered, so they are not added again.
        val containers = detachCommunityLiveContainers() ?: return
        // The card view was destroyed above, so ensureContainer builds a new one in the same host.
        ensureContainer(containers.first)
        // The old carrier reference was cleared, so the scroll listener is added again to the same
        // RecyclerView.
        attachScrollCarrier(containers.second)
        prepareActEntrance()
        // Renders EMPTY first so the host hides the card and gets a slot decision before the new
        // account's data arrives.
        renderCard(CommunityLiveUiState.EMPTY)
        enableCommunityLive()
    }

    /**
     * Entry point from the host. The container must exist before the carrier, because
     * attachScrollCarrier reads isCardVisible. The observers must be registered before
     * enableCommunityLive issues the first request. It uses the view lifecycle owner, so it must
     * run after the fragment's view exists.
     */
    fun bindContainers(liveContainer: FrameLayout, scrollCarrier: RecyclerView) {
        CommunityLiveCardLogger.init(fragment.getContext())
        ensureContainer(liveContainer)
        attachScrollCarrier(scrollCarrier)
        prepareActEntrance()
        observeLiveData()
        enableCommunityLive()
    }

    private fun ensureContainer(liveContainer: FrameLayout) {
        // Keeps the card when the same host already holds a live card view, which avoids
        // rebuilding on item rebinds.
        if (communityLiveStubContainer == liveContainer && communityLiveChromeLayout != null) return

        // Clears the host and hides it before the new card view is created.
        liveContainer.removeAllViews()
        liveContainer.visibility = View.GONE
        // Reads the current squareId, so setSquareId must run before this for the target-square
        // variant to be chosen.
        val isTarget = CommunityLiveCardExperimentPolicy.isTargetSquare(squareId)
        val container = CommunityLiveCardContainer(liveContainer.context, isTarget)
        container.bindFragment(fragment)
        container.initView()
        container.setVisibility(View.GONE)
        // Detaches the pending layout listener from the previous views before the references are
        // swapped, so it cannot fire against stale views.
        communityLiveStubContainer?.removeOnLayoutChangeListener(pendingLayoutDispatchListener)
        communityLiveChromeLayout?.removeOnLayoutChangeListener(pendingLayoutDispatchListener)
        pendingLayoutDispatchRegistered = false
        communityLiveStubContainer = liveContainer
        communityLiveChromeLayout = container
        bindChromeCallbacks()
        bindLivePlayerTouch()
        CommunityLiveCardLogger.log("controller.ensureContainer: card kept for list item")
    }

    private fun attachScrollCarrier(scrollCarrier: RecyclerView) {
        val isCurrent = communityLiveScrollCarrier == scrollCarrier
        if (isCurrent) return

        // 切换滚动宿主时，先摘掉旧监听，再把新宿主接进来。
        communityLiveScrollCarrier?.removeOnScrollListener(guideFollowScrollListener)
        communityLiveScrollCarrier = scrollCarrier
        scrollCarrier.addOnScrollListener(guideFollowScrollListener)

        // Example: a visible card with 3 adapter items posts a refresh, while 0 items or a null
        // adapter skips it.
        val shouldRebindFirstItem = isCardVisible && (scrollCarrier.adapter?.itemCount ?: 0) > 0

        // 卡片可见时刷新新宿主的首项。
        if (shouldRebindFirstItem) {
            // Posted so notifyItemChanged(0) runs later on the carrier's message queue instead of
            // inside the current call.
            scrollCarrier.post(CarrierRefreshTask(scrollCarrier))
        }

        CommunityLiveCardLogger.log("controller.attachCarrier: rebind=$shouldRebindFirstItem itemCount=${scrollCarrier.adapter?.itemCount}")
    }

    private fun bindChromeCallbacks() {
        // 将 chrome 领域事件回调映射到当前 controller 内的方法。
        communityLiveChromeLayout?.setChromeCallbacks(
            { closeCommunityLiveCard() },
            { triggerCommunityLiveGuideClick() },
            { hideCommunityLiveCard() },
            { onCommunityLiveFloatWindowStart() },
            { onCommunityLiveFloatWindowClose() },
            { onExposureCardClick() }
        )
    }

    private fun prepareActEntrance() {
        // Passes the current squareId to the card view. A null value is passed through as is.
        communityLiveChromeLayout?.setSquareId(squareId)
        Logger.debug("CommunityLiveCard", "prepareCommunityLiveActEntrance: squareId=$squareId")
    }

    /**
     * Returns the old host and carrier so the caller can reattach them. It returns null without
     * releasing anything if either one is missing.
     */
    private fun detachCommunityLiveContainers(): Pair<FrameLayout, RecyclerView>? {
        // 账号切换时只解绑并清理旧容器引用，等待新账号链路重新 attach。
        val liveContainer = communityLiveStubContainer ?: return null
        val scrollCarrier = communityLiveScrollCarrier ?: return null
        previewSessionStartElapsed = 0L

        cancelGuide()
        updateCommunityLiveActualVisibility(false)
        communityLiveChromeLayout?.cCLiveView?.setOnTouchListener(null)
        resetLivePlayerTouchState()
        // Releases the player before destroying the card view.
        communityLiveChromeLayout?.releasePlayer()
        communityLiveChromeLayout?.destroy()
        communityLiveChromeLayout = null
        scrollCarrier.removeOnScrollListener(guideFollowScrollListener)
        communityLiveScrollCarrier = null
        communityLiveStubContainer = null
        currentBoundLiveId = null
        communityLiveExposureSent = false
        pendingInitialVisibleDispatch = false

        return liveContainer to scrollCarrier
    }

    private fun refreshCommunityLiveCardState() {
        // Before enableCommunityLive has run, and after an account change, every refresh renders
        // EMPTY.
        if (!communityLiveCardEnabled) {
            Logger.debug("CommunityLiveCard", "refreshCommunityLiveCardState: ab switch disabled")
            renderCard(CommunityLiveUiState.EMPTY)
            return
        }
        // 按当前实体与门禁信息生成最终状态后统一渲染。
        renderCard(buildCommunityLiveUiState())
    }

    /**
     * Central rendering step. It stores the state, reports item visibility changes, shows or hides
     * the card, binds or unbinds the live, handles exposure, and emits the slot decision.
     */
    private fun renderCard(state: CommunityLiveUiState) {
        Logger.info("CommunityLiveCard", "renderCommunityLiveCard: visible=${state.isVisible}, roomId=${state.liveRoomId}, " +
                "currentBoundLiveId=${currentBoundLiveId}, hasEntity=${communityLiveEntity != null}")
        // Stored before the float-window check, so isCardVisible and later dispatches use this
        // state even when the views are left alone.
        communityLiveUiState = state
        CommunityLiveCardLogger.log("render: visible=${state.isVisible} boundId=${currentBoundLiveId} hasEntity=${communityLiveEntity != null} cardParent=${communityLiveChromeLayout?.parent?.javaClass?.simpleName}")
        if (floatWindowActive) {
            Logger.info("CommunityLiveCard", "renderCommunityLiveCard: skip, float window active")
            return
        }
        val visible = state.isVisible
        if (visible != cardItemVisible) {
            cardItemVisible = visible
            // If the fragment has no view, nothing is posted, but cardItemVisible still changes.
            // The same value therefore won't be reported again later.
            fragment.view?.post {
                onCardItemVisibilityChanged?.invoke()
            }
        }
        if (!visible) {
            // Drops actual visibility before the view goes GONE.
            updateCommunityLiveActualVisibility(false)
        }
        communityLiveChromeLayout?.setVisibility(if (visible) View.VISIBLE else View.GONE)
        if (visible) {
            val liveEntity = communityLiveEntity
            val shouldBindLive = isValidCommunityLiveEntity(liveEntity)
            // Rebinds only when the ccId differs. Re-rendering the same live keeps the existing
            // player.
            if (shouldBindLive && currentBoundLiveId != liveEntity?.ccId) {
                // Marks that actual visibility must be raised once the freshly bound card has a
                // height.
                pendingInitialVisibleDispatch = true
                communityLiveChromeLayout?.bindLive(liveEntity, enableDanmu,
                    supportPip, CommunityLiveCardExperimentPolicy.shouldJumpToMatch(squareId, jumpToMatchPage))
                currentBoundLiveId = liveEntity?.ccId
            }
            // Posted so the check runs after layout. If no new bind happened, pending is false and
            // the call only logs.
            communityLiveStubContainer?.post {
                dispatchInitialVisibleIfNeeded()
            }
        } else {
            Logger.info("CommunityLiveCard", "cancelCommunityLiveGuide: render hide")
            cancelGuide()
            // Clears the bound id so the next visible render binds again.
            currentBoundLiveId = null
            communityLiveChromeLayout?.bindLive(null)
        }
        if (!visible) {
            // Hiding resets the exposure flag, so the next appearance logs a new exposure.
            communityLiveExposureSent = false
        } else {
            maybeSendExposure()
        }
        // Every render, including skipped float-window renders, re-emits the slot decision.
        dispatchTopLiveCardSlotDecision()
    }

    /**
     * Marks the switch as resolved and enabled on every call. Until data returns, the render it
     * triggers is usually EMPTY.
     */
    private fun enableCommunityLive() {
        communityLiveCardEnabled = true
        communityLiveSwitchResolved = true
        requestCommunityLiveData()
        renderCard(buildCommunityLiveUiState())
    }

    private fun observeLiveData() {
        // Runs once per fragment view. onDestroyView resets the flag so the next view registers
        // again.
        if (communityLiveDataObserverRegistered) return

        communityLiveDataObserverRegistered = true
        communityLiveCardViewModel.liveDataResult.observe(fragment.getViewLifecycleOwner()) {
            // Example: a result with token 4 while the counter is already 5 is dropped, and the
            // in-flight flag stays set.
            if (it.token != liveDataRequestToken) {
                Logger.debug("CommunityLiveCard", "observeCommunityLiveData: " +
                        "ignore stale result token=${it.token}, current=${liveDataRequestToken}")
                return@observe
            }
            communityLiveDataRequestInFlight = false
            val data = it.config
            // An entity that fails isValidCommunityLiveEntity is treated as no live at all.
            val liveEntity = data?.liveEntity?.takeIf(::isValidCommunityLiveEntity)
            communityLiveEntity = liveEntity
            enableDanmu = data?.enableDanmu == true
            supportPip = data?.supportPip == true
            jumpToMatchPage = data?.jumpToMatchPage == true
            showGestureGuide = data?.showGestureGuide == true
            // Missing config values fall back to false or 0, which disables the guide and the
            // exposure exit.
            showGestureGuideDelaySeconds = data?.showGestureGuideDelaySeconds?: 0L
            exposureExitThreshold = data?.exposureExitThreshold ?: 0
            exposureExitWindowDays = data?.exposureExitWindowDays ?: 0
            previewDurationThresholdSeconds = data?.previewDurationThresholdSeconds ?: 0
            communityLiveDataResolved = true
            // 进入曝光退场判定：达标则挂起当前卡片并清理本地计数。
            if (liveEntity != null && shouldSuppressByExposureExit()) {
                communityLiveEntity = null
                refreshCommunityLiveCardState()
                return@observe
            }
            if (liveEntity == null) {
                Logger.debug("CommunityLiveCard", "observeCommunityLiveData: no available community live entity")
            } else {
                // The token is incremented before loading, so an entrance result for a previous
                // entity is ignored.
                actEntranceRequestToken++
                communityLiveCardViewModel.loadActEntrance(liveEntity.ccId, squareId, actEntranceRequestToken)
            }
            refreshCommunityLiveCardState()
        }
        communityLiveCardViewModel.actEntranceResult.observe(fragment.getViewLifecycleOwner()) {
            if (it.token != actEntranceRequestToken) {
                Logger.debug("CommunityLiveCard", "observeCommunityLiveActEntrance: " +
                        "ignore stale result token=${it.token}, current=${actEntranceRequestToken}")
                return@observe
            }
            // A result with no entrance leaves the current entrance untouched.
            it.entrance?.let { entrance -> communityLiveChromeLayout?.setActEntranceFromHttp(entrance) }
        }
    }

    private fun requestCommunityLiveData() {
        // Example: if an entity is already loaded or a request is pending, later calls return
        // without bumping the token.
        if (communityLiveEntity != null || communityLiveDataRequestInFlight) return

        // Leaves the in-flight flag false, so a later enableCommunityLive can retry once a
        // squareId exists.
        if (squareId.isNullOrEmpty()) {
            Logger.warn("CommunityLiveCard", "requestCommunityLiveData: squareId is empty, wait for squareId ready")
            return
        }
        communityLiveDataRequestInFlight = true
        liveDataRequestToken++
        communityLiveCardViewModel.loadCommunityLive(squareId!!, liveDataRequestToken)
    }

    private fun bindLivePlayerTouch() {
        communityLiveChromeLayout?.cCLiveView?.setOnTouchListener(livePlayerTouchListener)
    }

    /**
     * Runs when the delayed show runnable fires. The checks below are applied in order, and any
     * failure leaves the guide hidden.
     */
    private fun showCommunityLiveGuideIfNeed() {
        Logger.info(
            "CommunityLiveCard", "showCommunityLiveGuideIfNeed: start, stateVisible=${communityLiveUiState.isVisible}, " +
                    "playerVisible=$communityLivePlayerVisible, roomId=${communityLiveUiState.liveRoomId}, autoDismissMs=${communityLiveUiState.guideAutoDismissMs}"
        )
        if (VolumeSettingParser.isColdStartGuideShowing()) {
            Logger.info("CommunityLiveCard", "showCommunityLiveGuideIfNeed: defer, cold start guide is showing")
            // Removes any pending copy before reposting, so only one retry is queued.
            communityLiveChromeLayout?.removeCallbacks(communityGuideShowRunnable)
            communityLiveChromeLayout?.postDelayed(communityGuideShowRunnable, 300L)
            return
        }
        if (!communityLiveUiState.isVisible || !communityLivePlayerVisible) {
            Logger.info(
                "CommunityLiveCard", "showCommunityLiveGuideIfNeed: skip, " +
                        "cardVisible=${communityLiveUiState.isVisible}, playerVisible=${communityLivePlayerVisible}"
            )
            return
        }
        if (isGuideShown()) {
            Logger.info("CommunityLiveCard", "showCommunityLiveGuideIfNeed: skip, squareId=$squareId already shown")
            return
        }
        val container = communityLiveChromeLayout
        if (container == null) {
            Logger.info("CommunityLiveCard", "showCommunityLiveGuideIfNeed: skip, chromeLayout is null")
            return
        }
        val liveView = container.cCLiveView
        if (liveView == null) {
            Logger.info(
                "CommunityLiveCard", "showCommunityLiveGuideIfNeed: skip, liveView is null"
            )
            return
        }
        // A partly clipped player does not show the guide, and the guide is not rescheduled from
        // here.
        if (!isFullyVisible(liveView)) {
            Logger.info(
                "CommunityLiveCard", "showCommunityLiveGuideIfNeed: skip, liveView not fully visible, " +
                        "visibility=${liveView.visibility}, width=${liveView.width}, height=${liveView.height}"
            )
            return
        }
        Logger.info(
            "CommunityLiveCard", "showCommunityLiveGuideIfNeed: show guide"
        )
        // Records the square as shown for this account before the auto-dismiss is posted.
        notifyCommunityLiveGuideShown()
        container.postDelayed(communityGuideDismissRunnable, communityLiveUiState.guideAutoDismissMs)
    }

    // 竖向拖动超过 touchSlop 后，把手势转交给滚动宿主。
    private fun handleLivePlayerTouch(view: View, event: MotionEvent): Boolean {
        // Without a carrier, returning false leaves every event to the player's normal handling.
        val scrollCarrier = communityLiveScrollCarrier ?: return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                livePlayerForwardingScroll = false
                livePlayerDownEvent?.recycle()
                // Copies the DOWN event so it can be replayed to the carrier later. The system may
                // reuse the original event object.
                livePlayerDownEvent = MotionEvent.obtain(event)
                // Read again on each DOWN from the view's context.
                livePlayerTouchSlop = ViewConfiguration.get(view.context).scaledTouchSlop
                // Returns false so the player still receives the DOWN and can handle taps.
                return false
            }

            MotionEvent.ACTION_MOVE -> {
                val downEvent = livePlayerDownEvent ?: return false
                if (!livePlayerForwardingScroll) {
                    val deltaX = event.x - downEvent.x
                    val deltaY = event.y - downEvent.y
                    // Example: with a slop of 16, dy=20 and dx=5 forwards the gesture, while dy=20
                    // and dx=25 or dy=10 does not.
                    val shouldForward = Math.abs(deltaY) > livePlayerTouchSlop &&
                            Math.abs(deltaY) > Math.abs(deltaX)
                    if (!shouldForward) {
                        return false
                    }
                    livePlayerForwardingScroll = true
                    // Cancels the player's own gesture so it does not treat the drag as a press or
                    // click.
                    sendCancelToView(view, event)
                    // Replays the saved DOWN first, so the carrier starts its drag from the
                    // original touch point.
                    dispatchTouchTo(view, scrollCarrier, downEvent, MotionEvent.ACTION_DOWN)
                }
                dispatchTouchTo(view, scrollCarrier, event, MotionEvent.ACTION_MOVE)
                // Consumes the move so the player no longer sees this gesture.
                return true
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (livePlayerForwardingScroll) {
                    // Forwards the matching UP or CANCEL so the carrier finishes its scroll, then
                    // clears the saved DOWN.
                    dispatchTouchTo(view, scrollCarrier, event, event.actionMasked)
                    resetLivePlayerTouchState()
                    return true
                }
                resetLivePlayerTouchState()
                return false
            }

            else -> return livePlayerForwardingScroll
        }
    }

    /**
     * Event coordinates are relative to the source view. The copy is shifted by the difference
     * between the screen positions. Example: source at y=300 and target at y=100 add 200 to y.
     */
    private fun dispatchTouchTo(source: View, target: View, event: MotionEvent, action: Int) {
        val transformed = MotionEvent.obtain(event)
        transformed.action = action
        val sourceLocation = IntArray(2)
        val targetLocation = IntArray(2)
        source.getLocationOnScreen(sourceLocation)
        target.getLocationOnScreen(targetLocation)
        transformed.offsetLocation(
            (sourceLocation[0] - targetLocation[0]).toFloat(),
            (sourceLocation[1] - targetLocation[1]).toFloat()
        )
        target.dispatchTouchEvent(transformed)
        // The copy was made with obtain and is recycled after the synchronous dispatch.
        transformed.recycle()
    }

    private fun sendCancelToView(view: View, event: MotionEvent) {
        val cancelEvent = MotionEvent.obtain(event)
        cancelEvent.action = MotionEvent.ACTION_CANCEL
        // Calls onTouchEvent directly, bypassing the OnTouchListener, so handleLivePlayerTouch is
        // not entered again.
        view.onTouchEvent(cancelEvent)
        cancelEvent.recycle()
    }

    private fun resetLivePlayerTouchState() {
        livePlayerDownEvent?.recycle()
        livePlayerDownEvent = null
        livePlayerForwardingScroll = false
    }

    private fun scheduleCommunityLiveGuide(state: CommunityLiveUiState) {
        Logger.info("CommunityLiveCard", "cancelCommunityLiveGuide: reschedule")
        // Always clears the pending guide first, so at most one show runnable is queued.
        cancelGuide()
        if (!state.isVisible) {
            Logger.info("CommunityLiveCard", "scheduleCommunityLiveGuide: skip, card invisible")
            return
        }
        if (isGuideShown()) {
            Logger.info("CommunityLiveCard", "scheduleCommunityLiveGuide: skip, squareId=$squareId already shown")
            return
        }
        if (!showGestureGuide) {
            Logger.info("CommunityLiveCard", "scheduleCommunityLiveGuide: skip, showGestureGuide=${showGestureGuide}")
            return
        }
        val delayMs = computeGuideDelayMs()
        // Example: a delay of 0 seconds or a negative value from config gives 0 ms, and no guide
        // is scheduled.
        if (delayMs <= 0L) {
            Logger.debug("CommunityLiveCard", "scheduleCommunityLiveGuide: guide disabled")
            return
        }
        Logger.info(
            "CommunityLiveCard", "scheduleCommunityLiveGuide: " +
                    "delay=$delayMs, visible=${state.isVisible}, playerVisible=${communityLivePlayerVisible}"
        )
        // If there is no card view, nothing is posted.
        communityLiveChromeLayout?.postDelayed(communityGuideShowRunnable, delayMs)
    }

    private fun cancelGuide() {
        // Hides any guide on screen as well as removing the pending show and dismiss runnables.
        communityLiveChromeLayout?.setGuideShowing(false)
        communityLiveChromeLayout?.removeCallbacks(communityGuideShowRunnable)
        communityLiveChromeLayout?.removeCallbacks(communityGuideDismissRunnable)
    }

    private fun updateCommunityLiveActualVisibility(visible: Boolean) {
        // Example: a visible request while the float window is active gives false.
        val mergedVisible = visible && !floatWindowActive
        if (communityLiveActuallyVisible != mergedVisible) {
            Logger.info(
                "CommunityLiveCard", "updateCommunityLiveActualVisibility: " +
                        "$communityLiveActuallyVisible -> $mergedVisible"
            )
            communityLiveActuallyVisible = mergedVisible
            // The callback fires only on a real change of the merged value.
            visibilityCallback?.invoke(mergedVisible)
        }
        // Always re-evaluated, because fragment resume or visibility may have changed even when
        // actual visibility has not.
        dispatchCommunityLivePlayerVisibility()
    }

    private fun buildCommunityLiveUiState(): CommunityLiveUiState {
        // A square closed by this account always stays EMPTY, whatever data is loaded.
        if (isSquareClosed()) {
            Logger.debug("CommunityLiveCard", "buildCommunityLiveUiState: squareId=$squareId already closed")
            return CommunityLiveUiState.EMPTY
        }
        val liveEntity = communityLiveEntity
        if (!isValidCommunityLiveEntity(liveEntity)) {
            Logger.debug("CommunityLiveCard", "buildCommunityLiveUiState: no live data, hide fixed-top live card")
            return CommunityLiveUiState.EMPTY
        }
        // Visible state with the entity's roomId and the configured auto-dismiss time.
        return CommunityLiveUiState(true, liveEntity?.roomId, readGuideAutoDismissMs())
    }

    private fun isValidCommunityLiveEntity(liveEntity: CCLiveEntity?): Boolean {
        // A null or empty ccId, or the string "0", makes the entity invalid.
        return liveEntity != null && !liveEntity.ccId.isNullOrEmpty() &&
                liveEntity.ccId != "0"
    }

    private fun readGuideAutoDismissMs(): Long {
        // Uses 3000 when the config value is missing or null, and clamps negative values to 0.
        return (Sdks.serviceCacheSdk.appConfig.getLongBlock("community_live_guide_auto_dismiss_ms", 3000L)?: 3000L)
            .coerceAtLeast(0L)
    }

    private fun computeGuideDelayMs(): Long {
        // Example: 2 seconds gives 2000 ms. Values of 0 or less give 0.
        return if (showGestureGuideDelaySeconds <= 0L) 0L else showGestureGuideDelaySeconds * 1000L
    }

    /**
     * Starts a timed preview for the exposure-exit count. It needs counting enabled, a visible
     * state and a valid entity.
     */
    private fun startExposureSession(reason: String) {
        if (!isExposureCountingEnabled()) return
        if (!communityLiveUiState.isVisible || !isValidCommunityLiveEntity(communityLiveEntity)) return
        // Keeps the earliest start while a session is already running.
        if (previewSessionStartElapsed > 0L) return

        previewSessionStartElapsed = SystemClock.elapsedRealtime()
        Logger.info("CommunityLiveCard", "[FreqCtrl] startExposureSession: reason=$reason, squareId=$squareId")
    }

    private fun endExposureSession(reason: String) {
        val startAt = previewSessionStartElapsed
        // Clears the start before any check, so repeated calls end the same session only once.
        previewSessionStartElapsed = 0L
        if (startAt <= 0L || !isExposureCountingEnabled()) return

        val targetSquareId = squareId ?: return
        // Whole seconds, truncated. Example: 4900 ms gives 4.
        val durationSeconds = (SystemClock.elapsedRealtime() - startAt) / 1000L
        // 达到停留阈值视为“无效曝光累计清零”，否则计入一次无效曝光。
        if (durationSeconds >= previewDurationThresholdSeconds) {
            Logger.info("CommunityLiveCard", "[FreqCtrl] endExposureSession qualified: reason=$reason, duration=${durationSeconds}s, " +
                    "squareId=$targetSquareId")
            ExposureFrequencyControl.clearRecords(targetSquareId)
            return
        }

        // Records one unqualified view within the configured window and returns the running count.
        val count = ExposureFrequencyControl.recordUnqualified(targetSquareId, exposureExitWindowDays)
        Logger.info("CommunityLiveCard", "[FreqCtrl] endExposureSession unqualified: reason=$reason, duration=${durationSeconds}s, " +
                "total=$count/${exposureExitThreshold}, squareId=${targetSquareId}")
        if (!CommunityLiveCardExperimentPolicy.shouldExitExposure(
                targetSquareId,
                exposureExitThreshold,
                exposureExitWindowDays,
                previewDurationThresholdSeconds,
                count
            )
        ) {
            return
        }

        // Suppresses the square in the ViewModel, resets its count, and hides the card by dropping
        // the entity.
        communityLiveCardViewModel.suppressSquare(targetSquareId)
        ExposureFrequencyControl.clearRecords(targetSquareId)
        Logger.info("CommunityLiveCard", "[FreqCtrl] endExposureSession suppress card: squareId=${targetSquareId}")
        communityLiveEntity = null
        refreshCommunityLiveCardState()
    }

    /**
     * Reads the count without recording a new view. When the policy says exit, it also suppresses
     * the square and clears its records.
     */
    private fun shouldSuppressByExposureExit(): Boolean {
        if (!isExposureCountingEnabled()) return false

        val targetSquareId = squareId ?: return false
        val count = ExposureFrequencyControl.getTotalUnqualified(targetSquareId, exposureExitWindowDays)
        if (!CommunityLiveCardExperimentPolicy.shouldExitExposure(
                targetSquareId,
                exposureExitThreshold,
                exposureExitWindowDays,
                previewDurationThresholdSeconds,
                count
            )
        ) {
            return false
        }

        Logger.info("CommunityLiveCard", "[FreqCtrl] shouldSuppressByExposureExit hit: " +
                "total=$count/${exposureExitThreshold}, squareId=${targetSquareId}")
        communityLiveCardViewModel.suppressSquare(targetSquareId)
        ExposureFrequencyControl.clearRecords(targetSquareId)
        return true
    }

    private fun isExposureCountingEnabled(): Boolean {
        // Every exposure-frequency path runs only when the policy accepts the current square and
        // config values.
        return CommunityLiveCardExperimentPolicy.isExposureExitEligible(
            squareId,
            exposureExitThreshold,
            exposureExitWindowDays,
            previewDurationThresholdSeconds
        )
    }

    private fun dispatchCommunityLivePlayerVisibility() {
        val isVisible = if (fragment is GLFragment) { fragment.isFragmentVisible() } else { fragment.isVisible }

        // The player counts as visible only when the card is actually visible and the fragment is
        // both resumed and visible.
        val playerVisible = communityLiveActuallyVisible && fragment.isResumed && isVisible
        // Returns early when nothing changed, so the player and guide are toggled only on
        // transitions.
        if (communityLivePlayerVisible == playerVisible) {
            return
        }
        Logger.info("CommunityLiveCard", "dispatchCommunityLivePlayerVisibility: " +
                "$communityLivePlayerVisible -> $playerVisible, actuallyVisible=$communityLiveActuallyVisible, " +
                "fragmentResumed=${fragment.isResumed}, fragmentVisible=${isVisible}")
        // Assigned before maybeSendExposure, which checks this flag.
        communityLivePlayerVisible = playerVisible
        if (playerVisible) {
            maybeSendExposure()
        }
        // Activates or deactivates the player in step with the merged visibility.
        communityLiveChromeLayout?.setPlayerActive(playerVisible)
        if (playerVisible) {
            scheduleCommunityLiveGuide(communityLiveUiState)
        } else {
            Logger.info("CommunityLiveCard", "cancelCommunityLiveGuide: player invisible")
            cancelGuide()
        }
    }

    private fun maybeSendExposure() {
        // All four conditions must hold, and the sent flag keeps it to one log until the card
        // hides again.
        if (!communityLiveUiState.isVisible || !cardItemAttached || !communityLivePlayerVisible
            || communityLiveExposureSent
        ) {
            return
        }
        communityLiveExposureSent = true
        logCommunityLiveExposure(communityLiveUiState.liveRoomId)
        // Also starts the preview session, which does nothing if one is already running.
        startExposureSession("cardAppear")
    }

    private fun triggerCommunityLiveGuideClick() {
        cancelGuide()
        logCommunityLiveClick("guide", communityLiveUiState.liveRoomId)
        // Tapping the guide behaves like tapping the player view.
        communityLiveChromeLayout?.cCLiveView?.performClick()
    }

    private fun onCommunityLiveFloatWindowStart() {
        Logger.info(
            "CommunityLiveCard", "notifyCommunityLiveFloatWindowStart: " +
                    "release card player and hide for float window"
        )
        // Views are hidden and flags are cleared directly here. Later renders store the state but
        // skip view updates until the window closes.
        floatWindowActive = true
        cancelGuide()
        communityLiveChromeLayout?.releasePlayer()
        currentBoundLiveId = null
        communityLiveExposureSent = false
        communityLiveActuallyVisible = false
        communityLivePlayerVisible = false
        communityLiveStubContainer?.visibility = View.GONE
        communityLiveChromeLayout?.visibility = View.GONE

        // Emits the slot decision so the host sees the current state while the card is hidden for
        // the float window.
        dispatchTopLiveCardSlotDecision()
    }

    private fun closeCommunityLiveCard() {
        cancelGuide()
        // Marks the square as closed for this account, so later builds return EMPTY for it.
        markCurrentSquareLiveClosed()
        val liveEntity = communityLiveEntity
        // Logged before rendering. renderCard does not clear communityLiveEntity, so the entity is
        // still available.
        LiveTracker.logCardClose(pageName, communityLiveEntity?.ccUid,
            liveEntity?.ccId, liveEntity?.roomId, communityLiveEntity?.channelId)
        renderCard(CommunityLiveUiState.EMPTY)

        // Passes squareId to the ViewModel even when it is null.
        communityLiveCardViewModel.closeSquare(squareId)
    }

    private fun hideCommunityLiveCard() {
        Logger.info("CommunityLiveCard", "notifyCommunityLiveUnavailable: hide fixed-top live card")
        // Drops the entity and live options, so a rebuilt state stays EMPTY until new data
        // arrives.
        communityLiveEntity = null
        enableDanmu = false
        supportPip = false
        jumpToMatchPage = false
        renderCard(CommunityLiveUiState.EMPTY)
    }

    private fun notifyCommunityLiveGuideShown() {
        if (squareId.isNullOrEmpty()) {
            Logger.info("CommunityLiveCard", "notifyCommunityLiveGuideShown: skip, squareId is empty")
            return
        }
        // The per-account map holds mutable sets of square ids. A missing account entry is created
        // on first use.
        val accountGuideShown = shownCommunityLiveGuideSquareIds.getOrPut(accountScopeKey) { mutableSetOf() }
        accountGuideShown.add(squareId!!)
        communityLiveChromeLayout?.setGuideShowing(true)
        // Also logs through MatchSubjectLogHelper when an entity is present.
        communityLiveEntity?.let {
            MatchSubjectLogHelper.expCompetitionJoinRoomSign(it.ccUid,
                it.ccId, it.roomId, it.channelId)
        }
        Logger.debug("CommunityLiveCard", "notifyCommunityLiveGuideShown: squareId=$squareId, roomId=${communityLiveUiState.liveRoomId}")
    }

    private fun onCommunityLiveFloatWindowClose() {
        // Without a host there is nothing to rebuild, so floatWindowActive stays true.
        val container = communityLiveStubContainer
        if (container == null) {
            Logger.info("CommunityLiveCard", "notifyCommunityLiveFloatWindowClose: skip, no stub container")
            return
        }
        Logger.info("CommunityLiveCard", "notifyCommunityLiveFloatWindowClose: rebuild community live card")
        floatWindowActive = false
        cancelGuide()
        communityLiveChromeLayout?.cCLiveView?.setOnTouchListener(null)
        resetLivePlayerTouchState()
        communityLiveChromeLayout?.releasePlayer()
        communityLiveChromeLayout?.destroy()
        // Setting the card view to null makes ensureContainer rebuild, because its early return
        // needs a non-null card view.
        communityLiveChromeLayout = null
        communityLiveStubContainer = null
        currentBoundLiveId = null
        communityLiveExposureSent = false
        communityLiveActuallyVisible = false
        communityLivePlayerVisible = false
        // 浮窗关闭后重建卡片容器并重新渲染。
        ensureContainer(container)
        prepareActEntrance()
        bindLivePlayerTouch()
        // Renders again now that floatWindowActive is false, so the card view is updated.
        renderCard(buildCommunityLiveUiState())

        if (isCardVisible) {
            communityLiveScrollCarrier?.post {
                val adapter = communityLiveScrollCarrier?.adapter ?: return@post
                // Refreshes item 0 only when its view type equals this constant.
                if (adapter.itemCount > 0 && adapter.getItemViewType(0) == 19837) {
                    adapter.notifyItemChanged(0)
                }
            }
        }
    }

    private fun markCurrentSquareLiveClosed() {
        if (squareId.isNullOrEmpty()) return

        // add returns false for a duplicate square id, so nothing is logged twice.
        if (closedCommunityLiveSquareIds.getOrPut(accountScopeKey) { mutableSetOf() }.add(squareId!!)) {
            Logger.debug("CommunityLiveCard",
                "markCurrentSquareLiveClosed: account=$accountScopeKey, squareId=$squareId")
        }
    }

    private fun isSquareClosed(): Boolean {
        // An empty squareId never counts as closed.
        return !squareId.isNullOrEmpty() && closedCommunityLiveSquareIds.get(accountScopeKey)
            ?.contains(squareId) == true
    }

    // 没有 squareId 时按已展示处理。
    private fun isGuideShown(): Boolean {
        // A square id recorded under the current account's key in the shown-guide map also counts
        // as shown.
        return squareId.isNullOrEmpty() || shownCommunityLiveGuideSquareIds.get(accountScopeKey)
            ?.contains(squareId) == true
    }

    private fun isFullyVisible(targetView: View): Boolean {
        if (targetView.visibility != View.VISIBLE) return false

        val visibleRect = Rect()
        if (!targetView.getGlobalVisibleRect(visibleRect)) return false

        // Example: a 100x200 view clipped to 100x150 is not fully visible.
        return visibleRect.width() == targetView.width && visibleRect.height() == targetView.height
    }

    // 置顶直播位 slot 决策需在“切换开关/数据返回/关闭状态”都确定后再抛出。
    fun dispatchTopLiveCardSlotDecision() {
        // Example: switch resolved and enabled, square not closed and data not yet returned gives
        // decided=false. A disabled switch or a closed square decides at once.
        val decided = communityLiveSwitchResolved &&
                (!communityLiveCardEnabled || isSquareClosed() || communityLiveDataResolved)
        // The slot is kept only when the decision is final and the card is visible.
        val shouldKeepSlot = decided && communityLiveUiState.isVisible
        Logger.info(
            "CommunityLiveCard", "dispatchTopLiveSlotDecision: " +
                    "decided=$decided, willShow=$shouldKeepSlot, switchResolved=${communityLiveSwitchResolved}, " +
                    "dataResolved=${communityLiveDataResolved}, cardEnabled=${communityLiveCardEnabled}"
        )

        topLiveSlotDecisionCallback?.invoke(accountScopeKey, decided, shouldKeepSlot)
    }

    private fun dispatchInitialVisibleIfNeeded() {
        val container = communityLiveStubContainer
        if (container == null) {
            Logger.info("CommunityLiveCard", "dispatchInitialVisibleIfNeeded: skip, container is null")
            return
        }
        // Falls back to the host when no card view exists, and uses the larger of the two heights.
        val contentView: View = communityLiveChromeLayout ?: container
        val contentHeight = maxOf(container.height, contentView.height)
        if (!pendingInitialVisibleDispatch || !communityLiveUiState.isVisible || contentHeight <= 0) {
            Logger.info(
                "CommunityLiveCard", "dispatchInitialVisibleIfNeeded: skip, " +
                        "pending=$pendingInitialVisibleDispatch, stateVisible=${communityLiveUiState.isVisible}, " +
                        "contentHeight=$contentHeight"
            )
            // Waits for layout only when the dispatch is still wanted but the height is zero.
            if (pendingInitialVisibleDispatch && communityLiveUiState.isVisible && !pendingLayoutDispatchRegistered) {
                pendingLayoutDispatchRegistered = true
                contentView.addOnLayoutChangeListener(pendingLayoutDispatchListener)
            }
            return
        }
        pendingInitialVisibleDispatch = false
        // Consumes the pending flag, then raises actual visibility, which may activate the player.
        updateCommunityLiveActualVisibility(true)
    }

    private fun onExposureCardClick() {
        // Drops the running session without counting it, so a click never adds an unqualified
        // view.
        previewSessionStartElapsed = 0L
        val targetSquareId = squareId
        if (targetSquareId.isNullOrEmpty()) return
        Logger.info("CommunityLiveCard", "[FreqCtrl] onExposureCardClick: clear count, squareId=$squareId")
        ExposureFrequencyControl.clearRecords(targetSquareId)
    }

    /**
     * Clears the data and visibility fields only. The tokens, resolution flags and callbacks are
     * left to the callers.
     */
    private fun resetCommunityLiveState() {
        communityLiveEntity = null
        enableDanmu = false
        supportPip = false
        jumpToMatchPage = false
        showGestureGuide = false
        showGestureGuideDelaySeconds = 0L
        exposureExitThreshold = 0
        exposureExitWindowDays = 0
        previewDurationThresholdSeconds = 0
        previewSessionStartElapsed = 0L
        communityLiveExposureSent = false
        currentBoundLiveId = null
        pendingInitialVisibleDispatch = false
        communityLiveUiState = CommunityLiveUiState.EMPTY
        communityLiveActuallyVisible = false
        communityLivePlayerVisible = false
        floatWindowActive = false
    }

    private fun logCommunityLiveClick(element: String, liveRoomId: String?) {
        Logger.debug("CommunityLiveCard", "logCommunityLiveClick: element=$element roomId=$liveRoomId")
    }

    /**
     * Tracker fields come from the current entity. liveRoomId is used only for the debug log.
     */
    private fun logCommunityLiveExposure(liveRoomId: String?) {
        Logger.debug("CommunityLiveCard", "logCommunityLiveExposure: roomId=$liveRoomId")
        LiveTracker.logExposureEvent(pageName, communityLiveEntity?.ccUid, communityLiveEntity?.ccId, communityLiveEntity?.nickname,
            communityLiveEntity?.roomId, communityLiveEntity?.channelId, "clk_qz_main_live_area")
    }

    fun getCommunityLiveChromeLayout(): CommunityLiveCardContainer? = communityLiveChromeLayout

    fun setOnCardItemVisibilityChanged(onCardItemVisibilityChanged: (() -> Unit)?) {
        this.onCardItemVisibilityChanged = onCardItemVisibilityChanged
    }

    fun getOnCardItemVisibilityChangedCallback(): (() -> Unit)? = onCardItemVisibilityChanged

    /**
     * Only stores the value. It takes effect at the next request, container build or state build.
     */
    fun setSquareId(squareId: String?) {
        this.squareId = squareId
    }

    fun setTopLiveSlotDecisionCallback(callback: ((String, Boolean, Boolean) -> Unit)?) {
        topLiveSlotDecisionCallback = callback
        // Emits the current decision at once, so a late registrant does not miss it.
        dispatchTopLiveCardSlotDecision()
    }

    fun setVisibilityCallback(callback: ((Boolean) -> Unit)?) {
        visibilityCallback = callback
        // Replays the current merged visibility to the new callback right away.
        callback?.invoke(communityLiveActuallyVisible)
    }

    /**
     * Static runnable that holds only the carrier, then refreshes position 0 through its adapter,
     * if one is set.
     */
    private class CarrierRefreshTask(private val scrollCarrier: RecyclerView) : Runnable {
        override fun run() {
            scrollCarrier.adapter?.notifyItemChanged(0)
        }
    }

    /**
     * Immutable render state. Equality compares all three fields.
     */
    private class CommunityLiveUiState {
        constructor(isVisible: Boolean, liveRoomId: String?, guideAutoDismissMs: Long) {
            this.isVisible = isVisible
            this.liveRoomId = liveRoomId
            this.guideAutoDismissMs = guideAutoDismissMs
        }

        val isVisible: Boolean
        val liveRoomId: String?
        /**
         * 引导提示在直播窗口中的自动消失时间。
         */
        val guideAutoDismissMs: Long

        override fun equals(o: Any?): Boolean {
            if (this === o) return true
            if (o !is CommunityLiveUiState) return false
            return isVisible == o.isVisible &&
                    liveRoomId == o.liveRoomId && guideAutoDismissMs == o.guideAutoDismissMs
        }

        override fun hashCode(): Int {
            var result = isVisible.hashCode()
            result = 31 * result + (liveRoomId?.hashCode() ?: 0)
            result = 31 * result + guideAutoDismissMs.hashCode()
            return result
        }

        override fun toString(): String {
            return "CommunityLiveUiState(isVisible=$isVisible, liveRoomId=$liveRoomId, guideAutoDismissMs=$guideAutoDismissMs)"
        }

        companion object {
            /**
             * Hidden state with no room and the default 3000 ms dismiss time.
             */
            val EMPTY: CommunityLiveUiState = CommunityLiveUiState(false, null, 3000L)
        }
    }
}
