package com.netease.gl.compfeed.aiassistant.ui.chat.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewTreeViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compfeed.aiassist.input.AiChatInputLayout
import com.netease.gl.compfeed.aiassistant.ui.chat.AiChatScrollPolicy
import com.netease.gl.compfeed.aiassistant.ui.chat.JumpButtonVisibilityViewModel

/**
 * The chat list's "jump to the newest message" button. It sits above the input's visual anchor,
 * shows while the list can still scroll down, turns the list's drag and settle into scroll-policy
 * events, and on a click scrolls the list to its end. Its container (the parent view) is what
 * shows and hides.
 */
class AiChatJumpToBottomButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var recyclerView: RecyclerView? = null
    private var inputLayout: AiChatInputLayout? = null
    private var onAnchorTopChanged: ((Int?) -> Unit)? = null
    private var onListRefresh: (() -> Unit)? = null
    private var dispatchScrollEvent: ((AiChatScrollPolicy.ScrollEvent) -> Unit)? = null
    private var isSearchAnchorReady: (() -> Boolean)? = null

    private val anchorListener: (Int?) -> Unit = { anchorTop ->
        onAnchorTopChanged?.invoke(anchorTop)
        refresh()
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                dispatchScrollEvent?.invoke(AiChatScrollPolicy.ScrollEvent.UserTouched)
            } else if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)) {
                dispatchScrollEvent?.invoke(AiChatScrollPolicy.ScrollEvent.Settled)
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            refreshVisibility()
        }
    }

    init {
        setOnClickListener { scrollToBottom() }
    }

    fun bind(
        recyclerView: RecyclerView,
        inputLayout: AiChatInputLayout?,
        onAnchorTopChanged: (Int?) -> Unit,
        onListRefresh: () -> Unit,
        dispatchScrollEvent: (AiChatScrollPolicy.ScrollEvent) -> Unit,
        isSearchAnchorReady: () -> Boolean
    ) {
        release()
        this.recyclerView = recyclerView
        this.inputLayout = inputLayout
        this.onAnchorTopChanged = onAnchorTopChanged
        this.onListRefresh = onListRefresh
        this.dispatchScrollEvent = dispatchScrollEvent
        this.isSearchAnchorReady = isSearchAnchorReady
        recyclerView.addOnScrollListener(scrollListener)
        inputLayout?.addVisualAnchorListener(anchorListener)
        refresh()
    }

    /** Moves the button above the input anchor and updates whether it shows. */
    fun refresh() {
        updatePosition()
        refreshVisibility()
    }

    /** Shows the button while the search anchor is settled and the list can scroll down. */
    fun refreshVisibility() {
        val list = recyclerView
        setShown(list != null && isSearchAnchorReady?.invoke() != false && list.canScrollVertically(1))
    }

    fun hide() {
        setShown(false)
    }

    fun release() {
        recyclerView?.removeOnScrollListener(scrollListener)
        inputLayout?.removeVisualAnchorListener(anchorListener)
        recyclerView = null
        inputLayout = null
        onAnchorTopChanged = null
        onListRefresh = null
        dispatchScrollEvent = null
        isSearchAnchorReady = null
    }

    private fun scrollToBottom() {
        val list = recyclerView ?: return
        dispatchScrollEvent?.invoke(AiChatScrollPolicy.ScrollEvent.ScrollToBottom)
        val last = (list.adapter?.itemCount ?: 0) - 1
        if (last >= 0) {
            list.smoothScrollToPosition(last)
        }
        onListRefresh?.invoke()
        hide()
    }

    private fun updatePosition() {
        val container = parent as? View ?: return
        val host = container.parent as? ViewGroup ?: return
        val anchorTop = inputLayout?.visualAnchorTopInWindow() ?: return
        val location = IntArray(2)
        host.getLocationInWindow(location)
        container.translationY = AiChatScrollPolicy.computeAnchorOffset(
            anchorTop,
            location[1],
            (GAP_DP * resources.displayMetrics.density).toInt(),
            container.height
        ).toFloat()
    }

    private fun setShown(shown: Boolean) {
        val container = parent as? View ?: this
        container.visibility = if (shown) View.VISIBLE else View.GONE
        val owner = ViewTreeViewModelStoreOwner.get(this) ?: return
        ViewModelProvider(owner).get(JumpButtonVisibilityViewModel::class.java).setShown(shown)
    }

    companion object {
        private const val GAP_DP = 12

        /** Wrap-sized, centred at the top of the chat's root; updatePosition moves it down. */
        fun createLayoutParams(context: Context): FrameLayout.LayoutParams =
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP or Gravity.CENTER_HORIZONTAL
            )
    }
}
