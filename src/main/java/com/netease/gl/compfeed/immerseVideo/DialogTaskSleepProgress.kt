/*
 * Shows a centered, fixed-size popup with the progress of a sleep task, and logs when it is shown
 * and when its buttons are clicked. onCreate inflates the layout, then initView wires the buttons
 * and a horizontal reward list, and initData fills the header image, tips and action text for the
 * task's state. show() and both click handlers build a PopupInfo2 from the task, the app looked up
 * by squareId and the current tips text, and pass it to ImmerseVideoLogHelper. Each method first
 * asks PatchProxy whether a patch handles the call, and runs its own body only when it does not.
 */
package com.netease.gl.compfeed.immerseVideo

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.DialogTaskSleepProgressBinding
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.AbsVideoStreamFragment
import com.netease.gl.compfeed.immerseVideo.ImmerseVideoLogHelper.PopupInfo2
import com.netease.gl.compfeed.immerseVideo.ImmerseVideoLogHelper.PopupRewardInfo
import com.netease.gl.compfeed.immerseVideo.adapter.SleepTaskRewardAdapter
import com.netease.gl.glbase.dialog.SafeAppCompatDialog
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.serviceact.bean.act.immerse.IReward
import com.netease.gl.serviceact.bean.act.immerse.TaskState
import com.netease.gl.serviceact.bean.act.sleep.ActSleepInfo
import com.netease.gl.serviceact.bean.act.sleep.SleepNodeInfo
import com.netease.gl.serviceconfig.game.AppInfoEntity
import com.netease.xcrash.Util

import tracking.ViewClickTracker

/**
 * The host fragment supplies the dialog's context and the page id used in logging, and onAction
 * may close or notify it; task may be null, and every read of it is null-safe.
 */
class DialogTaskSleepProgress(
    val fragment: Fragment,
    private val task: ActSleepInfo?,
    private val squareId: String?,
    private val actId: String?,
    private val roleId: String?
) : SafeAppCompatDialog(
    fragment.context,
    R.style.GlDialog
) {
    /**
     * Assigned only in onCreate; initView, initData and the popupInfo getter all read it, so they
     * must not run before onCreate.
     */
    private lateinit var mBinding: DialogTaskSleepProgressBinding
    /**
     * Created in initView and filled in initData; while it is still null, initData skips the
     * reward list.
     */
    private var mAdapter: SleepTaskRewardAdapter? = null

    /**
     * Rebuilt on every read, so each log event carries the tips text and node counts as they are
     * at that moment.
     */
    private val popupInfo: PopupInfo2
        get() {
            // When the patch runtime reports the call as supported, its result is cast and
            // returned, and none of the code below runs.
            val patchFindResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 59577, arrayOf<Class<*>>(),
                PopupInfo2::class.java
            )
            val info: PopupInfo2
            if (patchFindResult.isSupported) {
                info = patchFindResult.result as PopupInfo2
            } else {
                // One entry per task reward, in list order; a null task or null reward list gives
                // an empty list rather than null.
                val rewards: MutableList<PopupRewardInfo> = ArrayList<PopupRewardInfo>()
                val currentTask: ActSleepInfo? = this.task
                if (currentTask != null) {
                    val taskRewards: List<IReward>? = currentTask.taskRewards
                    if (taskRewards != null) {
                        for (reward in taskRewards) {
                            val rewardId: String? = reward.rewardId
                            val rewardName: String? = reward.rewardName
                            val rewardId1: String? = reward.rewardId
                            rewards.add(PopupRewardInfo(rewardId, rewardName, rewardId1))
                        }
                    }
                }
                val appName: String?
                val appInfo: AppInfoEntity? = Sdks.serviceConfigSdk.appInfoManager().getAppInfoBySquareId(this.squareId)
                if (appInfo != null) {
                    appName = appInfo.appName
                } else {
                    appName = null
                }
                // Null when there is no task or no node is currently in progress.
                val doingNode: SleepNodeInfo? = this.task?.getCurrentDoingNode()
                val nodeId: String?
                if (doingNode != null) {
                    nodeId = doingNode.nodeId
                } else {
                    nodeId = null
                }
                // Counts the nodes whose completed() is true; for example, 5 nodes with 2
                // completed give completedCount 2 and nodeCount 5, logged as "2" and "5".
                val completedCount: Int
                if (this.task != null) {
                    val nodes: List<SleepNodeInfo>? = this.task?.nodes
                    if (this.task != null && nodes != null) {
                        val completedNodes: MutableList<SleepNodeInfo> = ArrayList<SleepNodeInfo>()
                        for (node in nodes) {
                            if (node.completed()) {
                                completedNodes.add(node)
                            }
                        }
                        completedCount = completedNodes.size
                    } else {
                        completedCount = 0
                    }
                } else {
                    completedCount = 0
                }
                val nodeCount: Int
                if (this.task != null) {
                    val allNodes: List<SleepNodeInfo>? = this.task?.nodes
                    if (this.task != null && allNodes != null) {
                        nodeCount = allNodes.size
                    } else {
                        nodeCount = 0
                    }
                } else {
                    nodeCount = 0
                }

                // Reads back the text that initData set for the current state, so it is empty or
                // null for a state with no branch, and it needs mBinding, which only exists after
                // onCreate.
                val tipsView: TextView = this.mBinding.tvTips
                val tipsText: CharSequence? = tipsView.getText()
                val tips: String?
                if (tipsText != null) {
                    tips = tipsText.toString()
                } else {
                    tips = null
                }

                // The counts are passed as strings, and the task id is null when there is no task.
                info = PopupInfo2(
                    Util.d(""),
                    appName,
                    tips,
                    rewards,
                    Util.d(""),
                    "",
                    this.roleId,
                    Util.d(""),
                    "",
                    this.actId,
                    this.task?.taskId,
                    nodeId,
                    completedCount.toString(),
                    nodeCount.toString()
                )
            }

            return info
        }

    /**
     * Must run after initView, because the adapter is only created there; otherwise the nodes
     * never reach the list.
     */
    private fun initData() {
        val patchFindResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 59574, arrayOf<Class<*>>(),
            Void.TYPE
        )
        if (!patchFindResult.isSupported) {
            val adapter: SleepTaskRewardAdapter? = this.mAdapter
            if (adapter != null) {
                adapter.initData(this.task?.nodes)
            }
            val taskState: TaskState? = this.task?.taskState
            // Each state reads its own set of three ext fields: a background image URL, a brief
            // shown as tips and a note shown on the action button. For example, Started uses the
            // reading fields.
            when (taskState) {
                TaskState.Available -> {
                    GLImageLoader.build(this.mBinding.ivTopBg).displayImage(this.task?.ext?.availablePopupBg).into(this.mBinding.ivTopBg)
                    this.mBinding.tvTips.text = this.task?.ext?.availablePopupBrief
                    this.mBinding.tvAction.text = this.task?.ext?.availablePopupNote
                    return
                }

                TaskState.Started -> {
                    GLImageLoader.build(this.mBinding.ivTopBg).displayImage(this.task?.ext?.readingPopupBg).into(this.mBinding.ivTopBg)
                    this.mBinding.tvTips.text = this.task?.ext?.readingPopupBrief
                    this.mBinding.tvAction.text = this.task?.ext?.readingPopupNote
                    return
                }

                TaskState.Completed -> {
                    GLImageLoader.build(this.mBinding.ivTopBg).displayImage(this.task?.ext?.completedPopupBg).into(this.mBinding.ivTopBg)
                    this.mBinding.tvTips.text = this.task?.ext?.completedPopupBrief
                    this.mBinding.tvAction.text = this.task?.ext?.completedPopupNote
                    return
                }

                TaskState.NotStarted -> {
                    GLImageLoader.build(this.mBinding.ivTopBg).displayImage(this.task?.ext?.notStartedPopupBg).into(this.mBinding.ivTopBg)
                    this.mBinding.tvTips.text = this.task?.ext?.notStartedPopupBrief
                    this.mBinding.tvAction.text = this.task?.ext?.notStartedPopupNote
                    return
                }

                // The two reward states use the "Tomorrow" fields: RewardAvailable takes the
                // available ones and RewardUnavailable takes the unavailable ones.
                TaskState.RewardAvailable -> {
                    GLImageLoader.build(this.mBinding.ivTopBg).displayImage(this.task?.ext?.availableTomorrowPopupBg).into(this.mBinding.ivTopBg)
                    this.mBinding.tvTips.text = this.task?.ext?.availableTomorrowPopupBrief
                    this.mBinding.tvAction.text = this.task?.ext?.availableTomorrowPopupNote
                    return
                }

                TaskState.RewardUnavailable -> {
                    GLImageLoader.build(this.mBinding.ivTopBg).displayImage(this.task?.ext?.unavailableTomorrowPopupBg).into(this.mBinding.ivTopBg)
                    this.mBinding.tvTips.text = this.task?.ext?.unavailableTomorrowPopupBrief
                    this.mBinding.tvAction.text = this.task?.ext?.unavailableTomorrowPopupNote
                    return
                }

                else -> {
                    // A null task, or any state not listed above, leaves the header and texts as
                    // the layout inflated them.
                    return
                }
            }
        }
    }

    private fun initView() {
        val patchFindResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 59573, arrayOf<Class<*>>(),
            Void.TYPE
        )
        if (!patchFindResult.isSupported) {
            // Closes the dialog and then logs the click; popupInfo is still readable after dismiss
            // because the binding stays assigned.
            this.mBinding.ivClose.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    ViewClickTracker.trackClick(v)
                    val patchFindResult = PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 59580, arrayOf<Class<*>>(View::class.java),
                        Void.TYPE
                    )
                    if (!patchFindResult.isSupported) {
                        this@DialogTaskSleepProgress.dismiss()
                        ImmerseVideoLogHelper.clkVideoPopupInfo2(
                            PageUtils.findPageId(
                                this@DialogTaskSleepProgress.fragment
                            ), this@DialogTaskSleepProgress.popupInfo, Util.d("")
                        )
                    }
                }
            })
            // Runs the action first, which also dismisses the dialog, and then logs the click with
            // the same popup data as the close button.
            this.mBinding.tvAction.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    ViewClickTracker.trackClick(v)
                    val patchFindResult = PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 59581, arrayOf<Class<*>>(View::class.java),
                        Void.TYPE
                    )
                    if (!patchFindResult.isSupported) {
                        this@DialogTaskSleepProgress.onAction()
                        ImmerseVideoLogHelper.clkVideoPopupInfo2(
                            PageUtils.findPageId(
                                this@DialogTaskSleepProgress.fragment
                            ), this@DialogTaskSleepProgress.popupInfo, Util.d("")
                        )
                    }
                }
            })
            val context: Context = this.context
            // The adapter gets the whole task, while initData later hands it only the node list.
            this.mAdapter = SleepTaskRewardAdapter(context, this.task)
            val recyclerView: RecyclerView = this.mBinding.recyclerView
            val layoutManager = LinearLayoutManager(recyclerView.context)
            // 0 = horizontal
            layoutManager.setOrientation(0)
            recyclerView.setLayoutManager(layoutManager)
            recyclerView.setAdapter(this.mAdapter)
        }
    }

    /**
     * Always closes this dialog, then checks the host against two types in turn. A
     * GameTaskDialogListFragment host is dismissed too, and an AbsVideoStreamFragment host is told
     * to dismiss its web task center.
     */
    private fun onAction() {
        val patchFindResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 59576, arrayOf<Class<*>>(),
            Void.TYPE
        )
        if (!patchFindResult.isSupported) {
            this.dismiss()
            var host: Fragment = this.fragment
            if (host is GameTaskDialogListFragment) {
                host.dismiss()
            }
            host = this.fragment
            if (host is AbsVideoStreamFragment) {
                host.notifyDismissWebviewTaskCenter()
            }
        }
    }

    public override fun onCreate(bundle: Bundle?) {
        val patchFindResult = PatchProxy.proxy(arrayOf<Any?>(bundle), this, changeQuickRedirect, false, 59572, arrayOf<Class<*>>(Bundle::class.java),
            Void.TYPE
        )
        if (!patchFindResult.isSupported) {
            super.onCreate(bundle)
            // Inflated with no parent, so the window size comes only from the setLayout call
            // below.
            mBinding = DataBindingUtil.inflate(LayoutInflater.from(this.context), R.layout.dialog_task_sleep_progress, null, false)
            this.setContentView(mBinding.getRoot())
            val gravityWindow: Window? = this.window
            if (gravityWindow != null) {
                gravityWindow.setGravity(Gravity.CENTER)
            }

            val layoutWindow: Window? = this.window
            if (layoutWindow != null) {
                // The window is fixed at 300 by 394 dp, converted to pixels for this context,
                // instead of wrapping its content.
                layoutWindow.setLayout(
                    DisplayUtil.dip2px(
                        this.context, 300.0f
                    ), DisplayUtil.dip2px(
                        this.context, 394.0f
                    )
                )
            }

            // A tap outside the window cancels the dialog; this path logs no click event.
            this.setCanceledOnTouchOutside(true)
            // This order matters: initView creates the adapter that initData fills.
            this.initView()
            this.initData()
        }
    }

    /**
     * super.show() comes first because, on the first show, Android's Dialog.show() runs onCreate,
     * which sets mBinding and the tips text that popupInfo reads. The exposure event is logged on
     * every call, including repeated shows.
     */
    override fun show() {
        val patchFindResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 59575, arrayOf<Class<*>>(),
            Void.TYPE
        )
        if (!patchFindResult.isSupported) {
            super.show()
            ImmerseVideoLogHelper.expVideoPopupInfo2(PageUtils.findPageId(this.fragment), this.popupInfo)
        }
    }

    companion object {
        // Set by the Robust hot-patch runtime.
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
