/*
 * Holds theme flags: whether the top bar and home tab are dark, plus a fixed useChild flag.
 */
package com.netease.gl.compfeed.discovery.tab

import com.meituan.robust.ChangeQuickRedirect

/**
 * 主题类型
 *
 */
class DiscoveryTheme(
        var topBarDark: Boolean = false,
        var homeTabDark: Boolean = false,
        val useChild: Boolean = false
) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
