/*
 * Holds the shared state of the home-screen swipe into and out of the AI view as LiveData:
 * progress, AiState phase, drag direction, edge and enabled flags. Open and close requests go out
 * as one-shot events, while entry params, the source-tab snapshot and the close source wait in
 * fields until a consumer reads or resets them. Each landing emits a LandingSignal with a rising
 * sequence. Bounds come from locator lambdas the UI registers, and the business gate blocks
 * opening and caching when off.
 */
package com.netease.gl.compfeed.aiassistant.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.netease.gl.compfeed.aiassistant.AIEntryParams
import com.netease.gl.compfeed.aiassistant.AiAssistantBusinessGate
import com.netease.gl.glbase.util.log.Logger

/**
 * 首页右滑手势 ViewModel：管理手势状态、打开/关闭信号。
 */
class AiSwipeViewModel : ViewModel() {
    enum class AiState {
        CLOSED,
        // 首页跟手拖动中，AI 与首页同步右入。
        DRAGGING_OPEN,
        // AI 内容回弹中，但首页尚未完成关闭动画。
        DRAGGING_CLOSE,
        // 首页已完成打开动画。
        OPENED,
    }

    enum class LandingTarget {
        OPEN,
        CLOSE,
    }

    enum class CloseSource {
        DEFAULT,
        CLOSE_BUTTON,
    }

    enum class DragDirection {
        OPENING,
        CLOSING,
    }

    /**
     * The sequence makes two landings on one target unequal, e.g. OPEN#3 then OPEN#4, so each
     * counts as a new value.
     */
    data class LandingSignal(
        val target: LandingTarget,
        val sequence: Int,
    )

    private val _aiProgress = MutableLiveData(0f)
    val aiProgress: LiveData<Float> = _aiProgress

    /**
     * Registered by the UI through setAiEntryLocator; getAiEntryBounds yields null while none is
     * set.
     */
    private var aiEntryLocator: (() -> IntArray?)? = null
    var pendingSourceTabSnapshot: SourceTabSnapshot? = null
        private set

    private val _aiState = MutableLiveData(AiState.CLOSED)
    val aiState: LiveData<AiState> = _aiState

    private val _dragDirection = MutableLiveData<DragDirection?>(null)
    private val dragDirection: LiveData<DragDirection?> = _dragDirection

    private val _landingSignal = MutableLiveData<LandingSignal>()
    val landingSignal: LiveData<LandingSignal> = _landingSignal

    private val _contentAtAiEdge = MutableLiveData(false)
    val contentAtAiEdge: LiveData<Boolean> = _contentAtAiEdge

    /**
     * Decides isCloseByButton; each close request overwrites it and resetPendingState clears it.
     */
    private var pendingCloseSource: CloseSource? = null
    private var landingSequence = 0
    private var firstBusinessTabTitleLocator: (() -> IntArray?)? = null

    private val _firstBusinessTabTitle = MutableLiveData<String?>()
    val firstBusinessTabTitle: LiveData<String?> = _firstBusinessTabTitle

    private val _aiSwipeEnabled = MutableLiveData(false)
    val aiSwipeEnabled: LiveData<Boolean> = _aiSwipeEnabled

    /**
     * Single-dispatch events, so an observer that resubscribes does not rerun an old open or close
     * request.
     */
    private val _requestOpen = SingleLiveEvent<Unit>()
    val requestOpen: LiveData<Unit> = _requestOpen

    private val _requestClose = SingleLiveEvent<Unit>()
    val requestClose: LiveData<Unit> = _requestClose
    private var pendingEntryParams: AIEntryParams? = null
    private var sourceTabSnapshotFromClickOpen = false
    private var swipeHostAttached = false

    val isCloseByButton: Boolean
        get() = pendingCloseSource == CloseSource.CLOSE_BUTTON

    /**
     * Each setter writes only on change, so observers see no repeat emissions; setValue must run
     * on the main thread.
     */
    fun setAiSwipeEnabled(enabled: Boolean) {
        if (_aiSwipeEnabled.value != enabled) {
            _aiSwipeEnabled.value = enabled
        }
    }

    fun setContentAtAiEdge(atEdge: Boolean) {
        if (_contentAtAiEdge.value != atEdge) {
            _contentAtAiEdge.value = atEdge
        }
    }

    fun setDragDirection(direction: DragDirection?) {
        if (_dragDirection.value != direction) {
            _dragDirection.value = direction
        }
    }

    fun setFirstBusinessTabTitle(title: String?) {
        // Blank titles count as null, so "  " and null publish the same value.
        val relevantTitle = title?.takeIf { it.isNotBlank() }
        if (_firstBusinessTabTitle.value != relevantTitle) {
            _firstBusinessTabTitle.value = relevantTitle
        }
    }

    fun setAiProgress(progress: Float) {
        if (_aiProgress.value != progress) {
            _aiProgress.value = progress
        }
    }

    fun setAiState(state: AiState) {
        if (_aiState.value != state) {
            _aiState.value = state
        }
    }

    fun getAiEntryBounds(): IntArray? {
        return aiEntryLocator?.invoke()
    }

    /**
     * Gate off gives false; with no swipe host it gives true whatever homeStageReady is; otherwise
     * both flags must be true.
     */
    fun canShowAiSwipe(homeStageReady: Boolean): Boolean {
        if (!AiAssistantBusinessGate.isEnabled()) return false
        if (!swipeHostAttached) return true
        return homeStageReady && _aiSwipeEnabled.value == true
    }

    fun resetPendingState() {
        pendingSourceTabSnapshot = null
        pendingCloseSource = null
        sourceTabSnapshotFromClickOpen = false
    }

    /**
     * Read-and-clear: a second call returns false until recordSourceTab runs again.
     */
    fun consumeSourceTabSnapshotFromClickOpen(): Boolean {
        val fromClick = sourceTabSnapshotFromClickOpen
        sourceTabSnapshotFromClickOpen = false
        return fromClick
    }

    fun consumePendingEntryParams(): AIEntryParams? {
        // Returns the stored params and nulls the field, so each cached value is handed out once.
        return pendingEntryParams.also { pendingEntryParams = null }
    }

    fun getFirstBusinessTabTitleBounds(): IntArray? {
        return firstBusinessTabTitleLocator?.invoke()
    }

    fun getLandingSequence(): Int = landingSequence

    fun isSwipeHostAttached(): Boolean = swipeHostAttached

    fun signalLanding(target: LandingTarget) {
        // Pre-increment, so the first signal carries 1 and getLandingSequence matches the last one
        // emitted.
        val sequence = ++landingSequence
        _landingSignal.value = LandingSignal(target, sequence)
    }

    fun cachePendingEntryParams(params: AIEntryParams?) {
        if (!AiAssistantBusinessGate.isEnabled()) return
        // Keeps the first cached params; only requestOpen overwrites a non-null value.
        if (pendingEntryParams == null) {
            pendingEntryParams = params
        }
    }

    fun recordSourceTab(index: Int, tabId: String?, tabType: Int) {
        pendingSourceTabSnapshot = SourceTabSnapshot(index, tabId, tabType)
        sourceTabSnapshotFromClickOpen = true
    }

    fun requestCloseDefault() {
        pendingCloseSource = CloseSource.DEFAULT
        // The source is stored before the event fires so requestClose observers read
        // isCloseByButton correctly.
        _requestClose.value = Unit
    }

    fun requestCloseByButton() {
        pendingCloseSource = CloseSource.CLOSE_BUTTON
        _requestClose.value = Unit
    }

    fun requestOpen(params: AIEntryParams?) {
        if (!AiAssistantBusinessGate.isEnabled()) {
            Logger.log(LOG_TAG_V2ANIM, "requestOpen skipped: AI assistant business disabled")
            return
        }
        // Unlike cachePendingEntryParams this always overwrites, even with null.
        pendingEntryParams = params
        _requestOpen.value = Unit
    }

    fun setAiEntryLocator(locator: (() -> IntArray?)?) {
        this.aiEntryLocator = locator
    }

    fun setFirstBusinessTabTitleLocator(locator: (() -> IntArray?)?) {
        this.firstBusinessTabTitleLocator = locator
    }

    fun setSwipeHostAttached(attached: Boolean) {
        swipeHostAttached = attached
    }

    data class SourceTabSnapshot(
        val index: Int,
        val tabId: String?,
        val tabType: Int,
    )

    companion object {
        /** V2 打开/关闭动画日志 Tag */
        const val LOG_TAG_V2ANIM = "V2Anim"
    }
}
