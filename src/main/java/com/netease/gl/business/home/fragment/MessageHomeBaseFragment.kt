/*
 * Base for the message home fragment variants, holding the tab key constants and the back-press
 * and init-check hooks that the container forwards to.
 */
package com.netease.gl.business.home.fragment

import com.netease.gl.service.base.base.ui.GLFragment

abstract class MessageHomeBaseFragment : GLFragment() {

    companion object {
        const val TAB_CHAT = "tab_chat"
        const val TAB_DISCOVERY = "tab_discovery"
        const val TAB_CHANNEL = "tab_channel"
    }

    abstract fun shouldInterceptBackPress(): Boolean
    abstract fun startCheckInitTask()
    abstract fun stopCheckInitTask()
}
