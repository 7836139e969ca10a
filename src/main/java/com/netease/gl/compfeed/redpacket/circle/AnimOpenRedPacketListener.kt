/*
 * Drives the red-packet opening animation from each animated fraction. It enlarges the dialog root
 * toward 1.26 times its size. It also rewrites the background's aspect ratio so its height grows
 * by up to one screen height.
 */
package com.netease.gl.compfeed.redpacket.circle

import android.animation.ValueAnimator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import com.netease.gl.glbase.util.sys.ScreenUtil

class AnimOpenRedPacketListener(
    private val viewHeight: Int,
    private val dialog: CircleRedPacketDialog,
    private val viewWidth: Int
) :
    ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val percent = animation.animatedValue as Float
        // For example, percent 0.5 gives a scale of 1.13.
        val scale = 1 + 0.26f * percent

        val maxHeight = ScreenUtil.screenHeight * 1f
        val baseHeight = viewHeight * 1.0f
        // With viewHeight 400 and a screen height of 2000, percent 0.5 gives 1400.
        val newBgHeight = baseHeight + maxHeight * percent
        dialog.binding.root.scaleY = scale
        dialog.binding.root.scaleX = scale

        dialog.binding.vBackground.updateLayoutParams<ConstraintLayout.LayoutParams> {
            dimensionRatio = "${viewWidth}:${newBgHeight}"
        }
    }

}
