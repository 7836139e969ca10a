/*
 * Builds a horizontally scrolling milestone strip from a list of tasks. setData fills the header
 * icon, title and draw count, then creates one ItemRedPacketMileStone per task in a new
 * ConstraintLayout, chaining each item after the one before it. It then places a progress bar
 * between each neighbouring pair, filled according to the user's draw count measured against the
 * tasks' totals. Finally it swaps the new layout into the scroll container, so every call rebuilds
 * the whole strip.
 */
package com.netease.gl.compfeed.discovery.springRedPacket

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.WidgetRedPacketMilestoneBinding
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.serviceact.bean.act.draw.ActDrawInfo
import com.netease.gl.serviceact.bean.act.immerse.ITask
import com.netease.gl.serviceact.bean.act.immerse.SpringVideoAct

class WidgetRedPacketMileStone @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defAttr: Int = 0
) : ConstraintLayout(context, attrs, defAttr) {

    private val binding: WidgetRedPacketMilestoneBinding
    /**
     * Holds the act from the latest setData call and may be null.
     */
    var springVideoAct: SpringVideoAct? = null

    init {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.widget_red_packet_milestone, this, true)
        initView()
    }


    fun initView() {

    }

    fun setData(
        springVideoAct: SpringVideoAct?,
        spareTasks: List<ITask>,
        actDrawInfo: ActDrawInfo?,
        function: (ITask) -> Unit
    ) {
        // When the patch proxy reports the call as handled, none of the strip is built.
        if (PatchProxy.proxy(
            arrayOf<Any?>(springVideoAct, spareTasks, actDrawInfo, function),
            this, changeQuickRedirect, false, 32948,
            arrayOf<Class<*>>(
                SpringVideoAct::class.java,
                List::class.java,
                ActDrawInfo::class.java,
                Function1::class.java
            ), Void.TYPE
        ).isSupported) return
        GLImageLoader.build(binding.ivTitleIcon)
            .displayImage(springVideoAct?.milestoneIcon)
            .setPlaceHolder(R.drawable.ic_im_red_packet)
            .into(binding.ivTitleIcon)
        binding.tvTitle.text = springVideoAct?.milestoneTitle
        binding.tvContent2.text = "${actDrawInfo?.myNumberOfDraws}次"
        this.springVideoAct = springVideoAct
        // The width wraps its content, so the strip can grow wider than the visible scroll area.
        val parentLayout = ConstraintLayout(context).apply {
            layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        // Items are kept in task order: index i is task i. The list anchors each item to the
        // previous one and anchors each progress bar to its two neighbours.
        val frontView: MutableList<ItemRedPacketMileStone> = mutableListOf()
        spareTasks.forEachIndexed { index, it ->
            val view = ItemRedPacketMileStone(context).apply {
                setConfigRes(
                    springVideoAct?.milestoneBackgroundImage,
                    springVideoAct?.milestonePendingCoverColor,
                    springVideoAct?.milestoneClaimedCoverColor,
                    springVideoAct?.milestoneLockCoverColor
                )
                setData(it, function)
                id = View.generateViewId()
            }
            val lp = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .apply {
                    // The first item is pinned 15dp from the parent start only when there are more
                    // than 3 tasks; otherwise it gets no horizontal constraint. Each later item
                    // starts at the end of the previous item. For example, 5 tasks give gaps of
                    // 26dp, and 3 tasks give gaps of 54dp.
                    if (frontView.isNotEmpty()) {
                        startToEnd = frontView.last().id
                        // takeIf returns null for 3 or fewer tasks, so the elvis branch supplies
                        // the wider 54dp margin.
                        marginStart = spareTasks.size.takeIf { it > 3 }?.run {
                            DisplayUtil.dip2px(this@WidgetRedPacketMileStone.context, 26f)
                        } ?: DisplayUtil.dip2px(context, 54f)
                    } else if (spareTasks.size > 3) {
                        startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                        marginStart = DisplayUtil.dip2px(context, 15f)
                    }
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                }
            parentLayout.addView(view, lp)
            frontView.add(view)
        }

        // This runs size − 1 times, one bar per gap, so zero or one task produces no bars.
        for (i in 0 until frontView.size - 1) {
            val progressBar =
                LayoutInflater.from(context).inflate(R.layout.view_progressbar_red_packet_milestone, parentLayout, false)
                        as ProgressBar
            spareTasks[i].apply {
                // The bar is full once the next task is completed. Otherwise it shows the share of
                // draws made between this task's total and the next one's. For example, totals 10
                // and 20 with 15 draws give (15−10)/(20−10) = 0.5, which is 50. With 5 draws the
                // result is −0.5, which is clamped to 0.
                if (spareTasks[i + 1].isTaskCompleted()) {
                    progressBar.progress = 100
                } else {
                    val progress =
                        (((actDrawInfo?.myNumberOfDraws ?: 0) - taskTotalValues)
                                * 1f / (spareTasks[i + 1].taskTotalValues - taskTotalValues))
                            .takeIf { it >= 0 } ?: 0f
                    progressBar.progress = (progress * 100).toInt()
                }
            }
            // A zero width combined with start and end constraints stretches the bar across the
            // gap between the two items. It is 7dp tall and sits 39dp below the top.
            val lp = LayoutParams(0, DisplayUtil.dip2px(context, 7f))
                .apply {
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    topMargin = DisplayUtil.dip2px(context, 39f)
                    startToEnd = frontView[i].id
                    endToStart = frontView[i + 1].id
                }
            parentLayout.addView(progressBar, lp)
        }

        binding.containerHorizontalScrollview.apply {
            // The previous strip is removed first, so repeated setData calls do not stack their
            // layouts.
            removeAllViews()
            addView(parentLayout)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
