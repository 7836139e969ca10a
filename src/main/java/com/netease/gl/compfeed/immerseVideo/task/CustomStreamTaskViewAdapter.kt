/*
 * Turns each task in the list into an entry view inside a TaskViewContainer. getViewType picks a
 * view kind from the concrete class of the CTask's task, onCreateView builds that view with its
 * layout params, and bindViewData wires its data, clicks and close action. A scroll-up entry
 * redraws through a listener registered on its CTask, and unBindViewData removes that listener
 * again. Sleep and drink entries each open their task flow on their own at most once, because both
 * share the dialogShow flag. Square and stream ids are read from the BaseTaskPublisher on each
 * call rather than cached.
 */
package com.netease.gl.compfeed.immerseVideo.task

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.netease.gl.compfeed.immerseVideo.ImmerseVideoLogHelper
import com.netease.gl.compfeed.immerseVideo.ImmerseVideoTaskCache
import com.netease.gl.compfeed.immerseVideo.ScrollUpTaskEntryView
import com.netease.gl.compfeed.immerseVideo.TaskDrinkEntryView
import com.netease.gl.compfeed.immerseVideo.TaskSleepEntryView
import com.netease.gl.compfeed.immerseVideo.helper.TaskDoHelper
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.serviceact.bean.act.drink.ActDrinkInfo
import com.netease.gl.serviceact.bean.act.immerse.ActTaskInfo
import com.netease.gl.serviceact.bean.act.immerse.ITask
import com.netease.gl.serviceact.bean.act.sleep.ActSleepInfo

class CustomStreamTaskViewAdapter(
    fragment: GLFragment,
    private val viewModel: BaseTaskPublisher,
) : BaseTaskViewContainerAdapter(fragment) {

    /**
     * Holds the one listener registered on a scroll-up task. While it is set, a later scroll-up
     * bind registers nothing. unBindViewData clears it.
     */
    private var scrollTaskListener: ((task : ITask, clientTaskState: ClientTaskState)->Unit)? = null
    // Set once a task has been opened automatically, so it only happens on the first bind
    private var dialogShow: Boolean = false

    /**
     * Fetches the CTask at position and branches on the view's runtime class; a view of any other
     * class is left untouched.
     */
    override fun bindViewData(v: View, position: Int, parent: TaskViewContainer) {
        val task = list[position]
        if (v is ScrollUpTaskEntryView) {
            if (task.task is ActTaskInfo) {
                v.updateViewAfterSwipe(viewModel.getSquareId(), task.task as ActTaskInfo, glFragment)
                // Registering only when no listener is held keeps repeated binds from stacking
                // listeners. The listener ignores its arguments and redraws this view with the
                // captured task.
                if (scrollTaskListener == null) {
                    val listener: (ITask, ClientTaskState) -> Unit = {
                        _,_ ->
                        v.updateViewAfterSwipe(viewModel.getSquareId(), task.task as ActTaskInfo, glFragment)
                    }
                    scrollTaskListener = listener
                    task.registerListener(listener)
                }
            }
        } else if (v is TaskSleepEntryView) {
            // actId falls back to an empty string when the square has no cached immerse activity.
            val immerseAct = ImmerseVideoTaskCache.immerseVideoTaskCache[viewModel.getSquareId()]
            val actId = immerseAct?.actId ?: ""
            v.registerLifeCycle(fragment)
            v.bindViewTask(fragment, task, true, viewModel.getSquareId(), viewModel.getStreamId(), actId, View.OnClickListener {
                performClkTask(task, actId)
                ImmerseVideoLogHelper.clkTaskWidget(PageUtils.findPageId(fragment))
            })
            // Closing removes this task from TaskDataCenter for the current square and stream.
            v.setOnCloseClickListener {
                TaskDataCenter.removeTask(viewModel.getSquareId(), viewModel.getStreamId(), task.task)
            }
            val feedId = (task.task as? ActSleepInfo)?.commonFeedsId
            // The sleep flow opens on its own only when the task's commonFeedsId equals the
            // current stream id. Because dialogShow is shared, it stays closed if a drink entry
            // was bound first.
            if (TextUtils.equals(feedId, viewModel.getStreamId())) {
                if (!dialogShow) {
                    dialogShow = true
                    performClkTask(task, actId)
                }
            }
        } else if (v is TaskDrinkEntryView) {
            val immerseAct = ImmerseVideoTaskCache.immerseVideoTaskCache[viewModel.getSquareId()]
            val actId = immerseAct?.actId ?: ""
            v.registerLifeCycle(fragment)
            v.bindViewTask(fragment, task, true, viewModel.getSquareId(), viewModel.getStreamId(), actId, View.OnClickListener {
                val taskInfo = task.task as? ActDrinkInfo
                val feedId = taskInfo?.commonFeedsId
                // For a drink task tied to another feed (feedId "b" while the stream is "a"), this
                // jumps to that feed's stream. Otherwise the drink dialog is shown here, but only
                // if the square has a cached activity.
                if (feedId != null && !TextUtils.equals(feedId, viewModel.getStreamId())) {
                    TaskDoHelper.jumpCustomVideoStream(fragment, feedId, viewModel.getSquareId(), true)
                } else if (immerseAct != null) {
                    viewModel.getImmerseTaskViewModel()?.let { taskViewModel ->
                        TaskDoHelper.showDialogTaskDrink(fragment, taskViewModel, viewModel.getSquareId(), actId, task.task as ActDrinkInfo)
                    }
                    ImmerseVideoLogHelper.clkTaskWidget(PageUtils.findPageId(fragment))
                }
            })
            v.setOnCloseClickListener {
                TaskDataCenter.removeTask(viewModel.getSquareId(), viewModel.getStreamId(), task.task)
            }
            // Unlike the sleep branch, there is no feed id check here. dialogShow is set even when
            // getImmerseTaskViewModel returns null, so a null model means the dialog never
            // appears.
            if (!dialogShow) {
                dialogShow = true
                viewModel.getImmerseTaskViewModel()?.let {
                    TaskDoHelper.showDialogTaskDrink(fragment, it, viewModel.getSquareId(), actId, task.task as ActDrinkInfo)
                }
            }
        }
    }

    /**
     * Reads the game info and circle role LiveData values at click time, and the role id defaults
     * to an empty string. The hard cast means only tasks whose task is an ActSleepInfo may reach
     * this method.
     */
    private fun performClkTask(task: CTask, actId: String) {
        val viewModel = this.viewModel.getImmerseTaskViewModel()
        val gameInfo = viewModel?.getGameInfoLd()?.value
        val roleInfo = this.viewModel.getImmerseTaskViewModel()?.getQueryCircleRoleLd()?.value
        TaskDoHelper.onSleepTaskEntranceClick(fragment, task.task as ActSleepInfo, this.viewModel.getImmerseTaskViewModel(), this.viewModel.getSquareId(), actId, roleInfo?.getRoleId() ?: "", gameInfo, this.viewModel.getStreamId())
    }

    /**
     * Looks the task up in oldData by position. A missing position gives null, and the safe call
     * then skips unregistering, but the held listener is still cleared so the next scroll-up bind
     * can register afresh.
     */
    override fun unBindViewData(v: View, position: Int) {
        val task = oldData.getOrNull(position)
        if (v is ScrollUpTaskEntryView) {
            task?.unRegisterListener(scrollTaskListener)
            scrollTaskListener = null
        } else if (v is TaskSleepEntryView) {
            v.release()
        } else if (v is TaskDrinkEntryView) {
            v.release()
        }
    }

    override fun getDataSize(): Int {
        return list.size
    }

    /**
     * Assumes every list element is a CTask. For example, an ActTaskInfo with taskType 42 yields
     * VIEW_SLIDE_ENTRY (1), any other taskType yields VIEW_UNKNOWN (-1), and unrecognised task
     * classes also map to -1.
     */
    override fun getViewType(position: Int): Int {
        val task = (list[position] as CTask).task
        return when {
            task is ActSleepInfo -> {
                VIEW_SLEEP_ENTRY
            }
            task is ActDrinkInfo -> {
                VIEW_DRINK_ENTRY
            }
            task is ActTaskInfo ->{
                if (task.taskType == 42) {
                    VIEW_SLIDE_ENTRY
                } else {
                    VIEW_UNKNOWN
                }
            }
            else -> {
                VIEW_UNKNOWN
            }
        }
    }

    /**
     * Returns null for VIEW_UNKNOWN or any unmatched type. Slide entries wrap their content, align
     * to the end and get a 16dp top and 12dp end margin. Sleep entries are 166x62dp with a 16dp
     * top margin, and drink entries are 166x70dp with an 8dp top margin.
     */
    override fun onCreateView(viewType: Int, parent: TaskViewContainer): View? {
        var view: View? = null
        when (viewType) {
            VIEW_SLIDE_ENTRY -> {
                view = ScrollUpTaskEntryView(parent.context).also {
                    val layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    layoutParams.gravity = Gravity.END
                    layoutParams.topMargin = DisplayUtil.dip2px(parent.context, 16f)
                    layoutParams.marginEnd = DisplayUtil.dip2px(parent.context, 12f)
                    it.layoutParams = layoutParams
                }
                return view
            }
            VIEW_SLEEP_ENTRY -> {
                view = TaskSleepEntryView(parent.context).also {
                    val layoutParams = LinearLayout.LayoutParams(
                        DisplayUtil.dip2px(parent.context, 166f),
                        DisplayUtil.dip2px(parent.context, 62f)
                    )
                    layoutParams.gravity = Gravity.END
                    layoutParams.topMargin = DisplayUtil.dip2px(parent.context, 16f)
                    it.layoutParams = layoutParams
                }
            }
            VIEW_DRINK_ENTRY -> {
                view = TaskDrinkEntryView(parent.context).also {
                    val layoutParams = LinearLayout.LayoutParams(
                        DisplayUtil.dip2px(parent.context, 166f),
                        DisplayUtil.dip2px(parent.context, 70f)
                    )
                    layoutParams.gravity = Gravity.END
                    layoutParams.topMargin = DisplayUtil.dip2px(parent.context, 8f)
                    it.layoutParams = layoutParams
                }
            }
        }
        return view
    }

    /**
     * View type ids shared by getViewType and onCreateView; both must use the same values.
     */
    companion object {
        private const val VIEW_UNKNOWN = -1
        private const val VIEW_SLIDE_ENTRY = 1
        private const val VIEW_SLEEP_ENTRY = 2
        private const val VIEW_DRINK_ENTRY = 3
    }
}
