/*
 * Builds a staggered-grid list of created map sheets, favourited map sheets and favourited maps,
 * plus empty-state, expand-more and footer rows, all kept in the inherited dataList as
 * view-type/data pairs. Init registers a delegate that maps each view type to its holder and seeds
 * three header rows. Each section setter finds its header by matching header data and inserts its
 * rows right after it, so the headers must exist before any setter runs. Sheet setters clear their
 * section on refresh and append after the last sheet on load-more. appendData, addNoMore and
 * updateFooterView work at the list tail, steered by the hasFooter flag.
 */
package com.netease.gl.compfeed.circle.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.creation.catalog.u5party.adapter.EggPartyMapHolderV2
import com.netease.gl.compfeed.feed.list.adapter.block.UnknownItemVH
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.list.GLAdvancedDelegate
import com.netease.gl.servicefeed.feed.bean.u5map.U5MapEntity
import com.netease.gl.servicefeed.feed.bean.u5map.U5MapSheet
import com.netease.gl.servicefeed.feed.db.entity.interfaces.FooterEntity
import com.netease.xcrash.Util

/**
 * The fragment is handed to every holder the delegate creates.
 */
class EggPartyFavMapAdapter(val fragment: GLFragment) : AdvancedAdapter() {

    /**
     * Each row's viewType decides which holder the delegate builds, and the setters use it to find
     * and remove a section's rows.
     */
    companion object {
        const val TYPE_MAP_NORMAL = 1 //地图
        const val TYPE_MAP_HEADER = 2//分组
        const val TYPE_MY_MAP_SHEET = 3//我的地图单
        const val TYPE_FAV_MAP_SHEET = 4//收藏的地图单
        const val TYPE_MY_MAP_SHEET_EXPAND_MORE = 5//我的地图单加载更多
        const val TYPE_FAV_MAP_SHEET_EXPAND_MORE = 6//收藏的地图单加载更多
        const val TYPE_MY_MAP_SHEET_EMPTY = 7//我的地图单空状态
        const val TYPE_FAV_MAP_SHEET_EMPTY = 8//收藏地图单空状态
        const val TYPE_FAV_MAP_EMPTY = 9//收藏地图空状态
        const val TYPE_FAV_MAP_MORE_FOOTER = 10//收藏地图加载更多footer

        const val TAG_MY_MAP_SHEET = "我创建的地图单"//我的地图单
        const val TAG_FAV_MAP_SHEET = "我收藏的地图单"//收藏的地图单
        const val TAG_FAV_MAP = ""//收藏的地图

        const val TAG_STATUS_NOTHING = "nothing"
        const val TAG_STATUS_EMPTY = "empty"
        const val TAG_STATUS_FAIL = "fail"
    }


    /**
     * Set by addNoMore and never cleared in this class; tells appendData that the last row is a
     * footer, so new maps are inserted before the tail instead of appended.
     */
    private var hasFooter = false
    /**
     * Read only when an expand-more holder is created, so it must be assigned before those rows
     * are first shown; reassigning it later does not reach holders already built.
     */
    var onExpandMoreListener: OnExpandMoreListener? = null


    init {
        // The delegate turns a view type into a holder; the sheet types share one holder class and
        // differ only in the rows the setters place around them.
        setDelegate(object : GLAdvancedDelegate(this) {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
                return when (viewType) {
                    TYPE_MAP_NORMAL -> {
                        EggPartyMapHolderV2(fragment, parent, R.layout.item_egg_party_map_normal_v2)
                    }
                    TYPE_MAP_HEADER -> {
                        EggPartyMapHeaderHolder(
                            fragment,
                            parent,
                            R.layout.item_egg_party_map_header
                        )
                    }
                    TYPE_MY_MAP_SHEET -> {
                        EggPartyMapSheetHolder(
                            fragment,
                            parent,
                            R.layout.item_egg_party_map_sheet
                        )
                    }
                    TYPE_FAV_MAP_SHEET -> {
                        EggPartyMapSheetHolder(
                            fragment,
                            parent,
                            R.layout.item_egg_party_map_sheet
                        )
                    }
                    // Both expand-more types share one holder, which gets the listener that has
                    // one load method per sheet section.
                    TYPE_FAV_MAP_SHEET_EXPAND_MORE, TYPE_MY_MAP_SHEET_EXPAND_MORE -> {
                        EggPartyMapExpandMoreHolder(
                            fragment,
                            parent,
                            R.layout.item_egg_party_fav_map_sheet_more,
                            onExpandMoreListener
                        )
                    }
                    TYPE_MY_MAP_SHEET_EMPTY -> {//我的地图单空状态
                        EggPartyMyMapSheetEmptyHolder(
                            fragment,
                            parent,
                            R.layout.item_egg_party_empty_my_map_sheet
                        )
                    }
                    TYPE_FAV_MAP_SHEET_EMPTY -> {//收藏的地图单空状态
                        EggPartyFavMapSheetEmptyHolder(
                            fragment,
                            parent,
                            R.layout.item_egg_party_empty_fav_map_sheet
                        )
                    }
                    TYPE_FAV_MAP_EMPTY -> {//收藏地图空状态
                        EggPartyFavMapEmptyHolder(
                            fragment,
                            parent,
                            R.layout.item_egg_party_empty_fav_map
                        )
                    }
                    TYPE_FAV_MAP_MORE_FOOTER -> {//加载更多footer
                        EggPartyMapMoreFooterHolder(
                            fragment,
                            parent,
                            R.layout.item_egg_party_fav_map_more
                        )
                    }
                    else -> super.onCreateViewHolder(parent, viewType) ?: UnknownItemVH(parent)
                }
            }
        })
        //初始三个分组头
        add(TYPE_MAP_HEADER, Util.d(""))
        // These headers are the anchors every setter looks up by data; removing or reordering them
        // shifts all the index arithmetic below.
        add(TYPE_MAP_HEADER, Util.d(""))
        add(TYPE_MAP_HEADER, Util.d(""))
    }


    /**
     * In a staggered grid, every row except a map cell is stretched across all columns, so
     * headers, sheets, empty states and the footer take a full line while maps fill single
     * columns.
     */
    override fun onViewAttachedToWindow(holder: BaseViewHolder<*>) {
        super.onViewAttachedToWindow(holder)
        val layoutParams = holder.itemView.layoutParams
        // Map cells return early and keep the single-column span that the layout manager gave
        // them.
        if (holder is EggPartyMapHolderV2) {
            return
        }
        if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
            layoutParams.isFullSpan = true
        }
    }

    interface OnExpandMoreListener {
        fun loadMoreMyMapSheet()
        fun loadMoreFavMapSheet()
    }


    /**
     * 我的地图单：默认地图单创建完成后替换空状态
     */
    fun notifyMyMapSheetDefaultCreated(newMyMapSheet: U5MapSheet?) {
        // Only acts when a created-sheet empty row exists; otherwise the call changes nothing.
        val index = dataList.indexOfFirst { data -> (data.viewType == TYPE_MY_MAP_SHEET_EMPTY) }
        if (index >= 0) {
            dataList.removeAt(index)
            if (newMyMapSheet != null) {
                dataList.add(
                    index,
                    BaseViewHolderData(TYPE_MY_MAP_SHEET, newMyMapSheet)
                )
                // One row is removed and one is inserted at the same index, so the count is
                // unchanged and a single item change covers it.
                notifyItemChanged(index)
            } else {
                // With no sheet, the empty-state row is put back where it was, so the section
                // still has a placeholder.
                add(TYPE_MY_MAP_SHEET_EMPTY, Util.d(""), index)
                notifyItemChanged(index)
            }
        }
    }


    /**
     * 我的地图单：显示正在创建
     */
    fun setMyMapSheetDefaultCreating() {
        // Clears the whole created-sheet section first, so only the empty-state row is left under
        // the header.
        removeByType(TYPE_MY_MAP_SHEET_EMPTY)

        removeByTypeAll(TYPE_MY_MAP_SHEET)
        removeByType(TYPE_MY_MAP_SHEET_EXPAND_MORE)

        // indexOfFirst gives -1 when no header matches, which would put the row at index 0.
        val headerIndex =
            dataList.indexOfFirst { data -> (data.viewType == TYPE_MAP_HEADER && data.data == Util.d("")) }
        add(TYPE_MY_MAP_SHEET_EMPTY, Util.d(""), headerIndex + 1)
        notifyDataSetChanged()
    }

    /**
     * 我的地图单：更新加载 fail 状态
     */
    fun setMyMapSheetFail() {
        removeByType(TYPE_MY_MAP_SHEET_EMPTY)

        removeByTypeAll(TYPE_MY_MAP_SHEET)
        removeByType(TYPE_MY_MAP_SHEET_EXPAND_MORE)

        val headerIndex =
            dataList.indexOfFirst { data -> (data.viewType == TYPE_MAP_HEADER && data.data == Util.d("")) }
        // Unlike setMyMapSheetDefaultCreating, this method calls no notify method, so the caller
        // must refresh the view.
        add(TYPE_MY_MAP_SHEET_EMPTY, Util.d(""), headerIndex + 1)
    }


    /**
     * 设置我的地图单数据
     */
    fun setMyMapSheetData(mySheets: List<U5MapSheet>, isRefresh: Boolean, hasMore: Boolean) {
        // A refresh rebuilds the section under its header; a load-more keeps existing rows and
        // adds the new ones after the last sheet.
        if (isRefresh) {
            //刷新，移除已有的空View、地图单和加载更多
            removeByType(TYPE_MY_MAP_SHEET_EMPTY)

            removeByTypeAll(TYPE_MY_MAP_SHEET)
            removeByType(TYPE_MY_MAP_SHEET_EXPAND_MORE)

            var myMapSheetHeaderIndex =
                dataList.indexOfFirst { data -> (data.viewType == TYPE_MAP_HEADER && data.data == Util.d("")) }
            if (mySheets.isEmpty()) {
                add(
                    TYPE_MY_MAP_SHEET_EMPTY,
                    Util.d(""),
                    myMapSheetHeaderIndex + 1
                )
                notifyDataSetChanged()
                return
            }
            // Each sheet goes one slot further down: with the header at 3, two sheets land at 4
            // and 5, and the expand-more row at 6.
            mySheets.forEach {
                myMapSheetHeaderIndex += 1
                add(TYPE_MY_MAP_SHEET, it, myMapSheetHeaderIndex)
            }

            if (hasMore) {
                add(TYPE_MY_MAP_SHEET_EXPAND_MORE, true, myMapSheetHeaderIndex + 1)
            }
            notifyDataSetChanged()
        } else {
            // previous() steps back onto an element, and nextIndex() then equals that element's
            // index, so this finds the position of the last created sheet.
            var myFavSheetIndex =
                dataList.listIterator(dataList.size).run {
                    while (hasPrevious()) {
                        if (previous().viewType == TYPE_MY_MAP_SHEET) {
                            return@run nextIndex()
                        }
                    }
                    // With no created sheet in the list, the result is -1 and new sheets are
                    // inserted from index 0.
                    return@run -1
                }
            // Inserting after the last sheet pushes any expand-more row down: last sheet at 7 and
            // three new sheets put them at 8 to 10, and the old row at 8 moves to 11.
            mySheets.forEach {
                myFavSheetIndex++
                add(TYPE_MY_MAP_SHEET, it, myFavSheetIndex)
            }
            if (!hasMore) {
                removeByType(TYPE_MY_MAP_SHEET_EXPAND_MORE)
            }
            notifyDataSetChanged()
        }
    }


    /**
     *收藏的地图单：更新加载 fail 状态
     */
    fun setFavMapSheetFail() {
        removeByType(TYPE_FAV_MAP_SHEET_EMPTY)

        removeByTypeAll(TYPE_FAV_MAP_SHEET)
        removeByType(TYPE_FAV_MAP_SHEET_EXPAND_MORE)

        val headerIndex =
            dataList.indexOfFirst { data -> (data.viewType == TYPE_MAP_HEADER && data.data == Util.d("")) }
        // As with setMyMapSheetFail, this method does not notify the adapter itself.
        add(TYPE_FAV_MAP_SHEET_EMPTY, Util.d(""), headerIndex + 1)
    }


    /**
     * 设置收藏地图单数据
     */
    fun setFavMapSheetData(sheets: List<U5MapSheet>, isRefresh: Boolean, hasMore: Boolean) {
        // Same steps as setMyMapSheetData, applied to the favourited-sheet types and their header.
        if (isRefresh) {

            //刷新，移除已有的空View、地图单和加载更多
            removeByType(TYPE_FAV_MAP_SHEET_EMPTY)

            removeByTypeAll(TYPE_FAV_MAP_SHEET)
            removeByType(TYPE_FAV_MAP_SHEET_EXPAND_MORE)

            var favMapSheetHeaderIndex =
                dataList.indexOfFirst { data -> (data.viewType == TYPE_MAP_HEADER && data.data == Util.d("")) }

            if (sheets.isEmpty()) {
                add(TYPE_FAV_MAP_SHEET_EMPTY, Util.d(""), favMapSheetHeaderIndex + 1)
                notifyDataSetChanged()
                return
            }
            sheets.forEach {
                favMapSheetHeaderIndex += 1
                add(TYPE_FAV_MAP_SHEET, it, favMapSheetHeaderIndex)
            }
            if (hasMore) {
                add(TYPE_FAV_MAP_SHEET_EXPAND_MORE, true, favMapSheetHeaderIndex + 1)
            }
            notifyDataSetChanged()
        } else {
            // Finds the last favourited sheet in the same way as the created-sheet load-more.
            var myFavSheetIndex =
                dataList.listIterator(dataList.size).run {
                    while (hasPrevious()) {
                        if (previous().viewType == TYPE_FAV_MAP_SHEET) return@run nextIndex()
                    }
                    return@run -1
                }
            sheets.forEach {
                myFavSheetIndex++
                add(TYPE_FAV_MAP_SHEET, it, myFavSheetIndex)
            }
            if (!hasMore) {
                removeByType(TYPE_FAV_MAP_SHEET_EXPAND_MORE)
            }
            notifyDataSetChanged()
        }
    }

    /**
     * 设置收藏地图数据
     */
    fun setFavMapData(favMaps: List<U5MapEntity>?) {
        // Existing rows are not removed first, so a second call inserts another batch after the
        // header.
        var headerIndex =
            dataList.indexOfFirst { data -> (data.viewType == TYPE_MAP_HEADER && data.data == Util.d("")) }
        if (favMaps.isNullOrEmpty()) {
            // The empty holder ignores its data, so an empty string is enough here.
            add(
                TYPE_FAV_MAP_EMPTY,
                "",
                headerIndex + 1
            )
        } else {
            favMaps.forEach {
                // Null entries are skipped before the index moves, so the maps that remain stay
                // contiguous under the header.
                if (it == null) return@forEach
                headerIndex += 1
                add(TYPE_MAP_NORMAL, it, headerIndex)
            }
        }
        notifyDataSetChanged()
    }


    /**
     * Appends favourited maps one by one, keeping them in front of the footer once addNoMore has
     * run.
     */
    fun appendData(maps: List<U5MapEntity>?) {
        maps?.forEach {
            if (it == null) return@forEach
            if (hasFooter) {
                add(TYPE_MAP_NORMAL, it, dataList.size - 2)
            } else {
                add(TYPE_MAP_NORMAL, it)
            }
        }
        // Counts only non-null maps, which matches how many rows the loop above actually added.
        val sizeTmp = maps?.filterNotNull()?.size ?: 0//过滤空数据
        if (hasFooter) {
            // The range is widened by one row to include the footer: with 20 rows after five maps
            // were added, it starts at 14 instead of 15.
            notifyItemRangeChanged(itemCount - sizeTmp - 1, itemCount)
        } else {
            notifyItemRangeChanged(itemCount - sizeTmp, itemCount)
        }
    }


    /**
     * Marks the footer as present before adding it, so later appendData calls insert maps ahead of
     * it.
     */
    fun addNoMore() {
        hasFooter = true
        // The footer is always appended as the last row, which is the position updateFooterView
        // checks.
        add(TYPE_FAV_MAP_MORE_FOOTER, FooterEntity(hashCode(), 6))
        notifyItemChanged(itemCount - 1)
    }


    /**
     * Changes the status of the footer in place; does nothing on an empty list or when the last
     * row's data is not a FooterEntity.
     */
    fun updateFooterView(type: Int) {
        if (itemCount > 0) {
            val data = dataList[itemCount - 1].data
            if (data is FooterEntity) {
                data.statusType = type
                notifyItemChanged(itemCount - 1)
            }
        }
    }
}
