/*
 * Implements a bar that show() reveals and that hides after a 5s timeout, on the close icon, or on
 * the "go see" tap. show() stores the callbacks and restarts the timer. Each exit path checks
 * visibility so that only the first one acts, removes the pending timeout, and clears the
 * callbacks before invoking one. Close and timeout report a CollectDismissReason to onDismiss,
 * while go see calls only onGoSee, so onDismiss is skipped in that case. onMeasure caps the width,
 * and the shadow outline is inset by the same horizontal margin.
 */
package com.netease.gl.compfeed.widget

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import tracking.ViewClickTracker
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.collect.CollectContainerType
import com.netease.gl.compfeed.collect.CollectDismissReason

/**
 * Collect feedback bar: shown after a collect action, auto-dismisses after 5s
 * unless closed or "go see" is tapped.
 */
class CollectFeedbackBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val tvGoSee: TextView
    private val tvClose: ImageView
    /**
     * A main-looper handler makes the timeout run on the UI thread, where visibility is also
     * changed.
     */
    private val handler = Handler(Looper.getMainLooper())

    private var currentFeedId: String? = null
    private var currentContainerType: CollectContainerType? = null
    private var onGoSee: (() -> Unit)? = null
    private var onDismiss: ((CollectDismissReason) -> Unit)? = null

    private val timeoutRunnable = Runnable {
        dismiss(CollectDismissReason.TIMEOUT)
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_collect_feedback_bar, this, true)
        tvGoSee = findViewById(R.id.tv_collect_feedback_go)
        tvClose = findViewById(R.id.tv_collect_feedback_close)

        // The bar starts hidden, so dismiss and dismissWithGoSee do nothing until show runs.
        visibility = GONE
        // Being clickable makes the bar consume touches on its background instead of passing them
        // to views behind it.
        isClickable = true

        setupShadow()

        tvGoSee.setOnClickListener {
            ViewClickTracker.trackViewOnClick(it)
            dismissWithGoSee()
        }
        tvClose.setOnClickListener {
            ViewClickTracker.trackViewOnClick(it)
            dismiss(CollectDismissReason.CLOSE)
        }
    }

    /**
     * Set elevation shadow and an outline provider inset by the horizontal margin
     * on the left and right edges.
     */
    private fun setupShadow() {
        val density = resources.displayMetrics.density
        // The inset equals HORIZONTAL_MARGIN_DP, so the shadow follows the visible rounded rect;
        // at density 3 the inset is 27px and the radius 72px.
        outlineProvider = CollectFeedbackOutlineProvider(
            horizontalInset = (HORIZONTAL_MARGIN_DP * density).toInt(),
            cornerRadius = CORNER_RADIUS_DP * density
        )
        elevation = SHADOW_ELEVATION_DP * density
        // Shadow colors can only be set from API 28; older versions keep the default shadow
        // colors.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            outlineAmbientShadowColor = Color.BLACK
            outlineSpotShadowColor = Color.BLACK
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val density = resources.displayMetrics.density
        // The cap is the content width plus both margins, (600 + 9*2) dp, e.g. 1854px at density
        // 3. Only AT_MOST or EXACTLY specs wider than that are replaced with an EXACTLY cap;
        // UNSPECIFIED passes through.
        val maxTotal = ((MAX_CONTENT_WIDTH_DP + HORIZONTAL_MARGIN_DP * 2) * density).toInt()
        val widthSize = View.MeasureSpec.getSize(widthMeasureSpec)
        val widthMode = View.MeasureSpec.getMode(widthMeasureSpec)
        val newWidthSpec = if (widthMode != View.MeasureSpec.UNSPECIFIED && widthSize > maxTotal) {
            View.MeasureSpec.makeMeasureSpec(maxTotal, View.MeasureSpec.EXACTLY)
        } else {
            widthMeasureSpec
        }
        super.onMeasure(newWidthSpec, heightMeasureSpec)
    }

    fun show(
        feedId: String,
        containerType: CollectContainerType,
        goSeeEnabled: Boolean,
        onGoSee: () -> Unit,
        onDismiss: (CollectDismissReason) -> Unit
    ) {
        currentFeedId = feedId
        currentContainerType = containerType
        this.onGoSee = onGoSee
        this.onDismiss = onDismiss

        // 1. Hide the "go see" button (no space) when disabled
        if (goSeeEnabled) {
            tvGoSee.visibility = VISIBLE
        } else {
            tvGoSee.visibility = GONE
        }

        // 2. Show the view
        visibility = VISIBLE

        // 3. Reset 5s auto-dismiss timer
        handler.removeCallbacks(timeoutRunnable)
        handler.postDelayed(timeoutRunnable, TIMEOUT_MS)
    }

    fun dismiss(reason: CollectDismissReason) {
        // The guard makes dismiss idempotent: a second call, or a timeout after a click, does
        // nothing.
        if (visibility != VISIBLE) return
        handler.removeCallbacks(timeoutRunnable)
        visibility = GONE
        onGoSee = null
        // The callback is copied and cleared before it runs, so if it calls show again, the new
        // callbacks are not wiped.
        val dismissCallback = onDismiss
        onDismiss = null
        dismissCallback?.invoke(reason)
    }

    private fun dismissWithGoSee() {
        if (visibility != VISIBLE) return
        handler.removeCallbacks(timeoutRunnable)
        visibility = GONE
        val goSeeCallback = onGoSee
        onGoSee = null
        // onDismiss is dropped without being called, so this path reports only through onGoSee.
        onDismiss = null
        goSeeCallback?.invoke()
    }

    /**
     * Detaching drops the pending timeout and callbacks without notifying anyone. Visibility is
     * left unchanged, so a later dismiss still hides the bar but finds no callback.
     */
    override fun onDetachedFromWindow() {
        handler.removeCallbacks(timeoutRunnable)
        onGoSee = null
        onDismiss = null
        super.onDetachedFromWindow()
    }

    companion object {
        private const val TIMEOUT_MS = 5000L
        private const val MAX_CONTENT_WIDTH_DP = 600f  // content capped at 600dp
        private const val HORIZONTAL_MARGIN_DP = 9f  // left+right margin each
        private const val CORNER_RADIUS_DP = 24f
        private const val SHADOW_ELEVATION_DP = 10f
    }
}
