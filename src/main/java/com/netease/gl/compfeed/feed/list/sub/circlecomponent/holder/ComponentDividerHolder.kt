/*
 * Gives the component list a divider row that uses the empty layout and the simple logic class.
 * The row sets its own height once its views are found.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.ItemDividerEmptyBinding
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.SimpleLogic
import com.netease.gl.glbase.ui.util.DisplayUtil

class ComponentDividerHolder(
    parent: ViewGroup?,
    viewModel: CircleComponentViewModel,
    pageId: String,
    squareId: String?,
    lifecycleOwner: LifecycleOwner
) : AbsComponentVH<SimpleLogic, ItemDividerEmptyBinding>(
    parent,
    R.layout.item_divider_empty,
    viewModel,
    pageId,
    squareId,
    lifecycleOwner
) {
    override fun onFindViews() {
        // The row's existing layout params are changed and then assigned back, so they must
        // already exist when this runs. For example, scene 4 gives 12dp and scene 1 gives 20dp,
        // each converted to pixels for the current display.
        val lp = itemView.layoutParams
        // Scene 4 uses a smaller divider height
        lp.height = DisplayUtil.dpToPx(
            context,
            if (viewModel.componentScene == 4) 12f else 20f
        )
        itemView.layoutParams = lp
    }

    override fun getLogicClass(): Class<SimpleLogic> {
        return SimpleLogic::class.java
    }
}
