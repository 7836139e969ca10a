package com.netease.gl.compfeed.immerseVideo.incentiveTask.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.ViewIncentiveTaskEntryV3Binding
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskData
import com.netease.gl.compfeed.immerseVideo.incentiveTask.TaskListener
import com.netease.gl.compfeed.immerseVideo.incentiveTask.view.IncentiveTaskEntryView.TaskEntryScene
import com.netease.gl.compfeed.immerseVideo.incentiveTask.view.IncentiveTaskEntryView.TaskEntrySize
import com.netease.gl.compfeed.immerseVideo.incentiveTask.view.IncentiveTaskEntryView.TaskEntryStyle
import com.netease.gl.service.base.ui.widget.rollingtv.strategy.Direction
import com.netease.gl.service.base.ui.widget.rollingtv.strategy.Strategy
import com.netease.xcrash.Util
import java.util.Collections
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

class IncentiveTaskEntryViewV3 @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defAttr: Int = 0
) : FrameLayout(context, attributeSet, defAttr), IIncentiveTaskEntryView {
    private val binding: ViewIncentiveTaskEntryV3Binding

    init {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.view_incentive_task_entry_v3,
            this,
            true
        )
        with(binding.tvRollingStep) {
            setAnimationDuration(1000L)
            setCharStrategy(Strategy.SameDirectionAnimation(Direction.SCROLL_UP))
            addCharOrder(Util.d(""))
            setAnimationInterpolator(AccelerateDecelerateInterpolator())
        }
        with(binding.tvRollingBalance) {
            setAnimationDuration(1000L)
            setCharStrategy(Strategy.SameDirectionAnimation(Direction.SCROLL_UP))
            addCharOrder(Util.d(""))
            setAnimationInterpolator(AccelerateDecelerateInterpolator())
        }
    }

    private var lottieAnimatorUrl: String? = null
    private val TAG: String by lazy {
        Util.d("") + this.hashCode()
    }
    private val scope = CoroutineScope(Dispatchers.Main)
    private val activeJobs = Collections.synchronizedList(mutableListOf<Job>())

    private var scene: TaskEntryScene? = null
    private var size: TaskEntrySize = TaskEntrySize.NORMAL_WITH_CLOSE
    private var style: TaskEntryStyle = TaskEntryStyle.DARK
    private var taskListener: TaskListener? = null
    private var lifecycleOwner: LifecycleOwner? = null
    private var lifecycleObserver: LifecycleEventObserver? = null
    private var incentiveTaskData: IncentiveTaskData? = null

    private val sizeNormal by lazy { computeSizeNormal(context) }
    private val sizeSmall by lazy { computeSizeSmall(context) }
    private val dp1_5 by lazy { computeDp1_5(context) }
    private val dp2 by lazy { computeDp2(context) }
    private val dp3 by lazy { computeDp3(context) }
    private val dp4 by lazy { computeDp4(context) }
    private val dp5 by lazy { computeDp5(context) }
    private val dp6 by lazy { computeDp6(context) }
    private val dp8 by lazy { computeDp8(context) }
    private val dp10 by lazy { computeDp10(context) }
    private val dp12 by lazy { computeDp12(context) }
    private val dp11 by lazy { computeDp11(context) }
    private val dp14 by lazy { computeDp14(context) }
    private val dp16 by lazy { computeDp16(context) }
    private val dp15_5 by lazy { computeDp15_5(context) }
    private val dp17 by lazy { computeDp17(context) }
    private val dp18 by lazy { computeDp18(context) }
    private val dp19 by lazy { computeDp19(context) }
    private val dp20 by lazy { computeDp20(context) }
    private val dp22 by lazy { computeDp22(context) }
    private val dp24 by lazy { computeDp24(context) }
    private val dp30 by lazy { computeDp30(context) }
    private val dp36 by lazy { computeDp36(context) }
    private var breatheAnimatorSet: AnimatorSet? = null
    private var collapseShakeAnimator: AnimatorSet? = null
    private var curCirclingAnimator: ObjectAnimator? = null
    private var curCollapsedCirclingAnimator: ObjectAnimator? = null
    private var isSupportDoTask = true
    private var lastShowAmountOnlyIcon = true

    // 正在播动画的列表
    private val animatorList = CopyOnWriteArrayList<Animator>()

    // 是否需要曝光
    private var needLogExp = true
}
