/*
 * Shows message tabs in a RecyclerView, picks each row's holder and layout from its TabType, and
 * supports drag reordering and a single selection. Selection lives in mCurrentTab and is matched
 * by tabId. Selecting by id or type searches top-level rows first, then the child lists of FOLDER
 * tabs. Each change calls onSelectListener and rebinds the whole list. Drag helpers read the
 * neighbours of a drop position to decide whether it sits inside a folder and which orderable tabs
 * surround it.
 */
package com.netease.gl.business.home.adapter

import drag.DragAdapter
import drag.DragItem
import android.annotation.SuppressLint
import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.business.home.MessageHomeViewModel
import com.netease.gl.business.home.adapter.holder.ChatTabVH
import com.netease.gl.business.home.adapter.holder.FindMoreTabVH
import com.netease.gl.business.home.adapter.holder.FolderEndTabVH
import com.netease.gl.business.home.adapter.holder.FolderStartTabVH
import com.netease.gl.business.home.adapter.holder.FolderTabVH
import com.netease.gl.business.home.adapter.holder.SystemTabVH
import com.netease.gl.business.home.source.FolderTab
import com.netease.gl.business.home.source.IMsgTab
import com.netease.gl.business.home.source.TabType
import com.netease.gl.common.ui.recyclerview.adapter.BaseMultiItemQuickAdapter
import com.netease.gl.common.ui.recyclerview.holder.BaseViewHolder
import com.netease.gl.common.ui.recyclerview.holder.RecyclerViewHolder
import com.netease.gl.im.R

class MessageTabAdapter(recyclerView: RecyclerView, val fragment: Fragment, val viewModel: MessageHomeViewModel) : BaseMultiItemQuickAdapter<IMsgTab>(recyclerView, null), DragAdapter {
    /**
     * Holds the selected tab, or null when nothing is selected. It can be a child inside a folder
     * rather than a top-level row.
     */
    var mCurrentTab: IMsgTab? = null
    var onSelectListener: ((IMsgTab) -> Unit)? = null

    init {
        addItemType(TabType.SYSTEM.value, R.layout.item_message_tab_system_layout, SystemTabVH::class.java)
        addItemType(TabType.CHAT.value, R.layout.item_message_tab_chat_layout, ChatTabVH::class.java)
        addItemType(TabType.FOLDER.value, R.layout.item_message_tab_folder_layout, FolderTabVH::class.java)
        addItemType(TabType.FOLDER_START.value, R.layout.item_message_tab_folder_start, FolderStartTabVH::class.java)
        addItemType(TabType.FOLDER_END.value, R.layout.item_message_tab_folder_end, FolderEndTabVH::class.java)
        // FIND_MORE reuses the system tab layout but binds through its own holder.
        addItemType(TabType.FIND_MORE.value, R.layout.item_message_tab_system_layout, FindMoreTabVH::class.java)
    }

    var dataVersion = 0

    /**
     * The view type is the TabType value, which matches the keys registered in init.
     */
    override fun getViewType(item: IMsgTab) = item.type.value

    override fun getItemKey(item: IMsgTab): String? {
        return item.tabId()
    }

    /**
     * Scans only the child lists of FOLDER tabs and selects the first match. The folder is passed
     * along so that its row is the one scrolled into view. Returns false when no folder holds the
     * id.
     */
    private fun trySelectInFolder(tabId: String): Boolean {
        data.filter { it.type == TabType.FOLDER }.forEach { folderTab ->
            (folderTab as? FolderTab)?.list?.find { it.tabId() == tabId }?.let {
                onSelectedChanged(it, folderTab, false)
                return true
            }
        }
        return false
    }

    private fun trySelectInFolder(type: TabType): Boolean {
        data.filter { it.type == TabType.FOLDER }.forEach { folderTab ->
            (folderTab as? FolderTab)?.list?.find { it.type == type }?.let {
                onSelectedChanged(it, folderTab, false)
                return true
            }
        }
        return false
    }

    fun getCurrentIndex():Int{
        // Returns -1 when no top-level row has the selected tabId, which includes a selected child
        // inside a folder.
        return data.indexOfFirst { it.tabId() == mCurrentTab?.tabId() }
    }

    val stickPosition: Int
        get() = 0

    /**
     * Returns whether a drop at position lands inside a folder, plus that folder's id. For
     * example, with FOLDER_START at 3 and FOLDER_END at 4, an empty folder, a drop at 3 gives true
     * with the start's folderId. With a non-empty folder, dragging from 7 up to 3 gives false.
     */
    fun getFolderState(fromPosition: Int, position: Int): Pair<Boolean, String?> {
        val current = data.getOrNull(position) ?: return false to null
        val preObj = data.getOrNull(position + 1)
        val lastObj = data.getOrNull(position - 1)
        //如果是开始的手势判断
        if (current.type == TabType.FOLDER_START && preObj?.type == TabType.FOLDER_END) {
            return true to current.folderId
        }
        //如果是结束的手势判断
        if (current.type == TabType.FOLDER_END && lastObj?.type == TabType.FOLDER_START) {
            return true to current.folderId
        }
        //从下方拖到文件夹开始位置，不算在文件夹内
        if (current.type == TabType.FOLDER_START && fromPosition > position) {
            return false to null
        }

        if (current.type == TabType.FOLDER_END && fromPosition < position) {
            return false to null
        }

        // Uses the first non-null folderId, checking the current row, then the row after it, then
        // the row before it.
        if (current.inFolder() || preObj?.inFolder() == true || lastObj?.inFolder() == true) {
            return true to (current.folderId ?: preObj?.folderId ?: lastObj?.folderId)
        }
        return false to null
    }

    /**
     * Returns the index of the first row carrying this folderId, or -1 when none does.
     */
    fun getFolderPosition(id: String) = data.find { TextUtils.equals(it.folderId, id) }?.let { data.indexOf(it) } ?: -1

    fun getFolderId(position: Int): String? {
        return data.getOrNull(position)?.folderId
    }

    fun selectTabByType(type: TabType) {
        val index = data.indexOfFirst { it.type == type }
        if (index >= 0) {
            onSelectedChanged(data[index], click = false)
        }else{
            trySelectInFolder(type)
        }
    }

    //返回目标项及其前后最近的可拖动且有排序的项
    fun getDragTarget(to: Int): Triple<IMsgTab, IMsgTab?, IMsgTab?> {
        // to must be a valid index into mData. Non-draggable tabs and tabs without an order are
        // skipped, and the result is (target, previous, next).
        val currentItem = mData[to]
        var nextItem: IMsgTab? = null
        var lastItem: IMsgTab? = null
        for (i in to + 1 until mData.size) {
            val tab = mData[i]
            if (tab.isCanDrag && tab.order != null) {
                nextItem = tab
                break
            }
        }
        for (i in to - 1 downTo 0) {
            val tab = mData[i]
            if (tab.isCanDrag && tab.order != null) {
                lastItem = tab
                break
            }
        }
        return Triple(currentItem, lastItem, nextItem)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun clearSelected() {
        // The early return avoids a full rebind when nothing is selected.
        if (mCurrentTab == null) return
        mCurrentTab = null
        notifyDataSetChanged()
    }

    fun selectTabById(tabId: String): Boolean {
        val tab = data.find { TextUtils.equals(it.tabId(), tabId) }
            ?: return trySelectInFolder(tabId)
        onSelectedChanged(tab, click = false)
        return true
    }

    fun hasSelectedTab() = mCurrentTab != null

    fun isSelectedTab(data: IMsgTab): Boolean = mCurrentTab?.tabId() == data.tabId()

    @SuppressLint("NotifyDataSetChanged")
    fun onSelectedChanged(selected: IMsgTab, folderTab: IMsgTab? = null, click: Boolean = true) {
        // Reselecting the current tab does nothing, so the listener is not called again.
        if (isSelectedTab(selected)) return
        // A folder child is not a top-level row, so its folder's index is used for scrolling.
        val index = folderTab?.let { mData.indexOf(folderTab) } ?: mData.indexOf(selected)
        // Only non-click selections scroll, and only when the row is outside the visible range.
        // The layout manager must be a LinearLayoutManager.
        if (index >= 0 && !click) {
            val manager = recyclerView.layoutManager as LinearLayoutManager
            val firstVisibleItemPosition = manager.findFirstVisibleItemPosition()
            val lastVisibleItemPosition = manager.findLastVisibleItemPosition()
            if (index < firstVisibleItemPosition || index > lastVisibleItemPosition) {
                recyclerView.smoothScrollToPosition(index)
            }
        }
        mCurrentTab = selected
        onSelectListener?.invoke(selected)
        // A full rebind lets both the old and the new selected rows redraw their state.
        notifyDataSetChanged()
    }


    /**
     * Hands the drag logic the adapter's own mData list rather than a separate list.
     */
    override fun getDragData(): List<Any> = mData

    /**
     * Unwraps the holder's weak reference. Returns null when the holder is not a BaseViewHolder,
     * the reference has been cleared, or the inner holder is not a DragItem.
     */
    override fun getDragItem(holder: RecyclerView.ViewHolder?): DragItem? = (((holder as? BaseViewHolder)?.recyclerViewHolderWeakReference?.get()) as? RecyclerViewHolder) as? DragItem

}
