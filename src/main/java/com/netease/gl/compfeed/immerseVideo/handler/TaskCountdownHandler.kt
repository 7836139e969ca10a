/*
 * Drives the countdown and reward display for one primary task entry. startCountdown works out the
 * remaining value of an ActTaskInfo, runs TaskCountdownTimer, and posts each tick into
 * tvCountdown. It hides the view again when the timer finishes and fills tvToGet with reward text
 * that can hold inline icons. checkNextCountdown finds the adapter of the nearest
 * TaskViewContainer ancestor and asks it to move on to the next countdown task. startCountdown and
 * pauseCountdown both lock the handler, so a stop cannot interleave with a start's running check.
 */
package com.netease.gl.compfeed.immerseVideo.handler

import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.netease.gl.compfeed.immerseVideo.IPrimaryTaskEntry
import com.netease.gl.compfeed.immerseVideo.URLImageParser
import com.netease.gl.compfeed.immerseVideo.task.CTask
import com.netease.gl.compfeed.immerseVideo.task.DiscoveryTaskViewContainerAdapter
import com.netease.gl.compfeed.immerseVideo.task.TaskViewContainer
import com.netease.gl.compfeed.immerseVideo.utils.TaskCountdownTimer
import com.netease.gl.compfeed.immerseVideo.view.TaskCountdownBubbleView
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.service.base.ui.widget.imageSpan.CenteredImageSpan
import com.netease.gl.serviceact.bean.act.immerse.ActTaskInfo
import com.netease.gl.serviceact.bean.act.immerse.PrizeInfo
import com.netease.xcrash.Util
import java.util.regex.Pattern

class TaskCountdownHandler(
        private val primaryTaskEntry: IPrimaryTaskEntry,
        private val tvToGet: TextView,
        private val tvCountdown: TextView,
        private val vBubbleView: TaskCountdownBubbleView
) {
    companion object {
        private const val LOG_TAG = "TaskCountdownHandler"

        fun log(msg: String) {
            // Messages are discarded.
        }
    }

    /**
     * Walks up the view parents and returns the first TaskViewContainer it meets. Returns null if
     * the entry is not a View or no ancestor matches.
     */
    private fun findTaskViewContainer(): TaskViewContainer? {
        (primaryTaskEntry as? View)?.let {
            var parent = it.parent
            while (parent != null) {
                if (parent is TaskViewContainer) return parent
                parent = parent.parent
            }
        }
        return null
    }

    private fun getDefaultTaskViewContainerAdapter(): DiscoveryTaskViewContainerAdapter? {
        // Returns null when the container's adapter is of any other type.
        return findTaskViewContainer()?.getAdapter() as? DiscoveryTaskViewContainerAdapter
    }

    private val taskCountdownTimer = TaskCountdownTimer()

    internal fun resetCountdownView() {
        tvCountdown.visibility = View.GONE
        primaryTaskEntry.resetGetTipView()
    }

    private fun setRewardContent(content: String) {
        // Skips empty or unchanged text, so image spans are not rebuilt and the width is not
        // measured again for the same content.
        if (content.isEmpty() || TextUtils.equals(content, tvToGet.text)) {
            return
        }

        var spanableInfo = SpannableString(content)
        val p = Pattern.compile(Util.d(""))
        val m = p.matcher(spanableInfo)
        while (m.find()) { // 找到一个就进来了
            if (!m.group().contains(Util.d(""))) {
                continue
            }
            //取图片url
            val group = m.group().substring(1, m.group().length - 1)
            // Icons load at 12dp, and the callback invalidates tvToGet so it redraws with the
            // image.
            val drawabla = URLImageParser(tvToGet.context, DisplayUtil.dip2px(AppProfile.getContext(), 12f)) {
                tvToGet.invalidate()
            }.getDrawable(group)
            spanableInfo.setSpan(CenteredImageSpan(drawabla), m.start() , m.end() , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        tvToGet.text = spanableInfo
        tvToGet.visibility = View.VISIBLE
        val layoutParams = tvToGet.layoutParams
        // Width is the measured text width plus 28dp. For example, 100px of text at a density
        // where 28dp is 56px gives a width of 156.
        var len = (tvToGet.paint?.measureText(content.substringBefore(Util.d("")) + content.substringAfter(Util.d(""))) ?: 0f).toInt()
        len += DisplayUtil.dip2px(tvToGet.context, 28f)
        layoutParams?.width = len
        tvToGet.layoutParams = layoutParams
    }

    fun checkNextCountdown(countdownId: String?) {
        log(Util.d("") + countdownId)
        // Resets the view first, so it is hidden even when the id is blank and the method returns
        // early.
        resetCountdownView()
        if (countdownId.isNullOrBlank()) {
            return
        }
        getDefaultTaskViewContainerAdapter()?.also {
            val nextId = it.updateCountdownTask(countdownId)
            // The next countdown task is bound to the entry only when the adapter returns a
            // non-blank id.
            if (nextId.isNullOrBlank().not()) {
                it.bindCountdownTaskIfNeed(primaryTaskEntry)
            }
            log(Util.d("") + nextId)
        }
    }

    fun finishCountdown() {
        taskCountdownTimer.finish()
    }

    fun onBubbleFinishedState(cTask: CTask?) {
        if (cTask == null) return
        tvCountdown.apply {
            // The selected state marks the finished look, and startCountdown clears it again.
            isSelected = true
            visibility = View.VISIBLE
            text = if (cTask.task.isDayTask) Util.d("") else Util.d("")
        }
    }

    fun pauseCountdown() {
        synchronized(this) {
            taskCountdownTimer.stop()
        }
    }

    fun resetCountdown() {
        taskCountdownTimer.reset()
    }

    fun showCountdownBubble(cTask: CTask?){
        if (cTask == null) return
        // Posted so the bubble is shown from the view's message queue.
        tvCountdown.post {
            vBubbleView.showBubble(cTask)
        }
    }

    fun startCountdown(cTask: CTask?) {
        synchronized(this) {
            if (cTask == null) return
            // A second start while the timer runs is ignored instead of restarting it.
            if (taskCountdownTimer.isRunning()) return
            val task = cTask.task as? ActTaskInfo ?: return
            log(Util.d("") + task.taskId)
            tvCountdown.post {
                tvCountdown.apply {
                    isSelected = false
                    visibility = View.VISIBLE
                }
            }
            // Remaining value is taskValue minus completedValues minus localConsumeTime divided by
            // 1000. For example, 60 - 20 - 15000/1000 gives 25.
            taskCountdownTimer.start(task.taskValue - task.completedValues - cTask.localConsumeTime / 1000) { finished, value ->
                if (finished) {
                    tvCountdown.post {
                        resetCountdownView()
                    }
                    // Returns so no tick text is written after the view has been reset.
                    return@start
                }
                tvCountdown.post {
                    tvCountdown.text = Util.d("") + value + ""
                }
            }
            // Uses the first PrizeInfo with a positive prizeNum. If none matches, the reward text
            // is left as it was.
            task.taskRewards?.filterIsInstance<PrizeInfo>()?.firstOrNull { it.prizeNum > 0 }?.also {
                val prefix = if (task.isDayTask) Util.d("") else ""
                // The icon goes in brackets after the number, for example "5[icon]", with the
                // day-task prefix in front when it applies.
                setRewardContent("$prefix${it.prizeNum}[${it.icon}]")
            }
        }
    }
}
