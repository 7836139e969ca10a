package com.netease.gl.ui.viewmodel

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.netease.gl.business.home.source.MessageHomeDataCenter
import com.netease.gl.ui.fragment.HomeFragment

/**
 * 首页与各 Tab 共用: 把消息首页数据中心汇总的红点 (是否有红点, 未读总数) 交给首页的聊天 Tab.
 */
class HomeSharedViewModel : ViewModel() {

    private var fragment: HomeFragment? = null

    private val redDotObserver = Observer<Triple<Boolean, Int, Int>?> { redDot ->
        fragment?.updateUnreadCount(Pair(redDot?.first ?: false, redDot?.second ?: 0))
    }

    /** 取消对上一个首页的观察. */
    fun reset() {
        MessageHomeDataCenter.redDotLd().removeObserver(redDotObserver)
        fragment = null
    }

    /** 随首页的生命周期观察红点. */
    fun attach(fragment: HomeFragment) {
        this.fragment = fragment
        MessageHomeDataCenter.redDotLd().observe(fragment, redDotObserver)
    }

    fun onLogin() {
        MessageHomeDataCenter.onLogin()
    }

    fun onLogout() {
        MessageHomeDataCenter.onLogout()
    }

    /** 重算未读数. */
    fun refreshUnreadCount() {
        MessageHomeDataCenter.sync()
    }

    /** 进入聊天 Tab: 清掉 Tab 上的角标, 数据变化时再由红点重算. */
    fun clearChannelBadge() {
        fragment?.updateUnreadCount(Pair(false, 0))
    }

    override fun onCleared() {
        reset()
    }
}
