/*
 * Paints a single item's title text with a vertical gradient between two given colors at its next
 * pre-draw, and stores a key on the holder to compare against later passes.
 */
package com.netease.gl.compfeed.game.discovery.view

import android.graphics.LinearGradient
import android.graphics.Shader
import android.view.ViewTreeObserver
import androidx.appcompat.widget.AppCompatTextView

class SingleItemVhTitleGradientPreDrawListener(
    private val titleView: AppCompatTextView,
    private val startColor: Int,
    private val endColor: Int,
    private val holder: PlayingGameBigCardView.GameCardItemAdapter.SingleItemVH,
)
    : ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        titleView.viewTreeObserver.removeOnPreDrawListener(this)
        val height = titleView.height.toFloat()
        // Colors and height combined into one key so the shader is only rebuilt when they change.
        val key = (startColor.toLong() shl 32) or (endColor.toLong() and 0xffffffffL) xor height.toBits().toLong()
        // Infix operators evaluate left to right, so the key is the packed colors xor the height
        // bits, and masking endColor keeps its sign bits out of the high half. With zero height
        // the key is not stored, so a later pass with a real height still builds the shader; with
        // the same colors and height the key matches and the current shader is kept.
        if (height > 0 && key != holder.lastTitleShaderKey) {
            holder.lastTitleShaderKey = key
            titleView.paint.shader = LinearGradient(
                0f, 0f, 0f, height, startColor, endColor,
                Shader.TileMode.CLAMP
            )
        }
        return true
    }
}
