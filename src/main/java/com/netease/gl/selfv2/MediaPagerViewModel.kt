/*
 * Keeps a scroll layout's bottom padding, the web column's margins and a chain of view heights in
 * step with the pane mode and window insets, and drives a mask overlay over the web column. Layout
 * changes on any chain node, and each insets dispatch, call onPaneGeometryChanged. That call
 * applies padding at once and arms a one-shot pre-draw listener that applies it again before the
 * next frame. Mask state is recomputed from page visibility, lifecycleActive, dual-column mode and
 * web card readiness, on card signals, host layout changes and theme emissions. detachListeners
 * undoes every registration and drops the mask and the bound card.
 */
package com.netease.gl.selfv2

import android.content.Context
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.netease.gl.R
import com.netease.gl.glbase.ui.window.GLAdaptiveScrollLayout
import com.netease.gl.glbase.ui.window.GLPaneLayoutModel
import com.netease.gl.self.ui.card.WebAbilityCard
import com.netease.gl.selfv2.theme.ThemeConfig

/**
 * The three function parameters are read on each use: webCardProvider and pageVisibleProvider in
 * refreshMask, and navigationBottomIn with webViewport during padding, where a null result keeps
 * the current top margin.
 */
class MediaPagerViewModel(
    context: Context,
    private val svContent: GLAdaptiveScrollLayout,
    private val nativeContent: View,
    private val webColumn: View,
    private val webScroll: NestedScrollView,
    private val webViewport: FrameLayout,
    private val webCardHost: ViewGroup,
    private val maskRoot: FrameLayout,
    private val maskGradient: View,
    private val cornerTarget: FrameLayout,
    private val webTopClip: FrameLayout,
    private val webCardProvider: () -> WebAbilityCard?,
    private val pageVisibleProvider: () -> Boolean,
    private val navigationBottomIn: (View) -> Int?,
) {
    private companion object {
        @Deprecated("改用 ColumnSpacingCalculator 计算")
        const val WEB_COLUMN_TOP_GAP_DP = 20f

        @Deprecated("改用 ColumnSpacingCalculator 计算")
        const val WEB_COLUMN_BOTTOM_MARGIN_DP = 40f
    }

    private val resources: Resources = context.resources

    /**
     * All six nodes share one geometry listener, so a size change on any of them re-runs padding.
     */
    private val chainNodes = listOf(svContent, webViewport, webColumn, webTopClip, cornerTarget, webScroll)
    /**
     * Non-null only while chainRefreshOnPreDraw is registered on it; it serves as the armed flag
     * and lets the listener be removed from the same observer it was added to.
     */
    private var armedObserver: ViewTreeObserver? = null
    /**
     * Fallback for getBottomInset when root insets are unavailable; cleared on detach.
     */
    private var lastWindowInsets: WindowInsetsCompat? = null

    private val paneGeometryLayoutListener =
        View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> onPaneGeometryChanged() }

    /**
     * Padding is applied now, and again in the pre-draw pass once the triggering layout has
     * settled; repeated calls before that frame do not add a second listener.
     */
    fun onPaneGeometryChanged() {
        armPreDrawListener()
        applyLayoutPadding()
    }

    fun attachListeners() {
        webCardHost.addOnLayoutChangeListener(maskContentLayoutListener)
        // This replaces any other insets listener on svContent; insets are cached for
        // getBottomInset and returned as received.
        ViewCompat.setOnApplyWindowInsetsListener(svContent) { _, insets ->
            lastWindowInsets = insets
            onPaneGeometryChanged()
            insets
        }
        chainNodes.forEach { node ->
            node.addOnLayoutChangeListener(paneGeometryLayoutListener)
        }
    }

    /**
     * Besides undoing attachListeners, this tears down the mask, theme observer and card callback
     * and clears lifecycleActive, so createMaskView, observeTheme, bindWebCard and
     * setLifecycleActive are needed again after re-attaching.
     */
    fun detachListeners() {
        chainNodes.forEach { node ->
            node.removeOnLayoutChangeListener(paneGeometryLayoutListener)
        }
        webCardHost.removeOnLayoutChangeListener(maskContentLayoutListener)
        ViewCompat.setOnApplyWindowInsetsListener(svContent, null)
        lastWindowInsets = null

        // The field is cleared first, so a pre-draw that still fires finds nothing armed and skips
        // padding.
        val observer = armedObserver
        armedObserver = null
        // removeOnPreDrawListener throws on an observer that is no longer alive, hence the check.
        if (observer != null && observer.isAlive) {
            observer.removeOnPreDrawListener(chainRefreshOnPreDraw)
        }

        clearThemeObserver()
        boundWebCard?.setMaskSignalCallback(null)
        boundWebCard = null
        maskView?.detach()
        maskView = null
        lifecycleActive = false
    }

    /**
     * Only COLUMNS and FOLD_COLUMNS count; unlike hasMultiPaneMode this excludes FOLD_ROWS and
     * ignores isPaneLayoutEnabled, and a null paneLayout gives false.
     */
    fun isDualColumnMode(): Boolean {
        val mode = svContent.paneLayout?.getCurrentMode()
        return mode == GLPaneLayoutModel.Mode.COLUMNS ||
            mode == GLPaneLayoutModel.Mode.FOLD_COLUMNS
    }

    private var boundWebCard: WebAbilityCard? = null

    /**
     * The mask callback is rebound only for a different instance (identity); the same card or null
     * still re-runs geometry and the mask refresh.
     */
    fun bindWebCard(webCard: WebAbilityCard?) {
        if (boundWebCard !== webCard) {
            boundWebCard?.setMaskSignalCallback(null)
            boundWebCard = webCard
            webCard?.setMaskSignalCallback { visible ->
                refreshMaskForSignal(visible)
            }
        }
        onPaneGeometryChanged()
        refreshMask()
    }

    private var maskView: MaskOverlayView? = null
    private var themeSource: LiveData<ThemeConfig>? = null
    private var themeObserver: Observer<ThemeConfig>? = null

    private var lifecycleActive = false

    /**
     * No-op until createMaskView; the page counts as visible only if the provider agrees and
     * setLifecycleActive(true) was called.
     */
    fun refreshMask() {
        val view = maskView ?: return
        val pageVisible = pageVisibleProvider.invoke() && lifecycleActive
        val dualColumn = isDualColumnMode()
        val cardVisible = isWebCardVisible()
        view.update(pageVisible, dualColumn, cardVisible)
    }

    /**
     * This does not refresh the mask; follow it with refreshMask for the change to show.
     */
    fun setLifecycleActive(active: Boolean) {
        lifecycleActive = active
    }

    /**
     * Until this runs, refreshMask and applyMaskRange do nothing.
     */
    fun createMaskView() {
        val view = MaskOverlayView(
            maskRoot = maskRoot,
            maskGradient = maskGradient,
            webViewport = webViewport,
            cornerTarget = cornerTarget,
            webScroll = webScroll
        )
        view.attach()
        maskView = view
    }

    /**
     * The earlier theme observer is removed first so only one source drives the mask; each
     * emission sets the gradient range, then recomputes mask state.
     */
    fun observeTheme(owner: LifecycleOwner, source: LiveData<ThemeConfig>) {
        clearThemeObserver()
        val observer = Observer<ThemeConfig> { config ->
            applyMaskRange(
                config.getWebMaskStart(),
                config.getWebMaskEnd()
            )
            refreshMask()
        }
        themeSource = source
        themeObserver = observer
        source.observe(owner, observer)
    }

    /**
     * One pass recomputes heights, paddings and web column margins. Each write is guarded by an
     * equality check, so a repeat call with unchanged geometry changes nothing and does not loop
     * back through the layout listeners.
     */
    private fun applyLayoutPadding() {
        // If webColumn is not in a FrameLayout, this returns before heights and paddings too.
        val lp = webColumn.layoutParams as? FrameLayout.LayoutParams ?: return
        val dual = isDualColumnMode()

        // 双列时限制 webColumn 宽度
        (webColumn as? WebColumnLayout)?.setWidthCapped(dual)

        // 多窗格模式下固定各节点高度
        applyHeightMode(hasMultiPaneMode())

        val density = resources.displayMetrics.density

        // 统一间隔公式
        val navH = resources.getDimensionPixelSize(R.dimen.home_nav_bar_height)
        // Example: at density 2.75, 40dp becomes 110px after truncation.
        val bottomMarginPx = (WEB_COLUMN_BOTTOM_MARGIN_DP * density).toInt()
        val tabMargin = resources.getDimensionPixelSize(R.dimen.home_tab_capsule_bottom_margin)
        // The bottom inset merges navigation bar and system gesture insets, so gesture navigation
        // also counts.
        val tabTotalH = ColumnSpacingCalculator.tabBarTotalHeight(navH, tabMargin, getBottomInset())
        val spacing = ColumnSpacingCalculator.compute(dual, navH, tabTotalH, bottomMarginPx)

        val svBottom = spacing.contentBottomPadding
        if (svContent.paddingBottom != svBottom) {
            svContent.setPadding(svContent.paddingLeft, svContent.paddingTop, svContent.paddingRight, svBottom)
        }

        val nativeBottom = spacing.nativeBottomPadding
        if (nativeContent.paddingBottom != nativeBottom) {
            nativeContent.setPadding(nativeContent.paddingLeft, nativeContent.paddingTop, nativeContent.paddingRight, nativeBottom)
        }
        val webScrollBottom = spacing.webScrollBottomPadding
        if (webScrollBottom != webScroll.paddingBottom) {
            webScroll.setPadding(webScroll.paddingLeft, webScroll.paddingTop, webScroll.paddingRight, webScrollBottom)
        }

        // Bottom of the navigation bar relative to webViewport, or null when it cannot be found.
        val barTopInSv = navigationBottomIn.invoke(webViewport)
        val maxTopGap = (density * WEB_COLUMN_TOP_GAP_DP).toInt()
        // A single column resets both margins to 0; in dual mode the top gap is bounded by 20dp
        // (55px at density 2.75) through webColumnTopGap.
        val newTopGap: Int = if (dual) {
            if (barTopInSv != null) {
                ColumnSpacingCalculator.webColumnTopGap(barTopInSv, maxTopGap)
            } else {
                lp.topMargin  // fallback: 保持当前值
            }
        } else {
            0
        }
        val newBottomMargin = if (dual) {
            // This reads svContent.paddingBottom after the update above, so the margin reflects
            // this pass's spacing.
            ColumnSpacingCalculator.webColumnBottomMargin(bottomMarginPx, svContent.paddingBottom)
        } else {
            0
        }
        if (lp.topMargin != newTopGap || lp.bottomMargin != newBottomMargin) {
            lp.topMargin = newTopGap
            lp.bottomMargin = newBottomMargin
            applyWebColumnParams(lp)
        }
    }

    /** 写回 webColumn 的布局参数，并在下一帧重新请求布局 */
    private fun applyWebColumnParams(lp: FrameLayout.LayoutParams) {
        // setLayoutParams itself requests layout; the posted request repeats it after the current
        // message, which matters when this runs from a layout or pre-draw callback.
        webColumn.layoutParams = lp
        webColumn.post { webColumn.requestLayout() }
    }

    private class ViewLayoutRequester(private val view: View) : Runnable {
        override fun run() { view.requestLayout() }
    }

    /**
     * Registered on webCardHost, so adding, removing or resizing the card content re-evaluates
     * mask visibility.
     */
    private val maskContentLayoutListener =
        View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> refreshMask() }

    /**
     * One-shot: on its first pre-draw it unregisters itself and re-runs padding only if still
     * armed; returning true never cancels the draw.
     */
    private val chainRefreshOnPreDraw = object : ViewTreeObserver.OnPreDrawListener {
        override fun onPreDraw(): Boolean {
            val observer = armedObserver
            armedObserver = null
            if (observer != null) {
                if (observer.isAlive) {
                    observer.removeOnPreDrawListener(this)
                }
                applyLayoutPadding()
            }
            return true
        }
    }

    private fun armPreDrawListener() {
        // Arming is skipped when already armed on a live observer or when svContent is detached; a
        // change while detached waits for a later layout or insets event.
        if (armedObserver?.isAlive == true) return
        if (!svContent.isAttachedToWindow) return
        val observer = svContent.viewTreeObserver ?: return
        observer.addOnPreDrawListener(chainRefreshOnPreDraw)
        armedObserver = observer
    }

    /** 多窗格模式下将 pane 高度写入 viewport；单列时恢复 WRAP_CONTENT */
    private fun applyHeightMode(isMultiPane: Boolean) {
        // paneHeight>0 守卫：高度未就绪时跳过，避免 viewport=0
        val paneHeight = if (isMultiPane) svContent.paneLayout?.getPaneInfo()?.getHeight() ?: 0 else 0
        // In multi-pane mode with no positive pane height, no heights change, so the previous
        // sizes remain until a later pass.
        if (isMultiPane && paneHeight <= 0) return
        // Example: multi-pane with pane height 1200px gives webViewport 1200 and the four inner
        // nodes MATCH_PARENT; single column sets all five to WRAP_CONTENT.
        val nativeH = if (!isMultiPane) FrameLayout.LayoutParams.WRAP_CONTENT else paneHeight
        val childH = if (isMultiPane) FrameLayout.LayoutParams.MATCH_PARENT else FrameLayout.LayoutParams.WRAP_CONTENT

        setViewHeight(webViewport, nativeH)
        setViewHeight(webColumn, childH)
        setViewHeight(webTopClip, childH)
        setViewHeight(cornerTarget, childH)
        setViewHeight(webScroll, childH)
    }

    /**
     * Views without FrameLayout params, or already at the height, are left alone, so no layout is
     * requested for them.
     */
    private fun setViewHeight(view: View, height: Int) {
        val lp = view.layoutParams as? FrameLayout.LayoutParams ?: return
        if (lp.height == height) return
        lp.height = height
        view.layoutParams = lp
        view.post(ViewLayoutRequester(view))
    }

    /** 多窗格模式判断：COLUMNS / FOLD_COLUMNS / FOLD_ROWS */
    private fun hasMultiPaneMode(): Boolean {
        if (!svContent.isPaneLayoutEnabled()) return false
        val mode = svContent.paneLayout?.getCurrentMode()
        return mode == GLPaneLayoutModel.Mode.COLUMNS ||
            mode == GLPaneLayoutModel.Mode.FOLD_COLUMNS ||
            mode == GLPaneLayoutModel.Mode.FOLD_ROWS
    }

    /**
     * Every check must pass: a card that is present and active, a visible content view parented
     * directly by webCardHost (identity), and content that is ready.
     */
    private fun isWebCardVisible(): Boolean {
        val webCard = webCardProvider.invoke() ?: return false
        val contentView = webCard.contentView ?: return false
        if (!webCard.isActive || contentView.visibility != View.VISIBLE) return false
        if (contentView.parent !== webCardHost) return false
        return webCard.isContentReady()
    }

    private fun refreshMaskForSignal(@Suppress("UNUSED_PARAMETER") visible: Boolean) {
        refreshMask()
    }

    private fun applyMaskRange(start: Int?, end: Int?) {
        maskView?.applyGradientRange(start, end)
    }

    /**
     * Live root insets win over the cached ones; with neither, the inset is 0. The combined type
     * gives the larger bottom of the two.
     */
    private fun getBottomInset(): Int {
        val insets = ViewCompat.getRootWindowInsets(svContent)
            ?: lastWindowInsets
            ?: return 0
        val navInsets = insets.getInsets(
            WindowInsetsCompat.Type.navigationBars() or WindowInsetsCompat.Type.systemGestures()
        )
        return navInsets.bottom
    }

    /**
     * Removal needs both source and observer, but both fields are cleared either way.
     */
    private fun clearThemeObserver() {
        val source = themeSource
        val observer = themeObserver
        if (source != null && observer != null) {
            source.removeObserver(observer)
        }
        themeSource = null
        themeObserver = null
    }
}
