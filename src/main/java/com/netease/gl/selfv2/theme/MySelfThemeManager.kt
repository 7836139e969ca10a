/*
 * Holds weak references to themeable views plus the latest ThemeConfig; registering applies the
 * stored theme at once, and notifyThemeChange saves a new theme then pushes it to each live view.
 */
package com.netease.gl.selfv2.theme

import java.lang.ref.WeakReference

object MySelfThemeManager {

  val viewSet = mutableSetOf<WeakReference<SelfThemeable>>()

  private var themeConfig: ThemeConfig? = null

  fun getThemeConfig(): ThemeConfig? {
    return themeConfig
  }

  fun notifyThemeChange(themeConfig: ThemeConfig) {
    this.themeConfig = themeConfig
    val iterator = viewSet.iterator()
    while (iterator.hasNext()) {
      val weakRef = iterator.next()
      val selfThemeView = weakRef.get()
      // drop entries whose view has been garbage collected
      if (selfThemeView == null) {
        iterator.remove()
        continue
      }
      selfThemeView.applyTheme(themeConfig)
    }
  }

  fun observerAndApply(selfThemeable: SelfThemeable) {
    viewSet.add(WeakReference(selfThemeable))
    // Before the first notifyThemeChange nothing is stored, so nothing is applied.
    themeConfig?.let { selfThemeable.applyTheme(it) }
  }

  fun removeObserver(selfThemeable: SelfThemeable) {
    // Also prunes entries whose view was collected.
    viewSet.removeAll { it.get() == null || it.get() === selfThemeable }
  }
}
