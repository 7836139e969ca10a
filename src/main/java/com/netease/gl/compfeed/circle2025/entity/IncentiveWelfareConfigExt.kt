/*
 * Carries nullable, mutable welfare settings: two prize lists, where each PrizeInfo pairs a name
 * with an icon, and several image and title strings. Every field stays null until it is assigned.
 */
package com.netease.gl.compfeed.circle2025.entity

import com.meituan.robust.ChangeQuickRedirect

class IncentiveWelfareConfigExt {
    var prizeIcons: List<String>? = null
    var prizeInfos: List<PrizeInfo>? = null
    var welfareBackground: String? = null
    var welfareButton: String? = null
    var welfareAreaTitlePhoto: String? = null
    var redbookGiftMoreTitle: String? = null

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }
}
