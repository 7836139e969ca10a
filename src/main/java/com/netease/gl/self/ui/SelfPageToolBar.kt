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

    fun onDestroy() {}
}
