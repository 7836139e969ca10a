/*
 * Shows a short-lived tip bubble giving the prize paid per day and the time left, with the prize
 * icon inside the text. show fills the text, makes the view visible and schedules hide after five
 * seconds. hide cancels that schedule, hides the view and marks the current square id, so later
 * show calls for that id return at once. The marks are held only in this view instance.
 * updateMaxWidth caps the width of both the container and the text.
 */
package com.netease.gl.compfeed.immerseVideo.view

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.LayoutTaskRewardProgressTipBinding
import com.netease.gl.compfeed.immerseVideo.URLImageParser
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.service.base.ui.widget.imageSpan.CenteredImageSpan
import com.netease.gl.service.base.widget.MaxHeightFrameLayout
import com.netease.gl.serviceact.bean.act.immerse.ActTaskInfo
import com.netease.xcrash.Util
import java.text.DecimalFormat

class TaskRewardProgressTipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : MaxHeightFrameLayout(context, attrs, defStyle) {

    private val binding: LayoutTaskRewardProgressTipBinding =
        DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.layout_task_reward_progress_tip,
            this,
            true
        )

    private var currentSquare:String?=null
    private val dismissBubbleRunnable = Runnable { hide() }

    /**
     * Marks which square ids have already been hidden; a null id uses the same key in both show
     * and hide.
     */
    private val alreadyHideMap = mutableMapOf<String, Boolean>()

    fun show(squareId: String?, data: ActTaskInfo) {
        // Once hidden for a square, whether by the timer or by a direct hide call, the tip never
        // reappears for it in this instance.
        if (alreadyHideMap[squareId ?: ""] == true) {
            return
        }

        this.currentSquare = squareId

        val prizeInfo = data.prizeList?.find {
            TextUtils.equals(
                it.prizeType,
                Util.d("")
            ) ||
                    TextUtils.equals(it.prizeType, Util.d("")) ||
                    TextUtils.equals(it.prizeType, Util.d(""))
        }
        // Per-day amount is the prize count divided by continueDays, formatted with a pattern.
        val prizeNum =
            DecimalFormat(Util.d("")).format((prizeInfo?.prizeNum ?: 0).toFloat() / (data.continueDays))
        val remainString = buildString {
            // Whole minutes when at least 60 fit; for an integer remainValue, 150 gives 2 plus a
            // unit suffix and 45 gives "45秒".
            if (data.remainValue / 60 > 0) {
                append(data.remainValue / 60)
                append(Util.d(""))
            } else {
                append(data.remainValue)
                append("秒")
            }
        }
        val prizeText = Util.d("") + prizeNum + Util.d("") + remainString + Util.d("")

        val prizeIcon = prizeInfo?.icon
        val taskTipString = SpannableString(prizeText)
        // The icon replaces the single character at index 3.
        taskTipString.setSpan(
            CenteredImageSpan(
                URLImageParser(context, DisplayUtil.dip2px(context, 16f)) {
                    binding.tvTaskTips.invalidate()
                    binding.tvTaskTips.requestFocus()
                    binding.tvTaskTips.requestLayout()
                }.getDrawable(prizeIcon)
            ),
            3, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.tvTaskTips.text = taskTipString
        binding.tvTaskTips.invalidate()
        binding.tvTaskTips.requestFocus()
        visibility = View.VISIBLE
        requestLayout()
        // Calling show again before hide posts another copy of the same runnable; removeCallbacks
        // in hide clears every pending copy.
        postDelayed(dismissBubbleRunnable, 5 * 1000L)
    }

    fun hide() {
        this.removeCallbacks(dismissBubbleRunnable)
        this.visibility = View.GONE

        this.alreadyHideMap[this.currentSquare?:""] = true
    }


    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Drops the pending auto-hide, so hide does not run after detaching and the square is not
        // marked as hidden.
        this.removeCallbacks(dismissBubbleRunnable)
    }

    fun updateMaxWidth(width: Int) {
        // width is in dp; the text view is capped 16dp narrower than the container.
        this.setMaxWidth(DisplayUtil.dip2px(this.context, width.toFloat()))
        this.binding.tvTaskTips.maxWidth =
            DisplayUtil.dip2px(
                this.context,
                width.toFloat() - 16f
            )
        invalidate()
    }
}
