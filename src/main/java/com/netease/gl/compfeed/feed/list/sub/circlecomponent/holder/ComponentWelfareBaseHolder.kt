/*
 * Base view holder for welfare-type circle components, which passes every constructor argument
 * unchanged to AbsComponentVH and fixes its logic type to WelfareLogic. Subclasses choose the
 * binding type.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.WelfareLogic

abstract class ComponentWelfareBaseHolder<Binding : ViewDataBinding>(
    parent: ViewGroup?,
    layoutId: Int,
    viewModel: CircleComponentViewModel,
    pageId: String,
    squareId: String?,
    lifecycleOwner: LifecycleOwner
) : AbsComponentVH<WelfareLogic, Binding>(parent, layoutId, viewModel, pageId, squareId, lifecycleOwner) {

    override fun onFindViews() {
    }

    /**
     * Reports the same class as the WelfareLogic type argument given to AbsComponentVH.
     */
    override fun getLogicClass(): Class<WelfareLogic> {
        return WelfareLogic::class.java
    }

    /**
     * Returns null unless a subclass overrides it.
     */
    open fun getWelfareType(): String? {
        return null;
    }

    fun notifyComponentConsumed() {
        synchronized(this) {
        }
    }
}
