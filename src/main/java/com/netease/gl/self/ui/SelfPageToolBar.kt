package com.netease.gl.self.ui

import com.netease.gl.serviceuser.proto.model.UserInfo

interface SelfPageToolBar {
    fun updateInfo(userInfo: UserInfo)
    fun scrollUpdate(toolbarNameAlpha: Float, authViewVisible: Boolean)
    fun loadToolBarAdData()
    fun updateDownwardIconStyleWhite(isWhite: Boolean)
    fun fragmentVisibleChange(visible: Boolean)
    fun onAuth()
    fun onUnAuth()

    /** Shows or hides the toolbar's VIP entry; a toolbar that holds none ignores it. */
    fun updateVipEntry(show: Boolean) {}

    fun onDestroy() {}
}
