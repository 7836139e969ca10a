/*
 * Tab view that inflates view_game_tab_custom_layout into itself from each constructor and can
 * switch from its text label to a rounded icon loaded from a URL. The text and icon children are
 * looked up lazily on first access, after the constructor has inflated them. setTabIcon and both
 * view getters first consult PatchProxy with changeQuickRedirect and use its result when
 * isSupported.
 */
package com.netease.gl.compfeed.game.game.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.game.R
import com.netease.gl.libmediabase.imageloader.GLImageLoader

/**
 * 游戏tab
 */
class GameTabCustomView : FrameLayout {

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }

  constructor(context: Context) : super(context) {
    LayoutInflater.from(context).inflate(R.layout.view_game_tab_custom_layout, this, true)
  }

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    LayoutInflater.from(context).inflate(R.layout.view_game_tab_custom_layout, this, true)
  }

  constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
  ) : super(context, attrs, defStyleAttr) {
    LayoutInflater.from(context).inflate(R.layout.view_game_tab_custom_layout, this, true)
  }

  /**
   * Each lookup runs once and is cached, and is read through the tvTab and ivTabIcon getters.
   */
  private val tvTabLazy by lazy { findViewById<TextView>(R.id.tv_tab) }
  private val ivTabIconLazy by lazy { findViewById<ImageView>(R.id.iv_tab_icon) }

  private val ivTabIcon: ImageView
    get() {
      val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 57203, arrayOf<Class<*>?>(), ImageView::class.java)
      if (result.isSupported) {
        return result.result as ImageView
      } else {
        return ivTabIconLazy
      }
    }

  private val tvTab: TextView
    get() {
      val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 57202, arrayOf<Class<*>?>(), TextView::class.java)
      if (result.isSupported) {
        return result.result as TextView
      } else {
        return tvTabLazy
      }
    }

  fun setTabIcon(url: String?) {
    if (!PatchProxy.proxy(arrayOf<Any?>(url), this, changeQuickRedirect, false, 57204, arrayOf<Class<*>?>(String::class.java), Void::class.javaPrimitiveType).isSupported) {
      // Hides the label so that only the icon shows. Nothing in this class makes the label visible
      // again.
      tvTab.isVisible = false
      // Uses the rounded variant, whereas GameTabCustomViewV2 calls displayImage with the same
      // URL.
      GLImageLoader.build(context)
        .displayRoundImage(url)
        .into(ivTabIcon)
    }
  }
}
