/*
 * Abstract adapter that holds a mutable CTask list and lets a TaskViewContainer build its child
 * views from it. Subclasses supply the view type, view creation, binding, unbinding and data size.
 * setData copies the current list into oldData, swaps in the new tasks, and then alerts the one
 * registered Notifier.
 */
package com.netease.gl.compfeed.immerseVideo.task

import android.view.View
import androidx.fragment.app.Fragment
import com.netease.gl.service.base.base.ui.GLFragment

abstract class BaseTaskViewContainerAdapter @JvmOverloads constructor(
    val glFragment:GLFragment,
    val list:MutableList<CTask> = ArrayList<CTask>()
) {
    abstract fun getViewType(position:Int): Int
    abstract fun onCreateView(viewType:Int, parent:TaskViewContainer): View?
    abstract fun bindViewData(v:View, position:Int, parent:TaskViewContainer)
    abstract fun unBindViewData(v:View, position:Int)
    abstract fun getDataSize(): Int

    /**
     * Only one notifier is kept: registering replaces the previous one, and passing null stops
     * notifications.
     */
    private var notifier:Notifier? = null

    val fragment:Fragment
        get() = glFragment as Fragment

    fun registerNotifier(notifier: Notifier?){
        this.notifier=notifier
    }

    fun notifyDataSetChange(){
        notifier?.onDataSetChange()
    }

    interface Notifier{
        fun onDataSetChange()
    }

    val oldData: MutableList<CTask> = arrayListOf<CTask>()

    /**
     * The old list must be copied before it is cleared, or oldData would end up empty. For
     * example, list [a,b] followed by setData([c]) leaves oldData [a,b] and list [c].
     */
    fun setData(list:List<CTask>){
        oldData.clear()
        oldData.addAll(this.list)

        this.list.clear()
        this.list.addAll(list)

        notifyDataSetChange()
    }
}
