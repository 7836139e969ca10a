/*
 * Shows a horizontally scrolling row of selectable tag tabs next to an expand control. Selection
 * changes made in the TheaterFilterTabAdapter come back through its callback into
 * onSelectedTagListChanged. That method forwards them to onTabSelectedListener and switches the
 * control between a selected-count badge and an arrow. The public methods hand tab data and
 * selection to the adapter, and taps on the expand area go to onExpandClickListener.
 */
package com.netease.gl.compfeed.theater.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compfeed.R
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.servicefeed.feed.proto.column.model.ColumnContentTag

class TheaterFilterTabBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var adapter: TheaterFilterTabAdapter
    private val recyclerView: RecyclerView by lazy { findViewById(R.id.rv_filter_tabs) }

    private val tvFilterCount: TextView by lazy { findViewById(R.id.tv_count) }
    private val ivExpandArrow: ImageView by lazy { findViewById(R.id.iv_expand_arrow) }
    private val filterExpandLayout: View by lazy { findViewById(R.id.filter_expand_layout) }

    var onExpandClickListener: (() -> Unit)? = null
    var onTabSelectedListener: ((List<ColumnContentTag>, Boolean) -> Unit)? = null

    init {
        // Inflation must run before any lazy view below is read, because each lazy findViewById
        // looks up a child that this call adds.
        LayoutInflater.from(context).inflate(R.layout.view_theater_filter_tab_bar, this, true)

        adapter = TheaterFilterTabAdapter()
        adapter.onSelectedChangedListener = { tagList, isClick ->
            onSelectedTagListChanged(tagList, isClick)
        }

        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.adapter = adapter

        // 8dp gap after every tab except the last one
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                val position = parent.getChildAdapterPosition(view)
                // The range also rules out NO_POSITION (-1); with 3 items, positions 0 and 1 get
                // the 8dp offset and position 2 gets none.
                if (position in 0 until adapter.itemCount - 1) {
                    outRect.right = DisplayUtil.dip2px(context, 8f)
                }
            }
        })

        filterExpandLayout.setOnClickListener {
            onExpandClickListener?.invoke()
        }
    }

    /**
     * 清除所有已选标签
     */
    fun clearAllSelectedTag() {
        adapter.clearAllSelectedTag()
        // Sets the same badge-hidden, arrow-shown state that an empty list produces in
        // onSelectedTagListChanged.
        tvFilterCount.isVisible = false
        ivExpandArrow.isVisible = true
    }


    /**
     * 获取已选标签ID列表
     */
    fun getSelectedTagIdList(): List<String> {
        // Tags with a null id are dropped, so this list can be shorter than getSelectedTagList().
        return adapter.selectedTagList.mapNotNull { it.id }
    }

    fun getSelectedTagList(): List<ColumnContentTag> {
        return adapter.selectedTagList
    }

    fun setTabs(tabs: List<ColumnContentTag>) {
        adapter.setData(tabs)
    }

    fun updateSelectedTagList(tagList: List<ColumnContentTag>) {
        adapter.updateSelectedTagList(tagList)
    }

    /**
     * 处理标签选中变化
     */
    private fun onSelectedTagListChanged(tagList: List<ColumnContentTag>, isClick: Boolean) {
        onTabSelectedListener?.invoke(tagList, isClick)
        // Exactly one of badge and arrow is shown: two selected tags give a visible badge reading
        // "2" and a hidden arrow, while an empty list hides the badge and shows the arrow.
        tvFilterCount.isVisible = tagList.isNotEmpty()
        ivExpandArrow.isVisible = tagList.isEmpty()
        tvFilterCount.text = tagList.size.toString()
    }


}
