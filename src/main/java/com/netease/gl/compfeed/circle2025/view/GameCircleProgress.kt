/*
 * Shows a download-progress control whose layout is inflated only the first time the view itself
 * becomes visible. Until then, calls to setProgress and setState are queued as keyed actions and
 * replayed once the binding exists. The init block reads the pause button's size, padding and
 * color style from XML attributes, and initView applies them after inflation. setState picks which
 * child views show for the paused, pending and other states, and records the state for getState.
 * Both setters hide pbLoadingProgress.
 */
package com.netease.gl.compfeed.circle2025.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.netease.gl.compfeed.databinding.ViewGameCircleProgressBinding
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.modulebase.R
import com.netease.xcrash.Util

class GameCircleProgress @JvmOverloads constructor(
    context: Context, mAttrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, mAttrs, defStyleAttr) {
    private var binding: ViewGameCircleProgressBinding? = null
    /**
     * Queued actions, each paired with a string key. They run in insertion order and the list is
     * emptied after they are replayed.
     */
    private val pendingActions = mutableListOf<Pair<String, () -> Unit>>()
    /**
     * Set before initView runs, so that a later visibility change cannot inflate the layout a
     * second time.
     */
    private var layoutHasInflated = false

    private val PAUSE_BTN_WIDTH = DisplayUtil.dip2px(context, 60f)
    private val PAUSE_BTN_HEIGHT = DisplayUtil.dip2px(context, 24f)
    private val PAUSE_BTN_PADDING = DisplayUtil.dip2px(context, 8f)
    /**
     * These start at the dp defaults, about 60 by 24 with 8 padding, converted to pixels. The init
     * block may overwrite them before initView reads them.
     */
    private var pauseBtnWidth = PAUSE_BTN_WIDTH
    private var pauseBtnHeight = PAUSE_BTN_HEIGHT
    private var pauseBtnPadding = PAUSE_BTN_PADDING
    /**
     * Style 0 gives the light background with the search-card icon and style 1 the reddish one.
     * Any other value leaves the button as the layout defines it.
     */
    private var pauseBtnBgColorStyle: Int = 1

    /**
     * This is updated only when the setState action actually runs. Before inflation, getState
     * still returns PAUSED even after setState was called.
     */
    private var mState: Int = State.PAUSED

    private fun executeDeferredActions() {
        // Because executeOrDefer removes an old entry before adding a new one, a key that was
        // queued again runs at the new entry's place at the end.
        pendingActions.forEach { it.second.invoke() }
        pendingActions.clear()
    }

    // Runs the action at once if the layout is inflated; otherwise queues it,
    // replacing any queued action with the same key.
    private fun executeOrDefer(dependencyId: String, action: () -> Unit) {
        if (binding != null) {
            action.invoke()
        } else {
            pendingActions.removeAll { it.first == dependencyId }
            pendingActions.add(Pair(dependencyId, action))
        }
    }

    private fun initView() {
        // attachToRoot is true, so the children are added to this ConstraintLayout. binding is
        // non-null from here on, and later setters run at once.
        binding = ViewGameCircleProgressBinding.inflate(LayoutInflater.from(context), this, true)
        binding?.apply {
            val layoutParams = tvPause.layoutParams
            layoutParams.width = pauseBtnWidth
            layoutParams.height = pauseBtnHeight
            tvPause.setPadding(pauseBtnPadding, 0, pauseBtnPadding, 0)
            when (pauseBtnBgColorStyle) {
                0 -> {
                    val drawable = ContextCompat.getDrawable(context, com.netease.gl.compfeed.R.drawable.ic_download_search_top_card)
                    tvPause.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
                    tvPause.setTextColor(ContextCompat.getColor(context, R.color.color_17171b))
                    tvPause.background = context.getDrawable(com.netease.gl.compfeed.R.drawable.sh_bg_f5f5f9_r24)
                }
                1 -> {
                    val drawable = ContextCompat.getDrawable(context, com.netease.gl.compfeed.R.drawable.ic_download_redbook)
                    tvPause.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
                    tvPause.setTextColor(ContextCompat.getColor(context, R.color.color_fa4a4a))
                    tvPause.background = context.getDrawable(com.netease.gl.compfeed.R.drawable.sh_bg_fff1f1_r24)
                }
            }
        }
        // This must follow the binding assignment, because each queued action uses binding?.apply
        // and does nothing while binding is null.
        executeDeferredActions()
    }

    init {
        // Missing attributes fall back to the defaults. For example, without pauseBtnWidth the
        // width stays at the 60 dp pixel value. recycle releases the TypedArray after reading.
        context.theme?.obtainStyledAttributes(mAttrs, R.styleable.GameCircleProgress, 0, 0)?.run {
            pauseBtnWidth = getDimensionPixelSize(R.styleable.GameCircleProgress_pauseBtnWidth, PAUSE_BTN_WIDTH)
            pauseBtnHeight = getDimensionPixelSize(R.styleable.GameCircleProgress_pauseBtnHeight, PAUSE_BTN_HEIGHT)
            pauseBtnPadding = getDimensionPixelSize(R.styleable.GameCircleProgress_pauseBtnPadding, PAUSE_BTN_PADDING)
            pauseBtnBgColorStyle = getInt(R.styleable.GameCircleProgress_pauseBtnBgColorStyle, 1)
            recycle()
        }
    }

    object State {
        const val PAUSED = 0
        const val ONGOING = 1
        const val PENDING = 2
    }

    fun getState() : Int{
        return mState
    }

    // The layout is inflated lazily, the first time this view becomes visible.
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (binding == null) {
            // Changes of an ancestor's visibility also arrive here, with changedView set to that
            // ancestor. Only this view's own switch to VISIBLE triggers inflation.
            if (changedView == this && !layoutHasInflated && visibility == View.VISIBLE) {
                layoutHasInflated = true
                initView();
            }
        }
    }

    fun setProgress(progress: Int) = executeOrDefer(Util.d("")) {
        binding?.apply {
            // pgb takes a Float, so the Int is widened. No clamping to a range is done here.
            pgb.progress = progress.toFloat()
            pbLoadingProgress.visibility = GONE
        }
    }

    fun setState(state: Int) = executeOrDefer(Util.d("")) {
        binding?.apply {
            mState = state
            when (state) {
                State.PENDING -> {
                    tvPengding.visibility = VISIBLE
                    downloadIv.visibility = GONE
                    pgb.visibility = GONE
                    tvPause.visibility = GONE
                }
                State.PAUSED -> {
                    tvPengding.visibility = GONE
                    downloadIv.visibility = GONE
                    pgb.visibility = GONE
                    tvPause.visibility = VISIBLE
                }
                else -> {
                    tvPengding.visibility = GONE
                    downloadIv.visibility = VISIBLE
                    pgb.visibility = VISIBLE
                    tvPause.visibility = GONE
                }
            }
            pbLoadingProgress.visibility = GONE
        }
    }
}
