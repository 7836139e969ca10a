/*
 * Binds one sleep-task reward node into the small variant of the progress-row item, using the same
 * rules as the regular holder with a different binding. The static create inflates the small
 * layout and keeps the task shared by every node it binds. The generic onBindViewHolder casts the
 * item to SleepNodeInfo and hands it to the typed overload. That overload sets the bars and circle
 * from the task's started flag and the node's completed state, then fills icon, bubble, title and
 * tips when the node is present.
 */
package com.netease.gl.compfeed.immerseVideo.adapter

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.ItemSleepTaskRewardSmallBinding
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.serviceact.bean.act.sleep.ActSleepInfo
import com.netease.gl.serviceact.bean.act.sleep.SleepNodeInfo
import com.netease.xcrash.Util

/**
 * The task given at creation is reused for every bind; when it is null, no node is ever shown as
 * done.
 */
class SleepTaskRewardItemSmallHolder private constructor(private val binding: ItemSleepTaskRewardSmallBinding, private val task: ActSleepInfo?) : BaseViewHolder<Any>(binding.root) {
    override fun findViews() {}

    fun onBindViewHolder(data: SleepNodeInfo?, payloads: MutableList<Any>?) {
        // The first item has no left connector and the last has no right one; this is set even
        // when data is null.
        binding.vBarLeft.visibility = if (isFirstItem()) View.GONE else View.VISIBLE
        binding.vBarRight.visibility = if (isLastItem()) View.GONE else View.VISIBLE
        // Done styling needs both a started task and a completed node; anything else, including
        // null task or data, gets the grey style.
        if (task?.started == true && (data?.completed() == true)) {
            binding.vCircle.background = context.getDrawable(R.drawable.bg_sleep_task_reward_done)
            binding.vBarLeft.setBackgroundResource(R.color.color_C5BCFF)
            binding.vBarRight.setBackgroundResource(R.color.color_C5BCFF)
        } else {
            binding.vCircle.background = context.getDrawable(R.drawable.bg_sleep_task_reward_normal)
            binding.vBarLeft.setBackgroundResource(R.color.color_ECECEC)
            binding.vBarRight.setBackgroundResource(R.color.color_ECECEC)
        }
        if (data != null) {
            GLImageLoader.build(binding.ivIcon)
                .displayImage(data.nodeIcon)
                .into(binding.ivIcon)
            // An empty or missing bubble URL hides the bubble view rather than loading an image.
            if (data.bubbleIcon.isNullOrEmpty()) {
                binding.ivBubble.visibility = View.GONE
            } else {
                GLImageLoader.build(binding.ivBubble)
                    .displayImage(data.bubbleIcon)
                    .into(binding.ivBubble)
            }
            binding.tvTitle.text = data.rewardName
            // Repeats the done test with non-null data to pick the title color and tip text.
            if (task?.started == true && (data.completed() == true)) {
                binding.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.gl_color_text_ADB0C0))
                binding.tvTips.text = Util.decodeString("")
            } else {
                binding.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.gl_color_text_63636D))
                // Zero requirement shows a fixed tip; any other value is prefixed as digits to a
                // suffix before coloring.
                if (data.requireValue == 0) {
                    binding.tvTips.text = Util.decodeString("")
                } else {
                    val content = data.requireValue.toString() + Util.decodeString("")
                    val ssb = SpannableStringBuilder(content)
                    // The span covers index 1 up to, but not including, the last two characters;
                    // for a seven-character content that is indices 1 to 4.
                    ssb.setSpan(
                        ForegroundColorSpan(Color.parseColor(Util.decodeString(""))),
                        1,
                        ssb.length - 2,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    binding.tvTips.text = ssb
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun create(parent: ViewGroup, task: ActSleepInfo?): SleepTaskRewardItemSmallHolder {
            // The parent supplies layout params only, since attachToRoot is false.
            val binding = ItemSleepTaskRewardSmallBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return SleepTaskRewardItemSmallHolder(binding, task)
        }
    }

    override fun onBindViewHolder(data: Any?, payloads: MutableList<Any>?) {
        // Null passes through the cast; a non-null item that is not SleepNodeInfo throws
        // ClassCastException.
        onBindViewHolder(data as SleepNodeInfo?, payloads)
    }
}
