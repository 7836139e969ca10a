/*
 * Collapsing input-bar action for team announcements. A click is forwarded to the container
 * proxy's onAnnouncementClick, and the action never shows a red dot.
 */
package com.netease.gl.session.base.actions

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.im.R

/**
 * isV2 selects the v2 drawable for both the icon and the bottom-widget resource. The title is
 * always the team announcement string.
 */
class AnnouncementAction(
    isV2: Boolean = false
) :
    BottomWidgetAction(
        if (isV2)
            R.drawable.ic_im_input_announcement_v2
        else
            R.drawable.ic_input_announcement,
        R.string.im_team_announcement,
        if (isV2)
            R.drawable.ic_im_input_announcement_v2
        else
            R.drawable.ic_input_announcement,
        collapse = true
    ) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun handleClick() {
        if (PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                125991,
                arrayOf<Class<*>>(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Safe calls make the click a no-op when there is no container or proxy.
        getContainer()?.proxy?.onAnnouncementClick()
    }

    override fun redDot(): Boolean {
        // Announcements never request a red dot.
        return false
    }

}
