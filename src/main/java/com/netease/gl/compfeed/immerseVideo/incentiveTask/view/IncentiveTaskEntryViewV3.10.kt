package com.netease.gl.compfeed.immerseVideo.incentiveTask.view

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.ViewIncentiveTaskEntryV3Binding
import com.netease.gl.compfeed.immerseVideo.incentiveTask.Incentive30LogHelper
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskData
import com.netease.gl.compfeed.immerseVideo.incentiveTask.TaskListener
import com.netease.gl.compfeed.immerseVideo.incentiveTask.view.IncentiveTaskEntryView.TaskEntryScene
import com.netease.gl.compfeed.immerseVideo.incentiveTask.view.IncentiveTaskEntryView.TaskEntrySize
import com.netease.gl.compfeed.immerseVideo.incentiveTask.view.IncentiveTaskEntryView.TaskEntryStyle
import com.netease.gl.compfeed.immerseVideo.incentiveTask.view.IncentiveTaskEntryView.TaskEntryType
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.xcrash.Util

class IncentiveTaskEntryViewV3 constructor(context: Context) : FrameLayout(context), IIncentiveTaskEntryView {

    var isSupportDoTask = false

    val binding: ViewIncentiveTaskEntryV3Binding
    private var size = TaskEntrySize.NORMAL
    private var style = TaskEntryStyle.DARK
    private var needLogExp = false

    private var scene: TaskEntryScene? = null
    private var incentiveTaskData: IncentiveTaskData? = null
    private var lifecycleObserver: LifecycleEventObserver? = null
    private var taskListener: TaskListener? = null
    private var lifecycleOwner: LifecycleOwner? = null

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        onDestroy()
    }

    override fun bindLifeCycle(owner: LifecycleOwner) {
        lifecycleObserver = object :LifecycleEventObserver{
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    incentiveTaskData?.unRegisterListener(taskListener)
                    onDestroy()
                } else if (event == Lifecycle.Event.ON_RESUME) {
                    syncExpandStateOnPageVisible()
                    val pageId = getPageId(owner)
                    val data = incentiveTaskData
                    if (data != null && pageId != null) {
                        // 回到前台时尝试记录一次曝光
                        needLogExp = !Incentive30LogHelper.logExp(
                            data = data,
                            pageId = getPageId(owner),
                            scene = scene
                        )
                    } else {
                        needLogExp = true
                    }
                    if (isSupportDoTask) {
                        data?.unRegisterListener(taskListener)
                        updateTask(data)
                        taskListener = EntryTaskListener()
                        data?.registerListener(taskListener)
                    }
                }
            }
        }
        lifecycleOwner = owner
        lifecycleObserver?.let {
            lifecycleOwner?.lifecycle?.addObserver(it)
        }
        
        owner.lifecycleScope.launchWhenResumed {
            val fontTypeface = Sdks.serviceAssetsSdk.font().loadAssetFont(Util.d(""))
            binding.tvAward.typeface = fontTypeface
            binding.tvRollingStep.typeface = fontTypeface
            binding.tvRollingBalance.typeface = fontTypeface
        }
    }

    fun getCirclingPbStepColor(count: Int): String {
        var color = Util.d("")
        if (style == TaskEntryStyle.LIGHT) {
            if (count in 0..2) {
                color = Util.d("")
            } else if (count in 3..5) {
                color = Util.d("")
            }
        } else if (count in 0..2) {
            color = Util.d("")
        } else if (count in 3..5) {
            color = Util.d("")
        }
        return color
    }

    override fun onDestroy() {
        lifecycleObserver?.let { lifecycleOwner?.lifecycle?.removeObserver(it) }
        lifecycleObserver = null
        lifecycleOwner = null
        onReset()
    }

    override fun onVideoPageLoaded(isFragmentVisible: Boolean) {
        val data = incentiveTaskData
        if (isFragmentVisible && needLogExp && data != null) {
            needLogExp = !Incentive30LogHelper.logExp(data, getPageId(lifecycleOwner), scene)
        }
    }

    /**
     * 当控件界面可见时执行逻辑
     */
    fun runWhenVisible(callback: () -> Unit) {
        if (lifecycleOwner != null) {
            if (lifecycleOwner!!.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                callback()
            } else {
                LogUtil.d(TAG, Util.d(""))
            }
        } else {
            LogUtil.d(TAG, Util.d(""))
            callback()
        }
    }

    override fun getType(): TaskEntryType {
        return TaskEntryType.NORMAL
    }

    override fun setScene(scene: TaskEntryScene?) {
        this.scene = scene
    }

    override fun setSize(task: IncentiveTaskData?, size: TaskEntrySize?) {
        if (size == null) {
            return
        }
        LogUtil.d(TAG, Util.d("") + size)
        this.size = size
        when(size) {
            TaskEntrySize.SMALL -> {
                updateCloseExpandUI(task, false, sizeSmall)
                binding.rlEntry.layoutParams?.apply {
                    width = sizeSmall
                    height = sizeSmall
                }
                binding.pgb.mStrokeWidth = dp2
                binding.layoutPgb.layoutParams?.apply {
                    width = sizeSmall
                    height = sizeSmall
                }
                binding.ivIcon.layoutParams?.apply {
                    width = dp24
                    height = dp24
                }
                binding.tvAward.layoutParams?.let {
                    if (it is ViewGroup.MarginLayoutParams) it.topMargin = dp12
                }
                binding.tvAward.textSize = 10f
                binding.layoutStep.layoutParams?.apply {
                    width = sizeSmall
                    height = sizeSmall
                }
                binding.tvRollingStep.textSize = 10f
                binding.tvRollingStep.layoutParams?.let {
                    if (it is ViewGroup.MarginLayoutParams) it.topMargin = dp8
                }
                binding.rlBalance.layoutParams?.apply {
                    width = sizeSmall
                    height = sizeSmall
                }
                binding.ivIconBalance.layoutParams?.apply {
                    width = dp14
                    height = dp14
                }
                binding.ivIconBalance.layoutParams?.let {
                    if (it is ViewGroup.MarginLayoutParams) it.topMargin = dp6
                }
                binding.tvRollingBalance.textSize = 9f
            }

            else -> {
                updateCloseExpandUI(task, size == TaskEntrySize.NORMAL_WITH_CLOSE, sizeNormal)
                binding.rlEntry.layoutParams?.apply {
                    width = sizeNormal
                    height = sizeNormal
                }
                binding.pgb.mStrokeWidth = dp3
                binding.layoutPgb.layoutParams?.apply {
                    width = sizeNormal
                    height = sizeNormal
                }
                binding.ivIcon.layoutParams?.apply {
                    width = dp36
                    height = dp36
                }
                binding.tvAward.layoutParams?.let {
                    if (it is ViewGroup.MarginLayoutParams) it.topMargin = dp18
                }
                binding.tvAward.textSize = 12f
                binding.layoutStep.layoutParams?.apply {
                    width = sizeNormal
                    height = sizeNormal
                }
                binding.tvRollingStep.textSize = 12f
                binding.tvRollingStep.layoutParams?.let {
                    if (it is ViewGroup.MarginLayoutParams) it.topMargin = dp10
                }
                binding.rlBalance.layoutParams?.apply {
                    width = sizeNormal
                    height = sizeNormal
                }
                binding.ivIconBalance.layoutParams?.apply {
                    width = dp22
                    height = dp22
                }
                binding.ivIconBalance.layoutParams?.let {
                    if (it is ViewGroup.MarginLayoutParams) it.topMargin = dp8
                }
                binding.tvRollingBalance.textSize = 12f
            }
        }
    }

    override fun setStyle(style: TaskEntryStyle?) {
        if (style == null) {
            return
        }
        LogUtil.d(TAG, Util.d("") + style)
        this.style = style
        if (style == TaskEntryStyle.LIGHT) {
            binding.ivTaskCenterEntryNormal.setImageResource(R.drawable.bg_incentive_task_entry_v3_light)
            val textColor = ContextCompat.getColor(context, R.color.black)
            binding.tvAward.setTextColor(textColor)
            binding.tvRollingStep.setTextColor(textColor)
            binding.tvRollingBalance.setTextColor(textColor)
            binding.rlBalance.setBackgroundResource(R.drawable.bg_incentive_task_entry_award_v3_light)
        } else {
            binding.ivTaskCenterEntryNormal.setImageResource(R.drawable.bg_incentive_task_entry_v3_dark)
            val textColor = ContextCompat.getColor(context, R.color.white)
            binding.tvAward.setTextColor(textColor)
            binding.tvRollingStep.setTextColor(textColor)
            binding.tvRollingBalance.setTextColor(textColor)
            binding.rlBalance.setBackgroundResource(R.drawable.bg_incentive_task_entry_award_v3_dark)
        }
    }

    override fun onMediaPageVisibleChange(onVisibleChange: Boolean, fragment: Fragment?) {
        super.onMediaPageVisibleChange(onVisibleChange, fragment)
    }

}
