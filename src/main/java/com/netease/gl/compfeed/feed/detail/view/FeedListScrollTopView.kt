/*
 * Shows a return-to-top label as a button that fades and scales in or out as a feed list scrolls.
 * A scroll listener, connected through attachScrollListener, adds up scroll in each direction and
 * calls showToTopBtn or hideToTopBtn. isSelected records whether the button counts as shown, and a
 * flag set by onClicked pauses scroll handling.
 */
package com.netease.gl.compfeed.feed.detail.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewConfiguration
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.feed.list.sub.FeedListBaseFragment
import com.netease.gl.glbase.ui.util.DisplayUtil
import kotlin.math.abs

class FeedListScrollTopView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * True for 500 ms after onClicked; while set, onScrolled ignores every event.
     */
    private var mSkipShowTop = false

    init {
        text = context.getString(R.string.main_fragment_game_tab_detail_layout_return_to_top)
    }

    private fun hideToTopBtn() {
        if (this.isSelected) {
            this.isSelected = false
            // Starts from the fully shown state so the fade-out runs even if a show animation was
            // cut short.
            this.visibility = View.VISIBLE
            this.alpha = 1f
            this.scaleX = 1f
            this.scaleY = 1f
            this.animate()
                .alpha(0f)
                .translationY(-DisplayUtil.dip2px(context, 30f).toFloat())
                .scaleX(0f)
                .scaleY(0f)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        this@FeedListScrollTopView.visibility = View.GONE
                    }
                })
                .start()
        }

    }

    private fun showToTopBtn() {
        if (this.isSelected.not()) {
            this.translationY = -DisplayUtil.dip2px(context, 30f).toFloat()
            this.isSelected = true
            this.visibility = View.VISIBLE
            this.alpha = 0f
            this.scaleX = 0f
            this.scaleY = 0f
            // The view's animator would otherwise keep the hide listener, so setListener(null)
            // stops that listener from setting GONE after this show.
            this.animate().alpha(1f)
                .translationY(0f)
                .scaleX(1f)
                .scaleY(1f)
                .setListener(null)
                .start()
        }
    }

    // Keeps the button from reappearing for a short while after it was clicked.
    private fun skipShowTopDelay() {
        mSkipShowTop = true
        this.postDelayed({
            mSkipShowTop = false
        }, 500)
    }

    private val onScrollListener = object : RecyclerView.OnScrollListener() {
        // Sums downward scroll (positive dy) while shown; reset by any upward step larger than the
        // touch slop.
        private var scrollUpDistance: Int = 0
        // Sums upward scroll as a negative total while hidden; reset by a downward step larger
        // than the touch slop.
        private var scrollDownDistance: Int = 0

        val mTouchSlop: Int by lazy {
            ViewConfiguration.get(context).scaledTouchSlop
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                val scrollY = recyclerView.computeVerticalScrollOffset()
                // At the very top the button is removed without animation and isSelected is
                // cleared, so a later show can run.
                if (scrollY == 0) {
                    this@FeedListScrollTopView.visibility = View.GONE
                    this@FeedListScrollTopView.isSelected = false
                }
            }
        }

        // Scrolling back up more than a screen while far down the list shows the button,
        // scrolling down more than half a screen hides it again.
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (mSkipShowTop) return
            val height = recyclerView.height
            if (dy < 0) {
                if (abs(dy) > mTouchSlop) {
                    scrollUpDistance = 0
                }
                if (!this@FeedListScrollTopView.isSelected) {
                    scrollDownDistance += dy
                    // Example: with height 1000 and offset 2500, upward steps summing to -1100
                    // pass 1000 and show the button.
                    if (recyclerView.computeVerticalScrollOffset() > 2 * height &&
                        abs(scrollDownDistance) > height
                    ) {
                        showToTopBtn()
                    }
                }
            } else {
                if (dy > 0) {
                    if (abs(dy) > mTouchSlop) {
                        scrollDownDistance = 0
                    }
                    if (this@FeedListScrollTopView.isSelected) {
                        scrollUpDistance += dy
                        // With height 1000, a downward total of 501 hides it.
                        if (scrollUpDistance > height / 2) {
                            hideToTopBtn()
                        }
                    }
                }
            }
        }
    }

    fun attachScrollListener(feedListBaseFragment: FeedListBaseFragment<*, *>) {
        // Scroll handling starts only once this listener is handed to the fragment.
        feedListBaseFragment.setOnScrollListener(onScrollListener)
    }

    /**
     * Hides without animation and starts the skip window, so scroll events in the next 500 ms
     * change nothing.
     */
    fun onClicked() {
        skipShowTopDelay()
        this@FeedListScrollTopView.visibility = View.GONE
        this@FeedListScrollTopView.isSelected = false
    }
}
