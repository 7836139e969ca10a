/*
 * Applies a vertical watermark gradient to a TextView at its next pre-draw, then marks the
 * aggregate item holder so the shader is known to be set.
 */
package com.netease.gl.compfeed.game.discovery.view

import android.graphics.LinearGradient
import android.graphics.Shader
import android.view.ViewTreeObserver
import android.widget.TextView

class AggregateItemVhWatermarkPreDrawListener(
    private val tv: TextView,
    private val holder: PlayingGameBigCardView.GameCardItemAdapter.AggregateItemVH,
)
    : ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        // Removing itself first makes the listener run for a single pre-draw pass per
        // registration.
        tv.viewTreeObserver.removeOnPreDrawListener(this)

        val height = tv.height.toFloat()
        // With zero height nothing is applied, and watermarkShaderApplied keeps its previous
        // value.
        if (height > 0) {
            tv.paint.shader = LinearGradient(
                0f,
                0f,
                0f,
                height,
                PlayingGameBigCardView.WATERMARK_GRADIENT_START,
                PlayingGameBigCardView.WATERMARK_GRADIENT_END,
                Shader.TileMode.CLAMP
            )
            holder.watermarkShaderApplied = true
        }

        // Returning true lets the current draw pass go ahead.
        return true
    }
}
