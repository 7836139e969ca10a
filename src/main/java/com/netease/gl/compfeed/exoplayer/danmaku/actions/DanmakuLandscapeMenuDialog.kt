/*
 * Builds a full-screen landscape dialog with a right-aligned stack of rounded panels: a main panel
 * with copy, danmaku-enabled toggle and settings rows, plus an optional report panel. Row taps go
 * to the action callback. A toggle change goes to the enabled callback, and the switch stays
 * pending until the caller answers through updateEnabledState. Dismissal reports a
 * DanmakuMenuDismissReason to the closed callback only if the dialog was actually shown and not
 * already closed. On Android S and later each panel carries a BlurView that is wired to the
 * supplied BlurTarget only after showMenu succeeds, then refreshed on a timer while showing. The
 * flags closed, shown and blurConfigured are shared by the show, dismiss and blur code so teardown
 * and the close report happen only once.
 */
package com.netease.gl.compfeed.exoplayer.danmaku.actions

import android.content.Context
import android.graphics.Color
import android.graphics.Outline
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import tracking.ViewClickTracker
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.exoplayer.danmaku.DanmakuGradient
import com.netease.gl.compfeed.exoplayer.danmaku.DanmakuLandscapeDialog
import eightbitlab.com.blurview.BlurTarget
import eightbitlab.com.blurview.BlurView
import eightbitlab.com.blurview.DanmakuBlurTarget
import eightbitlab.com.blurview.d_2
import kotlin.math.roundToInt

/**
 * Constructor callbacks are copied into nullable fields so clearCallbacks can drop them. A null
 * enabled means the state is unknown, which keeps the toggle disabled. A null blurTarget makes
 * configureBlur return early, so the panels keep their opaque backplate.
 */
internal class DanmakuLandscapeMenuDialog(
    private val hostContext: Context,
    showReport: Boolean,
    enabled: Boolean?,
    onAction: (DanmakuMenuPopupAction) -> Unit,
    onEnabledChange: (Boolean) -> Unit,
    onClosed: (DanmakuMenuDismissReason) -> Unit,
    private val blurTarget: BlurTarget?,
) : DanmakuLandscapeDialog(hostContext), DanmakuMenuController {
    private companion object {
        const val GROUP_WIDTH_DP = 320
        const val GROUP_GAP_DP = 16
        const val GROUP_END_MARGIN_DP = 30
        const val PRIMARY_ROW_HEIGHT_DP = 56
        /**
         * 56 * 3 = 168 dp, matching the three 56 dp rows of the main panel.
         */
        const val PRIMARY_HEIGHT_DP = PRIMARY_ROW_HEIGHT_DP * 3
        const val SECONDARY_HEIGHT_DP = 48
        const val GROUP_RADIUS_DP = 18
        /**
         * Passed to each BlurView when it is created and again when configureBlur wires it to the
         * blur region.
         */
        const val BLUR_OVERLAY_COLOR = 0x66000000
        /**
         * The literal exceeds Int.MAX_VALUE, so it is a Long converted with toInt, which is why
         * this is a val and not a const.
         */
        val BACKPLATE_COLOR = 0xB2333333.toInt()
        /**
         * Period of the blurRefresh loop, about 31 refreshes per second.
         */
        const val BLUR_REFRESH_INTERVAL_MS = 32L
    }

    /**
     * Panel container whose rounded GradientDrawable backplate and outline share one radius. The
     * same outline provider is handed to the child BlurView so the blur is clipped to the same
     * corners.
     */
    private class RoundedPanel(
        context: Context,
        private val radius: Float,
    ) : FrameLayout(context) {
        private var usesBlur = false

        private val roundedOutline: ViewOutlineProvider =
            object : ViewOutlineProvider() {
                override fun getOutline(
                    view: View,
                    outline: Outline,
                ) {
                    // The rectangle is sized from whichever view the provider is attached to, so
                    // one instance serves both the panel and its BlurView.
                    outline.setRoundRect(
                        0,
                        0,
                        view.width,
                        view.height,
                        radius,
                    )
                }
            }

        init {
            val backplate =
                GradientDrawable().apply {
                    setColor(BACKPLATE_COLOR)
                    cornerRadius = radius
                }
            background = backplate
            // Clips the children, including row ripples, to the rounded corners.
            clipToOutline = true
            outlineProvider = roundedOutline
        }

        fun applyRoundClip(view: View) {
            view.clipToOutline = true
            view.outlineProvider = roundedOutline
        }

        /**
         * When blur is in use the backplate becomes fully transparent (color 0) so the blurred
         * view shows through. Passing false restores BACKPLATE_COLOR.
         */
        fun setBlurUsed(enabled: Boolean) {
            usesBlur = enabled
            (background as GradientDrawable).setColor(if (enabled) 0 else BACKPLATE_COLOR)
        }
    }

    /**
     * Index 0 of this layout is later taken by the blur region view so that it lies beneath the
     * panels.
     */
    private val root =
        FrameLayout(hostContext).apply {
            background = DanmakuGradient.createDrawable()
            isFocusableInTouchMode = true
        }
    /**
     * Filled only by createPanel on API S and later, so it stays empty on older devices and
     * configureBlur then returns at once.
     */
    private val blurViews = mutableListOf<BlurView>()
    /**
     * Declared before the init block because property initializers and init blocks run in order,
     * and init builds the enabled row with this switch.
     */
    private val enabledSwitch =
        CheckBox(hostContext, null, 0, com.netease.gl.modulebase.R.style.GLSettingItemRightToggleBox).apply {
            contentDescription = context.getString(R.string.danmaku_menu_enabled)
            gravity = android.view.Gravity.CENTER_VERTICAL
            setPadding(0, 0, 0, 0)
        }
    private var actionCallback: ((DanmakuMenuPopupAction) -> Unit)? = onAction
    private var enabledCallback: ((Boolean) -> Unit)? = onEnabledChange
    private var closedCallback: ((DanmakuMenuDismissReason) -> Unit)? = onClosed
    private var blurRegion: DanmakuBlurTarget? = null
    /**
     * Last state confirmed by the caller, where null means unknown. The change listener refuses
     * toggles while it is null.
     */
    private var confirmedEnabled: Boolean? = enabled
    /**
     * True only while updateEnabledState sets isChecked, so the change listener ignores changes
     * made by code.
     */
    private var renderingEnabled = false
    /**
     * Set after a user toggle and kept until the caller calls updateEnabledState with pending =
     * false. Action rows ignore taps meanwhile.
     */
    private var togglePending = false
    private var closed = false
    /**
     * Records whether show() really made the dialog visible. The dismiss listener reports a close
     * reason only when it is true.
     */
    private var shown = false
    private var enabledRow: LinearLayout? = null
    /**
     * Defaults to OUTSIDE. dismissWithReason overwrites it before dismissing, and the cancel
     * listener resets it to OUTSIDE.
     */
    private var closeReason = DanmakuMenuDismissReason.OUTSIDE
    /**
     * Guards both configureBlur and releaseBlur so that each runs once per show.
     */
    private var blurConfigured = false

    // Re-captures the blurred backdrop periodically while the menu stays visible.
    private val blurRefresh =
        object : Runnable {
            override fun run() {
                // Not reposting here ends the loop once the blur is released or the dialog is
                // hidden.
                if (!blurConfigured || !isShowing) return
                blurRegion?.a()
                blurViews.forEach(BlurView::invalidate)
                // Reposts itself. releaseBlur also removes any pending run from root.
                root.postDelayed(this, BLUR_REFRESH_INTERVAL_MS)
            }
        }

    init {
        setContentView(root)
        applyWindowStyle()
        // Vertical, despite the name: it stacks the main panel above the optional report panel,
        // centered vertically.
        val panelRow =
            LinearLayout(hostContext).apply {
                orientation = LinearLayout.VERTICAL
                gravity = android.view.Gravity.CENTER_VERTICAL

                val mainColumn =
                    createPanel().also {
                        it.addView(
                            createColumn().apply {
                                addView(
                                    createActionRow(
                                        labelRes = R.string.danmaku_menu_copy,
                                        iconRes = R.drawable.ic_danmaku_more_copy,
                                        action = DanmakuMenuPopupAction.COPY,
                                    ),
                                    createRowParams(PRIMARY_ROW_HEIGHT_DP),
                                )
                                // Kept so that updateEnabledState can enable or disable the whole
                                // row together with the switch.
                                enabledRow =
                                    createEnabledRow().also {
                                        addView(
                                            it,
                                            createRowParams(PRIMARY_ROW_HEIGHT_DP),
                                        )
                                    }
                                addView(
                                    createActionRow(
                                        labelRes = R.string.danmaku_menu_settings,
                                        iconRes = R.drawable.ic_danmaku_more_settings,
                                        action = DanmakuMenuPopupAction.SETTINGS,
                                        showArrow = true,
                                    ),
                                    createRowParams(PRIMARY_ROW_HEIGHT_DP),
                                )
                            },
                            FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT,
                                FrameLayout.LayoutParams.WRAP_CONTENT,
                            ),
                        )
                    }
                addView(
                    mainColumn,
                    LinearLayout.LayoutParams(
                        dp(GROUP_WIDTH_DP),
                        dp(PRIMARY_HEIGHT_DP),
                    ),
                )
                // The report panel is 48 dp tall with a 16 dp gap above it.
                if (showReport) {
                    val reportPanel =
                        createPanel().also {
                            it.addView(
                                createColumn().apply {
                                    addView(
                                        createActionRow(
                                            labelRes = R.string.danmaku_menu_report,
                                            iconRes = R.drawable.ic_danmaku_more_report,
                                            action = DanmakuMenuPopupAction.REPORT,
                                        ),
                                        createRowParams(SECONDARY_HEIGHT_DP),
                                    )
                                },
                                FrameLayout.LayoutParams(
                                    FrameLayout.LayoutParams.MATCH_PARENT,
                                    FrameLayout.LayoutParams.WRAP_CONTENT,
                                ),
                            )
                        }
                    addView(
                        reportPanel,
                        LinearLayout.LayoutParams(
                            dp(GROUP_WIDTH_DP),
                            dp(SECONDARY_HEIGHT_DP),
                        ).apply {
                            topMargin = dp(GROUP_GAP_DP)
                        },
                    )
                }
            }
        // Full height with gravity END, so the vertically centered panels sit at the right edge,
        // 30 dp in.
        root.addView(
            panelRow,
            FrameLayout
                .LayoutParams(
                    dp(GROUP_WIDTH_DP),
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    Gravity.END,
                ).apply {
                    marginEnd = dp(GROUP_END_MARGIN_DP)
                },
        )
        // Shift the panel away from the display cutout / navigation inset.
        bindSafeInset(root) { safeInset ->
            val targetMarginEnd = dp(GROUP_END_MARGIN_DP) + safeInset
            // For example, a 24 px inset at density 2 gives 60 + 24 = 84 px. The layout params are
            // reassigned only when the value changes, which avoids a needless relayout.
            val params = panelRow.layoutParams as? FrameLayout.LayoutParams ?: return@bindSafeInset
            if (params.marginEnd != targetMarginEnd) {
                params.marginEnd = targetMarginEnd
                panelRow.layoutParams = params
            }
        }
        // Runs after enabledRow is assigned, so the row's enabled state is set from the start.
        updateEnabledState(enabled, pending = false)
        enabledSwitch.setOnCheckedChangeListener { button, checked ->
            ViewClickTracker.trackViewOnClick(button)
            // Ignores changes made by code, toggles while a request is pending, toggles after
            // close, and toggles while the state is unknown.
            if (renderingEnabled || togglePending || closed || confirmedEnabled == null) return@setOnCheckedChangeListener
            // Snaps the switch back to the confirmed value and disables it, while the user's
            // choice goes to the callback. For example, with confirmed true, unchecking shows the
            // switch checked again at 0.45 alpha, and false is sent. The nested change this causes
            // is skipped by renderingEnabled.
            updateEnabledState(confirmedEnabled, pending = true)
            enabledCallback?.invoke(checked)
        }
        setCanceledOnTouchOutside(true)
        // An outside tap cancels the dialog, and cancelling sets the reason to OUTSIDE.
        setOnCancelListener {
            closeReason = DanmakuMenuDismissReason.OUTSIDE
        }
        // Returns true for every back key event so the dialog's default back handling never runs.
        // Only an uncanceled ACTION_UP dismisses, with reason BACK.
        setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP && !event.isCanceled) {
                dismissWithReason(DanmakuMenuDismissReason.BACK)
            }
            keyCode == KeyEvent.KEYCODE_BACK
        }
        // Releases the blur first. The closed callback is reported only for a dialog that was
        // shown and not yet marked closed. Otherwise the callbacks are just dropped.
        setOnDismissListener {
            releaseBlur()
            if (shown && !closed) {
                closed = true
                // also hands on the closedCallback value read before clearCallbacks nulls the
                // field, so that captured reference is still invoked.
                closedCallback.also { clearCallbacks() }?.invoke(closeReason)
            } else {
                clearCallbacks()
            }
        }
    }

    private fun createColumn(): LinearLayout =
        LinearLayout(hostContext).apply {
            orientation = LinearLayout.VERTICAL
        }

    private fun createRowParams(heightDp: Int): LinearLayout.LayoutParams =
        LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            dp(heightDp),
        )

    /**
     * Tapping anywhere on the row forwards a click to the switch while it is enabled, so the
     * change goes through the same listener.
     */
    private fun createEnabledRow(): LinearLayout {
        val labelRes = R.string.danmaku_menu_enabled
        return createRow(labelRes).apply {
            populateRow(this, labelRes, R.drawable.ic_danmaku_more_switch)
            addView(
                enabledSwitch,
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    dp(PRIMARY_ROW_HEIGHT_DP - 8),
                ),
            )
            setOnClickListener { view ->
                ViewClickTracker.trackViewOnClick(view)
                if (enabledSwitch.isEnabled) {
                    enabledSwitch.performClick()
                }
            }
        }
    }

    /**
     * Click is forwarded only while no toggle is pending and the menu is not closed.
     */
    private fun createActionRow(
        labelRes: Int,
        iconRes: Int,
        action: DanmakuMenuPopupAction,
        showArrow: Boolean = false,
    ): LinearLayout =
        createRow(labelRes).apply {
            setOnClickListener { view ->
                ViewClickTracker.trackViewOnClick(view)
                if (!togglePending && !closed) actionCallback?.invoke(action)
            }
            populateRow(this, labelRes, iconRes)
            // The trailing arrow is 9 x 16 dp, centered in a 20 dp box placed after the weighted
            // label.
            if (showArrow) {
                addView(
                    FrameLayout(context).apply {
                        addView(
                            android.widget.ImageView(context).apply {
                                setImageResource(R.drawable.ic_danmaku_more_arrow)
                                imageTintList = android.content.res.ColorStateList.valueOf(0xCCFFFFFF.toInt())
                                importantForAccessibility =
                                    View.IMPORTANT_FOR_ACCESSIBILITY_NO
                            },
                            FrameLayout.LayoutParams(
                                dp(9),
                                dp(16),
                                Gravity.CENTER,
                            ),
                        )
                    },
                    LinearLayout.LayoutParams(dp(20), dp(20)),
                )
            }
        }

    private fun createRow(labelRes: Int): LinearLayout =
        LinearLayout(hostContext).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = android.view.Gravity.CENTER_VERTICAL
            minimumHeight = dp(PRIMARY_ROW_HEIGHT_DP)
            setPadding(dp(16), 0, dp(16), 0)
            // The row carries the label as its description while its icon and text are hidden from
            // accessibility, so it reads as one item.
            contentDescription = context.getString(labelRes)
            isFocusable = true
            // Takes the ripple from the theme's selectableItemBackground. The TypedArray must be
            // recycled after reading.
            val ripple =
                context.obtainStyledAttributes(intArrayOf(android.R.attr.selectableItemBackground))
            background = ripple.getDrawable(0)
            ripple.recycle()
        }

    /**
     * Adds a 24 dp icon, then a label with weight 1 that fills the remaining width, so any view
     * added later sits at the row's end.
     */
    private fun populateRow(
        row: LinearLayout,
        labelRes: Int,
        iconRes: Int,
    ) {
        row.addView(
            android.widget.ImageView(hostContext).apply {
                setImageResource(iconRes)
                imageTintList = android.content.res.ColorStateList.valueOf(Color.WHITE)
                importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            },
            LinearLayout.LayoutParams(dp(24), dp(24)),
        )
        row.addView(
            TextView(hostContext).apply {
                setText(labelRes)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                setTextColor(Color.WHITE)
                typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
                includeFontPadding = false
                letterSpacing = 0f
                gravity = android.view.Gravity.CENTER_VERTICAL
                // 18 sp is converted with scaledDensity. For example, a scaledDensity of 3 gives
                // 54 px.
                TextViewCompat.setLineHeight(
                    this,
                    (18 * resources.displayMetrics.scaledDensity).roundToInt(),
                )
                importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            },
            LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f).apply {
                marginStart = dp(8)
            },
        )
    }

    /**
     * On S and later a hidden BlurView is layered inside the panel and recorded in blurViews.
     * Older versions get only the backplate.
     */
    private fun createPanel(): RoundedPanel =
        RoundedPanel(hostContext, dp(GROUP_RADIUS_DP).toFloat()).also { panel ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val blurView =
                    BlurView(hostContext).apply {
                        visibility = View.GONE
                        f(BLUR_OVERLAY_COLOR)
                        importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                    }
                panel.applyRoundClip(blurView)
                panel.addView(
                    blurView,
                    FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT,
                    ),
                )
                blurViews += blurView
            }
        }

    /**
     * Called from the post in showMenu. It needs blur views, no prior configuration, and a target
     * on S or later. It reuses or creates the region view, then makes every blur view visible and
     * clears each panel's backplate.
     */
    private fun configureBlur() {
        if (blurViews.isEmpty() || blurConfigured) return
        val target = blurTarget?.takeIf { Build.VERSION.SDK_INT >= Build.VERSION_CODES.S } ?: return
        val blurRegionView =
            blurRegion ?: DanmakuBlurTarget(hostContext, target).also { blurRegionView ->
                blurRegionView.visibility = View.INVISIBLE
                root.addView(
                    blurRegionView,
                    0,
                    FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT,
                    ),
                )
                blurRegion = blurRegionView
            }
        blurRegionView.b(true)
        blurRegionView.a()
        blurViews.forEach { blurView ->
            blurView
                .apply {
                    d_2
                        .d(this, blurRegionView, 6f, false)
                        .c(10f)
                        .d(BLUR_OVERLAY_COLOR)
                }.also { (it.parent as? RoundedPanel)?.setBlurUsed(true) }
                .visibility = View.VISIBLE
        }
        blurConfigured = true
    }

    /**
     * Does nothing unless configured, so the dismiss listener, dismissWithReason, a failed
     * showMenu and clearCallbacks can all call it. Once configured it stops the refresh loop,
     * removes the region view, hides the blur views and restores each backplate.
     */
    private fun releaseBlur() {
        if (!blurConfigured) return
        root.removeCallbacks(blurRefresh)
        blurRegion?.b(false)
        blurRegion?.let(root::removeView)
        blurRegion = null
        blurViews.forEach { blurView ->
            d_2.c(blurView)
            blurView.visibility = View.GONE
            (blurView.parent as? RoundedPanel)?.setBlurUsed(false)
        }
        blurConfigured = false
    }

    /**
     * For example, at density 2.75, 16 dp gives 44 px.
     */
    private fun dpToPx(value: Float): Int = (value * hostContext.resources.displayMetrics.density).roundToInt()

    private fun dp(value: Int): Int = dpToPx(value.toFloat())

    /**
     * When showing, dismiss() triggers the dismiss listener, which reports the stored reason.
     * Otherwise the menu is closed and torn down without invoking the closed callback.
     */
    override fun dismissWithReason(reason: DanmakuMenuDismissReason) {
        closeReason = reason
        if (isShowing) {
            dismiss()
        } else {
            closed = true
            releaseBlur()
            clearCallbacks()
        }
    }

    /**
     * Returns false once closed and true if already showing. If show() does not leave the dialog
     * showing, the menu is closed for good. Blur setup is posted so it runs after the content is
     * attached, and it then starts the refresh loop.
     */
    fun showMenu(): Boolean {
        if (closed) return false
        if (isShowing) return true
        show()
        shown = isShowing
        if (!shown) {
            closed = true
            releaseBlur()
            clearCallbacks()
        } else {
            root.post(
                object : Runnable {
                    override fun run() {
                        // Skips setup if the menu was dismissed between the post and this run.
                        if (closed || !isShowing) return
                        configureBlur()
                        root.post(blurRefresh)
                    }
                },
            )
        }
        return shown
    }

    override fun isMenuShowing(): Boolean = isShowing

    /**
     * Called by the controller to confirm or reset the state. For example, enabled = null leaves
     * the switch unchecked, disabled and at 0.45 alpha.
     */
    override fun updateEnabledState(
        enabled: Boolean?,
        pending: Boolean,
    ) {
        confirmedEnabled = enabled
        togglePending = pending
        renderingEnabled = true
        enabledSwitch.isChecked = enabled == true
        val interactive = enabled != null && !pending && !closed
        enabledSwitch.isEnabled = interactive
        enabledRow?.isEnabled = interactive
        enabledSwitch.alpha = if (interactive) 1f else 0.45f
        renderingEnabled = false
    }

    /**
     * Also releases the blur. Once this runs, no row tap, toggle or dismissal reaches the caller.
     */
    override fun clearCallbacks() {
        releaseBlur()
        actionCallback = null
        enabledCallback = null
        closedCallback = null
    }
}
