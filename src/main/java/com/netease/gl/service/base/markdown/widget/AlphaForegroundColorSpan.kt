/*
 * Paints a text range in one fixed color, with an alpha scaled down by a ratio so the text can be
 * faded. The constructor passes its arguments through updateValues, which callers can use later to
 * change them; updateDrawState reads the current values each time the span is applied to a paint.
 */
package com.netease.gl.service.base.markdown.widget

import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * @see android.text.style.ForegroundColorSpan
 */
class AlphaForegroundColorSpan(alphaRatio: Float, textColor: Int, originalAlpha: Int = 255) : CharacterStyle(), UpdateAppearance {
    private var alphaRatio: Float = 1f
    private var textColor: Int = 0
    private var originalAlpha: Int = 255

    init {
        updateValues(alphaRatio, textColor, originalAlpha)
    }
    override fun updateDrawState(tp: TextPaint) {
        if (PatchProxy.proxy(arrayOf(tp), this, changeQuickRedirect, false, 88479, arrayOf<Class<*>>(TextPaint::class.java), Void.TYPE).isSupported) {
            return
        }
        tp.color = textColor
        // A ratio of 0 keeps originalAlpha and a ratio of 1 gives 0; for example, 0.25 with 255
        // gives 0.75 * 255 = 191.25, which is truncated to 191.
        tp.alpha = ((1 - alphaRatio) * originalAlpha).toInt()
    }

    fun updateValues(alphaRatio: Float, textColor: Int, originalAlpha: Int) {
        this.alphaRatio = alphaRatio
        this.textColor = textColor
        this.originalAlpha = originalAlpha
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
