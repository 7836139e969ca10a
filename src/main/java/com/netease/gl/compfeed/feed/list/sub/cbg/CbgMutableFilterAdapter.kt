/*
 * Shows a list of filter groups, each as a title over a two-column grid of choices handled by
 * CbgMutableItemAdapter. Each row's item listener writes the picked choice into a sorted map from
 * group position to choice index. backupSelectedMap copies the live map into a snapshot, and
 * restoreBackup copies it back. getFilterEquips builds its JSON only from the snapshot, so a
 * selection reaches it only after backupSelectedMap runs. The text builders read the live map in
 * ascending position order.
 */
package com.netease.gl.compfeed.feed.list.sub.cbg

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.netease.gl.compfeed.cbg.R
import com.netease.gl.glbase.ui.adpter.BaseAdapter
import com.netease.gl.glbase.ui.adpter.BaseDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.servicecbg.model.CbgEquipOption
import com.netease.xcrash.Util
import java.util.TreeMap

@SuppressLint("NotifyDataSetChanged")
class CbgMutableFilterAdapter(dataList: List<CbgEquipOption>): BaseAdapter<CbgEquipOption>(dataList) {

    /**position --> index of options*/
    private val selectedMap = TreeMap<Int, Int>()
    /**
     * Snapshot of selectedMap, read by restoreBackup and getFilterEquips.
     */
    private val selectedMapBackup = TreeMap<Int, Int>()

    fun backupSelectedMap() {
        selectedMapBackup.clear()
        selectedMapBackup.putAll(selectedMap)
    }

    /**
     * Appends each selected group's name and its chosen option's name in position order, so {0->1,
     * 2->0} gives group 0 with its option 1, then group 2 with its option 0. Every stored position
     * and index must still be valid in dataList, because they are indexed directly.
     */
    fun getFilterLogText(): String {
        var result = ""
        selectedMap.forEach { (entryId, selectId) ->
            dataList[entryId].let { option ->
                option.options[selectId].also { options ->
                    result += option.name + "" + options.name + ""
                }
            }
        }
        // drop the trailing separator
        if (result.isNotEmpty()) {
            result = result.removeSuffix(Util.d(""))
        }
        return result
    }

    /**
     * Same walk as getFilterLogText, but only the chosen option names are kept.
     */
    fun getFilterText(): String {
        var result = ""
        selectedMap.forEach { (entryId, selectId) ->
            dataList[entryId].also { option ->
                option.options[selectId].also { options ->
                    result += options.name + ""
                }
            }
        }
        // drop the trailing separator
        if (result.isNotEmpty()) {
            result = result.removeSuffix(Util.d(""))
        }
        return result
    }

    /**
     * Throws away any selection made since the last backupSelectedMap and redraws every row.
     */
    fun restoreBackup() {
        selectedMap.clear()
        selectedMap.putAll(selectedMapBackup)
        notifyDataSetChanged()
    }

    /**
     * Only the live map is cleared, so getFilterEquips keeps returning the old filter until
     * backupSelectedMap runs again.
     */
    fun clearSelected() {
        selectedMap.clear()
        notifyDataSetChanged()
    }

    fun getFilterEquips(): JsonObject {
        val result = JsonObject()
        // The snapshot is read here, not the live selection.
        selectedMapBackup.forEach { (entryId, selectId) ->
            dataList[entryId].also { option ->
                option.options[selectId].let { options ->
                    if (option.matchType == Util.d("")) {
                        // One of the two Util.d matchType values stores the choice's range as a
                        // JSON element.
                        result.add(option.field, options.range)
                    } else if (option.matchType == Util.d("")) {
                        // The other stores the choice's value as a plain property, and any other
                        // matchType adds nothing.
                        result.addProperty(option.field, options.value)
                    }
                }
            }
        }
        return result
    }

    init {
        setDelegate(object : BaseDelegate<CbgEquipOption>() {
            override fun getItemViewType(data: CbgEquipOption?, position: Int): Int {
                return 0
            }

            private fun createParentViewHolder(parent: ViewGroup, viewType: Int): CbgMutableParentVH {
                return CbgMutableParentVH(parent)
            }

            override fun onCreateViewHolder(vg: ViewGroup, viewType: Int): BaseViewHolder<*> {
                return createParentViewHolder(vg, viewType)
            }
        })
    }

    inner class CbgMutableParentVH(parent: ViewGroup): BaseViewHolder<CbgEquipOption>(parent, R.layout.item_cbg_zone_mutable_filter) {

        override fun findViews() {
            recyclerView.layoutManager = GridLayoutManager(context, 2)
            recyclerView.adapter = itemAdapter
            // A negative index means the row was deselected, so its entry is removed;
            // adapterPosition is read when the callback runs.
            itemAdapter.itemSelectedListener = { index ->
                if (index >= 0) {
                    selectedMap[adapterPosition] = index
                } else {
                    selectedMap.remove(adapterPosition)
                }
            }
        }

        private val recyclerViewLazy = lazy { itemView.findViewById<RecyclerView>(R.id.recycler_view) }
        private val titleLazy = lazy { itemView.findViewById<TextView>(R.id.tv_title) }
        /**
         * Each holder builds its own item adapter once, on first use.
         */
        private val itemAdapterLazy = lazy { CbgMutableItemAdapter(emptyList()) }

        private val recyclerView by recyclerViewLazy
        private val title by titleLazy
        private val itemAdapter by itemAdapterLazy

        override fun onBindViewHolder(data: CbgEquipOption, payloads: MutableList<Any>?) {
            title.text = data.name
            itemAdapter.resetDataList(data.options)
            // With no saved entry, -1 is passed, so a recycled holder clears any selection left
            // over from an earlier row.
            val index = selectedMap[adapterPosition] ?: -1
            itemAdapter.setSelectedIndex(index)
        }

    }

}
