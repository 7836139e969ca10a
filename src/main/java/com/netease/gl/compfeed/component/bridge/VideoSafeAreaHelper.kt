/*
 * Turns on-screen positions of visible views into top and bottom insets, carried as a
 * ComponentBridge, for detail pages and vertical video or image feed pages. The detail path
 * measures a top bar and a bottom action view against a container, or against the screen when the
 * container cannot be measured. The feed path gathers overlay views from the host fragment's
 * current page and takes the highest of their tops as the bottom edge. It takes the top from a
 * parent fragment's header or from the page's app bar. Every measurement goes through
 * getVisibleScreenRect, so hidden, transparent, detached or unlaid views do not count. The object
 * keeps no state, so results only reflect the layout at the moment of the call.
 */
package com.netease.gl.compfeed.component.bridge

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.comic.fragment.ComicFragment
import com.netease.gl.compfeed.discovery.fragment.ComicTabFragment
import com.netease.gl.compfeed.exoplayer.verticalList.GlVideoStreamActivityV2
import com.netease.gl.compfeed.exoplayer.verticalList.MediaPagerFragment
import com.netease.gl.compfeed.exoplayer.verticalList.view.MediaPageInfoLayout
import com.netease.gl.compfeed.exoplayer.verticalList.view.MediaPageWidgetLayout
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.AbsVideoStreamFragment
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.FullScreenVideoStreamActivity
import com.netease.gl.compfeed.immerseVideo.image.ImmerseFeedImageFragment
import com.netease.gl.glbase.util.log.Logger
import util.DimensionUtils

object VideoSafeAreaHelper {

    private const val TAG = "VideoSafeAreaHelper"

    /** 前端挂件安全区在可视区底部基础上额外预留的距离（dp） */
    private const val FRONTEND_PENDANT_SAFE_AREA_EXTRA_BOTTOM_DP = 64f

    /**
     * Children of cl_root that collectWidgetsBelowCenter skips, so these views never raise the
     * bottom inset even when they reach below the page center.
     */
    private val SAFE_AREA_WIDGET_EXCLUDED_IDS = setOf(
        R.id.v_bg_content,
        R.id.v_desc_mask,
        R.id.cps_large_bottom_anchor,
        R.id.v_divider,
        R.id.v_prize_widget
    )

    /**
     * Measures insets from the container's edges when the container, or its parent, has a visible
     * rect. Otherwise it falls back to screen values: top is the top bar's screen bottom and
     * bottom is the gap from the action view's top to the screen bottom.
     */
    fun calculateDetailSafeArea(
        context: Activity,
        bottomActionView: View?,
        topBarView: View?,
        containerView: View?
    ): ComponentBridge? {
        val containerRect = getContainerRect(containerView)
        if (containerRect != null) {
            // Null when the view is absent or not visible; createSafeArea treats null as a zero
            // inset.
            val topBarBottom = topBarView?.let(::getVisibleScreenRect)?.bottom
            val bottomActionTop = bottomActionView?.let(::getVisibleScreenRect)?.top
            return createSafeArea(
                containerTop = containerRect.top,
                containerBottom = containerRect.bottom,
                topBarBottom = topBarBottom,
                bottomActionTop = bottomActionTop
            ).also { result ->
                Logger.log(
                    TAG,
                    "calculateDetailSafeArea: container=[${containerRect.top},${containerRect.bottom}]" +
                        ", topBarBottom=$topBarBottom, bottomActionTop=$bottomActionTop" +
                        ", result=$result"
                )
            }
        }

        // Becomes 0 when there is no action view, when it is not visible, or when the screen
        // height cannot be read.
        val bottom = bottomActionView?.let { calculateSafeAreaBottom(context, listOf(it)) } ?: 0
        return ComponentBridge(
            top = getClampedBottom(context, topBarView),
            bottom = bottom
        )
    }

    /**
     * Converts screen coordinates into distances from the container's top and bottom edges, each
     * clamped to the container height. Example: container 100..1100, top bar bottom 180, action
     * top 1000 gives top 80 and bottom 100; a top bar bottom of 50 would give -50, clamped to 0.
     */
    fun createSafeArea(
        containerTop: Int,
        containerBottom: Int,
        topBarBottom: Int?,
        bottomActionTop: Int?
    ): ComponentBridge? {
        // Keeps the upper bound non-negative so coerceIn below gets a valid range even if the
        // container rect is inverted.
        val containerHeight = (containerBottom - containerTop).coerceAtLeast(0)
        val top = topBarBottom?.let { (it - containerTop).coerceIn(0, containerHeight) } ?: 0
        val bottom = bottomActionTop?.let { (containerBottom - it).coerceIn(0, containerHeight) } ?: 0
        return ComponentBridge(
            top = top,
            bottom = bottom
        )
    }

    /**
     * Returns null if any step fails: no target fragment or view, page not visible, unsupported
     * fragment type, unknown screen height, or a header found but not measurable.
     */
    fun calculateFeedSafeArea(
        context: Activity,
        hostFragment: AbsVideoStreamFragment
    ): ComponentBridge? {
        val targetView = hostFragment.getTargetView() ?: return null
        val pageView = targetView.view ?: return null
        val pageRect = getVisibleScreenRect(pageView) ?: return null
        val overlays = when (targetView) {
            is MediaPagerFragment -> collectMediaPageOverlays(pageView, pageRect)
            is ImmerseFeedImageFragment -> collectImmerseOverlays(pageView, pageRect)
            else -> null
        } ?: return null

        val bottom = calculateSafeAreaBottom(context, overlays) ?: return null
        val top = calculateTopSafeArea(context, hostFragment) ?: return null
        return ComponentBridge(top = top, bottom = bottom)
    }

    /**
     * Example: at density 3.0 the extra is 64 * 3 = 192 px added to bottom.
     */
    fun addPendantSafeAreaPadding(context: Context, bottom: Int): Int {
        return bottom + DimensionUtils.roundToInt(
            context.resources.displayMetrics.density * FRONTEND_PENDANT_SAFE_AREA_EXTRA_BOTTOM_DP
        )
    }

    /**
     * Bottom inset is the screen height minus the smallest visible top among the candidates.
     * Example: screen 2400, tops 2100 and 1900 give 500. Invisible candidates are dropped; with
     * none left the result is 0. Null only when the screen height is unknown.
     */
    private fun calculateSafeAreaBottom(
        context: Context,
        candidates: Collection<View>
    ): Int? {
        val screenHeight = getScreenHeight(context) ?: return null
        val resolvedCandidates = candidates.mapNotNull { candidate ->
            getVisibleScreenRect(candidate)?.top?.let { top -> candidate to top }
        }
        val minTop = resolvedCandidates.minOfOrNull { it.second }
        val bottom = minTop?.let { (screenHeight - it).coerceIn(0, screenHeight) } ?: 0
        Logger.log(
            TAG,
            "calculateSafeAreaBottom: screenHeight=$screenHeight, bottom=$bottom" +
                ", candidates=${resolvedCandidates.joinToString { describeCandidate(it) }}"
        )
        return bottom
    }

    private fun describeCandidate(pair: Pair<View, Int>): CharSequence {
        val (view, top) = pair
        return "id=${view.id},top=$top"
    }

    /**
     * Returns 0, not null, for a missing or invisible view or an unknown screen height, so callers
     * always get a number.
     */
    private fun getClampedBottom(context: Context, candidate: View?): Int {
        val screenHeight = getScreenHeight(context) ?: return 0
        val bottom = candidate?.let(::getVisibleScreenRect)?.bottom ?: return 0
        return bottom.coerceIn(0, screenHeight)
    }

    /**
     * Walks up the parent fragments, and the first ComicFragment or ComicTabFragment with its
     * header view present decides the result. Failing that, the app bar is used only inside the
     * two video stream activities; any other case yields 0.
     */
    private fun calculateTopSafeArea(
        activity: Activity,
        fragment: AbsVideoStreamFragment
    ): Int? {
        var parentFragment = fragment.parentFragment
        while (parentFragment != null) {
            val topView = when (parentFragment) {
                is ComicFragment -> parentFragment.view?.findViewById<View>(R.id.touch_toolbar)
                is ComicTabFragment -> parentFragment.view?.findViewById<View>(R.id.headerRl)
                else -> null
            }
            // Returns at once even if measurement gives null, which makes the whole feed result
            // null instead of trying further ancestors.
            if (topView != null) {
                return measureBottomOnScreen(activity, topView)
            }
            parentFragment = parentFragment.parentFragment
        }

        val collapsedScrollTopView = when (activity) {
            is GlVideoStreamActivityV2,
            is FullScreenVideoStreamActivity -> fragment.view?.findViewById<View>(R.id.app_bar)
            else -> null
        }
        return getClampedBottom(activity, collapsedScrollTopView)
    }

    /**
     * Unlike getVisibleScreenRect, this ignores visibility, alpha and clipping, and uses the
     * view's full height from its screen top.
     */
    private fun measureBottomOnScreen(context: Context, topView: View): Int? {
        val screenHeight = getScreenHeight(context) ?: return null
        if (!topView.isAttachedToWindow || !topView.isLaidOut) return null
        if (topView.width <= 0 || topView.height <= 0) return null

        val location = IntArray(2)
        topView.getLocationOnScreen(location)
        return (location[1] + topView.height).coerceIn(0, screenHeight)
    }

    /**
     * A container that is not itself visible is replaced by its direct parent's visible rect, if
     * the parent is a View.
     */
    private fun getContainerRect(containerView: View?): Rect? {
        containerView ?: return null
        return getVisibleScreenRect(containerView) ?: (containerView.parent as? View)?.let {
            getVisibleScreenRect(it)
        }
    }

    /**
     * Immerse pages contribute the widget layout's bottom actions, progress bar, bottom comment
     * bar and low widgets; null when the page has no widget layout.
     */
    private fun collectImmerseOverlays(pageView: View, pageRect: Rect): List<View>? {
        val widgetLayout = pageView.findViewById<MediaPageWidgetLayout>(R.id.widget_layout) ?: return null
        val overlays = mutableListOf<View>()
        overlays += widgetLayout.bottomActions
        listOf(R.id.progress_bar, R.id.layout_bottom_comment)
            .mapNotNullTo(overlays) { pageView.findViewById<View>(it) }
        collectWidgetsBelowCenter(pageView, pageRect, overlays)
        return overlays.toList()
    }

    private fun collectMediaPageOverlays(pageView: View, pageRect: Rect): List<View>? {
        // Either layout id is accepted; null when neither is found, which makes the feed result
        // null.
        val layout = pageView.findViewById<MediaPageInfoLayout>(R.id.media_page_info_layout)
            ?: pageView.findViewById<MediaPageInfoLayout>(R.id.media_page_info_layout_v2)
            ?: return null
        val overlays = mutableListOf<View>()
        overlays += layout.getBottomActions()
        listOf(
            R.id.column_entry,
            R.id.column_quick_entry,
            R.id.control_progress,
            R.id.layout_bottom_comment
        ).mapNotNullTo(overlays) { pageView.findViewById<View>(it) }

        // The trailer comment bar sitting beside the comment bar is added as well when one
        // matches.
        pageView.findViewById<View>(R.id.layout_bottom_comment)?.let(::findTrailerSiblingView)?.let {
            overlays += it
        }
        collectWidgetsBelowCenter(pageView, pageRect, overlays)
        return overlays.toList()
    }

    /**
     * Appends direct children of cl_root whose visible bottom lies below the page's vertical
     * center. Example: page rect 0..2000 gives centerY 1000, so a child ending at 1200 is added
     * and one ending at 900 is not.
     */
    private fun collectWidgetsBelowCenter(
        pageView: View,
        pageRect: Rect,
        result: MutableList<View>
    ) {
        val widgetLayout = pageView.findViewById<View>(R.id.widget_layout) ?: return
        val clRoot = widgetLayout.findViewById<ViewGroup>(R.id.cl_root) ?: return
        val centerY = pageRect.top + pageRect.height() / 2

        for (index in 0 until clRoot.childCount) {
            val child = clRoot.getChildAt(index)
            if (child.id in SAFE_AREA_WIDGET_EXCLUDED_IDS) continue

            val childRect = getVisibleScreenRect(child) ?: continue
            if (childRect.bottom > centerY) {
                result += child
            }
        }
    }

    /** 查找与底部评论栏同级、同高且底部对齐的预告片评论栏 */
    private fun findTrailerSiblingView(bottomComment: View): ViewGroup? {
        // A match must be a different ViewGroup holding both trailer child views and having the
        // same height. Under a ConstraintLayout it must be bottom-constrained to the parent with
        // an equal bottom margin. Under a FrameLayout it needs bottom gravity, and its bottom must
        // equal the parent's bottom and, when measurable, the comment bar's bottom. Any other
        // parent type never matches.
        val parent = bottomComment.parent as? ViewGroup ?: return null
        val bottomCommentRect = getVisibleScreenRect(bottomComment)
        val parentRect = getVisibleScreenRect(parent)

        for (index in 0 until parent.childCount) {
            val child = parent.getChildAt(index) as? ViewGroup ?: continue
            if (child === bottomComment) continue

            val hasTrailerHint = child.findViewById<View>(R.id.tv_trailer_comment_hint) != null
            val hasClearScreen = child.findViewById<View>(R.id.iv_trailer_clear_screen) != null
            if (!hasTrailerHint || !hasClearScreen) continue
            if (child.height != bottomComment.height) continue

            val childRect = getVisibleScreenRect(child) ?: continue
            if (parent is ConstraintLayout) {
                val childLayoutParams = child.layoutParams as? ConstraintLayout.LayoutParams
                val bottomCommentLayoutParams = bottomComment.layoutParams as? ConstraintLayout.LayoutParams
                if (childLayoutParams == null ||
                    childLayoutParams.bottomToBottom != ConstraintLayout.LayoutParams.PARENT_ID
                ) continue
                // If the comment bar lacks ConstraintLayout params, the margin is compared against
                // null and the child is skipped.
                if (childLayoutParams.bottomMargin != bottomCommentLayoutParams?.bottomMargin) continue
            } else if (parent is FrameLayout) {
                val childLayoutParams = child.layoutParams as? FrameLayout.LayoutParams
                if (childLayoutParams == null) continue
                if ((childLayoutParams.gravity and Gravity.BOTTOM) != Gravity.BOTTOM) continue
                if (parentRect == null || childRect.bottom != parentRect.bottom) continue
                if (bottomCommentRect != null && childRect.bottom != bottomCommentRect.bottom) continue
            } else {
                continue
            }
            return child
        }

        return null
    }

    /**
     * Returns the clipped visible part of the view in screen coordinates, or null for anything not
     * actually on screen.
     */
    private fun getVisibleScreenRect(view: View): Rect? {
        if (
            view.visibility != View.VISIBLE ||
            !view.isShown ||
            !view.isAttachedToWindow ||
            !view.isLaidOut ||
            view.width <= 0 ||
            view.height <= 0
        ) {
            return null
        }

        // isShown does not consider alpha, so every ancestor up to the root is checked for full
        // transparency.
        var current: View? = view
        while (current != null) {
            if (current.alpha <= 0f) return null
            current = current.parent as? View
        }

        val visibleRect = Rect()
        // getLocalVisibleRect returns false when the view is entirely clipped away.
        if (!view.getLocalVisibleRect(visibleRect) || visibleRect.isEmpty) {
            return null
        }

        val location = IntArray(2)
        view.getLocationOnScreen(location)
        return Rect(
            location[0] + visibleRect.left,
            location[1] + visibleRect.top,
            location[0] + visibleRect.right,
            location[1] + visibleRect.bottom
        )
    }

    /**
     * Real metrics give the full display height including system bars; a non-positive height is
     * treated as unknown.
     */
    private fun getScreenHeight(context: Context): Int? {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
            ?: return null
        val displayMetrics = DisplayMetrics()

        @Suppress("DEPRECATION")
        windowManager.defaultDisplay.getRealMetrics(displayMetrics)
        return displayMetrics.heightPixels.takeIf { it > 0 }
    }
}
