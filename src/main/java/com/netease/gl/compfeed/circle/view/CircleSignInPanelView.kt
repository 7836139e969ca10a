/*
 * Shows a sign-in panel of three or seven step items, and renders only after it has both icon
 * config and task data. setStaticConfig and setTaskData store their inputs in a PanelViewBean and
 * post true to separate LiveData flags. A MediatorLiveData recomputes readiness whenever either
 * flag changes. After the view is attached, it observes that mediator through the view tree's
 * lifecycle owner. Each true value pushes the three icons into CircleSignInPanelItemView's static
 * setters, then binds the stored steps to the item views.
 */
package com.netease.gl.compfeed.circle.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.LayoutCircleSignIn7panelBinding
import com.netease.gl.serviceact.bean.act.incentive.ShowStepStatus
import com.netease.gl.serviceact.bean.act.incentive.StepStatus
import com.netease.gl.serviceact.bean.act.incentive.UserStatus

class CircleSignInPanelView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        const val PRIMARY_CURRENCY_ICON = "primaryCurrencyIcon"
        const val SECONDARY_CURRENCY_ICON = "secondaryCurrencyIcon"
        const val NORMAL_CURRENCY_ICON = "normalCurrencyIcon"

        @JvmStatic
        private fun pairStepWithStatus(
            userStatus: UserStatus, step: ShowStepStatus
        ): Pair<ShowStepStatus, StepStatus>? {
            // Matches a shown step to the user's status by its step field, and the first match
            // wins. No match gives null, which the caller's mapNotNull drops. The non-null
            // assertion holds when called from bindData, because bindData has already returned on
            // null or empty stepStatuses.
            val modelStep = userStatus.stepStatuses!!.find {
                it.step == step.step
            }
            return if (modelStep != null) {
                step to modelStep
            } else {
                null
            }
        }

        /**
         * The passed flag is not used. Readiness is always recomputed from both flags.
         */
        @JvmStatic
        private fun checkStaticConfigReady(instance: CircleSignInPanelView, configReady: Boolean) {
            instance.checkDataAvailable()
        }

        @JvmStatic
        private fun checkTaskDataReady(instance: CircleSignInPanelView, dataReady: Boolean) {
            instance.checkDataAvailable()
        }

        @JvmStatic
        private fun updateSignInIcons(instance: CircleSignInPanelView, dataReady: Boolean) {
            // A false readiness value does nothing, so whatever the items already show stays on
            // screen.
            if (!dataReady) return
            // The icons are set before bindData so the items find them already in place when they
            // bind.
            CircleSignInPanelItemView.setFirstLevelIcon(instance.panelViewBean.firstLevelIcon)
            CircleSignInPanelItemView.setSecondLevelIcon(instance.panelViewBean.secondLevelIcon)
            CircleSignInPanelItemView.setThirdLevelIcon(instance.panelViewBean.thirdLevelIcon)
            instance.bindData(
                instance.panelViewBean.userStatuses,
                instance.panelViewBean.showSteps
            )
        }
    }

    private val binding: LayoutCircleSignIn7panelBinding
    private val panelViewBean: PanelViewBean
    private val hasStaticConfig: MutableLiveData<Boolean>
    private val hasTaskData: MutableLiveData<Boolean>
    private val isReadyForUpdate: MediatorLiveData<Boolean>

    init {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.layout_circle_sign_in_7panel, this, true
        )
        panelViewBean = PanelViewBean()
        hasStaticConfig = MutableLiveData()
        hasTaskData = MutableLiveData()
        isReadyForUpdate = MediatorLiveData()
        // A change to either flag re-runs the combined check, so the two setters can be called in
        // any order.
        isReadyForUpdate.addSource(hasStaticConfig) { checkStaticConfigReady(this, it) }
        isReadyForUpdate.addSource(hasTaskData) { checkTaskDataReady(this, it) }
        addOnAttachStateChangeListener(object : OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // Observation starts only on attach and needs a lifecycle owner in the view tree.
                // Without one, the panel never renders.
                findViewTreeLifecycleOwner()?.let { owner ->
                    isReadyForUpdate.observe(owner) { updateSignInIcons(this@CircleSignInPanelView, it) }
                }
            }

            override fun onViewDetachedFromWindow(v: View) {}
        })
    }

    /**
     * 设置静态配置
     */
    fun setStaticConfig(firstLevelIcon: String, secondLevelIcon: String, thirdLevelIcon: String) {
        panelViewBean.firstLevelIcon = firstLevelIcon
        panelViewBean.secondLevelIcon = secondLevelIcon
        panelViewBean.thirdLevelIcon = thirdLevelIcon
        // postValue delivers the flag later on the main thread, so this can be called from a
        // background thread.
        hasStaticConfig.postValue(true)
    }

    /**
     * 设置任务数据
     */
    fun setTaskData(userStatuses: UserStatus, showSteps: List<ShowStepStatus>?) {
        panelViewBean.userStatuses = userStatuses
        panelViewBean.showSteps = showSteps
        hasTaskData.postValue(true)
    }

    private fun checkDataAvailable() {
        // A flag that was never set is null, which counts as not ready. For example, after config
        // only the result is false; after both setters it is true.
        isReadyForUpdate.value = hasStaticConfig.value == true && hasTaskData.value == true
    }

    fun bindData(userStatuses: UserStatus?, showSteps: List<ShowStepStatus>?) {
        // Missing or empty inputs leave the panel unchanged.
        if (showSteps.isNullOrEmpty() || userStatuses == null || userStatuses.stepStatuses.isNullOrEmpty()) {
            return
        }
        // More than three steps selects seven slots. For example, 5 steps uses seven item views,
        // and 3 steps uses three.
        val isSevenStepLayout = showSteps.size > 3
        switchLayout(isSevenStepLayout)
        val panelViews = mutableListOf<Any>().apply {
            add(binding.itemLabel1)
            add(binding.itemLabel2)
            add(binding.itemLabel3)
            if (isSevenStepLayout) {
                add(binding.itemLabel4)
                add(binding.itemLabel5)
                add(binding.itemLabel6)
                add(binding.itemLabel7)
            }
        }.toList()
        // Unmatched steps are dropped, so the list index of each pair can differ from its index in
        // showSteps.
        val panelAdaptData = showSteps.asSequence().mapNotNull {
            pairStepWithStatus(userStatuses, it)
        }.toList()
        // The view at index i takes the i-th pair, so at least 3 (or 7) matched pairs are needed
        // here. Any pairs beyond the view count are not shown.
        panelViews.forEachIndexed { index, any ->
            (any as CircleSignInPanelItemView).bindData(userStatuses, panelAdaptData[index])
        }
    }

    private fun switchLayout(to7Layout: Boolean) {
        binding.show7Item.let {
            // Toggles the group holding the extra items for the seven-step layout.
            it.visibility = if (to7Layout) VISIBLE else GONE
        }
    }

    /**
     * Holds the latest inputs from the two setters until the mediator reports both are ready.
     */
    class PanelViewBean {
        var userStatuses: UserStatus? = null
        var showSteps: List<ShowStepStatus>? = null
        var firstLevelIcon: String = ""
        var secondLevelIcon: String = ""
        var thirdLevelIcon: String = ""
    }
}
