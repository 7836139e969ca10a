/*
 * Base class for the view holders of the welfare-area component cards in the circle component
 * list. It binds the holder_welfare_area_base layout and pairs each holder with WelfareLogic.
 * Subclasses supply a welfare type string. show() first passes the visibility choice to the logic
 * for the bound data, then resizes the root view to either a fixed width or zero.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.welfarearea

import android.view.ViewGroup
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.HolderWelfareAreaBaseBinding
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.AbsComponentVH
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.WelfareLogic
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.xcrash.Util

abstract class WelfareAreaBaseViewHolder(parent: ViewGroup?,
                                         viewModel: CircleComponentViewModel,
                                         pageId: String,
                                         squareId: String?,
                                         lifecycleOwner: LifecycleOwner) : AbsComponentVH<WelfareLogic, HolderWelfareAreaBaseBinding>(parent, R.layout.holder_welfare_area_base, viewModel, pageId, squareId, lifecycleOwner) {

    abstract fun getWelfareType(): String

    override fun onFindViews() {

    }

    override fun getLogicClass(): Class<WelfareLogic> {
        return WelfareLogic::class.java
    }

    override fun onViewRecycled() {
        super.onViewRecycled()
    }

    override fun fragmentVisibleChange(isVisible: Boolean) {
        super.fragmentVisibleChange(isVisible)
    }

    /**
     * Sets the text view's font through the assets SDK font service instead of taking it from the
     * layout.
     */
    fun setU5FontRound(textView: TextView){
        Sdks.serviceAssetsSdk.font().setFont(textView,Util.d(""))
    }

    /**
     * The logic records the choice for the currently bound data before any resizing. The root
     * width is then 240dp when shown or 0 when hidden, so a hidden card stays in the row but takes
     * no horizontal space. requestLayout makes the parent measure again with the new width.
     */
    fun show(show : Boolean){
        logic.setShowSubConfig(mBindData,show)
        binding.root.layoutParams.width = if(show) DisplayUtil.dip2px(context,240f) else 0
        binding.root.requestLayout()
    }

}
