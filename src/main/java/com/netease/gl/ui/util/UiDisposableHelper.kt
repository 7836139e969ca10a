package com.netease.gl.ui.util

import com.netease.gl.servicegamecenter.vpn.GameVpnHelper
import io.reactivex.disposables.Disposable

/**
 * 首页登录后要跑的异步检查; 返回的 Disposable 交给页面, 页面销毁时一并取消.
 */
object UiDisposableHelper {

    /** 登录后上报用户状态. */
    @JvmStatic
    fun checkOnLogin(): Disposable = GameVpnHelper.checkUserStatus()
}
