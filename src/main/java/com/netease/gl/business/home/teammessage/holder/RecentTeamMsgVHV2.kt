/*
 * A version-2 team row that reuses the parent's logic with a different layout. isVersion2 is true,
 * so the parent puts plain at-me markers in the preview text rather than in the red-dot flag.
 * Other changes resize the avatar to 60 by 51 dp, use a 12.5 dp red dot and pass an extra flag
 * when loading the portrait. The live label and cover are hidden after the parent updates them.
 * Each override checks this class's own changeQuickRedirect first.
 */
package com.netease.gl.business.home.teammessage.holder

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.coreim.chat.common.interfaces.RecentContact
import com.netease.gl.glbase.ui.util.DisplayUtil

class RecentTeamMsgVHV2(view: View) : RecentTeamMsgVH(view) {

    companion object {
        // Robust hot-fix redirect hook
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun findViews() {
        if (!PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                RecentTeamMsgVHV2.changeQuickRedirect,
                false,
                8248,
                arrayOfNulls<Class<*>>(0),
                Void.TYPE
            ).isSupported
        ) {
            // The parent binds the views first; the avatar is still unbound before this call, so
            // the resize must come after it.
            super.findViews()
            avatar?.apply {
                // Width 60 dp and height 51 dp, converted to pixels for the current display.
                updateWidthHeight(
                    DisplayUtil.dip2px(itemView.context, 60.0f),
                    DisplayUtil.dip2px(itemView.context, 51.0f)
                )
            }
        }
    }

    /**
     * The parent reads this in getContent and updateNotifyState to choose where at-me is shown.
     */
    override fun isVersion2() = true

    override fun getRedDotSize(): Int {
        val patchResult = PatchProxy.proxy(
            arrayOfNulls<Any>(0),
            this,
            RecentTeamMsgVHV2.changeQuickRedirect,
            false,
            8250,
            arrayOfNulls<Class<*>>(0),
            Integer.TYPE
        )
        return if (patchResult.isSupported) {
            patchResult.result as Int
        } else DisplayUtil.dip2px(context, 12.5f)
    }

    override fun loadPortrait(recent: RecentContact?) {
        if (!PatchProxy.proxy(
                arrayOf<Any?>(recent),
                this,
                RecentTeamMsgVHV2.changeQuickRedirect,
                false,
                8249,
                arrayOf<Class<*>?>(RecentContact::class.java),
                Void.TYPE
            ).isSupported
        ) {
            // Unlike the parent, this calls setAvatar with the extra true argument.
            avatar?.apply { setAvatar(recent, true) }
        }
    }

    override fun updateAvatar(it: RecentContact) {
        if (!PatchProxy.proxy(
                arrayOf<Any?>(it),
                this,
                RecentTeamMsgVHV2.changeQuickRedirect,
                false,
                8247,
                arrayOf<Class<*>?>(RecentContact::class.java),
                Void.TYPE
            ).isSupported
        ) {
            // updateAvatarV2 replaces the parent's avatar update, and then this class's
            // loadPortrait runs.
            updateAvatarV2(it)
            loadPortrait(it)
        }
    }

    override fun updateMsgLivingHead(recentContact: RecentContact) {
        if (!PatchProxy.proxy(
                arrayOf<Any?>(recentContact),
                this,
                RecentTeamMsgVHV2.changeQuickRedirect,
                false,
                8251,
                arrayOf<Class<*>?>(RecentContact::class.java),
                Void.TYPE
            ).isSupported
        ) {
            // The parent may show the live label and cover through updateLivingHead. Hiding them
            // afterward leaves only the outline views and animation on live rows, and these two
            // lines run even when sessionEntity is null.
            super.updateMsgLivingHead(recentContact)
            livingTv!!.visibility = View.GONE
            livingHeadCover!!.visibility = View.GONE
        }
    }
}
