/*
 * Text view that registers itself with MySelfThemeManager when built and sets its text color from
 * each theme it receives.
 */
package com.netease.gl.selfv2.theme

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class MySelfTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr), SelfThemeable {

  init {
    // Layout editor previews skip registration.
    if (!isInEditMode) {
      MySelfThemeManager.observerAndApply(this)
    }
  }

  override fun applyTheme(themeConfig: ThemeConfig) {
    setTextColor(themeConfig.defaultTextColor)
  }
}
