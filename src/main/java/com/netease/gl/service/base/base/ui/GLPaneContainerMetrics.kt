/*
 * Builds snapshots of a page's geometry (screen, window, container and safe-area insets), giving
 * each value both in dp (pixels divided by display density) and in raw pixels. It also finds the
 * adaptive pane layout that hosts a view, decides whether that pane fills its host, and tells
 * whether one snapshot differs from the last. containerSizeMetrics resolves an Activity first and
 * then builds nested maps through rectMetrics and insetsMetrics.
 */
package com.netease.gl.service.base.base.ui

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.fragment.app.Fragment
import com.netease.gl.glbase.ui.util.DisplayCutoutUtils
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.ui.window.GLAdaptivePaneLayout
import com.netease.gl.glbase.ui.window.GLPaneLayoutModel
import com.netease.gl.modulebase.R
import com.netease.gl.service.base.base.BaseActivityManager

/** Calculate pane-container metrics in density-independent pixels. */
object GLPaneContainerMetrics {

    /**
     * metricsChanged compares only these top-level keys, so a change in "scale" or "screen" alone
     * is not reported.
     */
    private val CHANGED_KEYS = listOf("isFullScreen", "container", "window", "safeAreaInsets")

    /** Return native size metadata attached to pane snapshots. */
    fun containerSizeMetrics(
        context: Context?,
        containerView: View?,
        isFullScreen: Boolean,
        page: Fragment? = null,
    ): Map<String, Any> {
        // If no Activity is reached, the snapshot is empty. metricsChanged then sees null for
        // every compared key.
        val activity = unwrapActivity(context ?: containerView?.context) ?: return emptyMap()
        // A zero, negative, NaN or infinite density falls back to 1, so the divisions in
        // rectMetrics never produce infinite or NaN dp values.
        val density = activity.resources.displayMetrics.density.let {
            if (it.isInfinite() || it.isNaN() || it <= 0f) 1f else it
        }
        val displayMetrics = activity.resources.displayMetrics
        val rootView = containerView?.rootView ?: activity.window?.decorView
        // The window origin is taken in screen coordinates, but the container origin is relative
        // to its window. Both arrays stay (0, 0) when their view is null.
        val rootLocation = IntArray(2).also { rootView?.getLocationOnScreen(it) }
        val containerLocation = IntArray(2).also { containerView?.getLocationInWindow(it) }

        return mapOf(
            "isFullScreen" to isFullScreen,
            "scale" to density,
            "screen" to rectMetrics(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels, density),
            "window" to rectMetrics(rootLocation[0], rootLocation[1], rootView?.width ?: 0, rootView?.height ?: 0, density),
            "container" to rectMetrics(
                containerLocation[0],
                containerLocation[1],
                containerView?.width ?: 0,
                containerView?.height ?: 0,
                density,
            ),
            "safeAreaInsets" to insetsMetrics(
                top = topInsetPx(activity),
                left = 0,
                bottom = bottomInsetPx(activity, page),
                right = 0,
                density = density,
            ),
        )
    }

    @JvmStatic
    fun findPaneHostLayout(pageView: View?): GLAdaptivePaneLayout? {
        var current: View? = pageView
        while (current != null) {
            if (current is GLAdaptivePaneLayout) {
                return current
            }
            // The walk stops at the first parent that is not a View, such as the view root, and
            // then returns null.
            current = current.parent as? View
        }
        return null
    }

    fun isFullScreen(hostLayout: GLAdaptivePaneLayout?): Boolean {
        if (hostLayout == null) {
            return false
        }
        val layoutModel = hostLayout.paneLayout ?: return false
        // Side-by-side and secondary-only modes always count as full screen. Row modes count only
        // when the secondary pane spans the content height.
        return when (layoutModel.mode) {
            GLPaneLayoutModel.Mode.SECONDARY_ONLY,
            GLPaneLayoutModel.Mode.COLUMNS,
            GLPaneLayoutModel.Mode.FOLD_COLUMNS -> true
            GLPaneLayoutModel.Mode.ROWS,
            GLPaneLayoutModel.Mode.FOLD_ROWS -> {
                val availableHeight = contentHeightPx(hostLayout)
                // The one-pixel tolerance absorbs rounding. For example, with 1000px of content, a
                // 999px secondary pane still counts as full screen.
                availableHeight > 0 && layoutModel.secondaryBounds.height() >= availableHeight - 1
            }
            else -> false
        }
    }

    fun metricsChanged(
        previous: Map<String, Any>?,
        current: Map<String, Any>,
    ): Boolean {
        if (previous == null) {
            return true
        }
        // Nested maps compare by their entries, so a rebuilt but identical snapshot is not a
        // change.
        return CHANGED_KEYS.any { key -> previous[key] != current[key] }
    }

    private fun contentHeightPx(hostLayout: GLAdaptivePaneLayout): Int {
        return (
            hostLayout.height - hostLayout.paddingTop - hostLayout.paddingBottom
            ).coerceAtLeast(0)
    }

    private fun topInsetPx(context: Context): Int {
        return DisplayUtil.getStatusBarHeight(context) + DisplayCutoutUtils.getDisplayCutoutHeight(context)
    }

    private fun bottomInsetPx(activity: Activity, page: Fragment?): Int {
        // The home bar height is reserved only on the welcome Activity, and only when the page is
        // not shown in a secondary pane.
        val shouldReserveHomeBar = isHomePage(activity) && !GLSecondaryPaneNavigation.isInSecondaryPane(page)
        return if (shouldReserveHomeBar) {
            activity.resources.getDimensionPixelSize(R.dimen.home_nav_bar_height)
        } else {
            0
        }
    }

    private fun isHomePage(activity: Activity): Boolean {
        // Compared by identity, so only that exact Activity instance matches.
        return BaseActivityManager.getInstance()?.getWelcomeActivity() === activity
    }

    private fun unwrapActivity(context: Context?): Activity? {
        var current = context
        // An Activity is itself a ContextWrapper, so it must be checked before unwrapping further.
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        return current as? Activity
    }

    /**
     * Dividing an Int by the Float density gives Float dp values. For example, x = 300 at density
     * 2 becomes 150.0, while "xPx" stays 300.
     */
    private fun rectMetrics(x: Int, y: Int, width: Int, height: Int, density: Float): Map<String, Any> {
        return mapOf(
            "x" to x / density,
            "y" to y / density,
            "width" to width / density,
            "height" to height / density,
            "xPx" to x,
            "yPx" to y,
            "widthPx" to width,
            "heightPx" to height,
        )
    }

    private fun insetsMetrics(top: Int, left: Int, bottom: Int, right: Int, density: Float): Map<String, Any> {
        return mapOf(
            "top" to top / density,
            "left" to left / density,
            "bottom" to bottom / density,
            "right" to right / density,
            "topPx" to top,
            "leftPx" to left,
            "bottomPx" to bottom,
            "rightPx" to right,
        )
    }
}
