package com.netease.gl.ui.componentview

/**
 * 首页底部 Tab 上是否正显示着一个气泡提示；同一时间只显示一个，新的提示先看这里
 */
object HomeTabTipHelper {

    @JvmStatic
    var hasTabTipShow: Boolean = false

    @JvmStatic
    fun setTabTipShow(show: Boolean) {
        hasTabTipShow = show
    }

    @JvmStatic
    fun isTabTipShow(): Boolean = hasTabTipShow
}
