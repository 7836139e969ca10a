/*
 * Base for input-bar actions: it adds a bottom-widget drawable id and mutable shown and collapse
 * flags to BaseAction's icon and title.
 */
package com.netease.gl.session.base.actions

import com.meituan.robust.ChangeQuickRedirect

abstract class BottomWidgetAction(
    iconResId: Int,
    titleId: Int,
    var bottomWidgetResId: Int,
    var shown: Boolean = false,
    var collapse: Boolean = true
) : BaseAction(iconResId, titleId) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
