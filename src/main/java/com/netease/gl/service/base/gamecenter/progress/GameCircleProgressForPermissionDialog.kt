/*
 * Shows a circular download progress for a permission dialog, inflating its layout only the first
 * time the view itself becomes visible. Until then, setProgress and state setter calls are stored
 * as keyed actions that initView replays in order once the binding exists; afterwards they apply
 * at once.
 */
package com.netease.gl.service.base.gamecenter.progress

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.netease.gl.modulebase.databinding.ViewGameCircleProgressForPermissionDialogBinding
import com.netease.xcrash.Util

class GameCircleProgressForPermissionDialog @JvmOverloads constructor(
    context: Context,
    mAttrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, mAttrs, defStyleAttr) {
    /**
     * Integer states read by the state setter; any value other than PAUSED or PENDING, ONGOING
     * included, takes the else branch and shows the progress ring.
     */
    object State {
        const val PAUSED = 0
        const val ONGOING = 1
        const val PENDING = 2
    }
    /**
     * Deferred actions with their keys, kept in call order and filled only while binding is null.
     */
    private val pendingActions = mutableListOf<Pair<String, () -> Unit>>()
    private fun executeDeferredActions() {
        pendingActions.forEach { it.second() }
        pendingActions.clear()
    }
    // 布局未加载时按 key 暂存操作，同一 key 只保留最后一次
    private fun executeOrDefer(key: String, action: () -> Unit) {
        if (binding != null) {
            action()
        } else {
            // Removing any earlier action with an equal key keeps only the latest, so two deferred
            // calls with one key replay just the second.
            pendingActions.removeAll { it.first == key }
            pendingActions.add(key to action)
        }
    }
    private fun initView() {
        binding = ViewGameCircleProgressForPermissionDialogBinding.inflate(LayoutInflater.from(context), this, true)
        // Runs after binding is assigned, so replayed actions find a non-null binding.
        executeDeferredActions()
    }
    private var binding: ViewGameCircleProgressForPermissionDialogBinding? = null
    fun setProgress(progress: Int) = executeOrDefer(Util.d("")) {
        binding?.run {
            pgb.progress = progress.toFloat()
            pbLoadingProgress.visibility = View.GONE
        }
    }
    private var mState = State.PAUSED
    var state: Int
        get() = mState
        set(value) {
            executeOrDefer(Util.d("")) {
                binding?.run {
                    // mState changes only when this action runs, so before inflation the getter
                    // still returns the earlier state.
                    mState = value
                    when (value) {
                        State.PAUSED -> {
                            tvPengding.visibility = View.GONE
                            downloadIv.visibility = View.GONE
                            pgb.visibility = View.GONE
                            tvPause.visibility = View.VISIBLE
                        }
                        State.PENDING -> {
                            tvPengding.visibility = View.VISIBLE
                            downloadIv.visibility = View.GONE
                            pgb.visibility = View.GONE
                            tvPause.visibility = View.GONE
                        }
                        else -> {
                            tvPengding.visibility = View.GONE
                            downloadIv.visibility = View.VISIBLE
                            pgb.visibility = View.VISIBLE
                            tvPause.visibility = View.GONE
                        }
                    }
                    // Every state change, like every progress update, hides pbLoadingProgress.
                    pbLoadingProgress.visibility = View.GONE
                }
            }
        }

    // 首次可见时才加载布局
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // changedView == this ignores visibility changes of ancestors, and layoutHasInflated
        // limits initView to a single call.
        if (binding == null && changedView == this && !layoutHasInflated && visibility == View.VISIBLE) {
            layoutHasInflated = true
            initView()
        }
    }
    private var layoutHasInflated = false
}
