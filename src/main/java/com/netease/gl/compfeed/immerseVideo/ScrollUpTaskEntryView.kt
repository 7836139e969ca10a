/*
 * Shows a tappable badge for a swipe-video task, with progress text, a close button and a dialog
 * on tap. Each call to updateViewAfterSwipe drives the view: it cancels any pending tip and leaves
 * early for squares the current user closed or for empty squares. It then picks the text from
 * completedValues and the remaining award count, rewires both click listeners and updates
 * visibility. Between calls it keeps the previous task and its completedValues, a finish flag and
 * a map, keyed by asId, of whether the next-round tip is on screen. A companion map of closing
 * users is shared by every instance.
 */
package com.netease.gl.compfeed.immerseVideo

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.LayoutScrollUpTaskEntryBinding
import com.netease.gl.compfeed.feed.log.FeedLogger
import com.netease.gl.compfeed.immerseVideo.task.TaskDataCenter
import com.netease.gl.compfeed.immerseVideo.utils.swipeRemainingAwardCount
import com.netease.gl.compfeed.immerseVideo.utils.swipeTaskPrizeCountPerRound
import com.netease.gl.compfeed.immerseVideo.utils.swipeTaskRemainRoundCount
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.serviceact.bean.act.immerse.ActTaskInfo
import com.netease.gl.servicefeed.feed.log.bean.FeedLogInfo
import com.netease.xcrash.Util

class ScrollUpTaskEntryView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

    /**
     * Inflated with attachToParent true, so the layout's root becomes a child of this FrameLayout.
     */
    private val binding: LayoutScrollUpTaskEntryBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_scroll_up_task_entry, this, true)

    /**
     * Task from the last call that reached the end of updateViewAfterSwipe; the next call compares
     * its asId to detect a task change.
     */
    private var taskInfo: ActTaskInfo? = null

    /**
     * completedValues from the previous full update; a different value on the next call counts as
     * new progress in isEnoughOneRound.
     */
    private var lastCompleteValues = 0
    /**
     * Set by the first update, or by a tap, with zero rounds left; a later update with zero rounds
     * then hides the view and removes the task.
     */
    private var isFinish = false
    /**
     * True for an asId once the delayed next-round tip has run; while true, later updates keep
     * that tip unless new progress arrives on the same task.
     */
    private val showingNextRunTipsActMap = hashMapOf<String?, Boolean>()
    private var fragment: GLFragment? = null

    /**
     * Pending tip switch; it is removed at the start of every update so a tip from an older task
     * cannot overwrite newer text.
     */
    private var showNextRunTips: Runnable? = null

    /**
     * A logged-out user goes to login for the square; with zero rounds left the view hides instead
     * of opening the dialog, whose model is null on a cache miss.
     */
    private fun clickRoot(actInfo: ActTaskInfo, squareId: String?) {
        if (!RepoHelper.isLogined()) {
            Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(context).setSquareId(squareId))
            return
        }
        if (actInfo.swipeTaskRemainRoundCount() == 0) {
            visibility = View.GONE
            isFinish = true
        } else {
            val act = ImmerseVideoTaskCache.immerseVideoTaskCache[squareId]
            val model = act?.scrollingVideoTask
            VideoStreamSlideUpDialog(context, model, actInfo, fragment).show()
        }
    }

    fun getActTaskInfo(): ActTaskInfo? {
        return this.taskInfo;
    }

    // Stores a copy so later changes to the caller's object don't leak in
    var feedLogInfo: FeedLogInfo? = null
        set(value) {
            // Null is stored as is; only a non-null value is replaced by its JSON round trip.
            field = value
            if (value != null) {
                field =
                    JsonUtil.fromJson(
                        JsonUtil.toJsonString(value),
                        FeedLogInfo::class.java
                    )
            }
        }

    fun getText(): CharSequence {
        // Empty text when the TextView holds null.
        return binding.tvTips.text ?: ""
    }

    fun updateViewAfterSwipe(squareId: String?, actInfo: ActTaskInfo, fragment: GLFragment) {
        // Passing a null Runnable is allowed; nothing is removed then.
        removeCallbacks(showNextRunTips)
        // Users who closed this square's entry get the task removed before any view state changes,
        // so taskInfo and lastCompleteValues keep their old values.
        if (closeSquareUserMap[squareId]?.contains(RepoHelper.getUid()) == true) {
            TaskDataCenter.removeTask(squareId, null, actInfo)
            return
        }
        if (squareId.isNullOrEmpty()) {
            TaskDataCenter.removeTask(squareId, null, actInfo)
            return
        }
        // Kept for clickRoot, which passes it to the dialog.
        this.fragment = fragment
        // No progress yet: default entrance text from the cached task, and a bottom line such as
        // "3/5*10" for progress text "3/5" and unitPrizeCountSum 10.
        if (actInfo.completedValues == 0) {
            showingNextRunTipsActMap[actInfo.asId] = false
            val act = ImmerseVideoTaskCache.immerseVideoTaskCache[squareId]
            binding.tvTips.text = act?.scrollingVideoTask?.entranceDefaultText ?: Util.d("")
            binding.tvTipsBottom.text =
                (actInfo.completedUnitProgressText + "*" + actInfo.unitPrizeCountSum)
            binding.root.setOnClickListener {
                val actInfo1 = actInfo.squareId?.let { it1 ->
                    ImmerseVideoTaskCache.immerseVideoTaskCache.get(it1)
                }
                VideoStreamSlideUpDialog(context, actInfo1?.scrollingVideoTask, actInfo, fragment).show()
            }
        } else {
            if (actInfo.swipeRemainingAwardCount() == 0) {
                // isChangeTask is true when asId differs from the previous call's task;
                // isEnoughOneRound is true when completedValues moved since then or the task is
                // completed.
                val isChangeTask = actInfo.asId != taskInfo?.asId
                val isEnoughOneRound =
                    (lastCompleteValues != actInfo.completedValues || actInfo.completed)

                // Example: the tip showed for task A and the next update has the same
                // completedValues, so the next-round text stays instead of going back to the
                // round-done text.
                if (showingNextRunTipsActMap[actInfo.asId] == true && (isChangeTask || !isEnoughOneRound)) {
                    binding.tvTips.text = Util.d("") + actInfo.getRemainingAwardCountNewRun() + ""
                    binding.tvTipsBottom.text = "" + actInfo.completedUnitProgressText
                } else {
                    showingNextRunTipsActMap[actInfo.asId] = false

                    binding.tvTipsBottom.text = Util.d("")
                    val tempText = actInfo.completedUnitProgressText + Util.d("") + actInfo.swipeTaskPrizeCountPerRound()
                    val spannableString = SpannableStringBuilder(tempText)
                    // With progress text "3/5" (length 3), 11dp covers indices 0–3 and 10dp runs
                    // from 4 to the end; index 3 gets neither span.
                    if (!TextUtils.isEmpty(actInfo.completedUnitProgressText)) {
                        spannableString.setSpan(
                            AbsoluteSizeSpan(DisplayUtil.dip2px(context, 11f)),
                            0, actInfo.completedUnitProgressText?.length ?: 0,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        spannableString.setSpan(
                            AbsoluteSizeSpan(DisplayUtil.dip2px(context, 10f)),
                            (actInfo.completedUnitProgressText?.length ?: 0) + 1, spannableString.length,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                    }
                    binding.tvTips.text = spannableString

                    // Only when rounds remain, the text switches after 3000 ms to the next round's
                    // award count and the map marks the tip as showing.
                    if (actInfo.swipeTaskRemainRoundCount() != 0) {
                        showNextRunTips = Runnable {
                            binding.tvTips.text =
                                (Util.d("") + actInfo.getRemainingAwardCountNewRun() + "")
                            binding.tvTipsBottom.text = "" + actInfo.completedUnitProgressText
                            showingNextRunTipsActMap[actInfo.asId] = true
                        }
                        postDelayed(showNextRunTips, 3000)
                    }
                }
            } else {
                // Awards still left in this round: the remaining count is shown and any next-round
                // tip state is cleared.
                showingNextRunTipsActMap[actInfo.asId] = false

                binding.tvTips.text = Util.d("") + actInfo.swipeRemainingAwardCount() + ""
                binding.tvTipsBottom.text = "" + actInfo.completedUnitProgressText
            }
        }

        // Set on every update that gets this far, so a tap goes through clickRoot and logs event 9
        // with the current two lines of text.
        binding.root.setOnClickListener {
            clickRoot(actInfo, squareId)
            FeedLogger.clk_ad_card(
                PageUtils.findPageId(fragment), 9,
                null, (binding.tvTips.text.toString() + binding.tvTipsBottom.text.toString()), null
            )
        }

        // Records the uid in the shared map so later updates for this square return at the first
        // check, then hides the view and logs event 10.
        binding.ivClose.setOnClickListener {
            var set = closeSquareUserMap[squareId]
            if (set == null) {
                set = hashSetOf()
            }
            set.add(RepoHelper.getUid())
            closeSquareUserMap[squareId] = set
            TaskDataCenter.removeTask(squareId, null, actInfo)
            visibility = View.GONE
            FeedLogger.clk_ad_card(
                PageUtils.findPageId(fragment), 10,
                null, (binding.tvTips.text.toString() + binding.tvTipsBottom.text.toString()), null
            )
        }
        // With zero rounds left, the first update keeps the view and marks it finished; the next
        // one hides it and removes the task before taskInfo is updated.
        if (actInfo.swipeTaskRemainRoundCount() == 0) {
            if (isFinish) {
                visibility = View.GONE
                TaskDataCenter.removeTask(squareId, null, actInfo)
                return
            }
            isFinish = true
        } else {
            isFinish = false
            visibility = View.VISIBLE
        }
        taskInfo = actInfo
        lastCompleteValues = actInfo.completedValues
    }

    /**
     * Shared by all instances for the life of the process; a null squareId is a valid key.
     */
    companion object {
        // squareId -> uids of users who closed the entry for that square
        val closeSquareUserMap = hashMapOf<String?, HashSet<String>>()
    }

}
