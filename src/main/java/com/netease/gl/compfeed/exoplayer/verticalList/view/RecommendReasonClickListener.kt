/*
 * Handles a click on a recommendation-reason tag. After tracking the click and the patch check, it
 * picks what to open from the reason's action type, then always logs the click on the layout with
 * the page parameters and the reason details serialized to JSON.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.view

import android.view.View
import tracking.ViewClickTracker
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.db.entity.SocialRecommendReason
import com.netease.xcrash.Util

class RecommendReasonClickListener(private val newData: SocialRecommendReason, private val layout: MediaPageWidgetLayout) :
    View.OnClickListener {

    override fun onClick(v: View) {
        ViewClickTracker.trackClick(v)
        // Skip when a Robust patch handles this call
        if (PatchProxy.proxy(
                arrayOf(v),
                this,
                changeQuickRedirect,
                false,
                35323,
                arrayOf(View::class.java),
                Void.TYPE
            ).isSupported
        ) return
        // The action type is compared with each Util.d value from top to bottom, and only the
        // first equal branch runs; if none match, nothing opens but the click is still logged
        // below.
        when (newData.actionType) {
            Util.d("") -> layout.launchRecommendReasonUserDialog(newData)
            Util.d("") -> layout.launchRecommendReasonUserDialog(newData)
            Util.d("") -> layout.launchRecommendReasonUserDialog(newData)
            Util.d("") -> layout.launchRecommendReasonUserDialog(newData)
            // layout.mData must be non-null when this branch is taken, since !! throws otherwise.
            Util.d("") -> layout.launchFeedVideoCommentFragment(layout.mData!!)
        }
        // addRecommendInfo gets a fresh empty map and the reason; the map it returns is serialized
        // by JsonUtil into the string sent with the log.
        layout.logClkRecommendReasonTag(
            PageUtils.getPageParam(layout.mFragment),
            JsonUtil.toJsonString(layout.addRecommendInfo(mutableMapOf(), newData))
        )
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
