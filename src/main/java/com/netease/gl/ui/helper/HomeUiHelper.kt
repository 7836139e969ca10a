package com.netease.gl.ui.helper

import com.netease.gl.ui.componentview.HomeTabTipHelper

/**
 * 首页界面随登录状态切换的状态: 换了账号, 上一个账号的底部 Tab 气泡不再挡住新的气泡.
 */
object HomeUiHelper {

    fun onLogin() {
        HomeTabTipHelper.setTabTipShow(false)
    }

    fun onLogout() {
        HomeTabTipHelper.setTabTipShow(false)
    }
}
