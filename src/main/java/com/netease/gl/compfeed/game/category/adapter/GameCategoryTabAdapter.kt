/*
 * Single-type RecyclerView adapter for category tab labels that tracks one selected position and
 * an optional fixed item width. setCategories replaces the data and resets the selection to the
 * first tab. setSelectedCategory and the item click listener both move the selection by refreshing
 * only the old and new rows. Each bound row gets a GameCategoryTabItemClickListener, which reports
 * user picks through onTabSelected; setSelectedCategory changes the selection without calling it.
 */
package com.netease.gl.compfeed.game.category.adapter

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.netease.gl.compfeed.game.R
import com.netease.gl.glbase.ui.adpter.BaseAdapter
import com.netease.gl.glbase.ui.adpter.BaseDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.serviceconfig.config.AppConfigEntity

class GameCategoryTabAdapter @JvmOverloads constructor(
    @LayoutRes private val layoutRes: Int = R.layout.item_game_category_tab_label
) : BaseAdapter<AppConfigEntity>(arrayListOf<AppConfigEntity>()) {

    /**
     * Index into dataList of the highlighted tab; starts at 0 and is reset to 0 whenever the
     * categories are replaced.
     */
    var selectedPosition = 0

    /**
     * Width applied to each tab view; -1, or any value of 0 or less, leaves the layout's own width
     * in place.
     */
    private var itemWidthPx: Int = -1

    var onTabSelected: ((AppConfigEntity) -> Unit)? = null

    private val delegate = object : BaseDelegate<AppConfigEntity>() {

        override fun getItemViewType(data: AppConfigEntity, position: Int): Int {
            return 0
        }

        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): BaseViewHolder<*> {
            return TabViewHolder(viewGroup)
        }
    }

    init {
        setDelegate(delegate)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setCategories(categories: List<AppConfigEntity>) {
        dataList.clear()
        dataList.addAll(categories)
        selectedPosition = 0
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItemWidth(widthPx: Int) {
        // Skips a full rebind when the width is unchanged, for example on a second call with 120
        // after a first call with 120.
        if (widthPx == itemWidthPx) return
        itemWidthPx = widthPx
        notifyDataSetChanged()
    }

    fun setSelectedCategory(name: String) {
        // Matches by name and takes the first match; an unknown name or the already selected tab
        // leaves the selection as it is.
        val newPosition = dataList.indexOfFirst { it.name == name }
        if (newPosition < 0 || newPosition == selectedPosition) {
            return
        }

        val oldSelected = selectedPosition
        selectedPosition = newPosition
        // Both rows are rebound so the old tab loses its selected state and the new one gains it.
        notifyItemChanged(oldSelected)
        notifyItemChanged(newPosition)

    }

    inner class TabViewHolder(parent: ViewGroup) : BaseViewHolder<AppConfigEntity>(
        parent,
        layoutRes
    ) {

        private val tvLabel by lazy { itemView as TextView }

        override fun findViews() {
            // A width of 0 or less means none was set, so the view keeps the sizing from its
            // layout.
            if (itemWidthPx <= 0) return
            // Reuses the inflated layout params when present, so only the width changes;
            // MATCH_PARENT height is used only when the view has no params.
            itemView.layoutParams = (itemView.layoutParams ?: ViewGroup.LayoutParams(itemWidthPx, ViewGroup.LayoutParams.MATCH_PARENT)).apply {
                width = itemWidthPx
            }
        }

        override fun onBindViewHolder(data: AppConfigEntity, payloads: MutableList<Any>) {
            // Selection is read from the holder's current adapter position, so the highlight
            // follows the notifyItemChanged calls made for selectedPosition.
            val isSelected = adapterPosition == selectedPosition
            // Tab labels show at most four characters
            tvLabel.text = data.name?.take(4)
            tvLabel.isSelected = isSelected
            // A fresh listener is attached on each bind with the current data, so a tap reports
            // the entity last bound to this row.
            itemView.setOnClickListener(GameCategoryTabItemClickListener(this, this@GameCategoryTabAdapter, data))
        }
    }
}
