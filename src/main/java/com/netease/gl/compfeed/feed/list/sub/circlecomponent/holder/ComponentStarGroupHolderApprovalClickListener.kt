/*
 * Click handler for the approval entry of a joined star group item. It clears the entry's red dot
 * and records the cleared state for the current user in the holder's shared approvalConsumeRedDot
 * map. It then opens approvalUrl through the holder's web page launcher.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.databinding.ItemComponentStarGroupJoinedBinding
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.xcrash.Util
import tracking.ViewClickTracker

class ComponentStarGroupHolderApprovalClickListener(val itemBinding: ItemComponentStarGroupJoinedBinding, val holder: ComponentStarGroupHolder, private val approvalUrl: String?):
    View.OnClickListener {

    override fun onClick(v: View?) {
        ViewClickTracker.visitTracker(v)
        if (!PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 44954, arrayOf(View::class.java), Void.TYPE).isSupported) {
            // The map is written only while the dot is still visible, so later taps skip it. The
            // web page still opens on every tap, and approvalUrl may be null.
            if (itemBinding.vRedDot.visibility == View.VISIBLE) {
                itemBinding.vRedDot.visibility = View.GONE
                // An empty uid is replaced by a fixed fallback key, so the map is never keyed by
                // an empty string.
                ComponentStarGroupHolder.approvalConsumeRedDot[RepoHelper.getUid()
                    .ifEmpty { Util.d("") }] = false
            }
            // 跳转到Web页面
            holder.launchWebPage(approvalUrl)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
