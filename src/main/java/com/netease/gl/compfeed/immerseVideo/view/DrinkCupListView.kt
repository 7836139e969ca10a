/*
 * Shows up to eight cup views from an inflated two-row layout, one cup per drink node. setData
 * first calls setNodeViewListLayout, which fills nodeViewList in display order (first row, then
 * second row) and adjusts spacing. setData then hands each node to the cup at the same index,
 * together with the order of the node currently in progress. The second row is made visible only
 * when there are five or more nodes.
 */
package com.netease.gl.compfeed.immerseVideo.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.ViewDrinkCupListBinding
import com.netease.gl.compfeed.immerseVideo.model.ActDrinkInfoExt
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.serviceact.bean.act.drink.DrinkNodeInfo

class DrinkCupListView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defAttr: Int = 0):
    LinearLayout(context, attributeSet, defAttr) {

    /**
     * Inflated and attached to this LinearLayout at construction, so the cup views and second row
     * used below exist before any setData call.
     */
    private val binding = DataBindingUtil.inflate<ViewDrinkCupListBinding>(
        LayoutInflater.from(context),
        R.layout.view_drink_cup_list,
        this,
        true
    )

    /**
     * Cup views in the order nodes are bound to them: node i is drawn by entry i. Only
     * setNodeViewListLayout adds to it.
     */
    val nodeViewList = mutableListOf<ItemDrinkCupView>()

    /**
     * When curDoingNodeInfo is null, every cup receives a null order.
     */
    fun setData(nodeList: List<DrinkNodeInfo>, curDoingNodeInfo: DrinkNodeInfo?, actDrinkInfoExt: ActDrinkInfoExt?) {
        setNodeViewListLayout(nodeList.size)
        // The index check skips views that have no matching node. For counts 1 to 8 the view list
        // and node list have the same length.
        nodeViewList.forEachIndexed { index, view ->
            if(index in nodeList.indices) {
                view.setData(nodeList[index], curDoingNodeInfo?.order, actDrinkInfoExt)
            }
        }
    }

    // Picks the cup views to use for the given node count and adjusts their spacing
    fun setNodeViewListLayout(nodeSize: Int) {
        // A count of 0 or above 8 matches no branch, so no cup is added or made visible and
        // setData binds nothing.
        when(nodeSize) {
            1 -> {
                nodeViewList.add(binding.cup11)
            }

            2 -> {
                nodeViewList.add(binding.cup11)
                nodeViewList.add(binding.cup12)
            }

            3 -> {
                nodeViewList.add(binding.cup11)
                nodeViewList.add(binding.cup12)
                nodeViewList.add(binding.cup13)
            }

            4 -> {
                nodeViewList.add(binding.cup11)
                nodeViewList.add(binding.cup12)
                nodeViewList.add(binding.cup13)
                nodeViewList.add(binding.cup14)
            }

            // Five and six nodes put three on the first row and the rest on the second. For
            // example, five nodes put index 3 on cup21 and index 4 on cup22.
            5 -> {
                binding.run {
                    layoutRow2.visibility = VISIBLE
                    nodeViewList.add(cup11)
                    nodeViewList.add(cup12)
                    nodeViewList.add(cup13)
                    nodeViewList.add(cup21)
                    nodeViewList.add(cup22)
                }
            }

            6 -> {
                binding.run {
                    layoutRow2.visibility = VISIBLE
                    nodeViewList.add(cup11)
                    nodeViewList.add(cup12)
                    nodeViewList.add(cup13)
                    nodeViewList.add(cup21)
                    nodeViewList.add(cup22)
                    nodeViewList.add(cup23)
                }
            }

            // Seven and eight nodes fill four cups on the first row before starting the second, so
            // index 4 lands on cup21.
            7 -> {
                binding.run {
                    layoutRow2.visibility = VISIBLE
                    nodeViewList.add(cup11)
                    nodeViewList.add(cup12)
                    nodeViewList.add(cup13)
                    nodeViewList.add(cup14)
                    nodeViewList.add(cup21)
                    nodeViewList.add(cup22)
                    nodeViewList.add(cup23)
                }
            }

            8 -> {
                binding.run {
                    layoutRow2.visibility = VISIBLE
                    nodeViewList.add(cup11)
                    nodeViewList.add(cup12)
                    nodeViewList.add(cup13)
                    nodeViewList.add(cup14)
                    nodeViewList.add(cup21)
                    nodeViewList.add(cup22)
                    nodeViewList.add(cup23)
                    nodeViewList.add(cup24)
                }
            }
        }
        // Only the chosen cups are switched to visible here. Nothing in this method hides the
        // others.
        nodeViewList.forEach {
            it.visibility = View.VISIBLE
        }

        // Counts 2, 3, 5 and 6 are the ones where no row holds four cups, and each cup then gets
        // 8dp start and end margins. The margins change only when the cup's params are
        // ConstraintLayout params.
        if(nodeViewList.size == 2 || nodeViewList.size == 3 || nodeViewList.size == 5 || nodeViewList.size == 6) {
            nodeViewList.forEach {
                val layoutParams = it.layoutParams
                if(layoutParams is ConstraintLayout.LayoutParams) {
                    layoutParams.marginStart = DisplayUtil.dip2px(context, 8f)
                    layoutParams.marginEnd = DisplayUtil.dip2px(context, 8f)
                }
                // Assigning the params back is what makes the view apply the changed margins.
                it.layoutParams = layoutParams
            }
        }

        // Only the three-per-row, two-row layouts push the second row down by 12dp. With seven or
        // eight nodes the second row keeps its existing margin.
        if(nodeViewList.size == 5 || nodeViewList.size == 6) {
            binding.run {
                val layoutParams = layoutRow2.layoutParams
                if(layoutParams is ConstraintLayout.LayoutParams) {
                    layoutParams.topMargin = DisplayUtil.dip2px(context, 12f)
                }
                layoutRow2.layoutParams = layoutParams
            }
        }
    }
}
