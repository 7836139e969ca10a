package com.netease.gl.compfeed.discovery.springRedPacket

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.ItemMergeRedPacketMilestoneBinding
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.serviceact.bean.act.immerse.ITask

/**
 * One node of the red packet milestone (WidgetRedPacketMileStone): the task's reward icon, name and
 * draw count, covered by the activity's colour for its state: locked (not reached), pending (reached,
 * reward not taken, clickable) or claimed.
 */
class ItemRedPacketMileStone @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defAttr: Int = 0
) : ConstraintLayout(context, attrs, defAttr) {

    private val binding: ItemMergeRedPacketMilestoneBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_merge_red_packet_milestone, this, true)

    private var backgroundImage: String? = null
    private var pendingCoverColor: String? = null
    private var claimedCoverColor: String? = null
    private var lockCoverColor: String? = null

    fun setConfigRes(
        backgroundImage: String?,
        pendingCoverColor: String?,
        claimedCoverColor: String?,
        lockCoverColor: String?
    ) {
        this.backgroundImage = backgroundImage
        this.pendingCoverColor = pendingCoverColor
        this.claimedCoverColor = claimedCoverColor
        this.lockCoverColor = lockCoverColor
    }

    fun setData(task: ITask, function: (ITask) -> Unit) {
        GLImageLoader.build(binding.ivHighlight).displayImage(backgroundImage).into(binding.ivHighlight)
        GLImageLoader.build(binding.ivIcon).displayImage(task.taskIcon).into(binding.ivIcon)
        binding.tvName.text = task.taskTitle
        binding.tvValue.text = "${task.taskTotalValues}次"
        val acquired = task.isTaskAcquired
        val pending = task.isTaskCompleted && !acquired
        val locked = !task.isTaskCompleted
        val cover = when {
            acquired -> claimedCoverColor
            pending -> pendingCoverColor
            else -> lockCoverColor
        }
        binding.vMask.setBackgroundColor(parseColor(cover))
        binding.ivHighlight.visibility = if (pending) View.VISIBLE else View.GONE
        binding.ivFinish.visibility = if (acquired) View.VISIBLE else View.GONE
        binding.ivLock.visibility = if (locked) View.VISIBLE else View.GONE
        binding.tvAction.visibility = if (pending) View.VISIBLE else View.GONE
        binding.tvAction.setText(R.string.compfeed_red_packet_milestone_claim)
        setOnClickListener(if (pending) View.OnClickListener { function(task) } else null)
    }

    private fun parseColor(color: String?): Int =
        runCatching { Color.parseColor(color) }.getOrDefault(Color.TRANSPARENT)
}
