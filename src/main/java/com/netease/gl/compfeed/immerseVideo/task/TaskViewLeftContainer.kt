/*
 * Hosts three task entrance views (milestone scroll-up, red pack and VIP) in a vertical layout and
 * passes a lifecycle owner and act data down to each. bindLifeCycle stores the owner and, by
 * default, binds it into all three views. The show methods then hand each view its config and
 * write a debug log. showMilestoneEntrance reads the stored owner, so bindLifeCycle must be called
 * first or that view gets null.
 */
package com.netease.gl.compfeed.immerseVideo.task

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import com.netease.gl.compfeed.databinding.MergeTaskViewLeftContainerBinding
import com.netease.gl.compfeed.discovery.vip.NeteaseVipVideoConfig
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.serviceact.bean.act.immerse.MilestoneScrollUpTaskConfig
import com.netease.gl.serviceact.bean.act.immerse.SpringVideoAct
import com.netease.xcrash.Util

/**
 * 打卡任务&红包任务的挂载容器
 **/
class TaskViewLeftContainer @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
): LinearLayout(context, attributeSet, defStyle) {

    /**
     * Inflated on first access and attached to this container, so the child views exist only once
     * some method touches mBinding.
     */
    private val mBindingDelegate by lazy { MergeTaskViewLeftContainerBinding.inflate(LayoutInflater.from(context), this, true) }
    private val mBinding: MergeTaskViewLeftContainerBinding
        get() = mBindingDelegate

    /**
     * Kept for showMilestoneEntrance, which needs it as a GLFragment.
     */
    private var mLifecycleOwner: LifecycleOwner? = null

    init {
        orientation = VERTICAL
    }

    /**
     * With initViews false only the owner is stored, leaving the caller to run whichever init
     * methods it wants.
     */
    fun bindLifeCycle(lifecycleOwner: LifecycleOwner, initViews: Boolean = true) {
        mLifecycleOwner = lifecycleOwner

        if (initViews) {
            initMilestoneEntrance(lifecycleOwner)
            initRedPackEntrance(lifecycleOwner)
            initVipEntrance(lifecycleOwner)
        }
    }

    fun initMilestoneEntrance(lifecycleOwner: LifecycleOwner) {
        mBinding.vScrollUpEntrance.apply {
            bindLifeCycle(lifecycleOwner)
        }
        LogUtil.d(Util.d(""), Util.d(""))
    }

    fun initRedPackEntrance(lifecycleOwner: LifecycleOwner) {
        mBinding.vRedPackEntrance.apply {
            bindLifeCycle(lifecycleOwner)
        }
        LogUtil.d(Util.d(""), Util.d(""))
    }

    fun initVipEntrance(lifecycleOwner: LifecycleOwner) {
        mBinding.vVipEntrance.apply {
            bindLifecycle(lifecycleOwner)
        }
        LogUtil.d(Util.d(""), Util.d(""))
    }

    fun showMilestoneEntrance(config: MilestoneScrollUpTaskConfig?, cTask: CTask?) {
        mBinding.vScrollUpEntrance.apply {
            // The cast yields null when no owner is bound or the owner is not a GLFragment.
            bindActInfo(mLifecycleOwner as? GLFragment, config, cTask)
        }
        LogUtil.d(Util.d(""), "${Util.d("")}${cTask?.actId}")
    }

    fun showRedPackEntrance(act: SpringVideoAct?, cTask: CTask?, squareId: String?) {
        mBinding.vRedPackEntrance.apply {
            bindActInfo(act, cTask, squareId)
        }
        LogUtil.d(Util.d(""), "${Util.d("")}$squareId${Util.d("")}${cTask?.actId}")
    }

    fun showVipEntrance(act: NeteaseVipVideoConfig?, squareId: String?) {
        mBinding.vVipEntrance.apply {
            bingActInfo(act, squareId)
        }
        LogUtil.d(Util.d(""), "${Util.d("")}$squareId")
    }

}
