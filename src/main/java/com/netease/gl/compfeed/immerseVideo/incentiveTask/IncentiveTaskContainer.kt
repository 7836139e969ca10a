/*
 * A LinearLayout that inflates a merge layout into itself. It forwards page-visibility,
 * page-loaded and task-display calls to the IncentiveTaskEntryView inside it. Its only state is
 * the last lifecycle owner it bound.
 */
package com.netease.gl.compfeed.immerseVideo.incentiveTask

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner

import com.netease.gl.compfeed.databinding.MergeIncentiveTaskContainerBinding
import com.netease.gl.compfeed.immerseVideo.incentiveTask.view.IncentiveTaskEntryView

class IncentiveTaskContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle){
    /**
     * Inflated lazily with attachToParent true, so the children are added to this layout on the
     * first member call, not in the constructor.
     */
    private val mBinding by lazy {
        return@lazy MergeIncentiveTaskContainerBinding.inflate(LayoutInflater.from(context), this, true)
    }
    private var boundOwner: LifecycleOwner? = null

    /**
     * 通知视频流页面的可见性变化
     */
    fun onMediaPageVisibleChange(visible: Boolean, subFragment: Fragment?){
        mBinding.vIncentiveTaskEntry.onMediaPageVisibleChange(visible, subFragment)
    }

    /**
     * 视频信息流加载完毕时的回调
     */
    fun onVideoPageLoaded(isFragmentVisible: Boolean){
        mBinding.vIncentiveTaskEntry.onVideoPageLoaded(isFragmentVisible)
    }

    /**
     * 呈现激励任务入口
     */
    fun showIncentiveTaskEntrance(lifecycleOwner: LifecycleOwner, type: IncentiveTaskEntryView.TaskEntryType, task: IncentiveTaskData?, version: IncentiveTaskEntryView.TaskEntryVersion?, size: IncentiveTaskEntryView.TaskEntrySize?, style: IncentiveTaskEntryView.TaskEntryStyle?, scene: IncentiveTaskEntryView.TaskEntryScene){
        // The entry view shows the normal and circling forms itself and reads no size, style or scene.
        if (boundOwner !== lifecycleOwner) {
            // The owner is compared by reference. Repeated calls with the same owner skip
            // bindLifeCycle and only rebind the task data.
            boundOwner = lifecycleOwner
            mBinding.vIncentiveTaskEntry.bindLifeCycle(lifecycleOwner)
        }
        // Runs on every call, even when the owner is unchanged, and passes a null task through as
        // given.
        mBinding.vIncentiveTaskEntry.bindActInfo(lifecycleOwner, task)
    }
}
