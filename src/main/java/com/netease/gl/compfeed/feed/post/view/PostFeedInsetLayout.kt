/*
 * Replaces the status-bar top inset that reaches the children with the height StatusBarView
 * reports, but only when fitsSystemWindows is set and the two differ. The left, right and bottom
 * sides and other inset types pass through unchanged. Null insets, or the flag being off, fall
 * back to the default dispatch.
 */
package com.netease.gl.compfeed.feed.post.view

import android.content.Context
import android.util.AttributeSet
import android.view.WindowInsets
import android.widget.FrameLayout
import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat
import com.netease.gl.glbase.ui.widget.StatusBarView

/**
 * 状态栏顶部 inset 与实际状态栏高度不一致时，用实际高度替换后再分发
 */
class PostFeedInsetLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Lazy, so the height is read on first dispatch and then cached for the life of the view.
     */
    private val statusBarHeight: Int by lazy { StatusBarView.getStatusBarHeight(context) }

    override fun dispatchApplyWindowInsets(insets: WindowInsets?): WindowInsets {
        return if (getFitsSystemWindows() && insets != null) {
            val insetsCompact = WindowInsetsCompat.toWindowInsetsCompat(insets)
            // Ignoring visibility means the stored size is compared even while the status bar is
            // hidden.
            val oldInsets =
                insetsCompact.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.statusBars())
            // Example: an incoming top of 0 with a reported height of 72 gives insets rebuilt with
            // top 72.
            if (oldInsets.top != statusBarHeight) {
                val n =
                    WindowInsetsCompat.Builder(insetsCompact).setInsets(
                        WindowInsetsCompat.Type.statusBars(), Insets.of(
                            oldInsets.left, statusBarHeight, oldInsets.right, oldInsets.bottom
                        )
                    ).build()
                // The rewritten insets are dispatched, and the result of that dispatch is also
                // what this method returns.
                super.dispatchApplyWindowInsets(n.toWindowInsets())
            }else {
                super.dispatchApplyWindowInsets(insets)
            }
        }else {
            super.dispatchApplyWindowInsets(insets)
        }
    }
}
