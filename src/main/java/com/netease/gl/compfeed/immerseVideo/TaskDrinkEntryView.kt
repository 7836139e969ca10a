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
import com.netease.gl.compfeed.databinding.ViewTaskDrinkEntryBinding
import com.netease.gl.compfeed.immerseVideo.task.CTask
import com.netease.gl.compfeed.immerseVideo.task.ClientTaskState
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.serviceact.bean.act.drink.ActDrinkInfo
import com.netease.xcrash.Util

/**
 * A stream's entry for the drink task: the task's icon, title and state; a click opens the task, the close
 * button drops it; when a node is completed the result animation plays over the entry.
 */
class TaskDrinkEntryView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defAttr: Int = 0) :
    FrameLayout(context, attrs, defAttr) {

    enum class DrinkViewState {
        Normal, TikTok, Result
    }

    companion object {
        private const val TAG = ""
        private const val TIKTOK_DELAY = 1000L
    }

    var mBinding: ViewTaskDrinkEntryBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_task_drink_entry, this, true)

    var isDrinkResultSvgaInit = false
    var isHideResult = false
    var isIconTranslate = false

    /** The user setting that records when the guide bubble was last shown (see GuideBubbleShowTimeTask). */
    val guideBubbleShowTimeKey: String = Util.d("")

    val mHideResultRunnable = Runnable {
        mBinding.layoutResult.visibility = View.GONE
        updateView(DrinkViewState.Normal)
    }

    private var cTask: CTask? = null
    private var lifecycleOwner: LifecycleOwner? = null
    private var svgaObserver: SvgDrawableObserver? = null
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
        val info = task.task as? ActDrinkInfo
        GLImageLoader.build(this).displayImage(info?.floatIcon ?: info?.icon)
            .setPlaceHolder(R.drawable.ic_task_center_entry)
            .into(mBinding.ivTaskCenterEntry)
        mBinding.tvContentStatusValue.text = info?.floatTitle ?: info?.title
        mBinding.tvReward.text = info?.subTitle
        mBinding.layoutResult.visibility = View.GONE
        setOnClickListener(clickListener)
        loadResultSvga()
        if (hasCurrentStream && info?.currentDoingNode != null) {
            startTimingRunnable?.let { removeCallbacks(it) }
            startTimingRunnable = TikTokViewRunnable(this).also { postDelayed(it, TIKTOK_DELAY) }
        } else {
            updateView(DrinkViewState.Normal)
        }
    }

    fun setOnCloseClickListener(listener: View.OnClickListener) {
        mBinding.ivClose.setOnClickListener(listener)
    }

    fun updateView(state: DrinkViewState) {
        val info = cTask?.task as? ActDrinkInfo
        when (state) {
            DrinkViewState.Normal -> {
                mBinding.layoutAnimatorContent.visibility = View.VISIBLE
                mBinding.tvRemainValue1.visibility = View.GONE
                mBinding.tvRemainValue2.visibility = View.GONE
            }
            DrinkViewState.TikTok -> {
                mBinding.tvRemainValue1.visibility = View.VISIBLE
                mBinding.tvRemainValue2.visibility = View.VISIBLE
                mBinding.tvRemainValue1.text = (info?.getTaskCompletedValues() ?: 0).toString()
                mBinding.tvRemainValue2.text = (info?.getTaskTotalValues() ?: 0).toString()
            }
            DrinkViewState.Result -> {
                mBinding.layoutResult.visibility = View.VISIBLE
                mBinding.tvResultRewardValue.text = info?.currentDoingNode?.rewardName
                isHideResult = false
                if (isDrinkResultSvgaInit) {
                    mBinding.svgaDrinkResult.startAnimation()
                } else {
                    postDelayed(mHideResultRunnable, TIKTOK_DELAY * 3)
                }
            }
        }
    }

    private fun onTaskStateChanged(state: ClientTaskState) {
        when (state) {
            ClientTaskState.Start -> updateView(DrinkViewState.TikTok)
            ClientTaskState.NodeCompleted, ClientTaskState.Completed -> updateView(DrinkViewState.Result)
            else -> updateView(DrinkViewState.Normal)
        }
    }

    private fun loadResultSvga() {
        if (isDrinkResultSvgaInit || svgaObserver != null) return
        val parser = SVGAParser(context)
        svgaObserver = Sdks.serviceAssetsSdk.svga().loadRx(Util.d("")).subscribeWith(SvgDrawableObserver(parser, this))
    }

    fun release() {
        startTimingRunnable?.let { removeCallbacks(it) }
        startTimingRunnable = null
        removeCallbacks(mHideResultRunnable)
        cTask?.unRegisterListener(taskListener)
        cTask = null
        svgaObserver?.dispose()
        svgaObserver = null
        mBinding.svgaDrinkResult.stopAnimation(true)
        lifecycleOwner?.lifecycle?.removeObserver(lifecycleObserver)
        lifecycleOwner = null
    }
}
