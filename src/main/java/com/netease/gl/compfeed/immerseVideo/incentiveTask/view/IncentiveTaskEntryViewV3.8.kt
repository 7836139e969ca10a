package com.netease.gl.compfeed.immerseVideo.incentiveTask.view

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.ViewIncentiveTaskEntryV3Binding
import com.netease.gl.compfeed.immerseVideo.incentiveTask.Incentive30LogHelper
import com.netease.gl.compfeed.immerseVideo.incentiveTask.Incentive30TaskState
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskCenter
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskData
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskExpandHelper
import com.netease.gl.compfeed.immerseVideo.incentiveTask.NewUserGuideState
import com.netease.gl.compfeed.immerseVideo.incentiveTask.view.IncentiveTaskEntryView.TaskEntryScene
import com.netease.gl.compfeed.immerseVideo.incentiveTask.view.IncentiveTaskEntryView.TaskEntryStyle
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.xcrash.Util

class IncentiveTaskEntryViewV3 @JvmOverloads constructor(
        context: Context ) : FrameLayout(context), IIncentiveTaskEntryView {
    private val binding: ViewIncentiveTaskEntryV3Binding = ViewIncentiveTaskEntryV3Binding.inflate(LayoutInflater.from(context), this, true)
    private var incentiveTaskData: IncentiveTaskData? = null
    private var lifecycleOwner: LifecycleOwner? = null
    private var scene: TaskEntryScene? = null
    private var style: TaskEntryStyle? = null
    private var curCollapsedCirclingAnimator: ObjectAnimator? = null

    private fun stopBreatheAnimator() {
        cancelBreatheAnimator()
        val newResId = if(style == TaskEntryStyle.LIGHT) R.drawable.bg_incentive_task_entry_v3_light else R.drawable.bg_incentive_task_entry_v3_dark
        binding.ivTaskCenterEntryNormal.setImageResource(newResId)
        binding.layoutClip.background = null
    }

    private fun stopCollapsedCirclingAnimator() = synchronized(this) {
        LogUtil.d(getTAG(), Util.d(""))
        curCollapsedCirclingAnimator?.removeAllListeners()
        curCollapsedCirclingAnimator?.cancel()
        curCollapsedCirclingAnimator = null
        binding.pgbCollapsed.progress = 0f
    }

    private fun syncExpandStateOnPageVisible(){
        if (IncentiveTaskExpandHelper.isExpand && binding.flCollapsedTouch.visibility == VISIBLE){
            LogUtil.d(getTAG(), Util.d(""))
            IncentiveTaskExpandHelper.saveEntryExpand(true)
        }
    }

    private fun updateCenterRule(view: View, isAdd: Boolean?){
        view.layoutParams.apply {
            if (this is RelativeLayout.LayoutParams){
                if (isAdd == false){
                    addRule(RelativeLayout.CENTER_IN_PARENT)
                }else{
                    removeRule(RelativeLayout.CENTER_IN_PARENT)
                }
            }
        }
    }

    private fun updateCloseExpandUI(task: IncentiveTaskData?, isSupportClose: Boolean?, size: Int){
        LogUtil.d(getTAG(), Util.d("") + isSupportClose + Util.d("") + size)
        if (isSupportClose == true){
            binding.rlExpand.layoutParams.apply {
                if (this is ViewGroup.MarginLayoutParams){
                    width = size + dp8
                    height = size + dp10
                    leftMargin = dp12
                    rightMargin = dp12
                }
            }
            binding.ivClose.visibility = VISIBLE
            binding.ivClose.setOnClickListener {
                IncentiveTaskExpandHelper.onClickClose(context)

                incentiveTaskData?.let {
                    val pageId = getPageId(lifecycleOwner)
                    Incentive30LogHelper.logClk(it, pageId, Util.d(""), this.scene)
                }
            }
            binding.rlClosed.setOnClickListener {
                incentiveTaskData?.let {
                    val pageId = getPageId(lifecycleOwner)
                    Incentive30LogHelper.logClk(it, pageId, Util.d(""), this.scene)
                }
                IncentiveTaskExpandHelper.saveEntryExpand(true)
            }

            binding.flCollapsedTouch.setOnClickListener {
                LogUtil.d(getTAG(), Util.d(""))

                if (incentiveTaskData?.getUserGuideState() == NewUserGuideState.ShowToApply){
                    IncentiveTaskCenter.tryDoNext(incentiveTaskData?.getSquareId())
                }

                incentiveTaskData?.let {
                    val pageId = getPageId(lifecycleOwner)
                    Incentive30LogHelper.logClk(it, pageId, Util.d(""), this.scene)
                }
                cancelCollapseShakeAnimation()
                jumpToTaskCenter()
                IncentiveTaskExpandHelper.saveEntryExpandSilently(true)
            }

            GLImageLoader.build(binding.ivClosed).displayRoundImage(task?.newIcon, 4).setPlaceHolder(R.drawable.ic_incentive_task_entry_v3_collapsed).into(binding.ivClosed)
            lifecycleOwner?.let { owner ->
                IncentiveTaskExpandHelper.isExpandLd.observe(owner, Observer{ isExpand ->
                    if (isExpand) {
                        binding.apply {
                            rlClosed.visibility = GONE
                            flCollapsedTouch.visibility = GONE
                            rlExpand.visibility = VISIBLE
                        }
                        showExpandedState()

                        when(val incentiveTaskData = incentiveTaskData){
                            null->{
                                updateTaskStateUI(incentiveTaskData, incentiveTaskData?.getIncentive30State(), true)
                            }
                            else->{
                                if (incentiveTaskData.showNewUserGuideTask()){
                                    updateNewUserGuideUI(incentiveTaskData, true)
                                }else{
                                    updateTaskStateUI(incentiveTaskData, incentiveTaskData.getIncentive30State(), true)
                                }
                            }
                        }
                    } else {
                        binding.apply {
                            rlClosed.visibility = GONE
                            rlExpand.visibility = GONE
                            flCollapsedTouch.visibility = VISIBLE
                        }
                        showCollapsedState()

                        val incentiveTaskData = incentiveTaskData
                        if (incentiveTaskData != null && incentiveTaskData.showNewUserGuideTask()){
                            updateCollapsedNewUserGuideUI(incentiveTaskData, true)
                        }else{
                            updateCollapsedTaskStateUI(incentiveTaskData, incentiveTaskData?.getIncentive30State(), true)
                        }
                    }
                })
            }
        }else{
            binding.rlExpand.layoutParams.apply {
                if (this is ViewGroup.MarginLayoutParams){
                    width = size + dp8
                    height = size + dp8
                    leftMargin = 0
                    rightMargin = 0
                }
            }
            binding.apply {
                ivClose.visibility = View.GONE
                rlClosed.visibility = GONE
                flCollapsedTouch.visibility = GONE
            }
        }
        updateCenterRule(binding.rlEntry, isSupportClose)
        updateCenterRule(binding.layoutStep, isSupportClose)
        updateCenterRule(binding.rlBalance, isSupportClose)
        updateCenterRule(binding.layoutPgb, isSupportClose)
    }

    private fun updateCollapsedNewUserGuideUI(taskData: IncentiveTaskData?, isInitOrResume: Boolean = false) {
        if (taskData == null)
            return
        LogUtil.d(getTAG(), Util.d("") + taskData.getUserGuideState())
        when(taskData.getUserGuideState()){
            NewUserGuideState.ShowToApply->{

                stopCollapsedCirclingAnimator()
                setCollapsedBorderVisibility(View.GONE)
                val iconUrl = getNewUserGuideIcon(taskData)
                GLImageLoader.build(binding.ivCollapsedIcon).displayRoundImage(iconUrl, 5).setPlaceHolder(R.drawable.ic_incentive_task_entry_v3_collapsed).into(binding.ivCollapsedIcon)
                startNewUserShakeAnimation()
            }
            NewUserGuideState.DoTask,
            NewUserGuideState.Start-> {
                setCollapsedBorderVisibility(View.VISIBLE)
                showCollapsedCirclingAnimator()
            }
            NewUserGuideState.Pause-> {
                if (isInitOrResume){
                    pauseCollapsedCirclingAnimator()
                    initCollapsedProgressWhenPauseNewUser(taskData)
                }else{
                    pauseCollapsedCirclingAnimator()
                }
                setCollapsedBorderVisibility(View.VISIBLE)
            }
            NewUserGuideState.Risk-> {
                cancelCollapseShakeAnimation()
                stopCollapsedCirclingAnimator()
                showCollapsedState()
                setCollapsedBorderVisibility(View.GONE)
            }
            NewUserGuideState.End-> {
                cancelCollapseShakeAnimation()
                stopCollapsedCirclingAnimator()
                showCollapsedState()
                setCollapsedBorderVisibility(View.GONE)
            }
            NewUserGuideState.Default->{
                showCollapsedState()
            }
        }
    }

    private fun updateCollapsedProgressColor(taskData: IncentiveTaskData?, state: Incentive30TaskState?){
        if (taskData == null || state == null)
            return
        if (!state.isCirclingPhase())
            return
        val circlingCount = taskData.getLocalCirclingCount()
        val color = getCirclingPbStepColor(circlingCount)
        try {
            LogUtil.d(getTAG(), Util.d("") + circlingCount + Util.d("") + color)
            binding.pgbCollapsed.progressColor = Color.parseColor(color)
        }catch (e: Throwable){
            LogUtil.d(getTAG(), Util.d("") + e)
        }

    }
    private fun updateCollapsedTaskStateUI(
            task: IncentiveTaskData?,
            state: Incentive30TaskState?, isInitOrResume: Boolean
    ) {
        if (task == null) {
            return
        }

        if (state == null){
            return
        }
        LogUtil.d(getTAG(), Util.d("") + state)
        when(state){
            Incentive30TaskState.Counting,
            Incentive30TaskState.Timing,
            Incentive30TaskState.Circling->{
                updateCollapsedProgressColor(task, state)
                setCollapsedBorderVisibility(View.VISIBLE)
                showCollapsedCirclingAnimator()
            }
            Incentive30TaskState.CountingPause,
            Incentive30TaskState.TimingPause,
            Incentive30TaskState.CirclingPause->{
                updateCollapsedProgressColor(task, state)
                if (isInitOrResume){
                    pauseCollapsedCirclingAnimator()
                    initCollapsedProgressWhenPause(task, state)
                }else{
                    pauseCollapsedCirclingAnimator()
                }
                setCollapsedBorderVisibility(View.VISIBLE)
            }
            Incentive30TaskState.CountingApplying,
            Incentive30TaskState.TimingApplying, -> {
                stopCollapsedCirclingAnimator()
                setCollapsedBorderVisibility(View.GONE)
            }
            Incentive30TaskState.CirclingEnd,
            Incentive30TaskState.AllEnd->{
                cancelCollapseShakeAnimation()
                stopCollapsedCirclingAnimator()
                showCollapsedState()
                setCollapsedBorderVisibility(View.GONE)
            }
            Incentive30TaskState.Default->{
                showCollapsedState()
            }
        }
    }
}
