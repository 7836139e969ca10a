/*
 * Image view that registers itself with MySelfThemeManager when built and tints its image with the
 * current theme's icon color.
 */
package com.netease.gl.selfv2.theme

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class MySelfImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr), SelfThemeable {

  init {
    // Layout editor previews skip registration.
    if (!isInEditMode) {
      MySelfThemeManager.observerAndApply(this)
    }
  }

  override fun applyTheme(themeConfig: ThemeConfig) {
    setColorFilter(themeConfig.defaultIconTintColor)
  }
}
