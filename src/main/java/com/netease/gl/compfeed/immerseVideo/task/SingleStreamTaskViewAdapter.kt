/*
 * Builds and binds the task entry views shown in a TaskViewContainer for one video stream.
 * getViewType maps each CTask in list to a sleep or drink view type by its task class,
 * onCreateView builds the matching entry view, and bindViewData wires that view to the fragment
 * lifecycle, its tap handler and its close button. The viewModel's squareId and streamId key both
 * the cached act lookup and TaskDataCenter.removeTask. dialogShow is shared by both branches, so
 * at most one dialog opens on bind per adapter instance. unBindViewData releases the entry views.
 */
package com.netease.gl.compfeed.immerseVideo.task

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout

import com.netease.gl.compfeed.immerseVideo.DialogTaskSleepProgress
import com.netease.gl.compfeed.immerseVideo.ImmerseVideoLogHelper
import com.netease.gl.compfeed.immerseVideo.ImmerseVideoTaskCache
import com.netease.gl.compfeed.immerseVideo.TaskDrinkEntryView
import com.netease.gl.compfeed.immerseVideo.TaskSleepEntryView
import com.netease.gl.compfeed.immerseVideo.helper.TaskDoHelper
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.serviceact.bean.act.drink.ActDrinkInfo
import com.netease.gl.serviceact.bean.act.immerse.ImmerseVideoAct
import com.netease.gl.serviceact.bean.act.sleep.ActSleepInfo
import tracking.ViewClickTracker

class SingleStreamTaskViewAdapter(fragment: GLFragment, val viewModel: BaseTaskPublisher) : BaseTaskViewContainerAdapter(fragment) {

    companion object {
        private const val VIEW_UNKNOWN = -1
        private const val VIEW_SLEEP_ENTRY = 2
        private const val VIEW_DRINK_ENTRY = 3
    }

    /**
     * Set on the first bind of either entry type and never reset here, so later rebinds of any
     * entry never open a dialog again.
     */
    private var dialogShow = false

    override fun bindViewData(v: View, position: Int, parent: TaskViewContainer) {
        val cTask = list[position]
        when (v) {
            is TaskSleepEntryView -> {
                // The act cached for the current square supplies actId; with nothing cached, actId
                // is an empty string and is passed on as is.
                val entity = ImmerseVideoTaskCache.immerseVideoTaskCache
                        .get(viewModel.squareId) as ImmerseVideoAct?
                val actId = entity?.actId ?: ""
                v.registerLifeCycle(fragment)
                v.bindViewTask(fragment, cTask, true, viewModel.squareId, viewModel.streamId, actId, object : View.OnClickListener {
                    override fun onClick(view: View) {
                        ViewClickTracker.track(view)
                        // Game and role info are read from LiveData when the tap happens, so the
                        // current values are used; roleId is empty when no role is loaded.
                        val appInfo = viewModel.getImmerseTaskViewModel()?.getGameInfoLd()?.value
                        val roleInfo = viewModel.getImmerseTaskViewModel()?.getQueryCircleRoleLd()?.value
                        val roleId = roleInfo?.roleId ?: ""
                        TaskDoHelper.onSleepTaskEntranceClick(fragment, cTask.task as ActSleepInfo, viewModel.getImmerseTaskViewModel(), viewModel.squareId, actId, roleId, appInfo, viewModel.streamId)
                        ImmerseVideoLogHelper.clkTaskWidget(PageUtils.findPageId(fragment))
                    }
                })
                v.setOnCloseClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        ViewClickTracker.track(view)
                        // Close only removes the task from TaskDataCenter for this square and
                        // stream; the view itself is not detached here.
                        TaskDataCenter.removeTask(viewModel.squareId, viewModel.streamId, cTask.task)
                    }
                })
                if (!dialogShow) {
                    dialogShow = true
                    val roleInfo = viewModel.getImmerseTaskViewModel()?.getQueryCircleRoleLd()?.value
                    val roleId = roleInfo?.roleId ?: ""
                    // This sleep progress dialog opens on bind rather than on tap, and it uses the
                    // role id known at bind time.
                    DialogTaskSleepProgress(fragment, cTask.task as ActSleepInfo, viewModel.squareId, actId, roleId).show()
                }
            }
            is TaskDrinkEntryView -> {
                val entity = ImmerseVideoTaskCache.immerseVideoTaskCache
                        .get(viewModel.squareId) as ImmerseVideoAct?
                val actId = entity?.actId ?: ""
                v.registerLifeCycle(fragment)
                v.bindViewTask(fragment, cTask, true, viewModel.squareId, viewModel.streamId, actId, object : View.OnClickListener {
                    override fun onClick(view: View) {
                        ViewClickTracker.track(view)
                        val drinkInfo = cTask.task as? ActDrinkInfo

                        // A drink task that points to another feed jumps to that stream. For
                        // example, commonFeedsId "a" with streamId "b" jumps, while a null
                        // commonFeedsId or one equal to streamId opens the drink dialog instead.
                        if (drinkInfo?.commonFeedsId != null && !TextUtils.equals(drinkInfo.commonFeedsId, viewModel.streamId)) {
                            TaskDoHelper.jumpCustomVideoStream(fragment, drinkInfo.commonFeedsId, viewModel.squareId, true)
                        } else {
                            // When no act is cached for the square, the tap neither opens the
                            // dialog nor logs the click.
                            if (entity != null) {
                                viewModel.getImmerseTaskViewModel()?.let {
                                    TaskDoHelper.showDialogTaskDrink(fragment, it, viewModel.squareId, actId, drinkInfo)
                                }

                                ImmerseVideoLogHelper.clkTaskWidget(PageUtils.findPageId(fragment))
                            }
                        }
                    }
                })
                v.setOnCloseClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        ViewClickTracker.track(view)
                        TaskDataCenter.removeTask(viewModel.squareId, viewModel.streamId, cTask.task)
                    }
                })
                if (!dialogShow) {
                    dialogShow = true
                    // The flag is already set before this null check, so without a task view model
                    // the drink dialog is skipped and not retried on later binds.
                    viewModel.getImmerseTaskViewModel()?.let {
                        TaskDoHelper.showDialogTaskDrink(fragment, it, viewModel.squareId, actId, cTask.task as ActDrinkInfo)
                    }
                }
            }
        }
    }

    override fun getDataSize(): Int {
        return list.size
    }

    override fun getViewType(position: Int): Int {
        val task = list[position].task
        // Any other task class gives VIEW_UNKNOWN, for which onCreateView returns null.
        return when (task) {
            is ActSleepInfo -> VIEW_SLEEP_ENTRY
            is ActDrinkInfo -> VIEW_DRINK_ENTRY
            else -> VIEW_UNKNOWN
        }
    }

    /**
     * Both entries are 166dp wide and aligned to the end. The sleep entry is 62dp tall with a 16dp
     * top margin, and the drink entry is 70dp tall with an 8dp top margin.
     */
    override fun onCreateView(viewType: Int, parent: TaskViewContainer): View? {
        var view: View? = null
        if (viewType == VIEW_SLEEP_ENTRY) {
            val v = TaskSleepEntryView(parent.getContext())
            val lp = LinearLayout.LayoutParams(DisplayUtil.dip2px(
                parent.getContext(), 166F), DisplayUtil.dip2px(parent.getContext(), 62F))
            lp.gravity = Gravity.END
            lp.topMargin = DisplayUtil.dip2px(parent.getContext(), 16F)
            v.setLayoutParams(lp)
            view = v
        } else if (viewType == VIEW_DRINK_ENTRY) {
            val v = TaskDrinkEntryView(parent.getContext())
            val lp = LinearLayout.LayoutParams(DisplayUtil.dip2px(
                parent.getContext(), 166F), DisplayUtil.dip2px(parent.getContext(), 70F))
            lp.gravity = Gravity.END
            lp.topMargin = DisplayUtil.dip2px(parent.getContext(), 8F)
            v.setLayoutParams(lp)
            view = v
        }
        return view
    }

    override fun unBindViewData(v: View, position: Int) {
        val ctask = oldData.elementAtOrNull(position)
        // Only the two entry view types are released on unbind; other views are left untouched.
        when (v) {
            is TaskSleepEntryView -> {
                v.release()
            }
            is TaskDrinkEntryView -> {
                v.release()
            }
        }
    }

}
