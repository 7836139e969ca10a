/*
 * Shows a zone's list of tool entries as a five-column grid nested inside one feed row. findViews
 * attaches a lazily created adapter and a GridLayoutManager to the inner RecyclerView.
 * onBindViewHolder hides the row when the config's item list is null or empty; otherwise it hands
 * the list to that adapter. The inner delegate maps each entry's type string to a view type and
 * builds the matching tool holder. It passes this row's current config as the parent block that
 * those holders use for event logging.
 */
package com.netease.gl.compfeed.cbg.holder

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compfeed.cbg.R
import com.netease.gl.compfeed.feed.list.adapter.block.UnknownItemVH
import com.netease.gl.compfeed.feed.list.adapter.holder.cbg.CbgBaseVH
import com.netease.gl.compfeed.feed.list.adapter.holder.cbg.CbgZoneWrapData
import com.netease.gl.glbase.ui.adpter.BaseAdapter
import com.netease.gl.glbase.ui.adpter.BaseDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.xcrash.Util

class CbgGridToolListVH(parent: ViewGroup) : CbgBaseVH(parent, R.layout.item_cbg_zone_grid_tool) {

    /**
     * Looked up on first access and cached, which happens in findViews after itemView exists.
     */
    private val gridToolListDelegate : Lazy<RecyclerView> = lazy {
        itemView.findViewById<RecyclerView>(R.id.rv_tool_list)
    }

    private fun getGridToolList(): RecyclerView {
        return gridToolListDelegate.value
    }

    /**
     * One adapter per row holder, reused across binds. Only its data list changes.
     */
    private val gridToolAdapterDelegate: Lazy<BaseAdapter<Any>> = lazy {
        BaseAdapter<Any>(mutableListOf()).apply { this@apply.setDelegate(CbgGridToolDelegate()) }
    }

    private fun getGridToolAdapter(): BaseAdapter<Any> {
        return gridToolAdapterDelegate.value
    }

    override fun findViews() {
        getGridToolList().adapter = getGridToolAdapter()
        // Five columns, with one tool entry per cell.
        getGridToolList().layoutManager = GridLayoutManager(context, 5)
    }

    inner class CbgGridToolDelegate() : BaseDelegate<Any>() {

        override fun getItemViewType(data: Any?, position: Int): Int {
            // The adapter is typed Any, so the item is cast here. A non-null item that is not an
            // AppConfigEntity throws ClassCastException.
            return getItemViewType(data as AppConfigEntity?, position)
        }

        fun getItemViewType(data: AppConfigEntity?, position: Int): Int {
            // A null entry or a null type is compared as an empty string. Any unmatched type gives
            // 0, which onCreateViewHolder turns into UnknownItemVH.
            return when (data?.type ?: "") {
                Util.d("") -> TYPE_TOOL_NORMAL_LINK
                Util.d("") -> TYPE_TOOL_IRREGULAR_LINK
                Util.d("") -> TYPE_TOOL_IRREGULAR_CBG_ENTRANCE
                else -> 0
            }
        }

        /**
         * Each tool holder gets this row's config as its parent block, read when the inner holder
         * is created.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
            return when (viewType) {
                TYPE_TOOL_NORMAL_LINK -> CbgToolNormalVH(parent, mBindData.config)
                TYPE_TOOL_IRREGULAR_LINK -> CbgToolIrregularVH(parent, mBindData.config)
                TYPE_TOOL_IRREGULAR_CBG_ENTRANCE -> CbgToolEntranceVH(parent, mBindData.config)
                else -> UnknownItemVH(parent)
            }
        }
    }

    override fun onBindViewHolder(data: CbgZoneWrapData?, payloads: MutableList<Any?>?) {
        val toolList = data?.config?.itemList
        // GONE keeps the row in the outer list but lets it take no space when there are no tools.
        if (toolList.isNullOrEmpty()) itemView.visibility = View.GONE
        else {
            itemView.visibility = View.VISIBLE
            // The whole list is replaced on each bind, so a recycled row shows only the new zone's
            // tools.
            getGridToolAdapter().resetDataList(toolList)
        }
    }

    private companion object {
        private const val TYPE_TOOL_NORMAL_LINK = 1
        private const val TYPE_TOOL_IRREGULAR_LINK = 2
        private const val TYPE_TOOL_IRREGULAR_CBG_ENTRANCE = 3
    }

}
