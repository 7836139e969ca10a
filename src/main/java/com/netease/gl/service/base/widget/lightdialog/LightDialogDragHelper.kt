/*
 * Moves a view along with the drag reported by a DragDownToolbar, then on release either slides it
 * off screen and reports dismissal or animates it back to rest. The constructor registers the
 * toolbar listener, so drag handling is live as soon as the helper exists. xMode is read on every
 * drag and release event, so enableXMode switches tracking from vertical to horizontal for the
 * next events it sees. Both animations disable the container while they run; only the return
 * animation re-enables it, and the dismiss listener is called after the close animation ends.
 */
package com.netease.gl.service.base.widget.lightdialog

import android.animation.Animator
import android.view.View
import android.view.animation.AccelerateInterpolator
import com.netease.gl.glbase.ui.util.DisplayUtil

class LightDialogDragHelper(private val toolbar: DragDownToolbar, private val viewContainer: View) {
    /**
     * When true, drags move the container horizontally and the close test uses deltaX; otherwise
     * it moves vertically and the test uses deltaY.
     */
    private var xMode = false
    private var onDismissListener: OnDismissListener? = null
    init {
        toolbar.setDragDownListener(object : DragDownToolbar.DragDownListener {
            override fun onDrag(deltaX: Float, deltaY: Float) {
                if (!xMode) {
                    // Only the active axis is written, so the other translation keeps whatever
                    // value it already had.
                    viewContainer.translationY = deltaY
                }
                if (xMode) {
                    viewContainer.translationX = deltaX
                }
            }

            override fun onRelease(deltaX: Float, deltaY: Float) {
                // Thresholds are converted from dp to pixels on each release; e.g. a 130dp
                // rightward drag closes in x mode (over 120dp), but a 130dp downward drag in
                // vertical mode springs back (under 200dp). Dragging up or left gives a negative
                // delta, which never passes the positive threshold, so it always returns.
                val shouldClose = if (xMode) {
                    deltaX > DisplayUtil.dip2px(toolbar.context, 120F.toFloat())
                } else {
                    deltaY > DisplayUtil.dip2px(toolbar.context, 200F.toFloat())
                }
                if (shouldClose) {
                    animateClose()
                } else {
                    animateToNormal()
                }
            }
        })
    }


    private fun animateClose() {
        viewContainer.isEnabled = false
        // Slides the container one full width right or one full height down along the active axis
        // and sets the other axis to zero.
        viewContainer.animate().translationX(if (!xMode) 0f else viewContainer.width.toFloat())
                .translationY(if (!xMode) viewContainer.height.toFloat() else 0f)
                .setDuration(300)
                .setInterpolator(
                        AccelerateInterpolator()).setListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        // The dismiss callback runs only once the slide has finished, and the
                        // finished animator's listeners are then cleared.
                        onDismissListener?.onDismiss()
                        animation.removeAllListeners()
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationStart(animation: Animator) {
                    }

                }).start()
    }

    private fun animateToNormal() {
        viewContainer.isEnabled = false
        viewContainer.animate().translationX(0f)
                .translationY(0f)
                .setDuration(300)
                .setInterpolator(
                        AccelerateInterpolator()).setListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        // Re-enables the container once it is back at rest, undoing the disable
                        // made when this animation started.
                        viewContainer.isEnabled = true
                        animation.removeAllListeners()
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationStart(animation: Animator) {
                    }
                }).start()
    }

    fun enableXMode() {
        this.xMode = true
    }

    fun setOnDismissListener(onDismissListener: OnDismissListener) {
        this.onDismissListener = onDismissListener
    }

    interface OnDismissListener {
        fun onDismiss()
    }
}
