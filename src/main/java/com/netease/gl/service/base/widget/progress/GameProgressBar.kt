/*
 * A download progress control that builds its inner layout lazily, only once the view itself
 * becomes visible. Until then, most setters go through executeOrDefer, which queues each action
 * under a key. initView then inflates the binding, applies the attributes read in init, fills in
 * default icons and replays the queue in order. The state property switches between a paused or
 * pending label and an ongoing percentage with icon, and setProgress updates the bar and the
 * percentage text.
 */
package com.netease.gl.service.base.widget.progress

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.databinding.DataBindingUtil
import com.netease.gl.glbase.util.sys.ScreenUtil
import com.netease.gl.modulebase.R
import com.netease.gl.modulebase.databinding.ViewGameProgressBinding
import com.netease.xcrash.Util

class GameProgressBar @JvmOverloads constructor(
    context: Context,
    mAttrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, mAttrs, defStyleAttr) {
    private var mBinding: ViewGameProgressBinding? = null

    /**
     * Only PAUSED and PENDING have their own branches in the state setter; ONGOING and any other
     * value take the ongoing branch.
     */
    object State {
        const val PAUSED = 0
        const val ONGOING = 1
        const val PENDING = 2
    }

    private var mWidth: Int = 0
    private var mHeight: Int = 0
    private var mProcessTextColor: Int = 0
    /**
     * Written only inside the deferred state action, so before inflation the getter still returns
     * the previous value, initially 0 (PAUSED).
     */
    private var mState: Int = 0
    private var mOngoingDrawable: Drawable? = null
    private var mPausedDrawable: Drawable? = null
    private var mProcessDrawable: Drawable? = null
    private var mPauseTextColor: Int = 0
    /**
     * Ensures initView runs at most once, even if visibility toggles again.
     */
    private var layoutHasInflated: Boolean = false
    /**
     * Ordered key/action pairs, replayed once by executeDeferredActions and then emptied.
     */
    private val pendingActions = mutableListOf<Pair<String, () -> Unit>>()

    // Runs the action now if the layout is inflated, otherwise queues it,
    // replacing any queued action with the same key.
    private fun executeOrDefer(s: String, action: () -> Unit) {
        if (mBinding != null) {
            action.invoke()
        } else {
            // Removing before adding means a repeated key keeps only the latest action, now placed
            // at the end of the queue.
            pendingActions.removeAll {
                it.first == s
            }
            pendingActions.add(s to action)
        }
    }

    /**
     * Called only from initView after mBinding is set, so an executeOrDefer call made during
     * replay runs immediately instead of being queued.
     */
    private fun executeDeferredActions() {
        pendingActions.forEach { it.second.invoke() }
        pendingActions.clear()
    }

    init {
        // If the theme is null, nothing is read and the fields keep 0 or null, including a 0 width
        // and height.
        val array = context.theme?.obtainStyledAttributes(
            mAttrs,
            R.styleable.GameProgressBar, 0, 0
        )
        array?.let {
            // Falls back to 72dp by 32dp from the companion defaults when the attributes are
            // absent.
            mWidth = it.getDimensionPixelSize(R.styleable.GameProgressBar_gpbWidth, DEFAULT_WIDTH)
            mHeight =
                it.getDimensionPixelSize(R.styleable.GameProgressBar_gpbHeight, DEFAULT_HEIGHT)
            mProcessTextColor = it.getColor(
                R.styleable.GameProgressBar_gpbProgressTextColor,
                ContextCompat.getColor(context, R.color.themeColorPrimary)
            )
            // These stay null when not set in XML; initView supplies defaults for the ongoing and
            // paused icons only.
            mOngoingDrawable = it.getDrawable(R.styleable.GameProgressBar_gpbDrawableOngoing)
            mPausedDrawable = it.getDrawable(R.styleable.GameProgressBar_gpbDrawablePaused)
            mProcessDrawable = it.getDrawable(R.styleable.GameProgressBar_gpbProgressDrawable)
            mPauseTextColor = it.getColor(
                R.styleable.GameProgressBar_gpbPauseTextColor,
                ContextCompat.getColor(context, R.color.themeColorPrimary)
            )
            array.recycle()
        }
    }

    private fun initView() {
        // attachToRoot is true, so the inflated layout is added as a child of this
        // ConstraintLayout.
        mBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.view_game_progress, this, true
        )
        mBinding?.apply {
            downloadProgressTv.setTextColor(mProcessTextColor)
            downloadProgressTv.paint.isFakeBoldText = true
            tvPause.setTextColor(mPauseTextColor)
            // Without the attribute, the bar keeps the drawable defined in the layout.
            mProcessDrawable?.let {
                downloadProgressbar.progressDrawable = it
            }

            // Assigning the params back, rather than only mutating them, makes the new size take
            // effect.
            layoutRoot.layoutParams = layoutRoot.layoutParams.apply {
                height = mHeight
                width = mWidth
            }
        }

        // Defaults are applied before the replay, so queued setOngoingIcon or setPauseIcon calls
        // override them.
        if (mOngoingDrawable == null) {
            mOngoingDrawable = ContextCompat.getDrawable(context, R.drawable.ic_download_pause)
        }
        if (mPausedDrawable == null) {
            mPausedDrawable = ContextCompat.getDrawable(context, R.drawable.ic_download_start)
        }
        // Must run last, so queued actions see both the binding and the final drawables.
        executeDeferredActions()
    }

    fun setMaxProgress(max: Int) = executeOrDefer(Util.d("")) {
        mBinding?.downloadProgressbar?.max = max
    }

    /**
     * The label is the raw value plus a percent sign, independent of max. With max 200 and
     * progress 100, the bar is half full but shows "100%".
     */
    fun setProgress(progress: Int) = executeOrDefer(Util.d("")) {
        mBinding?.apply {
            downloadProgressbar.progress = progress
            downloadProgressTv.text = "$progress%"
            // Real progress hides the indeterminate loading indicator.
            pbLoadingProgress.visibility = View.GONE
        }
    }

    @Suppress("unused")
    fun getText(): String? {
        return mBinding?.let {
            if (it.tvPause.visibility == View.VISIBLE && it.tvPause.text != null) {
                it.tvPause.text.toString()
            } else if (it.downloadProgressTv.visibility == View.VISIBLE && it.downloadProgressTv.text != null) {
                it.downloadProgressTv.text.toString()
            } else {
                null
            }
        }
    }

    var state: Int
        get() = mState
        set(state) {
            // The whole switch is deferred, including the mState update.
            executeOrDefer(Util.d("")) {
                mBinding?.apply {
                    mState = state
                    when (state) {
                        // Paused and pending differ only in the label text. Both hide the icon
                        // while still loading the paused drawable into it.
                        State.PAUSED -> {
                            downloadIv.visibility = View.GONE
                            tvPause.visibility = View.VISIBLE
                            tvPause.setText(R.string.option_continue)
                            downloadIv.setImageDrawable(mPausedDrawable)
                            downloadProgressTv.visibility = View.GONE
                        }

                        State.PENDING -> {
                            downloadIv.visibility = View.GONE
                            tvPause.visibility = View.VISIBLE
                            tvPause.setText(R.string.game_download_waiting_download)
                            downloadIv.setImageDrawable(mPausedDrawable)
                            downloadProgressTv.visibility = View.GONE
                        }

                        else -> {
                            // The icon is shown only in this branch, with the ongoing drawable.
                            downloadIv.visibility = View.VISIBLE
                            tvPause.visibility = View.GONE
                            downloadIv.setImageDrawable(mOngoingDrawable)
                            downloadProgressTv.visibility = View.VISIBLE
                        }
                    }

                    // Every state change hides the loading indicator.
                    pbLoadingProgress.visibility = View.GONE
                }
            }
        }

    /**
     * The icon setters only store the drawable; it appears on screen at the next state assignment.
     */
    fun setOngoingIcon(@DrawableRes resId: Int) = executeOrDefer(Util.d("")) {
        mOngoingDrawable = ContextCompat.getDrawable(context, resId)
    }

    fun setOngoingIcon(drawable: Drawable?) = executeOrDefer(Util.d("")) {
        mOngoingDrawable = drawable
    }

    fun setPauseIcon(@DrawableRes resId: Int) = executeOrDefer(Util.d("")) {
        mPausedDrawable = ContextCompat.getDrawable(context, resId)
    }

    fun setPauseIcon(drawable: Drawable?) = executeOrDefer(Util.d("")) {
        mPausedDrawable = drawable
    }

    /**
     * The argument is used directly as a color value by setTextColor.
     */
    fun setPauseTvColor(@ColorInt resId: Int) = executeOrDefer(Util.d("")) {
        mBinding?.tvPause?.setTextColor(resId)
    }

    fun setProgressTvColor(@ColorInt resId: Int) = executeOrDefer(Util.d("")) {
        mBinding?.downloadProgressTv?.setTextColor(resId)
    }

    /**
     * TextView.setTextSize(float) interprets the value in sp. It applies to both labels.
     */
    fun setProgressTvSize(size: Int) = executeOrDefer(Util.d("")) {
        mBinding?.apply {
            downloadProgressTv.textSize = size.toFloat()
            tvPause.textSize = size.toFloat()
        }
    }

    /**
     * Not deferred, so a call made before inflation has no effect.
     */
    fun setProcessIvSize(width: Int, height: Int) {
        mBinding?.apply {
            downloadIv.layoutParams = downloadIv.layoutParams.apply {
                this.height = height
                this.width = width
            }
        }
    }

    /**
     * Also not deferred; the text appearance is applied to both labels only if the binding exists.
     */
    fun setProgressTvStyle(resId: Int) {
        mBinding?.let {
            TextViewCompat.setTextAppearance(it.downloadProgressTv, resId)
            TextViewCompat.setTextAppearance(it.tvPause, resId)
        }
    }

    /**
     * Nothing happens if the root has no layout params; otherwise they are mutated and reassigned.
     */
    fun setSize(width: Int, height: Int) = executeOrDefer(Util.d("")) {
        mBinding?.layoutRoot?.let {
            it.layoutParams?.apply {
                this.height = height
                this.width = width
            }?.also { params ->
                mBinding?.layoutRoot?.layoutParams = params
            }
        }
    }

    /**
     * Only the width changes, and the existing params are mutated in place without being
     * reassigned.
     */
    fun setMatchParent() = executeOrDefer(Util.d("")) {
        mBinding?.layoutRoot?.layoutParams?.let {
            it.width = ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    fun setProgressDrawable(resId: Int) = executeOrDefer(Util.d("")) {
        mBinding?.downloadProgressbar?.progressDrawable = ContextCompat.getDrawable(context, resId)
    }

    fun setProgressDrawable(drawable: Drawable?) = executeOrDefer(Util.d("")) {
        mBinding?.downloadProgressbar?.progressDrawable = drawable
    }

    companion object {
        /**
         * The dp values are converted to pixels once, when the companion is initialised.
         */
        private val DEFAULT_HEIGHT = ScreenUtil.dip2px(32f)
        private val DEFAULT_WIDTH = ScreenUtil.dip2px(72f)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // onVisibilityChanged also fires for ancestor changes; the changedView check limits
        // inflation to this view's own change to VISIBLE.
        if (mBinding == null && changedView == this && !layoutHasInflated && visibility == View.VISIBLE) {
            layoutHasInflated = true
            initView()
        }
    }
}
