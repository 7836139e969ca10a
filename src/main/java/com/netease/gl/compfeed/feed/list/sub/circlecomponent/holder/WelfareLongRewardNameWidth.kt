/*
 * A Runnable that caps the reward name's width from the row's measured width, so it only gives a
 * useful result once the root has been laid out.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder

import mathutil.FloatMath
import com.netease.gl.compfeed.databinding.ItemWelfareLongRewardBinding
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.model.MileStoneTask
import com.netease.gl.glbase.ui.util.DisplayUtil

class WelfareLongRewardNameWidth(
    private val binding: ItemWelfareLongRewardBinding,
    private val holder: ComponentWelfareWeekHolder,
    private val task: MileStoneTask
) : Runnable {

    override fun run() {
        // Row width minus 44dp minus 28dp per milestone picture, with 50dp as the lower bound; at
        // density 1, a 300px row with 3 pictures gives 300-44-84=172px.
        binding.tvName.maxWidth = FloatMath.coerceAtLeast(binding.root.width - DisplayUtil.dip2px(
            holder.context,
            44f
        ) - DisplayUtil.dip2px(holder.context, 28f) * task.milestonePicList.size, DisplayUtil.dip2px(
            holder.context,
            50f
        ))
    }

}
