/*
 * Tracks how far the self page header has scrolled under the toolbar and keeps the toolbar's top
 * inset in sync. One listener on the toolbar, header container and geometry root reports each
 * layout change and recomputes progress from the last offset given to setScrollOffsetPx. Progress
 * comes from the screen positions of the toolbar and the header's first child. attach must run
 * before changes are seen; detach is final, after which every public method returns early.
 */
package com.netease.gl.selfv2

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup

/**
 * 头部滚动与顶部 inset 控制：监听布局变化，按 toolbar 与 header 首项的屏幕位置计算滚动进度。
 */
class HeaderScrollController(
    private val toolbarRoot: View,
    private val headerContainer: ViewGroup,
    private val headerBackground: View,
    private val nativeTopSpace: View,
    private val geometryRoot: View,
    private val onScrollProgress: (Float) -> Unit,
    private val onGeometryChanged: () -> Unit,
) {

    /**
     * 将顶部 inset 应用到 toolbar 的 paddingTop 与 nativeTopSpace 的高度；
     * 分栏模式下隐藏 headerBackground（INVISIBLE），否则显示。
     */
    fun applyTopInset(topInsetPx: Int, inColumns: Boolean) {
        if (destroyed) return
        // A negative inset counts as 0, so neither the padding nor the space height goes negative.
        val topInset = topInsetPx.coerceAtLeast(0)
        val headerBgVisibility = if (inColumns) View.INVISIBLE else View.VISIBLE
        // Visibility and padding are written only when they differ, so repeated calls with the
        // same values leave the views untouched.
        if (headerBackground.visibility != headerBgVisibility) {
            headerBackground.visibility = headerBgVisibility
        }
        // Any left, right or bottom padding on the toolbar is cleared as well; only the top
        // carries the inset.
        if (toolbarRoot.paddingLeft != 0 ||
            toolbarRoot.paddingTop != topInset ||
            toolbarRoot.paddingRight != 0 ||
            toolbarRoot.paddingBottom != 0
        ) {
            toolbarRoot.setPadding(0, topInset, 0, 0)
        }
        val spaceLp = nativeTopSpace.layoutParams
        // The params are assigned back so the view requests a new layout; changing the height on
        // the existing object alone would not.
        if (spaceLp.height != topInset) {
            spaceLp.height = topInset
            nativeTopSpace.layoutParams = spaceLp
        }
    }

    /**
     * These are reused buffers for getLocationOnScreen. headerScreenLocation holds whatever target
     * was passed, not only the header.
     */
    private val headerScreenLocation = IntArray(2)
    private val toolbarScreenLocation = IntArray(2)
    private var currentOffsetPx = 0
    private var destroyed = false

    fun setScrollOffsetPx(offsetPx: Int) {
        if (destroyed) return
        currentOffsetPx = offsetPx.coerceAtLeast(0)
        updateScrollProgress()
    }

    /**
     * 背景视图与内容均可见且水平相交、背景底边低于内容顶边时，
     * 返回二者可见区域（屏幕坐标）底边中的较小值；否则 0。
     */
    fun getVisibleOverlapPx(content: View): Int {
        if (destroyed) return 0
        if (!bothShown(headerBackground.isShown, content.isShown)) return 0
        // getGlobalVisibleRect gives coordinates within the root view; adding the root's screen
        // position puts both rects in screen coordinates.
        val rootLocation = IntArray(2).also { headerBackground.rootView.getLocationOnScreen(it) }
        val backgroundRect = Rect()
        if (!headerBackground.getGlobalVisibleRect(backgroundRect)) return 0
        backgroundRect.offset(rootLocation[0], rootLocation[1])
        val contentRect = Rect()
        if (!content.getGlobalVisibleRect(contentRect)) return 0
        contentRect.offset(rootLocation[0], rootLocation[1])
        if (contentRect.right <= backgroundRect.left || contentRect.left >= backgroundRect.right) return 0
        if (backgroundRect.bottom <= contentRect.top) return 0
        // For example, a background bottom of 300 with content spanning 200 to 800 gives 300.
        return backgroundRect.bottom.coerceAtMost(contentRect.bottom)
    }

    fun attach() {
        // The attached flag keeps one set of listeners if attach runs twice; after detach the view
        // cannot be attached again.
        if (attached || destroyed) return
        attached = true
        toolbarRoot.addOnLayoutChangeListener(geometryListener)
        headerContainer.addOnLayoutChangeListener(geometryListener)
        geometryRoot.addOnLayoutChangeListener(geometryListener)
    }

    fun detach() {
        if (destroyed) return
        destroyed = true
        toolbarRoot.removeOnLayoutChangeListener(geometryListener)
        headerContainer.removeOnLayoutChangeListener(geometryListener)
        geometryRoot.removeOnLayoutChangeListener(geometryListener)
        attached = false
    }

    fun getToolbarOverlapPx(target: View): Int? {
        // 仅在两者都已挂载、完成布局且位于同一窗口时比较屏幕坐标
        if (destroyed ||
            !toolbarRoot.isAttachedToWindow ||
            !target.isAttachedToWindow ||
            !toolbarRoot.isLaidOut ||
            !target.isLaidOut
        ) return null
        if (toolbarRoot.windowToken != target.windowToken) return null

        toolbarRoot.getLocationOnScreen(toolbarScreenLocation)
        target.getLocationOnScreen(headerScreenLocation)

        // This is the toolbar bottom minus the target top on screen. A toolbar at y 0 with height
        // 150 and a target top at y 100 gives 50. A negative value means the target lies below the
        // toolbar.
        return toolbarScreenLocation[1] + toolbarRoot.height - headerScreenLocation[1]
    }

    fun getToolbarContentHeightPx(): Int? {
        if (
            destroyed ||
            !toolbarRoot.isAttachedToWindow ||
            !toolbarRoot.isLaidOut ||
            toolbarRoot.height <= 0
        ) return null

        return (toolbarRoot.height - toolbarRoot.paddingTop - toolbarRoot.paddingBottom).coerceAtLeast(0)
    }

    private fun updateScrollProgress() {
        if (destroyed) return

        // Progress is measured on the first child of the header container; with no child, nothing
        // is reported.
        val headerBodyView = headerContainer.getChildAt(0) ?: return
        if (headerBodyView.height <= 0 || toolbarRoot.height <= 0) return

        val toolbarOverlapPx = getToolbarOverlapPx(headerBodyView) ?: return
        // Subtract the toolbar overlap from the body height: 400 minus 50 gives 350. An offset of
        // 100 then yields 100 / 450, about 0.22.
        val scrollDistancePx = headerBodyView.height.toLong() - toolbarOverlapPx
        onScrollProgress.invoke(computeScrollFraction(currentOffsetPx, scrollDistancePx))
    }

    private val geometryListener = object : View.OnLayoutChangeListener {
        override fun onLayoutChange(
            view: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int,
        ) {
            if (!destroyed) {
                onGeometryChanged.invoke()
            }
            // The stored offset is reused here, so layout changes alone refresh progress.
            updateScrollProgress()
        }
    }

    private var attached = false
}
