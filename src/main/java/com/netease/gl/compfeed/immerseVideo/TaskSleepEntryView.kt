package com.netease.gl.compfeed.immerseVideo

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.netease.cc.svgaplayer.SVGAParser
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.ViewTaskSleepEntryBinding
import com.netease.gl.compfeed.immerseVideo.task.CTask
import com.netease.gl.compfeed.immerseVideo.task.ClientTaskState
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.serviceact.bean.act.sleep.ActSleepInfo
import com.netease.xcrash.Util

/**
 * A stream's entry for the sleep task: the task's icon, title and state; a click opens the task, the close
 * button drops it; when a node is completed the result animation plays over the entry.
 */
class TaskSleepEntryView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defAttr: Int = 0) :
    FrameLayout(context, attrs, defAttr) {

    enum class SleepViewState {
        Normal, TikTok, Result
    }

    companion object {
        private const val TAG = ""
        private const val TIKTOK_DELAY = 1000L
    }

    var mBinding: ViewTaskSleepEntryBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_task_sleep_entry, this, true)

    var isSleepResultSvgaInit = false
    var isHideResult = false

    val mHideResultRunnable = Runnable {
        mBinding.layoutResult.visibility = View.GONE
        updateView(SleepViewState.Normal)
    }

    private var cTask: CTask? = null
    private var lifecycleOwner: LifecycleOwner? = null
    private var svgaObserver: LoadSvgDrawableObserver? = null
    private var startTimingRunnable: Runnable? = null

    private val lifecycleObserver = LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) {
            release()
        }
    }

    private val taskListener: (com.netease.gl.serviceact.bean.act.immerse.ITask, ClientTaskState) -> Unit = { _, state ->
        post { onTaskStateChanged(state) }
    }

    fun log(msg: String) {
        LogUtil.d(TAG, msg)
    }

    fun registerLifeCycle(fragment: Fragment) {
        lifecycleOwner?.lifecycle?.removeObserver(lifecycleObserver)
        lifecycleOwner = fragment
        fragment.lifecycle.addObserver(lifecycleObserver)
    }

    fun bindViewTask(
        fragment: Fragment,
        task: CTask,
        hasCurrentStream: Boolean,
        squareId: String?,
        streamId: String?,
        actId: String,
        clickListener: View.OnClickListener
    ) {
        cTask?.unRegisterListener(taskListener)
        cTask = task
        task.registerListener(taskListener)
        val info = task.task as? ActSleepInfo
        GLImageLoader.build(this).displayImage(info?.floatIcon ?: info?.icon)
            .setPlaceHolder(R.drawable.ic_task_center_entry)
            .into(mBinding.ivTaskCenterEntry)
        mBinding.tvContentStatusValue.text = info?.floatTitle ?: info?.title
        mBinding.tvTaskState.text = info?.getTaskDesc()
        mBinding.layoutResult.visibility = View.GONE
        setOnClickListener(clickListener)
        loadResultSvga()
        if (hasCurrentStream && info?.started == true) {
            startTimingRunnable?.let { removeCallbacks(it) }
            startTimingRunnable = StartTimingRunnable1(this).also { postDelayed(it, TIKTOK_DELAY) }
        } else {
            updateView(SleepViewState.Normal)
        }
    }

    fun setOnCloseClickListener(listener: View.OnClickListener) {
        mBinding.ivClose.setOnClickListener(listener)
    }

    fun updateView(state: SleepViewState) {
        val info = cTask?.task as? ActSleepInfo
        when (state) {
            SleepViewState.Normal -> {
                mBinding.layoutAnimatorContent.visibility = View.VISIBLE
                mBinding.tvRemainValue1.visibility = View.GONE
                mBinding.tvRemainValue2.visibility = View.GONE
            }
            SleepViewState.TikTok -> {
                val node = info?.getCurrentDoingNode()
                val remain = ((node?.requireValue ?: 0) - (node?.completedValue ?: 0)).coerceAtLeast(0)
                mBinding.tvRemainValue1.visibility = View.VISIBLE
                mBinding.tvRemainValue2.visibility = View.VISIBLE
                mBinding.tvRemainValue1.text = (remain / 60).toString()
                mBinding.tvRemainValue2.text = (remain % 60).toString()
            }
            SleepViewState.Result -> {
                val node = cTask?.sleepCompleteNode
                mBinding.layoutResult.visibility = View.VISIBLE
                mBinding.tvResultRewardValue.text = node?.rewardName
                isHideResult = false
                if (isSleepResultSvgaInit) {
                    mBinding.svgaSleepResult.startAnimation()
                } else {
                    postDelayed(mHideResultRunnable, TIKTOK_DELAY * 3)
                }
            }
        }
    }

    private fun onTaskStateChanged(state: ClientTaskState) {
        when (state) {
            ClientTaskState.Start -> updateView(SleepViewState.TikTok)
            ClientTaskState.NodeCompleted, ClientTaskState.Completed -> updateView(SleepViewState.Result)
            else -> updateView(SleepViewState.Normal)
        }
    }

    private fun loadResultSvga() {
        if (isSleepResultSvgaInit || svgaObserver != null) return
        val parser = SVGAParser(context)
        svgaObserver = Sdks.serviceAssetsSdk.svga().loadRx(Util.d("")).subscribeWith(LoadSvgDrawableObserver(parser, this))
    }

    fun release() {
        startTimingRunnable?.let { removeCallbacks(it) }
        startTimingRunnable = null
        removeCallbacks(mHideResultRunnable)
        cTask?.unRegisterListener(taskListener)
        cTask = null
        svgaObserver?.dispose()
        svgaObserver = null
        mBinding.svgaSleepResult.stopAnimation(true)
        lifecycleOwner?.lifecycle?.removeObserver(lifecycleObserver)
        lifecycleOwner = null
    }
}
