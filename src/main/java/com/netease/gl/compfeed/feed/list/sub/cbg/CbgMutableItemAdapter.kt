/*
 * Shows a list of option chips in which at most one can be selected, where selectedIndex holds the
 * selected adapter position and -1 means nothing is selected. A click in the view holder updates
 * selectedIndex, redraws the affected rows through notifyItemChanged and reports the new index, or
 * -1, to itemSelectedListener. Binding reads selectedIndex to pick red-on-white or grey-on-dark
 * colours. setSelectedIndex lets the owner set the selection from outside without firing the
 * listener.
 */
package com.netease.gl.compfeed.feed.list.sub.cbg

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup
import android.widget.TextView
import com.netease.gl.compfeed.cbg.R
import com.netease.gl.glbase.ui.adpter.BaseAdapter
import com.netease.gl.glbase.ui.adpter.BaseDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.servicecbg.model.CbgEquipOption

@SuppressLint("NotifyDataSetChanged")
class CbgMutableItemAdapter(list: List<CbgEquipOption.Options>) :
    BaseAdapter<CbgEquipOption.Options>(list) {

    /**
     * Starts at -1, so no row is highlighted until a click or setSelectedIndex sets it.
     */
    private var selectedIndex = -1

    /**
     * Called with the new position after a selection, or with -1 after the selected chip is
     * clicked again.
     */
    var itemSelectedListener: ((index: Int) -> Unit)? = null

    inner class CbgMutableItemVH(parent: ViewGroup) : BaseViewHolder<CbgEquipOption.Options>(
        parent, R.layout.item_cbg_zone_mutable_item_filter
    ) {
        private val tvName: TextView by lazy {
            itemView.findViewById(R.id.tv_name)
        }

        /**
         * The Long colour is cut to Int, so 0xFFEC4747 keeps its ARGB bits and becomes a negative
         * Int with the alpha byte intact.
         */
        private fun getDrawable(color: Long, radius: Float = 20f): Drawable {
            return GradientDrawable().apply {
                setCornerRadius(radius)
                setColor(color.toInt())
            }
        }

        override fun findViews() {
            // Clicking the selected item clears the selection; any other item becomes selected.
            itemView.setOnClickListener {
                if (selectedIndex != adapterPosition) {
                    val old = selectedIndex
                    selectedIndex = adapterPosition
                    // The old row is redrawn only when there was one, because -1 is not a valid
                    // adapter position.
                    if (old >= 0) {
                        notifyItemChanged(old)
                    }
                    notifyItemChanged(selectedIndex)
                    itemSelectedListener?.invoke(selectedIndex)
                } else {
                    val old = selectedIndex
                    selectedIndex = -1
                    if (old >= 0) {
                        notifyItemChanged(old)
                    }
                    // Only the old row is redrawn here, since no row becomes newly selected.
                    itemSelectedListener?.invoke(selectedIndex)
                }
            }
        }

        override fun onBindViewHolder(data: CbgEquipOption.Options, payloads: List<Any>?) {
            // A 6dp radius converted to pixels replaces the 20f default of getDrawable.
            val radius = DisplayUtil.dip2px(context, 6f).toFloat()
            // Selection follows the position and not the item, so replacing the list keeps
            // whichever row now sits at that index highlighted.
            val isSelected = adapterPosition == selectedIndex
            val bgColor = if (isSelected) 0xFFEC4747 else 0xFFF6F6F6
            val txtColor = if (isSelected) 0xFFFFFFFF else 0xFF333333
            tvName.background = getDrawable(bgColor, radius)
            tvName.setTextColor(txtColor.toInt())
            tvName.text = data.name
        }
    }

    /**
     * The previous index is not tracked here, so every row is rebound, and the listener is not
     * called.
     */
    fun setSelectedIndex(index: Int) {
        selectedIndex = index
        notifyDataSetChanged()
    }

    init {
        setDelegate(object : BaseDelegate<CbgEquipOption.Options>() {
            // Every item uses one view type, so onCreateViewHolder always builds the same holder.
            override fun getItemViewType(t: CbgEquipOption.Options, position: Int): Int {
                return 0
            }

            override fun onCreateViewHolder(parent: ViewGroup, gt: Int): CbgMutableItemVH {
                return CbgMutableItemVH(parent)
            }
        })
    }
}
