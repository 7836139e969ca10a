/*
 * Holds priority numbers keyed by card kind; some kinds share a value (role, welfare and both VIP
 * kinds are 2), and web takes Int.MAX_VALUE.
 */
package com.netease.gl.self.ui

object SelfCardGenerator {
    const val PRIORITY_MKEY = 1
    const val PRIORITY_ROLE = 2
    const val PRIORITY_WELFARE = 2
    const val PRIORITY_CREATION = 3
    const val PRIORITY_CREATION_VIP = 5
    const val PRIORITY_ENTRANCE = 4
    const val PRIORITY_HEART_EASE_VIP = 2

    const val PRIORITY_WEB = Int.MAX_VALUE
    const val PRIORITY_NETEASE_SUPER_VIP = PRIORITY_HEART_EASE_VIP
}
