package com.netease.gl.compfeed.circle2025.entity

/**
 * Ext of a red book circle tab's config: the tab's type and top segment icon, whether the nav bar
 * title is dark (1), the nav bar background image, and the bind-role guide shown on the tab.
 */
class CircleRedBookTabExtConfig {
    var tabType: String? = null

    var redbookTopSegmentIcon: String? = null

    var redbookNavBarTitleColor: Int? = null

    /** The nav bar background image url used while the circle's red book background is on. */
    var redbookNavBarBackground: String? = null

    var bindRoleIcon: String? = null

    var bindRoleTitle: String? = null

    var bindRoleGiftIcon: List<String>? = null
}
