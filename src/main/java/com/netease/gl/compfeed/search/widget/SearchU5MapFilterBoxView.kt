package com.netease.gl.compfeed.search.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * The map search page's filter box: one row of map types ([FilterAdapter]); picking a type reruns the
 * search through the filter-click listener; the page reads the choice from [selectedType].
 */
class SearchU5MapFilterBoxView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var fragment: Fragment? = null
    private var typeList: RecyclerView? = null
    private val types = mutableListOf<FilterEntity>()
    private val typeAdapter = FilterAdapter(types)
    private var onShowingListener: ((Boolean) -> Unit)? = null
    private var onFilterClickListener: (() -> Unit)? = null

    /** The map type picked in the row, null while none is. */
    val selectedType: String?
        get() = typeAdapter.getSelectedFilter()?.name

    fun setFragment(fragment: Fragment?) {
        this.fragment = fragment
    }

    /** Adds the type row once; the types come later through [setSortType]. */
    fun setupFilters() {
        if (typeList != null) return
        orientation = VERTICAL
        typeList = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = typeAdapter
        }
        addView(typeList, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        typeAdapter.filterListener = {
            onShowingListener?.invoke(false)
            onFilterClickListener?.invoke()
        }
    }

    fun setOnShowingListener(listener: ((Boolean) -> Unit)?) {
        onShowingListener = listener
    }

    fun setOnFilterClickListener(listener: (() -> Unit)?) {
        onFilterClickListener = listener
    }

    /** Replaces the map types shown; the selection starts empty. */
    fun setSortType(data: List<String?>?) {
        types.clear()
        data?.filterNotNull()?.forEach { name ->
            types.add(FilterEntity().apply { this.name = name })
        }
        typeAdapter.currentItem = -1
        typeAdapter.notifyDataSetChanged()
    }
}
