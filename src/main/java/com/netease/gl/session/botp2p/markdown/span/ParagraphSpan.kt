/*
 * Sets the paragraph text color, a 16 sp size and, on API 28 and up, a normal sans-serif typeface.
 * As an appearance-only CharacterStyle, it changes the paint only when drawing.
 */
package com.netease.gl.session.botp2p.markdown.span

import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.xcrash.Util

class ParagraphSpan : CharacterStyle(), UpdateAppearance {
  override fun updateDrawState(tp: TextPaint) {
    // The color is parsed again on every draw call.
    tp.color = Color.parseColor(Util.d(""))
    tp.textSize = DisplayUtil.sp2px(AppProfile.getContext(), 16f).toFloat()
    if (Build.VERSION.SDK_INT >= 28) {
      tp.typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL, false)
    }
  }
}
