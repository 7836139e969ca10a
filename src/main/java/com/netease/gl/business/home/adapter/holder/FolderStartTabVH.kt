/*
 * Collapses an expanded folder when its start tab is clicked. Every tab from this start marker
 * through the next end marker is replaced by one FolderTab holding the tabs in between. The
 * adapter then receives a DiffUtil diff of the old and new lists, and the collapsed state is saved
 * through MsgService.
 */
package com.netease.gl.business.home.adapter.holder

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.netease.gl.business.home.adapter.MessageTabAdapter
import com.netease.gl.business.home.adapter.MsgTabDiffCallback
import com.netease.gl.business.home.source.FolderTab
import com.netease.gl.business.home.source.IMsgTab
import com.netease.gl.business.home.source.TabType
import com.netease.gl.business.service.MsgService
import com.netease.gl.common.ui.recyclerview.holder.BaseViewHolder

class FolderStartTabVH(adapter: MessageTabAdapter) : AbsTabVH(adapter) {

    override fun canDrag(viewHolder: RecyclerView.ViewHolder): Boolean {
        return false
    }

    override fun onTabClick(holder: BaseViewHolder, data: IMsgTab) {
        super.onTabClick(holder, data)
        try {
            val curPos = holder.adapterPosition
            val tabs = adapter.data!!
            // Snapshot taken before tabs is changed in place; the diff needs the old contents.
            val oldList = tabs.toList()
            val endPos = findFolderEnd(tabs, curPos)
            // Example: start at 3 and end at 6 removes 3..6 and inserts a folder holding tabs 4
            // and 5 at 3. With no end marker, endPos is -1 and nothing changes.
            if (curPos >= 0 && endPos >= 0) {
                val folders = tabs.subList(curPos, endPos + 1)
                // The subList is a view of tabs, so it is copied before removeAll.
                val foldersCopy = folders.toMutableList()
                tabs.removeAll(folders)
                // 去除分组首尾，再构建成一个folder
                val finalList = foldersCopy.filter {
                    it.type != TabType.FOLDER_START && it.type != TabType.FOLDER_END
                }
                // Adjacent markers leave an empty group, so both are just removed and no folder is
                // added.
                if (finalList.isNotEmpty()) {
                    val folder = FolderTab(TabType.FOLDER)
                    folder.folderId = data.folderId
                    folder.list.addAll(finalList)
                    tabs.add(curPos, folder)
                }
                val result = DiffUtil.calculateDiff(MsgTabDiffCallback(oldList, tabs))
                result.dispatchUpdatesTo(adapter)
                // 存储分组折叠状态
                MsgService.getInstance().updateTabFolderState(data.folderId, false)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Searches from position onward, so the first end marker after this start wins; with none,
     * indexOf(null) gives -1.
     */
    fun findFolderEnd(list: List<IMsgTab>, position: Int): Int {
        var obj = list.subList(position, list.size).firstOrNull {
            it.type == TabType.FOLDER_END
        }
        return list.indexOf(obj)
    }
}
