/*
 * Drives a single-choice list of filter options in which each row shows a title and a selection
 * indicator, and the chosen index lives in selectedItem. A row click updates that index, redraws
 * all rows and passes the clicked option to onSelectedListener. getSelectedOptions later pairs
 * equipOption with the option at that index. Row 0 takes its title from getDefType instead of its
 * own name.
 */
package com.netease.gl.compfeed.feed.list.sub.cbg

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.netease.gl.compfeed.cbg.R
import com.netease.gl.glbase.ui.adpter.BaseAdapter
import com.netease.gl.glbase.ui.adpter.BaseDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.util.SkinUtils
import com.netease.gl.servicecbg.model.CbgEquipOption
import com.netease.gl.servicecbg.model.CbgEquipOption.Options
import com.netease.xcrash.Util

@SuppressLint("NotifyDataSetChanged")
class CbgTypeFilterAdapter(list: List<Options>) : BaseAdapter<Options>(list) {

    var equipOption: CbgEquipOption? = null
    /**
     * Position in dataList of the highlighted row, starting at the first row; any value outside 0
     * until itemCount makes getSelectedOptions return null.
     */
    var selectedItem: Int = 0

    var onSelectedListener: ((Options) -> Unit)? = null

    init {
        setDelegate(object : BaseDelegate<Options>() {
            // All rows share one layout, so a single view type is enough.
            override fun getItemViewType(option: Options?, position: Int): Int {
                return 0
            }

            override fun onCreateViewHolder(
                parent: ViewGroup?,
                viewType: Int
            ): BaseViewHolder<*> {
                return CbgTypeVH(parent)
            }
        })
    }

    fun getSelectedOptions(): Pair<CbgEquipOption, Options>? {
        val size = itemCount
        // For example, selectedItem 3 with itemCount 2 gives null instead of reading past the
        // list.
        val option = if (selectedItem >= 0 && selectedItem < size) dataList[selectedItem] else null
        return if (option != null && equipOption != null) {
            equipOption!! to option
        } else {
            null
        }
    }

    // Falls back to a default label unless the option name is one of two known ones.
    fun getDefType(): String {
        val name = equipOption?.name
        val first = Util.d("")
        if (name == first) {
            return first
        }
        val second = Util.d("")
        return if (name == second) second else Util.d("")
    }

    inner class CbgTypeVH(parent: ViewGroup?): BaseViewHolder<Options>(
        parent,
        R.layout.item_cbg_zone_type_filter
    ) {

        private var iv_selected: View? = null
        private var tv_title: TextView? = null

        override fun findViews() {
            itemView.setOnClickListener { v ->
                if (selectedItem != adapterPosition) {
                    selectedItem = adapterPosition
                    // A full refresh is needed because both the previously selected row and the
                    // new one change their color and indicator.
                    notifyDataSetChanged()
                    // The index is updated first, so the listener receives the option that was
                    // just clicked.
                    val option = getData(selectedItem)
                    onSelectedListener?.invoke(option)
                }
            }
            iv_selected = itemView.findViewById(R.id.iv_selected)
            tv_title = itemView.findViewById(R.id.tv_title)
        }

        override fun onBindViewHolder(data: Options, payloads: MutableList<Any>?) {
            // Highlighting depends on position alone, so of two rows holding equal options only
            // the selected row is highlighted.
            if (adapterPosition == selectedItem) {
                tv_title?.setTextColor(Color.parseColor(Util.d("")))
                iv_selected?.visibility = View.VISIBLE
            } else {
                tv_title?.setTextColor(SkinUtils.getColor(context, R.color.gl_color_text_666666))
                iv_selected?.visibility = View.GONE
            }
            if (adapterPosition == 0) {
                tv_title?.text = getDefType()
            } else {
                tv_title?.text = data.name
            }
        }
    }

}
