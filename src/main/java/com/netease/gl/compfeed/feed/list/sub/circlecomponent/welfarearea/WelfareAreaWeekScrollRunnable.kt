/*
 * Scrolls the holder's horizontal week strip so that item `index` sits at the left edge. When
 * today's reward is applied and today's task is done, it stops one item earlier, clamped at zero:
 * index 3 gives x = 2 × child.width, and index 0 stays at 0. A null child always scrolls to x = 0.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.welfarearea

import android.view.View

import com.netease.gl.servicegamecenter.proto.GetAppInfoProto

import kotlin.math.max

class WelfareAreaWeekScrollRunnable(private val proto: GetAppInfoProto, private val index: Int,
                                    private val holder: WelfareAreaWeekViewHolder, private val child: View?): Runnable {
    override fun run() {
        val target = if (!proto.todayApplied || !proto.todayCompletedTask) {
            index
        } else {
            max(index - 1, 0)
        }
        holder.bodyBinding.hsvExpand.scrollTo(if (child != null) (target) * child.width else 0, 0)
    }
}
